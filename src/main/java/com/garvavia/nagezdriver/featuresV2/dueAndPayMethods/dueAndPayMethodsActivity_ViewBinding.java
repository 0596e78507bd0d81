/*
 * Connects dueAndPayMethodsActivity's two click handlers to views in its layout and detaches them
 * again in unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view by id, keeps it in a field and sets a debouncing
 * listener on it that calls the matching handler. Clearing target marks the bindings as gone, so
 * unbind may run only once.
 */
package com.garvavia.nagezdriver.featuresV2.dueAndPayMethods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class dueAndPayMethodsActivity_ViewBinding implements Unbinder {
    private dueAndPayMethodsActivity target;

    /**
     * Holds the clicked views so unbind can detach their listeners.
     */
    private View viewBankTransferView;

    private View viewStcView;

    public dueAndPayMethodsActivity_ViewBinding(dueAndPayMethodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public dueAndPayMethodsActivity_ViewBinding(final dueAndPayMethodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.viewBankTransfer, "method 'viewBankTransfer'");
        viewBankTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewBankTransfer();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewStc, "method 'viewStc'");
        viewStcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewStc();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBankTransferView.setOnClickListener(null);
        viewBankTransferView = null;
        viewStcView.setOnClickListener(null);
        viewStcView = null;
    }
}
