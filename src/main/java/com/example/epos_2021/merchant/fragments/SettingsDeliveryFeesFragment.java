/*
 * Copies the restaurant's delivery fee bands from preferences into a working list that
 * DeliveryFeesAdapter shows. Tapping a band's miles or fee opens EnterAmountDialogFragment and
 * writes the returned string back into that band, and Add appends an empty band. Update replaces
 * the restaurant's list with a copy of the working list, turns it into JSON with Gson and sends it
 * through RestaurantDetailsRequest, which saves the restaurant to preferences only on success.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.merchant.adapters.DeliveryFeesAdapter;
import com.example.epos_2021.merchant.models.DeliveryFee;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delivery fee bands (a fee up to so many miles) of the restaurant's delivery_setting. Miles and
 * fee are edited through the amount dialog, rows are added with Add and removed by swiping;
 * Update sends the whole list as JSON.
 */
public class SettingsDeliveryFeesFragment extends BaseFragment {
    private LinearLayout llMainLayout, llLoading;
    private RecyclerView rvDeliveryFees;
    private MaterialCardView cvAdd;
    private MaterialButton btnUpdate;
    private Chip chipBack;
    private DeliveryFeesAdapter deliveryFeesAdapter;
    /**
     * The adapter's list; addAll copies references, so these bands are the same objects as in
     * loggedInRestaurant.delivery_setting and an edit changes them in place even before Update.
     */
    private ArrayList<DeliveryFee> deliveryFees = new ArrayList<>();
    private Restaurant loggedInRestaurant;

    public static SettingsDeliveryFeesFragment getInstance() {
        return new SettingsDeliveryFeesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_delivery_fees, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loggedInRestaurant = myPreferences.getRestaurant();
        // A restaurant with no delivery_setting starts with an empty list.
        if (loggedInRestaurant.delivery_setting != null)
            deliveryFees.addAll(loggedInRestaurant.delivery_setting);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        llMainLayout = view.findViewById(R.id.llMainLayout);
        llLoading = view.findViewById(R.id.llLoading);
        rvDeliveryFees = view.findViewById(R.id.rvDeliveryFees);
        cvAdd = view.findViewById(R.id.cvAdd);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        chipBack = view.findViewById(R.id.chipBack);

        // The first listener edits miles and the second edits the fee; both receive the band of
        // the tapped row.
        deliveryFeesAdapter = new DeliveryFeesAdapter(deliveryFees,
                (position, o) -> editValue((DeliveryFee) o, true),
                (position, o) -> editValue((DeliveryFee) o, false));
        rvDeliveryFees.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvDeliveryFees.setAdapter(deliveryFeesAdapter);
    }

    private void editValue(DeliveryFee deliveryFee, boolean miles) {
        // The band's current string seeds the dialog, e.g. a band with delivery_charge "2.50"
        // opens the fee dialog showing 2.50.
        EnterAmountDialogFragment dialog = EnterAmountDialogFragment.getInstance(
                miles ? deliveryFee.delivery_miles : deliveryFee.delivery_charge,
                miles ? "Enter delivery miles" : "Enter delivery fee");
        dialog.show(getChildFragmentManager(), "delivery_fee");
        dialog.setDialogDismissListener(result -> {
            // Only a String result is applied; closing the dialog without Done never calls this,
            // so the band keeps its value.
            if (result instanceof String) {
                if (miles)
                    deliveryFee.delivery_miles = (String) result;
                else
                    deliveryFee.delivery_charge = (String) result;
                deliveryFeesAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        cvAdd.setOnClickListener(v -> {
            // A new band only exists in the working list until Update sends it.
            deliveryFees.add(new DeliveryFee());
            deliveryFeesAdapter.notifyDataSetChanged();
        });
        btnUpdate.setOnClickListener(v -> {
            // A fresh list, so later Add taps don't grow the restaurant's list until the next
            // Update; the restaurant reaches preferences only if the request succeeds.
            loggedInRestaurant.delivery_setting = new ArrayList<>(deliveryFees);
            HashMap<String, String> params = new HashMap<>();
            // The whole list goes as one JSON array string under delivery_setting, one object per
            // band.
            params.put("delivery_setting", new Gson().toJson(deliveryFees));
            llLoading.setVisibility(View.VISIBLE);
            RestaurantDetailsRequest.send(loggedInRestaurant, params, result -> {
                llLoading.setVisibility(View.GONE);
                // A Restaurant result means success; otherwise the result is the error text.
                ToastUtils.showSnackBar(getActivity(), llMainLayout, result instanceof Restaurant ? "Details updated" : (String) result);
            });
        });
    }
}
