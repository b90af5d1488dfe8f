/*
 * Builds the merchant settings screen: a vertical menu of setting entries, where picking an entry
 * loads that setting's screen into a child container. On view creation it either refreshes the
 * stored restaurant record from the server (when a restaurant id is set) or builds the menu at
 * once. The request's success and failure paths, and an empty id, all end in setUpSettings; with
 * no connection, setDataManagementUI builds the menu instead. Both fill the shared settingList in
 * place and call selectDefault, which checks the first entry and opens it. Menu clicks route by
 * entry id in handleMenuClick, either to a child fragment transaction or to a contact dialog.
 */
package com.example.epos_2021.merchant.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.MenuAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.fragment.SettingsUserManaementFragment;
import com.example.epos_2021.models.ExclusionModel;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.network.ApiEndPoints;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import org.json.JSONObject;

public class MerchantSettingsFragment extends BaseFragment {

    private LinearLayout llProgress, llData, llNoRecord;
    private RecyclerView rvSettings;

    /**
     * Backs menuAdapter directly, so it is cleared and refilled in place rather than replaced; the
     * adapter only sees changes after notifyDataSetChanged.
     */
    private ArrayList<ExclusionModel> settingList = new ArrayList<>();
    private MenuAdapter menuAdapter;

    private Chip chipBack;
    int Day;
    int Month;
    int Year;

    public MerchantSettingsFragment() {
    }

    public static MerchantSettingsFragment getInstance() {
        return new MerchantSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_settings,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the fetch and list-building paths below use the layouts and the
        // adapter created in initViews.
        initViews(view);

        if (!Validators.isNullOrEmpty(myApp.restaurant_id)) {
            fetchRestaurantDetails();
        } else {
            setUpSettings();
        }

    }

    private void fetchRestaurantDetails() {
        try {

            // With no connection no request is made, and only the permitted data management entry
            // is offered; the progress layout is left as it is.
            if (!myApp.isConnected(getActivity())) {
                setDataManagementUI();
                return;
            }

            if (getActivity() != null) {
                // Shows the progress layout and hides the data layout while the request is in
                // flight.
                getActivity().runOnUiThread(() -> {
                    llProgress.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                });
            }

            // Repeats the check from onViewCreated; with an empty id it restores the data layout
            // and builds the menu without a request.
            if (Validators.isNullOrEmpty(myApp.restaurant_id)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        llProgress.setVisibility(View.GONE);
                        llData.setVisibility(View.VISIBLE);
                    });
                }

