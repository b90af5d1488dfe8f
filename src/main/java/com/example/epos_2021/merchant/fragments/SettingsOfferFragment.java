/*
 * Offers menu with two rows that each open a deeper settings screen, plus a back chip. Each row
 * replaces this fragment in its own container with the target screen and adds the change to the
 * back stack, so going back returns to this menu.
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
import com.google.android.material.chip.Chip;

public class SettingsOfferFragment extends BaseFragment {

    private LinearLayout llDiscountCodes, llAutoDiscount;
    private Chip chipBack;

    public SettingsOfferFragment() {
        //constructor
    }

    public static SettingsOfferFragment getInstance() {
        return new SettingsOfferFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_offers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void setListeners() {
        llAutoDiscount.setOnClickListener(v -> {
            // getId() is the id of the container holding this fragment, so the new screen takes
            // its place there.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(), SettingsAutoDiscountFragment.getInstance(),"Offers");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });

        llDiscountCodes.setOnClickListener(v -> {
            FragmentTransaction ft=getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(),SettingsVoucherCodesFragment.getInstance(),"Offers");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });

        // Back is handed to the activity's own back handling.
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void initViews(View view) {
        llDiscountCodes = view.findViewById(R.id.llDiscountCode);
        llAutoDiscount = view.findViewById(R.id.llAutoDiscount);
        chipBack = view.findViewById(R.id.chipBack);
    }
}
