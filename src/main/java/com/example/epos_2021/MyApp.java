/*
 * Keeps app-wide state in one process-wide object that code without a Context reaches through
 * getInstance. setupData copies settings, table statuses, order statuses and categories from Room
 * into in-memory lists. findSetting, findStatus, isSettingOn and getRestaurantId read only those
 * lists, so they show the database as it was at the last setupData call. Static helpers give
 * per-order-type prices, money formatting and the alarm that sends ServiceStopReceiver again.
 * Instance helpers send local broadcasts, check printer reachability, load logos and play feedback
 * tones. getInstance returns null until onCreate has run.
 */
package com.example.epos_2021;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.Category;
import com.example.epos_2021.models.EposUserPermission;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderStatuses;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.models.TableStatus;
import com.example.epos_2021.network.NetworkInterceptor;
import com.example.epos_2021.online.notification.NotificationUtils;
import com.example.epos_2021.online.services_receivers.ServiceStopReceiver;
import com.example.epos_2021.storageutils.MyPreferences;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * The application singleton. onCreate sets the instance and builds preferences, the database and
 * the HTTP client before any screen is created, then loads the cached settings and statuses.
 * Screens share the flags below through this object.
 */
public class MyApp extends Application {

    /**
     * Room opens this file name in the app's database directory; a different name would open a
     * separate, empty database.
     */
    private static final String DATABASE_NAME = "epos_2021.db";
    /**
     * How often the partner service is restarted through ServiceStopReceiver.
     */
    private static final long SCHEDULER_INTERVAL = 15 * 60 * 1000L;

    /**
     * Assigned in onCreate; static so that getInstance works from code with no Context.
     */
    private static MyApp instance;

    /**
     * Money with two decimals and a dot separator whatever the locale, so the text parses back
     * with Float.parseFloat.
     */
    public static DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    public static String currencySymbol = "£";
    /**
     * Read from preferences in onCreate and kept static for the life of the process.
     */
    public static EposUserPermission userPermission;
    /**
     * Order type of the active orders list currently open.
     */
    public static String openedOrderTypeId;

    public MyPreferences myPreferences;
    public AppDatabase appDatabase;
    public String restaurant_id;
    public Bitmap businessLogo;
    public Bitmap tiffintomLogo;
    /**
     * Today's weekday name, e.g. "Monday".
     */
    public String current_day;
    public String banquetDay;
    public String banquetOrderTypes;
    public boolean showBanquetPorducts;
    public boolean drawerCollapsed;
    /**
     * Busy marker for order fetches: false while one runs, so a second one is not started.
     */
    public boolean shallWeRefreshOrders = true;
    public boolean isReservationOpen;
    public boolean isCashDrawerOpen;
    public boolean isPaymentLinkSent;
    public boolean needToPrint;
    /**
     * These list objects are only cleared and refilled by setupData, never replaced, so references
     * held elsewhere see the new contents.
     */
    public List<Category> categories = new ArrayList<>();
    public List<SiteSetting> siteSettings = new ArrayList<>();
    public List<TableStatus> tableStatuses = new ArrayList<>();
    public List<OrderStatuses> orderStatuses = new ArrayList<>();
    /**
     * Replaced as a whole by setOrderItems.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();

    /**
     * Null until onCreate assigns the instance.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything reached during the rest of the setup can already call
        // getInstance.
        instance = this;
        myPreferences = new MyPreferences(this);
        // allowMainThreadQueries lets setupData and other callers query from the UI thread;
        // without it Room throws on any main-thread access.
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
        // Every AndroidNetworking request goes through this client, so NetworkInterceptor sees
        // each one.
        AndroidNetworking.initialize(this, new OkHttpClient.Builder()
                .addNetworkInterceptor(new NetworkInterceptor())
                .build());
        // The ENGLISH locale keeps the day name in English whatever the device language is.
        current_day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        userPermission = myPreferences.getEposUserPermission();
        // Runs last because it reads from the database built above.
        setupData();
    }

    /**
     * Reloads the in-memory settings, statuses and categories from the database. restaurant_id is
     * read again from the new settings.
     */
    public void setupData() {
        siteSettings.clear();
        siteSettings.addAll(appDatabase.siteSettingDao().list());
        tableStatuses.clear();
        tableStatuses.addAll(appDatabase.tableStatusDao().list());
        orderStatuses.clear();
        orderStatuses.addAll(appDatabase.orderStatuesDao().list());
        categories.clear();
        categories.addAll(appDatabase.categoryDao().list());
        // This has to come after siteSettings is refilled, because getRestaurantId looks the key
        // up in that list and caches the result.
        restaurant_id = null;
        getRestaurantId();
    }

    /**
     * The setting with this key, or null.
     */
    public SiteSetting findSetting(String key) {
        // A linear scan in which the first match wins; keys compare without case, so "Logo"
        // matches "logo", and a null argument matches nothing.
        for (SiteSetting setting : siteSettings) {
            if (setting.key != null && setting.key.equalsIgnoreCase(key)) {
                return setting;
            }
        }
        return null;
    }

