/*
 * Shows a list of WalletModel entries in a RecyclerView, inflating row_wallet for each row and
 * writing the entry's offer price, title and delivery date into it. The list is kept by reference
 * and read on every bind and count, and getItemCount calls size on it directly, so the list must
 * not be null.
 */
package com.garvavia.nagezdriver.features.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.WalletModel;

import java.util.List;

class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WalletModel> list;

    public WalletAdapter(List<WalletModel> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallet, parent, false);
        return new WalletVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns a WalletVh for every row, so this check passes for every
        // holder the adapter creates.
        if (holder instanceof WalletVh) {
            WalletModel wallet = list.get(position);
            ((WalletVh) holder).bind(wallet);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class WalletVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public WalletVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WalletModel walletModel) {
            // Concatenating with an empty string turns each value into text, and a null value
            // shows as the word null.
            tvPrice.setText("" + walletModel.getOfferPrice());
            tvTitle.setText("" + walletModel.getTitle());
            tvDate.setText("" + walletModel.getDeliveryDate());
        }
    }
}
