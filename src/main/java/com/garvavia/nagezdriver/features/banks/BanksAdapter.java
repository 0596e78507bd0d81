/*
 * Turns a list of BanksModel into RecyclerView rows, one row per element in list order, inflating
 * row_bank for each holder. Each row shows the bank's name, account number and the getIpan value,
 * each after a localized label. A tap on a row hands that row's model to the OnBank callback
 * supplied by the owner.
 */
package com.garvavia.nagezdriver.features.banks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.BanksModel;

import java.util.List;

class BanksAdapter extends RecyclerView.Adapter<BanksAdapter.HolderView> {

    /**
     * The list is stored by reference and is never copied. getItemCount needs it to be non-null,
     * and BanksActivity creates the adapter only with a non-empty list.
     */
    List<BanksModel> list;
    OnBank callback;

    public BanksAdapter(List<BanksModel> list, OnBank callback) {
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false applies the parent's layout params, while
        // leaving RecyclerView to attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bank, parent, false);
        return new HolderView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnBank {
        void onBankClicked(BanksModel bankModel);
    }

    public class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvIpan)
        TextView tvIpan;

        public HolderView(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(BanksModel bankModel) {
            // Each line is label, " : ", then value, so a label L and a name N show as "L : N".
            tvName.setText(itemView.getContext().getString(R.string.bank_name) + " : " + bankModel.getName());
            tvNumber.setText(itemView.getContext().getString(R.string.account_number) + " : " + bankModel.getNummber());
            tvIpan.setText(itemView.getContext().getString(R.string.ipan) + " : " + bankModel.getIpan());
            // The listener is replaced on every bind, so a recycled row always reports the model
            // it currently shows.
            itemView.setOnClickListener(v -> callback.onBankClicked(bankModel));
        }
    }
}
