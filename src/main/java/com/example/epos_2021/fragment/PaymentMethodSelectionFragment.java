/*
 * Shows the amounts owed on a stored order, or on one split of it, and lets the user pick a
 * payment method before moving on to the next payment screen. manageIntents reads the ids from the
 * arguments. onViewCreated then reads the settings and builds the method list on a worker thread,
 * and fetchOffline runs FetchOrderOfflineAsyncTask. That task loads the order, works out the
 * balance, service charge and VAT into shared fields, and then updateViews draws them on the UI
 * thread. Removing a discount, service charge or gratuity runs UpdateOrderAsyncTask, which
 * recomputes and saves the order before fetching it again. A local broadcast received while the
 * screen is resumed also triggers a fresh fetch.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.Links;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.PaymentMethodSelectionAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.merchant.fragments.PaymentLinkFragment;
import com.example.epos_2021.models.Business;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.PaymentMethod;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * myPreferences, myApp and appDatabase are used here but not declared in this class, so they come
 * from BaseFragment or a class above it.
 */
public class PaymentMethodSelectionFragment extends BaseFragment {

    /**
     * The int forms are the keys used for database lookups. A _order_split_id of zero or less
     * means the whole order is being paid, not a split.
     */
    int _order_id, _order_split_id;
    String order_id, order_split_id;
    private PaymentMethodSelectionAdapter paymentAdapter;
    /**
     * paymentMethods is built first, then copied into objects, which is the list the adapter
     * holds. setUpPaymentMethods clears both before refilling them.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    private ArrayList<Object> objects = new ArrayList<>();
    /**
     * Handed to the adapter's selectedMethod on each updateViews, so the chosen entry survives a
     * redraw.
     */
    private String selectedMethodId;
    private PaymentMethod paymentMethod;

    private LinearLayout llMainLayout, llCustomerInfo, llSubTotal, llGrandTotal, llGratuity, llServiceCharge, llDiscount, llExpand, llDelivery;
    private TextView tvSubtotal, tvDelivery, tvGratuity, tvServiceCharge, tvDiscount, tvGrandTotal, tvBalance, tvDiscountText, tvServiceChargeText, tvGratuityText, tvcustomer_detail, tvcustomer_contact;
    private RecyclerView rvPaymentMethods;
    private MaterialButton btnPay;
    private ImageView ivExpand;

    /**
     * Looked up once in initViews. Both async tasks read serviceChargeSetting and
     * serviceChargeTypeSetting whenever the service charge is worked out automatically.
     */
    private SiteSetting serviceChargeEnableSetting, serviceChargeSetting, serviceChargeOptionSetting, serviceChargeTypeSetting, vatSetting;

    private Order order;

    public Business selectedBusiness;


