/*
 * Lists active orders in a three-column grid, filtered by the order type given at creation.
 * manageIntents and onResume both publish that type to MyApp.openedOrderTypeId. fetchOrders reads
 * the database on a worker thread and swaps the results into the adapter's list on the UI thread.
 * The broadcast receiver is registered only between onResume and onPause, and every
 * EPOS_ORDER_UPDATE triggers a fresh fetch.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Active (not completed, not cancelled) orders, of one order type or of all types for null/"0".
 * The open type is kept in MyApp.openedOrderTypeId so New Order from here starts that type. A tap
 * reopens the order on the order screen; the list reloads on resume and on EPOS_ORDER_UPDATE.
 */
public class OrdersAllFragment extends BaseFragment {

    private RecyclerView rvOrders;
    private TextView tvNoOrders;
    private RowsAdapter<Order> adapter;
    /**
     * This is the same list object the adapter holds. It is refreshed in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private String orderTypeId;

    /**
     * Passing null, an empty string or "0" shows every type.
     */
    public static OrdersAllFragment getInstance(String orderTypeId) {
        OrdersAllFragment fragment = new OrdersAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type_id", orderTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getArguments() != null) {
            orderTypeId = getArguments().getString("order_type_id");
        }
        // The static value is shared by every instance of this fragment, which is why onResume
        // sets it again for the instance that becomes visible.
        MyApp.openedOrderTypeId = orderTypeId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders_all, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        rvOrders = view.findViewById(R.id.rvOrders);
        tvNoOrders = view.findViewById(R.id.tvNoOrders);
        // Each order becomes four text lines. For example, order 12 of type "Dine In" at table 4,
        // with no customer and status "pending", gives "Order #12", "Dine In - Table 4", "pending"
        // and the formatted total.
        adapter = new RowsAdapter<>(orders, order -> new String[]{
                "Order #" + order._id,
                (order.order_type != null ? order.order_type : "") + (order.table_number != null ? " - Table " + order.table_number : ""),
                (order.customer_name != null ? order.customer_name + "  " : "") + (order.order_status != null ? order.order_status : ""),
                MyApp.currencySymbol + MyApp.df.format(order.total)}, (position, item) -> openOrder((Order) item));
        rvOrders.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        rvOrders.setAdapter(adapter);
    }

    private void openOrder(Order order) {
        // A reopened order always sends fetch_delivery_charge as false. The call flow sends true
        // only for delivery orders.
        startActivity(new Intent(getActivity(), NewOrderActivity.class)
                .putExtra("order", new Gson().toJson(order))
                .putExtra("fetch_delivery_charge", false));
    }

    private void fetchOrders() {
        new Thread(() -> {
            List<Order> active = appDatabase.orderDao().activeOrders();
            ArrayList<Order> filtered = new ArrayList<>();
            for (Order order : active) {
                // A null, empty or "0" type keeps every order. Any other value must exactly equal
                // the order's order_type_id string.
                if (Validators.isNullOrEmpty(orderTypeId) || orderTypeId.equals("0") || orderTypeId.equals(order.order_type_id)) {
                    filtered.add(order);
                }
            }
            // If the fragment was detached during the query, the result is dropped.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                // The list changes only on the UI thread, so the adapter never sees it half
                // filled.
                orders.clear();
                orders.addAll(filtered);
                adapter.notifyDataSetChanged();
                tvNoOrders.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private final BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchOrders();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MyApp.openedOrderTypeId = orderTypeId;
        // Fetching on every resume picks up changes made while the receiver was unregistered.
        fetchOrders();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume. Without it, a second resume
        // would register the same receiver twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderUpdateReceiver);
    }
}
