/*
 * Charges a keyed-in card through the back end's MOTO endpoint. The arguments choose the mode.
 * Without an amount, the user types one and a success prints a receipt and clears the form. With
 * an amount, the field is locked and a success is handed to the listener. Pay validates the fields
 * in order, then pay() posts them while a progress dialog is shown. printReceipt is shared with
 * PaymentCardReaderFragment. It builds the receipt text from site settings, picks a print path
 * from the default printer's model name, and calls itself once for a customer copy.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.interfaces.DialogDismissDataListener;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * MOTO payment: a card keyed in from a phone or mail order is charged through the back end. From the
 * Payments menu the amount is typed and a receipt printed; at checkout (getInstance(amount)) the amount
 * is fixed and the result goes to the listener as (transaction id, card brand, last four digits).
 */
public class PaymentMotoFragment extends BaseFragment {

    private EditText etAmount, etCardNumber, etExpiry, etCvc;
    private MaterialButton btnPay;
    /**
     * A single progress dialog is created in initViews. It is shown during the request and
     * dismissed in both callbacks.
     */
    private AlertDialog progressBarDialog;
    /**
     * Whether this is set decides what a success does: report to the listener, or toast, print and
     * clear the form.
     */
    private DialogDismissDataListener dialogDismissListener;
    /**
     * The business is read once, when the fragment is constructed. pay() uses its s_account_id and
     * id.
     */
    private final Business selectedBusiness = myPreferences.getLoggedInAdmin().selected_business;

    public static PaymentMotoFragment getInstance() {
        return new PaymentMotoFragment();
    }

