/*
 * Uploads one locally stored order to the server and writes the server's copy back into the local
 * database, for the order key given in the intent. onHandleIntent reads two settings and starts
 * FetchOrderOfflineAsyncTask, which rebuilds the order, applies order and table status rules and,
 * when syncing, posts it. Each step passes on through a Callable run by an AsyncTask or a network
 * listener: createUpdateOrderOnline, then id retagging, optional bulk split and payment posts,
 * DeleteOldAndSaveNewAsync, and finally uploadTableStatusOnline, which ends with a broadcast. The
 * steps share order, onlineOrderObject, table and _order_id, so each must follow the step that
 * sets what it reads.
 */
package com.example.epos_2021.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.TableStatus;
import com.example.epos_2021.models.Voucher;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/*
This service will upload a order to server
 */

public class SingleOrderUploaderService extends IntentService {
    /**
     * Local primary key of the order being uploaded, read from the "_order_id" extra (0 if
     * missing); DeleteOldAndSaveNewAsync overwrites it with the row id returned when the server
     * copy is inserted, and each broadcast sends whatever value it holds at that moment.
     */
    int _order_id = 0;
    private MyApp myApp;
    private Order onlineOrderObject;
    private Order order;
    private AppDatabase appDatabase;
    /**
     * Parsed from the "tax" setting; a value that Float.parseFloat rejects throws, and
     * onHandleIntent's catch then skips starting the load task, so nothing is uploaded or
     * broadcast.
     */
    float vatValue = 0f;
    /**
     * Set from the "forcefully" extra: when true the upload ignores the order sync mode,
     * publishResult broadcasts nothing, and publishToOpenScreenResult sends position instead of
     * new_order.
     */
    private boolean forceFully;
    /**
     * List position supplied by the caller, -1 when absent, echoed back in the broadcasts.
     */
    private int position = -1;
    SiteSetting vatSetting;
    /**
     * Table of the order, reset to null on each load and filled only for order type id "1";
     * uploadTableStatusOnline skips the table post while it is null.
     */
    Table table = null;
    /**
     * Table status as loaded, captured before the status rules overwrite table.status.
     */
    String oldStatus = null;
    String TAG = "::SERVICE::";
    /**
     * FetchVoucherAsync reloads this by its own _id, so a voucher holding its local key must be
     * assigned before fetchAndUploadVoucher runs.
     */
    Voucher voucher;
    /**
     * True when the "order_complete_mode" setting reads auto, 1 or yes in any case; a fully paid
     * order then becomes status 5 instead of 4.
     */
    boolean orderCompleteAuto = false;


    /**
     * No-argument constructor the platform needs to create the IntentService; the name only labels
     * its worker thread.
     */
    public SingleOrderUploaderService() {
        super("Upload Service");
    }

