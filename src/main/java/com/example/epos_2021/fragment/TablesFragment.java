/*
 * Shows one floor's tables in a four-column grid. TablesAsync reloads them from the local database
 * on every resume and after each table action. Taps are routed by mode: assign returns the table
 * as a fragment result, an order in the arguments moves that order to a vacant table, and
 * otherwise the table opens in NewOrderActivity. The static helpers work on MyApp's database and
 * statuses rather than this fragment's state. Database work runs on worker threads, and the UI is
 * touched only through runOnUiThread or onPostExecute.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.adapters.TablesAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.TableStatus;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.services.SingleOrderUploaderService;
import com.example.epos_2021.storageutils.MyPreferences;
import com.example.epos_2021.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables of one floor. Modes: "dineIn" (tap a vacant table to start a dine-in order, tap a
 * busy one to reopen its last order; the card action cancels, serves, pays or frees), "assignTable"
 * (the tapped table is handed back as the fragment result "assignTable", key "table") and, with an
 * order, moving that order to the tapped vacant table.
 */
public class TablesFragment extends BaseFragment {
    public static final String MODE_DINE_IN = "dineIn";
    /**
     * Any other mode, such as the swipeTable set by the order factory, is routed by whether an
     * order was passed.
     */
    public static final String MODE_ASSIGN = "assignTable";

    private RecyclerView rvTables;
    private TablesAdapter tablesAdapter;
    private final ArrayList<Table> tables = new ArrayList<>();
    private String floorId, mode;
    /**
     * Null unless the order factory was used; its presence selects the move mode.
     */
    private Order order;
    /**
     * Looked up once by name in onViewCreated; moveOrder uses them.
     */
    private TableStatus vacantStatus, takingOrderStatus;

    public static TablesFragment getInstance(String floorId, String mode) {
        TablesFragment fragment = new TablesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("floor_id", floorId);
        bundle.putString("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TablesFragment getInstance(String floorId, Order order) {
        TablesFragment fragment = getInstance(floorId, "swipeTable");
        // The order is added as JSON to the same bundle, so it is restored with the fragment.
        fragment.getArguments().putString("order", new Gson().toJson(order));
        return fragment;
    }

    /** Saves the table locally and, outside manual sync, sends it to the server as the order upload does. */
    static void saveTable(Table table) {
        MyApp myApp = MyApp.getInstance();
        myApp.appDatabase.tableDao().insert(table);
        // The local insert always happens. Only sync mode "manual", in any letter case, skips the
        // post. The post's response is ignored and an error is only logged.
        if (!"manual".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode())) {
            AndroidNetworking.post(ApiEndPoints.tables + table.id).addApplicationJsonBody(table)
                    .build().getAsObject(Table.class, new ParsedRequestListener<Table>() {
                @Override
                public void onResponse(Table response) {
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                }
            });
        }
    }

    /** The tables with their status rows (colours and label), which the database keeps by id only. */
    static ArrayList<Table> withStatuses(List<Table> tables) {
        // Each table's status object is matched by id against MyApp's list. If several match, the
        // last one wins, and a table with no match keeps its previous table_status. Returns a new
        // list holding the same Table objects.
        for (Table table : tables) {
            for (TableStatus status : MyApp.getInstance().tableStatuses) {
                if (status.id.equals(table.table_status_id)) table.table_status = status;
            }
        }
        return new ArrayList<>(tables);
    }

    /** Puts the table in the given status; a vacant table forgets its last order. */
    static void setStatus(Table table, TableStatus status) {
        // All three status fields are set together, so the name, id and object agree.
        table.status = status.status;
        table.table_status_id = status.id;
        table.table_status = status;
        TableStatus vacant = MyApp.getInstance().findStatus("Vacant");
        // The check compares ids, so only the Vacant status clears the last order. For example,
        // Served keeps last_order_id and the total.
        if (vacant != null && vacant.id.equals(status.id)) {
            table.last_order_total = 0;
            table.last_order_id = null;
            table._last_order_id = 0;
            table.last_order_created_at = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tables, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                floorId = getArguments().getString("floor_id");
                mode = getArguments().getString("mode");
                // Gson returns null for an absent "order" string, so order stays null outside the
                // move mode.
                order = new Gson().fromJson(getArguments().getString("order"), Order.class);
            }
            vacantStatus = myApp.findStatus("Vacant");
            takingOrderStatus = myApp.findStatus("Taking Order");
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the order screens.
        new TablesAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initViews(View view) {
        rvTables = view.findViewById(R.id.rvTables);
        // The action callback runs tableAction on a new thread, and its done callback starts
        // another reload.
        tablesAdapter = new TablesAdapter(tables, false, (position, item) -> onTableClick((Table) item),
                (position, tag, item) -> new Thread(() -> tableAction(getActivity(), tag, (Table) item,
                        () -> new TablesAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR))).start());
        rvTables.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTables.setAdapter(tablesAdapter);
    }

