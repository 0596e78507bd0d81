/*
 * Lists offers in a vertical RecyclerView and opens OfferDetailsActivity when any row is tapped.
 * The activity hands itself to OffersPriceAdapter as the click callback, so a row tap flows
 * through onOffer into a new screen.
 */
package com.garvavia.nagezdriver.features.offersPrice;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.offerDetails.OfferDetailsActivity;

public class OffersPriceActivity extends BaseActivity implements OffersPriceAdapter.OnOfferPriceClicked {

    @BindView(R.id.rvOffersPrice)
    RecyclerView rvOffersPrice;

    @Override
    protected int layoutResource() {
        return R.layout.activity_offers_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.offer_price);
        // bind() dereferences rvOffersPrice, so the field must already be assigned by this point,
        // as OffersPriceActivity_ViewBinding does.
        bind();
    }

    private void bind() {
        rvOffersPrice.setLayoutManager(new LinearLayoutManager(this));
        OffersPriceAdapter adapter = new OffersPriceAdapter(this);
        rvOffersPrice.setAdapter(adapter);
    }

    @Override
    public void onOffer() {
        startActivity(new Intent(this, OfferDetailsActivity.class));
    }
}
