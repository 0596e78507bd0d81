/*
 * Fills a RecyclerView with rows inflated from the pending-order row layout. The count is fixed at
 * 20 and no order data is bound, so every row looks alike. A tap on any row calls the single
 * callback, which takes no argument.
 */
package com.garvavia.nagezdriver.features.main.orders.pending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

class PendingOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    interface OnOrderPendingClicked{
        void onPendingClicked();
    }
    private OnOrderPendingClicked callback;
    public PendingOrdersAdapter(OnOrderPendingClicked callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_pending, parent, false);
        return new PendingOrdersVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener is set again on each bind, so a recycled row gets a fresh listener in place
        // of its old one instead of a second one.
        holder.itemView.setOnClickListener(view -> callback.onPendingClicked());
    }

    @Override
    public int getItemCount() {
        return 20;
    }


    class PendingOrdersVh extends RecyclerView.ViewHolder{

        public PendingOrdersVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
