/*
 * Receives Firebase Cloud Messaging messages and turns their data payload into local in-process
 * broadcasts, a sound, or a system notification. onMessageReceived parses the payload's "data"
 * object and routes it. A notification_for of "epos" becomes an order-refresh broadcast. Without
 * notification_for, a message with an amount goes to handlePaymentLinkDataMessage and any other
 * goes to handleDataMessage. Once handleDataMessage has read title, message and timestamp, it
 * sends a push broadcast. It then either refreshes and plays a sound when the app is in the
 * foreground, or posts a notification through showNotificationMessage when it is not. onNewToken
 * saves each new token in the app preferences.
 */
package com.example.epos_2021.online.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to handle FCM messages, normal ones as well as 'Payment Link's.
 * Payment link messages carry extra payment data for the order.
 */

public class MyOnlineFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag used by the catch blocks of the two handlers.
     */
    private static final String TAG = MyOnlineFirebaseMessagingService.class.getSimpleName();
    /**
     * Only showNotificationMessage writes this, replacing it with a new instance on each
     * background notification.
     */
    private NotificationUtils notificationUtils;
    /**
     * Instance fields rewritten by handleDataMessage for every data message, so they hold the
     * values of the last message handled.
     */
    String title = "", message = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The outer catch stops any non-JSON failure from escaping the callback; the inner catch
        // covers only JSON parsing and lookups.
        try {
            if (remoteMessage.getNotification() != null) {
                LogUtils.e("FCM: " + remoteMessage.getNotification().getTitle());
            }
            LogUtils.e("FCM MESSAGE");
            // A message with only a notification block and no data map is logged and nothing else
            // happens.
            if (remoteMessage.getData().size() > 0) {
                try {
                    // The data map is turned into its string form and parsed, and its "data" key
                    // must hold an object. Otherwise a JSONException is thrown and the whole
                    // message is dropped.
                    JSONObject data = new JSONObject(remoteMessage.getData().toString()).getJSONObject("data");
                    Log.e("Notification", "data:" + data.toString());

                    if (data.has("notification_for")) {
                        LogUtils.e("Notification for:" + data.getString("notification_for"));
                        // Any other notification_for value is ignored: it sends no broadcast and
                        // does not fall through to the other handlers.
                        if (data.getString("notification_for").equalsIgnoreCase("epos")) {
                            Intent intent = new Intent(Constants.EPOS_NEW_ORDER);
                            intent.putExtra("refresh", true);
                            intent.putExtra("notification_for", data.getString("notification_for"));
                            if (data.has("notification_section")) {
                                LogUtils.e("Notification section:" + data.getString("notification_section"));
                                intent.putExtra("notification_section", data.getString("notification_section"));

                                // In the orders section, print must be a boolean and order_id an
                                // int. If either is missing or unconvertible (for example order_id
                                // "A12"), the getter throws, the catch runs and no broadcast is
                                // sent at all.
                                if (data.getString("notification_section").equalsIgnoreCase("orders")) {
                                    intent.putExtra("print", data.getBoolean("print"));
                                    // The order id travels twice: as an int under "order_id_" here
                                    // and as a string under "order_id" below.
                                    intent.putExtra("order_id_", data.getInt("order_id"));
                                }
                            }
                            // Using get(...).toString() accepts either a numeric or a string id,
                            // so 42 arrives as "42".
                            if (data.has("order_id")) {
                                LogUtils.e("new Order :" + data.get("order_id"));
                                intent.putExtra("order_id", data.get("order_id").toString());
                            }
                            // LocalBroadcastManager delivers only to receivers registered in this
                            // app's process.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    } else {
                        // The mere presence of amount chooses the payment-link path; its value is
                        // not checked here.
                        if (data.has("amount")) {
                            handlePaymentLinkDataMessage(data);
                        } else {
                            handleDataMessage(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the sound first, whether or not the app is in the foreground, then broadcasts
     * PAYMENT_NOTIFICATION. Keys absent from the payload are left out of the intent, so receivers
     * get null for them from getStringExtra.
     */
    private void handlePaymentLinkDataMessage(JSONObject data) {
        LogUtils.e("Notification Message");
        LogUtils.e(data);
        try {
            new NotificationUtils(getApplicationContext()).playNotificationSound();

            Intent intent = new Intent(Constants.PAYMENT_NOTIFICATION);
            intent.putExtra("refresh", true);
            if (data.has("order_id")) {
                intent.putExtra("order_id", data.get("order_id").toString());
            }

            // getString coerces non-string values to text, so a numeric amount of 12.5 arrives as
            // "12.5".
            if (data.has("amount"))
                intent.putExtra("amount", data.getString("amount"));
            if (data.has("status"))
                intent.putExtra("status", data.getString("status"));
            if (data.has("transaction_id"))
                intent.putExtra("transaction_id", data.getString("transaction_id"));
            if (data.has("email"))
                intent.putExtra("email", data.getString("email"));
            if (data.has("phone"))
                intent.putExtra("phone", data.getString("phone"));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        } catch (JSONException e) {
            // A failure after the sound has played skips the broadcast and is only logged.
            LogUtils.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Title, message and timestamp are required; if any is missing, nothing is broadcast. The
     * timestamp is passed on to the background notification.
     */
    private void handleDataMessage(JSONObject data) {
        LogUtils.e("Notification Message");
        LogUtils.e(data);
        try {
            // A missing title, message or timestamp throws here, before any broadcast, and falls
            // to the JSONException catch.
            title = data.getString("title");
            message = data.getString("message");
            String timestamp = data.getString("timestamp");
            // Optional keys become null and are passed on as null extras.
            String order_id = data.has("order_id") ? data.getString("order_id") : null;
            String payment_status = data.has("payment_status") ? data.getString("payment_status") : null;
            String order_status = data.has("order_status") ? data.getString("order_status") : null;
            String order_type = data.has("order_type") ? data.getString("order_type") : null;

            LogUtils.e("OrderId=>" + order_id);
            LogUtils.e("PaymentStatus=>" + payment_status);
            LogUtils.e("OrderStatus=>" + order_status);
            LogUtils.e("OrderType=>" + order_type);

            // Sent whether the app is in the foreground or background, and before the destination
            // is chosen.
            sendPushNotificationBroadCast(title, message, order_id, payment_status, order_status, order_type);

            // This intent is launched only when the background notification is tapped. In the
            // foreground, only its destination extra is read, to set the orders flag.
            Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);
            // A "newtable" title opens reservations and everything else opens orders.
            if (title.equalsIgnoreCase("newtable"))
                resultIntent.putExtra("destination", "reservations");
            else
                resultIntent.putExtra("destination", "orders");

            // The refresh broadcast and the sound happen only while the app is in the foreground.
            // The broadcast carries the order flag and the counts its receivers read.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Intent intent_ = new Intent(Constants.NOTIFICATION);
                intent_.putExtra("refresh", true);
                // For example, a title of "NewTable" gives the destination "reservations", so
                // orders is false; any other title gives true.
                intent_.putExtra("orders", "orders".equals(resultIntent.getStringExtra("destination")));
                // counts is forwarded as raw JSON text; an object becomes its JSON string, which
                // receivers must parse.
                if (data.has("counts"))
                    intent_.putExtra("counts", data.get("counts").toString());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_);
                NotificationUtils notificationUtilsleve;
                notificationUtilsleve = new NotificationUtils(getApplicationContext());
                notificationUtilsleve.playNotificationSound();
            } else {
                // Receives the timestamp read above along with the shared title and message
                // fields.
                showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Broadcasts PUSH_NOTIFICATION with push set to true and all six values as extras, including
     * any that are null. Errors are printed, not rethrown.
     */
    private void sendPushNotificationBroadCast(String title, String message, String order_id, String payment_status, String order_status, String order_type) {
        try {
            Intent pushNotification = new Intent(Constants.PUSH_NOTIFICATION);
            pushNotification.putExtra("push", true);
            pushNotification.putExtra("title", title);
            pushNotification.putExtra("message", message);
            pushNotification.putExtra("order_id", order_id);
            pushNotification.putExtra("order_status", order_status);
            pushNotification.putExtra("order_type", order_type);
            pushNotification.putExtra("payment_status", payment_status);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds flags so HomeActivity opens as the root of a fresh task, with any existing task
     * cleared. The notification is shown with the fixed title literal below and the message text.
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage("Demo Kitchen Partner", message, timeStamp, intent);
    }

    @Override
    public void onNewToken(String s) {
        // The token is saved after the superclass call. If saving throws, the exception is printed
        // and that token is not stored.
        super.onNewToken(s);
        try {
            MyApp.getInstance().myPreferences.setUserFCMToken(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
