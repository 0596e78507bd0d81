/*
 * Binds EditStcInfoActivity's etStc field to its view and puts a debounced listener on btnGoBank
 * that calls checkData; unbind clears both.
 */
package com.garvavia.nagezdriver.featuresV2.editStcInfo;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class EditStcInfoActivity_ViewBinding implements Unbinder {
    private EditStcInfoActivity target;
    private View btnGoBankView;

    /**
     * Searches from the window decor view, so the content view must be set first.
     */
    public EditStcInfoActivity_ViewBinding(EditStcInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditStcInfoActivity_ViewBinding(final EditStcInfoActivity target, View source) {
        this.target = target;

        View view;
        target.etStc = Utils.findRequiredViewAsType(source, R.id.etStc, "field 'etStc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnGoBank, "method 'checkData'");
        btnGoBankView = view;
        // Debouncing drops a click that follows another too quickly, which limits duplicate
        // first-step requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkData();
            }
        });
    }

    @Override
    public void unbind() {
        EditStcInfoActivity target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etStc = null;

        btnGoBankView.setOnClickListener(null);
        btnGoBankView = null;
    }
}
