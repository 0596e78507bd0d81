/*
 * Fetches the policy text from the server and shows it, and lets a user coming from the "from"
 * value 2 flow agree or decline. onCreate reads "from" and then bind calls Common.controlViews
 * with the loading state and enqueues Repository.getPolicy with this activity as the callback. Success fills
 * tvContent and finishes with the view state. A network error maps to offline and every other failure
 * maps to error. Agreeing opens the phone registration step in a fresh task. In the value-2 flow, Back
 * restarts at LoginActivity instead of returning.
 */
package com.garvavia.nagezdriver.features.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.PolicyModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.register.stepPhone.RegisterStepPhoneActivity;

import java.io.IOException;

import retrofit2.Response;

public class TermsActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<PolicyModel>> {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.viewControl)
    View viewControl;

    /**
     * Holds the "from" intent extra, which is -1 when absent. Only the value 2 changes behaviour,
     * in success and onBackPressed.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this,R.string.more_terms);

        from =getIntent().getIntExtra("from",-1);

        bind();
    }
    private void bind() {
        Common.controlViews(this,Status.Views.loading);
        // The callback methods may run off the main thread, so each one posts its view changes
        // through runOnUiThread.
        Repository.getPolicy().enqueue(this);
    }
    @Override
    public void success(Response<ServerResponse<PolicyModel>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvContent.setText(response.body().getData().getProviderPolicy());
                // The agree and decline controls are revealed only in the value-2 flow. Otherwise
                // viewControl keeps the visibility the layout gives it.
                if (from==2) viewControl.setVisibility(View.VISIBLE);
                Common.controlViews(TermsActivity.this,Status.Views.view);
            }
        });
    }
    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void networkError(IOException e) {
        // This is the only failure mapped to offline. Unauthenticated, client, server and unexpected
        // errors all map to error.
        runOnUiThread(()->Common.controlViews(this,Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @OnClick(R.id.btnAgree)
    void agree(){
        Intent intent=new Intent(TermsActivity.this, RegisterStepPhoneActivity.class);
        // Clearing the task removes this screen and everything under it, so Back from the phone
        // step cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @OnClick(R.id.btnDisAgree)
    void DisAgree(){
        // finish() does not pass through onBackPressed, so declining never triggers the
        // LoginActivity redirect below.
        finish();
    }

    @Override
    public void onBackPressed() {
        // With from == 2, Back starts LoginActivity as the only activity in a new task. For any
        // other value it falls back to normal back handling.
        if (from==2){
            Intent intent=new Intent(TermsActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else super.onBackPressed();
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_terms;
    }
}
