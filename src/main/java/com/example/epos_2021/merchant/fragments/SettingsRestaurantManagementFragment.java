/*
 * A settings menu that opens the sub-screens for opening hours, order options, reservation
 * options, dine-in options and offers. Which rows show depends on the cached Restaurant. The
 * pre-order row is always hidden, and the order options row shows only when delivery is enabled.
 * Each visible row replaces this screen through the activity's support fragment manager and adds
 * the change to the back stack, so back returns here.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Restaurant;

public class SettingsRestaurantManagementFragment extends BaseFragment {

    private LinearLayout llOpeningHours,llOrderOptions,llPreOrderOptions,llDineinOptions,llOffers,llReservationOptions;
    private ImageView ivBack;
    /**
     * Read from BaseFragment's preferences at construction. initViews uses it without a null
     * check.
     */
    private Restaurant restaurant = myPreferences.getRestaurant();

    public static SettingsRestaurantManagementFragment getInstance() {
        return new SettingsRestaurantManagementFragment();
    }

    public SettingsRestaurantManagementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_restaurant_management, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }


    private void initViews(View view) {
        llOpeningHours = view.findViewById(R.id.llOpeningHours);
        llOrderOptions = view.findViewById(R.id.llOrderOptions);
        llPreOrderOptions = view.findViewById(R.id.llPreOrderOptions);
        llDineinOptions = view.findViewById(R.id.llDineinOptions);
        llOffers = view.findViewById(R.id.llOffers);
        llReservationOptions = view.findViewById(R.id.llReservationOptions);
        ivBack = view.findViewById(R.id.ivBack);

        // Always hidden, and setListeners gives this row no click handler.
        llPreOrderOptions.setVisibility(View.GONE);

        // The comparison ignores case, so "Yes" or "YES" also shows the row. Any other value,
        // including an empty string, hides it.
        if(restaurant.restaurant_delivery.equalsIgnoreCase("yes")){
            llOrderOptions.setVisibility(View.VISIBLE);
        }else{
            llOrderOptions.setVisibility(View.GONE);
        }

    }

    private void setListeners() {
        // Opening hours replaces the container with the id nav_setting_fragment, while the other
        // rows replace getId(), the container this fragment sits in. These are the same only if
        // this fragment was added to nav_setting_fragment.
        llOpeningHours.setOnClickListener(v-> {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.nav_setting_fragment, SettingsOpeningHoursFragment.getInstance(),"order_option");
            // Adding the change to the back stack lets onBackPressed in the sub-screen pop back to
            // this menu instead of leaving the settings area.
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
        });
        llOrderOptions.setOnClickListener(v->{
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // getId() returns the id of the container this fragment was added to, so the new
            // screen takes its place in that same container.
            fragmentTransaction.replace(getId(), SettingsOrderOptionsFragment.getInstance(),"Order options");
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
        });
        llReservationOptions.setOnClickListener(v->{
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(getId(), SettingsReservationOptionsFragment.getInstance(),"Reservation options");
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
        });
        llDineinOptions.setOnClickListener(v->{
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(getId(), SettingsDineinOptionsFragment.getInstance(),"Dine in options");
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
        });
        // Same pattern as the other rows, with the offers screen tagged "Offers".
        llOffers.setOnClickListener(v->{
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(getId(), SettingsOfferFragment.getInstance(),"Offers");
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commit();
        });
    }



}
