/*
 * Lists the orders of a chosen date range whose status is in a fixed set, optionally limited to
 * one order type and to archived or unarchived orders, and lets a text search narrow them.
 * fetchOrders is the single path that refreshes the list: it reads the search box on the calling
 * thread, queries the order table on a worker thread, then filters by order type and repaints on
 * the UI thread. It runs when the view is created, on the search button, after a new date range is
 * picked and whenever an order's overview sheet is dismissed. The orders list is shared with the
 * adapter and is changed only on the UI thread.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.utils.Constants;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Completed and cancelled EPOS orders of a date range (today first), optionally of one order type
 * and archived ones only, searchable by order number or customer. A tap opens the order overview,
 * where it can be reprinted or cancelled.
 */
public class EposOrdersHistoryFragment extends BaseFragment {
    /**
     * Status ids passed to both history queries; the order type and archive filters come from the
     * arguments instead.
     */
    private static final List<String> HISTORY_STATUSES = Arrays.asList("5", "10");
    private Chip chipBack;
    private EditText etSearch;
    private TextView tvSelectedDate;
    private MaterialButton btnSearch, btnFilter;
    private RecyclerView rvOrders;
    private RowsAdapter<Order> ordersAdapter;
    private final ArrayList<Order> orders = new ArrayList<>();
    private String orderTypeId;
    private boolean archived;
    /**
     * Both bounds start at today, so the first load shows a single day; the range picker replaces
     * them together.
     */
    private String fromDate = DateRangeFilter.today(), toDate = DateRangeFilter.today();

    /**
     * orderTypeId may be null to show every order type; archived picks which archive state the
     * query asks for.
     */
    public static EposOrdersHistoryFragment getInstance(String orderTypeId, boolean archived) {
        EposOrdersHistoryFragment fragment = new EposOrdersHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type_id", orderTypeId);
        bundle.putBoolean("archived", archived);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epos_orders_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before fetchOrders, whose query and type filter depend on them.
        try {
            if (getArguments() != null) {
                orderTypeId = getArguments().getString("order_type_id");
                archived = getArguments().getBoolean("archived");
            }
            initViews(view);
            setListeners();
            fetchOrders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        etSearch = view.findViewById(R.id.etSearch);
        tvSelectedDate = view.findViewById(R.id.tvSelectedDate);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnFilter = view.findViewById(R.id.btnFilter);
        rvOrders = view.findViewById(R.id.rvOrders);
        // Each order maps to four text cells: the server id, falling back to the local _id when
        // empty; the type with an optional table suffix; the status with the creation time
        // reformatted to a day-first 12-hour pattern; and the currency-formatted total.
        ordersAdapter = new RowsAdapter<>(orders, order -> new String[]{
                "Order #" + (Validators.isNullOrEmpty(order.id) ? order._id : order.id),
                (order.order_type != null ? order.order_type : "") + (order.table_number != null ? " - Table " + order.table_number : ""),
                order.order_status + "  "
                        + CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy hh:mm a"),
                MyApp.currencySymbol + MyApp.df.format(order.total)}, (position, item) -> {
            // The sheet is keyed by the local _id, which every stored order has even before it
            // gets a server id.
            EposCompletedOrderOverviewBottomSheet sheet = EposCompletedOrderOverviewBottomSheet.getInstance(((Order) item)._id);
            sheet.show(getChildFragmentManager(), "order_overview");
            // Reloading on dismiss makes a change made in the sheet, such as a cancellation, show
            // in the list.
            sheet.setDialogDismissListener(result -> fetchOrders());
        });
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrders.setAdapter(ordersAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnSearch.setOnClickListener(v -> fetchOrders());
        btnFilter.setOnClickListener(v -> DateRangeFilter.pick(getChildFragmentManager(), "Order history", fromDate, toDate, (from, to) -> {
            fromDate = from;
            toDate = to;
            fetchOrders();
        }));
    }

    private void fetchOrders() {
        // The search text is read here, before the worker thread starts, because views must not be
        // touched from that thread.
        String search = etSearch.getText().toString().trim();
        new Thread(() -> {
            // An empty search uses the overload without a pattern; otherwise the text is wrapped
            // in % wildcards for a contains-style match, so "12" becomes "%12%".
            List<Order> result = Validators.isNullOrEmpty(search)
                    ? appDatabase.orderDao().historyList(fromDate, toDate, HISTORY_STATUSES, archived)
                    : appDatabase.orderDao().historyList(fromDate, toDate, HISTORY_STATUSES, "%" + search + "%", archived);
            // The fragment can be detached while the query runs; then there is no activity and the
            // result is dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                orders.clear();
                for (Order order : result) {
                    // Type filtering happens in memory after the query: a null orderTypeId keeps
                    // every row, otherwise only exact id matches survive.
                    if (orderTypeId == null || orderTypeId.equals(order.order_type_id)) {
                        orders.add(order);
                    }
                }
                // A one-day range shows a single date, a longer one shows "from to to".
                tvSelectedDate.setText(fromDate.equals(toDate) ? fromDate : fromDate + " to " + toDate);
                ordersAdapter.notifyDataSetChanged();
            });
        }).start();
    }
}
