/*
 * Shows a driver's pending offer on one order and keeps the screen in step with the buyer's
 * answer. onCreate reads the order id, offer price and buyer name from the launching intent and
 * draws the waiting state. It then subscribes over the chat socket to status pushes for that
 * order, which changeOfferStatus turns into one of five arrangements of alert and buttons. Each of
 * the three buttons makes one repository call whose callbacks return to the UI thread and dismiss
 * the shared progress dialog. Cancelling reopens the main screen in a fresh task, confirming
 * starts the location service and opens the chat terms screen, and resending loads the order
 * details to open the places screen.
 */
package com.garvavia.nagezdriver.featuresV2.waitingOfferConfirm;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Events.EventPopUp;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.layers.ChatSocket;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.models.OrderDetailsModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.featuresV2.chatTerms.ChatTermsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class WaitOfferConfirmActivity extends BaseActivity {

    @BindView(R.id.tvBuyer)
    TextView tvBuyer;
    @BindView(R.id.tvCurrentOffer)
    TextView tvCurrentOffer;
    @BindView(R.id.viewAlert)
    View viewAlert;
    @BindView(R.id.btnAnotherOffer)
    Button btnAnotherOffer;
    @BindView(R.id.btnStartChat)
    Button btnStartChat;
    @BindView(R.id.btnRemoveOffer)
    Button btnRemoveOffer;
    @BindView(R.id.ivAlert)
    ImageView ivAlert;
    @BindView(R.id.tvAlert)
    TextView tvAlert;
    /**
     * Both ids fall back to -1 when the intent lacks them; orderId keys every repository call, the
     * socket subscription, the toolbar title and the stored trip id.
     */
    private int orderId , offerId;
    /**
     * Raw strings from the intent and possibly null; a null userName is shown as the text "null"
     * by the concatenation in init.
     */
    private String userName, offerPrice;
    /**
     * One progress dialog shared by all three network actions; it is created in init, so it exists
     * only after onCreate has run.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_wait_offer_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", -1);
        offerId = getIntent().getIntExtra("offerId", -1);
        offerPrice = getIntent().getStringExtra("offerPrice");
        userName = getIntent().getStringExtra("userName");

        // For order 57 the title reads the order_move_num text, a space, then 57.
        Common.setToolBar(this, getString(R.string.order_move_num) + " " + orderId );
        // init must come first because it creates the dialog and fills the labels; state 1 then
        // shows only the remove button until the socket reports another status.
        init();
        changeOfferStatus(1);
        openSocket();
    }

    /**
     * Connects the shared ChatSocket with the stored authorization, logs socket errors with their
     * message and code, and listens for offer status changes on this order; each change is posted
     * through runOnUiThread because handling it changes views.
     */
    private void openSocket(){
        ChatSocket.getInstance().connectWithServer(getPrefManger().getAuthorization());
        ChatSocket.getInstance().listenToErrors(new ChatSocket.OnErrorCalled() {
            @Override
            public void onError(String msg, String code) {
                Log.e("SOCKET_ISUUSE", "==> msg " + msg + "code " + code);
            }
        });
        ChatSocket.getInstance().listenToOfferStatus(orderId, new ChatSocket.OnOfferStatusChanged() {
            @Override
            public void onOfferStatusChanged(int status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Translates the socket's status codes into this screen's state codes: 4
                        // to better offer (2), 3 to canceled (5), 2 to refused (4), 1 to accepted
                        // (3); any other code leaves the screen unchanged.
                        switch (status){
                            case 4:
                                changeOfferStatus(2);
                                break;
                            case 3: // canceled
                                changeOfferStatus(5);
                                break;
                            case 2:
                                changeOfferStatus(4);
                                break;
                            case 1: // accepted
                                changeOfferStatus(3);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the visibility of the alert and the three buttons, plus the alert icon and text, for
     * one of five states: 1 waiting, 2 better offer, 3 accepted, 4 refused, 5 canceled. States 4
     * and 5 hide the remove button and set isResendOffer to false, and nothing here sets it back
     * to true. Any other value changes nothing.
     */
    private void changeOfferStatus(int status) {
        switch (status) {
            case 1 /*withoutAlert*/:
                viewAlert.setVisibility(View.GONE);
                btnAnotherOffer.setVisibility(View.GONE);
                btnStartChat.setVisibility(View.GONE);
                btnRemoveOffer.setVisibility(View.VISIBLE);
                break;
            case 2 /*better offer*/:
                viewAlert.setVisibility(View.VISIBLE);
                btnAnotherOffer.setVisibility(View.VISIBLE);
                btnStartChat.setVisibility(View.GONE);
                btnRemoveOffer.setVisibility(View.VISIBLE);
                ivAlert.setImageResource(R.drawable.ic_alert);
                tvAlert.setText(R.string.alert_better_offer);
                break;
            case 3 /*accepted*/:
                viewAlert.setVisibility(View.VISIBLE);
                btnAnotherOffer.setVisibility(View.GONE);
                btnStartChat.setVisibility(View.VISIBLE);
                btnRemoveOffer.setVisibility(View.VISIBLE);
                ivAlert.setImageResource(R.drawable.ic_accepted_offer);
                tvAlert.setText(R.string.alert_accepted_offer);
                break;
            case 4 /*refused*/:
                viewAlert.setVisibility(View.VISIBLE);
                btnAnotherOffer.setVisibility(View.VISIBLE);
                btnStartChat.setVisibility(View.GONE);
                btnRemoveOffer.setVisibility(View.GONE);
                ivAlert.setImageResource(R.drawable.ic_flag);
                tvAlert.setText(R.string.offer_refused);
                isResendOffer = false;
                break;
            case 5 /*canceled*/:
                viewAlert.setVisibility(View.VISIBLE);
                btnAnotherOffer.setVisibility(View.VISIBLE);
                btnStartChat.setVisibility(View.GONE);
                btnRemoveOffer.setVisibility(View.GONE);
                ivAlert.setImageResource(R.drawable.ic_flag);
                tvAlert.setText(R.string.offer_deleted);
                isResendOffer = false;
                break;
        }
    }

    /**
     * Creates the progress dialog and fills the labels; the wating_info string is formatted with
     * offerPrice as its argument.
     */
    private void init(){
        kProgressHUD = Common.getDialog(this);
        tvBuyer.setText(userName + "");
        tvCurrentOffer.setText(getString(R.string.wating_info, offerPrice));
    }

    /**
     * Registers on the default EventBus only while the activity is started so onShowPopUp receives
     * events; onStop pairs each register with an unregister.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives EventPopUp posts on the main thread while the activity is started; the body does
     * nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPopUp(EventPopUp eventPopUp) {
    }

    /**
     * Cancels the offer for orderId on the server. On success it shows the server's message if it
     * is non-empty, then starts MainActivity with NEW_TASK and CLEAR_TASK, which removes this
     * screen from the back stack. Each failure only dismisses the dialog and reports:
     * unauthenticated goes to Common.unAuthorize, client errors pass the error body to
     * Common.handleServerError, server and unexpected errors show the generic error toast, and
     * network errors show the offline toast.
     */
    @OnClick(R.id.btnRemoveOffer)
    void whenRemoveOfferClicked() {
        kProgressHUD.show();
        Repository.cancelOffer(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        String msg = response.body().getMessage();
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(WaitOfferConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        Intent intent = new Intent(WaitOfferConfirmActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(WaitOfferConfirmActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(WaitOfferConfirmActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() ->  {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Bound to the same button as sendAnotherOffer; the button's listener calls this method first
     * and then sendAnotherOffer.
     */
    @OnClick(R.id.btnAnotherOffer)
    void whenCreateAnotherOfferClicked() {
        // the click is handled by sendAnotherOffer()
    }

    /**
     * Checks for fine location permission before confirming. Without it, the method only requests
     * the permission with request code 0 and returns, so the driver has to tap again once it is
     * granted. With it, the method confirms the offer on the server and, on success, starts
     * tracking, shows the server message and opens ChatTermsActivity for this order in a fresh
     * task. Failures are reported the same way as in whenRemoveOfferClicked.
     */
    @OnClick(R.id.btnStartChat)
    void goToTermsFirstBeforeChat() {

        // make sure driver accept location to track him through the trip
        if (ContextCompat.checkSelfPermission(WaitOfferConfirmActivity.this
                , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            String[] neededPerms;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                neededPerms = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
            }
            else {
                neededPerms = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
            }

            ActivityCompat.requestPermissions(
                    WaitOfferConfirmActivity.this,
                    neededPerms,
                    0);
        }
        else {
            // now we start chat
            kProgressHUD.show();
            Repository.confirmOffer(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() ->  {
                        kProgressHUD.dismiss();
                        // Tracking starts before the task is cleared, so the trip id is saved and
                        // the service is running before the chat terms screen opens.
                        startTrackingUser();

                        String msg = response.body().getMessage();
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(WaitOfferConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        Intent intent = new Intent(WaitOfferConfirmActivity.this, ChatTermsActivity.class);
                        // ChatTermsActivity receives the order under the key "orderId".
                        intent.putExtra("orderId", orderId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(WaitOfferConfirmActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.handleServerError(WaitOfferConfirmActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(WaitOfferConfirmActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }
    }

    /**
     * Saves orderId as the current trip id and starts DriverService only when it is not already
     * running; if it is running, the stored trip id is left unchanged.
     */
    private void startTrackingUser() {
        if (!isMyServiceRunning(DriverService.class)) {
            getPrefManger().setCurrentTripId(orderId);
            startService(new Intent(this, DriverService.class));
        }
    }

    /**
     * Walks the list of running services that ActivityManager reports (Integer.MAX_VALUE puts no
     * limit on its length) and returns true at the first whose class name equals the given class's
     * name, otherwise false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts true and becomes false once the offer reaches the refused or canceled state; it is
     * passed to DriverPlacesActivity as the isResendOffer extra.
     */
    boolean isResendOffer = true;

    /**
     * Fetches the order details and, when MyPermission.requestPermission for location returns -1,
     * opens DriverPlacesActivity with the order's coordinates, id, section type, buyer name and
     * isResendOffer. Any other return value opens nothing here. Failures are reported the same way
     * as in whenRemoveOfferClicked.
     */
    @OnClick(R.id.btnAnotherOffer)
    void sendAnotherOffer() {
        kProgressHUD.show();
        Repository.getOrderDetails(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<OrderDetailsModel>>() {
            @Override
            public void success(Response<ServerResponse<OrderDetailsModel>> detailsResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        OrderDetailsModel orderDetailsModel = detailsResponse.body().getData();
                        if (MyPermission.requestPermission(WaitOfferConfirmActivity.this, MyPermission.LOCATION) == -1) {
                            Intent intent = new Intent(WaitOfferConfirmActivity.this, DriverPlacesActivity.class);
                            // The pickup coordinates are optional: fromLat and fromLng are added
                            // only when fromLat is non-null and non-empty, while toLat and toLng
                            // are always parsed with Double.parseDouble.
                            if (orderDetailsModel.getFromLat() != null && !orderDetailsModel.getFromLat().isEmpty()) {
                                intent.putExtra("fromLat", Double.parseDouble(orderDetailsModel.getFromLat()));
                                intent.putExtra("fromLng", Double.parseDouble(orderDetailsModel.getFromLng()));
                            }
                            intent.putExtra("toLat", Double.parseDouble(orderDetailsModel.getToLat()));
                            intent.putExtra("toLng", Double.parseDouble(orderDetailsModel.getToLng()));
                            // The places screen receives the order under the key "id", not
                            // "orderId".
                            intent.putExtra("id", orderId);
                            intent.putExtra("isResendOffer", isResendOffer);
                            intent.putExtra("sectionType", orderDetailsModel.getSectionType());
                            intent.putExtra("userName", orderDetailsModel.getUserName());
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(WaitOfferConfirmActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(WaitOfferConfirmActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(WaitOfferConfirmActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Overrides back without calling super: it does not simply finish but starts MainActivity in a
     * cleared task, so back always lands on a fresh main screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(WaitOfferConfirmActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
