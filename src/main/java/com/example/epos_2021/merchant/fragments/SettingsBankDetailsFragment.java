/*
 * Shows a screen of the restaurant's bank details by inflating its layout and binding the text
 * views for account number, account name, bank name, account type and bank code. The restaurant
 * record is read from preferences when the fragment is created.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Restaurant;

public class SettingsBankDetailsFragment extends BaseFragment {

    private TextView tvBankAccountNumber;
    private TextView tvAccountName;
    private TextView tvBankName;
    private TextView tvAccountType;
    private TextView tvBankCode;
    private ImageView ivBack;

    /**
     * Read once in the field initializer, so later changes to the stored restaurant are not seen
     * by this instance.
     */
    private Restaurant restaurant = myPreferences.getRestaurant();

    public static SettingsBankDetailsFragment getInstance() {
        return new SettingsBankDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_bankdetails, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void setListeners() {

    }

    private void initViews(@NonNull View view) {
        tvBankAccountNumber = view.findViewById(R.id.tvBankAccountNumber);
        tvAccountName = view.findViewById(R.id.tvAccountName);
        tvAccountType = view.findViewById(R.id.tvAccountType);
        // The bank-code view is bound to the layout's sort-code id.
        tvBankCode = view.findViewById(R.id.tvBankSortCode);
        tvBankName = view.findViewById(R.id.tvBankName);
        ivBack = view.findViewById(R.id.ivBack);
    }
}
