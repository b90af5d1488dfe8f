/*
 * Wraps one private SharedPreferences file holding the logged-in user and admin, restaurant,
 * printers, registered device, flags and session tokens. Every write ends in apply, so it reaches
 * disk in the background but is visible to the next read at once; saving null removes the key
 * instead of storing it. Objects are read back through getObject with the same Gson instance, so
 * stored JSON must still match the current model class. Tokens are saved in pairs and read back as
 * a header map by authHeaders.
 */
package com.example.epos_2021.storageutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.epos_2021.models.Admin;
import com.example.epos_2021.models.DepositType;
import com.example.epos_2021.models.Device;
import com.example.epos_2021.models.EposUserPermission;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.models.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Session and device settings kept in SharedPreferences. Objects are stored as Gson JSON and read
 * back from the same key; saving null removes the value.
 */
public class MyPreferences {

    /**
     * Changing this name opens a different, empty file, and every saved value would no longer be
     * found.
     */
    private static final String PREFERENCES_NAME = "epos_2021_preferences";
    private static final String KEY_LOGGED_IN_USER = "logged_in_user";
    private static final String KEY_LOGGED_IN_ADMIN = "logged_in_admin";
    private static final String KEY_RESTAURANT = "restaurant";
    private static final String KEY_DEFAULT_PRINTER = "default_printer";
    private static final String KEY_BLUETOOTH_PRINTER = "bluetooth_printer";
    private static final String KEY_REGISTERED_DEVICE = "registered_device";
    private static final String KEY_ORDER_SYNC_MODE = "order_sync_mode";
    private static final String KEY_BUSINESS_ID = "business_id";
    private static final String KEY_REMOTE_DEVICE_ENABLED = "remote_device_enabled";
    private static final String KEY_CALLER_ID_ENABLED = "caller_id_enabled";
    private static final String KEY_USB_READER_ENABLED = "usb_reader_enabled";
    private static final String KEY_MERCHANT_ROLE = "merchant_role";
    private static final String KEY_EPOS_USER_PERMISSION = "epos_user_permission";
    private static final String KEY_PULL_STATUS = "pull_status";
    private static final String KEY_DEPOSIT_TYPES = "deposit_types";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_REFRESH_TOKEN = "user_refresh_token";
    private static final String KEY_ADMIN_TOKEN = "admin_token";
    private static final String KEY_ADMIN_REFRESH_TOKEN = "admin_refresh_token";
    private static final String KEY_USER_FCM_TOKEN = "user_fcm_token";

    /**
     * The server sends rotated tokens in these response headers; they go back under the same
     * names.
     */
    private static final String HEADER_TOKEN = "x-token";
    private static final String HEADER_REFRESH_TOKEN = "x-refresh-token";

    private final SharedPreferences preferences;
    /**
     * One Gson instance is reused for every conversion; Gson is thread-safe.
     */
    private final Gson gson = new Gson();

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public User getLoggedInUser() {
        return getObject(KEY_LOGGED_IN_USER, User.class);
    }

    public void saveLoggedInUser(User user) {
        saveString(KEY_LOGGED_IN_USER, user == null ? null : gson.toJson(user));
    }

    public Admin getLoggedInAdmin() {
        return getObject(KEY_LOGGED_IN_ADMIN, Admin.class);
    }

    public void saveLoggedInAdmin(Admin admin) {
        saveString(KEY_LOGGED_IN_ADMIN, admin == null ? null : gson.toJson(admin));
    }

    public Restaurant getRestaurant() {
        return getObject(KEY_RESTAURANT, Restaurant.class);
    }

    /**
     * The raw restaurant_details body, stored in the same JSON shape Gson writes for Restaurant.
     */
    public void saveRestaurant(JSONObject restaurant) {
        // Stored as raw text so getRestaurant can parse it with Gson; this works only while the
        // server's field names match those of Restaurant.
        saveString(KEY_RESTAURANT, restaurant == null ? null : restaurant.toString());
    }

    public void saveRestaurant(Restaurant restaurant) {
        saveString(KEY_RESTAURANT, restaurant == null ? null : gson.toJson(restaurant));
    }

    /**
     * The default printer unless it is disabled.
     */
    public Printer getDefaultPrinter() {
        return getDefaultPrinter(false);
    }

    /**
     * forcefully returns the stored printer even when it is disabled. Until one is stored, the
     * selected business's printer marked is_default is the default.
     */
    public Printer getDefaultPrinter(boolean forcefully) {
        // A stored printer takes priority over the business's default.
        Printer printer = getObject(KEY_DEFAULT_PRINTER, Printer.class);
        Admin admin = getLoggedInAdmin();
        if (printer == null && admin != null && admin.selected_business != null) {
            // There is no break, so the last printer with is_default wins: for printers A
            // (default), B and C (default) the result is C.
            for (Printer candidate : admin.selected_business.printers) {
                if (candidate.is_default) printer = candidate;
            }
        }
        // disabled is a string, so "1" or "true" in any case means disabled, while "0", "false" or
        // null keep the printer; forcefully skips this check and returns the printer as stored.
        if (printer != null && !forcefully && ("1".equals(printer.disabled) || "true".equalsIgnoreCase(printer.disabled))) {
            return null;
        }
        return printer;
    }