    static boolean isVacant(Table table) {
        TableStatus vacant = MyApp.getInstance().findStatus("Vacant");
        // A null or empty status counts as vacant. Otherwise the name is compared, ignoring case,
        // with the Vacant status. If Vacant is not known, only an empty status is vacant.
        return Validators.isNullOrEmpty(table.status) || (vacant != null && table.status.equalsIgnoreCase(vacant.status));
    }

    private void onTableClick(Table table) {
        // The assign mode is checked before the order. In move mode a tap on a busy table is
        // ignored.
        if (MODE_ASSIGN.equals(mode)) {
            Bundle result = new Bundle();
            result.putString("table", new Gson().toJson(table));
            getParentFragmentManager().setFragmentResult(MODE_ASSIGN, result);
            dismissParentDialog();
        } else if (order != null) {
            if (isVacant(table)) {
                new Thread(() -> moveOrder(table)).start();
            }
        } else {
            new Thread(() -> openTable(getActivity(), table)).start();
        }
    }

    /** Moves the order to the vacant table: the new table takes the old one's status, the old one is freed. */
    private void moveOrder(Table table) {
        try {
            // An order with an empty table_id, or whose table is not stored, puts the new table in
            // Taking Order instead.
            Table oldTable = Validators.isNullOrEmpty(order.table_id) ? null : appDatabase.tableDao().view(order.table_id);
            if (oldTable != null) {
                // The old status is copied before the old table is reset to Vacant; in the other
                // order, Vacant would be copied. Only the name and id are copied, not the
                // table_status object.
                table.status = oldTable.status;
                table.table_status_id = oldTable.table_status_id;
                setStatus(oldTable, vacantStatus);
                saveTable(oldTable);
            } else {
                setStatus(table, takingOrderStatus);
            }
            table.last_order_id = order.id;
            table._last_order_id = order._id;
            table.last_order_total = order.total;
            table.last_order_created_at = order.created_at;
            // The new table is stored only locally; its status goes up with the order through
            // uploadOrder.
            appDatabase.tableDao().insert(table);
            order.table_id = table.id;
            order.table_number = table.number;
            appDatabase.orderDao().update(order);
            uploadOrder(getActivity(), order);
            if (getActivity() != null) {
                // The parent dialog closes only after the database work is done, and on the main
                // thread.
                getActivity().runOnUiThread(this::dismissParentDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A busy table reopens its last order; a vacant one gets a new dine-in order. Runs off the main thread. */
    static void openTable(Activity activity, Table table) {
        try {
            // A busy table with no stored last order also gets a new order.
            Order tableOrder = isVacant(table) ? null : MyApp.getInstance().appDatabase.orderDao().findLastOrderOfTable(table.id);
            if (tableOrder == null) {
                tableOrder = newDineInOrder(table);
            }
            Intent intent = new Intent(activity, NewOrderActivity.class);
            intent.putExtra("order", new Gson().toJson(tableOrder));
            // startActivity is posted to the main thread because this runs on a worker thread. The
            // order travels as JSON in the "order" extra.
            activity.runOnUiThread(() -> activity.startActivity(intent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Order newDineInOrder(Table table) {
        MyApp myApp = MyApp.getInstance();
        AppDatabase appDatabase = myApp.appDatabase;
        MyPreferences myPreferences = myApp.myPreferences;
        Order newOrder = new Order();
        // New orders start with type "1" and status "1", named Taking Order.
        newOrder.order_type_id = "1";
        newOrder.order_status_id = "1";
        newOrder.order_status = "Taking Order";
        newOrder.table_id = table.id;
        newOrder.table_number = table.number;
        newOrder.order_items = new ArrayList<>();
        newOrder.print_id = myPreferences.getRemoteDeviceEnableStatus() ? 1 : 0;
        newOrder.updater_id = myPreferences.getLoggedInUser().id;
        newOrder.device_id = myPreferences.getRegisteredDevice().id;
        newOrder.created_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
        newOrder.updated_at = newOrder.created_at;
        newOrder.delivery_date = newOrder.created_at;
        // unique_id is built from the current time in seconds, the business id and the registered
        // device id.
        newOrder.unique_id = System.currentTimeMillis() / 1000 + myPreferences.getBusinessId() + myPreferences.getRegisteredDevice().id;
        // A walk-in customer without details, as the other order starts keep one on every order.
        Customer customer = new Customer();
        customer.name = "";
        customer.mobile = "";
        // The customer is inserted first, so its generated local id can go on the order before the
        // order is inserted.
        customer._id = (int) appDatabase.customerDao().insert(customer);
        newOrder.customer = customer;
        newOrder._customer_id = customer._id;
        // The order's local id comes from its insert and is stored on the table, which is then set
        // to Taking Order and saved.
        newOrder._id = (int) appDatabase.orderDao().insert(newOrder);
        setStatus(table, myApp.findStatus("Taking Order"));
        table._last_order_id = newOrder._id;
        table.last_order_created_at = newOrder.created_at;
        saveTable(table);
        return newOrder;
    }

    /**
     * A table's action: pay opens the review of its order and uploads it when it comes back paid
     * or sent; serve, cancel and complete set the order's status (3, 10, 5) and the table's, then
     * upload the order with its table. done runs after a change. Runs off the main thread.
     */
    static void tableAction(Activity activity, String action, Table table, Runnable done) {
        try {
            MyApp myApp = MyApp.getInstance();
            Order tableOrder = myApp.appDatabase.orderDao().findLastOrderOfTable(table.id);
            // pay_order returns without running done; the grid refreshes on the next resume.
            if ("pay_order".equals(action)) {
                if (tableOrder != null) {
                    Intent intent = new Intent(activity, OrderReviewActivity.class);
                    intent.putExtra("_order_id", tableOrder._id);
                    intent.putExtra("order_total", tableOrder.total);
                    intent.putExtra("paid_amount", tableOrder.total_paid);
                    // As the order screen does, the review is opened for its result.
                    activity.runOnUiThread(() -> ((ComponentActivity) activity).getActivityResultRegistry().register("pay_order",
                            new ActivityResultContracts.StartActivityForResult(), result -> new Thread(() -> {
                                // The order is read again from the database once the review has
                                // finished.
                                Order saved = myApp.appDatabase.orderDao().view(tableOrder._id);
                                // The order counts as settled when the review returns RESULT_OK
                                // with data and either an order_action extra or payments within
                                // 0.005 of the total. For example, a total of 20.00 with 19.996
                                // paid passes, but 19.99 does not.
                                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && (result.getData().hasExtra("order_action")
                                        || myApp.appDatabase.orderPaymentDao().getTotalPaidAmount(saved._id) >= saved.total - 0.005f)) {
                                    uploadOrder(activity, saved);
                                }
                            }).start()).launch(intent));
                }
                return;
            }
            // Only these three actions change anything; any other tag returns without running
            // done. Served keeps the last order, while cancel and complete free the table through
            // setStatus.
            if ("serve_order".equals(action)) {
                setStatus(table, myApp.findStatus("Served"));
            } else if ("cancel_order".equals(action) || "complete_order".equals(action)) {
                setStatus(table, myApp.findStatus("Vacant"));
            } else {
                return;
            }
            if (tableOrder != null) {
                // serve sets "3" Order Served, cancel sets "10" Order Rejected, and complete sets
                // "5" Order Completed.
                tableOrder.order_status_id = "serve_order".equals(action) ? "3" : "cancel_order".equals(action) ? "10" : "5";
                tableOrder.order_status = "serve_order".equals(action) ? "Order Served" : "cancel_order".equals(action) ? "Order Rejected" : "Order Completed";
                tableOrder.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                myApp.appDatabase.orderDao().update(tableOrder);
                // With an order, the table is stored locally and goes up with the order. Without
                // one, saveTable posts the table itself.
                myApp.appDatabase.tableDao().insert(table);
                uploadOrder(activity, tableOrder);
            } else {
                saveTable(table);
            }
            // done runs on this worker thread, after the change is stored.
            done.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Uploads the order, and with it its table's status, as a saved order is uploaded. */
    private static void uploadOrder(Activity activity, Order order) {
        // With no activity nothing is uploaded. The service is given the local _order_id.
        if (activity != null) {
            activity.startService(new Intent(activity, SingleOrderUploaderService.class).putExtra("_order_id", order._id));
        }
    }

    private void dismissParentDialog() {
        // Does nothing unless the parent fragment is a DialogFragment.
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        }
    }

    private class TablesAsync extends AsyncTask<String, String, ArrayList<Table>> {
        @Override
        protected ArrayList<Table> doInBackground(String... strings) {
            // Runs off the main thread. Statuses are attached here because the stored rows carry
            // only the status id.
            return withStatuses(appDatabase.tableDao().list(floorId));
        }

        @Override
        protected void onPostExecute(ArrayList<Table> result) {
            // On the main thread, the shared list is replaced before the adapter is notified.
            tables.clear();
            tables.addAll(result);
            tablesAdapter.notifyDataSetChanged();
        }
    }
}
