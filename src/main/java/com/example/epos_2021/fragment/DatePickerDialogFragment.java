/*
 * Shows a themed dialog containing a date picker, sized from dimension resources and centred in
 * the window. It keeps a reference to the picker and holds a dismiss listener that callers set
 * after getInstance.
 */
package com.example.epos_2021.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.DialogDismissListener;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DialogDismissListener dialogDismissListener;

    public DatePickerDialogFragment() {
    }

    public static DatePickerDialogFragment getInstance() {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because the dialog's window exists by then. Width and height
        // come from the width_500 and height_300 dimensions.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.width_500),
                getResources().getDimensionPixelSize(R.dimen.height_300));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.datepicker_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker is looked up from the inflated layout, so this reference stays null until
        // onViewCreated has run.
        datePicker = view.findViewById(R.id.simpleDatePicker);
    }

    DatePicker datePicker ;
    @Override
    public int getTheme() {
        // Every instance uses DatePickerDialogTheme, so the picker's colours come from that style
        // rather than from the host activity.
        return R.style.DatePickerDialogTheme;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }
}
