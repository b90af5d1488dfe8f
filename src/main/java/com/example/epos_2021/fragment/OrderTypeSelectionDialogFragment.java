/*
 * Asks for the type of a new order and reports the choice once through a DialogDismissListener.
 * Each type button is shown or hidden from site settings through isEnabled. Reservation also needs
 * a call log and permission. Picking a type dismisses the dialog and then passes the listener
 * either a type id String or the CallLogs. Cancel dismisses without any callback.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.SiteSetting;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

/**
 * Asks for the type of a new order: Collection "2", Delivery "3" or Waiting "5", each shown
 * unless its site setting is switched off. When opened for a caller, Reservation is offered too
 * and returns the call log instead of a type id.
 */
public class OrderTypeSelectionDialogFragment extends DialogFragment {

    private MaterialButton btnCollection, btnDelivery, btnWaiting, btnReservation, btnCancel;
    private CallLogs callLogs;
    private DialogDismissListener dialogDismissListener;

    public static OrderTypeSelectionDialogFragment getInstance() {
        // A null call log serialises to the JSON text "null", which decodes back to null, so
        // Reservation stays hidden.
        return getInstance(null);
    }

    public static OrderTypeSelectionDialogFragment getInstance(CallLogs callLogs) {
        OrderTypeSelectionDialogFragment fragment = new OrderTypeSelectionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("calllogs", new Gson().toJson(callLogs));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is read only at click time, so it may be set after show(), as ParkCallFragment
     * does.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_type_selection_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // The call log is restored from JSON, so the object returned on Reservation is a
                // copy of the one passed to getInstance.
                callLogs = new Gson().fromJson(getArguments().getString("calllogs"), CallLogs.class);
            }
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        btnCollection = view.findViewById(R.id.btnCollection);
        btnDelivery = view.findViewById(R.id.btnDelivery);
        btnWaiting = view.findViewById(R.id.btnWaiting);
        btnReservation = view.findViewById(R.id.btnReservation);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCollection.setVisibility(isEnabled("is_collection") ? View.VISIBLE : View.GONE);
        btnDelivery.setVisibility(isEnabled("is_delivery") ? View.VISIBLE : View.GONE);
        btnWaiting.setVisibility(isEnabled("is_waiting") ? View.VISIBLE : View.GONE);
        // Reservation needs all of these: a caller, the setting switched on, permissions loaded,
        // and the reservation list action allowed. The null check on userPermission comes before
        // its fields are read.
        boolean reservation = callLogs != null && isEnabled("is_reservation")
                && MyApp.userPermission != null && MyApp.userPermission.reservation.actions.list;
        btnReservation.setVisibility(reservation ? View.VISIBLE : View.GONE);
    }

    /**
     * A type is off only when its setting exists and says "false" or "0".
     */
    private boolean isEnabled(String key) {
        SiteSetting setting = MyApp.getInstance().findSetting(key);
        // Some examples: a missing setting means the type is shown, "true" shows it and "0" hides
        // it. The comparison is case-sensitive, so "False" still shows the type.
        return setting == null || setting.value == null
                || !(setting.value.equals("false") || setting.value.equals("0"));
    }

    private void setListeners() {
        btnCollection.setOnClickListener(view -> select("2"));
        btnDelivery.setOnClickListener(view -> select("3"));
        btnWaiting.setOnClickListener(view -> select("5"));
        // Reservation passes the CallLogs object instead of a String, so listeners tell the two
        // outcomes apart with instanceof.
        btnReservation.setOnClickListener(view -> select(callLogs));
        btnCancel.setOnClickListener(view -> dismiss());
    }

    private void select(Object result) {
        // The dialog dismisses before the callback, so the listener can open the next dialog on
        // the same fragment manager.
        dismiss();
        if (dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss(result);
        }
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
