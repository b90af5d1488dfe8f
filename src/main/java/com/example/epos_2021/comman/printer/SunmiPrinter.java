/*
 * Builds customer receipts, kitchen tickets, reservation lists, vouchers and reports, and sends
 * them line by line to a built-in receipt printer through a bound print service. The constructor
 * starts and binds that service. Once the connection callback fires, woyouService holds the binder
 * proxy, which printOrder drives directly with font-size, alignment and raw bold and cut commands.
 * Every other print method goes through the AidlUtil singleton's printText, printBitmap and
 * CutPaper instead. Text columns come from the private padding helpers, which split long strings
 * into fixed-width chunks with getParts and pad them with String.format. Each print method ends
 * with a paper cut when it runs to completion; in the methods that catch exceptions, a failure
 * skips the rest of that ticket, including the cut.
 */
package com.example.epos_2021.comman.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Html;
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

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Holds one service connection and one snapshot of the print_block_bill setting per instance,
 * because each constructor call starts and binds the service again.
 */
public class SunmiPrinter {

    private MyApp myApp = MyApp.getInstance();
    /**
     * Read once, when the object is created, so a later change to the setting has no effect on an
     * existing printer object. printOrderEpos compares its value with "yes" to decide whether
     * customer bills get a rule between item blocks.
     */
    private SiteSetting printBlockBill = myApp.findSetting("print_block_bill");


    /**
     * Kept only for the service start in the constructor; writeToFile takes its own Context
     * argument instead of this field.
     */
    private Context context;
    public SunmiPrinter(Context context) {
        this.context=context;
        // connService is a field initializer, and Java runs instance initializers before the
        // constructor body, so the connection object already exists when this call binds it.
        startService(this.context);
    }

