/*
 * Shows the current orders in a swipe-to-refresh list. init switches the root view to the loading
 * state and enqueues Repository.getCurrentOrders() with this fragment as the callback. The outcome
 * method that runs decides the state: success shows the list or the empty text, network failures
 * the offline state, an unauthenticated reply goes to Common.unAuthorize, and other failures the
 * error state. Tapping an order opens the order chat for its id.
 */
package com.garvavia.nagezdriver.features.main.orders.current;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class CurrentOrdersFragment extends BaseFragment implements ServerHandler.MyCallback<ServerResponse<PaginationModel<OrderModel>>>, OrdersAdapter.OnOrderClicked {


    /**
     * rvOrdersStatus holds the orders, tvEmptyValue holds the no-orders text and viewSwipeRefresh
     * wraps the list; all three come from the shared orders-status layout.
     */
    @BindView(R.id.rvOrdersStatus)
    RecyclerView rvOrdersStatus;
    @BindView(R.id.viewSwipeRefresh)
    SwipeRefreshLayout viewSwipeRefresh;
    @BindView(R.id.tvEmptyValue)
    TextView tvEmptyValue;


    @Override
    protected int layoutRes() {
        return R.layout.fragment_orders_status;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The spinner is cleared at once and the loading state set by init shows the wait instead;
        // every pull enqueues a new request.
        viewSwipeRefresh.setOnRefreshListener(() -> {
            viewSwipeRefresh.setRefreshing(false);
            init();
        });
    }

    private void init() {
        // The loading state is shown before enqueueing, so it is already visible when a fast reply
        // switches to another state.
        Common.controlViewsFrament(getRootView(), Status.Views.loading);
        Repository.getCurrentOrders().enqueue(CurrentOrdersFragment.this);
    }


    @Override
    public void success(Response<ServerResponse<PaginationModel<OrderModel>>> response) {
        // The callback may arrive off the main thread, so view changes are posted to the UI
        // thread; getActivity() is null once the fragment is detached, and the reply is dropped.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            // The response wraps a pagination model whose own data is the order list, so only the
            // page the server returned is shown.
            List<OrderModel> orderLst = response.body().getData().getData();
            if (orderLst.size() == 0) {
                // The null checks skip the update if the bindings were cleared before this
                // runnable ran, leaving the view state as it was.
                if (tvEmptyValue != null ) {
                    tvEmptyValue.setText(R.string.no_orders);
                    Common.controlViewsFrament(getRootView(), Status.Views.empty);
                }
            } else {
                if (rvOrdersStatus != null ) {
                    // Every success builds a new layout manager and adapter, replacing the list
                    // from the previous request; the adapter gets this fragment as its click
                    // callback.
                    rvOrdersStatus.setLayoutManager(new LinearLayoutManager(getContext()));
                    OrdersAdapter adapter = new OrdersAdapter(orderLst, this, false);
                    rvOrdersStatus.setAdapter(adapter);
                    Common.controlViewsFrament(getRootView(), Status.Views.view);
                }

            }

        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread with the fragment's context, which is only sure to be
                // non-null while the fragment is attached.
                Common.unAuthorize(getContext());
            }
        });
    }

    @Override
    public void clientError(Response<?> response) {
        // Client, server and unexpected errors show the error state; network failures the offline one.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(
                () -> Common.controlViewsFrament(getRootView(), Status.Views.error));
    }

    @Override
    public void serverError(Response<?> response) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> Common.controlViewsFrament(getRootView(), Status.Views.error));
    }

    @Override
    public void networkError(IOException e) {
        if (getActivity() == null)
            return;
        // An IOException means no reply was received, so the offline state is shown.
        getActivity().runOnUiThread(() -> Common.controlViewsFrament(getRootView(), Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> Common.controlViewsFrament(getRootView(), Status.Views.error));
    }

    @Override
    public void onGetOrderDetails(OrderModel orderModel) {//forchat
        // The chat screen receives the order id under the "orderId" key.
        Intent i = new Intent(getContext(), OrderChatActivity.class);
        i.putExtra("orderId", orderModel.getId());
        startActivity(i);
    }
}
