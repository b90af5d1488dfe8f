/*
 * Runs the main screen of the point-of-sale app: a collapsible left menu whose entries swap
 * fragments in nav_host_fragment or start other activities, plus a live clock, an incoming-call
 * card, a cash drawer action and receipt printing for payment-link results. onCreate chooses the
 * first fragment from the "destination" extra and the home_theme setting. onResume reloads user
 * permissions, rebuilds the menu and registers six local broadcast receivers, which onPause
 * unregisters again. Those receivers drive most of the later flow: calls fill the caller card,
 * count messages set menu badges, fragment-change messages move the highlight, push messages open
 * an order view, and payment-link results fill shared text fields, print them and record the
 * payment on a stored order. The default printer read from preferences decides, by substrings of
 * its model name, which printer object opens the drawer or prints.
 */
package com.example.epos_2021.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.LogsAdapter;
import com.example.epos_2021.adapters.RecyclerMenuAdapter;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.AidlUtil;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.fragment.AnimatedConfirmationDialogFragment;
import com.example.epos_2021.fragment.ChatHomeFragment;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.fragment.CustomersFragment;
import com.example.epos_2021.fragment.DineInFragment;
import com.example.epos_2021.fragment.EposOrdersHistoryFragment;
import com.example.epos_2021.fragment.HomeFragment;
import com.example.epos_2021.fragment.NewHomeFragment;
import com.example.epos_2021.fragment.NewOrderDialogFragment;
import com.example.epos_2021.fragment.NewReservationFragment;
import com.example.epos_2021.fragment.OrderTypeSelectionDialogFragment;
import com.example.epos_2021.fragment.OrdersAllFragment;
import com.example.epos_2021.fragment.ParkCallFragment;
import com.example.epos_2021.fragment.PaymentFragment;
import com.example.epos_2021.fragment.PushDialogFragment;
import com.example.epos_2021.fragment.ReservationListFragment;
import com.example.epos_2021.fragment.TablesLockingStatusFragment;
import com.example.epos_2021.fragment.VoucherHistoryFragment;
import com.example.epos_2021.merchant.fragments.MerchantSettingsFragment;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.callerid.NewCidEasyBridge;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Cashdraw;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.RecyclerMenuItem;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.fragments.OnlineOrderViewFragment;
import com.example.epos_2021.online.fragments.OnlineOrdersFragment;
import com.example.epos_2021.online.models.Counts;
import com.example.epos_2021.online.services_receivers.TiffintomPartnerService;
import com.example.epos_2021.services.SingleOrderUploaderService;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.OnSwipeTouchListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for myApp, myPreferences and appDatabase. The code after super.onCreate
 * in onCreate reads destination, leftMenuAdapter, rvLeftMenu and the drawer views, so
 * manageIntents, setXML and initViews must have run by the time super.onCreate returns.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Caller card views. callReceiver fills and shows them for a new call, and
     * changeStatusCallerid hides the card once the call is accepted, rejected or parked.
     */
    private MaterialCardView cvCallerId;
    private LinearLayout llCallerId;
    private TextView tvCallerNumber;
    private TextView tvCallerName;
    private TextView tvCalleAddress;
    private ImageView imgHold;
    private ImageView imgCancel;
    private ImageView imgAccept;
    private MaterialCardView cvDrawer;
    private MaterialCardView cvCollapse;
    private MaterialCardView cvUserSection;
    private ImageView ivCollapse;
    private TextView tvVersion;
    private RoundedImageView ivProfile;
    private TextView tvUsername;
    private TextView tvDeviceId;
    private TextView tvBusinessName;
    private TextView tvTime;
    private LinearLayout llLogout;
    private FloatingActionButton fab;
    private TextView tvRestaurantLogout;
    private LinearLayout llSideMain;
    private TextView tvLogout;
    /**
     * One object per printer family, built in initViews. openCashDrawer, checkPrinterConnectivity
     * and the printMoto methods choose among them by the model name of defaultPrinter, which is
     * reread from preferences in initViews and again on every onResume.
     */
    private SunmiPrinter sunmiPrinter;
    private Printer defaultPrinter;
    private ZoneRichPrinter zoneRichPrinter;
    private WifiPrinter wifiPrinter;
    /**
     * The "destination" extra of the launching intent. A null value, or any value other than
     * "reservations", leads to the home fragment.
     */
    private String destination;
    /**
     * Order type id carried by the last "order_fragment_change" broadcast. handleMenuClick passes
     * it to OrdersAllFragment once and then clears it, so a later menu tap opens active orders
     * without a type.
     */
    private String orderTypeId;
    private RecyclerView rvLeftMenu;
    private SiteSetting homeTheme;
    private SiteSetting webOrderSetting;
    private LogsAdapter logsAdapter;
    /**
     * Gate for the on-screen log list: logsReceiver only appends while this is true, and initViews
     * sets both this flag and the rvLogs visibility.
     */
    private boolean showLog=false;
    private RecyclerView rvLogs;
    private ArrayList<String>logs=new ArrayList<>();
    public BluetoothPrinter bluetoothPrinter;
    /**
     * Drawer state toggled by cvCollapse and fab. collapseAction copies it into
     * myApp.drawerCollapsed, so a newly created HomeActivity starts in the same state.
     */
    private boolean isCollapsed=false;
    /**
     * Reads destination before onCreate branches on it. getStringExtra gives null when the extra
     * is absent, and onCreate treats null as going home.
     */
    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getIntent() != null) {
            destination = getIntent().getStringExtra("destination");
        }
    }

    /**
     * Rebuilt from scratch by setUpData on every onResume. The first three entries are always
     * home, new_order and active_orders, and fragmentChangeReciver depends on that when it takes
     * index 2.
     */
    private ArrayList<RecyclerMenuItem> leftMenuItems = new ArrayList<>();
    private RecyclerMenuAdapter leftMenuAdapter;
    /**
     * The call currently shown in the caller card. callReceiver sets it, and the background thread
     * in changeStatusCallerid clears it after storing it.
     */
    private CallLogs callLogs;
    /**
     * The same FragmentManager that getSupportFragmentManager returns; onBackPressed uses it for
     * the back stack.
     */
    FragmentManager manager;

    /**
     * Loads activity_home_new; every findViewById in initViews depends on this layout being set
     * first.
     */
    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_home_new);
        manager =
                getSupportFragmentManager();
    }

    /**
     * Sets app-wide banquet state, the first screen, screen wake, restaurant details, the
     * caller-ID bridge and the background service, then the receipt header alignment. One try
     * block wraps all of it, so an exception skips every later step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            myApp.getRestaurantId();
            if (myApp.tiffintomLogo == null) {
                myApp.generateTiffintomLogoBitmap();
            }
            if (myApp.businessLogo == null) {
                myApp.generateBusinessLogoBitmap();
            }
            // Banquet mode is on when the banquet_day setting contains today's lowercased day name
            // as a substring. With the value "friday,saturday" and current_day "Saturday",
            // "saturday" is found, so banquetDay becomes "Saturday" and banquet products show.
            // Otherwise both banquet fields are reset. banquetOrderTypes is only overwritten when
            // banquet_type has a value.
            SiteSetting banquetDaySettings = myApp.findSetting("banquet_day");
            SiteSetting banquetTypeSettings = myApp.findSetting("banquet_type");
            if (banquetDaySettings != null && !Validators.isNullOrEmpty(banquetDaySettings.value) && banquetDaySettings.value.contains(myApp.current_day.toLowerCase())) {
                myApp.banquetDay = myApp.current_day;
                if (banquetTypeSettings != null && !Validators.isNullOrEmpty(banquetTypeSettings.value)) {
                    myApp.banquetOrderTypes = banquetTypeSettings.value;
                }
                myApp.showBanquetPorducts = true;
            } else {
                myApp.banquetDay = null;
                myApp.showBanquetPorducts = false;
            }
            homeTheme = myApp.findSetting("home_theme");
            // Starts the repeating clock update; tvTime must already be bound by initViews.
            updateTime();
            setListeners();
            // With no destination, or one other than "reservations", the home fragment is shown
            // without a back-stack entry and "home" is highlighted. For "reservations", the
            // "calllogs" extra is parsed from JSON and the reservation form is pushed onto the
            // back stack, with "reservations" highlighted.
            if (Validators.isNullOrEmpty(destination)) {
                changeHome();
                leftMenuAdapter.checkedId = "home";
            } else if (destination.equalsIgnoreCase("reservations")) {
                Intent intent = getIntent();
                Gson gson = new Gson();
                // If the "calllogs" extra is absent, getStringExtra gives null and Gson returns
                // null for it, so NewReservationFragment.getInstance receives null.
                CallLogs calllogs = gson.fromJson(intent.getStringExtra("calllogs"), CallLogs.class);
                changeFragment(NewReservationFragment.getInstance(calllogs), true);
                leftMenuAdapter.checkedId = "reservations";
            } else {
                changeHome();
                leftMenuAdapter.checkedId = "home";
            }
            // Posting to the RecyclerView defers the refresh until its message queue runs, after
            // checkedId was set above, so the highlight is drawn with the current id.
            rvLeftMenu.post(() -> {
                leftMenuAdapter.notifyDataSetChanged();
            });
            wakeupScreen();
            // Restaurant details are fetched each time this activity is created and stored through
            // myPreferences; failures are only logged.
            fetchRestaurantDetails();
            // The USB caller-ID box; its calls come back as "call_received" to the caller card.
            new NewCidEasyBridge(this);
            // The partner service keeps the app alive for incoming orders; ServiceStopReceiver
            // starts it again when the system stops it.
            startService(new Intent(this, TiffintomPartnerService.class));
            // changeHome runs again after the destination handling, except for the reservations
            // destination, whose form stays on screen.
            if (Validators.isNullOrEmpty(destination) || !destination.equalsIgnoreCase("reservations")) {
                changeHome();
            }
            // Sets headerAlignment for printed payment-link receipts: "right" gives 2, "center"
            // gives 1, and anything else keeps 0.
            SiteSetting ticketHeaderTypeSettings = myApp.findSetting("ticket_header_type");
            if (ticketHeaderTypeSettings != null && ticketHeaderTypeSettings.value.equalsIgnoreCase("right")) {
                headerAlignment = 2;
            }
            if (ticketHeaderTypeSettings != null && ticketHeaderTypeSettings.value.equalsIgnoreCase("center")) {
                headerAlignment = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs myApp.restaurant_id; when it is empty, no request is made. The URL is
     * ApiEndPoints.restaurant_details followed by the id, and the whole JSON reply is handed to
     * myPreferences.saveRestaurant.
     */
    private void fetchRestaurantDetails() {
        try {

            if (Validators.isNullOrEmpty(myApp.restaurant_id)) {
                LogUtils.e("HOME", "Restaurant ID not found");
                return;
            }
            LogUtils.e("HOME", "Fetching res details");
            AndroidNetworking.get(ApiEndPoints.restaurant_details + myApp.restaurant_id).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    myPreferences.saveRestaurant(response);
                    LogUtils.e("HOME", "Fetched res details");
                }

                @Override
                public void onError(ANError anError) {
                    LogUtils.e("HOME", "Error while fetching restaurant details in Splash");
                    anError.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the home fragment as the root screen with no back-stack entry, so pressing back on it
     * reaches onBackPressed's home branch. home_theme "theme2" (any case) selects NewHomeFragment.
     * "theme3" hides the side menu llSideMain and shows HomeFragment. Any other or missing value
     * shows HomeFragment and leaves the menu as it is.
     */
    private void changeHome() {
        try {
            if (homeTheme != null && !Validators.isNullOrEmpty(homeTheme.value) && homeTheme.value.equalsIgnoreCase("theme2")) {
                changeFragment(NewHomeFragment.getInstance(), false);
            } else if (homeTheme != null && !Validators.isNullOrEmpty(homeTheme.value) && homeTheme.value.equalsIgnoreCase("theme3")) {
                llSideMain.setVisibility(View.GONE);
                changeFragment(HomeFragment.getInstance(), false);
            } else {
                changeFragment(HomeFragment.getInstance(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible, and the partial wake
     * lock keeps the CPU running even with the screen off; the lock is acquired without a timeout.
     */
    private void wakeupScreen() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views, printers and both menu adapters. Everything sits in one try block, so an early
     * failure, such as no logged-in admin for the topic subscription, skips all later bindings.
     */
    @Override
    protected void initViews() {
        super.initViews();
        try {

            showLog=false;

            // Subscribes this device to the messaging topic "business_" plus the selected business
            // id; for example, id 42 gives "business_42". The completion listener does nothing
            // with the result.
            FirebaseMessaging.getInstance().subscribeToTopic("business_"+myPreferences.getLoggedInAdmin().selected_business.id)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });


            // Read once here. setUpData later uses it to decide whether the online orders and
            // messages entries appear.
            webOrderSetting = myApp.findSetting("is_weborder");
            zoneRichPrinter = new ZoneRichPrinter(this);
            sunmiPrinter = new SunmiPrinter(this);
            wifiPrinter = WifiPrinter.getInstance();
            cvCallerId = findViewById(R.id.cvCallerId);
            llCallerId = findViewById(R.id.llCallerId);
            tvCallerNumber = findViewById(R.id.tvCallerNumber);
            tvCallerName = findViewById(R.id.tvCallerName);
            tvCalleAddress = findViewById(R.id.tvCalleAddress);
            imgHold = findViewById(R.id.imgHold);
            imgCancel = findViewById(R.id.imgCancel);
            imgAccept = findViewById(R.id.imgAccept);
            cvDrawer = findViewById(R.id.cvDrawer);
            cvCollapse = findViewById(R.id.cvCollapse);
            cvUserSection = findViewById(R.id.cvUserSection);
            ivCollapse = findViewById(R.id.ivCollapse);
            tvVersion = findViewById(R.id.tvVersion);
            ivProfile = findViewById(R.id.ivProfile);
            tvUsername = findViewById(R.id.tvUsername);
            tvDeviceId = findViewById(R.id.tvDeviceId);
            tvBusinessName = findViewById(R.id.tvBusinessName);
            tvTime = findViewById(R.id.tvTime);
            llLogout = findViewById(R.id.llLogout);
            tvLogout = findViewById(R.id.tvLogout);
            tvRestaurantLogout = findViewById(R.id.tvRestaurantLogout);
            fab = findViewById(R.id.fab);
            llSideMain = findViewById(R.id.llSideMain);

            // Shows the time right away in "h:mm a" form, for example "9:05 PM". The repeating
            // task from updateTime then takes over.
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
            String currentTime = sdf.format(new Date());
            tvRestaurantLogout.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTime.setText(currentTime);
            rvLeftMenu = findViewById(R.id.rvLeftMenu);
            rvLogs = findViewById(R.id.rvLogs);
            if (showLog){
                rvLogs.setVisibility(View.VISIBLE);
            }
            else{
                rvLogs.setVisibility(View.GONE);
            }

            // Tapping any log row asks for confirmation; only the "confirm" result empties the
            // logs list and redraws it.
            logsAdapter=new LogsAdapter(logs,(position, item)->{

                ConfirmationDialogFragment dialogFragment=ConfirmationDialogFragment.getInstance("Clear",
                        null,1,"Clear","Cancel");

                dialogFragment.show(getSupportFragmentManager(),"confirm");
                dialogFragment.setDialogDismissListener(o1 -> {
                    if (o1 instanceof String){
                        if (((String)o1).equalsIgnoreCase("confirm")){
                            logs.clear();
                            logsAdapter.notifyDataSetChanged();
                        }
                    }
                });

            });

            rvLogs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvLogs.setAdapter(logsAdapter);

            // Menu taps go to handleMenuClick. The adapter is given leftMenuItems, which setUpData
            // fills and then signals with notifyDataSetChanged.
            leftMenuAdapter = new RecyclerMenuAdapter(leftMenuItems, true, (position, item) -> {
                handleMenuClick((RecyclerMenuItem) item);
            });
            rvLeftMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvLeftMenu.setAdapter(leftMenuAdapter);
            // Restores the drawer state kept in myApp and applies it to the views.
            isCollapsed = myApp.drawerCollapsed;
            collapseAction();


            //bluetooth printer
            defaultPrinter = myPreferences.getDefaultPrinter();
            // A non-empty model name of the default printer is saved as the bluetooth printer name
            // before BluetoothPrinter is created and getConnectedPrinter is called.
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null && !defaultPrinter.printer_model_name.equalsIgnoreCase("")) {
                myPreferences.saveBluetoothPrinter(defaultPrinter.printer_model_name);
            }
            bluetoothPrinter = new BluetoothPrinter(this);
            bluetoothPrinter.getConnectedPrinter();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a menu id to its action. Each id is tested in its own if, and the ids built in
     * setUpData are distinct, so one action runs per tap. Fragment screens are pushed with a
     * back-stack entry, while home uses changeHome, which adds none.
     */
    private void handleMenuClick(RecyclerMenuItem model) {
        try {
            if (model.id.equalsIgnoreCase("home")) {
                changeHome();
            }
            if (model.id.equalsIgnoreCase("new_order")) {
                createNewOrder();
            }
            // orderTypeId is consumed here: it is passed once and then reset to null.
            if (model.id.equalsIgnoreCase("active_orders")) {
                changeFragment(OrdersAllFragment.getInstance(orderTypeId));
                orderTypeId = null;
            }
            if (model.id.equalsIgnoreCase("online_orders")) {
                changeFragment(OnlineOrdersFragment.getInstance("from_home"));
            }
            if (model.id.equalsIgnoreCase("tables")) {
                changeFragment(DineInFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("table_status")) {
                changeFragment(TablesLockingStatusFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("reservations")) {
                changeFragment(ReservationListFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("order_history")) {
                changeFragment(EposOrdersHistoryFragment.getInstance(null, false));
            }
            // Opens the drawer and logs it without changing the screen; this menu entry is not
            // checkable.
            if (model.id.equalsIgnoreCase("cash_drawer")) {
                openCashDrawer();
            }
            if (model.id.equalsIgnoreCase("messages")) {
                ChatHomeFragment chatHomeFragment = new ChatHomeFragment();
                changeFragment(chatHomeFragment);
            }
            if (model.id.equalsIgnoreCase("payments")) {
                changeFragment(PaymentFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("customers")) {
                changeFragment(CustomersFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("vouchers")) {
                changeFragment(VoucherHistoryFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("settings")) {
                changeFragment(MerchantSettingsFragment.getInstance());
            }
            if (model.id.equalsIgnoreCase("park_calls")) {
                changeFragment(ParkCallFragment.getInstance());
            }
            // Uploading needs a network; without one, only a snackbar is shown.
            // UploadOrdersActivity starts on top of this activity with Constants.CODE_REFRESH as
            // the request code.
            if (model.id.equalsIgnoreCase("push_data")) {
                if (!InternetUtils.isNetworkConnected(this)) {
                    ToastUtils.makeSnackToast(this, "No internet connection");
                } else {
                    Intent intent = new Intent(this, UploadOrdersActivity.class);
                    startActivityForResult(intent, Constants.CODE_REFRESH);
                }
            }
            if (model.id.equalsIgnoreCase("pull_data")) {
                if (!InternetUtils.isNetworkConnected(this)) {
                    ToastUtils.makeSnackToast(this, "No internet connection");
                } else {
                    // finishAffinity closes this activity and the others below it in the task
                    // before PullActivity starts, so this screen is not left behind it; the
                    // "destination" extra "home" goes along.
                    finishAffinity();
                    Intent intent = new Intent(this, PullActivity.class);
                    intent.putExtra("destination", "home");
                    startActivityForResult(intent, Constants.CODE_REFRESH);
                }
            }

            if (model.id.equalsIgnoreCase("pull_customers")) {
                if (!InternetUtils.isNetworkConnected(this)) {
                    ToastUtils.makeSnackToast(this, "No internet connection");
                } else {
                    finishAffinity();
                    Intent intent = new Intent(this, PullCustomersActivity.class);
                    intent.putExtra("destination", "home");
                    startActivityForResult(intent, Constants.CODE_REFRESH);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Push and pull entry point for callers outside the menu, with the same network check as the
     * matching menu ids; any other action does nothing. It has no try block of its own, and action
     * must be non-null.
     */
    public void openPushPullScreen(String action) {
        if (action.equalsIgnoreCase("push_data")) {
            if (!InternetUtils.isNetworkConnected(this)) {
                ToastUtils.makeSnackToast(this, "No internet connection");
            } else {
                Intent intent = new Intent(this, UploadOrdersActivity.class);
                startActivityForResult(intent, Constants.CODE_REFRESH);
            }
        }
        if (action.equalsIgnoreCase("pull_data")) {
            if (!InternetUtils.isNetworkConnected(this)) {
                ToastUtils.makeSnackToast(this, "No internet connection");
            } else {
                finishAffinity();
                Intent intent = new Intent(this, PullActivity.class);
                intent.putExtra("destination", "home");
                startActivityForResult(intent, Constants.CODE_REFRESH);
            }
        }
    }


    /**
     * If the visible fragment is OrdersAllFragment and MyApp.openedOrderTypeId holds a type other
     * than "0" or "6", the new order dialog opens directly with that type; for example, "2" skips
     * type selection. Otherwise, including when any other fragment is visible, the user picks the
     * type first.
     */
    private void createNewOrder() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (fragment != null && fragment instanceof OrdersAllFragment) {
                String typeId = MyApp.openedOrderTypeId;
                if (Validators.isNullOrEmpty(MyApp.openedOrderTypeId) || MyApp.openedOrderTypeId.equalsIgnoreCase("0") || MyApp.openedOrderTypeId.equalsIgnoreCase("6")) {
                    openOrderTypeSelectionDialog(null);
                } else if (typeId != null) {
                    openNewOrderDialog(typeId, null);
                }
            } else {
                openOrderTypeSelectionDialog(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * item is the call that started the order, or null when opened from the menu. A String result
     * is the chosen type id and leads to openNewOrderDialog with the same call. A CallLogs result
     * opens the reservation form for that caller. Any other result does nothing.
     */
    private void openOrderTypeSelectionDialog(CallLogs item) {
        try {
            OrderTypeSelectionDialogFragment dialog = OrderTypeSelectionDialogFragment.getInstance(item);
            dialog.show(getSupportFragmentManager(), "order_type");
            dialog.setDialogDismissListener(object -> {
                if (object instanceof String) {
                    String orderType = (String) object;
                    if (orderType != null) {
                        openNewOrderDialog(orderType, item);
                    }
                } else if (object instanceof CallLogs) {
                    CallLogs fromCaller = (CallLogs) object;
                    changeFragment(NewReservationFragment.getInstance(fromCaller));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes a returned Order to JSON for NewOrderActivity, which starts on top of this
     * activity. A CallLogs result opens the reservation form instead.
     */
    private void openNewOrderDialog(String typeId, CallLogs item) {
        try {
            NewOrderDialogFragment newOrderDialogFragment = NewOrderDialogFragment.getInstance(item, typeId);
            newOrderDialogFragment.show(getSupportFragmentManager(), "new_order");
            newOrderDialogFragment.setDialogDismissListener(object -> {
                if (object instanceof Order) {
                    Intent intent = new Intent(this, NewOrderActivity.class);
                    intent.putExtra("order", new Gson().toJson(object));
                    // fetch_delivery_charge is true only when order_type_id equals "3", ignoring
                    // case.
                    intent.putExtra("fetch_delivery_charge", ((Order) object).order_type_id.equalsIgnoreCase("3"));
                    startActivity(intent);
                } else if (object instanceof CallLogs) {
                    CallLogs fromCaller = (CallLogs) object;
                    changeFragment(NewReservationFragment.getInstance(fromCaller));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the logout links, the caller card actions and the two collapse toggles. The views must
     * already be bound, which initViews does before onCreate calls this.
     */
    private void setListeners() {
        try {
            llLogout.setOnClickListener(view -> {
                askForLogout(false);
            });
            tvRestaurantLogout.setOnClickListener(view -> {
                askForLogout(true);
            });
            // A swipe in any of the four directions parks the call, the same as the hold button.
            llCallerId.setOnTouchListener(new OnSwipeTouchListener(this) {
                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                    changeStatusCallerid("parked");
                }

                @Override
                public void onSwipeBottom() {
                    super.onSwipeBottom();
                    changeStatusCallerid("parked");
                }

                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    changeStatusCallerid("parked");
                }

                @Override
                public void onSwipeTop() {
                    super.onSwipeTop();
                    changeStatusCallerid("parked");
                }
            });
            // Accept opens order type selection for the caller, while reject and hold only record
            // the status; all three hide the card.
            imgAccept.setOnClickListener(view -> {
                changeStatusCallerid("accepted");
            });
            imgCancel.setOnClickListener(view -> {
                changeStatusCallerid("rejected");
            });
            imgHold.setOnClickListener(view -> {
                changeStatusCallerid("parked");
            });
            // cvCollapse and fab flip the same flag, so either one toggles the drawer.
            cvCollapse.setOnClickListener(view -> {
                isCollapsed = !isCollapsed;
                collapseAction();
            });
            fab.setOnClickListener(view -> {
                isCollapsed = !isCollapsed;
                collapseAction();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies isCollapsed to the menu adapter and the header. Collapsed: side column width_110,
     * icons at 0°, header texts hidden, logout text and profile image centered. Expanded:
     * width_180, icons rotated 180°, texts shown and the centering rule removed. In both states
     * cvDrawer gets the same full-size params with an 8 px right margin.
     */
    private void collapseAction() {
        try {
            leftMenuAdapter.collapsed = isCollapsed;
            myApp.drawerCollapsed = isCollapsed;
            leftMenuAdapter.notifyDataSetChanged();
            if (isCollapsed) {
                ivCollapse.setRotation(0f);
                fab.setRotation(0f);
                tvBusinessName.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvDeviceId.setVisibility(View.GONE);
                tvVersion.setVisibility(View.GONE);
                tvLogout.setVisibility(View.GONE);
                tvUsername.setVisibility(View.GONE);
                tvRestaurantLogout.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                cvDrawer.setLayoutParams(new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                ((ViewGroup.MarginLayoutParams) cvDrawer.getLayoutParams()).setMargins(0, 0, 8, 0);
                cvDrawer.requestLayout();
                llSideMain.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_110), RecyclerView.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                ivProfile.setLayoutParams(layoutParams);
            } else {
                ivCollapse.setRotation(180f);
                fab.setRotation(180f);
                tvBusinessName.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvDeviceId.setVisibility(View.VISIBLE);
                tvVersion.setVisibility(View.VISIBLE);
                tvLogout.setVisibility(View.VISIBLE);
                tvUsername.setVisibility(View.VISIBLE);
                tvRestaurantLogout.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                cvDrawer.setLayoutParams(new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                ((ViewGroup.MarginLayoutParams) cvDrawer.getLayoutParams()).setMargins(0, 0, 8, 0);
                cvDrawer.requestLayout();
                llSideMain.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_180), RecyclerView.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                ivProfile.setLayoutParams(layoutParams);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only moves the menu highlight to the given id; the fragment on screen is unchanged.
     */
    private void notifyMenuItem(String active_orders) {
        try {
            leftMenuAdapter.checkedId = active_orders;
            leftMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isAdmin is true for the restaurant logout link and false for the user logout row. Only a
     * "confirm" result acts.
     */
    public void askForLogout(boolean isAdmin) {
        try {
            ConfirmationDialogFragment dialog = ConfirmationDialogFragment.getInstance("Logout", "Are you sure you want to logout?",
                    1, "Confirm", "Cancel");
            dialog.show(getSupportFragmentManager(), "logout");
            dialog.setDialogDismissListener(object -> {
                if (object instanceof String) {
                    String action = (String) object;
                    if (action.equalsIgnoreCase("confirm")) {
                        Log.e("isAdmin", "" + isAdmin);
                        if (isAdmin) {
                            logout_from_app();
                        } else {
                            performUserLogout();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server the user is logging out, at ApiEndPoints.users + id +
     * ApiEndPoints.user_logout. doUserLogout runs on both success and error, so the local logout
     * happens even without a network. A logged-in user is required; without one, the exception is
     * caught and nothing happens.
     */
    private void performUserLogout() {
        try {
            String id = myPreferences.getLoggedInUser().id;
            String url = ApiEndPoints.users + id + ApiEndPoints.user_logout;
            Log.e("Data", ""+url);
            AndroidNetworking.get(url)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("Data", ""+response.toString());
                            doUserLogout();
                        }

                        @Override
                        public void onError(ANError error) {
                            Log.e("Data", ""+error.getMessage() + error.getErrorCode());
                            error.printStackTrace();
                            doUserLogout();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts UploadOrdersActivity with admin_logout set and request code 6, then finishes this
     * activity at once.
     */
    private void logout_from_app() {
        try {

            Intent intent = new Intent(this, UploadOrdersActivity.class);
            intent.putExtra("admin_logout", true);

            startActivityForResult(intent, 6);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored user and both tokens, then returns to SplashActivity and finishes this
     * activity. The logged-in admin is not touched.
     */
    private void doUserLogout() {
        try {
            myPreferences.saveLoggedInUser(null);
            myPreferences.saveUserTokens(null, null);
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //handler for updating time
    Handler mHandler;
    /**
     * Updates the clock roughly every second, first after 10 ms. The runnable reposts itself
     * until onDestroy removes it.
     */
    private void updateTime(){
        try {
            mHandler=new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick uses "hh:mm a", which pads the hour (for example "09:05 PM"), and
                    // reposts itself 1000 ms later on the same handler.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    String currentTime = sdf.format(new Date());
                    tvTime.setText(currentTime);
                    mHandler.postDelayed(this,1000);
                }
            },10);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the header and rebuilds the menu. The list is cleared first so that repeated onResume
     * calls do not stack entries. Entries are appended in a fixed order, and each optional one is
     * added only when its setting and MyApp.userPermission allow it, so positions after index 2
     * vary by user and settings.
     */
    private void setUpData() {
        try {
            leftMenuItems.clear();
            if (myPreferences.getLoggedInUser() != null) {
                tvUsername.setText(myPreferences.getLoggedInUser().username);
            }
            if (myPreferences.getLoggedInAdmin() != null) {
                tvBusinessName.setText(myPreferences.getLoggedInAdmin().selected_business.name);
            }
            // getRegisteredDevice() must return a device here; a null device throws, and the catch
            // skips the rest of the menu build.
            tvDeviceId.setText("Device: " + myPreferences.getRegisteredDevice().name);
            tvVersion.setText("Version 1.6");
            //Set logo
            SiteSetting logo = myApp.findSetting("logo");
            // A non-empty logo setting is loaded as the profile image, with the placeholder shown
            // while loading or on error. Without one, the placeholder itself is loaded.
            if (logo != null && !Validators.isNullOrEmpty(logo.value)) {
                Glide.with(this).load(logo.value).placeholder(R.drawable.user_profile_image_placeholder).error(R.drawable.user_profile_image_placeholder).into(ivProfile);
            } else {
                Glide.with(this).load(R.drawable.user_profile_image_placeholder).placeholder(R.drawable.user_profile_image_placeholder).error(R.drawable.user_profile_image_placeholder).into(ivProfile);
            }
            //leftMenu Items
            RecyclerMenuItem dashBoardItem = new RecyclerMenuItem();
            dashBoardItem.title = "Home";
            dashBoardItem.id = "home";
            dashBoardItem.drawable = R.drawable.ic_baseline_dashboard_24;
            dashBoardItem.isCheckable = true;
            leftMenuItems.add(dashBoardItem);
            RecyclerMenuItem newOrderItem = new RecyclerMenuItem();
            newOrderItem.title = "New Order";
            newOrderItem.id = "new_order";
            newOrderItem.drawable = R.drawable.ic_baseline_add_circle_24;
            leftMenuItems.add(newOrderItem);
            RecyclerMenuItem activeOrders = new RecyclerMenuItem();
            activeOrders.title = "Active orders";
            activeOrders.id = "active_orders";
            activeOrders.isCheckable = true;
            activeOrders.drawable = R.drawable.ic_baseline_receipt_24;
            leftMenuItems.add(activeOrders);
            // Online orders needs a restaurant id, is_weborder set to "true" or "1" (ignoring
            // case) and list permission for web orders; userPermission is checked for null first.
            if (!Validators.isNullOrEmpty(myApp.restaurant_id) && webOrderSetting != null && (webOrderSetting.value.equalsIgnoreCase("true") || webOrderSetting.value.equalsIgnoreCase("1")) && MyApp.userPermission != null && MyApp.userPermission.web_orders.actions.list) {
                RecyclerMenuItem menuItem = new RecyclerMenuItem();
                menuItem.title = "Online orders";
                menuItem.id = "online_orders";
                menuItem.isCheckable = true;
                menuItem.drawable = R.drawable.icon_tiffinicon;
                leftMenuItems.add(menuItem);
            }

            // isDineInOn records that Tables was added, so Table status further down appears only
            // together with it.
            boolean isDineInOn = false;
            SiteSetting dine_in = myApp.findSetting("is_dinein");
            // Unlike is_weborder, is_dinein and is_reservation are compared case-sensitively, so
            // "True" does not match.
            if (dine_in != null && (dine_in.value.equals("true") || dine_in.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.dinein.actions.list) {
                RecyclerMenuItem menuItem = new RecyclerMenuItem();
                menuItem.title = "Tables";
                menuItem.id = "tables";
                menuItem.isCheckable = true;
                menuItem.drawable = R.drawable.icon_tables;
                leftMenuItems.add(menuItem);
                isDineInOn = true;
            }
            SiteSetting is_reservation = myApp.findSetting("is_reservation");
            if (is_reservation != null && (is_reservation.value.equals("true") || is_reservation.value.equals("1")) && MyApp.userPermission != null && MyApp.userPermission.reservation.actions.list) {
                RecyclerMenuItem reservationItem = new RecyclerMenuItem();
                reservationItem.title = "Reservations";
                reservationItem.id = "reservations";
                reservationItem.isCheckable = true;
                reservationItem.drawable = R.drawable.reservation_icon;
                leftMenuItems.add(reservationItem);
            }
            if (MyApp.userPermission != null && MyApp.userPermission.order_history.actions.list) {
                RecyclerMenuItem orderHistoryItem = new RecyclerMenuItem();
                orderHistoryItem.title = "Order history";
                orderHistoryItem.id = "order_history";
                orderHistoryItem.isCheckable = true;
                orderHistoryItem.drawable = R.drawable.ic_baseline_history_24;
                leftMenuItems.add(orderHistoryItem);
            }
            if (MyApp.userPermission != null && MyApp.userPermission.cash_draw.actions.list) {
                RecyclerMenuItem cashDrawerItem = new RecyclerMenuItem();
                cashDrawerItem.title = "Cash drawer";
                cashDrawerItem.id = "cash_drawer";
                cashDrawerItem.drawable = R.drawable.icon_pound_sign;
                leftMenuItems.add(cashDrawerItem);
            }

            // Vouchers also require a live connection and an order sync mode other than "manual".
            // A null sync mode passes, because the literal is the receiver of equalsIgnoreCase.
            if (MyApp.userPermission != null && MyApp.userPermission.vouchers.actions.list && myApp.isConnected(this) && !"manual".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode())) {
                RecyclerMenuItem voucherHistoryItem = new RecyclerMenuItem();
                voucherHistoryItem.title = "Vouchers";
                voucherHistoryItem.id = "vouchers";
                voucherHistoryItem.isCheckable = true;
                voucherHistoryItem.drawable = R.drawable.ic_baseline_payments_24;
                leftMenuItems.add(voucherHistoryItem);
            }
            // Messages use the same conditions as online orders, plus list permission for
            // send_message.
            if (!Validators.isNullOrEmpty(myApp.restaurant_id) && webOrderSetting != null && (webOrderSetting.value.equalsIgnoreCase("true") || webOrderSetting.value.equalsIgnoreCase("1")) && MyApp.userPermission != null && MyApp.userPermission.web_orders.actions.list && MyApp.userPermission.send_message.actions.list) {
                RecyclerMenuItem menuItem = new RecyclerMenuItem();
                menuItem.title = "Messages";
                menuItem.id = "messages";
                menuItem.isCheckable = true;
                menuItem.drawable = R.drawable.ic_baseline_forum_24;
                leftMenuItems.add(menuItem);
            }

            RecyclerMenuItem payments = new RecyclerMenuItem();
            payments.title = "Payments";
            payments.id = "payments";
            payments.isCheckable = true;
            payments.drawable = R.drawable.ic_baseline_payment_24;
            leftMenuItems.add(payments);
            //Park call
            if (myPreferences.getCallerIdEnableStatus()) {
                // Park calls depends only on the caller-ID preference, not on userPermission.
                RecyclerMenuItem parkCalls = new RecyclerMenuItem();
                parkCalls.title = "Park Calls";
                parkCalls.id = "park_calls";
                parkCalls.isCheckable = true;
                parkCalls.drawable = R.drawable.ic_baseline_call_24;
                leftMenuItems.add(parkCalls);

            }
            if (MyApp.userPermission != null && MyApp.userPermission.customers.actions.list) {
                RecyclerMenuItem orderHistoryItem = new RecyclerMenuItem();
                orderHistoryItem.title = "Customers";
                orderHistoryItem.id = "customers";
                orderHistoryItem.isCheckable = true;
                orderHistoryItem.drawable = R.drawable.user_profile_image_placeholder;
                leftMenuItems.add(orderHistoryItem);
            }
            if (MyApp.userPermission != null && MyApp.userPermission.dinein.actions.list && isDineInOn) {
                RecyclerMenuItem menuItem = new RecyclerMenuItem();
                menuItem.title = "Table status";
                menuItem.id = "table_status";
                menuItem.isCheckable = true;
                menuItem.drawable = R.drawable.icon_tables;
                leftMenuItems.add(menuItem);
            }

            if (MyApp.userPermission != null && MyApp.userPermission.setting.actions.list) {
                RecyclerMenuItem settingsItem = new RecyclerMenuItem();
                settingsItem.title = "Settings";
                settingsItem.id = "settings";
                settingsItem.isCheckable = true;
                settingsItem.drawable = R.drawable.ic_settings;
                leftMenuItems.add(settingsItem);
            }

            // Pull data, pull customers and push data always end the list. handleMenuClick handles
            // their ids, and none of them is checkable.
            RecyclerMenuItem pullData = new RecyclerMenuItem();
            pullData.title = "Pull data";
            pullData.id = "pull_data";
            pullData.drawable = R.drawable.ic_baseline_arrow_downward_24;
            leftMenuItems.add(pullData);
            RecyclerMenuItem pullCustomers = new RecyclerMenuItem();
            pullCustomers.title = "Pull customers";
            pullCustomers.id = "pull_customers";
            pullCustomers.drawable = R.drawable.ic_baseline_arrow_downward_24;
            leftMenuItems.add(pullCustomers);
            RecyclerMenuItem pushData = new RecyclerMenuItem();
            pushData.title = "Push data";
            pushData.id = "push_data";
            pushData.drawable = R.drawable.ic_baseline_arrow_upward_24;
            leftMenuItems.add(pushData);
            leftMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the content of nav_host_fragment and always records a back-stack entry named
     * "can_go_back". commit is asynchronous, so the new fragment is in place only once the
     * transaction runs.
     */
    private void changeFragment(Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.nav_host_fragment, fragment);
            ft.addToBackStack("can_go_back");
            ft.commit();
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the one-argument form, but the back-stack entry is optional. Only changeHome passes
     * false, so the home fragments stay at the bottom of the stack.
     */
    private void changeFragment(Fragment fragment, boolean addToBackStack) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.nav_host_fragment, fragment);
            if (addToBackStack) {
                ft.addToBackStack("can_go_back");
            }
            ft.commit();
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the drawer through the default printer and posts a cashdraw log with the user id, the
     * device id and value "1". The log request is sent whatever the printer branch did, including
     * when no printer model is set or the name matches no branch.
     */
    public void openCashDrawer() {
        try {
            Cashdraw cashdraw = new Cashdraw();
            cashdraw.user_id = myApp.myPreferences.getLoggedInUser().id;
            cashdraw.device_id = myApp.myPreferences.getRegisteredDevice().id;
            cashdraw.value = "1";
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                // Model names are lowercased and tested in this order, so the first matching
                // substring wins: a name containing "88 h" uses zoneRichPrinter at
                // defaultPrinter.ip even if it also contains a later substring.
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                    zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                    zoneRichPrinter.openCashDrawer();
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("sunmi") || defaultPrinter.printer_model_name.toLowerCase().contains("t2")) {
                    sunmiPrinter.openCashDrawer();
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {

                    // In the third group, a non-empty ip means a network printer: connect, pass
                    // 200L to functionThatDelay, then open the drawer. A null or empty ip falls
                    // back to the bluetooth printer.
                    if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {

                        wifiPrinter.connect(defaultPrinter.ip);
                        CommonFunctions.functionThatDelay(200L);
                        wifiPrinter.openCashDrawer();
                    } else {
                        //bluetooth printer
                        try {
                            if (bluetoothPrinter != null) {
                                // Without a connected bluetooth printer, a toast is shown and
                                // nothing is sent. With one, the drawer command is wrapped in two
                                // functionThatDelay(200L) calls.
                                if (bluetoothPrinter.getConnectedPrinter() != null) {
                                    CommonFunctions.functionThatDelay(200L);
                                    bluetoothPrinter.openCashDrawer();
                                    CommonFunctions.functionThatDelay(200L);

                                } else {
                                    ToastUtils.makeToast(this, "No bluetooth device found.");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ToastUtils.makeLongToast(this, "No printer model found");
            }
            AndroidNetworking.post(ApiEndPoints.cashdraw_log).addApplicationJsonBody(cashdraw).build().getAsObject(Cashdraw.class, new ParsedRequestListener<Cashdraw>() {
                @Override
                public void onResponse(Cashdraw updatedCashdraw) {
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    // A 400 reply is parsed into ApiError and its message is shown; any other
                    // failure shows a generic snackbar. Success does nothing.
                    if (anError.getErrorCode() == 400) {
                        Log.e("apiError", anError.getErrorCode() + " " + anError.getMessage());
                        ApiError apiError = anError.getErrorAsObject(ApiError.class);
                        ToastUtils.makeSnackToast(HomeActivity.this, apiError.getMessage());
                    } else {
                        anError.printStackTrace();
                        ToastUtils.makeSnackToast(HomeActivity.this, "Something went wrong!");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a home fragment, back closes the whole task through finishAffinity. With back-stack
     * entries, one is popped; with none, the task is closed as well.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (fragment instanceof NewHomeFragment || fragment instanceof HomeFragment) {
                finishAffinity();
            } else if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
                // popBackStack is asynchronous, so the highlight is set in a back-stack listener,
                // which sees the fragment left on screen after the pop. Fragments not listed here,
                // such as settings or messages, leave the highlight as it was.
                manager.addOnBackStackChangedListener(() -> {
                    Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                    if (fragment1 instanceof OrdersAllFragment) {
                        notifyMenuItem("active_orders");
                    } else if (fragment1 instanceof PaymentFragment) {
                        notifyMenuItem("payments");

                    } else if (fragment1 instanceof OnlineOrdersFragment) {
                        notifyMenuItem("online_orders");

                    } else if (fragment1 instanceof TablesLockingStatusFragment) {
                        notifyMenuItem("table_status");

                    } else if (fragment1 instanceof DineInFragment) {
                        notifyMenuItem("tables");

                    } else if (fragment1 instanceof VoucherHistoryFragment) {
                        notifyMenuItem("vouchers");
                    } else if (fragment1 instanceof ReservationListFragment) {
                        notifyMenuItem("reservations");
                    } else if (fragment1 instanceof CustomersFragment) {
                        notifyMenuItem("customers");
                    } else if (fragment1 instanceof HomeFragment || fragment1 instanceof NewHomeFragment) {
                        notifyMenuItem("home");
                    }
                });
            } else {
                finishAffinity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * accepted holds the new status string: "accepted", "rejected" or "parked". Without a current
     * call, the card is just hidden. The call is saved on a background thread so that the database
     * insert stays off the main thread.
     */
    private void changeStatusCallerid(String accepted) {
        try {
            if (callLogs == null) {
                cvCallerId.setVisibility(View.GONE);
                return;
            }
            callLogs.status = accepted;
            cvCallerId.setVisibility(View.GONE);
            // Only accepted calls go on to order type selection, which receives the call object
            // before the thread below clears the field.
            if (callLogs.status.equalsIgnoreCase("accepted")) {
                openOrderTypeSelectionDialog(callLogs);
            }
            // Inside the lambda, this is the activity, so the lock is on HomeActivity. The thread
            // marks the call for upload, inserts it through calllogDao and clears callLogs.
            new Thread(() -> {
                synchronized (this) {
                    callLogs.uploadable = true;
                    appDatabase.calllogDao().insert(callLogs);
                    callLogs = null;
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles "call_received": parses the "calllogs" JSON, keeps it as the current call and shows
     * the card with number, name and address.
     */
    BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Gson gson = new Gson();
                CallLogs logs = gson.fromJson(intent.getStringExtra("calllogs"), CallLogs.class);
                callLogs = logs;
                cvCallerId.setVisibility(View.VISIBLE);
                if (logs.customer != null) {
                    Customer customer = logs.customer;
                    if (!Validators.isNullOrEmpty(customer.name)) {
                        tvCallerName.setText(customer.name);
                    } else {
                        tvCallerName.setText("");
                    }
                    // The address is built only from non-empty parts: house_no H, street S and
                    // distance D give "H, S\nD Miles away". With no parts at all, the field is
                    // cleared.
                    StringBuilder builder = new StringBuilder();
                    if (!Validators.isNullOrEmpty(customer.house_no)) {
                        builder.append(customer.house_no).append(", ");
                    }
                    if (!Validators.isNullOrEmpty(customer.street)) {
                        builder.append(customer.street).append("\n");
                    }
                    if (!Validators.isNullOrEmpty(customer.postcode)) {
                        builder.append(customer.postcode).append("\n");
                    }
                    if (!Validators.isNullOrEmpty(customer.city)) {
                        builder.append(customer.city).append("\n");
                    }
                    if (!Validators.isNullOrEmpty(customer.state)) {
                        builder.append(customer.state).append("\n");
                    }
                    if (!Validators.isNullOrEmpty(customer.distance)) {
                        builder.append(customer.distance).append(" Miles away");
                    }
                    if (!Validators.isNullOrEmpty(builder.toString())) {
                        tvCalleAddress.setText(builder.toString());
                    } else {
                        tvCalleAddress.setText("");
                    }
                } else {
                    tvCallerName.setText("");
                    tvCalleAddress.setText("");
                }
                tvCallerNumber.setText(logs.number);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Handles "log" broadcasts by appending the "log" extra to the list shown in rvLogs, but only
     * while showLog is true.
     */
    BroadcastReceiver logsReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if (showLog){

                    logs.add(intent.getStringExtra("log"));
                    logsAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Handles Constants.NOTIFICATION. When "refresh" is true, the "counts" JSON updates the menu
     * badges; a missing or false flag does nothing.
     */
    BroadcastReceiver onlineOrdersNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean refresh = intent.getBooleanExtra("refresh", false);
                if (refresh) {
                    Gson gson = new Gson();
                    Counts counts = gson.fromJson(intent.getStringExtra("counts"), Counts.class);
                    if (counts != null) {
                        setCounts(counts);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "order_fragment_change". For "active_orders" it also switches the screen, sending
     * type "6" to online orders when that entry exists. The other known destinations only move the
     * highlight, and an unknown one leaves it unchanged. destination must be present, and so must
     * order_type for active_orders; a missing one throws and is caught.
     */
    BroadcastReceiver fragmentChangeReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                orderTypeId = intent.getStringExtra("order_type");
                String destination = intent.getStringExtra("destination");
                if (destination.equalsIgnoreCase("active_orders")) {
                    if (orderTypeId.equalsIgnoreCase("6") && findMenuItem("online_orders") != null) {
                        leftMenuAdapter.checkedId = "online_orders";
                        // Online orders is looked up by id, because it is only present when
                        // setUpData added it.
                        handleMenuClick(findMenuItem("online_orders"));
                    } else {
                        leftMenuAdapter.checkedId = "active_orders";
                        // Index 2 is always active_orders, as set up by setUpData. handleMenuClick
                        // then passes the stored orderTypeId, so type "1" reaches
                        // OrdersAllFragment.getInstance as "1".
                        handleMenuClick(leftMenuItems.get(2));
                    }
                } else if (destination.equalsIgnoreCase("order_history")) {
                    leftMenuAdapter.checkedId = "order_history";
                } else if (destination.equalsIgnoreCase("tables")) {
                    leftMenuAdapter.checkedId = "tables";
                } else if (destination.equalsIgnoreCase("reservation_history")) {
                    leftMenuAdapter.checkedId = "reservations";
                } else if (destination.equalsIgnoreCase("voucher_history")) {
                    leftMenuAdapter.checkedId = "vouchers";
                }
                leftMenuAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Linear search by id, ignoring case. Returns the first match, or null when the entry was not
     * added for this user.
     */
    private RecyclerMenuItem findMenuItem(String id) {
        for (RecyclerMenuItem item : leftMenuItems) {
            if (item.id.equalsIgnoreCase(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Handles Constants.PUSH_NOTIFICATION; a missing "push" extra counts as true. The dialog shows
     * the title and message, and any String result opens that order in OnlineOrderViewFragment on
     * the back stack.
     */
    BroadcastReceiver push_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean refresh = intent.getBooleanExtra("push", true);
                if (refresh) {
                    String title = intent.getStringExtra("title");
                    String message = intent.getStringExtra("message");
                    String orderId = intent.getStringExtra("order_id");
                    String paymentStatus = intent.getStringExtra("payment_status");
                    String orderType = intent.getStringExtra("order_type");
                    PushDialogFragment dialogFragment = PushDialogFragment.getInstance(title, message, orderId, paymentStatus, orderType);
                    dialogFragment.show(getSupportFragmentManager(), "push");
                    dialogFragment.setDialogDismissListener(object -> {
                        if (object instanceof String) {
                            // The view type comes from order_type: empty or null gives 0,
                            // "delivery" gives 1, "pickup" gives 2 (both ignoring case), and
                            // anything else gives -1.
                            int type = -1;
                            if (Validators.isNullOrEmpty(orderType)) {
                                type = 0;
                            } else {
                                if (orderType.equalsIgnoreCase("delivery")) {
                                    type = 1;
                                } else if (orderType.equalsIgnoreCase("pickup")) {
                                    type = 2;
                                }
                            }
                            changeFragment(OnlineOrderViewFragment.getInstance(orderId, type), true);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Payment-link values from the latest broadcast, shared by payment_link_receiver,
     * createPaymentLinkPrint and OrderSaveAsyncTask_; each new broadcast overwrites them.
     */
    String amount = "", status = "", transaction_id = "", phone = "", email = "";
    BroadcastReceiver payment_link_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing "refresh" extra counts as true. The values are stored before
                // createPaymentLinkPrint and the order update read them, and isPaymentLinkSent is
                // cleared each time. The order is updated only when the broadcast carries
                // order_id.
                boolean refresh = intent.getBooleanExtra("refresh", true);
                if (refresh) {
                    amount = intent.getStringExtra("amount");
                    status = intent.getStringExtra("status");
                    transaction_id = intent.getStringExtra("transaction_id");
                    phone = intent.getStringExtra("phone");
                    email = intent.getStringExtra("email");
                    myApp.isPaymentLinkSent = false;
                    createPaymentLinkPrint();
                    if (intent.hasExtra("order_id")) {
                        doOrderUpdateAndUpload(intent.getStringExtra("order_id"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Receipt text pieces built by createPaymentLinkPrint and read by all four printMoto methods.
     * They keep the last payment's values until the next one arrives.
     */
    String print_status;
    int _order_id;
    String print_stripe_id, print_payment_mode;
    String stripe_id, entry_mod, status___;

    String title, header = "";
    String resAddress = "";
    String amount___, mobile___, email___;
    String date_final;
    String please;
    String footerA, footerB;
    /**
     * Printer header alignment: 0 by default, 1 for ticket_header_type "center" and 2 for "right",
     * set in onCreate.
     */
    private int headerAlignment = 0;
    String main_content;
    String print_amount;

    /**
     * Turns the stored payment-link fields into receipt lines, plays a sound for success or
     * failure, and shows a result dialog whose dismissal prints the merchant copy on the default
     * printer.
     */
    private void createPaymentLinkPrint() {
        try {
            print_stripe_id = transaction_id;
            // amount must parse as a float; otherwise the exception is caught and neither the
            // dialog nor a print follows. print_amount is that value formatted with MyApp.df.
            float f = Float.parseFloat(amount);
            print_amount = "" + MyApp.df.format(f);
            print_payment_mode = "Pay By Link";

            // "Success" maps to "Approved" and "Failed" to "Failed", ignoring case. Any other
            // status leaves print_status as the previous payment set it.
            if (status.equalsIgnoreCase("Success")) {
                print_status = "Approved";
                myApp.startPaymentSuccessSound();
            } else if (status.equalsIgnoreCase("Failed")) {
                print_status = "Failed";
                myApp.startPaymentFailedSound();
            }
            String copy = "Customer Copy\n";
            title = copy;
            SiteSetting header1 = myApp.findSetting("ticket_header");
            SiteSetting address = myApp.findSetting("address");
            // header and resAddress keep their earlier values when the setting is missing, whereas
            // the footers are reset to empty before being looked up.
            if (header1 != null) {
                header = header1.value;
            }
            if (address != null) {
                resAddress = address.value;
            }
            String amt = "£" + print_amount + "\n";
            amount___ = amt;
            String mob = "Mobile No. :" + phone;
            mobile___ = mob;
            String email_add = "Email      :" + email;
            email___ = email_add;
            // Every label is 12 characters, padded with spaces to the width of "Entry Mode :", so
            // the values start in the same column.
            stripe_id = "TID        :" + print_stripe_id;
            entry_mod = "Entry Mode :" + print_payment_mode;
            status___ = "Status     :" + print_status;
            please = "Please Retain Receipt\nFor Your Record\n";
            String formatedDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy hh:mm:ss a");
            date_final = formatedDate + "\n";
            footerA = "";
            footerB = "";
            SiteSetting fa = myApp.findSetting("footer_a");
            SiteSetting fb = myApp.findSetting("footer_b");

            if (fa != null) {
                footerA = fa.value;
            }

            if (fb != null) {
                footerB = fb.value;
            }


            // main_content joins mobile, email, transaction id, entry mode and status, one per
            // line with a trailing newline.
            String main = mobile___ + "\n" + email___ + "\n" + stripe_id + "\n" + entry_mod + "\n" + status___ + "\n";
            main_content = main;
            String msg = phone + " - £" + print_amount;
            // Dialog kind 1 for an approved payment and 2 otherwise. The message is the phone
            // number followed by " - £" and the formatted amount.
            AnimatedConfirmationDialogFragment animdialog = AnimatedConfirmationDialogFragment.getInstance(print_status, msg,
                    print_status.equalsIgnoreCase("approved") ? 1 : 2, "Print", "Okay");
            animdialog.show(getSupportFragmentManager(), "show_confirm");
            // The listener does not look at the dismiss result, so the merchant copy prints on any
            // dismissal. The printer branches follow the same model-name order as openCashDrawer.
            animdialog.setDialogDismissListener(result -> {
                try {
                    if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                        if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                            printMotoZonrich("Merchant Copy");
                        } else if (defaultPrinter.printer_model_name.toLowerCase().contains("t2") || defaultPrinter.printer_model_name.toLowerCase().contains("sunmi")) {
                            //Sunmi T2
                            printMotoSunmi("Merchant Copy");
                        } else if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                            // The ip is trimmed before the emptiness test, so an ip made only of
                            // spaces goes to the bluetooth branch.
                            if (defaultPrinter.ip != null && !defaultPrinter.ip.trim().equalsIgnoreCase("")) {
                                printMotoWIfi("Merchant Copy");
                            } else {
                                //bluetooth printer
                                try {
                                    if (bluetoothPrinter != null) {
                                        if (bluetoothPrinter.getConnectedPrinter() != null) {
                                            printMotoBT("Merchant Copy");
                                        } else {
                                            ToastUtils.makeToast(this, "No bluetooth device found.");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        ToastUtils.makeLongToast(this, "No printer model found");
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
     * Prints one copy on the bluetooth printer after passing 100L to functionThatDelay. For a type
     * containing "merchant", it then asks whether a customer copy is needed and, on "confirm",
     * calls itself with "Customer Copy". That type has no "merchant" in it, so at most two copies
     * print per payment.
     */
    public void printMotoBT(String type) {
        try {
            CommonFunctions.functionThatDelay(100L);
            bluetoothPrinter.printMotoReceipt(myApp.businessLogo, type, header, headerAlignment, amount___, main_content, date_final, please, footerA, footerB, true);
            if (type.toLowerCase().contains("merchant")) {
                ConfirmationDialogFragment dialogFragmentCONFIRM = ConfirmationDialogFragment.getInstance("Customer copy required?", null, 0, "Okay", "Cancel");
                dialogFragmentCONFIRM.show(getSupportFragmentManager(), "confirm");
                dialogFragmentCONFIRM.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        String action = (String) result;
                        if (action.equalsIgnoreCase("confirm")) {
                            printMotoBT("Customer Copy");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same two-copy flow for the "88 h" printer, reconnecting to defaultPrinter.ip for each copy.
     * A newline is appended to the type before printing, and the question dialog cannot be
     * cancelled, so the user must choose.
     */
    public void printMotoZonrich(String type) {
        try {
            type = type + "\n";
            zoneRichPrinter.connectPrinter(defaultPrinter.ip);
            zoneRichPrinter.printMotoReceipt(myApp.businessLogo, type, header, headerAlignment, amount___, main_content, date_final, please, footerA, footerB);
            if (type.toLowerCase().contains("merchant")) {
                ConfirmationDialogFragment dialogFragmentCONFIRM = ConfirmationDialogFragment.getInstance("Is Customer Copy required?", null, 0, "Confirm", "Cancel");
                dialogFragmentCONFIRM.setCancelable(false);
                dialogFragmentCONFIRM.show(getSupportFragmentManager(), "printer");
                dialogFragmentCONFIRM.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        String action = (String) result;
                        if (action.equalsIgnoreCase("confirm")) {
                            printMotoZonrich("Customer Copy");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same two-copy flow for the printer matched by the second model-name group, with no connect
     * step and a non-cancelable question.
     */
    public void printMotoSunmi(String type) {
        try {
            sunmiPrinter.printMotoReceipt(myApp.businessLogo, type, header, headerAlignment, amount___, main_content, date_final, please, footerA, footerB);
            if (type.toLowerCase().contains("merchant")) {
                ConfirmationDialogFragment dialogFragmentCONFIRM = ConfirmationDialogFragment.getInstance("Is Customer Copy required?", null, 0, "Confirm", "Cancel");
                dialogFragmentCONFIRM.setCancelable(false);
                dialogFragmentCONFIRM.show(getSupportFragmentManager(), "printer");
                dialogFragmentCONFIRM.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        String action = (String) result;
                        if (action.equalsIgnoreCase("confirm")) {
                            printMotoSunmi("Customer Copy");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same two-copy flow over the network: connect to defaultPrinter.ip, pass 100L to
     * functionThatDelay, then print with the trailing true flag that the bluetooth variant also
     * passes. Its question dialog can be cancelled.
     */
    public void printMotoWIfi(String type) {
        try {
            wifiPrinter.connect(defaultPrinter.ip);
            CommonFunctions.functionThatDelay(100L);
            wifiPrinter.printMotoReceipt(myApp.businessLogo, type, header, headerAlignment, amount___, main_content, date_final, please, footerA, footerB, true);
            if (type.toLowerCase().contains("merchant")) {
                ConfirmationDialogFragment dialogFragmentCONFIRM = ConfirmationDialogFragment.getInstance("Customer copy required?", null, 0, "Okay", "Cancel");
                dialogFragmentCONFIRM.show(getSupportFragmentManager(), "confirm");
                dialogFragmentCONFIRM.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        String action = (String) result;
                        if (action.equalsIgnoreCase("confirm")) {
                            printMotoWIfi("Customer Copy");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
     * instead of waiting in the serial queue. A non-numeric order_id throws in the constructor and
     * is caught here.
     */
    private void doOrderUpdateAndUpload(String order_id) {
        try {
            new OrderSaveAsyncTask_(order_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies badge counts onto the matching menu entries: pending_bookings to reservations,
     * unread_chat to messages and pending_orders to online_orders. Entries not added for this user
     * are simply not found.
     */
    private void setCounts(Counts counts) {
        try {
            for (RecyclerMenuItem item : leftMenuItems) {
                if (item.id.equalsIgnoreCase("reservations")) {
                    item.count = counts.pending_bookings;
                }
                if (item.id.equalsIgnoreCase("messages")) {
                    item.count = counts.unread_chat;
                }
                if (item.id.equalsIgnoreCase("online_orders")) {
                    item.count = counts.pending_orders;
                }
            }
            leftMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Permissions are reloaded first because setUpData reads MyApp.userPermission to build
            // the menu. The receivers registered below are removed in onPause, so broadcasts are
            // handled only between resume and pause.
            MyApp.userPermission = myPreferences.getEposUserPermission();
            setUpData();
            checkPrinterConnectivity();
            LocalBroadcastManager.getInstance(this).registerReceiver((push_receiver),
                    new IntentFilter(Constants.PUSH_NOTIFICATION)
            );
            LocalBroadcastManager.getInstance(this).registerReceiver((payment_link_receiver),
                    new IntentFilter(Constants.PAYMENT_NOTIFICATION)
            );
            LocalBroadcastManager.getInstance(this).registerReceiver((callReceiver),
                    new IntentFilter("call_received")
            );

            LocalBroadcastManager.getInstance(this).registerReceiver((logsReceiver),
                    new IntentFilter("log")
            );

            LocalBroadcastManager.getInstance(this).registerReceiver((onlineOrdersNotificationReceiver),
                    new IntentFilter(Constants.NOTIFICATION)
            );
            LocalBroadcastManager.getInstance(this).registerReceiver((fragmentChangeReciver),
                    new IntentFilter("order_fragment_change")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rereads the default printer and prepares it on a background thread. For the "88 h" model,
     * its ip is probed at port 9100 through myApp.checkPrinterIP. The second group connects the
     * printer service through AidlUtil when it is not yet connected. The third group takes no
     * step.
     */
    private void checkPrinterConnectivity() {
        try {
            defaultPrinter = myPreferences.getDefaultPrinter();
            if (defaultPrinter != null) {
                new Thread(() -> {
                    if (!Validators.isNullOrEmpty(defaultPrinter.printer_model_name) && defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                        myApp.checkPrinterIP(defaultPrinter.ip, 9100);
                    } else if (!Validators.isNullOrEmpty(defaultPrinter.printer_model_name) && (defaultPrinter.printer_model_name.toLowerCase().contains("sunmi") || defaultPrinter.printer_model_name.toLowerCase().contains("t2"))) {
                        if (!AidlUtil.getInstance().isConnect()) {
                            AidlUtil.getInstance().connectPrinterService(this);
                        }
                    } else if (!Validators.isNullOrEmpty(defaultPrinter.printer_model_name) && (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80))) {
                        // do nothing
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the six receivers registered in onResume; any exception here is swallowed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (push_receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(push_receiver);
            }
            if (payment_link_receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(payment_link_receiver);
            }
           if (callReceiver!=null){
               LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
           }
            if (logsReceiver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(logsReceiver);
            }
            if (onlineOrdersNotificationReceiver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(onlineOrdersNotificationReceiver);
            }
            if (fragmentChangeReciver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(fragmentChangeReciver);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Removes the pending clock runnable so it stops reposting once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LogUtils.e("ON DESTROY");
    }

    /**
     * Records a pay-by-link payment on a stored order off the main thread, then starts the
     * single-order upload. The order id is parsed to an int up front.
     */
    private class OrderSaveAsyncTask_ extends AsyncTask<String, String, String> {

        int orderId;

        public OrderSaveAsyncTask_(String orderId) {
            this.orderId = Integer.parseInt(orderId);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The order is looked up first by the id as a string and, failing that, as an int.
                // If neither finds it, reading order._id throws and the task ends without saving.
                Order order = appDatabase.orderDao().view(String.valueOf(orderId));
                if (order == null) {
                    order = appDatabase.orderDao().view(orderId);
                }
                // _order_id is the local key. It is written here on the background thread and read
                // in onPostExecute on the main thread.
                _order_id = order._id;
                OrderPayment orderPayment = new OrderPayment();
                // The payment row uses method id "11" and the name "Pay By Link", with the
                // broadcast amount and the logged-in user as updater.
                orderPayment.payment_method_id = "11";
                orderPayment.updater_id = myPreferences.getLoggedInUser().id;
                orderPayment.amount = Float.parseFloat(amount);
                orderPayment.order_id = String.valueOf(orderId);
                orderPayment.payment_method_name = "Pay By Link";
                orderPayment._order_id = order._id;
                appDatabase.orderPaymentDao().insert(orderPayment); // insert new payment entry
                // Both total and total_paid become the link amount; for example, amount "25.00"
                // sets each to 25.0. updated_at is set to now in
                // Constants.PHP_DATE_TIME_FORMAT_ZULU form.
                order.total = Float.parseFloat(amount);
                order.total_paid = Float.parseFloat(amount);
                order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                appDatabase.orderDao().update(order);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, even when it failed, and hands _order_id
         * to SingleOrderUploaderService.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(null);
            try {
                Intent intent = new Intent(HomeActivity.this, SingleOrderUploaderService.class);
                intent.putExtra("_order_id", _order_id);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
