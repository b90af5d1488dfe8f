/*
 * Tests the dine-in flow from the table screens against a back end started for each test. A
 * table's state is checked in two places: the local table rows, and the back end's floors JSON,
 * which serverTable() reads. Orders are checked by their status id as the screens move them on.
 * login() keeps the home screen in a field so that stopBackend() can take its window down.
 * reviewTableFourOrder() stores the order screen in orderScreen, so it must run before
 * payInFull(), which returns to that screen.
 */
package com.example.epos_2021.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.orders.OrderUi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** Dine-in: floors and tables, a table's order started, reopened, acted on and moved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DineInTest {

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
        // The table lists' one-second timers outlive a test: take the screen's window down so
        // their ticks reach no window when the next test starts.
        if (home != null) home.getWindowManager().removeViewImmediate(home.getWindow().getDecorView());
    }

    /**
     * Set by login() and read by stopBackend(); the tests also hold it in a local variable.
     */
    private HomeActivity home;

    private HomeActivity login() {
        return home = Screens.loginToHome("manager", "1234");
    }

    /**
     * The app's database, which the screens under test write to.
     */
    private AppDatabase db() {
        return MyApp.getInstance().appDatabase;
    }

    /** The table as the back end holds it. */
    private JsonObject serverTable(String id) {
        // Searches every floor's tables by id and returns null when none matches.
        for (JsonElement floor : server.data.getAsJsonArray("floors")) {
            for (JsonElement t : floor.getAsJsonObject().getAsJsonArray("tables")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order screen gets its order as JSON in the "order" extra.
     */
    private static Order orderOf(NewOrderActivity screen) {
        return new Gson().fromJson(screen.getIntent().getStringExtra("order"), Order.class);
    }

    @Test
    public void freeTableStartsAnOrderBusyTableReopensItCancelFreesIt() throws Exception {
        HomeActivity home = login();
        Ui.click(home, "Tables");
        Ui.click(home, "Terrace");
        Ui.click(home, "12");
        // The table labelled "12" on Terrace has id "8"; a new order there is made with order type
        // id "1".
        Order started = orderOf(Screens.next(NewOrderActivity.class));
        assertEquals("8", started.table_id);
        assertEquals("1", started.order_type_id);
        Table table = db().tableDao().view("8");
        assertEquals("Taking Order", table.status);
        Screens.waitFor(() -> "Taking Order".equals(serverTable("8").get("status").getAsString()));

        Ui.click(home, "Tables");
        Ui.click(home, "Terrace");
        // A busy table offers Cancel Order, so waiting for it shows the list has refreshed before
        // table 12 is tapped again.
        Screens.waitFor(() -> Ui.find(home, "Cancel Order") != null);
        Ui.click(home, "12");
        // Tapping the busy table reopens the same order, not a new one.
        assertEquals(started._id, orderOf(Screens.next(NewOrderActivity.class))._id);

        Ui.click(home, "Cancel Order");
        // Cancelling sets the order's status id to "10" and frees the table, both locally and at
        // the back end.
        Screens.waitFor(() -> "10".equals(db().orderDao().view(started._id).order_status_id));
        Screens.waitFor(() -> "Vacant".equals(db().tableDao().view("8").status));
        Screens.waitFor(() -> "Vacant".equals(serverTable("8").get("status").getAsString()));
        // The back end must hold exactly one order, the cancelled one.
        Screens.waitFor(() -> server.data.getAsJsonArray("orders") != null && server.data.getAsJsonArray("orders").size() == 1
                && "10".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertNotNull(Ui.find(home, "Vacant"));
        assertTrue(Ui.find(home, "Cancel Order") == null);
    }

    /** Puts the table where the order screens would leave it. */
    private void setState(Table table, String status) {
        // The status name and its matching id are set together before the row is saved.
        table.status = status;
        table.table_status_id = MyApp.getInstance().findStatus(status).id;
        db().tableDao().insert(table);
    }

    @Test
    public void orderIsMovedToAnotherTableFromItsOrderScreen() throws Exception {
        HomeActivity home = login();
        Ui.click(home, "Tables");
        Ui.click(home, "1");
        NewOrderActivity orderScreen = Screens.next(NewOrderActivity.class);
        int id = orderOf(orderScreen)._id;
        // Tapping the " - Table 1" header opens the table picker titled "Swipe Table".
        Ui.click(orderScreen, " - Table 1");
        Screens.waitFor(() -> Ui.find(orderScreen, "Swipe Table") != null);
        Ui.click(orderScreen, "3");
        // After the move, table 1 is vacant and table 3 is taking the order, both locally and at
        // the back end.
        Screens.waitFor(() -> "3".equals(db().orderDao().view(id).table_id));
        assertEquals("Vacant", db().tableDao().view("1").status);
        assertEquals("Taking Order", db().tableDao().view("3").status);
        Screens.waitFor(() -> "Vacant".equals(serverTable("1").get("status").getAsString())
                && "Taking Order".equals(serverTable("3").get("status").getAsString()));
        // The header follows the order to its new table.
        Screens.waitFor(() -> Ui.find(orderScreen, " - Table 3") != null);
    }

    /** Sets a site setting at the back end, for the pull at login. */
    private void setting(String key, String value) {
        // Only changes a key that already exists; an unknown key is left unset. It must run before
        // login, which pulls the settings.
        for (JsonElement setting : server.data.getAsJsonArray("site_settings")) {
            if (key.equals(setting.getAsJsonObject().get("key").getAsString())) setting.getAsJsonObject().addProperty("value", value);
        }
    }

    @Test
    public void serveAndPayAndCompleteFollowTheTableStatus() throws Exception {
        // Manual complete mode keeps the order open after payment until Mark as Vacant. The
        // order's status id moves from "3" (served) to "4" (paid) to "5".
        setting("order_complete_mode", "manual");
        HomeActivity home = login();
        Ui.click(home, "Tables");
        Ui.click(home, "4");
        NewOrderActivity screen = Screens.next(NewOrderActivity.class);
        int id = orderOf(screen)._id;
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        // Sets the table to Order Taken so the table list offers Serve Order.
        setState(db().tableDao().view("4"), "Order Taken");

        Ui.click(home, "Tables");
        Ui.click(home, "Serve Order");
        Screens.waitFor(() -> "3".equals(db().orderDao().view(id).order_status_id));
        Screens.waitFor(() -> "Served".equals(serverTable("4").get("status").getAsString()));
        assertEquals("Served", db().tableDao().view("4").status);

        Ui.click(home, "Pay order");
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        // The review screen is given the order's local id in "_order_id".
        assertEquals(id, review.getIntent().getIntExtra("_order_id", 0));
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(home, review);
        Screens.waitFor(() -> "Served and paid".equals(serverTable("4").get("status").getAsString()));
        assertEquals("Served and paid", db().tableDao().view("4").status);
        assertEquals("4", db().orderDao().view(id).order_status_id);

        Ui.click(home, "Tables");
        Ui.click(home, "Mark as Vacant");
        Screens.waitFor(() -> "5".equals(db().orderDao().view(id).order_status_id));
        Screens.waitFor(() -> "Vacant".equals(serverTable("4").get("status").getAsString()));
        // Once the order is completed, the table has no last order left.
        assertNull(db().orderDao().findLastOrderOfTable("4"));
    }

    @Test
    public void themeTwoHomeStartsReopensAndCancelsTableOrders() throws Exception {
        // Under theme2 the tables show on the home screen itself, so tables are tapped there.
        setting("home_theme", "theme2");
        HomeActivity home = login();
        Ui.click(home, "5");
        int id = orderOf(Screens.next(NewOrderActivity.class))._id;
        assertEquals("Taking Order", db().tableDao().view("5").status);

        Ui.click(home, "Home");
        Screens.waitFor(() -> Ui.find(home, "Taking Order") != null);
        Ui.click(home, "5");
        assertEquals(id, orderOf(Screens.next(NewOrderActivity.class))._id);
        // The action icon in table 5's row cancels its order.
        Ui.clickIn(home, "5", R.id.ivAction);
        Screens.waitFor(() -> "10".equals(db().orderDao().view(id).order_status_id));
        Screens.waitFor(() -> "Vacant".equals(serverTable("5").get("status").getAsString()));
    }

    /** Table 4's order, 2 Penne Arrabbiata and 2 House Red (£32.00), reviewed from its order screen. */
    private OrderReviewActivity reviewTableFourOrder(HomeActivity home) {
        // Each row of taps names a category, a subcategory and a product; the product name is
        // passed twice to addProducts. The order screen is kept in orderScreen for payInFull() to
        // return to.
        Ui.click(home, "Tables");
        Ui.click(home, "4");
        NewOrderActivity screen = orderScreen = Screens.next(NewOrderActivity.class);
        String[][] taps = {{"Mains", "Pasta", "Penne Arrabbiata"}, {"Drinks", "Wine", "House Red (175ml)"}};
        for (int i = 0; i < taps.length; i++) {
            Ui.click(screen, taps[i][0]);
            Ui.click(screen, taps[i][1]);
            OrderUi.addProducts(screen, i + 1, taps[i][2], taps[i][2]);
        }
        // Pay opens the review screen, which is ready once the Balance Remaining line is shown.
        Screens.click(screen, R.id.btnPay);
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        Screens.waitFor(() -> Screens.texts(review).contains("Balance Remaining"));
        return review;
    }

    private NewOrderActivity orderScreen;

    /** Pays the review's balance in cash: the order as the back end holds it once completed. */
    private JsonObject payInFull(OrderReviewActivity review) {
        // Pays the full balance in cash and confirms. It then waits for the back end's first order
        // to reach status "5" and returns that order.
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(orderScreen, review);
        Screens.waitFor(() -> server.data.getAsJsonArray("orders") != null && server.data.getAsJsonArray("orders").size() > 0
                && "5".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        return server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    /** Paid straight from the order screen, a dine-in order shows and is charged its 10 % service charge. */
    @Test
    public void dineInOrderPaidFromItsOrderScreenIsChargedTheServiceCharge() throws Exception {
        HomeActivity home = login();
        OrderReviewActivity review = reviewTableFourOrder(home);
        String texts = Screens.save(review, "review_service_charge");
        // 10 % of £32.00 is £3.20, so the total and the balance are 32.00 + 3.20 = £35.20.
        assertTrue(texts, texts.contains("£35.20") && texts.contains("£3.20\nRemove service charge") && texts.contains("Balance Remaining: £35.20"));
        JsonObject uploaded = payInFull(review);
        // Float amounts from the JSON are compared within half a penny.
        assertEquals(3.20f, uploaded.get("service_charge").getAsFloat(), 0.005f);
        assertEquals(35.20f, uploaded.get("total").getAsFloat(), 0.005f);
        assertEquals(35.20f, uploaded.get("total_paid").getAsFloat(), 0.005f);
    }

    /** Remove service charge takes it off the row and the balance; the order is paid and uploaded without it. */
    @Test
    public void removedServiceChargeStaysOffThroughPayment() throws Exception {
        HomeActivity home = login();
        OrderReviewActivity review = reviewTableFourOrder(home);
        // Tapping the service charge text removes the charge from this order.
        Screens.tap(review, R.id.tvServiceText);
        Screens.waitFor(() -> Screens.texts(review).contains("Service charge has been removed"));
        String texts = Screens.save(review, "review_no_service_charge");
        assertTrue(texts, texts.contains("Balance Remaining: £32.00") && !texts.contains("Remove service charge"));
        JsonObject uploaded = payInFull(review);
        assertEquals(0f, uploaded.get("service_charge").getAsFloat(), 0.005f);
        assertEquals(32f, uploaded.get("total").getAsFloat(), 0.005f);
    }
}
