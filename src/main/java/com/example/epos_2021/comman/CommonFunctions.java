/*
 * Static helpers with no shared state. Each date call builds its own SimpleDateFormat, so they can
 * run on any thread. Parsing goes through convertStringDateToDate, which turns empty or unreadable
 * input into null; the callers here map that null to "" or false. The payment helpers compare
 * floats within half a penny rather than exactly.
 */
package com.example.epos_2021.comman;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.utils.InternetUtils;
import com.example.epos_2021.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting, payment status, progress dialog and other small helpers shared by the screens
 * and printers.
 */
public class CommonFunctions {

    /**
     * Parses value with inPattern and prints it with outPattern, both in the device time zone, so
     * the clock time is kept as written. Unreadable input gives "".
     */
    public static String formatUnknownDateTime(String value, String inPattern, String outPattern) {
        // Parsing and formatting use Locale.ENGLISH, so month and day names do not follow the
        // device language.
        Date date = convertStringDateToDate(value, inPattern);
        if (date == null) {
            // For example, value "abc" with any date pattern gives "".
            return "";
        }
        return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(date);
    }

    /**
     * Blocks the calling thread for the given time.
     */
    public static void functionThatDelay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interrupt; the
            // sleep ends early in that case.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Epoch millis in the device time zone.
     */
    public static String formatMiliToDesireFormat(long millis, String pattern) {
        // No time zone is set, so the device default applies; convertMsToDesiredFormat is the UTC
        // counterpart.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static String getCurrentTimeFormatted(String pattern) {
        return formatMiliToDesireFormat(System.currentTimeMillis(), pattern);
    }

    /**
     * Epoch millis in UTC, the zone of the server's Zulu stamps.
     */
    public static String convertMsToDesiredFormat(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Without this line the device zone would be used. With it, 0 ms and pattern "HH:mm" give
        // "00:00" on any device.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Null when the value is empty or does not match the pattern.
     */
    public static Date convertStringDateToDate(String value, String pattern) {
        if (Validators.isNullOrEmpty(value)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
            // fail. parse reads from the start of value and ignores any text after a match.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date convertToDate(String value, String pattern) {
        // Gives the same result as convertStringDateToDate.
        return convertStringDateToDate(value, pattern);
    }

    public static AlertDialog customProgressDialog(Context context) {
        return customProgressDialog(context, "Please wait...");
    }

    /**
     * Builds, but does not show, a non-cancelable dialog with a spinner and the message.
     */
    public static AlertDialog customProgressDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24 dp to pixels; at density 2.0 the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // caller must dismiss it.
        return new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
    }

    /**
     * -1 when nothing is paid, 1 when the total is covered, 0 for a part payment. Amounts are
     * compared to the penny.
     */
    public static int orderPaymentStatus(float total, float totalPaid) {
        // Example with total 20: paid 0.004 gives -1, paid 19.996 gives 1 because it reaches
        // 19.995, and paid 10 gives 0.
        if (totalPaid < 0.005f) {
            return -1;
        }
        // An overpayment also returns 1.
        if (totalPaid >= total - 0.005f) {
            return 1;
        }
        return 0;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing input service does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSnackBar(Context context, View view, String message) {
        ToastUtils.showSnackBar(context, view, message);
    }

    public static boolean isConnected(Context context) {
        return InternetUtils.isNetworkConnected(context);
    }

    /**
     * Label for an online order type: 0 dine-in, 1 delivery, 2 pickup; other codes give "".
     */
    public static String getOnlineOrderType(int orderType) {
        switch (orderType) {
            case 0:
                return "Dine In";
            case 1:
                return "Delivery";
            case 2:
                return "Collection";
            default:
                return "";
        }
    }

    /**
     * A delivery or pickup order counts as a pre order when it is due on a later day than today.
     */
    public static boolean isPreOrder(String deliveryDate, String status) {
        // Only the date part is parsed, so a longer value such as one with a trailing time still
        // reads, since text after the match is ignored. A null or unreadable value gives false.
        Date orderDate = convertStringDateToDate(deliveryDate, "yyyy-MM-dd");
        if (orderDate == null) {
            return false;
        }
        // This is midnight today in the device zone, and orderDate is also midnight of its own
        // day, so after is true only from the next day on. An order due today compares equal and
        // gives false.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return orderDate.after(today.getTime());
    }

    /**
     * The VAT already inside the gross prices of an order's tax-included lines, worked out as the
     * order review does; it is shown with the order's tax but not added to its total.
     */
    public static float includedVat(List<OrderItemWithAddonsIngredients> lines, float vatValue) {
        // An empty list gives 0.
        float vat = 0f;
        for (OrderItemWithAddonsIngredients line : lines) {
            // A line counts only when its price includes tax and vatValue is positive. The "Misc
            // Item VAT" line is skipped by name, case-insensitively.
            if (line.orderItem.tax_included && vatValue > 0
                    && !line.orderItem.product_name.equalsIgnoreCase("Misc Item VAT")) {
                // Takes the VAT share out of a gross amount: gross times rate divided by 100 plus
                // rate. For example, original_price 12, quantity 1 and vatValue 20 give 12 × 20 /
                // 120 = 2.
                vat += (line.orderItem.original_price * line.orderItem.quantity * vatValue) / (100.0f + vatValue);
            }
        }
        return vat;
    }
}
