/*
 * Connects DebitOffActivity to its layout. The constructor looks up the label and list views,
 * stores them in the activity's fields, and makes btnPay clicks call pay. unbind clears those
 * fields and the listener.
 */
package com.garvavia.nagezdriver.featuresV2.debtOff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class DebitOffActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DebitOffActivity target;

    private View btnPay;

    @UiThread
    public DebitOffActivity_ViewBinding(DebitOffActivity target) {
        // Looks views up across the activity's whole window, with its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebitOffActivity_ViewBinding(final DebitOffActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type raises an exception naming the quoted field.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.rvPaymentType = Utils.findRequiredViewAsType(source, R.id.rvPaymentType, "field 'rvPaymentType'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnPay, "method 'pay'");
        btnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebitOffActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
        target.rvPaymentType = null;

        btnPay.setOnClickListener(null);
        btnPay = null;
    }
}
