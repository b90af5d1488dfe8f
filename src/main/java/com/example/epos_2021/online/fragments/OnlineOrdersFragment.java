/*
 * Shows the restaurant's live online orders in a grid, under headers for pre-orders, new orders,
 * orders in progress and completed orders, and lets staff open, advance, print or message each
 * order. fetchData starts a thread whose request stores the reply in ordersResponse, and
 * setupAdapter then rebuilds ordersList, the one list that both the adapter and the grid's span
 * lookup read. Printing first fetches the order's full detail, then picks a printer wrapper from
 * the default printer's model name, and the customer copy can lead on to a kitchen copy through
 * continueForKitchenCopy. Two local broadcast receivers, registered in onResume and removed in
 * onStop, refresh the list or show a status snackbar, and sendStatusChangeEvent feeds the second
 * of them.
 */
package com.example.epos_2021.online.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.example.epos_2021.models.ApiError;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

/**
 * Fields used here but not declared here, such as myApp, loggedInAdmin, defaultPrinter and
 * progressDialog, come from BaseFragment.
 */
public class OnlineOrdersFragment extends BaseFragment {
    /**
     * Holds OrderStatusIndicatorHeader rows and OrderDetail rows mixed in display order. The
     * adapter gets this same instance, so setupAdapter clears and refills it in place instead of
     * assigning a new list, and the span lookup sizes each row by the type of its element.
     */
    private ArrayList<Object> ordersList = new ArrayList<>();

    /**
     * Both receivers are built in setListeners and registered in onResume. The first refreshes the
     * list on a refresh broadcast, and the second shows a snackbar when an order's status changes.
     */
    private BroadcastReceiver broadcastReceiver,orderStatusChangedReceiver;

    /**
     * Set to true just before the orders request is sent and back to false in both callbacks. The
     * refresh receiver reads it so that it does not start a second fetch while one is still
     * pending.
     */
    private boolean isRequestOnGoing=false;

    /**
     * createPrint and continueForKitchenCopy choose among these four wrappers by printer model
     * name. All four are built in initViews, so the print paths expect initViews to have run
     * first.
     */
    private BluetoothPrinter bluetoothPrinter;
    private WifiPrinter wifiPrinter;
    private SunmiPrinter sunmiPrinter;
    private ZoneRichPrinter zoneRichPrinter;

    /**
     * The business printer whose id matches the "default_prep_location_for_web" setting. It stays
     * null when that setting is missing or empty or when no printer matches, and in that case
     * continueForKitchenCopy uses defaultPrinter instead.
     */
    protected Printer defaultOnlineKitchenPrinter;
    private RecyclerView rvOrders;
    private TextView tvOrders;
    private OnlineOrdersAdapter onlineOrdersAdapter;
    private LinearLayout llLoading, llData,llNoRecord;
    private CoordinatorLayout coordinatorLayout;
    private SwitchCompat switchCompat;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Snackbar snackbar;
    private TextView tvErrorMessage;
    /**
     * When its value is "auto", each print method sends the kitchen copy straight away. For any
     * other value, or when the setting is absent, a confirmation dialog asks first.
     */
    private SiteSetting kitchenCopyType;
    private boolean justPrint=false;

    private Snackbar greySnackBar;

    /**
     * The last successful list response, which is null until the first fetch succeeds. onError
     * uses that null to decide whether to show tvErrorMessage, and setupAdapter does nothing while
     * it is null.
     */
    private RestaurantOrderResponse ordersResponse;
    private LinearLayout llOrderHistory,llTitle;
    private Chip chipBack;

    /**
     * When true, initViews hides the order history link.
     */
    private boolean fromTheme2;

    /**
     * Any non-empty value makes initViews show the title bar that holds the back chip.
     */
    private String fromHome;

    /**
     * The default printer's IP as recorded by createPrint when a customer copy is printed. The
     * kitchen copy that follows compares its printer's IP against it.
     */
    private String lastPrintIp;

    /**
     * Read from preferences in initViews. Its service_charge_status is copied onto every fetched
     * order detail before that detail is printed.
     */
    private Restaurant savedRestaurant;

