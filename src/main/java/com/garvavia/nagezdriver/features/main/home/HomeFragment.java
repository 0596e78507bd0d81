/*
 * Home screen for the driver: loads the provider's current orders into a list and lets the driver
 * switch order availability on or off. The fragment is itself the callback for the home-orders
 * request, which init sends after showing the loading state. Each reply moves the root view to the
 * list, empty, offline or error state. The availability switch mirrors a stored flag: toggling it
 * calls the server, then on success stores the new value and reloads, and on failure restores the
 * switch. Tapping an order first asks the server for that order's status and then opens the screen
 * matching it.
 */
package com.garvavia.nagezdriver.features.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.base.BaseFragment;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.OrderModel;
import com.garvavia.nagezdriver.core.models.server.PaginationModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;
import com.garvavia.nagezdriver.features.orderHomeDetails.OrderHomeDetailsActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.garvavia.nagezdriver.featuresV2.orderDetails.V2OrderDetailsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Implementing MyCallback lets init enqueue the fragment directly; the five callbacks below handle
 * the home-list replies, while the toggle and status requests use their own anonymous callbacks.
 */
public class HomeFragment extends BaseFragment implements ServerHandler.MyCallback<ServerResponse<PaginationModel<OrderModel>>>, OrdersAdapter.OnOrderClicked {

    @BindView(R.id.rvHomeOrders)
    RecyclerView rvHomeOrders;

    @BindView(R.id.tvEmptyValue)
    TextView tvEmptyValue;

    @BindView(R.id.viewSwipeRefresh)
    SwipeRefreshLayout viewSwipeRefresh;

    @BindView(R.id.swOpenOrders)
    Switch swOpenOrders;

    /**
     * Shared by the availability toggle and the order-status check; each of their callbacks
     * dismisses it.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before controlSwitch attaches the listener, since a toggle shows this dialog.
        kProgressHUD = Common.getDialog(getActivity());
        init();
        controlSwitch();

        // The system spinner is stopped at once; the views init() picks for loading show the
        // loading instead.
        viewSwipeRefresh.setOnRefreshListener(() -> {
            viewSwipeRefresh.setRefreshing(false);
            init();
        });

    }

    private void controlSwitch() {
        if (getActivity() == null)
            return;

        // Casts the hosting activity to BaseActivity to read the stored flag, so this fragment
        // must be hosted by a BaseActivity or the cast throws.
        boolean controlOrder = ((BaseActivity) getActivity()).getPrefManger().getControlOrder();
        swOpenOrders.setOnCheckedChangeListener(null);
        swOpenOrders.setChecked(controlOrder);

        // Dropped before setChecked and attached after it, so restoring the stored state (also
        // after a failed toggle) does not call the server.
        swOpenOrders.setOnCheckedChangeListener((compoundButton, b) -> {
            changeDriverAvailable(b);
        });
    }

    /**
     * View creation, pull to refresh and a successful availability toggle all call this method,
     * and each call sends a fresh request.
     */
    private void init() {
        // Shows the loading views before the request. Every reply switches to another state: list,
        // empty, offline or error.
        Common.controlViewsFrament(getRootView(), Status.Views.loading);
        Repository.getProviderHome().enqueue(this);
    }


