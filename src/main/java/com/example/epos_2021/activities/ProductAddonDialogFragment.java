/*
 * Shows one product with its addon groups so the cashier can pick addons and a quantity, then
 * turns that choice into an OrderItem. getInstance packs the order type, the product as JSON and
 * an ingredient count into the arguments; onCreateView unpacks them, and onViewCreated builds the
 * views, starts FetchProductDetailsAsync and wires the buttons. The background task loads the
 * product's addon groups with up to three levels of child addons, then on the main thread appends
 * them to productAddons, the same list the adapter displays, and fills in the product header.
 * Confirm checks each group's selected count against its limits and, if all pass, prices the item
 * and hands it to the dismiss listener and, when there are no ingredients, to the cart broadcast.
 */
package com.example.epos_2021.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ProductAddonAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.fragment.ConfirmationDialogFragment;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.ProductAddon;
import com.example.epos_2021.storageutils.MyPreferences;
import com.example.epos_2021.utils.LogUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;

public class ProductAddonDialogFragment extends BaseFragment {

    private RecyclerView rvProductAddons;
    private RecyclerView rvSubAddonOptions;
    private MaterialButton btnCancel;
    private MaterialButton btnConfirm;
    private TextView tvProductName;
    private TextView tvShortName;
    private TextView tvProductAmount;
    private ImageView ivProduct;
    private RelativeLayout rlPlusQty;
    private RelativeLayout rlMinusQty;
    private TextView tvModifiedQty;
    private Chip chipBack;
    private Toolbar toolbar;

    /**
     * Shared application objects read once at construction; appDatabase supplies the DAOs the
     * background task queries and myPreferences supplies the logged-in user stamped as updater_id.
     */
    public MyApp myApp = MyApp.getInstance();
    public MyPreferences myPreferences = myApp.myPreferences;
    public AppDatabase appDatabase = myApp.appDatabase;


    /**
     * Backing list handed to ProductAddonAdapter in initViews; it is only appended to, on the main
     * thread in onPostExecute, so the adapter keeps the same list reference and
     * notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<ProductAddon> productAddons = new ArrayList<>();
    private Product product;
    private String productId;
    private String orderTypeId;
    /**
     * Ingredient count passed by the caller; when it is 0 the confirmed item is also broadcast to
     * the cart, otherwise only the dismiss listener receives it.
     */
    private int total_ingredients;
    private AlertDialog progressBarDialog;
    /**
     * Units of the product being ordered; starts at 1 to match the label set in setListeners,
     * grows without an upper bound on plus and never drops below 1 on minus.
     */
    private int modifiedQuantity = 1;
    /**
     * Optional callback that receives the finished OrderItem on confirm; if it is null and
     * total_ingredients is not 0, the built item goes nowhere.
     */
    private DialogDismissListener dialogDismissListener;

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    private ProductAddonAdapter productAddonAdapter;

