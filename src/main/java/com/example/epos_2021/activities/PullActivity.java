/*
 * Pulls the selected business's data from the server into the local database, merges the server's
 * orders with the stored ones, then downloads each product image before finishing or opening
 * HomeActivity. The work is one chain of steps. fetchData posts the pull request, and
 * PullSaverAsync saves settings, catalogue, users, customers, floors, vouchers and reservations on
 * a pool thread. fetchOnlineOrders then loads orders and OrderSaverAsync merges them. Last,
 * findFirstProductForDownload and imageDownloadReceiver walk the products list one image at a
 * time. Each step starts the next through a Callable, and progress text reaches tvMessage as local
 * broadcasts on "message_receiver".
 */
package com.example.epos_2021.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.DatabasePull;
import com.example.epos_2021.models.Floor;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.ProductAddon;
import com.example.epos_2021.models.ProductIngredient;
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.User;
import com.example.epos_2021.models.Voucher;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.services.ImageDownloadService;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.NetworkWatcher;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class PullActivity extends BaseActivity {

    /**
     * Read once when the activity object is built. Its selected_business id drives the topic
     * subscription and the pull request, and PullSaverAsync replaces selected_business with the
     * pulled business and saves the admin back to preferences.
     */
    private Admin loggedInAdmin = myPreferences.getLoggedInAdmin();
    /**
     * Only the value "home" (any case) makes the finishing paths start HomeActivity before
     * finish(). Null or any other value just finishes, returning to whoever started this activity.
     */
    private String destination;
    private TextView tvMessage;
    /**
     * Written by PullSaverAsync on a pool thread in the order the server sent them, then read on
     * the main thread by findFirstProductForDownload and imageDownloadReceiver. An image's
     * broadcast position indexes into this list.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Captured when the activity is built, so saving the pull status later in this same run does
     * not change it. Customers are saved and pruned only when the stored status was false at
     * creation.
     */
    private boolean alreadyPulled = myPreferences.getPullStatus();

    @Override
    protected void setXML() {
        super.setXML();
        // The layout holds tvMessage, which initViews looks up and both progress paths write into.
        setContentView(R.layout.activity_pull);
    }

    @Override
    protected void manageIntents() {
        // The destination is read before the subscription, so a missing admin or business, caught
        // below, cannot lose it.
        super.manageIntents();
        try {
            if (getIntent() != null) {
                destination = getIntent().getStringExtra("destination");
            }
            // Subscribes this device to a messaging topic named from the selected business id. The
            // completion listener ignores the result, so a failed subscription does not stop the
            // pull.
            FirebaseMessaging.getInstance().subscribeToTopic("business_" + loggedInAdmin.selected_business.id)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // tvMessage must be found before any progress broadcast arrives, because
            // textMessageReceiver writes to it without a null check.
            tvMessage = findViewById(R.id.tvMessage);
            // Without a connection the pull is not attempted at all. The user is sent to
            // HomeActivity and this screen closes, whatever destination says.
            if (!InternetUtils.isNetworkConnected(this)) {
                ToastUtils.makeSnackToast(this, "No internet connection");
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                fetchData();
            }
            try {
                // Keeps watching for the rest of the activity's life. A dropped connection at any
                // stage, even mid-save, sends the user to HomeActivity and finishes this activity.
                NetworkWatcher watcher = new NetworkWatcher(this);
                watcher.observe(this, isConnected -> {
                    if (!isConnected) {
                        ToastUtils.makeSnackToast(this, "No internet connection, Please try again when internet is connected.");
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchData() {
        try {
            LogUtils.e("Fetching Pull");
            // Sends one POST with the admin flag and business id as query parameters. The whole
            // pull body is parsed into a DatabasePull before any saving begins.
            AndroidNetworking.post(ApiEndPoints.database_pull)
                    .addQueryParameter("request_for", "admin")
                    .addQueryParameter("business_id", loggedInAdmin.selected_business.id)
                    .build()
                    .getAsObject(DatabasePull.class, new ParsedRequestListener<DatabasePull>() {
                        @Override
                        public void onResponse(DatabasePull response) {
                            LogUtils.e("Pull Fetched");
                            // Builds the rest of the chain inside out. When the pull is saved,
                            // orders are fetched, and once they are merged the first product image
                            // download starts.
                            PullSaverAsync task = new PullSaverAsync(() -> {

                                fetchOnlineOrders(() -> {
                                    findFirstProductForDownload();
                                    return null;
                                });

                                return null;
                            });
                            // Runs on the shared thread pool rather than AsyncTask's default
                            // serial executor, so this save does not wait behind other queued
                            // AsyncTasks.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                        }

                        @Override
                        public void onError(ANError anError) {
                            LogUtils.e("Error in pull");
                            anError.printStackTrace();
                            // Only 400 responses are read as an ApiError message. Offline, the
                            // app goes back to Home; online, the activity finishes as it does
                            // after a completed pull.
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(PullActivity.this, apiError.getMessage());
                            }
                            if (!myApp.isConnected(PullActivity.this)) {
                                ToastUtils.makeSnackToast(PullActivity.this, "No internet connection");
                                startActivity(new Intent(PullActivity.this, HomeActivity.class));
                                finish();
                            } else {
                                if (!Validators.isNullOrEmpty(destination) && destination.equalsIgnoreCase("home")) {
                                    startActivity(new Intent(PullActivity.this, HomeActivity.class));
                                }
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query values for the orders request, sent in addition to the admin flag. The first entry
     * becomes the string "1", since "" + 1 concatenates.
     */
    private HashMap<String, String> getOrdersParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("nopaginate", "" + 1);
        parameters.put("screen", "dashboard");
        return parameters;
    }

    /**
     * Fetches the server's orders and hands them to OrderSaverAsync. nextMethod is the chain's
     * last step, and it is called on success, on a failed request and on cancellation, so image
     * downloading follows whatever happens to orders.
     */
    private void fetchOnlineOrders(Callable<Void> nextMethod) {
        try {
            // Sent from the main thread, so textMessageReceiver shows it at once if the activity
            // is resumed.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("message_receiver")
                    .putExtra("message", "Fetching Orders"));
            AndroidNetworking.get(ApiEndPoints.orders)
                    .addQueryParameter("request_for", "admin")
                    .setPriority(Priority.IMMEDIATE)
                    .addQueryParameter(getOrdersParameters())
                    .build()
                    .getAsObjectList(Order.class, new ParsedRequestListener<List<Order>>() {
                        @Override
                        public void onResponse(List<Order> response) {

                            LogUtils.e("ORDERS", "API CALL response avyo " + response.size());

                            // Reverses the parsed list in place before saving. New orders are
                            // therefore inserted, and given local ids, in the opposite of the
                            // order the server listed them.
                            Collections.reverse(response);
                            LogUtils.e("response reversed ");

                            // The saver calls nextMethod from onPostExecute or onCancelled, so the
                            // chain continues on the main thread after the merge.
                            OrderSaverAsync task = new OrderSaverAsync(() -> {
                                nextMethod.call();
                                return null;
                            });
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            try {
                                nextMethod.call();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges a list of server orders into local storage. Orders already stored and changed on the
     * server are rewritten in the first pass, and orders not stored yet are inserted in the
     * second. For each order, its customer, splits, payments, items, item addons and item
     * ingredients are upserted by server id, and each row keeps its existing local _id.
     */
    private class OrderSaverAsync extends AsyncTask<Object, Void, String> {

        /**
         * Called once from either onPostExecute or onCancelled, never from the background thread.
         */
        Callable<Void> nextMethod;

        public OrderSaverAsync(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected void onPreExecute() {
            LogUtils.e("ORDERS", "PRE EXECUTE");
            // Runs on the main thread before the merge starts. The request itself completes
            // asynchronously, so restaurant details are saved alongside or after the order merge.
            fetchRestaurantDetails();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... o) {
            try {
                LogUtils.e("ORDERS", "IN background start");
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                // Only an ArrayList payload is processed. Any other type skips the whole merge,
                // yet the task still returns "Executed" and the chain continues.
                if (o[0] instanceof ArrayList) {
                    LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                            .putExtra("message", "Saving Orders"));
                    ArrayList<Order> orders = (ArrayList<Order>) o[0];
                    // orderIds holds every server id. reorders will collect the server orders that
                    // have no stored copy yet.
                    ArrayList<String> orderIds = new ArrayList<>();
                    ArrayList<Order> reorders = new ArrayList<>();
                    for (Order order : orders) {
                        orderIds.add(order.id);
                    }
                    List<Order> orderList = new ArrayList<>();

                    // Loads in one query only the stored orders whose server ids appear in this
                    // response. Stored orders missing from the response are left untouched.
                    ArrayList<Order> offlineOrders = (ArrayList<Order>) appDatabase.orderDao()
                            .listWithOnlineIds(orderIds);

                    // First pass: server ids are compared ignoring case, and each server order
                    // with no stored match is queued for the insert pass below.
                    for (Order onlineOrder : orders) {
                        boolean matched = false;
                        for (Order offlineOrder : offlineOrders) {
                            if (onlineOrder.id.equalsIgnoreCase(offlineOrder.id)) {
                                matched = true;
                            }
                        }
                        if (!matched) {
                            reorders.add(onlineOrder);
                        }
                    }

                    // Second pass: each stored order is paired with its server copy by id,
                    // ignoring case. Stored orders without a server copy in the list keep their
                    // current rows.
                    for (Order offlineOrder : offlineOrders) {
                        Order onlineOrder = null;
                        for (Order _onlineOrder : orders) {
                            if (_onlineOrder.id.equalsIgnoreCase(offlineOrder.id)) {
                                onlineOrder = _onlineOrder;
                                break;
                            }
                        }
                        if (onlineOrder != null) {

                            // An unchanged updated_at means the stored order is current and is
                            // skipped. A stored order with a null updated_at is always rewritten,
                            // and a null server updated_at here would throw into the outer catch.
                            if (offlineOrder.updated_at != null &&
                                    offlineOrder.updated_at.toLowerCase().equalsIgnoreCase(onlineOrder.updated_at.toLowerCase())) {
                                LogUtils.e("Continuing... second");
                                continue;
                            }
                            // Finds the local customer by server customer id. If none exists, the
                            // server customer is inserted and takes the generated key. Otherwise
                            // the server copy takes the local key and overwrites the stored row,
                            // so the order always points at a saved customer.
                            Customer customer = appDatabase.customerDao()
                                    .view(onlineOrder.customer_id);
                            if (customer == null) {
                                customer = onlineOrder.customer;
                                customer._id = (int) appDatabase.customerDao().insert(onlineOrder.customer);
                            } else {
                                onlineOrder.customer._id = customer._id;
                                appDatabase.customerDao().update(onlineOrder.customer);
                                customer = onlineOrder.customer;
                            }

                            // Fills the order's local customer key and the denormalised customer
                            // name before the order row is written, so the saved row already
                            // carries them.
                            onlineOrder._customer_id = customer._id;
                            onlineOrder.customer._id = customer._id;
                            onlineOrder.customer_name = customer.name;
                            int _order_id;
                            if (offlineOrder == null) {
                                _order_id = (int) appDatabase.orderDao().insert(onlineOrder);
                                onlineOrder._id = _order_id;
                            } else {
                                onlineOrder._id = offlineOrder._id;
                                _order_id = offlineOrder._id;
                                appDatabase.orderDao().update(onlineOrder);
                            }
                            // Splits are saved before payments and items, because both look splits
                            // up by server id to fill their local _order_split_id.
                            List<String> online_ids = new ArrayList<>();
                            if (onlineOrder.order_splits != null) {
                                for (OrderSplit orderSplit : onlineOrder.order_splits) {
                                    online_ids.add(orderSplit.id);
                                    orderSplit._order_id = _order_id;
                                    OrderSplit offline_orderSplit = appDatabase.orderSplitDao().view(orderSplit.id);
                                    if (offline_orderSplit == null) {
                                        orderSplit._id = (int) appDatabase.orderSplitDao().insert(orderSplit);
                                    } else {
                                        orderSplit._id = offline_orderSplit._id;
                                        appDatabase.orderSplitDao().update(orderSplit);
                                    }
                                }
                            }
                            // Runs even when the order has no splits. In that case it receives an
                            // empty id list with the order's local key.
                            appDatabase.orderSplitDao().deleteOtherIdsButNotThis(_order_id, online_ids);

                            //order_payments
                            online_ids = new ArrayList<>();
                            // Payments are looked up by server id only to reuse their local _id.
                            // The row is then written with the insert call whether it was found or
                            // not.
                            if (onlineOrder.order_payments != null) {
                                for (OrderPayment onlineOrderPayment : onlineOrder.order_payments) {
                                    online_ids.add(onlineOrderPayment.id);
                                    onlineOrderPayment._order_id = _order_id;
                                    OrderPayment offlineOrder_payment = appDatabase.orderPaymentDao().view(onlineOrderPayment.id);
                                    if (offlineOrder_payment == null) {
                                        onlineOrderPayment._id = (int) appDatabase.orderPaymentDao().insert(onlineOrderPayment);
                                    } else {
                                        onlineOrderPayment._id = offlineOrder_payment._id;
                                    }
                                    // A payment tied to a split gets that split's local key. If
                                    // the split is not stored, _order_split_id keeps whatever
                                    // value the parsed payment already had.
                                    if (!Validators.isNullOrEmpty(onlineOrderPayment.order_split_id)) {
                                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(onlineOrderPayment.order_split_id);
                                        if (orderSplit != null) {
                                            onlineOrderPayment._order_split_id = orderSplit._id;
                                        }
                                    }
                                    appDatabase.orderPaymentDao().insert(onlineOrderPayment);
                                }
                            }
                            appDatabase.orderPaymentDao().deleteOtherIdsButNotThis(_order_id, online_ids);

                            if (onlineOrder.order_items != null) {
                                // Clears the order's stored items only when the server sent an
                                // item list. A null list leaves the existing items as they are.
                                appDatabase.orderItemDao().deleteAll(_order_id);
                                for (OrderItem onlineItem : onlineOrder.order_items) {
                                    onlineItem._order_id = _order_id;
                                    // A tax-included line is priced at its gross price, as a tap prices it.
                                    if (onlineItem.tax_included)
                                        onlineItem.sub_total = onlineItem.quantity * onlineItem.original_price;
                                    OrderItem offlineItem = myApp.appDatabase.orderItemDao().view(onlineItem.id);
                                    if (!Validators.isNullOrEmpty(onlineItem.order_split_id)) {
                                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(onlineItem.order_split_id);
                                        if (orderSplit != null) {
                                            onlineItem._order_split_id = orderSplit._id;
                                        }
                                    }
                                    // If the insert throws, the exception is swallowed and
                                    // _item_id stays 0, so that item's addons, ingredients and
                                    // totals are written against key 0.
                                    int _item_id = 0;
                                    if (offlineItem == null) {
                                        try {
                                            _item_id = (int) appDatabase.orderItemDao().insert(onlineItem);
                                            try {
                                                onlineItem._id = _item_id;
                                            } catch (Exception e) {
                                            }

                                        } catch (Exception e) {

                                        }
                                    } else {
                                        _item_id = offlineItem._id;
                                        onlineItem._id = _item_id;
                                        appDatabase.orderItemDao().update(onlineItem);
                                    }


                                    // Addon totals are per unit of the item. For example, addons
                                    // of 2 × 1.5 and 1 × 1.0 give totals 3.0 and 1.0, so
                                    // addons_total_price is 4.0.
                                    float addons_total_price = 0;
                                    List<String> online_addon_ids = new ArrayList<>();
                                    if (onlineItem.order_item_addons != null) {
                                        for (OrderItemAddon addon : onlineItem.order_item_addons) {
                                            online_addon_ids.add(addon.id);
                                            addon._order_item_id = _item_id;
                                            addon.total = addon.quantity * addon.price;
                                            addons_total_price += addon.total;
                                            OrderItemAddon offlineAddon = appDatabase.orderItemAddonDao().view(addon.id);
                                            if (offlineAddon == null) {
                                                addon._id = (int) appDatabase.orderItemAddonDao().insert(addon);
                                            } else {
                                                addon._id = offlineAddon._id;
                                                appDatabase.orderItemAddonDao().update(addon);
                                            }
                                        }
                                    }
                                    // Receives the item's local key and the addon server ids just
                                    // saved. The list is empty when the item had no addons.
                                    appDatabase.orderItemAddonDao().deleteOtherIdsButNotThis(_item_id, online_addon_ids);


                                    float ingredient_total_price = 0;

                                    if (onlineItem.order_item_ingredients != null) {
                                        // Unlike addons, ingredients are cleared for the item
                                        // first, and only when the server sent an ingredient list.
                                        // Ingredient totals build up the same way as addon totals.
                                        appDatabase.orderItemIngredientDao().deleteAll(_item_id);
                                        for (OrderItemIngredient itemIngredient : onlineItem.order_item_ingredients) {
                                            itemIngredient._order_item_id = _item_id;
                                            itemIngredient.total = itemIngredient.quantity * itemIngredient.price;
                                            ingredient_total_price += itemIngredient.total;
                                            OrderItemIngredient offlineIngredient = appDatabase
                                                    .orderItemIngredientDao().view(itemIngredient.id);
                                            if (offlineIngredient == null) {
                                                itemIngredient._id = (int) appDatabase.orderItemIngredientDao()
                                                        .insert(itemIngredient);
                                            } else {
                                                itemIngredient._id = offlineIngredient._id;
                                                appDatabase.orderItemIngredientDao().update(itemIngredient);
                                            }
                                        }
                                    }

                                    // Per-unit sums are scaled by item quantity. With
                                    // addons_total_price 4.0 and quantity 3, the stored addon
                                    // total is 12.0, and ingredients are scaled the same way.
                                    float item_ingredienttotal = ingredient_total_price * onlineItem.quantity;
                                    float item_addon_total = addons_total_price * onlineItem.quantity;
                                    myApp.appDatabase.orderItemDao().updateOrderItemTotal(_item_id, item_addon_total, item_ingredienttotal);
                                }
                            }

                        }
                    }
                    // Second pass: orders with no stored copy. Each is checked again by id, then
                    // goes through the same customer, split, payment and item steps as above, so
                    // most rows here are inserts.
                    LogUtils.e("ORDERS", "Saving order start size:" + reorders.size());
                    int counter = 1;
                    for (Order iterable_element : reorders) {
                        // The counter starts at 1, so the first message reads "Saving Orders 1 of
                        // N" with N the number of new orders.
                        LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                                .putExtra("message", "Saving Orders " + counter + " of " + reorders.size()));
                        Order onlineOrder = iterable_element;
                        // Checked before each order, so cancelling stops after the current order
                        // is fully saved, not midway through one.
                        if (isCancelled()) {
                            break;
                        }
                        List<String> online_ids;
                        Order offlineOrder = appDatabase.orderDao().view(onlineOrder.id);
                        // An order that is stored and has the same updated_at is skipped. A null
                        // offlineOrder short-circuits the check, and the order is inserted below.
                        if (offlineOrder != null && offlineOrder.updated_at
                                .toLowerCase().equalsIgnoreCase(onlineOrder.updated_at.toLowerCase())) {
                            LogUtils.e("Continuing...");
                            continue;
                        }
                        Customer customer = appDatabase.customerDao()
                                .view(onlineOrder.customer_id);
                        if (customer == null) {
                            customer = onlineOrder.customer;
                            customer._id = (int) appDatabase.customerDao().insert(onlineOrder.customer);
                        } else {
                            onlineOrder.customer._id = customer._id;
                            appDatabase.customerDao().update(onlineOrder.customer);
                            customer = onlineOrder.customer;
                        }

                        onlineOrder._customer_id = customer._id;
                        onlineOrder.customer._id = customer._id;
                        onlineOrder.customer_name = customer.name;
                        int _order_id;
                        if (offlineOrder == null) {
                            _order_id = (int) appDatabase.orderDao().insert(onlineOrder);
                            onlineOrder._id = _order_id;
                        } else {
                            onlineOrder._id = offlineOrder._id;
                            _order_id = offlineOrder._id;
                            appDatabase.orderDao().update(onlineOrder);
                        }
                        online_ids = new ArrayList<>();
                        if (onlineOrder.order_splits != null) {
                            for (OrderSplit orderSplit : onlineOrder.order_splits) {
                                online_ids.add(orderSplit.id);
                                orderSplit._order_id = _order_id;
                                OrderSplit offline_orderSplit = appDatabase.orderSplitDao().view(orderSplit.id);
                                if (offline_orderSplit == null) {
                                    orderSplit._id = (int) appDatabase.orderSplitDao().insert(orderSplit);
                                } else {
                                    orderSplit._id = offline_orderSplit._id;
                                    appDatabase.orderSplitDao().update(orderSplit);
                                }
                            }
                        }
                        appDatabase.orderSplitDao().deleteOtherIdsButNotThis(_order_id, online_ids);

                        //order_payments
                        online_ids = new ArrayList<>();
                        if (onlineOrder.order_payments != null) {
                            for (OrderPayment onlineOrderPayment : onlineOrder.order_payments) {
                                online_ids.add(onlineOrderPayment.id);
                                onlineOrderPayment._order_id = _order_id;
                                OrderPayment offlineOrder_payment = appDatabase.orderPaymentDao().view(onlineOrderPayment.id);
                                if (offlineOrder_payment == null) {
                                    onlineOrderPayment._id = (int) appDatabase.orderPaymentDao().insert(onlineOrderPayment);
                                } else {
                                    onlineOrderPayment._id = offlineOrder_payment._id;
                                }
                                if (!Validators.isNullOrEmpty(onlineOrderPayment.order_split_id)) {
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(onlineOrderPayment.order_split_id);
                                    if (orderSplit != null) {
                                        onlineOrderPayment._order_split_id = orderSplit._id;
                                    }
                                }
                                appDatabase.orderPaymentDao().insert(onlineOrderPayment);
                            }
                        }
                        appDatabase.orderPaymentDao().deleteOtherIdsButNotThis(_order_id, online_ids);

                        if (onlineOrder.order_items != null) {
                            appDatabase.orderItemDao().deleteAll(_order_id);
                            for (OrderItem onlineItem : onlineOrder.order_items) {
                                onlineItem._order_id = _order_id;
                                // A tax-included line is priced at its gross price, as a tap prices it.
                                if (onlineItem.tax_included)
                                    onlineItem.sub_total = onlineItem.quantity * onlineItem.original_price;
                                OrderItem offlineItem = myApp.appDatabase.orderItemDao().view(onlineItem.id);
                                if (!Validators.isNullOrEmpty(onlineItem.order_split_id)) {
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(onlineItem.order_split_id);
                                    if (orderSplit != null) {
                                        onlineItem._order_split_id = orderSplit._id;
                                    }
                                }
                                int _item_id = 0;
                                if (offlineItem == null) {
                                    try {
                                        _item_id = (int) appDatabase.orderItemDao().insert(onlineItem);
                                        try {
                                            onlineItem._id = _item_id;
                                        } catch (Exception e) {
                                        }

                                    } catch (Exception e) {

                                    }
                                } else {
                                    _item_id = offlineItem._id;
                                    onlineItem._id = _item_id;
                                    appDatabase.orderItemDao().update(onlineItem);
                                }

                                float addons_total_price = 0;
                                List<String> online_addon_ids = new ArrayList<>();
                                if (onlineItem.order_item_addons != null) {
                                    for (OrderItemAddon addon : onlineItem.order_item_addons) {
                                        online_addon_ids.add(addon.id);
                                        addon._order_item_id = _item_id;
                                        addon.total = addon.quantity * addon.price;
                                        addons_total_price += addon.total;
                                        OrderItemAddon offlineAddon = appDatabase.orderItemAddonDao().view(addon.id);
                                        if (offlineAddon == null) {
                                            addon._id = (int) appDatabase.orderItemAddonDao().insert(addon);
                                        } else {
                                            addon._id = offlineAddon._id;
                                            appDatabase.orderItemAddonDao().update(addon);
                                        }
                                    }
                                }
                                appDatabase.orderItemAddonDao().deleteOtherIdsButNotThis(_item_id, online_addon_ids);


                                float ingredient_total_price = 0;

                                if (onlineItem.order_item_ingredients != null) {
                                    appDatabase.orderItemIngredientDao().deleteAll(_item_id);
                                    for (OrderItemIngredient itemIngredient : onlineItem.order_item_ingredients) {
                                        itemIngredient._order_item_id = _item_id;
                                        itemIngredient.total = itemIngredient.quantity * itemIngredient.price;
                                        ingredient_total_price += itemIngredient.total;
                                        OrderItemIngredient offlineIngredient = appDatabase
                                                .orderItemIngredientDao().view(itemIngredient.id);
                                        if (offlineIngredient == null) {
                                            itemIngredient._id = (int) appDatabase.orderItemIngredientDao()
                                                    .insert(itemIngredient);
                                        } else {
                                            itemIngredient._id = offlineIngredient._id;
                                            appDatabase.orderItemIngredientDao().update(itemIngredient);
                                        }
                                    }
                                }

                                float item_ingredienttotal = ingredient_total_price * onlineItem.quantity;
                                float item_addon_total = addons_total_price * onlineItem.quantity;
                                myApp.appDatabase.orderItemDao().updateOrderItemTotal(_item_id, item_addon_total, item_ingredienttotal);
                            }
                        }

                        // Only advances after an order is saved. Skipped orders leave the counter
                        // as it was, so the next message repeats the same number.
                        counter++;
                    }
                    // Returning after cancellation leads AsyncTask to call onCancelled instead of
                    // onPostExecute. That path also calls nextMethod.
                    if (isCancelled()) {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e("ORDERS", "IN background finish");
            // Also returned after an exception was caught above, so a failed merge still reaches
            // onPostExecute and the image step.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The image step may finish the activity at once when there are no products. The
                // refresh flag is still set afterwards because finish() does not stop this method.
                nextMethod.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set only on the onPostExecute path, not when the task is cancelled.
            myApp.shallWeRefreshOrders = true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                nextMethod.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the restaurant record and saves the raw JSON to preferences. It does nothing when no
     * restaurant id is known, and a failed request leaves the saved restaurant unchanged.
     */
    private void fetchRestaurantDetails() {
        try {
            if (Validators.isNullOrEmpty(myApp.getRestaurantId())) {
                return;
            }
            // The guard calls getRestaurantId(), while the URL reads the restaurant_id field
            // directly. PullSaverAsync sets that field to null when new site settings arrive.
            AndroidNetworking.get(ApiEndPoints.restaurant_details + myApp.restaurant_id)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            myPreferences.saveRestaurant(response);
                        }

                        @Override
                        public void onError(ANError anError) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one DatabasePull into local storage. Categories, discounts, product addons, product
     * ingredients, users, floors, tables and vouchers are cleared first and replaced. Settings,
     * addons, products and the lookup lists are inserted without clearing. It returns "Executed"
     * on success, or null if any step throws, and the rest of the pull is then skipped.
     */
    private class PullSaverAsync extends AsyncTask<DatabasePull, Void, String> {

        /**
         * May be null; onPostExecute checks before calling it. In this file it starts
         * fetchOnlineOrders.
         */
        Callable<Void> nextThing;

        public PullSaverAsync(Callable<Void> nextThing) {
            this.nextThing = nextThing;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(DatabasePull... args) {
            try {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                DatabasePull pull = args[0];
                LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                        .putExtra("message", "Fetching Settings"));

                // Site settings also refresh the in-memory copy in myApp and clear the cached
                // restaurant id, so later lookups work from the new settings.
                if (pull.site_settings != null && pull.site_settings.size() > 0) {
                    appDatabase.siteSettingDao().insertMultiple(pull.site_settings);
                    myApp.siteSettings.clear();
                    myApp.siteSettings.addAll(pull.site_settings);
                    myApp.restaurant_id = null;
                }

                LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                        .putExtra("message", "Saving Products"));

                if (pull.addons != null && pull.addons.size() > 0) {
                    appDatabase.addonDao().insertMultiple(pull.addons);
                }
                if (pull.products != null && pull.products.size() > 0) {
                    appDatabase.productDao().insertMultiple(pull.products);
                }

                for (int i = 0; i < pull.products.size(); i++) {
                    if (pull.products.get(i).id.equalsIgnoreCase("2")) {
                        Log.e("Product ", " " + pull.products.get(i).tax_included + " " + pull.products.get(i).taxable);
                    }
                }

                ArrayList<ProductAddon> productAddons = new ArrayList<>();
                ArrayList<ProductIngredient> productIngredients = new ArrayList<>();

                // Cleared first so a repeated save in the same activity does not list products
                // twice for image downloading.
                products.clear();

                // Flattens every product's addon and ingredient links into two lists so each table
                // can be replaced with one bulk insert.
                for (Product p : pull.products) {
                    products.add(p);
                    productAddons.addAll(p.product_addons);
                    productIngredients.addAll(p.product_ingredients);
                }

                // Both link tables are emptied even when the pull has no links, so products that
                // lost all their addons or ingredients keep none locally.
                appDatabase.productAddonDao().deleteAll();
                if (productAddons.size() > 0) {
                    appDatabase.productAddonDao().insertMultiple(productAddons);
                }

                appDatabase.productIngredientDao().deleteAll();
                if (productIngredients.size() > 0) {
                    appDatabase.productIngredientDao().insertMultiple(productIngredients);
                }

                LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                        .putExtra("message", "Saving Users"));

                // Users are replaced as a whole set. If the pull has no users, the table is left
                // empty.
                appDatabase.userDao().deleteAllUser();

                User loggedInUser = myPreferences.getLoggedInUser();

                if (pull.users != null && pull.users.size() > 0) {
                    for (User user : pull.users) {
                        if (loggedInUser != null) {
                            // The pulled record of the signed-in user refreshes the permissions
                            // held in memory and in preferences. If that user is not in the pull,
                            // the old permissions stay.
                            if (user.id.equalsIgnoreCase(loggedInUser.id)) {
                                MyApp.userPermission = user.permissions;
                                MyApp.getInstance().myPreferences.saveEposUserPermission(new Gson().toJson(user.permissions));
                            }
                        }
                        // Permissions are also stored as a JSON string on every user row, which
                        // lets the database keep them as a single column.
                        user.string_permission = new Gson().toJson(user.permissions);
                    }


                    appDatabase.userDao().insertMultiple(pull.users);
                }

                appDatabase.categoryDao().deleteAll();
                if (pull.categories != null && pull.categories.size() > 0) {
                    appDatabase.categoryDao().insertMultiple(pull.categories);
                }

                if (pull.prep_locations != null && pull.prep_locations.size() > 0) {
                    appDatabase.prepLocationDao().insertMultiple(pull.prep_locations);
                }

                appDatabase.discountDao().deleteAll();
                if (pull.discounts != null && pull.discounts.size() > 0) {
                    appDatabase.discountDao().insertMultiple(pull.discounts);
                }

                // Customers are synced only on the pull that starts from a false pull status.
                // Later pulls leave customers as they are, except those written through orders,
                // vouchers and reservations.
                if (!alreadyPulled) {
                    LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                            .putExtra("message", "Saving Customers"));
                    // Snapshot of stored customer server ids, taken before any inserts, so it
                    // later decides which local customers the server no longer lists.
                    ArrayList<String> customerIds = (ArrayList<String>) appDatabase.customerDao()
                            .customerIds();
                    ArrayList<String> onlineCustomerIds = new ArrayList<>();
                    if (pull.customers != null && pull.customers.size() > 0) {
                        int counter = 0;
                        for (Customer customer : pull.customers) {
                            onlineCustomerIds.add(customer.id);
                            // A customer already stored takes its local _id, so the insert writes
                            // to the existing key rather than adding a second row with the same
                            // server id.
                            Customer dbCustomer = appDatabase.customerDao().view(customer.id);
                            if (dbCustomer != null) {
                                customer._id = dbCustomer._id;
                            }
                            appDatabase.customerDao().insert(customer);
                            counter++;
                            LocalBroadcastManager.getInstance(PullActivity.this)
                                    .sendBroadcast(new Intent("message_receiver")
                                            .putExtra("message", String.format("Saving %d customers of %d customers", counter, pull.customers.size())));

                        }
                    }
                    // Keeps only stored ids the server did not send. For example, stored A, B, C
                    // and pulled B, C, D leave A to be deleted.
                    ArrayList<String> customerIds2 = new ArrayList<>();
                    for (String customerId : customerIds) {
                        if (!onlineCustomerIds.contains(customerId)) {
                            customerIds2.add(customerId);
                        }
                    }

                    LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                            .putExtra("message", "Setting up"));
                    for (String customerId : customerIds2) {
                        appDatabase.customerDao().delete(customerId);
                    }
                } else {
                    LogUtils.e("Skiping Saving customers");
                }

                LocalBroadcastManager.getInstance(PullActivity.this).sendBroadcast(new Intent("message_receiver")
                        .putExtra("message", "Finishing up"));

                // Both tables are emptied even when the pull has no floors, so removed floors and
                // tables disappear locally.
                appDatabase.tableDao().deleteAll();
                appDatabase.floorDao().deleteAll();

                if (pull.floors != null && pull.floors.size() > 0) {
                    appDatabase.floorDao().insertMultiple(pull.floors);
                }

                ArrayList<Table> tables = new ArrayList<>();
                // Tables come nested inside their floors and are saved with one bulk insert. A
                // null floors list throws here, and the pull returns null.
                for (Floor floor : pull.floors) {
                    if (floor.tables != null && floor.tables.size() > 0) {
                        tables.addAll(floor.tables);
                    }
                }
                if (tables.size() > 0) {
                    appDatabase.tableDao().insertMultiple(tables);
                }

                // Table and order statuses also replace the lists held in myApp, so screens that
                // read those lists see the pulled values without a database read.
                if (pull.table_statuses != null && pull.table_statuses.size() > 0) {
                    appDatabase.tableStatusDao().insertMultiple(pull.table_statuses);
                    myApp.tableStatuses.clear();
                    myApp.tableStatuses.addAll(pull.table_statuses);
                }

                if (pull.order_statuses != null && pull.order_statuses.size() > 0) {
                    appDatabase.orderStatuesDao().insertMultiple(pull.order_statuses);
                    myApp.orderStatuses.clear();
                    myApp.orderStatuses.addAll(pull.order_statuses);
                }

                if (pull.prep_locations != null && pull.prep_locations.size() > 0) {
                    appDatabase.orderStatuesDao().insertMultiple(pull.order_statuses);
                    myApp.orderStatuses.clear();
                    myApp.orderStatuses.addAll(pull.order_statuses);
                }

                // Deposit types are kept in preferences rather than the database.
                if (pull.deposit_types != null && pull.deposit_types.size() > 0) {
                    myPreferences.saveDepositTypes(pull.deposit_types);
                }

                if (pull.payment_methods != null && pull.payment_methods.size() > 0) {
                    appDatabase.paymentMethodDao().insertMultiple(pull.payment_methods);
                }

                if (pull.print_blocks != null && pull.print_blocks.size() > 0) {
                    appDatabase.printBlockDao().insertMultiple(pull.print_blocks);
                }

                // Replaces the stored admin's selected business with the pulled one, so later
                // business id reads use the refreshed record.
                if (pull.business != null) {
                    loggedInAdmin.selected_business = pull.business;
                    myPreferences.saveLoggedInAdmin(loggedInAdmin);
                }

                // Vouchers are cleared first. Each one's customer is then found or inserted, so
                // every voucher row gets a local customer key.
                appDatabase.voucherDao().deleteAll();
                ArrayList<String> voucherIds = new ArrayList<>();
                if (pull.vouchers != null && pull.vouchers.size() > 0) {
                    for (Voucher voucher : pull.vouchers) {
                        voucherIds.add(voucher.id);
                        Voucher dbVoucher = appDatabase.voucherDao().view(voucher.id);
                        // A voucher without a customer throws here, which ends the save with null.
                        Customer customer = appDatabase.customerDao().view(voucher.customer.id);
                        if (customer == null) {
                            voucher._customer_id = (int) appDatabase.customerDao().insert(voucher.customer);
                            voucher.customer._id = voucher._customer_id;
                        } else {
                            voucher.customer._id = customer._id;
                            appDatabase.customerDao().insert(voucher.customer);
                            voucher._customer_id = customer._id;
                            voucher.customer._id = customer._id;
                        }
                        if (dbVoucher != null) {
                            voucher._id = dbVoucher._id;
                        }
                        appDatabase.voucherDao().insert(voucher);
                    }
                }

                // Reservations are replaced only when the pull contains the list. A missing list
                // keeps the stored reservations. Each reservation's customer is linked the same
                // way as a voucher's.
                if (pull.reservations != null) {
                    appDatabase.reservationDao().deleteAll();
                    for (Reservation reservation : pull.reservations) {
                        Reservation offlineReservation = appDatabase.reservationDao().view(reservation.id);
                        Customer customer = appDatabase.customerDao().view(reservation.customer.id);
                        if (customer != null) {
                            reservation.customer._id = customer._id;
                            reservation._customer_id = customer._id;
                            appDatabase.customerDao().insert(reservation.customer);
                        } else {
                            reservation._customer_id = (int) appDatabase.customerDao().insert(reservation.customer);
                            reservation.customer._id = reservation._customer_id;
                        }
                        if (offlineReservation != null) {
                            reservation._id = offlineReservation._id;
                        }
                        appDatabase.reservationDao().insert(reservation);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Null tells onPostExecute not to mark the pull as done. The remaining entities
                // after the failing one are not saved.
                return null;
            }
            return "Executed";
        }

        <T> List<List<T>> chopped(List<T> list, final int L) {
            // Splits a list into consecutive chunks of at most L items, each copied into its own
            // ArrayList. For example, 5 items with L = 2 give [0,1], [2,3], [4]. L must be
            // positive, because with 0 the index never advances.
            List<List<T>> parts = new ArrayList<List<T>>();
            final int N = list.size();
            for (int i = 0; i < N; i += L) {
                parts.add(new ArrayList<T>(
                        list.subList(i, Math.min(N, i + L)))
                );
            }
            return parts;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Runs on the main thread after the save, whatever the result, so myApp reloads
                // from whatever was written.
                myApp.setupData();
                // The pull is marked done only when every part was saved; after an error the next
                // start pulls again.
                if ("Executed".equals(s)) {
                    setResult(RESULT_OK);
                    myPreferences.savePullStatus(true);
                }
                // Called even when the save failed, so orders and images are still fetched after
                // an error.
                if (nextThing != null) {
                    try {
                        nextThing.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the image chain at position 0. Each later image is started by imageDownloadReceiver
     * when the broadcast for the previous position arrives.
     */
    private void findFirstProductForDownload() {

        try {
            // When products is empty, no download starts and no image broadcast arrives, so the
            // activity finishes here as the image receiver would.
            if (products.isEmpty()) {
                if (!Validators.isNullOrEmpty(destination) && destination.equalsIgnoreCase("home")) {
                    startActivity(new Intent(PullActivity.this, HomeActivity.class));
                }
                finish();
                return;
            }
            // The service gets the product id along with the URL and position. The position comes
            // back in the broadcast and tells the receiver which product is next.
            Product product = products.get(0);
            Intent i = new Intent(PullActivity.this, ImageDownloadService.class)
                    .putExtra("image_url", product.image_url)
                    .putExtra("position", 0)
                    .putExtra("product_id", product.id);
            startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the latest progress text from any step. It is registered only while the activity is
     * resumed, so messages sent while paused are lost.
     */
    BroadcastReceiver textMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            tvMessage.setText(message);
        }
    };
    /**
     * Moves the image download one step along each time a broadcast arrives. A broadcast for the
     * last position ends the activity, and any other starts the download at the next position.
     */
    BroadcastReceiver imageDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without a position reads as -1. With products present this starts
                // product 0 again, and with an empty list -1 equals size - 1, so the activity
                // finishes.
                int position = intent.getIntExtra("position", -1);
                if (position == products.size() - 1) {
                    // Only an ordered broadcast reports RESULT_OK here. For a normal broadcast the
                    // result set after the pull save is what the caller gets.
                    if (isOrderedBroadcast()) {
                        PullActivity.this.setResult(RESULT_OK);
                    }
                    if (!Validators.isNullOrEmpty(destination) && destination.equalsIgnoreCase("home")) {
                        startActivity(new Intent(PullActivity.this, HomeActivity.class));
                    }
                    finish();
                } else {
                    // Shows the next image's number counting from one. With 3 products, position 0
                    // shows "Downloading images 2 of 3" and starts product 1, and position 2
                    // finishes.
                    tvMessage.setText(String.format("Downloading images %d of %d", (position + 1) + 1, products.size()));
                    Product product = products.get(position + 1);
                    Intent i = new Intent(PullActivity.this, ImageDownloadService.class)
                            .putExtra("image_url", product.image_url)
                            .putExtra("position", (position + 1))
                            .putExtra("product_id", product.id);
                    startService(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (imageDownloadReceiver != null) {
                // Listens only for the image action and is not exported, so broadcasts from other
                // apps do not reach it.
                ContextCompat.registerReceiver(this, imageDownloadReceiver,
                        new IntentFilter("image_download_download"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            if (textMessageReceiver != null) {
                // Registered through LocalBroadcastManager to match the sends, which all go
                // through the same in-process manager.
                LocalBroadcastManager.getInstance(this).registerReceiver(textMessageReceiver,
                        new IntentFilter("message_receiver"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        ToastUtils.makeLongToast(this, "Please wait while pulling data");
    }

    @Override
    protected void onPause() {
        // Unregisters both receivers each time the activity pauses. onResume registers them again,
        // so each registration is paired with exactly one unregister.
        super.onPause();
        try {
            if (imageDownloadReceiver != null) {
                unregisterReceiver(imageDownloadReceiver);
            }
            if (textMessageReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(textMessageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
