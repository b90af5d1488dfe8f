/*
 * Shows a restaurant's completed online orders for a chosen date range and lets staff open,
 * complete or reprint them. A date tab or picker sets fromDateString and toDateString, then
 * fetchOrders requests the history; setupAdapter turns the response into ordersList as a header
 * plus sorted orders, and the shared adapter draws that list. Reprinting goes fetchOrderDetail,
 * then createPrint (which picks a printer by model name), then a print method, then an optional
 * kitchen copy through continueForKitchenCopy. Completing an accepted order goes through a
 * confirmation dialog to changeOrderStatus, which refetches the list afterwards. setListeners and
 * the first fetch use views bound in initViews.
 */
package com.example.epos_2021.online.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.adapters.OnlineOrdersAdapter;
import com.example.epos_2021.online.base.BaseFragment;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderStatusIndicatorHeader;
import com.example.epos_2021.online.models.RestaurantOrderResponse;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

/**
 * Holds the date-range state, the printer handles and the list that backs the grid, so the network
 * callbacks and dialog listeners below all work on these same fields.
 */
public class OnlineOrdersHistoryFragment extends BaseFragment {
    private CoordinatorLayout coordinatorLayout;
    private Snackbar greySnackBar;
    private ZoneRichPrinter zoneRichPrinter;
    /**
     * Set only when the "default_prep_location_for_web" setting matches the id of one of the
     * business's printers; while it is null, continueForKitchenCopy sends the kitchen copy to
     * defaultPrinter instead.
     */
    private Printer defaultOnlineKitchenPrinter;
    private WifiPrinter wifiPrinter;
    private BluetoothPrinter bluetoothPrinter;
    private LinearLayout llData, llLoading, llFilter, llNoRecord;
    private TextView tvFilter;
    private RecyclerView rvOrders;
    /**
     * Last successful history response; setupAdapter rebuilds ordersList from it, and a null value
     * yields an empty list.
     */
    private RestaurantOrderResponse ordersResponse;
    private SwitchCompat switchCompat;
    private OnlineOrdersAdapter ordersAdapter;
    /**
     * The adapter and the span lookup both hold this same list, so it is cleared and refilled in
     * place and never replaced. It mixes OrderStatusIndicatorHeader rows with OrderDetail rows.
     */
    private ArrayList<Object> ordersList = new ArrayList<>();
    private Chip ivBack;
    private String sort_by = "Today";
    private SiteSetting kitchenCopyType;
    /**
     * The accepted order whose card was tapped last; the confirmation dialog reads it when the
     * user confirms, so it must be set before openConfirmationDialog runs.
     */
    OrderDetail clickedOrder;
    /**
     * IP that createPrint last connected wifiPrinter to. continueForKitchenCopy compares it with
     * the kitchen printer's IP to decide whether to reconnect.
     */
    private String lastPrintIp;
    private boolean custom = false;
    private CardView cvCustom;
    private LinearLayout llToday, llThisWeek, llThisMonth, llCustom;
    private View vToday, vThisWeek, vThisMonth, vCustom;
    private TextView tvToday, tvThisWeek, tvThisMonth, tvCustom, tvFromDate, tvToDate, tvAllOrders;
    private MaterialButton btnToday, btnThisWeek, btnThisMonth, btnCustom;
    private MaterialButtonToggleGroup btnGroup;
    private LinearLayout llFromDate, llToDate;
    private Restaurant savedRestaurant;
    private SunmiPrinter sunmiPrinter;
    private String fromDateString, toDateString;
    private Date fromDate, toDate;
    private Calendar today;
    int fromMonth, fromDay, fromYear, toMonth, toDay, toYear;
    private boolean isCustomDate;
    private DatePickerDialog fromPicker, toPicker;
    boolean justPrint = false;
    private String dateFilter = "Today";

