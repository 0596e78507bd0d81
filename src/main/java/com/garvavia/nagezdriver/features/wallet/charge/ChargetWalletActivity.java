/*
 * Fetches the wallet's payment methods on create and shows them in a list. pay() checks the amount
 * and the selected method, then branches on the method key. The STC branch asks the server to
 * start a charge, opens a code dialog, and sends the code with the two references the start
 * returned. Any other key asks the server for a payment URL and hands it to PaymentURLActivity.
 * Each payment request shows the progress dialog while it runs and dismisses it on every outcome,
 * while the list load switches the screen between loading, content, error and offline views.
 */
package com.garvavia.nagezdriver.features.wallet.charge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.PaymentTypeModel;
import com.garvavia.nagezdriver.core.models.PaymentUrlModel;
import com.garvavia.nagezdriver.core.models.StcPaymentModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.paymentURL.PaymentURLActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Charges the wallet: lists the wallet's payment methods, takes an amount and pays it through the
 * chosen method. STC Pay ("stcpay") is paid in the app with the code texted to the driver; every
 * other method opens the payment page the server returns.
 */
public class ChargetWalletActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<PaymentTypeModel>>> {

    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.rvPaymentType)
    RecyclerView rvPaymentType;
    /**
     * Set only in success() once the method list arrives.
     */
    PaymentMethodsAdapter adapter;
    /**
     * One progress dialog shared by the charge and confirm requests.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_charge_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.label_charge_wallet);
        kProgressHUD = Common.getDialog(this);
        // The loading view shows until one of the callbacks below replaces it.
        Common.controlViews(this, Status.Views.loading);
        Repository.getPaymentMethodForWallet().enqueue(this);
    }

    @Override
    public void success(Response<ServerResponse<List<PaymentTypeModel>>> response) {
        // Each callback posts its UI work through runOnUiThread, so the views are touched only on
        // the main thread, whichever thread ServerHandler calls back on.
        runOnUiThread(() -> {
            rvPaymentType.setLayoutManager(new LinearLayoutManager(this));
            // The adapter holds the list and tracks which method the user selected; pay() reads
            // that selection.
            adapter = new PaymentMethodsAdapter(response.body().getData());
            rvPaymentType.setAdapter(adapter);
            // The content view appears only after the adapter is attached.
            Common.controlViews(this, Status.Views.view);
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
        // Only an IOException maps to the offline view; every other failure shows the error view.
        runOnUiThread(() -> Common.controlViews(this, Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @OnClick(R.id.btnPay)
    void pay() {
        // When validateEmpty returns false nothing is sent. Past this check, the amount goes to
        // the server exactly as typed, as a string.
        if (!ValidationLayer.validateEmpty(etAmount)) {
            return;
        }
        PaymentTypeModel selectedPaymentMethod = adapter.getSelectedPaymentMethod();
        // Null means no row is selected yet, so the user is warned instead of a charge being sent
        // without a method.
        if (selectedPaymentMethod == null) {
            Toasty.warning(this, R.string.select_payment_method, Toast.LENGTH_SHORT, true).show();
            return;
        }
        String amount = etAmount.getText().toString();
        // The key is compared ignoring case, so "STCPAY" and "StcPay" also take the in-app code
        // flow.
        if ("stcpay".equalsIgnoreCase(selectedPaymentMethod.getPaymentMethodKey())) {
            chargeWithStc(amount);
        } else {
            chargeWithPage(amount, selectedPaymentMethod.getPaymentMethodKey());
        }
    }

    /**
     * paymentType is the selected method's key, passed to the server unchanged.
     */
    private void chargeWithPage(String amount, String paymentType) {
        kProgressHUD.show();
        Repository.chargeWallet(amount, paymentType).enqueue(new ServerHandler.MyCallback<ServerResponse<PaymentUrlModel>>() {
            @Override
            public void success(Response<ServerResponse<PaymentUrlModel>> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Intent intent = new Intent(ChargetWalletActivity.this, PaymentURLActivity.class);
                    intent.putExtra("PAYMENT_URL", response.body().getData().getPaymentUrl());
                    startActivity(intent);
                    // This screen finishes once the payment page opens, so returning from that
                    // page does not land back on the charge form.
                    finish();
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(ChargetWalletActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Client errors show the server's own message through handleServerError.
                    // Server, network and unexpected failures fall back to a fixed string through
                    // showError.
                    Common.handleServerError(ChargetWalletActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                // A server error shows the generic error text rather than anything from the
                // response body.
                runOnUiThread(() -> showError(R.string.error));
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> showError(R.string.offline));
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> showError(R.string.error));
            }
        });
    }

    private void chargeWithStc(String amount) {
        kProgressHUD.show();
        Repository.chargeWalletWithStc(amount).enqueue(new ServerHandler.MyCallback<ServerResponse<StcPaymentModel>>() {
            @Override
            public void success(Response<ServerResponse<StcPaymentModel>> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // The returned model carries the OTP reference and the STC payment reference
                    // that confirmStcOtp sends back with the code.
                    confirmStcOtp(response.body().getData());
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(ChargetWalletActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(ChargetWalletActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> showError(R.string.error));
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> showError(R.string.offline));
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> showError(R.string.error));
            }
        });
    }

    /**
     * The references from the charge request go back with the code the driver received.
     */
    private void confirmStcOtp(StcPaymentModel stcPaymentModel) {
        // The lambda receives the code from the dialog, and only then starts the confirm request.
        AppDialogs.confirmStcOtp(this, smsCode -> {
            kProgressHUD.show();
            // The first argument is the fixed string "charge". The two references are passed
            // exactly as the start request returned them, followed by the typed code.
            Repository.confirmStcOtp("charge", stcPaymentModel.getOtpReference(), stcPaymentModel.getsTCPayPmtReference(), smsCode).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toasty.info(ChargetWalletActivity.this, R.string.success, Toast.LENGTH_SHORT, true).show();
                        // Only a confirmed code closes the screen; on failure it stays open, so
                        // the driver can try again.
                        finish();
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(ChargetWalletActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.handleServerError(ChargetWalletActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> showError(R.string.error));
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> showError(R.string.offline));
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> showError(R.string.error));
                }
            });
        });
    }

    /**
     * Shared failure path: it dismisses the progress dialog first, so the dialog never stays over
     * the error toast.
     */
    private void showError(int message) {
        kProgressHUD.dismiss();
        Toasty.error(this, getString(message), Toast.LENGTH_SHORT, true).show();
    }
}
