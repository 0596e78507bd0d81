/*
 * Shows payment types as RecyclerView rows and keeps one of them chosen. Each bind fills a row's
 * image, name and check state from its model and attaches a tap handler. A tap stores that row's
 * model in the adapter and rebinds every row, so only the chosen row shows as checked. The choice
 * is one field shared by all holders and compared by reference, so it only matches elements of the
 * list given to the constructor.
 */
package com.garvavia.nagezdriver.features.wallet.charge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.PaymentTypeModel;

import java.util.List;

/**
 * Payment methods as rows with an image, a name and a radio button; a tap makes the row's method
 * the one selected, which getSelectedPaymentMethod returns (null until a row is tapped).
 */
public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodVh> {

    /**
     * Kept by reference and read on every bind and count, so a change to this list shows only
     * after a notify call.
     */
    private List<PaymentTypeModel> list;
    /**
     * Matched against rows by identity: a model that is equal but a different object would not
     * show as checked.
     */
    private PaymentTypeModel selectedPaymentMethod;

    public PaymentMethodsAdapter(List<PaymentTypeModel> list) {
        this.list = list;
    }

    public PaymentTypeModel getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    @NonNull
    @Override
    public PaymentMethodVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_type, parent, false);
        return new PaymentMethodVh(row);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodVh holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PaymentMethodVh extends RecyclerView.ViewHolder {

        @BindView(R.id.rbCheck)
        RadioButton rbCheck;
        @BindView(R.id.tvMethodName)
        TextView tvMethodName;
        @BindView(R.id.ivMethod)
        ImageView ivMethod;

        public PaymentMethodVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PaymentTypeModel paymentTypeModel) {
            PicassoClass.setImage(paymentTypeModel.getImageUrl(), ivMethod);
            tvMethodName.setText(paymentTypeModel.getName());
            // Set in both cases, because a recycled holder still shows its last row's state.
            rbCheck.setChecked(paymentTypeModel == selectedPaymentMethod);
            // The listener is replaced on every bind, so it captures the model of the row this
            // holder shows now, not of an earlier recycled row.
            itemView.setOnClickListener(v -> {
                selectedPaymentMethod = paymentTypeModel;
                // All rows are rebound so the previous choice's radio button clears; notifying
                // only the tapped row would leave the old one checked too.
                notifyDataSetChanged();
            });
        }
    }
}
