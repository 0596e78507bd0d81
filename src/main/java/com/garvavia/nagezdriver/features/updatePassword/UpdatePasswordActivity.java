/*
 * Lets the user change their password: save runs the field checks, shows a progress HUD and sends
 * the old and new passwords through Repository.updatePassword with this activity as the callback.
 * Each callback moves to the UI thread and dismisses the HUD first, so the HUD opened in save
 * closes whatever the outcome. On success the server's message is shown if it has one, and
 * MainActivity restarts in a new task that replaces the back stack. Other outcomes show an error
 * toast, run Common.unAuthorize, or pass the error body to Common.handleServerError.
 */
package com.garvavia.nagezdriver.features.updatePassword;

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
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class UpdatePasswordActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<Object>> {
    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmNewPassword)
    EditText etConfirmNewPassword;
    KProgressHUD kProgressHUD;
    @Override
    protected int layoutResource() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this,R.string.change_password);
        // Built once per activity; save shows it and every callback dismisses it, so it must exist
        // before the save button can be used.
        kProgressHUD = Common.getDialog(this);
    }

    @OnClick(R.id.btnSave)
    void save(){
        // A failed check returns before the HUD is shown or any request is sent, so the screen
        // stays as it was.
        if (!validate()){
            return;
        }
        kProgressHUD.show();
        // Only the current and new passwords are sent; the confirmation field is used only for the
        // local match check.
        HashMap<String ,Object>body=new HashMap<>();
        body.put("old_password",etCurrentPassword.getText().toString());
        body.put("new_password",etNewPassword.getText().toString());
        Repository.updatePassword(body).enqueue(this);
    }

    /**
     * Returns at the first failing check, so later fields are not checked once one fails.
     */
    private boolean validate() {
        if (!ValidationLayer.validateLength(etCurrentPassword)){
            return false;
        }
        if (!ValidationLayer.validateLength(etNewPassword)){
            return false;
        }
        // The match check is reached only when both length checks have passed.
        if (!ValidationLayer.validateMatch(etConfirmNewPassword,etNewPassword)){
            return false;
        }
        return true;
    }

    @Override
    public void success(Response<ServerResponse<Object>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
                // A null or empty message skips the toast, but the navigation below still runs.
                String message = response.body().getMessage();
                if (message!=null&&!message.isEmpty()){
                    Toast.makeText(UpdatePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                Intent intent =new Intent(UpdatePasswordActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so this screen and the ones
                // under it are removed and Back from MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(()->{
            kProgressHUD.dismiss();
            Common.unAuthorize(this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(()->{
            kProgressHUD.dismiss();
            // The raw error body is left to Common.handleServerError to interpret.
            Common.handleServerError(this,response.errorBody());
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(()->{
            kProgressHUD.dismiss();
            Toast.makeText(this,R.string.error,Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(()->{
            kProgressHUD.dismiss();
            Toast.makeText(this,R.string.offline,Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(()->{
            kProgressHUD.dismiss();
            Toast.makeText(this,R.string.error,Toast.LENGTH_SHORT).show();
        });
    }
}
