/*
 * Shows a restaurant's voucher codes in a list and lets the user add, edit or deactivate them. On
 * view creation it binds the views, sets listeners, then loads vouchers from the server into the
 * one shared vouchers list that the adapter displays. Each add, edit or deactivate changes that
 * list in place and then posts the whole list in a single bulk request. A successful save reloads
 * the list from the server. A loading layout covers fetches and a progress dialog covers saves,
 * both switched on the UI thread.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.example.epos_2021.merchant.adapters.VouchersAdapter;
import com.example.epos_2021.merchant.models.DeliveryFee;
import com.example.epos_2021.merchant.models.Voucher;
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

public class SettingsVoucherCodesFragment extends BaseFragment {



    private LinearLayout llLoading;
    private RecyclerView rvVoucherCodes;
    private MaterialCardView cvAdd;
    private MaterialButton btnUpdate;
    private LinearLayout llMainLayout;
    private Chip chipBack;
    DeliveryFee freeDelivery;
    private VouchersAdapter voucherAdapter;
    /**
     * The adapter holds this same list object, so it is only ever cleared, added to or set in
     * place and never reassigned; a new list would leave the adapter showing stale data.
     */
    private ArrayList<Voucher> vouchers = new ArrayList<>();
    private ArrayList<Voucher> removedVouchers = new ArrayList<>();
    private AlertDialog progressDialog;
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can turn a JSON array
     * into a List of Voucher rather than a list of maps.
     */
    private Type voucherType = new TypeToken<List<Voucher>>() {
    }.getType();

    public static SettingsVoucherCodesFragment getInstance() {
        return new SettingsVoucherCodesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_voucher_codes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because setListeners and fetchData both use the views and the
        // adapter it assigns.
        initViews(view);
        setListeners();
        fetchData();
    }

    private void fetchData() {
        // The request is started from a new thread, so every view change inside fetchVoucherCodes
        // is posted back with runOnUiThread.
        new Thread(this::fetchVoucherCodes).start();
    }

    private void fetchVoucherCodes() {
        try {
            // getActivity is null once the fragment is detached, and then the UI update is
            // skipped.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> llLoading.setVisibility(View.VISIBLE));
            // The query asks for this restaurant's vouchers with status 1, as one unpaginated JSON
            // array, so a voucher deactivated locally disappears after the next reload.
            AndroidNetworking.get(ApiEndPoints.online_voucher_codes)
                    .addQueryParameter("restaurant_id", myApp.restaurant_id)
                    .addQueryParameter("status", "1")
                    .addQueryParameter("nopaginate", "1")
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            try {
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                                // Clearing and refilling the shared list, instead of replacing it,
                                // keeps the adapter's reference valid; removedVouchers is reset on
                                // each load as well.
                                vouchers.clear();
                                removedVouchers.clear();
                                vouchers.addAll(new Gson().fromJson(jsonArray.toString(), voucherType));
                                voucherAdapter.notifyDataSetChanged();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            try {
                                error.printStackTrace();
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(() -> llLoading.setVisibility(View.GONE));
                                // Only a 400 body is read as an ApiError and shown in a snackbar;
                                // any other failure is just logged and leaves the current list as
                                // it is.
                                if (error.getErrorCode() == 400) {
                                    ApiError apiError = error.getErrorAsObject(ApiError.class);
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

    private void setListeners() {
        try {
            cvAdd.setOnClickListener(v -> {
                // Passing null opens the editor empty for a new voucher.
                VoucherCodeEditBottomFragment addVoucherCodeFragment = VoucherCodeEditBottomFragment.getInstance(null);
                addVoucherCodeFragment.show(getActivity().getSupportFragmentManager(), "voucher_code");
                addVoucherCodeFragment.setDialogDismissListener(object -> {
                    // A null result means the add dialog was closed without saving, and nothing is
                    // sent.
                    if (object == null) return;
                    Voucher v1 = (Voucher) object;
                    // The restaurant id and an active status are set before the voucher is
                    // appended. The bulk post sends the whole list, so the new entry travels with
                    // every existing one.
                    v1.restaurant_id = myApp.restaurant_id;
                    v1.status = true;
                    // The voucher is added locally before the save. If the save fails with 400, it
                    // stays in the list until a later fetch replaces the list.
                    vouchers.add(v1);
                    updateVoucherCodes();
                });
            });
            chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View v) {
        progressDialog = CommonFunctions.customProgressDialog(getActivity());
        llMainLayout = v.findViewById(R.id.llMainLayout);
        rvVoucherCodes = v.findViewById(R.id.rvVoucherCodes);
        cvAdd = v.findViewById(R.id.cvAdd);
        btnUpdate = v.findViewById(R.id.btnUpdate);
        llLoading = v.findViewById(R.id.llLoading);
        chipBack = v.findViewById(R.id.chipBack);
        // The first callback handles edit and the second handles deactivate; both get the item
        // position and its Voucher.
        voucherAdapter = new VouchersAdapter(vouchers, (i, object) -> {
            VoucherCodeEditBottomFragment editVoucherCodeFragment = VoucherCodeEditBottomFragment.getInstance((Voucher) object);
            editVoucherCodeFragment.show(getActivity().getSupportFragmentManager(), "voucher_code");
            editVoucherCodeFragment.setDialogDismissListener(object1 -> {
                if (object1 != null) {
                    Voucher v1 = (Voucher) object1;
                    v1.restaurant_id = myApp.restaurant_id;
                    // The edited voucher replaces the entry at the position captured when the row
                    // was clicked; the restaurant id is set first so the bulk post carries it.
                    vouchers.set(i, v1);
                    voucherAdapter.notifyDataSetChanged();
                    updateVoucherCodes();
                }
            });
        }, (i, object) -> {
            // Mark the voucher inactive and send the whole list again
            Voucher v1 = (Voucher) object;
            // Nothing is deleted. The voucher's status is set to false and the full list is
            // posted, so the server receives it as inactive.
            v1.status = false;
            updateVoucherCodes();
        });
        rvVoucherCodes.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvVoucherCodes.setNestedScrollingEnabled(false);
        rvVoucherCodes.setAdapter(voucherAdapter);
    }

    private void updateVoucherCodes() {
        try {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> progressDialog.show());
            // The whole list, inactive entries included, goes as one JSON string in the
            // restaurant_vouchers field. For example, three vouchers with one just deactivated are
            // sent as a three-element array.
            AndroidNetworking.post(ApiEndPoints.online_voucher_codes + "bulk")
                    .addBodyParameter("restaurant_vouchers", new Gson().toJson(vouchers))
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // The dialog is dismissed before the body is read, so it closes even
                            // when the message cannot be parsed.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(() -> progressDialog.dismiss());
                            try {
                                // If the response has no message key, getString throws, the error
                                // is logged and the reload on the next line is skipped.
                                ToastUtils.showSnackBar(getActivity(), llMainLayout, jsonObject.getString("message"));
                                // The reload replaces local edits with the server's copy and drops
                                // vouchers whose status is no longer 1.
                                fetchData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            if (getActivity() != null)
                                getActivity().runOnUiThread(() -> progressDialog.dismiss());

                            // Only a 400 response is parsed into an ApiError and shown; any other
                            // failure reloads the list so it matches what the server holds.
                            if (error.getErrorCode() == 400) {
                                ApiError apiError = error.getErrorAsObject(ApiError.class);
                                ToastUtils.showSnackBar(getActivity(), llMainLayout, apiError.getMessage());
                            } else {
                                // This reload undoes any local change that the failed save did not
                                // store.
                                fetchData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
