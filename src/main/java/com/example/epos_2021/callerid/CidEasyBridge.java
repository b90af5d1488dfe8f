/*
 * Driver for a USB caller-id box that reads packets, acknowledges them and parses caller-id data.
 * OpenDevice finds the device by product and vendor id and asks for permission. StartReadingThread
 * then starts a loop that, while holding _locker, opens the device, does one bulk read and hands
 * the buffer to AnalyzePackage. That method answers through WriteData on the OUT endpoint: "ENQ"
 * or "ETB" text gets the ACK reply. Otherwise the packet is parsed as MDMF or SDMF with a
 * checksum-based one-digit repair, and the port, date-time and number go to the listener on the
 * reading thread.
 */
package com.example.epos_2021.callerid;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Iterator;

public class CidEasyBridge {

    private UsbDevice _usbDevice;
    private UsbManager _usbManager;
    /**
     * Guards the device connection: the reader and WriteData both lock it, and because the reader
     * calls WriteData while holding it, the same thread re-enters the lock.
     */
    private Object _locker = new Object();
    private String _devicePath;
    private Context _context;
    private static final String ACTION_USB_PERMISSION = "com.ubsidiretail.USB_PERMISSION";
    private Thread _readingThread = null;
    private byte[] ackBytes = {0x41,0x43,0x4B,0x0D,0x0A}; //ACK0D0A
    private byte[] dckBytes = {0x44,0x43,0x4B,0x0D,0x0A}; //DCK0D0A
    private byte[] nakBytes = {0x4E,0x41,0x4B,0x0D,0x0A}; //NAK0D0A
    /**
     * Scratch results of the latest AnalyzeMDMF or AnalyzeSDMF call, read by TestCliPackage after
     * parsing.
     */
    private char sPort  =  0;
    private String sDateTime = "";
    private String sNumber = "";
    private String sOther = "";
    private char thePort = 0;
    private String theDateTime = "";
    private String theCallerId = "";
    private CidEasyBridgeListener listener;

    private void Log(String message){
        android.util.Log.d("CID Easy Bridge ",message);
    }

    public CidEasyBridge(Context context){
        _context = context;
        listener = null;
    }

    public void setCidEasyBridgeListener(CidEasyBridgeListener listener){
        this.listener = listener;
    }

