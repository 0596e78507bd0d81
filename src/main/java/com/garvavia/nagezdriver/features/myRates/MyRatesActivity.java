/*
 * Lists the user's ratings and opens the matching order's details when a row is tapped. bind calls
 * Common.controlViews with the loading state and enqueues Repository.getMyRates with this activity as the
 * callback. On success, updateUi either reports the empty state for a null or empty list, or installs a
 * fresh adapter and reports the view state. Every failure reports the error state. The activity also acts as the adapter's
 * OnRate listener.
 */
package com.garvavia.nagezdriver.features.myRates;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.MyRatesModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class MyRatesActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<MyRatesModel>>> , MyRatesAdapter.OnRate {
    @BindView(R.id.rvMyRates)
    RecyclerView rvMyRates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this,R.string.show_rates);

        bind();
    }
    private void bind() {
        Common.controlViews(this,Status.Views.loading);
        // Callbacks may arrive off the main thread, which is why every handler below wraps its
        // view work in runOnUiThread.
        Repository.getMyRates().enqueue(this);
    }
    private void updateUi(List<MyRatesModel> rates) {
        // Null and empty are treated alike, so a successful reply with no ratings shows the empty state
        // instead of an empty list.
        if ( rates == null || rates.size() == 0) Common.controlViews(MyRatesActivity.this, Status.Views.empty);
        else {
            rvMyRates.setLayoutManager(new LinearLayoutManager(MyRatesActivity.this));
            // Passes this activity as the OnRate callback, so row taps reach onRateClicked.
            MyRatesAdapter adapter=new MyRatesAdapter(rates,MyRatesActivity.this);
            rvMyRates.setAdapter(adapter);
            // Reached only after the adapter is attached, so the view state never shows an unpopulated
            // list.
            Common.controlViews(MyRatesActivity.this, Status.Views.view);
        }
    }

    @Override
    public void success(Response<ServerResponse<List<MyRatesModel>>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUi(response.body().getData());
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void networkError(IOException e) {
        // Network failures share the error state with every other error here.
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(()->Common.controlViews(this,Status.Views.error));

    }

    @Override
    public void onRateClicked(MyRatesModel model) {
        Intent intent = new Intent(MyRatesActivity.this, OrderDetailsActivity.class);
        // OrderDetailsActivity receives the tapped rating's order id under the "id" key.
        intent.putExtra("id", model.getOrderId());
        startActivity(intent);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_my_rates;
    }
}
