/*
 * Drives a networked receipt printer over a TCP socket on port 9100 through the WifiCommunication
 * SDK object. It turns app models into formatted text lines sent via WifiPrinterUtil, each job
 * ending with a paper cut; the models are online and point-of-sale orders, reservations, vouchers,
 * reports and card payment receipts. One eagerly created instance holds the single shared
 * connection, the last IP address and two status flags, which both handler callbacks and
 * background threads write. Connection events arrive as messages on a main-thread Handler, which
 * starts a polling thread that feeds printer status bytes back into the same Handler. Each print
 * method except printDemo sends its commands from a new background thread, so callers return at
 * once and must have connected beforehand.
 */
package com.example.epos_2021.comman.printer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.ReportTextModel;
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.models.SalesReport;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.models.Voucher;
import com.example.epos_2021.online.models.OnlineReservation;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderProductDetail;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.zj.wfsdk.WifiCommunication;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach the single instance through getInstance. The field initialisers below run once,
 * when the class is first loaded, and every method works on the shared wifiCommunication and ip.
 */
public class WifiPrinter {

    /**
     * Becomes 1 only when the handler processes the connected message (case 0). Disconnect, forced
     * reconnects and the disconnect and error messages set it back to 0. connect opens a socket
     * only while this reads 0. Because the flag changes only when the main-thread handler runs, a
     * second connect issued right after the first can still see 0.
     */
    public int connectionFlag = 0;
    /**
     * Set to 1 while a print or cash drawer job is sending commands and back to 0 when it finishes
     * or fails. It is only written inside this class, never read.
     */
    public int printingStatus = 0;
    Context context;
    /**
     * The status polling thread. A new one is started each time the connected message arrives, and
     * it is interrupted on the disconnect and send-failure messages.
     */
    RevMsgThread revThred = null;

    /**
     * Last address passed to connect. The print methods' error handlers reopen the socket with it
     * and printDemo connects to it directly, so a connect call must have set it before those paths
     * run.
     */
    private String ip;
    /**
     * Created during class initialisation together with the other field initialisers, so
     * MyApp.getInstance() must already return the application when this class is first touched;
     * printBlockBill reads a setting from it.
     */
    private static final WifiPrinter wifiPrinter = new WifiPrinter();
    /**
     * Buffers filled by setDays and setOrders. They live on the singleton, so labels accumulate
     * across calls in call order.
     */
    private  StringBuffer getDays = new StringBuffer(), getOrderType = new StringBuffer();
    /**
     * Looked up once when the singleton is constructed and may be null. printOrderEpos checks that
     * it and its value are non-null and that the value equals "yes" before printing block dividers
     * on customer bills.
     */
    private SiteSetting printBlockBill = MyApp.getInstance().findSetting("print_block_bill");

    /**
     * Returns the instance built at class load; there is no lazy creation or locking involved.
     */
    public static WifiPrinter getInstance() {
        return wifiPrinter;
    }

