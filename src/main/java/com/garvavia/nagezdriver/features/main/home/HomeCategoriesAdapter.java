/*
 * Shows a fixed list of fifteen identical category rows in a RecyclerView, with no data bound to
 * them. Tapping any row calls the single callback passed to the constructor. The callback receives
 * no position, so every row behaves the same.
 */
package com.garvavia.nagezdriver.features.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

public class HomeCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnMainCategoryClicked callback ;


    public HomeCategoriesAdapter(OnMainCategoryClicked callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
        return new HomeCategoryVh(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeCategoryVh) {
            // The listener is set again on each bind, replacing any listener left on a recycled
            // row.
            holder.itemView.setOnClickListener(view -> callback.onMainCategoryClicked());
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count; no data list backs the rows.
        return 15;
    }

    class HomeCategoryVh extends RecyclerView.ViewHolder {
        public HomeCategoryVh(@NonNull View itemView) {
            super(itemView);
        }

    }


    public interface OnMainCategoryClicked {
        void onMainCategoryClicked();
    }

    
}
