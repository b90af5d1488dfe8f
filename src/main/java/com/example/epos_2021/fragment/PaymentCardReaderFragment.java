/*
 * Takes a standalone card-reader payment. The reader list comes from the logged-in admin's
 * selected business, and tapping a reader records it in selectedReader. Pay checks the amount and
 * the reader, then openCardReader shows a Stripe Terminal dialog suited to the reader's
 * connectivity. The dialog reports back through a DialogDismissDataListener: a PaymentIntent on
 * success, otherwise a message. The static helpers here are package-visible so other screens can
 * reuse them.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.CardReaderAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissDataListener;
import com.example.epos_2021.merchant.fragments.StripeBluetoothCardReaderPaymentFragment;
import com.example.epos_2021.merchant.fragments.StripeInternetCardReaderPaymentFragment;
import com.example.epos_2021.models.BusinessCardReader;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.stripe.stripeterminal.external.models.PaymentIntent;

import java.util.ArrayList;

/**
 * Card-reader payment outside an order (Payments menu): type an amount, pick one of the business's
 * readers, take the payment on it and print the receipt.
 */
public class PaymentCardReaderFragment extends BaseFragment {

    private EditText etAmount;
    private RecyclerView rvCardReaders;
    private MaterialButton btnPay;
    /**
     * This stays null until a reader is tapped, and Pay refuses to start before then.
     */
    private BusinessCardReader selectedReader;

    public static PaymentCardReaderFragment getInstance() {
        return new PaymentCardReaderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_card_reader, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        etAmount = view.findViewById(R.id.etAmount);
        btnPay = view.findViewById(R.id.btnPay);
        rvCardReaders = view.findViewById(R.id.rvCardReaders);
        rvCardReaders.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter's click callback stores the tapped item as the selection. Tapping again
        // replaces it.
        rvCardReaders.setAdapter(new CardReaderAdapter(businessCardReaders(myPreferences.getLoggedInAdmin().selected_business.card_readers),
                (position, item) -> selectedReader = (BusinessCardReader) item));
    }

    private void setListeners() {
        btnPay.setOnClickListener(v -> {
            // Thousands separators are stripped, so "1,250.50" parses as 1250.5.
            String amount = etAmount.getText().toString().replace(",", "");
            // Empty, unparsable, zero and negative amounts all show the field error.
            if (Validators.isNullOrEmpty(amount) || parseAmount(amount) <= 0) {
                etAmount.setError("Please enter amount");
            } else if (selectedReader == null) {
                ToastUtils.makeToast(getActivity(), "Please select card reader");
            } else {
                float paid = parseAmount(amount);
                // Any result that is not a PaymentIntent is cast to String and shown as the
                // failure message.
                openCardReader(getChildFragmentManager(), selectedReader, paid, (object, cardType, last4) -> {
                    if (object instanceof PaymentIntent) {
                        etAmount.setText("");
                        ToastUtils.makeLongToast(getActivity(), "Payment successful");
                        // The PaymentIntent id becomes the receipt TID, with the entry mode "Card
                        // Reader". printReceipt then offers a customer copy.
                        PaymentMotoFragment.printReceipt(getActivity(), "Merchant Copy", paid, cardType, last4, ((PaymentIntent) object).getId(), "Card Reader");
                    } else {
                        ToastUtils.makeLongToast(getActivity(), (String) object);
                    }
                });
            }
        });
    }

    /**
     * Unparsable text returns 0, so validation rejects it instead of throwing.
     */
    private static float parseAmount(String amount) {
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The adapter lists plain objects; a business without readers gives an empty list.
     */
    static ArrayList<Object> businessCardReaders(ArrayList<BusinessCardReader> cardReaders) {
        // Readers are copied into a new Object list.
        return cardReaders == null ? new ArrayList<>() : new ArrayList<>(cardReaders);
    }

    /**
     * Internet readers are reached through the service, the others (Bluetooth, USB) from this device.
     * The dialog closes itself: only a failure shows its Cancel button.
     */
    static void openCardReader(FragmentManager fragmentManager, BusinessCardReader cardReader, float amount, DialogDismissDataListener listener) {
        // The comparison ignores case and is made on the literal, so a null connectivity falls
        // through to the Bluetooth fragment along with every other value.
        if ("internet".equalsIgnoreCase(cardReader.connectivity)) {
            StripeInternetCardReaderPaymentFragment fragment = StripeInternetCardReaderPaymentFragment.getInstance(cardReader, amount);
            fragment.setDialogDismissListener(listener);
            // The dialog cannot be cancelled, so Back or a tap outside cannot close it while a
            // payment is running.
            fragment.setCancelable(false);
            fragment.show(fragmentManager, "card_reader");
        } else {
            StripeBluetoothCardReaderPaymentFragment fragment = StripeBluetoothCardReaderPaymentFragment.getInstance(cardReader, amount);
            fragment.setDialogDismissListener(listener);
            fragment.setCancelable(false);
            fragment.show(fragmentManager, "card_reader");
        }
    }
}
