/*
 * Asks the server for a reset code for the typed phone and, on success, opens the code screen with
 * that phone. The activity is its own callback for the request: send validates the input and shows
 * the progress HUD. Each of the six outcome methods dismisses the HUD on the UI thread, then shows
 * a toast or, on success, opens the next screen.
 */
package com.garvavia.nagezdriver.features.forgetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.register.setpVerify.RegisterStepVerifyActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import retrofit2.Response;

/**
 * Forgotten password: sends the phone to the server, which texts a code to it, then opens the code
 * screen with "from" = 1, its forgotten-password path (on to ResetPasswordActivity).
 */
public class ForgetPasswordActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<Object>> {

    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Created in onCreate, so it must exist before send or any callback runs.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.forget_password);
        kProgressHUD = Common.getDialog(this);
    }

    @OnClick(R.id.btnSend)
    void send() {
        // Invalid input stops here, before the HUD shows, so no dialog is left open.
        if (!ValidationLayer.validatePhone(etPhone)) {
            return;
        }
        kProgressHUD.show();
        Repository.forgetPassword(etPhone.getText().toString()).enqueue(this);
    }

    @Override
    public void success(Response<ServerResponse<Object>> response) {
        // runOnUiThread runs the block at once when already on the UI thread, so it costs nothing
        // if the executor delivers there.
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            String message = response.body().getMessage();
            // A null or empty server message skips the toast but not the navigation.
            if (message != null && !message.isEmpty()) {
                Toasty.info(this, message, Toast.LENGTH_SHORT, true).show();
            }
            Intent intent = new Intent(this, RegisterStepVerifyActivity.class);
            // The phone is read from the field again when the response arrives, so an edit made
            // while waiting is what the next screen receives.
            intent.putExtra("phone", etPhone.getText().toString());
            intent.putExtra("from", 1);
            startActivity(intent);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            // A 401 and any other 4xx both hand the error body to Common.handleServerError.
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
            // A 5xx or an unexpected error shows the same generic error text, while a network
            // failure shows the offline text.
            Toasty.error(this, getString(R.string.error), Toast.LENGTH_SHORT, true).show();
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toasty.error(this, getString(R.string.offline), Toast.LENGTH_SHORT, true).show();
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toasty.error(this, getString(R.string.error), Toast.LENGTH_SHORT, true).show();
        });
    }
}
