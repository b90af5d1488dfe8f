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
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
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

import java.util.List;

import backend.BackendServer;

/** Calls from the USB caller-ID box: the caller card on the home screen and the parked calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CallerIdBox.class, qualifiers = "w1280dp-h800dp")
public class CallsTest {

    private BackendServer server;
    private HomeActivity home;
    private final UsbDevice box = CallerIdBox.device();
    private AppDatabase db;

    @Before
    public void homeWithTheBox() throws Exception {
        ShadowLog.stream = System.out;
        CallerIdBox.packets.clear();
        CallerIdBox.answers.clear();
        server = new BackendServer();
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("epos_2021_preferences", Context.MODE_PRIVATE).edit().putBoolean("caller_id_enabled", true).apply();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(box, true);
        home = Screens.loginToHome("manager", "1234");
        // the system grants the app the box it asked for
        app.sendBroadcast(new Intent("com.example.epos_2021.callerid.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, box)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        db = MyApp.getInstance().appDatabase;
        Customer tom = new Customer();
        tom.name = "Tom Baker";
        tom.mobile = "07700900555";
        tom.street = "Boar Lane";
        db.customerDao().insert(tom);
    }

    @After
    public void unplug() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, box));
        Screens.waitFor(() -> true);
        server.stop();
    }

    /** A call rings the card with the customer found by number; accept starts their order. */
    @Test
    public void acceptedCallStartsTheCallersOrder() {
        View card = ring("07700900555");
        assertTrue(Screens.textsOf(card).contains("Tom Baker"));
        assertEquals("DCK\r\n", CallerIdBox.answers.get(CallerIdBox.answers.size() - 1));
        home.findViewById(R.id.imgAccept).performClick();
        Screens.clickText(dialog("order_type"), "Collection");
        Screens.clickText(dialog("new_order"), "Confirm");
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NewOrderActivity.class.getName(), started[0].getComponent().getClassName());
        Order order = new Gson().fromJson(started[0].getStringExtra("order"), Order.class);
        assertEquals("2", order.order_type_id);
        assertEquals("Tom Baker", order.customer.name);
        Screens.waitFor(() -> db.calllogDao().list("accepted").size() == 1);
    }

    /** Hold, reject and a swipe on the card; an unknown number rings with the number only. */
    @Test
    public void heldRejectedAndSwipedCalls() {
        View card = ring("01134960999");
        assertEquals("01134960999\n", Screens.textsOf(card).replace("\n\n", "\n"));
        home.findViewById(R.id.imgHold).performClick();
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 1);
        ring("07700900555");
        home.findViewById(R.id.imgCancel).performClick();
        Screens.waitFor(() -> db.calllogDao().list("rejected").size() == 1);
        ring("07700900555");
        swipe(home.findViewById(R.id.llCallerId));
        Screens.waitFor(() -> db.calllogDao().list("parked").size() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.cvCallerId).getVisibility());
    }

    private View ring(String number) {
        int before = db.calllogDao().list("pending").size();
        CallerIdBox.packets.add(CallerIdBox.call('A', number));
        View card = home.findViewById(R.id.cvCallerId);
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE && Screens.textsOf(card).contains(number));
        assertEquals(before + 1, db.calllogDao().list("pending").size());
        return card;
    }

    /** A finger's fling to the right across the card's texts. */
    private void swipe(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, 10 + i * 60, 10, 0));
        }
    }

    private View dialog(String tag) {
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> (found[0] = home.getSupportFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null);
        return ((DialogFragment) found[0]).requireDialog().getWindow().getDecorView();
    }
}
