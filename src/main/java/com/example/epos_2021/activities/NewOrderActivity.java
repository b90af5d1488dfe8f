/*
 * Queues every database read and write for the order on one single-thread executor. Each write
 * ends by recomputing the order totals and calling loadOrder, which builds the cart list on the
 * worker and swaps it in on the UI thread. The order either comes as JSON in the intent or is made
 * through two chained dialogs, and in both cases loadOrder(true) is the first load and places the
 * fragments. The broadcast receivers exist only between onResume and onPause, so items sent while
 * the screen is paused are not added. Search text and scanned barcodes go to whatever listener a
 * child fragment has set.
 */
package com.example.epos_2021.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.OrderItemsAdapter;
import com.example.epos_2021.adapters.SplitOrderItemsAdapter;
import com.example.epos_2021.base.BaseActivity;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.fragment.CartProductEditDialogFragment;
import com.example.epos_2021.fragment.MainCategoryFragment;
import com.example.epos_2021.fragment.NewOrderDialogFragment;
import com.example.epos_2021.fragment.OrderItemViewDialogFragment;
import com.example.epos_2021.fragment.OrderTypeSelectionDialogFragment;
import com.example.epos_2021.fragment.ProductAreaFragment;
import com.example.epos_2021.fragment.SwipeTableDialogFragment;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.merchant.models.DeliveryFee;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderSplit;
import com.example.epos_2021.models.Restaurant;
import com.example.epos_2021.services.SingleOrderUploaderService;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The order-taking screen. The category column (MainCategoryFragment) and the product area
 * (ProductAreaFragment with its ProductsFragment) send picked items as "cart_update" /
 * EPOS_CART_UPDATE broadcasts; this screen saves them to the order (adding to an unchanged line
 * of the same product), recomputes the totals and shows the cart. Pay opens OrderReviewActivity;
 * when it comes back with a result the order is uploaded and the screen closes. A delivery order
 * gets its delivery charge from the restaurant's fee bands and the customer's distance.
 */
public class NewOrderActivity extends BaseActivity {

    /**
     * Ties onActivityResult to the OrderReviewActivity that Pay starts.
     */
    private static final int CODE_REVIEW = 101;

    private EditText etSearch, etBarcode;
    private TextView tvOrderInfo, tvSubTotal, tvDeliveryCharge, tvTotal;
    private RecyclerView rvCart;
    private MaterialButton btnPay, btnSplit;
    private OrderItemsAdapter cartAdapter;
    /**
     * Holds OrderSplit group headers followed by OrderItem lines, as loadOrder builds them; it is
     * shared with cartAdapter, which is notified after each refill.
     */
    private ArrayList<Object> cartItems = new ArrayList<>();
    private Order order;
    // The screen's reads and writes of the order run one after another, so each total is taken
    // after the cart writes before it.
    private final ExecutorService cartWrites = Executors.newSingleThreadExecutor();
    /**
     * True when the intent asks for it or when an order is created here with type "3"; it is used
     * only on the first load.
     */
    private boolean fetchDeliveryCharge;
    /**
     * Set by child fragments; each receives the current search text or scanned code through
     * onDialogDismiss, and input is ignored while a listener is null.
     */
    private DialogDismissListener searchListener, barcodeSearchListener;

