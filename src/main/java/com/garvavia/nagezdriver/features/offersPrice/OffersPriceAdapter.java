/*
 * Supplies a fixed count of identical rows, each inflated from row_offer_price and bound to no
 * data, and forwards every row tap to the OnOfferPriceClicked callback given at construction.
 */
package com.garvavia.nagezdriver.features.offersPrice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;

class OffersPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnOfferPriceClicked callback;

    public OffersPriceAdapter(OnOfferPriceClicked callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_offer_price, parent, false);
        return new OffersPriceVh(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is replaced on each bind, so recycled rows never keep an old one; no
        // position is passed, so every row triggers the same callback.
        holder.itemView.setOnClickListener(view -> callback.onOffer());
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always shows 20 rows.
        return 20;
    }

    interface OnOfferPriceClicked {
        void onOffer();
    }

    class OffersPriceVh extends RecyclerView.ViewHolder {

        public OffersPriceVh(View itemView) {
            super(itemView);
        }
    }
}
