/*
 * Bottom-sheet form that edits a Voucher and writes the edited fields back into that same object
 * on Save. getInstance stores the voucher as a Gson JSON string. initViews reads the "voucher"
 * entry of the inherited intentExtrasData, rebuilds the object from it and presets every field.
 * setListeners wires the two date fields to pickDate and checks the form on Save. The object built
 * in initViews is shared state that Save fills and passes to the listener, so initViews must run
 * before any tap.
 */
package com.example.epos_2021.merchant.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.merchant.models.Voucher;
import com.example.epos_2021.online.base.BaseBottomSheet;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.Calendar;

/**
 * Adds a voucher code (no voucher given) or edits a copy of the given one: code, offer value as a
 * percentage or an amount, minimum order, order types and valid dates (yyyy-MM-dd). Save hands
 * the voucher to the listener; closing hands back nothing.
 */
public class VoucherCodeEditBottomFragment extends BaseBottomSheet {
    /**
     * One pattern both parses a date already shown in a date field and formats a newly picked one,
     * so the shown text and the stored voucher_from/voucher_to stay in the same format.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private EditText etVoucherCode, etOfferValue, etMinimumValue;
    private CheckBox cbPercentage, cbDelivery, cbCollection, cbDinein;
    private TextView tvFromDate, tvToDate;
    private MaterialButton btnSave;
    private Voucher voucher;
    private DialogDismissListener dialogDismissListener;

    /**
     * Without a voucher the bundle gets no "voucher" key, which initViews reads as add mode.
     * Passing JSON means the sheet works on a rebuilt copy, so the caller's own object is
     * untouched until the listener hands the copy back.
     */
    public static VoucherCodeEditBottomFragment getInstance(Voucher voucher) {
        VoucherCodeEditBottomFragment fragment = new VoucherCodeEditBottomFragment();
        Bundle bundle = new Bundle();
        if (voucher != null)
            bundle.putString("voucher", new Gson().toJson(voucher));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be set before Save is tapped; if it is null, Save still fills the copy and closes the
     * sheet, but the result goes nowhere.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_voucher_code_edit, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ivClose = view.findViewById(R.id.ivClose);
        etVoucherCode = view.findViewById(R.id.etVoucherCode);
        etOfferValue = view.findViewById(R.id.etOfferValue);
        etMinimumValue = view.findViewById(R.id.etMinimumValue);
        cbPercentage = view.findViewById(R.id.cbPercentage);
        cbDelivery = view.findViewById(R.id.cbDelivery);
        cbCollection = view.findViewById(R.id.cbCollection);
        cbDinein = view.findViewById(R.id.cbDinein);
        tvFromDate = view.findViewById(R.id.tvFromDate);
        tvToDate = view.findViewById(R.id.tvToDate);
        btnSave = view.findViewById(R.id.btnSave);

        // A missing key gives null json, which selects a fresh Voucher; the cast relies on
        // getInstance having stored a String.
        String json = (String) intentExtrasData.get("voucher");
        voucher = json != null ? new Gson().fromJson(json, Voucher.class) : new Voucher();
        // Text fields are filled only in edit mode, so a new voucher shows empty boxes rather than
        // whatever String.valueOf makes of the new object's default numbers.
        if (json != null) {
            etVoucherCode.setText(voucher.voucher_code);
            etOfferValue.setText(String.valueOf(voucher.offer_value));
            etMinimumValue.setText(String.valueOf(voucher.minimum_value));
        }
        // A null type_offer counts as percentage; any text other than "percentage" (ignoring case)
        // leaves the box unchecked, and Save then stores "price".
        cbPercentage.setChecked(voucher.type_offer == null || voucher.type_offer.equalsIgnoreCase("percentage"));
        cbDelivery.setChecked(voucher.delivery_type);
        cbCollection.setChecked(voucher.pickup_type);
        cbDinein.setChecked(voucher.dinein_type);
        // The two date texts are the only store for the chosen dates: pickDate reads and rewrites
        // them, and Save copies them back unchanged.
        tvFromDate.setText(voucher.voucher_from);
        tvToDate.setText(voucher.voucher_to);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvFromDate.setOnClickListener(v -> pickDate(tvFromDate));
        tvToDate.setOnClickListener(v -> pickDate(tvToDate));
        // Only code and offer value are required, and the checks stop at the first empty one, so
        // one error shows at a time; because of trim, input made only of spaces counts as empty.
        btnSave.setOnClickListener(v -> {
            if (Validators.isNullOrEmpty(etVoucherCode.getText().toString().trim())) {
                etVoucherCode.setError("Please enter voucher code");
                return;
            }
            if (Validators.isNullOrEmpty(etOfferValue.getText().toString().trim())) {
                etOfferValue.setError("Please enter offer value");
                return;
            }
            voucher.voucher_code = etVoucherCode.getText().toString().trim();
            // The offer value is stored as a bare number; whether it means a percent or an amount
            // is carried by type_offer below.
            voucher.offer_value = Float.parseFloat(etOfferValue.getText().toString().trim());
            String minimum = etMinimumValue.getText().toString().trim();
            // An empty minimum becomes 0, so clearing the field stores zero instead of keeping the
            // old value.
            voucher.minimum_value = Validators.isNullOrEmpty(minimum) ? 0 : Float.parseFloat(minimum);
            // Only two types are written: a cleared box always stores "price".
            voucher.type_offer = cbPercentage.isChecked() ? "percentage" : "price";
            voucher.delivery_type = cbDelivery.isChecked();
            voucher.pickup_type = cbCollection.isChecked();
            voucher.dinein_type = cbDinein.isChecked();
            voucher.voucher_from = tvFromDate.getText().toString();
            voucher.voucher_to = tvToDate.getText().toString();
            // The listener gets the same object that was read in initViews, now filled in; the
            // sheet closes whether or not a listener was set.
            if (dialogDismissListener != null)
                dialogDismissListener.onDialogDismiss(voucher);
            dismiss();
        });
    }

    /**
     * Opens a date picker preset to the date already in target, or to today when target is empty,
     * and writes the picked date back into target in DATE_FORMAT. Calendar months run 0 to 11 on
     * both sides, so the picker's month goes straight into Calendar.set; for example, picking
     * March gives month 2, which the MM part of the pattern shows as 03.
     */
    private void pickDate(TextView target) {
        Calendar calendar = Calendar.getInstance();
        if (!Validators.isNullOrEmpty(target.getText().toString()))
            calendar.setTime(CommonFunctions.convertStringDateToDate(target.getText().toString(), DATE_FORMAT));
        new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment, so the picked day keeps the
            // current time of day; only the date part reaches the text.
            picked.set(year, month, day);
            target.setText(CommonFunctions.formatMiliToDesireFormat(picked.getTimeInMillis(), DATE_FORMAT));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
