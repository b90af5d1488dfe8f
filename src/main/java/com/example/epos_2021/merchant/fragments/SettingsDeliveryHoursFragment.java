/*
 * Gives SettingsHoursFragment the restaurant itself and an empty prefix, so the reflected field
 * names and the request keys are the bare day names.
 */
package com.example.epos_2021.merchant.fragments;

import com.example.epos_2021.models.Restaurant;

/**
 * Delivery hours, kept on the restaurant itself (monday_status, monday_first_opentime, ...).
 */
public class SettingsDeliveryHoursFragment extends SettingsHoursFragment {

    public static SettingsDeliveryHoursFragment getInstance() {
        return new SettingsDeliveryHoursFragment();
    }

    @Override
    protected String title() {
        return "Delivery Hours";
    }

    @Override
    protected String prefix() {
        // With no prefix, a key such as monday_first_opentime is sent under the same name as the
        // field.
        return "";
    }

    @Override
    protected Object hoursOf(Restaurant restaurant) {
        return restaurant;
    }
}