    /**
     * The Context argument is ignored; this behaves exactly like the no-argument constructor.
     */
    public SingleOrderUploaderService(Context context) {
        super("Upload Service");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            myApp = MyApp.getInstance();
            appDatabase = myApp.appDatabase;
            // Cleared at the start; each broadcast that is actually sent sets it back to true, so
            // it shows whether this run has published anything yet.
            myApp.shallWeRefreshOrders = false;

            // With a null intent the extras are not read and the fields keep their current values,
            // which on a fresh instance are order key 0, position -1 and not forceful.
            if (intent != null) {
                _order_id = intent.getIntExtra("_order_id", 0);
                position = intent.getIntExtra("position", -1);
                forceFully = intent.getBooleanExtra("forcefully", false);
            }

            SiteSetting orderCompleteModeSetting = myApp.findSetting("order_complete_mode");
            if (orderCompleteModeSetting != null && !Validators.isNullOrEmpty(orderCompleteModeSetting.value)) {
                // Example: a value of "Yes" lower-cases to "yes" and matches; "auto" and "1" match
                // too, while any other text leaves orderCompleteAuto as it was.
                if (orderCompleteModeSetting.value.toLowerCase().equalsIgnoreCase("auto") ||
                        orderCompleteModeSetting.value.toLowerCase().equalsIgnoreCase("1") ||
                        orderCompleteModeSetting.value.toLowerCase().equalsIgnoreCase("yes")) {
                    orderCompleteAuto = true;
                }
            }
            vatSetting = myApp.findSetting("tax");
            if (vatSetting != null && vatSetting.value != null) {
                vatValue = Float.parseFloat(vatSetting.value);
            }

            // The Callable does nothing, but being non-null it stops onPostExecute from
            // broadcasting success itself; that broadcast from onPostExecute happens only when no
            // order row is found.
            new FetchOrderOfflineAsyncTask(() -> null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the load task and then the full chain: post the order, post splits in bulk, post
     * payments in bulk, post the order again, write the server copy back, upload the table.
     * Offline, or when the sync mode is not auto and the call is not forceful, only the table step
     * runs.
     */
    private void FetchOrderOfflineAsyncTask() {
        new FetchOrderOfflineAsyncTask(() -> {
            if (myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))) {
                // Example of the resulting send_push value: three items with no splits and no
                // payments make this false, so true is passed and createUpdateOrderOnline sends
                // send_push=1; an order with any split or payment sends 0.
                boolean justSendStatusDontSendNotification = true;
                if (order.order_items.size() > 0 && order.order_splits.size() == 0 && order.order_payments.size() == 0) {
                    justSendStatusDontSendNotification = false;
                }

                // The first post gives the order a server id, which the later split and payment
                // posts rely on through UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds.
                createUpdateOrderOnline(() -> {
                    if (order.order_splits.size() != 0) {
                        createBulkSplits(() -> {
                            if (order.order_payments.size() == 0) {
                                // Posting the order again after the bulk call replaces
                                // onlineOrderObject with the server's reply made after the splits,
                                // and that reply is what DeleteOldAndSaveNewAsync writes back.
                                createUpdateOrderOnline(() -> {
                                    new DeleteOldAndSaveNewAsync(() -> {
                                        uploadTableStatusOnline();
                                        return null;
                                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    return null;
                                }, true);
                            } else {
                                createBulkPayment(() -> {
                                    createUpdateOrderOnline(() -> {
                                        new DeleteOldAndSaveNewAsync(() -> {

                                            uploadTableStatusOnline();

                                            return null;
                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        return null;
                                    }, true);
                                    return null;
                                });
                            }
                            return null;
                        });
                    } else {
                        if (order.order_payments.size() == 0) {
                            // With no splits and no payments the first reply is already the last
                            // one, so it goes straight to the local write-back.
                            new DeleteOldAndSaveNewAsync(() -> {
                                uploadTableStatusOnline();
                                return null;
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            createBulkPayment(() -> {
                                createUpdateOrderOnline(() -> {
                                    new DeleteOldAndSaveNewAsync(() -> {
                                        uploadTableStatusOnline();
                                        return null;
                                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    return null;
                                }, true);
                                return null;
                            });
                        }
                    }
                    return null;
                }, !justSendStatusDontSendNotification);
            } else {
                uploadTableStatusOnline();
            }
            return null;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reloads the voucher and its customer, posts it when online, stores the reply locally and
     * then runs nextMethod; offline, nextMethod is never called and nothing is broadcast here.
     */
    private void fetchAndUploadVoucher(Callable<Void> nextMethod) {
        try {
            new FetchVoucherAsync(() -> {
                if (myApp.isConnected(SingleOrderUploaderService.this)) {
                    uploadVoucher(() -> {
                        new UpdateVoucherAsync(() -> {
                            nextMethod.call();
                            return null;
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return null;
                    });
                }
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to voucher_add, with the server id appended when the voucher has one, so a new voucher
     * and an existing one share the base path; for example an id "v9" posts to voucher_add + "v9".
     */
    private void uploadVoucher(Callable<Void> nextMethod) {
        String endpoint = ApiEndPoints.voucher_add;
        if (!Validators.isNullOrEmpty(voucher.id)) {
            endpoint = endpoint + voucher.id;
        }
        AndroidNetworking.post(endpoint)
                .addApplicationJsonBody(voucher)
                .build().getAsObject(Voucher.class, new ParsedRequestListener<Voucher>() {
            @Override
            public void onResponse(Voucher response) {
                try {
                    // The voucher's and its customer's local keys are carried onto the reply
                    // before it replaces voucher, so the later insert keeps the same local rows;
                    // uploadable is cleared on the stored copy.
                    response._id = voucher._id;
                    response._customer_id = voucher._customer_id;
                    response.customer._id = voucher.customer._id;
                    response.uploadable = false;
                    voucher = response;
                    if (nextMethod != null) {
                        try {
                            nextMethod.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                try {
                    // Failure stops the chain without calling nextMethod and broadcasts
                    // result=true with the voucher's local id and the server's error message.
                    publishResult(true, "\n[Voucher ID=> " + voucher._id + "]  " + anError.getErrorAsObject(ApiError.class).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the voucher by its local key and attaches its customer on a pool thread; a failed
     * lookup is only printed, and onPostExecute still runs nextMethod.
     */
    private class FetchVoucherAsync extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public FetchVoucherAsync(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... arrayLists) {
            try {
                voucher = appDatabase.voucherDao().view(voucher._id);
                voucher.customer = appDatabase.customerDao().view(voucher._customer_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a next step the task ends the run with a success broadcast.
                publishResult(true);
            }
        }
    }

    /**
     * Writes the server's voucher reply back locally, its customer first and then the voucher;
     * errors are only printed and the next step runs regardless.
     */
    private class UpdateVoucherAsync extends AsyncTask<String, String, String> {
        Callable<Void> nextMethod;

        public UpdateVoucherAsync(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                myApp.appDatabase.customerDao().insert(voucher.customer);
                myApp.appDatabase.voucherDao().insert(voucher);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                publishResult(true);
            }
        }
    }

    /**
     * Loads the order named by _order_id with its lines, addons, ingredients, payments, splits and
     * customer into order, applies the status rules to the order and its table, saves both, and
     * then starts the post-and-write-back chain or, when not syncing, just the table upload. It is
     * also run again after the bulk split and payment posts to reload the rows those steps
     * changed.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... arrayLists) {
            try {
                OrderWithItems orderWithItems = myApp.appDatabase.orderDao().orderWithItems(_order_id);
                // A missing row leaves order untouched and clears nextMethod, so onPostExecute
                // broadcasts success instead of running the caller's step.
                if (orderWithItems != null) {
                    order = orderWithItems.order;
                    // The stored total_paid is replaced by the paid amount the payment DAO reports
                    // for this order key.
                    order.total_paid = appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id);

                    // When the paid amount, summed from the order's payments, differs from the
                    // total, updated_at is stamped with the current time in
                    // PHP_DATE_TIME_FORMAT_ZULU so the server sees a newer edit. A fully paid
                    // order keeps its old timestamp here, although a status change below can
                    // still restamp it.
                    if (order.total_paid != order.total)
                        order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    else
                        LogUtils.e(TAG, "Order will not updated at");

                    // The relation lists are cast to ArrayList to fit the Order and OrderItem
                    // fields; the cast throws, and the catch ends the load, if the DAO returns
                    // another List type.
                    order.order_payments = (ArrayList<OrderPayment>) orderWithItems.orderPayments;
                    order.order_splits = (ArrayList<OrderSplit>) orderWithItems.orderSplits;
                    order.order_items = new ArrayList<>();
                    // Each line is rebuilt with its own addons and ingredients so the posted JSON
                    // nests them under the line.
                    for (OrderItemWithAddonsIngredients address : orderWithItems.orderItems) {
                        OrderItem orderItem = address.orderItem;
                        orderItem.order_item_addons = (ArrayList<OrderItemAddon>) address.orderItemAddons;
                        orderItem.order_item_ingredients = (ArrayList<OrderItemIngredient>) address.orderItemIngredients;
                        order.order_items.add(orderItem);
                    }

                    // The customer is looked up first by local key; if the order has no server
                    // customer id yet it takes the customer's, and if no row matched the local key
                    // the server id is tried instead.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if (Validators.isNullOrEmpty(order.customer_id) && order.customer != null) {
                        order.customer_id = order.customer.id;
                    }


                    if (order.customer == null) {
                        order.customer = appDatabase.customerDao().view(order.customer_id);
                    }

                    // Kept to tell below whether the status rules changed the status, which
                    // decides whether updated_at is restamped.
                    String oldOrderStatusId = order.order_status_id;

                    table = null;
                    // Only order type id "1" loads a table; if no table row matches, reading its
                    // status throws and the catch ends this load, so nothing is saved or posted.
                    if (order.order_type_id.equalsIgnoreCase("1")) {
                        table = appDatabase.tableDao().view(order.table_id);
                        oldStatus = table.status;
                    }


                    // Statuses are looked up by display name; a name without a match stays null,
                    // and using it below throws into the catch.
                    TableStatus availableStatus = null;
                    TableStatus orderTakenStatus = null;
                    TableStatus servedStatus = null;
                    TableStatus takingOrderTableStatus = null;
                    TableStatus orderPaidStatus = null;

                    // Right now only handle for dine in
                    availableStatus = myApp.findStatus("Vacant");
                    orderTakenStatus = myApp.findStatus("Order Taken");
                    servedStatus = myApp.findStatus("Served");
                    takingOrderTableStatus = myApp.findStatus("Taking Order");
                    orderPaidStatus = myApp.findStatus("Served and paid");


                    // Orders already at status 5 or 10 skip every rule here, so neither the order
                    // nor the table row is rewritten, though the loaded table is still uploaded
                    // later.
                    if (!order.order_status_id.equalsIgnoreCase("5") && !order.order_status_id.equalsIgnoreCase("10")) {
                        if (order.total > 0) {
                            LogUtils.e(TAG, "SERVICE_TABLE AUto Complete? " + orderCompleteAuto);
                            // orderPaymentStatus is compared with 1, 0 and -1: 1 gives status 5
                            // when auto-complete is on, else 4 unless the order is at 6; 0 gives
                            // 7; -1 gives 2 unless the order is at 3. Example: auto-complete off,
                            // an order at 2 whose call returns 1 becomes 4, "Order Paid".
                            if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
                                if (orderCompleteAuto) {
                                    order.order_status_id = "5";
                                    order.order_status = "Order Completed";
                                    LogUtils.e(TAG, "SERVICE_TABLE Order status " + order.order_status);
                                } else if (!order.order_status_id.equalsIgnoreCase("6")) {
                                    order.order_status_id = "4";
                                    order.order_status = "Order Paid";
                                }
                            } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
                                order.order_status_id = "7"; // Partial Payment Received
                                order.order_status = "Part Payment Received";
                            } else {
                                if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
                                    if (!order.order_status_id.equalsIgnoreCase("3")) {
                                        order.order_status_id = "2";
                                        order.order_status = "Order Taken";
                                    }
                                }
                            }
                        } else {
                            // A zero or negative total always puts the order back to status 2.
                            order.order_status_id = "2";
                            order.order_status = "Order Taken";
                        }

                        // updated_at is restamped only when a rule changed the status; otherwise
                        // it keeps whatever the paid-amount check above left.
                        if (!oldOrderStatusId.equalsIgnoreCase(order.order_status_id)) {
                            order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                        }

                        LogUtils.e(TAG, "Updating SERVICE_TABLE order status " + order.order_status);
                        // The order is saved before any upload, so the local copy carries the new
                        // status even if the post later fails.
                        appDatabase.orderDao().update(order);
                        LogUtils.e(TAG, "Updating after update : SERVICE_TABLE order status " + order.order_status);

                        // Table status follows total, total_paid and the new order status: Vacant
                        // for 5 or 10, paid or order-taken from orderPaymentStatus when something
                        // is paid, and served, taking-order or order-taken when nothing is paid.
                        // Example: total 40, nothing paid, status 3 and no payment link gives
                        // Served.
                        if (table != null) {
                            if (order.total > 0) {
                                if (order.total_paid > 0) {
                                    if (order.order_status_id.equalsIgnoreCase("5") || (order.order_status_id.equalsIgnoreCase("10"))) {
                                        table.status = availableStatus.status;
                                        table.table_status_id = availableStatus.id;
                                    } else {
                                        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
                                            table.status = orderPaidStatus.status;
                                            table.table_status_id = orderPaidStatus.id;
                                        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
                                            table.table_status_id = orderTakenStatus.id;
                                            table.status = orderTakenStatus.status;
                                        }
                                    }
                                } else {
                                    if (order.order_status_id.equalsIgnoreCase("5") || (order.order_status_id.equalsIgnoreCase("10"))) {
                                        table.status = availableStatus.status;
                                        table.table_status_id = availableStatus.id;
                                    } else {
                                        if (order.order_status_id.equalsIgnoreCase("3")) {
                                            table.status = servedStatus.status;
                                            table.table_status_id = servedStatus.id;
                                        } else if (Validators.isNullOrEmpty(order.order_action_id)) {
                                            table.table_status_id = takingOrderTableStatus.id;
                                            table.status = takingOrderTableStatus.status;
                                        } else {
                                            table.table_status_id = orderTakenStatus.id;
                                            table.status = orderTakenStatus.status;
                                        }
                                    }

                                    // A sent payment link overrides the choice above, holding the
                                    // table at Order Taken while nothing is paid.
                                    if (myApp.isPaymentLinkSent) {
                                        table.table_status_id = orderTakenStatus.id;
                                        table.status = orderTakenStatus.status;
                                    }
                                }
                            } else {
                                if (order.order_status_id.equalsIgnoreCase("5") || (order.order_status_id.equalsIgnoreCase("10"))) {
                                    table.status = availableStatus.status;
                                    table.table_status_id = availableStatus.id;
                                    table.locked = false;
                                } else {
                                    table.status = takingOrderTableStatus.status;
                                    table.table_status_id = takingOrderTableStatus.id;
                                }
                                if (myApp.isPaymentLinkSent) {
                                    table.table_status_id = orderTakenStatus.id;
                                    table.status = orderTakenStatus.status;
                                }
                            }

                            LogUtils.e(TAG, "Updating SERVICE_TABLE status:::" + table.status);
                            // The table is always unlocked before it is saved, whatever status it
                            // got.
                            table.locked = false;
                            appDatabase.tableDao().insert(table);
                            LogUtils.e(TAG, "Updating after update ::: SERVICE_TABLE status:::" + table.status);

                            appDatabase.orderPaymentDao().findByMethod(_order_id, "5");
                        }
                    }


                    // Same sync test as the other chains: online, and either forceful or the
                    // preference reads auto in any case. This path posts the order once with
                    // send_push=1 and writes the reply back, with no bulk split or payment posts.
                    if (myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))) {
                        createUpdateOrderOnline(() -> {
                            new DeleteOldAndSaveNewAsync(() -> {
                                uploadTableStatusOnline();
                                return null;
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            return null;
                        }, true);
                    } else {
                        // Not syncing still goes through uploadTableStatusOnline, which saves the
                        // table, posts it for a table order and broadcasts success.
                        uploadTableStatusOnline();
                    }
                } else {
                    nextMethod = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }


        /**
         * Runs on the main thread after the load; a cleared nextMethod (no order row) ends the run
         * with a success broadcast.
         */
        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                publishResult(true);
            }
        }
    }

    /**
     * Runs the same split, payment and write-back chain as the FetchOrderOfflineAsyncTask method,
     * but on the order already held in order without reloading it; its onPostExecute starts no
     * further step.
     */
    private class FetchOrderOfflineAsync extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public FetchOrderOfflineAsync(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... arrayLists) {
            try {
                if (myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))) {
                    boolean justSendStatusDontSendNotification = true;
                    if (order.order_items.size() > 0 && order.order_splits.size() == 0 && order.order_payments.size() == 0) {
                        justSendStatusDontSendNotification = false;
                    }

                    createUpdateOrderOnline(() -> {
                        if (order.order_splits.size() != 0) {
                            createBulkSplits(() -> {
                                if (order.order_payments.size() == 0) {
                                    createUpdateOrderOnline(() -> {
                                        new DeleteOldAndSaveNewAsync(() -> {
                                            uploadTableStatusOnline();
                                            return null;
                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        return null;
                                    }, true);
                                } else {
                                    createBulkPayment(() -> {
                                        createUpdateOrderOnline(() -> {
                                            new DeleteOldAndSaveNewAsync(() -> {
                                                uploadTableStatusOnline();
                                                return null;
                                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            return null;
                                        }, true);
                                        return null;
                                    });
                                }
                                return null;
                            });
                        } else {
                            if (order.order_payments.size() == 0) {
                                new DeleteOldAndSaveNewAsync(() -> {
                                    uploadTableStatusOnline();
                                    return null;
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                createBulkPayment(() -> {
                                    createUpdateOrderOnline(() -> {
                                        new DeleteOldAndSaveNewAsync(() -> {
                                            uploadTableStatusOnline();
                                            return null;
                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        return null;
                                    }, true);
                                    return null;
                                });
                            }
                        }
                        return null;
                    }, !justSendStatusDontSendNotification);
                } else {
                    uploadTableStatusOnline();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
        }
    }

    /**
     * Runs after each order post: saves the updated order and its server customer locally and
     * retags payment and split rows from the local key _order_id to the server order id, in the
     * database and in the in-memory lists that the bulk posts serialize.
     */
    private class UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds extends AsyncTask<String, String, String> {
        Order response;
        Callable<Void> nextMethod;

        public UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds(Order response, Callable<Void> nextMethod) {
            this.response = response;
            this.nextMethod = nextMethod;
        }

        @Override
        protected String doInBackground(String... strings) {

            // Now copy back the returned value to offline copy database;

            appDatabase.customerDao().insert(order.customer);
            // order now holds the server id copied in by createUpdateOrderOnline, so this save
            // stores that id locally.
            appDatabase.orderDao().update(order);
            appDatabase.orderPaymentDao().updateOrderId(_order_id, response.id);
            appDatabase.orderSplitDao().updateOrderId(_order_id, response.id);

            // The in-memory lists are retagged as well because createBulkSplits and
            // createBulkPayment send order.order_splits and order.order_payments, not the database
            // rows.
            for (OrderPayment orderPayment : order.order_payments) {
                orderPayment.order_id = response.id;
            }

            for (OrderSplit orderSplit : order.order_splits) {
                orderSplit.order_id = response.id;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Unlike the load task, a null nextMethod here ends silently with no broadcast.
            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes the server's copy of the order, held in onlineOrderObject, into the local database
     * under the local order key and replaces the order's local payments, splits, addons,
     * ingredients and lines with the server's, mapping server ids to local keys. It must run after
     * createUpdateOrderOnline has set onlineOrderObject.
     */
    private class DeleteOldAndSaveNewAsync extends AsyncTask<String, String, String> {
        Callable<Void> nextMethod;

        public DeleteOldAndSaveNewAsync(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The server copy takes the local key, so the order row written below is keyed like
            // the local order.
            onlineOrderObject._id = order._id;

            // The customer is matched by server id: an unknown one is inserted and its new row id
            // used, a known one is updated and keeps its local key.
            Customer dbCustomer = appDatabase.customerDao().view(onlineOrderObject.customer_id);
            int customer_id;
            if (dbCustomer == null) {
                customer_id = (int) appDatabase.customerDao().insert(onlineOrderObject.customer);
            } else {
                appDatabase.customerDao().update(dbCustomer);
                customer_id = dbCustomer._id;
            }

            onlineOrderObject._customer_id = customer_id;
            // _order_id becomes the row id this insert returns, cast to int; every later step and
            // broadcast in the run uses that value.
            _order_id = (int) appDatabase.orderDao().insert(onlineOrderObject);
            onlineOrderObject._id = _order_id;

            // All local payments, splits, addons and ingredients for the order are deleted first.
            // The server's copies then replace them without leaving duplicates behind. Addons and
            // ingredients are keyed by line, so they are cleared for each of this order's lines.
            appDatabase.orderPaymentDao().deleteAll(_order_id);
            appDatabase.orderSplitDao().deleteAll(_order_id);
            for (OrderItem orderItem : order.order_items) {
                appDatabase.orderItemAddonDao().deleteAll(orderItem._id);
                appDatabase.orderItemIngredientDao().deleteAll(orderItem._id);
            }

            // Splits are written before payments so the payment loop below can find each split by
            // its server id and take its local key.
            if (onlineOrderObject.order_splits != null) {
                for (OrderSplit orderSplit : onlineOrderObject.order_splits) {
                    orderSplit._order_id = _order_id;
                }
                Log.e("DeleteOldAndSaveNew", " " + onlineOrderObject.order_splits.size());

                if (onlineOrderObject.order_splits.size() > 0) {
                    for (int i = 0; i < onlineOrderObject.order_splits.size(); i++) {
                        Log.e("DeleteOldAndSaveNew", "ID " + onlineOrderObject.order_splits.get(i)._id);
                    }
                }
                appDatabase.orderSplitDao().insertMultiple(onlineOrderObject.order_splits);
            }

            if (onlineOrderObject.order_payments != null) {
                for (OrderPayment orderPayment : onlineOrderObject.order_payments) {
                    orderPayment._order_id = _order_id;
                    // A payment whose server split id matches no local split keeps its current
                    // _order_split_id.
                    if (!Validators.isNullOrEmpty(orderPayment.order_split_id)) {
                        OrderSplit split = appDatabase.orderSplitDao().view(orderPayment.order_split_id);
                        if (split != null) {
                            orderPayment._order_split_id = split._id;
                        }
                    }
                }
                appDatabase.orderPaymentDao().insertMultiple(onlineOrderObject.order_payments);
            }

            // Collects the local row id of every line written, so local lines the server did not
            // return can be removed afterwards.
            ArrayList<Integer> serverItemIds = new ArrayList<>();
            for (OrderItem orderItem : onlineOrderObject.order_items) {

                orderItem._order_id = _order_id;
                // Each server line is compared with every local line: a product_id match turns on
                // tax_included and taxable when the local line has them and copies original_price,
                // so the last match wins. Example: local lines for one product at original_price
                // 4.0 and 5.0 leave the server line at 5.0.
                if (order.order_items != null && order.order_items.size() > 0) {
                    for (int i = 0; i < order.order_items.size(); i++) {
                        if (order.order_items.get(i).product_id != null && order.order_items.get(i).product_id.equalsIgnoreCase(orderItem.product_id)) {
                            if (order.order_items.get(i).tax_included) {
                                orderItem.tax_included = true;
                            }
                            if (order.order_items.get(i).taxable) {
                                orderItem.taxable = true;
                            }
                            orderItem.original_price = order.order_items.get(i).original_price;
                        } else if (orderItem.misc && order.order_items.get(i).misc) {
                            if (orderItem.product_name.equalsIgnoreCase("Misc Item VAT")) {
                                if (order.order_items.get(i).tax_included) {
                                    orderItem.tax_included = true;
                                }
                                if (order.order_items.get(i).taxable) {
                                    orderItem.taxable = true;
                                }
                            }
                        }
                    }
                }

                // The line's server split id is mapped to the local split key written above; no
                // match leaves the key unchanged.
                if (!Validators.isNullOrEmpty(orderItem.order_split_id)) {
                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(orderItem.order_split_id);
                    if (orderSplit != null) {
                        orderItem._order_split_id = orderSplit._id;
                    }
                }

                int order_item_id;
                // The returned row id keys this line's addons and ingredients and is recorded in
                // serverItemIds.
                order_item_id = (int) appDatabase.orderItemDao().insert(orderItem);
                serverItemIds.add(order_item_id);

                // Addons and ingredients are re-keyed to the new line row before each set is
                // inserted in one call.
                if (orderItem.order_item_addons != null) {
                    for (OrderItemAddon orderItemAddon : orderItem.order_item_addons) {
                        orderItemAddon._order_item_id = order_item_id;
                    }
                    appDatabase.orderItemAddonDao().insertAll(orderItem.order_item_addons);
                }
                if (orderItem.order_item_ingredients != null) {
                    appDatabase.orderItemIngredientDao().deleteAll(order_item_id);
                    for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients) {
                        orderItemIngredient._order_item_id = order_item_id;
                    }
                    appDatabase.orderItemIngredientDao().insertAll(orderItem.order_item_ingredients);
                }
            }
            // The server's lines replace the local ones: a local line it didn't answer with goes.
            appDatabase.orderItemDao().deleteButNotTheseIds(_order_id, serverItemIds);


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used when the server reports status 5 or 10, or on a forceful upload; it always broadcasts,
     * with new_order on normal uploads and position on forceful ones, unlike publishResult, which
     * stays silent when forceful.
     */
    private void publishToOpenScreenResult(boolean doWeHaveNewOrder) {
        MyApp.getInstance().shallWeRefreshOrders = true;
        Intent intent = new Intent(Constants.EPOS_ORDER_UPDATE);

        intent.putExtra("_order_id", _order_id);
        if (!forceFully) {
            intent.putExtra("new_order", doWeHaveNewOrder);
        } else {
            intent.putExtra("position", position);
        }
        myApp.notifyCart(SingleOrderUploaderService.this, intent);
    }

    /**
     * Result broadcast for normal uploads only: sends the order key, success flag and position on
     * EPOS_ORDER_UPDATE; a forceful run sends nothing through it.
     */
    private void publishResult(boolean isSuccess) {
        if (!forceFully) {
            MyApp.getInstance().shallWeRefreshOrders = true;
            Intent intent = new Intent(Constants.EPOS_ORDER_UPDATE);
            intent.putExtra("_order_id", _order_id);
            intent.putExtra("result", isSuccess);
            intent.putExtra("position", position);
            myApp.notifyCart(SingleOrderUploaderService.this, intent);
        }
    }

    /**
     * Same as publishResult(boolean) but adds the error or status text under "message".
     */
    private void publishResult(boolean isSuccess, String message) {
        if (!forceFully) {
            MyApp.getInstance().shallWeRefreshOrders = true;
            Intent intent = new Intent(Constants.EPOS_ORDER_UPDATE);
            intent.putExtra("_order_id", _order_id);
            intent.putExtra("result", isSuccess);
            intent.putExtra("message", message);
            intent.putExtra("position", position);
            myApp.notifyCart(SingleOrderUploaderService.this, intent);
        }
    }

    /**
     * Last step of every chain: for a type "1" order with a loaded table and a table id, saves the
     * unlocked table locally and posts it to the tables endpoint; success and failure both
     * broadcast result=true. Any other order broadcasts success at once.
     */
    private void uploadTableStatusOnline() {
        if (table != null && order.table_id != null && order.order_type_id.equalsIgnoreCase("1")) {
            // This may be reached from an onPostExecute callback on the main thread, so the table
            // write and the request are started from a separate thread.
            new Thread(() -> {
                table.locked = false;
                appDatabase.tableDao().insert(table);
                LogUtils.e(TAG, "Uploading SERVICE_TABLE Status online::" + new Gson().toJson(table));
                LogUtils.e(TAG, "SERVICE_TABLE STATUS:" + table.id + " & status_id: " + table.table_status_id + " as " + table.status + " Loked? " + table.locked);
                AndroidNetworking.post(ApiEndPoints.tables + table.id)
                        .addApplicationJsonBody(table)
                        .build().getAsObject(Table.class, new ParsedRequestListener() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtils.e(TAG, "SERVICE SERVICE_TABLE STATUS CHANGED RESPONSE:" + new Gson().toJson(response));
                        publishResult(true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        publishResult(true);
                    }
                });
            }).start();
        } else {
            LogUtils.e(TAG, "SERVICE_TABLE not dinein order");
            publishResult(true);
        }
    }

    /**
     * Posts the whole order as JSON to orders, or to orders + id + "/" once it has a server id (id
     * 42 posts to orders + "42/"); a true flag sends send_push=1, and print is "1" only when the
     * remote device option is enabled, else empty.
     */
    private void createUpdateOrderOnline(Callable<Void> nextMethod, boolean justSendStatusDontSendNotification) {
        try {
            String url = ApiEndPoints.orders;
            if (!Validators.isNullOrEmpty(order.id)) {
                url += order.id + "/";
            }
            LogUtils.e(TAG, "shouldSendPush?" + justSendStatusDontSendNotification);
            AndroidNetworking.post(url).addApplicationJsonBody(order)
                    .addQueryParameter("send_push", justSendStatusDontSendNotification ? "1" : "0")
                    .addQueryParameter("print", !myApp.myPreferences.getRemoteDeviceEnableStatus() ? "" : "1")
                    .build().getAsObject(Order.class, new ParsedRequestListener<Order>() {
                @Override
                public void onResponse(Order response) {
                    Log.e("Order created updated", " " + response.id);

                    // The server id and server customer are copied into order, keeping the local
                    // customer key, so the next save and any later post refer to the server
                    // records.
                    order.id = response.id;
                    response.customer._id = order._customer_id;
                    order.customer = response.customer;
                    order.customer_id = response.customer.id;
                    order.customer_name = response.customer.name;


                    // onlineOrderObject holds this reply until DeleteOldAndSaveNewAsync writes it
                    // back; a later post in the same chain replaces it.
                    onlineOrderObject = response;

                    onlineOrderObject.customer_name = response.customer.name;

                    // The open screen is told at once when the server reports status 10 or 5, or
                    // on a forceful run, before the local write-back has finished.
                    if (response.order_status_id.equalsIgnoreCase("10") || response.order_status_id.equalsIgnoreCase("5")) {
                        publishToOpenScreenResult(true);
                    } else {
                        if (forceFully)
                            publishToOpenScreenResult(true);
                    }

                    // nextMethod runs only after the local rows are retagged, so the split and
                    // payment posts that follow carry the server order id.
                    new UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds(response, () -> {
                        nextMethod.call();
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    // Only a 400 reply reaches the screen this way, as result=false with the local
                    // order key and the server's message; no error case calls nextMethod, so the
                    // chain stops here.
                    if (anError.getErrorCode() == 400) {
                        publishResult(false, "\n[ID=> " + order._id + "]  " + anError.getErrorAsObject(ApiError.class).getMessage());
                    }

                    if (order != null && order.order_status_id.equalsIgnoreCase("10") || order.order_status_id.equalsIgnoreCase("5")) {
                        publishToOpenScreenResult(true);
                    } else {
                        if (forceFully)
                            publishToOpenScreenResult(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (order != null && order.order_status_id.equalsIgnoreCase("10") || order.order_status_id.equalsIgnoreCase("5")) {
                publishToOpenScreenResult(true);
            } else {
                if (forceFully)
                    publishToOpenScreenResult(true);
            }
        }
    }

    private void createBulkSplits(Callable<Void> nextMethod) {
        // Splits go as a single form field holding their JSON array; the server's list comes back
        // as OrderSplit objects.
        AndroidNetworking.post(ApiEndPoints.order_splits + "split-bulk")
                .addBodyParameter("splits", new Gson().toJson(order.order_splits))
                .build().getAsObjectList(OrderSplit.class, new ParsedRequestListener<List<OrderSplit>>() {
            @Override
            public void onResponse(List<OrderSplit> splits) {
                // The reply is linked to local splits and saved, then FetchOrderOfflineAsyncTask
                // reloads the order so its splits, lines and payments carry server split ids
                // before nextMethod runs.
                new LinkSplitItemWithNameAndLocalId(() -> {
                    new FetchOrderOfflineAsyncTask(() -> {
                        if (nextMethod != null) {
                            nextMethod.call();
                        }
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, splits);
            }

            @Override
            public void onError(ANError anError) {
                // Only a 400 error is reported, as a failure broadcast; any error stops the chain.
                if (anError.getErrorCode() == 400) {
                    publishResult(false, "\n[ID=> " + order._id + "]  " + anError.getErrorAsObject(ApiError.class).getMessage());
                }
            }
        });
    }

    /**
     * Gives each returned split the local key of the local split with the same group name,
     * ignoring case, saves them, and rewrites split references on lines and payments from local
     * key to server id. Example: a returned split "Guest 1" takes the _id of local split "guest
     * 1"; with two local splits of that name the first one found is used.
     */
    private class LinkSplitItemWithNameAndLocalId extends AsyncTask<List<OrderSplit>, String, String> {
        Callable<Void> nextMethod;

        public LinkSplitItemWithNameAndLocalId(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected String doInBackground(List<OrderSplit>... lists) {
            List<OrderSplit> splits = lists[0];
            // Match the returned splits to the local ids already stored in the db by group name


            for (OrderSplit split : splits) {

                for (OrderSplit orderSplit : order.order_splits) {
                    if (orderSplit.group_name.equalsIgnoreCase(split.group_name)) {
                        split._id = orderSplit._id;
                        split._order_id = _order_id;
                        break;
                    }
                }
            }

            Log.e("LinkSplitItemWithNam", " " + splits.size());
            if (splits.size() > 0){
                for (int i = 0; i < splits.size(); i++) {
                    Log.e("LinkSplitItemWithNam", "ID " + splits.get(i)._id);
                }
            }
            appDatabase.orderSplitDao().insertMultiple(splits);

            // Lines are matched by the split's local key alone, payments by this order's key
            // together with that local key.
            for (OrderSplit split : splits) {
                appDatabase.orderItemDao().updateSplitIds(split._id, split.id);
                appDatabase.orderPaymentDao().updateSplitIds(_order_id, split._id, split.id);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (nextMethod != null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts all payments as one form field of JSON; on success reloads the order so the payment
     * rows' new state is in order before nextMethod, and only a 400 error is reported, as a
     * failure broadcast.
     */
    private void createBulkPayment(Callable<Void> nextMethod) {
        AndroidNetworking.post(ApiEndPoints.order_payments + "payment-bulk")
                .addBodyParameter("payments", new Gson().toJson(order.order_payments))
                .build().getAsObjectList(OrderPayment.class, new ParsedRequestListener<List<OrderPayment>>() {
            @Override
            public void onResponse(List<OrderPayment> payments) {

                new FetchOrderOfflineAsyncTask(() -> {
                    if (nextMethod != null) {
                        nextMethod.call();
                    }
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorCode() == 400) {
                    publishResult(false, "\n[ID=> " + order._id + "]  " + anError.getErrorAsObject(ApiError.class).getMessage());
                }
            }
        });
    }


}
