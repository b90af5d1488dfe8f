/*
 * Collects an amount, customer name, phone, email and description, checks them, and posts them to
 * the payment link endpoint. When the arguments carry a positive local order id, fetchOrder fills
 * the amount and customer details from the local database on a background thread and locks the
 * amount. A send for an order then sets the activity result and finishes the activity once the
 * confirmation is acknowledged. Without an order, the form is cleared after each successful send
 * so the next link can be typed.
 */
package com.example.epos_2021.merchant.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.merchant.models.PaymentLink;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.HashMap;

/**
 * "Payment SMS": sends the customer a link to pay an amount by card. From checkout (method 4) the
 * amount is the order's (or split's) remaining balance and the link carries the order, so the paid
 * push lets HomeActivity record the payment on it; from the Payments menu the amount is typed.
 */
public class PaymentLinkFragment extends BaseFragment {

    private Chip chipBack;
    private EditText etAmount, etName, etPhone, etEmail, etDescription;
    private MaterialButton btnSend;
    private AlertDialog progressBarDialog;

    /**
     * order_id is a string id that may be missing. _order_id and _order_split_id are read with
     * getInt, so keys that are absent give 0, and 0 later means no order or no split.
     */
    private String order_id;
    private int _order_id, _order_split_id;

    public static PaymentLinkFragment getInstance() {
        return new PaymentLinkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before the view exists, so onViewCreated can already decide
        // whether to load an order.
        if (getArguments() != null) {
            order_id = getArguments().getString("order_id");
            _order_id = getArguments().getInt("_order_id");
            _order_split_id = getArguments().getInt("_order_split_id");
        }
        return inflater.inflate(R.layout.fragment_payment_link, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        // Only a positive local id triggers the lookup; with 0 the amount field stays editable for
        // a typed amount.
        if (_order_id > 0)
            fetchOrder();
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        etAmount = view.findViewById(R.id.etAmount);
        etName = view.findViewById(R.id.etName);
        etPhone = view.findViewById(R.id.etPhone);
        etEmail = view.findViewById(R.id.etEmail);
        etDescription = view.findViewById(R.id.etDescription);
        btnSend = view.findViewById(R.id.btnSend);
        progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnSend.setOnClickListener(v -> {
            String amount = etAmount.getText().toString().replace(",", "");
            // Commas are stripped first, so "1,200.50" parses as 1200.5, and an empty or
            // non-positive amount is refused. Phone or email alone is enough, but not neither, and
            // that error is shown on the phone field.
            if (Validators.isNullOrEmpty(amount) || Float.parseFloat(amount) <= 0) {
                etAmount.setError("Please enter amount");
            } else if (Validators.isNullOrEmpty(etPhone.getText().toString()) && Validators.isNullOrEmpty(etEmail.getText().toString())) {
                etPhone.setError("Please enter phone number or email");
            } else {
                sendLink(amount);
            }
        });
    }

    /**
     * The link is for what is left to pay on the order, or on the split when one is being paid.
     */
    private void fetchOrder() {
        new Thread(() -> {
            Order order = appDatabase.orderDao().view(_order_id);
            // With a split, the total and the paid sum are the split's; otherwise they are the
            // whole order's. Example: total 30 with 12.5 already paid puts MyApp.df's text for
            // 17.5 in the field.
            float total = _order_split_id > 0 ? appDatabase.orderSplitDao().view(_order_split_id).total : order.total;
            float paid = _order_split_id > 0 ? appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id, _order_split_id)
                    : appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id);
            // The database reads run off the main thread, and the views are only touched back on
            // the UI thread, and only if the fragment still has an activity.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    etAmount.setText(MyApp.df.format(total - paid));
                    // Locked so the link asks for exactly the computed balance.
                    etAmount.setEnabled(false);
                    etName.setText(order.customer_name);
                    // With no customer on the order, phone and email are left empty for manual
                    // entry.
                    if (order.customer != null) {
                        etPhone.setText(order.customer.mobile);
                        etEmail.setText(order.customer.email);
                    }
                });
        }).start();
    }

    private void sendLink(String amount) {
        progressBarDialog.show();
        // Every field goes as a form body parameter, and empty name, email or description go as
        // empty strings. business_id comes from the logged-in admin's selected business.
        HashMap<String, String> map = new HashMap<>();
        map.put("business_id", myPreferences.getLoggedInAdmin().selected_business.id);
        map.put("amount", amount);
        map.put("name", etName.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("email", etEmail.getText().toString());
        map.put("description", etDescription.getText().toString());
        // The paid push carries this id back; HomeActivity looks it up as a server id, then as a
        // local one, so an order not uploaded yet is sent by its local id.
        if (_order_id > 0)
            map.put("order_id", Validators.isNullOrEmpty(order_id) ? String.valueOf(_order_id) : order_id);
        AndroidNetworking.post(ApiEndPoints.PAYMENT_LINK)
                .addBodyParameter(map)
                .build()
                .getAsObject(PaymentLink.class, new ParsedRequestListener<PaymentLink>() {
                    @Override
                    public void onResponse(PaymentLink response) {
                        progressBarDialog.dismiss();
                        if (_order_id > 0) {
                            // The order stays unpaid until the link is paid; until then its table
                            // shows the order as taken.
                            myApp.isPaymentLinkSent = true;
                            // Passes the split id back with RESULT_OK to whatever started this
                            // activity.
                            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("_order_split_id", _order_split_id));
                            ConfirmationDialogFragment frag = ConfirmationDialogFragment.getInstance("Payment link sent", null, 1, "Okay", null);
                            frag.show(getActivity().getSupportFragmentManager(), "payment_link_confirmation");
                            // The activity finishes only when the dialog reports "confirm"; any
                            // other tag leaves it open.
                            frag.setDialogDismissListener(tag -> {
                                if (((String) tag).equalsIgnoreCase("confirm")) getActivity().finish();
                            });
                        } else {
                            ToastUtils.makeLongToast(getActivity(), "Payment link sent");
                            etAmount.setText("");
                            etName.setText("");
                            etPhone.setText("");
                            etEmail.setText("");
                            etDescription.setText("");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBarDialog.dismiss();
                        LogUtils.e(anError.getErrorBody());
                        // A 400 response carries an ApiError whose message is shown; any other
                        // failure shows a fixed text.
                        if (anError.getErrorCode() == 400) {
                            ApiError apiError = anError.getErrorAsObject(ApiError.class);
                            ToastUtils.makeLongToast(getActivity(), apiError.getMessage());
                        } else {
                            ToastUtils.makeLongToast(getActivity(), "Failed to send payment link");
                        }
                    }
                });
    }
}
