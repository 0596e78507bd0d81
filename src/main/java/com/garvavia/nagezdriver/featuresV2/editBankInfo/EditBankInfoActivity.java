/*
 * Lets the driver edit their saved bank details: the screen is filled from the stored login
 * profile, and pressing the button checks that all four fields are non-empty before sending them
 * to the server. The request runs asynchronously through Repository with a ServerHandler callback.
 * Each outcome handler moves to the UI thread, dismisses the progress HUD shown before the call,
 * and then reports the result. Only the success path updates the local profile and closes the
 * screen, so the stored copy changes only after the server accepts the edit.
 */
package com.garvavia.nagezdriver.featuresV2.editBankInfo;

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
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

/**
 * The four EditText fields are assigned by EditBankInfoActivity_ViewBinding and must be bound
 * before onCreate writes the profile values into them.
 */
public class EditBankInfoActivity extends BaseActivity {

    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etOwnerName)
    EditText etOwnerName;
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.etIPan)
    EditText etIPan;
    /**
     * Created once in onCreate and shown before the request; every callback branch dismisses it,
     * so a new branch must do the same or the HUD stays on screen.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_edit_bank_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.withdrw_ways);

        kProgressHUD = Common.getDialog(this);

        // A null profile is tolerated: the fields then keep whatever the layout gives them.
        LoginModel loginModel = getPrefManger().getUserData();
        if (loginModel != null) {
            etBankName.setText(loginModel.getBankName());
            etOwnerName.setText(loginModel.getBeneficiaryName());
            etAccountNumber.setText(loginModel.getAccountNummber());
            etIPan.setText(loginModel.getIpan());
        }
    }

    /**
     * Bound to btnGoBank; nothing is sent unless validate returns true.
     */
    @OnClick(R.id.btnGoBank)
    void checkData() {
        if (validate()) {
            editRequest();
        }
    }

    /**
     * Checks run in screen order and stop at the first failure. For example, with the bank name
     * filled and the owner name empty, this returns false after the second check without looking
     * at the account number or IPAN.
     */
    private boolean validate() {

        if (!ValidationLayer.validateEmpty(etBankName)) {
            return false;
        }

        if (!ValidationLayer.validateEmpty(etOwnerName)) {
            return false;
        }

        if (!ValidationLayer.validateEmpty(etAccountNumber)) {
            return false;
        }

        if (!ValidationLayer.validateEmpty(etIPan)) {
            return false;
        }

        return true;
    }

    private void editRequest() {
        kProgressHUD.show();

        // The keys are sent as they are through Repository.editBankInfo, so renaming one changes
        // the request the server receives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bank_name", etBankName.getText().toString());
        params.put("beneficiary_name", etOwnerName.getText().toString());
        params.put("account_nummber", etAccountNumber.getText().toString());
        params.put("ipan", etIPan.getText().toString());

        Repository.editBankInfo(params).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                // All UI work is posted with runOnUiThread so it runs on the main thread,
                // whichever thread delivers the callback.
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toasty.info(EditBankInfoActivity.this, R.string.success, Toast.LENGTH_LONG, true).show();

                    // The values are read from the fields again at response time rather than taken
                    // from params; the fifth argument is passed as an empty string.
                    getPrefManger().changeBankInfo(
                            etBankName.getText().toString(),
                            etOwnerName.getText().toString(),
                            etAccountNumber.getText().toString(),
                            etIPan.getText().toString(),
                            "");

                    // The screen closes only after the profile has been written.
                    onBackPressed();
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(EditBankInfoActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // The raw error body is passed to Common.handleServerError.
                    Common.handleServerError(EditBankInfoActivity.this, response.errorBody());
                }));
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditBankInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                }));
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditBankInfoActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditBankInfoActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
