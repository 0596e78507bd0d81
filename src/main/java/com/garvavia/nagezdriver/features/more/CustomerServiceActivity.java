/*
 * Runs the customer-support screen. On open it fetches the support details while showing the
 * loading state, then lets the user send a subject and message or open a WhatsApp chat. onCreate
 * reads an optional order id from the intent, creates the progress dialog and starts the fetch.
 * send validates both fields, posts them with the order id only when one was given, and shows the
 * dialog until a callback dismisses it. The WhatsApp button uses the phone number from the fetched
 * support details.
 */
package com.garvavia.nagezdriver.features.more;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.IntentsForActions;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.SupportModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etMessage)
    EditText etMessage;
    /**
     * Progress dialog, created once in onCreate and shown while a send request is in flight.
     */
    KProgressHUD kProgressHUD;
    /**
     * Support details from the server. It stays null until the fetch started in inital succeeds.
     */
    private SupportModel model;
    /**
     * The order this message is about, or -1 when the intent carried no "id" extra. With -1,
     * order_id is left out of the request.
     */
    private int orderId;

    @Override
    protected int layoutResource() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.more_customer_service);
        orderId = getIntent().getIntExtra("id", -1);
        kProgressHUD = Common.getDialog(this);
        inital();
    }

    private void inital() {
        // The loading state stays until a callback switches to the view, error or offline state.
        Common.controlViews(this, Status.Views.loading);
        Repository.getSupportNumbers().enqueue(new ServerHandler.MyCallback<ServerResponse<SupportModel>>() {
            @Override
            public void success(Response<ServerResponse<SupportModel>> response) {
                CustomerServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        model = response.body().getData();
                        Common.controlViews(CustomerServiceActivity.this, Status.Views.view);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                // During the fetch an unauthenticated response only shows the error view, while
                // the same response during send goes to Common.unAuthorize.
                CustomerServiceActivity.this.runOnUiThread(() -> {
                    Common.controlViews(CustomerServiceActivity.this, Status.Views.error);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                CustomerServiceActivity.this.runOnUiThread(() -> {
                    Common.controlViews(CustomerServiceActivity.this, Status.Views.error);
                });
            }

            @Override
            public void serverError(Response<?> response) {
                CustomerServiceActivity.this.runOnUiThread(() -> {
                    Common.controlViews(CustomerServiceActivity.this, Status.Views.error);
                });
            }

            @Override
            public void networkError(IOException e) {
                CustomerServiceActivity.this.runOnUiThread(() -> {
                    Common.controlViews(CustomerServiceActivity.this, Status.Views.offline);
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                CustomerServiceActivity.this.runOnUiThread(() -> {
                    Common.controlViews(CustomerServiceActivity.this, Status.Views.error);
                });
            }
        });
    }

    @OnClick(R.id.btnSend)
    void send() {
        if (validate()) {
            HashMap<String, Object> map = new HashMap<>();
            // Both fields are sent as plain strings. For example, with orderId 12 the map holds
            // three entries; with -1 it holds only two.
            map.put("subject", etTitle.getText().toString());
            map.put("message", etMessage.getText().toString());
            if (orderId != -1)
                map.put("order_id", orderId);
            // The dialog is shown before the request is enqueued, and each callback below
            // dismisses it.
            kProgressHUD.show();
            Repository.contactUs(map).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    CustomerServiceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A generic success toast is shown, then the server's message as well
                            // if it is non-empty, so a successful send can show two toasts before
                            // the screen closes.
                            Toast.makeText(CustomerServiceActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                            kProgressHUD.dismiss();
                            String message = response.body().getMessage();
                            if (message != null && !message.isEmpty())
                                Toast.makeText(CustomerServiceActivity.this, message, Toast.LENGTH_SHORT).show();
                            // Closes the screen after a successful send.
                            onBackPressed();
                        }
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    CustomerServiceActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(CustomerServiceActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    CustomerServiceActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Client errors hand the raw error body to Common.handleServerError
                        // instead of showing a fixed message.
                        Common.handleServerError(CustomerServiceActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    CustomerServiceActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(CustomerServiceActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    CustomerServiceActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(CustomerServiceActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    CustomerServiceActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(CustomerServiceActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }

    }

    @OnClick(R.id.btnWhatsApp)
    void goToWhatsApp() {
        // Takes the phone number from the support details fetched when the screen opened.
        IntentsForActions.whatsApp(this, model.getPhone());
    }

    /**
     * Checks the title first and stops at the first empty field. When both fields are empty, only
     * the title is checked.
     */
    private boolean validate() {
        if (!ValidationLayer.validateEmpty(etTitle))
            return false;
        if (!ValidationLayer.validateEmpty(etMessage))
            return false;
        return true;
    }
}
