/*
 * Tests the merchant transaction lists after the merchant login. The tests select rows to archive
 * and unarchive them, refund part of a payment behind a password and check the printed slip, and
 * open the monthly statement from the dashboard. Each test starts with three card payments, the
 * printer bound and set as default, and the Payments section already unlocked. Assertions read the
 * back end's card_transactions array to confirm each action's server-side effect. The array is
 * indexed in payment order, so index 0 is £12.50, index 1 is £7.25 and index 2 is £3.00.
 */
package com.example.epos_2021.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import standin.PrintRecord;

/** Merchant transactions: archive/unarchive the checked ones, refund, print; statements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TransactionsTest {

    private BackendServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // The order of these payments fixes their indexes in card_transactions, which the archive
        // and refund assertions rely on.
        Ui.cardPayment(server, 12.50);
        Ui.cardPayment(server, 7.25);
        Ui.cardPayment(server, 3.00);
        // Bound before login because this helper must run before the app starts.
        Ui.attachSunmiPrinter();
        home = Screens.loginToHome("manager", "1234");
        // Runs after login because it reads the logged-in admin's business printers.
        Ui.useDefaultPrinter();
        Ui.tap(home, "Payments");
        Ui.tap(home, R.id.rvPayments, "Login");
        Ui.typeInDialog(home, R.id.etPassword, "9999");
        Ui.tap(home, "Done");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a transactions list from the Payments menu; waits for its card transactions (the rows with Print). */
    private RecyclerView open(String menu, int cards) {
        Ui.tap(home, R.id.rvPayments, menu);
        Screens.waitFor(() -> home.findViewById(R.id.swipeRefreshLayout) != null);
        RecyclerView list = home.findViewById(R.id.swipeRefreshLayout).findViewById(R.id.rvTransactions);
        Screens.waitFor(() -> Ui.all(list, R.id.tvPrint).size() == cards);
        return list;
    }

    /** The view of the given id in the list row showing the amount. */
    private static View in(RecyclerView list, String amount, int id) {
        View row = Ui.find(list, amount);
        while (row.getParent() != list) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private JsonArray transactions() {
        return server.data.getAsJsonArray("card_transactions");
    }

    @Test
    public void archiveAndUnarchiveTheCheckedOnes() throws Exception {
        RecyclerView list = open("Transactions", 3);
        Ui.tap(home, "Select");
        // Selecting £12.50 and £3.00 leaves £7.25 as the only unselected row.
        in(list, "£12.50", R.id.chkSelect).performClick();
        in(list, "£3.00", R.id.chkSelect).performClick();
        assertEquals("2 transactions selected", ((android.widget.TextView) home.findViewById(R.id.tvSelectedTransactions)).getText().toString());
        home.findViewById(R.id.btnArchive).performClick();
        // Archived rows leave this list, so one Print view remains.
        Screens.waitFor(() -> Ui.all(list, R.id.tvPrint).size() == 1);
        assertEquals("Transactions archived", ShadowToast.getTextOfLatestToast());
        // Indexes 2 and 0 are the two selected payments; index 1, the unselected £7.25, must stay
        // unarchived.
        assertTrue(transactions().get(2).getAsJsonObject().get("archived").getAsBoolean());
        assertTrue(transactions().get(0).getAsJsonObject().get("archived").getAsBoolean());
        assertFalse(transactions().get(1).getAsJsonObject().get("archived").getAsBoolean());

        RecyclerView archived = open("Archived Transactions", 2);
        Ui.tap(home, "Select");
        in(archived, "£3.00", R.id.chkSelect).performClick();
        // In the archived list the same button unarchives, as the toast confirms.
        home.findViewById(R.id.btnArchive).performClick();
        Screens.waitFor(() -> Ui.all(archived, R.id.tvPrint).size() == 1);
        assertEquals("Transactions unarchived", ShadowToast.getTextOfLatestToast());
        assertFalse(transactions().get(2).getAsJsonObject().get("archived").getAsBoolean());
        assertTrue(transactions().get(0).getAsJsonObject().get("archived").getAsBoolean());
    }

    @Test
    public void refundWithAmountAndPasswordPrintsTheSlip() throws Exception {
        RecyclerView list = open("Transactions", 3);
        // Clears the recorded prints so that only the refund slip is checked.
        PrintRecord.entries.clear();
        in(list, "£7.25", R.id.tvRefund).performClick();
        Ui.typeInDialog(home, R.id.etAmount, "5.00");
        Ui.tap(home, "Done");
        // The amount is entered first and the password second, each in its own dialog; this
        // password is rejected.
        Ui.typeInDialog(home, R.id.etPassword, "1111");
        Ui.tap(home, "Done");
        Screens.waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected attempt must not mark the £7.25 payment as refunded.
        assertFalse(transactions().get(1).getAsJsonObject().get("refunded").getAsBoolean());

        in(list, "£7.25", R.id.tvRefund).performClick();
        Ui.typeInDialog(home, R.id.etAmount, "5.00");
        Ui.tap(home, "Done");
        Ui.typeInDialog(home, R.id.etPassword, "9999");
        Ui.tap(home, "Done");
        Screens.waitFor(() -> "Transaction refunded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The 5.00 typed in the dialog is stored as 500, the amount in hundredths.
        assertEquals(500, transactions().get(1).getAsJsonObject().get("amount_refunded").getAsLong());
        Screens.waitFor(() -> Ui.printed().contains("Refund"));
        // The slip must be the merchant copy and show the refunded amount and a TID line that
        // carries the payment's intent id after two spaces.
        assertTrue(Ui.printed(), Ui.printed().contains("[Merchant Copy]") && Ui.printed().contains("£5.00")
                && Ui.printed().contains("TID  " + transactions().get(1).getAsJsonObject().get("payment_intent_id").getAsString()));
        Ui.tap(home, "Cancel");
        // The refunded row no longer offers Refund, so only two Refund views remain.
        Screens.waitFor(() -> Ui.all(list, R.id.tvRefund).size() == 2);

        // The refunded list holds just the one refunded payment.
        open("Refunded transactions", 1);
        String texts = Screens.save(home, "merchant_refunded");
        assertTrue(texts, texts.contains("Refunded"));
    }

    @Test
    public void statementsFromTheDashboardLink() throws Exception {
        Ui.tap(home, R.id.rvPayments, "Overview");
        Screens.waitFor(() -> home.findViewById(R.id.llViewStatements) != null);
        home.findViewById(R.id.llViewStatements).performClick();
        RecyclerView list = waitForList(R.id.rvStatements);
        // One statement is expected, since all three payments fall in the current month.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The same yyyy-MM value must appear in the statement title and at the end of the
        // statement URL.
        String month = com.example.epos_2021.comman.CommonFunctions.getCurrentTimeFormatted("yyyy-MM");
        String texts = Screens.save(home, "merchant_statements");
        // £22.75 is the three payments summed: 12.50 + 7.25 + 3.00.
        assertTrue(texts, texts.contains("Statement #" + month) && texts.contains("£22.75"));
        Ui.all(list, R.id.tvView).get(0).performClick();
        // View must hand off to an ACTION_VIEW intent rather than open an in-app screen.
        android.content.Intent view = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals(com.example.epos_2021.network.ApiEndPoints.merchant_statements + "/" + month, view.getDataString());
    }

    /**
     * Waits until a view with the id is attached, then returns it.
     */
    private RecyclerView waitForList(int id) {
        Screens.waitFor(() -> home.findViewById(id) != null);
        return home.findViewById(id);
    }
}
