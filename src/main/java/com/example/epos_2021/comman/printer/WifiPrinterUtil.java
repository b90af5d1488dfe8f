/*
 * Sends the same styling, text and image bytes that ESCUtil builds to a WifiCommunication passed
 * in by the caller; no connection state is kept here.
 */
package com.example.epos_2021.comman.printer;

import android.graphics.Bitmap;

import com.zj.wfsdk.WifiCommunication;

/**
 * Writes ESC/POS commands to the network printer connection that WifiPrinter owns. Sizes are
 * width and height multipliers minus one, so 0 is normal text.
 */
public class WifiPrinterUtil {

    private static final WifiPrinterUtil wifiPrinterUtil = new WifiPrinterUtil();

    public static WifiPrinterUtil getInstance() {
        return wifiPrinterUtil;
    }

    /**
     * Same size across and down.
     */
    public void printTextPos(WifiCommunication wifiCommunication, String text, int size, boolean bold, boolean underline, int align) {
        printTextPos(wifiCommunication, text, size, size, bold, underline, align);
    }

    public void printTextPos(WifiCommunication wifiCommunication, String text, int width, int height, boolean bold, boolean underline, int align) {
        // Style, text and reset go out as three separate sends, and the reset keeps size and bold
        // from leaking into the next line.
        wifiCommunication.sndByte(ESCUtil.textStyle(width, height, bold, underline, align));
        // Null text becomes an empty line; the rest is encoded with ESCUtil.CHARSET, matching the
        // other printers.
        wifiCommunication.sendMsg((text == null ? "" : text) + "\n", ESCUtil.CHARSET);
        wifiCommunication.sndByte(ESCUtil.textReset());
    }

    public void printText(WifiCommunication wifiCommunication, String text, float size, boolean bold, boolean underline, int align) {
        // The cast truncates: size 1.9f prints as 1 (double size), and 0.5f prints as 0 (normal).
        printTextPos(wifiCommunication, text, (int) size, bold, underline, align);
    }

    /**
     * The image scaled to width dots; callers always pass mode 1, the raster image command.
     */
    public void printBitmap(WifiCommunication wifiCommunication, int mode, Bitmap bitmap, int width, int align) {
        wifiCommunication.sndByte(ESCUtil.rasterImage(bitmap, width, align));
    }

    public void CutPaper(WifiCommunication wifiCommunication) {
        wifiCommunication.sndByte(ESCUtil.cutPaper());
    }

    public void CashDrawer(WifiCommunication wifiCommunication) {
        wifiCommunication.sndByte(ESCUtil.openCashDrawer());
    }
}