    @Override
    protected void setXML() {
        super.setXML();
        setContentView(R.layout.activity_new_order);
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        if (getIntent() != null) {
            // Gson returns null for a missing extra, which sends initViews down the askForOrder
            // path.
            order = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);
            fetchDeliveryCharge = getIntent().getBooleanExtra("fetch_delivery_charge", false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        etSearch = findViewById(R.id.etSearch);
        etBarcode = findViewById(R.id.etBarcode);
        tvOrderInfo = findViewById(R.id.tvOrderInfo);
        tvSubTotal = findViewById(R.id.tvSubTotal);
        tvDeliveryCharge = findViewById(R.id.tvDeliveryCharge);
        tvTotal = findViewById(R.id.tvTotal);
        rvCart = findViewById(R.id.rvCart);
        btnPay = findViewById(R.id.btnPay);
        btnSplit = findViewById(R.id.btnSplit);
        // The tag decides the action: a changed quantity is repriced and saved, a split click only
        // redraws that row, and "view" opens the edit dialog; the second listener deletes a line
        // and the third shows it read-only.
        cartAdapter = new OrderItemsAdapter(cartItems, (position, tag, item) -> {
            if ("quantity_modified".equals(tag)) {
                saveQuantity((OrderItem) item);
            } else if ("split_click".equals(tag)) {
                cartAdapter.notifyItemChanged(position);
            } else if ("view".equals(tag)) {
                showEditDialog((OrderItem) item);
            }
        }, (position, item) -> deleteItem((OrderItem) item),
                (position, item) -> OrderItemViewDialogFragment.getInstance((OrderItem) item).show(getSupportFragmentManager(), "show"));
        rvCart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvCart.setAdapter(cartAdapter);
        setListeners();
        // With no order yet, the first load waits until the dialogs produce one.
        if (order == null) {
            askForOrder();
        } else {
            loadOrder(true);
        }
    }

    /** The cart line's edit dialog; its Cancel leaves closing to this listener. */
    private void showEditDialog(OrderItem item) {
        CartProductEditDialogFragment dialog = CartProductEditDialogFragment.getInstance(order.order_type_id, item);
        dialog.setDialogDismissListener(o -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "product_view");
    }

    /**
     * Without an order (the "Sale" tile) the order type and customer are asked first.
     */
    private void askForOrder() {
        OrderTypeSelectionDialogFragment dialog = OrderTypeSelectionDialogFragment.getInstance();
        dialog.show(getSupportFragmentManager(), "order_type");
        // The chosen type's toString seeds NewOrderDialogFragment, and only an Order result
        // continues; any other result leaves the screen without an order.
        dialog.setDialogDismissListener(type -> {
            NewOrderDialogFragment newOrderDialog = NewOrderDialogFragment.getInstance(type.toString());
            newOrderDialog.show(getSupportFragmentManager(), "new_order");
            newOrderDialog.setDialogDismissListener(result -> {
                if (result instanceof Order) {
                    order = (Order) result;
                    // Type "3" is the delivery type, the same one priceFor maps to delivery
                    // prices, and it turns the fee lookup on.
                    fetchDeliveryCharge = "3".equals(order.order_type_id);
                    loadOrder(true);
                }
            });
        });
    }

    private void setListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is passed on at each change, including the "" left by
                // clearEditText.
                if (searchListener != null) searchListener.onDialogDismiss(s.toString());
            }
        });
        // A scanner types the code and then Enter.
        etBarcode.setOnEditorActionListener((v, actionId, event) -> {
            if (barcodeSearchListener != null) barcodeSearchListener.onDialogDismiss(etBarcode.getText().toString());
            // The field is cleared after each scan so the next code does not append to the last
            // one; returning true consumes the action.
            etBarcode.setText("");
            return true;
        });
        // A dine-in order is given or moved to another table from its order line.
        tvOrderInfo.setOnClickListener(view -> {
            // Taps on the order line do nothing for other order types.
            if ("1".equals(order.order_type_id)) {
                SwipeTableDialogFragment.getInstance(order).show(getSupportFragmentManager(), "swipe_table");
            }
        });
        btnSplit.setOnClickListener(view -> newSplit());
        btnPay.setOnClickListener(view -> {
            if (cartItems.isEmpty()) {
                ToastUtils.makeToast(this, "Please add items to the order");
                return;
            }
            // The review gets the local row id and the totals as they stand now; its result comes
            // back to onActivityResult under CODE_REVIEW.
            Intent intent = new Intent(this, OrderReviewActivity.class);
            intent.putExtra("_order_id", order._id);
            intent.putExtra("order_total", order.total);
            intent.putExtra("paid_amount", order.total_paid);
            startActivityForResult(intent, CODE_REVIEW);
        });
    }

    /**
     * Reloads the order and its lines from the database; the first time it also places the
     * category and product fragments and applies the delivery charge.
     */
    private void loadOrder(boolean first) {
        // Queued behind any pending writes, so it reads the state those writes leave.
        cartWrites.execute(() -> {
            // The stored row replaces the intent copy; if no row is found, the in-memory order is
            // kept as it is.
            Order saved = appDatabase.orderDao().view(order._id);
            if (saved != null) {
                // The row carries no customer; the delivery charge needs the one the order was made with.
                saved.customer = order.customer;
                order = saved;
            }
            // Runs only on the first load, so later refreshes do not recompute the charge.
            if (first && fetchDeliveryCharge) {
                applyDeliveryCharge();
            }
            // The split groups (name, paid/total) come first, then the lines.
            ArrayList<Object> items = new ArrayList<>(appDatabase.orderSplitDao().list(order._id));
            for (OrderItem item : appDatabase.orderItemDao().list(order._id)) {
                // Lines already sent to the kitchen are marked as not editable.
                item.shouldEdit = !item.sent_to_kitchen;
                item.order_item_addons = (ArrayList<OrderItemAddon>) appDatabase.orderItemAddonDao().list(item._id);
                item.order_item_ingredients = (ArrayList<OrderItemIngredient>) appDatabase.orderItemIngredientDao().list(item._id);
                items.add(item);
            }
            // Views and fragments are touched only on the UI thread; the list is built on the
            // worker and swapped in as a whole.
            runOnUiThread(() -> {
                // The product area gets both the server id and the local _id of the order.
                if (first) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.flCategories, MainCategoryFragment.getInstance())
                            .replace(R.id.flProductArea, ProductAreaFragment.getInstance(order.id, order._id))
                            .commit();
                }
                cartItems.clear();
                cartItems.addAll(items);
                cartAdapter.notifyDataSetChanged();
                showTotals();
            });
        });
    }

    private void showTotals() {
        // Example: "Dine in", table 4 and customer "Guest" give "Dine in - Table 4 - Guest";
        // amounts go through MyApp.df, so 12.5 shows as £12.50.
        StringBuilder info = new StringBuilder();
        info.append(order.order_type != null ? order.order_type : "");
        if (!Validators.isNullOrEmpty(order.table_number)) info.append(" - Table ").append(order.table_number);
        if (!Validators.isNullOrEmpty(order.customer_name)) info.append(" - ").append(order.customer_name);
        tvOrderInfo.setText(info.toString());
        tvSubTotal.setText("Sub total " + MyApp.currencySymbol + MyApp.df.format(order.sub_total));
        tvDeliveryCharge.setText("Delivery " + MyApp.currencySymbol + MyApp.df.format(order.delivery_charge));
        tvTotal.setText("Total " + MyApp.currencySymbol + MyApp.df.format(order.total));
    }

    /**
     * The charge of the smallest fee band that covers the customer's distance (miles). Runs on a
     * worker thread.
     */
    private void applyDeliveryCharge() {
        try {
            Restaurant restaurant = myPreferences.getRestaurant();
            if (restaurant == null || restaurant.delivery_setting == null || order.customer == null
                    || Validators.isNullOrEmpty(order.customer.distance)) {
                return;
            }
            float distance = Float.parseFloat(order.customer.distance);
            Float charge = null;
            float bandMiles = Float.MAX_VALUE;
            // Example: bands of 2 miles at 1.50, 5 miles at 3.00 and 3 miles at 2.00 with a
            // distance of 2.5 pick the 3-mile band, 2.00; a distance beyond every band leaves
            // charge null and the order unchanged.
            for (DeliveryFee fee : restaurant.delivery_setting) {
                float miles = Float.parseFloat(fee.delivery_miles);
                if (miles >= distance && miles < bandMiles) {
                    bandMiles = miles;
                    charge = fee.getDelivery_charge();
                }
            }
            if (charge != null) {
                order.delivery_charge = charge;
                // Writes the new charge to the row together with the recomputed total.
                updateOrderTotal();
            }
        } catch (Exception e) {
            // A distance or band that does not parse as a number, or a null band, ends the lookup
            // here with no charge applied.
            e.printStackTrace();
        }
    }

    /**
     * Same total as the cart edit dialog: items + delivery + service charge + gratuity - discount.
     */
    private void updateOrderTotal() {
        // The sub total is summed from the stored lines, so this must run after the line writes it
        // should include. Example: items 20.00, delivery 2.00, service 1.00, gratuity 0 and
        // discount 3.00 give a total of 20.00.
        order.sub_total = appDatabase.orderDao().getItemSubTotal(order._id);
        order.total = order.sub_total + order.delivery_charge + order.service_charge + order.gratuity - order.discount;
        appDatabase.orderDao().update(order);
    }

    /**
     * A picked item is added to the newest plain line of the same product when both are plain
     * (no addons, ingredients or instruction) and that line is not sent to the kitchen yet;
     * otherwise it becomes a new line with its children.
     */
    private void addToCart(OrderItem item) {
        cartWrites.execute(() -> {
            // The broadcast item carries no order ids, so the local and server ids are set before
            // any write.
            item._order_id = order._id;
            item.order_id = order.id;
            boolean plain = item.order_item_addons.isEmpty() && item.order_item_ingredients.isEmpty()
                    && Validators.isNullOrEmpty(item.special_instruction) && !item.misc;
            // Only a plain item looks for a line to merge with, and findOldItemToIncrement chooses
            // that line by order and product.
            OrderItem old = plain ? appDatabase.orderItemDao().findOldItemToIncrement(order._id, item.product_id) : null;
            // A line already sent to the kitchen is never changed, so the tap becomes a new line.
            // Example of a merge: a line of 2 at 3.00 (total 6.00) plus a tap of 1 (3.00) becomes
            // 3 with a total of 9.00.
            if (old != null && !old.sent_to_kitchen) {
                // Each tap adds its own amounts, so the line keeps the basis the tap priced it at.
                old.quantity += item.quantity;
                old.sub_total += item.sub_total;
                old.total += item.total;
                appDatabase.orderItemDao().update(old);
            } else {
                // The new row id is needed first, because addons and ingredients point to their
                // line through _order_item_id.
                item._id = (int) appDatabase.orderItemDao().insert(item);
                for (OrderItemAddon addon : item.order_item_addons) {
                    addon._order_item_id = item._id;
                }
                for (OrderItemIngredient ingredient : item.order_item_ingredients) {
                    ingredient._order_item_id = item._id;
                }
                appDatabase.orderItemAddonDao().insertAll(item.order_item_addons);
                appDatabase.orderItemIngredientDao().insertAll(item.order_item_ingredients);
            }
            updateOrderTotal();
            // loadOrder is posted through the UI thread but queues itself on cartWrites, so it
            // runs after this write.
            runOnUiThread(() -> loadOrder(false));
        });
    }

    /**
     * Splitting by item: a new group "Split n" takes the lines tapped in the list of lines not in
     * a group yet; its total is the sum of its lines.
     */
    private void newSplit() {
        cartWrites.execute(() -> {
            // No group is created when every line is already in one.
            if (appDatabase.orderItemDao().listNonSplitItemsCount(order._id) == 0) {
                runOnUiThread(() -> ToastUtils.makeToast(this, "Every item is already in a split"));
                return;
            }
            OrderSplit split = new OrderSplit();
            split._order_id = order._id;
            split.order_id = order.id;
            // Numbered from the existing groups: with two groups, the new one is "Split 3".
            split.group_name = "Split " + (appDatabase.orderSplitDao().list(order._id).size() + 1);
            split._id = (int) appDatabase.orderSplitDao().insert(split);
            // The order is marked as split by item, and its count raised, before any line is
            // moved.
            order.split_type = "order_item";
            order.split_count++;
            appDatabase.orderDao().update(order);
            // A snapshot of the ungrouped lines taken on the worker; the dialog works on this
            // copy.
            ArrayList<OrderItem> free = new ArrayList<>(appDatabase.orderItemDao().listNonSplitItems(order._id));
            runOnUiThread(() -> {
                RecyclerView list = new RecyclerView(this);
                list.setLayoutManager(new LinearLayoutManager(this));
                list.setAdapter(new SplitOrderItemsAdapter(free, (position, item) -> {
                    // The tapped line leaves the dialog at once, and the move is then queued: the
                    // line gets the group id and the group's total is recomputed from its lines.
                    free.remove(item);
                    list.getAdapter().notifyDataSetChanged();
                    cartWrites.execute(() -> {
                        ((OrderItem) item)._order_split_id = split._id;
                        appDatabase.orderItemDao().update((OrderItem) item);
                        appDatabase.orderSplitDao().updateTotalAmount(order._id, split._id);
                        runOnUiThread(() -> loadOrder(false));
                    });
                }));
                // Done only closes the dialog; lines are assigned one tap at a time, so a group
                // can end up with no lines.
                new AlertDialog.Builder(this).setTitle(split.group_name).setView(list)
                        .setPositiveButton("Done", null).show();
                // Shows the new group header right away, before any line is moved.
                loadOrder(false);
            });
        });
    }

    private void saveQuantity(OrderItem item) {
        cartWrites.execute(() -> {
            // Same line total as taps on the product: the unit price before a tax-included price
            // has its tax taken off (original_price), and its extras, times quantity.
            item.sub_total = item.quantity * item.price;
            item.total = item.quantity * (item.tax_included ? item.original_price : item.price)
                    + (item.addons_price + item.ingredients_price + item.instruction_price) * item.quantity;
            appDatabase.orderItemDao().update(item);
            // A line in a group also refreshes that group's total; _order_split_id 0 means the
            // line is in no group.
            if (item._order_split_id != 0) {
                appDatabase.orderSplitDao().updateTotalAmount(order._id, item._order_split_id);
            }
            updateOrderTotal();
            runOnUiThread(() -> loadOrder(false));
        });
    }

    private void deleteItem(OrderItem item) {
        cartWrites.execute(() -> {
            // The children are removed before the line, so none are left pointing at a deleted
            // row.
            appDatabase.orderItemAddonDao().deleteAll(item._id);
            appDatabase.orderItemIngredientDao().deleteAll(item._id);
            appDatabase.orderItemDao().delete(item);
            if (item._order_split_id != 0) {
                appDatabase.orderSplitDao().updateTotalAmount(order._id, item._order_split_id);
            }
            updateOrderTotal();
            runOnUiThread(() -> loadOrder(false));
        });
    }

    private final BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("order_item");
            // Items that arrive before an order exists are dropped.
            if (order != null && json != null) {
                addToCart(new Gson().fromJson(json, OrderItem.class));
            }
        }
    };

    private final BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only updates carrying this order's local id trigger a reload.
            if (order != null && intent.getIntExtra("_order_id", 0) == order._id) {
                loadOrder(false);
            }
        }
    };

    /**
     * Replaces only the product area; with addToBackStack, Back returns to the previous product
     * view instead of closing the screen.
     */
    public void changeFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flProductArea, fragment);
        if (addToBackStack) {
            ft.addToBackStack("can_go_back");
        }
        ft.commit();
    }

    public void clearEditText() {
        etSearch.setText("");
    }

    public void setSearchListener(DialogDismissListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setBarcodeSearchListener(DialogDismissListener barcodeSearchListener) {
        this.barcodeSearchListener = barcodeSearchListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CODE_REVIEW) return;
        // The review comes back OK from "Edit order" (no data), a payment (_order_split_id) and
        // send/print (order_action, printed by the review). A sent or fully paid order is uploaded
        // and closed; otherwise the cart is shown again.
        if (resultCode == RESULT_OK && data != null) {
            cartWrites.execute(() -> {
                Order saved = appDatabase.orderDao().view(order._id);
                // Paid when the stored payments reach the total to within half a penny, which
                // allows for float rounding; a zero total never counts as paid. Example: a total
                // of 10.00 with payments of 9.996 counts as paid.
                boolean paid = saved.total > 0 && appDatabase.orderPaymentDao().getTotalPaidAmount(order._id) >= saved.total - 0.005f;
                // An order split by item is settled when every line is in a group and each group is paid.
                appDatabase.orderSplitDao().updatePaidAmount(order._id);
                // Starts false when the order was never split or still has ungrouped lines;
                // otherwise every group must also be paid.
                boolean splitsPaid = saved.split_type != null && appDatabase.orderItemDao().listNonSplitItemsCount(order._id) == 0;
                for (OrderSplit split : appDatabase.orderSplitDao().list(order._id)) {
                    splitsPaid &= split.paid_amount >= split.total - 0.005f;
                }
                boolean settled = paid || splitsPaid;
                runOnUiThread(() -> {
                    if (data.hasExtra("order_action") || settled) {
                        // The uploader gets the local id, and finish closes the screen straight
                        // after, whether or not the upload has run yet.
                        startService(new Intent(this, SingleOrderUploaderService.class).putExtra("_order_id", order._id));
                        finish();
                    } else {
                        loadOrder(false);
                    }
                });
            });
        } else {
            // A cancelled review, or an OK result with no data, still reloads so the cart shows
            // the stored state.
            loadOrder(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // One filter for both actions, so an item is taken once even if the two names agree.
        IntentFilter cartFilter = new IntentFilter("cart_update");
        cartFilter.addAction(Constants.EPOS_CART_UPDATE);
        manager.registerReceiver(cartReceiver, cartFilter);
        // Both receivers live only while the screen is resumed, and onPause removes both, so each
        // registration is matched by an unregistration.
        manager.registerReceiver(orderUpdateReceiver, new IntentFilter(Constants.EPOS_ORDER_UPDATE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(cartReceiver);
        manager.unregisterReceiver(orderUpdateReceiver);
    }
}
