/*
 * Shows payment methods as rows with an image, a name and a radio button, and tapping a row makes
 * it the one selected method. The selection is held only in the adapter's selectedKey string, not
 * in the models. Each bind compares the row's key with that string to set the radio button. A tap
 * stores the row's key and rebinds every row, so the row that was checked before is unchecked in
 * the same pass.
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

public class PaymentTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PaymentTypeModel> list;
    /**
     * Starts empty, so no row is checked until a tap or a caller assigns a key equal to some
     * model's getPaymentMethodKey.
     */
    public String selectedKey = "";

    public PaymentTypeAdapter(List<PaymentTypeModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_type, parent, false);
        return new PaymentTypeVh(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentTypeVh) {
            PaymentTypeVh paymentTypeVh = (PaymentTypeVh) holder;
            paymentTypeVh.bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PaymentTypeVh extends RecyclerView.ViewHolder {

        @BindView(R.id.rbCheck)
        RadioButton rbCheck;
        @BindView(R.id.tvMethodName)
        TextView tvMethodName;
        @BindView(R.id.ivMethod)
        ImageView ivMethod;

        public PaymentTypeVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PaymentTypeModel paymentTypeModel) {
            PicassoClass.setImage(paymentTypeModel.getImageUrl(), ivMethod);
            tvMethodName.setText(paymentTypeModel.getName());
            // Both branches set the button, because a recycled holder still shows the checked
            // state of the row it last displayed. The call is made on the model's key, so a null
            // key there throws.
            if (paymentTypeModel.getPaymentMethodKey().equals(selectedKey)) {
                rbCheck.setChecked(true);
            } else {
                rbCheck.setChecked(false);
            }
            itemView.setOnClickListener(v->{
                selectedKey = paymentTypeModel.getPaymentMethodKey();
                // Refreshes every row rather than one, since the previously checked row is not
                // tracked and must be redrawn unchecked.
                notifyDataSetChanged();
            });
        }
    }
}
