/*
 * Shows one problem taken from the intent's "model" extra: its description, title, order id and,
 * when present, the reply section. onCreate reads the extra first; with no model it goes back,
 * shows a toast and returns before the toolbar is set or any view is filled. Otherwise initIt
 * copies the model's fields into the bound views.
 */
package com.garvavia.nagezdriver.featuresV2.problemsLog.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.models.ProblemModel;

public class ProblemDetailsActivity extends BaseActivity {

    @BindView(R.id.tvProblemDetails)
    TextView tvProblemDetails;
    @BindView(R.id.tvOrderName)
    TextView tvOrderName;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvAdminReplay)
    TextView tvAdminReplay;
    @BindView(R.id.viewReplay)
    View viewReplay;

    private ProblemModel model;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = getIntent().getParcelableExtra("model");

        if(model == null)
        {
            // The return after this keeps initIt from reading fields of a null model.
            onBackPressed();
            Toast.makeText(this, "ERROR" , Toast.LENGTH_SHORT).show();
            return;
        }

        Common.setToolBar(this, R.string.problem_details);

        initIt();
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_problem_details;
    }

    private void initIt(){
        tvProblemDetails.setText(model.getProblem());
        tvOrderName.setText(model.getTitle());
        // Appending an empty string turns the id into text, so setText does not take it as a
        // resource id.
        tvOrderNumber.setText(model.getOrderId() + "");
        // An empty response hides the whole reply section; any other text is shown in
        // tvAdminReplay.
        if(model.getResponse().isEmpty())
        {
            viewReplay.setVisibility(View.GONE);
        }
        else{
            viewReplay.setVisibility(View.VISIBLE);
            tvAdminReplay.setText(model.getResponse());
        }
    }

}
