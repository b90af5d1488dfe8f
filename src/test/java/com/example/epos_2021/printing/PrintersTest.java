/*
 * Prints a bill, opens the cash drawer after a cash payment and opens it again from the home menu,
 * on each printer kind, then checks what reached the printer. The zq, wifi and sunmi kinds are
 * read back from PrintRecord by device name. The Bluetooth kind is read from bytes that a daemon
 * thread copies from the shadow socket into one buffer. Each drawer opening must also appear in
 * the server's cashdraw_logs, so printer output and log are counted together. usePrinter must run
 * before login, and for Bluetooth pairBluetooth must run before any print, so that the reader is
 * attached to the socket the job writes to.
 */
package com.example.epos_2021.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import backend.BackendServer;
import standin.PrintRecord;

/** The bill and the cash drawer on each printer kind, and a printer that isn't there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintersTest {

    /**
     * Restarted for each test; usePrinter and the Bluetooth test change its data in place.
     */
    private BackendServer server;
    /** What the Bluetooth printer's socket received. */
    private final ByteArrayOutputStream bluetooth = new ByteArrayOutputStream();
    /**
     * Set by pairBluetooth, and null in the tests that never pair, so freshBluetoothSocket skips
     * reattaching.
     */
    private BluetoothDevice paired;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // PrintRecord is cleared so only this test's output is matched.
        PrintRecord.clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void billAndDrawerOnZoneRich() throws Exception {
        // zq, sunmi and Bluetooth print the totals; for Bluetooth, the totals show only after
        // kitchen_total_visible is set to "yes".
        billAndDrawer("ZQ 88 H", "", "zq", true);
    }

    @Test
    public void billAndDrawerOnWifi() throws Exception {
        billAndDrawer("KP80", "127.0.0.1", "wifi", false); // these kinds' bill follows kitchen_total_visible ("no")
    }

    @Test
    public void billAndDrawerOnSunmi() throws Exception {
        billAndDrawer("Sunmi T2", "", "sunmi", true);
    }

    @Test
    public void billAndDrawerOnBluetooth() throws Exception {
        // Sets kitchen_total_visible to "yes" in the server's settings before login, so Grand
        // Total is expected on the Bluetooth bill.
        for (com.google.gson.JsonElement setting : server.data.getAsJsonArray("site_settings"))
            if (setting.getAsJsonObject().get("key").getAsString().equals("kitchen_total_visible"))
                setting.getAsJsonObject().addProperty("value", "yes");
        pairBluetooth("KP80");
        billAndDrawer("KP80", "", null, true);
    }

    /** On the default printer: the review screen's Print bill, the drawer after a cash payment, the menu's Cash drawer. */
    private void billAndDrawer(String model, String ip, String device, boolean totals) throws Exception {
        usePrinter(model, ip);
        HomeActivity home = Screens.loginToHome("manager", "1234");
        tap(home.getWindow().getDecorView(), "New Order");
        tap(dialog(home, "order_type"), "Collection");
        View details = dialog(home, "new_order");
        ((TextView) details.findViewById(R.id.etName)).setText("Ann Lee");
        details.findViewById(R.id.btnConfirm).performClick();
        NewOrderActivity screen = Screens.next(NewOrderActivity.class);
        tap(screen.getWindow().getDecorView(), "Garlic Bread");
        tap(screen.getWindow().getDecorView(), "Bruschetta");
        RecyclerView cart = screen.findViewById(R.id.rvCart);
        Screens.waitFor(() -> cart.getAdapter().getItemCount() == 2);
        Screens.click(screen, R.id.btnPay);
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        Screens.click(review, R.id.cvPrintOrder);
        tap(dialog(review, "print_options"), "Print bill");
        // The VAT line and the cut are taken as the end of the bill, so the checks below run only
        // on a complete print.
        Screens.waitFor(() -> printed(device).contains("VAT No. GB 123 4567 89") && printed(device).contains("CUT"));
        String bill = printed(device);
        for (String line : new String[]{"The Olive Tree", "Garlic Bread", "Bruschetta", "5.95", "Thank you for dining with us"})
            assertTrue(line + " in " + bill, bill.contains(line));
        // 4.50 + 5.95 = 10.45; Grand Total with that sum must appear exactly when totals is true
        // and be absent otherwise.
        assertEquals(bill, totals, bill.contains("Grand Total") && bill.contains("10.45"));

        // Each Bluetooth job gets a new socket, so the reader is reattached before the next job.
        freshBluetoothSocket();
        Screens.waitFor(review::isFinishing);
        // Waits for the print review to close, then opens the review again from the order screen
        // to take the payment.
        Screens.click(screen, R.id.btnPay);
        OrderReviewActivity payment = Screens.next(OrderReviewActivity.class);
        tap(payment.getWindow().getDecorView(), "Cash");
        Screens.click(payment, R.id.btnPay);
        Screens.tapText(payment.getWindow().getDecorView(), "Full");
        tap(dialog(payment, "paybill_confirmation"), "Okay");
        // After the cash payment there is one drawer opening; the menu's Cash drawer below makes
        // two.
        drawerOpensAndIsLogged(device, 1);

        freshBluetoothSocket();
        Screens.clickText(home.getWindow().getDecorView(), "Cash drawer");
        drawerOpensAndIsLogged(device, 2);
    }

    private void drawerOpensAndIsLogged(String device, int times) {
        // split with limit -1 keeps trailing empty parts, so "aDRAWERbDRAWER" splits into 3 parts
        // and counts 2.
        Screens.waitFor(() -> printed(device).split("DRAWER", -1).length - 1 == times && server.data.has("cashdraw_logs")
                && server.data.getAsJsonArray("cashdraw_logs").size() == times);
        // The newest log entry, at index times − 1, must carry value "1".
        assertEquals("1", server.data.getAsJsonArray("cashdraw_logs").get(times - 1).getAsJsonObject().get("value").getAsString());
    }

    /** A device gives a new socket per connection; the shadow keeps one, closed by the last job. */
    private void freshBluetoothSocket() throws Exception {
        // Resetting the shadow's state lets the device hand out a new socket, and drain then
        // attaches a reader to it.
        ShadowBluetoothDevice.reset();
        if (paired != null) drain(paired);
    }

    /** A Bluetooth printer the till isn't paired with, then one switched off: the code's messages, the drawer still logged. */
    @Test
    public void unpairedBluetoothPrinterGivesItsMessage() throws Exception {
        usePrinter("KP80", "");
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Screens.clickText(home.getWindow().getDecorView(), "Cash drawer");
        // With no paired device the drawer is not opened, yet the wait below shows it is still
        // logged.
        assertEquals("No bluetooth device found.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> server.data.has("cashdraw_logs"));
        assertTrue(PrintRecord.entries.toString(), PrintRecord.entries.stream().noneMatch(e -> e.kind == PrintRecord.Kind.DRAWER));

        pairBluetooth("KP80"); // paired, but switched off
        // The socket made here is the one the shadow keeps, so the print job will meet the connect
        // error set on it.
        BluetoothSocket socket = paired.createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setConnectException(new java.io.IOException("off"));
        socket.close(); // the shadow's connect fails only on a closed socket
        Screens.clickText(home.getWindow().getDecorView(), "Cash drawer");
        Screens.waitFor(() -> "Bluetooth printer not connected: off".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The second log entry arrives even though connecting failed.
        Screens.waitFor(() -> server.data.getAsJsonArray("cashdraw_logs").size() == 2);
        // Zero bytes means nothing reached the switched-off printer.
        assertEquals(0, bluetooth.size());
    }

    /** The back end's default printer (is_default), as the given model at the given address: the till's once pulled. */
    private void usePrinter(String model, String ip) {
        // Changes the first printer in the business data, which the till takes as its default
        // printer.
        JsonObject printer = server.data.getAsJsonObject("business").getAsJsonArray("printers").get(0).getAsJsonObject();
        printer.addProperty("printer_model_name", model);
        printer.addProperty("ip", ip);
        Screens.bindBuiltInPrinter();
    }

    /** Pairs a printer named as the model and keeps what its socket receives. */
    private void pairBluetooth(String name) throws Exception {
        // The permission is granted before the bonded device is set up, so the app is allowed to
        // connect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        // Pairing also starts the reader, so bytes from the first job are captured.
        drain(paired = device);
    }

    private void drain(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The sink yields the bytes the app writes to the socket.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            while (true) {
                try {
                    // read() blocks until a byte arrives; -1 ends the thread.
                    int b = sink.read();
                    if (b == -1) return;
                    // Locked on the same buffer that printed() reads.
                    synchronized (bluetooth) { bluetooth.write(b); }
                } catch (Exception writerEnded) {
                    // each print job writes from its own thread: wait for the next one
                    try { Thread.sleep(20); } catch (InterruptedException e) { return; }
                }
            }
        });
        // Being a daemon, the thread does not keep the test JVM running when a sink never closes.
        reader.setDaemon(true);
        reader.start();
    }

    /** A device's texts and commands (or the Bluetooth bytes, with GS V / ESC p named CUT / DRAWER). */
    private String printed(String device) {
        if (device != null) return PrintRecord.of(device).toString();
        synchronized (bluetooth) {
            // ISO-8859-1 maps each byte to one char, so control bytes come through one to one
            // before they are renamed.
            return new String(bluetooth.toByteArray(), StandardCharsets.ISO_8859_1)
                    .replace("\u001DV", "CUT").replace("\u001Bp", "DRAWER");
        }
    }

    /** Lays the window out (lists bind their rows), waits for the text, taps it, lets delayed steps run. */
    private static void tap(View root, String text) {
        View top = root.getRootView();
        Screens.waitFor(() -> {
            // Lays the window out at a fixed 1280×800 on every poll, so rows bound late still show
            // their text.
            top.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            top.layout(0, 0, 1280, 800);
            return Screens.texts(root).contains(text);
        });
        Screens.clickText(root, text);
        // Runs one second of main-looper work, covering delayed steps after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Unlike OrderUi.dialog, searches only the activity's own fragment manager and accepts
        // only a DialogFragment.
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
