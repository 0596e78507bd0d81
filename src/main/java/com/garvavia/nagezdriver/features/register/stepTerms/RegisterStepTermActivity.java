/*
 * Shows the terms-of-use screen: it supplies its layout through layoutResource, sets the toolbar
 * title to the using_terms string and does nothing else.
 */
package com.garvavia.nagezdriver.features.register.stepTerms;

import android.os.Bundle;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;

public class RegisterStepTermActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.using_terms);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_term;
    }
}
