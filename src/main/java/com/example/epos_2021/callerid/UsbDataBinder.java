/*
 * Talks to the caller-ID box over USB bulk transfers and turns its packages into listener
 * callbacks. The constructor opens the device and takes interface 0, with endpoint 0 for reading
 * and endpoint 1 for writing. StartCidEasyThread starts a thread that, whenever no read is
 * pending, claims the interface and queues an AsyncReader. Each completed read is analyzed on the
 * main thread: ENQ and ETB packages get ACK, STA packages go to onBinderLineEvent, and anything
 * else is parsed into port, date-time and number for onBinderCliReceived. The connection,
 * endpoints, buffers, parse results and listener are static, so every instance shares them and the
 * newest constructor or listener call wins.
 */
package com.example.epos_2021.callerid;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.util.Log;

public class UsbDataBinder {
    private UsbManager mUsbManager;
    private UsbDevice mDevice;
    private static UsbDeviceConnection mConnection;

    private static  UsbInterface mIntf;
    private static UsbEndpoint rEndpoint;
    private static UsbEndpoint wEndpoint;

    /**
     * bulkTransfer treats a timeout of zero as no limit, so a read waits until the box sends data.
     */
    private static int TIMEOUT = 0;
    private static boolean forceClaim = true;

    /**
     * Both buffers are 64 bytes, the largest package any parser here reads; the reader copies the
     * bytes read each time and zeroes the rest.
     */
    private static byte[] bytes = new byte[64];

    private static byte[] trancatedBytes = new byte[64];

    private Context ctx;

    private Thread _readingThread = null;

    private boolean runReadThread = false;

    /**
     * Stays true while a read is queued or running; the reader thread queues a new read only when
     * it is false, so no new read starts until the last one has been analyzed.
     */
    private static Boolean _standby = false;

    /**
     * Sets the reader thread's pause between passes: 1000 ms until the first read completes, then
     * 50 ms.
     */
    private static int _sleept = 1000;

    /**
     * Holds the results of the latest parse, overwritten by parseMDMF or parseSDMF and passed on
     * by testCliPackage.
     */
    private static char sPort = 0x00;
    private static String sDateTime = "";
    private static String sNumber = "";
    private static String sOther = "";
    private static char thePort = 0x00;
    private static String theDateTime = "";
    private static String theCallerId = "";
    private static final boolean disposeCorrupted = false;
    private static final boolean cdCorrectionEnable = false;
    private static final String ackAnswer = "ACK\r\n";
    private static final String nakAnswer = "NAK\r\n";
    private static final String dckAnswer = "DCK\r\n";

    private static binderListener listener;

    /**
     * The reply goes onto AsyncTask's serial executor, the same one AsyncReader uses. Because this
     * is called from the reader's onPostExecute before _standby is cleared, the reply is written
     * before the next read runs.
     */
    private static void sendData(final String sendString) {
        try {
            AsyncWriter asyncWriter = new AsyncWriter();
            String[] array = new String[1];
            array[0] = sendString;
            asyncWriter.execute(array);
        }
        catch (Exception e){
            Log.d("CEBridge - sendData", Log.getStackTraceString(e));
        }
    }

