/*
 * Shows a wallet summary and its order list: every onResume sends Repository.getWallet with this
 * activity as the callback, and the callbacks switch the screen through Common.controlViews.
 * updateUi fills in the balance, the commission and the list, picks the charge or the due button
 * from the sign of the balance, and stores the commission in shouldPayAmount. goToBanks reads that
 * stored amount, so it reflects the last successful load. The charge and due buttons only open
 * their own screens.
 */
package com.garvavia.nagezdriver.features.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.WalletModel;
import com.garvavia.nagezdriver.core.models.WalletResponse;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.wallet.charge.ChargetWalletActivity;
import com.garvavia.nagezdriver.featuresV2.debtOff.DebitOffActivity;
import com.garvavia.nagezdriver.featuresV2.withdrawDue.WithdrawDueActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class WalletActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<WalletResponse>> {
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.tvApp)
    TextView tvApp;
    @BindView(R.id.tvNoWallet)
    TextView tvNoWallet;
    @BindView(R.id.rvWallet)
    RecyclerView rvWallet;
    @BindView(R.id.btnChargeWallet)
    Button btnChargeWallet;
    @BindView(R.id.btnDue)
    Button btnDue;

    /**
     * Holds the commission from the last successful load. It stays 0 until a load succeeds, and
     * while it is 0 goToBanks shows the no-debt toast.
     */
    private float shouldPayAmount=0;

    @Override
    protected int layoutResource() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.wallet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures when the user returns from the charge,
        // due or pay screens.
        bind();
    }

    private void bind() {
        // The loading state is set before the request; a successful load sets view, a network failure offline and the
        // other failures error.
        Common.controlViews(this, Status.Views.loading);
        Repository.getWallet().enqueue(this);
    }

    private void updateUi(WalletResponse data) {
        // A balance of zero or less shows the charge button and a positive balance shows the due
        // button instead; for example, -5 shows charge and 12 shows due.
        if (data.getWallet()<=0){
            btnChargeWallet.setVisibility(View.VISIBLE);
            btnDue.setVisibility(View.GONE);
        }else {
            btnChargeWallet.setVisibility(View.GONE);
            btnDue.setVisibility(View.VISIBLE);
        }
        // Prefixing an empty string converts the number to text for setText.
        tvWallet.setText(""+data.getWallet());
        tvApp.setText(""+data.getAppCommission());
        shouldPayAmount=data.getAppCommission();
        List<WalletModel> orders = data.getData();
        // A null or empty list shows the empty-state text and leaves any adapter the RecyclerView
        // already had in place.
        if (orders != null && orders.size() != 0) {
            // A new adapter and layout manager are set on every successful load instead of
            // updating the old ones.
            WalletAdapter adapter = new WalletAdapter(orders);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvWallet.setLayoutManager(manager);
            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(rvWallet.getContext(), manager.getOrientation());
            // updateUi runs on every resume; add the divider only once
            if (rvWallet.getItemDecorationCount() == 0) {
                rvWallet.addItemDecoration(dividerItemDecoration);
            }
            rvWallet.setAdapter(adapter);
            tvNoWallet.setVisibility(View.GONE);
        } else {
            tvNoWallet.setVisibility(View.VISIBLE);
        }
        // The screen switches to the loaded state only after every view has been filled.
        Common.controlViews(this, Status.Views.view);
    }

    @Override
    public void success(Response<ServerResponse<WalletResponse>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WalletResponse walletResponse = response.body().getData();
                updateUi(walletResponse);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            Common.unAuthorize(this);
        });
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
        runOnUiThread(() -> Common.controlViews(this, Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @OnClick(R.id.btnPay)
    void goToBanks(){
        // An exact comparison with 0 matches both the initial value and a zero commission from the
        // server; any other amount, including a negative one, opens DebitOffActivity.
        if (shouldPayAmount==0){
            Toasty.error(this,"لا توجد مديونية لتسديدها",Toast.LENGTH_SHORT,true).show();
        }else {
            Intent intent =new Intent(this, DebitOffActivity.class);
            // The amount is passed as a float extra under the key shouldPayAmount.
            intent.putExtra("shouldPayAmount",shouldPayAmount);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnChargeWallet)
    void chargetWallet(){
        startActivity(new Intent(this, ChargetWalletActivity.class));
    }
    @OnClick(R.id.btnDue)
    void withDrawDue(){
        startActivity(new Intent(this, WithdrawDueActivity.class));
    }



}
