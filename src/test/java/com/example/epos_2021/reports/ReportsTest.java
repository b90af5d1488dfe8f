/*
 * Tests the reports screens reached from Payments, against a back end started for each test.
 * start() logs in as manager and puts the same two completed orders into the local database and
 * into the back end's JSON. It then opens the Report list, and each test opens reports from it
 * through open(), which returns the text of the report rows. The manual-sync tests switch the sync
 * preference and empty the back end's orders. The same figures can then only come from the local
 * rows, which shows that both sources give the same totals.
 */
package com.example.epos_2021.reports;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.merchant.Ui;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderPayment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import backend.BackendServer;
import standin.PrintRecord;

/**
 * Reports (Payments → Report) over two orders made for the run, kept both at the back end (as the
 * upload leaves them) and in the local database (for manual sync mode):
 * takeaway £20 cash (2 × Garlic Bread £9, 1 × Spaghetti Carbonara £11; discount 2, gratuity 1.50, 2 diners, table 1),
 * dine in £15 card (1 × Garlic Bread £4.50, 1 × Chicken Skewers £10.50; service charge 1, 3 diners, table 2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h1400dp")
public class ReportsTest {

    /**
     * Runs in-process for one test; its data JSON is the back end's state, which order() writes to
     * directly and the tests replace.
     */
    private BackendServer server;
    private HomeActivity home;

    /**
     * The steps run in a fixed order: the server must be up before login, and order() runs after
     * login because it reads the logged-in user's id.
     */
    @Before
    public void start() throws Exception {
        // Sends Android log output to standard out so it appears with the test output.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        home = Screens.loginToHome("manager", "1234");
        Ui.attachSunmiPrinter();
        Ui.useDefaultPrinter();
        // Item totals are line totals, not unit prices: 2 Garlic Bread for 9 plus 1 Carbonara for
        // 11 makes the order's 20.
        order("1", "Takeaway", "Completed", 20, 2, 1.5f, 0, "2", "1", "1", "Cash", item("1", "Garlic Bread", 2, 9), item("3", "Spaghetti Carbonara", 1, 11));
        // 4.50 + 10.50 = 15; with the first order that gives 5 products sold (2+1+1+1) and £35.00
        // in all.
        order("2", "Dine in", "Completed", 15, 0, 0, 1, "3", "2", "2", "Card", item("1", "Garlic Bread", 1, 4.5f), item("5", "Chicken Skewers", 1, 10.5f));
        Ui.tap(home, "Payments");
        Ui.tap(home, R.id.rvPayments, "Report");
    }

    /**
     * Stops the server so the next test can start its own.
     */
    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds an order line; total covers the whole quantity, and _order_id is filled in later by
     * order().
     */
    private static OrderItem item(String productId, String name, int quantity, float total) {
        OrderItem item = new OrderItem();
        item.product_id = productId;
        item.product_name = name;
        item.quantity = quantity;
        item.total = total;
        return item;
    }

    /** One paid order of today: in the local database and, as the upload leaves it, at the back end. */
    private void order(String typeId, String type, String status, float total, float discount, float gratuity, float serviceCharge,
                       String diners, String tableId, String methodId, String method, OrderItem... items) {
        Order order = new Order();
        order.order_type_id = typeId;
        order.order_type = type;
        // The status id is always "4", whatever status text is passed.
        order.order_status_id = "4";
        order.order_status = status;
        order.total = total;
        order.discount = discount;
        order.gratuity = gratuity;
        order.service_charge = serviceCharge;
        order.no_guest = diners;
        order.table_id = tableId;
        // Needs a logged-in user, which is why start() calls this only after login.
        order.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
        order.created_at = CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd HH:mm:ss");
        AppDatabase db = MyApp.getInstance().appDatabase;
        // The local row id links the payment and the items to this order.
        int localId = (int) db.orderDao().insert(order);
        OrderPayment payment = new OrderPayment();
        payment._order_id = localId;
        payment.amount = total;
        payment.payment_method_id = methodId;
        payment.payment_method_name = method;
        db.orderPaymentDao().insert(payment);
        // Changes the items passed in, so the back-end copy made from them below carries the local
        // _order_id too.
        for (OrderItem item : items) {
            item._order_id = localId;
            db.orderItemDao().insert(item);
        }

        // The orders array is made on first use; ids count from 1 by position, so the first order
        // gets "1" and the second "2".
        if (!server.data.has("orders")) server.data.add("orders", new JsonArray());
        JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
        json.addProperty("id", "" + (server.data.getAsJsonArray("orders").size() + 1));
        json.add("order_items", new Gson().toJsonTree(items));
        server.data.getAsJsonArray("orders").add(json);
        JsonObject paid = new Gson().toJsonTree(payment).getAsJsonObject();
        // The back-end payment points at the back-end id from above, not at the local row id.
        paid.addProperty("order_id", json.get("id").getAsString());
        if (!server.data.has("order_payments")) server.data.add("order_payments", new JsonArray());
        server.data.getAsJsonArray("order_payments").add(paid);
    }

    /**
     * commit() writes at once, so the next report opened already reads manual mode.
     */
    private static void manualSync() {
        RuntimeEnvironment.getApplication().getSharedPreferences("epos_2021_preferences", Context.MODE_PRIVATE)
                .edit().putString("order_sync_mode", "manual").commit();
    }

    /**
     * Opens a report from the list, waits for its Print button, and reads rvReports from the
     * button's parent. It waits until the rows contain waitFor, then saves a screenshot, for
     * example "Full Report" → "report_Full_Report", and returns the rows text.
     */
    private String open(String report, String waitFor) throws Exception {
        Ui.tap(home, R.id.nav_payment_fragment, report);
        Screens.waitFor(() -> home.findViewById(R.id.btnPrint) != null);
        RecyclerView list = ((View) home.findViewById(R.id.btnPrint).getParent()).findViewById(R.id.rvReports);
        Screens.waitFor(() -> Ui.rows(list).contains(waitFor));
        Screens.save(home, "report_" + report.replace(' ', '_'));
        return Ui.rows(list);
    }

    /** The figures every form of the full report must show for the two orders. */
    private static void assertFullReport(String t) {
        // In each entry a row's label and value are split by a newline; Diners 5 is 2 + 3 guests,
        // and Discount, Gratuity and Service charge each come from one order.
        for (String want : new String[]{"Total orders\n2", "Products sold\n5", "Products amount\n£35.00", "Takeaway (1)\n£20.00",
                "Dine in (1)\n£15.00", "Cash (1)\n£20.00", "Card (1)\n£15.00", "Completed (2)\n£35.00", "Discount\n£2.00",
                "Gratuity\n£1.50", "Service charge\n£1.00", "Diners\n5", "Tables\n2"})
            assertTrue(want + " in\n" + t, t.contains(want));
    }

    @Test
    public void reportListOpensEachReport() throws Exception {
        // Each report is opened and its title checked on the screen that holds the Print button.
        // Going back and waiting until the button is gone stops the next pass from finding the
        // previous screen.
        for (String report : new String[]{"Full Report", "Full Archived Report", "Product Sales Report", "Product Category Report", "Selected User Report"}) {
            Ui.tap(home, R.id.nav_payment_fragment, report);
            Screens.waitFor(() -> home.findViewById(R.id.btnPrint) != null && Ui.find(home.findViewById(R.id.btnPrint).getRootView(), "Print") != null);
            android.view.View print = home.findViewById(R.id.btnPrint);
            android.view.View screen = (android.view.View) print.getParent();
            assertTrue(report, Ui.find(screen, report) != null);
            home.onBackPressed();
            Screens.waitFor(() -> home.findViewById(R.id.btnPrint) == null);
        }
    }

    @Test
    public void fullReportFromTheBackEndAndPrinted() throws Exception {
        assertFullReport(open("Full Report", "Total orders"));
        // Clears earlier prints so the checks only see this one.
        PrintRecord.entries.clear();
        Ui.tap(home, "Print");
        Screens.waitFor(() -> Ui.printed().contains("Total orders"));
        // The printout shows amounts padded and in GBP, unlike the £ rows on screen.
        assertTrue(Ui.printed(), Ui.printed().contains("Completed (2)            35.00 GBP"));
    }

    @Test
    public void fullReportInManualSyncFromTheLocalOrders() throws Exception {
        manualSync();
        // An empty back-end orders array leaves the local database as the only source for the
        // figures.
        server.data.add("orders", new JsonArray());
        assertFullReport(open("Full Report", "Total orders"));
        assertFullReport(open("Selected User Report", "Total orders"));
    }

    @Test
    public void categorySalesFromTheBackEndAndLocally() throws Exception {
        // £13.50 is the two Garlic Bread lines, 9 + 4.50.
        String t = open("Product Category Report", "Starters");
        assertTrue(t, t.contains("Starters\n2\n£13.50") && t.contains("Pasta\n1\n£11.00") && t.contains("Grill\n1\n£10.50"));
        home.onBackPressed();
        manualSync();
        server.data.add("orders", new JsonArray());
        t = open("Product Category Report", "Starters");
        // Locally built rows print amounts without trailing zeros; the closing newline stops
        // "£13.5" from also matching "£13.50".
        assertTrue(t, t.contains("Starters\n2\n£13.5\n") && t.contains("Pasta\n1\n£11\n") && t.contains("Grill\n1\n£10.5\n"));
    }

    @Test
    public void productSalesFromTheBackEndAndLocally() throws Exception {
        // Garlic Bread 3 is quantities 2 + 1 across both orders, and £13.50 is 9 + 4.50.
        String t = open("Product Sales Report", "Garlic Bread");
        assertTrue(t, t.contains("Garlic Bread\n3\n£13.50") && t.contains("Spaghetti Carbonara\n1\n£11.00"));
        home.onBackPressed();
        manualSync();
        server.data.add("orders", new JsonArray());
        t = open("Product Sales Report", "Garlic Bread");
        // The local form is checked against Chicken Skewers, the dine-in order's other line.
        assertTrue(t, t.contains("Garlic Bread\n3\n£13.5\n") && t.contains("Chicken Skewers\n1\n£10.5\n"));
    }
}
