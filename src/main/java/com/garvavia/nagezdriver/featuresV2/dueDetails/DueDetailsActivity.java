/*
 * Shows one due request passed in by the launching intent. onCreate reads the DueModel parcel
 * stored under the "model" key, and updateUi copies its amount, id, time, transfer method name and
 * case into text views. The note and its companion view are shown only when the note is non-empty.
 */
package com.garvavia.nagezdriver.featuresV2.dueDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.models.DueModel;

public class DueDetailsActivity extends BaseActivity {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvTransferType)
    TextView tvTransferType;
    @BindView(R.id.tvOrderCase)
    TextView tvOrderCase;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.viewNotes)
    View viewNotes;

    private DueModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.dues_orders);

        // The "model" key must match the one DueLogActivity.onDueClicked uses, and updateUi runs
        // right after, so the parcel must already be in the intent.
        model = getIntent().getParcelableExtra("model");
        updateUi();
    }

    private void updateUi() {
        // Appending "" makes every value a String, so setText receives text; an int passed alone
        // would select the resource-id overload.
        tvPrice.setText(model.getAmount() + "");
        tvOrderNum.setText(model.getId() + "");
        tvOrderDate.setText(model.getTime() + "");
        tvTransferType.setText(model.getTransferMethodName() + "");
        tvOrderCase.setText(model.getTheCase() + "");
        // GONE takes both views out of the layout rather than leaving blank space, so an empty
        // note leaves no gap.
        if (model.getNote().isEmpty()) {
            tvNotes.setVisibility(View.GONE);
            viewNotes.setVisibility(View.GONE);
        } else {
            tvNotes.setVisibility(View.VISIBLE);
            viewNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(model.getNote() + "");
        }
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_due_details;
    }
}
