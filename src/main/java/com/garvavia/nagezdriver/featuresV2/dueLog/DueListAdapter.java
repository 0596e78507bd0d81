/*
 * Lists due requests in a RecyclerView. Each row inflates row_due_list, HolderView looks up its
 * five text views once, and bind fills them from the DueModel at that position, with localized
 * labels. A tap on a row hands its model to the OnDueClicked callback given at construction.
 */
package com.garvavia.nagezdriver.featuresV2.dueLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.DueModel;

import java.util.List;

public class DueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as passed, and getItemCount reads its size on each call; changes
     * to the list are drawn only after the adapter is notified.
     */
    List<DueModel> list;
    OnDueClicked callback;

    public DueListAdapter(List<DueModel> list, OnDueClicked callback) {
        this.list = list;
        this.callback = callback;
    }

    interface OnDueClicked {
        void onDueClicked(DueModel model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and attachToRoot is false, because
        // RecyclerView attaches the row itself.
        return new HolderView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_list, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderView) {
            ((HolderView) holder).bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HolderView extends RecyclerView.ViewHolder {
        TextView tvOrderName, orderNumber, tvDate, tvOperationType, tvPayType;

        public HolderView(View view) {
            super(view);
            tvOrderName = view.findViewById(R.id.tvOrderName);
            orderNumber = view.findViewById(R.id.orderNumber);
            tvDate = view.findViewById(R.id.tvDate);
            tvOperationType = view.findViewById(R.id.tvOperationType);
            tvPayType = view.findViewById(R.id.tvPayType);
        }

        public void bind(DueModel model) {
            // With id 42, the text is the order_num string followed by " : 42". With amount 150,
            // the next line reads the order_amount string, " : 150 ", then the sar string.
            tvOrderName.setText(itemView.getContext().getString(R.string.order_num) + " : " + model.getId());
            orderNumber.setText(itemView.getContext().getString(R.string.order_amount) + " : " + model.getAmount() + " " + itemView.getContext().getString(R.string.sar));
            tvDate.setText(model.getTime());
            tvPayType.setText(itemView.getContext().getString(R.string.trans_type) + " : " + model.getTransferMethodName());
            tvOperationType.setText(itemView.getContext().getString(R.string.the_case) + " : " + model.getTheCase());
            // The listener is replaced on every bind, so a recycled row reports the model it now
            // shows, not one it held earlier.
            itemView.setOnClickListener(view -> callback.onDueClicked(model));
        }
    }
}