    /**
     * Scans every attached device; if several match, the last one wins, and onDeviceArrival fires
     * once per match. Returns true once permission has been requested, not when it is granted. It
     * returns false after onDeviceRemove when nothing matches, and also on any exception. Each
     * call registers mUsbReceiver again.
     */
    public boolean OpenDevice(){
        try {
            _usbManager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
            Iterator deviceIterator =  _usbManager.getDeviceList().values().iterator();
            _usbDevice = null;
            while(deviceIterator.hasNext()){
                UsbDevice usbDevice = (UsbDevice)deviceIterator.next();
                if(  ( usbDevice.getProductId() == 0x0001 ) && ( usbDevice.getVendorId() == 0x1234) ){
                    _usbDevice = usbDevice;
                    _devicePath = usbDevice.getDeviceName();
                    if(listener!= null){
                        listener.onDeviceArrival();
                    }
                }
            }
            if(_usbDevice == null){
                if(listener!= null){
                    listener.onDeviceRemove();
                }
                return false;
            }
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(_context, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            _context.registerReceiver(mUsbReceiver,filter);
            _usbManager.requestPermission(_usbDevice, mPermissionIntent);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return  true;
    }

    public void CloseTheDevice(){
        StopReadingThread();
    }

    public void StartReadingThread(){
        // A second call while a thread exists does nothing.
        if(_readingThread == null){
            _readingThread = new Thread(readerReceiver);
            _readingThread.start();
        }
    }

    /**
     * Interrupts the reading thread; the reader leaves its loop at the next check.
     */
    public void StopReadingThread(){
        if(_readingThread != null){
            _readingThread.interrupt();
            // Clearing the field lets StartReadingThread create a new thread later.
            _readingThread = null;
        }
    }

    /**
     * Opens and closes its own connection for each write and sends the whole buffer with no
     * timeout. Only a NullPointerException, such as from a missing device or a failed openDevice,
     * is turned into false.
     */
    public boolean WriteData(byte[] buffer){
        try{
            synchronized (_locker){
                UsbInterface usbInterface = _usbDevice.getInterface(0);
                // Endpoint 1 of interface 0 is used for output; the reader uses endpoint 0 for
                // input.
                UsbEndpoint epOUT = usbInterface.getEndpoint(1);
                UsbDeviceConnection usbConnection = _usbManager.openDevice(_usbDevice);
                usbConnection.claimInterface(usbInterface, true);
                usbConnection.bulkTransfer(epOUT, buffer, buffer.length, 0);
                usbConnection.releaseInterface(usbInterface);
                usbConnection.close();
                return true;
            }
        }catch(NullPointerException ex ){
            Log("Error happend while writing. Could not connect to the device or interface is busy?");
            Log(android.util.Log.getStackTraceString(ex));
            return false;
        }
    }

    /**
     * Only logs a denied permission; a granted one is picked up by the reader, whose openDevice
     * call then stops returning null.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            try {
                if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                    synchronized (this) {
                        UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            Log("permission denied for the device " + usbDevice);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void Sleep(int ms){
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the reading loop's isInterrupted check ends the
            // thread after an interrupted sleep.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reads until interrupted. Waits 10 s while no device is present and 2 s while permission is missing,
     * and pauses 10 ms between reads.
     */
    private Runnable readerReceiver = new Runnable(){
        public void run(){
            try {
                // Exits at once if OpenDevice found nothing, so StartReadingThread must follow a
                // successful OpenDevice.
                if (_usbDevice == null) {
                    Log("No device to read from");
                    return;
                }
                UsbInterface usbInterface = null;
                UsbDeviceConnection usbConnection = null;
                boolean readerStarted = false;
                while (!Thread.currentThread().isInterrupted()) {
                    synchronized (_locker) {
                        try {
                            if (_usbDevice == null) {
                                OpenDevice();
                                Log("No device. Recheking in 10 sec...");
                                Sleep(10000);
                                continue;
                            }
                            usbInterface = _usbDevice.getInterface(0);
                            UsbEndpoint epIN = usbInterface.getEndpoint(0);
                            // The device path recorded by OpenDevice is checked against the
                            // current device list to notice an unplugged device before opening it.
                            if (!_usbManager.getDeviceList().containsKey(_devicePath)) {
                                Log("Failed to connect to the device. Retrying to acquire it.");
                                OpenDevice();
                                if (!_usbManager.getDeviceList().containsKey(_devicePath)) {
                                    Log("No device. Recheking in 10 sec...");
                                    Sleep(10000);
                                    continue;
                                }
                            }
                            try {
                                // A new connection is opened and claimed on every loop pass and
                                // closed only after the packet has been answered.
                                usbConnection = _usbManager.openDevice(_usbDevice);
                                if(usbConnection == null){
                                    Log("Cannot start reader because the user didn't gave me permissions or the device is not present. Retrying in 2 sec...");
                                    Sleep(2000);
                                    continue;
                                }
                                usbConnection.claimInterface(usbInterface, true);
                            } catch (SecurityException ex) {
                                Log("Cannot start reader because the user didn't gave me permissions. Retrying in 2 sec...");
                                Sleep(2000);
                                continue;
                            }
                            if(!readerStarted){
                                Log("!!! Reader was started !!!");
                                readerStarted = true;
                            }
                            int size = epIN.getMaxPacketSize();
                            byte[] readBuffer = new byte[size];
                            // bulkTransfer returns a negative count on timeout or error, which
                            // skips analysis for this pass.
                            int read = usbConnection.bulkTransfer(epIN, readBuffer,size,50); // read with a time out of 50 ms
                            if (read >= 0) {        // copy the bytes read, then analyze the whole buffer
                                int c = 0;
                                byte[] aux = new byte[read];
                                for (int i = 0; i < read; i++) {
                                    aux[c++] = readBuffer[i];
                                }
                                AnalyzePackage(readBuffer);
                            }
                            usbConnection.releaseInterface(usbInterface);
                            usbConnection.close();
                        } catch (NullPointerException ex) {
                            Log("Error happened while reading. No device or the connection is busy");
                            Log(android.util.Log.getStackTraceString(ex));
                        }
                    }
                    // Sleeping outside the synchronized block leaves _locker free between passes.
                    Sleep(10);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Keeps only bytes from 1 to 127, so zero padding and bytes of 0x80 or above are dropped
     * before the text search.
     */
    private String composeString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (b > 0) {
                builder.append((char) b);
            }
        }
        return builder.toString();
    }
    /**
     * The first matching branch decides the reply; since TestCliPackage returns true on every
     * path, any buffer without "ENQ" or "ETB" is parsed and answered with the DCK bytes.
     */
    private void AnalyzePackage(byte[] readBuffer){
        try {
            String compose = composeString(readBuffer);
            if (compose.contains("ENQ")) {
                WriteData(ackBytes);
            } else if (compose.contains("ETB")) {
                WriteData(ackBytes);
            } else if (TestCliPackage(readBuffer)) {
                WriteData(dckBytes);
            } else {
                WriteData(nakBytes);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Byte 0 is the port, byte 1 the sub-type and byte 2 the payload length, and the check digit
     * sits at index length + 4. Math.abs maps the signed byte 0x80, read as -128, back to 128 so
     * it matches the MDMF test. A port outside 'A' to 'D' or a length of 65 or more skips parsing
     * and the listener.
     */
    private boolean TestCliPackage(byte[] readBuffer){
        int result = 0;
        byte numberOfTries = 2;
        char cliPort = (char) readBuffer[0];
        int cliPackSubType = Math.abs(readBuffer[1]);
        int cliPackLength = Math.abs(readBuffer[2]);
        try{
            String log = "";
            // Logs length + 5 bytes of the packet as unsigned decimals separated by dashes.
            for(int r = 0; r<cliPackLength+5; r++){ // just the cli package received for the LOG
                log = log+"-" + (readBuffer[r] & 0xFF);
            }
            Log("RAW CLI PACKAGE : "+log);
            if((cliPort < 65)||(cliPort > 68)) {
                return true;
            }
            if(cliPackLength >= 65){
                return true;
            }
            // Runs at most twice: if the first parse reports a bad character,
            // TestAndCorrectPackage may patch one byte and the packet is parsed again. After the
            // loop the latest parse is reported whether or not it was clean.
            do{
                numberOfTries--;
                result = 0;
                if (cliPackSubType == 0x80){
                    //MDMF
                    result = AnalyzeMDMF(readBuffer);
                }if (cliPackSubType == 0x04){
                    //SDMF
                    result = AnalyzeSDMF(readBuffer);
                }
                TestAndCorrectPackage(result, readBuffer);
            }while ((result != 0) && (numberOfTries > 0));
            CLI_Received(sPort, sDateTime, sNumber);
        }catch (Exception e){
            e.printStackTrace();
            android.util.Log.e("CALLER_ID", ""+e);
        }
        return true;
    }
    /**
     * result is cPos * 10000 + index, so a value from 1 to 63 means only one non-digit was found,
     * at that index. Each digit '0' to '9' is tried there until the checksum matches, and the
     * original byte is restored if none does. Returns true whenever a repair was attempted,
     * matched or not.
     */
    private boolean TestAndCorrectPackage(int result, byte[] readBuffer){
        boolean wasCorrected = false;
        if ((result > 0) && (result < 64))
        {
            byte newByte = 0x30;
            byte originalByte = readBuffer[result];
            boolean matched = false;
            for (; newByte <0x3A; newByte++)
            {
                readBuffer[result] = newByte;
                if (Test_Check_Digit(readBuffer))
                {
                    //the package is corrected; we can exit the loop
                    matched = true;
                    // Setting newByte past the loop bound ends the loop and leaves the matching
                    // digit in the buffer.
                    newByte = 0x63;
                }
                wasCorrected = true;
            }
            if (!matched)
            {
                readBuffer[result] = originalByte;
            }
        }
        return wasCorrected;
    }
    /**
     * Adds bytes 1 through length + 3 into a byte, which wraps modulo 256, and takes 0x100 minus
     * that sum as the expected check digit. Example: bytes summing to 0x37 give 0x100 - 0x37 =
     * 0xC9, stored as -55. That matches a check byte of 0xC9, which also reads as -55.
     */
    private boolean Test_Check_Digit(byte[] readBuffer){
        int cliPackLength = readBuffer[2];
        byte sumBytes = 0x00;
        boolean result = false;
        for ( byte ctr = 1; ctr < (cliPackLength + 5) - 1; ctr++)
        {
            sumBytes += readBuffer[ctr];
        }
        sumBytes = (byte) (0x100 - sumBytes);
        if ((int)sumBytes == readBuffer[(int)(cliPackLength + 4)]){
            result = true;
        }else if(sumBytes == (byte)readBuffer[(int)(cliPackLength + 4)]){
            result = true;
        }else{
            result = false;
        }
        return result;
    }
    /**
     * Walks the buffer from index 3 looking for tag bytes. 0x01 is followed by eight date-time
     * characters whatever the length byte says, 0x02 by the number capped to end before breakPos,
     * and 0x03 by other data. Each non-digit sets result to cPos * 10000 + its index and then
     * increments cPos, so result is a bare index only when just one non-digit occurs.
     */
    private int  AnalyzeMDMF(byte[] readBuffer){
        int result = 0;     // the result
        int subSubCount = 0; //use to analise a sub-sub package
        int cPos = 0; // number of invalid characters found so far
        int counter; //auxiliary

        int cliPackLength = readBuffer[2];
        sPort = (char)readBuffer[0];

        // breakPos is the check-digit index, capped at the buffer length.
        int breakPos = cliPackLength + 4;

        sNumber = "";
        sDateTime = "";
        sOther = "";

        if (breakPos > readBuffer.length){
            breakPos = readBuffer.length;
        }
        if (breakPos > 0){
            for (int ctr = 3 ; ctr < readBuffer.length; ctr ++){
                if (readBuffer[ctr] == 0x01){
                    ctr++;  // Sub-Package - Date and time
                    if (ctr < breakPos -1){
                        subSubCount = (int)readBuffer[ctr]; //length of the sub-sub-pckg
                        if (subSubCount != 0x08) { //length of the Date & Time sub-sub-pckg must be 8, always
                            subSubCount = 0x08;
                        }
                        if (subSubCount == 0x08){

                            for(; (subSubCount > 0) && (subSubCount < breakPos); subSubCount--){
                                ctr++;
                                char c = (char) readBuffer[ctr];
                                if ((c > '9') || (c < '0')) { // not a digit: remember its position
                                    result = (cPos * 10000) + ctr;
                                    cPos++;
                                }
                                sDateTime = sDateTime + c;
                            }
                        }// if subSubCount = 0x08
                    }// if (ctr < breakPos - 1)
                } //if (readBuffer[ctr] == 0x01)
                if (readBuffer[ctr] == 0x02){
                    ctr++; // Sub-Package Caller's Number
                    if (ctr < breakPos - 1){
                        subSubCount = (int)readBuffer[ctr]; // Length of the number
                        // Example: with breakPos 20 and ctr 9, counter is 10, so at most 10 number
                        // bytes are read, from index 10 to 19.
                        counter = breakPos - ctr - 1;
                        if (subSubCount > counter){
                            subSubCount = counter;
                        }
                        for(; (subSubCount > 0) && (subSubCount < breakPos); subSubCount--){
                            ctr++;
                            char c = (char) readBuffer[ctr];
                            if ((c > '9') || (c < '0')){
                                result = (cPos * 10000) + ctr;
                                cPos++;
                            }
                            sNumber = sNumber + c;
                        }
                    }// if (ctr < breakPos - 1)
                }//if (readBuffer[ctr] == 0x02)
                if (readBuffer[ctr] == 0x03){
                    ctr++; // Other sub-packages
                    if (ctr < breakPos - 1){
                        subSubCount = (int)readBuffer[ctr]; // length of the sub-package
                        for(; (subSubCount > 0) && (subSubCount < breakPos); subSubCount--){
                            ctr++;
                            char c = (char) readBuffer[ctr];
                            if ((c > '9') || (c < '0')){
                                result = (cPos * 10000) + ctr;
                                cPos++;
                            }
                            sOther = sOther + c;
                        }
                    } //if (ctr < breakPos - 1)
                }//if (readBuffer[ctr] == 0x03)
            } // for (ctr = 3 ; ctr < readBuffer.length; ctr ++)
        }//if (breakPos > 0)
        return result;
    }
    /**
     * SDMF has no tags: bytes 3 to 10 are the eight date-time characters, and bytes from 11 up to
     * length + 2 are the number. result uses the same non-digit encoding as AnalyzeMDMF. Example:
     * length 18 gives cLengthPos 22, so indices 3 to 20 are read, 8 for the date-time and 10 for
     * the number.
     */
    private int AnalyzeSDMF(byte[] readBuffer){
        int ctr; //the counter
        int cLengthPos; // index of the check digit
        int cPos; // number of invalid characters found so far
        int result = 0;
        int cliPackLength = readBuffer[2];

        sPort = (char)readBuffer[0];

        cLengthPos = cliPackLength + 4;


        sNumber = "";
        sDateTime = "";
        sOther = "";

        cPos = 0;

        for( ctr=3; ctr <= cLengthPos - 2; ctr ++){
            if (ctr < readBuffer.length){
                char c = (char) readBuffer[ctr];
                if ((c > '9') || (c < '0')){
                    result = (cPos * 10000) + ctr;
                    cPos++;
                }
                if (ctr < 11){
                    sDateTime = sDateTime+ (char)readBuffer[ctr];
                }else {
                    sNumber = sNumber + c;
                }
            }
        }
        return result;
    }

    /**
     * Called on the reading thread, so the listener runs there too; runThread also keeps the
     * values in thePort, theDateTime and theCallerId.
     */
    private void CLI_Received(char Port, String DateTime, String CallerId){
        runThread(Port, DateTime, CallerId);
        Log("Port : " + Port +" ---- Date/Time:" + DateTime+" ---- Caller Id:"+ CallerId );
    }

    private void runThread(char Port, String DateTime, String CallerId){
        thePort = Port;
        theDateTime = DateTime;
        theCallerId = CallerId;
        if(listener != null){
            listener.onCliReceived(Port, DateTime, CallerId);
        }
    }

    public interface CidEasyBridgeListener{
        /**On USB Device Arrival*/
        void onDeviceArrival();
        /**On USB Device Remove*/
        void onDeviceRemove();
        void onCliReceived(char thePort, String theDateTime, String theCallerId);
    }
}
