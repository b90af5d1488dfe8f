/*
 * Tests reservations against a back end started for each test, with the built-in printer bound
 * before login. One test books a caller: an incoming call is raised, the call is accepted, the
 * Reservation form is filled in, and the saved row is checked in the local database. The other
 * test uses reservations already held for December 2026. It views, prints, seats and cancels one
 * of them, accepts an online one, and checks the local rows and the back end's
 * online_reservations.
 */
package com.example.epos_2021.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Reservation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import standin.PrintRecord;

/** Reservations: one booked for a caller, and the list's view, print, cancel, seat and accept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReservationsTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // Bound in setup so the printer is ready before any screen opens.
        Screens.bindBuiltInPrinter();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The reservations the dao lists for the date range, given as yyyy-MM-dd.
     */
    private static List<Reservation> saved(String from, String to) {
        return MyApp.getInstance().appDatabase.reservationDao().list(from, to);
    }

    /**
     * Sets the field's text directly on the view under the screen's root.
     */
    private static void type(HomeActivity home, int id, String text) {
        ((EditText) Ui.root(home).findViewById(id)).setText(text);
    }

    @Test
    public void callerIsBookedFromTheOrderTypeDialogAndListed() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        CallLogs call = new CallLogs();
        call.number = "07700 900999";
        // Raises a received call whose caller number the reservation form picks up.
        MyApp.getInstance().notifyCallReceived(home, new Intent("call_received").putExtra("calllogs", new Gson().toJson(call)));
        Screens.waitFor(() -> true);
        Ui.root(home).findViewById(R.id.imgAccept).performClick();
        Ui.click(home, "Reservation");
        Screens.waitFor(() -> Ui.find(home, "07700 900999") != null);
        type(home, R.id.etName, "Ann Lee");
        // The first save is missing diners, so a toast asks for the name, mobile and number of
        // diners.
        Ui.click(home, "Save");
        assertEquals("Enter the name, mobile and number of diners", ShadowToast.getTextOfLatestToast());
        type(home, R.id.etDiners, "3");
        type(home, R.id.etDeposit, "15");
        // Waits until the table list has loaded enough entries for index 5 to exist. That entry
        // gives table number "5", and deposit type index 1 gives "Card".
        Screens.waitFor(() -> ((Spinner) Ui.root(home).findViewById(R.id.spTable)).getCount() > 5);
        ((Spinner) Ui.root(home).findViewById(R.id.spTable)).setSelection(5);
        ((Spinner) Ui.root(home).findViewById(R.id.spDepositType)).setSelection(1);
        Ui.click(home, "Save");
        // The booking is saved for today, so the list is read for today's date.
        String today = CommonFunctions.formatMiliToDesireFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        Screens.waitFor(() -> saved(today, today).size() == 1);
        Reservation r = saved(today, today).get(0);
        assertEquals("Ann Lee", r.customer_name);
        assertEquals(3, r.diners);
        assertEquals("5", r.table_number);
        assertEquals("Card", r.deposit_type);
        assertEquals(15f, r.deposit_amount, 0.001);
        // The caller's number is stored on the customer record the reservation points to.
        assertEquals("07700 900999", MyApp.getInstance().appDatabase.customerDao().view(r._customer_id).mobile);

        Ui.click(home, "Reservations");
        Screens.waitFor(() -> Ui.find(home, "Ann Lee") != null);
        assertNotNull(Ui.find(home, "07700 900999"));
    }

    @Test
    public void listedReservationsAreViewedPrintedCancelledSeatedAndAccepted() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.click(home, "Reservations");
        // The December reservations are outside the list's first range.
        assertNull(Ui.find(home, "Priya Shah"));
        // Months are zero-based, so 11 is December and the range covers 2026-12-20.
        Ui.pickRange(home, new int[]{2026, 11, 14}, new int[]{2026, 11, 31});
        Screens.waitFor(() -> Ui.find(home, "Priya Shah") != null && Ui.find(home, "James Wilson") != null);

        Ui.clickIn(home, "Priya Shah", R.id.tvView);
        Screens.waitFor(() -> Ui.find(home, "Okay") != null);
        assertNotNull(Ui.find(home, "Priya Shah\n07700900302\n2026-12-20 19:00:00\nDiners: 4\nTable: 3\nWindow seat"));
        Ui.click(home, "Okay");

        Ui.useDefaultPrinter();
        PrintRecord.entries.clear();
        Ui.clickIn(home, "Priya Shah", R.id.tvPrint);
        Screens.waitFor(() -> PrintRecord.entries.toString().contains("Customer Name: Priya Shah"));

        // Seating sets customer_sat on the reservation.
        Ui.clickIn(home, "Priya Shah", R.id.tvSitOnTable);
        Ui.click(home, "Confirm");
        Screens.waitFor(() -> saved("2026-12-20", "2026-12-20").get(0).customer_sat);

        Ui.clickIn(home, "Priya Shah", R.id.tvCancel);
        Ui.click(home, "Confirm");
        // Cancelling sets reservation status id "2" and hides the row's cancel action.
        Screens.waitFor(() -> "2".equals(saved("2026-12-20", "2026-12-20").get(0).reservation_status_id));
        Screens.waitFor(() -> rowAction(home, "Priya Shah", R.id.tvCancel) == android.view.View.GONE);

        Ui.clickIn(home, "James Wilson", R.id.tvAccept);
        Ui.click(home, "Confirm");
        // Accepting an online reservation marks the back end's entry "accepted" and hides the
        // row's accept action.
        JsonObject online = server.data.getAsJsonArray("online_reservations").get(0).getAsJsonObject();
        Screens.waitFor(() -> "accepted".equals(online.get("status").getAsString()));
        Screens.waitFor(() -> rowAction(home, "James Wilson", R.id.tvAccept) == android.view.View.GONE);
        assertFalse(saved("2026-12-20", "2026-12-20").isEmpty());
    }

    private static int rowAction(HomeActivity home, String name, int id) {
        // Returns -1 when no view shows the name; otherwise it walks up from the name until an
        // ancestor holds the action, and returns that action's visibility.
        android.view.View view = Ui.find(home, name);
        if (view == null) return -1;
        while (view.findViewById(id) == null) view = (android.view.View) view.getParent();
        return view.findViewById(id).getVisibility();
    }
}
