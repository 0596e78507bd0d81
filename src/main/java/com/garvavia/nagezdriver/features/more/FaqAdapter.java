/*
 * Shows one row per FAQ entry with the question as its title, and reports a tapped entry through
 * OnFaq. The list is held by reference, so the item count follows its current size. Each holder
 * binds its title view with ButterKnife when it is created.
 */
package com.garvavia.nagezdriver.features.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.FaqModel;

import java.util.List;

class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.HolderView> {
    List<FaqModel> list;
    OnFaq callback;

    public FaqAdapter(List<FaqModel> list, OnFaq callback) {
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, int position) {
        FaqModel model = list.get(position);
        holder.tvTitle.setText(model.getQuestion());
        // The lambda captures this row's model. Each bind sets a new listener, so a recycled
        // holder reports the entry it currently shows.
        holder.itemView.setOnClickListener((v)->{
            callback.onFaq(model);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnFaq {
        void onFaq(FaqModel model);
    }

    public class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public HolderView(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder, when it is created, not on every bind call.
            ButterKnife.bind(this, itemView);
        }
    }
}
