/*
 * RecyclerView adapter that reports a fixed 20 rows, each inflated from the current-order row
 * layout with no data bound to it. A tap on any row calls the single callback method, with no
 * position or item passed. The nested holder only wraps the row view.
 */
package com.garvavia.nagezdriver.features.main.orders.current;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

class CurrentOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnOrderCurrentClicked callback;

    public CurrentOrdersAdapter(OnOrderCurrentClicked callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_current, parent,
                false);
        return new CurrentOrdersVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener is set on every bind, replacing the one left on a recycled row, and the
        // callback must be non-null or a tap throws.
        holder.itemView.setOnClickListener(view -> callback.onCurrentClicked());
    }

    @Override
    public int getItemCount() {
        // The count is a constant, not the size of any list, so the same 20 rows appear whatever
        // the data.
        return 20;
    }

    /**
     * Click callback with no arguments, so a listener cannot tell which row was tapped.
     */
    interface OnOrderCurrentClicked {
        void onCurrentClicked();
    }

    class CurrentOrdersVh extends RecyclerView.ViewHolder {
        public CurrentOrdersVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
