/*
 * Fills the contact name, phone and email labels from the Restaurant cached in preferences when
 * the fragment is constructed. The view is read-only: it is inflated, bound and filled once in
 * onViewCreated.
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

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Restaurant;

public class SettingsProfileFragment extends BaseFragment {

    /**
     * Taken from the MyApp singleton's preferences at construction, so edits saved after the
     * fragment is created do not appear until a new instance is made.
     */
    private Restaurant restaurant = MyApp.getInstance().myPreferences.getRestaurant();
    private TextView tvContactName;
    private TextView tvEmail;
    private TextView tvPhone;
    private ImageView ivBack;

    public static SettingsProfileFragment getInstance() {
        return new SettingsProfileFragment();
    }

    public SettingsProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        updateViews();
        setListeners();
    }


    private void initViews(View view) {
        tvContactName = view.findViewById(R.id.tvContactName);
        tvEmail = view.findViewById(R.id.tvContactEmail);
        tvPhone = view.findViewById(R.id.tvContactNumber);
        ivBack = view.findViewById(R.id.ivBack);
    }

    /**
     * Must run after initViews, which assigns the TextViews it writes to.
     */
    private void updateViews() {
        tvContactName.setText(restaurant.contact_name);
        tvPhone.setText(restaurant.contact_phone);
        tvEmail.setText(restaurant.contact_email);
    }

    private void setListeners() {
    }
}
