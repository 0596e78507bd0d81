/*
 * Shows the chat terms for an order and lets the user open that order's chat only once every term
 * is ticked. onCreate reads the order id from the intent, then initView asks Repository for the
 * terms list. The callback fills the RecyclerView with a ChatTermsAdapter on the UI thread. The
 * button handler asks that same adapter whether all terms are checked before it starts
 * OrderChatActivity with the order id.
 */
package com.garvavia.nagezdriver.featuresV2.chatTerms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class ChatTermsActivity extends BaseActivity {

    @BindView(R.id.rvTerms)
    RecyclerView rvTerms;
    private int orderId;

    @Override
    protected int layoutResource() {
        return R.layout.activity_chat_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is absent, and that value is passed on to the chat
        // unchanged.
        orderId = getIntent().getIntExtra("orderId", -1);
        Common.setToolBar(this, R.string.terms_and_condition);
        initView();
    }

    private void initView() {
        // Puts the shared view state at loading while the request runs. Success moves it to view,
        // a network failure to offline, and client, server or unexpected errors to error.
        Common.controlViews(this, Status.Views.loading);
        Repository.getChatTerms().enqueue(new ServerHandler.MyCallback<ServerResponse<List<String>>>() {
            @Override
            public void success(Response<ServerResponse<List<String>>> response) {
                // Every branch posts its view changes through runOnUiThread, so views are only
                // touched on the main thread whichever thread runs the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateView(response.body().getData());
                        Common.controlViews(ChatTermsActivity.this, Status.Views.view);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                // An unauthenticated response goes to Common.unAuthorize instead of to an error
                // view state.
                runOnUiThread(()->Common.unAuthorize(ChatTermsActivity.this));
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(()->Common.controlViews(ChatTermsActivity.this, Status.Views.error));
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(()->Common.controlViews(ChatTermsActivity.this, Status.Views.error));
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(()->Common.controlViews(ChatTermsActivity.this, Status.Views.offline));
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(()->Common.controlViews(ChatTermsActivity.this, Status.Views.error));
            }
        });
    }

    private void updateView(List<String> data) {
        // A new adapter is built on each successful load, so any earlier ticks are dropped with
        // the old one.
        ChatTermsAdapter adapter = new ChatTermsAdapter(data);
        rvTerms.setLayoutManager(new LinearLayoutManager(this));
        rvTerms.setAdapter(adapter);
    }

    @OnClick(R.id.btnGoToChat)
    void goToChat(){
        ChatTermsAdapter adapter = (ChatTermsAdapter) rvTerms.getAdapter();
        // The adapter stays null until the terms have loaded, so a tap before that does nothing.
        if (adapter != null) {
            if (adapter.isValid()){
                Intent intent = new Intent(this, OrderChatActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("shouldBackToHome", true);
                // CLEAR_TASK together with NEW_TASK finishes the current task's activities, this
                // screen included, so going back from the chat cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toasty.warning(this, R.string.must_accept_terms, Toast.LENGTH_SHORT
                        , true).show();
            }
        }
    }
}
