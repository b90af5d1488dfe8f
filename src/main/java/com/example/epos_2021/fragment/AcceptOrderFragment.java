/*
 * Shows a screen for accepting an order item, with two quantity counters, a choice of one
 * destination out of main bar, kitchen and bar 2, and a three-column item grid. onViewCreated
 * first looks up every view and builds the grid adapter, then attaches listeners that read and
 * write those same fields. The counters live in fields and are pushed to their text views on each
 * tap, and the three destination rows and their radio buttons are kept mutually exclusive by hand.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ModifyItemAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.models.Starters;

import java.util.ArrayList;

public class AcceptOrderFragment extends BaseFragment {
    private TextView tvItemName, tvPrice, tvDescription, tvInstruction, tvQty, tvModifiedQty, tvSubPrice;
    private ImageView ivMinus, ivPlus, ivSecMinus, ivSecPlus;
    private RadioButton rbMainBar, rbKitchen, rbBar2;
    private LinearLayout llBar2, llKitchen, llMainBar;
    private RecyclerView rvItems;
    private ArrayList<Starters> items = new ArrayList<>();
    /**
     * Both counters start at 1, the same floor the minus buttons enforce, and last only as long as
     * this fragment instance.
     */
    private int count = 1,modifiedCount = 1;
    /**
     * Returns a new instance with no arguments, so the screen always starts from the field
     * defaults.
     */
    public static AcceptOrderFragment getInstance() {
        return new AcceptOrderFragment();
    }

    private ModifyItemAdapter itemAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept_order,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because setListeners calls methods on the fields it fills; the
        // other way round they would still be null, and setListeners would stop at its first
        // listener.
        initViews(view);
        setListeners();
    }

    private void setListeners() {
        try {
            ivPlus.setOnClickListener(view -> {
                tvQty.setText(String.valueOf(++count));
            });
            ivMinus.setOnClickListener(view -> {
                // The guard keeps the count at 1 or above, so tapping minus at 1 leaves both the
                // field and the text unchanged.
                if (count > 1)
                    tvQty.setText(String.valueOf(--count));
            });
            ivSecPlus.setOnClickListener(view -> {
                tvModifiedQty.setText(String.valueOf(++modifiedCount));
            });
            ivSecMinus.setOnClickListener(view -> {
                if (modifiedCount > 1)
                    tvModifiedQty.setText(String.valueOf(--modifiedCount));
            });
            // Tapping a row checks its own radio button and clears the other two, so exactly one
            // destination is selected after any row tap.
            llMainBar.setOnClickListener(view -> {
                rbMainBar.setChecked(true);
                rbKitchen.setChecked(false);
                rbBar2.setChecked(false);
            });
            llKitchen.setOnClickListener(view -> {
                rbMainBar.setChecked(false);
                rbKitchen.setChecked(true);
                rbBar2.setChecked(false);
            });
            llBar2.setOnClickListener(view -> {
                rbMainBar.setChecked(false);
                rbKitchen.setChecked(false);
                rbBar2.setChecked(true);
            });
            // Tapping a radio button directly routes through its row so the other two get cleared.
            // The row sets this button to true again, but CompoundButton only notifies listeners
            // on a real change, so the loop stops there; the false calls on the other buttons do
            // notify, but the b check ignores them.
            rbMainBar.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    llMainBar.performClick();
                }
            });
            rbKitchen.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    llKitchen.performClick();

                }
            });
            rbBar2.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    llBar2.performClick();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            tvItemName = view.findViewById(R.id.tvItemName);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvQty = view.findViewById(R.id.tvQty);
            tvModifiedQty = view.findViewById(R.id.tvModifyQty);
            tvInstruction = view.findViewById(R.id.tvInstruction);
            tvSubPrice = view.findViewById(R.id.tvSubPrice);

            ivMinus = view.findViewById(R.id.ivDecrease);
            ivPlus = view.findViewById(R.id.ivIncrease);
            ivSecMinus = view.findViewById(R.id.ivSecDecrease);
            ivSecPlus = view.findViewById(R.id.ivSecIncrease);

            rbMainBar = view.findViewById(R.id.rbMainBar);
            rbKitchen = view.findViewById(R.id.rbKitchen);
            rbBar2 = view.findViewById(R.id.rbBar2);

            llMainBar = view.findViewById(R.id.llMainBar);
            llKitchen = view.findViewById(R.id.llKitchen);
            llBar2 = view.findViewById(R.id.llBar2);


            rvItems = view.findViewById(R.id.rvItems);
            itemAdapter = new ModifyItemAdapter(getActivity(), items , (position, o) -> {

            });

            rvItems.setLayoutManager(new GridLayoutManager(getActivity(),3));
            rvItems.setAdapter(itemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
