/*
 * Loads due requests from the server once in onCreate and shows them in two tabs, current and
 * finished. Common.controlViews shows the loading state while the request runs. The Retrofit
 * callbacks then switch to the content, offline or error state on the UI thread, and an
 * unauthenticated reply goes to Common.unAuthorize. When data arrives, the in-review tab is
 * selected, and each tab click rebuilds the list from the stored DueLogsModel. A tap on a row
 * opens DueDetailsActivity with the chosen DueModel as a parcel extra.
 */
package com.garvavia.nagezdriver.featuresV2.dueLog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.DueLogsModel;
import com.garvavia.nagezdriver.core.models.DueModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.dueDetails.DueDetailsActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class DueLogActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<DueLogsModel>>, DueListAdapter.OnDueClicked {

    @BindView(R.id.tvNoProblems)
    TextView tvNoProblems;
    @BindView(R.id.tvInReview)
    TextView tvInReview;
    @BindView(R.id.tvFinished)
    TextView tvFinished;
    @BindView(R.id.rvDuesList)
    RecyclerView rvDuesList;

    /**
     * The model is null until success runs, and both tab handlers check it, so a click before the
     * reply only recolors the tabs.
     */
    private DueLogsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.dues_orders);
        iniIt();
    }

    private void iniIt() {
        // The loading state of Common.controlViews is set before the request; the callbacks below
        // replace it with view, offline or error.
        Common.controlViews(this, Status.Views.loading);
        Repository.getDueList().enqueue(this);
    }

    @OnClick(R.id.tvInReview)
    public void onInReviewClicked() {
        // The selected tab gets the yellow background and the other tab the grey one.
        tvInReview.setBackgroundResource(R.drawable.draw_round_yellow);
        tvFinished.setBackgroundResource(R.drawable.draw_round_grey);
        if (model != null) {
            List<DueModel> list = model.getCurrent();
            if (list != null && !list.isEmpty()) {
                // A new layout manager and adapter are set on each tab switch, so no rows or
                // scroll position carry over from the other tab.
                rvDuesList.setLayoutManager(new LinearLayoutManager(this));
                rvDuesList.setAdapter(new DueListAdapter(list, this));
                rvDuesList.setVisibility(View.VISIBLE);
                tvNoProblems.setVisibility(View.GONE);
            } else {
                // A null list and an empty list both show the tvNoProblems message in place of the
                // list.
                rvDuesList.setVisibility(View.GONE);
                tvNoProblems.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tvFinished)
    public void onFinishedClicked() {
        tvFinished.setBackgroundResource(R.drawable.draw_round_yellow);
        tvInReview.setBackgroundResource(R.drawable.draw_round_grey);
        if (model != null) {
            // Same steps as onInReviewClicked, with the finished list and the tab colors swapped.
            List<DueModel> list = model.getFinished();
            if (list != null && !list.isEmpty()) {
                rvDuesList.setLayoutManager(new LinearLayoutManager(this));
                rvDuesList.setAdapter(new DueListAdapter(list, this));
                rvDuesList.setVisibility(View.VISIBLE);
                tvNoProblems.setVisibility(View.GONE);
            } else {
                rvDuesList.setVisibility(View.GONE);
                tvNoProblems.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(Response<ServerResponse<DueLogsModel>> response) {
        // Each callback runs its view changes through runOnUiThread, which runs them at once on
        // the main thread and posts them from any other thread.
        runOnUiThread(() -> {
            model = response.body().getData();
            // Calling the tab handler selects the in-review tab and fills the list with the
            // current dues.
            onInReviewClicked();
            // The view state is applied only after the list is filled, so content replaces the
            // loading state.
            Common.controlViews(this, Status.Views.view);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        // Here no view state is set; control passes to Common.unAuthorize instead.
        runOnUiThread(() -> Common.unAuthorize(this));
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void networkError(IOException e) {
        // Network failures use the offline state, while client, server and unexpected errors
        // share the error state.
        runOnUiThread(() -> Common.controlViews(this, Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void onDueClicked(DueModel model) {
        Intent intent = new Intent(this, DueDetailsActivity.class);
        // DueDetailsActivity reads this object with getParcelableExtra under the same "model" key.
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_due_log;
    }
}
