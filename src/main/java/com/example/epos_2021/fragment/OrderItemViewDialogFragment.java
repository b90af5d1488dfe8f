/*
 * Shows one order line read-only in a dialog. The OrderItem travels as Gson JSON in the arguments
 * bundle under "order_item", so it can be rebuilt if the dialog is recreated. onViewCreated
 * decodes it, finds the views, wires Close and then fills them, in that order. Addons go into a
 * list, and ingredients and the instruction each collapse when they have nothing to show.
 */
package com.example.epos_2021.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.SelectedAddonAdapter;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemIngredient;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

/**
 * Read-only details of one order line: name, quantity, price, total, addons, ingredients
 * (with/without) and the special instruction.
 */
public class OrderItemViewDialogFragment extends DialogFragment {
    private TextView tvItemName, tvQuantity, tvPrice, tvTotal, tvIngredients, tvInstruction;
    private RecyclerView rvAddons;
    private MaterialButton btnClose;
    private OrderItem orderItem;

    /**
     * Serialising to JSON means the dialog decodes its own copy, so later changes to the passed
     * item never reach the screen.
     */
    public static OrderItemViewDialogFragment getInstance(OrderItem orderItem) {
        OrderItemViewDialogFragment fragment = new OrderItemViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_item", new Gson().toJson(orderItem));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists by then. The dialog takes the full
        // width and only as much height as its content needs.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_item_view_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure while decoding or binding is only printed, and the dialog stays open with
        // whatever was bound before the failure.
        try {
            if (getArguments() != null) {
                orderItem = new Gson().fromJson(getArguments().getString("order_item"), OrderItem.class);
            }
            // setData writes into the views that initViews finds, so initViews must run first.
            initViews(view);
            setListeners();
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        tvItemName = view.findViewById(R.id.tvItemName);
        tvQuantity = view.findViewById(R.id.tvQuantity);
        tvPrice = view.findViewById(R.id.tvPrice);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvIngredients = view.findViewById(R.id.tvIngredients);
        tvInstruction = view.findViewById(R.id.tvInstruction);
        rvAddons = view.findViewById(R.id.rvAddons);
        btnClose = view.findViewById(R.id.btnClose);
    }

    private void setListeners() {
        btnClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        // With no arguments, or JSON that decodes to null, the views keep their layout defaults.
        if (orderItem == null) {
            return;
        }
        tvItemName.setText(orderItem.product_name);
        tvQuantity.setText("Qty: " + orderItem.quantity);
        tvPrice.setText("Price: " + MyApp.currencySymbol + MyApp.df.format(orderItem.price));
        tvTotal.setText("Total: " + MyApp.currencySymbol + MyApp.df.format(orderItem.total));
        StringBuilder ingredients = new StringBuilder();
        // order_item_ingredients must not be null here; if it is, the exception lands in
        // onViewCreated's catch and the addons list is never set up.
        for (OrderItemIngredient ingredient : orderItem.order_item_ingredients) {
            ingredients.append(ingredient.without ? "Without " : "With ").append(ingredient.ingredient_name).append("\n");
        }
        // Each ingredient adds one line, for example "Without Onion\nWith Cheese\n", and trim
        // drops the final newline. The visibility check uses the untrimmed builder, so the view
        // hides only when there were no ingredients at all.
        tvIngredients.setText(ingredients.toString().trim());
        tvIngredients.setVisibility(ingredients.length() == 0 ? View.GONE : View.VISIBLE);
        tvInstruction.setText(orderItem.special_instruction);
        // The instruction view hides when the text is null or empty.
        tvInstruction.setVisibility(Validators.isNullOrEmpty(orderItem.special_instruction) ? View.GONE : View.VISIBLE);
        rvAddons.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Addons are listed vertically in the order they appear in order_item_addons.
        rvAddons.setAdapter(new SelectedAddonAdapter(orderItem.order_item_addons, null));
    }

    @Override
    public int getTheme() {
        return R.style.MyDialog;
    }
}
