/*
 * RecyclerView adapter that reports a fixed 20 rows, each inflated from the finished-order row
 * layout with nothing bound to it. Tapping any row calls the one callback method, which gets no
 * position or item. The nested holder only wraps the inflated row.
 */
package com.garvavia.nagezdriver.features.main.orders.finished;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

class FinishedOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnOrderFinishedClicked callback;

    public FinishedOrdersAdapter(OnOrderFinishedClicked callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_finished, parent,
                false);
        return new FinishedOrdersVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Setting the listener on each bind replaces the one a recycled row already had; a null
        // callback would throw on tap.
        holder.itemView.setOnClickListener(view -> callback.onFinishedClicked());
    }

    @Override
    public int getItemCount() {
        // A constant count, not the size of a data list, so 20 rows are always shown.
        return 20;
    }

    /**
     * Click callback with no arguments, so the listener cannot tell which row was tapped.
     */
    interface OnOrderFinishedClicked {
        void onFinishedClicked();
    }

    class FinishedOrdersVh extends RecyclerView.ViewHolder {
        public FinishedOrdersVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
