/*
 * Formats restaurant documents as text lines and sends them to a ZQPrinterSDK printer: online and
 * till orders, MOTO and card-reader payment slips, reservation lists and single reservations, gift
 * vouchers and sales reports. A caller runs connectPrinter first, which stores the SDK's connect
 * result in nRet and either reuses or replaces the SDK handle. On a normal run each print method
 * then writes an optional logo and header, a body, footers and extra paper feed, cuts the paper
 * and disconnects, so every new job needs another connectPrinter call. Column layout is built in
 * Java with padRightSpaces, padLeftSpace, getParts and the two wrapping helpers, which split long
 * names into chunks of a fixed width. Money is formatted either by the shared Locale.US formatter
 * set to two decimals or by MyApp.df.
 */
package com.example.epos_2021.comman.printer;

import android.app.Activity;
import android.content.Context;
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
import com.example.epos_2021.models.Reservation;
import com.example.epos_2021.models.SalesReport;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.models.Voucher;
import com.example.epos_2021.online.models.OnlineReservation;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderProductDetail;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.zqprintersdk.ZQPrinterSDK;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one SDK handle plus the result of the last connect attempt, and drives every document
 * through the same sequence of Prn_ calls on that handle. The handle and result are public fields,
 * so connectPrinter re-checks both instead of assuming they are in the state it left them.
 */
public class ZoneRichPrinter {

    private Activity activity;
    /**
     * Created in the constructor; connectPrinter builds a new one if the field has been set to
     * null from outside the class.
     */
    public ZQPrinterSDK zonerich = null;
    /**
     * Stays -1 until the first connect and afterwards holds the Prn_Connect return value, which
     * connectPrinter treats as an open connection when it is 0. Disconnecting never resets it, so
     * after any finished print job it still reads 0 and the next connectPrinter call disconnects
     * once more before reconnecting.
     */
    public int nRet = -1;
    Context context;

    /**
     * Looked up once here, so a later change to the print_block_bill setting reaches only printers
     * created afterwards. printOrderEpos prints block separators on customer copies only when this
     * setting and its value are both non-null and the value is "yes" in any case.
     */
    private SiteSetting printBlockBill;
    /**
     * Locale.US guarantees a '.' decimal separator whatever the device locale. Print methods apply
     * the pattern 0.00 before use, so 3.5 becomes 3.50 and 1234.5 becomes 1234.50, with no
     * grouping separator because the pattern has none.
     */
    DecimalFormat formatter;
    private StringBuffer getDays;
    private StringBuffer getOrderType;

    /**
     * Only prepares the SDK object, the block-bill setting and the formatter; no connection is
     * opened, so connectPrinter has to run before any print or cash drawer call.
     */
    public ZoneRichPrinter(Activity activity) {
        this.activity = activity;
        this.zonerich = new ZQPrinterSDK();
        this.printBlockBill = MyApp.getInstance().findSetting("print_block_bill");
        formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    }

    /**
     * Opens a connection by USB or network, closing an earlier one first when nRet shows a
     * successful previous connect. Exceptions from the SDK are caught here and shown to the user
     * rather than thrown.
     */
    public void connectPrinter(String ip) {
        try {

            // A result of 0 from the last connect means a connection may still be live, so it is
            // closed before a new one is opened.
            if (nRet == 0) {
                if (zonerich != null) {
                    disconnectPrinter();
                    connectPrinterUsbIp(ip);
                } else {
                    // The handle was cleared from outside, so a fresh SDK object is made before
                    // connecting; there is nothing to disconnect on a new object.
                    zonerich = new ZQPrinterSDK();
                    connectPrinterUsbIp(ip);
                }
            } else {
                connectPrinterUsbIp(ip);
            }

        } catch (Exception e) {
            // If Prn_Connect throws, nRet keeps its previous value, so a caller checking nRet
            // after a failed attempt can still see an old 0.
            LogUtils.e("Zonerich Connection error", e.toString());
            ToastUtils.makeToast(activity, e.toString());
        }
    }

    /**
     * Chooses the connection string passed to Prn_Connect and records its result in nRet. A null
     * or empty ip selects "USB0"; any other value gets port 9100 appended, so an ip of host
     * becomes host:9100.
     */
    private void connectPrinterUsbIp(String ip) {
        if (Validators.isNullOrEmpty(ip)) {
            nRet = zonerich.Prn_Connect("USB0", activity);
        } else {
            nRet = zonerich.Prn_Connect(ip + ":9100", activity);
        }
    }

    private void disconnectPrinter() {
        zonerich.Prn_Disconnect();
    }

    /**
     * Opens the drawer and then closes the connection, so a print job that follows must call
     * connectPrinter again.
     */
    public void openCashDrawer() {
        zonerich.Prn_OpenCashbox();

        this.disconnectPrinter();
    }

    /**
     * Sends six fixed test lines using two styling values, cuts the paper and disconnects.
     */
    public void printDemo() {
        zonerich.Prn_PrintText("Left Line", 0, 0, 0x00);
        zonerich.Prn_PrintText("Right Line", 0, 0, 0x00);
        zonerich.Prn_PrintText("Center Line", 0, 0, 0x00);

        zonerich.Prn_PrintText("Bold Left Line", 0, 2, 0x00);
        zonerich.Prn_PrintText("Bold Right Line", 0, 2, 0x00);
        zonerich.Prn_PrintText("Bold Center Line", 0, 2, 0x00);
        zonerich.Prn_CutPaper();

        this.disconnectPrinter();
    }

    /**
     * Prints a payment slip: optional logo, header, bold title, amount in GBP, main content, date,
     * prompt and two footers, then feed and cut. Any exception, such as a null header or amount,
     * is only printed as a stack trace, and it also skips the cut and the disconnect at the end.
     */
    public void printMotoReceipt(Bitmap logo, String title, String header, int headerAlignment, String amount, String main_content, String date_final, String please, String footer, String footer1) {
        try {
            if (logo != null) {
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(logo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            }
            // Values below 2 are passed straight to the SDK as the line's second argument. Values
            // of 2 or more right-align each header line instead by left-padding it to 35
            // characters, so "High Street" (11 characters) is printed after 24 spaces.
            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(header + "\n", headerAlignment, 2, 0x00);
            } else {
                String[] mList = header.split("\n");
                for (String aMList : mList) {
                    String s = padLeftSpace(aMList, 35);
                    zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
                }
            }
            zonerich.Prn_PrintText(title + "\n", 1, 2, 0x11);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0x00);
            // Every £ sign and newline is stripped before the currency code is added, so
            // "£12.50\n" prints as "12.50 GBP".
            amount = amount.replace("£", "").replace("\n", "");
            amount = amount + " GBP";
            zonerich.Prn_PrintText(amount + "\n\n", 1, 2, 0x11);
            zonerich.Prn_PrintText(main_content + "\n", 0, 0, 0x00);
            zonerich.Prn_PrintText(date_final + "\n", 1, 0, 0x00);
            zonerich.Prn_PrintText(please + "\n", 1, 0, 0x00);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0x00);
            zonerich.Prn_PrintText(footer + "\n", 1, 0, 0x00);
            zonerich.Prn_PrintText(footer1 + "\n", 1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 1, 0, 0x00);
            // The three blank lines plus the line feed push the last text past the cutter before
            // Prn_CutPaper runs.
            zonerich.Prn_LineFeed(0x03);
            zonerich.Prn_CutPaper();

