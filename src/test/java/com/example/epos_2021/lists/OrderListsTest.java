package com.example.epos_2021.lists;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;
import com.google.gson.Gson;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import backend.BackendServer;
import standin.PrintRecord;
import woyou.aidlservice.jiuiv5.WoyouPrinterService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListsTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // the till's built-in printer service answers its bind
        Intent bind = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("woyou.aidlservice.jiuiv5", WoyouPrinterService.class.getName()),
                Robolectric.buildService(WoyouPrinterService.class).create().get().onBind(bind));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** An order the back end already holds (taken on another till); the pull at login brings it in. */
    private JsonObject serverOrder(String typeId, String type, String statusId, String status, float total) {
        SimpleDateFormat zulu = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        zulu.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray orders = server.data.has("orders") ? server.data.getAsJsonArray("orders") : new JsonArray();
        server.data.add("orders", orders);
        JsonObject order = new JsonObject();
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
        item.addProperty("id", "" + (orders.size() + 1));
        item.addProperty("order_id", order.get("id").getAsString());
        item.addProperty("product_id", "1");
        item.addProperty("product_name", "Garlic bread");
        item.addProperty("quantity", 2);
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
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static AppDatabase db() {
        return MyApp.getInstance().appDatabase;
    }

    @Test
    public void activeOrdersByTypeFromTileAndMenu() throws Exception {
        serverOrder("5", "Waiting", "1", "Pending", 12.5f);
        serverOrder("5", "Waiting", "2", "Accepted", 8f);
        serverOrder("2", "Collection", "1", "Pending", 20f);
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View screen = home.getWindow().getDecorView();
        Screens.clickText(screen, "Waiting");
        Screens.waitFor(() -> Screens.texts(home).contains("£12.50"));
        String texts = Screens.save(home, "lists_active_waiting");
        assertTrue(texts, texts.contains("£8.00") && !texts.contains("£20.00") && !texts.contains("£9.00"));
        assertEquals("5", MyApp.openedOrderTypeId);

        Screens.clickText(screen, "Active orders");
        Screens.waitFor(() -> Screens.texts(home).contains("£20.00"));
        assertNull(MyApp.openedOrderTypeId);
        Order collection = db().orderDao().view("3");
        Screens.clickText(screen, "Order #" + collection._id);
        NewOrderActivity carryOn = Screens.next(NewOrderActivity.class);
        assertEquals(collection._id, new Gson().fromJson(carryOn.getIntent().getStringExtra("order"), Order.class)._id);
        Screens.waitFor(() -> Screens.texts(carryOn).contains("Garlic bread"));
    }

    /** A paid dine-in order on table 3 (the table still shows it), completed on another till. */
    private JsonObject paidTableOrder() {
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
        JsonObject table = server.data.getAsJsonArray("floors").get(0).getAsJsonObject().getAsJsonArray("tables").get(2).getAsJsonObject();
        table.addProperty("table_status_id", "4");
        table.addProperty("last_order_id", order.get("id").getAsString());
        return order;
    }

    /** Order history from the menu, the order's overview from its row. */
    private View openOverview(HomeActivity home, String row, String amount) {
        Screens.clickText(home.getWindow().getDecorView(), "Order history");

        Screens.waitFor(() -> Screens.texts(home).contains(amount));
        Screens.clickText(home.getWindow().getDecorView(), row);
        View sheet = dialog();
        Screens.waitFor(() -> sheet.findViewById(R.id.rvCartItems) != null && Screens.texts(sheet).contains("Garlic bread"));
        return sheet;
    }

    @Test
    public void historyOverviewReprintAndCancelPaidOrder() throws Exception {
        paidTableOrder();
        serverOrder("5", "Waiting", "5", "Completed", 9f);
        MyApp.getInstance().myPreferences.saveDefaultPrinter(new Gson().fromJson(
                server.data.getAsJsonObject("business").getAsJsonArray("printers").get(0), Printer.class));
        HomeActivity home = Screens.loginToHome("manager", "1234");
        View sheet = openOverview(home, "Order #1", "£9.00");
        assertTrue(Screens.texts(sheet).contains("Cash"));
        PrintRecord.entries.clear();
        Screens.clickText(sheet, "Print");
        Screens.waitFor(() -> PrintRecord.entries.toString().contains("Garlic bread"));

        sheet = openOverview(home, "Order #1", "£9.00");
        Screens.clickText(sheet, "Cancel Order");
        Screens.clickText(dialog(), "Confim");
        View password = dialog();
        ((TextView) password.findViewById(R.id.etPassword)).setText("1234");
        Screens.clickText(password, "Done");
        Screens.waitFor(() -> "10".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertEquals("10", db().orderDao().view("1").order_status_id);
        assertEquals("1", db().tableDao().view("3").table_status_id);
    }
}
