/*
 * Formats order tickets, card-terminal slips, reports and cash-drawer pulses for a Bluetooth
 * receipt printer through the Printama helper. Each public print method starts its own thread,
 * asks Printama to connect, and builds the whole ticket inside the connect callback as a run of
 * printTextEpos calls that ends with a paper cut and usually a close. Connection errors go to
 * displayErrorMessage, which shows a toast, and exceptions thrown while connecting are reported to
 * Crashlytics. The private helpers getProductNameWithPad, getSubaddonWithPad and getParts turn
 * long names into fixed-width columns so prices line up. State shared between calls is the cached
 * connected device, a US-locale number formatter and the block-bill setting read at construction.
 */
package com.example.epos_2021.comman.bluetoothprinter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.example.epos_2021.models.SalesReport;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderProductDetail;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An instance is bound to one Context, which is used for every Printama lookup and every toast;
 * the print methods do their printer work on a new thread rather than on the caller's thread.
 */
public class BluetoothPrinter {
    /**
     * Setting row for print_block_bill, read once in the constructor; when its value is yes (any
     * case), customer copies of EPOS orders get a short rule between item blocks. A change to the
     * setting after this object is built is not seen by it.
     */
    private SiteSetting printBlockBill;
    Context mContext;
    /**
     * Last device returned by getConnectedPrinter; it is assigned only there, and printEposOrder
     * returns without printing while it is null.
     */
    BluetoothDevice connectedPrinter;
    /**
     * Built for Locale.US, so the decimal separator is always a dot whatever the device locale;
     * printOrderZoneRich sets the 0.00 pattern on it before formatting item prices.
     */
    DecimalFormat formatter;

    String tip = "";
    String actual = "";
    String grand = "";

    /**
     * The formatter and the block-bill setting are fixed here, so a long-lived instance keeps the
     * values it saw when it was created.
     */
    public BluetoothPrinter(Context mContext) {
        this.mContext = mContext;
        formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
    }

    /**
     * Asks Printama for the currently connected device and stores it in connectedPrinter before
     * returning it, so calling this first is what lets printEposOrder print; the result is null
     * when no printer is connected.
     */
    public BluetoothDevice getConnectedPrinter() {
        connectedPrinter = Printama.with(mContext).getConnectedPrinter();

        if (connectedPrinter == null) {
            return null;
        } else {
            return connectedPrinter;
        }
    }