    public UsbDataBinder(UsbManager manager, UsbDevice device) {
        try {
            mUsbManager = manager;
            mDevice = device;
            // These assignments replace those of any earlier instance, since the fields are
            // static; an exception here is only printed.
            mIntf = device.getInterface(0);
            rEndpoint = mIntf.getEndpoint(0);
            wEndpoint = mIntf.getEndpoint(1);
            mConnection = mUsbManager.openDevice(mDevice);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Must be called after StartCidEasyThread, which sets the listener back to null.
     */
    public void setBinderListener(binderListener Listener){ listener = Listener; }
    public void onDestroy() {
        try {
            if (mConnection != null)
            {
                // Clearing the flag ends this instance's reader loop after its current sleep;
                // nulling the connection makes a second call do nothing.
                runReadThread = false;
                mConnection.releaseInterface(mIntf);
                mConnection.close();
                mConnection = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the first call on an instance starts a thread, but every call clears the listener and
     * the standby flag.
     */
    public void StartCidEasyThread(Context _ctx) {
        try {
            ctx = _ctx;
            listener = null;
            _standby = false;
            if (_readingThread == null) {
                _readingThread = new Thread(readerReceiver);
                runReadThread = true;
                _readingThread.start();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void analyzePackage(byte[] packageBytes) {
        try {
            // The checks run in a fixed order on the text form, so a package containing both ENQ
            // and STA is answered with ACK and raises no line event.
            String inputPackage = composeString(packageBytes);

            if (inputPackage.contains("ENQ"))
                sendData(ackAnswer);
            else if (inputPackage.contains("ETB"))
                sendData(ackAnswer);
            else if (inputPackage.contains("STA")) {
                echoLineEvent(inputPackage);
            } else if (testCliPackage(packageBytes))
                sendData(dckAnswer);
            else
                sendData(nakAnswer);
        }
        catch (Exception e){
            Log.d("CEBridge - analyzePackage", Log.getStackTraceString(e));
        }
    }

    private static void echoLineEvent(String strPackage) {
        try {
            // The port is the character at index 4, and the event is the text from index 6 up to
            // the last two characters; a shorter package throws in substring and is only logged.
            char port = strPackage.substring(4, 5).charAt(0);
            String Event = strPackage.substring(6, strPackage.length() - 2);
            if (listener != null)
                listener.onBinderLineEvent(port, Event);
        }
        catch (Exception e) {
            Log.d("CEBridge - echoLineEvent", Log.getStackTraceString(e));
        }
    }

    private static String composeString(byte[] inputPackage) {
        String outString = "";
        try {

            StringBuilder textView = new StringBuilder();
            for (byte x : inputPackage) {
                // Keeps only bytes 1 to 127; zero padding and bytes of 128 and above, which are
                // negative as Java bytes, are dropped.
                if (x > 0) {
                    textView.append((char) x);
                }
            }
            outString = textView.toString();
        }
        catch (Exception e){
            Log.d("CEBridge - composeString", Log.getStackTraceString(e));
        }
        return outString;
    }

    private static boolean testCliPackage(byte[] inputReport) {
        boolean outFlag = true;
        try {
            // Byte 0 is the port, which must be 'A' to 'D'; byte 1 is the report type; byte 2 is
            // the length, which must be below 65. Math.abs makes 0x80, read as the byte -128,
            // compare equal to 0x80.
            char port = (char) inputReport[0];
            int cliReport = Math.abs(inputReport[1]);
            int inputLength = Math.abs(inputReport[2]);

            if ((inputLength < 65) && ((port >= 'A') && (port <= 'D'))) {
                // The loop runs at most twice, and with cdCorrectionEnable false a successful
                // parse ends it after one pass; a report type other than 0x80 or 0x04 parses
                // nothing and leaves outFlag true.
                int controlDigitError = 2;
                do {
                    controlDigitError--;

                    if (cliReport == 0x80) outFlag = parseMDMF(inputReport) == 0;
                    if (cliReport == 0x04) outFlag = parseSDMF(inputReport) == 0;

                    if ((outFlag) && (!cdCorrectionEnable)) controlDigitError = 0;
                }
                while ((!outFlag) && (controlDigitError > 0));

                testCheckDigit(inputReport);
                // Delivers whatever sPort, sDateTime and sNumber now hold; the check-digit result
                // and outFlag do not decide this, and the method returns true.
                cliReceived(sPort, sDateTime, sNumber);
            }
        }
        catch (Exception e){
            Log.d("CEBridge - testCliPackage", Log.getStackTraceString(e));
        }

        return true;
    }

    /**
     * Sums bytes 1 through length-1 with byte wraparound, where length is byte 2 plus 4, then
     * negates the sum modulo 256. The package passes when the byte at index length equals that
     * value. For example, a sum of 300 wraps to 44, and 256 - 44 = 212 becomes the byte 0xD4.
     */
    private static boolean testCheckDigit(byte[] inputReport) {
        boolean outFlag = true;
        byte cntChar = 0;
        int length = 0;
        try {
            length = inputReport[2] + 4;

            for (byte z = 1; z < length; z++)
                cntChar += inputReport[z];

            cntChar = (byte) (256 - cntChar);
        }
        catch (Exception e) {
            Log.d("CEBridge - testCheckDigit", Log.getStackTraceString(e));
        }

        // This comparison sits outside the try, so an index past the buffer throws to the caller,
        // where testCliPackage logs it.
        outFlag = cntChar == inputReport[length];

        if ((!outFlag) && (cdCorrectionEnable)) tryFixPackage(length, inputReport);

        return outFlag;
    }

    /**
     * Tries the digits '0' to '9' in the check position. At the first one testCheckDigit accepts,
     * it sets c to 'c', past the loop bound, to stop; if none is accepted, '9' is left there.
     */
    private static void tryFixPackage(int length, byte[] inputReport) {
        if ((length > 0) && (length < 64)) {
            try {
                for (byte c = '0'; c < ':'; c++) {
                    inputReport[length] = c;
                    if (testCheckDigit(inputReport)) c = 'c';
                }
            }
            catch (Exception e) {
                Log.d("CEBridge - tryFixPackage", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Walks the buffer from index 3, treating a byte of 1, 2 or 3 as a field tag followed by a
     * length byte and that many characters, which are appended to sDateTime, sNumber or sOther.
     * Returns 0 when every field character is a digit. Otherwise it returns the count of earlier
     * errors times 10000 plus the index of the last bad character; for example, bad characters at
     * 12 and 15 give 10015.
     */
    private static int parseMDMF(byte[] inputReport) {
        int cntError = 0;
        try {
            int length = (int) (inputReport[2] + 4);
            int readLength = 0;
            int errorCount = 0;

            int byteCnt = 0x03;
            sPort = (char) inputReport[0];
            sNumber = ""; sDateTime = ""; sOther = "";

            // Byte 2 plus 4 exceeds the 64-byte buffer once byte 2 is above 60; the clip keeps the
            // field reads inside it.
            if (length > inputReport.length) length = inputReport.length;

            if (length > 0) {
                while (byteCnt < inputReport.length) {
                    if (inputReport[byteCnt] == 0x01) {
                        byteCnt++;
                        if ((byteCnt) < (length - 1)) {
                            readLength = inputReport[byteCnt];
                            // Any date-time length byte other than 8 is replaced by 8, so exactly
                            // eight bytes are read.
                            if (readLength != 0x08) readLength = 8;
                            if (readLength == 0x08) {
                                for (; ((readLength > 0) && (readLength < length)); readLength--) {
                                    byteCnt++;
                                    char c = (char) inputReport[byteCnt];
                                    if (c > '9' || c < '0') {
                                        cntError = errorCount * 10000 + byteCnt;
                                        errorCount++;
                                    }
                                    sDateTime += c;
                                }
                            }
                        }
                    }

                    if (inputReport[byteCnt] == 0x02) {
                        byteCnt++;
                        if ((byteCnt) < (length - 1)) {
                            readLength = inputReport[byteCnt];
                            // Example: with length 30 and the length byte at index 10, at most 19
                            // characters are read, ending at index 29.
                            if (readLength > length - byteCnt - 1)
                                readLength = length - byteCnt - 1;

                            for (; ((readLength > 0) && (readLength < length)); readLength--) {
                                byteCnt++;
                                char c = (char) inputReport[byteCnt];
                                if (c > '9' || c < '0') {
                                    cntError = errorCount * 10000 + byteCnt;
                                    errorCount++;
                                }
                                sNumber += c;
                            }
                        }
                    }

                    if (inputReport[byteCnt] == 0x03) {
                        byteCnt++;
                        if ((byteCnt) < (length - 1)) {
                            readLength = inputReport[byteCnt];

                            for (; ((readLength > 0) && (readLength < length)); readLength--) {
                                byteCnt++;
                                char c = (char) inputReport[byteCnt];
                                if (c > '9' || c < '0') {
                                    cntError = errorCount * 10000 + byteCnt;
                                    errorCount++;
                                }
                                sOther += c;
                            }
                        }
                    }
                    // The scan moves one byte past each field and matches tags by value, so any
                    // later byte equal to 1, 2 or 3 is also read as a tag.
                    byteCnt++;
                }
            }
        }
        catch (Exception e) {
            Log.d("CEBridge - parseMDMF", Log.getStackTraceString(e));
        }
        return cntError;
    }

    /**
     * Reads bytes 3 through length-2 as plain characters: indices 3 to 10 form the 8-character
     * date-time, and the rest form the number. For example, byte 2 = 18 gives length 22, so
     * indices 11 to 20 become a 10-character number. Errors are coded as in parseMDMF.
     */
    private static int parseSDMF(byte[] inputReport) {
        int cntError = 0;
        try {
            int length = (int) (inputReport[2] + 4);
            int byteCnt = 0;
            int errorCount = 0;

            sPort = (char) inputReport[byteCnt];
            sNumber = ""; sDateTime = ""; sOther = "";

            for (byteCnt = 0x03; byteCnt <= (length - 2); byteCnt++) {
                if (byteCnt < inputReport.length) {
                    char c = (char) inputReport[byteCnt];
                    if (c > '9' || c < '0') {
                        cntError = errorCount * 10000 + byteCnt;
                        errorCount++;
                    }
                    if (byteCnt < 0x0b)
                        sDateTime += (char) inputReport[byteCnt];
                    else
                        sNumber += c;
                }
            }
        }
        catch (Exception e) {
            Log.d("CEBridge - parsesDMF", Log.getStackTraceString(e));
        }

        return cntError;
    }

    private static void cliReceived(char port, String dateTime, String callerid) {
        try {
            // Called from the reader's onPostExecute, so the listener runs on the main thread.
            if (listener != null)
                listener.onBinderCliReceived(port, dateTime, callerid);
        }
        catch (Exception e) {
            Log.d("CEBridge - cliReceived", Log.getStackTraceString(e));
        }
    }

    private Runnable readerReceiver = new Runnable() {
        @Override
        public void run() {
            try {
                // Loops until onDestroy clears runReadThread; an exception in one pass, such as a
                // null connection, is logged and the loop carries on to its sleep.
                while (runReadThread) {
                    try {
                        if (!_standby) {
                            _standby = true;
                            // Claiming the interface with force detaches any kernel driver; a
                            // failed claim starts no read and clears standby so the next pass retries.
                            if (mConnection.claimInterface(mIntf, forceClaim)) {
                                AsyncReader asyncReader = new AsyncReader();
                                String[] array = new String[1];
                                array[0] = "";
                                asyncReader.execute(array);
                            } else {
                                _standby = false;
                            }

                        }
                    } catch (Exception e) {
                        Log.d("CEBridge - readReceiver", Log.getStackTraceString(e));
                    }
                    Sleep(_sleept);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    private void Sleep(int milliseconds){
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Static so the tasks keep no reference to a binder instance.
    private static class AsyncWriter extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... message) {
            // The reply string becomes bytes in the platform default charset and is sent in one
            // bulk transfer after the interface is claimed again; if the claim fails, nothing is
            // sent.
            byte[] bytesArray = message[0].getBytes();
            if (mConnection.claimInterface(mIntf, forceClaim)) {
                mConnection
                        .bulkTransfer(wEndpoint, bytesArray, bytesArray.length, TIMEOUT);
            }
            return null;
        }

        protected void onPostExecute() { }
    }

    private static class AsyncReader  extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... message) {
            try {
                // A negative result means the transfer failed (the box was unplugged); there is
                // then nothing new to analyze.
                int res = mConnection.bulkTransfer(rEndpoint, bytes, bytes.length, TIMEOUT);
                if (res >= 0) {
                    int index = 0;
                    for (byte b : bytes) {
                        trancatedBytes[index] = index < res ? bytes[index] : 0;
                        index++;
                    }
                    return "read";
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (s != null) analyzePackage(trancatedBytes);
            _standby = false;
            _sleept = 50;
        }
    }

    /**
     * onBinderCliReceived gets the port letter, date-time and number; onBinderLineEvent gets the
     * port and the text after it in an STA package.
     */
    public interface binderListener {
        void onBinderCliReceived(char thePort, String theDateTime, String theCallerId);
        void onBinderLineEvent(char thePort, String theEvent);
    }
}
