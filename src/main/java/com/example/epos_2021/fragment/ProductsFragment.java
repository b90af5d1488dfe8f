/*
 * Shows one category's products as a grid for an order being built, and turns a tapped or
 * barcode-matched product into a one-unit OrderItem that either opens an edit dialog or is
 * broadcast to the cart. onViewCreated builds the views, wires the search, barcode and cart
 * listeners, then starts a background load. The load fills products (this category) and
 * allProducts (every product for the order type), and the grid draws filteredItems, which search
 * and the load refill in place. The site's tax rate is used to take tax out of tax-inclusive
 * prices.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.AddonAdapter;
import com.example.epos_2021.adapters.ProductsAdapter;
import com.example.epos_2021.adapters.SubAddonAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderType;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.ProductAddon;
import com.example.epos_2021.models.SiteSetting;
import com.example.epos_2021.utils.ToastUtils;
import com.example.epos_2021.utils.WrapContentGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Needs a NewOrderActivity as host, since setListeners casts the activity to that type to receive
 * search text and scanned barcodes.
 */
public class ProductsFragment extends BaseFragment {
    private RecyclerView rvItems;
    public ProductsAdapter productsAdapter;
    private AddonAdapter addonAdapter;
    private SubAddonAdapter subAddonAdapter;
    /**
     * Products of the chosen category only; the grid shows these when the search box is empty.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Every product for the current order type across all categories; text search and barcode
     * lookup look here, so a search can show products from other categories.
     */
    private ArrayList<Product> allProducts = new ArrayList<>();
    /**
     * The list the adapter holds. It is cleared and refilled rather than replaced, so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<Product> filteredItems = new ArrayList<>();
    private ArrayList<ProductAddon> productAddons = new ArrayList<>();
    private ArrayList<Addon> subaddons = new ArrayList<>();
    private OrderType orderType;
    private String categoryId;
    private int _order_id;
    private String order_id;
    private TextView tvErrorMessage,tvSearch;
    private RelativeLayout rlMainLayout;
    private SiteSetting vatSetting;
    private BroadcastReceiver cartReceiver;
    /**
     * Tax rate as a percentage, for example 20 for 20%, taken from the "tax" site setting.
     */
    float vatValue = 0;
    int total_ingredient ;
    public EditText etSearchItem;
    DialogDismissListener errorListener;
    /**
     * The listener gets 0 after a load that found no products in the category and 1 after a load
     * that found some.
     */
    public void setNoDataFoundListener(DialogDismissListener listener){
        errorListener = listener;
    }
    /**
     * Packs the order ids, category and order type id into the argument bundle under the keys that
     * manageIntents reads back.
     */
    public static ProductsFragment getInstance(int _order_id,String order_id,String category_id, String type_id) {
        Bundle bundle = new Bundle();
        ProductsFragment chooseTypeFragment = new ProductsFragment();
        bundle.putString("category_id", category_id);
        bundle.putString("order_type_id", type_id);
        bundle.putString("order_id", order_id);
        bundle.putInt("_order_id", _order_id);
        chooseTypeFragment.setArguments(bundle);
        return chooseTypeFragment;
    }

