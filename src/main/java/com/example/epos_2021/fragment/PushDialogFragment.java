/*
 * Shows an incoming online-order notification as a dialog. getInstance stores five strings in the
 * arguments, and initViews reads them back to fill the text views and to decide whether View is
 * shown. Pressing View dismisses the dialog, then reports "view" through the listener set by
 * setDialogDismissListener. The order id is only used to decide whether that button appears; it is
 * not passed to the listener.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;

/**
 * Popup for an online-order push (the sender already played the sound): title, message, order
 * type and payment status.
 * View returns "view" so the caller opens the order; Close just dismisses.
 */
public class PushDialogFragment extends DialogFragment {

    private TextView tvTitle, tvMessage, tvOrderType, tvPaymentStatus;
    private MaterialButton btnView, btnClose;
    private DialogDismissListener dialogDismissListener;

    /**
     * All values travel as argument strings, and any of them may be null.
     */
    public static PushDialogFragment getInstance(String title, String message, String orderId, String paymentStatus, String orderType) {
        PushDialogFragment fragment = new PushDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("order_id", orderId);
        bundle.putString("payment_status", paymentStatus);
        bundle.putString("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a listener, View only dismisses the dialog.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and listeners share one try, so a failure while filling the views leaves both
        // buttons without handlers; the exception is only printed.
        try {
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvOrderType = view.findViewById(R.id.tvOrderType);
        tvPaymentStatus = view.findViewById(R.id.tvPaymentStatus);
        btnView = view.findViewById(R.id.btnView);
        btnClose = view.findViewById(R.id.btnClose);
        Bundle args = getArguments();
        // Title, message and payment status are shown as given, even when null or empty.
        tvTitle.setText(args.getString("title"));
        tvMessage.setText(args.getString("message"));
        // A null or empty order type is shown as "Dine in".
        tvOrderType.setText(Validators.isNullOrEmpty(args.getString("order_type")) ? "Dine in" : args.getString("order_type"));
        tvPaymentStatus.setText(args.getString("payment_status"));
        // Without an order there is nothing to open.
        btnView.setVisibility(Validators.isNullOrEmpty(args.getString("order_id")) ? View.GONE : View.VISIBLE);
    }

    private void setListeners() {
        btnView.setOnClickListener(view -> {
            // Dismisses first, then reports "view", so the listener runs after the dialog has
            // started closing.
            dismiss();
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss("view");
            }
        });
        // Close never calls the listener.
        btnClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
