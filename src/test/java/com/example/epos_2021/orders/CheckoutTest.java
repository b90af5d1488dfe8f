/*
 * Takes orders through the real order and review screens, then pays, splits, discounts, sends and
 * prints them. Each test checks the local database, the back end's stored data and the static
 * print log. Most tests start with takeOrder, which logs in and opens a collection order with one
 * Garlic Bread (£4.50) and one Bruschetta (£5.95), so the order comes to £10.45. Payments are made
 * on the review screen and confirmed in its dialog; OrderUi.backTo then returns to the order
 * screen, which finishes once the order is fully paid or sent. The upload that follows fills
 * server.data, which the tests poll. The home field is set by takeOrder, or directly, and is used
 * by tests that go back to the home screen.
 */
package com.example.epos_2021.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import standin.PrintRecord;

/** Checking an order out as a user does: review, pay, send to the kitchen, print the bill. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Routes Robolectric's log output to standard output.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // Points the sample business at the built-in printer before any login reads it.
        Screens.useBuiltInPrinter(server.data.getAsJsonObject("business"));
        // PrintRecord.entries is static, so it is emptied here; otherwise prints from earlier
        // tests would stay in it.
        PrintRecord.entries.clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void cashPaymentWithChangeClosesThePaidOrder() throws Exception {
        NewOrderActivity screen = takeOrder();
        // The local order's _id, kept so its payments and lines can still be read after the
        // screens close.
        int id = OrderUi.order(screen)._id;
        OrderReviewActivity review = OrderUi.review(screen);
        String texts = Screens.save(review, "review");
        // The VAT inside the menu prices is shown, not charged again.
        assertTrue(texts, texts.contains("Balance Remaining: £10.45") && texts.contains("£1.74"));
        // £20 cash against £10.45 leaves £9.55 change, which the confirmation dialog shows.
        OrderUi.pay(review, "Cash", "20");
        View dialog = OrderUi.dialog(review, "paybill_confirmation");
        assertTrue(Screens.texts(dialog).contains("Change due: £9.55"));
        OrderUi.tapText(dialog, "Okay");
        OrderUi.backTo(screen, review);
        // Only the £10.45 due is stored as paid, not the £20 tendered.
        assertEquals(10.45f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        Screens.waitFor(screen::isFinishing);
        // The upload lands after the order screen finishes, so the uploaded total is polled until
        // it turns positive.
        Screens.waitFor(() -> uploadedTotal() > 0);
        assertEquals(10.45f, uploadedTotal(), 0.005f);
        // Uploaded as paid (completed, as the sample's order_complete_mode is auto), each line once, the payment at both ends.
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).stream().allMatch(i -> i.id != null));
        assertEquals("5", OrderUi.db().orderDao().view(id).order_status_id);
        assertEquals(2, OrderUi.db().orderItemDao().list(id).size());
        assertEquals(1, OrderUi.db().orderPaymentDao().list(id).size());
        JsonObject uploaded = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(2, uploaded.getAsJsonArray("order_items").size());
        assertEquals(10.45f, uploaded.get("total_paid").getAsFloat(), 0.005f);
        assertEquals(10.45f, server.data.getAsJsonArray("order_payments").get(0).getAsJsonObject().get("amount").getAsFloat(), 0.005f);
        // The paid order is listed in the order history under its local _id.
        OrderUi.tapText(home, "Order history");
        Screens.waitFor(() -> Screens.texts(home).contains("Order #" + id));
        // One cash drawer log reached the back end, and the drawer was opened through the printer
        // that takes the bills.
        assertEquals(1, server.data.getAsJsonArray("cashdraw_logs").size());
        assertTrue(PrintRecord.entries.toString(), PrintRecord.of("sunmi").stream().anyMatch(e -> e.kind == PrintRecord.Kind.DRAWER));
    }

    @Test
    public void sendOrderPrintsKitchenTicketsAndUploads() throws Exception {
        // Sending a duplicate of the updated items has a setting of its own, here off while updates stay on.
        JsonObject duplicateUpdates = server.data.getAsJsonArray("site_settings").get(0).getAsJsonObject().deepCopy();
        // The copy keeps every other field of the first site setting; only id, key and value are
        // replaced, and value 0 turns the duplicate-update send off.
        duplicateUpdates.addProperty("id", "45");
        duplicateUpdates.addProperty("key", "is_sendduplicateorderupdate");
        duplicateUpdates.addProperty("value", "0");
        server.data.getAsJsonArray("site_settings").add(duplicateUpdates);
        NewOrderActivity screen = takeOrder();
        OrderUi.tapText(screen, "Drinks");
        OrderUi.tapText(screen, "Soft Drinks");
        // One Cola from the drinks subcategory makes three lines with takeOrder's two.
        OrderUi.addProducts(screen, 3, "Cola");
        int id = OrderUi.order(screen)._id;
        // Snapshot of each line's _id and price before sending, compared again after the upload.
        String prices = linePrices(id);
        OrderReviewActivity review = OrderUi.review(screen);
        Screens.click(review, R.id.cvSendOrder);
        // Send order in the send dialog sends every line, both the kitchen's and the bar's.
        OrderUi.dialog(review, "send_order").findViewById(R.id.btnSendOrder).performClick();
        // The order screen may take the result and upload as soon as the review closes: every line is sent by then.
        Screens.waitFor(review::isFinishing);
        assertTrue(OrderUi.db().orderItemDao().list(id).stream().allMatch(i -> i.sent_to_kitchen));
        OrderUi.backTo(screen, review);
        Screens.waitFor(screen::isFinishing);
        String kitchen = PrintRecord.of("wifi").toString();
        // The starters print on the printer keyed wifi; the Cola prints on the printer the bills
        // go to.
        assertTrue(kitchen, kitchen.contains("Garlic") && kitchen.contains("Bruschetta") && PrintRecord.of("sunmi").toString().contains("Cola"));
        // Every line, bar's and kitchen's, stays sent on the till and at the back end after the upload.
        Screens.waitFor(() -> uploadedTotal() > 0);
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).stream().allMatch(i -> i.id != null));
        assertTrue(OrderUi.db().orderItemDao().list(id).stream().allMatch(i -> i.sent_to_kitchen));
        // The back end's copy of each line must also say it was sent to the kitchen.
        server.data.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items")
                .forEach(line -> assertTrue(line.toString(), line.getAsJsonObject().get("sent_to_kitchen").getAsBoolean()));
        // Each line keeps its own price on the till, and the back end gives each line an id of its own.
        assertEquals(prices, linePrices(id));
        assertEquals(3, OrderUi.db().orderItemDao().list(id).stream().map(i -> i.id).distinct().count());
        // Reopened, one more Bruschetta goes on a new line, which "Send updated items" sends on its own.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen); // finished: its cart receiver goes
        // The print log is emptied so the checks below see only what the update sends.
        PrintRecord.entries.clear();
        OrderUi.tapText(home, "Active orders");
        OrderUi.tapText(home, "Order #" + id);
        NewOrderActivity reopened = Screens.next(NewOrderActivity.class);
        OrderUi.tapText(reopened, "Starters");
        // Four lines now: the three sent ones and the new Bruschetta line.
        OrderUi.addProducts(reopened, 4, "Bruschetta");
        review = OrderUi.review(reopened);
        Screens.click(review, R.id.cvSendOrder);
        View send = OrderUi.dialog(review, "send_order");
        // With is_sendduplicateorderupdate at 0 the duplicate button is hidden, while Send updated
        // items stays.
        assertEquals(View.GONE, send.findViewById(R.id.btnSendDuplicateUpdate).getVisibility());
        send.findViewById(R.id.btnSendUpdate).performClick();
        OrderUi.backTo(reopened, review);
        Screens.waitFor(() -> PrintRecord.of("wifi").toString().contains("Bruschetta"));
        // None of the earlier Garlic Bread or Cola lines print again.
        assertFalse(PrintRecord.entries.toString(), PrintRecord.entries.toString().matches("(?s).*(Garlic|Cola).*"));
        // The reopened order's upload brings the back end's copy to four lines.
        Screens.waitFor(() -> server.data.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items").size() == 4);
    }

    /** A second order's upload leaves the first order's lines alone, though its _id is one of their line _ids. */
    @Test
    public void anotherOrdersUploadKeepsThisOrdersAddons() throws Exception {
        // Sets the shared home field, as takeOrder would, for the second order below.
        home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.addProducts(screen, 1, "Garlic Bread");
        OrderUi.tapText(screen, "Mains");
        OrderUi.tapText(screen, "Grill");
        OrderUi.addProducts(screen, 2, "Chicken Skewers");
        OrderUi.cartLine(screen, 1).findViewById(R.id.llProduct).performClick();
        View dialog = OrderUi.dialog(screen, "product_view");
        OrderUi.tapText(dialog, "Sauces (Optional)");
        OrderUi.tapText(dialog, "Chilli Sauce");
        OrderUi.tapText(dialog, "Remove");
        Screens.tap(dialog.findViewById(R.id.btnConfirm));
        // The skewers line's local _id; its addon rows are polled until both are stored.
        int skewers = OrderUi.db().orderItemDao().list(OrderUi.order(screen)._id).get(1)._id;
        Screens.waitFor(() -> OrderUi.db().orderItemAddonDao().list(skewers).size() == 2);
        sendAndWaitForUpload(screen);
        // Pauses the finished first order screen before a second order screen opens.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        NewOrderActivity second = OrderUi.newOrder(home, "New Order", "Waiting", "Ben Ng");
        OrderUi.addProducts(second, 1, "Garlic Bread");
        // Checks the premise the test needs: the new order's local _id equals the skewers line's
        // _id.
        assertEquals(skewers, OrderUi.order(second)._id);
        sendAndWaitForUpload(second);
        // After the second upload, the first order's line still has both addons, in this order,
        // and its removed Onion.
        assertEquals("Sauces,Chilli Sauce", OrderUi.db().orderItemAddonDao().list(skewers).stream().map(a -> a.addon_name).collect(java.util.stream.Collectors.joining(",")));
        assertTrue(OrderUi.db().orderItemIngredientDao().list(skewers).stream().anyMatch(i -> i.without && "Onion".equals(i.ingredient_name)));
    }

    /**
     * Sends every line of the screen's order, then waits until the order screen finishes and every
     * local line has a back-end id, the sign that the upload came back.
     */
    private void sendAndWaitForUpload(NewOrderActivity screen) {
        int id = OrderUi.order(screen)._id;
        OrderReviewActivity review = OrderUi.review(screen);
        Screens.click(review, R.id.cvSendOrder);
        OrderUi.dialog(review, "send_order").findViewById(R.id.btnSendOrder).performClick();
        OrderUi.backTo(screen, review);
        Screens.waitFor(screen::isFinishing);
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).stream().allMatch(i -> i.id != null));
    }

    private String linePrices(int id) {
        // Joins each line as _id:price in the DAO's order, so a single string compare checks every
        // line's price.
        return OrderUi.db().orderItemDao().list(id).stream().map(i -> i._id + ":" + i.price).collect(java.util.stream.Collectors.joining(","));
    }

    private float uploadedTotal() {
        // Total of the first uploaded order; the tests that call it upload only one order.
        return server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("total").getAsFloat();
    }

    @Test
    public void printBillGoesToTheDefaultPrinter() throws Exception {
        NewOrderActivity screen = takeOrder();
        OrderReviewActivity review = OrderUi.review(screen);
        // Print order opens a dialog of print options, where Print bill prints on the default
        // printer.
        Screens.click(review, R.id.cvPrintOrder);
        OrderUi.tapText(OrderUi.dialog(review, "print_options"), "Print bill");
        OrderUi.backTo(screen, review);
        Screens.waitFor(() -> PrintRecord.of("sunmi").toString().contains("Bruschetta"));
        // The bill carries the lines and the £10.45 total.
        assertTrue(PrintRecord.of("sunmi").toString().contains("10.45"));
    }

    /** Remove discount beside the order's automatic discount: the order is paid without it. */
    @Test
    public void removeDiscountAtPaymentSelection() throws Exception {
        // Lowers the first discount's minimum to £10, so the £10.45 order qualifies for it
        // automatically.
        server.data.getAsJsonArray("discounts").get(0).getAsJsonObject().addProperty("minimum_value", 10.0);
        NewOrderActivity screen = takeOrder();
        int id = OrderUi.order(screen)._id;
        OrderReviewActivity review = OrderUi.review(screen);
        // The review shows the £1.04 discount with the Remove discount link beneath it.
        assertTrue(Screens.save(review, "review_discount").contains("£1.04\nRemove discount"));
        Screens.tap(review, R.id.tvDiscountText);
        Screens.waitFor(() -> Screens.texts(review).contains("Discount has been removed"));
        // Removing it stores a zero discount on the order, so the balance is the full £10.45
        // again.
        assertEquals(0f, OrderUi.db().orderDao().view(id).discount, 0.001f);
        assertTrue(Screens.save(review, "review_no_discount").contains("Balance Remaining: £10.45"));
        // Full pays the whole remaining balance.
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        Screens.waitFor(screen::isFinishing);
        assertEquals(10.45f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        Screens.waitFor(() -> uploadedTotal() > 0);
        JsonObject uploaded = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("5", uploaded.get("order_status_id").getAsString());
        // The uploaded order is completed and carries no discount.
        assertEquals(0f, uploaded.get("discount").getAsFloat(), 0.005f);
    }

    /** A short cash payment and a cheque: each is stored, and the order stays open until paid. */
    @Test
    public void partPaymentsKeepTheOrderOpenUntilPaid() throws Exception {
        NewOrderActivity screen = takeOrder();
        int id = OrderUi.order(screen)._id;
        OrderReviewActivity review = OrderUi.review(screen);
        // £5 of £10.45 leaves £5.45 due, so the order screen stays open.
        OrderUi.pay(review, "Cash", "5");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        assertEquals(5f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        assertFalse(screen.isFinishing());

        review = OrderUi.review(screen);
        assertTrue(Screens.save(review, "part_paid").contains("Balance Remaining: £5.45"));
        OrderUi.pay(review, "Cheque", "Full");
        // A cheque without its number is stopped with an error on that field; typing one and
        // pressing Pay again goes on.
        assertEquals("Please enter cheque number", ((EditText) review.findViewById(R.id.etChequeNo)).getError().toString());
        Screens.type(review, R.id.etChequeNo, "100234");
        Screens.tap(review, R.id.btnPay);
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        Screens.waitFor(screen::isFinishing);
        assertEquals(10.45f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        // Both payments, the cash and the cheque, reach the back end.
        Screens.waitFor(() -> server.data.has("order_payments") && server.data.getAsJsonArray("order_payments").size() == 2);
        assertEquals("5", server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString());
    }

    /** Seven lines, one with options: the review scrolls, so the method and Pay are touched and the order is paid. */
    @Test
    public void longOrderIsPaidByTouch() throws Exception {
        NewOrderActivity screen = takeOrder();
        // Five more products from subcategories; i + 3 runs from 3 to 7, one more for each product
        // added after takeOrder's two lines.
        String[][] taps = {{"Mains", "Pasta", "Spaghetti Carbonara"}, {"Mains", "Pasta", "Penne Arrabbiata"}, {"Mains", "Grill", "Chicken Skewers"}, {"Drinks", "Soft Drinks", "Cola"}, {"Drinks", "Wine", "House Red (175ml)"}};
        for (int i = 0; i < taps.length; i++) {
            OrderUi.tapText(screen, taps[i][0]);
            OrderUi.tapText(screen, taps[i][1]);
            OrderUi.addProducts(screen, i + 3, taps[i][2]);
        }
        OrderUi.cartLine(screen, 1).findViewById(R.id.llProduct).performClick();
        View dialog = OrderUi.dialog(screen, "product_view");
        OrderUi.tapText(dialog, "Remove");
        OrderUi.tapText(dialog, "Remove");
        Screens.tap(dialog.findViewById(R.id.btnConfirm));
        int id = OrderUi.order(screen)._id;
        OrderReviewActivity review = OrderUi.review(screen);
        assertTrue(Screens.save(review, "review_long").contains("No Tomato: £0.00\nNo Basil: £0.00"));
        Screens.tapText(review.getWindow().getDecorView(), "Cash");
        Screens.type(review, R.id.etCashAmount, "50.00");
        Screens.tap(review, R.id.btnPay);
        String confirmation = Screens.texts(OrderUi.dialog(review, "paybill_confirmation"));
        // The seven lines add to £54.40 (4.50 + 5.95 + 11.50 + 10.00 + 13.95 + 2.50 + 6.00), and a
        // tenth off leaves £48.96, the amount paid; £50 less that is the £1.04 change.
        assertTrue(confirmation, confirmation.contains("Change due: £1.04"));
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        Screens.waitFor(() -> uploadedTotal() > 0 && "5".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertEquals(7, server.data.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items").size());
        assertEquals(48.96f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
    }

    @Test
    public void eachSplitIsPaidOnItsOwn() throws Exception {
        NewOrderActivity screen = takeOrder();
        int id = OrderUi.order(screen)._id;
        // Splits the order by item: the Garlic Bread goes into split 1 and the Bruschetta into
        // split 2.
        OrderUi.splitByItem(screen, "Garlic Bread", "Bruschetta");
        OrderReviewActivity review = OrderUi.review(screen);
        // Full pays only the selected split 1, £4.50, so the order stays open.
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        assertFalse(screen.isFinishing());
        Screens.waitFor(() -> Screens.texts(screen).contains("Split 1 (£4.50/£4.50)"));

        review = OrderUi.review(screen);
        // Split 2 is picked by its label, which shows £0.00 paid of £5.95.
        OrderUi.tapText(review, "Split 2  £0.00/£5.95");
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        Screens.waitFor(screen::isFinishing);
        // The two split payments add up to the order's £10.45.
        assertEquals(10.45f, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        Screens.waitFor(() -> uploadedTotal() > 0 && "5".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertEquals(10.45f, uploadedTotal(), 0.005f);
    }

    @Test
    public void splitTotalFollowsTheQuantityOfItsLine() throws Exception {
        NewOrderActivity screen = takeOrder();
        OrderUi.splitByItem(screen, "Garlic Bread", "Bruschetta");
        // Split labels read paid/total; split 1 holds one Garlic Bread at £4.50.
        Screens.waitFor(() -> Screens.texts(screen).contains("Split 1 (£0.00/£4.50)"));
        // Walks the cart rows until the one showing Garlic Bread.
        int line = 0;
        while (!Screens.texts(OrderUi.cartLine(screen, line)).contains("Garlic Bread")) line++;
        OrderUi.cartLine(screen, line).findViewById(R.id.rlPlusModified).performClick();
        // A second unit doubles the split's total to £9.00.
        Screens.waitFor(() -> Screens.texts(screen).contains("Split 1 (£0.00/£9.00)"));
    }

    /**
     * Set by takeOrder and by the addons test; JUnit makes a new instance for each test, so it is
     * null until one of them runs.
     */
    private HomeActivity home;

    /**
     * Logs in, opens a collection order and adds one Garlic Bread and one Bruschetta, £10.45 in
     * all.
     */
    private NewOrderActivity takeOrder() {
        home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        return screen;
    }
}
