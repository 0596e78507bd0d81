/*
 * Shows a screen with two withdrawal-method entries. A tap on viewBankTransfer opens
 * EditBankInfoActivity, and a tap on viewStc opens EditStcInfoActivity. ButterKnife's @OnClick
 * annotations route each tap to its handler through dueAndPayMethodsActivity_ViewBinding.
 */
package com.garvavia.nagezdriver.featuresV2.dueAndPayMethods;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.featuresV2.editBankInfo.EditBankInfoActivity;
import com.garvavia.nagezdriver.featuresV2.editStcInfo.EditStcInfoActivity;

public class dueAndPayMethodsActivity extends BaseActivity {

    @Override
    protected int layoutResource() {
        return R.layout.activity_due_and_pay_methods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this,R.string.withdrw_ways);
    }

    /**
     * Each handler starts the editor with no extras and does not finish, so this screen stays
     * beneath it on the back stack.
     */
    @OnClick(R.id.viewBankTransfer)
    void viewBankTransfer(){
        Intent intent = new Intent(this, EditBankInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.viewStc)
    void viewStc(){
        Intent intent = new Intent(this, EditStcInfoActivity.class);
        startActivity(intent);
    }
}
