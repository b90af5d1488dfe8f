/*
 * Shows a dialog that cannot be cancelled, where the user picks a table from one ViewPager page of
 * tables per floor, with a horizontal floor strip kept in step with the pager. An optional Order
 * arrives as JSON in the arguments. Without one the dialog runs in assign mode; with one it runs
 * in order mode, which sets the title and the arguments each TablesFragment page gets.
 * onViewCreated parses the order, builds the views, wires the listeners, then loads floors from
 * the local database on a pool thread; onPostExecute fills the strip and the pages.
 */
package com.example.epos_2021.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.FloorAdapter;
import com.example.epos_2021.adapters.ViewpagerTabAdapter;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.Floor;
import com.example.epos_2021.models.Order;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class SwipeTableDialogFragment extends DialogFragment {

    private RecyclerView rvFloors;
    private FloorAdapter floorAdapter;
    private ViewpagerTabAdapter viewpagerAdapter;
    private DialogDismissListener dialogDismissListener;
    private AlertDialog progressDialog;
    private ViewPager vpTables;
    private AppCompatButton btnConfirm, btnCancel;
    private TextView tvTitle;
    /**
     * Shared by floorAdapter, the load task and the page listener; index i here is also page i of
     * vpTables, because pages are added in list order.
     */
    private ArrayList<Floor> floors = new ArrayList<>();
    private AppDatabase appDatabase = MyApp.getInstance().appDatabase;
    /**
     * Null unless getInstance(Order) was used; its presence decides the title and the arguments
     * given to each TablesFragment.
     */
    private Order order;

    public SwipeTableDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside taps do not close the dialog, so only Cancel or Confirm end it;
        // the width fills the screen and the height wraps the content.
        getDialog().setCancelable(false);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets no arguments, so order stays null and the dialog opens in assign mode with the "Assign
     * Table" title.
     */
    public static
    SwipeTableDialogFragment
    getInstance() {
        SwipeTableDialogFragment frag =
            new SwipeTableDialogFragment();
        return frag;
    }

    /**
     * The order travels as a Gson JSON string under the "order" key, and onViewCreated parses it
     * back into a new Order object.
     */
    public static
    SwipeTableDialogFragment
    getInstance(Order order) {
        Bundle bundle = new Bundle();
        SwipeTableDialogFragment frag = new SwipeTableDialogFragment();
        bundle.putString("order", new Gson().toJson(order));
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Must be set before Confirm is tapped to get the callback; Cancel closes the dialog without
     * calling it.
     */
    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_table_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                Bundle args = getArguments();
                // Malformed JSON throws JsonSyntaxException, which skips initViews, setListeners
                // and the floor load, so the layout shows with nothing wired.
                order = new Gson().fromJson(args.getString("order"), Order.class);
            }
            // The order of these calls matters: initViews creates the adapters and progressDialog
            // that setListeners and the task's onPostExecute use.
            initViews(view);
            setListeners();
            new FloorsAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            progressDialog = CommonFunctions.customProgressDialog(getActivity());
            rvFloors = (RecyclerView) view.findViewById(R.id.rvFloors);
            vpTables = (ViewPager) view.findViewById(R.id.vpTables);
            btnConfirm = (AppCompatButton) view.findViewById(R.id.btnConfirm);
            btnCancel = (AppCompatButton) view.findViewById(R.id.btnCancel);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            // A floor tap moves the pager to the same index and highlights that floor; the pager's
            // page listener then sets the same id again.
            floorAdapter = new FloorAdapter(floors, (position, object) -> {
                Floor floor = (Floor) object;
                vpTables.setCurrentItem(position);
                floorAdapter.selectedFloorId = floor.id;
                floorAdapter.notifyDataSetChanged();
            });
            rvFloors.setAdapter(floorAdapter);
            rvFloors.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            viewpagerAdapter = new ViewpagerTabAdapter(getChildFragmentManager(), 1);
            vpTables.setAdapter(viewpagerAdapter);



            // The title reflects the mode: no order means assigning a table, an order means the
            // swipe flow.
            if (order == null) {
                tvTitle.setText("Assign Table");
            } else {
                tvTitle.setText("Swipe Table");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class FloorsAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Clears and refills the list that floorAdapter already holds, so the later notify
                // shows the new rows without creating a new adapter.
                floors.clear();
                floors.addAll(appDatabase.floorDao().list());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aString) {
            super.onPostExecute(aString);
            try {
                progressDialog.dismiss();
                // The first floor is highlighted to match page 0; with no floors, get(0) throws,
                // the catch logs it, and no pages are added.
                floorAdapter.selectedFloorId = floors.get(0).id;
                floorAdapter.notifyDataSetChanged();

                // Adds one TablesFragment per floor, titled with the floor name, and passes
                // "assignTable" in assign mode or the order otherwise.
                for (int i = 0; i < floors.size(); i++) {
                    if (order == null) {
                        viewpagerAdapter.addFragment(TablesFragment.getInstance(floors.get(i).id, "assignTable"), floors.get(i).name);

                    } else {
                        viewpagerAdapter.addFragment(TablesFragment.getInstance(floors.get(i).id, order), floors.get(i).name);
                    }
                }
                viewpagerAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListeners() {
        try {
            btnCancel.setOnClickListener(view -> dismiss());

            btnConfirm.setOnClickListener(view -> {
                if (dialogDismissListener != null) {
                    // The string "confirm" is the object passed to the listener.
                    dialogDismissListener.onDialogDismiss("confirm");
                }
                dismiss();
            });

            vpTables.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Swiping to page i highlights floors[i], which keeps the strip in step
                        // with the pager.
                        Floor floor = floors.get(position);
                        floorAdapter.selectedFloorId = floor.id;
                        floorAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
