/*
 * Sends one print job to the printer driver that matches the default printer saved in preferences.
 * It also reads the ticket header, alignment and footer settings that callers pass into their
 * jobs. Callers hand over one Job lambda per driver type. print tests the lowercased model name
 * for substrings, connects the matching driver where needed and runs only that lambda. The setting
 * helpers read MyApp's settings on every call, so a changed setting takes effect on the next
 * print.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;

/**
 * Sends one print job to the default printer, picked by model name the way the report and order
 * screens do (shared by the fragment and online screens), and gives the ticket header and footer settings those jobs print.
 */
public final class PrinterChooser {

    /**
     * One print action for a given driver type; any exception it throws is caught by print and
     * turns into a false result.
     */
    public interface Job<P> {
        void print(P printer) throws Exception;
    }

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private PrinterChooser() {
    }

    /** The value of a site setting, or "" when it is missing. */
    public static String setting(String key) {
        SiteSetting setting = MyApp.getInstance().findSetting(key);
        // A missing setting and a setting whose value is null both give the empty string, so
        // callers can concatenate or compare without null checks.
        return setting != null && setting.value != null ? setting.value : "";
    }

    /** 0 left, 1 "center", 2 "right", from ticket_header_type. */
    public static int headerAlignment() {
        // Matching ignores case, so "CENTER" gives 1; any other value, including the empty string
        // of a missing setting, gives 0.
        String type = setting("ticket_header_type");
        if (type.equalsIgnoreCase("right")) return 2;
        if (type.equalsIgnoreCase("center")) return 1;
        return 0;
    }

    /**
     * bluetooth may be null when that printer has no such ticket. sunmiPrinter is the screen's own,
     * built when the screen opens (its service binds asynchronously). Returns true when a job was sent.
     */
    public static boolean print(Activity activity, SunmiPrinter sunmiPrinter, Job<ZoneRichPrinter> zoneRich, Job<SunmiPrinter> sunmi,
                         Job<WifiPrinter> wifi, Job<BluetoothPrinter> bluetooth) {
        try {
            MyApp myApp = MyApp.getInstance();
            Printer printer = myApp.myPreferences.getDefaultPrinter();
            if (printer == null || printer.printer_model_name == null) {
                ToastUtils.makeSnackToast(activity, "No printer model found");
                return false;
            }
            // Models are tested by substring in this order, so a name containing "88 h" wins over
            // all later tests and "Sunmi T2" takes the Sunmi branch.
            String model = printer.printer_model_name.toLowerCase();
            if (model.contains("88 h")) {
                // The ZoneRich driver is prepared through MyApp with the printer record, then
                // connected to the printer's ip before the job runs.
                ZoneRichPrinter zoneRichPrinter = myApp.connectZonerich(new ZoneRichPrinter(activity), printer);
                zoneRichPrinter.connectPrinter(printer.ip);
                zoneRich.print(zoneRichPrinter);
            } else if (model.contains("sunmi") || model.contains("t2")) {
                sunmi.print(sunmiPrinter);
            } else if (model.contains("pos-80") || model.contains("pos 80") || model.contains("yoke4")
                    || model.contains(Constants.KP80) || model.contains(Constants.KP_80)) {
                // A null or empty ip means a POS-80 family printer is reached over bluetooth;
                // otherwise it is used as a network printer at that ip.
                if (printer.ip == null || printer.ip.equalsIgnoreCase("")) {
                    BluetoothPrinter bluetoothPrinter = new BluetoothPrinter(activity);
                    // A caller that passes no bluetooth job gets the same message as when no
                    // device is connected.
                    if (bluetooth == null || bluetoothPrinter.getConnectedPrinter() == null) {
                        ToastUtils.makeSnackToast(activity, "No bluetooth device found.");
                        return false;
                    }
                    bluetooth.print(bluetoothPrinter);
                } else {
                    // The WiFi driver comes from getInstance and is connected to the current ip on
                    // every print.
                    WifiPrinter wifiPrinter = WifiPrinter.getInstance();
                    wifiPrinter.connect(printer.ip);
                    wifi.print(wifiPrinter);
                }
            } else {
                // A model matching none of the names returns false without showing any message.
                return false;
            }
            // True only means a driver was chosen and the job returned without throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
