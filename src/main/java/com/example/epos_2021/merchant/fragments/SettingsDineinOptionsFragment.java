/*
 * Lets the merchant turn dine-in orders and gratuity on or off and send those choices to the
 * server. The fragment keeps one restaurant object from preferences. The dine-in and tips switches
 * write into that object, and Update posts its flags. The saved copy in preferences is replaced
 * only when the request succeeds. On start, updateViews fills the switches from the stored values,
 * and the COD switch is worked out from the restaurant's payment methods.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.merchant.models.RestaurantPaymentMethod;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingsDineinOptionsFragment extends BaseFragment {

    private MaterialButton btnUpdate;
    private AlertDialog progressDialog;
    private LinearLayout llMainLayout, llLoading;
    private SwitchCompat switchCod, switchOrders, switchTips;
    private Chip chipBack;

    /**
     * Read from preferences when the fragment object is constructed. The switches edit this
     * in-memory copy, and it is written back to preferences only after a successful update.
     */
    private Restaurant loggedInRestaurant = myPreferences.getRestaurant();

    public SettingsDineinOptionsFragment() {
        //constructor
    }

    public static SettingsDineinOptionsFragment getInstance() {
        return new SettingsDineinOptionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dinein_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // updateViews runs before setListeners, so setting the switches from saved values does not
        // fire the switch listeners.
        updateViews();
        setListeners();
    }

    private void setListeners() {
        // Toggles change only the in-memory restaurant. Nothing reaches the server until Update is
        // pressed.
        switchOrders.setOnCheckedChangeListener((buttonView, isChecked) -> {
            loggedInRestaurant.dine_in = isChecked;
        });

        switchTips.setOnCheckedChangeListener((buttonView, isChecked) -> loggedInRestaurant.gratuity = isChecked);

        // Booleans are sent as "1" or "0". For example, gratuity on and dine-in off gives
        // gratuity=1 and dine_in=0, next to the action name and the user id from
        // myApp.restaurant_id.
        btnUpdate.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("action","EditStoreAllDetail");
            params.put("user_id",myApp.restaurant_id);
            params.put("gratuity",loggedInRestaurant.gratuity ? "1" : "0");
            params.put("dine_in",loggedInRestaurant.dine_in ? "1":"0" );

            updateDetails(params);
        });

        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * Posts the form fields to the restaurant details endpoint with the restaurant id appended to
     * the path. The loading panel shows until a response or an error arrives. Each visibility
     * change goes to the UI thread and is skipped when the fragment has no activity.
     */
    private void updateDetails(HashMap<String, String> params) {
        try {
            if(getActivity()!=null) {
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            }
            AndroidNetworking.post(ApiEndPoints.restaurant_details + loggedInRestaurant.id)
                    .addBodyParameter(params)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(getActivity()!=null) {
                                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                            }

                            ToastUtils.showSnackBar(getActivity(),llMainLayout,"Details updated");
                            // Preferences are updated only here. A failed request leaves the
                            // stored restaurant unchanged, even though the in-memory copy already
                            // holds the toggled values.
                            myPreferences.saveRestaurant(loggedInRestaurant);
                        }

                        @Override
                        public void onError(ANError anError) {
                            if(getActivity()!=null) {
                                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                            }
                            // A 400 response has its body parsed into ApiError, and that message
                            // is shown. Any other error code shows a generic message.
                            if (anError.getErrorCode() == 400) {
                                ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                ToastUtils.makeSnackToast(getActivity(), apiError.getMessage());
                            } else {
                                ToastUtils.showSnackBar(getActivity(), llMainLayout, "Something went wrong!");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the switches from the saved restaurant. The COD switch is on when any payment method
     * named "cod" (in any case) has dinein_android_status "y" (in any case). For example, methods
     * card and cod with status "Y" turn it on, while an empty list leaves it off.
     */
    private void updateViews() {
        switchTips.setChecked(loggedInRestaurant.gratuity);
        switchOrders.setChecked(loggedInRestaurant.dine_in);

        boolean isCodEnabled = false;

        for(RestaurantPaymentMethod restaurantPaymentMethod : loggedInRestaurant.payment_methods) {
            if(restaurantPaymentMethod.payment_method_name.equalsIgnoreCase("cod")) {
                if (restaurantPaymentMethod.dinein_android_status.equalsIgnoreCase("y")) {
                    isCodEnabled = true;
                }
            }
        }

        switchCod.setChecked(isCodEnabled);
    }

    private void initViews(View view) {
        progressDialog = CommonFunctions.customProgressDialog(getActivity());

        llMainLayout = view.findViewById(R.id.llMainLayout);
        switchCod = view.findViewById(R.id.switchCod);
        switchOrders = view.findViewById(R.id.switchOrders);
        switchTips = view.findViewById(R.id.switchTips);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        chipBack = view.findViewById(R.id.chipBack);
        llLoading = view.findViewById(R.id.llLoading);

    }
}
