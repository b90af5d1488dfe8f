/*
 * Shows a category grid, a sub-category strip and a child products list for one order, plus a
 * keypad that turns a typed amount into a price-only order item sent to the cart. getInstance
 * stores the order ids as arguments and manageIntents reads them back. onViewCreated binds the
 * views, wires the keypad and builds the adapters, then loads the order from the database on a
 * worker thread. Only after that load does fetchCategories pick a category and swap a
 * ProductsFragment into the child container. The subCategories list is shared by the sub-category
 * adapter and every no-data fallback, and a local "search_receiver" broadcast can replace the
 * shown category at any time.
 */
package com.example.epos_2021.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.adapters.CategoryAdapter;
import com.example.epos_2021.adapters.MiscVatAdapters;
import com.example.epos_2021.adapters.SubCategoryAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.MoneyTextWatcher;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.models.Category;
import com.example.epos_2021.models.MiscVatItems;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.example.epos_2021.utils.WrapContentGridLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class ProductAreaFragment extends BaseFragment {


    /**
     * rvVatItems and rvVatItemsDialog are both given the same MiscVatAdapters instance, so each
     * selection change notifies both lists.
     */
    private RecyclerView rvCategories,rvSubCategory,rvVatItems,rvVatItemsDialog;
    private CategoryAdapter categoryAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    /**
     * Backing list of CategoryAdapter; fetchCategories refills it in place from categories so the
     * adapter keeps the same reference and only needs a notify.
     */
    private ArrayList<Category> filteredItems = new ArrayList<>();

    /**
     * Replaced in FetchOfflineAsync by the stored row for _order_id; its order_type_id is passed
     * to every ProductsFragment.getInstance call in this class.
     */
    private Order order;
    /**
     * Numeric key used for the database lookup; order_id below is only passed through to
     * ProductsFragment.
     */
    private int _order_id;
    private String order_id;

    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Backing list of SubCategoryAdapter, cleared and refilled in place from the chosen category's
     * children; each no-data fallback reads its first entry.
     */
    private ArrayList<Category> subCategories = new ArrayList<>();
    /**
     * Holds the last ProductsFragment created for a whole category, so its no-data listener can be
     * attached right after it is swapped in.
     */
    private ProductsFragment productsFragment;
    /**
     * Set by selectedCategoryReceiver; while non-null, fetchCategories shows only this category
     * instead of all of myApp.categories.
     */
    private Category saveSelectedCategory;
    /**
     * selectedCategoryId is only defaulted in fetchCategories when still empty, so a category set
     * by the receiver is kept on later fetches.
     */
    private String selectedCategoryId,selectedSubCategoryId;
    /**
     * Filled by getMiscVatList with two entries, ids "1" and "2"; ids are compared as strings
     * throughout.
     */
    private ArrayList<MiscVatItems> miscVatList = new ArrayList<>();

    private EditText etAmount;
    private MiscVatAdapters miscVatAdapters;
    /**
     * Id of the misc entry chosen in MiscVatAdapters; an empty value means none, and the add
     * button then does nothing.
     */
    private String selectedItemId = "";
    private MaterialButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0,btnFlat,btnPercentage,btnDot,btnBackSpace,btnAddItem
            ,btnClearMisc,btnConfirm;
    private MaterialCardView cvVatNumericKeypad;
    private NestedScrollView nestedScrollView;
    private int itemWidth = 0;
    private ImageView ivVatClose;

    /**
     * Packs both ids into the arguments bundle, which survives fragment recreation; manageIntents
     * reads them back.
     */
    public static ProductAreaFragment getInstance(String order_id, int _order_id){
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putInt("_order_id", _order_id);
        ProductAreaFragment fragment = new ProductAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("onCreateView"," ");
        View mView = inflater.inflate(R.layout.fragment_product_area, container, false);
        return mView;
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        try {
            if (getArguments()!=null) {
                order = new Gson().fromJson(getArguments().getString("order"), Order.class);
                _order_id = getArguments().getInt("_order_id");
                order_id = getArguments().getString("order_id");
            }
            Log.e("manageIntent"," ");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Log.e("onViewCreated"," ");
            initViews(view);
            // The order lookup runs on the shared pool off the main thread; fetchCategories is
            // deferred to onPostExecute so order is loaded before its order_type_id is read.
            new FetchOfflineAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class FetchOfflineAsync extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Overwrites any order parsed from arguments with the database row for _order_id.
            order = appDatabase.orderDao().view(_order_id);
            return null;
        }

        @Override
        protected void onPostExecute(String txt) {
            super.onPostExecute(txt);
            try {

                fetchCategories();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Order matters: initVatKeypadIds binds the keypad fields that setListeners dereferences, and
     * setAdapters creates the adapters fetchCategories later notifies. An exception in any step is
     * caught here, so the later steps are skipped.
     */
    private void initViews(View view) {
        try {
            rvCategories = (RecyclerView) view.findViewById(R.id.rvCategories);
            rvSubCategory = (RecyclerView) view.findViewById(R.id.rvSubCategory);
            rvVatItems = (RecyclerView) view.findViewById(R.id.rvVatItems);
            rvVatItemsDialog = (RecyclerView) view.findViewById(R.id.rvVatItemsDialog);
            cvVatNumericKeypad = (MaterialCardView) view.findViewById(R.id.cvVatNumericKeypad);
            nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
            ivVatClose = (ImageView) view.findViewById(R.id.ivVatClose);

            initVatKeypadIds(view);
            setListeners();
            setAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // Each digit key appends its character to the current text; the money watcher added below
        // then sees the change.
        btn1.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"1"));
        btn2.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"2"));
        btn3.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"3"));
        btn4.setOnClickListener(view ->  etAmount.setText(etAmount.getText().toString()+"4"));
        btn5.setOnClickListener(view ->  etAmount.setText(etAmount.getText().toString()+"5"));
        btn6.setOnClickListener(view ->  etAmount.setText(etAmount.getText().toString()+"6"));
        btn7.setOnClickListener(view ->  etAmount.setText(etAmount.getText().toString()+"7"));
        btn8.setOnClickListener(view ->  etAmount.setText(etAmount.getText().toString()+"8"));
        btn9.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"9"));
        btn0.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"0"));
        btnDot.setOnClickListener(view -> etAmount.setText(etAmount.getText().toString()+"."));
        // Clear writes "0" rather than empty text; isValidAmount parses that as zero and rejects
        // it.
        btnClearMisc.setOnClickListener(view -> etAmount.setText("0"));
        btnBackSpace.setOnClickListener(view -> {
            // The guard skips empty text, which has no last character; otherwise substring drops
            // one, e.g. "12.5" becomes "12.".
            if (!etAmount.getText().toString().equalsIgnoreCase("")) {
               String val = etAmount.getText().toString().substring(0, etAmount.getText().length() - 1);
                etAmount.setText(val);
            }
        });

        // Watchers run in the order they were added, so MoneyTextWatcher handles each change
        // before the enable check below reads the text.
        etAmount.addTextChangedListener(new MoneyTextWatcher(etAmount));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Add is disabled for empty text or the exact string "0.00"; other zero forms stay
                // enabled and are caught by isValidAmount on click.
                btnAddItem.setEnabled(!(Validators.isNullOrEmpty(etAmount.getText().toString()) || etAmount.getText().toString().equalsIgnoreCase("0.00")));
            }
        });

        // Acts only when the list has entries: it rebuilds the two entries, clears the selection
        // here and in the adapter, and swaps the keypad back for the list.
        ivVatClose.setOnClickListener(view -> {
            if (miscVatList.size()>0){
                // getMiscVatList appends without clearing, so the clear is what keeps the list at
                // two entries.
                miscVatList.clear();
                getMiscVatList();
                selectedItemId = "";
                miscVatAdapters.selectedSubCategoryId="";
                rvVatItems.post(() -> miscVatAdapters.notifyDataSetChanged());
                rvVatItemsDialog.post(() -> miscVatAdapters.notifyDataSetChanged());
                rvVatItems.setVisibility(View.VISIBLE);
                cvVatNumericKeypad.setVisibility(View.GONE);
            }
        });

        btnAddItem.setOnClickListener(view -> {
            try {
                // Both must hold: a nonzero amount (a toast is shown otherwise) and a chosen misc
                // entry.
                if (isValidAmount(true) && !selectedItemId.equalsIgnoreCase("")){

                    String miscItem="";
                    // Looks up the chosen entry's name by id; with no match the name stays empty
                    // and nothing is added.
                    for (int i = 0; i < miscVatList.size(); i++) {
                        if ( miscVatList.get(i).id.equalsIgnoreCase(selectedItemId) ){
                            miscItem = miscVatList.get(i).name;
                            break;
                        }
                    }
                    if (!miscItem.equalsIgnoreCase("")){
                        cvVatNumericKeypad.setVisibility(View.GONE);

                        OrderItem item = new OrderItem();
                        // Commas are stripped before parsing, e.g. "1,250.50" becomes 1250.5; a
                        // non-numeric string throws and is caught below.
                        float itemPrice = Float.parseFloat(etAmount.getText().toString().replace(",", ""));
                        // The typed amount becomes the price for every channel field, so the item
                        // costs the same whatever the order type.
                        item.product_name = miscItem;
                        item.price = itemPrice;
                        item.takeaway_price = itemPrice;
                        item.waiting_price = itemPrice;
                        item.delivery_price = itemPrice;
                        item.web_price = itemPrice;
                        item.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
                        item.preparation_location_id = "1";
                        // quantity is not set here, so sub_total uses OrderItem's default
                        // quantity.
                        item.sub_total = item.quantity * item.price;
                        item.total = item.sub_total;

                        // Only the entry named "Misc Item VAT" is marked taxable; the Non-VAT
                        // entry keeps the default.
                        if (miscItem.equalsIgnoreCase("Misc Item VAT")){
                            item.taxable = true;
                        }
                        item.misc = true;
                        // The item travels as JSON in an EPOS_CART_UPDATE intent; the cart side
                        // decodes it.
                        myApp.notifyCart(getActivity(),new Intent(Constants.EPOS_CART_UPDATE).putExtra("order_item",new Gson().toJson(item)));

                        // After adding, the amount, the selection and the list visibility are
                        // reset so the next misc item starts fresh.
                        etAmount.setText("0");
                        rvVatItems.setVisibility(View.VISIBLE);
                        selectedItemId = "";
                        miscVatAdapters.selectedSubCategoryId="";
                        rvVatItems.post(() -> miscVatAdapters.notifyDataSetChanged());
                        rvVatItemsDialog.post(() -> miscVatAdapters.notifyDataSetChanged());


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initVatKeypadIds(View view) {
        btnBackSpace = (MaterialButton) view.findViewById(R.id.btnBackSpace);
        btnClearMisc = (MaterialButton) view.findViewById(R.id.btnClearMisc);
        btnAddItem = (MaterialButton) view.findViewById(R.id.btnAddItem);

        btn1 = (MaterialButton) view.findViewById(R.id.btn1);
        btn2 = (MaterialButton) view.findViewById(R.id.btn2);
        btn3 = (MaterialButton) view.findViewById(R.id.btn3);
        btn4 = (MaterialButton) view.findViewById(R.id.btn4);
        btn5 = (MaterialButton) view.findViewById(R.id.btn5);
        btn6 = (MaterialButton) view.findViewById(R.id.btn6);
        btn7 = (MaterialButton) view.findViewById(R.id.btn7);
        btn8 = (MaterialButton) view.findViewById(R.id.btn8);
        btn9 = (MaterialButton) view.findViewById(R.id.btn9);
        btn0 = (MaterialButton) view.findViewById(R.id.btn0);
        btnDot = (MaterialButton) view.findViewById(R.id.btnDot);

        etAmount = (EditText) view.findViewById(R.id.etAmount);

    }

    private boolean isValidAmount(boolean isMsg) {
        // Empty text counts as zero; commas are stripped before parsing, so "1,000" gives 1000.
        float amount = (Validators.isNullOrEmpty(etAmount.getText().toString())?0:Float.parseFloat(etAmount.getText().toString().replace(",","")));

        // Only exactly zero is rejected; with isMsg true the user also gets a toast and focus
        // moves to the field.
        if (amount==0){
            if (isMsg) {
                ToastUtils.makeToast(getActivity(), "Amount should be greater than zero");
                etAmount.requestFocus();
            }
            return false;
        }
        return true;
    }

    private void setAdapters(){
        try {

            // A category tap refills subCategories from its children, clears the sub-category
            // highlight, and shows that category's products.
            categoryAdapter = new CategoryAdapter(filteredItems,(i, object) -> {
                try {

                    Category category = (Category) object;
                    subCategories.clear();
                    if (category.children!=null && category.children.size()>0){
                        subCategories.addAll(category.children);
                    }
                    subCategoryAdapter.selectedSubCategoryId=null;
                    rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                    // The assignment inside the call keeps productsFragment pointing at the
                    // fragment just committed, so the listener below attaches to it.
                    changeFragment(productsFragment = ProductsFragment.getInstance(_order_id,order_id,category.id,order.order_type_id));
                    productsFragment.setNoDataFoundListener(object1 -> {
                        try {
                            // ProductsFragment reports a count through this listener; only an
                            // Integer 0 triggers the fallback to the first sub-category's
                            // products.
                            if (object1 instanceof Integer && (int) object1 == 0) {

                                if (subCategories.size() > 0) {

                                    Category subCat = subCategories.get(0);
                                    subCategoryAdapter.selectedSubCategoryId = subCat.id;
                                    rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                                    changeFragment(ProductsFragment.getInstance(_order_id, order_id, subCat.id, order.order_type_id));
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // A sub-category tap shows products for that sub-category only and asks
            // NewOrderActivity to clear its search field.
            subCategoryAdapter = new SubCategoryAdapter(subCategories,(i, object) -> {
                try {
                    Category category = (Category) object;
                    selectedSubCategoryId = category.id;
                    rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                    changeFragment(ProductsFragment.getInstance(_order_id,order_id,category.id,order.order_type_id));
                    if (getActivity()!=null){
                        ((NewOrderActivity)getActivity()).clearEditText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The column count comes from an integer resource, so it can differ per screen
            // configuration.
            final int columns = getResources().getInteger(R.integer.order_products_span);
            rvCategories.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), columns));
            rvCategories.setAdapter(categoryAdapter);


            subCategoryAdapter.itemWidth = itemWidth;

            rvSubCategory.setAdapter(subCategoryAdapter);

            // Fills miscVatList before the adapter that wraps it is built.
            getMiscVatList();

            miscVatAdapters = new MiscVatAdapters(miscVatList,(i, object) -> {
                try {
                    MiscVatItems vatItems = (MiscVatItems) object;

                    // Entries other than id "3" open the keypad; id "3" instead opens
                    // EposOrdersHistoryFragment through NewOrderActivity.
                    if (!vatItems.id.equalsIgnoreCase("3")) {

                        selectedItemId = vatItems.id;
                        rvVatItems.post(() -> miscVatAdapters.notifyDataSetChanged());
                        rvVatItemsDialog.post(() -> miscVatAdapters.notifyDataSetChanged());
                        // The list is hidden while the keypad shows; add and close both swap them
                        // back.
                        rvVatItems.setVisibility(View.GONE);
                        cvVatNumericKeypad.setVisibility(View.VISIBLE);
                    }else {
                        ((NewOrderActivity)getActivity()).changeFragment(EposOrdersHistoryFragment.getInstance(null,false),true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            rvVatItems.setAdapter(miscVatAdapters);
            rvVatItemsDialog.setAdapter(miscVatAdapters);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getMiscVatList() {
        // Appends exactly two entries, i=0 giving "Misc Item VAT" with id "1" and i=1 giving "Misc
        // Item Non-VAT" with id "2"; callers clear the list first.
        for (int i = 0; i <2 ; i++) {
            try {
                if (i==0){
                    MiscVatItems vatItems = new MiscVatItems();
                    vatItems.name = "Misc Item VAT";
                    vatItems.id = "1";
                    miscVatList.add(vatItems);
                }
                if (i==1){
                    MiscVatItems vatItems = new MiscVatItems();
                    vatItems.name = "Misc Item Non-VAT";
                    vatItems.id = "2";
                    miscVatList.add(vatItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * With saveSelectedCategory null, all of myApp.categories are shown; otherwise only that
     * category, e.g. a broadcast category X gives categories [X]. The first category's children
     * fill the sub-category strip and products for selectedCategoryId are shown with the same
     * empty-result fallback.
     */
    private void fetchCategories() {
        try {
            categories.clear();
            if (saveSelectedCategory==null) {
                Log.e("saveSelectedCategory ", " "+myApp.categories.size());
                categories.addAll(myApp.categories);
            }
            else {
                categories.add(saveSelectedCategory);
            }
            filteredItems.clear();
            filteredItems.addAll(categories);


            subCategories.clear();
            if (categories.size() > 0) {
                Category category = categories.get(0);
                if (category.children!=null && category.children.size()>0){
                    subCategories.addAll(category.children);
                }
                // The null checks skip the refresh when setAdapters failed before creating the
                // adapter.
                if (subCategoryAdapter!=null) {
                    rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                }

                // Keeps an id chosen earlier, e.g. by the receiver, and otherwise falls back to
                // the first category's id.
                if (Validators.isNullOrEmpty(selectedCategoryId)) {
                    selectedCategoryId = category.id;
                }

                changeFragment(productsFragment = ProductsFragment.getInstance(_order_id, order_id, selectedCategoryId, order.order_type_id));

                productsFragment.setNoDataFoundListener(object -> {
                    try {
                        if (object instanceof Integer && (int) object == 0) {
                            try {
                                if (subCategories.size() > 0) {

                                    Category subCat = subCategories.get(0);
                                    subCategoryAdapter.selectedSubCategoryId = subCat.id;
                                    rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                                    changeFragment(ProductsFragment.getInstance(_order_id, order_id, subCat.id, order.order_type_id));
                                }
                            }catch (Exception e2){
                                e2.printStackTrace();
                            }
                        }
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                });
            }
            if (categoryAdapter!=null) {
                rvCategories.post(() -> categoryAdapter.notifyDataSetChanged());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the child in fragment_products; isSlide also pushes the change on the back stack.
     * commit throws once state is saved, which the catch swallows.
     */
    private void changeFragment(Fragment fragment, boolean isSlide){
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_products,fragment);
            if (isSlide) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No back stack, so each call replaces the previous products list outright;
     * commitAllowingStateLoss lets async callbacks and broadcasts swap fragments even after state
     * is saved.
     */
    private void changeFragment( Fragment fragment){
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_products,fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a category chosen from search: it stores the category so later fetches show only it,
     * refills the sub-categories, and shows its products with the first-sub-category fallback.
     */
    BroadcastReceiver selectedCategoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String selectedCat =  intent.getStringExtra("category_data");
                saveSelectedCategory =  new Gson().fromJson(selectedCat, Category.class);

                subCategories.clear();
                if (saveSelectedCategory.children!=null && saveSelectedCategory.children.size()>0){
                    subCategories.addAll(saveSelectedCategory.children);
                }
                subCategoryAdapter.selectedSubCategoryId=null;
                rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());

                // Recording the id here means a later fetchCategories keeps this category selected
                // instead of defaulting.
                selectedCategoryId = saveSelectedCategory.id;
                productsFragment = ProductsFragment.getInstance(_order_id,order_id,saveSelectedCategory.id,order.order_type_id);
                changeFragment(productsFragment);

                productsFragment.setNoDataFoundListener(object -> {
                    try {
                        if (object instanceof Integer && (int) object == 0) {

                            if (subCategories.size() > 0) {

                               Category subCat = subCategories.get(0);
                                subCategoryAdapter.selectedSubCategoryId = subCat.id;
                                rvSubCategory.post(() -> subCategoryAdapter.notifyDataSetChanged());
                                changeFragment(ProductsFragment.getInstance(_order_id, order_id, subCat.id, order.order_type_id));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                });
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Category broadcasts with action "search_receiver" reach this fragment only while the
        // receiver is registered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(selectedCategoryReceiver,new IntentFilter("search_receiver"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here detaches the receiver from LocalBroadcastManager when the fragment is
        // destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(selectedCategoryReceiver);
    }
}
