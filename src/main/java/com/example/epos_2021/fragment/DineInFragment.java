/*
 * Shows the dine-in floors as a horizontal list over a pager with one TablesFragment per floor.
 * The floor list is loaded from the database by a background task, started after the views and
 * adapters exist. The pager then gets one page per floor in list order. Tapping a floor moves the
 * pager, and paging updates the highlighted floor, so both stay on the same index.
 */
package com.example.epos_2021.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.FloorAdapter;
import com.example.epos_2021.adapters.ViewpagerTabAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Floor;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Dine-in: floor tabs over a pager with one TablesFragment per floor, where a table is tapped to
 * start or reopen its order.
 */
public class DineInFragment extends BaseFragment {
    private Chip chipBack;
    private RecyclerView rvFloors;
    private ViewPager vpTables;
    private FloorAdapter floorAdapter;
    private ViewpagerTabAdapter viewpagerAdapter;
    /**
     * Shared by the floor adapter, the page listener and the loader; index i in this list is also
     * page i of the pager.
     */
    private final ArrayList<Floor> floors = new ArrayList<>();

    public static DineInFragment getInstance() {
        return new DineInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dine_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            new FloorsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        rvFloors = view.findViewById(R.id.rvFloors);
        vpTables = view.findViewById(R.id.vpTables);
        // A floor tap moves the pager to the same position, and the resulting onPageSelected then
        // updates the highlight.
        floorAdapter = new FloorAdapter(floors, (position, item) -> vpTables.setCurrentItem(position));
        rvFloors.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvFloors.setAdapter(floorAdapter);
        viewpagerAdapter = new ViewpagerTabAdapter(getChildFragmentManager(), 1);
        vpTables.setAdapter(viewpagerAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
        vpTables.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Relies on floors and pages lining up by index, which holds because pages are
                // added in the order of floors.
                floorAdapter.selectedFloorId = floors.get(position).id;
                floorAdapter.notifyDataSetChanged();
            }
        });
    }

    private class FloorsAsync extends AsyncTask<String, String, ArrayList<Floor>> {
        @Override
        protected ArrayList<Floor> doInBackground(String... strings) {
            // The database read runs off the main thread, and a copy of the result goes to
            // onPostExecute on the main thread.
            return new ArrayList<>(appDatabase.floorDao().list());
        }

        @Override
        protected void onPostExecute(ArrayList<Floor> result) {
            try {
                floors.clear();
                floors.addAll(result);
                for (Floor floor : floors) {
                    // Adds one TablesFragment per floor in dine-in mode, titled with the floor
                    // name, in the same order as floors.
                    viewpagerAdapter.addFragment(TablesFragment.getInstance(floor.id, TablesFragment.MODE_DINE_IN), floor.name);
                }
                viewpagerAdapter.notifyDataSetChanged();
                // With no floors, nothing is selected and the pager stays empty; otherwise the
                // first floor, which is the first page, is highlighted.
                if (!floors.isEmpty()) {
                    floorAdapter.selectedFloorId = floors.get(0).id;
                }
                floorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure while filling the pager is printed and swallowed, leaving the screen
                // partly filled.
                e.printStackTrace();
            }
        }
    }
}
