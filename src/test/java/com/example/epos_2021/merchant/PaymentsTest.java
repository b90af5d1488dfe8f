/*
 * Checks the merchant Payments section against a local back end. The admin entries stay hidden
 * until a separate merchant password is accepted, and they hide again after a confirmed logout.
 * The dashboard lists card payments made before login and sums them into the first bar of its
 * chart. The landscape 1280 by 800 configuration is what lets the chart's fit on screen be
 * asserted.
 */
package com.example.epos_2021.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.github.mikephil.charting.charts.BarChart;

import androidx.recyclerview.widget.RecyclerView;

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

/** Payments section: merchant login and logout, the dashboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PaymentsTest {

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

    @Test
    public void merchantLoginByRolePasswordAndLogout() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.tap(home, "Payments");
        // Statements is absent before the merchant login, which proves the admin entries are
        // gated.
        assertNull(Ui.find(home, "Statements"));
        Ui.tap(home, "Login");
        Ui.typeInDialog(home, R.id.etPassword, "1111");
        Ui.tap(home, "Done");
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        // After a wrong password the Login entry is still offered.
        assertNotNull(Ui.find(home, "Login"));

        Ui.tap(home, "Login");
        Ui.typeInDialog(home, R.id.etPassword, "9999");
        Ui.tap(home, "Done");
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // The saved screen's texts are searched for all four admin entries and also serve as the
        // failure message if one is missing.
        String texts = Screens.save(home, "merchant_admin");
        assertTrue(texts, texts.contains("Archived Transactions") && texts.contains("Refunded transactions")
                && texts.contains("Statements") && texts.contains("Logout"));

        // Logout is looked up only inside rvPayments, so a view with the same text elsewhere is
        // not tapped.
        Ui.tap(home, R.id.rvPayments, "Logout");
        Ui.tap(home, "Confirm");
        // Waits for Login to return, since logout completes only after the confirmation.
        Screens.waitFor(() -> Ui.find(home, "Login") != null);
        assertNull(Ui.find(home, "Statements"));
    }

    @Test
    public void dashboardShowsTransactionsAndStatementChart() throws Exception {
        // The payments exist before login, so the dashboard's first load must fetch them.
        Ui.cardPayment(server, 12.50);
        Ui.cardPayment(server, 7.25);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.tap(home, "Payments");
        RecyclerView list = home.findViewById(R.id.rvTransactions);
        // Exactly two rows are expected, one per payment.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        BarChart chart = home.findViewById(R.id.barMerchantPayments);
        Screens.waitFor(() -> chart.getData() != null);
        String texts = Screens.save(home, "merchant_dashboard");
        assertTrue(texts, texts.contains("£12.50") && texts.contains("£7.25"));
        // 12.50 plus 7.25 gives 19.75 on the first entry of the first data set; the 0.001
        // tolerance absorbs float rounding.
        assertEquals(19.75f, chart.getData().getDataSets().get(0).getEntries().get(0).getY(), 0.001f);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        // The chart must be taller than 100, and its window top plus its height must stay within
        // 800, the configured screen height, so it is not pushed off screen.
        assertTrue(chart.getHeight() > 100 && at[1] + chart.getHeight() <= 800);
    }
}
