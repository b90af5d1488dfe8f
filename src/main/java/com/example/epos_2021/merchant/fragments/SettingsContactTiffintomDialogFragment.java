/*
 * A small dialog that offers an email or a call option. A button press passes the string "email"
 * or "call" to the registered DialogDismissListener and then closes the dialog. The close icon
 * closes it without sending anything, so the caller gets no result in that case.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.R;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;

public class SettingsContactTiffintomDialogFragment extends DialogFragment {
    private MaterialButton btnEmail;
    private MaterialButton btnCall;
    private DialogDismissListener dialogDismissListener;
    private ImageView ivClose;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog cannot be cancelled with back or an outside touch, so it closes only through
        // the close icon or one of the two buttons.
        getDialog().setCancelable(false);
        // The window size is set in onStart because the dialog window exists only from this point;
        // the dialog wraps its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        // Optional; if it is never set, the buttons still dismiss the dialog but nobody is told
        // which one was pressed.
        this.dialogDismissListener = dialogDismissListener;
    }

    public static SettingsContactTiffintomDialogFragment getInstance() {
        SettingsContactTiffintomDialogFragment settingsContactTiffintomDialogFragment = new SettingsContactTiffintomDialogFragment();
        return settingsContactTiffintomDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_contact_tiffintom, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(@NonNull View view) {
        btnEmail = view.findViewById(R.id.btnEmail);
        btnCall = view.findViewById(R.id.btnCall);
        ivClose = view.findViewById(R.id.ivClose);
    }

    private void setListeners() {

        ivClose.setOnClickListener(view -> {
            dismiss();
        });

        btnEmail.setOnClickListener(view -> {
            if (dialogDismissListener != null) {
                // The listener is called before dismiss, so the caller gets the choice while the
                // dialog is still attached.
                dialogDismissListener.onDialogDismiss("email");
            }
            dismiss();
        });

        btnCall.setOnClickListener(view -> {
            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss("call");
            }
            dismiss();
        });

    }


    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
