/*
 * Edits one cart line in a dialog pinned to the screen's end edge: its addons, ingredient changes,
 * special instruction and how many of its units the edit covers. The item arrives as JSON in the
 * arguments. ProductDetailsAsync reloads the item, its product, the product's addon tree and its
 * ingredients from the app database, fills the shared lists the two adapters show, and picks which
 * tab opens. On confirm, validateItems checks addon limits and rebuilds the item, splitting it
 * when fewer units are edited, into toBeSavedOrderItems. SaveOrderItemAsync then writes those
 * rows, recomputes the order totals, broadcasts an order update and closes the dialog.
 */
package com.example.epos_2021.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ProductAddonAdapter;
import com.example.epos_2021.adapters.ProductIngredientsAdapter;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.MoneyTextWatcher;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.ProductAddon;
import com.example.epos_2021.models.ProductIngredient;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;

public class CartProductEditDialogFragment extends DialogFragment {

    private Chip chipBack;
    private LinearLayout llLoading, llInstructions;
    private TextView tvMessage, tvProductName, tvPrice;
    private ImageView ivProduct, ivPlusModify, ivMinusModify;
    private RecyclerView rvProductIngredients, rvProductAddons;
    private MaterialButton btnCancel, btnConfirm, btnRemoveInstructions, btnConfirmInstructions;
    private LinearLayout llIngredientsSelect, llAddonsSelect, llIngredientsView, llAddonsView;
    private TextView tvQuantityModified, tvIngredientsSelect, tvAddonsSelect;
    private View vIngredientsSelect, vAddonsSelect;
    private EditText etSpecialInstruction, etSpecialInstructionPrice;
    private MaterialCardView cvAddSpecialInstruction;
    /**
     * This same list object is passed to ProductIngredientsAdapter and is refilled in place on the
     * main thread by ProductDetailsAsync.onPostExecute.
     */
    private ArrayList<ProductIngredient> productIngredients = new ArrayList<>();
    private ProductIngredientsAdapter productIngredientsAdapter;
    private ArrayList<ProductAddon> productAddons = new ArrayList<>();
    private ProductAddonAdapter productAddonAdapter;
    /**
     * Working copy that the dialog edits and validateItems rebuilds; for a stored item (_id > 0)
     * the background task replaces it with the database row.
     */
    private OrderItem orderItem;
    /**
     * Parsed separately from the same JSON as orderItem, so the two share no objects; its
     * _order_id selects the order that SaveOrderItemAsync retotals.
     */
    private OrderItem originalItem;
    /**
     * Set by the tab listeners to record which of the two tabs was opened last.
     */
    private boolean addonsViewSelected = true;
    private ArrayList<OrderItemAddon> orderItemAddons = new ArrayList<>();
    private ArrayList<OrderItemIngredient> orderItemIngredients = new ArrayList<>();
    /**
     * Filled only by a successful validateItems call: the remainder row first when the quantity
     * was split, then the edited item; SaveOrderItemAsync reads only this list.
     */
    private ArrayList<OrderItem> toBeSavedOrderItems = new ArrayList<>();
    private MyApp myApp = MyApp.getInstance();
    /**
     * Taken once from the app singleton when the fragment object is built; the background tasks
     * use it for every read and write.
     */
    public AppDatabase appDatabase = myApp.appDatabase;
    /**
     * Number of units the edits apply to; the plus and minus buttons keep it between 1 and
     * orderItem.quantity, and it starts at 1.
     */
    private int modifiedQuantity = 1;
    private Product product;
    private String orderTypeId;

