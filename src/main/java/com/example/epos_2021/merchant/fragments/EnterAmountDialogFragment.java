/*
 * A small dialog with a title and an amount field that returns the entered text through a
 * DialogDismissListener. getInstance puts the start amount and an optional title into the
 * arguments. onViewCreated binds the views before it attaches the listeners. Done checks the
 * field, passes the value back and then dismisses.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.online.interfaces.MoneyTextWatcher;
import com.google.android.material.button.MaterialButton;

/**
 * Amount entry on the number keypad, started from the given amount. Done hands the amount back
 * as a plain number string (grouping commas removed, so callers can parse it); closing returns
 * nothing.
 */
public class EnterAmountDialogFragment extends DialogFragment {
    private TextView tvTitle;
    private EditText etAmount;
    private MaterialButton btnDone;
    private ImageView ivClose;
    private DialogDismissListener dialogDismissListener;

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window wrap its content in both directions; getDialog() has a dialog and
        // window by onStart, which is why this runs here.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The same as the two-argument form with a null title, which initViews turns into "Enter
     * amount".
     */
    public static EnterAmountDialogFragment getInstance(String amount) {
        return getInstance(amount, null);
    }

    /**
     * Both values are read back from getArguments() in initViews; the title may be null.
     */
    public static EnterAmountDialogFragment getInstance(String amount, String title) {
        EnterAmountDialogFragment enterAmountDialogFragment = new EnterAmountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("title", title);
        enterAmountDialogFragment.setArguments(bundle);
        return enterAmountDialogFragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_enter_amount, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        etAmount = view.findViewById(R.id.etAmount);
        btnDone = view.findViewById(R.id.btnDone);
        ivClose = view.findViewById(R.id.ivClose);

        String title = getArguments().getString("title");
        // A null or empty title falls back to "Enter amount"; SettingsDeliveryFeesFragment passes
        // its own titles for miles and fee.
        tvTitle.setText(Validators.isNullOrEmpty(title) ? "Enter amount" : title);
        // The start amount goes in before the watcher, which would read "12.5" as pence.
        etAmount.setText(getArguments().getString("amount"));
        etAmount.addTextChangedListener(new MoneyTextWatcher(etAmount));
    }

    private void setListeners() {
        ivClose.setOnClickListener(v -> dismiss());
        btnDone.setOnClickListener(v -> {
            // Example: the field "1,250.00" becomes "1250.00". An empty field stops here with an
            // error on the field and the dialog stays open.
            String amount = etAmount.getText().toString().replace(",", "");
            if (Validators.isNullOrEmpty(amount)) {
                etAmount.setError("Please enter amount");
                return;
            }
            // The listener is optional; without one, Done only closes the dialog, and the close
            // icon never calls it.
            if (dialogDismissListener != null)
                dialogDismissListener.onDialogDismiss(amount);
            dismiss();
        });
    }

    @Override
    public int getTheme() {
        // Gives the dialog the R.style.MyDialog theme.
        return R.style.MyDialog;
    }
}
