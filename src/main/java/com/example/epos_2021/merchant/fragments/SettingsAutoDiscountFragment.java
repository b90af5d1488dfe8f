/*
 * Shows the restaurant's automatic discount offers in a list, lets the user add, edit and remove
 * them, and saves all changes in one bulk request. The offers are loaded from the auto-discount
 * endpoint into a list that the adapter shares, so any change to that list appears once the
 * adapter is notified. Edits to the percentage and order value go through an amount dialog and are
 * written straight into the shared Offer objects. Removed offers are kept in a separate list until
 * the next save, and a successful save reloads everything from the server.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.merchant.adapters.AutoDiscountAdapter;
import com.example.epos_2021.merchant.models.Offer;
import com.example.epos_2021.models.ApiError;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsAutoDiscountFragment extends BaseFragment {

    private RecyclerView rvAutoDiscounts;
    private Chip chipBack;
    private MaterialCardView cvAdd;
    private LinearLayout llMainLayout;
    private LinearLayout llLoading;
    private AlertDialog progressDialog;
    private AutoDiscountAdapter autoDiscountAdapter;
    /**
     * This is the same list object passed to the adapter, so it must be changed in place (clear,
     * add, set) rather than replaced, or the adapter would keep showing the old list.
     */
    private ArrayList<Offer> offers = new ArrayList<>();
    /**
     * Holds offers the adapter reports as removed until the next bulk update sends them; every
     * reload from the server clears it.
     */
    private ArrayList<Offer> removedOffers = new ArrayList<>();
    private MaterialButton btnUpdate;

    public static SettingsAutoDiscountFragment getInstance() {
        return new SettingsAutoDiscountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_autodiscounts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must run before getOffers, because the load callbacks use the adapter and
        // views that initViews creates; setListeners also needs those views.
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            getOffers();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            chipBack.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });
            cvAdd.setOnClickListener(view -> {
                // A new offer starts with status true and is only kept locally until Update is
                // pressed.
                Offer offer = new Offer();
                offer.status = true;
                offers.add(offer);
                autoDiscountAdapter.notifyDataSetChanged();
                // After an add the list always has at least one entry, so the Update button is
                // always shown and enabled here.
                if (offers.size() > 0) {
                    btnUpdate.setVisibility(View.VISIBLE);
                    btnUpdate.setEnabled(true);
                }
            });

            btnUpdate.setOnClickListener(view -> {
                boolean valid = true;
                // Validation stops at the first bad offer and shows only that error. Offers
                // checked before it have already had resid set, which is harmless because nothing
                // is sent. Offers in removedOffers are not checked and get no resid here.
                for (Offer offer : offers) {
                    // An offer is rejected if either its discount percentage or its order value is
                    // still zero, for example a new offer whose percentage has been entered but
                    // whose order value has not.
                    if (offer.normal_percentage == 0 || offer.normal_price == 0) {
                        valid = false;
                        ToastUtils.showSnackBar(getActivity(), llMainLayout, "Invalid offer details");
                        break;
                    }

                    // At least one of delivery, pickup or dine-in must be selected.
                    if (!offer.delivery_type && !offer.pickup_type && !offer.dinein_type) {
                        valid = false;
                        ToastUtils.showSnackBar(getActivity(), llMainLayout, "Please select order type");
                        break;
                    }
                    offer.resid = myApp.restaurant_id;
                }
                if (valid) {
                    updateOffers();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOffers() {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            }
            // Current and removed offers are sent together in one bulk request
            ArrayList<Offer> lst = new ArrayList<>();
            // With 2 current offers and 1 removed offer, the request carries a JSON array of 3
            // offers.
            lst.addAll(offers);
            lst.addAll(removedOffers);
            // The offers go as one form body field holding the Gson JSON of the combined list,
            // sent to the auto-discount URL with "bulk" appended.
            AndroidNetworking.post(ApiEndPoints.online_auto_discounts + "bulk")
                    .addBodyParameter("offers", new Gson().toJson(lst))
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                                }
                                try {
                                    ToastUtils.showSnackBar(getActivity(), llMainLayout, response.getString("message"));
                                    // Reloading after a successful save replaces the local list
                                    // with the server's copy and empties removedOffers, so removed
                                    // offers are sent only once.
                                    getOffers();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            try {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                                }
                                // Only a 400 response is read as an ApiError with its server
                                // message; every other failure shows a generic text.
                                if (anError.getErrorCode() == 400) {
                                    ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                    ToastUtils.showSnackBar(getActivity(), llMainLayout, apiError.getMessage());
                                } else {
                                    ToastUtils.showSnackBar(getActivity(), llMainLayout, "Failed to update offers");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOffers() {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            }
            // The query asks for this restaurant's offers with status 1 and nopaginate 1, and the
            // callback expects a bare JSON array.
            AndroidNetworking.get(ApiEndPoints.online_auto_discounts)
                    .addQueryParameter("restaurant_id", myApp.restaurant_id)
                    .addQueryParameter("status", "1")
                    .addQueryParameter("nopaginate", "1")
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // The TypeToken keeps the generic type List<Offer> so Gson can
                                // build Offer objects and not untyped maps.
                                Type type = new TypeToken<List<Offer>>() {
                                }.getType();
                                // Both lists are cleared before the new data is added, so any
                                // unsaved local adds, edits or removals are dropped on every
                                // reload.
                                offers.clear();
                                removedOffers.clear();
                                offers.addAll(new Gson().fromJson(response.toString(), type));
                                autoDiscountAdapter.notifyDataSetChanged();
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                                    cvAdd.setVisibility(View.VISIBLE);
                                    // The Update button is shown only when the server returned at
                                    // least one offer; it stays hidden for an empty list until the
                                    // user adds one.
                                    if (offers.size() > 0) {
                                        btnUpdate.setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            try {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        llLoading.setVisibility(View.GONE);
                                        // The add card is shown even when loading fails, so offers
                                        // can still be created.
                                        cvAdd.setVisibility(View.VISIBLE);
                                    });
                                }
                                if (anError.getErrorCode() == 400) {
                                    ApiError apiError = anError.getErrorAsObject(ApiError.class);
                                    ToastUtils.showSnackBar(getActivity(), llMainLayout, apiError.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(@NonNull View view) {
        try {
            progressDialog = CommonFunctions.customProgressDialog(getActivity());
            llMainLayout = view.findViewById(R.id.llMainLayout);
            rvAutoDiscounts = view.findViewById(R.id.rvAutoDiscounts);
            cvAdd = view.findViewById(R.id.cvAdd);
            btnUpdate = view.findViewById(R.id.btnUpdate);
            chipBack = view.findViewById(R.id.chipBack);
            llLoading = view.findViewById(R.id.llLoading);

            // The adapter gets three callbacks, in order: edit the discount percentage, edit the
            // order value, and record a removal.
            autoDiscountAdapter = new AutoDiscountAdapter(getActivity(), offers, (i, object) -> {
                Offer offer = (Offer) object;
                // The dialog is prefilled with the current percentage as text, for example "10.0"
                // for a value of 10.
                EnterAmountDialogFragment enterAmountDialogFragment = EnterAmountDialogFragment.getInstance(String.valueOf(offer.normal_percentage), "Enter discount percentage");
                enterAmountDialogFragment.show(getChildFragmentManager(), "enter_discount");
                enterAmountDialogFragment.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        // Only a String result is parsed into a float; any other result leaves the
                        // offer unchanged.
                        offer.normal_percentage = Float.parseFloat((String) result);
                        // The offer is changed in place, so this set puts the same object back at
                        // its position before the list is refreshed.
                        offers.set(i, offer);
                        autoDiscountAdapter.notifyDataSetChanged();
                    }
                });
            }, (position, object) -> {
                Offer offer = (Offer) object;
                EnterAmountDialogFragment enterAmountDialogFragment1 = EnterAmountDialogFragment.getInstance(String.valueOf(offer.normal_price), "Enter order value");
                enterAmountDialogFragment1.show(getChildFragmentManager(), "order_value");
                enterAmountDialogFragment1.setDialogDismissListener(result -> {
                    if (result instanceof String) {
                        offer.normal_price = Float.parseFloat((String) result);
                        offers.set(position, offer);
                        autoDiscountAdapter.notifyDataSetChanged();
                    }
                });
            }, (position, object) -> {
                Offer offer = (Offer) object;
                // The removed offer is only queued here; it reaches the server with the next
                // Update.
                removedOffers.add(offer);
            });
            rvAutoDiscounts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvAutoDiscounts.setAdapter(autoDiscountAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
