/*
 * Shows the amount a driver owes, loads the payment methods available for paying it off, and pays
 * with the method picked in a horizontal list. onCreate reads the amount from the launching
 * intent, prints it, and requests the method list. That result comes back through this activity's
 * own callback methods and drives the loading, content, error or offline state. The pay button
 * branches on the chosen method's key: bank transfer opens the banks screen, and wallet pays at
 * once. STC Pay either starts a payment confirmed by an SMS code or, when the provider has no STC
 * number yet, registers and confirms one and then reloads the list. In the payment flows one
 * shared progress HUD is shown before each request and dismissed on every outcome inside
 * runOnUiThread.
 */
package com.garvavia.nagezdriver.featuresV2.debtOff;

import android.content.Intent;
import android.os.Bundle;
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
import com.garvavia.nagezdriver.core.models.PaymentTypeModel;
import com.garvavia.nagezdriver.core.models.PaymentUrlModel;
import com.garvavia.nagezdriver.core.models.StcPaymentModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.banks.BanksActivity;
import com.garvavia.nagezdriver.features.wallet.charge.PaymentMethodsAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Implementing the callback interface lets the activity itself receive the payment-method list
 * request made in setUpView; every other request uses its own anonymous callback.
 */
public class DebitOffActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<PaymentTypeModel>>> {
    /**
     * These view fields are assigned by DebitOffActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.rvPaymentType)
    RecyclerView rvPaymentType;
    /**
     * Built in updateUi once the method list arrives; pay reads the user's selection from it.
     */
    PaymentMethodsAdapter adapter;
    /**
     * Amount owed, read from the "shouldPayAmount" intent extra; it is 0 when the extra is absent.
     */
    private float shouldPayAmount;
    private int currentSelectedWay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, getString(R.string.pay_off_debit));
        // Read before initIt runs, so the label shows the passed amount rather than the field's
        // default of 0.
        shouldPayAmount = getIntent().getFloatExtra("shouldPayAmount", 0);
        // Created before any payment flow can call show on it.
        kProgressHUD = Common.getDialog(this);
        initIt();
        tryThis();
        setUpView();
    }

    /**
     * One HUD instance shared by the wallet and STC flows; each of their callbacks dismisses it,
     * whatever the outcome.
     */
    KProgressHUD kProgressHUD;


    @Override
    protected int layoutResource() {
        return R.layout.activity_debit_off;
    }

    /**
     * Switches the screen to its loading state, then enqueues the method-list request; the answer
     * lands in success or in one of the error methods below. It is also called after an STC number
     * is confirmed, so the list and each method's STC-number flag are fetched again.
     */
    void setUpView() {
        Common.controlViews(this, Status.Views.loading);
        Repository.getPaymentMethodForDebit().enqueue(this);
    }

    private void updateUi(List<PaymentTypeModel> paymentMethodModels) {
        // Horizontal and not reversed. A new adapter replaces the old one on each call, so any
        // selection held by the previous adapter is dropped on reload.
        rvPaymentType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PaymentMethodsAdapter(paymentMethodModels);
        rvPaymentType.setAdapter(adapter);


    }

    @Override
    public void success(Response<ServerResponse<List<PaymentTypeModel>>> response) {
        // runOnUiThread runs the block on the main thread, where views must be touched; the list
        // is filled before the state switches to the content view.
        runOnUiThread(() -> {
            updateUi(response.body().getData());
            Common.controlViews(this, Status.Views.view);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        // Shows the error state first, then hands over to Common.unAuthorize.
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            Common.unAuthorize(this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        // Client and server errors both fall back to the generic error state, with no message
        // shown.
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
        // Network failures use the offline state; every other error, including unauthenticated,
        // uses the error state.
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }


    private void tryThis() {
        Repository.getTrying().enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {

            }

            @Override
            public void unauthenticated(Response<?> response) {

            }

            @Override
            public void clientError(Response<?> response) {

            }

            @Override
            public void serverError(Response<?> response) {

            }

            @Override
            public void networkError(IOException e) {

            }

            @Override
            public void unexpectedError(Throwable t) {

            }
        });
    }

    /**
     * Joins the float, a space and the currency string: 150.5 prints as "150.5 " followed by that
     * string, and a whole amount such as 200 prints as "200.0".
     */
    private void initIt() {
        tvValue.setText(shouldPayAmount + " " + getString(R.string.sar));
    }

    /**
     * With nothing selected, a short toast asks the user to choose. Otherwise the method key is
     * matched case-insensitively, so "WALLET" also takes the wallet branch, and a key matching
     * none of the three does nothing.
     */
    @OnClick(R.id.btnPay)
    void pay() {
        PaymentTypeModel selectedPaymentMethod = adapter.getSelectedPaymentMethod();
        if (selectedPaymentMethod == null) {
            Toast.makeText(this, "أختر وسيلة الدفع أولا", Toast.LENGTH_SHORT).show();
        } else {
            if (selectedPaymentMethod.getPaymentMethodKey().equalsIgnoreCase("bank_transfer")) {
                // Bank transfer only opens the banks screen; no request is made here.
                startActivity(new Intent(this, BanksActivity.class));
            } else if (selectedPaymentMethod.getPaymentMethodKey().equalsIgnoreCase("wallet")) {
                payDebitByWallet();
            } else if (selectedPaymentMethod.getPaymentMethodKey().equalsIgnoreCase("stcpay")) {
                makePayWithStcPay(selectedPaymentMethod);
            }
        }
    }

    /**
     * Starts an STC Pay payment only when the selected method says the provider already has an STC
     * number. Otherwise no payment is started, and the user is taken through registering a number
     * instead.
     */
    private void makePayWithStcPay(PaymentTypeModel selectedPaymentMethod) {
        if (selectedPaymentMethod.isProviderHasStcNumber()) {
            kProgressHUD.show();
            // The returned StcPaymentModel carries the OTP reference and the STC payment reference
            // that confirmPayDebitWithStcSms sends back together with the SMS code.
            Repository.payDebitWithStc().enqueue(new ServerHandler.MyCallback<ServerResponse<StcPaymentModel>>() {
                @Override
                public void success(Response<ServerResponse<StcPaymentModel>> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The HUD is dismissed before the OTP dialog opens.
                            kProgressHUD.dismiss();
                            confirmPayDebitWithStcSms(response.body().getData());
                        }
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(DebitOffActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Client errors hand the error body to Common.handleServerError. Server
                        // and unexpected errors show the generic error toast, and network errors
                        // the offline toast; every flow below follows the same pattern.
                        Common.handleServerError(DebitOffActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });

                }
            });
        } else {
            updateUserStcPay();
        }
    }

    /**
     * Asks for the SMS code in a dialog and confirms the payment only once a code is entered; the
     * purpose "debt" matches the one the wallet request sends.
     */
    private void confirmPayDebitWithStcSms(StcPaymentModel stcPaymentModel) {
        AppDialogs.confirmStcOtp(this, new AppDialogs.onEnterPhone() {
            @Override
            public void onEnterPhone(String smsCode) {
                kProgressHUD.show();
                // Argument order is purpose, OTP reference, payment reference, then the code the
                // user typed.
                Repository.confirmStcOtp("debt", stcPaymentModel.getOtpReference(), stcPaymentModel.getsTCPayPmtReference(), smsCode).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(DebitOffActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                            // On success the screen closes through onBackPressed.
                            onBackPressed();
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(DebitOffActivity.this);
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.handleServerError(DebitOffActivity.this, response.errorBody());
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(DebitOffActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            }
        });
    }

    /**
     * Collects a phone number in a dialog and saves it as the user's STC number; success moves on
     * to confirming that number with a code.
     */
    private void updateUserStcPay() {
        AppDialogs.updateStcNumber(this, phone -> {
            kProgressHUD.show();
            Repository.updateStcNumber(phone).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // The phone captured by the dialog lambda is passed on, so the
                        // confirmation code is checked against the number just saved.
                        showConfirmStcPhoneDialog(phone);
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(DebitOffActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.handleServerError(DebitOffActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });
    }

    /**
     * Confirms the saved STC number with a code from a dialog. Success reloads the payment methods
     * so the STC flag is refreshed. The payment itself is not retried, so the user has to press
     * pay again.
     */
    final void showConfirmStcPhoneDialog(String phone) {
        AppDialogs.confirmStcPhoneNumber(this, code -> {
            kProgressHUD.show();
            Repository.confirmStcNumberPhone(phone, code).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, "تم التحديث بنجاح", Toast.LENGTH_SHORT).show();
                        setUpView();
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(DebitOffActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.handleServerError(DebitOffActivity.this, response.errorBody());
                        // After its message, a client error reopens this dialog for the same phone
                        // so another code can be tried; the other failures end the flow.
                        showConfirmStcPhoneDialog(phone);
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });

    }

    /**
     * Pays from the wallet in a single request with purpose "debt" and method "wallet"; on success
     * a toast is shown and the screen closes.
     */
    private void payDebitByWallet() {
        kProgressHUD.show();
        Repository.payDebit("debt", "wallet").enqueue(new ServerHandler.MyCallback<ServerResponse<PaymentUrlModel>>() {
            @Override
            public void success(Response<ServerResponse<PaymentUrlModel>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Toast.makeText(DebitOffActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });

            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(DebitOffActivity.this);
                    }
                });

            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(DebitOffActivity.this, response.errorBody());
                });

            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(DebitOffActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(DebitOffActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
