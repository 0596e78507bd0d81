/*
 * Confirmation screen opened after a problem report is accepted; its home button and the back key
 * both return to MainActivity as the root of a new task.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;

public class ConfirmReportActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_confirm_report;
    }

    @OnClick(R.id.btnHome)
    void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK discards every activity in the current task, so pressing back
        // from MainActivity cannot return to this screen or the report form.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        goHome();
    }
}
