/*
 * Feeds a RecyclerView a fixed 20 rows with no data behind them, each inflated from the same row
 * layout. Each row forwards its click, without a position, to the callback supplied at
 * construction.
 */
package com.garvavia.nagezdriver.features.subCategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnSubCategoryClicked callback;

    public SubCategoryAdapter(OnSubCategoryClicked callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent when inflating, with attach set to false, so the row gets the parent's
        // layout params while the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category, parent, false);
        return new SubCategoryVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SubCategoryVh) {
            // The listener is set on every bind, so a recycled holder simply replaces its old one.
            // The callback cannot tell which row was tapped.
            holder.itemView.setOnClickListener(view -> callback.onSubClicked());

        }


    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows 20 identical rows.
        return 20;
    }

    /**
     * Implemented by SubCategoryActivity and called on any row tap.
     */
    interface OnSubCategoryClicked {
        void onSubClicked();
    }

    class SubCategoryVh extends RecyclerView.ViewHolder {


        public SubCategoryVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