    private DialogDismissListener dialogDismissListener;

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    /**
     * The item travels as a Gson JSON string, so the fragment edits parsed copies and never the
     * caller's object.
     */
    public static CartProductEditDialogFragment getInstance(String orderTypeId, OrderItem orderItem) {
        CartProductEditDialogFragment fragment = new CartProductEditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_item", new Gson().toJson(orderItem));
        bundle.putString("order_type_id", orderTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so onViewCreated parses nothing, orderItem stays null and updateViews
     * leaves the layout as inflated.
     */
    public static CartProductEditDialogFragment getInstance() {
        return new CartProductEditDialogFragment();
    }

    @Override
    public int getTheme() {
        return R.style.MyRightDialog;
    }

    /**
     * Runs once the dialog exists: the window takes full height and only the width its content
     * needs, and gravity END places it against the trailing edge.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.END);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart_product_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            if (getArguments() != null) {
                // Parsing the string twice yields two independent objects, so edits to orderItem
                // never show up in originalItem.
                orderItem = new Gson().fromJson(getArguments().getString("order_item"), OrderItem.class);
                originalItem = new Gson().fromJson(getArguments().getString("order_item"), OrderItem.class);
                orderTypeId = getArguments().getString("order_type_id");
            }

            // Views are bound before the listeners and updateViews use them, and the loading task
            // starts last so its onPostExecute can click tabs whose listeners are already set.
            initViews(view);
            setListeners();
            updateViews();

            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new ProductDetailsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initViews(View view) {

        try {

            chipBack = view.findViewById(R.id.chipBack);
            llLoading = view.findViewById(R.id.llLoading);
            tvMessage = view.findViewById(R.id.tvMessage);

            llIngredientsSelect = view.findViewById(R.id.llIngredientsSelect);
            tvIngredientsSelect = view.findViewById(R.id.tvIngredientsSelect);
            vIngredientsSelect = view.findViewById(R.id.vIngredientsSelect);
            llAddonsSelect = view.findViewById(R.id.llAddonsSelect);
            tvAddonsSelect = view.findViewById(R.id.tvAddonsSelect);
            vAddonsSelect = view.findViewById(R.id.vAddonsSelect);

            tvProductName = view.findViewById(R.id.tvProductName);
            tvPrice = view.findViewById(R.id.tvPrice);
            ivProduct = view.findViewById(R.id.ivProduct);

            tvQuantityModified = view.findViewById(R.id.tvModifiedQuantity);
            ivPlusModify = view.findViewById(R.id.ivPlusModified);
            ivMinusModify = view.findViewById(R.id.ivMinusModified);

            etSpecialInstruction = view.findViewById(R.id.etSpecialInstruction);
            etSpecialInstructionPrice = view.findViewById(R.id.etSpecialInstructionPrice);
            cvAddSpecialInstruction = view.findViewById(R.id.cvAddSpecialInstruction);
            llInstructions = view.findViewById(R.id.llInstructions);
            btnRemoveInstructions = view.findViewById(R.id.btnRemoveInstruction);
            btnConfirmInstructions = view.findViewById(R.id.btnConfirmInstruction);

            llIngredientsView = view.findViewById(R.id.llIngredientsView);
            llAddonsView = view.findViewById(R.id.llAddonsView);

            rvProductIngredients = view.findViewById(R.id.rvProductIngredients);
            rvProductAddons = view.findViewById(R.id.rvProductAddons);

            btnCancel = view.findViewById(R.id.btnCancel);
            btnConfirm = view.findViewById(R.id.btnConfirm);

            // The adapter holds this same productIngredients list, so the later clear, addAll and
            // notifyDataSetChanged in onPostExecute update the grid.
            productIngredientsAdapter = new ProductIngredientsAdapter(productIngredients, (position, item) -> {
                        ProductIngredient product = (ProductIngredient) item;
                    },
                    (position, item) -> {
                        ProductIngredient product = (ProductIngredient) item;
                    });

            // Ingredients are laid out three to a row.
            rvProductIngredients.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvProductIngredients.setAdapter(productIngredientsAdapter);

            // Built over the shared productAddons list; validateItems later sets its
            // expandedPosition and refreshes it to open an addon that fails its limits.
            productAddonAdapter = new ProductAddonAdapter(productAddons, orderTypeId, (position, item) -> {
            }, (position, item) -> {
            });

            rvProductAddons.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvProductAddons.setAdapter(productAddonAdapter);

            // Message, instruction editor and add card start hidden; updateViews then shows either
            // the editor or the card, and only showError shows the message.
            tvMessage.setVisibility(View.GONE);
            llInstructions.setVisibility(View.GONE);
            cvAddSpecialInstruction.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateViews() {

        try {

            // orderItem is null when no arguments were given, and then nothing is filled in.
            if (orderItem != null) {

                tvProductName.setText(orderItem.product_name);
                tvPrice.setText(MyApp.currencySymbol + MyApp.df.format((orderItem.price)));
                etSpecialInstruction.setText(orderItem.special_instruction);
                // Places the cursor after the existing instruction text so typing continues from
                // its end.
                etSpecialInstruction.setSelection(etSpecialInstruction.getText().toString().length());
                etSpecialInstructionPrice.setText(MyApp.df.format((orderItem.instruction_price)));

                // An existing instruction opens the editor with its remove button and hides the
                // add card; an empty one shows only the add card.
                if (!Validators.isNullOrEmpty(etSpecialInstruction.getText().toString())) {
                    llInstructions.setVisibility(View.VISIBLE);
                    btnRemoveInstructions.setVisibility(View.VISIBLE);
                    cvAddSpecialInstruction.setVisibility(View.GONE);
                } else {
                    btnRemoveInstructions.setVisibility(View.GONE);
                    cvAddSpecialInstruction.setVisibility(View.VISIBLE);
                    llInstructions.setVisibility(View.GONE);
                }

                // The confirm-instruction button is hidden on every refresh, so confirming relies
                // on the Enter key, which clicks it in code.
                btnConfirmInstructions.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {

        try {

            // validateItems and the confirm-instruction handler read this field with
            // Float.parseFloat, so text that does not parse makes them throw into their catch
            // blocks.
            etSpecialInstructionPrice.addTextChangedListener(new MoneyTextWatcher(etSpecialInstructionPrice));

            llIngredientsSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Switching to ingredients always hides the addons panel first, so at most
                        // one list is visible.
                        addonsViewSelected = false;
                        changeColors(llIngredientsSelect);
                        llAddonsView.setVisibility(View.GONE);

                        // With no ingredients, the message is shown in the loading panel by
                        // showError and the ingredients panel stays hidden, so the tab shows only
                        // that text.
                        if (productIngredients.size() == 0) {
                            showError("There are no ingredients available for\n selected product to modify");
                            llIngredientsView.setVisibility(View.GONE);
                            return;
                        }

                        llIngredientsView.setVisibility(View.VISIBLE);
                        // Hides the loading panel in case an earlier empty tab left its message
                        // showing.
                        llLoading.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            });

            llAddonsSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        addonsViewSelected = true;
                        changeColors(llAddonsSelect);
                        llIngredientsView.setVisibility(View.GONE);

                        // Same pattern as the ingredients tab: an empty addon list shows a message
                        // through the loading panel instead of an empty list.
                        if (productAddons.size() == 0) {
                            llAddonsView.setVisibility(View.GONE);
                            showError("There are no options available for\n selected product to apply");
                            return;
                        }

                        llLoading.setVisibility(View.GONE);
                        llAddonsView.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                    }
                }
            });

            cvAddSpecialInstruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Opens the editor and puts focus and cursor at the end of any existing
                        // text.
                        llInstructions.setVisibility(View.VISIBLE);
                        cvAddSpecialInstruction.setVisibility(View.GONE);
                        etSpecialInstruction.requestFocus();
                        etSpecialInstruction.setSelection(etSpecialInstruction.getText().toString().length());

                        // Remove is offered only when the item already holds an instruction;
                        // confirm stays hidden in both cases.
                        if (Validators.isNullOrEmpty(orderItem.special_instruction)) {
                            btnConfirmInstructions.setVisibility(View.GONE);
                            btnRemoveInstructions.setVisibility(View.GONE);
                        } else {
                            btnRemoveInstructions.setVisibility(View.VISIBLE);
                            btnConfirmInstructions.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            etSpecialInstruction.setOnKeyListener((view, i, keyEvent) -> {
                try {
                    // Reacts to any key event with the Enter key code: hides the keyboard and
                    // confirms through performClick, which works while the button is hidden.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        CommonFunctions.hideKeyboard(getActivity(), etSpecialInstruction);
                        btnConfirmInstructions.performClick();
                    }
                } catch (Exception e) {

                }

                // Returning false leaves the event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            });

            btnConfirmInstructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty instruction changes nothing on orderItem; updateViews then just
                        // resets the panels.
                        if (!Validators.isNullOrEmpty(etSpecialInstruction.getText().toString())) {
                            orderItem.special_instruction = etSpecialInstruction.getText().toString();
                            // An empty price field counts as 0; otherwise the text is parsed, so
                            // "1.50" stores 1.5.
                            if (Validators.isNullOrEmpty(etSpecialInstructionPrice.getText().toString())) {
                                orderItem.instruction_price = 0;
                            } else {
                                // If parsing throws, special_instruction has already been set,
                                // while instruction_price keeps its old value and updateViews is
                                // skipped.
                                orderItem.instruction_price = Float.parseFloat(etSpecialInstructionPrice.getText().toString());
                            }
                        }
                        updateViews();
                    } catch (Exception e) {

                    }
                }
            });

            btnRemoveInstructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CommonFunctions.hideKeyboard(getActivity(), etSpecialInstruction);
                        // Clears both the fields and the model, so a later confirm saves no
                        // instruction and a price of 0.
                        etSpecialInstruction.setText(null);
                        etSpecialInstructionPrice.setText("0.00");
                        llInstructions.setVisibility(View.GONE);
                        cvAddSpecialInstruction.setVisibility(View.VISIBLE);
                        orderItem.special_instruction = null;
                        orderItem.instruction_price = 0;
                    } catch (Exception e) {
                    }
                }
            });

            ivPlusModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Capped at the item's quantity: with quantity 3 and a start of 1, taps
                        // give 2, 3, then stay at 3.
                        if (modifiedQuantity < orderItem.quantity) {
                            modifiedQuantity += 1;
                        }

                        tvQuantityModified.setText(modifiedQuantity + "");
                    } catch (Exception e) {

                    }
                }
            });

            ivMinusModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Floor of 1, so an edit always covers at least one unit.
                        if (modifiedQuantity > 1) {
                            modifiedQuantity -= 1;
                        }

                        tvQuantityModified.setText(modifiedQuantity + "");
                    } catch (Exception e) {

                    }
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Saving starts only when validateItems returns true, which is also the
                        // only case where toBeSavedOrderItems has been refilled.
                        if (validateItems()) {
                            saveOrderItem();
                        }
                    } catch (Exception e) {
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Reports "dismiss" to the listener if one is set; this handler does not
                        // call dismiss itself.
                        if (getActivity() == null) return;

                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDialogDismiss("dismiss");
                        }

                    } catch (Exception e) {

                    }
                }
            });

            chipBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog directly, without telling dialogDismissListener.
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateItems() {

        try {

            boolean validOrder;
            // Editing fewer units than the item holds splits the row in two. For example, with
            // quantity 5 and modifiedQuantity 2, originalItem keeps 3 units at the old settings,
            // and orderItem becomes a new row with 2 units.
            // originalItem is rebuilt from the arguments each time, so a repeated confirm starts
            // again from the stored quantity.
            if (getArguments() != null) {
                originalItem = new Gson().fromJson(getArguments().getString("order_item"), OrderItem.class);
            }
            // Compared against the freshly parsed stored quantity, so leaving modifiedQuantity
            // equal to it updates the single row without a split.
            boolean quantityChanged = originalItem.quantity != modifiedQuantity;
            ArrayList<OrderItem> changedOrderItems = new ArrayList<>();

            if (quantityChanged) {
                // The remainder is the stored quantity minus the edited units. The plus button
                // caps modifiedQuantity at the item quantity, so the remainder is at least 0. A
                // tax-included line keeps its gross price, as a tap prices it.
                originalItem.quantity = originalItem.quantity - modifiedQuantity;
                originalItem.sub_total = originalItem.quantity * (originalItem.tax_included ? originalItem.original_price : originalItem.price);
                // These sums come from the remainder's own parsed addon and ingredient lists and
                // are per unit; the total below multiplies them by quantity.
                originalItem.addons_price = getAddonPrice(originalItem);
                originalItem.ingredients_price = getIngredientPrice(originalItem);
                // Per-unit extras are multiplied by quantity: quantity 3, price 10, addons 2,
                // ingredients 0.5 and instruction 1 give 30 + 6 + 1.5 + 3 = 40.5.
                originalItem.total = originalItem.sub_total + (originalItem.addons_price * originalItem.quantity) + (originalItem.ingredients_price * originalItem.quantity) + (originalItem.instruction_price * originalItem.quantity);
                originalItem.updater_id = myApp.myPreferences.getLoggedInUser().id;
                changedOrderItems.add(originalItem);
            }

            ArrayList<OrderItemAddon> newOrderItemAddons = new ArrayList<>();
            // Starts at -1 and is raised before any skip, so it always equals the adapter position
            // of the current addon.
            int index = -1;
            for (ProductAddon productAddon : productAddons) {

                index += 1;

                // An optional addon with nothing chosen is left out of the item and is not checked
                // against its limits.
                if (productAddon.selectedQuantity == 0 && productAddon.min_quantity == 0) {
                    continue;
                }

                // selectedQuantity must lie within min_quantity and max_quantity; for a stored
                // item it starts as the count of chosen child and grandchild rows that
                // ProductDetailsAsync found.
                if (productAddon.selectedQuantity >= productAddon.min_quantity && productAddon.selectedQuantity <= productAddon.max_quantity) {
                    OrderItemAddon addon = new OrderItemAddon();

                    addon.addon_id = productAddon.addon.id;
                    addon.addon_name = productAddon.addon.name;
                    // The parent addon goes in as one unit at its selected_price, so its total
                    // equals that price.
                    addon.price = productAddon.addon.selected_price;
                    addon.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;

                    addon.quantity = 1;
                    addon.total = addon.price * addon.quantity;
                    newOrderItemAddons.add(addon);

                    // The child rows found for the stored item follow the parent row and keep
                    // their own prices and totals.
                    newOrderItemAddons.addAll(productAddon.selectedOrderItemAddon);
                } else {
                    // With min 1, max 2 and nothing chosen, this opens that addon's row and shows
                    // "Please select" plus its name in a dialog.
                    productAddonAdapter.expandedPosition = index;
                    validOrder = false;
                    String message;
                    if (productAddon.addon != null) {
                        message = "Please select " + productAddon.addon.name;
                    } else {
                        message = "Please select addon";
                    }
                    productAddonAdapter.notifyDataSetChanged();
                    ConfirmationDialogFragment.getInstance("Addon required", message, 2, "Okay", null).show(getChildFragmentManager(), "action");
                    // Leaves toBeSavedOrderItems and orderItem unchanged; the edits to
                    // originalItem are dropped because it is parsed again on the next confirm.
                    return validOrder;
                }
            }

            ArrayList<OrderItemIngredient> newOrderItemIngredients = new ArrayList<>();
            for (ProductIngredient productIngredient : productIngredients) {

                // Only ingredients with a positive quantity become rows; any others are dropped
                // from the item.
                if (productIngredient.quantity > 0) {

                    OrderItemIngredient ingredient = new OrderItemIngredient();
                    ingredient.product_ingredient_id = productIngredient.id;
                    ingredient.order_id = orderItem.order_id;
                    ingredient.updater_id = myApp.myPreferences.getLoggedInUser().id;
                    ingredient.ingredient_id = productIngredient.ingredient_id;
                    ingredient.ingredient_name = productIngredient.ingredient_name;
                    ingredient.quantity = productIngredient.quantity;

                    // A removed ingredient is stored as "without" and priced with price_without;
                    // otherwise as "with" at the normal price, and either total is price times
                    // quantity.
                    if (productIngredient.isAlreadyRemoved) {
                        ingredient.without = true;
                        ingredient.with = false;
                        ingredient.price = productIngredient.price_without;

                        ingredient.total = ingredient.price * ingredient.quantity;
                    } else {
                        ingredient.without = false;
                        ingredient.with = true;
                        ingredient.price = productIngredient.price;
                        ingredient.total = ingredient.price * ingredient.quantity;
                    }

                    newOrderItemIngredients.add(ingredient);
                }
            }

            if (quantityChanged) {
                // After a split, clearing both ids means the edited units are not written under
                // the ids originalItem still holds.
                orderItem._id = 0;
                orderItem.id = null;
            }

            if (product != null) {
                orderItem.product_name = product.name;
                orderItem.product_id = product.id;

                // Misc items keep the price they were entered with; other items are repriced for
                // the current order type.
                if (!orderItem.misc) {
                    orderItem.price = MyApp.calculatedProductPrice(orderTypeId, product);
                }
            }

            orderItem.quantity = modifiedQuantity;

            // An empty price field means no instruction charge; text that does not parse throws,
            // and validateItems returns false.
            if (!Validators.isNullOrEmpty(etSpecialInstructionPrice.getText().toString())) {
                orderItem.instruction_price = Float.parseFloat(etSpecialInstructionPrice.getText().toString());
            } else {
                orderItem.instruction_price = 0;
            }
            orderItem.special_instruction = etSpecialInstruction.getText().toString();
            // The edited line always uses price here, with no tax-included branch like the
            // remainder's.
            orderItem.sub_total = orderItem.quantity * orderItem.price;
            orderItem.order_item_addons = newOrderItemAddons;
            orderItem.addons_price = getAddonPrice(orderItem);
            orderItem.order_item_ingredients = newOrderItemIngredients;
            orderItem.ingredients_price = getIngredientPrice(orderItem);
            // Same per-unit formula as the remainder row, applied to the edited units.
            orderItem.total = orderItem.sub_total + (orderItem.addons_price * orderItem.quantity) + (orderItem.ingredients_price * orderItem.quantity) + (orderItem.instruction_price * orderItem.quantity);
            orderItem.updater_id = myApp.myPreferences.getLoggedInUser().id;
            changedOrderItems.add(orderItem);

            // Clearing first means a repeated confirm replaces the earlier batch instead of adding
            // to it.
            toBeSavedOrderItems.clear();
            toBeSavedOrderItems.addAll(changedOrderItems);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private void saveOrderItem() {
        // Runs on the thread pool so the database writes stay off the main thread.
        new SaveOrderItemAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showError(String message) {

        try {
            // The loading panel is reused as the container for the message, which is why the tab
            // handlers hide it again when a list has content.
            llLoading.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeColors(View view) {

        try {
            // Both tabs are dimmed first, then the one passed in is highlighted; a view that is
            // neither leaves both dimmed.
            vIngredientsSelect.setBackgroundResource(R.color.light_gray);
            tvIngredientsSelect.setAlpha(0.5f);

            vAddonsSelect.setBackgroundResource(R.color.light_gray);
            tvAddonsSelect.setAlpha(0.5f);

            if (view == llIngredientsSelect) {
                vIngredientsSelect.setBackgroundResource(R.color.persian_green);
                tvIngredientsSelect.setAlpha(1f);
            }

            if (view == llAddonsSelect) {
                vAddonsSelect.setBackgroundResource(R.color.persian_green);
                tvAddonsSelect.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-unit sum of addon totals; callers multiply by quantity, and a null addon list throws.
     */
    private float getAddonPrice(OrderItem orderItem) {
        float price = 0;
        for (OrderItemAddon addon : orderItem.order_item_addons) {
            price += addon.total;
        }

        return price;
    }

    /**
     * Per-unit sum of ingredient totals, used the same way as getAddonPrice.
     */
    private float getIngredientPrice(OrderItem orderItem) {
        float price = 0;
        for (OrderItemIngredient ingredient : orderItem.order_item_ingredients) {
            price += ingredient.total;
        }

        return price;
    }

    /**
     * Loads everything into task-local lists on a background thread; onPostExecute copies them
     * into the shared adapter lists on the main thread, so the adapters never see a half-filled
     * list.
     */
    private class ProductDetailsAsync extends AsyncTask<String, String, String> {

        private ArrayList<ProductAddon> localAddons = new ArrayList<>();
        private ArrayList<ProductIngredient> localIngredients = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            try {

                // A stored item is reloaded from the database, replacing the argument copy;
                // originalItem keeps the parsed copy.
                if (orderItem._id > 0) {
                    orderItem = appDatabase.orderItemDao().view(orderItem._id);
                }

                // Items without a product id are miscellaneous and get a product built from the item itself
                try {

                    if (Validators.isNullOrEmpty(orderItem.product_id)) {
                        product = new Product();
                        product.name = orderItem.product_name;
                        product.misc = true;
                        product.delivery_price = orderItem.delivery_price;
                        product.waiting_price = orderItem.waiting_price;
                        product.web_price = orderItem.web_price;
                        product.selected_price = orderItem.price;
                        product.takeaway_price = orderItem.takeaway_price;
                    } else {
                        product = appDatabase.productDao().view(orderItem.product_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With no product, from a failed lookup or an exception, nothing is loaded and
                // onPostExecute leaves the screen as it is.
                if (product == null) return null;

                localAddons.addAll(appDatabase.productAddonDao().listByProduct(product.id));
                localIngredients.addAll(appDatabase.productIngredientDao().listByProduct(product.id));
                int selectedChildren = 0;
                for (ProductAddon productAddon : localAddons) {
                    // The count restarts for each addon, so each selectedQuantity covers only its
                    // own subtree.
                    selectedChildren = 0;
                    productAddon.addon = appDatabase.addonDao().view(productAddon.addon_id);
                    productAddon.addon.children = new ArrayList<>();
                    productAddon.addon.children.addAll(appDatabase.addonDao().list(productAddon.addon.id));

                    // Only a stored item can have saved addon rows; a match on the top addon marks
                    // it selected but does not count toward selectedQuantity.
                    if (orderItem._id > 0) {

                        OrderItemAddon orderItemAddon = appDatabase.orderItemAddonDao().find(orderItem._id, productAddon.addon_id);
                        if (orderItemAddon != null) {
                            productAddon.addon.selected = true;
                        }
                    }

                    if (productAddon.addon.children != null && productAddon.addon.children.size() > 0) {
                        for (Addon childAddon : productAddon.addon.children) {
                            if (orderItem._id > 0) {
                                // Each matching saved child row is counted, marked selected and
                                // kept in selectedOrderItemAddon, which validateItems copies back
                                // into the item.
                                OrderItemAddon orderItemAddon = appDatabase.orderItemAddonDao().find(orderItem._id, childAddon.id);
                                if (orderItemAddon != null) {
                                    selectedChildren += 1;
                                    childAddon.selected = true;

                                    productAddon.selectedOrderItemAddon.add(orderItemAddon);
                                }
                            }

                            childAddon.children = new ArrayList<>();
                            childAddon.children.addAll(appDatabase.addonDao().list(childAddon.id));

                            if (childAddon.children != null && childAddon.children.size() > 0) {
                                for (Addon grandsonAddon : childAddon.children) {
                                    if (orderItem._id > 0) {
                                        // Grandchildren are matched the same way; their own child
                                        // lists are loaded but not matched against saved rows.
                                        OrderItemAddon orderItemAddon = appDatabase.orderItemAddonDao().find(orderItem._id, grandsonAddon.id);
                                        if (orderItemAddon != null) {
                                            selectedChildren += 1;
                                            grandsonAddon.selected = true;

                                            productAddon.selectedOrderItemAddon.add(orderItemAddon);
                                        }
                                    }

                                    grandsonAddon.children = new ArrayList<>();
                                    grandsonAddon.children.addAll(appDatabase.addonDao().list(grandsonAddon.id));
                                }
                            }
                        }
                    }

                    // Example: two saved child rows and one saved grandchild row give a
                    // selectedQuantity of 3.
                    productAddon.selectedQuantity = selectedChildren;
                    LogUtils.e(productAddon);
                }

                for (ProductIngredient productIngredient : localIngredients) {

                    // Restores a saved ingredient's without flag and quantity, so validateItems
                    // can rebuild the same row.
                    if (orderItem._id > 0) {
                        OrderItemIngredient orderItemIngredient = appDatabase.orderItemIngredientDao().find(orderItem._id, productIngredient.id);
                        if (orderItemIngredient != null) {
                            productIngredient.isAlreadyRemoved = orderItemIngredient.without;
                            productIngredient.quantity = orderItemIngredient.quantity;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String aString) {
            super.onPostExecute(aString);

            try {
                if (product != null) {

                    // The image shows only when images are enabled and the product has one; the
                    // file is read as the product id plus ".png" from the app's external
                    // "epos2021" folder.
                    if (myApp.productImageEnabled() && !Validators.isNullOrEmpty(product.image)) {
                        ivProduct.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(new File(getActivity().getExternalFilesDir("epos2021").getAbsolutePath()) + "/" + product.id + ".png")
                                .into(ivProduct);
                    } else {
                        ivProduct.setVisibility(View.GONE);
                    }

                    // Applied again because the background task may have replaced orderItem with
                    // the stored row.
                    if (Validators.isNullOrEmpty(orderItem.special_instruction)) {
                        cvAddSpecialInstruction.setVisibility(View.VISIBLE);
                    } else {
                        llInstructions.setVisibility(View.VISIBLE);
                        etSpecialInstruction.setText(orderItem.special_instruction);
                        etSpecialInstructionPrice.setText(MyApp.df.format((orderItem.instruction_price)));
                        cvAddSpecialInstruction.setVisibility(View.GONE);
                    }

                    // Clearing and refilling the shared lists keeps the adapters' references valid
                    // before they are notified.
                    productAddons.clear();
                    productAddons.addAll(localAddons);
                    productAddonAdapter.notifyDataSetChanged();

                    productIngredients.clear();
                    productIngredients.addAll(localIngredients);
                    productIngredientsAdapter.notifyDataSetChanged();

                    // For an unsaved item, auto_addon opens the addons tab and shows the
                    // ingredients tab only with auto_modify; auto_modify alone opens ingredients;
                    // neither flag opens the ingredients tab.
                    if (orderItem._id == 0) {

                        if (product.auto_addon || product.auto_modify) {
                            if (product.auto_addon) {
                                llAddonsSelect.setVisibility(View.VISIBLE);
                                llAddonsSelect.performClick();

                                if (product.auto_modify) {
                                    llIngredientsSelect.setVisibility(View.VISIBLE);
                                } else {
                                    llIngredientsSelect.setVisibility(View.GONE);
                                }
                            } else if (product.auto_modify) {
                                llIngredientsSelect.setVisibility(View.VISIBLE);
                                llIngredientsSelect.performClick();
                                llAddonsSelect.setVisibility(View.GONE);
                            }
                        } else {
                            llIngredientsSelect.setVisibility(View.VISIBLE);
                            llAddonsSelect.setVisibility(View.GONE);
                            llIngredientsSelect.performClick();
                        }

                        return;
                    }

                    // For a stored item the tab follows the data: addons first when there are any,
                    // otherwise ingredients, whose handler shows the empty message when both lists
                    // are empty.
                    if (productAddons.size() == 0 && productIngredients.size() == 0) {
                        llIngredientsSelect.setVisibility(View.VISIBLE);
                        llAddonsSelect.setVisibility(View.GONE);
                        llIngredientsSelect.performClick();
                    } else if (productAddons.size() > 0) {
                        llAddonsSelect.setVisibility(View.VISIBLE);
                        llAddonsSelect.performClick();

                        if (productIngredients.size() > 0) {
                            llIngredientsSelect.setVisibility(View.VISIBLE);
                        } else {
                            llIngredientsSelect.setVisibility(View.GONE);
                        }

                    } else if (productIngredients.size() > 0) {
                        llIngredientsSelect.setVisibility(View.VISIBLE);
                        llIngredientsSelect.performClick();
                        llAddonsSelect.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class SaveOrderItemAsync extends AsyncTask<OrderItem, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(OrderItem... orderItems) {

            try {

                    for (OrderItem saveOrderItem : toBeSavedOrderItems) {
                        // The id returned by insert is written back so the addon and ingredient
                        // rows below link to it.
                        long orderItemId = appDatabase.orderItemDao().insert(saveOrderItem);
                        saveOrderItem._id = (int) orderItemId;
                        // Existing child rows of this item are deleted first, so the lists below
                        // replace them instead of being added next to them.
                        appDatabase.orderItemAddonDao().deleteAll(saveOrderItem._id);
                        appDatabase.orderItemIngredientDao().deleteAll(saveOrderItem._id);

                        float addonsTotal = 0;
                        // Addon writing has its own catch, so a failure there does not stop the
                        // ingredients for this item from being saved.
                        try {

                            if (saveOrderItem.order_item_addons != null) {

                                for (OrderItemAddon orderItemAddon : saveOrderItem.order_item_addons) {

                                    // Clearing both ids and relinking each row stores it as a new
                                    // row under this item, whatever ids it carried before.
                                    orderItemAddon._id = 0;
                                    orderItemAddon.id = null;
                                    orderItemAddon._order_item_id = saveOrderItem._id;

                                    // The total is recomputed as quantity times price before
                                    // insertion.
                                    orderItemAddon.total = orderItemAddon.quantity * orderItemAddon.price;
                                    addonsTotal += orderItemAddon.total;
                                }

                                appDatabase.orderItemAddonDao().insertAll(saveOrderItem.order_item_addons);

                            }

                        } catch (Exception e) {

                        }

                        float ingredientsTotal = 0;
                        if (saveOrderItem.order_item_ingredients != null) {

                            for (OrderItemIngredient orderItemIngredient : saveOrderItem.order_item_ingredients) {

                                orderItemIngredient._id = 0;
                                orderItemIngredient.id = null;
                                orderItemIngredient._order_item_id = saveOrderItem._id;

                                orderItemIngredient.total = orderItemIngredient.quantity * orderItemIngredient.price;
                                ingredientsTotal += orderItemIngredient.total;
                            }

                            appDatabase.orderItemIngredientDao().insertAll(saveOrderItem.order_item_ingredients);
                        }
                    }

                    // The order comes from originalItem, which keeps its _order_id even when the
                    // edited copy is reloaded.
                    Order order = appDatabase.orderDao().view(originalItem._order_id);
                    order.sub_total = myApp.appDatabase.orderDao().getItemSubTotal(originalItem._order_id);
                    // Example: sub_total 40, delivery 2, service 1, gratuity 0 and discount 5 give
                    // 38.
                    order.total = order.sub_total + order.delivery_charge + order.service_charge + order.gratuity - order.discount;
                    // updated_at is written as the current time in the format named by
                    // PHP_DATE_TIME_FORMAT_ZULU.
                    order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    appDatabase.orderDao().update(order);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // Runs even if the background work threw, so the cart is asked to refresh for this
                // order and the dialog closes in both cases.
                myApp.notifyCart(getActivity(), new Intent(Constants.EPOS_ORDER_UPDATE)
                        .putExtra("_order_id", originalItem._order_id)
                        .putExtra("result", true)
                        .putExtra("ingredients", true));

                dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
