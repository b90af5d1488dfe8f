/*
 * Lets staff choose how a card payment for the amount passed in is taken, showing only the options
 * the arguments enable. The card reader option lists the business's readers and hands the chosen
 * one to PaymentCardReaderFragment. The MOTO option embeds PaymentMotoFragment below, and the
 * manual option records the payment at once. Every path ends in recordPayment, which stores an
 * OrderPayment and touches the order's updated_at on a background thread. It then returns
 * RESULT_OK with the split id on the UI thread and shows a success dialog whose confirm button
 * closes the activity.
 */
package com.example.epos_2021.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.CardReaderAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.BusinessCardReader;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.PaymentMethod;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.stripe.stripeterminal.external.models.PaymentIntent;

/**
 * Checkout card payment of paying_amount, by MOTO (method 10), on one of the business's card readers
 * (method 9) or on a manual terminal (method 2), as the is_moto, is_cardreader and is_manual arguments
 * allow. The payment is recorded on the order (or split) like cash and cheque payments.
 */
public class CardPaymentTypeSelectionFragment extends BaseFragment {

    private Chip chipBack;
    private TextView tvAmount;
    private MaterialButton btnMoto, btnCardReader, btnManual;
    private RecyclerView rvCardReaders;
    private FrameLayout flCardPayment;
    private AlertDialog progressBarDialog;

    /**
     * order_id and order_split_id are copied onto the payment as given; _order_id is also the key
     * used to load the order back from the local database.
     */
    private String order_id, order_split_id;
    private int _order_id, _order_split_id;
    private float payingAmount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments the ids stay null or 0 and the amount stays 0.
        if (getArguments() != null) {
            order_id = getArguments().getString("order_id");
            order_split_id = getArguments().getString("order_split_id");
            _order_id = getArguments().getInt("_order_id");
            _order_split_id = getArguments().getInt("_order_split_id");
            payingAmount = getArguments().getFloat("paying_amount");
        }
        return inflater.inflate(R.layout.fragment_card_payment_type_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        tvAmount = view.findViewById(R.id.tvAmount);
        btnMoto = view.findViewById(R.id.btnMoto);
        btnCardReader = view.findViewById(R.id.btnCardReader);
        btnManual = view.findViewById(R.id.btnManual);
        rvCardReaders = view.findViewById(R.id.rvCardReaders);
        flCardPayment = view.findViewById(R.id.flCardPayment);
        progressBarDialog = CommonFunctions.customProgressDialog(getActivity());

        tvAmount.setText(MyApp.currencySymbol + MyApp.df.format(payingAmount));
        // Each payment option is shown only when its argument flag is true; a missing flag reads
        // as false and hides that button.
        btnMoto.setVisibility(getArguments().getBoolean("is_moto") ? View.VISIBLE : View.GONE);
        btnCardReader.setVisibility(getArguments().getBoolean("is_cardreader") ? View.VISIBLE : View.GONE);
        btnManual.setVisibility(getArguments().getBoolean("is_manual") ? View.VISIBLE : View.GONE);

        rvCardReaders.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Readers come from the logged-in admin's selected business. Tapping one starts a reader
        // payment for payingAmount, and a successful result is recorded as method 9 with the
        // intent id.
        rvCardReaders.setAdapter(new CardReaderAdapter(PaymentCardReaderFragment.businessCardReaders(myPreferences.getLoggedInAdmin().selected_business.card_readers),
                (position, item) -> PaymentCardReaderFragment.openCardReader(getChildFragmentManager(), (BusinessCardReader) item, payingAmount, (object, cardType, last4) -> {
                    // A String instead of a PaymentIntent is the reader's set-up failure message.
                    if (object instanceof PaymentIntent)
                        recordPayment("9", ((PaymentIntent) object).getId(), cardType, last4);
                    else
                        ToastUtils.makeLongToast(getActivity(), (String) object);
                })));
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        // The reader list and the MOTO frame share the same space, so showing one hides the other.
        btnCardReader.setOnClickListener(v -> {
            flCardPayment.setVisibility(View.GONE);
            rvCardReaders.setVisibility(View.VISIBLE);
        });
        btnMoto.setOnClickListener(v -> {
            rvCardReaders.setVisibility(View.GONE);
            flCardPayment.setVisibility(View.VISIBLE);
            PaymentMotoFragment fragment = PaymentMotoFragment.getInstance(payingAmount);
            // The MOTO form reports its transaction id as an Object, which is cast to String for
            // txn_id.
            fragment.setDialogDismissListener((txnId, cardType, last4) -> recordPayment("10", (String) txnId, cardType, last4));
            // replace rather than add, so tapping MOTO again swaps in a new form instead of
            // stacking a second one.
            getChildFragmentManager().beginTransaction().replace(R.id.flCardPayment, fragment).commit();
        });
        // The manual terminal is outside the app: the payment taken on it is only recorded here.
        btnManual.setOnClickListener(v -> recordPayment("2", null, null, null));
    }

    /**
     * Stores the card payment against the order or split and marks the order changed; the caller
     * prints, as after a cash payment.
     */
    private void recordPayment(String paymentMethodId, String txnId, String cardType, String last4) {
        // The progress dialog stays up until the UI-thread step below dismisses it. The database
        // calls run on a new thread because Room work is kept off the main thread.
        progressBarDialog.show();
        new Thread(() -> {
            // The payment method row supplies the name stored with the payment, so the id must
            // exist in the local PaymentMethod table.
            PaymentMethod paymentMethod = appDatabase.paymentMethodDao().view(paymentMethodId);
            OrderPayment orderPayment = new OrderPayment();
            orderPayment.payment_method_id = paymentMethodId;
            orderPayment.payment_method_name = paymentMethod.name;
            orderPayment.updater_id = myPreferences.getLoggedInUser().id;
            // The amount is formatted with MyApp.df, the same formatter used for the on-screen
            // amount, then parsed back, so the stored value has the precision the user saw.
            orderPayment.amount = Float.parseFloat(MyApp.df.format(payingAmount));
            orderPayment.order_id = order_id;
            orderPayment.order_split_id = order_split_id;
            orderPayment._order_split_id = _order_split_id;
            orderPayment._order_id = _order_id;
            orderPayment.txn_id = txnId;
            orderPayment.cc_number = last4;
            orderPayment.mode = cardType;
            appDatabase.orderPaymentDao().insert(orderPayment);
            // The order is reloaded by its local id, and updated_at is set to the current time in
            // the Zulu format used for server timestamps.
            Order order = appDatabase.orderDao().view(_order_id);
            order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
            appDatabase.orderDao().update(order);

            // The fragment may have been detached while the thread ran. In that case no dialog is
            // shown and no result is set, although the payment is already stored.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    // The caller receives the split id so it can tell which split was paid.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("_order_split_id", _order_split_id));
                    myApp.needToPrint = true;
                    progressBarDialog.dismiss();
                    AnimatedConfirmationDialogFragment frag = AnimatedConfirmationDialogFragment.getInstance("Payment successful", null, 1, "Okay", null);
                    frag.show(getActivity().getSupportFragmentManager(), "paybill_confirmation");
                    frag.setDialogDismissListener(tag -> {
                        // Only the Okay button reports confirm. Closing the dialog any other way
                        // reports nothing, so the activity stays open.
                        if (((String) tag).equalsIgnoreCase("confirm")) getActivity().finish();
                    });
                });
        }).start();
    }
}
