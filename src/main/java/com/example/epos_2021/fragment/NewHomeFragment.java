/*
 * Fills a four-column grid with the stored tables and their statuses and, when a restaurant id is
 * set, embeds the online orders list beside it. Table taps and action taps are handed to
 * TablesFragment's shared helpers on new threads; the action helper gets fetchTables as a callback
 * so the grid can reload afterwards. The grid also reloads on every resume, so coming back from an
 * order shows its new state.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.TablesAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Table;
import com.example.epos_2021.online.fragments.OnlineOrdersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "theme2" home screen: the table grid next to the online orders. A tap and the table's
 * action icon work as on the tables screen: a free table starts a dine-in order, a busy one
 * reopens its order.
 */
public class NewHomeFragment extends BaseFragment {

    private RecyclerView rvTables;
    private TablesAdapter tablesAdapter;
    /**
     * Shared with the adapter and replaced only in place, on the UI thread.
     */
    private ArrayList<Table> tables = new ArrayList<>();

    public static NewHomeFragment getInstance() {
        return new NewHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            // Without a restaurant id the online orders panel is never added.
            if (!Validators.isNullOrEmpty(myApp.restaurant_id)) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.flOnlineOrders, OnlineOrdersFragment.getInstance(true))
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        rvTables = view.findViewById(R.id.rvTables);
        // Each tap starts a new thread for the TablesFragment helper, and the action helper is
        // given fetchTables to call when it is done.
        tablesAdapter = new TablesAdapter(tables, true,
                (position, item) -> new Thread(() -> TablesFragment.openTable(getActivity(), (Table) item)).start(),
                (position, tag, item) -> new Thread(() -> TablesFragment.tableAction(getActivity(), tag, (Table) item, this::fetchTables)).start());
        rvTables.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        rvTables.setAdapter(tablesAdapter);
    }

    private void fetchTables() {
        new Thread(() -> {
            // withStatuses runs on the worker thread together with the table query, before the UI
            // thread sees the list.
            List<Table> list = TablesFragment.withStatuses(appDatabase.tableDao().list());
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                tables.clear();
                tables.addAll(list);
                tablesAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onViewCreated refreshes the grid each time the screen comes
        // back into view.
        fetchTables();
    }
}