    // Handles connection and status events from the wifi printer
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message codes come from WifiCommunication. Each branch updates connectionFlag
            // and/or the poller and reports the event as an Intent with action "log" through
            // MyApp.notifyCallReceived. Codes not listed here, such as 3, are ignored.
            switch (msg.what) {
                case 0:
                    //Set to connect successfully
                    connectionFlag = 1;
                    // A new poller starts on every connected event; earlier pollers stop only
                    // through the interrupts in the disconnect and send-failure branches.
                    revThred = new RevMsgThread();
                    revThred.start();
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer connected "));
                    break;
                case 1:
                    // Clearing the flag lets the next plain connect call open a new socket instead
                    // of reporting that it is already connected.
                    connectionFlag = 0;
                    if (wifiCommunication != null) {
                        if (revThred != null) revThred.interrupt();
                    }
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer dis connected "));
                    break;
                case 2:
                    //Set to connect failed
                    connectionFlag = 0;
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer connection error "));
                    break;
                case 4:
                    // A send failure stops the poller but leaves connectionFlag unchanged. A plain
                    // connect therefore still reports "Already connected" until a disconnect
                    // message or disconnect() clears the flag.
                    if (revThred != null) {
                        revThred.interrupt();
                    }
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer send data failed "));
                    break;
                case 5:
                    // msg.obj is the int the poller boxed, so toString gives its decimal digits
                    // and parseInt restores it; the cast keeps the low byte. Bit 6 is tested as
                    // the paper state. Status 0x40 gives (0x40 >> 6) & 1 = 1 and nothing is
                    // logged, while 0x00 gives 0 and the no-paper log is sent.
                    byte status = (byte) Integer.parseInt(msg.obj.toString());
                    byte paperState = (byte) ((status >> 6) & 0x01);
                    if (paperState != 1) {
                        MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer has no paper "));
                    }
                    break;
            }
        }
    };

    /**
     * Must stay declared after mHandler. Java runs field initialisers in textual order, so moving
     * this above would hand the SDK a null handler. printDemo replaces this instance, and every
     * other method uses whichever instance is current.
     */
    private WifiCommunication wifiCommunication = new WifiCommunication(mHandler);

    /**
     * Polls the socket for single status bytes and forwards each one to the handler as message 5.
     * It runs until interrupted.
     */
    class RevMsgThread extends Thread {
        @Override
        public void run() {
            try {
                Message msg = new Message();
                while (true) {
                    // revByte returning -1 means no byte is available, and that value is skipped;
                    // any other value is posted.
                    int b = wifiCommunication.revByte();
                    if (b != -1) {
                        // obtainMessage takes a fresh Message each time. A Message must not be
                        // reused once sendMessage has handed it to the queue.
                        msg = mHandler.obtainMessage(5);
                        msg.obj = b;
                        mHandler.sendMessage(msg);
                    }
                    // The 20 ms sleep paces the polling and is also where interrupt() ends the
                    // loop. Sleep throws InterruptedException when the thread's interrupt flag is
                    // set, the catch logs it and run returns. An interrupt that arrives during
                    // revByte is seen at the next sleep.
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                LogUtils.e("PRINT::");
                LogUtils.e("[AndroidPrinter]",  Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Opens the socket on a throwaway background thread and returns at once. The outcome arrives
     * later as a handler message, the only place connectionFlag becomes 1. The ip is stored even
     * when already connected, so the error paths' reconnects target the newest address.
     */
    public void connect(final String ip) {

        new Thread(() -> {
            this.ip = ip;
            try {
                if (connectionFlag == 0) {
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Connecting printer with " + ip));
                    // Whether this succeeded shows up only through the connected or failed
                    // branches of mHandler, which change connectionFlag.
                    wifiCommunication.initSocket(ip, 9100);
                    // The sleep delays only this helper thread's exit; it does not wait for the
                    // connected message.
                    Thread.sleep(100);
                } else {
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Already connected " + ip));
                }
            } catch (Exception e) {
                LogUtils.e("[AndroidPrinter]", "打印机连接失败", e.getMessage());
            }
        }).start();
    }

    /**
     * With forcefully true, a socket the flag says is open is closed, and then initSocket is
     * always called, even when the flag was already 0. With forcefully false it behaves like
     * connect(ip). The 100 ms sleep after either path holds only the helper thread.
     */
    public void connect(final String ip, boolean forcefully) {

        new Thread(() -> {
            this.ip = ip;
            try {

                if (forcefully) {
                    if(connectionFlag == 1) {
                        // The socket is closed on this thread, so the close has finished before
                        // initSocket below starts.
                        try {
                            // The flag is cleared before close, so it already reads 0 if close
                            // throws.
                            connectionFlag = 0;
                            wifiCommunication.close();
                        } catch (Exception e) {
                            LogUtils.e("[AndroidPrinter]", "打印机关闭失败", e.getMessage());
                        }
                    }
                    MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Connecting printer forcefully with " + ip));
                    wifiCommunication.initSocket(ip, 9100);
                } else {
                    if (connectionFlag == 0) {
                        MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Connecting printer with " + ip));
                        wifiCommunication.initSocket(ip, 9100);
                    } else {
                        MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Already connected " + ip));
                    }
                }
                Thread.sleep(100);
            } catch (Exception e) {
                LogUtils.e("[AndroidPrinter]", "打印机连接失败", e.getMessage());
            }
        }).start();
    }

    /**
     * Closes asynchronously: connectionFlag reads 0 as soon as the helper thread runs, possibly
     * before the socket has closed. Print jobs that call this at their end leave the printer in
     * the not-connected state, so the next job needs a new connect.
     */
    public void disconnect() {
        new Thread(() -> {
            try {
                connectionFlag = 0;
                wifiCommunication.close();
            } catch (Exception e) {
                LogUtils.e("[AndroidPrinter]", "打印机关闭失败", e.getMessage());
            }
        }).start();
    }

    @SuppressLint("CheckResult")
    public void openCashDrawer() {
        new Thread(() -> {
            try {
                printingStatus = 1;
                WifiPrinterUtil.getInstance().CashDrawer(wifiCommunication);
                printingStatus = 0;
                disconnect();

            } catch (Exception e) {
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    @SuppressLint("CheckResult")
    public void openCashDrawer(boolean disconnect) {
        new Thread(() -> {
            try {
                printingStatus = 1;
                WifiPrinterUtil.getInstance().CashDrawer(wifiCommunication);
                printingStatus = 0;
                if(disconnect) {
                    disconnect();
                }

            } catch (Exception e) {
            }
        }).start();
        CommonFunctions.functionThatDelay(200L);
    }

    /**
     * Unlike the other print methods, runs entirely on the calling thread. It builds a new
     * WifiCommunication bound to mHandler, which replaces the shared one for all later calls,
     * connects to the stored ip and prints alignment samples. The alignment values 0, 1 and 2 are
     * paired with the Left, Center and Right labels, and the first boolean is true only for the
     * Bold lines.
     */
    public void printDemo(final String title) {
        wifiCommunication = new WifiCommunication(mHandler);
        // ip must already be set by an earlier connect. The sends below follow straight away,
        // without waiting for the handler's connected message.
        wifiCommunication.initSocket(ip, 9100);
        wifiCommunication.sndByte(ByteCommand.ESC_Init);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, title, 1.0f, false, false, 0);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Left Line 1", 1.0f, false, false, 0);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Center Line 1", 1.0f, false, false, 1);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Right Line 1", 1.0f, false, false, 2);

        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Bold Left Line 1", 1.0f, true, false, 0);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Bold Center Line 1", 1.0f, true, false, 1);
        WifiPrinterUtil.getInstance().printText(wifiCommunication, "Bold Right Line 1", 1.0f, true, false, 2);
        WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
        // The demo always ends by disconnecting, so the next job needs a fresh connect.
        disconnect();

    }

    /**
     * Logs the title and delegates to printDemoText on the existing connection.
     */
    public void printDemo1(final String title, final String ipAddress, final boolean disconnect) {

        MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printing Method called for : " + title));

        printDemoText(title, disconnect);
    }

    /**
     * Prints the title and then sample lines for the two numeric arguments of the six-argument
     * printTextPos overload, each from 0 to 3. The first group is ordered by the first argument
     * and the second group by the second, so every label appears twice. The "Size 0x0" line of the
     * second group goes through the five-argument overload instead. It needs a connection opened
     * earlier and does not disconnect.
     */
    public void printDemoText(final String title, final boolean disconnect) {

        MyApp.getInstance().notifyCallReceived(context, new Intent("log").putExtra("log", "Printer started for : " + title));
        new Thread(() -> {
            // Every print job starts by sending ByteCommand.ESC_Init before setting printingStatus
            // and writing text.
            wifiCommunication.sndByte(ByteCommand.ESC_Init);

            printingStatus = 1;

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, title, 4, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x0", 0, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x1", 0, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x2", 0, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x3", 0, 3, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x0", 1, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x1", 1, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x2", 1, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x3", 1, 3, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x0", 2, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x1", 2, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x2", 2, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x3", 2, 3, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x0", 3, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x1", 3, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x2", 3, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x3", 3, 3, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x0", 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x0", 1, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x0", 2, 0, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x0", 3, 0, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x1", 0, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x1", 1, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x1", 2, 1, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x1", 3, 1, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x2", 0, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x2", 1, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x2", 2, 2, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x2", 3, 2, false, false, 0);

            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 0x3", 0, 3, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 1x3", 1, 3, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 2x3", 2, 3, false, false, 0);
            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Size 3x3", 3, 3, false, false, 0);

            WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
            printingStatus = 0;

        }).start();
    }

    @SuppressLint("WrongConstant")
    public void printCardReaderReceipt(Bitmap tiffintomLogo, String paymentStatusTitle, String adminInfo, int headerAlignment,
                                       String salesPartnerName, String perTaxNumber, String order_grand_total, String adminName, String totalDue,
                                       String telephoneNumber, String sendEmailAdd, String paymentStatus, boolean disconnect) {
        // The currency symbol is stripped on the calling thread, so salesPartnerName and
        // order_grand_total must be non-null or this call throws before any thread starts.
        // perTaxNumber may be null or empty, which also leaves out the partner and tax lines
        // below.
        salesPartnerName = salesPartnerName.replace(MyApp.currencySymbol, "");
        if(!Validators.isNullOrEmpty(perTaxNumber)) {
            perTaxNumber = perTaxNumber.replace(MyApp.currencySymbol, "");
        }
        order_grand_total = order_grand_total.replace(MyApp.currencySymbol, "");

        // New locals are needed because a lambda can capture only effectively final variables, and
        // the parameters were reassigned above.
        String finalSalesPartnerName = salesPartnerName;
        String finalPerTaxNumber = perTaxNumber;
        String finalOrderGrandTotal = order_grand_total;
        new Thread(() -> {
            MyApp.getInstance().notifyCallReceived(context,
                    new Intent("log").putExtra("log", "Printing Card Reader Called: "
                            + paymentStatusTitle));

            try {
                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Card Reader start : "
                                + paymentStatusTitle));

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                // Two newlines feed blank space above the logo; every receipt layout here starts
                // with a similar lead-in.
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    // The logo is printed only when one is supplied. Every receipt here passes 320
                    // as the width argument, except printOrderEpos, which passes 340.
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1, tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, adminInfo, 0, 0, true, false, headerAlignment);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, paymentStatusTitle, 2, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                if(!Validators.isNullOrEmpty(finalPerTaxNumber)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, finalSalesPartnerName, 0, true, false, 1);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, finalPerTaxNumber, 0, true, false, 1);
                }
                // The stripped total is printed with a " GBP" suffix, for example "12.50" becomes
                // "12.50 GBP".
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, finalOrderGrandTotal + " GBP", 1, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, adminName, 0, 0, true, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, totalDue, 0, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, telephoneNumber, 0, 0, true, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, sendEmailAdd, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, paymentStatus, 0, true, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                // printingStatus is cleared before disconnect in this branch and again just after
                // it, so it ends at 0 on both paths.
                if (disconnect) {
                    printingStatus = 0;
                    disconnect();
                    MyApp.getInstance().notifyCallReceived(context,
                            new Intent("log").putExtra("log", "Printing Card Reader disconnect: "
                                    + paymentStatusTitle));
                }
                printingStatus = 0;
            } catch (Exception e) {
                printingStatus = 0;
                e.printStackTrace();
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    /**
     * Prints the same layout as the card reader receipt, without the partner and tax lines. All
     * formatting happens inside the worker's try, so a null order_grand_total or adminName ends in
     * the reconnect path instead of throwing to the caller.
     */
    @SuppressLint("WrongConstant")
    public void printMotoReceipt(Bitmap tiffintomLogo, String paymentStatusTitle, String adminInfo, int headerAlignment,
                                 String order_grand_total, String adminName, String totalDue,
                                 String telephoneNumber, String sendEmailAdd, String paymentStatus, boolean disconnect) {

        new Thread(() -> {
            try {
                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Moto Called : "
                                + paymentStatusTitle));

                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Moto start : "
                                + paymentStatusTitle));

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1, tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, adminInfo, 0, 0, true, false, headerAlignment);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, paymentStatusTitle, 1, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                // Strips a literal pound sign and line breaks rather than MyApp.currencySymbol;
                // "£12.50\n" becomes "12.50 GBP".
                String amountText = order_grand_total.replace("£", "").replace("\n", "");
                amountText = amountText + " GBP";
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, amountText, 1, true, false, 1);
                // Moves the space after the colon, so "Name :X" prints as "Name: X".
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, adminName.replace(" :", ": "), 0, true, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, totalDue, 0, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, telephoneNumber, 0, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, sendEmailAdd, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, paymentStatus, 0, true, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                if (disconnect) {
                    printingStatus = 0;
                    disconnect();
                    MyApp.getInstance().notifyCallReceived(context,
                            new Intent("log").putExtra("log", "Printing Moto disconnect: "
                                    + paymentStatusTitle));
                }
                printingStatus = 0;
            } catch (Exception e) {
                printingStatus = 0;
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
                e.printStackTrace();

            }
        }).start();
    }

    /**
     * Prints a list of reservations between a header and footers. The list is mixed: only
     * Reservation and OnlineReservation entries produce text, and other objects are skipped. It
     * disconnects at the end and reopens the socket on failure.
     */
    @SuppressLint("WrongConstant")
    public void printReservationList(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment,
                                     ArrayList<Object> allReservations, String footerA, String footerB, String fromdate, String todate) {

        new Thread(() -> {
            try {
                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Reservation called : "
                                + title));

                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Reservation started : "
                                + title));

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1, tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, ticket_header, 0, true, false, headerAlignment);

                if(!Validators.isNullOrEmpty(title)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, title, 1, true, false, 1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                // Null fromdate prints "All" and two "0" bounds print "Show All". Equal bounds,
                // compared ignoring case, print one value; otherwise both are joined as "A - B".
                // When fromdate is "0", todate must be non-null because it is compared too.
                String dateLabel;
                if (fromdate != null) {
                    if (fromdate.equalsIgnoreCase("0") && todate.equalsIgnoreCase("0")) {
                        //show All
                        dateLabel = "Show All";
                    } else {
                        if (fromdate.equalsIgnoreCase(todate)) {
                            dateLabel = fromdate;
                        } else {
                            dateLabel = fromdate + " - " + todate;
                        }
                    }
                } else {
                    dateLabel = "All";
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, dateLabel, 0, 0, false, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);

                for (Object object : allReservations) {
                    // Each object starts with an empty builder. An object of neither type leaves
                    // it empty, and the length check below then prints nothing for it, not even a
                    // divider.
                    StringBuilder data = new StringBuilder();

                    if(object instanceof Reservation) {
                        data = new StringBuilder();
                        Reservation reservation = (Reservation) object;
                        String reservationTime;
                        // Fixed-width columns: the left text is padded to 30, so the date starts
                        // at column 31. "Name: X" has 7 characters and gets 23 spaces. Longer text
                        // is not cut, so the date then follows it directly and the column shifts.
                        data.append(padRightSpaces("Name: " + reservation.customer_name, 30));

                        data.append(CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                        if (!Validators.isNullOrEmpty(reservation.telephone)) {

                            // A "z" anywhere in the timestamp, checked ignoring case, selects the
                            // Zulu pattern; otherwise "yyyy-MM-dd HH:mm:ss" is used.
                            // reservation_date_time must be non-null. Without a phone the blank
                            // pad is only 20, so the time sits ten columns left of where it
                            // appears under a phone number.
                            if(reservation.reservation_date_time.toLowerCase().contains("z")) {
                                reservationTime = CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                                data.append("\n");
                                data.append(padRightSpaces("Number: " + reservation.telephone, 30));
                                data.append(reservationTime);
                            }else{
                                reservationTime = CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                                data.append("\n");
                                data.append(padRightSpaces("Number: " + reservation.telephone, 30));
                                data.append(reservationTime);
                            }
                        } else {
                            if(reservation.reservation_date_time.toLowerCase().contains("z")) {
                                reservationTime = CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                                data.append("\n");
                                data.append(padRightSpaces("", 20));
                                data.append(reservationTime);
                            }else{
                                reservationTime = CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                                data.append("\n");
                                data.append(padRightSpaces("", 20));
                                data.append(reservationTime);
                            }
                        }

                        // The table line appears only when a table number is set; the diners and
                        // status line always follows.
                        if (!Validators.isNullOrEmpty(reservation.table_number)) {
                            data.append("\n");
                            data.append("Table: ");
                            data.append(reservation.table_number);
                        }
                        data.append("\n");

                        // Padding the diners label to 30 puts Status in the same column as the
                        // date and time above.
                        data.append(padRightSpaces("Dinner: " + reservation.diners, 30));
                        data.append("Status: ");
                        data.append(reservation.reservation_status);
                        if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                            data.append("\n");
                            data.append("Special Instruction: ");
                            data.append(reservation.special_instruction);
                        }
                    }

                    // Online bookings use separate fields: booking_date is parsed as "yyyy-MM-dd"
                    // and booking_time is printed as stored. status must be non-null because it is
                    // compared with "cancel". A cancel reason appears only for cancelled bookings,
                    // and the booking instruction only for ones that are not cancelled.
                    if(object instanceof OnlineReservation) {
                        data = new StringBuilder();
                        OnlineReservation reservation = (OnlineReservation) object;
                        data.append(padRightSpaces("Name: " + reservation.customer_name, 30));

                        data.append(CommonFunctions.formatUnknownDateTime(reservation.booking_date, "yyyy-MM-dd", "dd/MM/yyyy"));

                        if (!Validators.isNullOrEmpty(reservation.booking_phone)) {
                            data.append("\n");
                            data.append(padRightSpaces("Number: " + reservation.booking_phone, 30));
                            data.append(reservation.booking_time);

                        } else {
                            // Without a phone, a blank 30-column pad keeps the time in the same
                            // column as under a phone number. This branch also ends with its own
                            // line break, so a blank line follows.
                            data.append("\n");
                            data.append(padRightSpaces("", 30));
                            data.append(reservation.booking_time);
                            data.append("\n");
                        }

                        data.append("\n");
                        data.append(padRightSpaces("Dinner: " + reservation.guest_count, 30));
                        data.append("Status: ");
                        data.append(reservation.status);
                        if(reservation.status.equalsIgnoreCase("cancel") && !Validators.isNullOrEmpty(reservation.cancel_reason)) {
                            data.append("\n");
                            data.append("Reason: ");
                            data.append(reservation.cancel_reason);
                        }
                        if (!Validators.isNullOrEmpty(reservation.booking_instruction) && !reservation.status.equalsIgnoreCase("cancel")){
                            data.append("\n");
                            data.append("Booking Instruction: ");
                            data.append(reservation.booking_instruction);
                        }
                    }

                    // Only non-empty entries print, each followed by a full-width divider.
                    if(data.toString().length() > 0) {

                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data.toString(), 0, 0, false, false, 0);
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                    }
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerA, 0, false, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerB, 0, false, false, 1);
                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                printingStatus = 0;
                // The list job always disconnects after the cut; the log intent follows the
                // disconnect request.
                disconnect();

                MyApp.getInstance().notifyCallReceived(context,
                        new Intent("log").putExtra("log", "Printing Reservation disconnect : "
                                + title));

            } catch (Exception e) {
                LogUtils.e("PRINT::" ,"Error in reservation list:");
                e.printStackTrace();
                printingStatus = 0;
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    /**
     * Prints one in-house reservation as labelled lines, then footers, and disconnects. The date
     * and time use the same "z"-based pattern choice as printReservationList. Failures reset the
     * status and reopen the socket.
     */
    @SuppressLint("WrongConstant")
    public void printReservation(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment,
                                 Reservation reservation, String footerA, String footerB) {
        new Thread(() -> {
            try {
                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1, tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, ticket_header, 0, true, false, headerAlignment);
                if(!Validators.isNullOrEmpty(title)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, title, 1, true, false, 1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);

                // A null customer_name prints as "null", because string concatenation turns null
                // into that text.
                String data = "Customer Name: " + reservation.customer_name;
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);

                if(!Validators.isNullOrEmpty(reservation.telephone)) {
                    data = "Customer Number: " + reservation.telephone;
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);

                if(reservation.reservation_date_time.toLowerCase().contains("z")) {
                    data = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd/MM/yyyy");
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);

                    data = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);

                }else{
                    data = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);

                    data = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);
                }
                // The labels are padded by hand so their colons line up in a fixed-width font.
                data = "No of Diners     : " + reservation.diners;
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);

                // The deposit lines print only when online_reservation is false; the type line
                // also needs a non-empty deposit_type.
                if(!reservation.online_reservation) {
                    if(!Validators.isNullOrEmpty(reservation.deposit_type)) {
                        data = "Deposit Type     : " + reservation.deposit_type;
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);
                    }
                    data = "Deposit Amount   : " + reservation.deposit_amount;
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);
                }

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);

                // The instruction block and its divider appear only when an instruction exists.
                if(!Validators.isNullOrEmpty(reservation.special_instruction)) {

                    data = "Special Instructions : " + reservation.special_instruction;
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 0, 0, false, false, 0);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, true, false, 1);
                }

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerA, 0, false, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerB, 0, false, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                printingStatus = 0;
                disconnect();

            } catch (Exception e) {
                printingStatus = 0;
                e.printStackTrace();
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    /**
     * Prints a voucher: code and amount with the numeric argument 2, then validity dates, excluded
     * weekdays, excluded order types and footers. It disconnects at the end and reopens the socket
     * on failure.
     */
    @SuppressLint("WrongConstant")
    public void printVoucher(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment,
                                 Voucher voucher, String footerA, String footerB) {
        new Thread(() -> {
            try {

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1,
                            tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, ticket_header, 0, 0,
                        true, false, headerAlignment);
                if(!Validators.isNullOrEmpty(title)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, title, 1, true,
                            false, 1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, voucher.voucher_code, 2, true,
                        false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0,
                        true, false, 1);
                // MyApp.df formats voucher_amount, and " GBP" is appended as on the other
                // receipts.
                String data = MyApp.df.format(voucher.voucher_amount)
                        + " GBP";
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, data, 2, true,
                        false, 1);

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0,
                        true, false, 1);

                StringBuilder builder = new StringBuilder();
                builder.append("Name: ");
                builder.append(voucher.customer_name);
                builder.append("\n");

                builder.append("VALIDITY").append("\n");
                builder.append("VALID FROM : ");

                // start_date and end_date are both parsed with Constants.PHP_DATE_TIME_FORMAT and
                // printed as dd/MM/yyyy.
                builder.append(CommonFunctions.formatUnknownDateTime(voucher.start_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy"));
                builder.append("\n");

                // An empty end_date, or any end_date containing the substring "203", prints "No
                // Expiry" instead of a date.
                if(!Validators.isNullOrEmpty(voucher.end_date) && !voucher.end_date.contains("203")) {
                    builder.append("VALID Till : ");

                    builder.append(CommonFunctions.formatUnknownDateTime(voucher.end_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy"));
                    builder.append("\n");
                }else {
                    builder.append("VALID Till : No Expiry").append("\n");
                }

                String[] week_days;
                StringBuilder day_name ;
                // week_day holds comma-separated codes 0 to 6, mapped to Monday through Sunday. A
                // separator follows every non-empty token once any label exists, so the line ends
                // with ", ": "0,2" gives "Monday, Wednesday, ". Empty tokens are skipped, and an
                // unrecognised code adds only a separator after earlier labels.
                if (!Validators.isNullOrEmpty(voucher.week_day)) {
                    week_days = voucher.week_day.split(",");
                    day_name = new StringBuilder();

                    for (String day : week_days) {
                        if (!Validators.isNullOrEmpty(day)) {
                            if (day.equalsIgnoreCase("0")) {
                                day_name.append("Monday");
                            }
                            if (day.equalsIgnoreCase("1")) {
                                day_name.append("Tuesday");
                            }
                            if (day.equalsIgnoreCase("2")) {
                                day_name.append("Wednesday");
                            }
                            if (day.equalsIgnoreCase("3")) {
                                day_name.append("Thursday");
                            }
                            if (day.equalsIgnoreCase("4")) {
                                day_name.append("Friday");
                            }
                            if (day.equalsIgnoreCase("5")) {
                                day_name.append("Saturday");
                            }
                            if (day.equalsIgnoreCase("6")) {
                                day_name.append("Sunday");
                            }

                            if(day_name.length() > 0) {
                                day_name.append(", ");
                            }
                        }
                    }
                    builder.append("Not Valid on: ").append(day_name.toString()).append("\n");
                }

                // Order types use the same scheme, with codes 1 to 6 mapped to Dine In,
                // Collection, Delivery, Bar, Waiting and Web Order; the weekday variables are
                // reused. Both sections print under the heading "Not Valid on:".
                if (!Validators.isNullOrEmpty(voucher.order_type_id)) {
                    week_days = voucher.order_type_id.split(",");
                    day_name = new StringBuilder();

                    for (String day : week_days) {
                        if (!Validators.isNullOrEmpty(day)) {
                            if (day.equalsIgnoreCase("1")) {
                                day_name.append("Dine In");
                            }
                            if (day.equalsIgnoreCase("2")) {
                                day_name.append("Collection");
                            }
                            if (day.equalsIgnoreCase("3")) {
                                day_name.append("Delivery");
                            }
                            if (day.equalsIgnoreCase("4")) {
                                day_name.append("Bar");
                            }
                            if (day.equalsIgnoreCase("5")) {
                                day_name.append("Waiting");
                            }
                            if (day.equalsIgnoreCase("6")) {
                                day_name.append("Web Order");
                            }

                            if(day_name.length() > 0) {
                                day_name.append(", ");
                            }
                        }
                    }
                    builder.append("Not Valid on: ").append(day_name.toString()).append("\n");
                }

                // The whole validity block is sent as one centred multi-line string.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        builder.toString(), 0, false,
                        false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0,
                        true, false, 1);


                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerA, 0, false, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerB, 0, false, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                printingStatus = 0;
                disconnect();
            } catch (Exception e) {
                printingStatus = 0;
                e.printStackTrace();
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    /**
     * Prints a report with optional date and user lines, then a mixed list. ReportTextModel
     * entries become headings or title/value rows, and SalesReport entries become "name (count)"
     * rows with totals; other object types are skipped. It disconnects at the end.
     */
    @SuppressLint("WrongConstant")
    public void printFullReport(Bitmap tiffintomLogo, String shop_info, int headerAlignment, String title, String print_date, String userName, ArrayList<Object> reportContent, String footerA, String footerB){

        new Thread(() -> {
            try{

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1,
                            tiffintomLogo, 320, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, shop_info, 0, 0, true, false,
                        headerAlignment);
                if(!Validators.isNullOrEmpty(title)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, title, 1, true, false,
                            1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                if(!Validators.isNullOrEmpty(print_date)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Date: " + print_date, 0, true, false, 1);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }

                if(!Validators.isNullOrEmpty(userName)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "User name: " + userName,  0, true, false, 1);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }

                for(Object object: reportContent) {

                    if(object instanceof ReportTextModel) {
                        ReportTextModel textModel = (ReportTextModel) object;
                        // Headings print a line break and then the title, bold, with second
                        // numeric argument 1. A value containing MyApp.currencySymbol loses the
                        // symbol, gains " GBP" and pads the title to 36 instead of 40, which keeps
                        // rows the same length. "Cash" with "12.00 GBP" gives 36 + 1 + 9 = 46
                        // characters, the same as 40 + 1 + 5 for a plain "12.00". Empty values pad
                        // the title to 40 and add a trailing space.
                        String printme = textModel.isHeader ? "\n" + textModel.title
                                : (!Validators.isNullOrEmpty(textModel.value) ?
                                (textModel.value.contains(MyApp.currencySymbol) ?
                                                getProductNameWithPad(textModel.title, textModel.value.replace(MyApp.currencySymbol, "") + " GBP", 36) :
                                                getProductNameWithPad(textModel.title, textModel.value, 40)
                                ) : getProductNameWithPad(textModel.title, "", 40));

                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, printme,  0,
                                (textModel.isHeader ? 1 : 0),
                                textModel.isHeader, false, 0);
                    }

                    if(object instanceof SalesReport) {
                        SalesReport sales_report = (SalesReport) object;
                        String product_name = sales_report.product_name;
                        // Falls back to the category name when the product name is empty, so
                        // category-level rows still get a label.
                        if(Validators.isNullOrEmpty(product_name)) {
                            product_name = ((SalesReport) object).category_name;
                        }
                        // The count goes in brackets before padding to 40, for example "Tea (3)".
                        // The total string is appended as given, without currency handling.
                        String printme = product_name + " (" + sales_report.count + ")";
                        printme = getProductNameWithPad(printme, sales_report.total, 40);
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, printme, 0, 0, false, false, 0);
                    }
                }

                // The closing divider and bold footers follow the report body; the job then cuts
                // and disconnects.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerA, 0, true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, footerB, 0, true, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                printingStatus = 0;
                disconnect();
            }catch (Exception e){
                printingStatus = 0;
                e.printStackTrace();
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }
        }).start();
    }

    /**
     * Prints an online order. clearPreviousData selects a compact ticket with short product names,
     * no item prices, narrower padding and larger item and comment text. closing decides whether
     * to disconnect after the cut. Any failure inside the worker lands in an empty catch, which
     * neither reconnects nor resets the status.
     */
    @SuppressLint("WrongConstant")
    public void printOrder(Bitmap tiffintomLogo, OrderDetail orderDetail, boolean clearPreviousData, boolean closing){

        new Thread(() -> {
            // Order type codes: empty gives 0, "delivery" gives 1, "pickup" gives 2 and anything
            // else gives -1. Codes above 0 print the timing line, code 1 prints the delivery
            // address, and any code of 0 or above allows the "Confirmed for" line.
            int order_type = -1;
            if(Validators.isNullOrEmpty(orderDetail.order_type)){
                order_type = 0;
            }else if(orderDetail.order_type.equalsIgnoreCase("delivery")){
                order_type = 1;
            }else if(orderDetail.order_type.equalsIgnoreCase("pickup")){
                order_type = 2;
            }

            try {
                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication, "\n\n", 0.0f, false, false, 1);

                if (tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1,
                            tiffintomLogo, 320, 0);
                }else{
                    LogUtils.e("PRINT::", "Tiffintom Logo null");
                }

                // Today's date, in the same dd-MM-yyyy form as the reformatted created timestamp
                // below, so the two strings can be compared directly.
                String orderDate = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");

                // A mismatch between today and the order's created date, parsed with the Zulu
                // pattern, prints a warning line before the rest.
                if (!orderDate.equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "This order is not for today", 0
                            , false, false, 1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Tiffintom.com sent you order", 0
                        , false, false, 1);

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, CommonFunctions.getOnlineOrderType((order_type)), 1,
                        true, false, 1);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "ORDER NO:" + orderDetail.order_number, 0, 0,
                        true, false, 0);
                if(order_type > 0){
                    // assoonas equal to "now", ignoring case, prints ASAP. Any other value prints
                    // delivery_time followed by delivery_date reformatted from yyyy-MM-dd.
                    // assoonas must be non-null for codes 1 and 2.
                    if(orderDetail.assoonas.equalsIgnoreCase("now")) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                "ASAP", 0, 0,
                                false, false, 0);
                    }else{
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"), 0, 0,
                                false, false, 0);
                    }
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }

                for (OrderProductDetail productDetail : orderDetail.cart_view) {

                    String productName, price, quantity;
                    // The short name is used only on compact tickets, and only when it is
                    // non-empty.
                    productName = (clearPreviousData && !Validators.isNullOrEmpty(productDetail.short_name) ?
                            productDetail.short_name : productDetail.menu_name);
                    quantity = String.valueOf(productDetail.quantity);
                    // On compact tickets the price is empty, so getProductNameWithPad leaves only
                    // padding and a trailing space after the name.
                    price = !clearPreviousData ? MyApp.df.format(productDetail.total_price) : "";

                    // Widths are 15 on compact tickets and 35 otherwise. A longer name wraps into
                    // width-sized chunks, with the price after the first chunk.
                    productName = (clearPreviousData ? getProductNameWithPad(productName, price, 15) :
                            getProductNameWithPad(productName, price, 35));

                    // Pads the quantity into a column: one digit gives " 5 " (3 wide), two digits
                    // "12  " and three digits "123 " (4 wide), and four digits stay as they are.
                    // Names therefore start at column 4 for a single digit and at column 5 for two
                    // to four digits.
                    if (quantity.length() <= 1) {
                        quantity = " " + quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + "  ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4) {
                        // no space
                        quantity = "" + quantity;
                    }

                    // The currency symbol is removed after joining, so it disappears from both the
                    // name and the formatted price.
                    productName = (quantity + productName).replace(MyApp.currencySymbol, "");

                    if (!clearPreviousData) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                productName, 0, 0,
                                true, false, 0);
                    } else {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                productName, 1,
                                true, false, 0);
                    }

                    // Sub-addons arrive as one comma-separated string, and each is laid out by
                    // getSubaddonWithPad. The inner catch logs and carries on with the next
                    // product. An entry such as "Size:", with nothing after the colon, makes split
                    // return one element, so only that product's remaining sub-addons are lost.
                    try {
                        if (!Validators.isNullOrEmpty(productDetail.subaddons_name)) {
                            String[] subAddons = productDetail.subaddons_name.split(",");
                            for(String item: subAddons) {
                                if (!clearPreviousData) {
                                    item = getSubaddonWithPad(item, 35);
                                    item = item.replace(MyApp.currencySymbol, "");
                                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, item, 0, 0, false, false, 0);
                                }else{
                                    item = getSubaddonWithPad(item, 20);
                                    item = item.replace(MyApp.currencySymbol, "");
                                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, item, 1, false, false, 0);
                                }
                            }
                        }
                    }catch (Exception e1){
                        Log.e("Addon_Error", e1.getMessage());
                    }
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                // Totals rows pad the label to 40 and append the formatted amount; the optional
                // charges below print only when above zero.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("SubTotal:", 40) + MyApp.df.format(orderDetail.order_sub_total), 0, 0, false, false, 0);
                if(orderDetail.delivery_charge > (float) 0){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Delivery Charge:", 40) + MyApp.df.format(orderDetail.delivery_charge), 0, 0, false, false, 0);
                }
                if(orderDetail.offer_amount > (float) 0){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Offer:", 40) + MyApp.df.format((orderDetail.offer_amount)), 0, 0, false, false, 0);
                }
                // The service charge also needs service_charge_status not equal to "no", ignoring
                // case. A null status passes, because "no".equalsIgnoreCase(null) is false.
                if(orderDetail.service_charge > (float) 0 && !("no").equalsIgnoreCase(orderDetail.service_charge_status)){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Service Charge:", 40) + MyApp.df.format(orderDetail.service_charge), 0, 0, false, false, 0);
                }
                if(orderDetail.driver_tip > (float) 0){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Driver Tip:", 40) + MyApp.df.format(orderDetail.driver_tip), 0, 0, false, false, 0);
                }

                if(orderDetail.reward_offer > 0.00f){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Loyalty Point Discount:", 40) + MyApp.df.format(orderDetail.reward_offer), 0, 0, false, false, 0);
                }

                // The grand total uses alignment 2, the value the demo labels Right, and the
                // six-argument overload with second numeric argument 1.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Grand Total: " + MyApp.df.format(orderDetail.order_grand_total), 0, 1, true, false, 2);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);


                if(!Validators.isNullOrEmpty(orderDetail.order_description)) {
                    // Compact tickets print comments with numeric arguments 1, 1, other tickets
                    // with 0, 0; both are bold.
                    if (clearPreviousData) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Comments: " + orderDetail.order_description, 1, 1, true, false, 0);
                    }else{
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Comments: "+ orderDetail.order_description,0,0,true,false,0);
                    }
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }

                if(!Validators.isNullOrEmpty(orderDetail.delivery_instruction)){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Delivery Instructions: " + orderDetail.delivery_instruction, 0, 0, true, false, 0);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Cust Name: " + orderDetail.customer_name,
                        0, 0,
                        false, false, 0);
                if(!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Cust No: " + orderDetail.customer_phone,
                            0, 0,
                            false, false, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);

                if(order_type == 1){
                    String address = (orderDetail.address + "\n");
                    for(String item : address.split("[\\\\s,]+")){
                    }
                    // The delivery address is printed as stored, in one bold line after its label.
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Del. address: " + orderDetail.address, 0, 0, true, false, 0);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }
                // Printed only for accepted orders with a preparation value. status is also read
                // further down for every order, so it must be non-null.
                if(order_type >= 0 && (orderDetail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(orderDetail.preparation))){

                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "Confirmed for: " + orderDetail.preparation, 0, 0,
                            false, false, 0);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                }

                // payment_status "np", ignoring case, prints Unpaid; any other value prints Paid.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid"), 0, 0, true, false, 0);

                // Each assignment tests one method string and overrides the result only on a
                // match. "cod" gives COD, "wallet" or "credit" gives WALLET, one value gives
                // ONLINE and one its own upper-cased name. Any other method prints an empty label,
                // and a null method throws.
                String payment_method = orderDetail.payment_method.equalsIgnoreCase("stripe") ? "ONLINE" : "";
                payment_method = orderDetail.payment_method.equalsIgnoreCase("cod") ? "COD" : payment_method;
                payment_method = (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) ? "WALLET" : payment_method;
                payment_method = orderDetail.payment_method.equalsIgnoreCase("paypal") ? "PAYPAL" : payment_method;
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "Payment Type:  " + payment_method, 0, 0,
                        false, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "------------------------------------------------", 0, false, false, 1);
                // The receipt time comes from the device clock at print time, not from the order.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "Receipt Time:  " + CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a"), 0, true, false, 0);

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Order status: " + orderDetail.status, 0, 0, false, false, 0);
                // The failure reason line appears only for status "failed", ignoring case.
                if(orderDetail.status.equalsIgnoreCase("failed")) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Reason: " + orderDetail.failed_reason, 0, false, false, 0);
                }

                // The business name and address come from the logged-in admin's selected business
                // in preferences. If that admin is missing, the call throws and the job ends in
                // the empty catch below.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address, 0, true, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Thanks", 1, false, false, 1);

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                printingStatus = 0;
                // Disconnects only when closing is true, so several orders can be printed back to
                // back on one connection.
                if(closing) {
                    disconnect();
                }
                Thread.sleep(200);
            } catch (Exception e) {
            }

        }).start();
        CommonFunctions.functionThatDelay(100L);

    }

    @SuppressLint("WrongConstant")
    public void printOrderEpos(
            Bitmap tiffintomLogo, String shopInformation, String printerHeader, int headerAlignment
            , String tableNumberAndOrderId, String dateTimeSetting, Order order
            , boolean showGrandTotal, String autoPrintFooterA, String autoPrintFooterB, boolean clearPreviousData
            , boolean openCashDrawer){

        new Thread(() -> {

            try {
                // An empty order_type_id means 0; otherwise it must parse as an int, or
                // NumberFormatException sends the job to the catch. typeId 1 enables the table
                // details, 3 the customer address, and values above 1 the "Order Type" line.
                int typeId = (Validators.isNullOrEmpty(order.order_type_id) ? 0: Integer.parseInt(order.order_type_id));
                LogUtils.e("PRINT::", "START");
                LogUtils.e("PRINT::", (clearPreviousData ? "Kitchen ma" :"No int kitchen"), "Header:",  printerHeader);

                wifiCommunication.sndByte(ByteCommand.ESC_Init);
                printingStatus = 1;
                WifiPrinterUtil.getInstance().printText(wifiCommunication,
                        "\n", 0.0f, false, false, 1);

                // The logo and printerHeader appear only on the full bill, not on the compact
                // ticket.
                if (!clearPreviousData && tiffintomLogo != null) {
                    WifiPrinterUtil.getInstance().printBitmap(wifiCommunication, 1,
                            tiffintomLogo, 340, 0);
                }

                if(!clearPreviousData) {

                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            printerHeader, 0, 0,
                            true, false, headerAlignment);
                }
                if(clearPreviousData) {

                    // The banner uses numeric arguments 2, 2. For order_type_id "2" the customer
                    // name follows in the same size. order_type_id must be non-null on this path.
                    String text = "** " + order.order_type + " **";
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            text, 2, 2, true, false,
                            1);
                    LogUtils.e("PRINT::", text);

                    if(order.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(order.customer_name)) {
                        text = order.customer_name;
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                text,
                                2, 2, false, false,
                                1);
                    }
                    LogUtils.e("PRINT::", order.customer_name);
                }
                if (!Validators.isNullOrEmpty(shopInformation)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "------------------------------------------------", 0, false, false,
                            1);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, shopInformation,
                            1, false, false, 1);
                }

                if (tableNumberAndOrderId != null) {
                    String tableNumberAndOrderIdText = "";

                    // Builds the ID block from tableNumberAndOrderId. "order_number" or "both"
                    // gives "Order ID: " with id, or with _id when id is empty. For typeId 1,
                    // "table_number" or "both" adds table and diners, on a new line when an ID is
                    // already present. For example, "both" with id 7, table 4 and 2 guests gives
                    // "Order ID: 7\nTable No: 4  No of Diners:  2". "none" clears the block, and
                    // unknown values print nothing.
                    if(tableNumberAndOrderId.equalsIgnoreCase("order_number") || tableNumberAndOrderId.equalsIgnoreCase("both")) {
                        tableNumberAndOrderIdText = (Validators.isNullOrEmpty(order.id) ? "Order ID: "+order._id : "Order ID: "+order.id);
                    }
                    if(typeId == 1) {
                        if(tableNumberAndOrderId.equalsIgnoreCase("table_number") || tableNumberAndOrderId.equalsIgnoreCase("both")) {
                            tableNumberAndOrderIdText = (tableNumberAndOrderIdText.length() <=1) ? tableNumberAndOrderIdText : tableNumberAndOrderIdText + "\n";
                            tableNumberAndOrderIdText = tableNumberAndOrderIdText + "Table No: " + order.table_number + "  " +
                                    "No of Diners:  " + order.no_guest;
                        }
                    }

                    if(tableNumberAndOrderId.equalsIgnoreCase("none")) {
                        tableNumberAndOrderIdText = "";
                    }
                    if(tableNumberAndOrderIdText.length() > 0) {

                        // The opening divider is needed only after the shop block, which ends
                        // without one.
                        if(!Validators.isNullOrEmpty(shopInformation)) {
                            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                    "------------------------------------------------", 0, false,
                                    false, 1);
                        }
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                tableNumberAndOrderIdText, 0, 0,
                                false, false, 0);
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                "------------------------------------------------", 0, false,
                                false, 1);
                    }
                }

                if (!Validators.isNullOrEmpty(dateTimeSetting)) {

                    String date_time_text;
                    String format;
                    // "time" prints only the time, "date" only the date, and any other non-empty
                    // value both; created_at is parsed with the Zulu pattern.
                    if(dateTimeSetting.equalsIgnoreCase("time")) {
                        format = "hh:mm a";
                        date_time_text = "Order Time: ";
                    } else {
                        format = "dd-MM-yyyy hh:mm a";
                        date_time_text = "Order Date Time: ";
                    }
                    if(dateTimeSetting.equalsIgnoreCase("date")) {
                        format = "dd-MM-yyyy";
                        date_time_text = "Order Date: ";
                    }

                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            date_time_text + CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, format), 0, 0,
                            false, false, 0);
                }

                // The order type line is printed on full bills only, and only for typeId above 1.
                if(typeId > 1 && !clearPreviousData) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Order Type: " + order.order_type, 0, 0, false, false, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "------------------------------------------------", 0, false, false, 1);

                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Qty Name", 0, 0, false, false, 0);

                // Divider state: lastMisc holds the previous item's block_id, and misc_divider
                // records whether that item was misc.
                String lastMisc = null;
                boolean misc_divider = false;

                for (OrderItem orderItem : order.order_items) {

                    String productName, price, quantity;
                    productName = ((clearPreviousData && !Validators.isNullOrEmpty(orderItem.product_short_name)) ? orderItem.product_short_name : orderItem.product_name);
                    quantity = String.valueOf(orderItem.quantity);
                    price = !clearPreviousData ? MyApp.df.format(orderItem.total) : "";

                    // On full bills the name is padded to 35 with the price after it; compact
                    // tickets print the bare name.
                    productName = (!clearPreviousData ? getProductNameWithPad(productName, price, 35) : productName);

                    if (quantity.length() <= 1) {
                        quantity = " " + quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + "  ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4) {
                        // no space
                        quantity = "" + quantity;
                    }

                    // A non-null previous block_id that differs from this item's, ignoring case,
                    // prints a short divider; a null current id counts as different. Compact
                    // tickets always get it, bills only when print_block_bill is "yes". With a
                    // null previous block_id, including before the first item, compact tickets get
                    // a divider only when a misc item is followed by a non-misc one. Block ids A,
                    // A, B give one divider, before the third item.
                    if(lastMisc != null) {
                        if (!lastMisc.equalsIgnoreCase(orderItem.block_id)) {
                            if(!clearPreviousData) {
                                if (printBlockBill != null && printBlockBill.value != null &&
                                        printBlockBill.value.equalsIgnoreCase("yes")) {

                                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "---------------------------",
                                            0, false, false, 1);
                                }
                            }else{
                                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "---------------------------",
                                        0, false, false, 1);
                            }
                        }
                    }else{
                        if(misc_divider && !orderItem.misc) {
                            if(clearPreviousData) {
                                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "---------------------------",
                                        0, false, false, 1);
                            }
                        }
                    }
                    productName = quantity + productName;

                    // Full bills print items in normal size; compact tickets use numeric argument
                    // 1 and bold, and print instructions bold too.
                    if (!clearPreviousData) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, productName, 0, 0,
                                false, false, 0);

                        if(!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                    "  Instruction: " + orderItem.special_instruction, 0
                                    , false, false, 0);
                        }
                    } else {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, productName, 1,
                                true, false, 0);

                        if(!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                    "  Instruction: " + orderItem.special_instruction, 0
                                    , true, false, 0);
                        }
                    }


                    // Addon names are indented three spaces and stripped of the currency symbol,
                    // and compact tickets print them bold. Each addon triggers a database lookup
                    // on this worker thread.
                    for (OrderItemAddon item : orderItem.order_item_addons) {
                        boolean add = true;
                        // Addons that have sub addons are skipped unless sub addon printing is enabled
                        if(MyApp.getInstance().appDatabase.addonDao().list(item.addon_id).size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                            add = false;
                        }

                        if(add) {
                            if (!clearPreviousData) {
                                String addonName = "   " + item.addon_name.replace(MyApp.currencySymbol, "");
                                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, addonName, 0, false, false, 0);
                            } else {
                                String addonName = "   " + item.addon_name.replace(MyApp.currencySymbol, "");
                                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, addonName, 0, true, false, 0);
                            }
                        }

                    }

                    // Modifiers: with gives "  2 Extra Cheese" and without gives "  No Cheese". If
                    // both flags are set, the "No" prefix wraps the Extra text. Plain ingredients
                    // print their bare name.
                    for (OrderItemIngredient ingredient: orderItem.order_item_ingredients) {
                        String ingredientName = ingredient.ingredient_name;

                        if(ingredient.with) {
                            ingredientName = "  " + ingredient.quantity + " Extra " + ingredientName;
                        }
                        if(ingredient.without) {
                            ingredientName = "  No " + ingredientName;
                        }

                        if(!clearPreviousData) {
                            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, ingredientName, 0, 0, false, false, 0);
                        }else{
                            WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, ingredientName, 0, 0, true, false, 0);
                        }
                    }


                    // Stores this item's flags for the divider decision on the next item.
                    misc_divider = orderItem.misc;
                    lastMisc = orderItem.block_id;
                }
                if(showGrandTotal) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "------------------------------------------------", 0, false, false, 1);
                    // padRightSpaces with width 1 adds nothing, since every label is longer. The
                    // amount follows the label's trailing space and the line is aligned right.
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            padRightSpaces("SubTotal :", 1) + MyApp.df.format(order.sub_total), 0
                            , 0, false, false, 2);
                    if (order.delivery_charge > 0) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                padRightSpaces("Delivery charge :", 1) + MyApp.df.format(order.delivery_charge), 0
                                , 0, false, false, 2);
                    }

                    if (order.gratuity > 0) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Gratuity :", 1) + MyApp.df.format((order.gratuity)), 0, 0, false, false, 2);
                    }
                    if (order.service_charge > 0) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Service charge :", 1) + MyApp.df.format(order.service_charge), 0, 0, false, false, 2);
                    }

                    if (order.discount > 0) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, padRightSpaces("Discount :", 1) + MyApp.df.format(order.discount), 0, 0, false, false, 2);
                    }

                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "Grand Total : " + MyApp.df.format(order.total), 0, 1, true, false, 2);
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "------------------------------------------------", 0, false, false, 1);
                }

                // One line per payment, with its method name and raw amount printed without df
                // formatting.
                if(order.order_payments != null && order.order_payments.size() > 0){
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Payment Details:", 0, 0, false, false, 0);

                    for (OrderPayment payment : order.order_payments){
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                payment.payment_method_name + " Payment : " + payment.amount, 0, 0, false, false, 0);
                    }

                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "------------------------------------------------", 0, false, false, 1);
                }

                // Served By reads the logged-in user from preferences; if it is missing, the call
                // throws into the catch, which reopens the socket.
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 0, 0,
                        false, false, 0);
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "------------------------------------------------", 0, false, false, 1);
                if(!Validators.isNullOrEmpty(order.customer_name)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "Cust Name:" + order.customer_name, 0, 0,
                            false, false, 0);
                }
                // order.customer must be non-null here, even for orders with no mobile number.
                if (!Validators.isNullOrEmpty(order.customer.mobile)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "Cust No:" + order.customer.mobile, 0, 0,
                            false, false, 0);
                }

                // typeId 3 prints a one-line address built from the customer's fields; null fields
                // appear as "null".
                if(typeId == 3) {
                    String address = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state
                            + ", " + order.customer.country + ", " + order.customer.postcode;
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, address, 0, 0, false, false, 0);
                }

                // orderPaymentStatus results -1, 1 and 0 print Unpaid, Paid and Partially Paid;
                // any other result prints no status line. It is evaluated up to three times with
                // the same arguments.
                if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Payment Status: Unpaid", 0, 0, false, false, 0);
                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Payment Status: Paid", 0, 0, false, false, 0);
                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, "Payment Status: Partially Paid", 0, 0, false, false, 0);
                }
                WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                        "------------------------------------------------",
                        0, false, false, 1);


                if (!Validators.isNullOrEmpty(order.comment)) {
                    if (clearPreviousData) {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                "Comment: " + order.comment, 1, 1, false, false, 0);
                    } else {
                        WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                                "Comment: " + order.comment, 0, 0, false, false, 0);
                    }
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication,
                            "------------------------------------------------", 0, false, false, 1);
                }
                // The compact ticket repeats the order-type banner at the bottom, this time
                // through the five-argument overload with 2.
                if(clearPreviousData) {
                    String text = "** " + order.order_type + " **";
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, text, 2, true,
                            false, 1);
                }

                // Footers print only when non-empty, centred.
                if (!Validators.isNullOrEmpty(autoPrintFooterA)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, autoPrintFooterA, 0, false
                            , false, 1);
                }
                if (!Validators.isNullOrEmpty(autoPrintFooterB)) {
                    WifiPrinterUtil.getInstance().printTextPos(wifiCommunication, autoPrintFooterB, 0, false
                            , false, 1);
                }

                WifiPrinterUtil.getInstance().CutPaper(wifiCommunication);
                // openCashDrawer(false) starts its own thread on the same connection, then holds
                // this worker with functionThatDelay(200L) before the disconnect below.
                if(openCashDrawer){
                    openCashDrawer(false);
                }
                printingStatus = 0;

                LogUtils.e("PRINT::", "END");
                // This job always disconnects, unlike printOrder, which disconnects only when
                // closing is true.
                disconnect();
                LogUtils.e("PRINT::", "DISCONNECT");

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("PRINT::", "error while printing epos order");
                LogUtils.e(Log.getStackTraceString(e));
                printingStatus = 0;
                if(wifiCommunication != null && ip != null) {
                    wifiCommunication.initSocket(ip, 9100);
                }
            }

        }).start();
    }

    /**
     * Lays out a name and a price in a column of width i. A short name is padded to i and followed
     * by a space and the price: "Chips" with "2.50" and i 35 gives 35 + 1 + 4 = 40 characters. A
     * longer name is cut into i-sized chunks. The first full chunk takes the price and a line
     * break, later full chunks take only a line break, and a final short chunk is indented three
     * spaces and padded, without a price. A 50-character name with i 35 gives its first 35
     * characters, the price and a newline, then three spaces and the last 15 padded to 35.
     */
    private String getProductNameWithPad(String productName, String price, int i) {
        if (productName.length() > i) {
            StringBuilder printMe = new StringBuilder();
            List<String> list = getParts(productName, i);
            boolean priceAdded = false;
            for (String item : list) {
                if (item.length() >= i) {
                    printMe.append(item);
                    if (!priceAdded) {
                        printMe.append(" ").append(price);
                        priceAdded = true;
                    }
                    printMe.append("\n");
                } else {
                    printMe.append("   ");
                    printMe.append(padRightSpaces(item, i));
                }
            }
            return printMe.toString();
        }
        return padRightSpaces(productName, i) + " " + price;
    }


    /**
     * Formats one sub-addon for printOrder, indented three spaces and padded to width i. With a
     * colon, only the text between the first and second colon is kept, so "Size:Large" prints as "
     * Large" padded. With nothing after the colon, split returns one element and index 1 throws.
     * Longer text is cut into i-sized chunks, each trimmed, indented and put on its own line; full
     * chunks stay unpadded and the last short one is padded.
     */
    private String getSubaddonWithPad(String productName, int i) {
        if (productName.contains(":")) {
            String[] name_price = productName.split(":");
            if (name_price[1].length() > i) {
                StringBuilder printMe = new StringBuilder();
                for (String item : getParts(String.valueOf(name_price[1]), i)) {
                    if (printMe.length() > 0) {
                        printMe.append("\n");
                    }

                    if (item.length() >= i) {
                        printMe.append("   ").append(item.trim());
                    } else {
                        printMe.append("   ").append(padRightSpaces(item.trim(), i));
                    }

                }
                return printMe.toString();
            }
            return "   " + padRightSpaces(name_price[1].trim(), i);
        } else {
            if (productName.length() > i) {
                StringBuilder printMe = new StringBuilder();
                for (String item : getParts(productName, i)) {
                    if (printMe.length() > 0) {
                        printMe.append("\n");
                    }
                    if (item.length() >= i) {
                        printMe.append("   ").append(item.trim());
                    } else {
                        printMe.append("   ").append(padRightSpaces(item.trim(), i));
                    }
                }
                return printMe.toString();
            }
            return "   " + padRightSpaces(productName.trim(), i);
        }
    }

    /**
     * Left-justifies to at least length characters with trailing spaces. Longer input is returned
     * whole, null prints as "null", and length must be positive for the format string to be valid.
     */
    public static String padRightSpaces(String inputString, int length) {
        return String.format("%1$-" + length + "s", inputString);
    }

    /**
     * Right-justifies with leading spaces, with the same rules as padRightSpaces.
     */
    public static String padLeftSpace(String inputString, int length) {
        return String.format("%1$" + length + "s", inputString);
    }

    /**
     * Splits into consecutive chunks of partitionSize, the last possibly shorter: "abcdefg" with 3
     * gives "abc", "def" and "g". An empty string gives an empty list. partitionSize must be
     * positive: zero never advances the loop, and a negative size makes substring throw.
     */
    private static List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<>();
        int len = string.length();
        for (int i = 0; i < len; i += partitionSize) {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    /**
     * Appends the weekday label for codes "0" to "6", Monday through Sunday, with a trailing ", "
     * to the shared getDays buffer. Other codes append nothing, and a null code throws because a
     * String switch dereferences it.
     */
    public void setDays(String day) {
        switch (day){
            case "0":
                getDays.append("Monday, ");
                break;
            case "1":
                getDays.append("Tuesday, ");
                break;
            case "2":
                getDays.append("Wednesday, ");
                break;
            case "3":
                getDays.append("Thursday, ");
                break;
            case "4":
                getDays.append("Friday, ");
                break;
            case "5":
                getDays.append("Saturday, ");
                break;
            case "6":
                getDays.append("Sunday, ");
                break;
        }
    }

    /**
     * Appends the labels for order type codes "1" to "6" to getOrderType, the same mapping
     * printVoucher uses. Other codes append nothing, and null throws.
     */
    public void setOrders(String orderType){
        switch (orderType){
            case "1":
                getOrderType.append("Dine In, ");
                break;
            case "2":
                getOrderType.append("Collection, ");
                break;
            case "3":
                getOrderType.append("Delivery, ");
                break;
            case "4":
                getOrderType.append("Bar, ");
                break;
            case "5":
                getOrderType.append("Waiting, ");
                break;
            case "6":
                getOrderType.append("Web Order, ");
                break;
        }
    }

}
