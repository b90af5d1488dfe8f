/*
 * Tests the edge rules of the online-order screens through a shared OnlineOrdersTest instance.
 * That instance provides the back end, the seeded orders and the lookup helpers, and its start and
 * stop methods are called around each test. The cases cover accepting an order with a time,
 * grouping pre-orders and delays, errors when an order or the back end disappears, and pushes with
 * and without a timestamp. They also cover the partner service and reminder alarms arming again,
 * and home tiles counting from pushes. Each test stores its logged-in home activity on that
 * instance, so its helpers and this class work on the same screen and server.
 */
package com.example.epos_2021.online;

import static com.example.epos_2021.online.OnlineOrdersTest.await;
import static com.example.epos_2021.online.OnlineOrdersTest.clickOnCard;
import static com.example.epos_2021.online.OnlineOrdersTest.dialog;
import static com.example.epos_2021.online.OnlineOrdersTest.openMenu;
import static com.example.epos_2021.online.OnlineOrdersTest.screen;
import static com.example.epos_2021.online.OnlineOrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.online.notification.MyOnlineFirebaseMessagingService;
import com.example.epos_2021.online.services_receivers.NotificationScheduler;
import com.example.epos_2021.online.services_receivers.ReminderBroadCastManager;
import com.example.epos_2021.online.services_receivers.ServiceStopReceiver;
import com.example.epos_2021.online.services_receivers.TiffintomPartnerService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/** The rules and error paths the online-order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineOrderRulesTest {

    /**
     * Used as a plain object rather than a superclass, so its JUnit lifecycle methods are invoked
     * by hand below.
     */
    private final OnlineOrdersTest orders = new OnlineOrdersTest();

    @Before
    public void startBackend() throws Exception {
        orders.startBackend();
    }

    @After
    public void stopBackend() {
        orders.stopBackend();
    }

    private void openList() {
        orders.home = Screens.loginToHome("manager", "1234");
        openMenu(orders.home, "Online orders");
    }

    /** Picks a time in the set-time dialog's "Custom" slot, the last one. */
    private void pickCustom(RecyclerView slots, int hour, int minute) {
        // The Custom chip is always the last child; clicking it opens a TimePickerDialog, read
        // back as the latest dialog.
        slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.tvChip).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button is what delivers the chosen time to the app's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true; the call is kept so the toast or label set by the time
        // callback is in place before the caller asserts.
        Screens.waitFor(() -> true);
    }

    @Test
    public void acceptNeedsAValidTime() {
        openList();
        clickOnCard(orders.home, "James Wilson", R.id.cvOrder);
        await(orders.home, "#W101 - Delivery");
        Fragment detail = screen(orders.home);
        detail.getView().findViewById(R.id.btnAccept).performClick();
        android.view.View setTime = dialog(detail, "set_time");
        RecyclerView slots = setTime.findViewById(R.id.rvTimeSlots);
        // Waits for more than one slot, so the last child is the Custom slot and not the only row.
        Screens.waitFor(() -> slots.getChildCount() > 1);

        // Confirming before any slot is chosen must be refused.
        setTime.findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> true);
        assertEquals("Please select time slot first.", ShadowToast.getTextOfLatestToast());

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Picks the previous whole hour; at 14:30 that is 13:00. At hour 0 it picks 00:00, which
        // is not later than now either.
        pickCustom(slots, hour > 0 ? hour - 1 : 0, 0);
        assertEquals("Invalid timeslot", ShadowToast.getTextOfLatestToast());

        // a later time today is posted as the preparation time, in the 12-hour form
        Calendar later = Calendar.getInstance();
        // Sets a later time today; at 14:30 it picks 15:05, and from 23:00 onward it picks 23:59.
        later.set(Calendar.HOUR_OF_DAY, hour < 23 ? hour + 1 : 23);
        later.set(Calendar.MINUTE, hour < 23 ? 5 : 59);
        pickCustom(slots, later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        // The expected label uses a 12-hour clock with English AM or PM, so 15:05 becomes 3:05 PM.
        String label = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(later.getTime());
        assertEquals(label, ((TextView) slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.tvChip)).getText().toString());
        // Picking a time alone must not change the order's status; only Confirm does.
        assertEquals("Pending", orders.status("101"));
        setTime.findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> orders.status("101").equals("Accepted"));
        assertEquals(label, orders.order("101").get("preparation").getAsString());
    }

    @Test
    public void listGroupsPreOrdersAndDelays() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Order 103 dated tomorrow must land in the pre-order group with that date shown as
        // dd/MM/yyyy.
        orders.order("103").addProperty("delivery_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow.getTime()));
        orders.order("101").addProperty("status", "Accepted");
        // A preparation time of midnight has already passed today, which the Delayed label is
        // checked against.
        orders.order("101").addProperty("preparation", "12:00 AM");
        orders.order("102").addProperty("status", "Accepted");
        openList();
        await(orders.home, "Pre order (1)");
        assertTrue(shows(orders.home, "Pre-order: " + new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(tomorrow.getTime())));
        // One pre-order and two accepted orders leave none of the three seeded orders in the New
        // order group.
        assertTrue(shows(orders.home, "Order in progress (2)") && !shows(orders.home, "New order (1)"));
        assertTrue(shows(orders.home, "Delayed") && shows(orders.home, "Mark as delivered") && shows(orders.home, "Mark as served"));
    }

    @Test
    public void errorsShowTheMessageTheCodeGives() {
        openList();
        await(orders.home, "New order (3)");
        // Removing the order from the server after the list loaded leaves its card on screen but
        // makes its fetch fail.
        orders.server.data.getAsJsonArray("online_orders").remove(orders.order("103"));
        // The tvRtc control reports the missing order on screen, while opening the card reports it
        // as a toast.
        clickOnCard(orders.home, "Tom Baker", R.id.tvRtc);
        await(orders.home, "Order not found");
        clickOnCard(orders.home, "Tom Baker", R.id.cvOrder);
        Screens.waitFor(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));

        // with the back end gone, the list shows its error
        orders.server.stop();
        openMenu(orders.home, "Online orders");
        await(orders.home, "Orders could not be loaded.");
    }

    @Test
    public void pushWithoutTimestampShowsNothingAndDineInOpensItsOrder() {
        openList();
        await(orders.home, "New order (3)");
        // The messaging service is built directly and fed RemoteMessage objects whose data entry
        // is the JSON payload.
        MyOnlineFirebaseMessagingService service = Robolectric.buildService(MyOnlineFirebaseMessagingService.class).create().get();
        // A copy of order 102 with new ids gives a distinct order, D106, that is still a dine-in
        // order.
        JsonObject order = orders.order("102").deepCopy();
        order.addProperty("id", "106");
        order.addProperty("order_number", "D106");
        JsonObject push = orders.server.placeOnlineOrder(order);
        // Without a timestamp the push must produce no dialog tagged push.
        push.remove("timestamp");
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", push.toString())));
        Screens.waitFor(() -> true);
        assertNull(orders.home.getSupportFragmentManager().findFragmentByTag("push"));

        // A fresh payload with its timestamp kept does show the push dialog.
        push = orders.server.placeOnlineOrder(order);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", push.toString())));
        Screens.waitFor(() -> orders.home.getSupportFragmentManager().findFragmentByTag("push") != null);
        ((androidx.fragment.app.DialogFragment) orders.home.getSupportFragmentManager().findFragmentByTag("push"))
                .getView().findViewById(R.id.btnView).performClick();
        await(orders.home, "#D106 - Dine In");
        // Table 3 comes from the copied order 102 and proves the detail opened on the dine-in
        // order.
        assertTrue(shows(orders.home, "Table 3"));
    }

    @Test
    public void partnerServiceAndReminderComeBack() {
        Context app = RuntimeEnvironment.getApplication();
        // the partner service, when stopped, asks the receiver to start it again and re-arm the alarm
        Robolectric.buildService(TiffintomPartnerService.class).create().destroy();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(ServiceStopReceiver.class.getName(), stopped.getComponent().getClassName());
        // The receiver is invoked by hand with the captured intent.
        new ServiceStopReceiver().onReceive(app, stopped);
        assertEquals(TiffintomPartnerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm removes this alarm, so the later peek sees the reminder's alarm
        // instead.
        assertEquals(ServiceStopReceiver.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // a reminder alarm reaches its receiver, which posts the notification
        NotificationScheduler.setReminder(app, Calendar.getInstance().get(Calendar.MONTH), 1, 9, 0);
        // peek leaves the alarm scheduled and only reads its saved intent.
        Intent reminder = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ReminderBroadCastManager.class.getName(), reminder.getComponent().getClassName());
        new ReminderBroadCastManager().onReceive(app, reminder);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is read from the notification extras under the android.title key.
        assertEquals("Reminder", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void homeFollowsEposAndCountsPushes() throws Exception {
        orders.home = Screens.loginToHome("manager", "1234");
        // Waits for the Delivery tile so home has loaded before the push arrives.
        await(orders.home, "Delivery");
        // another till's delivery order reaches the back end; its push makes this one fetch it
        JsonObject epos = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).format(new java.util.Date());
        for (String[] f : new String[][]{{"id", "900"}, {"unique_id", "till2-900"}, {"order_type_id", "3"}, {"order_type", "Delivery"},
                {"order_status_id", "1"}, {"customer_id", "2"}, {"customer_name", "James Wilson"}, {"created_at", now}, {"updated_at", now}})
            epos.addProperty(f[0], f[1]);
        epos.addProperty("total", 15.5);
        // The order exists only on the server; the push carries just its order_id, so the app must
        // fetch it.
        orders.server.data.getAsJsonArray("orders").add(epos);
        JsonObject push = new JsonObject();
        push.addProperty("notification_for", "epos");
        push.addProperty("notification_section", "orders");
        push.addProperty("print", false);
        push.addProperty("order_id", 900);
        MyOnlineFirebaseMessagingService service = Robolectric.buildService(MyOnlineFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", push.toString())));
        await(orders.home, "1 Active Delivery");
        // The fetched order must be stored locally under its online id, 900.
        assertEquals(1, com.example.epos_2021.MyApp.getInstance().appDatabase.orderDao().listWithOnlineIds(new java.util.ArrayList<>(Collections.singletonList("900"))).size());

        // a new online order's push carries the counts for the online orders tile
        JsonObject order = orders.order("101").deepCopy();
        order.addProperty("id", "105");
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", orders.server.placeOnlineOrder(order).toString())));
        // The three seeded new orders plus order 105 give four.
        await(orders.home, "4 New Order");

        // a booking's push redraws the tiles: each shows its own count, a tile with none no badge
        JsonObject booking = new JsonObject(), counts = new JsonObject();
        for (String[] f : new String[][]{{"title", "newtable"}, {"message", "Booking from Priya Shah"}, {"timestamp", now}}) booking.addProperty(f[0], f[1]);
        counts.addProperty("pending_orders", 4);
        counts.addProperty("pending_bookings", 1);
        booking.add("counts", counts);
        // The booking push carries counts of 4 pending orders and 1 pending booking.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", booking.toString())));
        Screens.waitFor(() -> true);
        String tiles = Screens.save(orders.home, "home_badges");
        // Counts the saved lines shaped like "N New Order" or "N Active …". Exactly two are
        // expected, so no other order tile gets such a badge.
        assertEquals(tiles, 2, java.util.Arrays.stream(tiles.split("\n")).filter(l -> l.matches("\\d+ (New Order|Active .+)")).count());
        assertTrue(tiles, tiles.contains("1 Active Delivery") && tiles.contains("4 New Order"));
    }
}
