/*
 * Keeps one binding to the device's built-in printer service and forwards text, images and raw
 * ESC/POS bytes to it. connectPrinterService only starts the bind; the service handle appears when
 * the system later calls onServiceConnected, and it disappears if the service dies. Print calls
 * made before then, or after a disconnect, do nothing. Each call catches and logs its own failure,
 * so a print job carries on past a failed step.
 */
package com.example.epos_2021.comman.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.example.epos_2021.utils.LogUtils;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Shared connection to the built-in printer service. Every call does nothing while the service
 * is not bound, e.g. on a device without the built-in printer.
 */
public class AidlUtil {

    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    private static final AidlUtil aidlUtil = new AidlUtil();

    /**
     * Written by the connection callbacks and read by every print method; null means no print call
     * reaches the service.
     */
    private IWoyouService woyouService;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    public static AidlUtil getInstance() {
        return aidlUtil;
    }

    /**
     * Binds the printer service; isConnect turns true once the binding is made.
     */
    public void connectPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        // Bound through the application context so the binding is not tied to the calling screen;
        // isConnect is still false right after this returns, because binding completes later.
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnect() {
        return woyouService != null;
    }

    /**
     * One line at the given font size; align is 0 left, 1 centre, 2 right.
     */
    public void printText(String text, int size, boolean bold, boolean underline, int align) {
        if (woyouService == null) {
            return;
        }
        try {
            // All four text attributes are set before every line, so a previous line's bold or
            // underline never carries over.
            woyouService.setAlignment(align, null);
            woyouService.setFontSize(size, null);
            woyouService.sendRAWData(bold ? ESCUtil.boldOn() : ESCUtil.boldOff(), null);
            woyouService.sendRAWData(ESCUtil.underline(underline), null);
            woyouService.printText(text, null);
            woyouService.lineWrap(1, null);
        } catch (Exception e) {
            LogUtils.e("AidlUtil", "printText failed", e.getMessage());
        }
    }

    public void printBitmap(Bitmap bitmap) {
        if (woyouService == null) {
            return;
        }
        try {
            // Bitmaps are always centred (alignment 1) and followed by one line feed.
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            woyouService.lineWrap(1, null);
        } catch (Exception e) {
            LogUtils.e("AidlUtil", "printBitmap failed", e.getMessage());
        }
    }

    public void CutPaper() {
        sendRawData(ESCUtil.cutPaper());
    }

    public void openCashDrawer() {
        sendRawData(ESCUtil.openCashDrawer());
    }

    private void sendRawData(byte[] data) {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.sendRAWData(data, null);
        } catch (Exception e) {
            LogUtils.e("AidlUtil", "sendRAWData failed", e.getMessage());
        }
    }
}
