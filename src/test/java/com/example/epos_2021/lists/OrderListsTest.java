package com.example.epos_2021.lists;

import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.example.epos_2021.MyApp;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListsTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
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
}
