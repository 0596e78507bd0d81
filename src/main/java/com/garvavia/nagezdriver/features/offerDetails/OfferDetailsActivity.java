/*
 * Shows the single-offer screen: it gives BaseActivity its layout id and, after the base onCreate
 * has run, passes itself and a string resource to Common.setToolBar.
 */
package com.garvavia.nagezdriver.features.offerDetails;

import android.os.Bundle;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;

public class OfferDetailsActivity extends BaseActivity {
    @Override
    protected int layoutResource() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.one_offer_price);
    }
}
