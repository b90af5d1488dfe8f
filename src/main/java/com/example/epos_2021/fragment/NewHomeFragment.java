package com.example.epos_2021.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.TablesAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.online.fragments.OnlineOrdersFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The "theme2" home screen: the table grid next to the online orders. A table with a running
 * order reopens that order; a free table or a table action goes to the tables screen, which
 * starts and moves dine-in orders.
 */
public class NewHomeFragment extends BaseFragment {

    private RecyclerView rvTables;
    private TablesAdapter tablesAdapter;
    private ArrayList<Table> tables = new ArrayList<>();

    public static NewHomeFragment getInstance() {
        return new NewHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            if (!Validators.isNullOrEmpty(myApp.restaurant_id)) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.flOnlineOrders, OnlineOrdersFragment.getInstance(true))
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        rvTables = view.findViewById(R.id.rvTables);
        tablesAdapter = new TablesAdapter(tables, true,
                (position, item) -> openTable((Table) item),
                (position, tag, item) -> openTablesScreen());
        rvTables.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        rvTables.setAdapter(tablesAdapter);
    }

    private void openTable(Table table) {
        new Thread(() -> {
            Order order = table._last_order_id > 0 ? appDatabase.orderDao().view(table._last_order_id) : null;
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                // Finished or cancelled orders do not hold the table.
                if (order != null && !"5".equals(order.order_status_id) && !"10".equals(order.order_status_id)) {
                    startActivity(new Intent(getActivity(), NewOrderActivity.class)
                            .putExtra("order", new Gson().toJson(order))
                            .putExtra("fetch_delivery_charge", false));
                } else {
                    openTablesScreen();
                }
            });
        }).start();
    }

    private void openTablesScreen() {
        getParentFragmentManager().beginTransaction()
                .replace(getId(), DineInFragment.getInstance())
                .addToBackStack("can_go_back")
                .commit();
    }

    private void fetchTables() {
        new Thread(() -> {
            List<Table> list = appDatabase.tableDao().list();
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                tables.clear();
                tables.addAll(list);
                tablesAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchTables();
    }
}