    /**
     * Stores the inputs in the arguments Bundle so they survive fragment recreation; the product
     * travels as a Gson JSON string and is parsed into a new Product instance in onCreateView, so
     * changes made in this fragment do not reach the caller's object.
     */
    public static ProductAddonDialogFragment getInstance(String orderTypeId, Product product, int total_ingredients) {
        ProductAddonDialogFragment productAddonDialogFragment = new ProductAddonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type_id", orderTypeId);
        bundle.putString("product", new Gson().toJson(product));
        bundle.putInt("total_ingredients", total_ingredients);
        productAddonDialogFragment.setArguments(bundle);
        return productAddonDialogFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            if (getArguments() != null) {
                // If the JSON cannot be parsed the exception is caught below and product stays
                // null; the arguments are read here, before onViewCreated, because initViews needs
                // orderTypeId for the adapter.
                product = new Gson().fromJson(getArguments().getString("product"), Product.class);
                orderTypeId = getArguments().getString("order_type_id");
                total_ingredients = getArguments().getInt("total_ingredients");
                LogUtils.e("product", new Gson().toJson(product));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return inflater.inflate(R.layout.fragment_product_addons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Views are bound first because the task's onPreExecute shows progressBarDialog and
            // onPostExecute updates the adapter, both created in initViews.
            initViews(view);
            // The product id is passed in rather than read from the field, so the background task
            // only touches its own list and the DAOs.
            new FetchProductDetailsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, product.id);
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        try {
            progressBarDialog = CommonFunctions.customProgressDialog(getActivity());
            rvProductAddons = view.findViewById(R.id.rvProductAddons);
            btnCancel = view.findViewById(R.id.btnCancel);
            btnConfirm = view.findViewById(R.id.btnConfirm);
            tvProductName = view.findViewById(R.id.tvAddonName);
            tvShortName = view.findViewById(R.id.tvSize);
            tvProductAmount = view.findViewById(R.id.tvAmount);
            ivProduct = view.findViewById(R.id.ivProduct);
            rlPlusQty = view.findViewById(R.id.rlPlusModified);
            rlMinusQty = view.findViewById(R.id.rlMinusModified);
            tvModifiedQty = view.findViewById(R.id.tvModiefiedQuantity);
            chipBack = view.findViewById(R.id.chipBack);
            // The adapter gets the shared productAddons list and the order type; both click
            // callbacks are left empty, so this fragment reacts to no row clicks and only reads
            // the selection state stored on each ProductAddon when Confirm is pressed.
            productAddonAdapter = new ProductAddonAdapter(productAddons, orderTypeId, new RecyclerviewItemClickListener() {
                @Override
                public void onItemClick(int position, Object object) {

                }
            }, new RecyclerviewItemClickListener() {
                @Override
                public void onItemClick(int position, Object object) {

                }
            });
            rvProductAddons.setAdapter(productAddonAdapter);
            rvProductAddons.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the product header after the addons load; the price shown is product.selected_price,
     * not the order-type price used when the item is built.
     */
    private void updateViews() {
        try {
            tvProductName.setText(product.name);
            tvShortName.setText(product.short_name);
            tvProductAmount.setText(MyApp.currencySymbol + " " + MyApp.df.format(product.selected_price));
            if (myApp.productImageEnabled() && !Validators.isNullOrEmpty(product.image)) {
                ivProduct.setVisibility(View.VISIBLE);
                // The image is read from a local file named after the product id with a .png
                // suffix in the app's external files folder epos2021, for example
                // .../epos2021/42.png; product.image only decides whether to try, it is not used
                // as the path.
                Glide.with(getActivity())
                        .load(new File(getActivity().getExternalFilesDir("epos2021").getAbsolutePath()) + "/" + product.id + ".png").into(ivProduct);
            } else {
                ivProduct.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            chipBack.setOnClickListener(view -> getActivity().onBackPressed());
            btnConfirm.setOnClickListener(view -> {
                createOrderItem();
            });
            btnCancel.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });

            // Resets the label to match modifiedQuantity's starting value of 1.
            tvModifiedQty.setText("1");
            rlPlusQty.setOnClickListener(view -> {
                modifiedQuantity = modifiedQuantity + 1;
                tvModifiedQty.setText(String.valueOf(modifiedQuantity));
            });
            rlMinusQty.setOnClickListener(view -> {
                if (modifiedQuantity > 1) {
                    modifiedQuantity = modifiedQuantity - 1;
                    tvModifiedQty.setText(String.valueOf(modifiedQuantity));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the addon selections and builds the OrderItem; the first group that fails stops
     * the method with a dialog, so neither the listener nor the cart receives anything.
     */
    private void createOrderItem() {
        try {
            ArrayList<OrderItemAddon> orderItemAddons = new ArrayList<>();
            int pos = 0;

            for (ProductAddon productAddon : productAddons) {
                // Groups with nothing selected and no minimum are optional and add no entries.
                if (productAddon.selectedQuantity != 0 || productAddon.min_quantity != 0) {
                    // The selection must lie within min_quantity to max_quantity inclusive; for
                    // example min 1 and max 2 accept 1 or 2 and reject 0 or 3.
                    if (productAddon.selectedQuantity >= productAddon.min_quantity && productAddon.selectedQuantity <= productAddon.max_quantity) {
                        OrderItemAddon orderItemAddon = new OrderItemAddon();
                        orderItemAddon.addon_id = productAddon.addon.id;
                        orderItemAddon.addon_name = productAddon.addon.name;
                        orderItemAddon.price = productAddon.addon.selected_price;
                        orderItemAddon.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
                        // Each accepted group becomes a single entry at quantity 1, so its total
                        // equals the addon's selected_price, followed by the entries already held
                        // in the group's selectedOrderItemAddon.
                        orderItemAddon.quantity = 1;
                        orderItemAddon.total = orderItemAddon.price * orderItemAddon.quantity;
                        orderItemAddon.addon = productAddon.addon;
                        orderItemAddons.add(orderItemAddon);
                        orderItemAddons.addAll(productAddon.selectedOrderItemAddon);
                        // pos counts only accepted groups, and the failure branch uses that count
                        // as the row to expand.
                        pos = pos + 1;
                    } else {
                        // Expanding the row and refreshing the adapter brings the failing group
                        // into view before the dialog appears.
                        productAddonAdapter.expandedPosition = pos;
                        String message = "Please select addon";
                        if (productAddon.addon != null) {
                            message = "Please select " + productAddon.addon.name;
                        }
                        productAddonAdapter.notifyDataSetChanged();
                        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                                "Addon required", message, 2, "Okay", null);
                        confirmationDialogFragment.show(getActivity().getSupportFragmentManager(), "action");
                        return;
                    }
                }
            }

            OrderItem orderItem = new OrderItem();
            orderItem.product_name = product.name;
            orderItem.product_id = product.id;
            orderItem.quantity = modifiedQuantity;
            orderItem.order_item_addons = orderItemAddons;
            // The unit price comes from MyApp.calculatedProductPrice for this order type rather
            // than from the product.selected_price shown in the header.
            orderItem.price = MyApp.calculatedProductPrice(orderTypeId, product);
            // The base price and the addon totals are both per unit. For example price 5.00,
            // quantity 2, addons 1.50 gives 10.00 + 3.00 = 13.00 plus ingredients_price.
            orderItem.sub_total = orderItem.quantity * orderItem.price;
            orderItem.addons_price = getAddonPrice(orderItemAddons);
            orderItem.total = orderItem.sub_total + orderItem.addons_price * orderItem.quantity + orderItem.ingredients_price;
            orderItem.updater_id = myPreferences.getLoggedInUser().id;

            if (dialogDismissListener != null) {
                dialogDismissListener.onDialogDismiss(orderItem);
            }
            if (total_ingredients == 0) {
                // The cart broadcast carries the item as JSON under order_item, with
                // notify_products set to true.
                myApp.notifyCart(getActivity(), new Intent("cart_update")
                            .putExtra("order_item", new Gson().toJson(orderItem))
                            .putExtra("notify_products", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the per-unit totals of all entries, including sub-addon entries appended from
     * selectedOrderItemAddon; for example 1.00 and 0.50 give 1.50, and an empty list gives 0.
     */
    private float getAddonPrice(ArrayList<OrderItemAddon> orderItemAddons) {
        float total = 0;
        for (OrderItemAddon orderItemAddon : orderItemAddons) {
            total = total + orderItemAddon.total;
        }
        return total;
    }

    /**
     * Loads the addon tree on a pool thread; the product id arrives as the first parameter, and
     * results are gathered in loadedAddons and merged into productAddons only on the main thread.
     */
    private class FetchProductDetailsAsync extends AsyncTask<String, String, String> {
        private final ArrayList<ProductAddon> loadedAddons = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressBarDialog exists only after initViews, which onViewCreated calls before
            // starting this task.
            progressBarDialog.show();
        }

        @Override
        protected String doInBackground(String... productStrings) {
            try {
                String productId = productStrings[0];
                // Each group's addon is then loaded by addon_id, followed by three more levels,
                // the addon's children, their children and theirs, each fetched with
                // addonDao().list(parentId); loadedAddons already holds every group from this
                // first query, so after an exception later groups may lack their addon or
                // children.
                loadedAddons.addAll(appDatabase.productAddonDao().listByProduct(productId));
                for (ProductAddon productAddon : loadedAddons) {
                    productAddon.addon = appDatabase.addonDao().view(productAddon.addon_id);
                    productAddon.addon.children = new ArrayList<>();
                    productAddon.addon.children.addAll(appDatabase.addonDao().list(productAddon.addon.id));
                    if (productAddon.addon.children != null) {
                        if (productAddon.addon.children.size() > 0) {
                            for (Addon child : productAddon.addon.children) {
                                child.children = new ArrayList<>();
                                child.children.addAll(appDatabase.addonDao().list(child.id));
                                if (child.children != null) {
                                    if (child.children.size() > 0) {
                                        for (Addon subChild : child.children) {
                                            subChild.children = new ArrayList<>();
                                            subChild.children.addAll(appDatabase.addonDao().list(subChild.id));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is unused; onPostExecute copies loadedAddons into productAddons instead.
            return null;
        }

        @Override
        protected void onPostExecute(String productAddoneResponseString) {
            super.onPostExecute(productAddoneResponseString);
            try {
                // Runs on the main thread, so appending to productAddons here cannot race with the
                // adapter reading it.
                progressBarDialog.dismiss();
                productAddons.addAll(loadedAddons);
                if (productAddons.size() > 0) {
                    // The first group opens expanded when any exist; with no groups nothing is
                    // expanded and only the header is filled.
                    productAddonAdapter.expandedPosition = 0;
                }
                productAddonAdapter.notifyDataSetChanged();
                updateViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
