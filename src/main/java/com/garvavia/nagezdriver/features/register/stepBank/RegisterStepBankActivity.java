/*
 * Collects bank and STC details in five text fields. It either submits them as a registration step
 * or, when from is 1, edits the stored ones. In edit mode onCreate fills the fields from the user
 * data saved in preferences. checkData runs validate and then calls editRequest or makeRequest.
 * Both send the same five-key map but use different repository calls: registration success clears
 * the task and opens RegisterStepCarActivity, while edit success shows a toast, writes the values
 * back to preferences and goes back.
 */
package com.garvavia.nagezdriver.features.register.stepBank;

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
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.register.stepCarInfo.RegisterStepCarActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class RegisterStepBankActivity extends BaseActivity {
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etOwnerName)
    EditText etOwnerName;
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.etIPan)
    EditText etIPan;
    @BindView(R.id.etStc)
    EditText etStc;
    /**
     * From the intent's from extra, -1 if absent; 1 means edit mode for prefill, submit and
     * success handling, and any other value means registration.
     */
    private int from;
    /**
     * Shown at the start of each request and dismissed by every callback branch.
     */
    KProgressHUD kProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.withdrw_ways);
        kProgressHUD = Common.getDialog(this);
        from = getIntent().getIntExtra("from", -1);

        // Prefill happens only in edit mode; a null saved user leaves the fields as laid out
        // instead of failing.
        if (from == 1) {
            LoginModel user = getPrefManger().getUserData();
            if (user != null) {
                etBankName.setText(user.getBankName());
                etOwnerName.setText(user.getBeneficiaryName());
                etAccountNumber.setText(user.getAccountNummber());
                etIPan.setText(user.getIpan());
                etStc.setText(user.getStcNumber());
            }
        }
    }


    /**
     * Each value is the raw field text, so empty fields are sent as empty strings rather than left
     * out. Example: with only etStc filled, the map still holds all five keys, four of them mapped
     * to "". The keys reach Repository.registerStepBank exactly as written.
     */
    private void makeRequest() {
        kProgressHUD.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("bank_name", etBankName.getText().toString());
        map.put("beneficiary_name", etOwnerName.getText().toString());
        map.put("account_nummber", etAccountNumber.getText().toString());
        map.put("ipan", etIPan.getText().toString());
        map.put("stc_number", etStc.getText().toString());

        Repository.registerStepBank(map)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        runOnUiThread(() -> {

                            kProgressHUD.dismiss();
                            Intent intent = new Intent(RegisterStepBankActivity.this, RegisterStepCarActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes every activity already in
                            // the task, so back from RegisterStepCarActivity cannot return to the
                            // registration screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });

                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(RegisterStepBankActivity.this);
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(() -> runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.handleServerError(RegisterStepBankActivity.this, response.errorBody());
                        }));
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }));
                    }

                    @Override
                    public void networkError(IOException exception) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }


    //Validate
    private boolean validate() {
        // There are two accepted shapes. With etStc empty, all four bank fields must pass
        // validateEmpty, checked in order and stopping at the first failure. With etStc filled,
        // only validatePhone is checked and the bank fields may stay empty. Example: etStc "" and
        // etBankName "" returns false at the first check without looking at the others.
        if (etStc.getText().toString().isEmpty()) {
            if (!ValidationLayer.validateEmpty(etBankName)) return false;
            if (!ValidationLayer.validateEmpty(etOwnerName)) return false;
            if (!ValidationLayer.validateEmpty(etAccountNumber)) return false;
            if (!ValidationLayer.validateEmpty(etIPan)) return false;
        } else {
            if (!ValidationLayer.validatePhone(etStc)) return false;
        }
        return true;
    }

    /**
     * Nothing is sent unless validate passes; then from picks the edit request or the registration
     * request.
     */
    @OnClick(R.id.btnGoBank)
    void checkData() {
        if (validate()) {
            if (from == 1) {
                editRequest();
            } else {
                makeRequest();

            }
        }
    }

    /**
     * Builds the same map as makeRequest but sends it through Repository.editBankInfo, so a key
     * change must be made in both builders.
     */
    private void editRequest() {
        kProgressHUD.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("bank_name", etBankName.getText().toString());
        map.put("beneficiary_name", etOwnerName.getText().toString());
        map.put("account_nummber", etAccountNumber.getText().toString());
        map.put("ipan", etIPan.getText().toString());
        map.put("stc_number", etStc.getText().toString());

        Repository.editBankInfo(map)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        runOnUiThread(() -> {

                            kProgressHUD.dismiss();
                            Toasty.info(RegisterStepBankActivity.this, R.string.success, Toast.LENGTH_LONG, true).show();
                            // Preferences are updated only after the server accepts the change,
                            // and from the field texts read when the reply arrives rather than
                            // from the map that was sent.
                            getPrefManger().changeBankInfo(etBankName.getText().toString()
                                    , etOwnerName.getText().toString()
                                    , etAccountNumber.getText().toString()
                                    , etIPan.getText().toString()
                                    , etStc.getText().toString());
                            // Leaves through onBackPressed instead of opening the next
                            // registration step.
                            RegisterStepBankActivity.this.onBackPressed();
                        });

                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(RegisterStepBankActivity.this);
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(() -> runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.handleServerError(RegisterStepBankActivity.this, response.errorBody());
                        }));
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }));
                    }

                    @Override
                    public void networkError(IOException exception) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepBankActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }


    /**
     * The layout must contain the five EditText ids and btnGoBank, because the binding requires
     * each one.
     */
    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_bank;
    }
}
