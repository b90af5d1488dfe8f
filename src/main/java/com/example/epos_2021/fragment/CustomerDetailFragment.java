/*
 * Shows one order's customer details and a priced breakdown (subtotal, delivery, gratuity, service
 * charge, discount, grand total, balance remaining), lets the user strip the discount, service
 * charge or gratuity, and opens payment method selection. Arguments are read in manageIntents, and
 * onViewCreated binds views, wires listeners and starts fetchOffline. FetchOrderOfflineAsyncTask
 * loads the order on a pool thread into shared fields and then calls updateViews on the main
 * thread. Each removal tap zeroes one cart field, UpdateOrderAsyncTask recomputes and saves the
 * order, and then a fresh fetch redraws. A local broadcast registered in onResume and dropped in
 * onStop triggers the same reload.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.concurrent.Callable;

public class CustomerDetailFragment extends BaseFragment {
    private int _order_id;
    /**
     * Split being paid. Zero, the default when the argument is absent, means the whole order,
     * because the fetch task only uses a split when this is above 0.
     */
    private int _order_split_id;
    /**
     * Loaded on a background thread by the fetch task; the update task and updateViews both need
     * it non-null, otherwise they fail inside their try blocks and change nothing.
     */
    private Order order;
    private TextView tvOrderId;
    private TextView tvCustomerName;
    private TextView tvEmail;
    private TextView tvAddress;
    private TextView tvMobile;
    private TextView tvNameTitle;
    private TextView tvEmailTitle;
    private TextView tvAddressTitle;
    private TextView tvMobileTitle;
    private TextView tvSubtotal;
    private TextView tvDelivery;
    private TextView tvGratuity;
    private TextView tvServiceCharge;
    private TextView tvDiscount;
    private TextView tvGrandTotal;
    private TextView tvBalance;
    private MaterialButton btnSelectPayment;

    private LinearLayout llCustomerDetails;
    private RadioGroup rgOrderType;

    private LinearLayout llSubTotal;
    private LinearLayout llDelivery;
    private LinearLayout llGratuity;
    private LinearLayout llServiceCharge;
    private LinearLayout llDiscount;
    private LinearLayout llGrandTotal;

    private LinearLayout llMainLayout;
    private TextView tvDiscountText;
    private TextView tvServiceChargeText;
    private TextView tvGratuityText;


    /**
     * Working charge values. The fetch task seeds them from the stored order, the removal
     * listeners zero them, and the update task copies them back onto the order before saving.
     */
    private float cartGrandTotal = 0.0f;
    private float cartSubTotal = 0.0f;
    private float cartDiscount = 0.0f;
    private float cartGratuity = 0.0f;
    private float cartServiceCharge = 0.0f;
    /**
     * True unless the service charge option setting reads "manual". In manual mode neither task
     * recomputes cartServiceCharge, so it keeps whatever it already holds.
     */
    private boolean serviceChargeAutoMode = true;
    private boolean serviceChargeEnabled = false;
    private boolean discountEnabled = true;
    private boolean gratuityEnabled = true;
    /**
     * Remembers across update runs whether the last discount came from the eligible-discount
     * lookup. When no discount matches any more, only such a discount is cleared, so a discount
     * that was already on the order is kept.
     */
    private boolean autoDiscountApplied = false;
    /**
     * Boxed values for the amount paid so far, the amount due for the order or split, and their
     * difference. The fetch task overwrites them before updateViews reads remainingBalance.
     */
    Float paidAmount;
    Float orderTotal;
    Float remainingBalance;


    /**
     * Site settings looked up once in initViews. Any of them may be null when the key is not
     * configured.
     */
    private SiteSetting serviceChargeEnableSetting;
    private SiteSetting serviceChargeSetting;
    private SiteSetting serviceChargeOptionSetting;
    private SiteSetting serviceChargeTypeSetting;

    /**
     * Stores only the order id. The split id, discount, paid amount and total are then missing, so
     * manageIntents reads them back as 0 through the Bundle defaults.
     */
    public static CustomerDetailFragment getInstance(int _order_id){
        CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();

        Bundle args = new Bundle();
        args.putInt("_order_id", _order_id);

        customerDetailFragment.setArguments(args);

        return customerDetailFragment;
    }


    /**
     * Only inflates the layout; view lookups happen later in initViews, once onViewCreated has the
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_details, container, false);
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();

        try {
            if(getArguments() != null){
                // A missing key gives 0 or 0f here. The fetch task checks
                // containsKey("cart_discount") separately, so a discount passed in overrides the
                // one stored on the order.
                _order_id = getArguments().getInt("_order_id");
                cartDiscount = getArguments().getFloat("cart_discount");
                _order_split_id = getArguments().getInt("_order_split_id");
                paidAmount=getArguments().getFloat("paid_amount");
                orderTotal=getArguments().getFloat("order_total");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Order matters: views must be bound before listeners are attached and before the
            // fetch callback writes to them.
            initViews(view);
            setListerners();

            fetchOffline();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews(View view){
        try {
            llMainLayout = view.findViewById(R.id.llMainLayout);
            llCustomerDetails = view.findViewById(R.id.llCustomerDetails);
            rgOrderType = view.findViewById(R.id.rgOrderType);

            tvOrderId = view.findViewById(R.id.tvOrderId);
            tvCustomerName = view.findViewById(R.id.tvCustomerName);
            tvEmail = view.findViewById(R.id.tvCustomerEmail);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvMobile = view.findViewById(R.id.tvCustomerMobile);

            tvNameTitle = view.findViewById(R.id.tvNameTitle);
            tvEmailTitle = view.findViewById(R.id.tvEmailTitle);
            tvAddressTitle = view.findViewById(R.id.tvAddressTitle);
            tvMobileTitle = view.findViewById(R.id.tvMobileTitle);

            llSubTotal = view.findViewById(R.id.ll_SubTotal);
            llDelivery = view.findViewById(R.id.ll_Delivery);
            llGratuity = view.findViewById(R.id.ll_Gratuity);
            llServiceCharge = view.findViewById(R.id.ll_ServiceCharge);
            llDiscount = view.findViewById(R.id.ll_Discount);
            llGrandTotal = view.findViewById(R.id.llGrandTotal);

            tvSubtotal = view.findViewById(R.id.tvSubtotal);
            tvDelivery = view.findViewById(R.id.tvDelivery);
            tvGratuity = view.findViewById(R.id.tvGratuity);
            tvServiceCharge = view.findViewById(R.id.tvServiceFee);
            tvDiscount = view.findViewById(R.id.tvDiscount);
            tvGrandTotal = view.findViewById(R.id.tvGrandTotal);
            tvBalance =view.findViewById(R.id.tvBalance);

            btnSelectPayment = view.findViewById(R.id.btnSelectPayment);

            tvDiscountText = view.findViewById(R.id.tvDiscountText);
            tvServiceChargeText = view.findViewById(R.id.tvServiceText);
            tvGratuityText = view.findViewById(R.id.tvGratuityText);

            // Service charge counts as enabled only when is_service_charge reads "true" or "1",
            // ignoring case. Any other value, or a missing setting, leaves it disabled.
            serviceChargeEnableSetting = myApp.findSetting("is_service_charge");
            serviceChargeSetting = myApp.findSetting("service_charge");
            serviceChargeOptionSetting = myApp.findSetting("service_charge_type_option");
            serviceChargeTypeSetting = myApp.findSetting("service_charge_type");

            if(serviceChargeEnableSetting != null && (serviceChargeEnableSetting.value.equalsIgnoreCase("true") || serviceChargeEnableSetting.value.equalsIgnoreCase("1"))){
                serviceChargeEnabled = true;
            }

            if(serviceChargeEnabled){
                if(serviceChargeOptionSetting !=null && serviceChargeOptionSetting.value.equalsIgnoreCase("manual")){
                    serviceChargeAutoMode = false;
                }
            }

            // All customer rows start hidden. updateViews reveals only the ones that have content,
            // so an order without a customer shows none of them.
            tvNameTitle.setVisibility(View.GONE);
            tvCustomerName.setVisibility(View.GONE);
            tvEmailTitle.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
            tvAddressTitle.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvMobileTitle.setVisibility(View.GONE);
            tvMobile.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread as the fetch task's callback. It does nothing until an order has
     * loaded, and it reads remainingBalance, which that task has just computed.
     */
    private void updateViews(){
        try {
            if(order != null){
                Customer customer = order.customer;
                if(customer != null){
                    Customer _customer = order.customer;
                    llCustomerDetails.setVisibility(View.VISIBLE);
                    // Plain prefix concatenation: an order with _id 42 shows "ORD0042".
                    tvOrderId.setText("ORD00" + order._id);
                    if(!Validators.isNullOrEmpty(_customer.name)){
                        tvCustomerName.setText(_customer.name);
                        tvCustomerName.setVisibility(View.VISIBLE);
                        tvNameTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvNameTitle.setVisibility(View.GONE);
                        tvCustomerName.setVisibility(View.GONE);
                    }

                    if(!Validators.isNullOrEmpty(_customer.email)){
                        tvEmail.setText(_customer.email);
                        tvEmail.setVisibility(View.VISIBLE);
                        tvEmailTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvEmail.setVisibility(View.GONE);
                        tvEmailTitle.setVisibility(View.GONE);
                    }

                    if(!Validators.isNullOrEmpty(_customer.mobile)){
                        tvMobile.setText(_customer.mobile);
                        tvMobile.setVisibility(View.VISIBLE);
                        tvMobileTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvMobile.setVisibility(View.GONE);
                        tvMobileTitle.setVisibility(View.GONE);
                    }

                    // The address row is used for order type "3" (a postal address) and for type
                    // "1" when a table number is set (table details). For every other case it
                    // stays hidden.
                    if(order.order_type_id.equalsIgnoreCase("3") || (order.order_type_id.equalsIgnoreCase("1") && order.table_number != null)){
                        tvAddress.setVisibility(View.VISIBLE);
                        tvAddressTitle.setVisibility(View.VISIBLE);
                        StringBuilder sbAddress = new StringBuilder();
                        if(order.order_type_id.equalsIgnoreCase("3")){
                            // Joins whichever parts are present with ", " so that no separator
                            // leads or doubles. For example, house_no "12", an empty street, city
                            // "X" and postcode "Y" produce "12, X, Y".
                            StringBuilder orderAddress = new StringBuilder();
                            if(!Validators.isNullOrEmpty(_customer.house_no)){
                                orderAddress.append(_customer.house_no);
                            }
                            if(!Validators.isNullOrEmpty(_customer.street)){
                                if (orderAddress.toString().length() > 0){
                                    orderAddress.append(", ").append(_customer.street);
                                } else {
                                    orderAddress.append(_customer.street);
                                }
                            }
                            if(!Validators.isNullOrEmpty(_customer.city)){
                                if (orderAddress.toString().length() > 0){
                                    orderAddress.append(", ").append(_customer.city);
                                } else {
                                    orderAddress.append(_customer.city);
                                }
                            }

                            if(!Validators.isNullOrEmpty(_customer.postcode)){
                                if (orderAddress.toString().length() > 0){
                                    orderAddress.append(", ").append(_customer.postcode);
                                } else {
                                    orderAddress.append(_customer.postcode);
                                }
                            }

                            sbAddress.append(orderAddress.toString());
                        } else if(order.order_type_id.equalsIgnoreCase("1") && order.table_number != null){
                            // Reuses the address row. The title text is changed here and is not
                            // set back in the delivery branch.
                            tvAddressTitle.setText("Table details");
                            sbAddress = new StringBuilder();
                            sbAddress.append("Table No: ").append(order.table_number).append("\n").append("No of guests: ").append(order.no_guest);
                        }

                        tvAddress.setText(sbAddress.toString());
                    } else {
                        tvAddress.setVisibility(View.GONE);
                        tvAddressTitle.setVisibility(View.GONE);
                    }
                }

                // Recomputes the total from the stored parts rather than using the fetched
                // orderTotal. For example, sub_total 20 + gratuity 2 + service 1 + delivery 3 −
                // discount 5 gives 21. The value is not saved here.
                order.total = order.sub_total + order.gratuity + order.service_charge + order.delivery_charge - order.discount;
                cartGrandTotal = order.total;

                tvBalance.setText("Balance Remaining: "+MyApp.currencySymbol +MyApp.df.format(remainingBalance.floatValue()));

                tvSubtotal.setText(MyApp.currencySymbol + MyApp.df.format(order.sub_total));
                tvGrandTotal.setText(MyApp.currencySymbol + MyApp.df.format(cartGrandTotal));
                // Each optional charge row appears only when its amount is positive. The green
                // close icon marks the label as tappable for removal, which the listeners handle.
                if(order.discount > 0){
                    llDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(MyApp.currencySymbol + MyApp.df.format(order.discount));
                    tvDiscountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_green_close_18, 0, 0, 0);
                } else {
                    llDiscount.setVisibility(View.GONE);
                }

                if(order.gratuity > 0){
                    llGratuity.setVisibility(View.VISIBLE);
                    tvGratuity.setText(MyApp.currencySymbol + MyApp.df.format(order.gratuity));
                    tvGratuityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_green_close_18, 0, 0, 0);
                } else {
                    llGratuity.setVisibility(View.GONE);
                }

                if(order.service_charge > 0){
                    llServiceCharge.setVisibility(View.VISIBLE);
                    tvServiceCharge.setText(MyApp.currencySymbol + MyApp.df.format(order.service_charge));
                    tvServiceChargeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_green_close_18, 0, 0, 0);
                } else {
                    llServiceCharge.setVisibility(View.GONE);
                }

                if(order.delivery_charge > 0){
                    llDelivery.setVisibility(View.VISIBLE);
                    tvDelivery.setText(MyApp.currencySymbol + MyApp.df.format(order.delivery_charge));
                } else {
                    llDelivery.setVisibility(View.GONE);
                }
                // Payment can only start while something is still owed. A balance of 0, or an
                // overpayment that leaves it negative, disables the button.
                btnSelectPayment.setEnabled(remainingBalance>0?true:false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setListerners(){
        try {
            // Opens payment method selection, which receives this fragment's own argument Bundle
            // through changeFragment, including any split id the broadcast receiver stored there.
            btnSelectPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                changeFragment(new PaymentMethodSelectionFragment());

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Zeroing cartDiscount only sticks when the update task's discount lookup finds
            // nothing. If an eligible discount still matches and discounts are enabled, the task
            // recalculates and reapplies it.
            tvDiscountText.setOnClickListener(view -> {
                try {
                    cartDiscount = 0;
                    // The callback runs after the order is saved, so the reload reads the updated
                    // row. The snackbar is shown from onPostExecute on the main thread.
                    new UpdateOrderAsyncTask(() -> {
                        fetchOffline();

                        ToastUtils.showSnackBar(getActivity(), llMainLayout, "Discount has been removed", "remove");
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e){
                    e.printStackTrace();
                }
            });

            tvServiceChargeText.setOnClickListener(view -> {
                try {
                    // In automatic mode with service charge enabled, the update task recalculates
                    // the charge from the settings, so this zero only lasts in manual mode or when
                    // service charge is disabled.
                    cartServiceCharge = 0;
                    new UpdateOrderAsyncTask(() -> {
                        fetchOffline();

                        ToastUtils.showSnackBar(getActivity(), llMainLayout, "Service charge has been removed", "remove");
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e){
                    e.printStackTrace();
                }
            });

            tvGratuityText.setOnClickListener(view -> {
                try {
                    // Gratuity is not recalculated by the update task, so the zero is saved as is.
                    // A later fetch then seeds cartGratuity from the saved 0.
                    cartGratuity = 0;
                    new UpdateOrderAsyncTask(() -> {
                        fetchOffline();

                        ToastUtils.showSnackBar(getActivity(), llMainLayout, "Gratuity has been removed", "remove");
                        return null;
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e){
                    e.printStackTrace();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every reload goes through here. updateViews runs only after the background load has finished
     * and only if an order was found.
     */
    private void fetchOffline(){
        try {
            new FetchOrderOfflineAsyncTask(() -> {
                updateViews();
                return null;
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in flContainer and adds the change to the back stack, so Back returns
     * here. The commit is allowed after state save, which avoids an exception when the tap arrives
     * late.
     */
    private void changeFragment(Fragment fragment){
        try {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if(getArguments() != null){
                // The same Bundle instance is handed on rather than a copy, so the next fragment
                // sees the order id, split id and amounts this one holds.
                fragment.setArguments(getArguments());
            }
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.flContainer, fragment);
            trans.addToBackStack("can_go_back");
            trans.commitAllowingStateLoss();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // async tasks
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {
        /**
         * Callback run on the main thread once loading succeeds; it is skipped entirely if no
         * order was found.
         */
        Callable<Void> nextMethod;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod){
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // Runs on a pool thread. It writes the shared fields that updateViews and the
                // update task read later.
                OrderWithItems orderData = myApp.appDatabase.orderDao().orderWithItems(_order_id);
                if(orderData != null){
                    order = orderData.order;
                    order.customer = appDatabase.customerDao().view(order._customer_id);
                    cartGratuity = order.gratuity;
                    // Keeps a discount passed in the arguments; otherwise it starts from the
                    // discount already stored on the order.
                    if(getArguments() == null || !getArguments().containsKey("cart_discount")){
                        cartDiscount = order.discount;
                    }

                    // With a split, the amount due is that split's total and the amount paid is
                    // the sum of its payments. Otherwise the whole order's total and total_paid
                    // are used. For example, a total of 30 with 12.5 paid leaves remainingBalance
                    // 17.5.
                    if(_order_split_id > 0) {
                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(_order_split_id);
                        orderTotal = orderSplit.total;
                        paidAmount = appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id,_order_split_id);
                    } else {
                        orderTotal = order.total;
                        paidAmount =order.total_paid;
                    }
                    remainingBalance =orderTotal-paidAmount;

                    // A service charge already stored on the order wins. Only when it is 0 and the
                    // charge is enabled in automatic mode is it derived from the settings.
                    // Disabled gives 0, and manual mode leaves cartServiceCharge unchanged.
                    if(order.service_charge == 0){
                        if(serviceChargeEnabled){
                            if(serviceChargeAutoMode){
                                // A "flat" type uses the setting as an amount. Any other type
                                // treats it as a percent of cartSubTotal, the subtotal last set by
                                // the update task: a setting of 10 with a subtotal of 50 gives 5.
                                float sChargeSetting = Float.parseFloat(serviceChargeSetting.value);
                                if(serviceChargeTypeSetting.value.equalsIgnoreCase("flat")){
                                    cartServiceCharge = sChargeSetting;
                                } else {
                                    if(sChargeSetting > 0){
                                        cartServiceCharge = (sChargeSetting * cartSubTotal) / 100;
                                    } else {
                                        cartServiceCharge = 0;
                                    }
                                }
                            }
                        } else {
                            cartServiceCharge = 0;
                        }
                    } else {
                        cartServiceCharge = order.service_charge;
                    }

                    // if the order is split by order items, disable all charge and discount calculations
                    if(order.split_type != null && order.split_type.equalsIgnoreCase("order_item")){
                        // These flags are set back to true nowhere in the shown code, so once an
                        // item-split order is seen, later update runs skip service charge and
                        // discount for the rest of this fragment's life.
                        cartServiceCharge = 0;
                        serviceChargeEnabled = false;
                        discountEnabled = false;
                        gratuityEnabled = false;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            try {
                // Nothing is redrawn when the order could not be loaded, so the screen keeps its
                // previous values.
                if(order != null){

                    if (nextMethod != null) {
                        try {
                            nextMethod.call();
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Recalculates the order's money fields from the database and the cart values, then saves the
     * whole order row. It needs order to be loaded, otherwise it throws inside the try block and
     * saves nothing.
     */
    private class UpdateOrderAsyncTask extends AsyncTask<Object, Object, Object> {
        Callable<Void> nextMethod;

        public UpdateOrderAsyncTask(Callable<Void> nextMethod){
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // The subtotal always comes fresh from the order's items in the database, never
                // from the screen, so later item changes are picked up.
                order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
                cartSubTotal = order.sub_total;

                if(serviceChargeEnabled){
                    if(serviceChargeAutoMode){
                        float sChargeSetting = Float.parseFloat(serviceChargeSetting.value);
                        if(serviceChargeTypeSetting.value.equalsIgnoreCase("flat")){
                            cartServiceCharge = sChargeSetting;
                        } else {
                            if(sChargeSetting > 0){
                                cartServiceCharge = (sChargeSetting * cartSubTotal) / 100;
                            } else {
                                cartServiceCharge = 0;
                            }
                        }
                    }
                }
                if(discountEnabled){
                    // Today's day name and the order type are wrapped in "%" before being passed
                    // to the discount query, and today's date is passed as both date arguments.
                    String currentDay = "%" + myApp.current_day + "%";
                    String order_type = "%" + order.order_type_id + "%";
                    List<Discount> eligibleDiscounts = appDatabase.discountDao().eligibleDiscounts(
                            currentDay, order_type, order.sub_total,
                            CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"),
                            CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd")
                    );
                    if(eligibleDiscounts.size() > 0){
                        // Only the first eligible discount is used, and its type decides how it is
                        // applied. A type other than "flat" or "percentage" leaves cartDiscount
                        // unchanged and marks no automatic discount.
                        Discount discount = eligibleDiscounts.get(0);
                        autoDiscountApplied = false;
                        if(!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("flat")){

                            // A flat discount is applied only when there is a positive subtotal,
                            // so an empty cart gets no discount.
                            if(cartSubTotal> 0){
                                cartDiscount = discount.discount;
                            } else {
                                cartDiscount = 0;
                            }
                            autoDiscountApplied = true;
                        }

                        if(!Validators.isNullOrEmpty(discount.discount_type) && discount.discount_type.equalsIgnoreCase("percentage")){
                            if(cartSubTotal > 0){
                                // Percentage of the fresh subtotal: a subtotal of 40 at 15 gives a
                                // discount of 6.
                                cartDiscount = (cartSubTotal * discount.discount) / 100;
                            } else {
                                cartDiscount = 0;
                            }
                            autoDiscountApplied = true;
                        }
                    } else {
                        if(autoDiscountApplied){
                            cartDiscount = 0f;
                        }
                    }
                }
                order.gratuity = cartGratuity;
                order.discount = cartDiscount;
                order.service_charge = cartServiceCharge;
                // For example, subtotal 40 + gratuity 2 − discount 6 + service 4 + delivery 3
                // gives a grand total of 43. Here the sum is saved as order.total, unlike the
                // display-only sum in updateViews.
                cartGrandTotal = cartSubTotal + cartGratuity - cartDiscount + cartServiceCharge + order.delivery_charge;
                order.total = cartGrandTotal;

                // The modification time is stamped for every status except "5" and "10", which
                // keep their existing updated_at.
                if(!order.order_status_id.equalsIgnoreCase("5") && !order.order_status_id.equalsIgnoreCase("10")){
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                }

                appDatabase.orderDao().update(order);

            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Runs even if the background step threw, so the follow-up reload still happens and
            // shows whatever the database holds.
            if(nextMethod != null){
                try {
                    nextMethod.call();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // updates
    BroadcastReceiver eposOrderUpdateReceiver = new BroadcastReceiver() {
        // Acts only on broadcasts with refresh set to true. A new split id from the extra is
        // stored both in the field and in the argument Bundle, so later fetches and the payment
        // screen use it. It then reloads.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean isRefresh = intent.getBooleanExtra("refresh", false);
                if(isRefresh){
                    if(intent.hasExtra("_order_split_id")){
                        _order_split_id = intent.getIntExtra("_order_split_id", 0);
                        getArguments().putInt("_order_split_id", _order_split_id);
                    }
                    fetchOffline();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers on each resume and unregisters in onStop, so updates are received only while the
     * fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(eposOrderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    public void onStop() {
        super.onStop();
        if(eposOrderUpdateReceiver != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(eposOrderUpdateReceiver);
        }
    }
}
