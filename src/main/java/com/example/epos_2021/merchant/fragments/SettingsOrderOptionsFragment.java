/*
 * Order options screen with links to the order-requirement and delivery-fee screens and a switch
 * for whether online orders are accepted. Flipping the switch changes nothing directly: it opens a
 * password dialog with the requested "Yes" or "No". When that dialog is dismissed, the switch is
 * reset from the restaurant saved in preferences. After each dialog, the switch therefore shows
 * the stored value, whatever the toggle asked for.
 */
package com.example.epos_2021.merchant.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.online.fragments.EnterPasswordDialogFragment;
import com.example.epos_2021.online.interfaces.DialogDismissListener;
import com.google.android.material.chip.Chip;

public class SettingsOrderOptionsFragment extends BaseFragment {

    private Chip chipBack;
    private LinearLayout llOrderRequirements, llDeliveryFee;
    private SwitchCompat switchCompat;

    /**
     * Fires on every toggle and passes the key "online_order" and the new state as "Yes" or "No"
     * to the dialog. The dialog is made non-cancelable so back presses and outside taps do not
     * close it.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            EnterPasswordDialogFragment enterPasswordDialogFragment=EnterPasswordDialogFragment.getInstance("online_order",isChecked?"Yes":"No");
            enterPasswordDialogFragment.show(getChildFragmentManager(),"enter_password");
            enterPasswordDialogFragment.setCancelable(false);
            enterPasswordDialogFragment.setDialogDismissListener(changeOrderAcceptingStatusDialogListener);
        }
    };


    /**
     * Detaches the switch listener before resetting the switch, so setChecked does not open
     * another password dialog, then reattaches it. For example, if the stored online_order is
     * still "No" after the user toggled on, the switch goes back to off.
     */
    DialogDismissListener changeOrderAcceptingStatusDialogListener=new DialogDismissListener() {
        @Override
        public void onDialogDismiss(Object data) {
            switchCompat.setOnCheckedChangeListener(null);
            updateOrderTakingStatus();
            switchCompat.setOnCheckedChangeListener(checkedChangeListener);
        }
    };

    public SettingsOrderOptionsFragment() {
        //constructor
    }

    public static SettingsOrderOptionsFragment getInstance() {
        return new SettingsOrderOptionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_order_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());

        llOrderRequirements.setOnClickListener(v -> {
            FragmentTransaction ft= getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(),SettingsOrderRequirementFragment.getInstance(),"Order requirements");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });

        llDeliveryFee.setOnClickListener(v -> {
            FragmentTransaction ft= getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(getId(),SettingsDeliveryFeesFragment.getInstance(),"Order requirements");
            ft.addToBackStack("can_go_back");
            ft.commit();
        });

        switchCompat.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Checks the switch only when online_order equals "Yes" (in any case). Any other text leaves
     * it off.
     */
    private void updateOrderTakingStatus(){
        Restaurant restaurant=myPreferences.getRestaurant();
        switchCompat.setChecked(restaurant.online_order.equalsIgnoreCase("Yes"));
    }

    private void initViews(View view) {
        llDeliveryFee = view.findViewById(R.id.llDeliveryFee);
        llOrderRequirements = view.findViewById(R.id.llOrderRequirements);
        chipBack = view.findViewById(R.id.chipBack);
        switchCompat=view.findViewById(R.id.switchOrders);
        // Runs before setListeners attaches the switch listener, so this first setChecked cannot
        // open the password dialog.
        updateOrderTakingStatus();
    }
}