    /**
     * Stores the four ids in the arguments bundle. paid_amount and order_total are not set here,
     * so manageIntents falls back to its defaults for them.
     */
    public static PaymentMethodSelectionFragment getInstance(String order_id, int _order_id, String order_split_id, int _order_split_id) {
        PaymentMethodSelectionFragment fragment = new PaymentMethodSelectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putInt("_order_id", _order_id);
        bundle.putString("order_split_id", order_split_id);
        bundle.putInt("_order_split_id", _order_split_id);

        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Boxed values written by the fetch task on a worker thread and read on the UI thread.
     * remainingBalance stays null until the first fetch has finished.
     */
    private Float paidAmount, orderTotal, remainingBalance;
    private View overlay;

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getArguments() != null) {
            _order_id = getArguments().getInt("_order_id");
            order_id = getArguments().getString("order_id");
            order_split_id = getArguments().getString("order_split_id");
            _order_split_id = getArguments().getInt("_order_split_id");
            // Both values get defaults when absent (getFloat returns 0 for a missing key), and the
            // fetch task later replaces them with figures from the database.
            paidAmount = getArguments().getFloat("paid_amount", 0F);
            orderTotal = getArguments().getFloat("order_total");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before onViewCreated runs, because setUpPaymentMethods reads
        // selectedBusiness.merchant_service when it builds the list.
        if (myPreferences.getLoggedInAdmin() != null) {
            selectedBusiness = myPreferences.getLoggedInAdmin().selected_business;
        }

        return inflater.inflate(R.layout.fragment_order_review_payment_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views, listeners and the method list are set up on every view creation, including
        // restore after recreation.
        try {
            initViews(view);
            setListeners();
            fetchOffline();
            // Tells the host through a FRAGMENT_CHANGE intent that the cart may be edited while
            // this screen is showing. The pay button sends false before leaving.
            myApp.notifyCart(getActivity(), new Intent(Constants.FRAGMENT_CHANGE).putExtra("can_edit", true));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            llMainLayout = view.findViewById(R.id.llMainLayout);
            llCustomerInfo = view.findViewById(R.id.llCustomerInfo);
            llSubTotal = view.findViewById(R.id.ll_SubTotal);
            llDelivery = view.findViewById(R.id.ll_Delivery);
            llGratuity = view.findViewById(R.id.ll_Gratuity);
            llServiceCharge = view.findViewById(R.id.ll_ServiceCharge);
            llDiscount = view.findViewById(R.id.ll_Discount);
            llGrandTotal = view.findViewById(R.id.llGrandTotal);
            llExpand = view.findViewById(R.id.llExpandable);
            ivExpand = view.findViewById(R.id.ivExpand);

            tvSubtotal = view.findViewById(R.id.tvSubtotal);
            tvDelivery = view.findViewById(R.id.tvDelivery);
            tvGratuity = view.findViewById(R.id.tvGratuity);
            tvcustomer_detail = view.findViewById(R.id.tvcustomer_detail);
            tvcustomer_contact = view.findViewById(R.id.tvcustomer_contact);
            tvServiceCharge = view.findViewById(R.id.tvServiceFee);
            tvDiscount = view.findViewById(R.id.tvDiscount);
            tvGrandTotal = view.findViewById(R.id.tvGrandTotal);
            tvBalance = view.findViewById(R.id.tvBalance);

            btnPay = view.findViewById(R.id.btnPay);
            rvPaymentMethods = view.findViewById(R.id.rvPaymentMethods);

            tvDiscountText = view.findViewById(R.id.tvDiscountText);
            tvServiceChargeText = view.findViewById(R.id.tvServiceText);
            tvGratuityText = view.findViewById(R.id.tvGratuityText);


            overlay = view.findViewById(R.id.overlay);

            llVat = view.findViewById(R.id.ll_Vat);
            tvVat = view.findViewById(R.id.tvVat);

            // Setting lookups by key. Any of them may be null, and later steps check for null
            // before reading the values.
            serviceChargeEnableSetting = myApp.findSetting("is_service_charge");
            serviceChargeSetting = myApp.findSetting("service_charge");
            serviceChargeOptionSetting = myApp.findSetting("service_charge_type_option");
            serviceChargeTypeSetting = myApp.findSetting("service_charge_type");

            // The flag counts as on for "true" or "1", ignoring case. serviceChargeVisible keeps
            // that the setting is on, while the fetch task later narrows serviceChargeEnabled by
            // the order's type.
            if (serviceChargeEnableSetting != null && (serviceChargeEnableSetting.value.equalsIgnoreCase("true") || serviceChargeEnableSetting.value.equalsIgnoreCase("1"))) {
                serviceChargeEnabled = true;
                serviceChargeVisible = true;
            }

            // In manual mode neither task calculates a charge, so cartServiceCharge keeps whatever
            // value it last had (zero at first), or the value stored on the order.
            if (serviceChargeEnabled && serviceChargeOptionSetting != null && serviceChargeOptionSetting.value.equalsIgnoreCase("manual"))
                serviceChargeAutoMode = false;

            vatSetting = myApp.findSetting("tax");
            // vatSetting may be missing; the rate then stays zero and the rest of this setup runs.
            if (vatSetting != null && vatSetting.value != null)
                vatValue = Float.parseFloat(vatSetting.value);
            // The button starts disabled. updateViews enables it only once a method is chosen and
            // some balance remains.
            btnPay.setEnabled(false);
            llExpand.setVisibility(View.GONE);
            setAdapters();
            setUpPaymentMethods();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapters() {
        try {
            // Only PaymentMethod items react to a tap. The selection is stored, the button state
            // is set from the balance, and performClick then runs the pay button's listener at
            // once, so choosing a method moves straight on.
            paymentAdapter = new PaymentMethodSelectionAdapter(objects, (position, paymentMethod) -> {
                try {
                    if (paymentMethod instanceof PaymentMethod) {
                        this.paymentMethod = (PaymentMethod) paymentMethod;
                        btnPay.setEnabled(remainingBalance > 0F);
                        selectedMethodId = this.paymentMethod.id;
                        btnPay.performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // A vertical, non-reversed list. objects is filled later on a worker thread, and
            // notifyDataSetChanged then redraws it.
            rvPaymentMethods.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvPaymentMethods.setAdapter(paymentAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tax rate from the "tax" setting, zero when the setting is missing. VAT is applied only when
     * both this rate and order.tax are above zero.
     */
    float vatValue = 0F;

    /**
     * Runs on the UI thread after a fetch. It copies the order's stored charges into the cart
     * fields, formats every amount with MyApp.df and MyApp.currencySymbol, and hides each optional
     * row whose amount is zero.
     */
    private void updateViews() {
        try {
            cartSubTotal = order.sub_total;
            cartDiscount = order.discount;
            cartGratuity = order.gratuity;
            cartServiceCharge = order.service_charge;
            // The total is taken from the order's charges as stored; with all charges zero, a sub
            // total of 20.00, gratuity 2.00 and discount 1.00 gives 21.00.
            cartGrandTotal = cartSubTotal + cartGratuity + cartServiceCharge + order.delivery_charge + cartVat - vatIncluded - cartDiscount;

            tvSubtotal.setText(MyApp.currencySymbol + MyApp.df.format(cartSubTotal));
            tvGrandTotal.setText(MyApp.currencySymbol + MyApp.df.format(cartGrandTotal));

            // Only the rows that are shown get a clickable label. Tapping a label runs the
            // matching removal listener set up in setListeners.
            if (order.discount > 0F) {
                llDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(MyApp.currencySymbol + MyApp.df.format(order.discount));
                tvDiscountText.setClickable(true);
            } else
                llDiscount.setVisibility(View.GONE);

            if (order.gratuity > 0F) {
                llGratuity.setVisibility(View.VISIBLE);
                tvGratuity.setText(MyApp.currencySymbol + MyApp.df.format(order.gratuity));
                tvGratuityText.setClickable(true);
            } else
                llGratuity.setVisibility(View.GONE);

            if (order.service_charge > 0F) {
                llServiceCharge.setVisibility(View.VISIBLE);
                tvServiceCharge.setText(MyApp.currencySymbol + MyApp.df.format(order.service_charge));
                tvServiceChargeText.setClickable(true);
            } else
                llServiceCharge.setVisibility(View.GONE);

            if (cartVat > 0F) {
                llVat.setVisibility(View.VISIBLE);
                tvVat.setText(MyApp.currencySymbol + MyApp.df.format(cartVat));
            } else
                llVat.setVisibility(View.GONE);

            // The customer address and contact are shown only for orders that carry a delivery
            // charge. They read order.customer, which the fetch task loads.
            if (order.delivery_charge > 0F) {
                llDelivery.setVisibility(View.VISIBLE);
                tvDelivery.setText(MyApp.currencySymbol + MyApp.df.format(order.delivery_charge));

                String address = order.customer.house_no + " ," + order.customer.street + " ," + order.customer.country;
                tvcustomer_detail.setText("" + address);

                String contact = order.customer.name + " (" + order.customer.mobile + ")";
                tvcustomer_contact.setText("" + contact);
                llCustomerInfo.setVisibility(View.VISIBLE);
            } else {
                llDelivery.setVisibility(View.GONE);
                llCustomerInfo.setVisibility(View.GONE);
            }

            // The difference is rounded through MyApp.df before comparing, so a float remainder
            // such as 0.0000012 still counts as zero when the format rounds it away.
            if (Float.parseFloat(MyApp.df.format(orderTotal - order.total_paid)) == 0F) {
                btnPay.setEnabled(false);
            }

            tvBalance.setText("Balance Remaining: " + MyApp.currencySymbol + MyApp.df.format(remainingBalance.floatValue()));
            // Both conditions are needed: a method must be chosen and the balance must be
            // positive. The overlay below appears once nothing is left to pay.
            btnPay.setEnabled(paymentMethod != null && remainingBalance > 0F);

            if (remainingBalance > 0F)
                overlay.setVisibility(View.GONE);
            else
                overlay.setVisibility(View.VISIBLE);

            paymentAdapter.selectedMethod = selectedMethodId;
            paymentAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list in a fixed order: Cash, then Card, then Cheque. One "cc" Card entry stands
     * for the card methods and is added only when the database holds any of the allowed ids.
     * Online, the allowed ids are "2", plus "9" and "10" for a business with merchant_service, and
     * Cash and Cheque each need a stored row that is not disabled. Offline, Cash is always offered
     * and Cheque is not.
     */
    private void setUpPaymentMethods() {
        try {
            paymentMethods.clear();
            this.objects.clear();
            List<String> allowedPaymentMethods = new ArrayList<>();

            if (myApp.isConnected(getActivity())) {
                allowedPaymentMethods.add("2");
                if(selectedBusiness.merchant_service) {
                    allowedPaymentMethods.add("9");
                    allowedPaymentMethods.add("10");
                }


                // The database reads run off the main thread. The adapter is then notified on the
                // UI thread through getActivity(), which needs the fragment to still be attached.
                new Thread(() -> {
                    try {
                        List<PaymentMethod>

                                objects = new ArrayList<>(appDatabase.paymentMethodDao().list(allowedPaymentMethods));

                        PaymentMethod cashMethod = appDatabase.paymentMethodDao().view("1");
                        PaymentMethod chequeMethod = appDatabase.paymentMethodDao().view("3");

                        if (cashMethod != null && !cashMethod.disabled)
                            paymentMethods.add(new PaymentMethod("1", "Cash"));
                        if (objects.size() > 0)
                            paymentMethods.add(new PaymentMethod("cc", "Card"));

                        if (chequeMethod != null && !chequeMethod.disabled)
                            paymentMethods.add(new PaymentMethod("3", "Cheque"));


                        // The adapter's list is filled only after paymentMethods is complete, so a
                        // redraw never sees a half-built list.
                        this.objects.addAll(paymentMethods);
                        getActivity().runOnUiThread(() -> paymentAdapter.notifyDataSetChanged());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            } else {
                paymentMethods.add(new PaymentMethod("1", "Cash"));
                allowedPaymentMethods.add("2");
                if(selectedBusiness.merchant_service) {
                    allowedPaymentMethods.add("9");
                    allowedPaymentMethods.add("10");
                }

                new Thread(() -> {
                    try {
                        List<PaymentMethod> objects = new ArrayList<>(appDatabase.paymentMethodDao().list(allowedPaymentMethods));
                        if (objects.size() > 0)
                            paymentMethods.add(new PaymentMethod("cc", "Card"));

                        this.objects.addAll(paymentMethods);
                        getActivity().runOnUiThread(() -> paymentAdapter.notifyDataSetChanged());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            // With no method chosen, a snackbar asks for one. Otherwise editing is locked and the
            // screen changes: id "4" opens PaymentLinkFragment, and every other id, "cc" included,
            // opens AmountSelectionFragment.
            btnPay.setOnClickListener(v -> {
                if (paymentMethod == null)
                    ToastUtils.showSnackBar(getActivity(), llMainLayout, "Please select payment method first");
                else {
                    myApp.notifyCart(getActivity(), new Intent(Constants.FRAGMENT_CHANGE).putExtra("can_edit", false));
                    if (!paymentMethod.id.equalsIgnoreCase("4"))
                        changeFragment(new AmountSelectionFragment(), paymentMethod);
                    else {
                        changeFragment(new PaymentLinkFragment(), paymentMethod);
                    }
                }
            });

            tvDiscountText.setOnClickListener(v -> {
                // The automatic discount is turned off for later updates, as a split by item does,
                // so the update task writes the cleared discount to the order.
                discountEnabled = false;
                cartDiscount = 0F; //reset discount
                // The update saves the order first, and the follow-up fetch reloads it, so the
                // figures shown are the ones written to the database.
                new UpdateOrderAsyncTask(() -> {
                    fetchOffline();
                    ToastUtils.showSnackBar(getActivity(), llMainLayout, "Discount has been removed", "remove");
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            });

            tvServiceChargeText.setOnClickListener(v -> {
                // The automatic charge is turned off for later updates, so the removal stays.
                serviceChargeAutoMode = false;
                cartServiceCharge = 0F; //reset service_charge
                new UpdateOrderAsyncTask(() -> {
                    fetchOffline();
                    ToastUtils.showSnackBar(getActivity(), llMainLayout, "Service charge has been removed", "remove");
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            });

            // Gratuity has no automatic mode here. The update task simply writes cartGratuity to
            // the order, so the zero set here is what gets saved.
            tvGratuityText.setOnClickListener(v -> {
                cartGratuity = 0F; //reset Gratuity
                new UpdateOrderAsyncTask(() -> {
                    fetchOffline();
                    ToastUtils.showSnackBar(getActivity(), llMainLayout, "Gratuity has been removed", "remove");
                    return null;
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            });

            // Toggles the breakdown under the grand total. The arrow sits at 90 degrees when
            // collapsed and 270 when expanded.
            llGrandTotal.setOnClickListener(v -> {
                if (llExpand.getVisibility() == View.VISIBLE) {
                    ivExpand.setRotation(90);
                    llExpand.setVisibility(View.GONE);
                } else {
                    ivExpand.setRotation(270);
                    llExpand.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Working amounts shared by both tasks and updateViews. They are written on worker threads and
     * read on the UI thread.
     */
    private float cartGrandTotal = 0;
    private float cartSubTotal = 0;
    private float cartDiscount = 0;
    private float cartGratuity = 0F;
    private float cartServiceCharge = 0F;
    private float cartVat = 0F;
    // The part of cartVat already inside tax-included prices: shown, not added to the total.
    private float vatIncluded = 0F;

    /**
     * When true, the service charge is calculated from the settings whenever the order has none
     * stored. Removing the charge or choosing the "manual" option clears it.
     */
    private boolean serviceChargeAutoMode = true;
    private boolean serviceChargeEnabled = false;
    private boolean serviceChargeVisible = false;
    /**
     * discountEnabled decides whether the update task looks up eligible discounts. A split by item
     * or a removed discount turns it off for the rest of this screen's life.
     */
    private boolean discountEnabled = true;
    private boolean gratuityEnabled = true;
    /**
     * Remembers whether the last update applied an automatic discount, so the discount can be
     * cleared once no discount is eligible any more.
     */
    private boolean autoDiscountApplied = false;
    private LinearLayout llVat;
    private TextView tvVat;

    /**
     * Loads on the thread pool and then calls updateViews. onPostExecute skips the callback when
     * no order was loaded.
     */
    private void fetchOffline() {
        new FetchOrderOfflineAsyncTask(() -> {
            updateViews();
            return null;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads the order, the split if any, and the customer, then computes the balance, service
     * charge and VAT into the fragment's shared fields. It does no UI work until onPostExecute.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public FetchOrderOfflineAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                OrderWithItems orderWithItems = myApp.appDatabase.orderDao().orderWithItems(_order_id);
                if (orderWithItems != null) {
                    order = orderWithItems.order;
                    // For a split, the total comes from the split row and the amount paid is the
                    // sum of that split's payments. A split of 30.00 with 12.50 paid leaves 17.50
                    // remaining.
                    if (_order_split_id > 0) {
                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(_order_split_id);
                        orderTotal = orderSplit.total;
                        paidAmount = appDatabase.orderPaymentDao().getSplitTotalPaidAmount(_order_id, _order_split_id);
                    } else {
                        orderTotal = order.total;
                        paidAmount = order.total_paid;
                    }
                    remainingBalance = orderTotal - paidAmount;


                    // Turns the type id into the name that the service charge order-type list is
                    // matched against.
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("1"))
                        order.order_type = "Dine in";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("2"))
                        order.order_type = "Collection";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("3"))
                        order.order_type = "Delivery";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("4"))
                        order.order_type = "Bar";
                    if (order.order_type_id != null && order.order_type_id.equalsIgnoreCase("5"))
                        order.order_type = "Waiting";

                    Log.e("Order_type", " " + order.order_type);
                    // The charge applies only when the order's type name appears in the
                    // "service_charge_order_type" list. A match stops the loop with the charge on,
                    // and an empty list leaves serviceChargeEnabled as it was.
                    if (serviceChargeVisible) {

                        SiteSetting orderTypes = myApp.findSetting("service_charge_order_type");
                        List<String> order_type_list = Links.split_funcation(orderTypes.value);
                        for (int i = 0; i < order_type_list.size(); i++) {
                            if (order.order_type.equalsIgnoreCase(order_type_list.get(i).toString())) {
                                serviceChargeEnabled = true;
                                break;
                            } else {
                                serviceChargeEnabled = false;
                            }
                        }
                    }

                    cartSubTotal = order.sub_total;
                    // A non-zero charge already stored on the order is kept as it is. Only a zero
                    // charge is recalculated from the settings.
                    if (order.service_charge == 0F) {
                        if (serviceChargeEnabled) {
                            if (serviceChargeAutoMode) {
                                float serviceCharge = Float.parseFloat(serviceChargeSetting.value);
                                if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat")) {
                                    cartServiceCharge = serviceCharge;
                                } else {
                                    if (serviceCharge > 0F) {
                                        // Percentage mode: a setting of 10 on a sub total of 40.00
                                        // gives 4.00.
                                        cartServiceCharge = (cartSubTotal * serviceCharge) / 100F;
                                    } else {
                                        cartServiceCharge = 0F;
                                    }
                                }
                            }
                        } else
                            cartServiceCharge = 0F;
                    } else {
                        cartServiceCharge = order.service_charge;
                    }

                    // Orders split by item carry no service charge and get no automatic discount
                    // or gratuity, whatever the settings say.
                    if (order.split_type != null && order.split_type.equalsIgnoreCase("order_item")) {
                        cartServiceCharge = 0F;
                        discountEnabled = false;
                        gratuityEnabled = false;
                    }

                    // The customer is looked up by local id first, then by the server id when no
                    // local row is found.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if (order.customer == null)
                        order.customer = appDatabase.customerDao().view(order.customer_id);

                    // cartVat is the whole tax on the order, and vatIncluded is the part already
                    // inside the item prices. With 5.00 tax, 3.00 of it included, the total rises
                    // by 2.00.
                    if (order.tax > 0F && vatValue > 0F) {
                        cartVat = order.tax;
                        vatIncluded = CommonFunctions.includedVat(orderWithItems.orderItems, vatValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                if (order != null && nextMethod != null)
                    nextMethod.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes the charges and discount from the current flags, writes them and a new total into
     * the order loaded by the last fetch, and saves it. The callback then reloads the screen.
     */
    private class UpdateOrderAsyncTask extends AsyncTask<Object, Object, Object> {

        Callable<Void> nextMethod;

        public UpdateOrderAsyncTask(Callable<Void> nextMethod) {
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // The sub total is rebuilt from the order's items, so percentage charges and
                // discounts below use the current item amounts.
                order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(order._id);
                cartSubTotal = order.sub_total;

                if (serviceChargeEnabled) {
                    if (serviceChargeAutoMode) {
                        // Same rule as in the fetch task: a flat setting is used as the amount,
                        // while a percentage setting of 12.5 on an 80.00 sub total gives 10.00.
                        float serviceCharge = Float.parseFloat(serviceChargeSetting.value);
                        if (serviceChargeTypeSetting.value.equalsIgnoreCase("flat")) {
                            cartServiceCharge = serviceCharge;
                        } else {
                            if (serviceCharge > 0F) {
                                cartServiceCharge = (cartSubTotal * serviceCharge) / 100F;
                            } else {
                                cartServiceCharge = 0F;
                            }
                        }
                    }
                } else {
                    serviceChargeEnabled = false;
                    cartServiceCharge = 0F;
                }


                if (discountEnabled) {
                    // Matches the current day and the order type with LIKE patterns, along with
                    // the sub total and today's date. Only the first eligible discount is used.
                    List<Discount> discounts = appDatabase.discountDao().eligibleDiscounts("%" + myApp.current_day + "%", "%" + order.order_type_id + "%", order.sub_total, CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"), CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd"));

                    if (discounts.size() > 0) {
                        Discount _discount = discounts.get(0);
                        autoDiscountApplied = false;
                        if (!Validators.isNullOrEmpty(_discount.discount_type)) {
                            // A flat discount is taken as it is, and a percentage of 10 on a 50.00
                            // sub total gives 5.00. Either is zero when the sub total is not
                            // positive. A type that is neither leaves cartDiscount unchanged.
                            if (_discount.discount_type.equalsIgnoreCase("flat")) {
                                if (cartSubTotal > 0F)
                                    cartDiscount = _discount.discount;
                                else cartDiscount = 0F;
                                autoDiscountApplied = true;
                            }

                        }

                        if (!Validators.isNullOrEmpty(_discount.discount_type)) {
                            if (_discount.discount_type.equalsIgnoreCase("percentage")) {
                                if (cartSubTotal > 0F)
                                    cartDiscount = (cartSubTotal * _discount.discount) / 100F;
                                else cartDiscount = 0F;

                                autoDiscountApplied = true;
                            }

                        }
                    } else {
                        // With no eligible discount, only a discount this task applied
                        // automatically before is cleared. A discount that came from the stored
                        // order stays.
                        if (autoDiscountApplied)
                            cartDiscount = 0F;
                    }
                }

                order.gratuity = cartGratuity;
                order.discount = cartDiscount;
                order.service_charge = cartServiceCharge;
                // The total is taken from the charges just worked out and the VAT added on top, not
                // from the figure last shown, so a removed charge leaves it.
                order.total = order.sub_total + order.gratuity + order.service_charge + order.delivery_charge + cartVat - vatIncluded - order.discount;
                // updated_at is refreshed in the PHP_DATE_TIME_FORMAT_ZULU format, except for
                // orders whose status id is "5" or "10".
                if (!order.order_status_id.equalsIgnoreCase("5") && !order.order_status_id.equalsIgnoreCase("10"))
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                appDatabase.orderDao().update(order);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                // The callback runs even when the update threw, because the exception is caught in
                // doInBackground, so the screen always refetches.
                if (nextMethod != null) {
                    nextMethod.call();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the chosen method as JSON into this fragment's own arguments and hands that same
     * bundle to the next fragment, which therefore also receives the order and split ids.
     * commitAllowingStateLoss lets the switch happen even after the state has been saved.
     */
    private void changeFragment(Fragment fragment, PaymentMethod paymentMethod) {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (getArguments() != null) {
                getArguments().putString("payment_method", new Gson().toJson(paymentMethod));
                fragment.setArguments(getArguments());
            }


            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.flContainer, fragment);
            // The "can_go_back" back stack entry lets back navigation return to this screen.
            ft.addToBackStack("can_go_back");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the intent has "refresh" set. A new split id is stored in both the field and
     * the arguments, so the next fetch and any recreated fragment use it.
     */
    BroadcastReceiver eposOrderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getBooleanExtra("refresh", false)) {
                    if (intent.hasExtra("_order_split_id")) {
                        _order_split_id = intent.getIntExtra("_order_split_id", 0);
                        getArguments().putInt("_order_split_id", _order_split_id);
                    }
                    fetchOffline();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered in onResume and unregistered in onStop, so refreshes arrive
        // only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(eposOrderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eposOrderUpdateReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(eposOrderUpdateReceiver);
    }
}
