/*
 * Finds the saved printer among bonded devices by name, opens one RFCOMM socket held in static
 * fields, and streams ESC/POS bytes built by ESCUtil through a single private write. connect must
 * succeed before printing. Every print method then writes straight to the shared stream in call
 * order, so a receipt is the sequence of calls made. While no stream is open, output is dropped
 * without error.
 */
package com.example.epos_2021.comman.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.printer.ESCUtil;
import com.example.epos_2021.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * ESC/POS printing to the paired Bluetooth printer over a serial (SPP) socket. The socket is
 * shared by every instance, so close() on any of them ends the current connection. connect runs
 * on the calling thread.
 */
public class Printama {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set together in connect and cleared together in close; outputStream is non-null only after a
     * socket has connected.
     */
    private static BluetoothSocket socket;
    private static OutputStream outputStream;

    /**
     * The connection is shared, so no per-caller state is kept.
     */
    public static Printama with(Context context) {
        return new Printama();
    }

    /**
     * The bonded device whose name was saved as the Bluetooth printer, or null.
     */
    public BluetoothDevice getConnectedPrinter() {
        String printerName = MyApp.getInstance().myPreferences.getBluetoothPrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing saved name and a device without Bluetooth both end in null, which connect
        // reports as printer not found.
        if (printerName == null || adapter == null) {
            return null;
        }
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // The first bonded device whose name matches, ignoring case, wins; a device with
                // no name never matches.
                if (printerName.equalsIgnoreCase(device.getName())) {
                    return device;
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("Printama", "No Bluetooth permission", e.getMessage());
        }
        return null;
    }

    /**
     * Opens the socket unless it is already open, then hands this printer to onConnected; any
     * failure goes to onFailed with a message.
     */
    public void connect(OnConnected onConnected, OnFailed onFailed) {
        BluetoothDevice device = getConnectedPrinter();
        if (device == null) {
            onFailed.onFailed("Bluetooth printer not found");
            return;
        }
        try {
            // An open socket is reused, so calling connect before each print job only opens a link
            // the first time or after a drop.
            if (socket == null || !socket.isConnected()) {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // connect() blocks the calling thread until the link is made or fails.
                socket.connect();
                outputStream = socket.getOutputStream();
            }
        } catch (IOException | SecurityException e) {
            // Clearing the half-made socket makes the next connect start fresh instead of reusing
            // it.
            close();
            onFailed.onFailed("Bluetooth printer not connected: " + e.getMessage());
            return;
        }
        onConnected.onConnected(this);
    }

    public void close() {
        try {
            if (outputStream != null) {
                // Flushed first so that bytes still buffered reach the printer before the socket
                // closes; both fields are nulled even when closing throws.
                outputStream.flush();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            LogUtils.e("Printama", "close failed", e.getMessage());
        }
        socket = null;
        outputStream = null;
    }

    /**
     * One line; width and height are multipliers minus one, align 0 left, 1 centre, 2 right.
     */
    public void printTextEpos(String text, int width, int height, boolean bold, boolean underline, int align) {
        // Example: ("Total", 1, 1, true, false, 2) prints Total in bold at double width and height
        // on the right, then resets the style.
        write(ESCUtil.textLine(text, width, height, bold, underline, align));
    }

    public void addNewLine() {
        addNewLine(1);
    }

    /**
     * A count of zero or less writes nothing.
     */
    public void addNewLine(int lines) {
        for (int i = 0; i < lines; i++) {
            write("\n".getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    public void setNormalText() {
        write(ESCUtil.textReset());
    }

    /**
     * Centred image scaled to width dots.
     */
    public void printImage(Bitmap bitmap, int width) {
        write(ESCUtil.rasterImage(bitmap, width, 1));
    }

    public void printImageLeft(Bitmap bitmap, int width) {
        write(ESCUtil.rasterImage(bitmap, width, 0));
    }

    public void setCutPaper() {
        write(ESCUtil.cutPaper());
    }

    public void openCashDrawer() {
        write(ESCUtil.openCashDrawer());
    }

    private void write(byte[] data) {
        // Without an open stream, output is dropped silently. After a failed write, close() makes
        // every later write do the same until connect succeeds again.
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(data);
        } catch (IOException e) {
            LogUtils.e("Printama", "write failed", e.getMessage());
            close();
        }
    }

    public interface OnConnected {
        void onConnected(Printama printama);
    }

    public interface OnFailed {
        void onFailed(String message);
    }
}
