/*
 * Shows the list of banks fetched from the server and opens the bill payment screen for the bank
 * the user taps. onCreate starts the request at once. The activity is itself the network callback,
 * so a successful reply fills a RecyclerView through BanksAdapter, and each failure switches the
 * shared view state to error. A tap on a row comes back through onBankClicked, which passes that
 * bank's id on to PayingBillActivity. Each callback posts its work with runOnUiThread before it
 * touches views.
 */
package com.garvavia.nagezdriver.features.banks;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.BanksModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.payBill.PayingBillActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * One instance serves as both the listener for the banks request and the click listener for every
 * row.
 */
public class BanksActivity extends BaseActivity implements
        ServerHandler.MyCallback<ServerResponse<List<BanksModel>>>, BanksAdapter.OnBank {

    @BindView(R.id.rvBanks)
    RecyclerView rvBanks;

    @Override
    protected int layoutResource() {
        return R.layout.activity_banks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is started on every onCreate, so an activity that is recreated, for example
        // after rotation, fetches the list again.
        bind();
        Common.setToolBar(this, R.string.select_bank);
    }

    private void bind() {
        // The loading state is set before the request so the screen shows it until one of the callbacks
        // replaces it.
        Common.controlViews(this, Status.Views.loading);
        Repository.getBanks().enqueue(this);
    }

    private void updateUi(List<BanksModel> list) {
        // A null or empty list switches to the empty state and leaves the adapter unset, so no rows are
        // drawn.
        if (list == null || list.size() == 0) {
            Common.controlViews(this, Status.Views.empty);
            return;
        }
        // The layout manager and a new adapter are set on each successful load rather than once in
        // onCreate, so a later load replaces the previous adapter.
        rvBanks.setLayoutManager(new LinearLayoutManager(this));
        BanksAdapter adapter = new BanksAdapter(list, this);
        rvBanks.setAdapter(adapter);
        Common.controlViews(this, Status.Views.view);
    }

    @Override
    public void success(Response<ServerResponse<List<BanksModel>>> response) {
        // Wrapping the work in runOnUiThread keeps view updates on the main thread whatever thread
        // delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list from getData goes straight to updateUi, which handles the null and
                // empty cases.
                updateUi(response.body().getData());
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        // Every failure path, including unauthenticated, ends in the same error state.
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void onBankClicked(BanksModel bankModel) {
        Intent i = new Intent(this, PayingBillActivity.class);
        // The bank id travels under the "id" key, so PayingBillActivity must read that same key.
        i.putExtra("id", bankModel.getId());
        startActivity(i);
    }
}
