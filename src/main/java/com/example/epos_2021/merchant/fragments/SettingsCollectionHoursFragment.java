/*
 * Gives SettingsHoursFragment its screen title, the "pick_" field prefix and the timing object
 * that holds the hours.
 */
package com.example.epos_2021.merchant.fragments;

import com.example.epos_2021.merchant.models.RestaurantTiming;
import com.example.epos_2021.models.Restaurant;

/**
 * Collection (pickup) hours, kept in the restaurant's restaurant_timing (pick_monday_status, ...).
 */
public class SettingsCollectionHoursFragment extends SettingsHoursFragment {

    public static SettingsCollectionHoursFragment getInstance() {
        return new SettingsCollectionHoursFragment();
    }

    @Override
    protected String title() {
        return "Collection Hours";
    }

    @Override
    protected String prefix() {
        return "pick_";
    }

    @Override
    protected Object hoursOf(Restaurant restaurant) {
        // A restaurant without timing gets a new RestaurantTiming attached, so the base class's
        // reflective get and set always have an object to work on.
        if (restaurant.restaurant_timing == null)
            restaurant.restaurant_timing = new RestaurantTiming();
        return restaurant.restaurant_timing;
    }
}