                setUpSettings();
                return;
            }

            // The URL is the endpoint with the restaurant id appended.
            AndroidNetworking.get(ApiEndPoints.restaurant_details + myApp.restaurant_id)
                    .build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {

                    // Saved before the menu is built, so openContactDialog later reads this
                    // refreshed record.
                    myPreferences.saveRestaurant(response);

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            llProgress.setVisibility(View.GONE);
                            llData.setVisibility(View.VISIBLE);
                        });
                    }

                    setUpSettings();

                }

                @Override
                public void onError(ANError anError) {

                    anError.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            llProgress.setVisibility(View.GONE);
                            llData.setVisibility(View.VISIBLE);
                        });
                    }

                    // A failed request still builds the menu, so the screen stays usable with
                    // whatever restaurant record was stored before.
                    setUpSettings();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setUpSettings, this calls selectDefault only when the entry is added, so without
     * permission the adapter is not told the list was cleared.
     */
    private void setDataManagementUI() {
        try {
            llData.setVisibility(View.VISIBLE);

            settingList.clear();

            // The entry exists only when the permission object is present and its clear_database
            // list action is set; otherwise the list stays empty.
            if (MyApp.userPermission != null && MyApp.userPermission.clear_database.actions.list) {
                ExclusionModel exclusionModel;

                exclusionModel = new ExclusionModel();
                exclusionModel.id = "data_management";
                exclusionModel.isCheckable = true;
                exclusionModel.name = "Data Management";
                settingList.add(exclusionModel);

                selectDefault();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpSettings() {
        try {

            settingList.clear();
            ExclusionModel exclusionModel = new ExclusionModel();

            if (MyApp.userPermission != null && MyApp.userPermission.clear_database.actions.list) {

                exclusionModel = new ExclusionModel();
                exclusionModel.id = "data_management";
                exclusionModel.isCheckable = true;
                exclusionModel.name = "Data Management";
                settingList.add(exclusionModel);

            }

            // Runs even for an empty list, so the adapter redraws after the clear; without
            // permission the menu then shows no rows.
            selectDefault();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With at least one entry, marks the first as checked, gives its id to the adapter as the
     * checked id, and opens its screen as if tapped; the adapter is always notified afterwards.
     * For example, with only the data_management entry, SettingsDataManagementFragment loads into
     * the container.
     */
    private void selectDefault() {
        try {

            if (settingList.size() > 0) {
                settingList.get(0).isChecked = true;
                menuAdapter.checkedId = settingList.get(0).id;
                handleMenuClick(settingList.get(0));
            }

            menuAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            rvSettings = view.findViewById(R.id.rvSettings);

            llProgress = view.findViewById(R.id.llProgress);
            llData = view.findViewById(R.id.llData);
            llNoRecord = view.findViewById(R.id.llNoRecord);
            chipBack = view.findViewById(R.id.chipBack);

            // The click callback casts the item back to ExclusionModel, relying on the items
            // coming from settingList.
            menuAdapter = new MenuAdapter(settingList, true, true, (position, item) -> {
                ExclusionModel exclusionModel = (ExclusionModel) item;
                handleMenuClick(exclusionModel);
            });
            rvSettings.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvSettings.setAdapter(menuAdapter);

            // The back chip hands off to the activity's own back handling.
            chipBack.setOnClickListener(v -> getActivity().onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the entry id case-insensitively against a fixed set; an id with no branch does
     * nothing, and a null id throws and is caught below.
     */
    private void handleMenuClick(ExclusionModel exclusionModel) {
        try {

            if (exclusionModel.id.equalsIgnoreCase("restaurant_details")) {
                changeFragment(SettingsRestaurantDetailsFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("restaurant_management")) {
                changeFragment(SettingsRestaurantManagementFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("profile")) {
                changeFragment(SettingsProfileFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("bank_details")) {
                changeFragment(SettingsBankDetailsFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("feedback")) {
                changeFragment(SettingsFeedbackFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("contact_tiffintom")) {
                openContactDialog();
            } else if (exclusionModel.id.equalsIgnoreCase("data_management")) {
                changeFragment(SettingsDataManagementFragment.getInstance());
            } else if (exclusionModel.id.equalsIgnoreCase("user_management")) {
                changeFragment(SettingsUserManaementFragment.getInstance());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openContactDialog() {
        try {

            // Read once when the dialog opens and captured by the listener, so the phone and email
            // used are those stored at that moment.
            Restaurant restaurant = myPreferences.getRestaurant();

            SettingsContactTiffintomDialogFragment settingsContactTiffintomDialogFragment = SettingsContactTiffintomDialogFragment.getInstance();
            settingsContactTiffintomDialogFragment.show(getChildFragmentManager(), "contact_us");
            settingsContactTiffintomDialogFragment.setDialogDismissListener(data -> {

                String action = (String) data;
                // "call" (in any letter case) opens the dialer with the stored phone number; any
                // other action opens an email composer addressed to the stored contact email.
                if (action.equalsIgnoreCase("call")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel: " + restaurant.contact_phone));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{restaurant.contact_email});
                    startActivity(intent);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of nav_setting_fragment in the child fragment manager and adds the
     * change to the back stack, so Back returns to the previously shown setting screen.
     * commitAllowingStateLoss lets the commit go ahead even after state is saved, for example when
     * a network callback arrives late, at the cost of this change being lost on restore.
     */
    private void changeFragment(Fragment fragment) {

        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.nav_setting_fragment, fragment);
            fragmentTransaction.addToBackStack("can_go_back");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
