/*
 * Shows a payment-amount screen for one order, or for one split of an order, where the operator
 * types or picks a tendered amount and records it as a local payment. onViewCreated binds views
 * and reads settings, then a background task loads the order, split totals, the paid sum, card
 * sub-methods, the customer and VAT from the local database, and calls updateViews on the main
 * thread. Each edit of the amount field recomputes the change, the quick-amount highlight and
 * whether Pay is enabled. Pay routes by payment method id to cash, cheque or a card-type screen.
 * Cash and cheque writes run on a plain thread that checks the new paid sum against the total
 * before inserting, then set the activity result and show a dialog whose confirm finishes the
 * activity.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.example.epos_2021.Links;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.MoneyTextWatcher;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.comman.bluetoothprinter.BluetoothPrinter;
import com.example.epos_2021.comman.printer.SunmiPrinter;
import com.example.epos_2021.comman.printer.WifiPrinter;
import com.example.epos_2021.comman.printer.ZoneRichPrinter;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Cashdraw;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.PaymentMethod;
import com.example.epos_2021.models.Printer;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The loaded order and its money figures live in fields shared by the UI thread, the load task and
 * the payment threads, so most of them only hold real values after FetchOrderOfflineAsyncTask has
 * run.
 */
public class AmountSelectionFragment extends BaseFragment {

    private LinearLayout llCustomerInfo, llMainLayout, llSubTotal, llDelivery, llGratuity, llServiceCharge, llDiscount, llGrandTotal, llExpand, llVat;
    private TextView tvSubtotal, tvGratuity, tvServiceCharge, tvDiscount, tvGrandTotal, tvBalance, tvChangeAmount, tvDiscountText, tvServiceChargeText, tvDelivery, tvVat, tvcustomer_detail, tvcustomer_contact,tvGratuityText;
    private MaterialButton btnPay, btn5, btn10, btn15, btn20, btn25, btnFull;
    /**
     * The string ids are copied as they are into each payment record, and the int ids key the
     * local database lookups. A _order_split_id above zero switches every total and paid-sum query
     * to that split.
     */
    String order_id, order_split_id;
    int _order_id, _order_split_id;
    private EditText etCashAmount, etChequeNo;
    private Order order;
    private Chip chipBack;
    private CardView cvCheque;
    /**
     * selectedPaymentMethod is decoded from the JSON argument. The other three are filled by the
     * load task from the local payment method table, and any of them may be null, which
     * askForCreditCardPaymentMethod treats as unavailable.
     */
    private PaymentMethod selectedPaymentMethod, moto, cardreader, manual;
    private ImageView ivExpand;
    /**
     * These are boxed Floats. orderTotal and paidAmount start from getFloat, which gives 0 when
     * the key is absent, and the load task then overwrites them. remainingBalance stays null until
     * that task sets it, and changeAmount is set by setChangeAmount.
     */
    private Float paidAmount, orderTotal, remainingBalance, changeAmount;
    /**
     * Becomes true only on the Full button and is passed to the card screen through the shared
     * arguments bundle.
     */
    private boolean is_full =false;
    private Printer defaultPrinter;
    private ZoneRichPrinter zoneRichPrinter;
    private SunmiPrinter sunmiPrinter;
    private WifiPrinter wifiPrinter;
    public BluetoothPrinter bluetoothPrinter;
    /**
     * Parsed from the amount field on every edit, and 0 when the field is empty.
     */
    private float payingAmount = 0f;
    /**
     * The quick amount currently highlighted: 5, 10, 15, 20 or 25, 30 for Full, and 0 for none.
     */
    int selectedAmount = 0;
    private SiteSetting serviceChargeEnableSetting, vatSetting, serviceChargeSetting, serviceChargeOptionSetting, serviceChargeTypeSetting, cashDrawerSetting;
    float vatValue = 0f;
    /**
     * Working figures for the totals. updateViews copies the order's stored subtotal, discount,
     * gratuity and service charge over the first four before it sums, so only cartVat and
     * vatIncluded from the load task reach the displayed grand total unchanged.
     */
    private float cartGrandTotal = 0, cartSubTotal = 0.0f, cartDiscount = 0.0f, cartGratuity = 0f, cartServiceCharge = 0.0f, cartVat = 0.0f;
    // The part of cartVat already inside tax-included prices: shown, not added to the total.
    private float vatIncluded = 0.0f;
    /**
     * serviceChargeVisible records the global switch, while serviceChargeEnabled can be narrowed
     * per order type by the load task. autoDiscountApplied remembers that the last discount pass
     * set the discount itself, so a later pass that finds nothing eligible may clear it.
     */
    private boolean serviceChargeAutoMode = true, serviceChargeEnabled = false, serviceChargeVisible = false, discountEnabled = true, gratuityEnabled = true,autoDiscountApplied = false;

    private AlertDialog progressBarDialog;

