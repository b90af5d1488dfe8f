/*
 * Shows a finished order in a full-screen bottom dialog, lets the user reprint it or cancel it,
 * and keeps the order and its table in the local database in step with a cancel. The caller builds
 * it through getInstance with a local order id. onViewCreated binds views and reads site settings
 * in initViews, then FetchOrderOfflineAsyncTask loads the order off the main thread, and its
 * callback fills the views and both lists. Cancelling goes through a confirmation dialog, an
 * optional password check, UpdateOrderAsyncTask to recompute totals and save, and then an upload
 * service. Printing picks ZoneRichPrinter, SunmiPrinter or WifiPrinter by substrings of the
 * printer model name, and every print path dismisses the dialog when it ends. The order object,
 * the adapter-backed lists and the cart totals are shared fields that the background tasks write
 * and the UI callbacks read.
 */
package com.example.epos_2021.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.OrderPaymentsAdapter;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListenerWithTag;
import com.example.epos_2021.merchant.adapters.EposOrderedProductItemsAdapter;
import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.PrepLocation;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.models.TableStatus;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.services.SingleOrderUploaderService;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The dialog takes its style from getTheme and its size and bottom placement from onStart, so a
 * plain DialogFragment behaves as a bottom sheet.
 */
public class EposCompletedOrderOverviewBottomSheet extends DialogFragment {
    protected AppCompatImageView ivClose;
    private RecyclerView rvPayment, rvCartItems;
    private MaterialButton btnPrint, btnClose, btnCancelOrder;
    private TextView tvCustomerName, tvPhoneNo, tvAddress;
    private TextView tvInstructions, tvInstructionTitle;
    private TextView tvOrderNumber, tvOrderPaymentStatus, tvOrderDate, tvDeliveryTime, tvMiles;
    private TextView tvTotal, tvSubTotal, tvDeliveryFee, tvDiscount, tvGratuityAmount;
    private TextView tvServiceCharge;
    private MaterialCardView cvInstructions;
    private String dateTimeModeInPrint;
    private LinearLayout llDeliveryFee, llLoading, llMainLayout;
    private LinearLayout llDiscount, llServiceCharge, llGratuity, llData;
    /**
     * Setting "open_cash_drawer_after_send_to_kitchen". When its value is "yes" in any case,
     * kitchen printing also opens the drawer at prep locations whose cash_draw flag is set.
     */
    private SiteSetting buzzerSetting;
    /**
     * _order_id comes from the arguments bundle and selects the order to load; it stays 0 when no
     * argument was passed, and then nothing is fetched. order_type starts at -1, so updateViews
     * builds the "Served by: ASAP" line instead of a required-by time.
     */
    private int _order_id, order_type = -1;
    /**
     * Items that belong to no split, in display order. The fetch task fills it and also hands it
     * to MyApp through setOrderItems.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    /**
     * The payments adapter was built with this same list instance, so the fetch task clears and
     * refills it rather than replacing it, and the adapter shows the new rows after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderPayment> orderPayments = new ArrayList<>();
    /**
     * Set to false when kitchen_total_visible is "no", "false" or "0". It is passed to the kitchen
     * ticket prints and to the WiFi customer print.
     */
    private boolean printTotalInPrint = true;
    /**
     * Starts as an empty Order so reads made before the fetch finishes do not hit null. The fetch
     * task replaces it with the loaded record, and every task and view method then works on that
     * one shared object.
     */
    private Order order = new Order();
    private SiteSetting footerASetting, footerBSetting, ticketHeaderTypeSetting;
    private SiteSetting orderDateTimeSetting, ticketHeaderSetting, totalVisibilitySetting, tableOrOrderIdSetting;
    private String footerA, footerB;
    private OrderWithItems orderWithItems;
    /**
     * Service charge is recomputed on save only when both this flag and serviceChargeAutoMode are
     * true; otherwise the amount loaded from the order is kept.
     */
    private boolean serviceChargeEnabled = false;
    private boolean serviceChargeAutoMode = true;
    private SiteSetting serviceChargeSetting;
    private SiteSetting serviceChargeEnableSetting;
    private SiteSetting serviceChargeOptionSetting;
    private SiteSetting serviceChargeTypeSetting;
    private boolean discountEnabled = true;
    private boolean gratuityEnabled = true;
    /**
     * Records that a recompute in this dialog set cartDiscount from an eligible discount. When a
     * later recompute finds no eligible discount, the amount is reset to 0 only if this flag is
     * set, so a discount that was stored on the order is otherwise kept.
     */
    private boolean autoDiscountApplied = false;
    /**
     * The default printer read with the true flag. Kitchen printing uses it only to skip a prep
     * location whose printer IP matches it while defaultPrinter itself is null.
     */
    private Printer forceFullyDefaultPrinter;
    private OrderPaymentsAdapter paymentsAdapter;
    private EposOrderedProductItemsAdapter productItemsAdapter;
    /**
     * Split row the user last selected in the item list. The fetch task lists item rows only under
     * this split; when it is null, no split items are listed at all.
     */
    private OrderSplit selectedSplit;
    /**
     * Stores the local order id under the "_order_id" key that onCreateView reads back. An id of 0
     * or less makes onViewCreated skip the load.
     */
    public static EposCompletedOrderOverviewBottomSheet getInstance(int _order_id) {
        EposCompletedOrderOverviewBottomSheet frag = new EposCompletedOrderOverviewBottomSheet();
        Bundle args = new Bundle();
        args.putInt("_order_id", _order_id);
        frag.setArguments(args);
        return frag;
    }

