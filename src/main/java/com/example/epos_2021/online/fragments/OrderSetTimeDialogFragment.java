/*
 * Shows a full-height, right-anchored dialog where staff pick a preparation time for an online
 * order, then post that time with the "Accepted" status. The caller passes the order type, id and
 * order details through getInstance. onViewCreated restores these, binds the views, starts the
 * time-slot download and fills the order summary. Slot taps, the custom time picker and the
 * confirm button all share selectedTimeSlot, which acceptOrder sends as the preparation value.
 * timeSlotsString backs the slot grid, and its last entry is always the custom slot once slots
 * have loaded.
 */
package com.example.epos_2021.online.fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.adapters.OrderedProductItemsAdapter;
import com.example.epos_2021.online.adapters.TimeslotsSelectionAdapter;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderProductDetail;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSetTimeDialogFragment extends DialogFragment {

    private LinearLayout llLoading,llWalletAmountl,llDiscount,llDeliveryFee,llTipAmount,llCharityAmount,
    llCancelReason,llRewardDiscount, llServiceCharge, llGratuity;
    private Button btnConfirm, btnCancel;
    private Chip chipBack;
    private RecyclerView rvSlots,rvCartItems;
    private TextView tvTitle, tvSubTitle,tvSelectedTime, tvOrderNumber,tvOrderPaymentStatus,
    tvOrderDate,tvDeliveryTime,tvMiles,tvTotal,tvPaymentMethodName,tvCardDetails,tvSubTotal,
    tvDiscount,tvDeliveryFee,tvTipAmount,tvRewardDiscount,tvRewardDiscountLabel,tvCharityAmount,
    tvServiceCharge, tvWalletAmount,tvGratuityAmount;
    /**
     * Created in initViews; the request callbacks only dismiss it.
     */
    private AlertDialog progressDialog;
    private TimeslotsSelectionAdapter adapter;
    /**
     * Read from the "delay" argument; it only changes the title wording in initViews.
     */
    private boolean delay;
    /**
     * Stays -1 until arguments are read. Later code treats 0, 1 and 2 as distinct order types, and
     * any other value falls through to their generic branches.
     */
    private int order_type = -1;
    private boolean isPreOrder;
    private String order_id;
    /**
     * Optional. Without it a successful accept neither notifies anyone nor closes the dialog.
     */
    private DialogDismissListener dialogDismissListener;
    /**
     * The same list instance is held by the slot adapter, so it must be mutated in place and
     * followed by notifyDataSetChanged, not replaced.
     */
    private ArrayList<String> timeSlotsString = new ArrayList<>();
    /**
     * An empty string means no slot is chosen; the confirm button checks for this.
     */
    private String selectedTimeSlot = "";
    private OrderDetail orderDetail;
    /**
     * Shared with productItemsAdapter in the same way as timeSlotsString is with the slot adapter.
     */
    private ArrayList<OrderProductDetail> productDetails = new ArrayList<>();
    private OrderedProductItemsAdapter productItemsAdapter;

    /**
     * Serializes the order to a JSON string so it can travel in the Bundle; onViewCreated rebuilds
     * a separate OrderDetail from it with Gson, so edits made here never reach the caller's
     * object.
     */
    public static OrderSetTimeDialogFragment getInstance(int order_type,String order_id, OrderDetail orderDetail) {
        OrderSetTimeDialogFragment fragment = new OrderSetTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", order_type);
        bundle.putString("order_id", order_id);
        bundle.putString("order_detail", new Gson().toJson(orderDetail));
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Runs after the dialog exists, so getDialog() is usable. It disables back-press cancelling,
     * fills the screen and pins the window to the end edge, matching the right-side theme from
     * getTheme.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);
        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.END);
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_order_settime_bottomsheet, container, false);
    }

    /**
     * Order matters: initViews must run before fetchTimeSlots, because the response callback calls
     * notifyDataSetChanged on the slot adapter and hides llLoading. updateViews also needs the
     * bound views and productItemsAdapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the fields keep their defaults: order_type -1, null id and null
        // orderDetail. updateViews then skips the summary, and the network calls send a null id.
        if (getArguments() != null) {
            delay = getArguments().getBoolean("delay");
            order_id = getArguments().getString("order_id");
            order_type = getArguments().getInt("order_type");
            orderDetail = new Gson().fromJson(getArguments().getString("order_detail"), OrderDetail.class);
        }

        initViews(view);
        fetchTimeSlots();
        setListeners();
        updateViews();
    }

    private void initViews(View view) {

        progressDialog = CommonFunctions.customProgressDialog(getActivity());

        llLoading = view.findViewById(R.id.llLoading);
        rvSlots = view.findViewById(R.id.rvTimeSlots);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvSelectedTime = view.findViewById(R.id.tvSelectedTime);

        rvCartItems = view.findViewById(R.id.rvCartItems);
        tvOrderNumber = view.findViewById(R.id.tvOrderNumber);
        tvOrderPaymentStatus = view.findViewById(R.id.tvOrderPaymentStatus);
        tvOrderDate = view.findViewById(R.id.tvOrderDate);
        tvDeliveryTime = view.findViewById(R.id.tvDeliveryTime);
        tvMiles = view.findViewById(R.id.tvMiles);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvPaymentMethodName = view.findViewById(R.id.tvPaymentMethodName);
        tvCardDetails = view.findViewById(R.id.tvCardDetails);

        tvSubTotal = view.findViewById(R.id.tvSubtotal);
        tvServiceCharge = view.findViewById(R.id.tvServiceFee);
        tvDeliveryFee = view.findViewById(R.id.tvDeliveryFee);
        tvDiscount = view.findViewById(R.id.tvDiscount);
        tvTipAmount = view.findViewById(R.id.tvTipAmount);
        tvRewardDiscount = view.findViewById(R.id.tvRewardDiscount);
        tvRewardDiscountLabel = view.findViewById(R.id.tvRewardDiscountLabel);
        tvCharityAmount = view.findViewById(R.id.tvCharityAmount);
        tvWalletAmount = view.findViewById(R.id.tvWalletAmount);
        tvGratuityAmount = view.findViewById(R.id.tvGratuityAmount);

        llCharityAmount = view.findViewById(R.id.ll_CharityAmount);
        llDeliveryFee = view.findViewById(R.id.ll_Delivery);
        llDiscount = view.findViewById(R.id.ll_Discount);
        llTipAmount = view.findViewById(R.id.ll_TipAmount);
        llWalletAmountl = view.findViewById(R.id.ll_WalletAmount);
        llRewardDiscount = view.findViewById(R.id.llRewardDiscount);
        llServiceCharge = view.findViewById(R.id.ll_ServiceCharge);
        llGratuity = view.findViewById(R.id.ll_Gratuity);

        chipBack = view.findViewById(R.id.chipBack);

        // Tapping any slot except the last stores it as the selection and shows "<slot> selected".
        // Tapping the last entry opens a time picker instead, preset to the current time in
        // 12-hour mode. The picker's result is handled by timeSetListener.
        adapter = new TimeslotsSelectionAdapter(timeSlotsString, (position, item) -> {
            adapter.notifyDataSetChanged();

            // Both checks compare against the current list size, so they depend on "Custom" having
            // been appended last by fetchTimeSlots.
            if (position < timeSlotsString.size() - 1) {
                selectedTimeSlot = ((String) item);

                if (Validators.isNullOrEmpty(selectedTimeSlot)) {
                    tvSelectedTime.setVisibility(View.GONE);
                } else {
                    tvSelectedTime.setVisibility(View.VISIBLE);
                    tvSelectedTime.setText(selectedTimeSlot + " selected");
                }
            }
            // The last entry is the "Custom" slot, which opens a time picker
            if (position == timeSlotsString.size() - 1) {
                Calendar calendar = Calendar.getInstance();
                TimePickerDialog pd = new TimePickerDialog(getActivity(), timeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                pd.show();

                // On cancel the adapter highlight goes back to the last confirmed selection, and
                // the custom cell is relabelled "Custom" in case an earlier pick had replaced its
                // text.
                pd.setOnCancelListener(dialogInterface -> {
                    adapter.selectedTimeslot = selectedTimeSlot;
                    timeSlotsString.set(timeSlotsString.size() - 1, "Custom");
                    adapter.notifyDataSetChanged();

                    if (Validators.isNullOrEmpty(selectedTimeSlot)) {
                        tvSelectedTime.setVisibility(View.GONE);
                    } else {
                        tvSelectedTime.setVisibility(View.VISIBLE);
                        tvSelectedTime.setText(selectedTimeSlot + " selected");
                    }

                });
            }

        });
        rvSlots.setAdapter(adapter);
        // Two columns, so slots appear in pairs; the trailing custom cell lands in the left column
        // when the server returns an even count.
        rvSlots.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        rvCartItems.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        productItemsAdapter = new OrderedProductItemsAdapter(productDetails, true);
        // Turns off nested scrolling so the item list scrolls together with the rest of the sheet
        // rather than on its own.
        rvCartItems.setNestedScrollingEnabled(false);
        rvCartItems.setAdapter(productItemsAdapter);

        // Title wording depends on order type (1 delivery, 2 pickup, anything else generic) and on
        // the delay flag.
        if (order_type == 1) {
            if (delay)
                tvTitle.setText("Select Delay Delivery Time");
            else
                tvTitle.setText("Select Delivery Time");
        } else if (order_type == 2) {
            if (delay)
                tvTitle.setText("Select Delay Pickup Time");
            else
                tvTitle.setText("Select Pickup Time");
        } else {
            if (delay)
                tvTitle.setText("Delay order");
            else
                tvTitle.setText("Select Time");
        }
    }

    private void setListeners() {
        btnCancel.setOnClickListener(view -> {
           dismiss();
        });

        chipBack.setOnClickListener(view -> {
            dismiss();
        });

        // Confirm is blocked with a toast until a slot or custom time is chosen; either way the
        // order is sent with the "Accepted" status.
        btnConfirm.setOnClickListener(view -> {
            if (!Validators.isNullOrEmpty(selectedTimeSlot)) {
                if (delay) {
                    acceptOrder("Accepted");
                } else {
                    acceptOrder("Accepted");
                }
            } else {
                ToastUtils.makeToast(getActivity(), "Please select time slot first.");
            }
        });
    }

    /**
     * Fills the order summary from orderDetail. Every step sits in one try block, so an exception,
     * such as a null payment_status or payment_method, stops the rest and leaves those views as
     * the layout defines them.
     */
    private void updateViews() {

        try {
            if (orderDetail != null) {
                // Only non-zero types are tested for preorder; type 0 always shows as a normal
                // order.
                if (order_type > 0) {
                    isPreOrder = CommonFunctions.isPreOrder(orderDetail.delivery_date, orderDetail.status);
                } else {
                    isPreOrder = false;
                }

                String order_type_name = CommonFunctions.getOnlineOrderType(order_type);

                tvTotal.setText(MyApp.currencySymbol + MyApp.df.format(orderDetail.order_grand_total));

                if (isPreOrder) {
                    // Example label: "Preorder for 25/12/2024 - <type name> - Paid". Colons are
                    // stripped from delivery_date before parsing against the short zulu pattern. A
                    // payment_status of "p" in any case reads as Paid; anything else reads as
                    // Unpaid.
                    tvOrderPaymentStatus.setText("Preorder for " + CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date.replace(":", ""), Constants.PHP_DATE_TIME_FORMAT_ZULU_SHORT, "dd/MM/yyyy") + " - " + order_type_name + " - "
                            + ((orderDetail.payment_status.equalsIgnoreCase("p")) ? ("Paid") : ("Unpaid")));
                } else {
                    tvOrderPaymentStatus.setText(order_type_name + " - "
                            + ((orderDetail.payment_status.equalsIgnoreCase("p")) ? ("Paid") : ("Unpaid")));
                }

                tvOrderNumber.setText("#" + orderDetail.order_number);

                if (order_type == 1 && !Validators.isNullOrEmpty(orderDetail.distance)) {
                    tvMiles.setText(orderDetail.distance + " Away");
                    tvMiles.setVisibility(View.VISIBLE);
                } else {
                    tvMiles.setVisibility(View.GONE);
                }

                // The colour is set per type first, then overridden in orange for preorders
                // because that check comes second. A type outside 0 to 2 keeps the layout colour.
                if (order_type == 0) {
                    tvOrderPaymentStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_amber));
                } else if (order_type == 1) {
                    tvOrderPaymentStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_green));
                } else if (order_type == 2) {
                    tvOrderPaymentStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_indigo));
                }

                if (isPreOrder) {
                    tvOrderPaymentStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orders_card_bg_orange));
                }

                if (!Validators.isNullOrEmpty(orderDetail.created)) {
                    String date = CommonFunctions.formatUnknownDateTime(orderDetail.created, Constants.PHP_DATE_TIME_FORMAT_ZULU, "hh:mm a, dd-MM-yyyy");
                    tvOrderDate.setText("Ordered at: " + date);
                    tvOrderDate.setVisibility(View.VISIBLE);
                } else {
                    tvOrderDate.setVisibility(View.GONE);
                }

                StringBuilder deliveryTime = new StringBuilder();

                // Typed orders show the stored time with the date turned from yyyy-MM-dd into
                // dd-MM-yyyy, for example "Required by: 18:30, 25-12-2024". Type 0 orders always
                // show "ASAP".
                if (order_type > 0) {
                    deliveryTime.append("Required by: ");
                    deliveryTime.append(orderDetail.delivery_time);
                    deliveryTime.append(", ");
                    deliveryTime.append(CommonFunctions.formatUnknownDateTime(orderDetail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"));
                } else {
                    deliveryTime.append("Served by: ");
                    deliveryTime.append("ASAP");
                }

                tvDeliveryTime.setText(deliveryTime.toString());

                tvSubTotal.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.order_sub_total)));

                // A positive charge still stays hidden when its status is "no", matched in any
                // case. The amount text is set either way.
                if (orderDetail.service_charge > 0) {
                    if ("no".equalsIgnoreCase(orderDetail.service_charge_status)) {
                        llServiceCharge.setVisibility(View.GONE);
                    } else {
                        llServiceCharge.setVisibility(View.VISIBLE);
                    }
                    tvServiceCharge.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.service_charge)));
                } else {
                    llServiceCharge.setVisibility(View.GONE);
                }

                // Overwrites the total set earlier with grand total plus charity; for example
                // 20.00 + 1.00 shows 21.00.
                tvTotal.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.order_grand_total + orderDetail.charity_amount)));

                // Offer and voucher amounts are merged into one discount row, for example 2.00 +
                // 1.50 shows 3.50, and the row is hidden when their sum is not positive.
                if ((orderDetail.offer_amount + orderDetail.voucher_amount) > 0) {
                    tvDiscount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.voucher_amount + orderDetail.offer_amount)));
                    llDiscount.setVisibility(View.VISIBLE);
                } else {
                    llDiscount.setVisibility(View.GONE);
                }

                if (orderDetail.reward_offer > 0) {
                    tvRewardDiscountLabel.setText("Redeem Amount (" + orderDetail.reward_offer_percentage + "%)");
                    tvRewardDiscount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.reward_offer)));
                    llRewardDiscount.setVisibility(View.VISIBLE);
                } else {
                    llRewardDiscount.setVisibility(View.GONE);
                }

                if (orderDetail.delivery_charge > 0) {
                    tvDeliveryFee.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.delivery_charge)));
                    llDeliveryFee.setVisibility(View.VISIBLE);
                } else {
                    llDeliveryFee.setVisibility(View.GONE);
                }

                if (orderDetail.driver_tip > 0) {
                    tvTipAmount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.driver_tip)));
                    llTipAmount.setVisibility(View.VISIBLE);
                } else {
                    llTipAmount.setVisibility(View.GONE);
                }

                if (orderDetail.charity_amount > 0) {
                    tvCharityAmount.setText(String.format("%s%s", orderDetail.charity_message + "(" + MyApp.currencySymbol, MyApp.df.format(orderDetail.charity_amount)) + ")");
                } else {
                    llCharityAmount.setVisibility(View.GONE);
                }

                if (orderDetail.wallet_amount > 0) {
                    tvWalletAmount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.wallet_amount)));
                } else {
                    llWalletAmountl.setVisibility(View.GONE);
                }

                if (orderDetail.gratuity > 0) {
                    tvGratuityAmount.setText(String.format("%s%s", MyApp.currencySymbol, MyApp.df.format(orderDetail.gratuity)));
                    llGratuity.setVisibility(View.VISIBLE);
                } else {
                    llGratuity.setVisibility(View.GONE);
                }

                // Paid amounts are grand total plus charity minus wallet; for example 20 + 1 - 5
                // shows 16 paid by card, PayPal, cash or credit. Method names are matched without
                // regard to case.
                if (orderDetail.payment_method.equalsIgnoreCase("stripe")) {
                    if (!Validators.isNullOrEmpty(orderDetail.card_brand)) {
                        tvCardDetails.setText(String.format("**** %s", orderDetail.card_number));
                        tvCardDetails.setVisibility(View.VISIBLE);
                    } else {
                        tvCardDetails.setVisibility(View.GONE);
                    }
                    tvPaymentMethodName.setText(String.format("%s%s Paid via Credit/Debit card", MyApp.currencySymbol, (orderDetail.order_grand_total + orderDetail.charity_amount) - orderDetail.wallet_amount));
                } else if (orderDetail.payment_method.equalsIgnoreCase("paypal")) {
                    tvPaymentMethodName.setText(String.format("%s%s Paid via Paypal", MyApp.currencySymbol, MyApp.df.format((orderDetail.order_grand_total + orderDetail.charity_amount) - orderDetail.wallet_amount)));
                } else if (orderDetail.payment_method.equalsIgnoreCase("cod")) {
                    // Unpaid cash orders get wording per order type and a warning colour instead
                    // of an amount.
                    if (orderDetail.payment_status.equalsIgnoreCase("p")) {
                        tvPaymentMethodName.setText(String.format("%s%s Paid via Cash", MyApp.currencySymbol, MyApp.df.format((orderDetail.order_grand_total + orderDetail.charity_amount) - orderDetail.wallet_amount)));
                    } else {
                        if (order_type == 0) {
                            tvPaymentMethodName.setText("Due to be payed at restaurant");
                        } else if (order_type == 1) {
                            tvPaymentMethodName.setText("Cash on delivery");
                        } else if (order_type == 2) {
                            tvPaymentMethodName.setText("Cash on collection");
                        }
                        tvPaymentMethodName.setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_title_reject));
                    }
                } else if (orderDetail.payment_method.equalsIgnoreCase("wallet") || orderDetail.payment_method.equalsIgnoreCase("credit")) {
                    tvPaymentMethodName.setText(String.format("%s%s Paid via Credit", MyApp.currencySymbol, MyApp.df.format((orderDetail.order_grand_total + orderDetail.charity_amount) - orderDetail.wallet_amount)));
                }

                // Items are appended, not replaced, so calling this method a second time would
                // list each product twice.
                if (orderDetail != null && orderDetail.cart_view != null) {
                    productDetails.addAll(orderDetail.cart_view);
                }

                productItemsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTheme() {
        return R.style.MyRightDialog;
    }


    /**
     * Posts to the dine-in endpoint for type 0 and to the online endpoint otherwise. The order id
     * goes both as the "id" path parameter and as a body field, and the chosen time goes as
     * "preparation". On success the listener receives the chosen slot and the dialog closes. On
     * error the dialog stays open and nothing is shown to the user.
     */
    private void acceptOrder(String status) {
        try {


            String url = ApiEndPoints.online_orders_status_change;

            if (order_type == 0) {
                url = ApiEndPoints.online_dinein_orders_status_change;
            }


            Log.e("Test"," " + url);
            Log.e("Test"," " + order_id);
            Log.e("Test"," " + orderDetail.preparation);
            Log.e("Test"," " + status);


            // Callbacks arrive asynchronously and may fire after the fragment has detached.
            // getActivity() is checked before touching the UI for that reason.
            AndroidNetworking
                    .post(url)
                    .addPathParameter("id", order_id)
                    .addBodyParameter("order_id", order_id)
                    .addBodyParameter("preparation", selectedTimeSlot)
                    .addBodyParameter("status", status)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("Test"," " + response);

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> progressDialog.dismiss());
                            }
                            if (dialogDismissListener != null) {
                                dialogDismissListener.onDialogDismiss(selectedTimeSlot);
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> progressDialog.dismiss());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the order's slots as a JSON array of strings, for example ["10:15 AM","10:30 AM"].
     * It shows the loading row while the request runs.
     */
    private void fetchTimeSlots() {
        try {

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            }

            AndroidNetworking
                    .get(ApiEndPoints.online_orders_time_slots)
                    .addPathParameter("id", order_id)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                            }

                            // Clearing before adding keeps the shared list in step with the latest
                            // response. Appending "Custom" afterwards makes it the last entry,
                            // which the tap handler and timeSetListener rely on.
                            timeSlotsString.clear();
                            timeSlotsString.addAll(new Gson().fromJson(response.toString(), new TypeToken<List<String>>(){}.getType()));
                            timeSlotsString.add("Custom");
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                            }
                            // Only a 400 response shows the server's message, parsed as ApiError;
                            // other failures just hide the loading row.
                            if (anError.getErrorCode() == 400) {
                                ToastUtils.makeToast(getActivity(), anError.getErrorAsObject(ApiError.class).getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relabels the custom cell "Custom" and moves the highlight to selectedTimeSlot. The
     * invalid-time path clears that selection first, so no cell stays highlighted.
     */
    private void selectOldTimeSlot() {
        try {
            adapter.selectedTimeslot = selectedTimeSlot;
            timeSlotsString.set(timeSlotsString.size() - 1, "Custom");
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a picked time only if it is not earlier than now on the same day. With the clock at
     * 14:30, picking 14:45 or 15:10 passes, while 14:20 or 13:50 fails. Accepted times become
     * 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, 15 becomes 3 PM, and minutes under 10 are
     * padded, so 15:05 becomes "3:05 PM".
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = (timePicker, hour, minutes) -> {
        try {
            Calendar rightNow = Calendar.getInstance();

            int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
            int currentMinute = rightNow.get(Calendar.MINUTE);

            boolean isValidTime;

            if (hour == currentHour) {
                isValidTime = minutes >= currentMinute;
            } else {
                isValidTime = hour > currentHour;
            }

            if (isValidTime) {
                String am_pm = "AM";
                if (hour > 12) {
                    hour -= 12;
                    am_pm = "PM";
                } else if (hour == 0) {
                    hour += 12;
                } else if (hour == 12) {
                    am_pm = "PM";
                }

                String strMinute = String.valueOf(minutes);

                if (minutes < 10) {
                    strMinute = "0" + minutes;
                }

                selectedTimeSlot = hour + ":" + strMinute + " " + am_pm;
                adapter.selectedTimeslot = selectedTimeSlot;
                // The chosen time replaces the "Custom" label in the last cell, so the grid shows
                // what will be sent.
                timeSlotsString.set(timeSlotsString.size() - 1, selectedTimeSlot);
                adapter.notifyDataSetChanged();
            } else {
                // A rejected time also drops any earlier selection, so confirm is blocked until a
                // new slot is chosen.
                selectedTimeSlot = "";
                ToastUtils.makeToast(getActivity(), "Invalid timeslot");
                selectOldTimeSlot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
}
