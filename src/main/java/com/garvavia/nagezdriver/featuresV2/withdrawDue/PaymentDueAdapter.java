/*
 * Lists withdrawal payment methods as selectable rows and tracks one selection by position. Each
 * bind shows the method's image and name, marks the row whose position equals selectedPosition,
 * and attaches a click listener. That listener stores the position, reports the method through
 * OnDueChange, and redraws all rows so only the new choice stays marked. getSelectedPaymentMethod
 * reads the same position back, or returns null before any click.
 */
package com.garvavia.nagezdriver.featuresV2.withdrawDue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.DuePayTypes;

import java.util.List;

public class PaymentDueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DuePayTypes> list;

    /**
     * Called on every row click, including a repeated click on the row that is already selected.
     */
    private OnDueChange callback;

    public PaymentDueAdapter(List<DuePayTypes> list, OnDueChange callback) {
        this.list = list;
        this.callback = callback;
    }

    /**
     * -1 means nothing is selected; bound positions run from 0 to size-1, so no row matches it.
     * Example: clicking row 2 sets this to 2, and after the redraw only row 2 shows viewSelect.
     */
    private int selectedPosition = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_due, parent, false);
        return new PaymentTypeVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentTypeVh) {
            ((PaymentTypeVh) holder).bind(list.get(position), position);
        }
    }

    public DuePayTypes getSelectedPaymentMethod() {
        // The selection is kept as an index, so list.get returns whatever item currently sits at
        // that index.
        if (selectedPosition == -1) return null;

        return list.get(selectedPosition);
    }

    interface OnDueChange {
        void onDueChange(DuePayTypes duePayTypes);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class PaymentTypeVh extends RecyclerView.ViewHolder {

        @BindView(R.id.viewSelect)
        View viewSelect;

        @BindView(R.id.tvMethodName)
        TextView tvMethodName;

        @BindView(R.id.ivMethod)
        ImageView ivMethod;

        public PaymentTypeVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DuePayTypes duePayTypes, int position) {
            PicassoClass.setImage(duePayTypes.getImageUrl(), ivMethod);
            tvMethodName.setText(duePayTypes.getName());


            if (selectedPosition == position) {
                viewSelect.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so rows do not change
                // size when the selection moves.
                viewSelect.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind and captures this bind's position and item;
            // notifyDataSetChanged rebinds every row so the previously selected row loses its
            // marker.
            itemView.setOnClickListener((v) -> {
                selectedPosition = position;
                callback.onDueChange(duePayTypes);
                notifyDataSetChanged();
            });
        }
    }

}
