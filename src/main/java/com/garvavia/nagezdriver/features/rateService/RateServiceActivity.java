/*
 * Screen that sets its toolbar title from the rate_service string and offers one action: a tap on
 * tvReportProblem starts ReportProblemActivity above it.
 */
package com.garvavia.nagezdriver.features.rateService;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.reportProblem.ReportProblemActivity;

public class RateServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.rate_service);
    }

    /**
     * Left package-private so RateServiceActivity_ViewBinding, in the same package, can call it
     * from its click listener.
     */
    @OnClick(R.id.tvReportProblem)
    void reportProblem() {
        startActivity(new Intent(this, ReportProblemActivity.class));
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_rate_service;
    }
}
