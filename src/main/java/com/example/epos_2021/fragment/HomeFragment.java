/*
 * Drives the point-of-sale home screen: it builds a grid of menu tiles from site settings, the
 * user's permissions and the chosen home theme, routes each tap to a fragment, an activity, a
 * HomeActivity action or a local broadcast, and keeps a count on the tiles. The New order button
 * chains an order-type dialog into a new-order dialog whose result opens NewOrderActivity or a
 * reservation screen. When a local broadcast reports new orders, it downloads recently updated
 * orders and merges them, with their customers, splits, payments, items, addons and ingredients,
 * into the local database on background threads before recounting. The shared flag
 * myApp.shallWeRefreshOrders keeps the new-order receiver from starting a second download while
 * one is running. The three receivers are live only between onResume and onPause.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.HomeCategoriesAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.merchant.fragments.MerchantSettingsFragment;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.RecyclerMenuItem;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.models.Counts;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The views found in initViews are read later by setUpItems, the tile tap handler and the count
 * refreshers, so initViews has to run before any of them; onViewCreated keeps that order.
 */
public class HomeFragment extends BaseFragment {
    private RecyclerView rvItems;
    private HomeCategoriesAdapter itemAdapter;
    /**
     * Backing list for the tile grid, handed to HomeCategoriesAdapter in initViews. setUpItems
     * refills it in place and the count methods write into its entries, followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<RecyclerMenuItem> items = new ArrayList();
    private MaterialButton btnNewOrder;
    private TextView tvEdit;
    private TextView tvHeader;
    private TextView tvVersion;
    private TextView tvBottom;
    /**
     * A homeTheme value of "theme3", in any letter case, switches both the tile set and the tap
     * routing to the theme-three layout. A pushDataSetting value of "yes", in any case, adds the
     * Push Data tile in that layout.
     */
    private SiteSetting homeTheme, pushDataSetting;
    /**
     * Progress dialog created in initViews; createOrderOnline shows it before posting an order and
     * both response paths dismiss it.
     */
    private AlertDialog progressBarDialog;

    public HomeFragment() {

    }

