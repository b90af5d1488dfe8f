/*
 * Drives the home screen through calls that arrive from a shadowed USB caller-ID device. Before
 * each test, setup starts a local back end, switches caller ID on, attaches the device, logs in
 * and broadcasts a granted permission, so packets queued in CallerIdBox.packets reach the app and
 * raise the caller card. ring() queues one incoming call and waits for the card; the tests then
 * accept, hold, reject or swipe it and count call-log rows in the app database by status.
 * Accepting leads through the order-type and new-order dialogs to a NewOrderActivity intent whose
 * order JSON is decoded and checked.
 */
package com.example.epos_2021.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;


import backend.BackendServer;

/** Calls from the USB caller-ID box: the caller card on the home screen and the parked calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CallerIdBox.class, qualifiers = "w1280dp-h800dp")
public class CallsTest {

    private BackendServer server;
    private HomeActivity home;
    /**
     * Numbers the back end's customer data knows, so the card and the parked list can show a name
     * for them; 01134960999 in the tests is one it does not know and shows bare.
     */
    private static final String JAMES = "07700900301";
    private static final String PRIYA = "07700900302";
    /**
     * One device object is used by setup, the permission broadcast and the detach broadcast, so
     * all three refer to the same box.
     */
    private final UsbDevice box = CallerIdBox.device();
    private AppDatabase db;

    @Before
    public void homeWithTheBox() throws Exception {
        ShadowLog.stream = System.out;
        // The shadow's lists are static and would carry packets and replies over from an earlier
        // test, so they are emptied first.
        CallerIdBox.packets.clear();
        CallerIdBox.answers.clear();
        server = new BackendServer();
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        // Caller ID is switched on in the app's preference file before the home screen opens.
        app.getSharedPreferences("epos_2021_preferences", Context.MODE_PRIVATE).edit().putBoolean("caller_id_enabled", true).apply();
        // The true argument registers the box with the shadow UsbManager as already permitted.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(box, true);
        // The device and the preference are in place before login, so the home screen finds both
        // when it starts.
        home = Screens.loginToHome("manager", "1234");
        // the system grants the app the box it asked for
        app.sendBroadcast(new Intent("com.example.epos_2021.callerid.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, box)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Read after login, once the app instance exists; the tests use it to count call-log rows
        // by status.
        db = MyApp.getInstance().appDatabase;
    }

    @After
    public void unplug() {
        // Detaches the same device object that setup attached.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, box));
        // An always-true condition, so this is only a pass through the wait, giving the broadcast
        // a turn before the server stops.
        Screens.waitFor(() -> true);
        server.stop();
    }

    /** A call rings the card with the customer found by number; accept starts their order. */
    @Test
    public void acceptedCallStartsTheCallersOrder() {
        // The card's texts carry the customer's name, street and distance, taken from the back
        // end's record for this number.
        String card = Screens.texts(ring(PRIYA));
        assertTrue(card, card.contains("Priya Shah") && card.contains("Kirkgate") && card.contains("0.6 Miles away"));
        // The app's most recent reply to the box must be exactly this line, ending in CR LF.
        assertEquals("DCK\r\n", CallerIdBox.answers.get(CallerIdBox.answers.size() - 1));
        home.findViewById(R.id.imgAccept).performClick();
        // On the home card the dialogs open in the activity's own fragment manager, unlike a
        // parked accept, which uses the parked screen's child manager.
        collectionOrderFor(home.getSupportFragmentManager(), "Priya Shah", PRIYA);
        // The accepted row can land after the dialogs have shown, so its count is polled rather
        // than read once.
        Screens.waitFor(() -> db.calllogDao().list("accepted").size() == 1);
    }

    /** Hold, reject and a swipe on the card; an unknown number rings with the number only. */
    @Test
    public void heldRejectedAndSwipedCalls() {
        View card = ring("01134960999");
        // Blank lines are folded to single breaks, so the text must be the number and nothing
        // else.
        assertEquals("01134960999\n", Screens.texts(card).replace("\n\n", "\n"));
        home.findViewById(R.id.imgHold).performClick();
        // Hold turns the pending row into a parked one: parked goes from 0 to 1.
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 1);
        ring(JAMES);
        home.findViewById(R.id.imgCancel).performClick();
        Screens.waitFor(() -> db.calllogDao().list("rejected").size() == 1);
        ring(JAMES);
        // A rightward swipe on the inner layout parks the call as Hold does, so parked goes from 1
        // to 2 and the card is hidden.
        swipe(home.findViewById(R.id.llCallerId));
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.cvCallerId).getVisibility());
    }

    /** Parked calls: reject marks one, accept starts the order flow for the other caller. */
    @Test
    public void parkedCalls() throws Exception {
        ring(JAMES);
        home.findViewById(R.id.imgHold).performClick();
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 1);
        ring("01134960999");
        home.findViewById(R.id.imgHold).performClick();
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 2);
        // Park Calls opens the parked list in the same nav host that the home screen uses.
        Screens.clickText(home.getWindow().getDecorView(), "Park Calls");
        Fragment parked = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The list fills after the screen shows, so the wait is on the second parked number, not
        // just on a view.
        Screens.waitFor(() -> parked.getView() != null && Screens.texts(parked.requireView()).contains("01134960999"));
        String james = Screens.texts(rowOf(parked, JAMES));
        // The parked row writes the distance with a lowercase unit, unlike the card.
        assertTrue(james, james.contains("James Wilson") && james.contains("Park Lane") && james.contains("1.2 miles"));
        // In the saved screen text the unknown number's row is followed by its two buttons.
        assertTrue(Screens.save(home, "park_calls").contains("01134960999\nReject\nAccept"));

        rowOf(parked, "01134960999").findViewById(R.id.tvCancel).performClick();
        // Rejecting both marks the row rejected and removes it from the list; both are awaited
        // together.
        Screens.waitFor(() -> db.calllogDao().list("rejected").size() == 1 && !Screens.texts(parked.requireView()).contains("01134960999"));
        rowOf(parked, JAMES).findViewById(R.id.tvAccept).performClick();
        // Accepting from the parked list opens the order dialogs in the parked fragment's child
        // manager.
        collectionOrderFor(parked.getChildFragmentManager(), "James Wilson", JAMES);
        assertEquals(JAMES, db.calllogDao().list("accepted").get(0).number);
        // Both parked calls have now left parked: one rejected, one accepted.
        assertTrue(db.calllogDao().list("parked").isEmpty());
    }

    /** Collection in the order-type dialog, then Confirm: the order screen opens for the caller. */
    private void collectionOrderFor(androidx.fragment.app.FragmentManager fragments, String name, String mobile) {
        // Chooses Collection in the dialog tagged order_type; the new_order dialog follows in the
        // same manager.
        Screens.clickText(dialog(fragments, "order_type"), "Collection");
        View newOrder = dialog(fragments, "new_order");
        // The new-order dialog shows the caller's name once the customer is filled in from the
        // call.
        Screens.waitFor(() -> Screens.texts(newOrder).contains(name));
        Screens.clickText(newOrder, "Confirm");
        // getNextStartedActivity removes each intent it returns, so the one-element array keeps
        // the first non-null one for the checks below.
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NewOrderActivity.class.getName(), started[0].getComponent().getClassName());
        Order order = new Gson().fromJson(started[0].getStringExtra("order"), Order.class);
        // The Collection choice made above must arrive as order type id "2".
        assertEquals("2", order.order_type_id);
        assertEquals(name, order.customer.name);
        assertEquals(mobile, order.customer.mobile);
    }

    /**
     * Scans only the rows the RecyclerView has laid out as children; a row scrolled out of view is
     * not found, and the AssertionError names the text sought.
     */
    private View rowOf(Fragment fragment, String text) {
        android.view.ViewGroup list = fragment.requireView().findViewById(R.id.rvCalls);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + text);
    }

    /**
     * Queues one incoming call for the box, waits for the card and checks that exactly one pending
     * log row was added, for example 0 before and 1 after.
     */
    private View ring(String number) {
        int before = db.calllogDao().list("pending").size();
        CallerIdBox.packets.add(CallerIdBox.call('A', number));
        View card = home.findViewById(R.id.cvCallerId);
        // The card may still be visible with an earlier caller, so the new number must also show.
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE && Screens.texts(card).contains(number));
        assertEquals(before + 1, db.calllogDao().list("pending").size());
        return card;
    }

    /** A finger's fling to the right across the card's texts. */
    private void swipe(View view) {
        // Six events share one gesture start time: DOWN at i=0, MOVE for i=1 to 4, UP at i=5; x
        // runs 10, 70, 130, 190, 250, 310 over 50 ms, a 300 px move right at y=10.
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, 10 + i * 60, 10, 0));
        }
    }

    /**
     * Waits until the tagged fragment exists and has a view, then returns its dialog window's
     * decor view, which holds the dialog content rather than the activity's.
     */
    private View dialog(androidx.fragment.app.FragmentManager fragments, String tag) {
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> (found[0] = fragments.findFragmentByTag(tag)) != null && found[0].getView() != null);
        return ((DialogFragment) found[0]).requireDialog().getWindow().getDecorView();
    }
}
