/*
 * Shows a dialog card with a user's logo, name and phone, built from the arguments that
 * getInstance stores. The chosen action goes back to a listener the caller sets with
 * setDialogDismissListener. Each button passes "call" or "compose" to that listener and then
 * dismisses the dialog. Without a listener a tap still closes the dialog but reports nothing.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.google.android.material.button.MaterialButton;

/**
 * Card of the chat user: logo, name and phone, with Call (returns "call") and New chat (returns
 * "compose").
 */
public class UserDetailsDialogFragment extends DialogFragment {
    private ImageView ivLogo;
    private TextView tvName, tvPhone;
    private MaterialButton btnCall, btnCompose;
    private DialogDismissListener dialogDismissListener;

    /**
     * The values travel in the arguments Bundle under the keys logo, name and phone, which
     * initViews reads back by the same keys.
     */
    public static UserDetailsDialogFragment getInstance(String logoUrl, String name, String phone) {
        UserDetailsDialogFragment fragment = new UserDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("logo", logoUrl);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_details_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        ivLogo = view.findViewById(R.id.ivLogo);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        btnCall = view.findViewById(R.id.btnCall);
        btnCompose = view.findViewById(R.id.btnCompose);
        // Without arguments the views keep their layout defaults and no image is requested.
        if (getArguments() != null) {
            tvName.setText(getArguments().getString("name"));
            tvPhone.setText(getArguments().getString("phone"));
            // The placeholder shows while loading and also replaces the logo when loading fails,
            // so a missing or bad URL still shows an avatar.
            Glide.with(this).load(getArguments().getString("logo")).placeholder(R.drawable.avatar_logo_placeholder).error(R.drawable.avatar_logo_placeholder).into(ivLogo);
        }
    }

    private void setListeners() {
        btnCall.setOnClickListener(v -> choose("call"));
        btnCompose.setOnClickListener(v -> choose("compose"));
    }

    private void choose(String result) {
        if (dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss(result);
        }
        // Dismissal comes after the callback, so the listener runs before the dialog is closed.
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
