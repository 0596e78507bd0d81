/*
 * Lists frequently asked questions. bind sets the layout manager, shows the loading state and
 * enqueues the request with the activity itself as the callback. On success the returned list goes
 * into a FaqAdapter and the content view is shown. Unauthenticated, client, server and unexpected
 * failures show the error view, and network failures show the offline view. Tapping a question
 * opens FaqAnswerActivity with the answer and question as extras.
 */
package com.garvavia.nagezdriver.features.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.FaqModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class FaqActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<FaqModel>>>, FaqAdapter.OnFaq {
    @BindView(R.id.rvFaq)
    RecyclerView rvFaq;
    @Override
    protected int layoutResource() {
        return R.layout.activity_faq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.more_faq);
        bind();
    }

    private void bind(){
        // The layout manager is set before the request, so the list is ready to lay out as soon as
        // the adapter arrives in success.
        rvFaq.setLayoutManager(new LinearLayoutManager(this));
        Common.controlViews(this, Status.Views.loading);
        Repository.getFaq().enqueue(this);

    }

    @Override
    public void success(Response<ServerResponse<List<FaqModel>>> response) {
        FaqActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FaqAdapter adapter = new FaqAdapter(response.body().getData(), FaqActivity.this);
                rvFaq.setAdapter(adapter);
                Common.controlViews(FaqActivity.this, Status.Views.view);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        FaqActivity.this.runOnUiThread(()->{
            // Inside a lambda, this is the activity, the same object that success refers to as
            // FaqActivity.this.
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        FaqActivity.this.runOnUiThread(()->{
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void serverError(Response<?> response) {
        FaqActivity.this.runOnUiThread(()->{
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void networkError(IOException e) {
        FaqActivity.this.runOnUiThread(()->{
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        FaqActivity.this.runOnUiThread(()->{
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void onFaq(FaqModel faqModel) {
        Intent i = new Intent(this, FaqAnswerActivity.class);
        // The keys "a" and "q" must match what FaqAnswerActivity reads.
        i.putExtra("a", faqModel.getAnswer());
        i.putExtra("q", faqModel.getQuestion());
        startActivity(i);
    }
}
