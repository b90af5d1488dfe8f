/*
 * Feeds caller-ID packets to UsbDataBinder through the CallerIdBox USB shadow. It checks both the
 * calls the binder reports and the answer it writes back for each packet. send adds one packet to
 * the shared queue and waits until the answer count reaches the given total. Each packet must
 * therefore produce exactly one answer before the next is sent. Waiting goes through
 * Screens.waitFor, which also runs the main looper while the binder's thread works.
 */
package com.example.epos_2021.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.example.epos_2021.Screens;
import com.example.epos_2021.callerid.UsbDataBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the binder makes of the box's packets: the caller's number, and the answer it writes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallerIdBox.class)
public class CallerIdPacketsTest {

    @Test
    public void numbersFromBothFormatsAndTheAnswers() {
        // The queues are static and shared across tests, so they are emptied first.
        CallerIdBox.packets.clear();
        CallerIdBox.answers.clear();
        Context app = RuntimeEnvironment.getApplication();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        UsbDevice box = CallerIdBox.device();
        // The second argument grants permission, so the binder can open the device.
        shadowOf(usbManager).addOrUpdateUsbDevice(box, true);
        UsbDataBinder binder = new UsbDataBinder(usbManager, box);
        binder.StartCidEasyThread(app);
        List<String> calls = new CopyOnWriteArrayList<>();
        // The listener is set before any packet is sent, so no reported call can be missed.
        binder.setBinderListener(new UsbDataBinder.binderListener() {
            @Override
            public void onBinderCliReceived(char thePort, String theDateTime, String theCallerId) {
                calls.add(thePort + " " + theDateTime + " " + theCallerId);
            }

            @Override
            public void onBinderLineEvent(char thePort, String theEvent) {
                calls.add("line " + thePort + " " + theEvent);
            }
        });
        byte[] enq = new byte[64];
        // A 64-byte packet holding the text ENQ followed by CR LF, with the rest zeros.
        System.arraycopy("ENQ\r\n".getBytes(StandardCharsets.US_ASCII), 0, enq, 0, 5);
        send(CallerIdBox.call('E', "07700900302"), 1);
        send(enq, 2);
        send(CallerIdBox.call('B', "07700900301"), 3);
        send(CallerIdBox.packet('C', 0x04, "12141530" + "01134960999"), 4);
        // The 'E' packet is answered with DCK but reports no call. The MDMF 'B' packet and the
        // SDMF 'C' packet both report the port, the date/time field and the number. ENQ is
        // answered with ACK and reports nothing.
        assertEquals(List.of("B 12141530 07700900301", "C 12141530 01134960999"), calls);
        assertEquals(List.of("DCK\r\n", "ACK\r\n", "DCK\r\n", "DCK\r\n"), CallerIdBox.answers);

        // unplugged while a read waits on the box: the read fails, and the last call does not ring again
        pause(300);
        binder.onDestroy();
        pause(300);
        // The pauses before and after onDestroy give the read thread time to wait and then to end.
        // The count must stay at the two calls seen above.
        assertEquals(2, calls.size());
    }

    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The pause goes through Screens.waitFor so the main looper keeps running during it.
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void send(byte[] packet, int answers) {
        CallerIdBox.packets.add(packet);
        Screens.waitFor(() -> CallerIdBox.answers.size() == answers);
    }
}
