/*
 * Screen for a single online order. BaseFragment's onViewCreated runs manageIntents and initViews,
 * and this class then adds setListeners and fetchOrder, so the arguments and views exist before
 * the first request. fetchOrder keeps the parsed OrderDetail in a field that updateViews, the
 * accept dialog, the broadcast and printing all read. The Accept and Reject buttons appear only
 * while the status is pending. Both status changes end in statusChanged, which broadcasts and then
 * calls fetchOrder again, so the screen shows the server's reply after a change.
 */
package com.example.epos_2021.online.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.fragment.PrinterChooser;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.online.adapters.OrderedProductItemsAdapter;
import com.example.epos_2021.online.base.BaseFragment;
import com.example.epos_2021.online.models.OrderDetail;
import com.example.epos_2021.online.models.OrderProductDetail;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One online order, loaded by id: order_type 0 is dine-in (dine-in endpoints), 1 delivery,
 * 2 pickup, -1 other. A pending order can be accepted, with a preparation time chosen in
 * OrderSetTimeDialogFragment, or rejected; any order can be printed on the default printer.
 * Accepting or rejecting broadcasts ORDER_STATUS_CHANGE ("rejected", "message", "orderdetail")
 * and reloads the order.
 */
public class OnlineOrderViewFragment extends BaseFragment {
    private LinearLayout llLoading, llData;
    private TextView tvOrderNumber, tvStatus, tvCustomer, tvAddress, tvDeliveryTime, tvTotal, tvPaymentStatus;
    private RecyclerView rvCartItems;
    private MaterialButton btnAccept, btnReject, btnPrint;
    private Chip chipBack;
    private OrderedProductItemsAdapter productItemsAdapter;
    /**
     * This list object is shared with productItemsAdapter; updateViews clears and refills it in
     * place, so the adapter keeps seeing the same list.
     */
    private ArrayList<OrderProductDetail> productDetails = new ArrayList<>();
    private String orderId;
    /**
     * Stays -1 if the arguments are missing; any value other than 0 uses the regular online-order
     * endpoints.
     */
    private int orderType = -1;
    /**
     * Null until the first load succeeds; Print checks it for null, while Accept passes it on as
     * it is.
     */
    private OrderDetail orderDetail;
    private SunmiPrinter sunmiPrinter;

