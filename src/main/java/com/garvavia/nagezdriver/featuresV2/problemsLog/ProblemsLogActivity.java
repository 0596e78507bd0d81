/*
 * Loads the problem log from the server and shows it as two switchable lists, in review and
 * finished, in one RecyclerView. onCreate sets the toolbar and queues the request with the loading
 * state shown. The activity is its own request callback: success stores the returned
 * ProblemLogsModel in model, selects the in-review tab and switches to the content view, while
 * each failure kind maps to the error, offline or unauthorize handling. Both tab handlers read the
 * shared model and rebuild the adapter from the chosen list. Tapping a row opens the details
 * screen with that problem attached.
 */
package com.garvavia.nagezdriver.featuresV2.problemsLog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.ProblemLogsModel;
import com.garvavia.nagezdriver.core.models.ProblemModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.problemsLog.details.ProblemDetailsActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class ProblemsLogActivity extends BaseActivity implements ProblemListAdapter.OnProblemClicked, ServerHandler.MyCallback<ServerResponse<ProblemLogsModel>> {

    @BindView(R.id.tvNoProblems)
    TextView tvNoProblems;

    @BindView(R.id.tvInReview)
    TextView tvInReview;
    @BindView(R.id.tvFinished)
    TextView tvFinished;
    @BindView(R.id.rvProblemList)
    RecyclerView rvProblemList;

    /**
     * Null until success stores the server data; until then the tab handlers only change the tab
     * backgrounds.
     */
    private ProblemLogsModel model;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.problems_log);
        iniIt();
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_problems_log;
    }

    private void iniIt() {

        // The loading state is passed before the request is queued and replaced by view on
        // success or by offline or error on failure.
        Common.controlViews(this, Status.Views.loading);
        Repository.getProblemsList().enqueue(this);

    }

    @OnClick(R.id.tvInReview)
    public void onInReviewClicked() {
        // The chosen tab turns yellow and the other grey; this happens even when no data has
        // arrived yet.
        tvInReview.setBackgroundResource(R.drawable.draw_round_yellow);
        tvFinished.setBackgroundResource(R.drawable.draw_round_grey);

        // nothing to show until the server has answered
        if(model != null){
            List<ProblemModel> current = model.getCurrent();
            // A null or empty list hides the RecyclerView and shows tvNoProblems instead.
            if(current != null && !current.isEmpty()){
                // A fresh layout manager and adapter are set on each switch, so the rows always
                // come from the tab's own list.
                rvProblemList.setLayoutManager(new LinearLayoutManager(this));
                rvProblemList.setAdapter(new ProblemListAdapter(current, this));
                rvProblemList.setVisibility(View.VISIBLE);
                tvNoProblems.setVisibility(View.GONE);
            } else {
                rvProblemList.setVisibility(View.GONE);
                tvNoProblems.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tvFinished)
    public void onFinishedClicked() {
        // Mirrors onInReviewClicked with the roles of the two tabs swapped.
        tvFinished.setBackgroundResource(R.drawable.draw_round_yellow);
        tvInReview.setBackgroundResource(R.drawable.draw_round_grey);

        if(model != null){
            List<ProblemModel> finished = model.getFinished();
            if(finished != null && !finished.isEmpty()){
                rvProblemList.setLayoutManager(new LinearLayoutManager(this));
                rvProblemList.setAdapter(new ProblemListAdapter(finished, this));
                rvProblemList.setVisibility(View.VISIBLE);
                tvNoProblems.setVisibility(View.GONE);
            } else {
                rvProblemList.setVisibility(View.GONE);
                tvNoProblems.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(Response<ServerResponse<ProblemLogsModel>> response) {
        // The view and model updates are posted to the UI thread, since views may only be changed
        // there.
        runOnUiThread(()-> {
            model = response.body().getData();
            // Calling the in-review handler makes in review the default tab and fills the list
            // before the content view is shown.
            onInReviewClicked();
            Common.controlViews(this, Status.Views.view);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            // An unauthenticated response is passed to Common.unAuthorize rather than shown as a
            // view state.
            Common.unAuthorize(this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            // Client, server and unexpected errors all share the error state; only network
            // failures use the offline state.
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void onProblemClicked(ProblemModel problemModel) {
        Intent intent = new Intent(this, ProblemDetailsActivity.class);
        // The "model" key must match the one ProblemDetailsActivity reads with getParcelableExtra.
        intent.putExtra("model", problemModel);
        startActivity(intent);
    }

}