    public static PaymentMotoFragment getInstance(float amount) {
        PaymentMotoFragment fragment = new PaymentMotoFragment();
        Bundle args = new Bundle();
        // Besides the value itself, the presence of the "amount" key is what marks checkout mode
        // in initViews.
        args.putFloat("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissDataListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_moto, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        etAmount = view.findViewById(R.id.etAmount);
        etCardNumber = view.findViewById(R.id.etCardNumber);
        etExpiry = view.findViewById(R.id.etExpiry);
        etCvc = view.findViewById(R.id.etCvc);
        btnPay = view.findViewById(R.id.btnPay);
        progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
        // At checkout the amount is the one chosen there and cannot be changed here.
        if (getArguments() != null && getArguments().containsKey("amount")) {
            // The formatted text may contain separators. Pay strips commas again before parsing.
            etAmount.setText(MyApp.df.format(getArguments().getFloat("amount")));
            etAmount.setEnabled(false);
        }
    }

    private void setListeners() {
        btnPay.setOnClickListener(v -> {
            String amount = etAmount.getText().toString().replace(",", "");
            String expiry = etExpiry.getText().toString().trim();
            // Fields are checked in this order: amount, card number, expiry, CVC. Only the first
            // failing field gets an error.
            if (Validators.isNullOrEmpty(amount) || parseAmount(amount) <= 0) {
                etAmount.setError("Please enter amount");
            } else if (etCardNumber.getText().toString().replace(" ", "").length() < 12) {
                etCardNumber.setError("Please enter card number");
            } else if (!expiry.matches("\\d{2}/\\d{2}")) {
                etExpiry.setError("Please enter expiry as MM/YY");
            } else if (!etCvc.getText().toString().trim().matches("\\d{3,4}")) {
                etCvc.setError("Please enter CVC");
            } else {
                // Parsing is safe here because parseAmount has already accepted this text.
                pay(Float.parseFloat(amount), expiry);
            }
        });
    }

    private static float parseAmount(String amount) {
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The amount goes in the currency's minor unit, as for card-reader payment intents.
     */
    private void pay(float amount, String expiry) {
        progressBarDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The amount is sent in the minor unit. For example, 12.5 becomes Math.round(1250.0) =
        // 1250, and rounding also absorbs float error, so 19.99 still gives 1999.
        map.put("amount", String.valueOf(Math.round(amount * 100)));
        map.put("currency", "GBP");
        // A business with an s_account_id sends "connect", any other sends "merchant".
        map.put("transaction_type", selectedBusiness.s_account_id == null ? "merchant" : "connect");
        map.put("business_id", selectedBusiness.id);
        map.put("card_number", etCardNumber.getText().toString().replace(" ", ""));
        // For text in the checked MM/YY form, characters 0 and 1 are the month and everything from
        // index 3 is the two-digit year.
        map.put("exp_month", expiry.substring(0, 2));
        map.put("exp_year", expiry.substring(3));
        map.put("cvc", etCvc.getText().toString().trim());
        AndroidNetworking.post(ApiEndPoints.MOTO_PAYMENT)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBarDialog.dismiss();
                        String cardType = "", last4 = "";
                        try {
                            // Brand and last four are read from
                            // charges.data[0].payment_method_details.card. If any part of that
                            // path is missing, both stay empty and the payment is still handled as
                            // successful.
                            JSONObject card = response.getJSONObject("charges").getJSONArray("data").getJSONObject(0)
                                    .getJSONObject("payment_method_details").getJSONObject("card");
                            cardType = card.getString("brand");
                            last4 = card.getString("last4");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // optString returns an empty string when the response has no id.
                        String txnId = response.optString("id");
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss(txnId, cardType, last4);
                            // In checkout mode there is no toast, print or clearing here. The
                            // listener takes over.
                            return;
                        }
                        ToastUtils.makeLongToast(getActivity(), "Payment successful");
                        printReceipt(getActivity(), "Merchant Copy", amount, cardType, last4, txnId, "Moto");
                        etAmount.setText("");
                        etCardNumber.setText("");
                        etExpiry.setText("");
                        etCvc.setText("");
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBarDialog.dismiss();
                        LogUtils.e(anError.getErrorBody());
                        // Only a 400 response is parsed into an ApiError for its message. Every
                        // other failure shows the generic text.
                        if (anError.getErrorCode() == 400) {
                            ApiError apiError = anError.getErrorAsObject(ApiError.class);
                            ToastUtils.makeLongToast(getActivity(), "Payment Failed: " + apiError.getMessage());
                        } else {
                            ToastUtils.makeLongToast(getActivity(), "Payment Failed");
                        }
                    }
                });
    }

    /**
     * Prints a card payment receipt (MOTO or card reader) on the default printer, chosen by model name
     * as for the pay-by-link receipt, then offers a customer copy after the merchant copy.
     */
    static void printReceipt(FragmentActivity activity, String title, float amount, String cardType, String last4, String txnId, String entryMode) {
        try {
            MyApp myApp = MyApp.getInstance();
            // Without a default printer that has a model name, this toasts and stops, and no
            // customer copy is offered.
            Printer printer = myApp.myPreferences.getDefaultPrinter();
            if (printer == null || printer.printer_model_name == null) {
                ToastUtils.makeLongToast(activity, "No printer model found");
                return;
            }
            SiteSetting headerType = myApp.findSetting("ticket_header_type");
            SiteSetting header = myApp.findSetting("ticket_header");
            SiteSetting footerA = myApp.findSetting("footer_a");
            SiteSetting footerB = myApp.findSetting("footer_b");
            // ticket_header_type maps to an alignment, ignoring case: "right" gives 2, "center"
            // gives 1, and anything else or a missing setting gives 0.
            int headerAlignment = headerType == null ? 0 : headerType.value.equalsIgnoreCase("right") ? 2 : headerType.value.equalsIgnoreCase("center") ? 1 : 0;
            String headerText = header != null ? header.value : "";
            String amountText = "£" + MyApp.df.format(amount) + "\n";
            // Labels are padded to one width so the values line up, for example "Card       :visa"
            // and "Account    :**** 1234".
            String main = "Card       :" + cardType + "\nAccount    :**** " + last4 + "\nTID        :" + txnId
                    + "\nEntry Mode :" + entryMode + "\nStatus     :Approved\n";
            // The time is read at print time, so the customer copy carries a later time than the
            // merchant copy.
            String date = CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy hh:mm:ss a") + "\n";
            String please = "Please Retain Receipt\nFor Your Record\n";
            String footerAText = footerA != null ? footerA.value : "";
            String footerBText = footerB != null ? footerB.value : "";
            // The model name is lowercased for substring matching. The first branch that matches
            // wins.
            String model = printer.printer_model_name.toLowerCase();
            if (model.contains("88 h")) {
                // This path connects by the printer's IP, and its title gets a trailing newline
                // that the other paths don't add.
                ZoneRichPrinter zoneRichPrinter = new ZoneRichPrinter(activity);
                zoneRichPrinter.connectPrinter(printer.ip);
                zoneRichPrinter.printMotoReceipt(myApp.businessLogo, title + "\n", headerText, headerAlignment, amountText, main, date, please, footerAText, footerBText);
            } else if (model.contains("t2") || model.contains("sunmi")) {
                new SunmiPrinter(activity).printMotoReceipt(myApp.businessLogo, title, headerText, headerAlignment, amountText, main, date, please, footerAText, footerBText);
            } else if (model.contains("pos-80") || model.contains("pos 80") || model.contains("yoke4") || model.contains(Constants.KP80) || model.contains(Constants.KP_80)) {
                // For these models, a non-blank IP selects Wi-Fi. Otherwise the connected
                // Bluetooth printer is used, and if none is connected the method returns before
                // offering a customer copy.
                if (printer.ip != null && !printer.ip.trim().isEmpty()) {
                    WifiPrinter wifiPrinter = WifiPrinter.getInstance();
                    wifiPrinter.connect(printer.ip);
                    wifiPrinter.printMotoReceipt(myApp.businessLogo, title, headerText, headerAlignment, amountText, main, date, please, footerAText, footerBText, true);
                } else {
                    BluetoothPrinter bluetoothPrinter = new BluetoothPrinter(activity);
                    if (bluetoothPrinter.getConnectedPrinter() == null) {
                        ToastUtils.makeToast(activity, "No bluetooth device found.");
                        return;
                    }
                    bluetoothPrinter.printMotoReceipt(myApp.businessLogo, title, headerText, headerAlignment, amountText, main, date, please, footerAText, footerBText, true);
                }
            }
            // A model that matches no branch prints nothing but still reaches this prompt. Only a
            // title containing "merchant" asks, and the repeat call passes "Customer Copy", so it
            // recurses at most once.
            if (title.toLowerCase().contains("merchant")) {
                ConfirmationDialogFragment confirm = ConfirmationDialogFragment.getInstance("Customer copy required?", null, 0, "Okay", "Cancel");
                confirm.show(activity.getSupportFragmentManager(), "confirm");
                confirm.setDialogDismissListener(result -> {
                    // A customer copy prints only when the dialog returns the String "confirm", in
                    // any case.
                    if (result instanceof String && ((String) result).equalsIgnoreCase("confirm"))
                        printReceipt(activity, "Customer Copy", amount, cardType, last4, txnId, entryMode);
                });
            }
        } catch (Exception e) {
            // Any exception is only printed, and that receipt is simply not printed.
            e.printStackTrace();
        }
    }
}
