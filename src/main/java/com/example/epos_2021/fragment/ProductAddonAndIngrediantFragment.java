/*
 * Shows a product's add-on choices and its ingredient editor as pages of a ViewPager inside a
 * dialog pinned to the right side, with one tab for each page. The factory serializes the order
 * id, order item and product to JSON arguments, and onCreateView restores them. onViewCreated then
 * builds the views, chooses from the add-on and ingredient counts which pages and tabs exist, and
 * wires tab taps and swipes to one highlight routine. Each page reports back through a listener
 * that either moves to the other page or tells the caller "dismiss" and closes the dialog.
 */
package com.example.epos_2021.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.example.epos_2021.R;
import com.example.epos_2021.activities.ProductAddonDialogFragment;
import com.example.epos_2021.adapters.ViewpagerTabAdapter;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.Product;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

public class ProductAddonAndIngrediantFragment extends DialogFragment {

    private ViewPager viewPager;
    private TextView tvOption, tvIngredient;
    private View vOption, vIngrediant;
    private LinearLayout llOption, llIngredient;

    private ViewpagerTabAdapter viewpagerAdapter;

    /**
     * True selects the add-on tab (page 0) and false the ingredient tab (page 1); selectFragment
     * turns this flag into a highlight and a page index.
     */
    private boolean isOptionSelected = true;

    private Chip chipBack;

    /**
     * Receives "dismiss" when either page ends the flow; it may be null, so every call checks it
     * first.
     */
    private DialogDismissListener dialogDismissListener;
    private Product product;
    private String order_id;
    /**
     * Replaced by the OrderItem that the add-on page returns.
     */
    private OrderItem orderItem;
    /**
     * Ingredient count passed in by the caller. Above zero, it adds the ingredient page, and after
     * add-ons are chosen the dialog moves to that page instead of closing.
     */
    private int total_ingredients;