            this.disconnectPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a card payment slip with the same header rules as printMotoReceipt. There is no try
     * block here, so a null header or grand_total throws to the caller before the cut and
     * disconnect are sent.
     */
    public void printCardReaderReceipt(Bitmap tiffintomLogo, String title, String header, int headerAlignment, String actual_amount, String tip_amount, String grand_total, String main_content, String please, String final_date, String footer, String footer1) {

        if (tiffintomLogo != null) {
            zonerich.Prn_SetAlignment(0x01);
            zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
            zonerich.Prn_PrintText("\n", 0, 0, 0x00);
        }
        if (headerAlignment < 2) {
            zonerich.Prn_PrintText(header + "\n", headerAlignment, 2, 0x00);
        } else {
            String[] mList = header.split("\n");
            for (String aMList : mList) {
                String s = padLeftSpace(aMList, 35);
                zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
            }
        }
        zonerich.Prn_PrintText(title + "\n", 1, 2, 0x11);
        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0x00);
        // The base amount and tip lines appear only when a tip string is present; the grand total
        // always prints. Each amount loses its £ signs and gains " GBP", so "£2.00" becomes "2.00
        // GBP".
        if (!Validators.isNullOrEmpty(tip_amount)) {
            actual_amount = actual_amount.replace("£", "");
            actual_amount = actual_amount + " GBP";
            zonerich.Prn_PrintText(actual_amount + "\n", 1, 2, 0x10);

            tip_amount = tip_amount.replace("£", "");
            tip_amount = tip_amount + " GBP";
            zonerich.Prn_PrintText(tip_amount + "\n", 1, 2, 0x10);
        }