    public OnlineOrdersFragment() {
        // Required empty public constructor
    }
    /**
     * Each factory stores only its own argument key. A fragment made here therefore reads
     * from_home as null, and one made by the other factory reads from_theme2 as false.
     */
    public static OnlineOrdersFragment getInstance(boolean fromTheme2) {
        OnlineOrdersFragment fragment = new OnlineOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_theme2", fromTheme2);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Any non-empty fromHome later shows the title bar. A null or empty value hides it, just as
     * the no-argument case does.
     */
    public static OnlineOrdersFragment getInstance(String fromHome) {
        OnlineOrdersFragment fragment = new OnlineOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_home", fromHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getArguments() != null) {
            fromTheme2 = getArguments().getBoolean("from_theme2", false);
            fromHome = getArguments().getString("from_home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_orders, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        try {
            savedRestaurant=myApp.myPreferences.getRestaurant();

            sunmiPrinter=new SunmiPrinter(getActivity());
            zoneRichPrinter = new ZoneRichPrinter(getActivity());
            // connectZonerich is given the wrapper built on the line above together with
            // defaultPrinter, and whatever it returns replaces the field.
            zoneRichPrinter = myApp.connectZonerich(zoneRichPrinter,defaultPrinter);
            wifiPrinter = WifiPrinter.getInstance();
            bluetoothPrinter = new BluetoothPrinter(getActivity());

            SiteSetting siteSettings = myApp.findSetting("default_prep_location_for_web");
            kitchenCopyType=myApp.findSetting("kitchen_copy_type");
            // The first printer whose id equals the setting's value, ignoring case, becomes the
            // kitchen printer, and the loop stops there.
            if (siteSettings != null && !Validators.isNullOrEmpty(siteSettings.value)) {
                for (Printer printer : loggedInAdmin.selected_business.printers) {
                    if (printer.id.equalsIgnoreCase(siteSettings.value)) {
                        defaultOnlineKitchenPrinter = printer;
                        break;
                    }
                }
            }
            coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
            rvOrders = view.findViewById(R.id.rvOrders);
            switchCompat = view.findViewById(R.id.switchOrders);
            llLoading = view.findViewById(R.id.llLoading);
            tvOrders = view.findViewById(R.id.tvAllOrders);
            llData = view.findViewById(R.id.llRootData);
            llNoRecord = view.findViewById(R.id.llNoRecord);
            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            tvErrorMessage = view.findViewById(R.id.tvErrorMessage);
            llOrderHistory = view.findViewById(R.id.llOrderHistory);
            chipBack = view.findViewById(R.id.chipBack);
            llTitle = view.findViewById(R.id.llTitle);


            if (fromTheme2) {
                llOrderHistory.setVisibility(View.GONE);
            } else {
                llOrderHistory.setVisibility(View.VISIBLE);
            }
            if (!Validators.isNullOrEmpty(fromHome)) {
                llTitle.setVisibility(View.VISIBLE);
            } else {
                llTitle.setVisibility(View.GONE);
            }

            // The adapter receives four listeners. The first opens a pending order or asks to
            // advance an accepted one, the second always opens the order view, the third prints
            // and the fourth sends an RTC message for the order.
            onlineOrdersAdapter = new OnlineOrdersAdapter(getActivity(), ordersList, (view1, position, actionTag) -> {
                OrderDetail orderDetail = (OrderDetail) actionTag;
                // The same mapping is used across the file: an empty or null order_type gives 0
                // (dine-in), "delivery" gives 1, "pickup" gives 2, and any other value stays -1.
                // Because equalsIgnoreCase is used, "Delivery" also gives 1.
                int order_type = -1;
                if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                    order_type = 0;
                } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                    order_type = 1;
                } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                    order_type = 2;
                }

                // Only "pending" and "accepted" trigger anything, so a tap on an order with any
                // other status, such as a completed one, does nothing.
                if (orderDetail.status.equalsIgnoreCase("pending")) {
                    openOrderView(order_type, orderDetail.id);
                } else if (orderDetail.status.equalsIgnoreCase("accepted")) {
                    // The title and message depend on the order type, but whatever is chosen,
                    // confirming the dialog posts the same "Delivered" status.
                    String statusTitle = "";
                    String alertMessage = "";
                    if (Validators.isNullOrEmpty(orderDetail.order_type)) {//dinein order
                        statusTitle = "Ready to serve";
                        alertMessage = "Do you wish to confirm mark this order as ready to serve?";
                    } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                        statusTitle = "Mark as delivered";
                        alertMessage = "Do you wish to mark this order as delivered?";
                    } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                        statusTitle = "Mark as collected";
                        alertMessage = "Do you wish to mark this order as picked up?";
                    }
                    openConfirmationDialog(orderDetail, statusTitle, alertMessage);
                }
            }, (view1, position, actionTag) -> {
                OrderDetail orderDetail = (OrderDetail) actionTag;

                int order_type = -1;
                if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                    order_type = 0;
                } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                    order_type = 1;
                } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                    order_type = 2;
                }

                openOrderView(order_type, orderDetail.id);
            }, (view1, position, actionTag) -> {

                justPrint=true;
                // Printing uses the detail fetched fresh from the server, not the list item
                // itself.
                fetchOrderDetail((OrderDetail) actionTag);
            }, (view1, position, actionTag) -> sendRTC(((OrderDetail) actionTag).id));


            // Header rows fill all spanCount columns and order cards take one each. For example,
            // with a span count of 3 a header takes a whole row and the next three cards share the
            // row below it.
            final int spanCount = getResources().getInteger(R.integer.epos_orders_span);
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // This reads ordersList directly, so it relies on the adapter showing this
                    // same list. Any change to the list must be followed by notifyDataSetChanged,
                    // or positions here and in the adapter drift apart.
                    if (ordersList.get(i) instanceof OrderDetail) {
                        return 1;
                    } else {
                        return spanCount;
                    }

                }
            });
            rvOrders.setLayoutManager(manager);
            rvOrders.setNestedScrollingEnabled(false);
            rvOrders.setAdapter(onlineOrdersAdapter);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateOrderTakingStatus();
        setListeners();
        fetchData();
    }

    private void setListeners() {

        chipBack.setOnClickListener(view1 -> getActivity().onBackPressed());
        // A pull-to-refresh always fetches again, without checking isRequestOnGoing.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchData());
        rvOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Measures the top edge of the first visible child, with 0 for an empty list.
                // Pull-to-refresh is enabled only while that edge is at or below the top: after a
                // 40 px scroll getTop is -40 and refresh is turned off.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        tvOrders.setOnClickListener(v -> {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces the nav host content with the history screen and adds it to the back stack,
            // so pressing back returns to this list.
            ft.replace(R.id.nav_host_fragment, OnlineOrdersHistoryFragment.getInstance(), "all_orders");
            ft.addToBackStack("let_go_back");
            ft.commit();
        });


        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras must be true. A broadcast with "refresh" true but "orders" false is
                // ignored. The refresh spinner is set before fetchData, so fetchOrders sees it and
                // keeps the full-screen loading layout hidden.
                boolean needtoupdateMenu=intent.getBooleanExtra("refresh",false);
                boolean fromOrderScreen=intent.getBooleanExtra("orders",false);

                if(needtoupdateMenu && fromOrderScreen) {
                    if (!isRequestOnGoing) {
                        swipeRefreshLayout.setRefreshing(true);
                        fetchData();
                    }
                }
            }
        };

        orderStatusChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message=intent.getStringExtra("message");
                boolean orderRejected=intent.getBooleanExtra("rejected",false);
                String orderDetail=intent.getStringExtra("orderdetail");

                // Rebuilds the order from the JSON in the "orderdetail" extra, which
                // sendStatusChangeEvent writes with Gson. Only order_type and id are used below.
                final OrderDetail currentOrder=new Gson().fromJson(orderDetail,OrderDetail.class);

                int order_type = -1;
                if (Validators.isNullOrEmpty(currentOrder.order_type)) {
                    order_type = 0;
                } else if (currentOrder.order_type.equalsIgnoreCase("delivery")) {
                    order_type = 1;
                } else if (currentOrder.order_type.equalsIgnoreCase("pickup")) {
                    order_type = 2;
                }

                try {
                    LogUtils.e(message);
                    // The snackbar is kept in a field. Its "view" action opens the order with the
                    // type worked out above. Any exception while building or showing it is
                    // printed, and no snackbar appears.
                    snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(R.color.white));
                    // The anonymous listener can only capture effectively final locals, and
                    // order_type is reassigned above, so a final copy is made for it.
                    final int finalOrder_type = order_type;
                    snackbar.setAction("view", new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            openOrderView(finalOrder_type, currentOrder.id);
                        }
                    });
                    View snackbarView = snackbar.getView();
                    TextView snackText = snackbarView.findViewById(R.id.snackbar_text);
                    // getDimension already returns pixels, so setting the size in COMPLEX_UNIT_PX
                    // avoids scaling it a second time.
                    snackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_16));
                    snackbarView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.width_400);
                    // Rejected orders get an orange background and all other status changes get a
                    // green one.
                    if (orderRejected) {
                        snackbar.setBackgroundTint(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_orange));
                    } else {
                        snackbar.setBackgroundTint(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_green));
                    }
                    snackbar.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };



    }


    /**
     * Replaces the nav host content with the order view for this id and type, and adds it to the
     * back stack with no name so that back returns here. A type of -1 is passed on unchanged.
     */
    private void openOrderView(int order_type,String id) {
        OnlineOrderViewFragment fragmentRoot = OnlineOrderViewFragment.getInstance(id, order_type);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.nav_host_fragment, fragmentRoot, "NewFragmentTag");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Rebuilds ordersList from ordersResponse in a fixed section order: Pre order, New order,
     * Order in progress, then Completed order. A section's header is added only when its combined
     * count is above zero, and a null source list counts as zero. Each header shows the count, and
     * each section's orders are sorted newest first.
     */
    private void setupAdapter() {
        try {
            if (ordersResponse != null) {
                ordersList.clear();
                // The counters are named differently from what they count: pendingSize counts
                // pending orders, newOrdersSize counts accepted orders and preOrdersSize counts
                // completed orders.
                int pendingSize=0,preOrdersSize=0,newOrdersSize=0;

                if (ordersResponse.pending_orders != null) {
                    pendingSize+=ordersResponse.pending_orders.size();
                }
                if (ordersResponse.dinein_pending_orders != null) {
                    pendingSize+=ordersResponse.dinein_pending_orders.size();
                }

                // Pending orders are split by date. pickupOrders collects orders whose delivery
                // day is after today and are shown as Pre order, and deliveryOrders collects every
                // other pending order. Dine-in pending orders have an empty order_type, so they
                // always land in New order.
                if (pendingSize > 0) {
                    ArrayList<OrderDetail> deliveryOrders = new ArrayList<>(), pickupOrders = new ArrayList<>();
                    ArrayList<OrderDetail> pendingOrders=new ArrayList<>();
                    if(ordersResponse.pending_orders != null) {
                        pendingOrders.addAll(ordersResponse.pending_orders);
                    }

                    if(ordersResponse.dinein_pending_orders != null) {
                        pendingOrders.addAll(ordersResponse.dinein_pending_orders);
                    }

                    for (OrderDetail orderDetail : pendingOrders) {
                        if (!Validators.isNullOrEmpty(orderDetail.order_type)) {
                            // Formatting the current time as dd-MM-yyyy and parsing it back drops
                            // the time of day, so this is midnight today. The delivery day also
                            // parses to midnight, so an order due today is not after today and
                            // goes to New order, while one due tomorrow goes to Pre order.
                            Date currentTime = CommonFunctions.convertStringDateToDate(CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy"), "dd-MM-yyyy");
                            // delivery_date is parsed here as "yyyy-MM-dd", and the sort step
                            // reads it the same way. Both readings depend on the same field.
                            Date orderDate = CommonFunctions.convertStringDateToDate(orderDetail.delivery_date, "yyyy-MM-dd");
                            if (orderDate.after(currentTime)) {//preorders
                                pickupOrders.add(orderDetail);
                            } else {
                                deliveryOrders.add(orderDetail);
                            }

                        } else {
                            deliveryOrders.add(orderDetail);
                        }
                    }
                    if (pickupOrders.size() > 0) {//PREORDER
                        // The header text carries the count, for example "Pre order (2)" for two
                        // future-dated pending orders.
                        OrderStatusIndicatorHeader orderStatusIndicatorHeader = new OrderStatusIndicatorHeader("Pre order (" + pickupOrders.size() + ")");
                        ordersList.add(orderStatusIndicatorHeader);
                        ordersList.addAll(sortOrdersByNew(pickupOrders));
                    }

                    if (deliveryOrders.size() > 0) {//NEW ORDER
                        OrderStatusIndicatorHeader orderStatusIndicatorHeader = new OrderStatusIndicatorHeader("New order (" + deliveryOrders.size() + ")");
                        ordersList.add(orderStatusIndicatorHeader);
                        ordersList.addAll(sortOrdersByNew(deliveryOrders));
                    }

                }
                // Accepted delivery and pickup orders and accepted dine-in orders are merged into
                // one section. Three of the first kind and two dine-in orders give "Order in
                // progress (5)".
                if (ordersResponse.accepted_orders != null) {
                    newOrdersSize+=ordersResponse.accepted_orders.size();
                }

                if (ordersResponse.dinein_accepted_orders != null) {
                    newOrdersSize+=ordersResponse.dinein_accepted_orders.size();
                }
                if (newOrdersSize > 0) {
                    ArrayList<OrderDetail> allPendingOrders = new ArrayList<>();
                    if(ordersResponse.accepted_orders != null) {
                        allPendingOrders.addAll(ordersResponse.accepted_orders);
                    }
                    if(ordersResponse.dinein_accepted_orders != null) {
                        allPendingOrders.addAll(ordersResponse.dinein_accepted_orders);
                    }
                    OrderStatusIndicatorHeader orderStatusIndicatorHeader = new OrderStatusIndicatorHeader("Order in progress (" + newOrdersSize + ")");
                    ordersList.add(orderStatusIndicatorHeader);
                    ordersList.addAll(sortOrdersByNew(allPendingOrders));
                }
                if (ordersResponse.completed_orders != null) {
                    preOrdersSize+=ordersResponse.completed_orders.size();
                }
                if (ordersResponse.dinein_completed_orders != null) {
                    preOrdersSize+=ordersResponse.dinein_completed_orders.size();
                }

                // The header is added before its orders are gathered, but its count already equals
                // the combined size of both completed lists, so the label matches the rows that
                // follow.
                if (preOrdersSize > 0) {
                    ArrayList<OrderDetail> allPendingOrders = new ArrayList<>();
                    OrderStatusIndicatorHeader orderStatusIndicatorHeader = new OrderStatusIndicatorHeader("Completed order (" + preOrdersSize + ")");
                    ordersList.add(orderStatusIndicatorHeader);
                    if(ordersResponse.completed_orders != null) {
                        allPendingOrders.addAll(ordersResponse.completed_orders);
                    }
                    if(ordersResponse.dinein_completed_orders != null) {
                        allPendingOrders.addAll(ordersResponse.dinein_completed_orders);
                    }
                    ordersList.addAll(sortOrdersByNew(allPendingOrders));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list in place, newest first, and returns the same list, so callers can pass
     * it straight to addAll. Delivery and pickup orders are keyed on delivery_date (only the part
     * before "T") joined with delivery_time, parsed as "yyyy-MM-dd hh:mm a". Dine-in orders, which
     * have an empty order_type, are keyed on created instead.
     */
    private ArrayList<OrderDetail> sortOrdersByNew(ArrayList<OrderDetail> orders) {
        Collections.sort(orders, (lhs, rhs) -> {

            // For a dine-in order, colons are removed from created so that it fits the "hhmmssZ"
            // part of the pattern. For example, a time part of 12:30:45+01:00 becomes 123045+0100.
            // The result is reformatted and then parsed again to get the key.
            Date date1 = !Validators.isNullOrEmpty(lhs.order_type) ? CommonFunctions.convertStringDateToDate(lhs.delivery_date.split("T")[0] + " " + lhs.delivery_time, "yyyy-MM-dd hh:mm a") : CommonFunctions.convertStringDateToDate(CommonFunctions.formatUnknownDateTime(lhs.created.replace(":", ""), "yyyy-MM-dd'T'hhmmssZ", "dd-MM-yyyy hh:mm a"), "dd-MM-yyyy hh:mm a");
            Date date2 = !Validators.isNullOrEmpty(rhs.order_type) ? CommonFunctions.convertStringDateToDate(rhs.delivery_date.split("T")[0] + " " + rhs.delivery_time, "yyyy-MM-dd hh:mm a") : CommonFunctions.convertStringDateToDate(CommonFunctions.formatUnknownDateTime(rhs.created.replace(":", ""), "yyyy-MM-dd'T'hhmmssZ", "dd-MM-yyyy hh:mm a"), "dd-MM-yyyy hh:mm a");
            // newest first
            return date2.compareTo(date1);
        });
        return orders;
    }

    /**
     * Shows a dialog that cannot be cancelled, in the child fragment manager. Only a "confirm"
     * string, matched without regard to case, posts a status change, and cancelling leaves the
     * order as it is.
     */
    private void openConfirmationDialog(OrderDetail orderDetail, String statusTitle, String alertMessage) {
        ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.getInstance(statusTitle, alertMessage, 0, "Confirm", "Cancel");
        confirmationDialog.setCancelable(false);
        final FragmentManager fm = getChildFragmentManager();
        confirmationDialog.show(fm, "printer");
        confirmationDialog.setDialogDismissListener(actionTag -> {
            try {
                if (actionTag instanceof String) {
                    if (((String) actionTag).equalsIgnoreCase("confirm")) {//confirm
                        // The order type is worked out again here because only orderDetail reaches
                        // this listener. A type of 0 sends the request to the dine-in status
                        // endpoint.
                        int order_type = -1;
                        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                            order_type = 0;
                        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                            order_type = 1;
                        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                            order_type = 2;
                        }
                        changeOrderStatus(order_type, orderDetail.id, "Delivered");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Starts a new thread for every call. fetchOrders therefore posts its view changes through
     * runOnUiThread instead of touching the views directly.
     */
    private void fetchData() {
        Thread thread = new Thread(this::fetchOrders);
        thread.start();
    }

    private void fetchOrders() {
        try {
            if (getActivity() != null) {
                // If the pull-to-refresh spinner is already showing, the full-screen loading
                // layout stays hidden, so only one progress indicator is visible at a time.
                getActivity().runOnUiThread(() -> {
                    if (swipeRefreshLayout.isRefreshing()) {
                        llLoading.setVisibility(View.GONE);
                    } else {
                        llLoading.setVisibility(View.VISIBLE);
                    }
                });

            }
            isRequestOnGoing = true;
            // Asks for all order groups for myApp.restaurant_id and parses the reply into a
            // RestaurantOrderResponse, which is what setupAdapter reads.
            AndroidNetworking.get(ApiEndPoints.online_orders_home)
                    .addQueryParameter("restaurant_id", myApp.restaurant_id)
                    .build()
                    .getAsObject(RestaurantOrderResponse.class, new ParsedRequestListener<RestaurantOrderResponse>() {

                        @Override
                        public void onResponse(RestaurantOrderResponse response) {
                            try {
                                isRequestOnGoing = false;
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        llLoading.setVisibility(View.GONE);
                                        llData.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setRefreshing(false);
                                    });
                                }
                                // The response is stored first because setupAdapter reads the
                                // field rather than a parameter. Because setupAdapter changes
                                // ordersList in place, notifyDataSetChanged must come after it.
                                ordersResponse=response;
                                setupAdapter();
                                onlineOrdersAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // On failure the no-record layout is shown, but llData is not hidden,
                            // so a list from an earlier success stays in place. tvErrorMessage
                            // appears only when there has never been a successful response. After
                            // that, if there is no connection, myApp.noInternet is called.
                            isRequestOnGoing = false;
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    llLoading.setVisibility(View.GONE);
                                    llNoRecord.setVisibility(View.VISIBLE);
                                    if(ordersResponse==null) {
                                        tvErrorMessage.setVisibility(View.VISIBLE);
                                    }else{
                                        tvErrorMessage.setVisibility(View.GONE);
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                });
                            }
                            anError.printStackTrace();
                            if(!CommonFunctions.isConnected(getActivity())){
                                myApp.noInternet(getActivity());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the order's full detail so that it can be printed. The id is appended directly to
     * the base URL. Dine-in orders (type 0) use the dine-in endpoint, and all other types,
     * including -1, use the online endpoint. The progress dialog is dismissed in both callbacks.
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
            // This first value is always replaced by the branch below.
            String url = ApiEndPoints.online_orders;
            if (order_type == 0) {
                url = ApiEndPoints.online_dinein_orders;
            } else {
                url = ApiEndPoints.online_orders;
            }
            AndroidNetworking.get(url + orderDetail.id).build().getAsObject(OrderDetail.class, new ParsedRequestListener<OrderDetail>() {

                @Override
                public void onResponse(OrderDetail response) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            progressDialog.dismiss();
                        });
                    }
                    // Before createPrint runs, the order takes its service charge status from the
                    // restaurant saved in preferences, not from the order response.
                    response.service_charge_status=savedRestaurant.service_charge_status;
                    createPrint(response);
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            progressDialog.dismiss();
                        });
                    }
                    // When fetching the detail fails, nothing is printed; the error body is only
                    // logged.
                    LogUtils.e("ERROR IN ORDER VIEW");
                    LogUtils.e(anError.getErrorBody());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the RTC endpoint with the order id as the "id" path parameter. On success it shows
     * "Message sent". A 400 error shows the server's message parsed as an ApiError, and any other
     * error shows a general retry message.
     */
    private void sendRTC(String id) {
        try {
            AndroidNetworking.post(ApiEndPoints.online_orders_send_rtc)
                    .addPathParameter("id",id)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {

                            CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Message sent");
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, apiError.getMessage());
                            } else {
                                CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Something went wrong! Please try after sometime.");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dine-in orders (type 0) go to their own status endpoint. The id is sent both as the
     * "order_id" body field and as the "id" path parameter. The progress dialog shown here is
     * dismissed in both callbacks.
     */
    private void changeOrderStatus(int order_type, String order_id, String order_status) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progressDialog.show();
                });
            }
            String url=ApiEndPoints.online_orders_status_change;
            if(order_type==0){
                url=ApiEndPoints.online_dinein_orders_status_change;
            }else{
                url=ApiEndPoints.online_orders_status_change;
            }

            AndroidNetworking.post(url)
                    .addBodyParameter("status", order_status)
                    .addBodyParameter("order_id", order_id)
                    .addPathParameter("id", order_id)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                });
                            }
                            // Only the id and a display label for the type are filled in, for
                            // example "Pickup" for type 2. For type -1 order_type stays null. This
                            // is the detail that the status-change broadcast carries.
                            OrderDetail orderDetail = new OrderDetail();
                            orderDetail.id = order_id;
                            if (order_type == 0) {
                                orderDetail.order_type = "Dine in";
                            } else if (order_type == 1) {
                                orderDetail.order_type = "Delivery";
                            } else if (order_type == 2) {
                                orderDetail.order_type = "Pickup";
                            }
                            // While this fragment is registered, its own
                            // orderStatusChangedReceiver gets this broadcast and shows the green
                            // snackbar. The list is then reloaded with the refresh spinner
                            // showing.
                            sendStatusChangeEvent("Order has been delivered", orderDetail, false);
                            swipeRefreshLayout.setRefreshing(true);
                            fetchData();
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            // Only a 400 reply shows the server's message to the user. Every other
                            // failure is just logged, after which the dialog is dismissed.
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                            }
                            LogUtils.e("Order Status Change error");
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
     * Prints the customer copy on defaultPrinter, chosen by substrings of its lower-cased model
     * name. Names containing "88 h", "pos-80", "pos 80", "yoke4", KP80 or KP_80 go to ZoneRich
     * over IP, or over Bluetooth when the IP is empty. Names containing "t2" or "sunmi" go to
     * Sunmi.
     */
    private void createPrint(OrderDetail orderDetail) {
        try {
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                // Records the IP used for this print, which the kitchen copy that follows compares
                // against.
                lastPrintIp=defaultPrinter.ip;
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {//ZoneRich printer
                    // A non-empty IP means a network connection. There is a pause via
                    // functionThatDelay(100) between connecting and printing, and isRePrint is
                    // false, so the kitchen-copy step can follow.
                    if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                        if (zoneRichPrinter == null) {
                            CommonFunctions.showSnackBar(getActivity(), coordinatorLayout, "Printer is null");
                        } else {
                            zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                            CommonFunctions.functionThatDelay(100);
                            printZonerich(orderDetail,false);
                        }
                    } else {
                        // With no IP, a Bluetooth printer is used only if one is already
                        // connected. Otherwise a toast reports that no device was found and
                        // nothing is printed.
                        try {
                            if (bluetoothPrinter != null) {
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    CommonFunctions.functionThatDelay(100);
                                    printBTZonerich(orderDetail,false);
                                } else {
                                    ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    if (sunmiPrinter == null) {
                        ToastUtils.makeToast(getActivity(), "Printer is null");
                    } else {
                        printSunmi(orderDetail,false);
                    }
                } else if(defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)){//wifi printer
                        if (wifiPrinter == null) {
                            ToastUtils.makeToast(getActivity(), "Printer is null");
                        }else{
                            wifiPrinter.disconnect();
                            CommonFunctions.functionThatDelay(100);
                            wifiPrinter.connect(defaultPrinter.ip);
                            CommonFunctions.functionThatDelay(100);
                            printWifi(orderDetail,false);
                        }
                }
            } else {
                // Shown when there is no default printer or it has no model name.
                ToastUtils.makeLongToast(getActivity(), "No printer model found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the kitchen copy with isRePrint set to true, so the print methods do not ask for
     * another kitchen copy or call back into this method. It uses defaultOnlineKitchenPrinter when
     * that printer's model name matches one of the checks, and otherwise falls back to
     * defaultPrinter with the same model matching.
     */
    private void continueForKitchenCopy(OrderDetail orderDetail,String printerType){
        try{
            if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) &&
                    (defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("88 h") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80))) {
                if (defaultOnlineKitchenPrinter.ip != null && !defaultOnlineKitchenPrinter.ip.equalsIgnoreCase("")) {
                    // The kitchen printer is connected, printed to, then connected again on the
                    // same IP before the cash drawer is opened, so the drawer opens only after the
                    // kitchen copy.
                    zoneRichPrinter.connectPrinter(defaultOnlineKitchenPrinter.ip);
                    CommonFunctions.functionThatDelay(100);
                    printZonerich(orderDetail,true);
                    zoneRichPrinter.connectPrinter(defaultOnlineKitchenPrinter.ip);
                    CommonFunctions.functionThatDelay(100);
                    zoneRichPrinter.openCashDrawer();
                } else {
                    try {
                        if (bluetoothPrinter != null) {
                            if (bluetoothPrinter.getConnectedPrinter() != null) {
                                CommonFunctions.functionThatDelay(100);
                                printBTZonerich(orderDetail,true);
                            } else {
                                ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) &&
                    defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                printSunmi(orderDetail,true);
                sunmiPrinter.openCashDrawer();
            } else if (defaultOnlineKitchenPrinter != null && !Validators.isNullOrEmpty(defaultOnlineKitchenPrinter.printer_model_name) &&
                    (defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                            defaultOnlineKitchenPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80))) {
                if (!lastPrintIp.equalsIgnoreCase(defaultOnlineKitchenPrinter.ip)) {
                    wifiPrinter.disconnect();
                    CommonFunctions.functionThatDelay(100);
                    wifiPrinter.connect(defaultOnlineKitchenPrinter.ip);
                }
                CommonFunctions.functionThatDelay(100);
                wifiPrinter.openCashDrawer(false);
                printWifi(orderDetail,true);
            } else if (defaultPrinter != null && !Validators.isNullOrEmpty(defaultPrinter.printer_model_name)) {
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {//ZoneRich printer
                    if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                        // The same sequence as for the kitchen printer over IP: connect, print,
                        // reconnect, then open the cash drawer.
                        zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                        CommonFunctions.functionThatDelay(100);
                        printZonerich(orderDetail,true);
                        zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                        CommonFunctions.functionThatDelay(100);
                        zoneRichPrinter.openCashDrawer();
                    } else {
                        try {
                            if (bluetoothPrinter != null) {
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    CommonFunctions.functionThatDelay(100);
                                    // In this fallback, the Bluetooth path also opens the cash
                                    // drawer after a further pause once the copy has printed.
                                    printBTZonerich(orderDetail,true);
                                    CommonFunctions.functionThatDelay(100);
                                    bluetoothPrinter.openCashDrawer();
                                } else {
                                    ToastUtils.makeToast(getActivity(), "No bluetooth device found.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                    printSunmi(orderDetail,true);
                    sunmiPrinter.openCashDrawer();
                } else if(defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) ||
                        defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)){//wifi printer
                        wifiPrinter.openCashDrawer(false);
                        printWifi(orderDetail,true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Prints through the Bluetooth printer. For a first print whose status is not "failed", the
     * kitchen copy follows: straight away when kitchen_copy_type is "auto", otherwise after a
     * dialog that cannot be cancelled. A reprint never offers a kitchen copy.
     */
    private void printBTZonerich(OrderDetail orderDetail,boolean isRePrint){
        try {
            bluetoothPrinter.printOrderZoneRich(myApp.tiffintomLogo,orderDetail,isRePrint);
            if(!isRePrint && !orderDetail.status.equalsIgnoreCase("failed")){
                if(kitchenCopyType!=null && kitchenCopyType.value.equalsIgnoreCase("auto")){
                    continueForKitchenCopy(orderDetail,"zonerich");
                }else{
                    ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    confirmationDialog.setCancelable(false);
                    final FragmentManager fm = getChildFragmentManager();
                    confirmationDialog.show(fm, "action");
                    confirmationDialog.setDialogDismissListener(actionTag -> {
                        if (actionTag instanceof String) {
                            if (((String) actionTag).equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail,"zonerich");
                            }
                        }
                    });
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Follows the same kitchen-copy rule as the Bluetooth print, but prints through the ZoneRich
     * network printer.
     */
    private void printZonerich(OrderDetail orderDetail,boolean isRePrint){
        try {
            zoneRichPrinter.printOrder(myApp.tiffintomLogo,orderDetail,isRePrint);
            if(!isRePrint && !orderDetail.status.equalsIgnoreCase("failed")){
                if(kitchenCopyType!=null && kitchenCopyType.value.equalsIgnoreCase("auto")){
                    continueForKitchenCopy(orderDetail,"zonerich");
                }else{
                    ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    confirmationDialog.setCancelable(false);
                    final FragmentManager fm = getChildFragmentManager();
                    confirmationDialog.show(fm, "action");
                    confirmationDialog.setDialogDismissListener(actionTag -> {
                        if (actionTag instanceof String) {
                            if (((String) actionTag).equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail,"zonerich");
                            }
                        }
                    });
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Passes isRePrint for both of the last two arguments of printOrder. The kitchen-copy rule is
     * the same as in the other print methods.
     */
    private void printWifi(OrderDetail orderDetail,boolean isRePrint){
        try {
            wifiPrinter.printOrder(myApp.tiffintomLogo,orderDetail,isRePrint,isRePrint);
            if(!isRePrint && !orderDetail.status.equalsIgnoreCase("failed")){
                if(kitchenCopyType!=null && kitchenCopyType.value.equalsIgnoreCase("auto")){
                    continueForKitchenCopy(orderDetail,"wifi");
                }else{
                    ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    confirmationDialog.setCancelable(false);
                    final FragmentManager fm = getChildFragmentManager();
                    confirmationDialog.show(fm, "action");
                    confirmationDialog.setDialogDismissListener(actionTag -> {
                        if (actionTag instanceof String) {
                            if (((String) actionTag).equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail,"wifi");
                            }
                        }
                    });
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Prints through the Sunmi printer under the same kitchen-copy rule. Confirming the dialog
     * calls continueForKitchenCopy, which chooses its own printer.
     */
    private void printSunmi(OrderDetail orderDetail,boolean isRePrint){
        try {
            sunmiPrinter.printOrder(myApp.tiffintomLogo,orderDetail,isRePrint);
            if(!isRePrint && !orderDetail.status.equalsIgnoreCase("failed")){
                if(kitchenCopyType!=null && kitchenCopyType.value.equalsIgnoreCase("auto")){
                    continueForKitchenCopy(orderDetail,"sunmi");
                }else{
                    ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.getInstance("Confirmation", "You want kitchen copy?", 0, "Confirm", "Cancel");
                    confirmationDialog.setCancelable(false);
                    final FragmentManager fm = getChildFragmentManager();
                    confirmationDialog.show(fm, "action");
                    confirmationDialog.setDialogDismissListener(actionTag -> {
                        if (actionTag instanceof String) {
                            if (((String) actionTag).equalsIgnoreCase("confirm")) {
                                continueForKitchenCopy(orderDetail,"sunmi");
                            }
                        }
                    });
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void updateOrderTakingStatus() {

    }






    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver((broadcastReceiver),
                    new IntentFilter(Constants.NOTIFICATION)
            );
        }
        if (getActivity() != null && orderStatusChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver((orderStatusChangedReceiver),
                    new IntentFilter(Constants.ORDER_STATUS_CHANGE)
            );
        }

    }
    @Override
    public void onStop() {
        try {
            if (getActivity() != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
            if (getActivity() != null && orderStatusChangedReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusChangedReceiver);
            }
            if (getActivity() != null && progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Sends an in-app local broadcast with the "rejected", "message" and "orderdetail" extras that
     * orderStatusChangedReceiver reads. The order is written as JSON with Gson, so the receiver
     * can rebuild it with fromJson.
     */
    private void sendStatusChangeEvent(String msg, OrderDetail orderDetail, boolean orderRejected) {
        try{
            Intent intent = new Intent(Constants.ORDER_STATUS_CHANGE);
            intent.putExtra("rejected", orderRejected);
            intent.putExtra("message", msg);
            intent.putExtra("orderdetail", new Gson().toJson(orderDetail));
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
