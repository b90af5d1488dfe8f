/*
 * Shows the restaurant's minimum order value and lets the merchant change it. Tapping the card
 * opens an amount dialog pre-filled with the current value. When the dialog returns a string, the
 * new value goes into the in-memory Restaurant and the label right away, and is then posted to the
 * server. The progress dialog is shown before the request and dismissed in both callbacks. The
 * Restaurant is written back to preferences only when the server reports success.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingsOrderRequirementFragment extends BaseFragment {


    public static SettingsOrderRequirementFragment getInstance() {
        return new SettingsOrderRequirementFragment();
    }

    private LinearLayout llMainLayout;
    private MaterialCardView cvOrderValue;
    private TextView tvOrderValue;
    private Chip chipBack;
    /**
     * Read from BaseFragment's preferences when the fragment object is constructed, not when its
     * view is created. The same instance is edited in place and later saved, so it must stay the
     * one that is posted.
     */
    private Restaurant loggedInRestaurant = myPreferences.getRestaurant();
    private AlertDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_order_requirements,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    /**
     * initViews must run first, because these lambdas use cvOrderValue, chipBack and tvOrderValue.
     */
    private void setListeners() {
        chipBack.setOnClickListener(v-> getActivity().onBackPressed());
        cvOrderValue.setOnClickListener(v->{
            // The dialog is pre-filled with the current minimum formatted through MyApp.df, the
            // same formatter used for the request body.
            EnterAmountDialogFragment enterAmountDialogFragment = EnterAmountDialogFragment.getInstance(MyApp.df.format(loggedInRestaurant.minimum_order));
            enterAmountDialogFragment.show(getChildFragmentManager(),"Enter amount");
            enterAmountDialogFragment.setDialogDismissListener(o->{
                // Only a String result counts as a new amount; any other dismiss value leaves the
                // stored minimum and the label unchanged.
                if(o instanceof String){
                    loggedInRestaurant.minimum_order = Float.parseFloat(String.valueOf(o));
                    // The label joins the raw float here, while initViews and the request format
                    // it with MyApp.df, so the two displays can differ in form. For example, 12.5
                    // shows as the currency symbol followed by Float.toString's "12.5".
                    tvOrderValue.setText(myApp.currencySymbol+loggedInRestaurant.minimum_order);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("minimum_order",MyApp.df.format(loggedInRestaurant.minimum_order));
                    updateDetails(params);
                }
            });
        });
    }

    /**
     * Posts params as form body fields to the restaurant details endpoint, with the restaurant id
     * appended to the path.
     */
    private void updateDetails(HashMap<String,String> params) {
        try {
            if(getActivity()!=null)
                getActivity().runOnUiThread(()->progressDialog.show());
            AndroidNetworking.post(ApiEndPoints.restaurant_details+loggedInRestaurant.id)
                    .addBodyParameter(params)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(getActivity()!=null)
                                getActivity().runOnUiThread(()->progressDialog.dismiss());
                            ToastUtils.showSnackBar(getActivity(),llMainLayout,"Details updated");
                            // Preferences are written only here. On error, the in-memory minimum
                            // and the label keep the new value, but the stored Restaurant does
                            // not.
                            myPreferences.saveRestaurant(loggedInRestaurant);
                        }

                        @Override
                        public void onError(ANError anError) {
                            if(getActivity()!=null)
                                getActivity().runOnUiThread(()->progressDialog.dismiss());
                            anError.printStackTrace();
                            // A 400 response is parsed into ApiError so its message can be shown.
                            // Every other error code gets the generic snackbar.
                            if(anError.getErrorCode() == 400){
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(),apiError.getMessage());
                            }else{
                                ToastUtils.showSnackBar(getActivity(),llMainLayout,"Something went wrong!");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        progressDialog = CommonFunctions.customProgressDialog(getActivity());
        llMainLayout = view.findViewById(R.id.llMainLayout);
        cvOrderValue = view.findViewById(R.id.cvOrderValue);
        tvOrderValue= view.findViewById(R.id.tvOrderValue);
        chipBack = view.findViewById(R.id.chipBack);
        // Guards only this first display. The click path reads loggedInRestaurant without a check.
        if(loggedInRestaurant!=null){
            tvOrderValue.setText(myApp.currencySymbol+MyApp.df.format(loggedInRestaurant.minimum_order));
        }
    }
}
