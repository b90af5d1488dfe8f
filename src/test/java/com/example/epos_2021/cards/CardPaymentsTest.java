/*
 * Takes card payments end to end: it logs in, builds an order or opens a Payments-menu screen,
 * pays through the simulated reader or typed card details, then checks OrderPayment rows, the back
 * end's card_transactions and the printed receipts. Setup resets the Terminal singleton and
 * PrintRecord.entries so each test starts with no reader and no earlier print, and sends receipts
 * to the built-in printer taken from the back end's business data. checkout() leaves an
 * OrderReviewActivity ready to pay the full 10.45. The helpers wait on dialogs found by tag,
 * including the card_reader dialog nested inside child fragment managers.
 */
package com.example.epos_2021.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.online.notification.MyOnlineFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate;
import com.stripe.stripeterminal.external.models.SimulatedCard;
import com.stripe.stripeterminal.external.models.SimulatorConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import standin.PrintRecord;

/**
 * Card payments as a user takes them: at checkout (card reader, manual terminal, MOTO) and from the
 * Payments menu (MOTO, card reader, payment link with its paid push). The reader is the SDK stand-in's
 * simulated one; the back-end stand-in creates and captures its payment intents.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPaymentsTest {

    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        // Granted for every test; the one that needs it refused revokes it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The terminal is process-wide: each test starts before the app has set it up.
        ReflectionHelpers.setStaticField(Terminal.class, "instance", null);
        // The print record is static, so receipts from earlier tests would satisfy assertPrinted
        // without this.
        PrintRecord.entries.clear();
        server = new BackendServer();
        server.start();
        // Receipts go to the built-in printer configured from the back end's business object.
        Screens.useBuiltInPrinter(server.data.getAsJsonObject("business"));
        home = Screens.loginToHome("manager", "1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bluetoothReaderPaysTheOrderAtCheckout() throws Exception {
        OrderReviewActivity review = checkout();
        clickText(root(review), "Card reader");
        Screens.tapText(root(review), "Bluetooth reader");
        // The reader dialog appears after a reader type is chosen; tapping a simulated reader by
        // its serial connects it.
        View reader = readerDialog(review);
        Screens.tapText(reader, "SIMBT-0001");
        presentCard(reader);
        // The confirmation dialog appears only once the payment is taken.
        Screens.waitFor(() -> dialog(review, "paybill_confirmation") != null);

        OrderPayment payment = payments(review).get(0);
        // Reader payments are recorded under method id "9"; MOTO uses "10" and the manual terminal
        // "2" in the tests below.
        assertEquals("9", payment.payment_method_id);
        assertEquals(10.45f, payment.amount, 0.001f);
        assertEquals("visa", payment.mode);
        assertEquals("4242", payment.cc_number);
        JsonObject charge = last(charges());
        // The payment's txn_id must be the payment intent the back end captured.
        assertEquals(payment.txn_id, charge.get("payment_intent_id").getAsString());
        // 10.45 pounds × 100 gives 1045.
        assertEquals(1045, charge.get("amount").getAsLong()); // pence
        clickText(dialog(review, "paybill_confirmation"), "Okay");
        // Okay on the confirmation closes the review screen.
        assertTrue(review.isFinishing());
    }

    @Test
    public void declinedCardOnInternetReaderLeavesTheOrderUnpaid() throws Exception {
        OrderReviewActivity review = checkout();
        clickText(root(review), "Card reader");
        Screens.tapText(root(review), "Counter reader");
        View reader = readerDialog(review);
        // The declining card is set once the reader dialog is open, before the reader is connected
        // and the card presented.
        useCard(SimulatedCard.DECLINED_NUMBER);
        Screens.tapText(reader, "Counter reader");
        presentCard(reader);
        // The cancel button shows only when the payment has failed, so it marks when the message
        // can be read.
        Screens.waitFor(() -> reader.findViewById(R.id.btnCancel).getVisibility() == View.VISIBLE);
        assertEquals("Your card was declined.", ((TextView) reader.findViewById(R.id.tvMessage)).getText().toString());
        reader.findViewById(R.id.btnCancel).performClick();
        Screens.waitFor(() -> readerDialogFragment(review) == null);
        // A declined card leaves neither a payment row nor a charge.
        assertTrue(payments(review).isEmpty());
        assertEquals(0, charges().size());
    }

    @Test
    public void manualTerminalRecordsTheCardPayment() throws Exception {
        OrderReviewActivity review = checkout();
        clickText(root(review), "Manual terminal");
        Screens.waitFor(() -> dialog(review, "paybill_confirmation") != null);
        OrderPayment payment = payments(review).get(0);
        // The manual terminal takes no card details: it records method "2", named Card, for the
        // full amount.
        assertEquals("2", payment.payment_method_id);
        assertEquals("Card", payment.payment_method_name);
        assertEquals(10.45f, payment.amount, 0.001f);
    }

    @Test
    public void motoPaysTheOrderAtCheckout() throws Exception {
        OrderReviewActivity review = checkout();
        clickText(root(review), "MOTO");
        // The brand and the last four digits below come from this number.
        enterCard(root(review), "5555 5555 5555 4444");
        Screens.waitFor(() -> dialog(review, "paybill_confirmation") != null);
        OrderPayment payment = payments(review).get(0);
        assertEquals("10", payment.payment_method_id);
        assertEquals("mastercard", payment.mode);
        assertEquals("4444", payment.cc_number);
        // The full 10.45 is charged as 1045.
        assertEquals(1045, last(charges()).get("amount").getAsLong());
    }

    @Test
    public void motoFromPaymentsMenuPrintsTheReceipt() throws Exception {
        View screen = payments("Moto payment");
        Screens.type(home, R.id.etAmount, "7.50");
        // The first number is declined: a toast says so and nothing is printed.
        enterCard(screen, "4000000000000002");
        Screens.waitFor(() -> "Payment Failed: Your card was declined.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(PrintRecord.entries.isEmpty());

        enterCard(screen, "4242424242424242");
        Screens.waitFor(() -> "Payment successful".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 7.50 is charged as 750.
        assertEquals(750, last(charges()).get("amount").getAsLong());
        assertPrinted("Merchant Copy", "7.50 GBP", "**** 4242", "Moto");
    }

    @Test
    public void cardReaderFromPaymentsMenuPrintsTheReceipt() throws Exception {
        View screen = payments("Card reader payment");
        // Pay with no amount puts an error on the amount field instead of opening a reader.
        Screens.click(home, R.id.btnPay);
        assertEquals("Please enter amount", ((TextView) home.findViewById(R.id.etAmount)).getError().toString());
        Screens.type(home, R.id.etAmount, "20.05");
        Screens.click(home, R.id.btnPay);
        // With an amount but no reader chosen, a toast asks for one.
        assertEquals("Please select card reader", ShadowToast.getTextOfLatestToast());
        Screens.tapText(screen, "Bluetooth reader");
        Screens.click(home, R.id.btnPay);
        View reader = readerDialog(home);
        Screens.tapText(reader, "SIMBT-0002");
        presentCard(reader);
        Screens.waitFor(() -> "Payment successful".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 20.05 is charged as 2005.
        assertEquals(2005, last(charges()).get("amount").getAsLong());
        assertPrinted("Merchant Copy", "20.05 GBP", "**** 4242", "Card Reader");
        // Okay on the confirm dialog prints the customer copy; assertPrinted scans every print so
        // far, so both copies count.
        clickText(dialog(home, "confirm"), "Okay");
        assertPrinted("Customer Copy");

        // The reader stays connected: the next payment goes straight to the card.
        Screens.type(home, R.id.etAmount, "3.20");
        // No serial is tapped this time; the reader connected above is reused.
        Screens.click(home, R.id.btnPay);
        View again = readerDialog(home);
        presentCard(again);
        // The earlier charge of 2005 is last until the new one lands, so the wait is for 320.
        Screens.waitFor(() -> last(charges()).get("amount").getAsLong() == 320);
    }

    @Test
    public void readerWithoutLocationPermissionSaysWhy() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View screen = payments("Card reader payment");
        Screens.type(home, R.id.etAmount, "5");
        Screens.tapText(screen, "Counter reader");
        Screens.click(home, R.id.btnPay);
        // Without location permission the app explains with a toast and does not open a reader.
        Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Location services are required"));
        Screens.waitFor(() -> readerDialogFragment(home) == null);
        assertEquals(0, charges().size());
    }

    @Test
    public void paymentLinkSentAndPaidIsPrinted() throws Exception {
        View screen = payments("Payment SMS");
        Screens.type(home, R.id.etAmount, "15.00");
        Screens.click(home, R.id.btnSend);
        // Send with no phone or email puts an error on the phone field.
        assertEquals("Please enter phone number or email", ((TextView) home.findViewById(R.id.etPhone)).getError().toString());
        Screens.type(home, R.id.etPhone, "07700 900123");
        Screens.click(home, R.id.btnSend);
        Screens.waitFor(() -> "Payment link sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The newest payment link the back end stored keeps the phone as typed, space included.
        JsonObject link = last(server.data.getAsJsonArray("payment_links"));
        assertEquals("07700 900123", link.get("phone").getAsString());

        // The back end marks the link paid and returns the push payload.
        JsonObject push = server.payPaymentLink(link.get("id").getAsString());
        // The push is delivered by calling the messaging service's handler directly, with the
        // payload as a JSON string under the "data" key.
        Robolectric.buildService(MyOnlineFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("data", push.toString())));
        Screens.waitFor(() -> dialog(home, "show_confirm") != null);
        clickText(dialog(home, "show_confirm"), "Print");
        // The pay-by-link receipt prints the amount, the phone it was sent to and the approval.
        assertPrinted("Merchant Copy", "15.00 GBP", "07700 900123", "Pay By Link", "Approved");
    }

    // ------------------------------------------------------------------ helpers

    /** A waiting order of two starters taken on the order screen, then Card for the full balance at checkout. */
    private OrderReviewActivity checkout() {
        // A Waiting order is confirmed in the new_order dialog, which opens the order screen.
        clickText(root(home), "New Order");
        clickText(dialog(home, "order_type"), "Waiting");
        Screens.waitFor(() -> dialog(home, "new_order") != null);
        dialog(home, "new_order").findViewById(R.id.btnConfirm).performClick();
        NewOrderActivity newOrder = Screens.next(NewOrderActivity.class);
        clickText(root(newOrder), "Starters");
        // Two starters whose prices together give the 10.45 total waited for below.
        for (String product : new String[]{"Garlic Bread", "Bruschetta"}) {
            clickText(root(newOrder), product);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the product screen adds after 500 ms
        }
        Screens.waitFor(() -> ((TextView) newOrder.findViewById(R.id.tvTotal)).getText().toString().contains("10.45"));
        Screens.click(newOrder, R.id.btnPay);
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        clickText(root(review), "Card");
        Screens.click(review, R.id.btnPay);
        // Full balance pays the whole order total on the card.
        Screens.tap(review, R.id.btnFull);
        Screens.waitFor(() -> Screens.texts(review).contains("£10.45"));
        return review;
    }

    /**
     * Payments-menu screens open inside the home activity, so its decor view is returned for
     * finding fields.
     */
    private View payments(String menu) {
        clickText(root(home), "Payments");
        clickText(root(home), menu);
        return root(home);
    }

    /**
     * Expiry and CVC are fixed; only the card number changes the outcome.
     */
    private static void enterCard(View screen, String number) {
        ((TextView) screen.findViewById(R.id.etCardNumber)).setText(number);
        ((TextView) screen.findViewById(R.id.etExpiry)).setText("12/30");
        ((TextView) screen.findViewById(R.id.etCvc)).setText("123");
        Screens.tap(screen.findViewById(R.id.btnPay));
    }

    private static void useCard(String number) {
        // Called only after the reader dialog has opened, by which time the app has set the
        // terminal up again after setup cleared it.
        Terminal.getInstance().setSimulatorConfiguration(new SimulatorConfiguration(SimulateReaderUpdate.NONE, new SimulatedCard(number)));
    }

    /** The customer presents the card once the reader asks for it. */
    private static void presentCard(View reader) {
        // Waits for the reader's prompt, then lets two seconds of main-looper time pass for the
        // reader to take the card.
        Screens.waitFor(() -> "Please present card".contentEquals(((TextView) reader.findViewById(R.id.tvMessage)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertPrinted(String... parts) {
        // All entries are joined into one string, so each part may appear in any receipt printed
        // during the test.
        Screens.waitFor(() -> !PrintRecord.entries.isEmpty());
        String printed = PrintRecord.entries.toString();
        for (String part : parts) assertTrue(printed, printed.contains(part));
    }

    private static List<OrderPayment> payments(OrderReviewActivity review) {
        // The order id comes from the review screen's intent; a missing extra gives 0, whose list
        // is empty.
        int orderId = review.getIntent().getIntExtra("_order_id", 0);
        return MyApp.getInstance().appDatabase.orderPaymentDao().list(orderId);
    }

    /** The card charges the back end took. */
    private JsonArray charges() {
        // The back end has no card_transactions key until its first charge, so an empty array
        // stands for none and size 0 holds.
        return server.data.has("card_transactions") ? server.data.getAsJsonArray("card_transactions") : new JsonArray();
    }

    private static JsonObject last(JsonArray array) {
        // Callers wait for or expect an entry first, since an empty array has no last element.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static View root(FragmentActivity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Runs the main looper once, then returns null when the tag is absent or its dialog is not
        // yet created, so it can sit inside waitFor conditions.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                ? ((DialogFragment) fragment).getDialog().getWindow().getDecorView() : null;
    }

    private static View readerDialog(FragmentActivity activity) {
        Screens.waitFor(() -> readerDialogFragment(activity) != null);
        // Looked up again once the wait has seen it.
        return readerDialogFragment(activity).getDialog().getWindow().getDecorView();
    }

    /** The card-reader dialog, which the card screens open in their own fragment manager. */
    private static DialogFragment readerDialogFragment(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the child managers of each top-level fragment, because the card screens open
        // the reader dialog there and not in the activity's own manager.
        for (Fragment screen : activity.getSupportFragmentManager().getFragments()) {
            Fragment found = find(screen.getChildFragmentManager());
            if (found != null) return (DialogFragment) found;
        }
        return null;
    }

    private static Fragment find(FragmentManager manager) {
        // Depth first: a match in this manager wins; otherwise children are searched until the
        // first match, after which further children are skipped.
        Fragment found = manager.findFragmentByTag("card_reader");
        for (Fragment child : manager.getFragments())
            if (found == null) found = find(child.getChildFragmentManager());
        return found;
    }

    /** Clicks the text once it shows (screens fill their lists from worker threads). */
    private static void clickText(View root, String text) {
        Screens.waitFor(() -> {
            try {
                // Screens.clickText signals an absent text with AssertionError, which counts as
                // not yet so the wait retries; any other exception ends the wait.
                Screens.clickText(root, text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }
}
