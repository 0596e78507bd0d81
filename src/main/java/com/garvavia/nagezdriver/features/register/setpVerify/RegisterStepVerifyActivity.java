/*
 * Checks an SMS code for a phone number passed in the intent. onCreate reads the phone and a from
 * flag, then starts a countdown that hides the resend link until it ends. send posts the code to
 * the phone-verification call, or to the forgot-password code check when from is 1, and both
 * replies come back to this activity's own callback methods. On success the phone and typed code
 * go to RegisterStepDataActivity or ResetPasswordActivity by the same from test. resendCode uses
 * its own inline callback.
 */
package com.garvavia.nagezdriver.features.register.setpVerify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.register.stepData.RegisterStepDataActivity;
import com.garvavia.nagezdriver.features.resetPassword.ResetPasswordActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;

import retrofit2.Response;

public class RegisterStepVerifyActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<Object>> {

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.countdownView)
    CountdownView countdownView;

    /**
     * Replaced in onCreate by the phone extra; if that extra is absent getStringExtra yields null,
     * so the empty default does not survive.
     */
    private String phone = "";
    /**
     * Countdown length in milliseconds: 60000 ms gives 60 seconds before the resend link
     * reappears.
     */
    private long timeToWait = 60000;
    /**
     * From the intent's from extra, -1 if absent; 1 selects the forgot-password path in both send
     * and success, and any other value selects registration.
     */
    private int from;
    /**
     * Shown before each request and dismissed in every callback branch of both callbacks, so each
     * request ends with the dialog closed.
     */
    KProgressHUD kProgressHUD;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);

        phone = getIntent().getStringExtra("phone");
        from = getIntent().getIntExtra("from", -1);
        kProgressHUD = Common.getDialog(this);
        initTimer();
    }

    /**
     * Restarts the countdown from timeToWait and shows only the timer; the end listener swaps the
     * visibility back so the resend link appears. It runs on create and after each successful
     * resend, so at least 60 seconds pass between resends.
     */
    private void initTimer() {
        countdownView.start(timeToWait);
        tvResendCode.setVisibility(View.INVISIBLE);
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setOnCountdownEndListener(cv -> {
            tvResendCode.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.INVISIBLE);
        });
    }

    //Send
    @OnClick(R.id.btnSend)
    void send() {
        // Nothing is sent and the dialog stays hidden unless ValidationLayer.validateEmpty accepts
        // the code field.
        if (ValidationLayer.validateEmpty(etCode)) {
            kProgressHUD.show();
            // Both branches enqueue with this activity as the callback, so the reply lands in the
            // methods below, which separate the two modes by the same from test.
            if (from != 1) {
                Repository.verifyPhone(phone, etCode.getText().toString())
                        .enqueue(this);
            } else {
                Repository.checkCodeFromForget(phone, etCode.getText().toString())
                        .enqueue(this);
            }
        }
    }

    @OnClick(R.id.tvResendCode)
    void resendCode() {
        kProgressHUD.show();
        Repository.resendSms(phone)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();

                                // The timer restarts only after a successful resend; on any
                                // failure the link stays visible so the user can retry at once.
                                initTimer();
                                String message = response.body().getMessage();
                                if (message != null && !message.isEmpty())
                                    Toast.makeText(RegisterStepVerifyActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(RegisterStepVerifyActivity.this);
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            // Unlike the send path, a client error here passes the error body to
                            // Common.handleServerError instead of showing a fixed toast.
                            Common.handleServerError(RegisterStepVerifyActivity.this, response.errorBody());
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepVerifyActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepVerifyActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepVerifyActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    /**
     * The code is read from etCode again when the reply arrives rather than captured at send time,
     * so an edit made while the request runs is what the next screen receives.
     */
    @Override
    public void success(Response<ServerResponse<Object>> response) {
        // runOnUiThread runs the block at once when already on the main thread and queues it
        // otherwise, so the UI work below is safe from either thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
                if (from != 1) {
                    Intent intent = new Intent(RegisterStepVerifyActivity.this, RegisterStepDataActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", etCode.getText().toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RegisterStepVerifyActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", etCode.getText().toString());

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Here an unauthenticated reply only shows the generic error toast; unlike resendCode's
     * callback, it does not call Common.unAuthorize.
     */
    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error_code, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void networkError(IOException exception) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.offline, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * The layout must hold etCode, countdownView, tvResendCode and btnSend, because the binding
     * class requires each one.
     */
    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_verify;
    }
}
