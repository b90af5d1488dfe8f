/*
 * Dialog that collects a password and either returns it or uses it to approve a single restaurant
 * setting change. Both factory methods build the same bundle, and the second one adds "key" and
 * "value". The Done handler branches on whether "key" is present. Every exit through the buttons
 * goes through close, which calls the listener once and dismisses, so the caller gets back the
 * password, the new value, or null.
 */
package com.example.epos_2021.online.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.merchant.fragments.RestaurantDetailsRequest;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

/**
 * Password prompt, in two modes.
 * getInstance(type, title, message) hands the typed password back and leaves the check to the
 * caller.
 * getInstance(key, value) changes one restaurant setting ("online_order" or "booking_status" to
 * "Yes"/"No"): the logged-in user's password is checked here, the change is sent to the server and
 * stored, and the listener is told when the dialog closes; callers then re-read the restaurant.
 */
public class EnterPasswordDialogFragment extends DialogFragment {
    private TextView tvTitle, tvMessage;
    private EditText etPassword;
    private MaterialButton btnDone;
    private ImageView ivClose;
    private DialogDismissListener dialogDismissListener;

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to its content; this is done in onStart, because by then the dialog
        // window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static EnterPasswordDialogFragment getInstance(String type, String title, String message) {
        EnterPasswordDialogFragment fragment = new EnterPasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EnterPasswordDialogFragment getInstance(String key, String value) {
        // Passes a null type, so the "type" entry is present but null; the title and message are
        // fixed texts for settings mode.
        EnterPasswordDialogFragment fragment = getInstance(null, "Please enter password", "Please enter password to save this change");
        // These keys go into the same Bundle the first factory attached, so they are there when
        // the Done handler reads them.
        fragment.getArguments().putString("key", key);
        fragment.getArguments().putString("value", value);
        return fragment;
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_enter_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvMessage);
        etPassword = view.findViewById(R.id.etPassword);
        btnDone = view.findViewById(R.id.btnDone);
        ivClose = view.findViewById(R.id.ivClose);
        // Masks the typed text whatever input type the layout sets.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvTitle.setText(getArguments().getString("title"));
        tvMessage.setText(getArguments().getString("message"));
    }

    private void setListeners() {
        ivClose.setOnClickListener(v -> close(null));
        btnDone.setOnClickListener(v -> {
            // The password is not trimmed, so leading or trailing spaces are part of what is
            // returned or compared.
            String password = etPassword.getText().toString();
            if (Validators.isNullOrEmpty(password)) {
                etPassword.setError("Please enter password");
                return;
            }
            String key = getArguments().getString("key");
            // No key means the first factory was used: the raw password goes back, and the caller
            // does the checking.
            if (key == null) {
                close(password);
            } else {
                changeSetting(key, getArguments().getString("value"), password);
            }
        });
    }

    /**
     * Compares the typed text with the stored password of the logged-in user; a mismatch shows a
     * message, closes with null and sends nothing. On a match it sets the field on the Restaurant
     * read from preferences, sends only this one key/value pair, and closes with value if the
     * reply is a Restaurant.
     */
    private void changeSetting(String key, String value, String password) {
        MyApp myApp = MyApp.getInstance();
        if (!password.equals(myApp.myPreferences.getLoggedInUser().password)) {
            ToastUtils.makeSnackToast(getActivity(), "Invalid password");
            close(null);
            return;
        }
        Restaurant restaurant = myApp.myPreferences.getRestaurant();
        // Only these two keys change a local field; any other key is still sent, but leaves the
        // Restaurant object unchanged here.
        if (key.equalsIgnoreCase("online_order"))
            restaurant.online_order = value;
        else if (key.equalsIgnoreCase("booking_status"))
            restaurant.booking_status = value;
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        // Disabling Done blocks a second request while this one runs; it is never re-enabled,
        // because every outcome closes the dialog.
        btnDone.setEnabled(false);
        RestaurantDetailsRequest.send(restaurant, params, result -> {
            // The callback gives a Restaurant on success and otherwise a String error text, which
            // is shown before the dialog closes with null.
            if (!(result instanceof Restaurant))
                ToastUtils.makeSnackToast(getActivity(), (String) result);
            close(result instanceof Restaurant ? value : null);
        });
    }

    /**
     * The listener is called before dismiss, so it runs even as the dialog goes away; with no
     * listener set, the dialog just dismisses.
     */
    private void close(Object result) {
        if (dialogDismissListener != null)
            dialogDismissListener.onDialogDismiss(result);
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
