/*
 * Takes a new password typed twice, checks it, and sends it to the reset endpoint together with
 * the phone number and code that came in the launching Intent. The phone and code are read once in
 * onCreate and kept in fields until the send button fires. The progress dialog built in onCreate
 * is shown before the request and dismissed in every callback branch. On success the whole task is
 * cleared and the login screen opens; every failure leaves the user on this screen with a toast or
 * the shared server-error handler.
 */
package com.garvavia.nagezdriver.features.resetPassword;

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
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Assigned by ResetPasswordActivity_ViewBinding's constructor and set back to null by its
     * unbind.
     */
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etRePassword)
    EditText etRePassword;

    KProgressHUD kProgressHUD;
    private String phone;
    private String code;

    @Override
    protected int layoutResource() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);
        // getStringExtra returns null when the extra is missing, and such a null is put into the
        // request params as it is.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // One dialog is created here and reused for every send, so each callback branch below must
        // dismiss it or it stays on screen.
        kProgressHUD = Common.getDialog(this);
    }

    @OnClick(R.id.btnSend)
    void send() {
        // When validation fails, no request is sent and the dialog is never shown.
        if (validate()) {
            kProgressHUD.show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            // Only the first field is sent; the second is used only for the match check in
            // validate.
            params.put("password", etPassword.getText().toString());
            Repository.resetPassword(params)
                    .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                        @Override
                        public void success(Response<ServerResponse<Object>> response) {
                            // The dialog, the toast and the activity start all touch the UI, so
                            // the work is posted with runOnUiThread, which runs it at once if this
                            // is already the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    kProgressHUD.dismiss();
                                    String message = response.body().getMessage();
                                    // A null or empty server message only skips the toast; the
                                    // user is still sent to the login screen.
                                    if (message != null && !message.isEmpty()) {
                                        Toast.makeText(ResetPasswordActivity.this,
                                                message, Toast.LENGTH_SHORT).show();
                                    }
                                    Intent intent = new Intent(ResetPasswordActivity.this,
                                            LoginActivity.class);
                                    // NEW_TASK together with CLEAR_TASK finishes every activity in
                                    // the current task, so Back cannot return to this reset screen
                                    // or the screens before it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ResetPasswordActivity.this,
                                        R.string.error,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            });
                        }

                        @Override
                        public void clientError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                // The error body is passed to Common.handleServerError instead of
                                // showing the generic error toast used by the other failure
                                // branches.
                                Common.handleServerError(ResetPasswordActivity.this, response.errorBody());
                            });
                        }

                        @Override
                        public void serverError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ResetPasswordActivity.this,
                                        R.string.error,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            });
                        }

                        @Override
                        public void networkError(IOException e) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                // A network failure shows the offline message rather than the
                                // generic error string.
                                Toast.makeText(ResetPasswordActivity.this,
                                        R.string.offline, Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void unexpectedError(Throwable t) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ResetPasswordActivity.this, R.string.error,
                                        Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
        }
    }

    /**
     * Checks run in order and stop at the first failure: the length of the first field, then
     * whether the second field matches it; true only when both pass.
     */
    private boolean validate() {
        if (!ValidationLayer.validateLength(etPassword)) {
            return false;
        }

        if (!ValidationLayer.validateMatch(etRePassword, etPassword)) {
            return false;
        }
        return true;
    }

}
