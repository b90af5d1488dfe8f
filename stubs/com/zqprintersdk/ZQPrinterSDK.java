// Stand-in for the ZQ printer SDK (com.zqprintersdk.ZQPrinterSDK), a vendor jar that no registry
// serves. No printer is attached: once "connected" (to "USB0" or "ip:port") the printer accepts the
// commands the app sends and keeps them in standin.PrintRecord under device "zq". Commands return
// 0 when done and -1 when the printer isn't connected.
package com.zqprintersdk;

import android.content.Context;
import android.graphics.Bitmap;

import standin.PrintRecord;
import standin.PrintRecord.Kind;

public class ZQPrinterSDK {

    public static final String DEVICE = "zq";

    private String port;

    public int Prn_Connect(String port, Context context) {
        if (port == null || port.isEmpty()) {
            return -1;
        }
        this.port = port;
        PrintRecord.add(DEVICE, Kind.CONNECT, port);
        return 0;
    }

    public int Prn_Disconnect() {
        int result = record(Kind.DISCONNECT, port);
        port = null;
        return result;
    }

    public int Prn_PrintText(String text, int alignment, int attribute, int textSize) {
        return record(Kind.TEXT, text, alignment, attribute, textSize);
    }

    public int Prn_SetAlignment(int alignment) {
        return record(Kind.ALIGN, alignment);
    }

    public int Prn_PrintBitmap(Bitmap bitmap, int mode) {
        return record(Kind.BITMAP, bitmap, mode);
    }

    public int Prn_LineFeed(int lines) {
        return record(Kind.FEED, lines);
    }

    public int Prn_CutPaper() {
        return record(Kind.CUT);
    }

    public int Prn_OpenCashbox() {
        return record(Kind.DRAWER);
    }

    private int record(Kind kind, Object... args) {
        if (port == null) {
            return -1;
        }
        PrintRecord.add(DEVICE, kind, args);
        return 0;
    }
}