    public static ProductAddonAndIngrediantFragment getInstance(String order_id, OrderItem orderItem, Product product, int total_ingredients) {
        ProductAddonAndIngrediantFragment fragment = new ProductAddonAndIngrediantFragment();
        Bundle bundle = new Bundle();
        // Stored under "order_type_id" and read back from the same key into order_id.
        bundle.putString("order_type_id", order_id);
        bundle.putString("order_item", new Gson().toJson(orderItem));
        bundle.putString("product", new Gson().toJson(product));
        bundle.putInt("total_ingredients", total_ingredients);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then. Full height, content width and
        // end gravity pin the dialog to the end edge of the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.END);
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public int getTheme() {
        return R.style.MyRightDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are missing only if the fragment was built without getInstance. In that case
        // product stays null and setAdapters adds no page.
        if (getArguments() != null) {
            product = new Gson().fromJson(getArguments().getString("product"), Product.class);
            order_id = getArguments().getString("order_type_id");
            orderItem = new Gson().fromJson(getArguments().getString("order_item"), OrderItem.class);
            total_ingredients = getArguments().getInt("total_ingredients");
        }
        return inflater.inflate(R.layout.fragment_product_addon_ingrediant, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            chipBack.setOnClickListener(view -> {
                dismiss();
            });

            // A tab tap only sets the flag; selectFragment then applies the highlight and the page
            // together.
            llOption.setOnClickListener(view -> {
                isOptionSelected = true;
                selectFragment();
            });

            llIngredient.setOnClickListener(view -> {
                isOptionSelected = false;
                selectFragment();
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab highlight in step with swipes: page 0 lights the option tab
                    // and any other page lights the ingredient tab.
                    if (position == 0) {
                        changeTextColor(llOption);
                    } else {
                        changeTextColor(llIngredient);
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

    private void changeTextColor(View v) {
        try {
            // Both tabs are dimmed first and then the one passed in is lit; a view that is neither
            // tab leaves both dimmed.
            vOption.setBackgroundResource(R.color.light_gray);
            tvOption.setAlpha(0.5f);
            vIngrediant.setBackgroundResource(R.color.light_gray);
            tvIngredient.setAlpha(0.5f);

            if (v == llIngredient) {
                vIngrediant.setBackgroundResource(R.color.persian_green);
                tvIngredient.setAlpha(1.0f);
            }

            if (v == llOption) {
                vOption.setBackgroundResource(R.color.persian_green);
                tvOption.setAlpha(1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews(View view) {
        try {
            chipBack = view.findViewById(R.id.chipBack);

            llOption = view.findViewById(R.id.llOption);
            llIngredient = view.findViewById(R.id.llIngredient);
            tvOption = view.findViewById(R.id.tvOption);
            tvIngredient = view.findViewById(R.id.tvIngredient);
            vOption = view.findViewById(R.id.vOptionSelector);
            vIngrediant = view.findViewById(R.id.vIngrediantSelector);

            viewPager = view.findViewById(R.id.vpProducts);

            // Both tabs start hidden, and setAdapters shows only the tabs whose pages it adds.
            llOption.setVisibility(View.GONE);
            llIngredient.setVisibility(View.GONE);

            setAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapters() {
        try {
            // Ingredient page. The result "open_addon" sends the user back to page 0; any other
            // result ends the flow.
            CartProductEditDialogFragment instance = CartProductEditDialogFragment.getInstance("1", orderItem);
            instance.setDialogDismissListener(o -> {
                try {
                    if (o.equals("open_addon")) {
                        isOptionSelected = true;
                        changeTextColor(llOption);
                        viewPager.setCurrentItem(0);
                    } else {
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss("dismiss");
                        }
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Add-on page. Its result is taken as the updated OrderItem and broadcast locally as
            // JSON under "addon_update" before the dialog moves on or closes.
            ProductAddonDialogFragment instance1 = ProductAddonDialogFragment.getInstance(order_id, product, total_ingredients);
            instance1.setDialogDismissListener(o -> {
                try {
                    orderItem = (OrderItem) o;
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("addon_update").putExtra("order_addon", new Gson().toJson(orderItem)));
                    // With ingredients to edit, the flow continues on page 1; otherwise the caller
                    // is told and the dialog closes.
                    if (total_ingredients > 0) {
                        isOptionSelected = false;
                        changeTextColor(llIngredient);
                        viewPager.setCurrentItem(1);
                    } else {
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss("dismiss");
                        }
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            viewpagerAdapter = new ViewpagerTabAdapter(getChildFragmentManager(), 1);
            if (product != null) {
                // Example: total_addons 3 and total_ingredients 2 adds the add-on page, then the
                // ingredient page, and shows both tabs. changeTextColor ends on the ingredient
                // tab, but isOptionSelected is still true, so selectFragment below lights the
                // option tab and shows page 0.
                if (product.total_addons > 0 || total_ingredients > 0) {
                    if (product.total_addons > 0) {
                        viewpagerAdapter.addFragment(instance1, null);
                        llOption.setVisibility(View.VISIBLE);
                        changeTextColor(llOption);
                    }
                    if (total_ingredients > 0) {
                        viewpagerAdapter.addFragment(instance, null);
                        llIngredient.setVisibility(View.VISIBLE);
                        changeTextColor(llIngredient);
                    }
                } else {
                    // When both counts are 0, the ingredient editor is still shown as the only
                    // page, with its tab selected.
                    viewpagerAdapter.addFragment(instance, null);
                    llIngredient.setVisibility(View.VISIBLE);
                    isOptionSelected = false;
                    changeTextColor(llIngredient);
                }
            }
            viewPager.setAdapter(viewpagerAdapter);
            // Applies the flag after the adapter is set, so the highlight and the current page
            // start out in agreement.
            selectFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectFragment() {
        try {
            // When both pages exist, index 0 is the add-on page and index 1 the ingredient page.
            if (isOptionSelected) {
                changeTextColor(llOption);
                viewPager.setCurrentItem(0);
            } else {
                changeTextColor(llIngredient);
                viewPager.setCurrentItem(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
