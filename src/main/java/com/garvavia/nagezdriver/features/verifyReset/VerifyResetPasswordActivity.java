/*
 * Shows the verify-reset layout with a toolbar. Tapping the send button opens
 * ResetPasswordActivity on top of this screen without closing it.
 */
package com.garvavia.nagezdriver.features.verifyReset;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.resetPassword.ResetPasswordActivity;

public class VerifyResetPasswordActivity extends BaseActivity {


    @Override
    protected int layoutResource() {
        return R.layout.activity_verify_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);
    }

    /**
     * No input is read or checked before moving on.
     */
    @OnClick(R.id.btnSend)
    void send(){
        startActivity(new Intent(this,ResetPasswordActivity.class));
    }
}
