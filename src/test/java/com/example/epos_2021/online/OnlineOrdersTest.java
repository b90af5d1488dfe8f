/*
 * Robolectric tests drive the till's home screen against an in-process BackendServer, whose data
 * tree both seeds the online orders and records the status changes the app posts. Setup adds a
 * pickup copy of order 101 as 103 and moves every order's created and delivery dates to today, so
 * the list's today view holds them all. The helpers force a 1280x800 layout, find views by exact
 * visible text and climb to the clickable card, row or id. They read order state straight from
 * server.data. Each test logs in first, then presses through the screens and checks both the shown
 * text and the backend JSON.
 */
package com.example.epos_2021.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.example.epos_2021.online.notification.MyOnlineFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;

/** Online orders as the staff meets them: the list from the menu, an order's detail, accept, deliver, reject, RTC. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineOrdersTest {

    /**
     * Started in startBackend and stopped in stopBackend. Tests change server.data in place, and
     * order() and status() read the same tree, so a status the app posts is seen on the next poll.
     */
    BackendServer server;
    /**
     * Set by each test's login; back() uses it, so it is valid only after loginToHome has run.
     */
    HomeActivity home;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // Bound before any login, so the detail screen's first Print goes to the "sunmi" record
        // that the first test reads.
        Screens.bindBuiltInPrinter();
        // the sample's orders placed today, and a pickup order beside them
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // deepCopy keeps the changes below off order 101 itself; the copy is added before the date
        // loop so it is moved to today as well.
        JsonObject pickup = order("101").deepCopy();
        pickup.addProperty("id", "103");
        pickup.addProperty("order_number", "W103");
        pickup.addProperty("order_type", "Pickup");
        pickup.addProperty("customer_name", "Tom Baker");
        server.data.getAsJsonArray("online_orders").add(pickup);
        for (JsonElement e : server.data.getAsJsonArray("online_orders")) {
            JsonObject o = e.getAsJsonObject();
            // Swaps the first 10 characters (the yyyy-MM-dd part) for today and keeps the rest,
            // e.g. "2020-05-01T18:30:00.000Z" becomes today + "T18:30:00.000Z"; every seeded order
            // needs a created value at least 10 characters long.
            o.addProperty("created", today + o.get("created").getAsString().substring(10));
            // Only orders that already carry delivery_date get it reset; the others stay without
            // one.
            if (o.has("delivery_date")) o.addProperty("delivery_date", today);
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Linear search by id string that returns the live object inside the array, so addProperty on
     * the result changes the backend's data. An unknown id fails with an AssertionError naming it.
     */
    JsonObject order(String id) {
        for (JsonElement e : server.data.getAsJsonArray("online_orders"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    /**
     * A missing status field makes get return null, so getAsString then throws a
     * NullPointerException.
     */
    String status(String id) {
        return order(id).get("status").getAsString();
    }

    /** The first shown view under root with exactly this text. */
    static View find(View root, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text under a hidden
        // or gone parent never matches.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Exact match of the whole text; contentEquals compares characters, so styled or Spannable
        // text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Depth-first in child order, and the first match wins, so duplicate texts resolve to the
        // earliest in the tree.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The home screen's views as laid out now (lists bind their rows on layout). */
    static View laidOut(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        // Measures and lays out at a fixed 1280x800 because RecyclerViews bind their rows only on
        // layout; without this, newly arrived rows would not be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        return root;
    }

    /** Waits for the text on the home screen and gives its view. */
    static View await(HomeActivity home, String text) {
        // Each poll lays the screen out again. The find below skips that layout and relies on the
        // one from the last successful poll.
        Screens.waitFor(() -> find(laidOut(home), text) != null);
        return find(home.getWindow().getDecorView(), text);
    }

    static boolean shows(HomeActivity home, String text) {
        // The condition holds at once, so this only gives waitFor a single pass before the fresh
        // layout is searched.
        Screens.waitFor(() -> true);
        return find(laidOut(home), text) != null;
    }

    /** Clicks the view of this id that holds the text (a card's part, a menu row). */
    static void click(View inner, int id) {
        View v = inner;
        while (v != null && v.getId() != id) v = (View) v.getParent();
        v.performClick();
        Screens.waitFor(() -> true);
    }

    /** On the order card of this customer, clicks the view of this id. */
    static void clickOnCard(HomeActivity home, String customer, int id) {
        // Finds the card by the customer's name, then climbs to the card root. Passing
        // R.id.cvOrder clicks the card itself, because findViewById returns the view when its own
        // id matches.
        View card = await(home, customer);
        while (card.getId() != R.id.cvOrder) card = (View) card.getParent();
        card.findViewById(id).performClick();
        Screens.waitFor(() -> true);
    }

    static void openMenu(HomeActivity home, String title) {
        View row = await(home, title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Screens.waitFor(() -> true);
    }

    static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The dialog the fragment opened under this tag, once shown. */
    static View dialog(Fragment owner, String tag) {
        // Dialogs are looked up in the owner's child fragment manager, so the owner must be the
        // fragment that showed them.
        Screens.waitFor(() -> owner.getChildFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    void back() {
        // Pops the activity's back stack, returning from an order's detail to the list.
        home.getSupportFragmentManager().popBackStack();
        Screens.waitFor(() -> true);
    }

    @Test
    public void acceptDeliverRejectAndRtc() throws Exception {
        home = Screens.loginToHome("manager", "1234");
        openMenu(home, "Online orders");
        // Three new orders: 101, 102 and the pickup 103 that setup added.
        await(home, "New order (3)");

        // delivery: accept with the first preparation time offered
        clickOnCard(home, "James Wilson", R.id.cvOrder);
        await(home, "#W101 - Delivery");
        assertTrue(shows(home, "4 Park Lane, Leeds LS2 7EY") && shows(home, "Penne Arrabbiata") && shows(home, "Extra Cheese"));
        Fragment detail = screen(home);
        // Cleared just before printing, so the checks below see only this receipt.
        standin.PrintRecord.clear();
        detail.getView().findViewById(R.id.btnPrint).performClick(); // the first press prints on the built-in printer
        // Waits for the cut entry, so the receipt is complete before its texts are read.
        Screens.waitFor(() -> standin.PrintRecord.of("sunmi").toString().contains("CUT"));
        String printed = standin.PrintRecord.texts("sunmi").toString();
        assertTrue(printed, printed.contains("Penne Arrabbiata") && printed.contains("James Wilson") && printed.contains("Total"));
        detail.getView().findViewById(R.id.btnAccept).performClick();
        View setTime = dialog(detail, "set_time");
        RecyclerView slots = setTime.findViewById(R.id.rvTimeSlots);
        // Waits for more than one bound slot, so the list is filled before the first chip is
        // taken.
        Screens.waitFor(() -> slots.getChildCount() > 1);
        TextView first = slots.getChildAt(0).findViewById(R.id.tvChip);
        String slot = first.getText().toString();
        first.performClick();
        setTime.findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> status("101").equals("Accepted"));
        // The preparation the backend stores is the chip's text as shown.
        assertEquals(slot, order("101").get("preparation").getAsString());
        await(home, "Accepted");
        Screens.save(home, "online_accepted");

        // pickup and dine-in details; the dine-in order is rejected
        back();
        // Once 101 is accepted it moves to the in-progress group, which now counts one.
        await(home, "Order in progress (1)");
        clickOnCard(home, "Tom Baker", R.id.cvOrder);
        await(home, "#W103 - Collection");
        back();
        clickOnCard(home, "Priya Shah", R.id.cvOrder);
        await(home, "Table 3");
        assertTrue(shows(home, "#D102 - Dine In") && shows(home, "Paid") && shows(home, "Chicken Skewers"));
        detail = screen(home);
        detail.getView().findViewById(R.id.btnReject).performClick();
        dialog(detail, "reject").findViewById(R.id.btnPositive).performClick();
        // A reject is stored as "Failed" at the backend, while the list later shows it as
        // "Rejected".
        Screens.waitFor(() -> status("102").equals("Failed"));
        await(home, "Failed");

        // the accepted delivery is marked delivered from the list; RTC for the pickup
        back();
        await(home, "Mark as delivered");
        clickOnCard(home, "James Wilson", R.id.cvAction);
        // Marking as delivered asks about printing first; the positive button confirms it, and
        // only then does the status change.
        dialog(screen(home), "printer").findViewById(R.id.btnPositive).performClick();
        Screens.waitFor(() -> status("101").equals("Delivered"));
        // 101 Delivered and 102 Failed make two completed orders, which leaves 103 as the only new
        // one.
        await(home, "Completed order (2)");
        assertTrue(shows(home, "Delivered") && shows(home, "Rejected") && shows(home, "New order (1)"));
        clickOnCard(home, "Tom Baker", R.id.tvRtc);
        // The test checks only that the RTC field exists on 103, not its value.
        Screens.waitFor(() -> order("103").has("rtc_sent"));
        await(home, "Message sent");
        Screens.save(home, "online_list");
    }

    @Test
    public void historyByDateRange() throws Exception {
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DATE, -10);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tenDaysAgo.getTime());
        // Added after setup has run, so its ten-day-old dates are kept and not moved to today.
        JsonObject old = order("101").deepCopy();
        old.addProperty("id", "104");
        old.addProperty("order_number", "W104");
        old.addProperty("customer_name", "Anna Clark");
        old.addProperty("created", day + "T19:00:00.000Z");
        old.addProperty("delivery_date", day);
        server.data.getAsJsonArray("online_orders").add(old);
        // Closes every order but the pickup 103: 101 and 104 delivered, 102 failed.
        for (String[] s : new String[][]{{"101", "Delivered"}, {"102", "Failed"}, {"104", "Delivered"}})
            order(s[0]).addProperty("status", s[1]);
        home = Screens.loginToHome("manager", "1234");
        openMenu(home, "Online orders");
        click(await(home, "Orders"), R.id.tvAllOrders);

        // today: the two orders closed today, with their statuses
        await(home, "Completed order (2)");
        // The default range is today only, so the ten-day-old order 104 for Anna Clark is left
        // out.
        assertTrue(shows(home, "Delivered") && shows(home, "Rejected") && !shows(home, "Anna Clark"));

        // a custom range from ten days ago to today
        click(await(home, "Custom"), R.id.llCustom);
        home.findViewById(R.id.llFromDate).performClick();
        // The date picker is a platform android.app.DialogFragment, so it is found through
        // getFragmentManager, not the support manager.
        Screens.waitFor(() -> home.getFragmentManager().findFragmentByTag("FromPickerDialog") != null);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog)
                ((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("FromPickerDialog")).getDialog();
        // Calendar and DatePicker both count months from zero, so the values pass through
        // unchanged.
        picker.updateDate(tenDaysAgo.get(Calendar.YEAR), tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Widening the range to ten days ago adds 104 to the two closed today.
        await(home, "Completed order (3)");
        assertTrue(shows(home, "From: " + new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(tenDaysAgo.getTime())));

        // the older order opens from the history
        clickOnCard(home, "Anna Clark", R.id.tvView);
        await(home, "#W104 - Delivery");
        assertTrue(shows(home, "Delivered"));
        Screens.save(home, "online_history_order");
    }

    @Test
    public void pushForNewOrder() throws Exception {
        home = Screens.loginToHome("manager", "1234");
        openMenu(home, "Online orders");
        await(home, "New order (3)");
        JsonObject order = order("101").deepCopy();
        order.addProperty("id", "105");
        order.addProperty("order_number", "W105");
        order.addProperty("customer_name", "Sara Ahmed");
        // The server records the order and returns the push payload. The payload is then delivered
        // by calling onMessageReceived on a freshly built messaging service, with its JSON placed
        // under the "data" key.
        JsonObject push = server.placeOnlineOrder(order);
        Robolectric.buildService(MyOnlineFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("data", push.toString())));

        // the list and the menu badge follow; the dialog's View opens the order
        await(home, "New order (4)");
        assertTrue(shows(home, "Sara Ahmed"));
        View row = find(home.getWindow().getDecorView(), "Online orders");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        assertEquals("4", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        // The push dialog lives in the activity's support fragment manager under "push", not in a
        // screen's child manager.
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("push") != null);
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("push")).getView();
        assertEquals("Order W105 from Sara Ahmed", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btnView).performClick();
        await(home, "#W105 - Delivery");
        assertTrue(shows(home, "Sara Ahmed, 07700900301"));
    }
}
