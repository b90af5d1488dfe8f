/*
 * Offers the two print actions once an order has been reviewed. getInstance stores both
 * SiteSetting values as JSON strings in the arguments, and onViewCreated parses them back before
 * building the buttons. Each button whose setting SendOrderDialogFragment.isOff reports as off is
 * hidden. A press hands the chosen action string to the listener set with
 * setDialogDismissListener, then closes the dialog. Cancel closes it without calling the listener.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.SiteSetting;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

/**
 * Print choice after the order review: "print_bill" (the customer bill) or "print_all" (bill and
 * kitchen tickets). The result is passed back as the order_action. Options whose setting
 * (is_printbill, is_printall) is switched off are hidden.
 */
public class PrintOptionsDialogFragment extends DialogFragment {
    private MaterialButton btnPrintBill, btnPrintAll, btnCancel;
    /**
     * Filled from the arguments in onViewCreated, so they are null before that and stay null when
     * no arguments were set.
     */
    private SiteSetting printBill, printAll;
    private DialogDismissListener dialogDismissListener;

    /**
     * The settings travel as JSON strings under the same keys the buttons later report, so they
     * live in the fragment arguments rather than in fields.
     */
    public static PrintOptionsDialogFragment getInstance(SiteSetting printBill, SiteSetting printAll) {
        PrintOptionsDialogFragment fragment = new PrintOptionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("print_bill", new Gson().toJson(printBill));
        bundle.putString("print_all", new Gson().toJson(printAll));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call after getInstance and before a button is pressed; with no listener set, a choice only
     * dismisses the dialog.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; the dialog spans the full
        // screen width while its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_print_options_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // Gson builds new SiteSetting objects from the strings, so these are separate from
                // the instances passed to getInstance.
                printBill = new Gson().fromJson(getArguments().getString("print_bill"), SiteSetting.class);
                printAll = new Gson().fromJson(getArguments().getString("print_all"), SiteSetting.class);
            }
            // Views must be bound before setListeners, which uses the button fields; an exception
            // in either is only printed, and the buttons are then left without handlers.
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        btnPrintBill = view.findViewById(R.id.btnPrintBill);
        btnPrintAll = view.findViewById(R.id.btnPrintAll);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnPrintBill.setVisibility(SendOrderDialogFragment.isOff(printBill) ? View.GONE : View.VISIBLE);
        btnPrintAll.setVisibility(SendOrderDialogFragment.isOff(printAll) ? View.GONE : View.VISIBLE);
    }

    private void setListeners() {
        btnPrintBill.setOnClickListener(v -> choose("print_bill"));
        btnPrintAll.setOnClickListener(v -> choose("print_all"));
        btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Reports the action before dismissing, so the listener gets the choice while the dialog is
     * still attached.
     */
    private void choose(String action) {
        if (dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss(action);
        }
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
