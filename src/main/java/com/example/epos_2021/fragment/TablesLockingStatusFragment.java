/*
 * Lists every table in a four-column grid with its lock state, and lets a confirmed tap unlock it.
 * TablesAsync loads the tables from appDatabase on a worker and passes them through
 * TablesFragment.withStatuses. It then copies them into the shared tables list that the adapter
 * reads. A tap reaches unlockTable, which shows a confirmation dialog. On "confirm", a worker
 * thread clears the lock, sets the Vacant status, saves through TablesFragment.saveTable and
 * starts TablesAsync again so the grid shows the change.
 */
package com.example.epos_2021.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.TableLockingAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Table;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Every table with its status. A locked table that is not vacant can be unlocked and freed after
 * a confirmation; it is saved locally and sent to the server.
 */
public class TablesLockingStatusFragment extends BaseFragment {
    private Chip chipBack;
    private RecyclerView rvTables;
    private TableLockingAdapter tableLockingAdapter;
    /**
     * Backing list handed to the adapter by reference. It is only refilled in place (clear, then
     * addAll), so the adapter always reads this same list object.
     */
    private final ArrayList<Object> tables = new ArrayList<>();

    public static TablesLockingStatusFragment getInstance() {
        return new TablesLockingStatusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tables_locking_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            new TablesAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        chipBack = view.findViewById(R.id.chipBack);
        rvTables = view.findViewById(R.id.rvTables);
        // The adapter reports items as Object, so the cast to Table relies on the list holding
        // only Table rows, which is all TablesAsync ever adds.
        tableLockingAdapter = new TableLockingAdapter(tables, (position, item) -> unlockTable((Table) item));
        rvTables.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTables.setAdapter(tableLockingAdapter);
    }

    private void setListeners() {
        chipBack.setOnClickListener(v -> getActivity().onBackPressed());
    }

    private void unlockTable(Table table) {
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.getInstance("Unlock table",
                "Free table " + table.number + "?", 0, "Confirm", "Cancel");
        dialog.show(getChildFragmentManager(), "unlock_table");
        dialog.setDialogDismissListener(result -> {
            // Only the exact result "confirm" acts. Any other result, such as a cancel, leaves the
            // table untouched.
            if ("confirm".equals(result)) {
                new Thread(() -> {
                    table.locked = false;
                    TablesFragment.setStatus(table, myApp.findStatus("Vacant"));
                    TablesFragment.saveTable(table);
                    new TablesAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }).start();
            }
        });
    }

    private class TablesAsync extends AsyncTask<String, String, ArrayList<Table>> {
        @Override
        protected ArrayList<Table> doInBackground(String... strings) {
            return TablesFragment.withStatuses(appDatabase.tableDao().list());
        }

        @Override
        protected void onPostExecute(ArrayList<Table> result) {
            tables.clear();
            tables.addAll(result);
            tableLockingAdapter.notifyDataSetChanged();
        }
    }
}
