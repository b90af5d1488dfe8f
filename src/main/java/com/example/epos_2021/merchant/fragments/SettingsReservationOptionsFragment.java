/*
 * Shows a switch for whether the restaurant takes reservations. Each toggle goes through a
 * password dialog instead of being saved directly. The switch's starting state comes from
 * booking_status in the cached Restaurant. When the dialog closes, the switch is reset from
 * preferences, so it always shows the stored value whether or not the change went through. Its
 * change listener is detached during that reset, so the reset does not open another dialog.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.google.android.material.chip.Chip;

public class SettingsReservationOptionsFragment extends BaseFragment {


    private SwitchCompat switchCompat;
    private com.google.android.material.chip.Chip chipBack;

    public static SettingsReservationOptionsFragment getInstance() {
        return new SettingsReservationOptionsFragment();
    }

    public SettingsReservationOptionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_reservation_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view){
        chipBack = view.findViewById(R.id.chipBack);
        switchCompat = view.findViewById(R.id.switchReservations);
        // Called before setListeners attaches the change listener, so setting the first state here
        // does not open the password dialog.
        updateReservationStatus();
    }

    private void updateReservationStatus() {
        // Only "Yes", in any letter case, turns the switch on. Any other value leaves it off.
        switchCompat.setChecked(myPreferences.getRestaurant().booking_status.equalsIgnoreCase("Yes"));
    }

    private void setListeners() {
        chipBack.setOnClickListener(v->getActivity().onBackPressed());
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The dialog gets the field name and the requested value, "Yes" when switched on and
            // "No" when switched off.
            EnterPasswordDialogFragment enterPasswordDialogFragment = EnterPasswordDialogFragment.getInstance("booking_status",isChecked ? "Yes" : "No");
            enterPasswordDialogFragment.show(getChildFragmentManager(),"enter_password");
            // The dialog cannot be dismissed by tapping outside it, so it ends through its own
            // dismiss path.
            enterPasswordDialogFragment.setCancelable(false);
            enterPasswordDialogFragment.setDialogDismissListener(changeOrderAcceptingStatusDialogListener);
        }
    };
    /**
     * Runs when the password dialog closes.
     */
    DialogDismissListener changeOrderAcceptingStatusDialogListener = new DialogDismissListener() {
        @Override
        public void onDialogDismiss(Object o) {
            // The listener is removed first because setChecked in updateReservationStatus would
            // otherwise fire onCheckedChanged and open a new dialog. It is re-attached afterwards,
            // so later taps still prompt.
            switchCompat.setOnCheckedChangeListener(null);
            updateReservationStatus();
            switchCompat.setOnCheckedChangeListener(checkedChangeListener);
        }
    };
}
