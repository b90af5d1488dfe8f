/*
 * Robolectric tests of the Vouchers screen against a fresh back end for each test. Setup adds a
 * second voucher, SUMMER10, valid from 1 June to 31 August 2026, next to the sample's first
 * voucher. The tests pick a date range, search by code, and click a voucher to print it. The
 * printed text is read from PrintRecord.entries.
 */
package com.example.epos_2021.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import standin.PrintRecord;

/** Voucher history: the vouchers of a date range, one looked up by its code, one printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VouchersTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        Screens.bindBuiltInPrinter();
        // The copy is deep, so the new voucher shares no nested objects with the sample voucher.
        // Only its id, code, amount and dates are changed.
        JsonObject summer = server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject().deepCopy();
        summer.addProperty("id", "2");
        summer.addProperty("voucher_code", "SUMMER10");
        summer.addProperty("voucher_amount", 10.0);
        summer.addProperty("start_date", "2026-06-01 00:00:00");
        summer.addProperty("end_date", "2026-08-31 23:59:59");
        server.data.getAsJsonArray("vouchers").add(summer);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void search(HomeActivity home, String code) {
        ((EditText) Ui.root(home).findViewById(R.id.etSearch)).setText(code);
        Ui.click(home, "Search");
    }

    @Test
    public void vouchersAreListedByDateFoundByCodeAndPrinted() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.useDefaultPrinter();
        Ui.click(home, "Vouchers");
        // With 0-based months this range runs from 1 January 2026 to 31 December 2027, and the
        // test expects both vouchers to be listed.
        Ui.pickRange(home, new int[]{2026, 0, 1}, new int[]{2027, 11, 31});
        Screens.waitFor(() -> Ui.find(home, "WELCOME5") != null && Ui.find(home, "SUMMER10") != null);

        // The query is lower case while the code is upper case, and the test expects the search to
        // still find SUMMER10 and drop WELCOME5.
        search(home, "summer10");
        Screens.waitFor(() -> Ui.find(home, "WELCOME5") == null);
        assertNotNull(Ui.find(home, "SUMMER10"));

        // Cleared first so the check only sees what this click printed.
        PrintRecord.entries.clear();
        Ui.click(home, "SUMMER10");
        Screens.waitFor(() -> PrintRecord.entries.toString().contains("SUMMER10"));
        String printed = PrintRecord.entries.toString();
        // The stored stamps 2026-06-01 and 2026-08-31 must come out as dd/MM/yyyy lines on the
        // print.
        assertTrue(printed, printed.contains("VALID FROM : 01/06/2026") && printed.contains("VALID Till : 31/08/2026"));
    }

    @Test
    public void rangeKeepsVouchersValidWithinItAndAnUnknownCodeIsReported() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.click(home, "Vouchers");
        // With 0-based months this is 1 May to 30 September 2026. SUMMER10 lies inside it, and the
        // test expects WELCOME5 to fall outside.
        Ui.pickRange(home, new int[]{2026, 4, 1}, new int[]{2026, 8, 30});
        Screens.waitFor(() -> Ui.find(home, "SUMMER10") != null);
        assertNull(Ui.find(home, "WELCOME5"));

        search(home, "NOPE");
        // The not-found result is seen only through the latest toast's text.
        Screens.waitFor(() -> "No voucher found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.find(home, "SUMMER10"));
        // The EditText is a TextView, so find returns it, and the query must still read "NOPE"
        // after the failed search.
        assertEquals("NOPE", Ui.find(home, "NOPE").getText().toString());
    }
}
