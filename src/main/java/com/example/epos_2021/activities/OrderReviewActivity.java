/*
 * Runs the checkout screen for one order stored in the local Room database. A background reload
 * reads the order with its items, payments and splits, recomputes VAT, service charge, automatic
 * discount, total and status, and saves them. On the UI thread it then refills the item and split
 * lists and runs a follow-up callback. Item edits and removals rewrite item rows first, then
 * recompute order totals, then reload, and each step is started from the previous task's
 * onPostExecute. Send and print actions print kitchen tickets per prep location or a bill on the
 * default printer, set a result and close the screen. The order, selected split, cart amounts and
 * flags are activity fields shared by all these tasks.
 */
package com.example.epos_2021.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.Links;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.OrderReviewItemsAdapter;
import com.example.epos_2021.adapters.SplitGroupAdapter;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.fragment.AmountSelectionFragment;
import com.example.epos_2021.fragment.OrderItemViewDialogFragment;
import com.example.epos_2021.fragment.PaymentMethodSelectionFragment;
import com.example.epos_2021.fragment.PrintOptionsDialogFragment;
import com.example.epos_2021.fragment.SendOrderDialogFragment;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.PaymentMethod;
import com.example.epos_2021.models.PrepLocation;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class OrderReviewActivity extends BaseActivity {

    private TextView tvPreviousScreen;
    private Chip ivBack,ivDrawerBack;
    private TextView tvCurrentScreen;
    private MaterialCardView cvEditOrder, cvSendOrder, cvPrintOrder;
    private LinearLayout llMainLayout,llDone;
    /**
     * Cached in setXML; changeFragment and onBackPressed use it for back stack checks, while
     * transactions go through getSupportFragmentManager().
     */
    FragmentManager manager;
    private RecyclerView rvOrderItems;
    private RecyclerView rvSplitGroup;
    private DrawerLayout drawerLayout;
    /**
     * Settings looked up by key in loadSettings. Each stays null when myApp.findSetting has none,
     * and most checks below treat a value of false or 0 as off and true or 1 as on.
     */
    private SiteSetting gratuityMainSetting, printAllMainSetting, printBillMainSetting,
            sendOrderMainSetting, sendOrderUpdateMainSetting, sendDupOrderMainSetting,
            sendDupOrderUpdateMainSetting, sendOrderActionSetting, payBillActionSetting,
            payBillActionModeSetting, serviceChargeSetting, serviceChargeOptionSetting,
            serviceChargeEnableSetting, serviceChargeTypeSetting,
            totalVisibilitySetting, footerASetting, footerBSetting, buzzerSetting;
    /**
     * Passed to printers: the first supplies dateTimeModeInPrint, and the second's value goes
     * straight into each print call, or null when it is absent.
     */
    private SiteSetting orderDateTimeSetting, tableOrOrderIdSetting;
    /**
     * The type setting picks headerAlignment; the header setting's value is printed, or null is
     * passed when the setting is absent.
     */
    private SiteSetting ticketHeaderTypeSetting, ticketHeaderSetting;
    /**
     * Copied from settings in loadSettings and left null when the setting is absent.
     */
    private String dateTimeModeInPrint, footerA, footerB;
    /**
     * Stays 0 when ticket_header_type is absent or is neither right nor center; passed unchanged
     * to every print call.
     */
    private int headerAlignment = 0;
    /**
     * Replaced by each FetchOrderOfflineAsyncTask run, then read and written by the other tasks on
     * both worker and UI threads. Most methods use it without a null check, so they rely on a
     * completed reload.
     */
    private Order order;
    /**
     * The split group whose items are listed. It is set to the first split when none is chosen,
     * replaced when a split chip is tapped, and re-read from the database on each reload while
     * _order_split_id is above 0.
     */
    private OrderSplit selectedSplit;
    private OrderReviewItemsAdapter orderItemsAdapter;
    public BluetoothPrinter bluetoothPrinter;
    /**
     * Working amounts shared by the reload, update and removal paths. Each path writes them and
     * then copies them onto order, so a value one path leaves unchanged carries into the next.
     */
    private float cartGrandTotal = 0;
    private float cartSubTotal = 0;
    private float cartDiscount = 0;
    private float cartGratuity = 0;
    private float cartServiceCharge = 0;
    private float cartDeliveryCharge = 0;
    private float cartVat = 0;
    private boolean shouldFetchDeliveryCharge = false;
    /**
     * False only when service_charge_type_option is manual. In that mode no path recomputes the
     * charge, and the last cartServiceCharge is reused.
     */
    private boolean serviceChargeAutoMode = true;
    /**
     * serviceChargeVisible keeps the is_service_charge setting. serviceChargeEnabled starts from
     * it, is narrowed by the order's type on every reload, and is turned off for order_item
     * splits.
     */
    private boolean serviceChargeEnabled = false;
    private boolean serviceChargeVisible =false;
    /**
     * Set on each reload from whether payment method 5 exists, is enabled, and already has a
     * payment on this unsplit order.
     */
    private boolean voucherPaymentsEnabled = false;
    /**
     * Cleared for order_item splits and not set back by later reloads in this activity.
     */
    private boolean discountEnabled = true;
    private boolean gratuityEnabled = true;
    /**
     * True after an automatic discount was written. When no discount is eligible any more, the
     * discount is reset to 0 only if this flag is set, so a discount stored on the order otherwise
     * stays.
     */
    private boolean autoDiscountApplied = false;
    /**
     * False when kitchen_total_visible is no, false or 0. Kitchen tickets use it, and so do the
     * wifi and Bluetooth bill branches.
     */
    private boolean printTotalInPrint = true;
    private boolean needToUpload = true;
    private boolean voucherPaymentDone = true;
    private boolean printAction = false;
    /**
     * Backs the item adapter and holds only the current split's items plus unsplit ones. It is
     * replaced in place on the UI thread so the adapter keeps the same list, and its first item's
     * shouldEdit and shouldClick are carried over on each reload.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    private TextView tvEditQty,tvText;
    private SplitGroupAdapter splitGroupAdapter;
    /**
     * Start from the launching intent. A split id of 0 means none is chosen, and a reload of a
     * split order then takes the first split's id.
     */
    int _order_id, _order_split_id;
    /**
     * Business printers, matched to each prep location by printer_id when kitchen tickets print.
     */
    private ArrayList<Printer> printers = new ArrayList<>();
    private ZoneRichPrinter zoneRichPrinter;
    private SunmiPrinter sunmiPrinter;
    private WifiPrinter wifiPrinter;
    /**
     * Both are read from preferences, the second with the true argument. createPrint prints only
     * when defaultPrinter has a model name, and a kitchen location is skipped when defaultPrinter
     * is null and its printer ip equals forceFullyDefaultPrinter's.
     */
    private Printer defaultPrinter, forceFullyDefaultPrinter;
    /**
     * When set, the bill copy prints printableTotal as its total.
     */
    boolean splitByPersonPrint = false;
    /**
     * total and total_paid come from the intent; total_paid is overwritten with the split's
     * payments when a split is selected.
     */
    float printableTotal = 0.0f, total,total_paid;
    /**
     * Backs the split group adapter and is refilled from order.order_splits in updateViews.
     */
    private final ArrayList<OrderSplit> orderSplits = new ArrayList<>();
    /**
     * Percentage rate parsed from the tax setting, so 20 means 20 percent. It stays 0 when the
     * value is null or cannot be parsed.
     */
    float vatValue = 0.0f;
    private SiteSetting vatSetting;
    private AlertDialog progressBarDialog;
    /**
     * Recomputed on each reload: false for person splits and when orderPaymentStatus returns 1 for
     * the order.
     */
    boolean canEditOrder;
    /**
     * From the intent. When it is empty, onCreate opens payment method selection; otherwise it
     * opens amount selection.
     */
    String payment_method;

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_order_review);
        manager = getSupportFragmentManager();
    }

    /**
     * Reads the launch extras. Each missing one falls back to 0, 0.0f or null, and any exception
     * only prints its trace.
     */
    @Override
    protected void manageIntents() {
        super.manageIntents();

            try {
                if (getIntent() != null) {
                    _order_id = getIntent().getIntExtra("_order_id", 0);
                    _order_split_id = getIntent().getIntExtra("_order_split_id", 0);
                    total = getIntent().getFloatExtra("order_total", 0.0f);
                    payment_method=getIntent().getStringExtra("payment_method");
                    total_paid = getIntent().getFloatExtra("paid_amount", 0.0f);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

    }

    /**
     * fetchOffline starts before the first fragment is chosen, so the fragment shows before the
     * order is loaded. The reload callback then refreshes an AmountSelectionFragment or broadcasts
     * the update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            fetchOffline();
            // Registered here and unregistered in onDestroy. It switches the item list between
            // clickable and read-only when a fragment broadcasts FRAGMENT_CHANGE.
            LocalBroadcastManager.getInstance(this).registerReceiver(fragmentChangeReceiver,
                    new IntentFilter(Constants.FRAGMENT_CHANGE));
            if (Validators.isNullOrEmpty(payment_method))
            {
                changeFragment(new PaymentMethodSelectionFragment());
            }
            else
                {
                changeFragment(new AmountSelectionFragment());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // Cleared each time the views are set up.
            myApp.isPaymentLinkSent = false;
            defaultPrinter = myPreferences.getDefaultPrinter();
            zoneRichPrinter = new ZoneRichPrinter(this);
            sunmiPrinter = new SunmiPrinter(this);
            wifiPrinter = WifiPrinter.getInstance();
            forceFullyDefaultPrinter = myPreferences.getDefaultPrinter(true);
            bluetoothPrinter = new BluetoothPrinter(this);
            progressBarDialog = CommonFunctions.customProgressDialog(this);
            ivBack = findViewById(R.id.chipBack);
            tvPreviousScreen = findViewById(R.id.tvPreviousScreen);
            tvCurrentScreen = findViewById(R.id.tvCurrentScreen);
            tvEditQty = findViewById(R.id.tvEditQty);
            rvOrderItems = findViewById(R.id.rvSelectedProducts);
            cvEditOrder = findViewById(R.id.cvEditOrder);
            cvSendOrder = findViewById(R.id.cvSendOrder);
            cvPrintOrder = findViewById(R.id.cvPrintOrder);
            llDone = findViewById(R.id.llDone);
            llMainLayout = findViewById(R.id.llMainLayout);
            drawerLayout = findViewById(R.id.drawer_layout);
            ivDrawerBack = findViewById(R.id.chipDrawerBack);
            rvSplitGroup = findViewById(R.id.rvSplitGroups);
            tvText=findViewById(R.id.tvText);

            tvCurrentScreen.setText("> Checkout");
            // Locked closed so a swipe cannot open the drawer.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Settings load before setButtonVisibilties, which reads the send and print settings.
            loadSettings();
            setAdapters();
            setButtonVisibilties();
            setListeners();
            // Read after the rest of setup; an exception earlier in this block leaves printers as
            // the empty list.
            printers = selectedBusiness.printers;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only broadcasts that carry extras are handled. Items become clickable, and the edit label
     * shows, when can_edit is true and canEditOrder holds; otherwise both controls hide and clicks
     * are off. Edit mode is switched off in both cases.
     */
    BroadcastReceiver fragmentChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getExtras() != null) {
                    if (intent.getBooleanExtra("can_edit", false) && canEditOrder) {
                        tvEditQty.setVisibility(View.VISIBLE);
                        llDone.setVisibility(View.GONE);
                        updateBothActionsOrderItems(false, true);
                    } else {
                        tvEditQty.setVisibility(View.GONE);
                        llDone.setVisibility(View.GONE);
                        updateBothActionsOrderItems(false, false);
                    }
                }
            }
            catch (Exception e)
            {e.printStackTrace();}
        }
    };

    /**
     * The reload runs on the thread pool, and its callback runs on the UI thread only after an
     * order is loaded. An AmountSelectionFragment in the container is refreshed directly; any
     * other fragment is told through EPOS_ORDER_UPDATE, with refresh and the current split id.
     */
    private void fetchOffline() {
        try {
            new FetchOrderOfflineAsyncTask(() -> {
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentById(R.id.flContainer);
                // Checked after the reload, so this is whichever fragment is in the container at
                // that moment.
                if (fragment instanceof AmountSelectionFragment) {
                    ((AmountSelectionFragment) fragment).updateData();
                } else {
                    myApp.notifyCart(OrderReviewActivity.this, new Intent(Constants.EPOS_ORDER_UPDATE)
                            .putExtra("refresh", true).putExtra("_order_split_id", _order_split_id));
                }
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True unless the order is split by person or its status id is 5. Example: split_type null and
     * status 2 gives true, while split_type Person gives false whatever the status.
     */
    private boolean isValidToPlaceOrder() {
        return (Validators.isNullOrEmpty(order.split_type) ||
                !order.split_type.equalsIgnoreCase("person"))
                && !order.order_status_id.equalsIgnoreCase("5");
    }

    /**
     * The send button also needs the send_order list permission; the print permission checks are
     * inside showPrintButton.
     */
    private void setButtonVisibilties() {
        try {
            if (MyApp.userPermission != null && MyApp.userPermission.send_order.actions.list
                    && showSendOrderButton())
                cvSendOrder.setVisibility(View.VISIBLE);
            else {
                cvSendOrder.setVisibility(View.GONE);
            }
            if (showPrintButton())
            {
                cvPrintOrder.setVisibility(View.VISIBLE);
            }
            else
            {
                cvPrintOrder.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Needs the print_all or print_bill permission and at least one of the two settings present.
     * Example: is_printbill 0 with is_printall absent still shows the button, while both settings
     * absent hides it.
     */
    private boolean showPrintButton() {
        if (MyApp.userPermission != null
                && (MyApp.userPermission.print_all.actions.list || MyApp.userPermission.print_bill.actions.list))
        {
            if (printBillMainSetting != null || printAllMainSetting != null)
            {
                // hidden only when both print settings are present and disabled
                if ((printBillMainSetting != null
                        && (printBillMainSetting.value.equalsIgnoreCase("false") ||
                        printBillMainSetting.value.equalsIgnoreCase("0")))
                        && (printAllMainSetting != null
                        && (printAllMainSetting.value.equalsIgnoreCase("false")
                        || printAllMainSetting.value.equalsIgnoreCase("0"))))
                    return false;
                else
                    return true;
            }
            else
                return false;
        }
        else
            return false;
    }

    /**
     * The same rule across four settings: the button shows when any is present, unless all four
     * are present and off. Example: three set to false with the fourth absent shows the button.
     */
    private boolean showSendOrderButton()
    {
        if (sendOrderMainSetting != null || sendOrderUpdateMainSetting != null ||
                sendDupOrderMainSetting != null || sendDupOrderUpdateMainSetting !=null)
        {
            // hidden only when all send settings are present and disabled
            if ((sendOrderMainSetting !=null
                    && (sendOrderMainSetting.value.equalsIgnoreCase("false")
                    || sendOrderMainSetting.value.equalsIgnoreCase("0")))
                    && (sendOrderUpdateMainSetting !=null
                    && (sendOrderUpdateMainSetting.value.equalsIgnoreCase("false")
                    || sendOrderUpdateMainSetting.value.equalsIgnoreCase("0")))
                    && (sendDupOrderMainSetting !=null
                    && (sendDupOrderMainSetting.value.equalsIgnoreCase("false")
                    || sendDupOrderMainSetting.value.equalsIgnoreCase("0")))
                    && (sendDupOrderUpdateMainSetting !=null
                    && (sendDupOrderUpdateMainSetting.value.equalsIgnoreCase("false")
                    || sendDupOrderUpdateMainSetting.value.equalsIgnoreCase("0"))))
                return false;
            else
                return true;
        }
        else
            return false;
    }

    private void setListeners() {
        try {
            ivBack.setOnClickListener(v -> onBackPressed());
            ivDrawerBack.setOnClickListener(v -> {
                drawerLayout.closeDrawer(Gravity.END);
            });
            // The edit label and the done area share one toggle, which hides whichever was tapped.
            tvEditQty.setOnClickListener(v -> {
                toggleEditOption();
            });
            llDone.setOnClickListener(v->
            {
                toggleEditOption();
            });
            // Returns RESULT_OK without extras and closes, back to the caller.
            cvEditOrder.setOnClickListener(v -> {
                setResult(RESULT_OK);
                finish();
            });
            // The dialog returns the chosen action id as a String. Totals are recomputed and saved
            // before the ticket title is chosen, so the printed order carries fresh totals.
            cvSendOrder.setOnClickListener(v ->
            {
                SendOrderDialogFragment instance = SendOrderDialogFragment.getInstance(
                        sendOrderMainSetting, sendOrderUpdateMainSetting, sendDupOrderMainSetting, sendDupOrderUpdateMainSetting);
                instance.show(getSupportFragmentManager(),
                        "send_order");
                instance.setDialogDismissListener((o) ->
                {
                    // Any result other than a String, such as dismissing without a choice, does
                    // nothing.
                    if (o instanceof String)
                    {
                        order.order_action_id = (String) o;
                        new UpdateOrderAsyncTask(()->
                        {
                            // A ticket title is picked only when send_order_action is prep_ticket.
                            // Ids 1 to 4 map to the four titles, and any other id runs
                            // onBackPressed and leaves the title empty. Example: id 3 gives
                            // updated_order.
                            String action = "";
                            if (sendOrderActionSetting!= null &&
                                    sendOrderActionSetting.value.equalsIgnoreCase("prep_ticket"))
                            {
                                if (order.order_action_id.equalsIgnoreCase("1"))
                                    action = "full_order";
                                else
                                    if (order.order_action_id.equalsIgnoreCase("2"))
                                        action = "duplicate_order";
                                    else
                                        if (order.order_action_id.equalsIgnoreCase("3"))
                                            action = "updated_order";
                                        else
                                            if (order.order_action_id.equalsIgnoreCase("4"))
                                                action = "duplicate_updated_order";
                                            else
                                                onBackPressed();
                            }
                            // needToPrint and the result extra are set before printing, so the
                            // caller gets order_action even when the title is empty.
                            myApp.needToPrint = true;
                            Intent i = new Intent();
                            i.putExtra("order_action", action);
                            // The updateOrder flag passed below is true for updated_order and
                            // duplicate_updated_order, whose titles contain updated.
                            setResult(RESULT_OK, i);
                            // The caller uploads the order, so the screen closes once the kitchen
                            // task has marked the lines sent.
                            if (!action.isEmpty())
                                createPrint(action, true, () -> { finish(); return null; }, action.contains("updated"));
                            else
                                finish();
                            return null;
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
            });
            // Print options use the bill and print-all settings. Only a String result acts, and
            // that String becomes the order_action extra.
            cvPrintOrder.setOnClickListener(v ->
            {
                PrintOptionsDialogFragment fragment = PrintOptionsDialogFragment.getInstance(printBillMainSetting, printAllMainSetting);
                fragment.show(getSupportFragmentManager(), "print_options");
                fragment.setDialogDismissListener(o ->
                {
                    if (o instanceof String)
                    {
                        // This bill print has no callback, and the finish below does not wait for
                        // it.
                        createPrint(null, false, null, false);
                        myApp.needToPrint = true;
                        Intent i = new Intent();
                        i.putExtra("order_action", (String)o);
                        setResult(RESULT_OK, i);
                        // Print all marks the lines sent too, so the screen closes after it.
                        if ("print_all".equals(o))
                            createPrint("full_order", true, () -> { finish(); return null; }, false);
                        else
                            finish();
                    }
                });
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode is read from the first shown item, since all shown items share it. An empty list
     * leaves edit off and shows the edit label.
     */
    private void toggleEditOption() {
        try {
            if (orderItems != null && orderItems.size() > 0) {
                if (orderItems != null && orderItems.size() > 0
                        && !orderItems.get(0).shouldEdit) {
                    llDone.setVisibility(View.VISIBLE);
                    tvEditQty.setVisibility(View.GONE);
                    updateEditOrderItems(true);
                } else {
                    llDone.setVisibility(View.GONE);
                    tvEditQty.setVisibility(View.VISIBLE);
                    updateEditOrderItems(false);
                }
            }
            else{
                llDone.setVisibility(View.GONE);
                tvEditQty.setVisibility(View.VISIBLE);
                updateEditOrderItems(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Three listeners: a tap edits the item, the second listener removes it, and the third opens
     * its details.
     */
    private void setAdapters() {
        try {
            orderItemsAdapter = new OrderReviewItemsAdapter(orderItems, new RecyclerviewItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    OrderItem item = (OrderItem) data;
                    editProduct(item);
                }
            }, (position, data) ->
            {
                // Removal is refused for a person split, a status 5 order, any payment on the
                // order, or, for a split item, a payment on the split now selected. A refused
                // removal reloads, so the list again shows the stored items.
                OrderItem item = (OrderItem) data;
                boolean isOrderInvalid = !isValidToPlaceOrder();
                // The checks do not return early, so each matching reason shows its own snackbar
                // before the reload.
                if (order.total_paid > 0)
                {
                    isOrderInvalid = true;
                    ToastUtils.showSnackBar(this, llMainLayout, "Cannot change in paid order", "failed");
                }
                if (item._order_split_id > 0)
                {
                    if (selectedSplit.paid_amount > 0)
                    {
                        isOrderInvalid = true;
                        ToastUtils.showSnackBar(this, llMainLayout, "Cannot change in paid split group", "failed");
                    }
                }
                if (isOrderInvalid)
                    fetchOffline();
                else
                    UploadOrderAsyncTaskRxJava(item);
            }, (position, data) ->
            {
                OrderItem item = (OrderItem) data;
                openOrderItemDetails(item);
            });
            // The span count comes from a resource integer, so it can differ by screen
            // configuration.
            rvOrderItems.setLayoutManager(new GridLayoutManager(OrderReviewActivity.this,
                    getResources().getInteger(R.integer.order_review_items_span)));
            rvOrderItems.setAdapter(orderItemsAdapter);
            // Tapping another split switches the current split, puts payment method selection back
            // in the container and reloads; tapping the current split does nothing. changeFragment
            // writes the new split id into the intent before the fragment gets its arguments.
            splitGroupAdapter = new SplitGroupAdapter(orderSplits, (position, data) ->
            {
                OrderSplit orderSplit = (OrderSplit) data;
                if (_order_split_id != orderSplit._id)
                {
                    _order_split_id = orderSplit._id;
                    selectedSplit = orderSplit;
                    changeFragment(new PaymentMethodSelectionFragment());
                    fetchOffline();
                }
            });
            rvSplitGroup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            rvSplitGroup.setAdapter(splitGroupAdapter);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Removes one item. On an io thread it deletes the row, refreshes the split total, rebuilds
     * the order's amounts and saves the order; on the main thread it then reloads. Errors inside
     * the callable are caught, so true is still emitted and the reload still runs.
     */
    private void UploadOrderAsyncTaskRxJava(OrderItem orderItem) {
        try {
            Observable.fromCallable(()->
            {
                try {
                    cartSubTotal = cartSubTotal - orderItem.total;
                    myApp.appDatabase.orderItemDao().delete(orderItem);
                    // Split totals are refreshed only for items that belong to a split.
                    if (orderItem._order_split_id > 0)
                        appDatabase.orderSplitDao().updateTotalAmount(orderItem._order_id,
                                orderItem._order_split_id);
                    // The sub total is re-read from the stored items, so it already leaves out the
                    // deleted row.
                    order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
                    LogUtils.e("ORDER::", "Order Sub Total::" + order.sub_total);
                    cartSubTotal = order.sub_total;
                    LogUtils.e("ORDER::", "Cart Sub Total::" + cartSubTotal);
                    // Only auto mode recomputes here; manual mode, or a disabled charge, keeps the
                    // current cartServiceCharge. Example: percentage type, rate 10 and sub total
                    // 40 give 4, while flat type with 10 gives 10.
                    if (serviceChargeEnabled) {
                        if (serviceChargeAutoMode) {
                            float service_charge_rate =
                                    Float.parseFloat(serviceChargeSetting.value);
                            if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat"))
                                cartServiceCharge = service_charge_rate;
                            else {
                                if (service_charge_rate > 0)
                                    cartServiceCharge =
                                            (cartSubTotal *
                                                    service_charge_rate) / 100.0f;
                                else
                                    cartServiceCharge = 0;
                            }
                        }
                    }
                    // Apply Discount
                    if (discountEnabled) {
                        // Day and order type id are passed wrapped in % signs, along with the sub
                        // total and today's yyyy-MM-dd date twice. Only the first discount
                        // returned is applied. Example: percentage 10 on 40 gives 4, flat 5 gives
                        // 5, and both give 0 when the sub total is 0.
                        List<Discount> discounts = appDatabase.discountDao().eligibleDiscounts("%"
                                + myApp.current_day + "%", "%" +
                                order.order_type_id + "%", order.sub_total, CommonFunctions
                                        .getCurrentTimeFormatted("yyyy-MM-dd")
                                , CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));
                        if (discounts.size() > 0) {
                            Discount discount = discounts.get(0);
                            autoDiscountApplied = false;
                            if (!Validators.isNullOrEmpty(discount.discount_type)
                                    && discount.discount_type.equalsIgnoreCase("flat")) {
                                if (cartSubTotal > 0)
                                    cartDiscount = discount.discount;
                                else
                                    cartDiscount = 0.0f;
                                autoDiscountApplied = true;
                            }
                            if (!Validators.isNullOrEmpty(discount.discount_type)
                                    && discount.discount_type.equalsIgnoreCase("percentage")) {
                                if (cartSubTotal > 0)
                                    cartDiscount =
                                            (cartSubTotal * discount.discount) / 100.0f;
                                else
                                    cartDiscount = 0;
                                autoDiscountApplied = true;
                            }
                        } else if (autoDiscountApplied)
                            cartDiscount = 0;
                    }
                    cartDeliveryCharge = order.delivery_charge;
                    cartGratuity = order.gratuity;
                    order.discount = cartDiscount;
                    order.service_charge = cartServiceCharge;
                    // No tax is added here. Example: sub total 40, gratuity 0, service 4, delivery
                    // 2 and discount 4 give 42.
                    cartGrandTotal = (order.sub_total + order.gratuity +
                            order.service_charge + order.delivery_charge) - order.discount;
                    order.total = cartGrandTotal;
                    // Orders with status 5 or 10 keep their updated_at.
                    if (!order.order_status_id.equalsIgnoreCase("5")
                            && !order.order_status_id.equalsIgnoreCase("10"))
                        order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(),
                                Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    // When orderPaymentStatus returns 1 for the new total and the paid amount, the
                    // order is marked completed before saving.
                    if (CommonFunctions.orderPaymentStatus(order.total,
                            order.total_paid) == 1) {
                        order.order_status_id = "5";//order completed
                        order.order_status = "Order Completed";
                    }
                    // Saved with the new total, status and discount, and the reload then reads
                    // them back.
                    appDatabase.orderDao().update(order);
                }
                catch (Exception e)
                {e.printStackTrace();}
                return true;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean s) {
                            // Runs on the main thread after the save, so the reload sees the new
                            // rows.
                            fetchOffline();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }catch (Exception e)
        {e.printStackTrace();}
    }


    /**
     * Shows the item in a dialog that back or an outside tap can dismiss.
     */
    private void openOrderItemDetails(OrderItem data) {
        try{
            OrderItemViewDialogFragment instance = OrderItemViewDialogFragment.getInstance(data);
            instance.show(getSupportFragmentManager(), "show");
            instance.setCancelable(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Reads every setting by key once per setup. The tax setting is read last, so a missing or
     * unparsable tax value, caught below, leaves all other fields already set.
     */
    private void loadSettings() {
        try{
            gratuityMainSetting = myApp.findSetting("gratuity");
            printAllMainSetting = myApp.findSetting("is_printall");
            printBillMainSetting = myApp.findSetting("is_printbill");
            buzzerSetting = myApp.findSetting("open_cash_drawer_after_send_to_kitchen");
            sendOrderMainSetting = myApp.findSetting("is_sendorder");
            sendOrderUpdateMainSetting = myApp.findSetting("is_sendorderupdate");
            sendDupOrderMainSetting = myApp.findSetting("is_sendduplicateorder");
            sendDupOrderUpdateMainSetting = myApp.findSetting("is_sendduplicateorderupdate");
            sendOrderActionSetting = myApp.findSetting("send_order_action");
            payBillActionSetting = myApp.findSetting("pay_bill_action");
            payBillActionModeSetting = myApp.findSetting("pay_bill_action_type");
            totalVisibilitySetting = myApp.findSetting("kitchen_total_visible");
            footerASetting = myApp.findSetting("footer_a");
            footerBSetting = myApp.findSetting("footer_b");
            orderDateTimeSetting = myApp.findSetting("date_time_in_receipt_printing");
            tableOrOrderIdSetting = myApp.findSetting("use_table_number_or_order_number");
            serviceChargeEnableSetting = myApp.findSetting("is_service_charge");
            serviceChargeSetting = myApp.findSetting("service_charge");
            serviceChargeOptionSetting = myApp.findSetting("service_charge_type_option");
            serviceChargeTypeSetting = myApp.findSetting("service_charge_type");
            ticketHeaderTypeSetting = myApp.findSetting("ticket_header_type");
            // header alignment: 0 left, 1 center, 2 right
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("right"))
                headerAlignment = 2;
            if (ticketHeaderTypeSetting != null && ticketHeaderTypeSetting.value.equalsIgnoreCase("center"))
                headerAlignment = 1;
            ticketHeaderSetting = myApp.findSetting("ticket_header");
            tvText.setVisibility(View.GONE);

            // Service charge counts as on only for true or 1; serviceChargeVisible keeps that
            // state for the per order type check on each reload.
            if (serviceChargeEnableSetting != null &&
                    (serviceChargeEnableSetting.value.equalsIgnoreCase("true") || serviceChargeEnableSetting.value.equalsIgnoreCase("1"))) {
                serviceChargeEnabled = true;
                serviceChargeVisible= true;
            }
            if (serviceChargeEnabled) {
                // Manual mode stops automatic recomputing; the option is read only when the charge
                // is on.
                if (serviceChargeOptionSetting != null &&
                        serviceChargeOptionSetting.value.equalsIgnoreCase("manual"))
                    serviceChargeAutoMode = false;
            }
            if (footerASetting != null)
                footerA = footerASetting.value;
            if (footerBSetting != null)
                footerB = footerBSetting.value;
            if (orderDateTimeSetting != null)
                dateTimeModeInPrint = orderDateTimeSetting.value;
            // Three spellings hide totals on kitchen tickets: no, false and 0. The bill path
            // passes true instead for two of its printer branches.
            if (totalVisibilitySetting != null &&
                    (totalVisibilitySetting.value.equalsIgnoreCase("no")
                            || totalVisibilitySetting.value.equalsIgnoreCase("false")
                            || totalVisibilitySetting.value.equalsIgnoreCase("0")))
                printTotalInPrint = false;

            // A null value keeps vatValue at 0; a missing setting throws here and is caught below.
            vatSetting = myApp.findSetting("tax");
            if (vatSetting.value != null)
                vatValue = Float.parseFloat(vatSetting.value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the order in the background and applies it on the UI thread. doInBackground fills
     * the order fields and saves them, and onPostExecute swaps the shown list, updates the header
     * and splits, then calls nextMethod. The callback runs only when an order is loaded and
     * nextMethod is set.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {

        /**
         * Runs on the UI thread after the list and views are updated.
         */
        Callable<Void> nextMethod;
        // The list is loaded here and handed to the shown list on the UI thread, with its refresh.
        ArrayList<OrderItem> loadedItems;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // With no stored order nothing is loaded and loadedItems stays null, so the list
                // is left as it was. An order kept from an earlier reload still lets the callback
                // run.
                OrderWithItems orderWithItems = myApp.appDatabase.orderDao()
                        .orderWithItems(_order_id);
                if (orderWithItems != null) {
                    // The shared order field is replaced here, on the worker thread, before any
                    // amount is recomputed.
                    order = orderWithItems.order;
                    boolean processSplits = false;
                    // Split orders refresh their paid amounts in one call. Only when that call
                    // throws are the splits' paid amounts recomputed one by one further down.
                    if (order.split_type != null) {
                        try {
                            appDatabase.orderSplitDao().updatePaidAmount(_order_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            processSplits = true;
                        }
                    }
                    // The paid amount comes from the stored payments, not from the intent.
                    order.total_paid = appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id);
                    // Type ids 1 to 5 set the label, and other ids keep the stored label. The
                    // label chooses the kitchen query and is matched against the service charge
                    // order types.
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("1"))
                        order.order_type = "Dine in";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("2"))
                        order.order_type = "Collection";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("3"))
                        order.order_type = "Delivery";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("4"))
                        order.order_type = "Bar";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("5"))
                        order.order_type = "Waiting";
                    if (shouldFetchDeliveryCharge) {
                        order.delivery_charge =
                                cartDeliveryCharge;
                    }
                    Log.e("Order_type"," "+order.order_type);
                    // The service charge then applies only when the order type matches an entry of
                    // service_charge_order_type, ignoring case. Example: entries Dine in and Bar
                    // with a Delivery order turn it off, and an empty list leaves it as it was.
                    if(serviceChargeVisible) {
                        List<String> service_charge=Links.split_funcation(myApp.findSetting("service_charge_order_type").value);
                        for (int i = 0; i < service_charge.size(); i++) {
                            if(order.order_type.equalsIgnoreCase(service_charge.get(i).toString()))
                            {
                                serviceChargeEnabled=true;
                                break;
                            }
                            else
                                serviceChargeEnabled=false;
                        }
                    }

                    // The table number is looked up only when a table id is stored.
                    if (!Validators.isNullOrEmpty(order.table_id))
                        order.table_number = appDatabase.tableDao().view(order.table_id).number;
                    order.order_payments = (ArrayList<OrderPayment>) orderWithItems.orderPayments;
                    order.order_splits = (ArrayList<OrderSplit>) orderWithItems.orderSplits;
                    // A split order with no chosen split starts on its first split.
                    if (order.order_splits.size() > 0 && _order_split_id == 0) {
                        _order_split_id = order.order_splits.get(0)._id;
                        selectedSplit = order.order_splits.get(0);
                    }
                    if (processSplits) {
                        for (OrderSplit split : order.order_splits) {
                            split.paid_amount = appDatabase.orderPaymentDao()
                                    .getSplitTotalPaidAmount(_order_id, split._id);
                            appDatabase.orderSplitDao().update(split);
                        }
                    }

                    // order.order_items gets every item, while loadedItems gets only the current
                    // split's items and unsplit ones with split id 0. Example: with split 7
                    // selected, items of split 7 and split 0 are listed and items of split 8 are
                    // not.
                    order.order_items = new ArrayList<>();
                    // Edit and click modes are copied from the first item now shown, so a reload
                    // keeps the mode the user was in.
                    boolean shouldEdit = false, shouldClick = false;
                    if (orderItems != null && orderItems.size() > 0) {
                        if (orderItems.size() > 0) {
                            shouldEdit = orderItems.get(0).shouldEdit;
                            shouldClick = orderItems.get(0).shouldClick;
                        }
                    }

                    // cartVat is summed from zero on every reload.
                    cartVat=0.0f;
                    loadedItems = new ArrayList<>();
                    for (OrderItemWithAddonsIngredients itemWithAddonsIngredients :
                            orderWithItems.orderItems) {
                        OrderItem orderItem = itemWithAddonsIngredients.orderItem;
                        orderItem.order_item_addons =
                                (ArrayList<OrderItemAddon>) itemWithAddonsIngredients.orderItemAddons;
                        orderItem.order_item_ingredients =
                                (ArrayList<OrderItemIngredient>) itemWithAddonsIngredients.orderItemIngredients;
                        // Every loaded item gets the same edit and click flags.
                        orderItem.shouldEdit = shouldEdit;
                        orderItem.shouldClick = shouldClick;
                        // Taxable items priced without VAT, and the named misc VAT item, get VAT
                        // added on top of their unit price times quantity. Example: price 10,
                        // quantity 2 with vatValue 20 adds 4. A tax-included line's VAT is the part
                        // of its gross price below; it is shown but not added to the total again.
                        if (orderItem.product_name.equalsIgnoreCase("Misc Item VAT") || (orderItem.taxable && !orderItem.tax_included))
                        {
                            if (vatValue>0) {
                                float vatValueTemp = (orderItem.price * orderItem.quantity * vatValue / 100.0f);
                                cartVat += vatValueTemp;
                                Log.e(" for if cartVat"," "+cartVat);
                            }
                        }
                        else if (orderItem.tax_included && vatValue > 0) {
                            // Example: original_price 12, quantity 1 and vatValue 20 give 12 times
                            // 20 divided by 120, which is 2.
                            float vat = (orderItem.original_price * orderItem.quantity * vatValue)/
                                    (100.0f + vatValue);
                            cartVat += vat;
                        }

                        order.order_items.add(orderItem);
                        if (_order_split_id == orderItem._order_split_id ||
                                orderItem._order_split_id == 0)
                            loadedItems.add(orderItem);
                    }

                    // The customer is found by local id first, and by customer_id when that finds
                    // none.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if(order.customer == null) {
                        order.customer = appDatabase.customerDao().view(order.customer_id);
                    }
                    // A service charge already stored on the order is kept. Only a zero value is
                    // recomputed from settings. The percentage form uses this order's sub total.
                    // Example: 40.00 at 12.5 gives 5.00.
                    cartSubTotal = order.sub_total;
                    // With a zero stored charge, manual mode keeps the last cartServiceCharge and
                    // a disabled charge gives 0. Example: flat type with rate 2.5 gives 2.5.
                    if (order.service_charge == 0) {
                        if (serviceChargeEnabled) {
                            if (serviceChargeAutoMode) {
                                float service_charge_rate =
                                        Float.parseFloat(serviceChargeSetting.value);
                                if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat"))
                                    cartServiceCharge = service_charge_rate;
                                else {
                                    if (service_charge_rate > 0)
                                        cartServiceCharge = (cartSubTotal * service_charge_rate)
                                                / 100.0f;
                                    else
                                        cartServiceCharge = 0;
                                }
                            }
                        }
                        else
                            cartServiceCharge = 0;
                    }
                    else
                        cartServiceCharge = order.service_charge;
                    // An order_item split zeroes the service charge on every reload.
                    // discountEnabled and gratuityEnabled stay off afterwards, while
                    // serviceChargeEnabled can be set again by the order type check on the next
                    // reload.
                    if (order.split_type != null && order.split_type.equalsIgnoreCase("order_item")) {
                        cartServiceCharge = 0;
                        serviceChargeEnabled = false;
                        discountEnabled = false;
                        gratuityEnabled = false;
                    }
                    // The charge chosen above is written to the order before the total uses it.
                    order.service_charge = cartServiceCharge;

                    // The stored discount is the start value. An eligible automatic discount
                    // replaces it; when none is eligible, it is reset to 0 only if an automatic
                    // one was applied earlier on this screen. Example: stored 3 with a 10 percent
                    // discount on 50 becomes 5.
                    cartDiscount = order.discount;
                    // Apply Discount
                    if (discountEnabled) {
                        List<Discount> discounts = appDatabase.discountDao()
                                .eligibleDiscounts("%" + myApp.current_day + "%", "%" +
                                        order.order_type_id + "%", order.sub_total,
                                        CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"),
                                        CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));
                        if (discounts.size() > 0) {
                            Discount discount = discounts.get(0);
                            autoDiscountApplied = false;
                            if (!Validators.isNullOrEmpty(discount.discount_type)
                                    && discount.discount_type.equalsIgnoreCase("flat")) {
                                if (cartSubTotal > 0)
                                    cartDiscount = discount.discount;
                                else
                                    cartDiscount = 0.0f;
                                autoDiscountApplied = true;
                            }
                            if (!Validators.isNullOrEmpty(discount.discount_type)
                                    && discount.discount_type.equalsIgnoreCase("percentage")) {
                                if (cartSubTotal > 0)
                                    cartDiscount =
                                            (cartSubTotal * discount.discount) / 100.0f;
                                else
                                    cartDiscount = 0;
                                autoDiscountApplied = true;
                            }
                        } else if (autoDiscountApplied)
                            cartDiscount = 0;
                    }

                    order.discount = cartDiscount;

                    // Tax is written when positive or when a tax rate is set, so a stored tax is
                    // kept only when no tax rate is configured.
                    if(cartVat>0 || vatValue>0) {
                        order.tax=cartVat;
                        Log.e("order.tax"," "+order.tax+" "+cartVat);
                    }

                    // This total includes the tax added on top. Example: sub_total 30, service 3,
                    // tax 2 and discount 5 give 30. The VAT inside tax-included prices is already
                    // in sub_total. The total computed in UpdateOrderAsyncTask does not add tax.
                    order.total = order.sub_total + order.gratuity + order.service_charge + order.delivery_charge
                            + (order.tax - CommonFunctions.includedVat(orderWithItems.orderItems, vatValue)) - order.discount;
                    // Status is left alone for ids 5 and 10. Otherwise, for example, total 0 gives
                    // 2; total 50 with 50 paid gives 4 unless the status is 6; 20 paid gives 7;
                    // and nothing paid gives 2 unless the status is 3. Float totals are compared
                    // exactly.
                    if (!order.order_status_id.equalsIgnoreCase("5")
                            && !order.order_status_id.equalsIgnoreCase("10")) {
                        if (order.total == 0) {
                            order.order_status_id = "2";// order taken
                            order.order_status = "Order Taken";
                        } else if (order.total == order.total_paid) {
                            if (!order.order_status_id.equalsIgnoreCase("6")) {
                                order.order_status_id = "4";// order paid
                                order.order_status = "Order Paid";
                            }
                        } else if (order.total_paid > 0) {
                            order.order_status_id = "7";// Part payment received
                            order.order_status = "Part Payment Received";
                        } else if (!order.order_status_id.equalsIgnoreCase("3")) {
                            order.order_status_id = "2";// order taken
                            order.order_status = "Order Taken";
                        }
                        order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(),
                                Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    }
                    // The order is saved before listeners hear cart_update, so they read the new
                    // values.
                    myApp.appDatabase.orderDao().update(order);
                    myApp.notifyCart(OrderReviewActivity.this, new Intent("cart_update")
                            .putExtra("notify_products", true));

                    // Only unsplit orders with payment method 5 present and enabled can take that
                    // method, and only while no payment by it exists; voucherPaymentDone is left
                    // unchanged otherwise.
                    PaymentMethod paymentMethod = appDatabase.paymentMethodDao().view("5");
                    if (order.split_type == null && paymentMethod != null && !paymentMethod.disabled) {
                        OrderPayment orderPayment =
                                appDatabase.orderPaymentDao().findByMethod(_order_id, "5");
                        voucherPaymentsEnabled = (orderPayment == null);
                        voucherPaymentDone = (orderPayment != null);
                    } else
                        voucherPaymentsEnabled = false;
                    // For a chosen split, selectedSplit is re-read and total_paid becomes that
                    // split's payments, so later code sees the split's current paid amount.
                    if (_order_split_id > 0)
                    {
                        selectedSplit = appDatabase.orderSplitDao().view(_order_split_id);
                        total_paid=appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id,_order_split_id);
                    }
                    // Person splits are not editable here; other orders are editable until
                    // orderPaymentStatus returns 1.
                    if (Validators.isNullOrEmpty(order.split_type)
                            || !order.split_type.equalsIgnoreCase("person"))
                    {
                        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid)==1)
                            canEditOrder = false;
                        else
                            canEditOrder = true;
                    }
                    else
                        canEditOrder = false;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread, so swapping the list here keeps adapter updates off the worker
         * thread.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (loadedItems != null) {
                orderItems.clear();
                orderItems.addAll(loadedItems);
                orderItemsAdapter.notifyDataSetChanged();
            }
            // The header label, split views and callback need a loaded order and a callback;
            // without a callback, a reload only updates the list.
            if (order != null) {
                if (nextMethod != null) {
                    try {
                        tvPreviousScreen.setText(order.order_type);
                        updateViews();
                        // nextMethod runs last, after updateViews may have replaced the fragment.
                        nextMethod.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * For a split order, shows the split strip, sets edit mode on all shown items to canEditOrder,
     * marks the current split, and puts payment method selection back in the container, so every
     * reload of a split order restarts the payment flow. Orders without splits only hide the
     * strip.
     */
    private void updateViews() {
        try{
            if (order.order_splits != null && order.order_splits.size() > 0)
            {
                rvSplitGroup.setVisibility(View.VISIBLE);
                orderSplits.clear();
                orderSplits.addAll(order.order_splits);
                // When editing is not allowed both edit controls hide; otherwise the edit label
                // shows and the done area keeps its state.
                if (!canEditOrder)
                {
                    tvEditQty.setVisibility(View.GONE);
                    llDone.setVisibility(View.GONE);
                }
                else
                    tvEditQty.setVisibility(View.VISIBLE);
                updateEditOrderItems(canEditOrder);
                splitGroupAdapter.selectedSplitId = _order_split_id;
                splitGroupAdapter.notifyDataSetChanged();
                changeFragment(new PaymentMethodSelectionFragment());
            }
            else
            {
                rvSplitGroup.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns early only when the order is split by person, the user has the modify list
     * permission and editing is off. Otherwise the item is saved, then the order totals, then the
     * screen reloads. Each step starts from the previous task's onPostExecute, so the totals read
     * the saved rows.
     */
    private void editProduct(OrderItem orderItem) {
        try {
            if (!Validators.isNullOrEmpty(order.split_type) &&
                    order.split_type.equalsIgnoreCase("person") &&
                    MyApp.userPermission != null && MyApp.userPermission.modify.actions.list
                    && !canEditOrder)
                return;
            // The task takes a list, so the single item is wrapped.
            ArrayList<OrderItem> orderItemArrayList = new ArrayList<>();
            orderItemArrayList.add(orderItem);
            new AddOrUpdateOrderItemAsyncTask(() -> {
                new UpdateOrderAsyncTask(() -> {
                    fetchOffline();
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderItemArrayList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes each given item to the database with its addons and ingredients, refreshes split
     * totals, and saves the order's new sub total. nextMethod runs on the UI thread afterwards
     * even when writing failed.
     */
    private class AddOrUpdateOrderItemAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public AddOrUpdateOrderItemAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // Only a List argument is processed; anything else writes nothing.
                if (objects[0] instanceof List) {
                    ArrayList<OrderItem> orderItems = (ArrayList<OrderItem>) objects[0];
                    OrderItem itemMemory = null;
                    for (OrderItem item : orderItems) {
                        // A stored row with the same _id is updated; with none, the item is
                        // inserted as a new row.
                        itemMemory = appDatabase.orderItemDao().view(item._id);
                        float reducedOrIncreasedCost = 0f;
                        int orderItemId;
                        if (item._order_split_id > 0)
                        {
                            OrderSplit orderSplit = null;
                            // The selected split is reused when it is the item's split, which
                            // saves a query. A paid split ends the whole loop, so this item and
                            // later ones are not written, though the sub total below is still
                            // saved.
                            if (selectedSplit != null)
                                if (item._order_split_id == selectedSplit._id)
                                    orderSplit = selectedSplit;
                                else
                                    orderSplit = appDatabase.orderSplitDao().view(item._order_split_id);
                            else
                                orderSplit = appDatabase.orderSplitDao().view(item._order_split_id);
                            if (orderSplit.paid_amount > 0)
                                break;
                        }
                        // Quantity 0 or less deletes a stored row and refreshes its split's total,
                        // and nothing else is written for that item.
                        if (item.quantity <= 0 && itemMemory != null) {
                            appDatabase.orderItemDao().delete(itemMemory);
                            if (item._order_split_id > 0)
                                appDatabase.orderSplitDao().updateTotalAmount(item._order_id,
                                        item._order_split_id);
                            continue;
                        }

                        // An existing row is edited in place and keeps its _id. Only quantity,
                        // instruction fields and totals are taken from the incoming item. Example:
                        // quantity 3 at price 2.50 with instruction_price 0.20 gives sub_total
                        // 7.50, and total 7.50 + addons_price + ingredients_price + 0.60. A
                        // tax-included line is priced at its gross price, as a tap prices it.
                        if (itemMemory != null) {
                            itemMemory.quantity = item.quantity;
                            itemMemory.sub_total = itemMemory.quantity * (item.tax_included ? item.original_price : item.price);
                            itemMemory.instruction_price = item.instruction_price;
                            itemMemory.special_instruction = item.special_instruction;
                            itemMemory.total = itemMemory.sub_total +
                                    itemMemory.addons_price +
                                    itemMemory.ingredients_price +
                                    (itemMemory.instruction_price * itemMemory.quantity);
                            myApp.appDatabase.orderItemDao().update(itemMemory);
                            // reducedOrIncreasedCost holds the quantity, which is used below to
                            // scale the addon and ingredient sums.
                            reducedOrIncreasedCost = itemMemory.quantity;
                            orderItemId = itemMemory._id;
                        } else {
                            // A new row gets this order's ids and is priced at price. insert
                            // returns the new row id, cast to int for the child rows.
                            reducedOrIncreasedCost = item.quantity;
                            item.order_id = order.id;
                            item._order_id = _order_id;
                            item.sub_total = item.quantity * item.price;
                            item.total = item.sub_total +
                                    item.addons_price +
                                    item.ingredients_price +
                                    (item.instruction_price * item.quantity);
                            orderItemId = (int) myApp.appDatabase.orderItemDao().insert(item);
                        }


                        // for add-ons
                        float addonsCost = 0, ingredientCost = 0;
                        // Each addon is tied to the row id and totalled as quantity times price
                        // before all are inserted.
                        if (item.order_item_addons != null) {

                            for (OrderItemAddon orderItemAddon : item.order_item_addons) {
                                orderItemAddon._order_item_id = orderItemId;
                                orderItemAddon.total = (orderItemAddon.quantity *
                                        orderItemAddon.price);
                                addonsCost += orderItemAddon.total;
                            }
                            myApp.appDatabase.orderItemAddonDao().insertAll(item.order_item_addons);
                        }

                        // for ingredients
                        if (item.order_item_ingredients != null) {
                            // The row's existing ingredients are deleted first, so the given list
                            // replaces them.
                            appDatabase.orderItemIngredientDao().deleteAll(orderItemId);
                            for (OrderItemIngredient orderItemIngredient : item.order_item_ingredients) {
                                orderItemIngredient._order_item_id = orderItemId;
                                orderItemIngredient.total = (orderItemIngredient.quantity * orderItemIngredient.price);
                                ingredientCost += orderItemIngredient.total;
                            }
                            appDatabase.orderItemIngredientDao().insertAll(item.order_item_ingredients);
                        }

                        // update item total
                        ingredientCost = ingredientCost * reducedOrIncreasedCost;
                        // Both sums are per unit and are scaled by quantity before being stored.
                        // Example: addons of 0.50 and 0.30 on a quantity 3 line give 2.40.
                        addonsCost = addonsCost * reducedOrIncreasedCost;
                        myApp.appDatabase.orderItemDao().updateOrderItemTotal(orderItemId, addonsCost, ingredientCost);

                        // Each written item refreshes its split's total right away.
                        if (item._order_split_id > 0)
                            appDatabase.orderSplitDao().updateTotalAmount(item._order_id, item._order_split_id);
                    }
                    // The order sub total is re-read from all stored items after the loop.
                    order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(_order_id);
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(),
                            Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    appDatabase.orderDao().update(order);
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Called even when doInBackground failed, so the chain continues.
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
     * Puts the current split id into the intent extras first, so the new fragment's arguments
     * carry it. It pops back stack entries down to and including the one named can_go_back, then
     * replaces the container; commit schedules the replacement rather than running it at once.
     */
    private void changeFragment(Fragment fragment) {
        try {
            if (getIntent() != null)
                getIntent().putExtra("_order_split_id", _order_split_id);
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack("can_go_back", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            if (getIntent() != null)
                fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kitchen copies go per prep location, and other copies go to the default printer. Without a
     * default printer model, nothing prints, but next still runs.
     */
    private void createPrint(String title, boolean kitchenCopy, Callable<Void> next, boolean updateOrder) {
        try {
            LogUtils.e("OnActivityResult::Review activity: create print");
            // title and updateOrder reach only the kitchen path, and the bill path is started with
            // no title. next runs from the task's onPostExecute on the UI thread, or at once when
            // no printer model is set.
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                if (kitchenCopy) {
                    new PrepLocationSenderAsync(title, updateOrder, () -> {
                        if (next != null)
                            next.call();
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new OrderItemsPrintBlockAsync(null, () -> {
                        if (next != null)
                            next.call();
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                // next still runs here, so the send and print actions close the screen without
                // printing.
                ToastUtils.makeLongToast(this, "No printer model found");
                if (next != null)
                    next.call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends kitchen tickets. doInBackground collects, per prep location, the items still to send,
     * marks them sent in the database and attaches their addons and ingredients. onPostExecute
     * then prints each location's ticket on its printer, chosen by model name, and runs
     * nextMethod.
     */
    class PrepLocationSenderAsync extends AsyncTask<String, String, String> {

        String title;
        Callable<Void> nextMethod;
        boolean updatedOrder;
        /**
         * Filled on the worker thread and read in onPostExecute.
         */
        HashMap<PrepLocation, List<OrderItem>> prepOrderItems = new HashMap<>();

        public PrepLocationSenderAsync(String title, boolean updatedOrder,
                                       Callable<Void> nextMethod) {
            this.title = title;
            this.nextMethod = nextMethod;
            this.updatedOrder = updatedOrder;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ArrayList<PrepLocation> prepLocationArrayList = (ArrayList<PrepLocation>) appDatabase.prepLocationDao().list();
                for (PrepLocation location : prepLocationArrayList) {
                    List<OrderItem> orderItemsProductPerPrepLocations = new ArrayList<>();
                    List<OrderItem> orderItemsMiscPerPrepLocations = new ArrayList<>();
                    List<OrderItem> finalOrderItems = new ArrayList<>();
                    // The item query is chosen by the order type label: Collection, Delivery and
                    // Waiting each have their own, and every other label uses the general one.
                    // Misc items use one query for all types.
                    if (updatedOrder) {
                        if (order.order_type.equalsIgnoreCase("Collection"))
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocationsCollection(
                                    order._id, location.id, false);
                        else if (order.order_type.equalsIgnoreCase("Delivery"))
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocationsDelivery(
                                    order._id, location.id, false);
                        else if (order.order_type.equalsIgnoreCase("Waiting"))
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocationsBanquet(
                                    order._id, location.id, false);
                        else {
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocations(
                                    order._id, location.id, false);
                        }
                        orderItemsMiscPerPrepLocations = appDatabase.orderItemDao().orderItemsForPrepLocations(
                                order._id, location.id, false);
                    } else {
                        if (order.order_type.equalsIgnoreCase("Collection"))
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocationsCollection(
                                    order._id, location.id);
                        else if(order.order_type.equalsIgnoreCase("Delivery"))
                            orderItemsProductPerPrepLocations=appDatabase.orderItemDao().orderItemProductForPrepLocationsDelivery(
                                    order._id, location.id);
                        else if(order.order_type.equalsIgnoreCase("Waiting"))
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocationsBanquet(
                                    order._id, location.id);
                        else
                        {
                            orderItemsProductPerPrepLocations = appDatabase.orderItemDao().orderItemProductForPrepLocations(
                                    order._id, location.id);
                        }
                        orderItemsMiscPerPrepLocations = appDatabase.orderItemDao().orderItemsForPrepLocations(
                                order._id, location.id);
                    }
                    // Misc items come first on the ticket, then products.
                    if (orderItemsMiscPerPrepLocations != null && orderItemsMiscPerPrepLocations.size() > 0)
                        finalOrderItems.addAll(orderItemsMiscPerPrepLocations);
                    if (orderItemsProductPerPrepLocations != null && orderItemsProductPerPrepLocations.size() > 0)
                        finalOrderItems.addAll(orderItemsProductPerPrepLocations);
                    if (finalOrderItems.size() > 0) {
                        // A location gets an entry only when it has items to print.
                        prepOrderItems.put(location, finalOrderItems);
                        for (OrderItem item : finalOrderItems) {
                            // Items are flagged sent_to_kitchen as they are collected. Later
                            // update tickets, which query with false, leave them out. The joined
                            // row carries other tables' id and price, so the line's own row is marked.
                            item.sent_to_kitchen = true;
                            OrderItem row = appDatabase.orderItemDao().view(item._id);
                            row.sent_to_kitchen = true;
                            appDatabase.orderItemDao().update(row);
                        }
                    }
                    // Addons and ingredients are attached from their own tables so the ticket
                    // prints them.
                    for (Map.Entry<PrepLocation, List<OrderItem>> entry : prepOrderItems.entrySet()) {
                        for (OrderItem item : (ArrayList<OrderItem>) entry.getValue()) {
                            item.order_item_ingredients = (ArrayList<OrderItemIngredient>) appDatabase.orderItemIngredientDao().list(item._id);
                            item.order_item_addons = (ArrayList<OrderItemAddon>) appDatabase.orderItemAddonDao().list(item._id);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Printing runs here on the UI thread, with short pauses between connect and print calls.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // counter equals the number of entries after the loop, so nextMethod runs once
                // every location was tried, and also when there were none.
                int counter = 0;
                for (Map.Entry<PrepLocation, List<OrderItem>> entry :
                        prepOrderItems.entrySet()) {
                    counter++;
                    PrepLocation location = entry.getKey();
                    // A null printer list gives one toast per location and prints nothing.
                    if (printers == null)
                    {
                        ToastUtils.makeToast(OrderReviewActivity.this, "Business printers are null");
                    }
                    else
                    {
                        Printer locationPrinter = null;
                        // The last printer whose id matches the location's printer_id, ignoring
                        // case, is used.
                        for (Printer printer : printers) {
                            if (location.printer_id.equalsIgnoreCase(printer.id))
                                locationPrinter = printer;
                        }
                        if (locationPrinter != null) {
                            // A location is skipped only when there is no default printer and its
                            // printer has the forced default printer's ip.
                            if (!(defaultPrinter == null &&
                                    forceFullyDefaultPrinter != null &&
                                    locationPrinter.ip.equalsIgnoreCase(forceFullyDefaultPrinter.ip))) {
                                // A JSON round trip copies the order, so replacing order_items for
                                // one ticket leaves the shared order as it was.
                                Order printOrder = new Gson().fromJson(new Gson().toJson(order), Order.class);
                                printOrder.order_items = (ArrayList<OrderItem>) entry.getValue();
                                if (printOrder.order_items.size() > 0) {
                                    // The lowercased model name picks the driver: 88 h, then t2 or
                                    // sunmi, then pos-80, pos 80, yoke4 and the two KP constants.
                                    // Other models print nothing for this location.
                                    if (locationPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                                        zoneRichPrinter.connectPrinter(locationPrinter.ip);
                                        CommonFunctions.functionThatDelay(200L);
                                        zoneRichPrinter.printOrderEpos(myApp.businessLogo, title,
                                                ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                                headerAlignment,
                                                tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                                dateTimeModeInPrint, printOrder, printTotalInPrint, footerA, footerB, true, false);
                                        // The drawer opens only when the buzzer setting is yes and
                                        // the location has cash_draw; this printer is connected
                                        // again before the drawer command.
                                        if (buzzerSetting != null
                                                && !Validators.isNullOrEmpty(buzzerSetting.value)
                                                && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")
                                                && location != null && location.cash_draw)
                                        {
                                            zoneRichPrinter.connectPrinter(locationPrinter.ip);
                                            CommonFunctions.functionThatDelay(200L);
                                            zoneRichPrinter.openCashDrawer();
                                        }

                                    } else if (locationPrinter.printer_model_name.toLowerCase().contains("t2") ||
                                            locationPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                                        sunmiPrinter.printOrderEpos(myApp.businessLogo, title,
                                                ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                                headerAlignment,
                                                tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                                dateTimeModeInPrint, printOrder, printTotalInPrint, footerA, footerB, true, false);
                                        if (buzzerSetting != null
                                                && !Validators.isNullOrEmpty(buzzerSetting.value)
                                                && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")
                                                && location != null
                                                && location.cash_draw)
                                            sunmiPrinter.openCashDrawer();
                                    } else if (locationPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                                            locationPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                                            locationPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                                            locationPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                                            locationPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                                        // With an ip, the wifi printer is reconnected with 100 ms
                                        // pauses, and the drawer opens before the ticket. Without
                                        // an ip, the connected Bluetooth printer is used, also
                                        // opening the drawer first.
                                        if (locationPrinter.ip != null && !locationPrinter.ip.equalsIgnoreCase("")) {
                                            wifiPrinter.disconnect();
                                            CommonFunctions.functionThatDelay(100L);
                                            wifiPrinter.connect(locationPrinter.ip);
                                            CommonFunctions.functionThatDelay(100L);
                                            if (buzzerSetting != null
                                                    && !Validators.isNullOrEmpty(buzzerSetting.value)
                                                    && buzzerSetting.value.toLowerCase().equalsIgnoreCase("yes")
                                                    && location != null
                                                    && location.cash_draw)
                                                wifiPrinter.openCashDrawer(false);
                                            wifiPrinter.printOrderEpos(myApp.businessLogo, title,
                                                    ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                                    headerAlignment,
                                                    tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                                    dateTimeModeInPrint, printOrder, printTotalInPrint, footerA, footerB, true, false);
                                        } else {
                                            try {
                                                if (bluetoothPrinter != null) {
                                                    if (bluetoothPrinter.getConnectedPrinter() != null) {
                                                        CommonFunctions.functionThatDelay(200L);
                                                        if (buzzerSetting != null
                                                                && !Validators.isNullOrEmpty(buzzerSetting.value)
                                                                && buzzerSetting.value.equalsIgnoreCase("yes")
                                                                && location != null
                                                                && location.cash_draw) {
                                                            bluetoothPrinter.openCashDrawer(false);
                                                            CommonFunctions.functionThatDelay(200L);
                                                        }
                                                        bluetoothPrinter.printEposOrder(myApp.businessLogo, title,
                                                                ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                                                headerAlignment,
                                                                tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                                                dateTimeModeInPrint, printOrder, printTotalInPrint, footerA, footerB, true, false);
                                                        CommonFunctions.functionThatDelay(200L);
                                                    } else
                                                        ToastUtils.makeToast(OrderReviewActivity.this, "No bluetooth device found.");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // An unmatched location is logged with its JSON and shown in a toast;
                            // other locations still print.
                            FirebaseCrashlytics.getInstance().log("Preplocation printer not found,: " + new Gson().toJson(location));
                            ToastUtils.makeToast(OrderReviewActivity.this, "Preplocation printer not found,: " + location.printer_name);
                        }
                    }
                }
                if (counter >= prepOrderItems.size()) {
                    try {
                        nextMethod.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reset after every kitchen run.
                myApp.isCashDrawerOpen = false;
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints one bill on the default printer. With a split id argument only that split's items
     * print and the shared order's total becomes the split total; createPrint passes none, so the
     * whole order prints.
     */
    class OrderItemsPrintBlockAsync extends AsyncTask<Integer, Integer, Integer> {

        ArrayList<OrderItem> groupedOrderItems;
        String title;
        Callable<Void> nextMethod;

        public OrderItemsPrintBlockAsync(String title, Callable<Void> nextMethod) {
            this.title = title;
            groupedOrderItems = new ArrayList<>();
            this.nextMethod = nextMethod;
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                // 0 means no split filter, and the print queries without a split id are used.
                int orderSplitId = 0;
                List<OrderItem> orderItemsMisc;
                List<OrderItem> orderItemsProduct;
                if (integers.length > 0) {
                    orderSplitId = integers[0];
                    orderItemsMisc = appDatabase.orderItemDao()
                            .orderItemsMiscForPrint(order._id, orderSplitId);
                    orderItemsProduct = appDatabase.orderItemDao()
                            .orderItemProductForPrint(order._id, orderSplitId);
                } else {
                    orderItemsMisc = appDatabase.orderItemDao()
                            .orderItemsMiscForPrint(order._id);
                    orderItemsProduct = appDatabase.orderItemDao()
                            .orderItemProductForPrint(order._id);
                }
                if (orderItemsMisc != null && orderItemsMisc.size() > 0)
                    groupedOrderItems.addAll(orderItemsMisc);
                if (orderItemsProduct != null && orderItemsProduct.size() > 0)
                    groupedOrderItems.addAll(orderItemsProduct);
                if (orderSplitId > 0) {
                    OrderSplit split = appDatabase.orderSplitDao().view(orderSplitId);
                    // This writes the shared order, not a copy.
                    order.total = split.total;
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
                // The order is copied through JSON, so the item list and total set below stay off
                // the shared order.
                Order printOrder = new Gson().fromJson(new Gson().toJson(order), Order.class);
                if (splitByPersonPrint)
                    printOrder.total = printableTotal;
                printOrder.order_items = groupedOrderItems;
                // defaultPrinter has a model name here, since createPrint checks it before
                // starting this task. Model names are matched as on kitchen tickets; the first two
                // branches print totals regardless, while the wifi and Bluetooth branches follow
                // printTotalInPrint.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                    zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                    CommonFunctions.functionThatDelay(200L);
                    zoneRichPrinter.printOrderEpos(myApp.businessLogo, this.title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                            headerAlignment,
                            tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                            dateTimeModeInPrint, printOrder, true, footerA, footerB,
                            false, false);
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    sunmiPrinter.printOrderEpos(myApp.businessLogo, this.title,
                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                            headerAlignment,
                            tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                            dateTimeModeInPrint, printOrder, true, footerA, footerB,
                            false, false);
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    // Without an ip, the Bluetooth printer is used if one is connected.
                    if (defaultPrinter.ip != null &&
                            !defaultPrinter.ip.equalsIgnoreCase("")) {
                        wifiPrinter.disconnect();
                        CommonFunctions.functionThatDelay(100L);
                        wifiPrinter.connect(defaultPrinter.ip);
                        CommonFunctions.functionThatDelay(100L);
                        wifiPrinter.printOrderEpos(myApp.businessLogo, this.title,
                                ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                headerAlignment,
                                tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                dateTimeModeInPrint, printOrder, printTotalInPrint, footerA,
                                footerB, false, false);
                    } else {
                        try {
                            if (bluetoothPrinter != null) {
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    bluetoothPrinter.printEposOrder(myApp.businessLogo, this.title,
                                            ticketHeaderSetting != null ? ticketHeaderSetting.value : null,
                                            headerAlignment,
                                            tableOrOrderIdSetting != null ? tableOrOrderIdSetting.value : null,
                                            dateTimeModeInPrint, printOrder, printTotalInPrint, footerA,
                                            footerB, false, false);
                                    CommonFunctions.functionThatDelay(200L);
                                } else
                                    ToastUtils.makeToast(OrderReviewActivity.this, "No bluetooth device found.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                myApp.isCashDrawerOpen = false;
                try {
                    // nextMethod runs after any branch, including a model that matches none.
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes the order's sub total, service charge, discount and total from stored items and
     * settings, then saves the order and calls nextMethod on the UI thread. A disabled charge
     * gives 0 here, and manual mode keeps cartServiceCharge from the last reload.
     */
    private class UpdateOrderAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public UpdateOrderAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
                cartSubTotal = order.sub_total;

                // Check If Service Charge is Applied
                if (serviceChargeEnabled) {
                    if (serviceChargeAutoMode) {
                        // A non-numeric service charge value throws before the save, so the order
                        // is not updated, but nextMethod still runs.
                        float service_charge_rate =
                                Float.parseFloat(serviceChargeSetting.value);
                        if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat"))
                            cartServiceCharge = service_charge_rate;
                        else {
                            if (service_charge_rate > 0)
                                cartServiceCharge =
                                        (cartSubTotal * service_charge_rate) / 100.0f;
                            else
                                cartServiceCharge = 0;
                        }
                    }
                } else
                    cartServiceCharge = 0;

                // Apply Discount
                cartDiscount = order.discount;
                // The same discount rule as the reload: the first eligible discount wins, and
                // without one the stored discount stays unless an automatic one was applied
                // earlier.
                if (discountEnabled) {
                    List<Discount> discounts = appDatabase.discountDao().eligibleDiscounts("%"
                            + myApp.current_day + "%", "%" +
                            order.order_type_id + "%", order.sub_total,
                            CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"),
                            CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));
                    if (discounts.size() > 0) {
                        Discount discount = discounts.get(0);
                        autoDiscountApplied = false;
                        if (!Validators.isNullOrEmpty(discount.discount_type)
                                && discount.discount_type.equalsIgnoreCase("flat")) {
                            if (cartSubTotal > 0)
                                cartDiscount = discount.discount;
                            else
                                cartDiscount = 0.0f;
                            autoDiscountApplied = true;
                        }

                        if (!Validators.isNullOrEmpty(discount.discount_type)
                                && discount.discount_type.equalsIgnoreCase("percentage")) {
                            if (cartSubTotal > 0)
                                cartDiscount =
                                        (cartSubTotal * discount.discount) / 100.0f;
                            else
                                cartDiscount = 0;
                            autoDiscountApplied = true;
                        }
                    } else if (autoDiscountApplied)
                        cartDiscount = 0;
                }
                // Delivery charge and gratuity are taken as stored; only the service charge and
                // discount are recomputed.
                cartDeliveryCharge = order.delivery_charge;
                cartGratuity = order.gratuity;
                order.discount = cartDiscount;
                order.service_charge = cartServiceCharge;
                // This grand total leaves out tax. It is stored on the order until the next reload
                // recomputes it with tax.
                cartGrandTotal = (cartSubTotal + cartGratuity +
                        cartServiceCharge + cartDeliveryCharge) - cartDiscount;
                // Example: sub total 40, gratuity 2, service 4, delivery 0 and discount 5 give 41.
                order.total = cartGrandTotal;
                if (!order.order_status_id.equalsIgnoreCase("5")
                        && !order.order_status_id.equalsIgnoreCase("10"))
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(),
                            Constants.PHP_DATE_TIME_FORMAT_ZULU);
                appDatabase.orderDao().update(order);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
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
     * Sets edit mode on every shown item. The adapter refresh is posted to the list's queue, and
     * is posted again after an exception so the list still redraws.
     */
    private void updateEditOrderItems(boolean shouldEdit) {
        try {
            if (orderItems != null && orderItems.size() > 0) {
                for (int i = 0; i < orderItems.size(); i++) {
                    orderItems.get(i).shouldEdit = shouldEdit;
                }
            }
            rvOrderItems.post(() -> orderItemsAdapter.notifyDataSetChanged());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            rvOrderItems.post(() -> orderItemsAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Works like updateEditOrderItems but sets click mode as well.
     */
    private void updateBothActionsOrderItems(boolean shouldEdit, boolean shouldClick) {
        try {
            if (orderItems != null && orderItems.size() > 0) {
                for (int i = 0; i < orderItems.size(); i++) {
                    orderItems.get(i).shouldClick = shouldClick;
                    orderItems.get(i).shouldEdit = shouldEdit;
                }
            }
            rvOrderItems.post(() -> orderItemsAdapter.notifyDataSetChanged());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            rvOrderItems.post(() -> orderItemsAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Pairs with the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fragmentChangeReceiver);
        }
    }

    /**
     * RESULT_OK is set first, so every exit returns it. An open drawer is closed; payment method
     * selection closes the screen; otherwise a back stack entry is popped, amount selection goes
     * back to payment method selection, and anything else closes.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        try {
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.flContainer);
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.END);
            }
            else if (fragment instanceof PaymentMethodSelectionFragment) {
                finish();
            } else if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
            else if (fragment instanceof AmountSelectionFragment){
                changeFragment(new PaymentMethodSelectionFragment());
            }
            else
                finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
