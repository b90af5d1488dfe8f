/*
 * Shows the categories held in myApp.categories as a two-column grid and announces the chosen
 * category to other screens. Choices are sent as Gson JSON under "category_data" on the local
 * broadcast action "search_receiver". The first category is selected and broadcast automatically
 * when the view is created, and a tap broadcasts the tapped one and clears the host activity's
 * search box. The fragment also registers searchReceiver for that same action from onResume to
 * onDestroy.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.CategoryAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Category;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainCategoryFragment extends BaseFragment {
    private RecyclerView rvCategory;
    private CategoryAdapter categoryAdapter;
    /**
     * This is the list the adapter displays. categories holds the full set it is copied from.
     */
    private ArrayList<Category> filteredItems = new ArrayList<>();
    private ArrayList<Category> categories = new ArrayList<>();

    public MainCategoryFragment() {
    }

    /**
     * Reads the "searched_item" extra from broadcasts on the "search_receiver" action. Category
     * broadcasts from this fragment carry "category_data" instead, so for them the value is null.
     */
    BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("searched_item");
        }
    };


    public static MainCategoryFragment getInstance() {
        MainCategoryFragment fragment = new MainCategoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        fetchCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(searchReceiver, new IntentFilter("search_receiver"));
    }

    private void initViews(View view) {
        try {
            rvCategory = view.findViewById(R.id.rvCategories);
            // The host must be a NewOrderActivity for clearEditText to run. Any other host makes
            // the cast throw, and the exception is caught after the broadcast has been sent.
            categoryAdapter = new CategoryAdapter(filteredItems, (position, item) -> {
                Category category = (Category) item;
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("search_receiver")
                        .putExtra("category_data", new Gson().toJson(category)));
                try {
                    if (getActivity() != null)
                        ((NewOrderActivity) getActivity()).clearEditText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Two vertical columns, so for example five categories fill three rows.
            rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
            rvCategory.setAdapter(categoryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchCategories() {
        try {
            // Copies the app-wide list twice, into categories and then into filteredItems, so the
            // adapter's list can be changed without touching either source.
            categories.clear();
            categories.addAll(myApp.categories);

            filteredItems.clear();
            filteredItems.addAll(categories);
            // With no categories nothing is selected or broadcast, and the adapter is still
            // notified so the grid shows empty.
            if (categories.size() > 0) {
                // Marks the first category as selected in the adapter and broadcasts it, so
                // receivers get a starting category without a tap.
                categoryAdapter.selectedCategoryId = categories.get(0).id;

                Category category = categories.get(0);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("search_receiver")
                        .putExtra("category_data", new Gson().toJson(category)));
            }
            categoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration made in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(searchReceiver);
    }
}
