/*
 * Fills DueDetailsActivity's view fields by looking up each id in the source view. The six text
 * views use typed lookups, and viewNotes uses a plain lookup. unbind clears all seven fields. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.garvavia.nagezdriver.featuresV2.dueDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavia.nagezdriver.R;

public class DueDetailsActivity_ViewBinding implements Unbinder {
    private DueDetailsActivity target;

    public DueDetailsActivity_ViewBinding(DueDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DueDetailsActivity_ViewBinding(DueDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both requires the view and casts it to TextView. If the id is
        // missing or the type differs, it fails with the quoted field name.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tvTransferType, "field 'tvTransferType'", TextView.class);
        target.tvOrderCase = Utils.findRequiredViewAsType(source, R.id.tvOrderCase, "field 'tvOrderCase'", TextView.class);
        target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
        target.viewNotes = Utils.findRequiredView(source, R.id.viewNotes, "field 'viewNotes'");
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target is cleared, and a second
        // unbind finds null and throws.
        DueDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvOrderNum = null;
        target.tvOrderDate = null;
        target.tvTransferType = null;
        target.tvOrderCase = null;
        target.tvNotes = null;
        target.viewNotes = null;
    }
}
