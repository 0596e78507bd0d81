/*
 * Collects a phone number, validates it and sends it to the server's phone-check call. On success
 * it opens the verification step, passing the number along as the "phone" extra. The activity is
 * its own callback: each outcome method runs on the UI thread and hides the progress dialog shown
 * before the request. It then either navigates or reports the error by toast or through
 * Common.handleServerError.
 */
package com.garvavia.nagezdriver.features.register.stepPhone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.AppLogger;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.register.setpVerify.RegisterStepVerifyActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;

import retrofit2.Response;

public class RegisterStepPhoneActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<Object>> {

    @BindView(R.id.etPhone)
    EditText etPhone;

    /**
     * Progress dialog created in onCreate; makeRequest shows it and every callback outcome
     * dismisses it, so each new path must keep that dismiss call.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);
        kProgressHUD = Common.getDialog(this);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_phone;
    }

    @OnClick(R.id.btnNext)
    void next() {
        // Nothing is sent when validatePhone returns false; it receives the EditText itself rather
        // than its text.
        if (ValidationLayer.validatePhone(etPhone)) {
            makeRequest();
        }
    }

    private void makeRequest() {
        kProgressHUD.show();
        Repository.userCheckPhone(etPhone.getText().toString())
                .enqueue(this);
    }

    @Override
    public void success(Response<ServerResponse<Object>> response) {
        // Callbacks are wrapped in runOnUiThread because they touch views and start an activity;
        // the phone is read again from the field here rather than saved when the request was sent.
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, RegisterStepVerifyActivity.class);
            intent.putExtra("phone", etPhone.getText().toString());
            startActivity(intent);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Common.handleServerError(this, response.errorBody());
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Common.handleServerError(this, response.errorBody());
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
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.offline, Toast.LENGTH_SHORT).show();
            AppLogger.log("ErOR","-->" + e.getMessage());
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }
}
