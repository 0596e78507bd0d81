/*
 * Shows the driver's notification list fetched from Repository.getNotification and reacts to taps
 * on its rows. onCreate sets the toolbar and progress dialog, then bind requests the loading state
 * and enqueues the list call with the activity itself as callback, so success and each of the five
 * failure methods set a view state through Common.controlViews. A tap on a row reaches
 * onNotification through NotificationAdapter; most handled types first fetch the order's current
 * status, and goToPageBasedOnStatus then opens the matching screen, while type 12 goes straight to
 * the wallet. The menu's delete item clears all notifications on the server. The kProgressHUD
 * dialog is shared by the status lookup and the delete, and each of their callbacks dismisses it.
 */
package com.garvavia.nagezdriver.features.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.NotificationModel;
import com.garvavia.nagezdriver.core.models.server.PaginationModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.orderHomeDetails.OrderHomeDetailsActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Serves both as the callback for the list request and as the row-click listener handed to
 * NotificationAdapter.
 */
public class NotificationActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<PaginationModel<NotificationModel>>>, NotificationAdapter.OnNotificationClicked {

    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;
    @BindView(R.id.tvEmptyValue)
    TextView tvEmptyValue;
    /**
     * Progress dialog created once in onCreate and reused by every status lookup and by the delete
     * request.
     */
    KProgressHUD kProgressHUD;


    @Override
    protected int layoutResource() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Common.setToolBar(this, R.string.notification);
        kProgressHUD = Common.getDialog(this);
        // bind runs last, so the toolbar and the HUD are already set up when the first request
        // goes out.
        bind();
    }


    private void bind() {
        // The loading state is set before the request is enqueued, so it stays on screen until one
        // of the callback methods below replaces it.
        Common.controlViews(this, Status.Views.loading);
        Repository.getNotification().enqueue(this);
    }


    @Override
    public void success(Response<ServerResponse<PaginationModel<NotificationModel>>> response) {
        // runOnUiThread keeps the view changes on the main thread whichever thread delivers the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The body wraps a PaginationModel whose own getData holds the rows; only this one
                // page is shown and no further page is requested.
                final List<NotificationModel> models = response.body().getData().getData();
                if (models != null && !models.isEmpty()) {
                    rvNotifications.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
                    // The adapter gets the list by reference and this activity as its click
                    // listener, which routes row taps back to onNotification.
                    NotificationAdapter adapter = new NotificationAdapter(models, NotificationActivity.this);
                    rvNotifications.setAdapter(adapter);
                    Common.controlViews(NotificationActivity.this, Status.Views.view);
                } else {
                    // The empty text is set before showing the empty state so it is in place when
                    // that state is shown.
                    tvEmptyValue.setText(R.string.no_notification);
                    Common.controlViews(NotificationActivity.this, Status.Views.empty);
                }
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        // The error state is applied before Common.unAuthorize is called.
        runOnUiThread(() -> {
            Common.controlViews(NotificationActivity.this, Status.Views.error);
            Common.unAuthorize(NotificationActivity.this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        // Client, server and unexpected errors all end in the same error state, and no detail from
        // the response is shown.
        runOnUiThread(() -> Common.controlViews(NotificationActivity.this, Status.Views.error));

    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(NotificationActivity.this, Status.Views.error));
    }

    @Override
    public void networkError(IOException e) {
        // Network failures get the offline state; every other failure uses the error state.
        runOnUiThread(() -> Common.controlViews(NotificationActivity.this, Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable e) {
        runOnUiThread(() -> Common.controlViews(NotificationActivity.this, Status.Views.error));
    }

    @Override
    public void onNotification(NotificationModel model) {
        // Types 5 and 7 through 11 all look up the order's current status before navigating; type
        // 12 opens WalletActivity directly with the notification's order id under the extra "id";
        // any other type, 6 included, does nothing.
        switch (model.getType()) {
            case 5:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 7:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 8:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 9:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 10:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 11:
                getCurrentStateOfOrder(model.getOrderId());
                break;
            case 12:
                Intent intent = new Intent(this, WalletActivity.class);
                intent.putExtra("id", model.getOrderId());
                startActivity(intent);
                break;
        }
    }

    private void getCurrentStateOfOrder(int orderId) {
        // Shown before the request is sent; each of the six callback methods below dismisses it
        // before doing anything else, so the dialog does not stay up after a reply.
        kProgressHUD.show();
        Repository.checkOrderStatus(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<Integer>>() {
            @Override
            public void success(Response<ServerResponse<Integer>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        // The response data is a status code that goToPageBasedOnStatus maps to a
                        // screen; for example, status 3 for order 42 opens OrderChatActivity for
                        // order 42.
                        int status = response.body().getData();
                        goToPageBasedOnStatus(status, orderId);
                    }
                });
            }

            // Unlike the list load and the delete, an authentication failure here only shows a
            // generic error toast and does not call Common.unAuthorize.
            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Client errors pass the raw error body to Common.handleServerError, while
                    // server and unexpected errors show a fixed error toast.
                    Common.handleServerError(NotificationActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    // Opens the screen that matches the order's current status
    private void goToPageBasedOnStatus(int status, int orderId) {
        // Statuses 1 to 4 each open a different order screen and status 5 only shows a toast; any
        // other value does nothing. For example, status 1 with order 42 opens
        // OrderHomeDetailsActivity with the extra id=42.
        switch (status) {
            case 1:
                Intent intent = new Intent(this, OrderHomeDetailsActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                break;
            case 2:
                Intent orderDetails = new Intent(this, V2OrderDetailsActivity.class);
                orderDetails.putExtra("id", orderId);
                startActivity(orderDetails);
                break;
            case 3:
                Intent chatIntent = new Intent(this, OrderChatActivity.class);
                // The chat screen is passed the order id under the key "orderId", while the other
                // order screens get it under "id".
                chatIntent.putExtra("orderId", orderId);
                startActivity(chatIntent);
                break;
            case 4:
                Intent viewDetails = new Intent(this, OrderDetailsActivity.class);
                viewDetails.putExtra("id", orderId);
                startActivity(viewDetails);
                break;
            case 5:
                Toast.makeText(this, R.string.order_not_available, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deleteAllNotify) {
            deleteAllNotify();
        }
        // super is still called for every item, the delete item included.
        return super.onOptionsItemSelected(item);
    }

    private void deleteAllNotify() {
        kProgressHUD.show();
        Repository.deleteAllNotifications().enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        // After a successful delete the empty state is shown while the old
                        // adapter stays attached; the empty text is only set here if it was set by
                        // an earlier empty load.
                        Common.controlViews(NotificationActivity.this, Status.Views.empty);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                // An authentication failure here calls Common.unAuthorize, just as the list load
                // does.
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(NotificationActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(NotificationActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });

            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });

            }

            @Override
            public void unexpectedError(Throwable e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(NotificationActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