    /**
     * Closes the printer link only when getConnectedPrinter finds a device: it connects and passes
     * Printama::close as the success callback, so the close runs on the connected instance.
     * Connect errors become a toast and any thrown exception is printed and dropped.
     */
    public void closeBTPrinter() {
        try {
            if (getConnectedPrinter() != null) {
                try {
                    Printama.with(mContext).connect(Printama::close, this::displayErrorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints an online order. The kitchen copy uses short names where set, leaves out prices and
     * passes 1,1 for the two numeric arguments of item and comment lines where the customer copy
     * passes 0,0. All printer work runs on a new thread inside the connect callback, and the
     * callback closes the connection itself after cutting the paper.
     */
    public void printOrderZoneRich(Bitmap logo, OrderDetail orderDetail, boolean isKitchenCopy) {
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    int orderType;

                    // order_type maps to a code used below: empty gives 0, delivery 1, pickup 2
                    // and anything else -1. The timing line needs a code above 0, the address
                    // needs exactly 1 and the confirmation block needs 0 or more.
                    if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                        orderType = 0;
                    } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                        orderType = 1;
                    } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                        orderType = 2;
                    } else {
                        orderType = -1;
                    }

                    // The pattern is applied to the shared formatter every time, so a price of 12
                    // prints as 12.00 and 3.456 as 3.46.
                    formatter.applyPattern("0.00");

                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (logo != null) {
                        printama.printImage(logo, 320);
                        printama.addNewLine();
                    }

                    // Compares today's date with the order's created time, both reduced to
                    // dd-MM-yyyy, so an order created just before midnight yesterday still gets
                    // the not-for-today warning even though it is only minutes old.
                    if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                        printama.printTextEpos("This order is not for today\n", 1, 1, false, false, 1);
                    }

                    printama.printTextEpos("Mealport.example sent you order", 0, 0, false, false, 1);
                    printama.printTextEpos(CommonFunctions.getOnlineOrderType(orderType), 1, 1, true, false, 0);

                    printama.printTextEpos("------------------------------------------------", 1, 1, false, false, 1);
                    printama.printTextEpos("ORDER NO:" + orderDetail.order_number, 0, 0, true, false, 0);

                    // Only delivery and pickup orders get a timing line: assoonas equal to now
                    // (any case) prints ASAP, otherwise delivery_time is followed by delivery_date
                    // rewritten from yyyy-MM-dd to dd-MM-yyyy. assoonas must be non-null for these
                    // order types.
                    if (orderType > 0) {
                        if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                            printama.printTextEpos("ASAP", 0, 1, false, false, 0);
                        } else {
                            printama.printTextEpos(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"), 0, 1, false, false, 0);
                        }

                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    String productName;
                    // cart_view must be non-null; each product becomes one line of padded quantity
                    // plus name, then one line per sub-addon.
                    for (OrderProductDetail item : orderDetail.cart_view) {
                        productName = "";
                        // The kitchen copy prefers short_name when it is set and falls back to
                        // menu_name otherwise; the customer copy always uses menu_name.
                        if (isKitchenCopy && !Validators.isNullOrEmpty(item.short_name)) {
                            productName = item.short_name;
                        } else {
                            productName = item.menu_name;
                        }
                        String Qty = String.valueOf(item.quantity);
                        String productPrice = "";

                        if (!isKitchenCopy)
                            productPrice = formatter.format(item.total_price);

                        // Customer copies pad the name to 35 columns and append the price after a
                        // space; names over 35 characters wrap, with the price after the first
                        // 35-character chunk (see getProductNameWithPad).
                        if (!isKitchenCopy)
                            productName = getProductNameWithPad(productName, productPrice, 35);

                        // Quantity column: one digit gets a space on each side (5 becomes " 5 "),
                        // two or three digits get one trailing space (12 becomes "12 ", 123
                        // becomes "123 "), and four or more digits are left as they are.
                        if (Qty.length() <= 1) {
                            Qty = " " + Qty + " ";
                        } else if (Qty.length() <= 2) {
                            Qty = Qty + " ";
                        } else if (Qty.length() <= 3) {
                            Qty = Qty + " ";
                        } else if (Qty.length() <= 4) {
                            Qty = "" + Qty;
                        }

                        // The trailing newline here is added on top of any newline
                        // getProductNameWithPad placed inside a wrapped name.
                        String itemFinalText = Qty + productName + "\n";

                        if (!isKitchenCopy) {
                            printama.printTextEpos(itemFinalText, 0, 0, true, false, 0);
                        } else {
                            printama.printTextEpos(itemFinalText, 1, 1, true, false, 0);
                        }

                        // subaddons_name is a comma-separated list; each entry is printed on its
                        // own line, wrapped at 35 columns on the customer copy and 20 on the
                        // kitchen copy. An exception while formatting any entry is logged and ends
                        // the loop, so the remaining entries of that product are not printed.
                        if (!Validators.isNullOrEmpty(item.subaddons_name)) {
                            try {
                                String[] shortName = item.subaddons_name.split(",");

                                for (String part : shortName) {
                                    if (!isKitchenCopy) {
                                        printama.printTextEpos(getSubaddonWithPad(part, 35), 0, 0, true, false, 0);
                                    } else {
                                        printama.printTextEpos(getSubaddonWithPad(part, 20), 1, 1, true, false, 0);
                                    }
                                }
                            } catch (Exception error) {
                                Log.e("Addon_Error", error.getMessage());
                            }
                        }
                    }

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    // Totals labels are left-justified in 20 columns so the amounts start in one
                    // column; MyApp.df formats the numbers. Each optional line below appears only
                    // when its amount is above zero.
                    printama.printTextEpos(padRightSpaces("SubTotal:", 20) + MyApp.df.format(orderDetail.order_sub_total), 0, 0, false, false, 0);

                    if (orderDetail.delivery_charge > 0) {
                        printama.printTextEpos(padRightSpaces("Delivery Charge:", 20) + MyApp.df.format(orderDetail.delivery_charge), 0, 0, false, false, 0);
                    }

                    if (orderDetail.offer_amount > 0) {
                        printama.printTextEpos(padRightSpaces("Offer:", 20) + MyApp.df.format(orderDetail.offer_amount), 0, 0, false, false, 0);
                    }

                    // Service charge prints only when it is positive and service_charge_status is
                    // not no in any case; a null status counts as not no, so the line still
                    // prints.
                    if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                        printama.printTextEpos(padRightSpaces("Service Charge:", 20) + MyApp.df.format(orderDetail.service_charge), 0, 0, false, false, 0);
                    }

                    if (orderDetail.driver_tip > 0) {
                        printama.printTextEpos(padRightSpaces("Driver Tip:", 20) + MyApp.df.format(orderDetail.driver_tip), 0, 0, false, false, 0);
                    }


                    // "Loyalty Point Discount:" is 23 characters, longer than the 20-column field,
                    // so padRightSpaces adds nothing and the amount follows the colon directly.
                    if (orderDetail.reward_offer > 0) {
                        printama.printTextEpos(padRightSpaces("Loyalty Point Discount:", 20) + MyApp.df.format(orderDetail.reward_offer), 0, 0, false, false, 0);
                    }
                    // The grand total uses its own label with a single space instead of the
                    // 20-column padding, and it is the only totals line with the first flag set.
                    printama.printTextEpos("Grand Total: " + MyApp.df.format(orderDetail.order_grand_total), 0, 0, true, false, 0);

                    printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);

                    // Comments use 1,1 on the kitchen copy and 0,0 on the customer copy, the same
                    // split used for item lines, and are followed by their own rule.
                    if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                        if (isKitchenCopy) {
                            printama.printTextEpos("Comments: " + orderDetail.order_description, 1, 1, false, false, 0);
                        } else {
                            printama.printTextEpos("Comments: " + orderDetail.order_description, 0, 0, false, false, 0);
                        }
                        printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);
                    }

                    if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                        printama.printTextEpos("Delivery Instructions: " + orderDetail.delivery_instruction, 0, 0, false, false, 0);
                        printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);
                    }

                    printama.printTextEpos("Cust Name:" + orderDetail.customer_name, 0, 0, false, false, 0);

                    if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                        printama.printTextEpos("Cust No:" + orderDetail.customer_phone, 0, 0, false, false, 0);
                    }
                    printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);

                    // Only delivery orders (code 1) print the address, with a newline added after
                    // it and the first flag set.
                    if (orderType == 1) {
                        String address = orderDetail.address + "\n";

                        for (String part : address.split("[\\\\s,]+")) {

                        }
                        printama.printTextEpos("Del. address:" + address, 0, 0, true, false, 0);
                        printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);
                    }

                    // Every known type (code 0 or above) gets a rule here; the Confirmed for lines
                    // appear only when the status is accepted and preparation is non-empty. status
                    // must be non-null from here on.
                    if (orderType >= 0) {
                        if (orderDetail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(orderDetail.preparation)) {
                            printama.printTextEpos("Confirmed for:", 0, 1, false, false, 0);
                            printama.printTextEpos(orderDetail.preparation, 0, 1, true, false, 0);
                        }

                        printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);
                    }

                    String paid = "";
                    // payment_status np (any case) prints Unpaid; every other value, including
                    // unknown ones, prints Paid.
                    if (orderDetail.payment_status.equalsIgnoreCase("np")) {
                        paid = "Unpaid";
                    } else {
                        paid = "Paid";
                    }

                    printama.printTextEpos("Order " + paid, 0, 1, true, false, 0);

                    // payment_method is mapped by separate checks: stripe to ONLINE, cod to COD,
                    // credit or wallet to WALLET, paypal to PAYPAL; any other method leaves the
                    // type blank after the label. payment_method must be non-null.
                    String type = "";
                    if (orderDetail.payment_method.equalsIgnoreCase("stripe"))
                        type = "ONLINE";

                    if (orderDetail.payment_method.equalsIgnoreCase("cod"))
                        type = "COD";

                    if (orderDetail.payment_method.equalsIgnoreCase("credit"))
                        type = "WALLET";

                    if (orderDetail.payment_method.equalsIgnoreCase("paypal"))
                        type = "PAYPAL";

                    if (orderDetail.payment_method.equalsIgnoreCase("wallet"))
                        type = "WALLET";

                    printama.printTextEpos("Payment Type:  " + type, 0, 1, false, false, 0);

                    printama.printTextEpos("------------------------------------------------\n", 0, 0, false, false, 0);

                    printama.printTextEpos("Receipt Time:\n", 0, 0, true, false, 0);

                    // This is the time of printing, not of the order, so a reprint shows a later
                    // time than the original ticket.
                    printama.printTextEpos(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a"), 0, 1, false, false, 0);

                    printama.printTextEpos("Order status: " + orderDetail.status, 0, 1, false, false, 0);

                    if (orderDetail.status.equalsIgnoreCase("failed")) {
                        printama.printTextEpos("Reason: " + orderDetail.failed_reason, 0, 1, false, false, 0);
                    }

                    // The footer comes from the logged-in admin's selected business, so both must
                    // be present for the ticket to reach the cut.
                    printama.printTextEpos(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address, 0, 1, true, false, 0);

                    printama.printTextEpos("Thanks!", 0, 1, false, false, 0);
                    printama.addNewLine(1);
                    printama.addNewLine(1);

                    printama.addNewLine(1);
                    printama.setCutPaper();

                    printama.close();
                }, this::displayErrorMessage);

            } catch (Exception ex) {
                // Only exceptions thrown out of the connect call land here and are reported to
                // Crashlytics; the user sees a toast only for errors Printama passes to
                // displayErrorMessage.
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }).start();
    }

    //---------------------card reader----------------------------------
    public void printCardReaderReceiptZoneRich(Bitmap logo, String header, String start_para, int headerAlignment, String string_actual, String string_tip, String string_grand, String string_message, String please_allow, String dateS, String thank_you, String Docket) {
        // The amounts are copied into fields, but the print thread works on its own copies of the
        // parameters, so a second call does not change what this slip prints.
        tip = string_tip;
        actual = string_actual;
        grand = string_grand;
        // Prints a card-terminal slip: optional left-aligned logo, the merchant paragraph, a
        // heading, the amounts with the literal pound sign removed and GBP appended, then message,
        // date, thank-you and docket lines, a cut and a close. string_grand must be non-null
        // because it is always rewritten; string_actual is rewritten only when a tip is present.
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    String actual = string_actual;
                    String tip = string_tip;
                    String grand = string_grand;

                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (logo != null) {
                        printama.printImageLeft(logo, 320);
                        printama.addNewLine();
                    }

                    // headerAlignment 0 or 1 is passed straight to the print call; 2 or more
                    // instead splits start_para on newlines and right-justifies each line in 35
                    // columns with padLeftSpace, so a 10-character line gets 25 leading spaces.
                    if (headerAlignment < 2) {
                        printama.printTextEpos(start_para, 0, 0, true, false, headerAlignment);
                    } else {
                        String[] items = start_para.split("\n");
                        for (String item : items) {
                            printama.printTextEpos(padLeftSpace(item, 35), 0, 0, true, false, 0);
                        }
                    }

                    printama.printTextEpos(header, 1, 1, true, false, 1);
                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 0);

                    // The actual-amount and tip lines appear only when a tip was given; each loses
                    // the pound sign and gains a GBP suffix, so £12.50 prints as 12.50 GBP. Only
                    // the tip line has the first flag set.
                    if (!Validators.isNullOrEmpty(tip)) {

                        actual = actual.replace("£", "");
                        actual += " GBP";
                        printama.printTextEpos(actual, 1, 0, false, false, 1);

                        tip = tip.replace("£", "");
                        tip += " GBP";
                        printama.printTextEpos(tip, 1, 0, true, false, 1);
                    }

                    // The grand total is always printed this way, with 1,1 for the numeric
                    // arguments, whether or not a tip exists.
                    grand = grand.replace("£", "");
                    grand += " GBP";
                    printama.printTextEpos(grand, 1, 1, true, false, 1);
                    printama.printTextEpos(string_message, 0, 0, false, false, 0);
                    printama.printTextEpos(please_allow, 0, 0, false, false, 1);
                    printama.printTextEpos(dateS, 0, 0, false, false, 1);
                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 0);
                    printama.printTextEpos(thank_you, 0, 0, false, false, 1);
                    printama.printTextEpos(Docket, 0, 0, false, false, 1);

                    printama.addNewLine(1);
                    printama.addNewLine(1);
                    printama.addNewLine(1);
                    printama.setCutPaper();

                    printama.close();
                }, this::displayErrorMessage);

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }).start();
    }

    /**
     * Same slip as printCardReaderReceiptZoneRich with different styling, stripping
     * MyApp.currencySymbol instead of a literal pound sign. The stripped strings are computed
     * before the thread starts, so string_actual and string_grand must be non-null; string_tip may
     * be null or empty, and then the actual and tip lines are left out.
     */
    public void printCardReaderReceipt(final Bitmap logo, final String header, String start_para, int headerAlignment, String string_actual, String string_tip, String string_grand, String string_message, String please_allow, String dateS, String thank_you, String Docket, boolean isLastPage) {
        final String actual = string_actual.replace(MyApp.currencySymbol, "");
        final String tip = !Validators.isNullOrEmpty(string_tip) ? string_tip.replace(MyApp.currencySymbol, "") : string_tip;
        final String grand = string_grand.replace(MyApp.currencySymbol, "");

        new Thread(() -> {
            // Progress goes out as log intents through MyApp.notifyCallReceived when the thread
            // starts, when the callback runs and when the link is closed, each tagged with the
            // header text.
            MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Card Reader Called: " + header));
            try {
                Printama.with(mContext).connect(printama -> {
                    MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Card Reader start : " + header));
                    printama.addNewLine(1);
                    printama.setNormalText();
                    if (logo != null) {
                        printama.printImage(logo, 320);
                    }

                    printama.printTextEpos(start_para, 0, 0, true, false, headerAlignment);
                    printama.printTextEpos(header, 2, 2, true, false, 1);
                    printama.printTextEpos("------------------------------------------------", 0, 0, true, false, 1);

                    if (!Validators.isNullOrEmpty(tip)) {
                        printama.printTextEpos(actual, 0, 0, true, false, 1);
                        printama.printTextEpos(tip, 0, 0, true, false, 1);
                    }

                    // Only the grand total gets the GBP suffix here; the actual and tip lines
                    // print the stripped amounts as given.
                    printama.printTextEpos(grand + " GBP", 1, 1, true, false, 1);
                    printama.printTextEpos(string_message, 0, 0, true, false, 0);
                    printama.printTextEpos(please_allow, 0, 0, true, false, 1);
                    printama.printTextEpos(dateS, 0, 0, true, false, 0);
                    printama.printTextEpos("------------------------------------------------", 0, 0, true, false, 1);
                    printama.printTextEpos(thank_you, 0, 0, true, false, 1);
                    printama.printTextEpos(Docket, 0, 0, true, false, 1);

                    printama.setCutPaper();

                    // The link is closed only after the last page, so a caller printing several
                    // copies passes false for all but the final one and the connection stays open
                    // between pages.
                    if (isLastPage) {
                        printama.close();
                        MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Card Reader disconnect: " + header));
                    }

                }, this::displayErrorMessage);

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }).start();
    }

    //----------------------------------------moto---------------------------------------------


    public void printMotoReceipt(final Bitmap logo, final String header, String start_para, int headerAlignment, final String amount, String string_message, String date_para_final, String please_allow, String docket_text_final, String thank_you, boolean isLastPage) {
        // Prints a single-amount payment slip with the same page handling as
        // printCardReaderReceipt: the link is closed only when isLastPage is true. amount and
        // string_message must be non-null because both are rewritten before printing.
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Moto Called : " + header));
                    MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Moto start : " + header));
                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (logo != null) {
                        printama.printImage(logo, 320);
                    }

                    printama.printTextEpos(start_para, 0, 0, true, false, headerAlignment);
                    printama.printTextEpos(header, 1, 1, true, false, 1);
                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    // The amount loses the pound sign and any newlines and gains GBP, so "£9.99\n"
                    // prints as 9.99 GBP on one line.
                    printama.printTextEpos(amount.replace("£", "").replace("\n", "") + " GBP", 1, 1, true, false, 1);
                    // Every " :" becomes ": ", so "Ref :1234" prints as "Ref: 1234".
                    printama.printTextEpos(string_message.replace(" :", ": "), 0, 0, true, false, 0);
                    printama.printTextEpos(date_para_final, 0, 0, true, false, 1);
                    printama.printTextEpos(please_allow, 0, 0, true, false, 1);

                    printama.printTextEpos("------------------------------------------------", 0, 0, true, false, 1);
                    printama.printTextEpos(docket_text_final, 0, 0, true, false, 1);
                    printama.printTextEpos(thank_you, 0, 0, true, false, 1);

                    printama.setCutPaper();

                    // Closing only after the last page keeps the connection open between copies of
                    // the same slip.
                    if (isLastPage) {
                        printama.close();
                        MyApp.getInstance().notifyCallReceived(mContext, new Intent("log").putExtra("log", "Printing Moto disconnect: " + header));
                    }
                }, this::displayErrorMessage);

            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        }).start();
    }

    //-----------------------------------------------------------------------------------------
    public void printFullReport(Bitmap logo, String header, int headerAlignment, String string_message, String date_para, String user_para, ArrayList<Object> reportArray, String docket_text_final, String thank_you) {
        // Prints a report from a mixed list after a header block; the optional message, date and
        // user lines appear only when their strings are non-empty, each date and user line
        // followed by a rule. The callback always ends with a cut and a close.
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (logo != null) {
                        printama.printImage(logo, 320);
                    }

                    printama.printTextEpos(header, 0, 0, true, false, headerAlignment);
                    if (!Validators.isNullOrEmpty(string_message)) {
                        printama.printTextEpos(string_message, 1, 1, true, false, 1);
                    }

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    if (!Validators.isNullOrEmpty(date_para)) {
                        printama.printTextEpos("Date: " + date_para, 0, 0, true, false, 1);
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }
                    if (!Validators.isNullOrEmpty(user_para)) {
                        printama.printTextEpos("User name: " + user_para, 0, 0, true, false, 1);
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    // Each element is tested against ReportTextModel and SalesReport; an object of
                    // any other type prints nothing.
                    for (Object item : reportArray) {
                        if (item instanceof ReportTextModel) {
                            ReportTextModel reportTextModel = (ReportTextModel) item;

                            String header_text = "";
                            String value = "";

                            // Non-header rows put the title left and the value right. A value
                            // holding the currency symbol loses it, gains GBP, and uses a
                            // 36-column title so the line matches a plain 40-column row: 36 +
                            // space + "12.50 GBP" is 46 characters, the same as 40 + space +
                            // "12.50".
                            if (!reportTextModel.isHeader) {
                                header_text = reportTextModel.title;
                                if (!Validators.isNullOrEmpty(reportTextModel.value)) {
                                    if (reportTextModel.value.contains(MyApp.currencySymbol)) {
                                        value = reportTextModel.value.replace(MyApp.currencySymbol, "");
                                        value = value + " GBP";
                                        header_text = getProductNameWithPad(header_text, value, 36);
                                    } else {
                                        value = reportTextModel.value;
                                        header_text = getProductNameWithPad(header_text, value, 40);
                                    }
                                } else {
                                    // A row with an empty value is still padded to 40 columns and
                                    // followed by a single space.
                                    header_text = getProductNameWithPad(header_text, "", 40);
                                }
                            } else {
                                // Header rows get a blank line before the title and are printed
                                // with 1 as the second numeric argument and the first flag set.
                                header_text = "\n" + reportTextModel.title;
                            }

                            printama.printTextEpos(header_text, 0, reportTextModel.isHeader ? 1 : 0, reportTextModel.isHeader, false, 0);

                        }

                        // Sales rows use product_name, or category_name when that is empty, with
                        // the count in brackets, for example "Chips (4)", padded to 40 columns
                        // before the total; longer text wraps as in getProductNameWithPad.
                        if (item instanceof SalesReport) {
                            SalesReport salesReport = (SalesReport) item;
                            String header_text = salesReport.product_name;
                            if (Validators.isNullOrEmpty(header_text)) {
                                header_text = salesReport.category_name;
                            }
                            header_text = header_text + " (" + salesReport.count + ")";
                            String value = salesReport.total;
                            header_text = getProductNameWithPad(header_text, value, 40);
                            printama.printTextEpos(header_text, 0, 0, false, false, 0);
                        }
                    }


                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                    printama.printTextEpos(docket_text_final, 0, 0, true, false, 1);
                    printama.printTextEpos(thank_you, 0, 0, true, false, 1);

                    printama.setCutPaper();

                    printama.close();

                }, this::displayErrorMessage);

            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        }).start();
    }

    //-------------------------------Epos Order----------------------------
    public void printEposOrder(Bitmap logo, String businessName, String ticket_header, int headerAlignment,
                               String tableNumberOrderIdMode, String dateTimeMode, Order orderDetail,
                               boolean printTotalInPrint, String footerA, String footerB, boolean isKitchenCopy, boolean openCashDrawer) {
        // Nothing is printed, and no error is shown, unless getConnectedPrinter has earlier
        // returned a device on this instance, since connectedPrinter is set only there.
        if (connectedPrinter == null)
            return;

        // Prints an in-house order ticket. The kitchen copy drops the logo, prices and order-type
        // line, prints the header with 2,2, prefers short product names, adds block rules and ends
        // with the order type between asterisks; the customer copy carries the logo, prices,
        // optional totals and payments.
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    int orderType;
                    // order_type_id is parsed as an integer and empty gives 0; the code drives the
                    // table line (1), the order-type line (above 1) and the address (3).
                    if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
                        orderType = 0;
                    } else {
                        orderType = Integer.parseInt(orderDetail.order_type_id);
                    }

                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (!isKitchenCopy && logo != null) {
                        printama.printImage(logo, 340);
                    }

                    if (!isKitchenCopy) {
                        printama.printTextEpos(ticket_header, 0, 0, true, false, headerAlignment);
                    }

                    if (isKitchenCopy) {
                        printama.printTextEpos(ticket_header, 2, 2, true, false, 1);

                        // On the kitchen copy the customer name appears under the header only for
                        // order_type_id 2 and only when the name is non-empty.
                        if (orderDetail.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(orderDetail.customer_name)) {
                            printama.printTextEpos(orderDetail.customer_name, 2, 2, false, false, 1);
                        }
                    }

                    if (!Validators.isNullOrEmpty(businessName)) {
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                        printama.printTextEpos(businessName, 0, 1, false, false, 1);
                    }

                    // tableNumberOrderIdMode picks the ID block: order_number or both add the
                    // order ID, preferring id and falling back to _id when id is empty;
                    // table_number or both add table and diner counts, but only for order code 1;
                    // none clears the text; null skips the block.
                    if (tableNumberOrderIdMode != null) {
                        String orderIdText = "";

                        if (tableNumberOrderIdMode.equalsIgnoreCase("order_number") || tableNumberOrderIdMode.equalsIgnoreCase("both")) {
                            if (Validators.isNullOrEmpty(orderDetail.id)) {
                                orderIdText = "Order ID: " + orderDetail._id;
                            } else {
                                orderIdText = "Order ID: " + orderDetail.id;
                            }
                        }

                        if (orderType == 1 && (tableNumberOrderIdMode.equalsIgnoreCase("table_number") || tableNumberOrderIdMode.equalsIgnoreCase("both"))) {
                            // When both parts are present they are joined with a newline; any ID
                            // line is longer than one character because it starts with its label.
                            if (orderIdText.length() > 1)
                                orderIdText += "\n";

                            orderIdText += "Table No: " + orderDetail.table_number + "  No of Diners:  " + orderDetail.no_guest;
                        }

                        if (tableNumberOrderIdMode.equalsIgnoreCase("none")) {
                            orderIdText = "";
                        }

                        // A leading rule is added only when the business block ran, since that
                        // block ends without one; the ID block always closes with its own rule.
                        if (orderIdText.length() > 0) {
                            if (!Validators.isNullOrEmpty(businessName))
                                printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                            printama.printTextEpos(orderIdText, 0, 0, false, false, 0);
                            printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                        }
                    }

                    // dateTimeMode date_time, or any value not matched below, prints dd-MM-yyyy
                    // hh:mm a; time prints hh:mm a only; date prints dd-MM-yyyy only. An empty
                    // mode prints no date line at all.
                    if (!Validators.isNullOrEmpty(dateTimeMode)) {
                        String dateTimeText = "Order Date Time: ";
                        String formatToUse = "dd-MM-yyyy hh:mm a";
                        if (dateTimeMode.equalsIgnoreCase("date_time")) {
                            dateTimeText = "Order Date Time: ";
                            formatToUse = "dd-MM-yyyy hh:mm a";
                        } else if (dateTimeMode.equalsIgnoreCase("time")) {
                            dateTimeText = "Order Time: ";
                            formatToUse = "hh:mm a";
                        }

                        if (dateTimeMode.equalsIgnoreCase("date")) {
                            dateTimeText = "Order Date: ";
                            formatToUse = "dd-MM-yyyy";
                        }

                        dateTimeText += CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, formatToUse);

                        printama.printTextEpos(dateTimeText, 0, 0, false, false, 0);
                    }

                    // The order-type line is for the customer copy and only for codes above 1.
                    if (orderType > 1 && !isKitchenCopy)
                        printama.printTextEpos("Order Type: " + orderDetail.order_type, 0, 0, false, false, 0);

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    String header = "Qty Name";

                    printama.printTextEpos(header, 0, 0, false, false, 0);

                    // previousBlockId and previousIsMisc hold the last item's values so a rule can
                    // be drawn where one group of items ends and the next begins.
                    String productFinalName;
                    String previousBlockId = null;
                    boolean previousIsMisc = false;

                    for (OrderItem item : orderDetail.order_items) {
                        productFinalName = "";
                        if (isKitchenCopy && !Validators.isNullOrEmpty(item.product_short_name)) {
                            productFinalName = item.product_short_name;
                        } else {
                            productFinalName = item.product_name;
                        }
                        String Qty = String.valueOf(item.quantity);
                        String productPrice = "";

                        if (!isKitchenCopy)
                            productPrice = MyApp.df.format(item.total);

                        if (!isKitchenCopy) {
                            productFinalName = getProductNameWithPad(productFinalName, productPrice, 35);
                        }

                        // Quantity column: one digit becomes " 5 " (three characters), two digits
                        // get two trailing spaces ("12  "), three digits one ("123 "), and four or
                        // more are left as they are.
                        if (Qty.length() <= 1) {
                            Qty = " " + Qty + " ";
                        } else if (Qty.length() <= 2) {
                            Qty = Qty + "  ";
                        } else if (Qty.length() <= 3) {
                            Qty = Qty + " ";
                        } else if (Qty.length() <= 4) {
                            Qty = "" + Qty;
                        }

                        // When the block id changes from one item to the next, the kitchen copy
                        // always gets a short rule and the customer copy only when
                        // print_block_bill is yes. The comparison ignores case, and a null block
                        // id after a non-null one counts as a change.
                        if (previousBlockId != null) {
                            if (!previousBlockId.equalsIgnoreCase(item.block_id)) {
                                if (!isKitchenCopy) {
                                    if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes"))
                                        printama.printTextEpos("---------------------------", 0, 0, false, false, 1);
                                } else {
                                    printama.printTextEpos("---------------------------", 0, 0, false, false, 1);
                                }
                            }
                        } else {
                            // With no previous block id, the kitchen copy gets a rule only when a
                            // misc item is followed by a non-misc one; for the first item
                            // previousIsMisc is false, so no rule is drawn there.
                            if (previousIsMisc != item.misc && !item.misc) {
                                if (isKitchenCopy)
                                    printama.printTextEpos("---------------------------", 0, 0, false, false, 1);
                            }
                        }

                        String itemFinalText = Qty + productFinalName;

                        if (!isKitchenCopy) {
                            printama.printTextEpos(itemFinalText, 0, 0, false, false, 0);

                            // A special instruction goes on its own line under the item, indented
                            // two spaces after the label; the kitchen copy sets the first flag on
                            // it.
                            if (!Validators.isNullOrEmpty(item.special_instruction)) {
                                itemFinalText = "  Instruction: " + item.special_instruction;
                                printama.printTextEpos(itemFinalText, 0, 0, false, false, 0);
                            }
                        } else {
                            printama.printTextEpos(itemFinalText, 1, 1, true, false, 0);

                            if (!Validators.isNullOrEmpty(item.special_instruction)) {
                                itemFinalText = "  Instruction: " + item.special_instruction;
                                printama.printTextEpos(itemFinalText, 0, 0, true, false, 0);
                            }
                        }

                        // Each addon is indented three spaces with the currency symbol removed;
                        // the kitchen copy sets the first flag, the customer copy does not.
                        String addonsName = "";
                        for (OrderItemAddon orderItemAddon : item.order_item_addons) {
                            // Addons that have sub-addons are skipped unless sub-addons are enabled
                            if (MyApp.getInstance().appDatabase.addonDao().list(orderItemAddon.addon_id).size() > 0 && !MyApp.getInstance().getSubAddonStatus())
                                continue;

                            addonsName = orderItemAddon.addon_name;

                            if (!isKitchenCopy) {
                                printama.printTextEpos("   " + addonsName.replace(MyApp.currencySymbol, ""), 0, 0, false, false, 0);
                            } else {
                                printama.printTextEpos("   " + addonsName.replace(MyApp.currencySymbol, ""), 0, 0, true, false, 0);
                            }
                        }

                        // An ingredient with the with flag prints as "  2 Extra Cheese" (quantity
                        // 2, name Cheese); one with without prints as "  No Cheese"; if both flags
                        // are set the No prefix wraps the Extra text.
                        for (OrderItemIngredient itemIngredient : item.order_item_ingredients) {
                            String ingredientName = itemIngredient.ingredient_name;
                            if (itemIngredient.with)
                                ingredientName = "  " + itemIngredient.quantity + " Extra " + ingredientName;

                            if (itemIngredient.without)
                                ingredientName = "  No " + ingredientName;

                            if (!isKitchenCopy) {
                                printama.printTextEpos(ingredientName, 0, 0, false, false, 0);
                            } else {
                                printama.printTextEpos(ingredientName, 0, 0, true, false, 0);
                            }

                        }

                        // The trackers are updated last so the next item compares against this
                        // one.
                        previousIsMisc = item.misc;
                        previousBlockId = item.block_id;
                    }

                    //Print Total
                    if (printTotalInPrint) {
                        // Width 1 never pads these labels because each is longer than one
                        // character, so every total line is label then amount, passed with
                        // alignment value 2 like the grand total.
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                        printama.printTextEpos(padRightSpaces("SubTotal :", 1) + MyApp.df.format(orderDetail.sub_total), 0, 0, false, false, 2);

                        if (orderDetail.delivery_charge > 0) {
                            printama.printTextEpos(padRightSpaces("Delivery charge :", 1) + MyApp.df.format(orderDetail.delivery_charge), 0, 0, false, false, 2);
                        }

                        if (orderDetail.gratuity > 0) {
                            printama.printTextEpos(padRightSpaces("Gratuity :", 1) + MyApp.df.format(orderDetail.gratuity), 0, 0, false, false, 2);
                        }

                        if (orderDetail.service_charge > 0) {
                            printama.printTextEpos(padRightSpaces("Service charge :", 1) + MyApp.df.format(orderDetail.service_charge), 0, 0, false, false, 2);
                        }

                        if (orderDetail.discount > 0) {
                            printama.printTextEpos(padRightSpaces("Discount :", 1) + MyApp.df.format(orderDetail.discount), 0, 0, false, false, 2);
                        }

                        printama.printTextEpos("Grand Total : " + MyApp.df.format(orderDetail.total), 0, 1, true, false, 2);
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }


                    // The payment block is skipped when order_payments is null or empty; each
                    // payment prints its method name and the raw amount without MyApp.df
                    // formatting.
                    if (orderDetail.order_payments != null) {
                        if (orderDetail.order_payments.size() > 0) {
                            printama.printTextEpos("Payment Details:", 0, 0, false, false, 0);

                            for (OrderPayment payment : orderDetail.order_payments) {
                                printama.printTextEpos(payment.payment_method_name + " Payment : " + payment.amount, 0, 0, false, false, 0);
                            }

                            printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                        }
                    }

                    // A logged-in user is needed here, because the username is read directly from
                    // preferences.
                    printama.printTextEpos("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username, 0, 0, false, false, 0);
                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                    if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                        printama.printTextEpos("Cust Name:" + orderDetail.customer_name, 0, 0, false, false, 0);
                    }

                    // orderDetail.customer must be non-null, as its mobile is read even when the
                    // customer name is empty.
                    if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                        printama.printTextEpos("Cust No:" + orderDetail.customer.mobile, 0, 0, false, false, 0);
                    }

                    // Order code 3 prints the customer address joined with commas, the first comma
                    // without a following space.
                    if (orderType == 3) {
                        printama.printTextEpos("Address : " + orderDetail.customer.house_no + ","
                                + orderDetail.customer.street + ", "
                                + orderDetail.customer.state + ", "
                                + orderDetail.customer.country + ", "
                                + orderDetail.customer.postcode, 0, 0, false, false, 0);
                    }

                    // orderPaymentStatus compares total with total_paid: -1 prints Unpaid, 1 Paid,
                    // 0 Partially Paid, and any other result prints no status line.
                    if (CommonFunctions.orderPaymentStatus(orderDetail.total, orderDetail.total_paid) == -1) {
                        printama.printTextEpos("Payment Status: Unpaid", 0, 0, false, false, 0);
                    } else if (CommonFunctions.orderPaymentStatus(orderDetail.total, orderDetail.total_paid) == 1) {
                        printama.printTextEpos("Payment Status: Paid", 0, 0, false, false, 0);
                    } else if (CommonFunctions.orderPaymentStatus(orderDetail.total, orderDetail.total_paid) == 0) {
                        printama.printTextEpos("Payment Status: Partially Paid", 0, 0, false, false, 0);
                    }

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                    if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                        if (isKitchenCopy) {
                            printama.printTextEpos("Comment: " + orderDetail.comment, 1, 1, false, false, 0);
                        } else {
                            printama.printTextEpos("Comment: " + orderDetail.comment, 0, 0, false, false, 0);
                        }
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    // The closing order-type banner is for the kitchen copy only and uses 2,2 like
                    // its header.
                    if (isKitchenCopy) {
                        printama.printTextEpos("** " + orderDetail.order_type + " **", 2, 2, true, false, 1);
                    }

                    if (!Validators.isNullOrEmpty(footerA)) {
                        printama.printTextEpos(footerA, 0, 0, false, false, 1);
                    }

                    if (!Validators.isNullOrEmpty(footerB)) {
                        printama.printTextEpos(footerB, 0, 0, false, false, 1);
                    }

                    printama.setCutPaper();

                    // The drawer is triggered after the cut and before close:
                    // openCashDrawer(false) starts a separate thread that connects and opens the
                    // drawer without closing, and this callback then closes its own connection.
                    if (openCashDrawer)
                        openCashDrawer(false);

                    printama.close();
                }, this::displayErrorMessage);

            } catch (Exception ex) {
                // Besides Crashlytics, the failure and its stack trace are written through
                // LogUtils so they show in the app's own log.
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
                LogUtils.e("PRINT::", "error while bluetooth printing epos order");
                LogUtils.e(Log.getStackTraceString(ex));
            }
        }).start();
    }

    /**
     * Prints an online order like printOrderZoneRich, but totals labels are padded to 40 columns,
     * kitchen names wrap at 15, the currency symbol is removed from item and sub-addon lines, and
     * item lines use 0,0 on both copies. After starting the thread it calls
     * functionThatDelay(100).
     */
    public void printOrder(Bitmap logo, OrderDetail orderDetail, boolean isKitchenCopy, boolean isLastPage) {
        new Thread(() -> {
            try {
                Printama.with(mContext).connect(printama -> {
                    int orderType;

                    if (Validators.isNullOrEmpty(orderDetail.order_type)) {
                        orderType = 0;
                    } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                        orderType = 1;
                    } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                        orderType = 2;
                    } else {
                        orderType = -1;
                    }

                    printama.addNewLine(1);
                    printama.setNormalText();

                    if (logo != null) {
                        printama.printImage(logo, 320);
                    } else {
                        LogUtils.e("PRINT::", "Mealport Logo null");
                    }

                    if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy")
                            .equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                        printama.printTextEpos("This order is not for today", 0, 0, false, false, 1);
                    }

                    printama.printTextEpos("Mealport.example sent you order", 0, 0, false, false, 1);
                    printama.printTextEpos(CommonFunctions.getOnlineOrderType(orderType), 1, 1, true, false, 1);

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    printama.printTextEpos("ORDER NO:" + orderDetail.order_number, 0, 0, true, false, 0);

                    if (orderType > 0) {
                        if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                            printama.printTextEpos("ASAP", 0, 0, false, false, 0);
                        } else {
                            printama.printTextEpos(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"), 0, 0, false, false, 0);
                        }

                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    String productName = "";
                    for (OrderProductDetail item : orderDetail.cart_view) {
                        productName = "";
                        if (isKitchenCopy && !Validators.isNullOrEmpty(item.short_name)) {
                            productName = item.short_name;
                        } else {
                            productName = item.menu_name;
                        }
                        String Qty = String.valueOf(item.quantity);
                        String productPrice = "";

                        // Prices here go through MyApp.df rather than the formatter field used by
                        // printOrderZoneRich.
                        if (!isKitchenCopy)
                            productPrice = MyApp.df.format(item.total_price);
                        else
                            productPrice = "";

                        // Kitchen copies wrap at 15 columns with an empty price, so a name of up
                        // to 15 characters is padded to 15 and followed by one space, while longer
                        // names break every 15 characters.
                        if (isKitchenCopy) {
                            productName = getProductNameWithPad(productName, productPrice, 15);
                        } else {
                            productName = getProductNameWithPad(productName, productPrice, 35);
                        }

                        // Same quantity widths as printEposOrder: three characters for one digit,
                        // four for two or three digits.
                        if (Qty.length() <= 1) {
                            Qty = " " + Qty + " ";
                        } else if (Qty.length() <= 2) {
                            Qty = Qty + "  ";
                        } else if (Qty.length() <= 3) {
                            Qty = Qty + " ";
                        } else if (Qty.length() <= 4) {
                            Qty = "" + Qty;
                        }

                        String itemFinalText = Qty + productName;
                        // The currency symbol is removed from the whole line, including any that
                        // appears inside the product name.
                        itemFinalText = itemFinalText.replace(MyApp.currencySymbol, "");

                        if (!isKitchenCopy) {
                            printama.printTextEpos(itemFinalText, 0, 0, true, false, 0);
                        } else {
                            printama.printTextEpos(itemFinalText, 0, 0, true, false, 0);
                        }

                        if (!Validators.isNullOrEmpty(item.subaddons_name)) {
                            try {
                                String[] shortName = item.subaddons_name.split(",");

                                for (String part :
                                        shortName) {
                                    if (!isKitchenCopy) {
                                        printama.printTextEpos(getSubaddonWithPad(part, 35).replace(MyApp.currencySymbol, ""), 0, 0, false, false, 0);
                                    } else {
                                        printama.printTextEpos(getSubaddonWithPad(part, 20).replace(MyApp.currencySymbol, ""), 1, 1, false, false, 0);
                                    }
                                }
                            } catch (Exception error) {
                                Log.e("Addon_Error", error.getMessage());
                            }
                        }
                    }

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    // Labels are padded to 40 columns, so "SubTotal:" (9 characters) gets 31
                    // spaces before the amount; the optional lines below follow the same rules as
                    // printOrderZoneRich.
                    printama.printTextEpos(padRightSpaces("SubTotal:", 40) + MyApp.df.format(orderDetail.order_sub_total), 0, 0, false, false, 0);

                    if (orderDetail.delivery_charge > 0) {
                        printama.printTextEpos(padRightSpaces("Delivery Charge:", 40) + MyApp.df.format(orderDetail.delivery_charge), 0, 0, false, false, 0);
                    }

                    if (orderDetail.offer_amount > 0) {
                        printama.printTextEpos(padRightSpaces("Offer:", 40) + MyApp.df.format(orderDetail.offer_amount), 0, 0, false, false, 0);
                    }

                    if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                        printama.printTextEpos(padRightSpaces("Service Charge:", 40) + MyApp.df.format(orderDetail.service_charge), 0, 0, false, false, 0);
                    }


                    if (orderDetail.driver_tip > 0) {
                        printama.printTextEpos(padRightSpaces("Driver Tip:", 40) + MyApp.df.format(orderDetail.driver_tip), 0, 0, false, false, 0);
                    }

                    if (orderDetail.reward_offer > 0) {
                        printama.printTextEpos(padRightSpaces("Loyalty Point Discount:", 40) + MyApp.df.format(orderDetail.reward_offer), 0, 0, false, false, 0);
                    }

                    printama.printTextEpos("Grand Total: " + MyApp.df.format(orderDetail.order_grand_total), 0, 1, true, false, 2);

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                    if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                        if (isKitchenCopy) {
                            printama.printTextEpos("Comments: " + orderDetail.order_description, 1, 1, true, false, 0);
                        } else {
                            printama.printTextEpos("Comments: " + orderDetail.order_description, 0, 0, true, false, 0);
                        }
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 0);
                    }

                    if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                        printama.printTextEpos("Delivery Instructions: " + orderDetail.delivery_instruction, 0, 0, true, false, 0);
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    printama.printTextEpos("Cust Name: " + orderDetail.customer_name, 0, 0, false, false, 0);

                    if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                        printama.printTextEpos("Cust No: " + orderDetail.customer_phone, 0, 0, false, false, 0);
                    }

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);

                    // The address line prints orderDetail.address itself, without the newline
                    // added to the local copy.
                    if (orderType == 1) {
                        String address = orderDetail.address + "\n";

                        for (String part : address.split("[\\\\s,]+")) {

                        }
                        printama.printTextEpos("Del. address: " + orderDetail.address, 0, 0, true, false, 0);
                        printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    }

                    // Here Confirmed for and the preparation value share one line, and the rule
                    // after them is printed only when they are.
                    if (orderType >= 0) {
                        if (orderDetail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(orderDetail.preparation)) {
                            printama.printTextEpos("Confirmed for: " + orderDetail.preparation, 0, 0, false, false, 0);
                            printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                        }
                    }

                    String paid = "";
                    if (orderDetail.payment_status.equalsIgnoreCase("np")) {
                        paid = "Unpaid";
                    } else {
                        paid = "Paid";
                    }

                    printama.printTextEpos("Order " + paid, 0, 0, true, false, 0);

                    String type = "";
                    if (orderDetail.payment_method.equalsIgnoreCase("stripe"))
                        type = "ONLINE";

                    if (orderDetail.payment_method.equalsIgnoreCase("cod"))
                        type = "COD";

                    if (orderDetail.payment_method.equalsIgnoreCase("credit"))
                        type = "WALLET";

                    if (orderDetail.payment_method.equalsIgnoreCase("paypal"))
                        type = "PAYPAL";

                    if (orderDetail.payment_method.equalsIgnoreCase("wallet"))
                        type = "WALLET";

                    printama.printTextEpos("Payment Type:  " + type, 0, 0, false, false, 0);

                    printama.printTextEpos("------------------------------------------------", 0, 0, false, false, 1);
                    // Receipt time is the time of printing, not of the order.
                    printama.printTextEpos("Receipt Time:  " + CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a"), 0, 0, true, false, 0);
                    printama.printTextEpos("Order status: " + orderDetail.status, 0, 0, false, false, 0);

                    if (orderDetail.status.equalsIgnoreCase("failed")) {
                        printama.printTextEpos("Reason: " + orderDetail.failed_reason, 0, 0, false, false, 0);
                    }

                    printama.printTextEpos(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address, 0, 0, true, false, 0);
                    printama.printTextEpos("Thanks", 1, 1, false, false, 1);

                    printama.setCutPaper();
                    printama.close();
                }, this::displayErrorMessage);

            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }).start();

        // functionThatDelay runs on the calling thread after the print thread has been started, so
        // it does not hold back the ticket itself.
        CommonFunctions.functionThatDelay(100);

    }


    //-------------------------------------------------------------------------------------------
    public void openCashDrawer() {
        // Opens the cash drawer on a new thread with its own connect and closes the link
        // afterwards; the calling thread then calls functionThatDelay(200). The outer catch covers
        // only starting the thread.
        try {
            new Thread(() -> {
                try {
                    Printama.with(mContext).connect(printama -> {
                        printama.openCashDrawer();
                        printama.close();
                    }, this::displayErrorMessage);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }).start();

            CommonFunctions.functionThatDelay(200);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Like openCashDrawer() but the callback does not close; with disconnect true,
     * Printama.with(mContext).close() is called on the same thread once connect returns.
     * printEposOrder passes false so that its own callback does the closing.
     */
    public void openCashDrawer(boolean disconnect) {
        try {
            new Thread(() -> {
                try {
                    Printama.with(mContext).connect(printama -> {
                        printama.openCashDrawer();
                    }, this::displayErrorMessage);

                    if (disconnect)
                        Printama.with(mContext).close();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }).start();

            CommonFunctions.functionThatDelay(200);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
//-----------------------------------------------------------------------------------------


    private String getProductNameWithPad(String productName, String productPrice, int charatersInLine) {
        // Lays out a name and price in charatersInLine columns. A name up to that length is
        // right-padded and followed by a space and the price: at 35 columns "Chips" and "2.50"
        // give "Chips", 30 spaces, then " 2.50". Longer names are cut by getParts; each full chunk
        // ends with a newline and the first also carries the price, while a final short chunk is
        // indented three spaces and padded, with no newline.
        String name = "";
        String newLine = "\n";
        // A name exactly as long as the width takes the short path and keeps the price on the same
        // line.
        if (productName.length() > charatersInLine) {
            StringBuilder productNameBuilder = new StringBuilder();
            boolean isPriceAttach = false;
            String pad = "   ";

            for (String part : getParts(productName, charatersInLine)) {
                // At 35 columns an 80-character name gives chunks of 35, 35 and 10: chunk one, a
                // space, the price and a newline; chunk two and a newline; then three spaces and
                // chunk three padded to 35. A name whose length is an exact multiple of the width
                // ends with a newline instead.
                if (part.length() >= charatersInLine) {
                    productNameBuilder.append(part);

                    if (!isPriceAttach) {
                        productNameBuilder.append(" " + productPrice);
                        isPriceAttach = true;
                    }
                    productNameBuilder.append(newLine);
                } else {
                    productNameBuilder.append(pad);
                    productNameBuilder.append(padRightSpaces(part, charatersInLine));
                }
            }

            name = productNameBuilder.toString();
        } else {
            name = padRightSpaces(productName, charatersInLine) + " " + productPrice;
        }

        return name;
    }

    private String getSubaddonWithPad(String subAddonName, int charatersInLine) {
        // Formats one sub-addon entry as indented lines. With a colon, only the text between the
        // first colon and the next one (or the end) is used, so "Size:Large" becomes three spaces
        // and "Large" padded to the width; without one the whole entry is used. Short text returns
        // one trimmed, padded line; longer text is cut every charatersInLine characters, each
        // chunk trimmed and indented three spaces, and only a short last chunk is padded.
        String name = "";
        String[] nameValuePair;
        String subAddon = "";

        if (subAddonName.contains(":")) {
            nameValuePair = subAddonName.split(":");

            subAddon = nameValuePair[1];

            if (nameValuePair[1].length() > charatersInLine) {
                StringBuilder productNameBuilder = new StringBuilder();
                String pad = "   ";
                String newLine = "\n";

                for (String part : getParts(String.valueOf(nameValuePair[1]), charatersInLine)) {
                    // A newline goes before every chunk except the first, so the result has no
                    // trailing newline, unlike getProductNameWithPad.
                    if (productNameBuilder.length() > 0) {
                        productNameBuilder.append(newLine);
                    }

                    if (part.length() >= charatersInLine) {
                        productNameBuilder.append(pad);
                        productNameBuilder.append(part.trim());
                    } else {
                        productNameBuilder.append(pad);
                        productNameBuilder.append(padRightSpaces(part.trim(), charatersInLine));
                    }
                }

                name = productNameBuilder.toString();
            } else {
                return "   " + padRightSpaces(nameValuePair[1].trim(), charatersInLine);
            }
        } else {
            // Without a colon the whole entry is laid out with the same short and wrapped rules as
            // the colon case.
            subAddon = subAddonName;

            if (subAddonName.length() > charatersInLine) {
                StringBuilder productNameBuilder = new StringBuilder();
                String pad = "   ";
                String newLine = "\n";

                for (String part : getParts(subAddon, charatersInLine)) {
                    if (productNameBuilder.length() > 0) {
                        productNameBuilder.append(newLine);
                    }

                    if (part.length() >= charatersInLine) {
                        productNameBuilder.append(pad);
                        productNameBuilder.append(part.trim());
                    } else {
                        productNameBuilder.append(pad);
                        productNameBuilder.append(padRightSpaces(part.trim(), charatersInLine));
                    }
                }

                name = productNameBuilder.toString();
            } else {
                return "   " + padRightSpaces(subAddon.trim(), charatersInLine);
            }
        }

        return name;
    }

    /**
     * Left-justifies str in a field at least n wide by adding spaces on the right; text already n
     * or longer comes back unchanged, so ("Offer:", 20) gives "Offer:" plus 14 spaces. n must be
     * positive for the format string to be valid, and a null str prints as null.
     */
    public static String padRightSpaces(String str, int n) {
        return String.format("%1$-" + n + "s", str);
    }

    /**
     * Right-justifies str in a field at least n wide by adding spaces on the left, so ("Total",
     * 10) gives 5 spaces then "Total"; longer text is unchanged.
     */
    public static String padLeftSpace(String str, int n) {
        return String.format("%1$" + n + "s", str);
    }

    /**
     * Function to split text over nChar
     *
     * @param input
     * @param nChar
     * @return List
     */
    static private List<String> getParts(String input, int nChar) {
        // Cuts input into consecutive pieces of nChar characters with a shorter last piece, so 80
        // characters at 35 give 35, 35 and 10; partCount only presizes the list. An empty input
        // gives an empty list, and nChar must be positive.
        int partCount = (input.length() / nChar) + 1;
        List<String> parts = new ArrayList<>(partCount);
        int len = input.length();
        for (int i = 0; i < len; i += nChar) {
            parts.add(input.substring(i, Math.min(len, i + nChar)));
        }
        return parts;
    }


    /**
     * Error callback for every connect call: shows the message as a toast on mContext, and any
     * exception from the toast call is printed and dropped.
     */
    private void displayErrorMessage(String errorMessage) {
        try {
            ToastUtils.makeToast(mContext, errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