    public static OnlineOrderViewFragment getInstance(String orderId, int orderType) {
        OnlineOrderViewFragment fragment = new OnlineOrderViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putInt("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            // The default of -1 also covers a bundle that has no "order_type".
            orderType = getArguments().getInt("order_type", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_order_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super has already run manageIntents and initViews, so the listeners below find their
        // views and fetchOrder has orderId and orderType.
        super.onViewCreated(view, savedInstanceState);
        setListeners();
        fetchOrder();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // One printer object per view; print hands it to PrinterChooser.
        sunmiPrinter = new SunmiPrinter(getActivity());
        llLoading = view.findViewById(R.id.llLoading);
        llData = view.findViewById(R.id.llData);
        tvOrderNumber = view.findViewById(R.id.tvOrderNumber);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvCustomer = view.findViewById(R.id.tvCustomer);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvDeliveryTime = view.findViewById(R.id.tvDeliveryTime);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvPaymentStatus = view.findViewById(R.id.tvPaymentStatus);
        rvCartItems = view.findViewById(R.id.rvCartItems);
        btnAccept = view.findViewById(R.id.btnAccept);
        btnReject = view.findViewById(R.id.btnReject);
        btnPrint = view.findViewById(R.id.btnPrint);
        chipBack = view.findViewById(R.id.chipBack);

        // true shows the sub-addon names under each line.
        productItemsAdapter = new OrderedProductItemsAdapter(productDetails, true);
        rvCartItems.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCartItems.setAdapter(productItemsAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnAccept.setOnClickListener(v -> {
            // The dialog gets the order type, the id and the loaded order; this screen only reacts
            // when the dialog reports back.
            OrderSetTimeDialogFragment setTimeDialog = OrderSetTimeDialogFragment.getInstance(orderType, orderId, orderDetail);
            setTimeDialog.show(getChildFragmentManager(), "set_time");
            // show() commits a fragment transaction that completes later, so setting the listener
            // after it still comes before any tap. The value passed back is not examined: whenever
            // the dialog calls its listener, the order is treated as accepted.
            setTimeDialog.setDialogDismissListener(time -> statusChanged("Order has been accepted", false));
        });
        btnReject.setOnClickListener(v -> {
            ConfirmationDialogFragment confirmation = ConfirmationDialogFragment.getInstance("Reject order?", "Are you sure you want to reject this order?", 2, "Reject", "Cancel");
            confirmation.show(getChildFragmentManager(), "reject");
            confirmation.setDialogDismissListener(result -> {
                // Only a "confirm" result rejects; any other result, including null, leaves the
                // order as it is. Putting the literal first makes a null result simply compare
                // false.
                if ("confirm".equals(result))
                    rejectOrder();
            });
        });
        btnPrint.setOnClickListener(v -> {
            if (orderDetail != null)
                print(orderDetail);
        });
    }

    private String orderUrl() {
        // Dine-in orders (type 0) come from the dine-in route and all other types from the online
        // orders route; the id is appended to the base that ends in a slash. For example, type 1
        // and id 57 give online_orders followed by 57.
        return (orderType == 0 ? ApiEndPoints.online_dinein_orders : ApiEndPoints.online_orders) + orderId;
    }

    /**
     * Shows the loading row, then GETs the order and parses it as OrderDetail. Both callbacks
     * check getActivity(), so a reply that arrives after the fragment is detached does not touch
     * the views.
     */
    private void fetchOrder() {
        llLoading.setVisibility(View.VISIBLE);
        AndroidNetworking.get(orderUrl()).build().getAsObject(OrderDetail.class, new ParsedRequestListener<OrderDetail>() {
            @Override
            public void onResponse(OrderDetail response) {
                orderDetail = response;
                // service_charge_status is not taken from the reply: it is overwritten with the
                // restaurant's stored setting, so later readers of orderDetail, such as printing,
                // see the local value.
                orderDetail.service_charge_status = myApp.myPreferences.getRestaurant().service_charge_status;
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> updateViews());
            }

            @Override
            public void onError(ANError anError) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        // Only the loading row is hidden on error; llData keeps whatever the last
                        // successful load showed.
                        llLoading.setVisibility(View.GONE);
                        showError(anError);
                    });
            }
        });
    }

    private void updateViews() {
        try {
            llLoading.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            // The header is "#", the order number, " - ", and then the text getOnlineOrderType
            // gives for orderType.
            tvOrderNumber.setText("#" + orderDetail.order_number + " - " + CommonFunctions.getOnlineOrderType(orderType));
            tvStatus.setText(orderDetail.status);
            // The phone is added after a comma only when present; otherwise the name stands alone.
            tvCustomer.setText(orderDetail.customer_name + (Validators.isNullOrEmpty(orderDetail.customer_phone) ? "" : ", " + orderDetail.customer_phone));
            // Dine-in shows the table and a fixed ASAP line. The other types show the requested
            // time and date, and only delivery (type 1) shows an address, so pickup leaves that
            // line blank.
            if (orderType == 0) {
                tvAddress.setText("Table " + orderDetail.table_no);
                tvDeliveryTime.setText("Served by: ASAP");
            } else {
                tvAddress.setText(orderType == 1 ? orderDetail.address : "");
                tvDeliveryTime.setText("Required by: " + orderDetail.delivery_time + ", " + orderDetail.delivery_date);
            }
            // The shown total adds charity_amount to order_grand_total; for example, a grand total
            // of 20 with 1 of charity shows 21 in MyApp.df's format after the currency symbol.
            tvTotal.setText(MyApp.currencySymbol + MyApp.df.format(orderDetail.order_grand_total + orderDetail.charity_amount));
            // Only a payment_status of "p" (in any case) counts as paid; null or any other code
            // shows Unpaid.
            tvPaymentStatus.setText("p".equalsIgnoreCase(orderDetail.payment_status) ? "Paid" : "Unpaid");

            // The list is cleared before refilling, so a reload does not append duplicate lines; a
            // null cart_view leaves the list empty.
            productDetails.clear();
            if (orderDetail.cart_view != null)
                productDetails.addAll(orderDetail.cart_view);
            productItemsAdapter.notifyDataSetChanged();

            // Accept and Reject are offered only while status is "pending" in any case, so the
            // reload after a change hides them.
            boolean pending = "pending".equalsIgnoreCase(orderDetail.status);
            btnAccept.setVisibility(pending ? View.VISIBLE : View.GONE);
            btnReject.setVisibility(pending ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejecting marks the order failed, through the same status endpoint accepting uses.
     */
    private void rejectOrder() {
        progressDialog.show();
        // The {id} path placeholder and the order_id form field both carry orderId; dine-in orders
        // use their own status route.
        AndroidNetworking.post(orderType == 0 ? ApiEndPoints.online_dinein_orders_status_change : ApiEndPoints.online_orders_status_change)
                .addPathParameter("id", orderId)
                .addBodyParameter("order_id", orderId)
                .addBodyParameter("status", "Failed")
                .addBodyParameter("failed_reason", "Rejected by restaurant")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                // The progress dialog is closed on both outcomes, before the
                                // broadcast or the error message.
                                progressDialog.dismiss();
                                // true marks the broadcast as a rejection; the response body
                                // itself is not read.
                                statusChanged("Order has been rejected", true);
                            });
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> {
                                progressDialog.dismiss();
                                showError(anError);
                            });
                    }
                });
    }

    /**
     * The broadcast carries the orderDetail held before the change, because the reload starts only
     * after sending, so receivers get the earlier status in its JSON.
     */
    private void statusChanged(String message, boolean rejected) {
        Intent intent = new Intent(Constants.ORDER_STATUS_CHANGE);
        intent.putExtra("rejected", rejected);
        intent.putExtra("message", message);
        intent.putExtra("orderdetail", new Gson().toJson(orderDetail));
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        // Reloading lets the status text and the Accept/Reject buttons follow the server.
        fetchOrder();
    }

    private void showError(ANError anError) {
        // Only HTTP 400 replies are parsed as ApiError and their message shown; every other
        // failure gets the generic text.
        if (anError.getErrorCode() == 400)
            ToastUtils.makeSnackToast(getActivity(), anError.getErrorAsObject(ApiError.class).getMessage());
        else
            ToastUtils.makeSnackToast(getActivity(), "Something went wrong!");
    }

    private void print(OrderDetail order) {
        // Passes PrinterChooser the device printer and four print actions. All four print this
        // order with the app's logo; the third passes one more false flag, and the last goes
        // through printOrderZoneRich.
        PrinterChooser.print(getActivity(), sunmiPrinter,
                p -> p.printOrder(myApp.tiffintomLogo, order, false),
                p -> p.printOrder(myApp.tiffintomLogo, order, false),
                p -> p.printOrder(myApp.tiffintomLogo, order, false, false),
                p -> p.printOrderZoneRich(myApp.tiffintomLogo, order, false));
    }
}
