/*
 * Loads the amount due and the payment methods from Repository.getWithdrawDue, shows the amount
 * with the R.string.sar suffix, and lists the methods in a horizontal PaymentDueAdapter. Picking a
 * method replaces the notes list below with that method's notes. The confirm button requires a
 * selection, asks for confirmation, then sends Repository.withdrawDue with the method's key and
 * name; on success it opens DueLogActivity and closes this screen. Every callback routes its view
 * work through runOnUiThread, which runs it on the main thread.
 */
package com.garvavia.nagezdriver.featuresV2.withdrawDue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.DuePayTypes;
import com.garvavia.nagezdriver.core.models.MethodsNotesModel;
import com.garvavia.nagezdriver.core.models.WithDrawDueModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.dueLog.DueLogActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class WithdrawDueActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<WithDrawDueModel>> {
    /**
     * Shown only around the withdraw request, not during the initial load, which uses the
     * controlViews states instead.
     */
    KProgressHUD kProgressHUD;
    /**
     * Stays null until updateUi runs after a successful load; confirmDue reads the selection from
     * it.
     */
    PaymentDueAdapter adapter;
    @BindView(R.id.rvWithdrawDue)
    RecyclerView rvWithdrawDue;
    @BindView(R.id.rvWithdrawNotes)
    RecyclerView rvWithdrawNotes;
    @BindView(R.id.tvDuePrice)
    TextView tvDuePrice;

    @Override
    protected int layoutResource() {
        return R.layout.activity_withdraw_due;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.withdraw_due);
        // Created once here and reused for each withdraw attempt.
        kProgressHUD = Common.getDialog(this);
        initView();
    }

    private void initView() {
        // The states passed to controlViews choose which screen state is shown. loading is set
        // before the request, view after success, offline on network failure and error on other
        // failures.
        Common.controlViews(this, Status.Views.loading);
        // enqueue returns at once; the result arrives later in success or in one of the error
        // methods of this activity.
        Repository.getWithdrawDue().enqueue(this);
    }

    private void updateUi(WithDrawDueModel withDrawDueModel) {
        // The amount is joined to the currency string with a space, so an amount of 150 shows as
        // "150 " followed by that string.
        tvDuePrice.setText(withDrawDueModel.getAmount() + " " + getString(R.string.sar));

        // A new adapter is built on each successful load; its callback rebuilds the notes list
        // each time a method is clicked.
        adapter = new PaymentDueAdapter(withDrawDueModel.getTypes(), new PaymentDueAdapter.OnDueChange() {
            @Override
            public void onDueChange(DuePayTypes duePayTypes) {
                changeNotes(duePayTypes.getNotes());
            }
        });
        rvWithdrawDue.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvWithdrawDue.setAdapter(adapter);
    }

    private void changeNotes(List<MethodsNotesModel> notes) {
        // Null notes hide the list, while an empty list keeps it visible with no rows.
        if (notes == null) {
            rvWithdrawNotes.setVisibility(View.GONE);
        } else {
            rvWithdrawNotes.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set on each selection, replacing the previous
            // method's notes.
            rvWithdrawNotes.setLayoutManager(new LinearLayoutManager(this));

            DueNotesAdapter dueNotesAdapter = new DueNotesAdapter(notes);
            rvWithdrawNotes.setAdapter(dueNotesAdapter);
        }
    }

    @Override
    public void success(Response<ServerResponse<WithDrawDueModel>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The UI is filled before switching to the view state, so the content is ready
                // when it is shown.
                updateUi(response.body().getData());
                Common.controlViews(WithdrawDueActivity.this, Status.Views.view);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            // The error state is set first, then Common.unAuthorize handles the unauthenticated
            // session.
            Common.unAuthorize(this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            // An IOException maps to the offline state; every other failure maps to the error
            // state.
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }


    // confirmation dialog

    @OnClick(R.id.btnConfirm)
    void confirmDue() {

        // Without a selection the user gets a toast and the method returns, so no dialog opens and
        // no request is sent.
        DuePayTypes selectedMethod = adapter.getSelectedPaymentMethod();
        if (selectedMethod == null) {
            Toast.makeText(this, R.string.select_payment_method, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only onOk continues; onCancel does nothing, so the selection is kept and the user can
        // confirm again.
        AppDialogs.confirmYesOrNo(this, getString(R.string.withdraw_info), new AppDialogs.whenActionClicked() {
            @Override
            public void onOk() {
                // selectedMethod was captured before the dialog opened, so changing the selection
                // afterwards does not change what is sent.
                makeWithDraw(selectedMethod);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    // ok method

    private void makeWithDraw(DuePayTypes selectedMethod) {
        // Shown before the request is enqueued; every callback below dismisses it first.
        kProgressHUD.show();
        Repository.withdrawDue(selectedMethod.getPaymentMethodKey(), selectedMethod.getName()).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Toast.makeText(WithdrawDueActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WithdrawDueActivity.this, DueLogActivity.class);
                        // finish removes this screen from the back stack, so going back from
                        // DueLogActivity skips it.
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // No toast here; Common.unAuthorize handles the rejected session.
                    Common.unAuthorize(WithdrawDueActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Client errors pass the error body to Common.handleServerError, while server
                    // and unexpected errors only show a generic toast.
                    Common.handleServerError(WithdrawDueActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WithdrawDueActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WithdrawDueActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WithdrawDueActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
