/*
 * Builds one row per weekday from item_opening_day, reading each switch state and time text by
 * reflection from the object that the subclass's hoursOf returns. Switch changes and picked times
 * are written straight back into that object, which belongs to the restaurant read from
 * preferences in onViewCreated. Update reads all seven days back into a map and posts it through
 * RestaurantDetailsRequest, which stores the restaurant in preferences only if the server accepts
 * it. hoursOf must give a non-null object before initViews runs, since every get and set reflects
 * on it.
 */
package com.example.epos_2021.merchant.fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.example.epos_2021.R;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Per-day opening hours: for each weekday an open/closed switch and two open-close windows
 * (HH:mm). The subclass names the object holding the fields and their prefix; the fields are
 * named prefix + day + "_status", "_first_opentime", "_first_closetime", "_second_opentime" and
 * "_second_closetime", and are sent to the server under the same names.
 */
public abstract class SettingsHoursFragment extends BaseFragment {
    /**
     * Lower-case day names, used both inside the field names and, capitalized, as row labels.
     */
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final String[] TIMES = {"_first_opentime", "_first_closetime", "_second_opentime", "_second_closetime"};
    /**
     * Parallel to TIMES: the view at index i shows and edits the field named day + TIMES[i].
     */
    private static final int[] TIME_VIEWS = {R.id.tvFirstOpen, R.id.tvFirstClose, R.id.tvSecondOpen, R.id.tvSecondClose};

    private LinearLayout llMainLayout, llDays, llLoading;
    private MaterialButton btnUpdate;
    private Chip chipBack;
    private Restaurant loggedInRestaurant;
    /**
     * Set once in onViewCreated and shared by get, set and every row's listeners.
     */
    private Object hours;

    protected abstract String title();

    protected abstract String prefix();

    /**
     * The object whose fields hold the hours, taken from the restaurant being edited.
     */
    protected abstract Object hoursOf(Restaurant restaurant);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_hours, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loggedInRestaurant = myPreferences.getRestaurant();
        // Must run before initViews so the rows can read their values; for collection hours this
        // is also where a missing timing object gets created.
        hours = hoursOf(loggedInRestaurant);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        llMainLayout = view.findViewById(R.id.llMainLayout);
        llDays = view.findViewById(R.id.llDays);
        llLoading = view.findViewById(R.id.llLoading);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        chipBack = view.findViewById(R.id.chipBack);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title());

        for (String day : DAYS) {
            // The label capitalizes the first letter, so "monday" becomes "Monday".
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_opening_day, llDays, false);
            ((TextView) row.findViewById(R.id.tvDay)).setText(day.substring(0, 1).toUpperCase() + day.substring(1));
            SwitchCompat switchStatus = row.findViewById(R.id.switchStatus);
            // Anything other than "close", a missing value included, shows as open. The state is
            // set before the listener is attached, so building a row never writes "open" into a
            // field that was null.
            switchStatus.setChecked(!"close".equalsIgnoreCase(get(day + "_status")));
            switchStatus.setOnCheckedChangeListener((buttonView, isChecked) -> set(day + "_status", isChecked ? "open" : "close"));
            for (int i = 0; i < TIMES.length; i++) {
                // Local to each pass, so every click handler keeps its own field name and view.
                String field = day + TIMES[i];
                TextView tvTime = row.findViewById(TIME_VIEWS[i]);
                tvTime.setText(get(field));
                tvTime.setOnClickListener(v -> pickTime(field, tvTime));
            }
            llDays.addView(row);
        }
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        btnUpdate.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            for (String day : DAYS) {
                // get adds the prefix itself, and the key adds it once more; for collection hours,
                // key "pick_monday_status" takes the value of the field pick_monday_status. Unset
                // fields give null values.
                params.put(prefix() + day + "_status", get(day + "_status"));
                for (String time : TIMES) {
                    params.put(prefix() + day + time, get(day + time));
                }
            }
            llLoading.setVisibility(View.VISIBLE);
            RestaurantDetailsRequest.send(loggedInRestaurant, params, result -> {
                llLoading.setVisibility(View.GONE);
                ToastUtils.showSnackBar(getActivity(), llMainLayout, result instanceof Restaurant ? "Details updated" : (String) result);
            });
        });
    }

    private void pickTime(String field, TextView tvTime) {
        // Starts at 09:00 when the field is empty or has no colon; "17:30" opens the picker at 17
        // and 30.
        int hour = 9, minute = 0;
        String time = get(field);
        if (!Validators.isNullOrEmpty(time) && time.contains(":")) {
            String[] parts = time.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        new TimePickerDialog(getActivity(), (view, h, m) -> {
            // Two digits each, 24-hour, e.g. hour 7 and minute 5 become "07:05".
            String picked = String.format("%02d:%02d", h, m);
            set(field, picked);
            tvTime.setText(picked);
        }, hour, minute, true).show();
    }

    private String get(String name) {
        try {
            // getField finds only public fields, inherited ones included. A missing or non-String
            // field is printed and gives null, which shows as empty text and, for a status, as
            // open.
            Field field = hours.getClass().getField(prefix() + name);
            return (String) field.get(hours);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void set(String name, String value) {
        try {
            // A field that can't be found or set is left unchanged, and only the stack trace is
            // printed.
            hours.getClass().getField(prefix() + name).set(hours, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
