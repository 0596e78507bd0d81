/*
 * Changes the stored STC number in two server steps. The field is filled from the stored profile,
 * and pressing the button validates it as a phone number and sends it with updateStcNumber. When
 * that succeeds, a dialog collects a value that is sent together with the same phone to
 * confirmStcNumberPhone. Only after that second call succeeds is the number written to the local
 * profile and the screen closed. Both requests share one progress HUD, and every callback
 * dismisses it on the UI thread.
 */
package com.garvavia.nagezdriver.featuresV2.editStcInfo;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;

import retrofit2.Response;

public class EditStcInfoActivity extends BaseActivity {

    @BindView(R.id.etStc)
    EditText etStc;

    /**
     * Shared by both steps: makeRequest and the dialog callback each show it, and every callback
     * of either request dismisses it.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_edit_stc_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.withdrw_ways);
        kProgressHUD = Common.getDialog(this);
        // With a null profile the field is left as the layout gives it.
        LoginModel loginModel = getPrefManger().getUserData();
        if (loginModel != null) {
            etStc.setText(loginModel.getStcNumber());
        }
    }

    /**
     * The only rule is ValidationLayer.validatePhone; any number it rejects stops the request
     * before anything is sent.
     */
    private boolean validate() {
        if (!ValidationLayer.validatePhone(etStc)) {
            return false;
        }
        return true;
    }

    /**
     * Starts the first step only when validate passes.
     */
    @OnClick(R.id.btnGoBank)
    void checkData() {
        if (validate()) {
            makeRequest();
        }
    }

    /**
     * First step: the number is sent, but the local profile is not touched here.
     */
    private void makeRequest() {
        kProgressHUD.show();
        Repository.updateStcNumber(etStc.getText().toString()).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // The phone is read from the field at this moment and captured by the dialog
                    // flow, so the confirmation step uses this value even if the field is edited
                    // later.
                    showConfirmStcPhoneDialog(etStc.getText().toString());
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(EditStcInfoActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // A client error on the first step does not open the dialog, so the flow ends
                    // there.
                    Common.handleServerError(EditStcInfoActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditStcInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditStcInfoActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditStcInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * The phone is fixed when this is called. Each call opens a fresh dialog whose callback
     * receives the entered value and sends it with that phone, and the clientError retry calls
     * this again.
     */
    final void showConfirmStcPhoneDialog(String phone) {
        AppDialogs.confirmStcPhoneNumber(this, value -> {
            kProgressHUD.show();
            Repository.confirmStcNumberPhone(phone, value).
                    enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                        @Override
                        public void success(Response<ServerResponse<Object>> response) {
                            runOnUiThread(() -> {
                                // The stored number is the phone the code confirmed, whatever
                                // the field holds now.
                                getPrefManger().updateStcNumber(phone);
                                kProgressHUD.dismiss();
                                Toast.makeText(EditStcInfoActivity.this, "تم التحديث بنجاح", Toast.LENGTH_SHORT).show();
                                // The screen closes only after the confirmed number is stored.
                                onBackPressed();
                            });
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Common.unAuthorize(EditStcInfoActivity.this);
                            });
                        }

                        @Override
                        public void clientError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Common.handleServerError(EditStcInfoActivity.this, response.errorBody());
                                // Reopening with the same phone lets another value be entered
                                // without repeating updateStcNumber. The other failure branches
                                // end the flow, and pressing the button again resends the first
                                // step.
                                showConfirmStcPhoneDialog(phone);
                            });
                        }

                        @Override
                        public void serverError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(EditStcInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void networkError(IOException e) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(EditStcInfoActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void unexpectedError(Throwable t) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(EditStcInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
        });
    }
}
