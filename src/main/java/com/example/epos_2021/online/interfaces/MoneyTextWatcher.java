/*
 * Reformats an EditText as the user types so its digits read as a money amount with two decimals,
 * treating every digit typed as pennies.
 */
package com.example.epos_2021.online.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.epos_2021.comman.Validators;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class MoneyTextWatcher implements TextWatcher {

    /**
     * Weak reference so the watcher does not keep the view alive.
     */
    private final WeakReference<EditText> editTextWeakReference;
    DecimalFormat doubleFormat;
    public MoneyTextWatcher(EditText mEditText) {
        doubleFormat = new DecimalFormat("###,###,##0.00");
        doubleFormat.setMinimumFractionDigits(2);
        editTextWeakReference = new WeakReference<EditText>(mEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = editTextWeakReference.get();
        String money = s.toString();
        if (!money.equals(editText.getText())) {
            double moneyDouble;
            try {
                // Detached while setting text so the setText call does not re-enter onTextChanged;
                // reattached after.
                editText.removeTextChangedListener(this);
                if (!Validators.isNullOrEmpty(s.toString())) {
                    // All symbols are stripped and the digits read as pennies: typing 7 after
                    // "1,234.56" gives "1,234.567", digits 1234567, then 12345.67, shown as
                    // "12,345.67".
                    moneyDouble = Double.parseDouble(s.toString().replaceAll("[£,.]", "").replaceAll("[^\\d]", ""));
                    String formatString = doubleFormat.format((moneyDouble / 100));
                    editText.setText(formatString);
                    // Cursor moves to the end so the next digit is appended.
                    editText.setSelection(formatString.length());
                    editText.addTextChangedListener(this);
                } else {
                    // Clearing the field shows "0.00" rather than leaving it empty.
                    String formatString = doubleFormat.format((0));
                    editText.setText(formatString);
                    editText.setSelection(formatString.length());
                    editText.addTextChangedListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
