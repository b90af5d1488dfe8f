/*
 * Shows each product addon group as a collapsible row whose nested grid lists the group's child
 * addons, and records which children the user picks. Only one group is open at a time:
 * expandedPosition holds its index, taps on the header or the arrow toggle it, and every change
 * redraws the whole list. Each row owns a SubAddonAdapter whose taps go through the row's
 * subAddonListener, and onBindViewHolder replaces that listener on every bind so it acts on the
 * group now shown. A pick flips the child's selected flag, keeps selectedQuantity within
 * max_quantity, adds or removes an OrderItemAddon in selectedOrderItemAddon, and may open the next
 * group.
 */
package com.example.epos_2021.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.ProductAddon;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ProductAddonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ProductAddon> productAddons;
    private RecyclerviewItemClickListener subAddonClickListener,
            recyclerviewItemClickListener;
    private String orderTypeId;
    /**
     * Index of the one open group, or -1 when every group is collapsed; it is public, so outside
     * code can open a group before the list draws.
     */
    public int expandedPosition = -1;
    /**
     * One pool shared by every row's nested grid, so sub-addon item views can be reused across
     * groups.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public ProductAddonAdapter(ArrayList<ProductAddon> productAddons,
                               String orderTypeId,
                               RecyclerviewItemClickListener recyclerviewItemClickListener,
                               RecyclerviewItemClickListener subAddonClickListener) {
        this.productAddons = productAddons;
        this.orderTypeId = orderTypeId;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
        this.subAddonClickListener = subAddonClickListener;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns item_product_addon, so this adapter as written never
        // builds an EmptyViewHolder.
        if (viewType == R.layout.item_product_addon) {
            return new ProductAddonViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so that row keeps whatever its
        // reused views showed before.
        try {
            if (getItemViewType(position) == R.layout.item_product_addon) {
                ProductAddonViewHolder addonViewHolder = (ProductAddonViewHolder) holder;

                final ProductAddon productAddon = productAddons.get(position);
                final Addon addon = productAddon.addon;
                final Context context = holder.itemView.getContext();

                // Rows are reused, so both branches set every styling property: an open group
                // shows its grid with the arrow at 270 degrees in persian_green, and a closed one
                // hides the grid with the arrow at 90 degrees in black.
                if (expandedPosition == position) {
                    addonViewHolder.rvSubAddons.setVisibility(View.VISIBLE);
                    addonViewHolder.ivCollapseImage.setRotation(270f);
                    addonViewHolder.tvAddonName.setTextColor(ContextCompat.getColor(context, R.color.persian_green));
                    addonViewHolder.ivCollapseImage.setColorFilter(ContextCompat.getColor(context, R.color.persian_green), android.graphics.PorterDuff.Mode.SRC_IN);
                    addonViewHolder.tvMaxQty.setTextColor(ContextCompat.getColor(context, R.color.persian_green));
                } else {
                    addonViewHolder.rvSubAddons.setVisibility(View.GONE);
                    addonViewHolder.ivCollapseImage.setRotation(90f);
                    addonViewHolder.tvAddonName.setTextColor(ContextCompat.getColor(context, R.color.black));
                    addonViewHolder.ivCollapseImage.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                    addonViewHolder.tvMaxQty.setTextColor(ContextCompat.getColor(context, R.color.black));
                }

                if (addon != null) {
                    // A min_quantity above 0 marks the group as required, and only then is the
                    // maximum shown; INVISIBLE keeps the label's space so optional rows line up.
                    if (productAddon.min_quantity > 0) {
                        addonViewHolder.tvAddonName.setText(addon.name + " (Required)");
                        addonViewHolder.tvMaxQty.setText("Max. " + productAddon.max_quantity);
                        addonViewHolder.tvMaxQty.setVisibility(View.VISIBLE);
                    } else {
                        addonViewHolder.tvAddonName.setText(addon.name + " (Optional)");
                        addonViewHolder.tvMaxQty.setVisibility(View.INVISIBLE);
                    }

                    /**
                     * Update Sub addon list data
                     */
                    addonViewHolder.subAddons.clear();
                    if (addon.children != null && addon.children.size() > 0) {
                        addonViewHolder.subAddons.addAll(addon.children);
                    }
                    // subAddons is the same list the row's SubAddonAdapter was built with, so
                    // clearing it, refilling it and notifying swaps the grid's contents in place;
                    // a null or empty children list leaves the grid empty.
                    addonViewHolder.subAddonAdapter.notifyDataSetChanged();
                    addonViewHolder.rvSubAddons.setRecycledViewPool(viewPool);

                } else {
                    // With no addon the name and limit labels are not set, but the expand and pick
                    // handlers below are still attached.
                    LogUtils.e("Addon null");
                }

                // Tapping the open group closes it and tapping any other opens that one; the full
                // redraw collapses the previously open row.
                addonViewHolder.tvAddonName.setOnClickListener(view -> {
                    if (expandedPosition == position) {
                        expandedPosition = -1;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                });

                // The arrow toggles the same way as the name.
                addonViewHolder.ivCollapseImage.setOnClickListener(view -> {
                    if (expandedPosition == position) {
                        expandedPosition = -1;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                });

                // Set Addon Listener
                addonViewHolder.subAddonListener = new RecyclerviewItemClickListener() {
                    @Override
                    public void onItemClick(int subAddonPosition, Object clickedItem) {
                        // Runs when a child in this row's grid is tapped; it closes over the
                        // productAddon and position from this bind.
                        Addon clickedAddon = (Addon) clickedItem;
                        // The flag is flipped first and undone below if the pick would go past the
                        // limit.
                        clickedAddon.selected = !clickedAddon.selected;

                        // Example: with max_quantity 2 and selectedQuantity already 2, a third
                        // pick turns selected on, is switched back off here and shows a toast; the
                        // count stays 2.
                        if (clickedAddon.selected && productAddon.selectedQuantity >= productAddon.max_quantity) {
                            clickedAddon.selected = false;
                            ToastUtils.makeLongToast(context, "You can select maximum " + productAddon.max_quantity + " addons");
                            addonViewHolder.subAddonAdapter.notifyDataSetChanged();
                            return;
                        }

                        if (!clickedAddon.selected) {
                            productAddon.selectedQuantity--;
                            productAddons.get(position).selectedQuantity = productAddon.selectedQuantity;

                            // The entry is found by OrderItemAddon's equals, using a probe that
                            // carries only addon_id.
                            OrderItemAddon removeItem = new OrderItemAddon();
                            removeItem.addon_id = clickedAddon.id;
                            productAddon.selectedOrderItemAddon.remove(removeItem);
                        } else {
                            productAddon.selectedQuantity++;
                            productAddons.get(position).selectedQuantity = productAddon.selectedQuantity;

                            // The price depends on the order type and is stored on the child so
                            // the order line copies it.
                            clickedAddon.selected_price = MyApp.calculatedAddonPrice(orderTypeId ,clickedAddon);
                            OrderItemAddon addOrderItemAddon = new OrderItemAddon();
                            addOrderItemAddon.addon_id = clickedAddon.id;
                            addOrderItemAddon.addon_name = clickedAddon.name;
                            addOrderItemAddon.price = clickedAddon.selected_price;
                            addOrderItemAddon.quantity = 1;
                            // Quantity is always 1 here, so the total equals the price, for
                            // example 1.50 gives 1.50.
                            addOrderItemAddon.total = addOrderItemAddon.price * addOrderItemAddon.quantity;
                            addOrderItemAddon.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
                            productAddon.selectedOrderItemAddon.add(addOrderItemAddon);

                            // When this pick fills the group, for example the second pick of a max
                            // of 2, the next group opens automatically, but only if there is a row
                            // after this one.
                            if (productAddon.selectedQuantity == productAddon.max_quantity) {
                                // Go For Next One
                                if (position + 1 < getItemCount())
                                    expandedPosition++;
                            }
                        }

                        // The outer redraw updates which group is open, and the inner one updates
                        // the selection marks in the grid.
                        notifyDataSetChanged();
                        addonViewHolder.subAddonAdapter.notifyDataSetChanged();
                    }
                };

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productAddons.size();
    }

    @Override
    public int getItemViewType(int position) {

        return R.layout.item_product_addon;
    }

    /**
     * Holds one group row together with its own nested grid adapter and the list that backs it.
     */
    private static class ProductAddonViewHolder extends RecyclerView.ViewHolder {

        private MaterialCardView cvMainAddon;
        private RecyclerView rvSubAddons;
        private TextView tvAddonName, tvMaxQty;
        private ImageView ivCollapseImage;
        private ArrayList<Addon> subAddons = new ArrayList<>();
        private SubAddonAdapter subAddonAdapter;
        private RecyclerviewItemClickListener subAddonListener;

        public ProductAddonViewHolder(@NonNull View itemView) {
            super(itemView);
            cvMainAddon = itemView.findViewById(R.id.cvMainAddon);
            rvSubAddons = itemView.findViewById(R.id.rvSubAddons);
            tvAddonName = itemView.findViewById(R.id.tvAddonName);
            ivCollapseImage = itemView.findViewById(R.id.ivCollapseIcon);
            tvMaxQty = itemView.findViewById(R.id.tvMax);

            // The lambda reads subAddonListener only when a tap happens, so each rebind's
            // replacement takes effect without a new adapter, and taps before the first bind do
            // nothing.
            subAddonAdapter = new SubAddonAdapter(subAddons, (position, clickedSubAddon) -> {
                if (subAddonListener != null) {
                    subAddonListener.onItemClick(position, clickedSubAddon);
                }
            });
            rvSubAddons.setAdapter(subAddonAdapter);
            // Child addons are laid out four per row.
            rvSubAddons.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));

        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