    /**
     * These initialisers run when the fragment object is built, so MyApp must be ready and an
     * admin must be logged in at that point; a null admin would throw when selected_business is
     * read.
     */
    protected MyApp myApp = MyApp.getInstance();
    private AppDatabase appDatabase = myApp.appDatabase;
    protected Admin loggedInAdmin = myApp.myPreferences.getLoggedInAdmin();
    protected Business selectedBusiness = loggedInAdmin.selected_business;
    private DialogDismissListener dialogDismissListener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments _order_id keeps its default of 0, which later stops the fetch.
        if (getArguments() != null) {
            _order_id = getArguments().getInt("_order_id");
        }
        return inflater.inflate(R.layout.fragment_epos_order_overview, container, false);
    }

    private int headerAlignment = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and listeners must be in place before the fetch starts, because the fetch callback
        // writes to these views and notifies the adapters created in initViews.
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();

            // Ids of 0 or below mean no stored order, so the dialog stays on its empty layout.
            if (_order_id > 0) {
                fetchOffline();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both close controls only dismiss. Print asks for a customer copy with an empty title, which
     * first goes through the default-printer check in createPrint.
     */
    private void setListeners() {
        try {
            ivClose.setOnClickListener(view -> {
                dismiss();
            });
            btnClose.setOnClickListener(v -> {
                dismiss();
            });
            btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createPrint("", false, true);
                }
            });
            // Cancel is only reachable when initViews left this button visible, which depends on
            // the user's cancel permissions.
            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrderAction();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the cancel flow. After confirmation, an order with money paid (total_paid above 0)
     * needs the logged-in user's password typed again, while an unpaid order is rejected at once.
     * Both paths set the rejected status, then UpdateOrderAsyncTask saves it, and its callback
     * refreshes the views, uploads and dismisses.
     */
    private void cancelOrderAction() {
        try {
            ConfirmationDialogFragment fragment = ConfirmationDialogFragment.getInstance("Cancel order", "Are you sure you want to cancel this order?",
                    2, "Confim", "Cancel");
            fragment.show(getActivity().getSupportFragmentManager(), "cancel_order_menu");
            fragment.setDialogDismissListener(o -> {
                // The confirmation dialog reports its choice as a String. Only "confirm" in any
                // case goes on; any other result, or an object that is not a String, leaves the
                // order unchanged.
                if (o instanceof String && ((String) o).equalsIgnoreCase("confirm")) {
                    try {
                        // total_paid is the sum the fetch task read from the payment rows of this
                        // order.
                        if (order.total_paid > 0) {
                            EnterPasswordDialogFragment passwordDialogFragment = EnterPasswordDialogFragment.getInstance(null, "Please enter password", "Please enter password to cancel this order");
                            passwordDialogFragment.show(getActivity().getSupportFragmentManager(), "password");
                            passwordDialogFragment.setDialogDismissListener(new DialogDismissListener() {
                                @Override
                                public void onDialogDismiss(Object object) {
                                    if (object instanceof String) {
                                        String password = (String) object;
                                        // The typed text is compared exactly, case included, with
                                        // the password stored for the logged-in user. A mismatch
                                        // only shows a toast, and the order is left as it was.
                                        if (password.equals(myApp.myPreferences.getLoggedInUser().password)) {
                                            // Status text and id are set on the shared order
                                            // before the task runs, so the task's save writes them
                                            // and its table step sees id "10" and frees a dine-in
                                            // table.
                                            order.order_status = "Order Rejected";
                                            order.order_status_id = "10";
                                            ToastUtils.showSnackBar(getActivity(), llMainLayout, "Order rejected", "reject");
                                            // The callback order matters: updateViews shows the
                                            // saved state, uploadOrder starts the service for this
                                            // id while getActivity is still read, and dismiss runs
                                            // last.
                                            new UpdateOrderAsyncTask(() -> {
                                                updateViews();
                                                uploadOrder();
                                                dismiss();
                                                return null;
                                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            ToastUtils.makeSnackToast(getActivity(), "Incorrect password");
                                        }
                                    }
                                }
                            });
                        } else {
                            // The unpaid path runs the same status change and save-then-refresh
                            // sequence, with no password step.
                            order.order_status = "Order Rejected";
                            order.order_status_id = "10";
                            ToastUtils.showSnackBar(getActivity(), llMainLayout, "Order rejected", "reject");
                            new UpdateOrderAsyncTask(() -> {
                                updateViews();
                                uploadOrder();
                                dismiss();
                                return null;
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes and saves the totals of the shared order on a pool thread, frees a dine-in table
     * when the order is finished or rejected, and then calls nextMethod on the main thread. It
     * reads the cart fields that the fetch task seeded, so it relies on a fetch having run first.
     */
    private class UpdateOrderAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public UpdateOrderAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // The subtotal is taken fresh from the item rows through getItemSubTotal rather
                // than from the loaded order. It feeds the percentage charges and the grand total.
                order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
                cartSubTotal = order.sub_total;

                // Example: service_charge "10" with a type other than "flat" on a subtotal of 20
                // gives 20 * 10 / 100 = 2, and a value of 0 or less gives 0; with "flat" the
                // charge is 10 whatever the subtotal. A value that is not a number throws
                // NumberFormatException, which skips every step below, including the save.
                if (serviceChargeEnabled && serviceChargeAutoMode) {
                    float serviceCharge = Float.parseFloat(serviceChargeSetting.value);
                    if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat")) {
                        cartServiceCharge = serviceCharge;
                    } else {
                        if (serviceCharge > 0) {
                            cartServiceCharge = cartSubTotal * serviceCharge / 100;
                        } else {
                            cartServiceCharge = 0;
                        }
                    }
                }
                //Discount Here

                if (discountEnabled) {
                    // The day and the order type id are wrapped in % wildcards for the DAO's
                    // pattern match, and today's date goes into both date arguments. Only the
                    // first discount returned is used.
                    String day = "%" + myApp.current_day + "%";
                    String type = "%" + order.order_type_id + "%";

                    List<Discount> discounts = appDatabase.discountDao().eligibleDiscounts(day, type, order.sub_total, CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"), CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));
                    if (discounts.size() > 0) {
                        Discount discount = discounts.get(0);
                        autoDiscountApplied = false;
                        // Flat example: a discount of 5 on a subtotal of 20 gives 5. Percentage
                        // example: 10 on a subtotal of 20 gives 20 * 10 / 100 = 2. A subtotal of 0
                        // gives 0 in both cases. A type that is neither leaves cartDiscount as it
                        // was and autoDiscountApplied false.
                        if (!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("flat")) {
                            if (cartSubTotal > 0) {
                                cartDiscount = discount.discount;
                            } else {
                                cartDiscount = 0;
                            }
                            autoDiscountApplied = true;
                        }
                        if (!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("percentage")) {
                            if (cartSubTotal > 0) {
                                cartDiscount = cartSubTotal * discount.discount / 100;
                            } else {
                                cartDiscount = 0;
                            }
                            autoDiscountApplied = true;
                        }
                    } else {
                        // With no eligible discount, the amount is cleared only if an earlier run
                        // in this dialog applied one; otherwise the discount loaded from the order
                        // stays.
                        if (autoDiscountApplied) {
                            cartDiscount = 0;
                        }
                    }
                }

                //END DISCOUNT
                order.discount = cartDiscount;
                order.service_charge = cartServiceCharge;
                // Grand total example: subtotal 20, gratuity 2, discount 3, service charge 2 and
                // delivery 1.5 give 20 + 2 - 3 + 2 + 1.5 = 22.5. Gratuity and delivery charge are
                // taken unchanged from the loaded order.
                cartGrandTotal = cartSubTotal + order.gratuity - cartDiscount + cartServiceCharge + order.delivery_charge;
                order.total = cartGrandTotal;
                // updated_at gets the current time in the Zulu format only while the status id is
                // neither "5" nor "10", so a rejection (id "10") is saved without a new timestamp.
                if (!order.order_status_id.equalsIgnoreCase("5")
                        && !order.order_status_id.equalsIgnoreCase("10")) {
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                }
                // update writes the whole order row, including the status fields that
                // cancelOrderAction set.
                appDatabase.orderDao().update(order);

                //FREE THE TABLE
                if (order.order_type_id.equalsIgnoreCase("1") && !Validators.isNullOrEmpty(order.table_id)
                        && (order.order_status_id.equalsIgnoreCase("5")
                        || order.order_status_id.equalsIgnoreCase("10"))) {
                    // Runs only for order type id "1" with a table id and a status of "5" or "10".
                    // The table takes the "Vacant" status looked up at construction, its
                    // last-order fields are cleared, and it is written back through insert.
                    Table table = appDatabase.tableDao().view(order.table_id);
                    table.status = vacantStatus.status;
                    table.last_order_total = 0;
                    table.last_order_id = null;
                    table._last_order_id = 0;
                    table.last_order_created_at = null;
                    table.table_status_id = vacantStatus.id;
                    appDatabase.tableDao().insert(table);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread, so nextMethod may touch views; an exception
            // from it is printed and dropped.
            super.onPostExecute(o);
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
     * Passes the order id to SingleOrderUploaderService. Nothing is started when the fragment has
     * no activity.
     */
    private void uploadOrder() {
        try {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SingleOrderUploaderService.class);
                intent.putExtra("_order_id", _order_id);
                getActivity().startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kitchen copies skip the printer check, because each prep location picks its own printer. A
     * customer copy needs a default printer with a model name; without one the dialog closes and a
     * long toast reports it.
     */
    private void createPrint(String title, boolean isKitchenCopy, boolean validate) {
        try {
            if (isKitchenCopy) {
                print(title, isKitchenCopy);
                return;
            }
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                print(title, isKitchenCopy);
            } else {
                dismiss();
                ToastUtils.makeLongToast(getActivity(), "No printer model found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When MyApp's isCashDrawerOpen flag is set and this is a customer copy, the drawer on the
     * default printer opens first and the flag is cleared, so one flag opens the drawer only once.
     * Kitchen copies then go to PrepLocationSenderAsync and customer copies go to
     * OrderItemsPrintBlockAsync with a null title; both dismiss the dialog when they finish.
     */
    private void print(String title, boolean isKitchenCopy) {
        try {
            if (myApp.isCashDrawerOpen && !isKitchenCopy) {
                // The lowercased model name, matched by substring, picks the driver. The
                // ZoneRichPrinter group connects to the default printer's IP before opening the
                // drawer, and the "t2"/"sunmi" group uses SunmiPrinter with no IP. Other models
                // open no drawer, but the flag is still cleared.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("pos-80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4")
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80)
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                    zoneRichPrinter.openCashDrawer();
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    sunmiPrinter.openCashDrawer();
                }
                myApp.isCashDrawerOpen = false;
            }
            if (isKitchenCopy) {
                new PrepLocationSenderAsync(title, () -> {
                    dismiss();
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new OrderItemsPrintBlockAsync(null, () -> {
                    dismiss();
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one kitchen ticket per prep location. doInBackground gathers each location's items,
     * marks them sent and loads their addons and ingredients; onPostExecute matches each location
     * to a business printer and prints. nextMethod runs once, after all locations are handled.
     */
    class PrepLocationSenderAsync extends AsyncTask<String, String, String> {

        Callable<Void> nextMethod;
        String title = null;

        public PrepLocationSenderAsync(String title, Callable<Void> nextMethod) {
            this.title = title;
            this.nextMethod = nextMethod;
        }

        /**
         * Filled on the pool thread and read in onPostExecute. Only locations with at least one
         * item get a key.
         */
        HashMap<PrepLocation, List<OrderItem>> prepOrderItems = new HashMap<>();

        @Override
        protected String doInBackground(String... strings) {
            try {
                List<PrepLocation> locations = appDatabase.prepLocationDao().list();

                for (PrepLocation pl : locations) {
                    List<OrderItem> orderItemsVariable1 = new ArrayList<>();
                    List<OrderItem> orderItemProducts = new ArrayList<>();
                    List<OrderItem> allOrderItems = new ArrayList<>();

                    // The type text chooses the product query: "Collection", "Delivery" and
                    // "Waiting" each have their own, and every other type, including "Dine in" and
                    // "Bar", uses the generic one. Rows from orderItemsForPrepLocations come first
                    // in the joined list, then the product rows.
                    if (order.order_type.equalsIgnoreCase("Collection"))
                        orderItemProducts = appDatabase.orderItemDao().orderItemProductForPrepLocationsCollection(order._id, pl.id);
                    else if (order.order_type.equalsIgnoreCase("Delivery"))
                        orderItemProducts = appDatabase.orderItemDao().orderItemProductForPrepLocationsDelivery(order._id, pl.id);
                    else if (order.order_type.equalsIgnoreCase("Waiting"))
                        orderItemProducts = appDatabase.orderItemDao().orderItemProductForPrepLocationsBanquet(order._id, pl.id);
                    else
                        orderItemProducts = appDatabase.orderItemDao().orderItemProductForPrepLocations(order._id, pl.id);

                    orderItemsVariable1 = appDatabase.orderItemDao().orderItemsForPrepLocations(order._id, pl.id);

                    if (orderItemsVariable1 != null && orderItemsVariable1.size() > 0)
                        allOrderItems.addAll(orderItemsVariable1);
                    if (orderItemProducts != null && orderItemProducts.size() > 0)
                        allOrderItems.addAll(orderItemProducts);

                    if (allOrderItems.size() > 0) {
                        prepOrderItems.put(pl, allOrderItems);

                        // Each gathered item is flagged sent_to_kitchen and saved here in the
                        // background step, before any ticket is printed in onPostExecute.
                        for (OrderItem oi : allOrderItems) {
                            oi.sent_to_kitchen = true;
                            appDatabase.orderItemDao().update(oi);
                        }
                    }

                    // This loop sits inside the location loop, so entries added for earlier
                    // locations are loaded again on each pass. By the end, every entry carries its
                    // ingredients and addons for the ticket.
                    for (Map.Entry<PrepLocation, List<OrderItem>> preps : prepOrderItems.entrySet()) {
                        for (OrderItem orderItem : preps.getValue()) {
                            orderItem.order_item_ingredients = (ArrayList) appDatabase.orderItemIngredientDao().list(orderItem._id);
                            orderItem.order_item_addons = (ArrayList) appDatabase.orderItemAddonDao().list(orderItem._id);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            try {
                Gson gson = new Gson();
                // One Gson instance makes every per-location copy of the order.
                int position = 0;
                for (Map.Entry<PrepLocation, List<OrderItem>> preps : prepOrderItems.entrySet()) {
                    position++;
                    PrepLocation location = preps.getKey();
                    Printer printer = null;
                    // printers is the business's list read in initViews. When it is null, every
                    // location shows a toast and is skipped.
                    if (printers == null) {
                        ToastUtils.makeToast(getActivity(), "Business printers are null");
                        continue;
                    }
                    // The loop does not stop at a match, so when several business printers share
                    // the location's printer_id the last one wins.
                    for (Printer p : printers) {
                        if (location.printer_id.equalsIgnoreCase(p.id)) {
                            printer = p;
                        }
                    }

                    // A location with no matching printer is skipped with a toast naming its
                    // printer_name. It is also skipped when no default printer is set but the
                    // forced default exists and has the same IP as the location's printer.
                    if (printer == null) {
                        ToastUtils.makeToast(getActivity(), "Preplocation printer not found,: " + location.printer_name);
                        continue;
                    } else if (defaultPrinter == null && forceFullyDefaultPrinter != null
                            && printer.ip.equalsIgnoreCase(forceFullyDefaultPrinter.ip)) {
                        ToastUtils.makeToast(getActivity(), "Preplocation printer also same as default and its not connected");
                        continue;
                    }

                    // A round trip through Gson builds a separate Order, so giving it this
                    // location's items leaves the shared order's item list untouched for the next
                    // location and for the views.
                    Order tempOrder = gson.fromJson(gson.toJson(order), Order.class);
                    tempOrder.order_items = (ArrayList<OrderItem>) preps.getValue();

                    if (tempOrder.order_items.size() > 0) {
                        // Drawer handling differs by driver. ZoneRichPrinter reconnects to the
                        // same IP and opens the drawer after printing, SunmiPrinter opens after
                        // printing, and WifiPrinter opens before printing. Each needs the buzzer
                        // setting to be "yes" and the location's cash_draw to be true.
                        if (printer.printer_model_name.toLowerCase().contains("88 h")) {
                            zoneRichPrinter.connectPrinter(printer.ip);
                            CommonFunctions.functionThatDelay(200);
                            zoneRichPrinter.printOrderEpos(myApp.businessLogo, title,
                                    ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                    dateTimeModeInPrint, tempOrder, printTotalInPrint, footerA, footerB, true, false);
                            if (buzzerSetting != null && !Validators.isNullOrEmpty(buzzerSetting.value) && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")) {
                                if (location.cash_draw) {
                                    zoneRichPrinter.connectPrinter(printer.ip);
                                    CommonFunctions.functionThatDelay(200);
                                    zoneRichPrinter.openCashDrawer();
                                }
                            }
                        } else if (printer.printer_model_name.toLowerCase().contains("t2")
                                || printer.printer_model_name.toLowerCase().contains("sunmi")) {
                            sunmiPrinter.printOrderEpos(myApp.businessLogo, title,
                                    ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                    dateTimeModeInPrint, tempOrder, printTotalInPrint, footerA, footerB, true, false);
                            if (buzzerSetting != null && !Validators.isNullOrEmpty(buzzerSetting.value) && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")) {
                                if (location.cash_draw) {
                                    sunmiPrinter.openCashDrawer();
                                }
                            }
                        } else if (printer.printer_model_name.toLowerCase().contains("pos-80")
                                || printer.printer_model_name.toLowerCase().contains("pos 80")
                                || printer.printer_model_name.toLowerCase().contains("yoke4")
                                || printer.printer_model_name.toLowerCase().contains(Constants.KP80)
                                || printer.printer_model_name.toLowerCase().contains(Constants.KP_80)) {

                            // WifiPrinter comes from getInstance, so the same instance serves
                            // every location. It is disconnected from any earlier printer before
                            // it connects to this location's IP, with short pauses between the
                            // steps.
                            wifiPrinter.disconnect();
                            CommonFunctions.functionThatDelay(200);
                            wifiPrinter.connect(printer.ip);
                            CommonFunctions.functionThatDelay(200);
                            if (buzzerSetting != null && !Validators.isNullOrEmpty(buzzerSetting.value) && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")) {
                                if (location.cash_draw) {
                                    wifiPrinter.openCashDrawer(false);
                                }
                            }
                            wifiPrinter.printOrderEpos(myApp.businessLogo, title,
                                    ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                    dateTimeModeInPrint, tempOrder, printTotalInPrint, footerA, footerB, true, false);
                        }

                    }
                }

                // position counts every map entry, including those skipped by continue, so after
                // the loop it equals the map size and nextMethod runs. With an empty map, 0 >= 0
                // also holds and the dialog still closes.
                if (position >= prepOrderItems.size()) {
                    try {
                        nextMethod.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cash drawer flag is cleared after kitchen printing whether or not a drawer
                // was opened.
                myApp.isCashDrawerOpen = false;

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints the customer copy on the default printer. With an integer argument it loads only that
     * split's items and takes the split's total; print() passes none, so the whole order is
     * loaded. On the ticket the misc rows come before the product rows.
     */
    class OrderItemsPrintBlockAsync extends AsyncTask<Integer, Integer, Integer> {

        Callable<Void> nextMethod;
        ArrayList<OrderItem> groupedOrderItems = new ArrayList<>();
        String title = null;

        public OrderItemsPrintBlockAsync(String title, Callable<Void> nextMethod) {
            this.title = title;
            this.nextMethod = nextMethod;
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                // A split id of 0 means the whole order, which also skips the split total lookup
                // below.
                int order_split_id = 0;
                List<OrderItem> orderItemsMiscList = null;
                List<OrderItem> orderItemsProductList = null;

                if (integers.length > 0) {
                    order_split_id = integers[0];
                    orderItemsMiscList = appDatabase.orderItemDao().orderItemsMiscForPrint(order._id, order_split_id);
                    orderItemsProductList = appDatabase.orderItemDao().orderItemProductForPrint(order._id, order_split_id);
                } else {
                    orderItemsMiscList = appDatabase.orderItemDao().orderItemsMiscForPrint(order._id);
                    orderItemsProductList = appDatabase.orderItemDao().orderItemProductForPrint(order._id);
                }


                if (orderItemsMiscList != null && orderItemsMiscList.size() > 0) {
                    groupedOrderItems.addAll(orderItemsMiscList);
                }

                if (orderItemsProductList != null && orderItemsProductList.size() > 0) {
                    groupedOrderItems.addAll(orderItemsProductList);
                }

                // The split's total is written to the shared order, not to a copy, so later reads
                // of that order, including updateViews, see the split amount.
                if (order_split_id > 0) {
                    OrderSplit split = appDatabase.orderSplitDao().view(order_split_id);
                    order.total = split.total; //REASSIGN ONLY
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                Gson gson = new Gson();
                // The ticket uses a Gson copy of the order that carries the grouped items, so the
                // shared order keeps its loaded items. A model that matches no branch prints
                // nothing, but nextMethod still runs and closes the dialog.
                Order tempOrder = gson.fromJson(gson.toJson(order), Order.class);
                tempOrder.order_items = groupedOrderItems;

                // createPrint checked that defaultPrinter has a model name before this task was
                // started.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                    zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                    CommonFunctions.functionThatDelay(200);
                    zoneRichPrinter.printOrderEpos(myApp.businessLogo, title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                            dateTimeModeInPrint, tempOrder, true, footerA, footerB, false, false);
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    sunmiPrinter.printOrderEpos(myApp.businessLogo, title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                            dateTimeModeInPrint, tempOrder, true, footerA, footerB, false, false);
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80")
                        || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4")
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80)
                        || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    // The shared WifiPrinter is disconnected, connected to the default printer's
                    // IP and then printed to, with shorter pauses than on the kitchen path.
                    wifiPrinter.disconnect();
                    CommonFunctions.functionThatDelay(100);
                    wifiPrinter.connect(defaultPrinter.ip);
                    CommonFunctions.functionThatDelay(100);
                    wifiPrinter.printOrderEpos(myApp.businessLogo, title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null, headerAlignment, tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                            dateTimeModeInPrint, tempOrder, printTotalInPrint, footerA, footerB, false, false);
                }

                myApp.isCashDrawerOpen = false;

                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills the header, customer block and totals from the shared order. Everything is skipped
     * when no customer was found for the order. The service charge, delivery, discount and
     * gratuity rows show only when their amount is above 0.
     */
    private void updateViews() {
        try {
            if (order != null && order.customer != null) {
                tvDeliveryTime.setVisibility(View.GONE);

                if (!Validators.isNullOrEmpty(order.order_type)) {
                    // Status id "10" is labelled rejected and hides the cancel button; other
                    // orders get a label from their type text. The next step sets the label to
                    // order_status, replacing the text chosen here.
                    if (order.order_status_id.equalsIgnoreCase("10")) {
                        tvOrderPaymentStatus.setText("Order Rejected");
                        btnCancelOrder.setVisibility(View.GONE);
                    } else if (order.order_type.equalsIgnoreCase("Delivery")) {
                        tvOrderPaymentStatus.setText("Delivered");
                    } else if (order.order_type.equalsIgnoreCase("Collection")) {
                        tvOrderPaymentStatus.setText("Collected");
                    } else if (order.order_type.equalsIgnoreCase("Dine in")) {
                        tvOrderPaymentStatus.setText("Served");
                    } else {
                        tvOrderPaymentStatus.setText("Completed");
                    }
                }

                // The server id is shown when present, otherwise the local _id.
                tvOrderNumber.setText("Order #" + (order.id != null ? order.id : order._id));
                tvOrderPaymentStatus.setText(order.order_status);

                // A missing distance hides the miles text with INVISIBLE, so it keeps its space;
                // the other missing fields use GONE.
                if (!Validators.isNullOrEmpty(order.customer.distance))
                    tvMiles.setText(order.customer.distance + " Miles Away");
                else
                    tvMiles.setVisibility(View.INVISIBLE);

                if (!Validators.isNullOrEmpty(order.customer_name))
                    tvCustomerName.setText("Name: " + order.customer_name);
                else
                    tvCustomerName.setVisibility(View.GONE);

                if (!Validators.isNullOrEmpty(order.customer.mobile))
                    tvPhoneNo.setText("Mobile: " + order.customer.mobile);
                else
                    tvPhoneNo.setVisibility(View.GONE);

                // The address shows only when house number, street and city are all present,
                // joined with commas.
                if (!Validators.isNullOrEmpty(order.customer.house_no) && !Validators.isNullOrEmpty(order.customer.street) && !Validators.isNullOrEmpty(order.customer.city))
                    tvAddress.setText("Delivery Address: " + order.customer.house_no + "," + order.customer.street + "," + order.customer.city);
                else
                    tvAddress.setVisibility(View.GONE);

                // When there is no comment, both the instructions title and its card are hidden.
                if (!Validators.isNullOrEmpty(order.comment)) {
                    tvInstructions.setText(order.comment);
                } else {
                    tvInstructionTitle.setVisibility(View.GONE);
                    cvInstructions.setVisibility(View.GONE);
                }

                // Amounts use MyApp's currency symbol and shared number format.
                tvSubTotal.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.sub_total)));
                if (order.service_charge > 0) {
                    llServiceCharge.setVisibility(View.VISIBLE);
                    tvServiceCharge.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.service_charge)));
                } else {
                    llServiceCharge.setVisibility(View.GONE);
                }

                if (order.delivery_charge > 0) {
                    llDeliveryFee.setVisibility(View.VISIBLE);
                    tvDeliveryFee.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.delivery_charge)));
                } else {
                    llDeliveryFee.setVisibility(View.GONE);
                }

                if (order.discount > 0) {
                    llDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.discount)));
                } else {
                    llDiscount.setVisibility(View.GONE);
                }

                if (order.gratuity > 0) {
                    llGratuity.setVisibility(View.VISIBLE);
                    tvGratuityAmount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.gratuity)));
                } else {
                    llGratuity.setVisibility(View.GONE);
                }

                // A created_at value containing "Z" is parsed with the Zulu pattern and any other
                // value with the plain pattern; both are shown as "dd MMM, hh:mm a".
                if (!Validators.isNullOrEmpty(order.created_at)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Ordered at: ");
                    if (order.created_at.contains("Z"))
                        stringBuilder.append(CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd MMM, hh:mm a"));
                    else
                        stringBuilder.append(CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, "dd MMM, hh:mm a"));
                    tvOrderDate.setText(stringBuilder.toString());
                    tvOrderDate.setVisibility(View.VISIBLE);
                } else {
                    tvOrderDate.setVisibility(View.GONE);
                }

                StringBuilder stringBuilder = new StringBuilder();
                // With order_type at its start value of -1 the line reads "Served by: ASAP"; a
                // positive value formats delivery_date as a time. The view was set to GONE at the
                // top of this method.
                if (order_type > 0) {
                    stringBuilder.append("Required by: ");
                    stringBuilder.append(CommonFunctions.formatUnknownDateTime(order.delivery_date, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Served by: ");
                    stringBuilder.append("ASAP");
                }
                tvDeliveryTime.setText(stringBuilder.toString());
                // The total shown is order.total, which the fetch task rebuilt from the stored
                // parts, or the saved grand total after a cancel.
                tvTotal.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(order.total)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * defaultPrinter may be null. createPrint checks it before customer prints, and kitchen
     * printing compares it with forceFullyDefaultPrinter.
     */
    protected Printer defaultPrinter;
    /**
     * The business's printer list; kitchen printing matches each prep location's printer_id
     * against it.
     */
    private ArrayList<Printer> printers = new ArrayList<>();
    private ZoneRichPrinter zoneRichPrinter;
    private WifiPrinter wifiPrinter;
    private SunmiPrinter sunmiPrinter;

    /**
     * Besides binding views, this reads the printers and site settings into fields once per view,
     * so settings changed later are not seen until the dialog is built again. An exception stops
     * the setup at that point, and the fields after it stay unset.
     */
    private void initViews(final View v) {
        try {
            defaultPrinter = myApp.myPreferences.getDefaultPrinter();
            forceFullyDefaultPrinter = myApp.myPreferences.getDefaultPrinter(true);
            zoneRichPrinter = new ZoneRichPrinter(getActivity());

            // The WiFi driver is taken from getInstance, while the other two drivers are created
            // new for this activity.
            wifiPrinter = WifiPrinter.getInstance();
            sunmiPrinter = new SunmiPrinter(getActivity());
            printers = selectedBusiness.printers;

            llMainLayout = v.findViewById(R.id.llMainLayout);

            ivClose = v.findViewById(R.id.ivClose);
            llLoading = v.findViewById(R.id.llLoading);
            llData = v.findViewById(R.id.llData);
            rvPayment = v.findViewById(R.id.rvPaymentMethods);
            btnPrint = v.findViewById(R.id.btnPrint);
            btnClose = v.findViewById(R.id.btnClose);
            btnCancelOrder = v.findViewById(R.id.btnCancelOrder);
            tvCustomerName = v.findViewById(R.id.tvCustomerName);
            tvPhoneNo = v.findViewById(R.id.tvCustomerMobile);
            tvAddress = v.findViewById(R.id.tvDeliveryAddress);
            tvInstructions = v.findViewById(R.id.tvInstructions);
            rvCartItems = v.findViewById(R.id.rvCartItems);
            tvOrderNumber = v.findViewById(R.id.tvOrderNumber);
            tvOrderPaymentStatus = v.findViewById(R.id.tvOrderPaymentStatus);
            tvOrderDate = v.findViewById(R.id.tvOrderDate);
            tvDeliveryTime = v.findViewById(R.id.tvDeliveryTime);
            tvMiles = v.findViewById(R.id.tvMiles);
            tvTotal = v.findViewById(R.id.tvTotal);
            tvSubTotal = v.findViewById(R.id.tvSubtotal);
            tvServiceCharge = v.findViewById(R.id.tvServiceFee);
            tvDeliveryFee = v.findViewById(R.id.tvDeliveryFee);
            tvDiscount = v.findViewById(R.id.tvDiscount);
            tvGratuityAmount = v.findViewById(R.id.tvGratuityAmount);
            tvInstructionTitle = v.findViewById(R.id.tvInstructionsTitle);
            cvInstructions = v.findViewById(R.id.cvInstruction);
            llDeliveryFee = v.findViewById(R.id.ll_Delivery);
            llDiscount = v.findViewById(R.id.ll_Discount);
            llServiceCharge = v.findViewById(R.id.ll_ServiceCharge);
            llGratuity = v.findViewById(R.id.ll_Gratuity);
            buzzerSetting = myApp.findSetting("open_cash_drawer_after_send_to_kitchen");

            // ticket_header_type sets headerAlignment: "right" gives 2, "center" gives 1, and any
            // other value or a missing setting leaves 0.
            ticketHeaderTypeSetting = myApp.findSetting("ticket_header_type");

            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("right")) {
                headerAlignment = 2;
            }

            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("center")) {
                headerAlignment = 1;
            }

            // Header, table-or-order-id, date-time mode and the two footers are passed unchanged
            // to every printOrderEpos call.
            ticketHeaderSetting = myApp.findSetting("ticket_header");
            tableOrOrderIdSetting = myApp.findSetting("use_table_number_or_order_number");
            orderDateTimeSetting = myApp.findSetting("date_time_in_receipt_printing");
            if (orderDateTimeSetting != null)
                dateTimeModeInPrint = orderDateTimeSetting.value;
            footerASetting = myApp.findSetting("footer_a");
            footerBSetting = myApp.findSetting("footer_b");
            if (footerASetting != null)
                footerA = footerASetting.value;
            if (footerBSetting != null)
                footerB = footerBSetting.value;

            totalVisibilitySetting = myApp.findSetting("kitchen_total_visible");

            if (totalVisibilitySetting != null && (totalVisibilitySetting.value.equalsIgnoreCase("no")
                    || totalVisibilitySetting.value.equalsIgnoreCase("false")
                    || totalVisibilitySetting.value.equalsIgnoreCase("0")))
                printTotalInPrint = false;
            serviceChargeEnableSetting = myApp.findSetting("is_service_charge");
            serviceChargeSetting = myApp.findSetting("service_charge");
            serviceChargeOptionSetting = myApp.findSetting("service_charge_type_option");
            serviceChargeTypeSetting = myApp.findSetting("service_charge_type");

            // Service charge is enabled by "true" or "1" and runs in auto mode unless the option
            // setting is "manual". Only auto mode lets UpdateOrderAsyncTask recompute the charge.
            if (serviceChargeEnableSetting != null && (serviceChargeEnableSetting.value.equalsIgnoreCase("true")
                    || serviceChargeEnableSetting.value.equalsIgnoreCase("1")))
                serviceChargeEnabled = true;

            if (serviceChargeEnabled) {
                if (serviceChargeOptionSetting != null && serviceChargeOptionSetting.value.equalsIgnoreCase("manual"))
                    serviceChargeAutoMode = false;
            }

            // The cancel button shows only when both the cancel_order and
            // cancel_order_after_payment list actions are allowed; without a permission object it
            // is hidden. Payment status affects only whether a password is asked.
            if (MyApp.userPermission != null && MyApp.userPermission.cancel_order.actions.list) {
                if (MyApp.userPermission.cancel_order_after_payment.actions.list) {
                    btnCancelOrder.setVisibility(View.VISIBLE);
                } else {
                    btnCancelOrder.setVisibility(View.GONE);
                }
            } else {
                btnCancelOrder.setVisibility(View.GONE);
            }

            rvCartItems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The item adapter shares the objects list, which mixes OrderItem rows and OrderSplit
            // header rows. Its click callback casts the clicked object to OrderSplit, sets or
            // clears selectedSplit from the split's selected flag, and fetches again so only that
            // split's items are listed. This fetch refreshes only the item list, not the header
            // views or the payments.
            productItemsAdapter = new EposOrderedProductItemsAdapter(objects, true, new RecyclerviewItemClickListenerWithTag() {
                @Override
                public void onItemClick(int position, String tag, Object obj) {
                    OrderSplit split = (OrderSplit) obj;
                    if (split.selected) {
                        selectedSplit = split;
                    } else {
                        selectedSplit = null;
                    }
                    new FetchOrderOfflineAsyncTask(() -> {
                        productItemsAdapter.notifyDataSetChanged();
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            rvCartItems.setNestedScrollingEnabled(false);
            rvCartItems.setAdapter(productItemsAdapter);
            paymentsAdapter = new OrderPaymentsAdapter(orderPayments, true);
            rvPayment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvPayment.setNestedScrollingEnabled(false);
            rvPayment.setAdapter(paymentsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter data for the item list: unsplit items first, then, for orders split by item, each
     * split header followed by its items. Every fetch rebuilds it.
     */
    private ArrayList<Object> objects = new ArrayList<>();

    /**
     * Loads the order with its items, payments and splits from the local database on a pool
     * thread, works out the display fields, rebuilds the adapter lists and seeds the cart totals.
     * It then runs nextMethod on the main thread and swaps the loading view for the data.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                if (getActivity() != null) {
                    // doInBackground runs off the main thread, so showing the loading view is
                    // posted to the UI thread.
                    getActivity().runOnUiThread(() -> {
                        llLoading.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.INVISIBLE);
                    });
                }

                orderWithItems = myApp.appDatabase.orderDao().orderWithItems(_order_id);

                if (orderWithItems != null) {
                    order = orderWithItems.order;
                    // total_paid is summed from the payment table and later decides whether
                    // cancelling asks for a password.
                    order.total_paid = myApp.appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id);

                    // Type ids "1" to "5" become "Dine in", "Collection", "Delivery", "Bar" and
                    // "Waiting"; any other id keeps the stored type text. These names drive the
                    // status label and the choice of kitchen query.
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("1")) {
                        order.order_type = "Dine in";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("2")) {
                        order.order_type = "Collection";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("3")) {
                        order.order_type = "Delivery";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("4")) {
                        order.order_type = "Bar";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("5")) {
                        order.order_type = "Waiting";
                    }

                    if (!Validators.isNullOrEmpty(order.table_id)) {
                        order.table_number = appDatabase.tableDao().view(order.table_id).number;
                    }
                    // The payments list is cleared and refilled in place, because the payments
                    // adapter holds this same list.
                    order.order_payments = (ArrayList<OrderPayment>) orderWithItems.orderPayments;
                    orderPayments.clear();
                    orderPayments.addAll(order.order_payments);
                    order.order_splits = (ArrayList<OrderSplit>) orderWithItems.orderSplits;
                    order.order_items = new ArrayList<>();
                    orderItems.clear();

                    HashMap<OrderSplit, List<OrderItem>> splitGroupedByOrderItems = new HashMap<>();


                    try {
                        for (OrderItemWithAddonsIngredients oi : orderWithItems.orderItems) {
                            OrderItem orderItem = oi.orderItem;
                            orderItem.order_item_addons = (ArrayList) oi.orderItemAddons;
                            orderItem.order_item_ingredients = (ArrayList) oi.orderItemIngredients;
                            order.order_items.add(orderItem);

                            // An item with split id 0 belongs to no split and goes to orderItems.
                            // A split item is added to a list only when its split is the selected
                            // one; otherwise its split is still put with an empty list, so the
                            // split gets a header row with no item rows.
                            if (orderItem._order_split_id == 0) {
                                orderItems.add(orderItem);
                            } else {

                                OrderSplit split = new OrderSplit();
                                split._id = orderItem._order_split_id;
                                List<OrderItem> list = new ArrayList<>();
                                if (selectedSplit != null && split._id == selectedSplit._id) {
                                    if (splitGroupedByOrderItems.containsKey(split)) {
                                        list = splitGroupedByOrderItems.get(split);
                                    }
                                    list.add(orderItem);
                                }
                                splitGroupedByOrderItems.put(split, list);
                            }
                        }

                        // Reverses the unsplit items from the order in which the DAO returned
                        // them.
                        Collections.reverse(orderItems);

                        // Split headers and their items are added only when split_type is
                        // "order_item"; for other orders the list holds just the unsplit items.
                        // Each header is reloaded from the split table and marked selected when it
                        // is the chosen split, so the adapter can show that state.
                        if (!Validators.isNullOrEmpty(order.split_type) && order.split_type.equalsIgnoreCase("order_item")) {
                            EposCompletedOrderOverviewBottomSheet.this.objects.clear();
                            EposCompletedOrderOverviewBottomSheet.this.objects.addAll(orderItems);
                            for (Map.Entry<OrderSplit, List<OrderItem>> split : splitGroupedByOrderItems.entrySet()) {
                                OrderSplit split1 = appDatabase.orderSplitDao().view(split.getKey()._id);
                                if (selectedSplit != null && split1._id == selectedSplit._id) {
                                    split1.selected = true;
                                }
                                LogUtils.e("ONREFRESH : SPLIT: " + new Gson().toJson(split1));
                                EposCompletedOrderOverviewBottomSheet.this.objects.add(split1);
                                EposCompletedOrderOverviewBottomSheet.this.objects.addAll(split.getValue());
                            }
                        } else {
                            EposCompletedOrderOverviewBottomSheet.this.objects.clear();
                            EposCompletedOrderOverviewBottomSheet.this.objects.addAll(orderItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Seeding the cart fields from the stored order means UpdateOrderAsyncTask
                    // keeps these amounts whenever it does not recompute them.
                    cartDiscount = order.discount;
                    cartServiceCharge = order.service_charge;

                    // The customer is looked up by the local _customer_id first, and by
                    // customer_id when that finds nothing. With neither found, updateViews fills
                    // nothing.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if (order.customer == null) {
                        order.customer = myApp.appDatabase.customerDao().view(order.customer_id);
                    }
                    // The total is rebuilt from the stored parts with the same formula as
                    // UpdateOrderAsyncTask; for example 30 + 0 - 5 + 3 + 2 = 30.
                    order.total = order.sub_total + order.gratuity - order.discount + order.service_charge + order.delivery_charge;

                    myApp.setOrderItems(orderItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // order is null here only when the loaded record held none. nextMethod runs before
                // the loading view is hidden, so the views are filled before they appear.
                if (order != null) {
                    if (nextMethod != null) {
                        try {
                            nextMethod.call();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    llLoading.setVisibility(View.GONE);
                                    llData.setVisibility(View.VISIBLE);
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // With no order, both the loading view and the data view stay invisible.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            llLoading.setVisibility(View.INVISIBLE);
                            llData.setVisibility(View.INVISIBLE);
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first load. Its callback fills the views and refreshes both adapters, which the split
     * click fetch does not do.
     */
    private void fetchOffline() {
        try {
            new FetchOrderOfflineAsyncTask(() -> {
                try {
                    updateViews();
                    productItemsAdapter.notifyDataSetChanged();
                    paymentsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cart totals shared by the fetch task, which seeds the discount and service charge from the
     * order, and UpdateOrderAsyncTask, which recomputes them before saving.
     */
    private float cartGrandTotal = 0, cartSubTotal = 0, cartDiscount = 0, cartServiceCharge = 0;

    /**
     * The "Vacant" status is looked up once when the fragment is built; UpdateOrderAsyncTask
     * copies its status and id onto a freed table.
     */
    public TableStatus vacantStatus = myApp.findStatus("Vacant");

    @Override
    public int getTheme() {
        return R.style.MyBottomTopDialog;
    }
}