    /**
     * Packs the method JSON and both id pairs into the arguments, which onCreateView reads back.
     * changeFragment later reuses the same bundle for the next screen.
     */
    public static AmountSelectionFragment getInstance(String paymentMethod, String totalText, Float totalAmount, String order_id, int _order_id, String order_split_id, int _order_split_id) {
        AmountSelectionFragment amountSelectionFragment = new AmountSelectionFragment();
        Bundle args = new Bundle();
        args.putString("payment_method", paymentMethod);
        args.putString("order_id", order_id);
        args.putInt("_order_id", _order_id);
        args.putString("order_split_id", order_split_id);
        args.putInt("_order_split_id", _order_split_id);
        amountSelectionFragment.setArguments(args);
        return amountSelectionFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The payment method argument has to be present, because initViews and the listeners
        // dereference selectedPaymentMethod.id without a null check.
        if (getArguments() != null) {
            order_id = getArguments().getString("order_id");
            order_split_id = getArguments().getString("order_split_id");
            _order_id = getArguments().getInt("_order_id");
            _order_split_id = getArguments().getInt("_order_split_id");
            selectedPaymentMethod = new Gson().fromJson(getArguments().getString("payment_method"), PaymentMethod.class);
            paidAmount = getArguments().getFloat("paid_amount");
            orderTotal = getArguments().getFloat("order_total");
        }
        return inflater.inflate(R.layout.fragment_place_order_amount_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to run first because it sets the service charge flags that the load task
        // reads and binds the views its callback fills. The load is asynchronous, so setListeners
        // attaches the listeners before any data arrives.
        initViews(view);
        fetchOffline();
        setListeners();
    }

    private void initViews(View view) {
        zoneRichPrinter = new ZoneRichPrinter(getActivity());
        sunmiPrinter = new SunmiPrinter(getActivity());
        wifiPrinter = WifiPrinter.getInstance();
        bluetoothPrinter = new BluetoothPrinter(getActivity());
        chipBack = view.findViewById(R.id.chipBack);
        llMainLayout = view.findViewById(R.id.llAmountSelection);
        progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
        etCashAmount = view.findViewById(R.id.etCashAmount);
        cvCheque = view.findViewById(R.id.cvCheque);
        etChequeNo = view.findViewById(R.id.etChequeNo);
        btn5 = view.findViewById(R.id.btn5);
        btn10 = view.findViewById(R.id.btn10);
        btn15 = view.findViewById(R.id.btn15);
        btn20 = view.findViewById(R.id.btn20);
        btn25 = view.findViewById(R.id.btn25);
        btnFull  = view.findViewById(R.id.btnFull);
        tvChangeAmount = view.findViewById(R.id.tvChangeDue);
        llSubTotal = view.findViewById(R.id.ll_SubTotal);
        llDelivery = view.findViewById(R.id.ll_Delivery);
        llCustomerInfo = view.findViewById(R.id.llCustomerInfo);
        llGratuity = view.findViewById(R.id.ll_Gratuity);
        llServiceCharge = view.findViewById(R.id.ll_ServiceCharge);
        llDiscount = view.findViewById(R.id.ll_Discount);
        llGrandTotal = view.findViewById(R.id.llGrandTotal);
        llExpand = view.findViewById(R.id.llExpandable);
        llVat = view.findViewById(R.id.ll_Vat);
        ivExpand = view.findViewById(R.id.ivExpand);
        tvSubtotal = view.findViewById(R.id.tvSubtotal);
        tvDelivery = view.findViewById(R.id.tvDelivery);
        tvGratuity = view.findViewById(R.id.tvGratuity);
        tvServiceCharge = view.findViewById(R.id.tvServiceFee);
        tvDiscount = view.findViewById(R.id.tvDiscount);
        tvGrandTotal = view.findViewById(R.id.tvGrandTotal);
        tvBalance = view.findViewById(R.id.tvBalance);
        tvcustomer_detail = view.findViewById(R.id.tvcustomer_detail);
        tvcustomer_contact = view.findViewById(R.id.tvcustomer_contact);
        tvDiscountText = view.findViewById(R.id.tvDiscountText);
        tvServiceChargeText = view.findViewById(R.id.tvServiceText);
        tvGratuityText = view.findViewById(R.id.tvGratuityText);
        tvVat = view.findViewById(R.id.tvVat);

        // Each lookup may return null. The checks below test for null before reading a value,
        // except the tax setting.
        serviceChargeEnableSetting = myApp.findSetting("is_service_charge");
        serviceChargeSetting = myApp.findSetting("service_charge");
        serviceChargeOptionSetting = myApp.findSetting("service_charge_type_option");
        serviceChargeTypeSetting = myApp.findSetting("service_charge_type");
        cashDrawerSetting = myApp.findSetting("open_cash_drawer_after_cash_payment");

        // Service charge is switched on when the setting is "true" or "1", ignoring case.
        if (this.serviceChargeEnableSetting != null && (this.serviceChargeEnableSetting.value.equalsIgnoreCase("true") || this.serviceChargeEnableSetting.value.equalsIgnoreCase("1"))) {
            serviceChargeEnabled = true;
            serviceChargeVisible = true;
        }

        // The "manual" option turns off automatic computation, so the load task then keeps
        // whatever charge is already stored.
        if (serviceChargeEnabled && this.serviceChargeOptionSetting != null && this.serviceChargeOptionSetting.value.equalsIgnoreCase("manual"))
            serviceChargeAutoMode = false;

        vatSetting = myApp.findSetting("tax");
        // When the value is null, vatValue stays 0, and the load task then skips the VAT figures
        // entirely.
        if (vatSetting.value != null) {
            vatValue = Float.parseFloat(vatSetting.value);
        }

        btnPay = view.findViewById(R.id.btnPay);

        // Places the cursor after any existing text.
        etCashAmount.setSelection(etCashAmount.getText().toString().length());

        // Id "1" is the id Pay routes to payViaCash, so only that method shows the change line. Id
        // "3" routes to payViaCheque, so only that method shows the cheque number card.
        if (selectedPaymentMethod.id.equalsIgnoreCase("1"))
            tvChangeAmount.setVisibility(View.VISIBLE);
        else
            tvChangeAmount.setVisibility(View.GONE);
        if (selectedPaymentMethod.id.equalsIgnoreCase("3"))
            cvCheque.setVisibility(View.VISIBLE);
        else
            cvCheque.setVisibility(View.GONE);
        // The breakdown starts collapsed, and tapping the grand total row toggles it.
        llExpand.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread after each load and redraws every figure from the loaded order.
     */
    private void updateViews() {

        cartSubTotal = order.sub_total;
        cartDiscount = order.discount;
        cartGratuity = order.gratuity;
        cartServiceCharge = order.service_charge;

        // Example: subtotal 20, gratuity 2, service 1, delivery 3, VAT 4 of which 4 is already
        // included, and discount 5 give 20+2+1+3+4−4−5 = 21. When all of the VAT is included it
        // nets to zero.
        cartGrandTotal = cartSubTotal + cartGratuity + cartServiceCharge + order.delivery_charge + cartVat - vatIncluded - cartDiscount;

        tvSubtotal.setText(MyApp.currencySymbol + MyApp.df.format(cartSubTotal));
        tvGrandTotal.setText(MyApp.currencySymbol + MyApp.df.format(cartGrandTotal));

        // Each optional row is shown only when its amount is positive, and is hidden otherwise.
        if (order.discount > 0) {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(MyApp.currencySymbol + MyApp.df.format(order.discount));
        } else
            llDiscount.setVisibility(View.GONE);

        if (order.gratuity > 0) {
            llGratuity.setVisibility(View.VISIBLE);
            tvGratuity.setText(MyApp.currencySymbol + MyApp.df.format(order.gratuity));
        } else
            llGratuity.setVisibility(View.GONE);

        if (order.service_charge > 0) {
            llServiceCharge.setVisibility(View.VISIBLE);
            tvServiceCharge.setText(MyApp.currencySymbol + MyApp.df.format(order.service_charge));

        }else
            llServiceCharge.setVisibility(View.GONE);

        if (cartVat > 0) {
            llVat.setVisibility(View.VISIBLE);
            tvVat.setText(MyApp.currencySymbol + MyApp.df.format(cartVat));
        } else {
            llVat.setVisibility(View.GONE);
        }

        // A positive delivery charge also shows the customer name, mobile and address, using the
        // customer the load task attached to the order.
        if (order.delivery_charge > 0) {
            llDelivery.setVisibility(View.VISIBLE);
            tvDelivery.setText(MyApp.currencySymbol + MyApp.df.format(order.delivery_charge));
            Log.e("Customer", " customer_address");
            Log.e("Customer", " " + order.customer.house_no);
            Log.e("Customer", " " + order.customer.street);
            Log.e("Customer", " " + order.customer.country);
            Log.e("Customer", " " + order.customer.name);
            Log.e("Customer", " " + order.customer.mobile);
            String name = order.customer.name+" ("+order.customer.mobile+")";
            tvcustomer_contact.setText("" +name );
            String customer_address = order.customer.house_no+" ," + order.customer.street+" ," + order.customer.country;
            tvcustomer_detail.setText(""+customer_address);
            llCustomerInfo.setVisibility(View.VISIBLE);
        } else {
            llDelivery.setVisibility(View.GONE);
            llCustomerInfo.setVisibility(View.GONE);
        }
        // The outstanding amount is rounded through df before comparing, so 15.00 − 15.00 formats
        // to a zero value and disables Pay.
        String val = MyApp.df.format(orderTotal - paidAmount);
        if (Float.parseFloat(val) == 0) {
            btnPay.setEnabled(false);
        }
        // remainingBalance is set by the load task just before this callback runs.
        tvBalance.setText("Balance Remaining: " + MyApp.currencySymbol + MyApp.df.format(remainingBalance));
        // After a reload with an amount already entered, this recomputes the change against the
        // new balance.
        if (payingAmount > 0)
            setChangeAmount(payingAmount);

        // Pay is enabled when a quick amount is highlighted or when the field holds a valid
        // amount. The check runs without showing errors.
        btnPay.setEnabled(selectedAmount != 0 || isValidAmount(false));

        // A reload does not reset selectedAmount, so the highlight is painted again here.
        checkSelectedBtn(selectedAmount);

    }
    /**
     * Maps a value to its button and paints it. Any other value, including 0, leaves the colours
     * untouched, and clearing is done by changeBtnColor(null).
     */
    private void checkSelectedBtn(int amount){
        // 30 stands for the "full amount" button
        if(amount == 5){
            changeBtnColor(btn5);
        }else if(amount == 10){
            changeBtnColor(btn10);
        }else if(amount == 15){
            changeBtnColor(btn15);
        }else if(amount == 20){
            changeBtnColor(btn20);
        }else if(amount == 25){
            changeBtnColor(btn25);
        }else if(amount == 30){
            changeBtnColor(btnFull);
        }
    }

    private void setListeners() {
        // Hands the back chip to the activity's own back handling.
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());

        // Each quick button clears is_full, highlights itself and writes its formatted value.
        // setText fires afterTextChanged, which recomputes the change and the Pay state.
        btn5.setOnClickListener(view -> {
            is_full = false;
            changeBtnColor(view);
            selectedAmount = 5;
            checkSelectedBtn(5);
            etCashAmount.setText(MyApp.df.format(5.0f));
        });
        btn10.setOnClickListener(view -> {
            is_full = false;
            changeBtnColor(view);
            selectedAmount = 10;
            checkSelectedBtn(10);
            etCashAmount.setText(MyApp.df.format(10.0f));
        });
        btn15.setOnClickListener(view -> {
            is_full = false;
            changeBtnColor(view);
            selectedAmount = 15;
            checkSelectedBtn(15);
            etCashAmount.setText(MyApp.df.format(15.0f));
        });
        btn20.setOnClickListener(view -> {
            is_full = false;
            changeBtnColor(view);
            selectedAmount = 20;
            checkSelectedBtn(20);
            etCashAmount.setText(MyApp.df.format(20.0f));
        });
        btn25.setOnClickListener(view -> {
            is_full = false;
            changeBtnColor(view);
            selectedAmount = 25;
            checkSelectedBtn(25);

            etCashAmount.setText(MyApp.df.format(25.0f));
        });

        // Fills in the outstanding balance and keeps the same text in fullamount so the watcher
        // recognises it. performClick then runs the Pay handler straight away, so Full pays
        // without a second tap.
        btnFull.setOnClickListener(view -> {
            is_full = true;
            changeBtnColor(view);
            selectedAmount = 30;
            checkSelectedBtn(30);
            fullamount = MyApp.df.format(orderTotal-paidAmount);
            etCashAmount.setText(MyApp.df.format(orderTotal-paidAmount));
            btnPay.performClick();
        });

        // Text watchers run in the order they are added, so the money formatter runs before the
        // watcher below reads the field.
        etCashAmount.addTextChangedListener(new MoneyTextWatcher(etCashAmount));
        etCashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payingAmount = 0;
                // The £ sign and commas are stripped before parsing, so "£1,250.00" parses as
                // 1250.00.
                String val = etCashAmount.getText().toString().replaceAll("[£,]", "");
                if (!Validators.isNullOrEmpty(etCashAmount.getText().toString()))
                    payingAmount = Float.parseFloat(val);

                setChangeAmount(payingAmount);

                // fullamount is null until Full is pressed. Defaulting it to "0" lets the parse
                // below run.
                if(Validators.isNullOrEmpty(fullamount)){
                    fullamount = "0";
                }
                // Example: typing 7 matches nothing, so every highlight is cleared and
                // selectedAmount becomes 0. Typing 10 sets selectedAmount to 10 and highlights
                // btn10.
                if(payingAmount != 5 && payingAmount != 10 && payingAmount != 15 && payingAmount != 20 && payingAmount != 25  && payingAmount != Float.parseFloat(fullamount)) {
                    changeBtnColor(null);
                    selectedAmount = 0;
                    checkSelectedBtn(selectedAmount);
                }else{
                    selectedAmount = (int)payingAmount;
                    checkSelectedBtn(selectedAmount);
                }

                // For id "3" the cheque watcher controls Pay instead, since a cheque also needs a
                // number.
                if (!selectedPaymentMethod.id.equalsIgnoreCase("3"))
                    btnPay.setEnabled(isValidAmount(true));
            }
        });
        etChequeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cheque can only be paid once both the cheque number and the amount are
                // non-empty.
                btnPay.setEnabled(!Validators.isNullOrEmpty(etChequeNo.getText().toString()) && !Validators.isNullOrEmpty(etCashAmount.getText().toString()));
            }
        });

        // Clears old errors, validates with messages shown, then routes by method id. An id other
        // than "1", "cc" or "3" does nothing.
        btnPay.setOnClickListener(v -> {
            etChequeNo.setError(null);
            etCashAmount.setError(null);
            if (!isValidAmount(true) || Validators.isNullOrEmpty(selectedPaymentMethod.id)) {
                return;
            }
            if (selectedPaymentMethod.id.equalsIgnoreCase("1")) {
                payViaCash(selectedPaymentMethod.id);
            } else if (selectedPaymentMethod.id.equalsIgnoreCase("cc")) {
                askForCreditCardPaymentMethod();
            } else if (selectedPaymentMethod.id.equalsIgnoreCase("3")) {
                if (Validators.isNullOrEmpty(etChequeNo.getText().toString())) {
                    etChequeNo.setError("Please enter cheque number");
                    etChequeNo.requestFocus();
                    return;
                } else
                    payViaCheque(selectedPaymentMethod.id);
            }
        });

        // The arrow sits at 90 degrees when collapsed and at 270 when expanded.
        llGrandTotal.setOnClickListener(v -> {
            if (llExpand.getVisibility() == View.VISIBLE) {
                ivExpand.setRotation(90);
                llExpand.setVisibility(View.GONE);
            } else {
                ivExpand.setRotation(270);
                llExpand.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Formatted outstanding balance at the last Full press, which the amount watcher compares
     * against.
     */
    String fullamount = null;

    /**
     * Posts back to the UI thread to swap fragments, and returns silently if the fragment is
     * detached. Each card sub-method counts as available only when it was loaded and is not
     * disabled.
     */
    private void askForCreditCardPaymentMethod() {
        new Thread(() -> {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                Fragment fragment = new CardPaymentTypeSelectionFragment();
                changeFragment(fragment, payingAmount, moto != null && !moto.disabled, cardreader != null && !cardreader.disabled, manual != null && !manual.disabled);
            });
        }).start();
    }

    /**
     * Records the typed amount, with commas removed and rounded through df, together with the
     * cheque number, under both id pairs.
     */
    private void payViaCheque(String paymentMethodId) {
        if (getActivity() != null)
            progressBarDialog.show();
        OrderPayment orderPayment = new OrderPayment();
        orderPayment.payment_method_id = paymentMethodId;
        orderPayment.updater_id = myPreferences.getLoggedInUser().id;
        orderPayment.amount = Float.parseFloat(MyApp.df.format(Float.parseFloat(etCashAmount.getText().toString().replace(",", ""))));
        orderPayment.cheque_number = etChequeNo.getText().toString();
        orderPayment.order_id = order_id;
        orderPayment.order_split_id = order_split_id;
        orderPayment._order_split_id = _order_split_id;
        orderPayment.payment_method_name = "Cheque";
        orderPayment._order_id = _order_id;

        // The paid sum comes from the split's payments when a split is open, and from all of the
        // order's payments otherwise.
        new Thread(() -> {
            float actual = 0.0f, current = 0.0f, total = 0.0f;
            if (_order_split_id > 0) {
                actual = Float.parseFloat(MyApp.df.format(appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id, _order_split_id)));
                current = orderPayment.amount;
                total = Float.parseFloat(MyApp.df.format(actual + current));
            } else {
                actual = Float.parseFloat(MyApp.df.format(appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id)));
                current = orderPayment.amount;
                total = Float.parseFloat(MyApp.df.format(actual + current));
            }

            // Both sides are rounded with df so that float noise does not trip the check. Example:
            // paid 10 plus 5 against a total of 15 passes, while 15.01 is refused. On refusal the
            // progress dialog is dismissed.
            if (total > Float.parseFloat(MyApp.df.format(orderTotal))) {
                ToastUtils.makeLongToast(getActivity(), "You cannot pay more than total");
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        progressBarDialog.dismiss();
                    });
            } else {
                // Inserts the payment, then stamps updated_at on the order in the zulu date format
                // and saves it, so the order's change time reflects the payment.
                appDatabase.orderPaymentDao().insert(orderPayment);
                order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                appDatabase.orderDao().update(order);


                // Returns the split id as an extra so the calling screen can tell which split was
                // paid.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("_order_split_id", _order_split_id));

                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        // Sets the app-wide needToPrint flag before showing the success dialog.
                        myApp.needToPrint = true;
                        progressBarDialog.dismiss();
                        openAnimatedDialog("Payment successful");
                    });
            }
        }).start();
    }

    /**
     * Records the tendered amount minus the change, so only the outstanding part is stored.
     * Example: balance 12.40 and tendered 20 give change 7.60 and a recorded 12.40.
     */
    private void payViaCash(String paymentMethodId) {
        if (getActivity() != null)
            progressBarDialog.show();
        OrderPayment orderPayment = new OrderPayment();
        orderPayment.payment_method_id = paymentMethodId;
        orderPayment.updater_id = myPreferences.getLoggedInUser().id;
        orderPayment.amount = Float.parseFloat(MyApp.df.format((Float.parseFloat(etCashAmount.getText().toString().replace(",", "")) - changeAmount)));
        orderPayment.order_id = order_id;
        orderPayment.order_split_id = order_split_id;
        orderPayment._order_split_id = _order_split_id;
        orderPayment.payment_method_name = "Cash";
        orderPayment._order_id = _order_id;

        new Thread(() -> {
            float actual = 0.0f, current = 0.0f, total = 0.0f;
            // Same over-payment check as the cheque path. Both sides are rounded through df, and a
            // refusal only dismisses the progress dialog.
            if (_order_split_id > 0) {
                actual = Float.parseFloat(MyApp.df.format(appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id, _order_split_id)));
                current = orderPayment.amount;
                total = Float.parseFloat(MyApp.df.format(actual + current));
            } else {
                actual = Float.parseFloat(MyApp.df.format(appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id)));
                current = orderPayment.amount;
                total = Float.parseFloat(MyApp.df.format(actual + current));
            }

            if (total > Float.parseFloat(MyApp.df.format(orderTotal))) {
                ToastUtils.makeLongToast(getActivity(), "You cannot pay more than total");
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        progressBarDialog.dismiss();
                    });
            } else {
                appDatabase.orderPaymentDao().insert(orderPayment);
                order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                appDatabase.orderDao().update(order);

                // The drawer opens when the setting is "yes" or "1". The call runs on this
                // background thread, so its connects and sleeps stay off the UI thread.
                if (cashDrawerSetting != null && !Validators.isNullOrEmpty(cashDrawerSetting.value) && (cashDrawerSetting.value.equalsIgnoreCase("yes") || cashDrawerSetting.value.equalsIgnoreCase("1")))
                    openCashDrawer();

                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("_order_split_id", _order_split_id));
                        myApp.isCashDrawerOpen = true;
                        progressBarDialog.dismiss();
                        // If change is due, a dialog shows the change text. Otherwise the animated
                        // success dialog is shown.
                        if (changeAmount > 0)
                            openDialog(tvChangeAmount.getText().toString());
                        else openAnimatedDialog("Payment successful");
                    });
                myApp.needToPrint = true;
            }
        }).start();
    }

    /**
     * Both dialogs finish the activity when dismissed with the "confirm" tag, which returns to the
     * caller with the result set earlier.
     */
    private void openDialog(String message) {
        ConfirmationDialogFragment frag = ConfirmationDialogFragment.getInstance(message, null, 1, "Okay", null);
        frag.show(getActivity().getSupportFragmentManager(), "paybill_confirmation");
        frag.setDialogDismissListener(tag -> {
            if (((String) tag).equalsIgnoreCase("confirm")) getActivity().finish();
        });
    }

    private void openAnimatedDialog(String message) {
        AnimatedConfirmationDialogFragment frag = AnimatedConfirmationDialogFragment.getInstance(message, null, 1, "Okay", null);
        frag.show(getActivity().getSupportFragmentManager(), "paybill_confirmation");
        frag.setDialogDismissListener(tag -> {
            if (((String) tag).equalsIgnoreCase("confirm")) getActivity().finish();
        });
    }

    /**
     * Change is the tendered amount minus the outstanding balance, rounded, or 0 when nothing is
     * over. Example: total 30, paid 10 and tendered 25 give a balance of 20 and "Change due" 5.00.
     */
    private void setChangeAmount(float currentTotal) {

        float balance = orderTotal - paidAmount;

        if (currentTotal > balance)
            changeAmount = Float.parseFloat(MyApp.df.format(currentTotal - balance));
        else changeAmount = 0f;

        if (currentTotal > balance)
            tvChangeAmount.setText("Change due: " + MyApp.currencySymbol + MyApp.df.format(changeAmount.floatValue()));
        else tvChangeAmount.setText(String.format("Change due: %s0.00", MyApp.currencySymbol));
    }

    /**
     * Resets all six buttons to grey with normal text, then paints the one matching view green
     * with white text. Passing null leaves them all grey.
     */
    private void changeBtnColor(View view) {

        btn5.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btn5.setTextColor(getResources().getColor(R.color.reason_normal_text));
        btnFull.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btnFull.setTextColor(getResources().getColor(R.color.reason_normal_text));
        btn10.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btn10.setTextColor(getResources().getColor(R.color.reason_normal_text));
        btn15.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btn15.setTextColor(getResources().getColor(R.color.reason_normal_text));
        btn20.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btn20.setTextColor(getResources().getColor(R.color.reason_normal_text));
        btn25.setBackgroundColor(getResources().getColor(R.color.orders_card_bg_grey));
        btn25.setTextColor(getResources().getColor(R.color.reason_normal_text));

        if (view == btn5) {
            btn5.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btn5.setTextColor(getResources().getColor(R.color.white));
        }
        if (view == btn10) {
            btn10.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btn10.setTextColor(getResources().getColor(R.color.white));
        }
        if (view == btn15) {
            btn15.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btn15.setTextColor(getResources().getColor(R.color.white));
        }
        if (view == btn20) {
            btn20.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btn20.setTextColor(getResources().getColor(R.color.white));
        }
        if (view == btn25) {
            btn25.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btn25.setTextColor(getResources().getColor(R.color.white));
        }
        if (view == btnFull) {
            btnFull.setBackgroundColor(getResources().getColor(R.color.persian_green));
            btnFull.setTextColor(getResources().getColor(R.color.white));

        }
    }

    /**
     * An empty field or zero is invalid. For "cc" and "3" the amount may not exceed the rounded
     * outstanding balance, so with 20.00 outstanding, 20.01 fails. Cash may exceed it because the
     * excess becomes change.
     */
    private boolean isValidAmount(boolean showError) {
        float enteredAmount = Validators.isNullOrEmpty(etCashAmount.getText().toString()) ? 0f : Float.parseFloat(etCashAmount.getText().toString().replace(",", ""));

        // Clears any earlier error first, so a passing check leaves the field clean.
        etCashAmount.setError(null);
        if (enteredAmount == 0) {
            if (showError) {
                etCashAmount.setError("Amount should be greater than zero");
                etCashAmount.requestFocus();
            }
            return false;
        } else if (selectedPaymentMethod.id.equalsIgnoreCase("cc") || selectedPaymentMethod.id.equalsIgnoreCase("3")) {
            if (Float.compare(enteredAmount, Float.parseFloat(MyApp.df.format((orderTotal - paidAmount)))) > 0) {
                if (showError) {
                    etCashAmount.setError("Amount should not greater than remaining payment");
                    etCashAmount.requestFocus();
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Starts the load on the shared thread pool, with updateViews as the follow-up that runs on
     * the main thread. It is also called from the broadcast receiver and from updateData.
     */
    private void fetchOffline() {
        try {
            new FetchOrderOfflineAsyncTask(() -> {
                updateViews();
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The background work writes straight into the fragment's fields. onPostExecute then calls the
     * callback only when an order was found.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {
        Callable<Void> nextMethod;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // Loads the three card sub-methods by id. Each is null when its row is missing.
                moto = appDatabase.paymentMethodDao().view("10");
                cardreader = appDatabase.paymentMethodDao().view("9");
                manual = appDatabase.paymentMethodDao().view("2");

                OrderWithItems orderWithItems = myApp.appDatabase.orderDao().orderWithItems(_order_id);
                if (orderWithItems != null) {
                    order = orderWithItems.order;
                    // For a split, the total comes from the split row and the paid amount from the
                    // sum of its payments. Otherwise the order's stored total and total_paid are
                    // used.
                    if ((_order_split_id > 0)) {
                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(_order_split_id);
                        orderTotal = orderSplit.total;
                        paidAmount = appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id, _order_split_id);
                    } else {
                        orderTotal = order.total;
                        paidAmount = order.total_paid;
                    }
                    remainingBalance = orderTotal - paidAmount;

                    // Gives the order a type label from its type id. The service charge order-type
                    // list below is compared against this label.
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("1")) {
                        order.order_type = "Dine in";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("2")) {
                        order.order_type = "Collection";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("3")) {
                        order.order_type = "Delivery";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("4")) {
                        order.order_type = "Bar";
                    }
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("5")) {
                        order.order_type = "Waiting";
                    }
                    Log.e("Order_type", " "+order.order_type);

                    // Keeps service charge on only for order types in the configured list. The
                    // loop stops at the first match with true and otherwise ends false, so a list
                    // of "Dine in" and "Bar" turns it off for "Collection". An empty list leaves
                    // the flag unchanged.
                    if(serviceChargeVisible){
                        List<String> list = Links.split_funcation(myApp.findSetting("service_charge_order_type").value);
                        for (int i=0; i< list.size(); i++){
                            if(order.order_type.equalsIgnoreCase(list.get(i).toString())){
                                serviceChargeEnabled = true;
                                break;
                            }else{
                                serviceChargeEnabled = false;
                            }
                        }
                    }

                    // Only computes a charge when none is stored. The "flat" type takes the
                    // setting value as the amount, and any other type takes it as a percentage of
                    // cartSubTotal, so 10 on 50 gives 5.
                    if (order.service_charge == 0.0f) {
                        if (serviceChargeEnabled) {
                            if (serviceChargeAutoMode) {
                                float serviceChargeValue = Float.parseFloat(serviceChargeSetting.value);
                                if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat"))
                                    cartServiceCharge = serviceChargeValue;
                                else {
                                    if (serviceChargeValue > 0)
                                        cartServiceCharge = cartSubTotal * serviceChargeValue / 100f;
                                    else
                                        cartServiceCharge = 0f;
                                }
                            }
                        } else {
                            cartServiceCharge = 0.0f;
                        }
                    } else {
                        cartServiceCharge = order.service_charge;
                    }

                    // Orders split by item get no service charge and skip the discount and
                    // gratuity passes.
                    if (order.split_type != null && order.split_type.equalsIgnoreCase("order_item")) {
                        cartServiceCharge = 0.0f;
                        discountEnabled = false;
                        gratuityEnabled = false;
                    }

                    // Looks up the customer by local id first and falls back to the server id.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if (order.customer == null)
                        order.customer = appDatabase.customerDao().view(order.customer_id);
                    // The VAT figures are set only when the order carries tax and the tax setting
                    // is positive. The included part is computed from the order's items.
                    if (order.tax > 0 && vatValue > 0) {
                        cartVat = order.tax;
                        vatIncluded = CommonFunctions.includedVat(orderWithItems.orderItems, vatValue);
                    }
                }
                return null;
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // When no order was loaded, updateViews is skipped and the screen keeps its previous
            // contents.
            if (order != null && nextMethod != null)
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Recomputes the subtotal from the items, then the service charge and the automatic discount,
     * then the total, and saves the order before running the callback.
     */
    private class UpdateOrderAsyncTask extends AsyncTask<Object, Object, Object> {
        Callable<Void> nextMethod;

        public UpdateOrderAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {

            order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
            cartSubTotal = order.sub_total;

            if (serviceChargeEnabled) {
                if (serviceChargeAutoMode) {
                    float serviceChargeValue = Float.parseFloat(serviceChargeSetting.value);
                    if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat"))
                        cartServiceCharge = serviceChargeValue;
                    else {
                        if (serviceChargeValue > 0)
                            cartServiceCharge = cartSubTotal * serviceChargeValue / 100f;
                        else
                            cartServiceCharge = 0f;
                    }
                }
            }else{
                cartServiceCharge = 0.0f;
            }

            if (discountEnabled) {
                // Matches discounts by current day and order type id with LIKE patterns, and by
                // today's date twice. Only the first eligible result is used.
                List<Discount> discountList = appDatabase.discountDao().eligibleDiscounts(
                        "%"+myApp.current_day+"%",
                        "%"+order.order_type_id+"%",
                        order.sub_total,
                        CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"),
                        CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));
                if (discountList.size() > 0) {
                    Discount discount = discountList.get(0);
                    autoDiscountApplied = false;
                    // A flat discount takes its fixed amount and a percentage discount takes that
                    // share of the subtotal, so 10 on 50 gives 5. Both give 0 when the subtotal is
                    // not positive.
                    if (!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("flat")) {

                        if (cartSubTotal > 0)
                            cartDiscount = discount.discount;
                        else
                            cartDiscount = 0f;
                        autoDiscountApplied = true;
                    }
                    if (!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("percentage")) {
                        if (cartSubTotal > 0)
                            cartDiscount = cartSubTotal * discount.discount / 100f;
                        else
                            cartDiscount = 0f;
                        autoDiscountApplied = true;
                    }
                } else
                if (autoDiscountApplied) {
                    cartDiscount = 0f;
                }
            }


            order.gratuity = cartGratuity;
            order.discount = cartDiscount;
            order.service_charge = cartServiceCharge;
            // The stored total here is subtotal + gratuity + service + delivery − discount, with
            // no VAT term. Example: 50 + 0 + 5 + 3 − 5 = 53.
            cartGrandTotal = order.sub_total + order.gratuity + order.service_charge + order.delivery_charge - order.discount;

            order.total = cartGrandTotal;

            // For orders whose status id is 5 or 10, updated_at is left as it is.
            if (!order.order_status_id.equalsIgnoreCase("5") && !order.order_status_id.equalsIgnoreCase("10")) {
                order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            }

            appDatabase.orderDao().update(order);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (nextMethod != null)
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Writes the amount and the flags into this fragment's own arguments and hands that same
     * bundle to the next fragment, so it also inherits the ids and the method JSON. Adding to the
     * back stack lets back return here.
     */
    private void changeFragment(Fragment fragment, float payingAmount, boolean is_moto, boolean is_cardreader, boolean is_manual) {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (getArguments() != null) {
                getArguments().putFloat("paying_amount", payingAmount);
                getArguments().putBoolean("is_moto", is_moto);
                getArguments().putBoolean("is_cardreader", is_cardreader);
                getArguments().putBoolean("is_manual", is_manual);
                getArguments().putBoolean("is_full", is_full);
                fragment.setArguments(getArguments());
            }
            FragmentTransaction tr = fm.beginTransaction();
            tr.replace(R.id.flContainer, fragment);
            tr.addToBackStack("can_go_back");
            tr.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads when the "refresh" extra is true. If a split id arrives, it switches to that split,
     * stores it in the arguments for later screens and clears the typed amount.
     */
    BroadcastReceiver eposOrderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean shouldRefresh = intent.getBooleanExtra("refresh", false);
                if (shouldRefresh) {
                    if (intent.hasExtra("_order_split_id")) {
                        _order_split_id = intent.getIntExtra("_order_split_id", 0);
                        getArguments().putInt("_order_split_id", _order_split_id);
                        if (etCashAmount.length() > 0)
                            etCashAmount.getText().clear();
                        etCashAmount.setError(null);
                    }
                    fetchOffline();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Registered on resume and unregistered on stop, so updates only arrive while the fragment is
     * active.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(eposOrderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eposOrderUpdateReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(eposOrderUpdateReceiver);
    }

    /**
     * Public hook that reloads the order and redraws the screen.
     */
    public void updateData() {
        fetchOffline();
    }
    /**
     * Chooses a printer driver by substrings of the default printer's model name. Network models
     * connect by ip, and models without an ip use an already connected Bluetooth printer.
     */
    private void openCashDrawer() {
        try {
            defaultPrinter = myPreferences.getDefaultPrinter(false);
            final Cashdraw cashdraw = new Cashdraw();
            cashdraw.user_id = myApp.myPreferences.getLoggedInUser().id;
            cashdraw.device_id = myApp.myPreferences.getRegisteredDevice().id;
            cashdraw.value = "1";
            defaultPrinter = myPreferences.getDefaultPrinter();
            if (defaultPrinter != null && defaultPrinter.printer_model_name != null) {
                if (defaultPrinter.printer_model_name.toLowerCase().contains("88 h")) {
                    zoneRichPrinter.connectPrinter(defaultPrinter.ip);
                    zoneRichPrinter.openCashDrawer();
                } else if (defaultPrinter.printer_model_name.toLowerCase().contains("sunmi") || defaultPrinter.printer_model_name.toLowerCase().contains("t2")) {
                    sunmiPrinter.openCashDrawer();
                } else {
                    if (defaultPrinter.printer_model_name.toLowerCase().contains("pos-80") || defaultPrinter.printer_model_name.toLowerCase().contains("pos 80") || defaultPrinter.printer_model_name.toLowerCase().contains("yoke4") ||
                            defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP80) || defaultPrinter.printer_model_name.toLowerCase().contains(Constants.KP_80)) {
                        if (defaultPrinter.ip != null && !defaultPrinter.ip.equalsIgnoreCase("")) {
                            wifiPrinter.connect(defaultPrinter.ip);
                            try {
                                // Waits 100 ms after connecting before sending the drawer command.
                                Thread.sleep(100);
                                wifiPrinter.openCashDrawer(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                if (bluetoothPrinter != null) {
                                    if (bluetoothPrinter.getConnectedPrinter() != null) {
                                        Thread.sleep(100);
                                        bluetoothPrinter.openCashDrawer(false);
                                    } else {
                                        ToastUtils.makeToast(getActivity(),"No bluetooth device found.");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            } else ToastUtils.makeLongToast(getActivity(), "No printer model found");
            // Logs the drawer opening to the server with the user, the device and value "1", even
            // when no printer was found. Success is ignored, a 400 shows the server's message and
            // any other error shows a generic message.
            AndroidNetworking.post(ApiEndPoints.cashdraw_log).addApplicationJsonBody(cashdraw).build().getAsObject(Cashdraw.class, new ParsedRequestListener<Cashdraw>() {
                @Override
                public void onResponse(Cashdraw response) {
                }

                @Override
                public void onError(ANError anError) {
                    anError.printStackTrace();
                    if (anError.getErrorCode() == 400) {
                        ApiError apiError = anError.getErrorAsObject(ApiError.class);
                        ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                    } else {
                        anError.printStackTrace();
                        ToastUtils.makeSnackToast(getActivity(), "Something went wrong!");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