    /**
     * Sends an availability toggle without the desired value; isChecked is only what gets stored
     * once the server answers with success. Example: the driver turns the switch on, success
     * stores true, and init reloads the orders.
     */
    private void changeDriverAvailable(boolean isChecked) {
        kProgressHUD.show();
        Repository.orderToggle().enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).getPrefManger().setControlOrder(isChecked);
                        kProgressHUD.dismiss();
                        // The list is reloaded only after the flag is stored, and the loading
                        // state replaces the current list meanwhile.
                        init();
                    }

                });

            }

            // On every failure the dialog is closed and the switch is put back to the stored value,
            // since the change was not confirmed.
            @Override
            public void unauthenticated(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        controlSwitch();
                    }
                });
            }

            @Override
            public void clientError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        controlSwitch();
                    }
                });
            }

            @Override
            public void serverError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        controlSwitch();
                    }
                });
            }

            @Override
            public void networkError(IOException e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        controlSwitch();
                    }
                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        controlSwitch();
                    }
                });
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on every call rather than updating the old adapter,
     * so each load replaces the whole list; the fragment is the adapter's click callback. The null
     * check covers a reply that arrives after the bound views were cleared.
     */
    private void updateUi(List<OrderModel> data) {
        if (rvHomeOrders != null) {
            OrdersAdapter ordersAdapter = new OrdersAdapter(data, this, true);
            rvHomeOrders.setLayoutManager(new LinearLayoutManager(getContext()));
            rvHomeOrders.setAdapter(ordersAdapter);
        }
    }

    /**
     * The list sits two levels deep: the response wraps a pagination model whose own data is the
     * order list. A null or empty list shows the empty state with the no-orders text; otherwise
     * the list is shown. If the needed view is null, the loading state stays.
     */
    @Override
    public void success(Response<ServerResponse<PaginationModel<OrderModel>>> response) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            List<OrderModel> data = response.body().getData().getData();
            if (data == null || data.size() == 0) {
                if (tvEmptyValue != null) {
                    tvEmptyValue.setText(R.string.no_orders);
                    Common.controlViewsFrament(getRootView(), Status.Views.empty);
                }

            } else {
                if (rvHomeOrders != null) {
                    updateUi(data);
                    Common.controlViewsFrament(getRootView(), Status.Views.view);
                }

            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            // Runs the shared sign-out handling and also shows the error state behind it.
            Common.unAuthorize(getContext());
            Common.controlViewsFrament(getRootView(), Status.Views.error);

        });

    }

    @Override
    public void clientError(Response<?> response) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);

        });

    }

    @Override
    public void serverError(Response<?> response) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);

        });

    }

    @Override
    public void networkError(IOException e) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            // Only a network failure shows the offline state; the other failures share the error
            // state.
            Common.controlViewsFrament(getRootView(), Status.Views.offline);

        });

    }

    @Override
    public void unexpectedError(Throwable e) {
        if (getActivity() == null)
            return;
        getBaseActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);

        });

    }

    /**
     * Called by the adapter when an order is tapped. Only the order id is used; the screen to open
     * is chosen after a server check, not from the model.
     */
    @Override
    public void onGetOrderDetails(OrderModel model) {
        getCurrentStateOfOrder(model.getId());
    }


    /**
     * Shows the dialog while the server reports the order's current status, then opens the
     * matching screen. Failures only dismiss the dialog and report the error: the server's error
     * body for client errors, the offline text for network errors, and a general error toast
     * otherwise, including for unauthenticated replies.
     */
    private void getCurrentStateOfOrder(int orderId) {
        kProgressHUD.show();
        Repository.checkOrderStatus(orderId).enqueue(new ServerHandler.MyCallback<ServerResponse<Integer>>() {
            @Override
            public void success(Response<ServerResponse<Integer>> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        // Passes the reply's status to goToPageBasedOnStatus along with the id
                        // captured from the outer call.
                        int status = response.body().getData();
                        goToPageBasedOnStatus(status, orderId);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void clientError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(getActivity(), response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();

                });
            }

            @Override
            public void networkError(IOException e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(getActivity(), R.string.offline, Toast.LENGTH_SHORT).show();

                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();

                });
            }
        });
    }

    // Opens the screen matching the order status reported by the server.
    private void goToPageBasedOnStatus(int status, int orderId) {
        // Statuses 1, 2 and 4 each open a details screen with the id under "id"; status 3 opens
        // the chat screen with it under "orderId"; status 5 shows a toast; any other value does
        // nothing. Example: status 3 for order 42 starts OrderChatActivity with orderId 42.
        switch (status) {
            case 1:
                Intent intent = new Intent(getActivity(), OrderHomeDetailsActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);

                break;
            case 2:
                // OrderDetails.
                Intent orderDetails = new Intent(getActivity(), V2OrderDetailsActivity.class);
                orderDetails.putExtra("id", orderId);
                startActivity(orderDetails);
                break;

            case 3:
                // Order chat.
                Intent chatIntent = new Intent(getActivity(), OrderChatActivity.class);
                chatIntent.putExtra("orderId", orderId);
                startActivity(chatIntent);

                break;

            case 4:
                Intent viewDetails = new Intent(getActivity(), OrderDetailsActivity.class);
                viewDetails.putExtra("id", orderId);
                startActivity(viewDetails);
                break;

            case 5:
                Toast.makeText(getActivity(), R.string.order_not_available, Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
