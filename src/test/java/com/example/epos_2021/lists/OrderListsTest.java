/*
 * Drives the app end to end under Robolectric against a local BackendServer. Each test fills the
 * server's JSON, server.data, before logging in, so the pull at login copies those orders into the
 * app's Room database. Tests then tap through the home screen with the Screens helpers and wait on
 * visible texts. They check what the screen shows, the rows read through db(), and what the back
 * end holds after uploads or cancellations. Orders made by serverOrder get server ids 1, 2, 3 in
 * call order, which lookups such as view("3") rely on.
 */
package com.example.epos_2021.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.PullCustomersActivity;
import com.example.epos_2021.activities.SplashActivity;
import com.example.epos_2021.activities.UploadOrdersActivity;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.online.notification.MyOnlineFirebaseMessagingService;
import com.example.epos_2021.utils.Constants;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;
import standin.PrintRecord;

/**
 * Active orders, order history and a past order's overview, uploads, the customers-only pull and
 * the EPOS push, each started from the home screen as a user starts it (issue order-lists).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListsTest {

    /**
     * A new back end for each test, started before and stopped after, so edits to its data never
     * carry between tests.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Sends the app's log output to standard out, so a failing run shows what the app logged.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        Screens.bindBuiltInPrinter();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** An order the back end already holds (taken on another till); the pull at login brings it in. */
    private JsonObject serverOrder(String typeId, String type, String statusId, String status, float total) {
        // created_at and updated_at are written in UTC in millisecond Zulu form and set to now, so
        // the order counts as today's.
        SimpleDateFormat zulu = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        zulu.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Reuses the orders array if the back end already has one, otherwise starts a new one;
        // adding it back under the same name keeps a single array.
        JsonArray orders = server.data.has("orders") ? server.data.getAsJsonArray("orders") : new JsonArray();
        server.data.add("orders", orders);
        JsonObject order = new JsonObject();
        // Ids come from the count before this order is added, so successive calls give 1, 2, 3,
        // with unique_id following as u1, u2, u3.
        order.addProperty("id", "" + (orders.size() + 1));
        order.addProperty("unique_id", "u" + (orders.size() + 1));
        order.addProperty("order_type_id", typeId);
        order.addProperty("order_type", type);
        order.addProperty("order_status_id", statusId);
        order.addProperty("order_status", status);
        order.addProperty("customer_id", "2");
        order.addProperty("total", total);
        order.addProperty("sub_total", total);
        order.addProperty("created_at", zulu.format(new Date()));
        order.addProperty("updated_at", zulu.format(new Date()));
        JsonObject item = new JsonObject();
        // The single line reuses that number as its own id and belongs to this order.
        item.addProperty("id", "" + (orders.size() + 1));
        item.addProperty("order_id", order.get("id").getAsString());
        item.addProperty("product_id", "1");
        item.addProperty("product_name", "Garlic bread");
        item.addProperty("quantity", 2);
        // Quantity 2 at half the total each, so the line total equals the order total; for
        // example, 12.5 gives two at 6.25.
        item.addProperty("price", total / 2);
        item.addProperty("total", total);
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("order_items", items);
        orders.add(order);
        return order;
    }

    /** The newest dialog on screen. */
    private static View dialog() {
        // Waits for a dialog that is actually showing, then returns its window's root view so
        // texts and ids can be searched inside it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static AppDatabase db() {
        // The database the running app uses, so the rows checked here are the ones the screens
        // wrote.
        return MyApp.getInstance().appDatabase;
    }

    @Test
    public void activeOrdersByTypeFromTileAndMenu() throws Exception {
        // Four server orders: two active Waiting orders (type 5, statuses 1 and 2), one active
        // Collection order, and one completed Waiting order that no active list should show.
        serverOrder("5", "Waiting", "1", "Pending", 12.5f);
        serverOrder("5", "Waiting", "2", "Accepted", 8f);
        serverOrder("2", "Collection", "1", "Pending", 20f);
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View screen = home.getWindow().getDecorView();
        // Tapping the Waiting tile lists only active type 5 orders and remembers that type in
        // openedOrderTypeId.
        Screens.clickText(screen, "Waiting");
        Screens.waitFor(() -> Screens.texts(home).contains("£12.50"));
        String texts = Screens.save(home, "lists_active_waiting");
        assertTrue(texts, texts.contains("£8.00") && !texts.contains("£20.00") && !texts.contains("£9.00"));
        assertEquals("5", MyApp.openedOrderTypeId);

        // The Active orders entry clears the remembered type and lists every active type, so the
        // 20.00 Collection order appears.
        Screens.clickText(screen, "Active orders");
        Screens.waitFor(() -> Screens.texts(home).contains("£20.00"));
        assertNull(MyApp.openedOrderTypeId);
        // Server id 3 is the Collection order; its row is labelled with the local key.
        Order collection = db().orderDao().view("3");
        Screens.clickText(screen, "Order #" + collection._id);
        NewOrderActivity carryOn = Screens.next(NewOrderActivity.class);
        // The order reaches the order screen as a JSON extra, and its local key must survive the
        // round trip.
        assertEquals(collection._id, new Gson().fromJson(carryOn.getIntent().getStringExtra("order"), Order.class)._id);
        Screens.waitFor(() -> Screens.texts(carryOn).contains("Garlic bread"));
    }

    /** A paid dine-in order on table 3 (the table still shows it), completed on another till. */
    private JsonObject paidTableOrder() {
        // Completed and paid in full, 30 in cash, on table 3.
        JsonObject order = serverOrder("1", "Dine in", "5", "Completed", 30f);
        order.addProperty("table_id", "3");
        order.addProperty("table_number", "3");
        order.addProperty("total_paid", 30f);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "1");
        payment.addProperty("order_id", order.get("id").getAsString());
        payment.addProperty("amount", 30f);
        payment.addProperty("payment_method_id", "1");
        payment.addProperty("payment_method_name", "Cash");
        JsonArray payments = new JsonArray();
        payments.add(payment);
        server.data.add("order_payments", payments);
        // Index 2 is the third table on the first floor. It gets status 4 and this order as
        // last_order_id; the cancel test expects it to fall back to status 1.
        JsonObject table = server.data.getAsJsonArray("floors").get(0).getAsJsonObject().getAsJsonArray("tables").get(2).getAsJsonObject();
        table.addProperty("table_status_id", "4");
        table.addProperty("last_order_id", order.get("id").getAsString());
        return order;
    }

    /** Order history from the menu, the order's overview from its row. */
    private View openOverview(HomeActivity home, String row, String amount) {
        // Waiting for a known amount makes sure the list has loaded before a row is tapped.
        Screens.clickText(home.getWindow().getDecorView(), "Order history");

        Screens.waitFor(() -> Screens.texts(home).contains(amount));
        Screens.clickText(home.getWindow().getDecorView(), row);
        View sheet = dialog();
        // The overview is a dialog, and it counts as ready once its cart list exists and shows the
        // pulled item.
        Screens.waitFor(() -> sheet.findViewById(R.id.rvCartItems) != null && Screens.texts(sheet).contains("Garlic bread"));
        return sheet;
    }

    @Test
    public void historyOverviewReprintAndCancelPaidOrder() throws Exception {
        // Server ids: the paid table order is 1 and the completed Waiting order is 2.
        paidTableOrder();
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View sheet = openOverview(home, "Order #1", "£9.00");
        assertTrue(Screens.texts(sheet).contains("Cash"));
        // Cleared so the check below sees only what this Print tap sends.
        PrintRecord.entries.clear();
        Screens.clickText(sheet, "Print");
        Screens.waitFor(() -> PrintRecord.entries.toString().contains("Garlic bread"));

        sheet = openOverview(home, "Order #1", "£9.00");
        // A fresh overview is opened for the cancel; the button text Confim is matched exactly as
        // the dialog shows it.
        Screens.clickText(sheet, "Cancel Order");
        Screens.clickText(dialog(), "Confim");
        // The password entered is the manager's login password, so the cancel goes through.
        View password = dialog();
        ((TextView) password.findViewById(R.id.etPassword)).setText("1234");
        Screens.clickText(password, "Done");
        // A cancelled order ends at status 10 both on the back end and locally, and table 3 goes
        // back to status 1.
        Screens.waitFor(() -> "10".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertEquals("10", db().orderDao().view("1").order_status_id);
        assertEquals("1", db().tableDao().view("3").table_status_id);
    }

    /** An order taken on this till and not yet on the server, saved as the order screens save it. */
    private static Order localOrder(String unique, float total) {
        // Built like an order from the order screens: it has a unique_id but no server id and is
        // linked to the local row of customer 2. That row exists only after the login pull, so
        // call this after login.
        Order order = new Order();
        order.unique_id = unique;
        order.order_type_id = "2";
        order.order_type = "Collection";
        order.order_status_id = "1";
        order.order_status = "Pending";
        order.customer_name = "James Wilson";
        order.customer_id = "2";
        order._customer_id = db().customerDao().view("2")._id;
        order.total = order.sub_total = total;
        order.created_at = order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
        // The returned local key goes on the order and on its single item.
        order._id = (int) db().orderDao().insert(order);
        OrderItem item = new OrderItem();
        item._order_id = order._id;
        item.product_id = "1";
        item.product_name = "Garlic bread";
        item.price = item.total = item.sub_total = total;
        db().orderItemDao().insert(item);
        return order;
    }

    @Test
    public void pushDataUploadsEveryPendingOrderThenAdminLogout() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        // Two orders exist only on the device; the back end starts with none.
        localOrder("till-a", 11f);
        localOrder("till-b", 22f);
        Screens.clickText(home.getWindow().getDecorView(), "Push data");
        UploadOrdersActivity upload = Screens.next(UploadOrdersActivity.class);
        // The upload screen finishes itself when done, leaving its message at the last of the two
        // uploads.
        Screens.waitFor(upload::isFinishing);
        assertEquals("Uploading orders 2 of 2", ((TextView) upload.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(2, server.data.getAsJsonArray("orders").size());
        assertEquals("till-b", server.data.getAsJsonArray("orders").get(1).getAsJsonObject().get("unique_id").getAsString());
        // The back end assigns id 2 to the second upload, and the test waits until the local row
        // has it.
        Screens.waitFor(() -> "2".equals(db().orderDao().viewByUniqueId("till-b").id));

        // Pushed again: each order keeps its one line on the till and at the back end.
        Screens.clickText(home.getWindow().getDecorView(), "Push data");
        Screens.waitFor(Screens.next(UploadOrdersActivity.class)::isFinishing);
        // Waits until every line has a server id, then expects the second push to leave one line
        // locally and one order with one line at the back end.
        Screens.waitFor(() -> db().orderItemDao().list(db().orderDao().viewByUniqueId("till-b")._id).stream().allMatch(i -> i.id != null));
        assertEquals(1, db().orderItemDao().list(db().orderDao().viewByUniqueId("till-b")._id).size());
        assertEquals(2, server.data.getAsJsonArray("orders").size());
        assertEquals(1, server.data.getAsJsonArray("orders").get(1).getAsJsonObject().getAsJsonArray("order_items").size());

        // A third pending order, which the restaurant logout must upload before it returns to the
        // splash screen and clears the admin.
        localOrder("till-c", 33f);
        Screens.clickText(home.getWindow().getDecorView(), "Restaurant logout");
        Screens.clickText(dialog(), "Confirm");
        upload = Screens.next(UploadOrdersActivity.class);
        Screens.next(SplashActivity.class);
        assertEquals(3, server.data.getAsJsonArray("orders").size());
        assertNull(MyApp.getInstance().myPreferences.getLoggedInAdmin());
    }

    @Test
    public void pullCustomersOnly() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        // A copy of the second customer is added on the back end with id 99 and a new name, and
        // the second customer, id 2, gets a new mobile.
        JsonObject newcomer = server.data.getAsJsonArray("customers").get(1).getAsJsonObject().deepCopy();
        newcomer.addProperty("id", "99");
        newcomer.addProperty("name", "Nora Bell");
        server.data.getAsJsonArray("customers").add(newcomer);
        server.data.getAsJsonArray("customers").get(1).getAsJsonObject().addProperty("mobile", "07700 900999");
        // The count taken before the pull shows that exactly one customer was added while the
        // changed one was updated in place.
        int before = db().customerDao().list().size();
        Screens.clickText(home.getWindow().getDecorView(), "Pull customers");
        // The pull runs on its own screen, which then returns to home.
        Screens.next(PullCustomersActivity.class);
        Screens.next(HomeActivity.class);
        assertEquals("Nora Bell", db().customerDao().view("99").name);
        assertEquals("07700 900999", db().customerDao().view("2").mobile);
        assertEquals(before + 1, db().customerDao().list().size());
    }

    @Test
    public void eposPushBringsNewOrdersToHomeCounts() throws Exception {
        // One active Waiting order exists at login, so the home tile shows 1 before the push.
        serverOrder("5", "Waiting", "1", "Pending", 12.5f);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Screens.waitFor(() -> Screens.texts(home).contains("1 Active Waiting"));
        JsonObject line = serverOrder("5", "Waiting", "1", "Pending", 6f) // taken on another till
                .getAsJsonArray("order_items").get(0).getAsJsonObject();
        line.addProperty("tax_included", true); // 2 x 3.00 gross, stored net of 20 % VAT
        line.addProperty("original_price", 3f);
        line.addProperty("price", 2.5f);
        line.addProperty("sub_total", 5f);
        serverOrder("2", "Collection", "1", "Pending", 7f);
        Map<String, String> data = new HashMap<>();
        // The payload marks the push as meant for the EPOS and names server order 2.
        data.put("data", "{\"notification_for\":\"epos\",\"order_id\":2}");
        // Delivered straight to a service instance built by Robolectric, as if the message had
        // arrived from outside.
        Robolectric.buildService(MyOnlineFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Screens.waitFor(() -> Screens.texts(home).contains("2 Active Waiting"));
        assertTrue(Screens.save(home, "lists_home_counts").contains("1 Active Orders"));
        // All three server orders are expected on the device now: the one from login and the two
        // added before the push.
        assertEquals(3, db().orderDao().activeOrdersCount());
        // The line keeps its total of 6, even though it came with a net price of 2.5 and a
        // sub_total of 5.
        assertEquals(6f, db().orderItemDao().list(db().orderDao().view("2")._id).get(0).total, 0.001f);
    }

    /** Picks a day in the platform date picker the range dialog opens. */
    private static void pickDay(View range, int id, Calendar day) {
        // Opens the picker from the from-date or to-date field named by the id.
        range.findViewById(id).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and so is the month argument of updateDate, so the day
        // passes through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
    }

    @Test
    public void historyShowsTodayUntilTheDateRangeWidens() throws Exception {
        // One completed order from today and one backdated by three days.
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DATE, -3);
        serverOrder("2", "Collection", "5", "Completed", 40f).addProperty("created_at",
                CommonFunctions.convertMsToDesiredFormat(threeDaysAgo.getTimeInMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU));
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Screens.clickText(home.getWindow().getDecorView(), "Order history");
        Screens.waitFor(() -> Screens.texts(home).contains("£9.00"));
        // History opens on today only, so the older 40.00 order is hidden and today's date shows
        // as dd-MM-yyyy.
        assertFalse(Screens.texts(home).contains("£40.00"));
        assertTrue(Screens.texts(home).contains(CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "dd-MM-yyyy")));
        Screens.clickText(home.getWindow().getDecorView(), "Date range");
        View range = dialog();
        // Widening the range from three days ago to today brings both orders into the list.
        pickDay(range, R.id.llFromDate, threeDaysAgo);
        pickDay(range, R.id.llToDate, Calendar.getInstance());
        Screens.clickText(range, "Confirm");
        Screens.waitFor(() -> Screens.texts(home).contains("£40.00") && Screens.texts(home).contains("£9.00"));
    }

    @Test
    public void cancelAsksThePasswordOnlyForAPaidOrder() throws Exception {
        // The same two orders as the reprint test: order 1 is paid, and order 2 is completed with
        // no payments.
        paidTableOrder();
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View sheet = openOverview(home, "Order #1", "£9.00");
        Screens.clickText(sheet, "Cancel Order");
        Screens.clickText(dialog(), "Confim");
        // A wrong password leaves the paid order at status 5 and shows a toast.
        View password = dialog();
        ((TextView) password.findViewById(R.id.etPassword)).setText("9999");
        Screens.clickText(password, "Done");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertEquals("5", db().orderDao().view("1").order_status_id);

        // Cancelling the unpaid order needs only the confirm tap, with no password dialog, and
        // changes only order 2 at the back end.
        Screens.clickText(sheet, "Close");
        sheet = openOverview(home, "Order #2", "£9.00");
        Screens.clickText(sheet, "Cancel Order");
        Screens.clickText(dialog(), "Confim");
        Screens.waitFor(() -> "10".equals(server.data.getAsJsonArray("orders").get(1).getAsJsonObject().get("order_status_id").getAsString()));
        assertEquals("10", db().orderDao().view("2").order_status_id);
        assertEquals("5", server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString());
    }

    @Test
    public void noPrinterAndNoConnectionShowTheirMessages() throws Exception {
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        // Clearing the default flag on the first printer leaves Print with no printer model to
        // use.
        server.data.getAsJsonObject("business").getAsJsonArray("printers").get(0).getAsJsonObject().addProperty("is_default", false);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View sheet = openOverview(home, "Order #1", "£9.00");
        Screens.clickText(sheet, "Print");
        assertEquals("No printer model found", ShadowToast.getTextOfLatestToast());

        localOrder("till-a", 11f);
        // With no active network, both Push data and Pull customers stop at a toast: no screen is
        // started, and the back end still holds only its one order.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.clickText(home.getWindow().getDecorView(), "Push data");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        Screens.clickText(home.getWindow().getDecorView(), "Pull customers");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(1, server.data.getAsJsonArray("orders").size());
    }
}
