/*
 * Edits one customer in a dialog without touching the caller's object. The factory serializes the
 * customer to JSON in the arguments, and onViewCreated parses a new copy from it. initViews fills
 * seven fields from that copy and fetches recent orders when a mobile number is set. Save writes
 * the trimmed fields back into the copy and hands it to the listener.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.RecentOrdersAdapter;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.OrderHistory;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows a customer's details, editable when asked. Save returns the edited Customer; the caller
 * copies the row ids back and updates the database. Below, the customer's recent online orders,
 * found by their mobile number.
 */
public class CustomerInfoDialogFragment extends DialogFragment {
    private EditText etName, etMobile, etEmail, etHouseNo, etStreet, etCity, etPostcode;
    private MaterialButton btnSave, btnCancel;
    private RecyclerView rvOrders;
    /**
     * Filled in place by SelectChatCustomerDialogFragment.fetchRecentOrders and shown by the
     * adapter that holds this same list; it starts empty.
     */
    private final ArrayList<OrderHistory> recentOrders = new ArrayList<>();
    private Customer customer;
    private boolean editable;
    private DialogDismissListener dialogDismissListener;

    public static CustomerInfoDialogFragment getInstance(Customer customer, boolean editable) {
        CustomerInfoDialogFragment fragment = new CustomerInfoDialogFragment();
        Bundle bundle = new Bundle();
        // Stored as a JSON string in the arguments, so the customer is rebuilt from the Bundle if
        // the fragment is recreated and never shares the caller's instance.
        bundle.putString("customer", new Gson().toJson(customer));
        bundle.putBoolean("editable", editable);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_info_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                customer = new Gson().fromJson(getArguments().getString("customer"), Customer.class);
                editable = getArguments().getBoolean("editable");
            }
            // customer stays null without arguments, and Gson gives null when the stored JSON is
            // null. An empty Customer keeps the field setup below from failing.
            if (customer == null) {
                customer = new Customer();
            }
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        etName = view.findViewById(R.id.etName);
        etMobile = view.findViewById(R.id.etMobile);
        etEmail = view.findViewById(R.id.etEmail);
        etHouseNo = view.findViewById(R.id.etHouseNo);
        etStreet = view.findViewById(R.id.etStreet);
        etCity = view.findViewById(R.id.etCity);
        etPostcode = view.findViewById(R.id.etPostcode);
        btnSave = view.findViewById(R.id.btnSave);
        btnCancel = view.findViewById(R.id.btnCancel);
        // fields and values are parallel arrays, so index i of one must match index i of the other
        // and a new field goes into both at the same place.
        EditText[] fields = {etName, etMobile, etEmail, etHouseNo, etStreet, etCity, etPostcode};
        String[] values = {customer.name, customer.mobile, customer.email, customer.house_no, customer.street, customer.city, customer.postcode};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
            // When not editable, the fields are disabled and Save is hidden, leaving Cancel as the
            // only way out.
            fields[i].setEnabled(editable);
        }
        btnSave.setVisibility(editable ? View.VISIBLE : View.GONE);
        rvOrders = view.findViewById(R.id.rvOrders);
        RecentOrdersAdapter recentOrdersAdapter = new RecentOrdersAdapter(recentOrders, null);
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrders.setAdapter(recentOrdersAdapter);
        // Recent orders are looked up by mobile number, so for a customer without one the fetch is
        // skipped and the list stays empty.
        if (!Validators.isNullOrEmpty(customer.mobile)) {
            SelectChatCustomerDialogFragment.fetchRecentOrders(this, customer.mobile, recentOrders, recentOrdersAdapter);
        }
    }

    private void setListeners() {
        // Cancel dismisses without calling the listener, so the caller gets no result and the
        // copy's edits are dropped.
        btnCancel.setOnClickListener(v -> dismiss());
        btnSave.setOnClickListener(v -> {
            // Every field is overwritten with its trimmed text, so a cleared field becomes an
            // empty string rather than keeping its old value or null.
            customer.name = etName.getText().toString().trim();
            customer.mobile = etMobile.getText().toString().trim();
            customer.email = etEmail.getText().toString().trim();
            customer.house_no = etHouseNo.getText().toString().trim();
            customer.street = etStreet.getText().toString().trim();
            customer.city = etCity.getText().toString().trim();
            customer.postcode = etPostcode.getText().toString().trim();
            // The listener gets the edited copy before the dialog dismisses; without a listener,
            // Save only closes the dialog.
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss(customer);
            }
            dismiss();
        });
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