    /**
     * The table status with this name, e.g. "Vacant", or null.
     */
    public TableStatus findStatus(String statusName) {
        for (TableStatus status : tableStatuses) {
            if (status.status != null && status.status.equalsIgnoreCase(statusName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * The online-ordering restaurant id from the restaurant_id setting; "" when there is none.
     */
    public String getRestaurantId() {
        // The value is cached after the first call, and "" is cached when the setting is missing,
        // so the lookup is not repeated until setupData resets the field to null.
        if (restaurant_id == null) {
            SiteSetting setting = findSetting("restaurant_id");
            restaurant_id = setting != null && setting.value != null ? setting.value : "";
        }
        return restaurant_id;
    }

    /**
     * Price for an order type: "2" collection, "3" delivery, "5" waiting and "6" web have their
     * own prices; dine-in, bar and anything else use the base price.
     */
    public static float calculatedProductPrice(String orderTypeId, Product product) {
        return priceFor(orderTypeId, product.price, product.takeaway_price, product.delivery_price, product.waiting_price, product.web_price);
    }

    public static float calculatedAddonPrice(String orderTypeId, Addon addon) {
        return priceFor(orderTypeId, addon.price, addon.takeaway_price, addon.delivery_price, addon.waiting_price, addon.web_price);
    }

    /**
     * Product and addon prices share this mapping. Example: orderTypeId "3" with price 5.00 and
     * delivery_price 5.50 gives 5.50, while "1" gives 5.00.
     */
    private static float priceFor(String orderTypeId, float price, float takeawayPrice, float deliveryPrice, float waitingPrice, float webPrice) {
        // A switch on a null String throws, so a null type is answered first with the base price.
        if (orderTypeId == null) {
            return price;
        }
        switch (orderTypeId) {
            case "2":
                return takeawayPrice;
            case "3":
                return deliveryPrice;
            case "5":
                return waitingPrice;
            case "6":
                return webPrice;
            default:
                return price;
        }
    }

    /**
     * Sends ServiceStopReceiver again after the interval; it restarts the partner service and
     * calls this once more.
     */
    public static void schedulerJob(Context context) {
        // The request code (0) and the explicit intent are the same on every call, so
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and each call replaces the pending alarm
        // instead of adding another.
        Intent intent = new Intent(context, ServiceStopReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
        // set is inexact, so the system may deliver the alarm later than 15 minutes.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + SCHEDULER_INTERVAL, pendingIntent);
    }

    public boolean isConnected(Context context) {
        return InternetUtils.isNetworkConnected(context);
    }

    public void noInternet(Context context) {
        ToastUtils.makeToast(context, "No internet connection");
    }

    /**
     * Local broadcast to the cart and order screens.
     */
    public void notifyCart(Context context, Intent intent) {
        // Only receivers registered with LocalBroadcastManager in this process get it; nothing
        // leaves the app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Local broadcast of call and printer log events; the passed context may be null.
     */
    public void notifyCallReceived(Context context, Intent intent) {
        // The application itself is passed to LocalBroadcastManager, which is why a null context
        // works.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean getSubAddonStatus() {
        return isSettingOn("sub_addon_status");
    }

    public boolean productImageEnabled() {
        return isSettingOn("product_image");
    }

    /**
     * "1", or "true" or "yes" in any case, means on; any other value, a null value or a missing
     * setting means off. Example: "Yes" is on, while "0" and "on" are off.
     */
    private boolean isSettingOn(String key) {
        SiteSetting setting = findSetting(key);
        return setting != null && setting.value != null
                && (setting.value.equals("1") || setting.value.equalsIgnoreCase("true") || setting.value.equalsIgnoreCase("yes"));
    }

    /**
     * Connects a ZoneRich ("88 h") default printer and returns the same printer object.
     */
    public ZoneRichPrinter connectZonerich(ZoneRichPrinter zoneRichPrinter, Printer printer) {
        // The match ignores case and looks for a substring, so a model name "ZQ-88 H" becomes
        // "zq-88 h" and connects; other models, a null printer or an empty name leave the object
        // untouched, and it is returned in every case.
        if (printer != null && !Validators.isNullOrEmpty(printer.printer_model_name)
                && printer.printer_model_name.toLowerCase().contains("88 h")) {
            zoneRichPrinter.connectPrinter(printer.ip);
        }
        return zoneRichPrinter;
    }

    /**
     * Whether a printer answers on ip:port; blocks for up to 3 seconds, so call it off the main
     * thread.
     */
    public boolean checkPrinterIP(String ip, int port) {
        // try-with-resources closes the socket whether or not the connect succeeds; any failure,
        // such as a 3000 ms timeout, a refused connection or an unresolved host, lands in the
        // catch and gives false.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 3000);
            return true;
        } catch (Exception e) {
            LogUtils.e("Printer", "Not reachable " + ip + ":" + port);
            return false;
        }
    }

    /**
     * Loads the logo setting into businessLogo on a worker thread.
     */
    public void generateBusinessLogoBitmap() {
        SiteSetting logo = findSetting("logo");
        if (logo == null || Validators.isNullOrEmpty(logo.value)) {
            return;
        }
        // Glide's submit().get() blocks until the bitmap is ready, hence the separate thread; if
        // loading fails, businessLogo keeps its previous value.
        new Thread(() -> {
            try {
                businessLogo = Glide.with(this).asBitmap().load(logo.value).submit().get();
            } catch (Exception e) {
                LogUtils.e("Logo", "Business logo not loaded " + e.getMessage());
            }
        }).start();
    }

    public void generateTiffintomLogoBitmap() {
        tiffintomLogo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tiffinicon);
    }

    public void startPaymentSuccessSound() {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    public void startPaymentFailedSound() {
        playTone(ToneGenerator.TONE_PROP_NACK);
    }

    /**
     * Stops the new-order sound started by NotificationUtils.
     */
    public void stopOrderSound() {
        NotificationUtils.stopNotificationSound();
    }

    private void playTone(int tone) {
        try {
            // The tone plays for 500 ms at full volume on the notification stream; the
            // ToneGenerator constructor can throw a RuntimeException when audio is unavailable,
            // and the catch keeps a failed beep from stopping the payment flow.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(tone, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items of the order last shown.
     */
    public void setOrderItems(ArrayList<OrderItem> orderItems) {
        // The caller's list itself is kept, so later changes to that list also show here.
        this.orderItems = orderItems;
    }
}
