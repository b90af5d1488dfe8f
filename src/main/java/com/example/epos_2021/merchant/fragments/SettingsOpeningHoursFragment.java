/*
 * Opening-hours menu that shows the delivery-hours and collection-hours rows only when the saved
 * restaurant offers that service. Tapping a row opens the matching hours screen. The restaurant is
 * read from preferences once, when the fragment object is created. Its restaurant_delivery and
 * restaurant_pickup strings set row visibility inside setLinteners, so visibility does not change
 * while this view exists.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Restaurant;
import com.google.android.material.chip.Chip;

public class SettingsOpeningHoursFragment extends BaseFragment {

    private LinearLayout llDeliveryHours, llCollectionHours;
    private Chip chipBack;

    /**
     * Read once at construction. Changes saved to preferences later are not seen until a new
     * instance is made.
     */
    private Restaurant loggedInRestaurant = myPreferences.getRestaurant();


    public SettingsOpeningHoursFragment() {
        //constructor
    }

    public static SettingsOpeningHoursFragment getInstance() {
        return new SettingsOpeningHoursFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_openinghours, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setLinteners();
    }

    private void setLinteners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());

        // Only the text "yes" (in any case) shows a row. Any other value, for example "no", hides
        // it with GONE so it takes no space.
        if(loggedInRestaurant.restaurant_delivery.equalsIgnoreCase("yes")) {
            llDeliveryHours.setVisibility(View.VISIBLE);
        }else{
            llDeliveryHours.setVisibility(View.GONE);
        }

        if(loggedInRestaurant.restaurant_pickup.equalsIgnoreCase("yes")) {
            llCollectionHours.setVisibility(View.VISIBLE);
        }else{
            llCollectionHours.setVisibility(View.GONE);
        }

        // Hidden rows keep their click listeners but cannot be tapped while GONE.
        llDeliveryHours.setOnClickListener(v -> {
            FragmentTransaction ft= getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(),SettingsDeliveryHoursFragment.getInstance(),"DeliveryHours");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });

        llCollectionHours.setOnClickListener(v -> {
            FragmentTransaction ft= getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(),SettingsCollectionHoursFragment.getInstance(),"CollectionHours");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });
    }

    private void initViews(View view) {
        llDeliveryHours = view.findViewById(R.id.llDeliveryHours);
        llCollectionHours = view.findViewById(R.id.llCollectionHours);
        chipBack = view.findViewById(R.id.chipBack);
    }
}