    /**
     * Takes no arguments because the fragment needs none; its date range and printer setup are all
     * built in initViews and onViewCreated.
     */
    public static OnlineOrdersHistoryFragment getInstance() {
        OnlineOrdersHistoryFragment ordersFragment = new OnlineOrdersHistoryFragment();
        return ordersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_online_orders_history, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached and a range is fetched on every view creation, including after
        // a restore.
        setListeners();
        // Highlights the Today tab and fetches today's orders. Returning to this screen through
        // the back stack creates the view again, so the range always resets to today.
        chekedBtn(llToday);
        getToday();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Read once here; fetchOrderDetail copies this restaurant's service_charge_status onto
        // each order it fetches for printing.
        savedRestaurant = myApp.myPreferences.getRestaurant();
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        zoneRichPrinter = new ZoneRichPrinter(getActivity());
        // The freshly built printer is handed to the application object together with
        // defaultPrinter, and whatever it returns replaces the field, so later prints use the
        // returned instance.
        zoneRichPrinter = myApp.connectZonerich(zoneRichPrinter, defaultPrinter);
        wifiPrinter = WifiPrinter.getInstance();
        bluetoothPrinter = new BluetoothPrinter(getActivity());
        // The value of this setting is matched case-insensitively against printer ids in the loop
        // below.
        SiteSetting setting = myApp.findSetting("default_prep_location_for_web");
        kitchenCopyType = myApp.findSetting("kitchen_copy_type");
        // Every from/to date field starts at the current moment. fetchOrders uses only the string
        // forms, which getToday sets later.
        today = Calendar.getInstance();
        fromDate = today.getTime();
        toDate = today.getTime();
        fromMonth = today.get(Calendar.MONTH);
        fromDay = today.get(Calendar.DAY_OF_MONTH);
        fromYear = today.get(Calendar.YEAR);
        toMonth = today.get(Calendar.MONTH);
        toDay = today.get(Calendar.DAY_OF_MONTH);
        toYear = today.get(Calendar.YEAR);
        llFromDate = view.findViewById(R.id.llFromDate);
        llToDate = view.findViewById(R.id.llToDate);
        tvFromDate = view.findViewById(R.id.tvFromDate);
        tvToDate = view.findViewById(R.id.tvToDate);
        btnToday = view.findViewById(R.id.btnToday);
        btnThisWeek = view.findViewById(R.id.btnThisWeek);
        btnThisMonth = view.findViewById(R.id.btnThisMonth);
        btnCustom = view.findViewById(R.id.btnCustom);
        btnGroup = view.findViewById(R.id.btnGroup);
        cvCustom = view.findViewById(R.id.cvCustom);
        llToday = view.findViewById(R.id.llToday);
        llThisWeek = view.findViewById(R.id.llThisWeek);
        llThisMonth = view.findViewById(R.id.llThisMonth);
        llCustom = view.findViewById(R.id.llCustom);
        tvToday = view.findViewById(R.id.tvToday);
        tvThisWeek = view.findViewById(R.id.tvThisWeek);
        tvThisMonth = view.findViewById(R.id.tvThisMonth);
        tvCustom = view.findViewById(R.id.tvCustom);
        vToday = view.findViewById(R.id.vToday);
        vThisWeek = view.findViewById(R.id.vThisWeek);
        vThisMonth = view.findViewById(R.id.vThisMonth);
        vCustom = view.findViewById(R.id.vCustom);
        chekedBtn(llToday);
        // Resolve the kitchen printer configured for web orders
        if (setting != null && !Validators.isNullOrEmpty(setting.value)) {
            for (Printer printer : loggedInAdmin.selected_business.printers) {
                if (printer.id.equalsIgnoreCase(setting.value)) {
                    defaultOnlineKitchenPrinter = printer;
                    break;
                }
            }
        }
        sunmiPrinter = new SunmiPrinter(getActivity());
        llFilter = view.findViewById(R.id.llFiler);
        tvFilter = view.findViewById(R.id.tvFilter);
        rvOrders = view.findViewById(R.id.rvOrders);
        switchCompat = view.findViewById(R.id.switchOrders);
        llLoading = view.findViewById(R.id.llLoading);
        llData = view.findViewById(R.id.llData);
        llNoRecord = view.findViewById(R.id.llNoRecord);
        ivBack = view.findViewById(R.id.chipBack);
        // Four row listeners are passed in. The first opens pending orders and asks to complete
        // accepted ones, the second always opens the order, the third reprints it, and the fourth
        // does nothing. Each listener maps order_type the same way: empty gives 0, "delivery"
        // gives 1, "pickup" gives 2, and any other value keeps -1.
        ordersAdapter = new OnlineOrdersAdapter(getActivity(), ordersList, (view1, position_, object) -> {
            OrderDetail orderModelHome = ( OrderDetail)object;
            int order_type = -1;
            if (Validators.isNullOrEmpty(orderModelHome.order_type)) {
                order_type = 0;
            } else if (orderModelHome.order_type.equalsIgnoreCase("delivery")) {
                order_type = 1;
            } else if (orderModelHome.order_type.equalsIgnoreCase("pickup")) {
                order_type = 2;
            }

            // Only the "pending" and "accepted" statuses react to this listener; any other status,
            // such as an already completed order, makes the tap do nothing.
            if (orderModelHome.status.equalsIgnoreCase("pending")) {
                openOrderView(order_type, orderModelHome.id);
            } else if (orderModelHome.status.equalsIgnoreCase("accepted")) {
                clickedOrder = orderModelHome;
                openConfirmationDialog();
            }
        }, (view1, position_, object) -> {
            OrderDetail orderModelHome = ( OrderDetail)object;
            int order_type = -1;
            if (Validators.isNullOrEmpty(orderModelHome.order_type)) {
                order_type = 0;
            } else if (orderModelHome.order_type.equalsIgnoreCase("delivery")) {
                order_type = 1;
            } else if (orderModelHome.order_type.equalsIgnoreCase("pickup")) {
                order_type = 2;
            }
            openOrderView(order_type, orderModelHome.id);
        }, (view1, position_, object) -> {
            justPrint = true;
            OrderDetail orderModelHome = ( OrderDetail)object;
            fetchOrderDetail(orderModelHome);
        }, (view1, position_, object) -> {
        });
        // The number of columns comes from a resource, so it can differ per screen configuration.
        int spanCount_epos_orders = getResources().getInteger(R.integer.epos_orders_span);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount_epos_orders);
        // With a span count of 3, for example, three orders share a row while a header row fills
        // all 3 cells, which places each status header on its own line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Orders take one cell, headers span the full row
                if (ordersList.get(position) instanceof OrderDetail)
                    return 1;
                else
                    return spanCount_epos_orders;
            }
        });
        rvOrders.setLayoutManager(layoutManager);
        rvOrders.setNestedScrollingEnabled(false);
        rvOrders.setAdapter(ordersAdapter);
    }


    /**
     * Replaces the main navigation container with the order view. order_type tells that view which
     * kind of order it is loading, with 0 for an empty type, 1 for delivery and 2 for pickup.
     */
    private void openOrderView(int order_type, String oderId) {
        OnlineOrderViewFragment homeFragment1 = OnlineOrderViewFragment.getInstance(oderId, order_type);
        FragmentTransaction transaction1 = getActivity().getSupportFragmentManager().beginTransaction();
        transaction1.replace(R.id.nav_host_fragment, homeFragment1, "NewFragmentTag");
        // Adding the transaction to the back stack lets Back return to this history screen, whose
        // view is then built again and refetched.
        transaction1.addToBackStack(null);
        transaction1.commit();
    }


    private void setListeners() {
        // Each preset tab hides the custom-date card, records its filterType (0 today, 1 week, 2
        // month), moves the highlight and fetches at once.
        ivBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });
        llToday.setOnClickListener(view -> {
            cvCustom.setVisibility(View.GONE);
            filterType = 0;
            chekedBtn(llToday);
            getToday();
        });
        llThisWeek.setOnClickListener(view -> {
            cvCustom.setVisibility(View.GONE);
            filterType = 1;
            chekedBtn(llThisWeek);
            getWeek();

        });
        llThisMonth.setOnClickListener(view -> {
            cvCustom.setVisibility(View.GONE);
            filterType = 2;
            chekedBtn(llThisMonth);
            getCurrentMonth();

        });
        // The Custom tab only reveals the date card and sets no filterType. Nothing is fetched
        // until a date is picked, and filterType becomes 3 at that point.
        llCustom.setOnClickListener(view -> {
            cvCustom.setVisibility(View.VISIBLE);
            chekedBtn(llCustom);
        });
        llFromDate.setOnClickListener(view1 -> {
            // The picker opens on fromCalender, which starts at the current time and afterwards
            // remembers the last from-date picked.
            DatePickerDialog fromDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                fromDay = dayOfMonth;
                fromMonth = monthOfYear;
                fromYear = year;
                // monthOfYear is zero-based, so it is shifted by one and zero-padded. For example,
                // year 2021, month index 0 and day 5 give "2021-01-05", the yyyy-MM-dd form that
                // fetchOrders sends.
                fromDateString = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
                fromCalender.set(year, monthOfYear, dayOfMonth);
                // Both labels are redrawn and the fetch runs straight away. The end date used is
                // whatever toDateString already holds, which may be a preset's end until a to-date
                // is picked.
                tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
                tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
                filterType = 3;
                fetchOrders();
            }, fromCalender.get(Calendar.YEAR), fromCalender.get(Calendar.MONTH), fromCalender.get(Calendar.DAY_OF_MONTH));
            fromDialog.setThemeDark(false);
            fromDialog.showYearPickerFirst(false);
            fromDialog.show(getActivity().getFragmentManager(), "FromPickerDialog");
            // set max date
            if (!Validators.isNullOrEmpty(toDateString)) {
                // toDateString is non-empty after any preset or to-date pick, so this limit
                // usually applies. toCalender moves only when the to-picker is used and otherwise
                // keeps the time it was created with.
                fromDialog.setMaxDate(toCalender);
            }
        });

        llToDate.setOnClickListener(view1 -> {
            // Works like the from-picker, but fills the end of the range and toCalender, and
            // formats the date the same way.
            DatePickerDialog toDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                toDay = dayOfMonth;
                toMonth = monthOfYear;
                toYear = year;
                toDateString = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
                toCalender.set(year, monthOfYear, dayOfMonth);
                tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
                tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
                filterType = 3;
                fetchOrders();

            }, toCalender.get(Calendar.YEAR), toCalender.get(Calendar.MONTH), toCalender.get(Calendar.DAY_OF_MONTH));
            toDialog.setThemeDark(false);
            toDialog.showYearPickerFirst(false);
            toDialog.show(getActivity().getFragmentManager(), "ToPickerDialog");
            // set min date
            if (!Validators.isNullOrEmpty(fromDateString)) {
                // This keeps the end date from falling before fromCalender. The limit applies only
                // when fromDateString has been set.
                toDialog.setMinDate(fromCalender);
            }
        });

    }

    /**
     * Every tab's indicator is first dimmed to gray at half opacity, and then only the tab passed
     * in is drawn in the accent colour at full opacity. Passing any other view leaves all four
     * dimmed.
     */
    private void chekedBtn(View v) {
        vToday.setBackgroundResource(R.color.light_gray);
        tvToday.setAlpha(0.5f);

        vThisWeek.setBackgroundResource(R.color.light_gray);
        tvThisWeek.setAlpha(0.5f);

        vThisMonth.setBackgroundResource(R.color.light_gray);
        tvThisMonth.setAlpha(0.5f);

        vCustom.setBackgroundResource(R.color.light_gray);
        tvCustom.setAlpha(0.5f);

        if (v == llToday) {
            vToday.setBackgroundResource(R.color.persian_green);
            tvToday.setAlpha(1f);

        }
        if (v == llThisWeek) {
            vThisWeek.setBackgroundResource(R.color.persian_green);
            tvThisWeek.setAlpha(1f);

        }
        if (v == llThisMonth) {
            vThisMonth.setBackgroundResource(R.color.persian_green);
            tvThisMonth.setAlpha(1f);
        }
        if (v == llCustom) {
            vCustom.setBackgroundResource(R.color.persian_green);
            tvCustom.setAlpha(1f);
        }
    }

    private void customClick() {
        if (!Validators.isNullOrEmpty(fromDateString) && Validators.isNullOrEmpty(toDateString)) {
            llToDate.performClick();
        } else {
            moveNext = true;
            llFromDate.performClick();
        }
    }

    /**
     * These initializers run once, when the fragment instance is created. getCurrentMonth reuses
     * year, month and day = 1 from that moment and moves c each time it runs.
     */
    Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = 1;
    int lastCheckedId = -1;
    private int filterType = 0;
    /**
     * These calendars seed the date pickers and limit each other's range; only the pickers change
     * them.
     */
    private Calendar fromCalender = Calendar.getInstance();
    private Calendar toCalender = Calendar.getInstance();

    /**
     * Builds the first-to-last-day range of the month stored in year/month and sends it to
     * fetchOrders.
     */
    private void getCurrentMonth() {
        c.set(year, month, day);
        fromDate = c.getTime();
        // getActualMaximum gives the real length of the month, including a leap-year February.
        int lastDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Adding one day less than the month length lands on the last day. For a 30-day month, day
        // 1 plus 29 days gives day 30; for a 31-day month, day 1 plus 30 gives day 31.
        c.add(Calendar.DATE, lastDayOfMonth - 1);
        toDate = c.getTime();
        fromDateString = CommonFunctions.formatMiliToDesireFormat(fromDate.getTime(), "yyyy-MM-dd");
        toDateString = CommonFunctions.formatMiliToDesireFormat(toDate.getTime(), "yyyy-MM-dd");
        fetchingOrders = true;
        tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        fetchOrders();
    }


    /**
     * Builds a Monday-to-Sunday range for the current week and fetches it.
     */
    private void getWeek() {
        Calendar current = Calendar.getInstance();
        current.setFirstDayOfWeek(Calendar.MONDAY);
        // Because the week is set to start on Monday, this moves to the Monday of the same week.
        // On a Wednesday it goes back two days, and on a Sunday it goes back six.
        current.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        fromDate = current.getTime();
        // Monday plus 6 days is the Sunday that closes the range.
        current.add(Calendar.DATE, 6);
        toDate = current.getTime();

        fromDateString = CommonFunctions.formatMiliToDesireFormat(fromDate.getTime(), "yyyy-MM-dd");
        toDateString = CommonFunctions.formatMiliToDesireFormat(toDate.getTime(), "yyyy-MM-dd");
        fetchingOrders = true;
        tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        fetchOrders();
    }

    /**
     * Both ends hold today's date in yyyy-MM-dd. The server receives only the date strings, so the
     * range covers the single current day.
     */
    private void getToday() {
        fromDateString = CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        toDateString = CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        fromDate = new Date();
        toDate = new Date();
        fetchingOrders = true;
        tvFromDate.setText("From: " + CommonFunctions.formatUnknownDateTime(fromDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        tvToDate.setText("To: " + CommonFunctions.formatUnknownDateTime(toDateString, "yyyy-MM-dd", "dd/MM/yyyy"));
        fetchOrders();
    }


    /**
     * Runs fetchOrders off the main thread after a status change. For that reason fetchOrders
     * posts its view updates through runOnUiThread.
     */
    private void fetchData() {
        new Thread(this::fetchOrders).start();
    }

    private boolean fetchingOrders = true;
    private boolean moveNext = false;

    /**
     * Sends a GET request with the restaurant id and the date strings, and swaps between the
     * loading, data and no-record panels as results arrive. An empty restaurant id skips the
     * request and shows the no-record panel.
     */
    private void fetchOrders() {
        try {
            if (getActivity() != null) {
                // getActivity() is checked for null because this may run after the fragment has
                // been detached, for example when fetchData calls it late.
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            }

            Log.e("restaurant_id", "" + myApp.restaurant_id);
            // The replace calls turn any slash into a dash, so a date such as 05/01/2021 is sent
            // as 05-01-2021. The pickers and presets already build dash-separated strings.
            Log.e("restaurant_id", "" + fromDateString.replace("/", "-"));
            Log.e("restaurant_id", "" + toDateString.replace("/", "-"));
            if (!myApp.restaurant_id.isEmpty()) {
                // The request is asynchronous; this method returns at once, and the panels change
                // only inside the listener below.
                AndroidNetworking.get(ApiEndPoints.online_orders_history)
                        .addQueryParameter("restaurant_id", myApp.restaurant_id)
                        .addQueryParameter("start_date", fromDateString.replace("/", "-"))
                        .addQueryParameter("end_date", toDateString.replace("/", "-"))
                        .build()
                        .getAsObject(RestaurantOrderResponse.class, new ParsedRequestListener<RestaurantOrderResponse>() {

                            @Override
                            public void onResponse(RestaurantOrderResponse response) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        llLoading.setVisibility(View.GONE);
                                        llData.setVisibility(View.VISIBLE);
                                    });
                                }
                                // The response is stored before setupAdapter runs, because
                                // setupAdapter reads the field rather than taking a parameter.
                                ordersResponse = response;
                                setupAdapter();
                                ordersAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the list is emptied on the UI thread so that no rows
                                // from the previous range remain, and the no-record panel replaces
                                // the spinner.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        llLoading.setVisibility(View.GONE);
                                        llNoRecord.setVisibility(View.VISIBLE);
                                        ordersList.clear();
                                        ordersAdapter.notifyDataSetChanged();
                                    });
                                }
                                anError.printStackTrace();
                                // The no-internet notice is shown only when the device reports no
                                // connection; a server-side error just prints its stack trace.
                                if (!CommonFunctions.isConnected(getActivity())) {
                                    myApp.noInternet(getActivity());
                                }
                            }
                        });
            } else {
                // Nothing is requested without a restaurant id, and the list is emptied the same
                // way as on a failed request.
                llLoading.setVisibility(View.GONE);
                llNoRecord.setVisibility(View.VISIBLE);
                ordersList.clear();
                ordersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming completes clickedOrder, the accepted card last tapped. The status sent is the string
     * "Delivered" for every order type.
     */
    private void openConfirmationDialog() {
        try {
            ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Accept Booking", "Do you want to confirm this booking?", 0, "Confirm", "Cancel");
            iosDialog.show(getChildFragmentManager(), "order_accepted");
            // The dismiss listener receives the tapped button's label. Only "confirm", in any
            // letter case, completes the order; any other value, or a cast failure caught below,
            // leaves it unchanged.
            iosDialog.setDialogDismissListener(object -> {
                try {
                    String action = (String) object;
                    if (action.equalsIgnoreCase("confirm")) {
                        int order_type = -1;
                        if (Validators.isNullOrEmpty(clickedOrder.order_type)) {
                            order_type = 0;
                        } else if (clickedOrder.order_type.equalsIgnoreCase("delivery")) {
                            order_type = 1;
                        } else if (clickedOrder.order_type.equalsIgnoreCase("pickup")) {
                            order_type = 2;
                        }
                        // The order type is worked out again from clickedOrder here, because
                        // changeOrderStatus uses it to choose the endpoint and the message.
                        changeOrderStatus(order_type, clickedOrder.id, "Delivered");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends currentStatus for order_id and then refreshes the list. order_type picks both the
     * endpoint and the snackbar text.
     */
    private void changeOrderStatus(int order_type, String order_id, String currentStatus) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progressDialog.show();
                });
            }
            String path = ApiEndPoints.online_orders_status_change;
            // Type 0, an order with an empty order_type, goes to the dine-in endpoint; types 1, 2
            // and -1 all use the general online endpoint.
            if (order_type == 0) {
                path = ApiEndPoints.online_dinein_orders_status_change;
            }

            // The id is sent twice, once as the {id} path parameter and once as the order_id body
            // field.
            AndroidNetworking.post(path)
                    .addPathParameter("id", order_id)
                    .addBodyParameter("order_id", order_id)
                    .addBodyParameter("status", currentStatus)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        progressDialog.dismiss();
                                    });
                                }
                                // Refetching on a worker thread reloads the current range, so the
                                // updated order shows up on the next load.
                                fetchData();
                                // Type 0 shows "Order served" and type 1 "Order delivered"; every
                                // other value, including -1 for an unrecognised type, falls
                                // through to "Order collected".
                                if (order_type == 0) {
                                    CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Order served");
                                } else if (order_type == 1) {
                                    CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Order delivered");
                                } else {
                                    CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Order collected");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // On failure the dialog is closed and the error is printed, with no
                            // message to the user and no refetch.
                            anError.printStackTrace();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ordersList from ordersResponse. Only the completed_orders and
     * dinein_completed_orders lists are read, and either may be null.
     */
    private void setupAdapter() {
        try {
            if (ordersResponse != null) {
                ordersList.clear();

                // completed orders
                int orderSize = 0;
                // The header count adds both lists. For example, 3 online and 2 dine-in completed
                // orders give the header "Completed order (5)", followed by those 5 orders.
                if (ordersResponse.completed_orders != null) {
                    orderSize = orderSize + ordersResponse.completed_orders.size();
                }
                if (ordersResponse.dinein_completed_orders != null) {
                    orderSize = orderSize + ordersResponse.dinein_completed_orders.size();
                }
                // When both lists are null or empty, the list stays cleared with no header, and
                // the adapter shows an empty grid.
                if (orderSize > 0) {
                    ArrayList<OrderDetail> completedOrders = new ArrayList<>();
                    ordersList.add(new OrderStatusIndicatorHeader("Completed order (" + orderSize + ")"));
                    if (ordersResponse.completed_orders != null) {
                        completedOrders.addAll(ordersResponse.completed_orders);
                    }
                    if (ordersResponse.dinein_completed_orders != null) {
                        completedOrders.addAll(ordersResponse.dinein_completed_orders);
                    }
                    // The two sources are merged before sorting, so online and dine-in orders are
                    // interleaved by time under the single header.
                    ordersList.addAll(sortOrdersByNew(completedOrders));
                }


            } else {
                // A null response empties the list, so no rows from a previous range stay on
                // screen.
                ordersList.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Delivery/pickup orders are ordered by their delivery time, dine-in orders by creation time
    private ArrayList<OrderDetail> sortOrdersByNew(ArrayList<OrderDetail> completedOrders) {
        // Sorts the given list in place and returns the same list; it does not make a copy. The
        // Date.compareTo result orders it ascending, earliest first.
        ArrayList<OrderDetail> orderDetailList = completedOrders;
        Collections.sort(orderDetailList, (o1, o2) -> {
            Date o1Date = null;
            if (!Validators.isNullOrEmpty(o1.order_type)) {
                // An order with a type gets its time from the date part of delivery_date, the text
                // before "T", joined to delivery_time with a space and parsed as "dd-MM-yyyy hh:mm
                // a". For example, a date part of "12-06-2021" and a time of "07:30 PM" give
                // "12-06-2021 07:30 PM".
                o1Date = CommonFunctions.convertStringDateToDate(o1.delivery_date.split("T")[0] + " " + o1.delivery_time, "dd-MM-yyyy hh:mm a");
            } else {
                // Removing every colon makes the created timestamp fit the pattern
                // "yyyy-MM-dd'T'hhmmssZ". A time part such as 14:05:09+01:00 becomes 140509+0100,
                // which is the numeric offset form that Z parses. The result is reformatted and
                // then parsed with the same pattern as delivery orders.
                o1Date = CommonFunctions.convertStringDateToDate(CommonFunctions.formatUnknownDateTime(o1.created.replace(":", ""), "yyyy-MM-dd'T'hhmmssZ", "dd-MM-yyyy hh:mm a"), "dd-MM-yyyy hh:mm a");
            }
            Date o2Date = null;
            if (!Validators.isNullOrEmpty(o2.order_type)) {
                o2Date = CommonFunctions.convertStringDateToDate(o2.delivery_date.split("T")[0] + " " + o2.delivery_time, "dd-MM-yyyy hh:mm a");
            } else {
                o2Date = CommonFunctions.convertStringDateToDate(CommonFunctions.formatUnknownDateTime(o2.created.replace(":", ""), "yyyy-MM-dd'T'hhmmssZ", "dd-MM-yyyy hh:mm a"), "dd-MM-yyyy hh:mm a");
            }
            // Both dates must parse; the comparison needs non-null values for both orders.
            return o1Date.compareTo(o2Date);
        });
        return orderDetailList;
    }

    /**
     * Fetches the complete order for reprinting. The URL is the list endpoint for the order's type
     * with the id appended directly.
     */
    private void fetchOrderDetail(OrderDetail orderDetail) {
        try {
            int order_type = -1;
            if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                order_type = 0;
            } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                order_type = 1;
            } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                order_type = 2;
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progressDialog.show();
                });
            }
            // An empty order_type (type 0) reads from the dine-in orders endpoint, and every other
            // type from the general one.
            String path = ApiEndPoints.online_orders;
            if (order_type == 0) {
                path = ApiEndPoints.online_dinein_orders;
            }
            String url = path + orderDetail.id;
            AndroidNetworking.get(url)
                    .build()
                    .getAsObject(OrderDetail.class, new ParsedRequestListener<OrderDetail>() {
                        @Override
                        public void onResponse(OrderDetail orderDetail) {
                            //dismiss progress  dialog
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                });

                            }
                            // The restaurant's service-charge flag replaces the one on the fetched
                            // order before printing, so the printout uses the setting stored in
                            // preferences.
                            orderDetail.service_charge_status = savedRestaurant.service_charge_status;
                            createPrint(orderDetail);
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                });
                            }
                            // On failure nothing is printed; the progress dialog is closed and the
                            // error body is logged.
                            LogUtils.e("ERROR IN ORDER VIEW");
                            LogUtils.e(anError.getErrorBody());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints the customer copy on defaultPrinter. The printer's lowercase model name picks the
     * driver, and an IP address picks a network connection over Bluetooth. The print method then
     * decides whether a kitchen copy follows.
     */
    private void createPrint(OrderDetail orderDetail) {
        try {
            // Without a default printer or a model name, only the "No printer model found" toast
            // is shown.
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                // Model names are checked by lowercase substring, and the first matching branch
                // wins. A model name matching none of the groups prints nothing and shows no
                // message.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h") || defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    // A non-empty IP means the printer is reached over the network; an empty or
                    // null IP falls back to a Bluetooth printer that is already connected.
                    if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                        if (zoneRichPrinter == null) {
                            CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Printer is null");
                        } else {
                            zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                            // The 100 ms wait between connecting and printing gives the connection
                            // time to open before data is sent.
                            CommonFunctions.functionThatDelay(100L);
                            printZonerich(orderDetail, false);
                        }
                    } else {
                        try {
                            // Bluetooth printing needs a device already connected elsewhere in the
                            // app; this code never connects one, it only checks for one.
                            if (bluetoothPrinter != null) {
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    CommonFunctions.functionThatDelay(100L);
                                    printBTZonerich(orderDetail, false);
                                } else {
                                    ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    // This group prints through printSunmi, which uses the device's built-in
                    // printer helper, so it needs no IP or Bluetooth check.
                    if (sunmiPrinter == null) {
                        ToastUtils.makeToast(getActivity(), "Printer is null");
                    } else {
                        printSunmi(orderDetail, false);
                    }
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                    if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                        if (wifiPrinter == null) {
                            ToastUtils.makeToast(getActivity(), "Printer is null");
                        } else {
                            wifiPrinter.disconnect();
                            CommonFunctions.functionThatDelay(100L);
                            wifiPrinter.connect(defaultPrinter.ip);
                            lastPrintIp = defaultPrinter.ip;
                            CommonFunctions.functionThatDelay(100L);
                            printWifi(orderDetail, false);
                        }
                    } else {
                        try {
                            if (bluetoothPrinter != null) {
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    CommonFunctions.functionThatDelay(100L);
                                    prinBTWifi(orderDetail, false);
                                } else {
                                    ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Shown as a long toast so the missing printer setup is visible longer than the
                // other printer messages.
                ToastUtils.makeLongToast(getActivity(), "No printer model found");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the kitchen copy and opens the cash drawer. The kitchen printer is used when its
     * model name matches a group, and otherwise defaultPrinter is used.
     */
    private void continueForKitchenCopy(OrderDetail orderDetail, String type) {
        try {
            // The kitchen printer's first group leaves out the KP80 constants; those models reach
            // the third group, which uses the wifi driver.
            if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) && (defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("88 h") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("yoke4"))) {
                if (defaultOnlineKitchenPrinter.ip != null && !defaultOnlineKitchenPrinter.ip.equalsIgnoreCase("")) {
                    zoneRichPrinter.connectPrinter(defaultOnlineKitchenPrinter.ip);
                    CommonFunctions.functionThatDelay(100L);
                    printZonerich(orderDetail, true);
                    // The printer is connected again after printing, before the cash-drawer
                    // command is sent.
                    zoneRichPrinter.connectPrinter(defaultOnlineKitchenPrinter.ip);
                    CommonFunctions.functionThatDelay(100L);
                    zoneRichPrinter.openCashDrawer();
                } else {
                    try {
                        if (bluetoothPrinter != null) {
                            if (bluetoothPrinter.getConnectedPrinter() != null) {
                                CommonFunctions.functionThatDelay(100L);
                                printBTZonerich(orderDetail, true);
                            } else {
                                ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) && defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                // For this group the kitchen copy is printed first and then the drawer is opened
                // on the same device printer.
                printSunmi(orderDetail, true);
                sunmiPrinter.openCashDrawer();
            } else if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) && (defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80))) {
                // Reconnect only when the kitchen printer is not the one used last
                if (lastPrintIp == null || !lastPrintIp.equalsIgnoreCase(defaultOnlineKitchenPrinter.ip)) {
                    // The wait after connecting lets the connection open before the drawer pulse
                    // and the print.
                    wifiPrinter.disconnect();
                    CommonFunctions.functionThatDelay(100L);
                    wifiPrinter.connect(defaultOnlineKitchenPrinter.ip);
                }
                CommonFunctions.functionThatDelay(100L);
                // Here the drawer opens before the kitchen copy prints, the reverse of the network
                // and device branches above.
                wifiPrinter.openCashDrawer(false);
                printWifi(orderDetail, true);
            } else {
                // fall back to the default printer
                if (defaultPrinter != null && !Validators.isNullOrEmpty(defaultPrinter.printer_model_name)) {
                    // Same model grouping as createPrint, but printed as a kitchen copy and
                    // followed by opening the cash drawer.
                    if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h") || defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                        if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                            zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                            CommonFunctions.functionThatDelay(100L);
                            printZonerich(orderDetail, true);
                            zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                            CommonFunctions.functionThatDelay(100L);
                            zoneRichPrinter.openCashDrawer();
                        } else {
                            try {
                                if (bluetoothPrinter != null) {
                                    if (bluetoothPrinter.getConnectedPrinter() != null) {
                                        CommonFunctions.functionThatDelay(100L);
                                        printBTZonerich(orderDetail, true);
                                        CommonFunctions.functionThatDelay(100L);
                                        // Only in this Bluetooth fallback is the drawer opened
                                        // through bluetoothPrinter; the kitchen-printer Bluetooth
                                        // branch above prints without opening it.
                                        bluetoothPrinter.openCashDrawer();
                                    } else {
                                        ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                        printSunmi(orderDetail, true);
                        sunmiPrinter.openCashDrawer();
                    } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                        wifiPrinter.openCashDrawer(false);
                        printWifi(orderDetail, true);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints on the network printer and then offers the kitchen copy. Passing kitchenCopy as true
     * stops the chain, so continueForKitchenCopy calling back here does not loop.
     */
    private void printZonerich(OrderDetail orderDetail, boolean kitchenCopy) {
        try {
            zoneRichPrinter.printOrder(myApp.tiffintomLogo, orderDetail, kitchenCopy);
            // Orders with status "failed" get no kitchen copy in any letter case, and neither does
            // a copy that is already a kitchen copy.
            if (!kitchenCopy && !orderDetail.status.equalsIgnoreCase("failed")) {
                // The "auto" value of the kitchen_copy_type setting prints the kitchen copy
                // without asking. A missing setting, or any other value, brings up the dialog.
                if (kitchenCopyType != null && kitchenCopyType.value.equalsIgnoreCase("auto")) {
                    continueForKitchenCopy(orderDetail, "zonerich");
                } else {
                    // The dialog cannot be cancelled, so the user has to press a button; only a
                    // String result equal to "confirm" prints the kitchen copy.
                    ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    iosDialog.setCancelable(false);
                    iosDialog.show(getChildFragmentManager(), "action");
                    iosDialog.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            String action = (String) object;
                            if (action.equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail, "zonerich");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as printZonerich, but the copy goes through the connected Bluetooth printer's
     * printOrderZoneRich.
     */
    private void printBTZonerich(OrderDetail orderDetail, boolean kitchenCopy) {
        try {
            bluetoothPrinter.printOrderZoneRich(myApp.tiffintomLogo, orderDetail, kitchenCopy);
            if (!kitchenCopy && !orderDetail.status.equalsIgnoreCase("failed")) {
                if (kitchenCopyType != null && kitchenCopyType.value.equalsIgnoreCase("auto")) {
                    continueForKitchenCopy(orderDetail, "zonerich");
                } else {
                    ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    iosDialog.setCancelable(false);
                    iosDialog.show(getChildFragmentManager(), "action");
                    iosDialog.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            String action = (String) object;
                            if (action.equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail, "zonerich");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same kitchen-copy flow as printZonerich, but printed through the wifi driver. The
     * kitchenCopy flag is passed to both of its flag arguments.
     */
    private void printWifi(OrderDetail orderDetail, boolean kitchenCopy) {
        try {
            wifiPrinter.printOrder(myApp.tiffintomLogo, orderDetail, kitchenCopy, kitchenCopy);
            if (!kitchenCopy && !orderDetail.status.equalsIgnoreCase("failed")) {
                if (kitchenCopyType != null && kitchenCopyType.value.equalsIgnoreCase("auto")) {
                    continueForKitchenCopy(orderDetail, "wifi");
                } else {
                    ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    iosDialog.setCancelable(false);
                    iosDialog.show(getChildFragmentManager(), "action");
                    iosDialog.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            String action = (String) object;
                            if (action.equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail, "wifi");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Bluetooth counterpart of printWifi; it calls the Bluetooth printer's printOrder with the
     * same flag twice and then runs the same kitchen-copy decision.
     */
    private void prinBTWifi(OrderDetail orderDetail, boolean kitchenCopy) {
        try {
            bluetoothPrinter.printOrder(myApp.tiffintomLogo, orderDetail, kitchenCopy, kitchenCopy);
            if (!kitchenCopy && !orderDetail.status.equalsIgnoreCase("failed")) {
                if (kitchenCopyType != null && kitchenCopyType.value.equalsIgnoreCase("auto")) {
                    continueForKitchenCopy(orderDetail, "wifi");
                } else {
                    ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    iosDialog.setCancelable(false);
                    iosDialog.show(getChildFragmentManager(), "action");
                    iosDialog.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            String action = (String) object;
                            if (action.equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail, "wifi");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints through the device printer helper and then follows the same auto or dialog rule for
     * the kitchen copy.
     */
    private void printSunmi(OrderDetail orderDetail, boolean kitchenCopy) {
        try {
            sunmiPrinter.printOrder(myApp.tiffintomLogo, orderDetail, kitchenCopy);
            if (!kitchenCopy && !orderDetail.status.equalsIgnoreCase("failed")) {
                if (kitchenCopyType != null && kitchenCopyType.value.equalsIgnoreCase("auto")) {
                    continueForKitchenCopy(orderDetail, "sunmi");
                } else {
                    ConfirmationDialogFragment iosDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    iosDialog.setCancelable(false);
                    iosDialog.show(getChildFragmentManager(), "action");
                    iosDialog.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            String action = (String) object;
                            if (action.equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail, "sunmi");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Any progress dialog opened by the detail fetch or the status change is closed here, so
        // it does not stay on screen if the request has not finished when the fragment stops.
        if (getActivity() != null && progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