        grand_total = grand_total.replace("£", "");
        grand_total = grand_total + " GBP";
        zonerich.Prn_PrintText(grand_total + "\n", 1, 2, 0x11);
        zonerich.Prn_PrintText(main_content + "\n", 0, 0, 0x00);
        zonerich.Prn_PrintText(please + "\n", 1, 0, 0x00);
        zonerich.Prn_PrintText(final_date + "\n", 1, 0, 0x00);
        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0x00);
        zonerich.Prn_PrintText(footer + "\n", 1, 0, 0x00);
        zonerich.Prn_PrintText(footer1 + "\n", 1, 0, 0x00);
        zonerich.Prn_PrintText("\n", 1, 0, 0x00);
        zonerich.Prn_PrintText("\n", 1, 0, 0x00);
        zonerich.Prn_PrintText("\n", 1, 0, 0x00);
        zonerich.Prn_LineFeed(0x03);
        zonerich.Prn_CutPaper();

        this.disconnectPrinter();
    }

    /**
     * Prints an online order either as a priced customer receipt or, when kitchenCopy is true, as
     * a kitchen ticket that uses short names, omits prices and prints items and comments with the
     * 0x11 styling value. Exceptions are caught and written to standard output, which skips every
     * line after the failure, the cut and the disconnect.
     */
    public void printOrder(Bitmap tiffintomLogo, OrderDetail orderDetail, boolean kitchenCopy) {

        // Mode codes used further down: an empty or null order_type gives 0, "delivery" gives 1,
        // "pickup" gives 2 and any other text gives -1. Only 1 prints the delivery address, only 1
        // and 2 print the ASAP or scheduled time, and -1 skips the confirmed-for block.
        int orderDeliveryMode;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            orderDeliveryMode = 0;
        } else if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
            orderDeliveryMode = 1;
        } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
            orderDeliveryMode = 2;
        } else {
            orderDeliveryMode = -1;
        }
        // Set on every call because the formatter is shared by all print methods of this object.
        formatter.applyPattern("0.00");
        try {
            if (tiffintomLogo != null) {
                LogUtils.e("PRINT::", "Ordernest Logo printing");
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            } else {
                LogUtils.e("PRINT::", "Ordernest Logo null");

            }
            //PRE ORDER
            String date_prt = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy");
            // Both dates are reduced to dd-MM-yyyy, so only the calendar day is compared; an order
            // created yesterday gets the banner, one created earlier today does not.
            String std_date = CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy");
            if (!date_prt.equalsIgnoreCase(std_date)) {
                zonerich.Prn_PrintText("This order is not for today" + "\n", 0x01, 0, 0x11);
            }

            //MAIN HEADER TITLE
            zonerich.Prn_PrintText("ordernest.example sent you order" + "\n", 1, 0, 0x00);

            zonerich.Prn_PrintText(CommonFunctions.getOnlineOrderType(orderDeliveryMode) + "\n", 0x0, 2, 0x11);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x1, 0, 0x00);

            //ORDER ID
            zonerich.Prn_PrintText("ORDER NO:" + orderDetail.order_number + "\n", 0x0, 2, 0x10);

            //DELIVERY TIME METHOD
            if (orderDeliveryMode > 0) {
                // "now" prints ASAP; any other value prints delivery_time and delivery_date, the
                // date reformatted from yyyy-MM-dd to dd-MM-yyyy. A null assoonas throws into the
                // outer catch.
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    zonerich.Prn_PrintText("ASAP\n", 0x0, 0, 0x10);
                } else {
                    zonerich.Prn_PrintText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", 0x0, 0, 0x10);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x1, 0, 0x00);
            }
            //ITEMS
            for (OrderProductDetail pro : orderDetail.cart_view) {
                String short_name;
                // Kitchen copies prefer the short name and fall back to the full menu name when it
                // is empty; receipts always use the full name.
                if (kitchenCopy) {
                    if (!Validators.isNullOrEmpty(pro.short_name)) {
                        short_name = pro.short_name;
                    } else {
                        short_name = pro.menu_name;
                    }
                } else {
                    short_name = pro.menu_name;
                }

                String qty = String.valueOf(pro.quantity);
                String amt = "";

                if (!kitchenCopy) {
                    // Receipts only: the total price is formatted with two decimals and added to
                    // the name column by getProductNameWithPad at 35 characters; kitchen copies
                    // keep amt empty and skip the padding.
                    amt = formatter.format(pro.total_price);
                }

                if (!kitchenCopy) {
                    short_name = getProductNameWithPad(short_name, amt, 35);
                }

                // Pads quantities so that one- and two-digit values take three columns: "5"
                // becomes " 5 ", "12" becomes "12 ", "123" becomes "123 " and "1234" stays as is.
                // Longer values are left unchanged.
                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = qty + " ";
                } else if (qty.length() <= 3) {
                    qty = qty + " ";
                } else if (qty.length() <= 4) {
                    qty = "" + qty;
                }

                short_name = qty + short_name + "\n";

                if (!kitchenCopy) {
                    zonerich.Prn_PrintText(short_name, 0, 2, 0x00);
                } else {
                    zonerich.Prn_PrintText(short_name, 0, 2, 0x11);
                }

                // subaddons_name is a comma-separated list; each entry gets its own indented line,
                // wrapped at 35 characters on receipts and at 20 on kitchen copies, where the 0x11
                // styling value is also used.
                if (!Validators.isNullOrEmpty(pro.subaddons_name)) {
                    // Any exception while formatting an entry is logged under Addon_Error and ends
                    // the sub-addon lines for this product only; the next product still prints.
                    try {
                        String[] arrLst = pro.subaddons_name.split(",");
                        for (String sub : arrLst) {
                            if (!kitchenCopy) {
                                String finalString = getSubaddonWithPad(sub, 35);
                                zonerich.Prn_PrintText(finalString, 0, 2, 0x00);
                            } else {
                                String finalString = getSubaddonWithPad(sub, 20);
                                zonerich.Prn_PrintText(finalString, 0, 2, 0x11);
                            }

                        }
                    } catch (Exception e) {
                        Log.e("Addon_Error", e.getMessage());
                    }
                }
            }

            //SUBTOTAL
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x1, 0, 0x00);

            // Labels are left-justified to 20 columns so the amounts line up: "SubTotal:" has 9
            // characters and is followed by 11 spaces.
            zonerich.Prn_PrintText(padRightSpaces("SubTotal:", 20) + MyApp.df.format(orderDetail.order_sub_total) + "\n", 0, 0, 0x00);


            // Each optional charge or discount line appears only when its amount is above zero, so
            // a zero or negative value prints nothing.
            if (orderDetail.delivery_charge > 0) {
                //DELIVERY CHARGE
                zonerich.Prn_PrintText(padRightSpaces("Delivery Charge:", 20) + MyApp.df.format(orderDetail.delivery_charge) + "\n", 0, 0, 0x00);
            }

            if (orderDetail.offer_amount > 0) {
                zonerich.Prn_PrintText(padRightSpaces("Offer:", 20) + MyApp.df.format(orderDetail.offer_amount) + "\n", 0, 0, 0x00);
            }


            // The line is hidden only when service_charge_status is "no" in any case; a null
            // status still prints it, because the literal is the receiver of equalsIgnoreCase.
            if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                //SERVICE CHARGE
                zonerich.Prn_PrintText(padRightSpaces("Service Charge:", 20) + MyApp.df.format(orderDetail.service_charge) + "\n", 0, 0, 0x00);
            }

            if (orderDetail.driver_tip > 0) {
                //DRIVER TIP
                zonerich.Prn_PrintText(padRightSpaces("Driver Tip:", 20) + MyApp.df.format(orderDetail.driver_tip) + "\n", 0, 0, 0x00);
            }

            if (orderDetail.reward_offer > 0) {
                //LOYALTY DISCOUNT
                zonerich.Prn_PrintText(padRightSpaces("Loyalty Point Discount:", 20) + MyApp.df.format(orderDetail.reward_offer) + "\n", 0, 0, 0x00);
            }

            //GRAND TOTAL
            zonerich.Prn_PrintText("Grand Total: " + MyApp.df.format(orderDetail.order_grand_total) + "\n", 0x0, 2, 0x10);

            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // Order comments print with the 0x11 styling value on kitchen copies and plainly on
            // receipts, each followed by a separator.
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                if (kitchenCopy) {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0x0, 0, 0x11);
                } else {
                    zonerich.Prn_PrintText("Comments: " + orderDetail.order_description + "\n", 0x0, 0, 0x00);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }
            if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                zonerich.Prn_PrintText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", 0x0, 0, 0x00);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }
            zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0x0, 0, 0x00);

            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                zonerich.Prn_PrintText("Cust No:" + orderDetail.customer_phone + "\n", 0x0, 0, 0x00);
            }
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // Only delivery orders (mode 1) print the address, with the 2 and 0x10 arguments used
            // for the other prominent lines.
            if (orderDeliveryMode == 1) {
                String address = orderDetail.address + "\n";
                String[] mList = address.split("[\\\\s,]+");

                zonerich.Prn_PrintText("Del. address:" + address + "\n", 0x0, 2, 0x10);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }
            // Unknown order types (-1) skip this block and its separator; for the others
            // "Confirmed for:" appears only when the status is "accepted" and a preparation text
            // exists.
            if (orderDeliveryMode >= 0) {
                if (orderDetail.status.equalsIgnoreCase("accepted")
                        && !Validators.isNullOrEmpty(orderDetail.preparation)) {
                    zonerich.Prn_PrintText("Confirmed for:\n", 0x0, 0, 0x10);
                    zonerich.Prn_PrintText(orderDetail.preparation + "\n", 0x0, 2, 0x10);
                }

                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }

            // Only a payment_status of "np" in any case prints Unpaid; every other value,
            // including an empty one, prints Paid.
            zonerich.Prn_PrintText("Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", 0x0, 2, 0x10);

            // stripe maps to ONLINE, cod to COD, wallet or credit to WALLET and paypal to PAYPAL;
            // any other method leaves the label blank, while a null method throws into the outer
            // catch.
            String paytype = "";
            if (orderDetail.payment_method.equalsIgnoreCase("stripe"))
                paytype = "ONLINE";
            if (orderDetail.payment_method.equalsIgnoreCase("cod"))
                paytype = "COD";
            if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit"))
                paytype = "WALLET";
            if (orderDetail.payment_method.equalsIgnoreCase("paypal"))
                paytype = "PAYPAL";


            zonerich.Prn_PrintText("Payment Type:  " + paytype + "\n", 0x0, 0, 0x10);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // The receipt time is taken from the device clock at print time, not from the order.
            String date = CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a");
            zonerich.Prn_PrintText("Receipt Time:\n", 0x0, 2, 0x10);
            zonerich.Prn_PrintText(date + "\n", 0x0, 0, 0x10);
            zonerich.Prn_PrintText("Order status: " + orderDetail.status + "\n", 0x0, 0, 0x10);

            // The failure reason is added only when the status is "failed" in any case.
            if (orderDetail.status.equalsIgnoreCase("failed")) {
                zonerich.Prn_PrintText("Reason: " + orderDetail.failed_reason + "\n", 0x0, 0, 0x10);
            }

            // The business name and address come from the logged-in admin's selected business
            // stored in preferences.
            zonerich.Prn_PrintText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n", 0x0, 2, 0x10);
            zonerich.Prn_PrintText("Thanks!" + "\n", 0x0, 0, 0x10);

            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);

            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_LineFeed(0x03);
            zonerich.Prn_CutPaper();
            //disconnect connection to the printer
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Prints a till order as a customer receipt or, when kitchenCopy is true, as a kitchen ticket
     * without logo, header or prices. tableNumberOrderIdMode and dateTimeMode choose the
     * identifier and date lines, printTotalInPrint adds the totals block and cashdrawer opens the
     * drawer before the cut.
     */
    public void printOrderEpos(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, String tableNumberOrderIdMode, String dateTimeMode, Order orderDetail, boolean printTotalInPrint, String footerA, String footerB, boolean kitchenCopy, boolean cashdrawer) {
        int orderDeliveryMode;
        // order_type_id must be empty or numeric: the parse sits outside the try, so text such as
        // "abc" throws NumberFormatException to the caller before anything is printed. Mode 1 is
        // the only one that prints table and diners, modes above 1 print an order type line on
        // receipts, and mode 3 prints the customer address.
        if (Validators.isNullOrEmpty(orderDetail.order_type_id)) {
            orderDeliveryMode = 0;
        } else {
            orderDeliveryMode = Integer.parseInt(orderDetail.order_type_id);
        }
        formatter.applyPattern("0.00");
        try {
            if (!kitchenCopy && tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            }

            if (!kitchenCopy) {
                if (headerAlignment < 2) {
                    zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0x00);
                } else {
                    String[] mList = ticket_header.split("\n");
                    for (String aMList : mList) {
                        String s = padLeftSpace(aMList, 35);
                        zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
                    }
                }
            }

            if (kitchenCopy) {
                // Kitchen copies start with the order type as a banner; the same banner is
                // repeated after the comment near the end.
                zonerich.Prn_PrintText("** " + orderDetail.order_type + " **\n", 1, 0, 0x11);

                // A null order_type_id is simply not "2", consistent with the check above that
                // maps null to mode 0.
                if ("2".equalsIgnoreCase(orderDetail.order_type_id)) {
                    if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                        zonerich.Prn_PrintText(orderDetail.customer_name + "\n", 1, 0, 0x11);
                    }
                }

                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }
            //MAIN HEADER TITLE
            if (!Validators.isNullOrEmpty(title)) {
                zonerich.Prn_PrintText(title + "\n", 1, 0, 0x11);
            }

            // A null mode skips the block; an empty mode builds nothing and prints nothing. "none"
            // prints only the separators.
            if (tableNumberOrderIdMode != null) {
                String id = "";
                // "order_number" or "both" adds the order id, using id when it is present and the
                // local _id otherwise.
                if (tableNumberOrderIdMode.equalsIgnoreCase("order_number") || tableNumberOrderIdMode.equalsIgnoreCase("both")) {
                    if (Validators.isNullOrEmpty(orderDetail.id)) {
                        id = "Order ID: " + orderDetail._id;
                    } else {
                        id = "Order ID: " + orderDetail.id;
                    }
                }

                if (orderDeliveryMode == 1 && (tableNumberOrderIdMode.equalsIgnoreCase("table_number") || tableNumberOrderIdMode.equalsIgnoreCase("both"))) {
                    // A newline is needed only when an order id was written first; the id text is
                    // empty otherwise, so the table line starts the block. For a dine-in order
                    // with mode "both" the result is "Order ID: 42", a newline, then "Table No: 5
                    // No of Diners:  4".
                    if (id.length() > 1) {
                        id = id + "\n";
                    }
                    id += "Table No: " + orderDetail.table_number + "  No of Diners:  " + orderDetail.no_guest;
                }

                if (tableNumberOrderIdMode.equalsIgnoreCase("none")) {
                    id = "";
                }

                // With a title, separators go above and below the identifier; without one, only
                // below.
                if (tableNumberOrderIdMode.length() > 0) {
                    if (!Validators.isNullOrEmpty(title)) {
                        id = "\n" + "------------------------------------------------" + "\n" + id + "\n" + "------------------------------------------------" + "\n";
                    } else {
                        id = id + "\n" + "------------------------------------------------" + "\n";
                    }

                    zonerich.Prn_PrintText(id, 0, 0, 0x00);
                }
            }

            if (!Validators.isNullOrEmpty(dateTimeMode)) {
                // any mode other than "time" or "date" prints date and time
                String date = "Order Date Time: ";
                String date_value = "dd-MM-yyyy hh:mm a";

                if (dateTimeMode.equalsIgnoreCase("date_time")) {
                    date = "Order Date Time: ";
                    date_value = "dd-MM-yyyy hh:mm a";
                }

                if (dateTimeMode.equalsIgnoreCase("time")) {
                    date = "Order Time: ";
                    date_value = "hh:mm a";
                }

                if (dateTimeMode.equalsIgnoreCase("date")) {
                    date = "Order Date: ";
                    date_value = "dd-MM-yyyy";
                }

                // A created_at containing "Z" is parsed with the Zulu format, otherwise with the
                // plain PHP format; a null created_at throws into the catch and ends the ticket
                // there.
                if (orderDetail.created_at.contains("Z")) {
                    String created = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, date_value);
                    zonerich.Prn_PrintText(date + created + "\n", 0, 0, 0x00);
                } else {
                    String created = CommonFunctions.formatUnknownDateTime(orderDetail.created_at, Constants.PHP_DATE_TIME_FORMAT, date_value);
                    zonerich.Prn_PrintText(date + created + "\n", 0, 0, 0x00);
                }
            }

            // Receipts for order types above 1 add an explicit order type line; kitchen copies
            // already show it in their banner.
            if (orderDeliveryMode > 1) {
                if (!kitchenCopy) {
                    zonerich.Prn_PrintText("Order Type: " + orderDetail.order_type + "\n", 0, 0, 0x00);
                    zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0, 0, 0x00);
                }
            }

            zonerich.Prn_PrintText("Qty  Name" + "\n", 0, 0, 0x00);
            // old_block and misc hold the block_id and misc flag of the previous item, so a
            // separator can mark where one group ends and the next begins; both are reset only at
            // the start of the call.
            String old_block = null;
            boolean misc = false;
            for (OrderItem pro : orderDetail.order_items) {

                String short_name;
                if (kitchenCopy) {
                    if (!Validators.isNullOrEmpty(pro.product_short_name)) {
                        short_name = pro.product_short_name;
                    } else {
                        short_name = pro.product_name;
                    }
                } else {
                    short_name = pro.product_name;
                }

                String qty = String.valueOf(pro.quantity);
                String amt;

                if (!kitchenCopy) {
                    // Receipt lines get the two-decimal item total placed after the name, which
                    // getProductNameWithPad pads to 35 characters.
                    amt = formatter.format(pro.total);
                } else {
                    amt = "";
                }

                if (!kitchenCopy) {
                    short_name = getProductNameWithPad(short_name, amt, 35);
                }


                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = qty + " ";
                } else if (qty.length() <= 3) {
                    qty = qty + " ";
                } else if (qty.length() <= 4) {
                    qty = "" + qty;

                }

                // separator line between blocks of items
                if (old_block != null) {
                    // equalsIgnoreCase returns false for a null block_id, so moving from a block
                    // to an item with no block also counts as a change. Kitchen copies always
                    // print the short separator, receipts only when print_block_bill is "yes".
                    if (!old_block.equalsIgnoreCase(pro.block_id)) {
                        if (!kitchenCopy) {
                            if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes"))
                                zonerich.Prn_PrintText("----------------------------------" + "\n", 0x1, 0, 0x00);
                        } else {

                            zonerich.Prn_PrintText("----------------------------------" + "\n", 0x1, 0, 0x00);

                        }

                    }

                } else if (misc && !pro.misc) {
                    // This branch runs only when the previous item had no block_id; kitchen copies
                    // then mark the change from misc items to regular ones with a separator.
                    if (kitchenCopy) {

                        zonerich.Prn_PrintText("----------------------------------" + "\n", 0x1, 0, 0x00);

                    }
                }

                short_name = qty + short_name + "\n";

                if (!kitchenCopy) {
                    zonerich.Prn_PrintText(short_name, 0, 2, 0x00);
                    // Special instructions print on both copies with the same arguments, indented
                    // under the item line.
                    if (!Validators.isNullOrEmpty(pro.special_instruction)) {
                        zonerich.Prn_PrintText("  Instruction: " + pro.special_instruction + "\n", 0, 2, 0x00);
                    }
                } else {
                    zonerich.Prn_PrintText(short_name, 0, 2, 0x11);

                    if (!Validators.isNullOrEmpty(pro.special_instruction)) {
                        zonerich.Prn_PrintText("  Instruction: " + pro.special_instruction + "\n", 0, 2, 0x00);
                    }

                }


                String ad_str;
                for (OrderItemAddon addon : pro.order_item_addons) {

                    // An addon is left out when the addon DAO's list for its addon_id is non-empty
                    // and the app's sub-addon status is off; this runs one database query for each
                    // addon on each ticket.
                    if (MyApp.getInstance().appDatabase.addonDao().list(addon.addon_id).size() > 0 && !MyApp.getInstance().getSubAddonStatus())
                        continue;

                    if (!kitchenCopy) {

                        ad_str = "  " + addon.addon_name + "\n";
                        zonerich.Prn_PrintText(ad_str, 0, 2, 0x00);
                    } else {
                        ad_str = "  " + addon.addon_name + "\n";
                        zonerich.Prn_PrintText(ad_str, 0, 2, 0x00);

                    }
                }
                // Ingredients marked with print as "  2 Extra Cheese" for a quantity of 2, those
                // marked without print as "  No Cheese", and unmarked ones print their plain name
                // without indent.
                for (OrderItemIngredient ingredient : pro.order_item_ingredients) {
                    String ad_ing_str;
                    String ad_name = ingredient.ingredient_name;
                    if (ingredient.with) {
                        ad_name = "  " + ingredient.quantity + " Extra " + ad_name;
                    }
                    if (ingredient.without) {
                        ad_name = "  No " + ad_name;
                    }
                    ad_ing_str = ad_name + "\n";

                    if (!kitchenCopy) {
                        zonerich.Prn_PrintText(ad_ing_str, 0, 2, 0x00);
                    } else {
                        zonerich.Prn_PrintText(ad_ing_str, 0, 2, 0x00);
                    }

                }

                // Stored after the item's lines so that the next iteration compares against this
                // item.
                misc = pro.misc;
                old_block = pro.block_id;
            }

            // The totals block is printed only when printTotalInPrint is true; the payment,
            // customer and comment sections below print either way.
            if (printTotalInPrint) {
                //SUBTOTAL
                int size = 2;

                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x1, 0, 0x00);

                // These totals pass 2 as the second argument where printOrder passes 0; the labels
                // use the same 20-column padding.
                zonerich.Prn_PrintText(padRightSpaces("SubTotal:", 20) + MyApp.df.format(orderDetail.sub_total) + "\n", size, 0, 0x00);

                if (orderDetail.delivery_charge > 0) {
                    //DELIVERY CHARGE
                    zonerich.Prn_PrintText(padRightSpaces("Delivery Charge:", 20) + MyApp.df.format(orderDetail.delivery_charge) + "\n", size, 0, 0x00);
                }

                if (orderDetail.gratuity > 0) {
                    //GRATUITY
                    zonerich.Prn_PrintText(padRightSpaces("Gratuity :", 20) + MyApp.df.format(orderDetail.gratuity) + "\n", size, 0, 0x00);
                }

                if (orderDetail.service_charge > 0) {
                    //SERVICE CHARGE
                    zonerich.Prn_PrintText(padRightSpaces("Service charge :", 20) + MyApp.df.format(orderDetail.service_charge) + "\n", size, 0, 0x00);
                }

                if (orderDetail.discount > 0) {
                    //DISCOUNT
                    zonerich.Prn_PrintText(padRightSpaces("Discount :", 20) + MyApp.df.format(orderDetail.discount) + "\n", size, 0, 0x00);
                }

                //GRAND TOTAL
                zonerich.Prn_PrintText("Grand Total: " + MyApp.df.format(orderDetail.total) + "\n", 2, 2, 0x10);

                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }


            // One line per recorded payment, showing its method name and the amount as stored.
            if (orderDetail.order_payments != null && orderDetail.order_payments.size() > 0) {
                //PRINT PAYMENT INFORMATION ABOVE SERVED BY
                zonerich.Prn_PrintText("Payment Details:" + "\n", 0x0, 0, 0x00);
                for (OrderPayment op : orderDetail.order_payments) {
                    zonerich.Prn_PrintText(op.payment_method_name + " Payment : " + op.amount + "\n", 0x0, 0, 0x00);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }

            // The operator name comes from the user currently logged in on the device, not from
            // the order.
            zonerich.Prn_PrintText("Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username + "\n", 0x0, 0, 0x00);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            if (!Validators.isNullOrEmpty(orderDetail.customer_name)) {
                zonerich.Prn_PrintText("Cust Name:" + orderDetail.customer_name + "\n", 0x0, 0, 0x00);
            }

            // customer must be non-null here: a null customer throws into the catch, so no later
            // line, cut or disconnect is sent.
            if (!Validators.isNullOrEmpty(orderDetail.customer.mobile)) {
                zonerich.Prn_PrintText("Cust No:" + orderDetail.customer.mobile + "\n", 0x0, 0, 0x00);
            }

            // Only mode 3 prints the address, joined from the customer's house number, street,
            // state, country and postcode.
            if (orderDeliveryMode == 3) {
                String address;
                address = "Address : " + orderDetail.customer.house_no + "," + orderDetail.customer.street + ", " + orderDetail.customer.state + ", " + orderDetail.customer.country + ", " + orderDetail.customer.postcode;

                zonerich.Prn_PrintText(address + "\n", 0x0, 0, 0x00);
            }

            // A total_paid of zero prints Unpaid. Otherwise both amounts are formatted with
            // MyApp.df before comparing, so doubles that render as the same text count as fully
            // paid; any other positive amount prints Partially Paid and a negative one prints no
            // status line.
            if (orderDetail.total_paid == 0) {
                zonerich.Prn_PrintText("Payment Status: Unpaid" + "\n", 0x0, 0, 0x00);
            } else {
                if (MyApp.df.format(orderDetail.total).equalsIgnoreCase(MyApp.df.format(orderDetail.total_paid))) {
                    zonerich.Prn_PrintText("Payment Status: Paid" + "\n", 0x0, 0, 0x00);
                } else if (orderDetail.total_paid > 0) {
                    zonerich.Prn_PrintText("Payment Status: Partially Paid" + "\n", 0x0, 0, 0x00);
                }
            }


            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

            if (!Validators.isNullOrEmpty(orderDetail.comment)) {
                if (kitchenCopy) {
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0x0, 0, 0x11);
                } else {
                    zonerich.Prn_PrintText("Comment: " + orderDetail.comment + "\n", 0x0, 0, 0x00);
                }
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }

            if (kitchenCopy) {
                zonerich.Prn_PrintText("** " + orderDetail.order_type + " **\n", 1, 0, 0x11);
            }

            if (!Validators.isNullOrEmpty(footerA)) {
                zonerich.Prn_PrintText(footerA + "\n", 1, 0, 0x00);
            }

            if (!Validators.isNullOrEmpty(footerB)) {
                zonerich.Prn_PrintText(footerB + "\n", 1, 0, 0x00);
            }

            zonerich.Prn_PrintText("\n", 1, 0, 0x00);

            zonerich.Prn_PrintText("\n", 1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 1, 0, 0x00);
            zonerich.Prn_LineFeed(0x03);
            // The drawer is opened after the feed and before the cut, on both copy types when
            // requested.
            if (cashdrawer) {
                zonerich.Prn_OpenCashbox();
            }
            zonerich.Prn_CutPaper();
            //disconnect connection to the printer
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            // The full stack trace is logged, and every step after the failure, including the cut
            // and disconnect, is skipped.
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

    /**
     * Prints a list mixing Reservation and OnlineReservation objects, each as a block of 30-column
     * text followed by a short separator, under a date range line. Exceptions are printed as a
     * stack trace and skip the remaining output.
     */
    public void printReservationList(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, ArrayList<Object> allReservations, String footerA, String footerB, String fromdate, String todate) {

        try {
            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            }

            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0x00);
            } else {
                String[] mList = ticket_header.split("\n");
                for (String aMList : mList) {
                    String s = padLeftSpace(aMList, 35);
                    zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
                }
            }

            if (!Validators.isNullOrEmpty(title)) {
                zonerich.Prn_PrintText(title + "\n\n", 0x01, 0, 0x22);
            }


            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // A null fromdate prints "All"; a fromdate and todate both equal to "0" print "Show
            // All"; any other pair prints "from - to".
            String date = "All";
            if (fromdate != null) {
                if (fromdate.equalsIgnoreCase("0") && todate.equalsIgnoreCase("0")) {
                    date = "Show All";
                } else {
                    date = fromdate + " - " + todate;
                }
            }
            zonerich.Prn_PrintText(date + "\n", 0x0, 0, 0x00);

            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

            for (Object obj : allReservations) {

                StringBuilder length = new StringBuilder();
                // Builds the block for a local reservation: name padded to 30 columns then the
                // date, a phone or blank line with the time, an optional table line, the diners
                // and status, and optional special instructions.
                if (obj instanceof Reservation) {
                    length = new StringBuilder();
                    length.append(padRightSpaces("Name: " + ((Reservation) obj).customer_name, 30));
                    // The date line always parses reservation_date_time as yyyy-MM-dd HH:mm:ss,
                    // whereas the time lines choose the Zulu format when the text contains a "z"
                    // in either case.
                    length.append(CommonFunctions.formatUnknownDateTime(((Reservation) obj).reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                    if (!Validators.isNullOrEmpty(((Reservation) obj).telephone)) {
                        if (((Reservation) obj).reservation_date_time.toLowerCase().contains("z")) {
                            length.append("\n");
                            length.append(padRightSpaces("Number: " + ((Reservation) obj).telephone, 30));
                            length.append(CommonFunctions.formatUnknownDateTime(((Reservation) obj).reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                        } else {
                            length.append("\n");
                            length.append(padRightSpaces("Number: " + ((Reservation) obj).telephone, 30));
                            length.append(CommonFunctions.formatUnknownDateTime(((Reservation) obj).reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        }
                    } else {
                        if (((Reservation) obj).reservation_date_time.toLowerCase().contains("z")) {
                            length.append("\n");
                            // Without a phone number the time follows 20 blank columns instead of
                            // 30, so it sits further left than on lines that carry a number.
                            length.append(padRightSpaces("", 20));
                            length.append(CommonFunctions.formatUnknownDateTime(((Reservation) obj).reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a"));
                        } else {
                            length.append("\n");
                            length.append(padRightSpaces("", 20));
                            length.append(CommonFunctions.formatUnknownDateTime(((Reservation) obj).reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        }
                    }
                    if (!Validators.isNullOrEmpty(((Reservation) obj).table_number)) {
                        length.append("\n");
                        length.append("Table: ");
                        length.append(((Reservation) obj).table_number);
                    }
                    length.append("\n");
                    length.append(padRightSpaces("Dinner: " + ((Reservation) obj).diners, 30));
                    length.append("Status: ");
                    length.append(((Reservation) obj).reservation_status);
                    if (!Validators.isNullOrEmpty(((Reservation) obj).special_instruction)) {
                        length.append("\n");
                        length.append("Special Instruction: ");
                        length.append(((Reservation) obj).special_instruction);
                    }
                }

                // Online bookings give a date reformatted from yyyy-MM-dd to dd/MM/yyyy and a
                // booking_time printed exactly as stored.
                if (obj instanceof OnlineReservation) {
                    length = new StringBuilder();
                    length.append(padRightSpaces("Name: " + ((OnlineReservation) obj).customer_name, 30));
                    length.append(CommonFunctions.formatUnknownDateTime(((OnlineReservation) obj).booking_date, "yyyy-MM-dd", "dd/MM/yyyy"));
                    if (!Validators.isNullOrEmpty(((OnlineReservation) obj).booking_phone)) {
                        length.append("\n");
                        length.append(padRightSpaces("Number: " + ((OnlineReservation) obj).booking_phone, 30));

                        length.append(((OnlineReservation) obj).booking_time);
                    } else {
                        length.append("\n");
                        length.append(padRightSpaces("", 30));

                        length.append(((OnlineReservation) obj).booking_time);

                        length.append("\n");
                    }
                    length.append("\n");
                    length.append(padRightSpaces("Dinner: " + ((OnlineReservation) obj).guest_count, 30));
                    length.append("Status: ");
                    length.append(((OnlineReservation) obj).status);

                    // The cancel reason appears only for status "cancel" with a non-empty reason;
                    // the booking instruction below only for bookings that are not cancelled.
                    if (((OnlineReservation) obj).status.equalsIgnoreCase("cancel") && !Validators.isNullOrEmpty(((OnlineReservation) obj).cancel_reason)) {
                        length.append("\n");
                        length.append("Reason: ");
                        length.append(((OnlineReservation) obj).cancel_reason);
                    }

                    if (!Validators.isNullOrEmpty(((OnlineReservation) obj).booking_instruction) && !((OnlineReservation) obj).status.equalsIgnoreCase("cancel")) {
                        length.append("\n");
                        length.append("Booking Instruction: ");
                        length.append(((OnlineReservation) obj).booking_instruction);
                    }
                }

                // Objects of any other type leave the builder empty, so they print neither text
                // nor separator.
                if (length.toString().length() > 0) {
                    zonerich.Prn_PrintText(length.toString() + "\n", 0x0, 0, 0x00);

                    zonerich.Prn_PrintText("----------------------------\n", 0x1, 0, 0x00);
                }
            }

            zonerich.Prn_PrintText(footerA + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText(footerB + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);

            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_LineFeed(0x03);
            zonerich.Prn_CutPaper();
            //disconnect connection to the printer
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints one reservation: customer, date and time, diners, deposit details for non-online
     * bookings, special instructions and footers. Exceptions are printed as a stack trace and skip
     * the cut and disconnect.
     */
    public void printReservation(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, Reservation reservation, String footerA, String footerB) {

        try {
            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            }

            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0x00);
            } else {
                String[] mList = ticket_header.split("\n");
                for (String aMList : mList) {
                    String s = padLeftSpace(aMList, 35);
                    zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
                }
            }

            if (!Validators.isNullOrEmpty(title)) {
                zonerich.Prn_PrintText(title + "\n\n", 0x01, 0, 0x22);
            }

            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            zonerich.Prn_PrintText("Customer Name: " + reservation.customer_name + "\n", 0x0, 0, 0x00);

            if (!Validators.isNullOrEmpty(reservation.telephone)) {
                zonerich.Prn_PrintText("Customer Number: " + reservation.telephone + "\n", 0x0, 0, 0x00);
            }

            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // A "z" in either case selects the Zulu format for both lines; otherwise yyyy-MM-dd
            // HH:mm:ss is used. The date prints as dd/MM/yyyy and the time as hh:mm a.
            if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                zonerich.Prn_PrintText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd/MM/yyyy") + "\n", 0x0, 0, 0x00);
                zonerich.Prn_PrintText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a") + "\n", 0x0, 0, 0x00);
            } else {
                zonerich.Prn_PrintText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") + "\n", 0x0, 0, 0x00);
                zonerich.Prn_PrintText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a") + "\n", 0x0, 0, 0x00);
            }
            zonerich.Prn_PrintText("No of Diners     : " + reservation.diners + "\n", 0x0, 0, 0x00);

            // Deposit lines appear only for reservations not flagged online; the type only when
            // present, the amount always.
            if (!reservation.online_reservation) {
                if (!Validators.isNullOrEmpty(reservation.deposit_type)) {
                    zonerich.Prn_PrintText("Deposit Type     : " + reservation.deposit_type + "\n", 0x0, 0, 0x00);
                }
                zonerich.Prn_PrintText("Deposit Amount   : " + reservation.deposit_amount + "\n", 0x0, 0, 0x00);
            }


            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

            if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                zonerich.Prn_PrintText("Special Instructions : \n" + reservation.special_instruction + "\n", 0x0, 0, 0x00);
                zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            }


            zonerich.Prn_PrintText(footerA + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText(footerB + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);

            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_LineFeed(0x03);
            zonerich.Prn_CutPaper();
            //disconnect connection to the printer
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a gift voucher: code, amount in GBP, holder name, validity dates and the excluded
     * weekdays and order types. All detail lines are gathered in one StringBuilder and sent as a
     * single text call.
     */
    public void printVoucher(Bitmap tiffintomLogo, String title, String ticket_header, int headerAlignment, Voucher voucher, String footerA, String footerB) {
        try {
            if (tiffintomLogo != null) {
                zonerich.Prn_SetAlignment(0x01);
                zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
                zonerich.Prn_PrintText("\n", 0, 0, 0x00);
            }

            if (headerAlignment < 2) {
                zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0x00);
            } else {
                String[] mList = ticket_header.split("\n");
                for (String aMList : mList) {
                    String s = padLeftSpace(aMList, 35);
                    zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
                }
            }

            if (!Validators.isNullOrEmpty(title)) {
                zonerich.Prn_PrintText(title + "\n\n", 0x01, 0, 0x22);
            }
            zonerich.Prn_PrintText(voucher.voucher_code + "\n", 0x1, 0, 0x11);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            // The amount uses MyApp.df and a fixed " GBP" suffix, with the same styling value as
            // the title.
            zonerich.Prn_PrintText(MyApp.df.format(voucher.voucher_amount) + " GBP\n", 0x1, 0, 0x22);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
            StringBuilder sb = new StringBuilder();
            sb.append("Name: ").append(voucher.customer_name).append("\n");
            sb.append("VALIDITY \n");
            // start_date is parsed with the plain PHP format only, unlike the order dates that
            // also accept a Zulu form.
            sb.append("VALID FROM : ").append(CommonFunctions.formatUnknownDateTime(voucher.start_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy")).append("\n");

            // end dates containing "203" are printed as no expiry
            if (Validators.isNullOrEmpty(voucher.end_date) || voucher.end_date.contains("203")) {
                sb.append("VALID Till : No Expiry\n");
            } else {
                sb.append("VALID Till : ").append(CommonFunctions.formatUnknownDateTime(voucher.end_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy")).append("\n");
            }

            // week_day holds comma-separated codes from 0 for Monday to 6 for Sunday; blank
            // entries are skipped. "0,6" produces "Monday, Sunday, ".
            if (!Validators.isNullOrEmpty(voucher.week_day)) {
                String[] days = voucher.week_day.split(",");
                StringBuilder valid_on = new StringBuilder();
                for (String str : days) {
                    if (!Validators.isNullOrEmpty(str)) {
                        if (str.equalsIgnoreCase("0")) {
                            valid_on.append("Monday");
                        }
                        if (str.equalsIgnoreCase("1")) {
                            valid_on.append("Tuesday");
                        }
                        if (str.equalsIgnoreCase("2")) {
                            valid_on.append("Wednesday");
                        }
                        if (str.equalsIgnoreCase("3")) {
                            valid_on.append("Thursday");
                        }
                        if (str.equalsIgnoreCase("4")) {
                            valid_on.append("Friday");
                        }
                        if (str.equalsIgnoreCase("5")) {
                            valid_on.append("Saturday");
                        }
                        if (str.equalsIgnoreCase("6")) {
                            valid_on.append("Sunday");
                        }

                        if (valid_on.length() > 0)
                            valid_on.append(", ");
                    }
                }
                sb.append("Not Valid on: ").append(valid_on.toString()).append("\n");
            }


            // order_type_id holds comma-separated codes: 1 Dine In, 2 Collection, 3 Delivery, 4
            // Bar, 5 Waiting, 6 Web Order. "1,3" produces "Dine In, Delivery, ".
            if (!Validators.isNullOrEmpty(voucher.order_type_id)) {
                String[] days = voucher.order_type_id.split(",");
                StringBuilder valid_for = new StringBuilder();
                for (String str : days) {
                    if (!Validators.isNullOrEmpty(str)) {
                        if (str.equalsIgnoreCase("1")) {
                            valid_for.append("Dine In");
                        }
                        if (str.equalsIgnoreCase("2")) {
                            valid_for.append("Collection");
                        }
                        if (str.equalsIgnoreCase("3")) {
                            valid_for.append("Delivery");
                        }
                        if (str.equalsIgnoreCase("4")) {
                            valid_for.append("Bar");
                        }
                        if (str.equalsIgnoreCase("5")) {
                            valid_for.append("Waiting");
                        }
                        if (str.equalsIgnoreCase("6")) {
                            valid_for.append("Web Order");
                        }

                        if (valid_for.length() > 0)
                            valid_for.append(", ");
                    }
                }
                sb.append("Not Valid on: ").append(valid_for.toString()).append("\n");
            }

            zonerich.Prn_PrintText(sb.toString(), 0x0, 0, 0x00);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

            zonerich.Prn_PrintText(footerA + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText(footerB + "\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);

            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
            zonerich.Prn_LineFeed(0x03);
            zonerich.Prn_CutPaper();
            //disconnect connection to the printer
            zonerich.Prn_Disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a name column with the amount to its right. A name up to num_of_char characters is
     * padded to that width, then a space and the amount: "Chips" with "3.50" at 35 becomes
     * "Chips", 30 spaces, " 3.50".
     */
    private String getProductNameWithPad(String product_name, String amt, int num_of_char) {
        String short_name;
        boolean amt_printed = false;
        // A longer name is split into chunks of num_of_char characters. Full-width chunks end with
        // a newline, and the first one also carries the amount; a shorter final chunk is indented
        // by three spaces and padded. A 40-character name gives the first 35 characters plus "
        // 3.50" and a newline, then three spaces and the last 5 characters padded to 35.
        if (product_name.length() > num_of_char) {
            StringBuilder str = new StringBuilder();
            for (String line : getParts(product_name, num_of_char)) {
                if (line.length() >= num_of_char) {
                    str.append(line);
                    if (!amt_printed) {
                        str.append(" ").append(amt);
                        amt_printed = true;
                    }

                    str.append("\n");
                } else {
                    str.append("   ");
                    str.append(padRightSpaces(line, num_of_char));
                }
            }

            short_name = str.toString();
        } else {
            short_name = padRightSpaces(product_name, num_of_char) + " " + amt;
        }

        return short_name;
    }

    /**
     * Returns one indented line, or several when wrapping is needed, for a sub-addon entry, always
     * ending in a newline. Text after a colon is used when there is one: "Size:Large" becomes
     * three spaces and "Large" padded to num_of_char.
     */
    private String getSubaddonWithPad(String sub, int num_of_char) {
        String finalString;
        if (sub.contains(":")) {
            // Only the second colon-separated segment is printed. An entry whose text ends at its
            // only colon leaves split with one element, and the resulting exception is handled by
            // the caller's try in printOrder.
            String lst[] = sub.split(":");
            // Text longer than the width is cut into width-sized chunks, each trimmed, indented by
            // three spaces and put on its own line; shorter chunks are padded back to the width.
            if (lst[1].length() > num_of_char) {
                StringBuilder str = new StringBuilder();
                for (String value : getParts(String.valueOf(lst[1]), num_of_char)) {
                    if (value.length() >= num_of_char) {
                        str.append("   ");
                        str.append(value.trim());
                        str.append("\n");
                    } else {
                        str.append("   ");
                        str.append(padRightSpaces(value.trim(), num_of_char));
                        str.append("\n");
                    }
                }
                finalString = str.toString();
            } else {
                finalString = "   " + padRightSpaces(lst[1].trim(), num_of_char) + "\n";
            }
        } else {
            // Without a colon the whole entry is used, with the same chunking, trimming and
            // three-space indent.
            if (sub.length() > num_of_char) {
                StringBuilder str = new StringBuilder();
                for (String value : getParts(sub, num_of_char)) {
                    if (value.length() >= num_of_char) {
                        str.append("   ");
                        str.append(value.trim());
                        str.append("\n");
                    } else {
                        str.append("   ");
                        str.append(padRightSpaces(value.trim(), num_of_char));
                        str.append("\n");
                    }
                }
                finalString = str.toString();

            } else {
                finalString = "   " + padRightSpaces(sub.trim(), num_of_char) + "\n";
            }
        }

        return finalString;
    }


    /**
     * Left-justifies str in a field of n characters by padding on the right; longer text is
     * returned whole, not truncated. padRightSpaces("Offer:", 20) gives "Offer:" and 14 spaces.
     */
    public static String padRightSpaces(String str, int n) {
        return String.format("%1$-" + n + "s", str);
    }


    /**
     * Right-justifies str in a field of n characters by padding on the left, again without
     * truncating longer text.
     */
    public static String padLeftSpace(String str, int n) {
        return String.format("%1$" + n + "s", str);
    }

    // splits the string into chunks of partitionSize characters
    private static List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<>();
        int len = string.length();
        // i advances by partitionSize, and the last chunk ends at len: "abcdefg" with size 3 gives
        // "abc", "def" and "g". An empty string gives an empty list.
        for (int i = 0; i < len; i += partitionSize) {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    private static String fixedLengthString(String string, int length) {
        return String.format("%1$" + length + "s", string);
    }

    /**
     * Prints a report built from ReportTextModel rows and SalesReport lines under the header,
     * title, date and user name. There is no try block, so a null row field propagates to the
     * caller and the cut and disconnect are not sent.
     */
    public void printFullReport(Bitmap tiffintomLogo, String ticket_header, int headerAlignment, String title, String date, String user_name, ArrayList<Object> allReports, String footerA, String footerB) {

        if (tiffintomLogo != null) {
            zonerich.Prn_SetAlignment(0x01);
            zonerich.Prn_PrintBitmap(tiffintomLogo, 0x00);
            zonerich.Prn_PrintText("\n", 0, 0, 0x00);
        }

        if (headerAlignment < 2) {
            zonerich.Prn_PrintText(ticket_header + "\n", headerAlignment, 2, 0x00);
        } else {
            String[] mList = ticket_header.split("\n");
            for (String aMList : mList) {
                String s = padLeftSpace(aMList, 35);
                zonerich.Prn_PrintText(s + "\n", 0, 2, 0x00);
            }
        }

        if (!Validators.isNullOrEmpty(title)) {
            zonerich.Prn_PrintText(title + "\n", 0x1, 2, 0x11);
        }
        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

        if (!Validators.isNullOrEmpty(date)) {
            zonerich.Prn_PrintText("Date: " + date + "\n", 0x1, 2, 0x11);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
        }
        if (!Validators.isNullOrEmpty(user_name)) {
            zonerich.Prn_PrintText("User name: " + user_name + "\n", 0x0, 2, 0x00);
            zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);
        }

        for (Object obj : allReports) {
            String product_name = "";
            if (obj instanceof ReportTextModel) {
                String short_name;
                // Non-header rows put the value in the amount column at 35 characters. Values
                // containing the app's currency symbol have it removed and " GBP" added; rows
                // without a value get an empty amount column.
                if (!((ReportTextModel) obj).isHeader) {
                    if (!Validators.isNullOrEmpty(((ReportTextModel) obj).value)) {
                        if (((ReportTextModel) obj).value.contains(MyApp.currencySymbol)) {
                            short_name = getProductNameWithPad(((ReportTextModel) obj).title, ((ReportTextModel) obj).value.replace(MyApp.currencySymbol, "") + " GBP", 35);
                        } else {
                            short_name = getProductNameWithPad(((ReportTextModel) obj).title, ((ReportTextModel) obj).value, 35);
                        }
                    } else {
                        short_name = getProductNameWithPad(((ReportTextModel) obj).title, "", 35);
                    }
                } else {
                    // Header rows are printed as their plain title, with 2 as the third argument
                    // instead of the 0 used for value rows.
                    short_name = ((ReportTextModel) obj).title;
                }

                if (((ReportTextModel) obj).isHeader) {
                    zonerich.Prn_PrintText(short_name + "\n", 0x0, 2, 0x00);
                } else {
                    zonerich.Prn_PrintText(short_name + "\n", 0x0, 0, 0x00);
                }
            }


            // A sales line is labelled by product name, or by category name when the product name
            // is empty; a blank one therefore means a category total.
            if (obj instanceof SalesReport) {
                if (Validators.isNullOrEmpty(((SalesReport) obj).product_name)) {
                    product_name = ((SalesReport) obj).category_name;
                } else {
                    product_name = ((SalesReport) obj).product_name;
                }

                // The count is appended after an "x" and in brackets, so "Pizza" with count 3 and
                // total "24.00" prints "Pizzax(3)" with the total in the amount column.
                String short_name = getProductNameWithPad(product_name + "x" + "(" + ((SalesReport) obj).count + ")", ((SalesReport) obj).total, 35);
                zonerich.Prn_PrintText(short_name + "\n", 0x0, 0, 0x00);
            }

        }

        zonerich.Prn_PrintText("------------------------------------------------" + "\n", 0x0, 0, 0x00);

        zonerich.Prn_PrintText(footerA + "\n", 0x1, 0, 0x00);
        zonerich.Prn_PrintText(footerB + "\n", 0x1, 0, 0x00);
        zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);

        zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
        zonerich.Prn_PrintText("\n", 0x1, 0, 0x00);
        zonerich.Prn_LineFeed(0x03);
        zonerich.Prn_CutPaper();
        //disconnect connection to the printer
        this.disconnectPrinter();
    }

    public void setDays(final String str) {
        switch (str) {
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

    public void setOrders(final String str) {
        switch (str) {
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
