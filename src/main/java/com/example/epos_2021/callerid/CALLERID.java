/*
 * Singleton that connects the USB caller-id bridge and turns each received caller id into a stored
 * call log. ConnectCallerId must be called with a context first. The bridge's listener then
 * reports every event as a "log" intent and keeps only the digits of the number. When more than
 * eight digits remain and a user is logged in, it saves a pending call log on a background thread
 * and announces it as JSON in a "call_received" intent.
 */
package com.example.epos_2021.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Customer;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CALLERID {
    CidEasyBridge hBridge;
    Context context;
    LocalBroadcastManager localBroadcastManager;
    public static CALLERID getInstance() {
        return callerid;
    }
    /**
     * Created eagerly when the class loads; the public constructor still allows other instances.
     */
    private static CALLERID callerid = new CALLERID();
    MyApp myApp;
    public  CALLERID(){
         myApp= MyApp.getInstance();
    }
    /**
     * Event counter shown in the log message; it starts at 1 and grows by one per received caller
     * id, whether or not the call is saved.
     */
    int count = 1;
    public void ConnectCallerId(Context _context) {
        try {
            this.context = _context;
            hBridge = new CidEasyBridge(_context);
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            hBridge.setCidEasyBridgeListener(new CidEasyBridge.CidEasyBridgeListener() {
                @Override
                public void onDeviceArrival() {
                    Log.d("CID BRIDGE", "DEVICE ARRIVAL");
                }

                @Override
                public void onDeviceRemove() {
                    Log.d("CID BRIDGE", "DEVICE REMOVE");
                }

                @Override
                public void onCliReceived(char thePort, String theDateTime, String theCallerId) {
                    myApp.notifyCallReceived(_context,new Intent("log").putExtra("log",  "Number "+count+" event time "+CommonFunctions.getCurrentTimeFormatted("hh:mm ss a")));
                    count++;
                    try {
                        String onlyNumbers = getOnlyDigits(theCallerId);
                        // Example: "(012) 345-6789" becomes "0123456789", ten digits, so it is
                        // saved; eight digits or fewer are dropped.
                        if (onlyNumbers.length() > 8) {
                            if (myApp.myPreferences.getLoggedInUser() != null) {
                                saveCallerid(onlyNumbers);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


            // Reading starts only when a matching device was found; OpenDevice only requests
            // permission, and the reader keeps retrying until the connection opens.
            if (hBridge.OpenDevice()) {
                hBridge.StartReadingThread();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }
    private void saveCallerid(String number) {
        new SaveCallerIdAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,number);
    }
    class SaveCallerIdAsyncTask extends AsyncTask<String, String, CallLogs> {

        @Override
        protected CallLogs doInBackground(String... strings) {
            String number = strings[0];
            Customer customer = myApp.appDatabase.customerDao().find(number);
            CallLogs calllog = new CallLogs();
            // An existing customer supplies the id and name; otherwise only a new Customer holding
            // the number is attached, and customer_id is left unset.
            if (customer != null) {
                calllog.customer_id = customer.id;
                calllog.customer_name = customer.name;
                calllog.customer = customer;
            } else {
                Customer customer1 = new Customer();
                customer1.mobile = number;
                calllog.customer = customer1;
            }
            calllog.number=number;
            calllog.device_id=myApp.myPreferences.getRegisteredDevice().id;
            calllog.status="pending";
            // The row id returned by the insert is narrowed to int and stored as _id, so the
            // broadcast JSON carries it.
            calllog._id = (int) myApp.appDatabase.calllogDao().insert(calllog);
            return calllog;
        }

        @Override
        protected void onPostExecute(CallLogs s) {
            super.onPostExecute(s);
            // Runs on the main thread after the insert and sends the whole call log, customer
            // included, as JSON.
            myApp.notifyCallReceived(context,new Intent("call_received").putExtra("calllogs",new Gson().toJson(s)));
        }
    }

}
