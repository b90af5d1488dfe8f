/*
 * Connects a USB caller-ID box to the app's call log. The constructor registers three receivers
 * for attach, detach and permission, then asks permission for every attached device whose vendor
 * and product IDs match the constants. When permission is granted, mUsbReceiver creates or reuses
 * a UsbDataBinder for that device, starts its reader and installs a listener. While caller ID is
 * enabled in preferences, each number the binder reports is looked up as a customer and stored as
 * a pending call log on a background thread, after which MyApp gets a "call_received" intent
 * carrying the log as JSON. mHashMap and theDevice are the shared state through which the detach
 * receiver, Disconnect and Reconnect find the active binder.
 */
package com.example.epos_2021.callerid;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.storageutils.MyPreferences;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class NewCidEasyBridge {
    private static final String ACTION_USB_PERMISSION = "com.example.epos_2021.callerid.USB_PERMISSION";
    private static final long DEVICE_VENDOR_ID = 4660;
    private static final long DEVICE_PRODUCT_ID = 1;
    private TextView textView;
    private AppCompatActivity context;
    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Holds one binder per device that has been granted permission; entries are removed on detach
     * and in Reconnect, so a later grant builds a fresh binder.
     */
    private HashMap<UsbDevice, UsbDataBinder> mHashMap = new HashMap<UsbDevice, UsbDataBinder>();
    UsbDataBinder binder;
    /**
     * Holds the device from the most recent permission grant; Disconnect and Reconnect act only on
     * this one, and a detach of a bound device clears it.
     */
    UsbDevice theDevice = null;
    private MyApp myApp = MyApp.getInstance();
    public MyPreferences myPreferences = myApp.myPreferences;

    /**
     * The receivers are registered inside the constructor, so every instance must be paired with
     * one Disconnect, which unregisters the same three.
     */
    public NewCidEasyBridge(AppCompatActivity _ctx) {
        this.context = _ctx;
        mUsbManager = (UsbManager)_ctx.getSystemService(Context.USB_SERVICE);
        Connect();

        // Field initializers run before the constructor body, so the count starts at 0 here and
        // reads 1 after construction.
        initCount++;
    }
    int initCount = 0;

    BroadcastReceiver mUsbDetachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = (UsbDevice) intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    // Only devices that have a binder are torn down, so detaching unrelated USB
                    // hardware leaves the state untouched.
                    UsbDataBinder binder = mHashMap.get(device);
                    if (binder != null) { // disconnect
                        theDevice = null;
                        binder.onDestroy();
                        mHashMap.remove(device);
                        Log.d("CidEasyBridge", "DEVICE DETACHED ");
                    }
                }
            }
        }
    };

    BroadcastReceiver mUsbAttachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // An attach triggers a full rescan instead of using the attached device directly,
                // so permission is requested again for every matching device present, including
                // ones already bound.
                traceUsbDevices();
                Log.d("CidEasyBridge", "DEVICE ATTACHED ");
            }
        }
    };

    protected void Connect() {
        // Listen for UsbManager.ACTION_USB_DEVICE_ATTACHED
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(mUsbAttachReceiver, filter);

        // listen for UsbManager.ACTION_USB_DEVICE_DETACHED
        IntentFilter detachedFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(mUsbDetachReceiver, detachedFilter);

        // The permission result comes back as a broadcast with this action, which mUsbReceiver
        // picks up; the scan runs last so that receiver is registered before any result is sent.
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter2 = new IntentFilter(ACTION_USB_PERMISSION);
        context.registerReceiver(mUsbReceiver, filter2);

        traceUsbDevices();
    }

    /**
     * Destroys only the binder of theDevice and leaves its map entry; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so this must run once per
     * Connect.
     */
    protected void Disconnect() {
        if (theDevice != null) {
            UsbDataBinder binder = mHashMap.get(theDevice);
            if (binder != null) { // disconnect
                binder.onDestroy();
            }
        }
        context.unregisterReceiver(mUsbDetachReceiver);
        context.unregisterReceiver(mUsbAttachReceiver);
        context.unregisterReceiver(mUsbReceiver);
    }
    /**
     * Drops the current binder, waits one second on the calling thread, then asks for permission
     * again so mUsbReceiver builds a new binder and reader thread for the same device; with no
     * bound device nothing happens.
     */
    protected void Reconnect() {
        if (theDevice != null) {
            UsbDataBinder binder = mHashMap.get(theDevice);
            if (binder != null) { // disconnect
                binder.onDestroy();
                mHashMap.remove(theDevice);
                Sleep(1000);
                mUsbManager.requestPermission(theDevice, mPermissionIntent);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    private void traceUsbDevices() {
        HashMap<String, UsbDevice> usbDeviceHashMap = mUsbManager.getDeviceList();

        Collection<UsbDevice> deviceCollection = usbDeviceHashMap.values();
        Iterator<UsbDevice> iterator = deviceCollection.iterator();
        while (iterator.hasNext()) {
            UsbDevice usbDevice = iterator.next();
            long vendorId = usbDevice.getVendorId();
            long productId = usbDevice.getProductId();
            // Both IDs must match; if no matching device is attached, nothing happens until an
            // attach broadcast arrives.
            if (vendorId == DEVICE_VENDOR_ID && productId == DEVICE_PRODUCT_ID) {
                mUsbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A denied request does nothing. On a grant, theDevice becomes this device,
                    // and an existing binder is reused, otherwise a new one opens the device.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if(device != null){
                            theDevice = device;
                            //call method to set up device communication
                            binder = mHashMap.get(device);
                            if (binder == null)
                                binder = new UsbDataBinder(mUsbManager, device);
                            mHashMap.put(device, binder);
                            binder.StartCidEasyThread(NewCidEasyBridge.this.context);
                            // StartCidEasyThread resets the binder's listener to null, so the
                            // listener must be set after it or no caller IDs would be delivered.
                            binder.setBinderListener(new UsbDataBinder.binderListener() {
                                @Override
                                public void onBinderCliReceived(char thePort, String theDateTime, String theCallerId) {
                                    // The binder calls this from AsyncTask.onPostExecute, so it
                                    // runs on the main thread; the preference is read on every
                                    // call, so switching caller ID off takes effect without
                                    // reconnecting.
                                    if (myPreferences.getCallerIdEnableStatus()) {
                                        saveCallerid(theCallerId);
                                    }
                                }

                                @Override
                                public void onBinderLineEvent(char thePort, String theEvent) {
                                }
                            });
                        }
                    }
                }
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

    private void saveCallerid(String number) {
        // Runs the database work on the thread pool so the main thread that delivers the caller ID
        // is not blocked.
        new SaveCallerIdAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, number);
    }

    /**
     * Looks up the number among customers: a match fills id, name and customer, while a miss
     * attaches an unsaved Customer holding only the number as mobile. The log is inserted as
     * pending for the registered device, and the returned row id is stored in _id so the JSON sent
     * afterwards carries it.
     */
    class SaveCallerIdAsyncTask extends AsyncTask<String, String, CallLogs>{
        @Override
        protected CallLogs doInBackground(String... number) {

            String number_str = number[0];

            Customer customer = myApp.appDatabase.customerDao().find(number_str);

            CallLogs callLogs = new CallLogs();

            if (customer != null){
                callLogs.customer_id = customer.id;
                callLogs.customer_name = customer.name;
                callLogs.customer = customer;
            } else {
                Customer newCustomer = new Customer();
                newCustomer.mobile = number_str;
                callLogs.customer = newCustomer;
            }

            callLogs.number = number_str;
            callLogs.device_id =  myPreferences.getRegisteredDevice().id;
            callLogs.status = "pending";

            int idd = (int )myApp.appDatabase.calllogDao().insert(callLogs);

            callLogs._id = idd;

            return callLogs;
        }

        @Override
        protected void onPostExecute(CallLogs s) {
            super.onPostExecute(s);

            // The preference is checked again here, so a call saved just before caller ID was
            // switched off raises no notification, though the log stays in the database.
            if (myPreferences.getCallerIdEnableStatus())
                myApp.notifyCallReceived(context, new Intent("call_received").putExtra("calllogs", new Gson().toJson(s)));

        }
    }

}
