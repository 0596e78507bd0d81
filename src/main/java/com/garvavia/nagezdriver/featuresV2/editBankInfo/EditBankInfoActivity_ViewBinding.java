/*
 * Connects EditBankInfoActivity to its layout. The constructor finds the four required EditText
 * views under the source view and assigns them to the activity's fields, then puts a debounced
 * click listener on btnGoBank that calls checkData. unbind undoes both steps.
 */
package com.garvavia.nagezdriver.featuresV2.editBankInfo;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class EditBankInfoActivity_ViewBinding implements Unbinder {
    private EditBankInfoActivity target;
    private View btnGoBankView;

    /**
     * Uses the activity's window decor view as the search root, so the content view must already
     * be set.
     */
    public EditBankInfoActivity_ViewBinding(EditBankInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditBankInfoActivity_ViewBinding(final EditBankInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the id is missing from the layout, binding fails instead of
        // leaving a null field.
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
        target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", EditText.class);
        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.etAccountNumber, "field 'etAccountNumber'", EditText.class);
        target.etIPan = Utils.findRequiredViewAsType(source, R.id.etIPan, "field 'etIPan'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnGoBank, "method 'checkData'");
        btnGoBankView = view;
        // The debouncing listener ignores a click that follows another too quickly, which limits
        // double submits of the form.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkData();
            }
        });
    }

    @Override
    public void unbind() {
        EditBankInfoActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBankName = null;
        target.etOwnerName = null;
        target.etAccountNumber = null;
        target.etIPan = null;

        // Removing the listener stops the button from holding a reference back into the activity.
        btnGoBankView.setOnClickListener(null);
        btnGoBankView = null;
    }
}