    public void saveDefaultPrinter(Printer printer) {
        saveString(KEY_DEFAULT_PRINTER, printer == null ? null : gson.toJson(printer));
    }

    /**
     * Name of the paired Bluetooth printer; Printama finds the bonded device by it.
     */
    public void saveBluetoothPrinter(String printerName) {
        saveString(KEY_BLUETOOTH_PRINTER, printerName);
    }

    public String getBluetoothPrinter() {
        return preferences.getString(KEY_BLUETOOTH_PRINTER, null);
    }

    public Device getRegisteredDevice() {
        return getObject(KEY_REGISTERED_DEVICE, Device.class);
    }

    public void saveRegisteredDevice(Device device) {
        saveString(KEY_REGISTERED_DEVICE, device == null ? null : gson.toJson(device));
    }

    /**
     * "auto" (upload as orders change) unless set to "manual".
     */
    public String getOrderSyncMode() {
        return preferences.getString(KEY_ORDER_SYNC_MODE, "auto");
    }

    public String getBusinessId() {
        return preferences.getString(KEY_BUSINESS_ID, null);
    }

    public void saveBusinessId(String businessId) {
        saveString(KEY_BUSINESS_ID, businessId);
    }

    public boolean getRemoteDeviceEnableStatus() {
        return preferences.getBoolean(KEY_REMOTE_DEVICE_ENABLED, false);
    }

    public boolean getCallerIdEnableStatus() {
        return preferences.getBoolean(KEY_CALLER_ID_ENABLED, false);
    }

    public boolean getIsUbEnableStatus() {
        return preferences.getBoolean(KEY_USB_READER_ENABLED, false);
    }

    /**
     * 0 logged out, 1 supervisor, 2 admin.
     */
    public int getMerchantRole() {
        return preferences.getInt(KEY_MERCHANT_ROLE, 0);
    }

    public void saveMerchantRole(int role) {
        preferences.edit().putInt(KEY_MERCHANT_ROLE, role).apply();
    }

    public EposUserPermission getEposUserPermission() {
        return getObject(KEY_EPOS_USER_PERMISSION, EposUserPermission.class);
    }

    /**
     * Takes the permissions already turned into JSON.
     */
    public void saveEposUserPermission(String permissionJson) {
        saveString(KEY_EPOS_USER_PERMISSION, permissionJson);
    }

    public boolean getPullStatus() {
        return preferences.getBoolean(KEY_PULL_STATUS, false);
    }

    public void savePullStatus(boolean pulled) {
        preferences.edit().putBoolean(KEY_PULL_STATUS, pulled).apply();
    }

    public void saveDepositTypes(ArrayList<DepositType> depositTypes) {
        // The whole list is stored as one JSON array under one key; an empty list is stored as
        // "[]" and comes back empty, not null.
        saveString(KEY_DEPOSIT_TYPES, depositTypes == null ? null : gson.toJson(depositTypes));
    }

    public ArrayList<DepositType> getDepositTypes() {
        String json = preferences.getString(KEY_DEPOSIT_TYPES, null);
        // A TypeToken is needed because the element type of ArrayList is erased at runtime, and a
        // plain class would give Gson no DepositType to build.
        return json == null ? null : gson.fromJson(json, new TypeToken<ArrayList<DepositType>>() {
        }.getType());
    }

    /**
     * Written in separate edits; a null refresh token removes the old one, so a stale refresh
     * token is never returned alongside a new token.
     */
    public void saveUserTokens(String token, String refreshToken) {
        saveString(KEY_USER_TOKEN, token);
        saveString(KEY_USER_REFRESH_TOKEN, refreshToken);
    }

    public void saveAdminTokens(String token, String refreshToken) {
        saveString(KEY_ADMIN_TOKEN, token);
        saveString(KEY_ADMIN_REFRESH_TOKEN, refreshToken);
    }

    /**
     * Request headers for the user session, or null when no token is saved.
     */
    public Map<String, String> getUserAuthToken() {
        return authHeaders(KEY_USER_TOKEN, KEY_USER_REFRESH_TOKEN);
    }

    public Map<String, String> getAdminAuthToken() {
        return authHeaders(KEY_ADMIN_TOKEN, KEY_ADMIN_REFRESH_TOKEN);
    }

    public void setUserFCMToken(String token) {
        saveString(KEY_USER_FCM_TOKEN, token);
    }

    /**
     * Shared by the user and admin sessions, which differ only in their keys. With token "abc" and
     * no refresh token the result is {x-token=abc}; with no token it is null even when a refresh
     * token is stored.
     */
    private Map<String, String> authHeaders(String tokenKey, String refreshTokenKey) {
        String token = preferences.getString(tokenKey, null);
        if (token == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_TOKEN, token);
        String refreshToken = preferences.getString(refreshTokenKey, null);
        if (refreshToken != null) {
            headers.put(HEADER_REFRESH_TOKEN, refreshToken);
        }
        return headers;
    }

    private void saveString(String key, String value) {
        if (value == null) {
            // Removing instead of storing keeps getString(key, null) and every reader's null check
            // in agreement.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    private <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // JSON that does not fit type makes fromJson throw; no fallback is applied here.
        return json == null ? null : gson.fromJson(json, type);
    }
}
