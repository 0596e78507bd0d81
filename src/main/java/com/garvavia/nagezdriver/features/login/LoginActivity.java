/*
 * Lets a driver sign in with phone and password. The login button runs validate, then posts the
 * credentials and the stored FireBase token to Repository.loginProvider while a progress HUD is
 * shown. On success, managingToWhere stores the API token and sends the user to the first
 * unfinished registration step (bank, car, sections). Once every step is done, it saves the user
 * data and opens MainActivity instead. Every failure branch dismisses the HUD and shows an error,
 * and two text links open password recovery or the terms screen that starts registration.
 */
package com.garvavia.nagezdriver.features.login;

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
import com.garvavia.nagezdriver.core.models.RegisterStepsModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.forgetPassword.ForgetPasswordActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.more.TermsActivity;
import com.garvavia.nagezdriver.features.register.stepBank.RegisterStepBankActivity;
import com.garvavia.nagezdriver.features.register.stepCarInfo.RegisterStepCarActivity;
import com.garvavia.nagezdriver.features.selectCategories.SelectCategoriesActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    /**
     * Filled in by LoginActivity_ViewBinding when the layout is bound, and read as the phone
     * number sent on login.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;


    /**
     * Built once in onCreate and shared by every callback branch of login, each of which dismisses
     * it on the UI thread.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // login and its callbacks use this dialog directly, so it is created here, before any
        // click can reach them.
        kProgressHUD = Common.getDialog(this);
    }

    @OnClick(R.id.tvForgetPassword)
    void forgetPassword() {

        Intent intent=new Intent(this,ForgetPasswordActivity.class);
startActivity(intent);

    }

    @OnClick(R.id.tvRegister)
    void register() {

        Intent intent=new Intent(this, TermsActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so back from the terms screen
        // does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The integer extra "from" carries 2, and only TermsActivity reads it.
        intent.putExtra("from", 2);
        startActivity(intent);

    }

    @OnClick(R.id.btnLogin)
    void login() {
        // When validate returns false, no request is sent and the HUD is never shown.
        if (validate()) {
            kProgressHUD.show();
            HashMap<String, Object> loginData = new HashMap<>();
            loginData.put("phone", etPhone.getText().toString());
            loginData.put("password", etPassword.getText().toString());
            // device_id is the FireBase token kept in preferences, sent alongside a fixed
            // device_type of "android".
            loginData.put("device_id", getPrefManger().getFireBaseToken());
            loginData.put("device_type", "android");

            // Each branch switches to runOnUiThread before it touches the dialog or shows UI,
            // because the callbacks may arrive off the main thread.
            Repository.loginProvider(loginData).enqueue(new ServerHandler.MyCallback<ServerResponse<LoginModel>>() {
                @Override
                public void success(Response<ServerResponse<LoginModel>> response) {

                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Routing needs the LoginModel inside the ServerResponse envelope, and
                        // only the success branch reads body().
                        managingToWhere(response.body().getData());

                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Unauthenticated and client errors take the same path: the raw error body
                        // goes to Common.handleServerError with this activity as context.
                        Common.handleServerError(LoginActivity.this, response.errorBody());
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.handleServerError(LoginActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Server errors and unexpected throwables share the generic error string,
                        // while a network IOException gets the offline string instead.
                        Toast.makeText(LoginActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(LoginActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(LoginActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }

    }

    /**
     * Stores the access token first, then checks the register-step flags in a fixed order, and the
     * first flag equal to 0 wins. For example, bankInfo 1, carInfo 0 and sections 0 opens
     * RegisterStepCarActivity, and saveUserData is never reached, so only the token is saved.
     */
    private void managingToWhere(LoginModel data) {
        getPrefManger().setUserApiToken(data.getAccessToken());
        RegisterStepsModel registerStepsModel =data.getRegisterSteps();

       // Each step screen is started with NEW_TASK and CLEAR_TASK and is followed by return, so
       // only one screen opens and the later checks are skipped.
       if (registerStepsModel.getBankInfo() == 0){
            Intent intent=new Intent(this, RegisterStepBankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
       if (registerStepsModel.getCarInfo() == 0){
            Intent intent=new Intent(this, RegisterStepCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
      if (registerStepsModel.getSections() == 0){
            Intent intent=new Intent(this, SelectCategoriesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

     // An inactive account (active 0) still goes on to MainActivity, and its only effect is a
     // warning toast.
     if (registerStepsModel.getActive() == 0){
         Toasty.warning(this,R.string.not_active, Toast.LENGTH_SHORT, true).show();
        }
        // User data is saved only on this path, after every registration flag is nonzero.
        getPrefManger().saveUserData(data);

        Intent intent=new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The password is passed to ValidationLayer.validateEmpty only when the phone check passed, so
     * one tap checks the fields in order and stops at the first failure.
     */
    private boolean validate() {

        if (!ValidationLayer.validateEmpty(etPhone)) {
            return false;
        } else if (!ValidationLayer.validateEmpty(etPassword)) {
            return false;
        } else {
            return true;
        }
    }

}
