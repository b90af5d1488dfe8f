package com.example.epos_2021.calls;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Parcelable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The USB caller-ID box (vendor 0x1234, product 1) on Robolectric's USB shadows: Robolectric's
 * connection answers every bulk transfer as a write, so this one hands the box's packets to reads
 * on the IN endpoint (waiting as a timeout of 0 does, until the connection closes) and keeps what
 * the app writes back (ACK/DCK/NAK).
 */
@Implements(UsbDeviceConnection.class)
public class CallerIdBox extends ShadowUsbDeviceConnection {
    static final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();
    static final List<String> answers = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    /** The box as the USB host lists it: one interface, endpoint 0 IN and endpoint 1 OUT. */
    static UsbDevice device() {
        Class<?> serialReader = ReflectionHelpers.loadClass(UsbDevice.class.getClassLoader(), "android.hardware.usb.IUsbSerialReader");
        UsbInterface usbInterface = new UsbInterface(0, 0, "cid", 3, 0, 0);
        usbInterface.setEndpoints(new Parcelable[]{endpoint(0x81), endpoint(0x02)});
        UsbConfiguration configuration = ReflectionHelpers.callConstructor(UsbConfiguration.class, ClassParameter.from(int.class, 1),
                ClassParameter.from(String.class, "cid"), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 50));
        ReflectionHelpers.callInstanceMethod(configuration, "setInterfaces", ClassParameter.from(Parcelable[].class, new Parcelable[]{usbInterface}));
        return ReflectionHelpers.callConstructor(UsbDevice.class, ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
                ClassParameter.from(int.class, 0x1234), ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "CID"),
                ClassParameter.from(String.class, "Caller ID"), ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                ClassParameter.from(serialReader, java.lang.reflect.Proxy.newProxyInstance(serialReader.getClassLoader(), new Class<?>[]{serialReader}, (proxy, method, args) -> null)),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
    }

    private static UsbEndpoint endpoint(int address) {
        return ReflectionHelpers.callConstructor(UsbEndpoint.class, ClassParameter.from(int.class, address),
                ClassParameter.from(int.class, UsbConstants.USB_ENDPOINT_XFER_BULK), ClassParameter.from(int.class, 64), ClassParameter.from(int.class, 0));
    }

    /** A caller-ID packet as the box sends it in MDMF: the date/time field, then the number field. */
    static byte[] call(char port, String number) {
        return packet(port, 0x80, "\u0001\u000812141530\u0002" + (char) number.length() + number);
    }

    /**
     * Port, type (0x80 MDMF, 0x04 SDMF), payload length, the payload, then the check byte that
     * makes bytes 1 to length + 4 add up to 0.
     */
    static byte[] packet(char port, int type, String payload) {
        byte[] packet = new byte[64];
        packet[0] = (byte) port;
        packet[1] = (byte) type;
        packet[2] = (byte) payload.length();
        System.arraycopy(payload.getBytes(StandardCharsets.ISO_8859_1), 0, packet, 3, payload.length());
        byte sum = 0;
        for (int i = 1; i < payload.length() + 4; i++) sum += packet[i];
        packet[payload.length() + 4] = (byte) -sum;
        return packet;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            answers.add(new String(buffer, offset, length, StandardCharsets.ISO_8859_1));
            return length;
        }
        long end = System.currentTimeMillis() + timeout;
        try {
            while (!closed && (timeout == 0 || System.currentTimeMillis() < end)) {
                byte[] packet = packets.poll(20, TimeUnit.MILLISECONDS);
                if (packet != null) {
                    int n = Math.min(length, packet.length);
                    System.arraycopy(packet, 0, buffer, offset, n);
                    return n;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected void close() {
        closed = true;
    }
}