    /**
     * Starts the service explicitly, then binds to it with BIND_AUTO_CREATE. bindService returns
     * at once and woyouService stays null until onServiceConnected runs on the main thread, so
     * printOrder only works after that callback has fired.
     */
    private void startService(Context context) {

        Intent intent = new Intent();
        // Setting the package makes the intent explicit, which Android requires before
        // startService and bindService accept it.
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        ((Context)context).startService(intent);
        ((Context)context).bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binder proxy used only by printOrder. It is null before the first connection and again after
     * a disconnect, so a printOrder call at either time fails inside its try block.
     */
    public IWoyouService woyouService;

    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Dropping the proxy here keeps printOrder from calling into a binder whose service
            // has gone away.
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw IBinder in the generated AIDL proxy, or returns the local
            // object when the service runs in the same process.
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * Goes through the AidlUtil singleton rather than woyouService, so it does not wait for this
     * object's own connection.
     */
    public void openCashDrawer(){
        AidlUtil.getInstance().openCashDrawer();
    }
    /**
     * Prints a card-payment receipt in fixed order: optional logo, header at the caller's
     * header_position, title, a rule, the amount block, main text, prompt, date, another rule,
     * then both footers and a cut. Font sizes run from 24 for the rules up to 52 for the total.
     * There is no try block here, so an exception from AidlUtil reaches the caller.
     */
    public void printCardReaderReceipt(Bitmap mBitmap, String title, String header,int header_position, String amount, String tip_amount, String total_amount, String main_content, String please, String date_final, String footerA, String footerB){

        if (mBitmap!=null){
            AidlUtil.getInstance().printBitmap(mBitmap);
        }
        // header_position is passed straight through as the alignment code; every other line on
        // this ticket uses a fixed code.
        AidlUtil.getInstance().printText(header, 32, true, false, header_position);
        AidlUtil.getInstance().printText(title, 40, true, false, 1);
        String line = "--------------------------------";
        AidlUtil.getInstance().printText(line, 24, true, false, 1);

        // The sale amount and the tip lines appear only when a tip string is supplied. Without a
        // tip the amount argument is ignored and only the total is printed.
        if (!Validators.isNullOrEmpty(tip_amount)) {
            AidlUtil.getInstance().printText(amount, 36, true, false, 1);
            AidlUtil.getInstance().printText(tip_amount, 36, true, false, 1);
        }

        // Printed whether or not a tip exists, at the largest size on this ticket.
        AidlUtil.getInstance().printText(total_amount, 52, true, false, 1);

        AidlUtil.getInstance().printText(main_content, 26, true, false, 0);
        AidlUtil.getInstance().printText(please, 26, true, false, 1);
        AidlUtil.getInstance().printText(date_final, 26, true, false, 0);
        AidlUtil.getInstance().printText(line, 24, true, false, 1);

        AidlUtil.getInstance().printText(footerA, 32, true, false, 1);
        AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
        AidlUtil.getInstance().CutPaper();
    }
    /**
     * Same overall layout as printCardReaderReceipt but without a tip breakdown, with the amount
     * relabelled and with the date printed before the prompt. Any exception, for example from a
     * null amount or main_content, is printed to the log and skips the remaining lines, including
     * the cut.
     */
    public void printMotoReceipt(Bitmap mBitmap, String title, String header,int header_position, String amount, String main_content, String date_final, String please, String footerA, String footerB){
        try {
            if (mBitmap!=null){
                AidlUtil.getInstance().printBitmap(mBitmap);
            }
            AidlUtil.getInstance().printText(header, 32, true, false, header_position);
            AidlUtil.getInstance().printText(title, 40, true, false, 1);
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);
            // Example: "£12.50\n" becomes "12.50 GBP". Every pound sign and newline is removed
            // before the suffix is appended, so a multi-line amount string collapses onto one
            // line.
            amount = amount.replace("£", "").replace("\n", "") + " GBP";
            AidlUtil.getInstance().printText(amount, 52, true, false, 1);

            // Moves the colon onto its label, e.g. "Auth code :1234" prints as "Auth code: 1234".
            AidlUtil.getInstance().printText(main_content.replace(" :", ": "), 22, true, false, 0);
            AidlUtil.getInstance().printText(date_final, 26, true, false, 1);
            AidlUtil.getInstance().printText(please, 26, true, false, 1);

            // This rule is shorter and printed at a smaller size than the one near the top of the
            // receipt.
            String line1 = "--------------------------------";
            AidlUtil.getInstance().printText(line1, 24, true, false, 1);
            AidlUtil.getInstance().printText(footerA, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Accumulators filled by setDays and setOrders. Nothing in this class clears them, so every
     * call appends to the same buffer for the life of the object.
     */
    private StringBuffer getOrderType = new StringBuffer(), getDays = new StringBuffer();

    /**
     * Maps a weekday code to a name followed by ", ": "0" is Monday and so on up to "6" for
     * Sunday. Codes outside 0 to 6 add nothing. Calling with "0" then "2" leaves "Monday,
     * Wednesday, " in getDays. A null argument throws NullPointerException, because switch on a
     * String calls its hashCode.
     */
    public void setDays(String days){
        switch (days){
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
     * Same pattern for order-type codes "1" to "6"; unknown codes add nothing. Calls with "2" then
     * "3" leave "Collection, Delivery, ". The labels match the ones printVoucher uses for
     * order_type_id.
     */
    public void setOrders(String order){
        switch (order){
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

    /**
     * Prints an online order by calling woyouService directly. The output runs in this order:
     * logo, a date warning, the source line, order type, number and due time, cart items with
     * add-ons, totals, comments and instructions, customer, address, confirmation, payment,
     * receipt time and status, business, then a feed and a cut. The kitchen copy uses short names,
     * omits prices and prints item lines larger. All of it sits in one try block, so a null
     * service or a null field prints the exception and leaves the ticket unfinished and uncut.
     */
    public void printOrder(Bitmap mBitmap, OrderDetail orderDetail, boolean isKitchenPrint) {

        // 0 = no type, 1 = delivery, 2 = pickup, -1 = any other type
        int order_type;
        if (Validators.isNullOrEmpty(orderDetail.order_type)) {
            order_type=0;
        } else {
            if (orderDetail.order_type.equalsIgnoreCase("delivery")) {
                order_type=1;
            } else if (orderDetail.order_type.equalsIgnoreCase("pickup")) {
                order_type=2;
            } else {
                order_type=-1;
            }
        }
        try {
            // Bold is switched on with a raw printer command before anything else, and it stays on
            // until a matching boldOff. The later on/off pairs around single sections work against
            // this state.
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            // The logo is centred and followed by a newline so that the next text starts on a
            // fresh line.
            if (mBitmap!=null){
                woyouService.setAlignment(1, null);
                woyouService.printBitmap(mBitmap, null);
                woyouService.printText("\n", null);
            }

            // Compares today's date with the order's created date, both as dd-MM-yyyy, and prints
            // a large warning when they differ. An order created on an earlier day but printed
            // today therefore gets the warning.
            if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(orderDetail.created  , Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd-MM-yyyy"))) {
                woyouService.setFontSize(40,null);
                woyouService.setAlignment(1,null);
                woyouService.printText("This Order Is Not For Today\n\n",null);
            }


            woyouService.setAlignment(1,null);
            woyouService.setFontSize(26, null);
            woyouService.printText("\n\n", null);
            woyouService.printText("Orderhub.example sent you order\n\n", null);
            woyouService.setAlignment(1,null);
            woyouService.setFontSize(36, null);
            // The numeric order_type from the block above is turned into its printed label by
            // CommonFunctions.getOnlineOrderType.
            woyouService.printText(CommonFunctions.getOnlineOrderType(order_type) + "\n", null);
            woyouService.setAlignment(1,null);
            woyouService.setFontSize(30, null);
            // Html.fromHtml turns the trailing <br> into a newline, and concatenating with ""
            // converts the returned Spanned into a String for printText.
            woyouService.printText(Html.fromHtml("------------------------------------<br>")+"", null);
            woyouService.setFontSize(36, null);
            woyouService.printText("ORDER NO: " + orderDetail.order_number + "\n", null);
            // Only delivery (1) and pickup (2) get a time line. An assoonas value of "now" prints
            // ASAP. Any other value prints delivery_time followed by delivery_date, reformatted
            // from yyyy-MM-dd to dd-MM-yyyy.
            if (order_type > 0) {
                if (orderDetail.assoonas.equalsIgnoreCase("now")) {
                    woyouService.printText("ASAP\n", null);
                } else {
                    woyouService.printText(orderDetail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", null);
                }
            }
            woyouService.setFontSize(30, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>")+"", null);
            if (isKitchenPrint) {
                woyouService.setFontSize(40, null);
            }else {
                woyouService.setFontSize(30, null);
            }
            woyouService.setAlignment(0,null);

            // Each cart line has a quantity column, then the name padded to the column width, then
            // the price on customer copies. Kitchen copies use width 20 and font 36; customer
            // copies use width 28 and font 30.
            for (OrderProductDetail orderItem : orderDetail.cart_view) {
                String product_name = orderItem.menu_name;
                // The kitchen copy prefers the short name when one is set and falls back to
                // menu_name otherwise.
                if (isKitchenPrint && !Validators.isNullOrEmpty(orderItem.short_name)) {
                    product_name = orderItem.short_name;
                }
                String quantity = String.valueOf(orderItem.quantity);
                String price = "";
                if (!isKitchenPrint) {
                    // Prices are only formatted for customer copies, so on kitchen copies
                    // getProductNameWithPad appends a single space and an empty price.
                    price = MyApp.df.format(orderItem.total_price);
                }
                int characterInLine = 28;
                if (isKitchenPrint) {
                    characterInLine = 20;
                }
                // Example for a customer copy: "Chips" with price "2.50" at width 28 gives "Chips"
                // padded to 28 characters, then " 2.50".
                String pName = getProductNameWithPad(product_name, price, characterInLine);
                // Builds the quantity column: one digit becomes " 5 ", two or three digits get one
                // trailing space ("12 "), and four or more are left as they are. Names therefore
                // start in the same column only for quantities from 1 to 99, which all take three
                // characters.
                if (quantity.length() <= 1) {
                    quantity = " " + quantity + " ";
                } else if (quantity.length() <= 2) {
                    quantity = quantity + " ";
                } else if (quantity.length() <= 3) {
                    quantity = quantity + " ";
                } else if (quantity.length() <= 4) {
                    quantity = "" + quantity;
                }

                String line = quantity + pName + "\n";
                int fontSize = 30;
                if (isKitchenPrint) {
                    fontSize = 36;
                }
                woyouService.setAlignment(0,null);
                woyouService.setFontSize(fontSize, null);
                woyouService.printText(line, null);
                // subaddons_name is a comma-separated list, and each piece goes onto its own
                // indented line through getSubaddonWithPadOnline at width 20, or 16 on kitchen
                // copies. The inner try means a failing piece ends only this item's add-ons,
                // logged under "Addon_Error", while later cart items still print.
                if (!Validators.isNullOrEmpty(orderItem.subaddons_name)) {
                    try{
                        String allSubAddons[]= orderItem.subaddons_name.split(",");
                        for(String piece: allSubAddons){
                            String item1=piece;
                            int fontSize1=30;
                            int subSize1=20;
                            if (isKitchenPrint) {
                                subSize1=16;
                                fontSize1=36;
                            }
                            String subAddonItem = getSubaddonWithPadOnline(item1, subSize1);
                            woyouService.setAlignment(0,null);
                            woyouService.setFontSize(fontSize1, null);
                            woyouService.printText(subAddonItem, null);
                        }
                    }catch (Exception e){
                        Log.e("Addon_Error", e.getMessage());
                    }
                }
            }
            woyouService.setAlignment(1,null);
            woyouService.setFontSize(30, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>")+"", null);
            woyouService.setAlignment(0,null);
            woyouService.setFontSize(32, null);
            // Labels are padded to 25 characters, then followed by the currency symbol and the
            // amount formatted with MyApp.df. Each optional line below is printed only when its
            // amount is above zero.
            woyouService.printText(padRightSpaces("SubTotal:", 25) + MyApp.currencySymbol + MyApp.df.format(orderDetail.order_sub_total) + "\n", null);
            if (orderDetail.delivery_charge > 0) {
                woyouService.printText(padRightSpaces("Delivery Charge:", 25)  +MyApp.currencySymbol + MyApp.df.format(orderDetail.delivery_charge) + "\n", null);
            }
            if (orderDetail.offer_amount > 0) {
                woyouService.printText(padRightSpaces("Offer:", 25)  + MyApp.currencySymbol +MyApp.df.format(orderDetail.offer_amount) + "\n", null);
            }
            // A service charge also needs service_charge_status to differ from "no", compared
            // case-insensitively. Because the literal is the receiver, a null status counts as not
            // "no" and the charge prints.
            if (orderDetail.service_charge > 0 && !"no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                woyouService.printText(padRightSpaces("Service Charge:",25)  + MyApp.currencySymbol +MyApp.df.format(orderDetail.service_charge) + "\n", null);
            }

            if (orderDetail.driver_tip > 0) {
                woyouService.printText(padRightSpaces("Driver Tip:", 25)  + MyApp.currencySymbol +MyApp.df.format(orderDetail.driver_tip) + "\n", null);
            }
            if (orderDetail.reward_offer > 0) {
                woyouService.printText(padRightSpaces("Loyalty Point Discount:", 25) + MyApp.currencySymbol +MyApp.df.format(orderDetail.reward_offer) + "\n", null);
            }
            woyouService.setFontSize(36, null);
            // The grand total is always printed, at a larger size than the lines above it.
            woyouService.printText(padRightSpaces("Grand Total:  ", 25)  + MyApp.currencySymbol + MyApp.df.format(orderDetail.order_grand_total) + "\n", null);
            woyouService.setFontSize(30, null);
            woyouService.setAlignment(1,null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>")+"", null);
            woyouService.setAlignment(0,null);

            // Comments print in bold and at a larger size on kitchen copies; the rule after them
            // follows at font 26.
            if (!Validators.isNullOrEmpty(orderDetail.order_description)) {
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                woyouService.setFontSize(isKitchenPrint ? 40:32, null);
                woyouService.printText("Comments: " + orderDetail.order_description + "\n", null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);
                woyouService.setAlignment(1, null);
                woyouService.setFontSize(26, null);
                woyouService.printText(Html.fromHtml("------------------------------------<br>")+"", null);
            }

            if (!Validators.isNullOrEmpty(orderDetail.delivery_instruction)) {
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                woyouService.setFontSize(32, null);
                woyouService.printText("Delivery Instructions: " + orderDetail.delivery_instruction + "\n", null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);
                woyouService.setAlignment(1,null);
                woyouService.setFontSize(26, null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>")+"", null);
            }

            woyouService.setAlignment(0,null);
            woyouService.setFontSize(32, null);
            woyouService.sendRAWData(ESCUtil.boldOn(), null);

            // The customer name is printed even when it is null, in which case string
            // concatenation shows "null". The phone line appears only when a phone number is set.
            woyouService.printText("Cust Name: " + orderDetail.customer_name + "\n", null);
            if (!Validators.isNullOrEmpty(orderDetail.customer_phone)) {
                woyouService.printText("Cust No: " + orderDetail.customer_phone + "\n", null);
            }
            woyouService.sendRAWData(ESCUtil.boldOff(), null);
            woyouService.setAlignment(1,null);
            woyouService.setFontSize(30, null);
            woyouService.printText(Html.fromHtml("--------------------------------------<br>")+"", null);

            // The address is printed only for delivery (order_type 1), in bold, as a single line
            // with the stored text.
            if (order_type == 1) {
                String address = orderDetail.address + "\n";
                String[] addressParts = address.split("[\\\\s,]+");

                woyouService.setFontSize(32, null);
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                woyouService.setAlignment(0,null);
                woyouService.printText("Del. address: "+address, null);


                woyouService.sendRAWData(ESCUtil.boldOff(), null);
                woyouService.setFontSize(26, null);
                woyouService.setAlignment(1,null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>")+"", null);
            }

            // The "Confirmed for" block is considered for orders with no type, delivery or pickup
            // (order_type >= 0), and it prints only when status is accepted and a preparation
            // value is set. Orders of any other type (-1) never show it.
            if (order_type >= 0) {
                woyouService.setAlignment(0,null);
                if (orderDetail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(orderDetail.preparation)) {
                    woyouService.setFontSize(36, null);
                    woyouService.setAlignment(0,null);
                    woyouService.printText("Confirmed for: ", null);
                    woyouService.printText(orderDetail.preparation + "\n", null);
                    woyouService.setFontSize(26, null);
                    woyouService.setAlignment(1,null);
                    woyouService.printText(Html.fromHtml("--------------------------------------<br>")+"", null);

                }
            }
            woyouService.setAlignment(0,null);

            woyouService.setFontSize(36, null);
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            // A payment_status of "np", in any case, prints Unpaid; every other value, including
            // an empty one, prints Paid.
            woyouService.printText("Order " + (orderDetail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", null);
            woyouService.sendRAWData(ESCUtil.boldOff(), null);
            woyouService.setFontSize(26, null);
            // Maps payment_method to a label: stripe to ONLINE, cod to COD, wallet or credit to
            // WALLET, and paypal to PAYPAL. Any other method leaves the label empty, and the line
            // still prints with nothing after the colon.
            String paymentType = "";
            if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                paymentType = "ONLINE";
            }
            if(orderDetail.payment_method.equalsIgnoreCase("cod")){
                paymentType = "COD";
            }
            if(orderDetail.payment_method.equalsIgnoreCase("wallet") ||
                    orderDetail.payment_method.equalsIgnoreCase("credit")){
                paymentType = "WALLET";
            }
            if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                paymentType = "PAYPAL";
            }
            woyouService.printText(" Payment Type : " + paymentType + "\n", null);
            woyouService.setFontSize(30, null);
            woyouService.setAlignment(1,null);
            woyouService.printText(Html.fromHtml("--------------------------------------<br>")+"", null);

            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            woyouService.setAlignment(0,null);
            woyouService.setFontSize(32, null);
            // The receipt time is the device clock at print time, not the time the order was
            // created.
            woyouService.printText("Receipt Time:" + "\n", null);

            woyouService.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + "\n", null);
            woyouService.sendRAWData(ESCUtil.boldOff(), null);
            woyouService.printText("Order status: " + orderDetail.status + "\n", null);
            // A failure reason is added only when the status is failed, compared
            // case-insensitively.
            if(orderDetail.status.equalsIgnoreCase("failed")) {
                woyouService.printText("Reason: " + orderDetail.failed_reason + "\n", null);
            }
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            woyouService.setFontSize(28, null);
            // The business name and address come from the selected business of the logged-in admin
            // in preferences, so an admin must be logged in.
            woyouService.printText(MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.name + ", " + MyApp.getInstance().myPreferences.getLoggedInAdmin().selected_business.address + "\n", null);
            woyouService.printText("Thanks!" + "\n", null);

            // Three blank lines feed the printed text past the cutter before the raw cut command
            // is sent.
            woyouService.lineWrap(3, null);
            woyouService.sendRAWData(ESCUtil.cutPaper(), null);
        } catch (Exception e) {
            // The exception is only printed to standard output, and the ticket stays wherever it
            // stopped, without the cut.
            System.out.println(e);
        }
    }

    /**
     * Prints an in-house order as a customer bill or a kitchen ticket through AidlUtil. The
     * kitchen ticket leaves out the logo, header, prices and the order-type line. Instead it
     * frames the ticket with an order-type banner at top and bottom and adds separators between
     * item groups. orderType and dateTime choose which identifiers and which date format appear.
     * There is no try block, so exceptions reach the caller.
     */
    public void printOrderEpos(Bitmap mBitmap, String ticket_header,String header,int header_position, String orderType, String dateTime, Order order, boolean printTotalInPrint, String footerA, String footerB, boolean isKitchenPrint, boolean isOpenCashDrawer) {

        // A null or empty id is treated as 0. Id 1 enables the table line, id 3 prints the
        // customer address, and ids above 1 print an "Order Type" line on customer bills. A
        // non-numeric id makes parseInt throw NumberFormatException.
        int order_type_id = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);

        if (!isKitchenPrint) {
            if (mBitmap!=null){
                AidlUtil.getInstance().printBitmap(mBitmap);
            }
        }

        if (!isKitchenPrint){
            AidlUtil.getInstance().printText(header, 32, true, false, header_position);
        }

        if (isKitchenPrint) {
            AidlUtil.getInstance().printText("** " + order.order_type + " **", 40, true, false, 1);
            // This check compares the raw string, so only an id of exactly "2" shows the customer
            // name under the kitchen banner. A null order_type_id would throw here, because the
            // parse above maps null to 0 without changing the field.
            if (order.order_type_id.equalsIgnoreCase("2") && !Validators.isNullOrEmpty(order.customer_name)) {
                AidlUtil.getInstance().printText(order.customer_name,40, false, false, 1);
            }
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);
        }
        if (!Validators.isNullOrEmpty(ticket_header)){
            AidlUtil.getInstance().printText(ticket_header,40, false, false, 1);
        }

        // "order_number" prints the id, "table_number" prints table and diners (dine-in only, id
        // 1), "both" prints the two joined by a newline, and "none" prints nothing. The order id
        // uses order.id and falls back to _id when id is empty. Any other value also prints
        // nothing.
        if (orderType != null) {
            String orderInfo = "";
            if (orderType.equalsIgnoreCase("order_number") || orderType.equalsIgnoreCase("both")) {
                if (Validators.isNullOrEmpty(order.id)) {
                    orderInfo = "Order ID: " + order._id;
                } else {
                    orderInfo = "Order ID: " + order.id;
                }
            }
            if (order_type_id == 1 && (orderType.equalsIgnoreCase("table_number") || orderType.equalsIgnoreCase("both"))) {
                // A newline is added only when an order id line already exists, so "both" on a
                // dine-in order gives two lines and "table_number" gives one.
                if (orderInfo.length() > 1) {
                    orderInfo = orderInfo + "\n";
                }
                orderInfo = orderInfo + "Table No: " + order.table_number + "  No of Diners:  " + order.no_guest;
            }
            if (orderType.equalsIgnoreCase("none")) {
                orderInfo = "";
            }
            if (orderInfo.length() > 0) {
                // The extra rule separates the order info from a ticket header printed above it;
                // without a ticket header, only the rule below the info is drawn.
                if (!Validators.isNullOrEmpty(ticket_header)){
                    String line = "-------------------------------------";
                    AidlUtil.getInstance().printText(line, 30, false, false, 1);
                }

                AidlUtil.getInstance().printText(orderInfo, 32, false, false, 0);
                String line = "-------------------------------------";
                AidlUtil.getInstance().printText(line, 30, false, false, 1);
            }
        }
        // A dateTime of "time" prints only hh:mm a, and "date" prints only dd-MM-yyyy. "date_time"
        // and any other non-empty value print both. A created_at containing "Z" is parsed with the
        // Zulu format, otherwise with the plain format.
        if (!Validators.isNullOrEmpty(dateTime)) {
            String dateTimeTitle = "Order Date Time: ";
            String pattern = "dd-MM-yyyy hh:mm a";

            if (dateTime.equalsIgnoreCase("date_time")) {
                dateTimeTitle = "Order Date Time: ";
                pattern = "dd-MM-yyyy hh:mm a";
            } else if (dateTime.equalsIgnoreCase("time")) {
                dateTimeTitle = "Order Time: ";
                pattern = "hh:mm a";
            } else if (dateTime.equalsIgnoreCase("date")) {
                dateTimeTitle = "Order Date: ";
                pattern = "dd-MM-yyyy";
            }


            if (order.created_at.contains("Z")) {
                AidlUtil.getInstance().printText(dateTimeTitle + CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT_ZULU, pattern),
                        32, false, false, 0);
            } else {
                AidlUtil.getInstance().printText(dateTimeTitle + CommonFunctions.formatUnknownDateTime(order.created_at, Constants.PHP_DATE_TIME_FORMAT, pattern),
                        32, false, false, 0);

            }
        }


        // Customer bills for order types above 1 name the type in the body; kitchen tickets
        // already show it in the banner.
        if (order_type_id > 1 && !isKitchenPrint) {
            String orderTypeInfo = "Order Type: " +order.order_type;
            AidlUtil.getInstance().printText(orderTypeInfo,32, false, false, 0);
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);
        }


        String qn = "Qty Name";
        AidlUtil.getInstance().printText(qn,32, false, false, 0);
        boolean lastMisc = false;
        String lastBlockId = null;
        // lastBlockId and lastMisc carry the previous item's values into the next pass, so
        // separators can be drawn where a group changes.
        for (OrderItem orderItem : order.order_items) {
            String product_name = orderItem.product_name;
            if (isKitchenPrint && !Validators.isNullOrEmpty(orderItem.product_short_name)) {
                product_name = orderItem.product_short_name;
            }
            String quantity = String.valueOf(orderItem.quantity);
            String price = "";
            if (!isKitchenPrint) {
                // The total is formatted only for customer bills; kitchen lines are built with an
                // empty price.
                price = MyApp.df.format(orderItem.total);
            }


            int characterInLine = 28;

            if (isKitchenPrint) {
                characterInLine = 25;
            }
            String pName = getProductNameWithPad(product_name, price, characterInLine);

            if (quantity.length() <= 1) {
                quantity = " " + quantity + " ";
            } else if (quantity.length() <= 2) {
                quantity = quantity + " ";
            } else if (quantity.length() <= 3) {
                quantity = quantity + " ";
            } else if (quantity.length() <= 4) {
                quantity = "" + quantity;
            }

            // When the previous item had a block id and this item's differs, compared
            // case-insensitively, a rule is drawn. Kitchen tickets always draw it; customer bills
            // draw it only when print_block_bill is "yes". For blocks A, A, B the rule appears
            // only before the third item.
            if (lastBlockId != null) {
                if (!lastBlockId.equalsIgnoreCase(orderItem.block_id)) {
                    if (!isKitchenPrint) {
                        if (printBlockBill!=null && printBlockBill.value!=null && printBlockBill.value.equalsIgnoreCase("yes")){
                            String line = "-----------------------------";
                            AidlUtil.getInstance().printText(line,30, false, false, 1);
                        }

                    } else {
                        String line = "-----------------------------";
                        AidlUtil.getInstance().printText(line,30, false, false, 1);
                    }
                }

            } else {
                if (lastMisc && !orderItem.misc && isKitchenPrint) {
                    String line = "-----------------------------";
                    AidlUtil.getInstance().printText(line,30, false, false, 1);
                }
            }

            // trim drops the padding that getProductNameWithPad adds, so the printed line ends at
            // its last visible character.
            String line = quantity + pName.trim();
            if (!isKitchenPrint) {
                AidlUtil.getInstance().printText(line,30, true, false, 0);
                if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                    AidlUtil.getInstance().printText("   Instruction: " + orderItem.special_instruction,30, true, false, 0);
                }
            } else {
                AidlUtil.getInstance().printText(line,40, true, false, 0);
                if (!Validators.isNullOrEmpty(orderItem.special_instruction)) {
                    AidlUtil.getInstance().printText("   Instruction: " + orderItem.special_instruction,40, true, false, 0);
                }
            }

            for (OrderItemAddon addon : orderItem.order_item_addons) {

                // An add-on is skipped when the local database lists rows for its addon_id and the
                // sub-addon setting is off. The query runs once per add-on, on the thread that
                // called this method.
                if (MyApp.getInstance().appDatabase.addonDao().list(addon.addon_id).size() > 0 && !MyApp.getInstance().getSubAddonStatus()) {
                    continue;
                }

                // Both branches use width 30 and font 30, so add-on lines look the same on either
                // copy.
                if (!isKitchenPrint) {
                    int subSize = 30;
                    String subAddonItem = getSubaddonWithPad(addon.addon_name, subSize);
                    AidlUtil.getInstance().printText(subAddonItem,30, true, false, 0);
                } else {
                    int subSize = 30;
                    String subAddonItem = getSubaddonWithPad(addon.addon_name, subSize);
                    AidlUtil.getInstance().printText(subAddonItem,30, true, false, 0);
                }
            }
            for (OrderItemIngredient ingredient : orderItem.order_item_ingredients) {
                String ingredient_name = ingredient.ingredient_name;
                // Example: with set, quantity 2 and name "Cheese" give "  2 Extra Cheese", and
                // without set gives "No Cheese". When both flags are set the prefixes stack into
                // "No   2 Extra Cheese".
                if (ingredient.with) {
                    ingredient_name = "  " + ingredient.quantity + " Extra " + ingredient_name;
                }
                if (ingredient.without) {
                    ingredient_name = "No " + ingredient_name;
                }
                if (!isKitchenPrint) {
                    int subSize = 30;
                    String subAddonItem = getSubaddonWithPad(ingredient_name, subSize);
                    AidlUtil.getInstance().printText(subAddonItem,30, true, false, 0);
                } else {
                    int subSize = 30;
                    String subAddonItem = getSubaddonWithPad(ingredient_name, subSize);
                    AidlUtil.getInstance().printText(subAddonItem,30, true, false, 0);
                }
            }
            // Both values are updated only after the whole item, including its add-ons and
            // ingredients, has been printed.
            lastMisc = orderItem.misc;
            lastBlockId = orderItem.block_id;
        }
        if (printTotalInPrint) {
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line,30, false, false, 1);

            // padRightSpaces with width 1 leaves each label unchanged, because String.format pads
            // but never truncates. The label and amount are therefore joined directly, as in
            // "SubTotal :" followed by the formatted amount.
            AidlUtil.getInstance().printText(padRightSpaces("SubTotal :",1) + MyApp.df.format(order.sub_total), 32, false, false, 2);
            if (order.delivery_charge > 0) {
                AidlUtil.getInstance().printText(padRightSpaces("Delivery charge :",1) + MyApp.df.format(order.delivery_charge), 32, false, false, 2);
            }
            if (order.gratuity > 0) {
                AidlUtil.getInstance().printText(padRightSpaces("Gratuity :",1) + MyApp.df.format(order.gratuity), 32, false, false, 2);
            }
            if (order.service_charge > 0) {
                AidlUtil.getInstance().printText(padRightSpaces("Service charge :",1) + MyApp.df.format(order.service_charge), 32, false, false, 2);
            }
            if (order.discount > 0) {
                AidlUtil.getInstance().printText(padRightSpaces("Discount :",1) + MyApp.df.format(order.discount), 32, false, false, 2);
            }
            // Grand Total is the only bold line in this block, and it prints whenever totals are
            // enabled, even when zero.
            AidlUtil.getInstance().printText("Grand Total : " + MyApp.df.format(order.total), 32, true, false, 2);
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1,30, false, false, 1);

        }


        // Each payment line joins the method name, " Payment : " and the raw amount, which is not
        // formatted with MyApp.df.
        if (order.order_payments != null && order.order_payments.size() > 0) {

            String paymentDetails = "Payment Details:";
            AidlUtil.getInstance().printText(paymentDetails,32, false, false, 0);
            for (OrderPayment orderPayment : order.order_payments) {
                String pay_method = orderPayment.payment_method_name;
                pay_method = pay_method + " Payment : " + orderPayment.amount;
                AidlUtil.getInstance().printText(pay_method,32, false, false, 0);
            }

            String line3 = "-------------------------------------";
            AidlUtil.getInstance().printText(line3,30, false, false, 1);
        }
        // The logged-in user must be set in preferences; its username is printed on every copy.
        String servedBy = "Served By: " + MyApp.getInstance().myPreferences.getLoggedInUser().username;
        AidlUtil.getInstance().printText(servedBy,32, false, false, 0);

        String line4 = "-------------------------------------";
        AidlUtil.getInstance().printText(line4,30, false, false, 1);


        if (!Validators.isNullOrEmpty(order.customer_name)) {
            AidlUtil.getInstance().printText("Cust Name:"+order.customer_name,32, false, false, 0);

        }
        // order.customer must be non-null here, even when customer_name is empty.
        if (!Validators.isNullOrEmpty(order.customer.mobile)) {
            AidlUtil.getInstance().printText("Cust No:"+order.customer.mobile,32, false, false, 0);
        }


        // Builds the delivery address for order type 3 from house number, street, state, country
        // and postcode. Any null part appears as "null", because StringBuilder.append writes that
        // text for a null String.
        if (order_type_id == 3) {
            StringBuilder addresBuilder = new StringBuilder();
            addresBuilder.append("Address : ");
            addresBuilder.append(order.customer.house_no);
            addresBuilder.append(",");
            addresBuilder.append(order.customer.street);
            addresBuilder.append(", ");
            addresBuilder.append(order.customer.state);
            addresBuilder.append(", ");
            addresBuilder.append(order.customer.country);
            addresBuilder.append(", ");
            addresBuilder.append(order.customer.postcode);
            AidlUtil.getInstance().printText(addresBuilder.toString(),32, false, false, 0);
        }
        // orderPaymentStatus is called up to three times on the same totals: -1 maps to UnPaid, 1
        // to Paid and 0 to Partially Paid. Any other result prints no status line.
        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
            AidlUtil.getInstance().printText("Payment Status: UnPaid",32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
            AidlUtil.getInstance().printText("Payment Status: Paid",32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
            AidlUtil.getInstance().printText("Payment Status: Partially Paid",32, false, false, 0);
        }

        String line6 = "-------------------------------------";
        AidlUtil.getInstance().printText(line6,30, false, false, 1);

        if (!Validators.isNullOrEmpty(order.comment)) {
            // Comments print larger on kitchen tickets, followed by their own rule.
            AidlUtil.getInstance().printText("Comment: " + order.comment,isKitchenPrint ? 40: 32, false, false, 0);
            String line7 = "-------------------------------------";
            AidlUtil.getInstance().printText(line7,30, false, false, 1);



        }


        // The kitchen banner is repeated at the bottom, so the order type is visible from either
        // end of the ticket.
        if (isKitchenPrint) {
            AidlUtil.getInstance().printText("** "+ order.order_type + " **",40, true, false, 1);
        }
        // Footers appear only when non-empty; unlike the other print methods, this one skips blank
        // footers.
        if (!Validators.isNullOrEmpty(footerA)) {
            AidlUtil.getInstance().printText(footerA,32, false, false, 1);
        }



        if (!Validators.isNullOrEmpty(footerB)) {
            AidlUtil.getInstance().printText(footerB,32, false, false, 1);
        }
        AidlUtil.getInstance().CutPaper();
    }



    /**
     * Prints a list of bookings that can mix Reservation and OnlineReservation objects. Each entry
     * is two-column text: the left column is padded to 22 characters, with the date or time on the
     * right, and a rule follows it. Objects of any other type produce an empty body and are
     * skipped. Exceptions are printed to the log and end the list without the cut.
     */
    public void printReservationList(Bitmap mBitmap, String ticket_header,String header,int header_position, ArrayList<Object> allReservations, String footer, String footerB, String fromDate, String toDate) {
        try {
            if (mBitmap!=null){
                AidlUtil.getInstance().printBitmap(mBitmap);
            }
            AidlUtil.getInstance().printText(header, 32, true, false, header_position);
            if (!Validators.isNullOrEmpty(ticket_header)){
                AidlUtil.getInstance().printText(ticket_header, 40, true, false, 1);
            }
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);

            String date_range;
            // A null fromDate prints "All", both dates equal to "0" print "Show All", and anything
            // else prints "from - to". toDate must be non-null whenever fromDate is.
            if (fromDate != null) {
                if (fromDate.equalsIgnoreCase("0") && toDate.equalsIgnoreCase("0")) {
                    date_range = "Show All";
                } else {
                    date_range = fromDate + " - " + toDate;

                }
            } else {
                date_range = "All";
            }
            AidlUtil.getInstance().printText(date_range, 32, true, false, 0);
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1, 30, false, false, 1);
            for (Object o : allReservations) {
                // body is recreated for each object and left empty when neither instanceof check
                // matches; the length check below relies on that.
                StringBuilder body = new StringBuilder();
                if (o instanceof Reservation) {
                    body = new StringBuilder();
                    Reservation model = (Reservation) o;

                    // Example: the name label padded to 22 characters, then the date as
                    // dd/MM/yyyy. Names of 22 characters or more push the date right with no gap,
                    // because padding never truncates.
                    body.append(padRightSpaces("Name: " + model.customer_name, 22));
                    String date = CommonFunctions.formatUnknownDateTime(model.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                    body.append(date);
                    if (!Validators.isNullOrEmpty(model.telephone)) {
                        // The time is parsed with the Zulu pattern when the stored value contains
                        // "z" in any case, and with the plain pattern otherwise.
                        if (model.reservation_date_time.toLowerCase().contains("z")) {
                            String time = CommonFunctions.formatUnknownDateTime(model.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                            body.append("\n");
                            body.append(padRightSpaces("Number: " + model.telephone, 22));
                            body.append(time);
                        } else {
                            String time = CommonFunctions.formatUnknownDateTime(model.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                            body.append("\n");
                            body.append(padRightSpaces("Number: " + model.telephone, 22));
                            body.append(time);
                        }
                    } else {
                        // Without a phone number the left column is 22 spaces, so the time still
                        // lines up in the right column.
                        if (model.reservation_date_time.toLowerCase().contains("z")) {
                            String time = CommonFunctions.formatUnknownDateTime(model.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                            body.append("\n");
                            body.append(padRightSpaces("", 22));
                            body.append(time);
                        } else {
                            String time = CommonFunctions.formatUnknownDateTime(model.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                            body.append("\n");
                            body.append(padRightSpaces("", 22));
                            body.append(time);
                        }
                    }
                    // A table line is added only when a table number is set.
                    if (!Validators.isNullOrEmpty(model.table_number)) {
                        body.append("\n");
                        body.append("Table: ");
                        body.append(model.table_number);
                    }
                    body.append("\n");
                    // The "Dinner:" label carries the diner count; it is padded to 18 characters
                    // before the status.
                    body.append(padRightSpaces("Dinner: " + model.diners, 18));
                    body.append("Status: ");
                    body.append(model.reservation_status);
                    if (!Validators.isNullOrEmpty(model.special_instruction)) {
                        body.append("\n");
                        body.append("Special Instruction: ");
                        body.append(model.special_instruction);
                    }
                }
                if (o instanceof OnlineReservation) {
                    body = new StringBuilder();
                    OnlineReservation model = (OnlineReservation) o;
                    body.append(padRightSpaces("Name: " + model.customer_name, 22));
                    // Online bookings keep date and time in separate fields. The date is
                    // reformatted from yyyy-MM-dd, and booking_time is printed as stored.
                    String date = CommonFunctions.formatUnknownDateTime(model.booking_date, "yyyy-MM-dd", "dd/MM/yyyy");
                    body.append(date);
                    if (!Validators.isNullOrEmpty(model.booking_phone)) {
                        body.append("\n");
                        body.append(padRightSpaces("Number: " + model.booking_phone, 22));
                        body.append(model.booking_time);
                    } else {
                        // Without a phone number this branch adds an extra newline, which leaves a
                        // blank line before the diners line.
                        body.append("\n");
                        body.append(padRightSpaces("", 22));
                        body.append(model.booking_time);
                        body.append("\n");
                    }
                    body.append("\n");
                    body.append(padRightSpaces("Dinner: " + model.guest_count, 18));
                    body.append("Status: ");
                    body.append(model.status);

                    // A cancel reason shows only for status "cancel", and the booking instruction
                    // only for any other status, so a cancelled booking shows its reason but never
                    // its instruction.
                    if (model.status.equalsIgnoreCase("cancel")) {
                        if (!Validators.isNullOrEmpty(model.cancel_reason)) {
                            body.append("\n");
                            body.append("Reason: ");
                            body.append(model.cancel_reason);
                        }
                    }
                    if (!Validators.isNullOrEmpty(model.booking_instruction)) {
                        if (!model.status.equalsIgnoreCase("cancel")) {
                            body.append("\n");
                            body.append("Booking Instruction: ");
                            body.append(model.booking_instruction);
                        }
                    }


                }
                // An empty body, meaning an object of another type, prints neither text nor a
                // rule.
                if (body.toString().length() > 0) {
                    AidlUtil.getInstance().printText(body.toString(), 32, true, false, 0);
                    String line2 = "-------------------------------------";
                    AidlUtil.getInstance().printText(line2, 30, false, false, 1);
                }
            }
            // Both footers are printed unconditionally, with no empty check.
            AidlUtil.getInstance().printText(footer, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a single reservation slip with customer, date and time, diners, an optional deposit
     * section and special instructions. Exceptions are printed to the log and stop the slip before
     * the cut.
     */
    public void printReservation(Bitmap mBitmap, String ticket_header, String header,int header_position, Reservation model, String footerA, String footerB) {
        try {
            if (mBitmap!=null){
                AidlUtil.getInstance().printBitmap(mBitmap);
            }

            AidlUtil.getInstance().printText(header, 32, true, false, header_position);
            if (!Validators.isNullOrEmpty(ticket_header)){
                AidlUtil.getInstance().printText(ticket_header,40, true, false, 1);
            }
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);
            String customerName = "Customer Name: " + model.customer_name;
            AidlUtil.getInstance().printText(customerName, 32, false, false, 0);
            if (!Validators.isNullOrEmpty(model.telephone)) {
                String telephone = "Customer Number  : " + model.telephone;
                AidlUtil.getInstance().printText(telephone, 32, false, false, 0);
            }
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1, 30, false, false, 1);

            // Uses the same Zulu-or-plain choice as the list: a "z" in any case selects the Zulu
            // pattern for both the date and the time.
            if (model.reservation_date_time.toLowerCase().contains("z")) {
                String reservationDate = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(model.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "dd/MM/yyyy");
                AidlUtil.getInstance().printText(reservationDate, 32, false, false, 0);
                String reservationTime = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(model.reservation_date_time, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a");
                AidlUtil.getInstance().printText(reservationTime, 32, false, false, 0);
            } else {
                String reservationDate = "Reservation Date : " + CommonFunctions.formatUnknownDateTime(model.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                AidlUtil.getInstance().printText(reservationDate, 32, false, false, 0);
                String reservationTime = "Reservation Time : " + CommonFunctions.formatUnknownDateTime(model.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                AidlUtil.getInstance().printText(reservationTime, 32, false, false, 0);

            }
            String grNun = "No of Diners     : " + model.diners;
            AidlUtil.getInstance().printText(grNun, 32, false, false, 0);
            // The deposit section appears only for reservations that are not online. Within it the
            // amount is always printed, and the type only when set.
            if (!model.online_reservation) {
                if (!Validators.isNullOrEmpty(model.deposit_type)) {
                    String depositType = "Deposit Type     : " + model.deposit_type;
                    AidlUtil.getInstance().printText(depositType, 32, false, false, 0);
                }
                String depositAmount = "Deposit Amount   : " + model.deposit_amount;
                AidlUtil.getInstance().printText(depositAmount, 32, false, false, 0);
            }
            String line2 = "-------------------------------------";
            AidlUtil.getInstance().printText(line2, 30, false, false, 1);
            if (!Validators.isNullOrEmpty(model.special_instruction)) {
                String specialInstruction = "Special Instructions : " + model.special_instruction;
                AidlUtil.getInstance().printText(specialInstruction, 32, false, false, 0);
                String line3 = "-------------------------------------";
                AidlUtil.getInstance().printText(line3, 30, false, false, 1);
            }
            AidlUtil.getInstance().printText(footerA, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
            AidlUtil.getInstance().CutPaper();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a voucher: code and amount at large size, then a body with the customer, the validity
     * dates and optional lists of excluded weekdays and order types. Exceptions are printed to the
     * log and stop the voucher before the cut.
     */
    public void printVoucher(Bitmap finalBitmap, String ticket_header, String header, int header_position, Voucher model, String footerA, String footerB) {
        try {
            if (finalBitmap!=null){
                AidlUtil.getInstance().printBitmap(finalBitmap);
            }
            AidlUtil.getInstance().printText(header, 32, true, false, header_position);
            if (!Validators.isNullOrEmpty(ticket_header)){
                AidlUtil.getInstance().printText(ticket_header, 40, true, false, 1);
            }
            String line = "-------------------------------------";
            AidlUtil.getInstance().printText(line, 30, false, false, 1);
            AidlUtil.getInstance().printText(model.voucher_code, 40, true, false, 1);
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1, 30, false, false, 1);
            // The amount is formatted with MyApp.df, with no currency symbol added.
            AidlUtil.getInstance().printText(MyApp.df.format(model.voucher_amount), 40, true, false, 1);
            StringBuilder body = new StringBuilder();
            body.append("Name: ");
            body.append(model.customer_name);
            body.append("\n");
            body.append("VALIDITY \n");
            body.append("VALID FROM : ");
            String v_date = CommonFunctions.formatUnknownDateTime(model.start_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy");
            body.append(v_date);
            body.append("\n");
            if (Validators.isNullOrEmpty(model.end_date) || model.end_date.contains("203")) {
                body.append("VALID Till : No Expiry\n");
            } else {
                body.append("VALID Till : ");
                String e_date = CommonFunctions.formatUnknownDateTime(model.end_date, Constants.PHP_DATE_TIME_FORMAT, "dd/MM/yyyy");
                body.append(e_date);
                body.append("\n");
            }
            body.append("NOT VALID \n");

            // Example: week_day "0,2" gives "Monday, Wednesday, ", including the trailing
            // separator, and empty pieces from ",," are skipped. An unknown code adds no day name,
            // but once any day is present each later non-empty piece still adds another ", ".
            if (!Validators.isNullOrEmpty(model.week_day)) {
                String[] days = model.week_day.split(",");
                StringBuilder sDays = new StringBuilder();
                for (String s : days) {
                    if (!Validators.isNullOrEmpty(s)) {
                        if (s.equalsIgnoreCase("0")) {
                            sDays.append("Monday");
                        }
                        if (s.equalsIgnoreCase("1")) {
                            sDays.append("Tuesday");
                        }
                        if (s.equalsIgnoreCase("2")) {
                            sDays.append("Wednesday");
                        }
                        if (s.equalsIgnoreCase("3")) {
                            sDays.append("Thursday");
                        }
                        if (s.equalsIgnoreCase("4")) {
                            sDays.append("Friday");
                        }
                        if (s.equalsIgnoreCase("5")) {
                            sDays.append("Saturday");
                        }
                        if (s.equalsIgnoreCase("6")) {
                            sDays.append("Sunday");
                        }
                        if (sDays.length() > 0) {
                            sDays.append(", ");
                        }
                    }
                }
                body.append("Not Valid on: ");
                body.append(sDays.toString());
                body.append("\n");
            }
            // order_type_id follows the same scheme, with codes "1" to "6" mapped as in setOrders.
            // Both lists share the "Not Valid on:" label.
            if (!Validators.isNullOrEmpty(model.order_type_id)) {
                String[] orders = model.order_type_id.split(",");
                StringBuilder sOrders = new StringBuilder();
                for (String s : orders) {
                    if (!Validators.isNullOrEmpty(s)) {
                        if (s.equalsIgnoreCase("1")) {
                            sOrders.append("Dine In");
                        }
                        if (s.equalsIgnoreCase("2")) {
                            sOrders.append("Collection");
                        }
                        if (s.equalsIgnoreCase("3")) {
                            sOrders.append("Delivery");
                        }
                        if (s.equalsIgnoreCase("4")) {
                            sOrders.append("Bar");
                        }
                        if (s.equalsIgnoreCase("5")) {
                            sOrders.append("Waiting");
                        }
                        if (s.equalsIgnoreCase("6")) {
                            sOrders.append("Web Order");
                        }
                        if (sOrders.length() > 0) {
                            sOrders.append(", ");
                        }
                    }
                }
                body.append("Not Valid on: ");
                body.append(sOrders.toString());
                body.append("\n");
            }
            // The whole body goes out in one printText call, so its embedded newlines set the line
            // breaks.
            AidlUtil.getInstance().printText(body.toString(), 32, false, false, 0);
            String line3 = "-------------------------------------";
            AidlUtil.getInstance().printText(line3, 30, false, false, 1);

            AidlUtil.getInstance().printText(footerA, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a report made of text rows and sales rows. Here ticket_header is printed at size 32
     * at header_position and header at size 40, the reverse of the other print methods'
     * parameters. Date and staff lines are optional. There is no try block, so exceptions reach
     * the caller.
     */
    public void printFullReport(Bitmap finalBitmap, String ticket_header,int header_position, String header, String date, String staff, ArrayList<Object> reportData, String footerA, String footerB) {
        if (finalBitmap!=null){
            AidlUtil.getInstance().printBitmap(finalBitmap);
        }
        AidlUtil.getInstance().printText(ticket_header, 32, true, false, header_position);
        if (!Validators.isNullOrEmpty(header)){
            AidlUtil.getInstance().printText(header, 40, true, false, 1);
        }
        String line = "-------------------------------------";
        AidlUtil.getInstance().printText(line, 30, false, false, 1);

        if (!Validators.isNullOrEmpty(date)) {
            AidlUtil.getInstance().printText("Date: " + date, 32, true, false, 1);
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1, 30, false, false, 1);
        }
        if (!Validators.isNullOrEmpty(staff)) {
            AidlUtil.getInstance().printText("User name: " + staff, 32, true, false, 1);
            String line1 = "-------------------------------------";
            AidlUtil.getInstance().printText(line1, 30, false, false, 1);
        }

        // reportData may mix ReportTextModel and SalesReport entries; objects of any other type
        // are ignored.
        for (Object o : reportData) {

            if (o instanceof ReportTextModel) {
                ReportTextModel model = (ReportTextModel) o;
                String item = "";
                // Header rows get a blank line before the title and are printed bold at size 34;
                // other rows are plain at 32.
                if(model.isHeader){
                    item="\n"+model.title;

                }else {
                    String currency = "";
                    if (!Validators.isNullOrEmpty(model.value)) {
                        // A value containing the app's currency symbol loses the symbol and gains
                        // " GBP", and is laid out at width 24 instead of 28. Example: the symbol
                        // followed by "12.00" prints as "12.00 GBP". A null or empty value prints
                        // just the padded title.
                        if (model.value.contains(MyApp.currencySymbol)) {
                            currency = model.value.replace(MyApp.currencySymbol,"") + " GBP";
                            item = getTitleWithPad(model.title,currency, 24);
                        } else {
                            item = getTitleWithPad(model.title,model.value, 28);
                        }
                    } else {
                        item = getTitleWithPad(model.title,"", 28);
                    }
                }
                AidlUtil.getInstance().printText(item, model.isHeader ?34:32, model.isHeader, false, 0);

            }
            if (o instanceof SalesReport) {
                SalesReport salesReport = (SalesReport) o;
                String name = salesReport.product_name;
                if (Validators.isNullOrEmpty(name)) {
                    name = salesReport.category_name;
                }
                // Example: product "Tea" with count 3 gives "Teax(3)", with no space before the x.
                // The category name is used when the product name is empty.
                name += "x(" + salesReport.count + ")";
                String item = getTitleWithPad(name, salesReport.total, 28);
                AidlUtil.getInstance().printText(item, 32, false, false, 0);
            }
        }

        String line2 = "-------------------------------------";
        AidlUtil.getInstance().printText(line2, 30, false, false, 1);
        AidlUtil.getInstance().printText(footerA, 32, true, false, 1);
        AidlUtil.getInstance().printText(footerB, 32, true, false, 1);
        AidlUtil.getInstance().CutPaper();
    }

    /**
     * Pads the title to characterInLine and appends " " and the value. Longer titles are split
     * into chunks of that width, and the value follows the first full chunk and a newline. A short
     * last chunk is padded with nothing after it. Example at width 28: a 30-character title with
     * value "5" gives the first 28 characters, " 5", a newline, then the last 2 characters padded
     * to 28.
     */
    private String getTitleWithPad(String pName, String price, int characterInLine) {
        String line;
        if (pName.length() > characterInLine) {
            boolean fPrinted = false;
            StringBuilder temp = new StringBuilder();
            List<String> productNames = getParts(pName, characterInLine);
            for (String s : productNames) {
                // A full-width chunk always ends with a newline. A title whose length is an exact
                // multiple of the width therefore ends in a newline, with no padded final chunk.
                if (s.length() >= characterInLine) {
                    temp.append(s);
                    // the price goes only after the first full-width part
                    if (!fPrinted) {
                        temp.append(" ");
                        temp.append(price);
                        fPrinted = true;
                    }
                    temp.append("\n");
                } else {
                    temp.append(padRightSpaces(s, characterInLine));
                }
            }
            line = temp.toString();
        } else {
            line = padRightSpaces(pName, characterInLine) + " " + price;
        }
        return line;
    }

    /**
     * Works like getTitleWithPad, except that a short final chunk is indented by three spaces so
     * that continuations sit under the name column. Example at kitchen width 20: a 25-character
     * name gives the first 20 characters, a space and an empty price, a newline, then "   " and
     * the last 5 characters padded to 20.
     */
    private String getProductNameWithPad(String pName, String price, int characterInLine) {
        String line;
        if (pName.length() > characterInLine) {
            boolean fPrinted = false;
            StringBuilder temp = new StringBuilder();
            List<String> productNames = getParts(pName, characterInLine);


            for (String s : productNames) {

                if (s.length() >= characterInLine) {
                    temp.append(s);
                    if (!fPrinted) {
                        temp.append(" ");
                        temp.append(price);
                        fPrinted = true;
                    }
                    temp.append("\n");
                } else {
                    temp.append("   ");
                    temp.append(padRightSpaces(s, characterInLine));
                }
            }
            line = temp.toString();
        } else {
            line = padRightSpaces(pName, characterInLine) + " " + price;
        }
        return line;
    }

    /**
     * Formats one add-on as indented lines that each end in a newline. When the text contains a
     * colon, only the part between the first and second colon is kept. Example at width 20:
     * "Size:Large" gives "   Large" padded to 20, then "\n". Length checks use the untrimmed text,
     * while printed parts are trimmed.
     */
    private String getSubaddonWithPadOnline(String str, int characterInLine) {
        if (str.contains(":")) {
            String[] ll = str.split(":");
            if (ll[1].length() > characterInLine) {
                StringBuilder temp = new StringBuilder();
                // The kept part is split into chunks of characterInLine, and every chunk gets the
                // same three-space indent and a newline.
                List<String> parts = getParts(String.valueOf(ll[1]), characterInLine);

                for (String part : parts) {
                    if (part.length() >= characterInLine) {
                        temp.append("   ");
                        temp.append(part.trim());
                        temp.append("\n");
                    } else {
                        temp.append("   ");
                        temp.append(padRightSpaces(part.trim(), characterInLine));
                        temp.append("\n");
                    }
                }
                return temp.toString();

            } else {
                // Text that fits on one line is trimmed, indented and padded, and still ends with
                // a newline, as woyouService.printText prints exactly what it is given.
                return "   " + padRightSpaces(ll[1].trim(), characterInLine) + "\n";

            }
        } else {
            if (str.length() > characterInLine) {
                StringBuilder temp = new StringBuilder();
                List<String> parts = getParts(str, characterInLine);

                for (String part : parts) {
                    if (part.length() >= characterInLine) {
                        temp.append("   ");
                        temp.append(part.trim());
                        temp.append("\n");
                    } else {
                        temp.append("   ");
                        temp.append(padRightSpaces(part.trim(), characterInLine));
                        temp.append("\n");
                    }
                }
                return temp.toString();
            } else {
                return "   " + padRightSpaces(str.trim(), characterInLine) + "\n";
            }
        }
    }

    /**
     * Applies the same colon and wrapping rules as getSubaddonWithPadOnline, but puts no newline
     * after the last line. A short add-on therefore returns "   " and the padded text with no line
     * break, and printOrderEpos hands the result to AidlUtil.printText as a whole.
     */
    private String getSubaddonWithPad(String str, int characterInLine) {
        if (str.contains(":")) {
            String[] ll = str.split(":");
            if (ll[1].length() > characterInLine) {
                StringBuilder temp = new StringBuilder();
                List<String> parts = getParts(String.valueOf(ll[1]), characterInLine);
                int index = 0;
                int size = parts.size();
                for (String part : parts) {
                    if (part.length() >= characterInLine) {
                        temp.append("   ");
                        temp.append(part.trim());
                    } else {
                        temp.append("   ");
                        temp.append(padRightSpaces(part.trim(), characterInLine));
                    }
                    // index counts parts so that a newline goes only between them, never after the
                    // last one.
                    if (index < (size - 1)) {
                        temp.append("\n");
                    }
                    index++;
                }
                return temp.toString();

            } else {
                return "   " + padRightSpaces(ll[1].trim(), characterInLine);

            }
        } else {
            if (str.length() > characterInLine) {
                StringBuilder temp = new StringBuilder();
                List<String> parts = getParts(str, characterInLine);
                int index = 0;
                int size = parts.size();
                for (String part : parts) {
                    if (part.length() >= characterInLine) {
                        temp.append("   ");
                        temp.append(part.trim());
                    } else {
                        temp.append("   ");
                        temp.append(padRightSpaces(part.trim(), characterInLine));
                    }
                    if (index < (size - 1)) {
                        temp.append("\n");
                    }
                    index++;
                }
                return temp.toString();
            } else {
                return "   " + padRightSpaces(str.trim(), characterInLine);
            }
        }
    }

    /**
     * Left-justifies str in a field of n characters by building a format such as "%1$-25s". Longer
     * strings come back unchanged, and a null str becomes "null". Example: ("SubTotal:", 25) gives
     * "SubTotal:" followed by 16 spaces. An n below 1 does not produce a valid width, and
     * String.format throws.
     */
    public static String padRightSpaces(String str, int n) {
        return String.format("%1$-" + n + "s", str);

    }

    /**
     * Right-justifies str in a field of n characters, so ("5", 3) gives "  5"; longer strings come
     * back unchanged.
     */
    public static String padLeftSpace(String str, int n) {
        return String.format("%1$" + n + "s", str);
    }

    /**
     * Splits a string into consecutive chunks of partitionSize, with the remainder in the last
     * chunk. Example: ("abcdefg", 3) gives "abc", "def", "g", and an empty string gives an empty
     * list. partitionSize must be positive, otherwise the loop never advances.
     */
    private static List<String> getParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        for (int i = 0; i < len; i += partitionSize) {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    /**
     * Writes data to the app-private file "print.txt", replacing any earlier contents because
     * MODE_PRIVATE does not append. An IOException is logged, not rethrown, so the caller cannot
     * tell whether the write succeeded.
     */
    private void writeToFile(String data, Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("print.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

    }
}
