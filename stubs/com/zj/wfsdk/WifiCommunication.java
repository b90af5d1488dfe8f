// Stand-in for the ZJ network-printer SDK (com.zj.wfsdk.WifiCommunication), a vendor jar that no
// registry serves. No printer is on the network here: initSocket "connects" to any given address,
// and what is sent while connected is kept in standin.PrintRecord under device "wifi". Connection
// events reach the app's Handler with the message codes it switches on.
package com.zj.wfsdk;

import android.os.Handler;

import standin.PrintRecord;
import standin.PrintRecord.Kind;

public class WifiCommunication {

    public static final String DEVICE = "wifi";

    /** msg.what values sent to the Handler. */
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;
    public static final int CONNECT_ERROR = 2;
    public static final int SEND_FAILED = 4;

    private final Handler handler;
    private volatile boolean connected;

    public WifiCommunication(Handler handler) {
        this.handler = handler;
    }

    public void initSocket(String ip, int port) {
        if (ip == null || ip.isEmpty()) {
            handler.obtainMessage(CONNECT_ERROR).sendToTarget();
            return;
        }
        connected = true;
        PrintRecord.add(DEVICE, Kind.CONNECT, ip + ":" + port);
        handler.obtainMessage(CONNECTED).sendToTarget();
    }

    public void sndByte(byte[] bytes) {
        if (sendable()) {
            PrintRecord.addRaw(DEVICE, bytes);
        }
    }

    public void sendMsg(String message, String charset) {
        if (sendable()) {
            PrintRecord.add(DEVICE, Kind.TEXT, message);
        }
    }

    /** The next status byte from the printer, or -1 when none has come (this printer sends none). */
    public int revByte() {
        return -1;
    }

    public void close() {
        if (connected) {
            connected = false;
            PrintRecord.add(DEVICE, Kind.DISCONNECT);
            handler.obtainMessage(DISCONNECTED).sendToTarget();
        }
    }

    private boolean sendable() {
        if (!connected) {
            handler.obtainMessage(SEND_FAILED).sendToTarget();
        }
        return connected;
    }
}
