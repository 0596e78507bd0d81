/*
 * Loads pending orders from the server and shows them as a list, switching the root view between
 * the loading, empty, content, error and offline states. init shows the loading state and enqueues
 * the request with this fragment as its callback. Whichever callback method fires then posts its
 * view change to the UI thread. Pull-to-refresh hides its own spinner at once and reruns init, so
 * the shared loading view stands in for it. A tap on an order opens the details screen with the
 * order's id and status.
 */
package com.garvavia.nagezdriver.features.main.orders.pending;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseFragment;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.OrderModel;
import com.garvavia.nagezdriver.core.models.server.PaginationModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.main.home.OrdersAdapter;
import com.garvavia.nagezdriver.features.orderDetails.OrderDetailsActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Acts both as its own request callback and as the order-click listener of the OrdersAdapter
 * shared with the home feature.
 */
public class PendingOrdersFragment extends BaseFragment implements ServerHandler.MyCallback<ServerResponse<PaginationModel<OrderModel>>>, OrdersAdapter.OnOrderClicked {
    @BindView(R.id.rvOrdersStatus)
    RecyclerView rvOrdersStatus;
    @BindView(R.id.tvEmptyValue)
    TextView tvEmptyValue;
    @BindView(R.id.viewSwipeRefresh)
    SwipeRefreshLayout viewSwipeRefresh;
    @Override
    protected int layoutRes() {
        return R.layout.fragment_orders_status;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        viewSwipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is turned off before reloading because init shows the loading
            // state itself. Each swipe enqueues another request, even while one is still pending.
            viewSwipeRefresh.setRefreshing(false);
            init();
        });
    }

    private void init() {
        Common.controlViewsFrament(getRootView(), Status.Views.loading);
        Repository.getPendingOrders().enqueue(this);
    }

    @Override
    public void success(Response<ServerResponse<PaginationModel<OrderModel>>> response) {
        // getActivity() returns null once the fragment is detached, so a late response is dropped
        // here.
        if (getActivity() == null)
            return;
        // View changes are posted with runOnUiThread so that they run on the main thread, whatever
        // thread delivers the callback.
        getActivity().runOnUiThread(() -> {
            // The orders sit two levels down: the body wraps a pagination object whose data holds
            // the list. Only the orders in this one response are shown.
            List<OrderModel> list = response.body().getData().getData();
            if (list.size() == 0) {
                // Bound views become null once the bindings are cleared, so the UI update is
                // skipped in that case.
                if (tvEmptyValue != null) {
                    tvEmptyValue.setText(R.string.no_orders);
                    Common.controlViewsFrament(getRootView(), Status.Views.empty);
                }
            } else {
                if (rvOrdersStatus != null) {
                    // A new layout manager and adapter are built on every load, so a refresh
                    // replaces the whole list.
                    rvOrdersStatus.setLayoutManager(new LinearLayoutManager(getContext()));
                    OrdersAdapter adapter = new OrdersAdapter(list, this, false);
                    rvOrdersStatus.setAdapter(adapter);
                    Common.controlViewsFrament(getRootView(), Status.Views.view);
                }
            }
        });

    }

    /**
     * A rejected session goes to Common.unAuthorize and not to an error view.
     */
    @Override
    public void unauthenticated(Response<?> response) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Common.unAuthorize(getContext());
            }
        });
    }

    @Override
    public void clientError(Response<?> response) {
        // Client errors, server errors and unexpected errors all share the generic error view.
        // Only network failures get the offline view.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);
        });
    }

    @Override
    public void serverError(Response<?> response) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);
        });
    }

    @Override
    public void networkError(IOException e) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            Common.controlViewsFrament(getRootView(), Status.Views.error);
        });
    }

    @Override
    public void onGetOrderDetails(OrderModel orderModel) {
        Intent i = new Intent(getContext(), OrderDetailsActivity.class);
        // The keys "id" and "type" must match what OrderDetailsActivity reads; "type" carries the
        // order status.
        i.putExtra("id", orderModel.getId());
        i.putExtra("type", orderModel.getStatus());
        startActivity(i);

    }
}
