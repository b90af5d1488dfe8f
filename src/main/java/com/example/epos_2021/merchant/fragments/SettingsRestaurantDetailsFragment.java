/*
 * Shows the restaurant's name, phone, login username and description, and lets the description be
 * edited in a bottom sheet. Text is first filled from the Restaurant read at construction. After
 * that, updateViews reloads the Restaurant from preferences, including each time the edit sheet is
 * dismissed. The company name label is set only once, in initViews.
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

public class SettingsRestaurantDetailsFragment extends BaseFragment {


    /**
     * A snapshot taken from the MyApp preferences at construction. updateViews replaces it with a
     * fresh read.
     */
    private Restaurant loggedInRestaurant = MyApp.getInstance().myPreferences.getRestaurant();
    private ImageView ivEdit;
    private TextView tvDescription;
    private TextView tvCompanyName;
    private TextView tvEmail;
    private TextView tvPhone;
    private TextView tvRestaurantName;
    private ImageView ivBack;

    public static SettingsRestaurantDetailsFragment getInstance() {
        return new SettingsRestaurantDetailsFragment();
    }

    public SettingsRestaurantDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_restaurant_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
        updateViews();
    }


    private void initViews(View view) {
        ivEdit = view.findViewById(R.id.ivEdit);
        tvDescription = view.findViewById(R.id.tvDecription);
        tvCompanyName = view.findViewById(R.id.tvCompanyName);
        // The email label is filled from username, not from a separate email field.
        tvEmail = view.findViewById(R.id.tvRestaurantEmail);
        tvPhone = view.findViewById(R.id.tvRestaurantPhone);
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        ivBack = view.findViewById(R.id.ivBack);
        // The company name label shows restaurant_name. updateViews never rewrites it, so it keeps
        // the first value.
        tvCompanyName.setText(loggedInRestaurant.restaurant_name);
        tvRestaurantName.setText(loggedInRestaurant.restaurant_name);
        tvPhone.setText(loggedInRestaurant.restaurant_phone);
        tvEmail.setText(loggedInRestaurant.username);
        tvDescription.setText(loggedInRestaurant.restaurant_about);
    }

    /**
     * Re-reads the Restaurant from preferences so that changes saved elsewhere, such as by the
     * description sheet, appear. Every label except the company name is rewritten.
     */
    private void updateViews(){
        loggedInRestaurant = MyApp.getInstance().myPreferences.getRestaurant();
        tvRestaurantName.setText(loggedInRestaurant.restaurant_name);
        tvPhone.setText(loggedInRestaurant.restaurant_phone);
        tvEmail.setText(loggedInRestaurant.username);
        tvDescription.setText(loggedInRestaurant.restaurant_about);
    }

    private void setListeners() {
        ivBack.setOnClickListener(view -> getActivity().onBackPressed());
        ivEdit.setOnClickListener(view -> {
            // The sheet starts with the text currently on screen. When it is dismissed, the labels
            // are refreshed from preferences whatever the result.
            EditRestaurantDescriptionBottomsheet bottomsheet = EditRestaurantDescriptionBottomsheet.getInstance(tvDescription.getText().toString());
            bottomsheet.show(getChildFragmentManager(),"edit_description");
            bottomsheet.setDialogDismissListener(o -> updateViews());
        });
    }

    /**
     * The body is empty and does not call super, so this fragment adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
