/*
 * Shows up to four send choices plus Cancel, hiding each button whose SiteSetting is switched off.
 * The four settings travel as Gson JSON in the arguments. onViewCreated reads them back, and
 * initViews uses them to set button visibility. Tapping a choice passes its action id string to
 * the DialogDismissListener and dismisses; Cancel dismisses without a callback.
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
 * Lets the user choose how the order goes to the kitchen. Returns the order_action_id: "1" full
 * order, "2" duplicate, "3" updated items, "4" duplicate of the updated items. Options whose
 * setting is switched off are hidden.
 */
public class SendOrderDialogFragment extends DialogFragment {
    private MaterialButton btnSendOrder, btnSendDuplicate, btnSendUpdate, btnSendDuplicateUpdate, btnCancel;
    /**
     * Set only in onViewCreated from the arguments; they stay null when there are no arguments.
     */
    private SiteSetting sendOrder, sendOrderUpdate, sendDupOrder, sendDupOrderUpdate;
    private DialogDismissListener dialogDismissListener;

    /**
     * The settings go into the arguments, which the fragment manager keeps when the dialog is
     * recreated. A null setting is written as "null" and read back as null, so its button stays
     * shown. The parameters come with update before duplicate, while the action ids run full,
     * duplicate, update, duplicate update.
     */
    public static SendOrderDialogFragment getInstance(SiteSetting sendOrder, SiteSetting sendOrderUpdate, SiteSetting sendDupOrder, SiteSetting sendDupOrderUpdate) {
        SendOrderDialogFragment fragment = new SendOrderDialogFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("send_order", gson.toJson(sendOrder));
        bundle.putString("send_order_update", gson.toJson(sendOrderUpdate));
        bundle.putString("send_dup_order", gson.toJson(sendDupOrder));
        bundle.putString("send_dup_order_update", gson.toJson(sendDupOrderUpdate));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    /** A setting switched off holds "false" or "0"; a missing setting leaves its option shown. */
    static boolean isOff(SiteSetting setting) {
        // For example, "FALSE" or "0" hides the option, while "true", "1", "" or "no" shows it. A
        // null setting or a null value also shows it.
        return setting != null && setting.value != null && (setting.value.equalsIgnoreCase("false") || setting.value.equals("0"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the width, while the height wraps the buttons.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_order_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Without arguments all four settings stay null, so every button is shown.
            if (getArguments() != null) {
                Gson gson = new Gson();
                sendOrder = gson.fromJson(getArguments().getString("send_order"), SiteSetting.class);
                sendOrderUpdate = gson.fromJson(getArguments().getString("send_order_update"), SiteSetting.class);
                sendDupOrder = gson.fromJson(getArguments().getString("send_dup_order"), SiteSetting.class);
                sendDupOrderUpdate = gson.fromJson(getArguments().getString("send_dup_order_update"), SiteSetting.class);
            }
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        btnSendOrder = view.findViewById(R.id.btnSendOrder);
        btnSendDuplicate = view.findViewById(R.id.btnSendDuplicate);
        btnSendUpdate = view.findViewById(R.id.btnSendUpdate);
        btnSendDuplicateUpdate = view.findViewById(R.id.btnSendDuplicateUpdate);
        btnCancel = view.findViewById(R.id.btnCancel);
        // Each button reads its own setting: Duplicate reads sendDupOrder and Update reads
        // sendOrderUpdate, matching the ids wired in setListeners.
        btnSendOrder.setVisibility(isOff(sendOrder) ? View.GONE : View.VISIBLE);
        btnSendDuplicate.setVisibility(isOff(sendDupOrder) ? View.GONE : View.VISIBLE);
        btnSendUpdate.setVisibility(isOff(sendOrderUpdate) ? View.GONE : View.VISIBLE);
        btnSendDuplicateUpdate.setVisibility(isOff(sendDupOrderUpdate) ? View.GONE : View.VISIBLE);
    }

    private void setListeners() {
        btnSendOrder.setOnClickListener(v -> choose("1"));
        btnSendDuplicate.setOnClickListener(v -> choose("2"));
        btnSendUpdate.setOnClickListener(v -> choose("3"));
        btnSendDuplicateUpdate.setOnClickListener(v -> choose("4"));
        btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The id reaches the listener before dismiss. Cancel does not come through here, so the caller
     * gets no callback for it.
     */
    private void choose(String orderActionId) {
        if (dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss(orderActionId);
        }
        dismiss();
    }

    @Override
    public int getTheme() {
        // The MyDialog style is applied through getTheme.
        return R.style.MyDialog;
    }
}