    /**
     * Plain factory that sets no arguments bundle, so the fragment takes all its state from
     * settings and preferences when its view is created.
     */
    public static HomeFragment getInstance() {
        HomeFragment instance = new HomeFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Both settings are read once here, before initViews and setUpItems, because
            // setUpItems and the tap handler branch on them; a theme or cloud_system change shows
            // only after the view is created again.
            homeTheme = myApp.findSetting("home_theme");
            pushDataSetting = myApp.findSetting("cloud_system");
            // Any exception from these three calls skips the remaining ones, so a failure in
            // initViews leaves the grid without items or listeners.
            initViews(view);
            setUpItems();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            // A tap first asks for an order type; the type dialog's dismiss value, converted with
            // toString, becomes the order type id handed to openNewOrderDialog.
            btnNewOrder.setOnClickListener(v -> {
                try {
                    OrderTypeSelectionDialogFragment fragment = OrderTypeSelectionDialogFragment.getInstance();
                    fragment.show(getActivity().getSupportFragmentManager(), "order_type");
                    // The listener is attached after show(); show only schedules the fragment
                    // transaction, so the listener is in place before the dialog can be dismissed.
                    fragment.setDialogDismissListener(aBoolean -> openNewOrderDialog(aBoolean.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openNewOrderDialog(String orderTypeId) {
        try {
            // Opens the second step of the new-order flow for the chosen type. Its dismiss value
            // decides the next screen: an Order opens NewOrderActivity, a CallLogs opens the
            // reservation form, and any other value, including null, does nothing.
            NewOrderDialogFragment fragment = NewOrderDialogFragment.getInstance(orderTypeId);
            fragment.show(getActivity().getSupportFragmentManager(), "new_order");
            fragment.setDialogDismissListener(value -> {
                try {
                    if (value instanceof Order) {
                        // The order travels as Gson JSON in the "order" extra.
                        // fetch_delivery_charge is true only for order type id "3", the id the
                        // Delivery tile carries; a null order_type_id throws and the exception is
                        // logged below.
                        startActivity(new Intent(getActivity(), NewOrderActivity.class)
                                .putExtra("order", new Gson().toJson(value))
                                .putExtra("fetch_delivery_charge", ((Order) value).order_type_id.equalsIgnoreCase("3")));
                    } else if (value instanceof CallLogs) {
                        // Replaces this fragment's container with a reservation screen seeded from
                        // the call log, with Back returning here.
                        changeFragment(NewReservationFragment.getInstance((CallLogs) value));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUpItems() {
        try {
            // A feature tile is shown when its setting exists, its value is "true" or "1" and the
            // user's permission for that area allows listing. If a found setting has a null value
            // the check throws, the outer catch logs it, and the list stays partly filled with no
            // adapter refresh or count fetch.
            SiteSetting is_collection = myApp.findSetting("is_collection");
            SiteSetting is_waiting = myApp.findSetting("is_waiting");
            SiteSetting is_delivery = myApp.findSetting("is_delivery");
            SiteSetting is_dinein = myApp.findSetting("is_dinein");
            SiteSetting is_weborder = myApp.findSetting("is_weborder");
            SiteSetting is_reservation = myApp.findSetting("is_reservation");

            // Clearing first keeps a repeated call from adding each tile twice.
            items.clear();
            // This first object is reused for the first tile of either layout, Sale in theme three
            // and Waiting otherwise; when Waiting is not added the object is simply dropped.
            RecyclerMenuItem recyclerMenuItem = new RecyclerMenuItem();
            // Theme three hides the New order button and offers a Sale tile in its place plus
            // action tiles; other themes keep the button and show order-type and history tiles.
            if (homeTheme != null && !Validators.isNullOrEmpty(homeTheme.value) && homeTheme.value.equalsIgnoreCase("theme3")) {
                //if this is theme three
                btnNewOrder.setVisibility(View.GONE);
                // The header, version and bottom texts are made visible only here; other themes
                // leave them as the layout sets them.
                tvHeader.setVisibility(View.VISIBLE);
                tvVersion.setVisibility(View.VISIBLE);
                tvBottom.setVisibility(View.VISIBLE);

                // The welcome text needs a logged-in admin with a selected business; without an
                // admin the header keeps its layout text.
                if (myPreferences.getLoggedInAdmin() != null) {
                    tvHeader.setText("Welcome " + myPreferences.getLoggedInAdmin().selected_business.name);
                }
                //first add the sale item
                recyclerMenuItem.id = "11";
                recyclerMenuItem.title = "Sale";
                recyclerMenuItem.drawable = R.drawable.ic_baseline_dashboard_24;
                items.add(recyclerMenuItem);

                //then show rest,
                if (!Validators.isNullOrEmpty(myApp.restaurant_id) && is_weborder != null && (is_weborder.value.equalsIgnoreCase("true") || is_weborder.value.equalsIgnoreCase("1")) && MyApp.userPermission != null && MyApp.userPermission.web_orders.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "6";
                    recyclerMenuItem.title = "Online orders";
                    recyclerMenuItem.drawable = R.drawable.icon_tiffinicon;
                    items.add(recyclerMenuItem);
                }
                if (MyApp.userPermission != null && MyApp.userPermission.order_history.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "12";
                    recyclerMenuItem.title = "Order history";
                    recyclerMenuItem.drawable = R.drawable.ic_baseline_history_24;
                    items.add(recyclerMenuItem);
                }
                if (!Validators.isNullOrEmpty(myApp.restaurant_id) && is_weborder != null && (is_weborder.value.equalsIgnoreCase("true") || is_weborder.value.equalsIgnoreCase("1")) && MyApp.userPermission != null && MyApp.userPermission.web_orders.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "6";
                    recyclerMenuItem.title = "Online orders";
                    recyclerMenuItem.drawable = R.drawable.icon_tiffinicon;
                    items.add(recyclerMenuItem);
                }
                // These comparisons use equals, so a value such as "TRUE" or "True" leaves Tables
                // hidden.
                if (is_dinein != null && (is_dinein.value.equals("true") || is_dinein.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.dinein.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "1";
                    recyclerMenuItem.title = "Tables";
                    recyclerMenuItem.drawable = R.drawable.icon_tables;
                    items.add(recyclerMenuItem);
                }

                if (is_reservation != null && (is_reservation.value.equals("true") || is_reservation.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.reservation.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "7";
                    recyclerMenuItem.title = "Reservation";
                    recyclerMenuItem.drawable = R.drawable.reservation_icon;
                    items.add(recyclerMenuItem);
                }


                // Voucher is gated by permission only, with no site setting, in both layouts.
                if (MyApp.userPermission != null && MyApp.userPermission.vouchers.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "8";
                    recyclerMenuItem.title = "Voucher";
                    recyclerMenuItem.drawable = R.drawable.ic_baseline_payments_24;
                    items.add(recyclerMenuItem);
                }

                // In theme three, Sale, Payments, Pull Data, Settings and Logout are added with no
                // setting or permission check.
                recyclerMenuItem = new RecyclerMenuItem();
                recyclerMenuItem.id = "13";
                recyclerMenuItem.title = "Payments";
                recyclerMenuItem.drawable = R.drawable.ic_baseline_payment_24;
                items.add(recyclerMenuItem);


                // Cash Drawer needs the cash_draw list permission; its tap calls
                // HomeActivity.openCashDrawer directly.
                if (MyApp.userPermission != null && MyApp.userPermission.cash_draw.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "14";
                    recyclerMenuItem.title = "Cash Drawer";
                    recyclerMenuItem.drawable = R.drawable.icon_pound_sign;
                    items.add(recyclerMenuItem);
                }

                // Push Data depends on the cloud_system setting rather than a permission; any
                // value other than "yes" hides it.
                if (pushDataSetting != null && pushDataSetting.value != null && pushDataSetting.value.equalsIgnoreCase("yes")) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "15";
                    recyclerMenuItem.title = "Push Data";
                    recyclerMenuItem.drawable = R.drawable.ic_baseline_arrow_upward_24;
                    items.add(recyclerMenuItem);
                }

                recyclerMenuItem = new RecyclerMenuItem();
                recyclerMenuItem.id = "16";
                recyclerMenuItem.title = "Pull Data";
                recyclerMenuItem.drawable = R.drawable.ic_baseline_arrow_downward_24;
                items.add(recyclerMenuItem);

                recyclerMenuItem = new RecyclerMenuItem();
                recyclerMenuItem.id = "17";
                recyclerMenuItem.title = "Settings";
                recyclerMenuItem.drawable = R.drawable.ic_settings;
                items.add(recyclerMenuItem);

                recyclerMenuItem = new RecyclerMenuItem();
                recyclerMenuItem.id = "18";
                // The logout title carries the logged-in user's username; the tap handler matches
                // this tile by id "18", so the changing title does not affect routing.
                recyclerMenuItem.title = "Logout " + myPreferences.getLoggedInUser().username;
                recyclerMenuItem.drawable = R.drawable.ic_logout;
                items.add(recyclerMenuItem);


            } else {

                //any other theme,
                btnNewOrder.setVisibility(View.VISIBLE);
                // Tiles in these other themes get no drawable, only an id and a title.
                if (is_waiting != null && (is_waiting.value.equals("true") || is_waiting.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.waiting.actions.list) {
                    recyclerMenuItem.id = "5";
                    recyclerMenuItem.title = "Waiting";
                    items.add(recyclerMenuItem);
                }

                if (is_collection != null && (is_collection.value.equals("true") || is_collection.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.collection.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "2";
                    recyclerMenuItem.title = "Collection";
                    items.add(recyclerMenuItem);
                }

                if (is_delivery != null && (is_delivery.value.equals("true") || is_delivery.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.delivery.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "3";
                    recyclerMenuItem.title = "Delivery";
                    items.add(recyclerMenuItem);
                }

                // Same Online orders condition as theme three: a non-empty restaurant_id,
                // is_weborder "true" or "1" in any case, and the web_orders list permission.
                if (!Validators.isNullOrEmpty(myApp.restaurant_id) && is_weborder != null && (is_weborder.value.equalsIgnoreCase("true") || is_weborder.value.equalsIgnoreCase("1")) && MyApp.userPermission != null && MyApp.userPermission.web_orders.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "6";
                    recyclerMenuItem.title = "Online orders";
                    items.add(recyclerMenuItem);
                }

                if (is_dinein != null && (is_dinein.value.equals("true") || is_dinein.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.dinein.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "1";
                    recyclerMenuItem.title = "Tables";
                    items.add(recyclerMenuItem);
                }
                // Order history carries id "9" here and "12" in theme three; in this layout the
                // tap handler finds it by its title.
                if (MyApp.userPermission != null && MyApp.userPermission.order_history.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "9";
                    recyclerMenuItem.title = "Order history";
                    items.add(recyclerMenuItem);
                }

                if (is_reservation != null && (is_reservation.value.equals("true") || is_reservation.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.reservation.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "7";
                    recyclerMenuItem.title = "Reservation";
                    items.add(recyclerMenuItem);
                }


                if (MyApp.userPermission != null && MyApp.userPermission.vouchers.actions.list) {
                    recyclerMenuItem = new RecyclerMenuItem();
                    recyclerMenuItem.id = "8";
                    recyclerMenuItem.title = "Voucher";
                    items.add(recyclerMenuItem);
                }

            }
            // The grid redraws before counts arrive; fetchEposOrdersCount then fills the counts on
            // a worker thread and redraws again.
            itemAdapter.notifyDataSetChanged();
            fetchEposOrdersCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
            rvItems = view.findViewById(R.id.rvItems);
            btnNewOrder = view.findViewById(R.id.btnNewOrder);
            tvEdit = view.findViewById(R.id.tvEdit);
            tvHeader = view.findViewById(R.id.tvHeader);
            tvVersion = view.findViewById(R.id.tvVersion);
            // Underlines the tvEdit text through its paint flags.
            tvEdit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvBottom = view.findViewById(R.id.tvBottom);
            tvVersion.setText("Version 1.6");

            // The tap handler receives the tapped entry as an Object and casts it to
            // RecyclerMenuItem. It reads homeTheme again at tap time, so routing follows the same
            // setting setUpItems used to build the layout.
            itemAdapter = new HomeCategoriesAdapter(items, (id, object) -> {
                try {
                    RecyclerMenuItem item = (RecyclerMenuItem) object;
                    if (homeTheme != null && !Validators.isNullOrEmpty(homeTheme.value) && homeTheme.value.equalsIgnoreCase("theme3")) {
                        //the theme 3 events,

                        if (item.id.equalsIgnoreCase("11")) {
                            //new sale intent
                            getActivity().runOnUiThread(() -> {
                                // Started with no extras, unlike the dialog flow in
                                // openNewOrderDialog, so NewOrderActivity gets no "order" JSON
                                // from this tile.
                                startActivity(new Intent(getActivity(), NewOrderActivity.class));
                            });
                        }

                        // EposOrdersHistoryFragment gets null and false as its arguments, the same
                        // as in the title-based route below.
                        if (item.id.equalsIgnoreCase("12")) {
                            //order history
                            changeFragment(EposOrdersHistoryFragment.getInstance(null, false));
                        }
                        if (item.id.equalsIgnoreCase("13")) {
                            //payments
                            changeFragment(PaymentFragment.getInstance());
                        }
                        // These actions need the host activity to be HomeActivity; with any other
                        // host the cast throws and the catch below only logs it.
                        if (item.id.equalsIgnoreCase("14")) {
                            //open cash drawer
                            ((HomeActivity) getActivity()).openCashDrawer();
                        }

                        // The same HomeActivity screen opens in push or pull mode depending on the
                        // key passed.
                        if (item.id.equalsIgnoreCase("15")) {
                            //push data
                            ((HomeActivity) getActivity()).openPushPullScreen("push_data");
                        }
                        if (item.id.equalsIgnoreCase("16")) {
                            //pull data
                            ((HomeActivity) getActivity()).openPushPullScreen("pull_data");
                        }
                        // Settings opens MerchantSettingsFragment in place of this fragment, with
                        // Back returning here.
                        if (item.id.equalsIgnoreCase("17")) {
                            //settings
                            changeFragment(MerchantSettingsFragment.getInstance());
                        }
                        // Logout is handed to HomeActivity with false as its argument.
                        if (item.id.equalsIgnoreCase("18")) {
                            //logout
                            ((HomeActivity) getActivity()).askForLogout(false);
                        }


                        // Order-type tiles announce the switch by local broadcast, with their id
                        // as order_type and destination active_orders. Of these ids the
                        // theme-three list only contains "6".
                        if (item.id.equalsIgnoreCase("2") || item.id.equalsIgnoreCase("3") || item.id.equalsIgnoreCase("5") || item.id.equalsIgnoreCase("6"))
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("order_type", item.id).putExtra("destination", "active_orders"));


                        // These tiles are matched by title text, ignoring case, so renaming a
                        // title in setUpItems changes where its tap goes. Each sends a broadcast
                        // naming the destination and then swaps in the matching fragment.
                        if (item.title.equalsIgnoreCase("Tables")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "tables"));
                            changeFragment(DineInFragment.getInstance());
                        }

                        if (item.title.equalsIgnoreCase("Order history")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "order_history"));
                            changeFragment(EposOrdersHistoryFragment.getInstance(null, false));
                        }

                        if (item.title.equalsIgnoreCase("Reservation")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "reservation_history"));
                            changeFragment(ReservationListFragment.getInstance());
                        }

                        if (item.title.equalsIgnoreCase("Voucher")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "voucher_history"));
                            changeFragment(VoucherHistoryFragment.getInstance());
                        }
                    } else {
                        //events of the other themes,

                        if (item.id.equalsIgnoreCase("2") || item.id.equalsIgnoreCase("3") || item.id.equalsIgnoreCase("5") || item.id.equalsIgnoreCase("6"))
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("order_type", item.id).putExtra("destination", "active_orders"));


                        // In these themes Waiting, Collection, Delivery and Online orders only
                        // broadcast; Tables, Order history, Reservation and Voucher also replace
                        // this fragment.
                        if (item.title.equalsIgnoreCase("Tables")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "tables"));
                            changeFragment(DineInFragment.getInstance());
                        }

                        if (item.title.equalsIgnoreCase("Order history")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "order_history"));
                            changeFragment(EposOrdersHistoryFragment.getInstance(null, false));
                        }

                        if (item.title.equalsIgnoreCase("Reservation")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "reservation_history"));
                            changeFragment(ReservationListFragment.getInstance());
                        }

                        if (item.title.equalsIgnoreCase("Voucher")) {
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("order_fragment_change").putExtra("destination", "voucher_history"));
                            changeFragment(VoucherHistoryFragment.getInstance());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The column count comes from the home_menu_span integer resource, so it can differ
            // per screen configuration.
            rvItems.setLayoutManager(new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.home_menu_span)));
            rvItems.setAdapter(itemAdapter);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; other exceptions reach onViewCreated, which
            // then skips setUpItems and setListeners.
            e.printStackTrace();
        }
    }

    /**
     * Creates a local order of type "5", the id the Waiting tile carries, with a blank customer,
     * saves both on a worker thread and then opens NewOrderActivity.
     */
    private void openOrderScreen() {
        try {
            Order order_model = new Order();

            Customer customer_model = new Customer();

            customer_model.name = "";
            customer_model.mobile = "";
            customer_model.email = "";
            customer_model.house_no = "";
            // print_id follows the remote-device preference: 1 when enabled, 0 otherwise.
            if (MyApp.getInstance().myPreferences.getRemoteDeviceEnableStatus())
                order_model.print_id = 1;
            else
                order_model.print_id = 0;
            order_model.customer_id = customer_model.id;
            order_model.customer = customer_model;

            // updater_id and device_id come from the logged-in user and the registered device in
            // preferences; if either is missing this line or the next throws and nothing is saved.
            order_model.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
            // The new order starts in status "1", labelled Taking Order.
            order_model.order_status_id = "1";
            order_model.order_status = "Taking Order";
            order_model.order_type_id = "5";
            order_model.order_items = new ArrayList<>();

            order_model.device_id = MyApp.getInstance().myPreferences.getRegisteredDevice().id;
            // Creation, update and delivery times are all set to now in the Zulu pattern from
            // Constants.
            order_model.created_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            order_model.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            order_model.delivery_date = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            // Database writes run off the main thread. The customer is saved first because the
            // order stores its local _customer_id.
            new Thread(() -> {
                // A positive _id means the customer row exists and is updated; otherwise it is
                // inserted and takes the returned row id as _id.
                if (customer_model._id > 0)
                    appDatabase.customerDao().update(customer_model);
                else
                    customer_model._id = (int) appDatabase.customerDao().insert(customer_model);
                order_model._customer_id = customer_model._id;
                order_model.customer_name = customer_model.name;
                // The new order row id is kept as _id on the model after insert.
                order_model._id = (int) MyApp.getInstance().appDatabase.orderDao().insert(order_model);
                // NewOrderActivity is started without extras; the new order exists only in the
                // database.
                getActivity().runOnUiThread(() -> startActivity(new Intent(getActivity(), NewOrderActivity.class)));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a locally saved order to the server. On success the server copy is saved by
     * UpdateOrderWithOnline, which then opens NewOrderActivity; on failure NewOrderActivity opens
     * with the local order instead.
     */
    private void createOrderOnline(Order order, Customer customer) {
        try {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    progressBarDialog.show();
                });
            // Clearing the flag keeps newOrderReceiver from starting an order download while this
            // post is in flight; UpdateOrderWithOnline sets it back.
            myApp.shallWeRefreshOrders = false;
            // The order is sent as a JSON body; print is "1" when the remote-device preference is
            // on and empty otherwise.
            AndroidNetworking.post(ApiEndPoints.orders)
                    .addApplicationJsonBody(order)
                    .addQueryParameter("print", myApp.myPreferences.getRemoteDeviceEnableStatus() ? "1" : "")
                    .build().getAsObject(Order.class, new ParsedRequestListener<Order>() {
                @Override
                public void onResponse(Order response1) {
                    try {
                        // The server response carries no local ids, so the local customer and
                        // order _id values are copied in and the saved copy keeps the local row
                        // ids.
                        response1.customer._id = customer._id;
                        response1._id = order._id;
                        response1._customer_id = customer._id;
                        new UpdateOrderWithOnline(response1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    try {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                progressBarDialog.dismiss();
                                // The order editor still opens, with the unsent local order, so a
                                // network failure does not block the user.
                                getActivity().runOnUiThread(() -> startActivity(new Intent(getActivity(), NewOrderActivity.class)
                                        .putExtra("order", new Gson().toJson(order))
                                        .putExtra("fetch_delivery_charge", order.order_type_id.equalsIgnoreCase("3"))));
                            });
                        }
                        // Only a 400 response is read as ApiError and its message shown as a
                        // snackbar on the activity; other failures show no message.
                        if (anError.getErrorCode() == 400) {
                            ApiError error = anError.getErrorAsObject(ApiError.class);
                            ToastUtils.makeSnackToast(getActivity(), error.getMessage());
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
     * Saves a server-confirmed order in the background and then opens it in NewOrderActivity. The
     * order to save comes through the constructor rather than through execute arguments.
     */
    private class UpdateOrderWithOnline extends AsyncTask<String, String, String> {
        Order onlineorder;

        public UpdateOrderWithOnline(Order onlineresponse) {
            this.onlineorder = onlineresponse;
        }


        @Override
        protected String doInBackground(String... strings) {
            // The customer is updated by the local _id that createOrderOnline copied in, and the
            // order is written with insert while carrying the local _id.
            appDatabase.customerDao().update(onlineorder.customer);
            appDatabase.orderDao().insert(onlineorder);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Runs on the main thread: reopens the refresh gate, dismisses the progress dialog
                // and opens the order editor with the server copy as JSON.
                myApp.shallWeRefreshOrders = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> progressBarDialog.dismiss());
                }
                getActivity().runOnUiThread(() -> startActivity(new Intent(getActivity(), NewOrderActivity.class)
                        .putExtra("order", new Gson().toJson(onlineorder))
                        .putExtra("fetch_delivery_charge", onlineorder.order_type_id.equalsIgnoreCase("3"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads orders only when the fragment is attached, the device is connected and the order
     * sync mode preference is "auto" in any letter case; otherwise a new-order broadcast changes
     * nothing.
     */
    private void fetchOrders() {
        try {
            if (getActivity() != null && myApp.isConnected(getActivity())) {
                if ("auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))
                    fetchOnlineOrders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the query for the latest-orders call: archived orders are excluded, pagination is
     * off, from_date is yesterday and to_date is today, both as yyyy-MM-dd.
     */
    private HashMap<String, String> getOrdersParameters(Order latestOrder, Calendar calendar) {
        HashMap<String, String> queryValues = new HashMap<>();
        Calendar previousDay = Calendar.getInstance();
        previousDay.add(Calendar.DATE, -1);
        Calendar currentDay = Calendar.getInstance();
        //from_updated_at is four hours before the latest local update, or before the given calendar when there is none,
        String latestDate = latestOrder != null && latestOrder.updated_at != null ? CommonFunctions.formatUnknownDateTime(latestOrder.updated_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, Constants.PHP_DATE_TIME_FORMAT) : CommonFunctions.convertMsToDesiredFormat(calendar.getTimeInMillis(), Constants.PHP_DATE_TIME_FORMAT);
        // The chosen time is parsed back to a Date so whole hours can be subtracted with Calendar.
        Date d = CommonFunctions.convertToDate(latestDate, Constants.PHP_DATE_TIME_FORMAT);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d);
        // Example: a latest local update at 10:30 gives from_updated_at 06:30 the same day, and
        // one at 02:15 gives 22:15 the day before. When latestOrder is null, fetchOnlineOrders has
        // passed a calendar two days back, so the window starts 52 hours before now.
        cal2.add(Calendar.HOUR_OF_DAY, -4);
        latestDate = CommonFunctions.formatMiliToDesireFormat(cal2.getTimeInMillis(), Constants.PHP_DATE_TIME_FORMAT);
        LogUtils.e("Fetching after updated " + latestDate);
        queryValues.put("archived", "0");
        queryValues.put("nopaginate", "1");
        // from_date and to_date hold calendar days only, while from_updated_at keeps a full
        // date-time.
        queryValues.put("from_date", CommonFunctions.formatMiliToDesireFormat(previousDay.getTimeInMillis(), "yyyy-MM-dd"));
        queryValues.put("from_updated_at", latestDate);
        queryValues.put("to_date", CommonFunctions.formatMiliToDesireFormat(currentDay.getTimeInMillis(), "yyyy-MM-dd"));
        return queryValues;
    }


    /**
     * Clears the refresh gate, reads the newest local order on a worker thread, requests orders
     * updated since then and hands the list to DbSaverAsync. The gate reopens in
     * DbSaverAsync.onPostExecute on success or in onError on failure.
     */
    private void fetchOnlineOrders() {

        try {
            myApp.shallWeRefreshOrders = false;
            Calendar calendar = Calendar.getInstance();
            // Fallback start point for getOrdersParameters when no local order has an update time:
            // two days before now.
            calendar.add(Calendar.DATE, -2);
            new Thread(() -> {
                // The database read has to run off the main thread, which is why the request is
                // built inside this thread.
                Order latestOrder = appDatabase.orderDao().lastUpdatedOrder();
                AndroidNetworking
                        .get(ApiEndPoints.orders + "latest")
                        .setPriority(Priority.IMMEDIATE)
                        .addQueryParameter(getOrdersParameters(latestOrder, calendar))
                        .build().getAsObjectList(Order.class, new ParsedRequestListener<List<Order>>() {
                    @Override
                    public void onResponse(List<Order> response) {
                        try {
                            LogUtils.e("ORDERS", "API CALL response avyo " + response.size());
                            // The list is reversed in place before saving, so rows are written in
                            // the opposite of the order the server returned.
                            Collections.reverse(response);
                            // The thread pool executor lets this save run beside other AsyncTasks
                            // rather than waiting in the serial queue.
                            new DbSaverAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            anError.printStackTrace();
                            // On failure the tile counts are refreshed from the local database as
                            // it stands and the gate is reopened, so a later broadcast can retry.
                            fetchEposOrdersCount();
                            myApp.shallWeRefreshOrders = true;
                            anError.getErrorCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Merges a downloaded order list into the local database. Orders already stored are rewritten
     * only when their update time, total or paid total changed; orders not yet stored are inserted
     * afterwards. For each order the customer is written before the order, splits before payments
     * and items, and items before their addons and ingredients, because each later row stores the
     * local _id of an earlier one.
     */
    private class DbSaverAsync extends AsyncTask<Object, Void, String> {

        private ArrayList<Object> localObjects = new ArrayList<>();

        public DbSaverAsync() {
        }


        @Override
        protected void onPreExecute() {
            LogUtils.e("ORDERS", "PRE EXECUTE");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... lists) {
            try {
                LogUtils.e("ORDERS", "IN background start");

                // Raises the priority of the pool thread running this save.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                // Only an ArrayList is processed; any other argument skips straight to the
                // "Executed" result with nothing saved.
                if (lists[0] instanceof ArrayList) {

                    ArrayList<Order> newList = (ArrayList<Order>) lists[0];
                    ArrayList<String> onlineIds = new ArrayList<>();
                    ArrayList<Order> oldList = new ArrayList<>();
                    //orders that are not stored locally yet
                    ArrayList<Order> missingOrders = new ArrayList<>();
                    // Server ids of the download, used to fetch the matching local orders in one
                    // query.
                    for (Order order : newList) {
                        onlineIds.add(order.id);
                    }
                    oldList = (ArrayList<Order>) appDatabase.orderDao().listWithOnlineIds(onlineIds);
                    boolean ifApiExists = true;
                    // Each downloaded order whose id matches no local order, ignoring case, goes
                    // to missingOrders. Example: downloads A, B and C with only B stored locally
                    // give missingOrders A and C, and only B is handled by the update loop below.
                    for (Order order : newList) {
                        ifApiExists = false;
                        for (Order dbOrder : oldList) {
                            if (order.id.equalsIgnoreCase(dbOrder.id)) {
                                ifApiExists = true;
                                break;
                            }
                        }

                        if (!ifApiExists)
                            missingOrders.add(order);
                    }

                    // Each matching local order is paired with its downloaded copy by id, ignoring
                    // case; a local order with no downloaded copy is left as it is.
                    for (Order dbOrder : oldList) {
                        Order onlineOrder = null;
                        for (Order order : newList) {
                            if (order.id.equalsIgnoreCase(dbOrder.id)) {
                                onlineOrder = order;
                                break;
                            }
                        }
                        if (onlineOrder == null)
                            continue;


                        // Unchanged orders are skipped: update times equal ignoring case, and
                        // total and total_paid both equal. A change in any one of the three, or a
                        // null local updated_at, rewrites the order and all its children.
                        if (dbOrder.updated_at != null && dbOrder.updated_at.toLowerCase().equalsIgnoreCase(onlineOrder.updated_at.toLowerCase()) && dbOrder.total == onlineOrder.total && dbOrder.total_paid == onlineOrder.total_paid) {
                            LogUtils.e("Continuing... second");
                            continue;
                        }

                        //first insert customers, and list ids, else update them
                        int customerId;
                        // The customer is found by the order's server customer_id. A new one is
                        // inserted and its row id used; an existing one is overwritten with the
                        // downloaded data under its local _id.
                        Customer customer = appDatabase.customerDao().view(onlineOrder.customer_id);
                        if (customer == null)
                            customerId = (int) appDatabase.customerDao().insert(onlineOrder.customer);
                        else {
                            onlineOrder.customer._id = customer._id;
                            appDatabase.customerDao().update(onlineOrder.customer);
                            customerId = onlineOrder.customer._id;
                        }
                        onlineOrder._customer_id = customerId;
                        onlineOrder.customer._id = customerId;
                        onlineOrder.customer_name = onlineOrder.customer.name;

                        // The downloaded copy takes the local _id before the update, and
                        // onlineOrderId becomes the parent key for every child row below.
                        int onlineOrderId;
                        if (dbOrder == null) {
                            onlineOrderId = (int) appDatabase.orderDao().insert(onlineOrder);
                            onlineOrder._id = onlineOrderId;
                        } else {
                            onlineOrder._id = dbOrder._id;
                            onlineOrderId = dbOrder._id;
                            appDatabase.orderDao().update(onlineOrder);
                        }

                        // ids collects the server ids of the splits just written so the cleanup
                        // call can tell which of this order's splits to keep.
                        List<String> ids = new ArrayList<>();
                        //insert order splits and relevant foreign keys
                        if (onlineOrder.order_splits != null) {
                            for (OrderSplit split : onlineOrder.order_splits) {
                                ids.add(split.id);
                                split._order_id = onlineOrderId;
                                OrderSplit split1 = appDatabase.orderSplitDao().view(split.id);
                                if (split1 == null)
                                    split._id = (int) appDatabase.orderSplitDao().insert(split);
                                else {
                                    split._id = split1._id;
                                    appDatabase.orderSplitDao().update(split);
                                }
                            }

                        }
                        // Called even when order_splits is null, in which case it receives an
                        // empty id list.
                        appDatabase.orderSplitDao().deleteOtherIdsButNotThis(onlineOrderId, ids);
                        ids = new ArrayList<>();
                        // Payments come after splits because a payment's order_split_id is turned
                        // into the local split _id, which exists only once the split is saved.
                        if (onlineOrder.order_payments != null)
                            for (OrderPayment orderPayment : onlineOrder.order_payments) {
                                ids.add(orderPayment.id);
                                orderPayment._order_id = onlineOrderId;
                                OrderPayment orderPayment1 = appDatabase.orderPaymentDao().view(orderPayment.id);
                                if (orderPayment1 == null)
                                    orderPayment._id = (int) appDatabase.orderPaymentDao().insert(orderPayment);
                                else
                                    orderPayment._id = orderPayment1._id;
                                // A split that is not stored locally leaves _order_split_id
                                // unchanged.
                                if (!Validators.isNullOrEmpty(orderPayment.order_split_id)) {
                                    //get order split id and save it,
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(orderPayment.order_split_id);
                                    if (orderSplit != null)
                                        orderPayment._order_split_id = orderSplit._id;
                                }
                                // Written again after the split link is filled in; the earlier
                                // insert ran only for payments new to the database, to obtain a
                                // local _id.
                                appDatabase.orderPaymentDao().insert(orderPayment);
                            }
                        appDatabase.orderPaymentDao().deleteOtherIdsButNotThis(onlineOrderId, ids);

                        // Items are handled only when the download includes the list; a null list
                        // leaves the stored items, addons and ingredients untouched.
                        if (onlineOrder.order_items != null) {
                            // The order's stored items are cleared before the downloaded ones are
                            // written.
                            appDatabase.orderItemDao().deleteAll(onlineOrderId);
                            for (OrderItem order_item : onlineOrder.order_items) {
                                order_item._order_id = onlineOrderId;
                                // A tax-included line is priced at its gross price, as a tap prices it.
                                if (order_item.tax_included)
                                    order_item.sub_total = order_item.quantity * order_item.original_price;
                                // With tax included, quantity 2 at original_price 4.50 has already
                                // become sub_total 9.00 before the item is looked up.
                                OrderItem dbOrderItem = myApp.appDatabase.orderItemDao().view(order_item.id);
                                if (!Validators.isNullOrEmpty(order_item.order_split_id)) {
                                    //get order split id and save it,
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(order_item.order_split_id);
                                    if (orderSplit != null)
                                        order_item._order_split_id = orderSplit._id;
                                }
                                // If inserting the item throws, the error is ignored and
                                // dbOrderItemId stays 0, which is then used as the parent id for
                                // its addons, ingredients and total update.
                                int dbOrderItemId = 0;
                                if (dbOrderItem == null)
                                    try {
                                        dbOrderItemId = (int) appDatabase.orderItemDao().insert(order_item);
                                        order_item._id = dbOrderItemId;
                                    } catch (Exception e) {
                                    }
                                else {
                                    order_item._id = dbOrderItem._id;
                                    dbOrderItemId = dbOrderItem._id;
                                    appDatabase.orderItemDao().update(order_item);

                                }
                                // ids is reused here for this item's addon ids.
                                ids = new ArrayList<>();
                                float order_item_addons_total = 0;
                                if (order_item.order_item_addons != null) {
                                    for (OrderItemAddon orderItemAddon : order_item.order_item_addons) {
                                        ids.add(orderItemAddon.id);
                                        orderItemAddon._order_item_id = dbOrderItemId;
                                        // Each addon total is quantity times price, and the
                                        // running sum is kept for the item total. Example: 2 at
                                        // 0.50 plus 1 at 0.25 sums to 1.25.
                                        orderItemAddon.total = orderItemAddon.quantity * orderItemAddon.price;
                                        order_item_addons_total = order_item_addons_total + orderItemAddon.total;
                                        OrderItemAddon orderItemAddon1 = appDatabase.orderItemAddonDao().view(orderItemAddon.id);
                                        if (orderItemAddon1 == null)
                                            orderItemAddon._id = (int) appDatabase.orderItemAddonDao().insert(orderItemAddon);
                                        else {
                                            orderItemAddon._id = orderItemAddon1._id;
                                            appDatabase.orderItemAddonDao().update(orderItemAddon);

                                        }
                                    }
                                }
                                // Runs even when the item has no addon list, with an empty id
                                // list.
                                appDatabase.orderItemAddonDao().deleteOtherIdsButNotThis(dbOrderItemId, ids);
                                float order_item_ingredients_total = 0;
                                if (order_item.order_item_ingredients != null) {
                                    // Ingredients, unlike addons, are cleared for the item and
                                    // rewritten, and only when the download has an ingredient
                                    // list.
                                    appDatabase.orderItemIngredientDao().deleteAll(dbOrderItemId);
                                    for (OrderItemIngredient itemIngredient : order_item.order_item_ingredients) {
                                        itemIngredient._order_item_id = dbOrderItemId;
                                        itemIngredient.total = itemIngredient.quantity * itemIngredient.price;
                                        order_item_ingredients_total = order_item_ingredients_total + itemIngredient.total;
                                        OrderItemIngredient itemIngredient1 = appDatabase.orderItemIngredientDao().view(itemIngredient.id);
                                        if (itemIngredient1 == null)
                                            itemIngredient._id = (int) appDatabase.orderItemIngredientDao().insert(itemIngredient);
                                        else {
                                            itemIngredient._id = itemIngredient1._id;
                                            appDatabase.orderItemIngredientDao().update(itemIngredient);
                                        }
                                    }
                                }
                                order_item_ingredients_total = order_item_ingredients_total * order_item.quantity;

                                // Both sums are per single item and are scaled by the item
                                // quantity here. Continuing the example, addons summing to 1.25 on
                                // an item of quantity 3 store 3.75.
                                order_item_addons_total = order_item_addons_total * order_item.quantity;
                                // Stores the scaled addon and ingredient totals on the item row
                                // identified by dbOrderItemId.
                                myApp.appDatabase.orderItemDao().updateOrderItemTotal(dbOrderItemId, order_item_addons_total, order_item_ingredients_total);
                            }
                        }
                    }

                    // Orders not yet stored locally are saved next with the same steps, checking
                    // for cancellation before each one.
                    for (Order order : missingOrders) {
                        if (isCancelled())
                            break;
                        // Looked up again by server id; when a row is found, the same
                        // unchanged-order test applies and its local _id is reused for the update.
                        Order dbOrder = appDatabase.orderDao().view(order.id);
                        if (dbOrder != null && dbOrder.updated_at != null && dbOrder.updated_at.toLowerCase().equalsIgnoreCase(order.updated_at.toLowerCase()) && dbOrder.total == order.total && dbOrder.total_paid == order.total_paid) {
                            LogUtils.e("Continuing...");
                            continue;
                        }

                        //first insert customers, and list ids, else update them
                        int customerId;
                        Customer customer = appDatabase.customerDao().view(order.customer_id);
                        if (customer == null)
                            customerId = (int) appDatabase.customerDao().insert(order.customer);
                        else {
                            order.customer._id = customer._id;
                            appDatabase.customerDao().update(order.customer);
                            customerId = order.customer._id;
                        }
                        order._customer_id = customerId;
                        order.customer._id = customerId;
                        order.customer_name = order.customer.name;

                        int onlineOrderId;
                        // When no local row was found, the order is inserted and its new row id
                        // becomes the parent key for its children.
                        if (dbOrder == null) {
                            onlineOrderId = (int) appDatabase.orderDao().insert(order);
                            order._id = onlineOrderId;
                        } else {
                            order._id = dbOrder._id;
                            onlineOrderId = dbOrder._id;
                            appDatabase.orderDao().update(order);
                        }

                        List<String> ids = new ArrayList<>();
                        //insert order splits and relevant foreign keys
                        if (order.order_splits != null) {
                            for (OrderSplit split : order.order_splits) {
                                ids.add(split.id);
                                split._order_id = onlineOrderId;
                                OrderSplit split1 = appDatabase.orderSplitDao().view(split.id);
                                if (split1 == null)
                                    split._id = (int) appDatabase.orderSplitDao().insert(split);
                                else {
                                    split._id = split1._id;
                                    appDatabase.orderSplitDao().update(split);
                                }
                            }

                        }
                        appDatabase.orderSplitDao().deleteOtherIdsButNotThis(onlineOrderId, ids);
                        ids = new ArrayList<>();
                        if (order.order_payments != null)
                            for (OrderPayment orderPayment : order.order_payments) {
                                ids.add(orderPayment.id);
                                orderPayment._order_id = onlineOrderId;
                                OrderPayment orderPayment1 = appDatabase.orderPaymentDao().view(orderPayment.id);
                                if (orderPayment1 == null)
                                    orderPayment._id = (int) appDatabase.orderPaymentDao().insert(orderPayment);
                                else
                                    orderPayment._id = orderPayment1._id;
                                if (!Validators.isNullOrEmpty(orderPayment.order_split_id)) {
                                    //get order split id and save it,
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(orderPayment.order_split_id);
                                    if (orderSplit != null)
                                        orderPayment._order_split_id = orderSplit._id;
                                }
                                appDatabase.orderPaymentDao().insert(orderPayment);
                            }
                        appDatabase.orderPaymentDao().deleteOtherIdsButNotThis(onlineOrderId, ids);

                        if (order.order_items != null) {
                            // As in the update loop, items are cleared and rewritten only when the
                            // downloaded order carries an item list.
                            appDatabase.orderItemDao().deleteAll(onlineOrderId);
                            for (OrderItem order_item : order.order_items) {
                                order_item._order_id = onlineOrderId;
                                // A tax-included line is priced at its gross price, as a tap prices it.
                                if (order_item.tax_included)
                                    order_item.sub_total = order_item.quantity * order_item.original_price;
                                OrderItem dbOrderItem = myApp.appDatabase.orderItemDao().view(order_item.id);
                                if (!Validators.isNullOrEmpty(order_item.order_split_id)) {
                                    //get order split id and save it,
                                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(order_item.order_split_id);
                                    if (orderSplit != null)
                                        order_item._order_split_id = orderSplit._id;
                                }
                                int dbOrderItemId = 0;
                                if (dbOrderItem == null)
                                    try {
                                        dbOrderItemId = (int) appDatabase.orderItemDao().insert(order_item);
                                        order_item._id = dbOrderItemId;
                                    } catch (Exception e) {
                                    }
                                else {
                                    order_item._id = dbOrderItem._id;
                                    dbOrderItemId = dbOrderItem._id;
                                    appDatabase.orderItemDao().update(order_item);

                                }
                                ids = new ArrayList<>();
                                float order_item_addons_total = 0;
                                if (order_item.order_item_addons != null) {
                                    for (OrderItemAddon orderItemAddon : order_item.order_item_addons) {
                                        ids.add(orderItemAddon.id);
                                        orderItemAddon._order_item_id = dbOrderItemId;
                                        orderItemAddon.total = orderItemAddon.quantity * orderItemAddon.price;
                                        order_item_addons_total = order_item_addons_total + orderItemAddon.total;
                                        OrderItemAddon orderItemAddon1 = appDatabase.orderItemAddonDao().view(orderItemAddon.id);
                                        if (orderItemAddon1 == null)
                                            orderItemAddon._id = (int) appDatabase.orderItemAddonDao().insert(orderItemAddon);
                                        else {
                                            orderItemAddon._id = orderItemAddon1._id;
                                            appDatabase.orderItemAddonDao().update(orderItemAddon);

                                        }
                                    }
                                }
                                appDatabase.orderItemAddonDao().deleteOtherIdsButNotThis(dbOrderItemId, ids);
                                float order_item_ingredients_total = 0;
                                if (order_item.order_item_ingredients != null) {
                                    appDatabase.orderItemIngredientDao().deleteAll(dbOrderItemId);
                                    for (OrderItemIngredient itemIngredient : order_item.order_item_ingredients) {
                                        itemIngredient._order_item_id = dbOrderItemId;
                                        itemIngredient.total = itemIngredient.quantity * itemIngredient.price;
                                        order_item_ingredients_total = order_item_ingredients_total + itemIngredient.total;
                                        OrderItemIngredient itemIngredient1 = appDatabase.orderItemIngredientDao().view(itemIngredient.id);
                                        if (itemIngredient1 == null)
                                            itemIngredient._id = (int) appDatabase.orderItemIngredientDao().insert(itemIngredient);
                                        else {
                                            itemIngredient._id = itemIngredient1._id;
                                            appDatabase.orderItemIngredientDao().update(itemIngredient);
                                        }
                                    }
                                }
                                order_item_ingredients_total = order_item_ingredients_total * order_item.quantity;

                                order_item_addons_total = order_item_addons_total * order_item.quantity;
                                myApp.appDatabase.orderItemDao().updateOrderItemTotal(dbOrderItemId, order_item_addons_total, order_item_ingredients_total);
                            }
                        }

                    }
                    // A cancelled task returns null; AsyncTask then calls onCancelled instead of
                    // onPostExecute.
                    if (isCancelled())
                        return null;
                }
                if (isCancelled())
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached after an exception was logged above, so a partly failed save still
            // returns "Executed" and reopens the refresh gate in onPostExecute.
            LogUtils.e("ORDERS", "IN background finish");
            return "Executed";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                LogUtils.e("ORDERS", "Post Execute");
                // Reopens the gate cleared by fetchOnlineOrders so the next new-order broadcast
                // can start another download.
                myApp.shallWeRefreshOrders = true;
                // Counts are recomputed after the save so the tiles reflect the merged orders.
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        fetchEposOrdersCount();
                    });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the superclass runs, so after cancellation myApp.shallWeRefreshOrders stays false
         * until onResume or onPause sets it back to true.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Recomputes tile counts from the local database on a new thread, writing them into the shared
     * items list, then redraws the grid on the UI thread.
     */
    private void fetchEposOrdersCount() {
        try {
            new Thread(() -> {
                try {
                    for (RecyclerMenuItem item : items) {
                        // Id "0" gets the count of all active orders and id "6" is skipped, since
                        // its count comes from pending_orders in setOnlineOrderCounts. Every other
                        // tile gets the active-order count for its own id, as "3" does for
                        // Delivery.
                        if (item.id.equalsIgnoreCase("0") || item.id.equalsIgnoreCase("6")) {
                            if (item.id.equalsIgnoreCase("0"))
                                item.count = appDatabase.orderDao().activeOrdersCount();
                        } else {
                            item.count = appDatabase.orderDao().activeOrdersCount(item.id);
                        }
                    }
                    // The redraw is skipped when the fragment is no longer attached to an
                    // activity.
                    if (getActivity() != null) {
                        try {
                            getActivity().runOnUiThread(() -> itemAdapter.notifyDataSetChanged());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receivers are registered here and unregistered in onPause, so broadcasts are handled only
     * while the home screen is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onlineOrdersNotificationReceiver, new IntentFilter(Constants.NOTIFICATION));
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(newOrderReceiver, new IntentFilter(Constants.EPOS_NEW_ORDER));
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(eposOrderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
                // itemAdapter is null when initViews failed before creating it, and then the sound
                // is left as it is. setOnlineOrderCounts(null) returns at once, so this block only
                // stops the order sound.
                if (itemAdapter != null) {
                    myApp.stopOrderSound();
                    setOnlineOrderCounts(null);
                }
            }
            // Reopens the refresh gate on every resume and clears myApp.isReservationOpen.
            myApp.shallWeRefreshOrders = true;
            myApp.isReservationOpen = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An order update broadcast only triggers a recount; its extras are not read.
     */
    BroadcastReceiver eposOrderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                fetchEposOrdersCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies server-side counts sent with a notification. Nothing happens unless the refresh
     * extra is true; the counts extra is parsed as JSON into Counts and a malformed value is
     * logged, while other exceptions are not caught here.
     */
    BroadcastReceiver onlineOrdersNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (intent.getBooleanExtra("refresh", false)) {
                    Counts counts = new Gson().fromJson(intent.getStringExtra("counts"), Counts.class);
                    setOnlineOrderCounts(counts);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Starts an order download on a new-order broadcast whose refresh extra is true.
     */
    BroadcastReceiver newOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (intent.getBooleanExtra("refresh", false)) {
                    LogUtils.e("shallWeRefreshOrders?" + myApp.shallWeRefreshOrders);
                    // While a download is running the gate is false and the broadcast is only
                    // logged.
                    if (myApp.shallWeRefreshOrders) {
                        // Notifications whose notification_section is "tables", ignoring case, do
                        // not start a download.
                        if (!(intent.hasExtra("notification_section") && intent.getStringExtra("notification_section").equalsIgnoreCase("tables")))
                            fetchOrders();

                    } else {
                        LogUtils.e("Already refreshing");
                        myApp.shallWeRefreshOrders = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets pending_orders as the count on every tile with id "6"; a null Counts returns before
     * touching the list or the adapter.
     */
    private void setOnlineOrderCounts(Counts counts) {
        if (counts == null)
            return;
        try {
            for (RecyclerMenuItem item : items) {
                if (item.id.equalsIgnoreCase("6")) {
                    item.count = counts.pending_orders;
                }
            }
            itemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters the three receivers registered in onResume, each only while the fragment is
     * still attached to an activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (onlineOrdersNotificationReceiver != null && getActivity() != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onlineOrdersNotificationReceiver);
            if (getActivity() != null && eposOrderUpdateReceiver != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(eposOrderUpdateReceiver);
            if (getActivity() != null && newOrderReceiver != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newOrderReceiver);

            // Reopens the refresh gate when the screen is left.
            myApp.shallWeRefreshOrders = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the given fragment into the container that holds this one and records the step on the
     * back stack, so Back returns to the home screen.
     */
    private void changeFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // getId() is the id of the container this fragment was added to, so the new fragment
            // takes the same place on screen.
            transaction.replace(getId(), fragment);
            // The back-stack name is the same for every screen opened from here.
            transaction.addToBackStack("can_go_back");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