    /**
     * Reads the arguments written by getInstance. getInstance never stores "order_type", so Gson
     * gets a null string and returns null, and the order type is then built from "order_type_id"
     * with an empty second field. If both are missing, orderType stays null.
     */
    @Override
    protected void manageIntents() {
        super.manageIntents();
        try {
            if(getArguments()!=null){
                categoryId = getArguments().getString("category_id");
                String typeId = getArguments().getString("order_type_id");
                _order_id = getArguments().getInt("_order_id");
                order_id = getArguments().getString("order_id");
                orderType = new Gson().fromJson(getArguments().getString("order_type"),OrderType.class);
                if(!Validators.isNullOrEmpty(typeId) && orderType == null){
                    orderType = new OrderType(typeId,"");
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Order matters: setListeners and fetchProducts both use the views and adapter that
            // iniViews creates.
            iniViews(view);
            setListeners();
            fetchProducts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void iniViews(View view) {
        try {
            rvItems = view.findViewById(R.id.rvItems);
            etSearchItem = view.findViewById(R.id.etSearch);
            tvSearch = view.findViewById(R.id.tvSearch);
            tvErrorMessage = view.findViewById(R.id.tvErrorMessage);
            rlMainLayout = view.findViewById(R.id.rlMainLayout);

            // A tap gives the Product for that cell; the order item is built from it on the main
            // thread.
            productsAdapter = new ProductsAdapter(filteredItems, (view1, data) -> {
                Product p = (Product) data;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created inside runOnUiThread, so it is bound to the main
                        // looper, and the item is built 500 ms after the tap.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getOrderItemFromProduct(p);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },500);
                    }
                });
            });
            // The column count comes from an integer resource, so it can differ by screen size; a
            // missing resource is caught below.
            int spanCount = getResources().getInteger(R.integer.order_products_span);
            rvItems.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), spanCount));
            rvItems.setAdapter(productsAdapter);
            vatSetting = myApp.findSetting("tax");
            // The tax rate stays 0 when the "tax" setting or its value is missing or not a number.
            if(vatSetting != null && vatSetting.value != null){
                vatValue = Float.parseFloat(vatSetting.value);
            }
        } catch (Resources.NotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-unit OrderItem from the product and the fragment's order ids, then hands it to
     * openProductEdit. It relies on selected_price having been set by the background load.
     */
    private void getOrderItemFromProduct(Product item) {
        try {
            OrderItem orderItem = new OrderItem();
            orderItem._order_id = _order_id;
            orderItem.order_id = order_id;
            orderItem.product_name = item.name;
            orderItem.product_short_name = item.short_name;
            orderItem.product_id = item.id;
            orderItem.quantity = 1;
            orderItem.price = item.selected_price;
            orderItem.original_price = item.selected_price;
            // With quantity 1, sub_total equals the unit price. total is computed here from the
            // tax-inclusive price plus addon and ingredient prices, before any tax is taken out
            // below.
            orderItem.sub_total = orderItem.quantity * orderItem.price;
            orderItem.total = (orderItem.sub_total + orderItem.addons_price + orderItem.ingredients_price);
            orderItem.updater_id = myPreferences.getLoggedInUser().id;
            orderItem.tax_included = item.tax_included;
            orderItem.taxable = item.taxable;
            if (orderItem.tax_included) {
                // Removes the tax share from a tax-inclusive price. Example: price 12 and vatValue
                // 20 give 12 * 20 / 120 = 2, so sub_total and price become 10 while total stays
                // 12. With vatValue 0, nothing changes.
                orderItem.sub_total = (orderItem.sub_total - (orderItem.sub_total * vatValue / (vatValue + 100)));
                orderItem.price = (orderItem.sub_total / orderItem.quantity);
            }
            openProductEdit(item, orderItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            // If the host is not a NewOrderActivity, this cast throws and the catch below skips
            // every listener that follows, including the cart receiver.
            NewOrderActivity activity = (NewOrderActivity) getActivity();
            activity.setSearchListener((view) -> {
                String number = (String) view;
                // Setting the text fires the TextWatcher below, so text sent by the activity
                // filters the grid just like typing.
                etSearchItem.setText(number);
            });
            // A non-empty code is trimmed and compared with each product's barcode, ignoring case.
            // Only the first match in allProducts is added, and products without a barcode are
            // skipped. No match does nothing.
            activity.setBarcodeSearchListener((barcode)->{
                try {
                    String code = (String) barcode;
                    if(!code.equalsIgnoreCase("")){
                        if(allProducts != null && allProducts.size()>0){
                            for (int i = 0; i < allProducts.size(); i++) {
                                if(allProducts.get(i).barcode != null){
                                    if(allProducts.get(i).barcode.equals(code.trim()) || allProducts.get(i).barcode.equalsIgnoreCase(code.trim())){
                                        getOrderItemFromProduct(allProducts.get(i));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            etSearchItem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Runs on every edit. Clearing the box brings back the category list, and
                        // any other text searches all products.
                        filteredItems.clear();
                        filteredItems.addAll(searchItems());
                        rvItems.post(() -> productsAdapter.notifyDataSetChanged());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //back and enter key presses in keyboard
            etSearchItem.setOnKeyListener((v, keyCode, event) -> {
                // Returning false lets the EditText still handle the key itself. Both key down and
                // key up reach this listener, so Enter may run the search twice. Back is handled
                // on key up only.
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    getActivity().onBackPressed();
                }else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    filteredItems.clear();
                    filteredItems.addAll(searchItems());
                    rvItems.post(() -> productsAdapter.notifyDataSetChanged());
                    if (getActivity() != null) {
                        CommonFunctions.hideKeyboard(getActivity(), etSearchItem);
                    }
                }
                return false;
            });

            // An empty box only shows a toast and leaves the grid as it is.
            tvSearch.setOnClickListener(v -> {
                try {
                    if(!Validators.isNullOrEmpty(etSearchItem.getText().toString())){
                        filteredItems.clear();
                        filteredItems.addAll(searchItems());
                        rvItems.post(() -> productsAdapter.notifyDataSetChanged());
                    }else {
                        ToastUtils.makeToast(getActivity(),"please enter item name or number");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            });

            // The receiver is unregistered in onDestroyView. It only
            // redraws the grid, for example to reflect cart changes, and does not reload products.
            cartReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Only broadcasts whose "notify_products" extra is true cause a redraw.
                        // Others on the same "cart_update" action, such as the one openProductEdit
                        // sends, are ignored here.
                        boolean notify = intent.getBooleanExtra("notify_products", false);
                        if (notify) {
                            rvItems.post(() -> productsAdapter.notifyDataSetChanged());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartReceiver, new IntentFilter("cart_update"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Matches the registration in setListeners, which runs once per view. Clearing the field
        // makes a second call a no-op.
        if (cartReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
            cartReceiver = null;
        }
        super.onDestroyView();
    }

    private void fetchProducts() {
        try{
            tvErrorMessage.setVisibility(View.GONE);
            // The thread pool executor lets this load run alongside other AsyncTasks instead of
            // waiting on the serial default executor.
            new ProductAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,categoryId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openProductEdit(Product item, OrderItem orderItem) {
        try {
            // A product that takes automatic addons (with at least one addon) or automatic
            // modification opens the edit dialog with the order type id. Any other product goes
            // straight to the cart.
            if ((item.auto_addon && item.total_addons > 0) || item.auto_modify) {
                CartProductEditDialogFragment dialogFragment = CartProductEditDialogFragment.getInstance(orderType.id, orderItem);
                dialogFragment.show(getChildFragmentManager(), "product_view");
                dialogFragment.setDialogDismissListener((view) -> {
                });
            } else {
                // The item travels as JSON in the "order_item" extra of a "cart_update" intent.
                myApp.notifyCart(getContext(), new Intent("cart_update").putExtra("order_item", new Gson().toJson(orderItem)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads products off the main thread and publishes them in onPostExecute. Its result string is
     * always null and is not used.
     */
    private class ProductAsyncTask extends AsyncTask<String,String,String>{
        private final ArrayList<Product> loadedProducts = new ArrayList<>();
        private final ArrayList<Product> loadedAllProducts = new ArrayList<>();
        @Override
        protected String doInBackground(String... info) {
            try{
                // The rows are loaded into this task's own lists on this background thread and
                // copied into products and allProducts on the UI thread in onPostExecute.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                String category_id = info[0];
                ArrayList<Product> products = loadedProducts;
                ArrayList<Product> allProducts = loadedAllProducts;
                // The order type id picks the DAO queries: "1" uses the dine-in lists, "3"
                // delivery, "2" and "4" collection, and any other id the general lists. With
                // showBanquetPorducts set, each query takes an extra argument of 1, and the
                // fallback for all products switches to the banquet query.
                if(myApp.showBanquetPorducts){
                    switch (orderType.id) {
                        case "1":
                            products.addAll(appDatabase.productDao().listDineinProductByCategory(category_id,1));
                            allProducts.addAll(appDatabase.productDao().listDineinProductByCategory(1));
                            break;
                        case "3":
                            products.addAll(appDatabase.productDao().listDeliveryProductByCategory(category_id,1));
                            allProducts.addAll(appDatabase.productDao().listDeliveryProductByCategory(1));
                            break;
                        case "2":
                        case "4":
                            products.addAll(appDatabase.productDao().listCollectionProductByCategory(category_id,1));
                            allProducts.addAll(appDatabase.productDao().listCollectionProductByCategory(1));
                            break;
                        default:
                            products.addAll(appDatabase.productDao().listByCategory(category_id,1));
                            allProducts.addAll(appDatabase.productDao().listBanquetProductByCategory(1));
                            break;
                    }
                }else{
                    switch (orderType.id) {
                        case "1":
                            products.addAll(appDatabase.productDao().listDineinProductByCategory(category_id));
                            allProducts.addAll(appDatabase.productDao().listDineinProductByCategory());
                            break;
                        case "3":
                            products.addAll(appDatabase.productDao().listDeliveryProductByCategory(category_id));
                            allProducts.addAll(appDatabase.productDao().listDeliveryProductByCategory());
                            break;
                        case "2":
                        case "4":
                            products.addAll(appDatabase.productDao().listCollectionProductByCategory(category_id));
                            allProducts.addAll(appDatabase.productDao().listCollectionProductByCategory());
                            break;
                        default:
                            products.addAll(appDatabase.productDao().listByCategory(category_id));
                            allProducts.addAll(appDatabase.productDao().list());
                            break;
                    }
                }


                // Each product's selected_price is fixed for the current order type here. Later
                // taps and scans read it.
                for (Product product:products){
                    product.selected_price = MyApp.calculatedProductPrice(orderType.id, product);
                }
                for (Product product:allProducts){
                    product.selected_price = MyApp.calculatedProductPrice(orderType.id, product);
                    if(product.id.equalsIgnoreCase("2")){
                        Log.e("Product 2"," "+product.tax_included+" "+product.taxable);
                    }
                    if(product.id.equalsIgnoreCase("1")){
                        Log.e("Product 1"," "+product.tax_included+" "+product.taxable);
                    }
                }


            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Swaps in the loaded rows on the main thread. The grid resets to the full
                // category list, dropping any search in progress.
                products.clear();
                products.addAll(loadedProducts);
                allProducts.clear();
                allProducts.addAll(loadedAllProducts);
                filteredItems.clear();
                filteredItems.addAll(products);
                // Only runs while attached to an activity. The empty-category message and the
                // listener call depend on the category list, not on allProducts.
                if (getActivity() != null) {
                    rvItems.post(() -> productsAdapter.notifyDataSetChanged());
                    if(products.size() == 0){
                        tvErrorMessage.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText("No products found");
                        if(errorListener!=null){
                            errorListener.onDialogDismiss(0);
                        }
                    }else {
                        if(errorListener!=null){
                            errorListener.onDialogDismiss(1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns products when the box is empty. Otherwise it returns a new list of allProducts whose
     * name contains the text, ignoring case, or whose barcode equals the trimmed text, ignoring
     * case. For example, "cola" matches "Diet Cola".
     */
    private ArrayList<Product> searchItems() {
        if (etSearchItem.getText().toString().isEmpty()) return products;
        ArrayList<Product> filtered = new ArrayList<>();
        for (Product p : allProducts) {
            if ((p.name != null && p.name.toLowerCase().contains(etSearchItem.getText().toString().toLowerCase())) ||
                    (p.barcode != null && (p.barcode.equalsIgnoreCase(etSearchItem.getText().toString().trim()) || p.barcode.equals(etSearchItem.getText().toString().trim())))) {
                filtered.add(p);
            }
        }
        // The message label is shown when a non-empty search finds nothing and hidden otherwise.
        // An empty box leaves it unchanged.
        getActivity().runOnUiThread(() -> {
            if (filtered.size() == 0) tvErrorMessage.setVisibility(View.VISIBLE);
            else tvErrorMessage.setVisibility(View.GONE);
        });
        return filtered;
    }

}
