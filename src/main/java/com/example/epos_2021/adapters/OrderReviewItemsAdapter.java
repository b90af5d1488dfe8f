/*
 * Binds a list of OrderItem objects into review rows, each showing quantity, name, price and a
 * multi-line summary of addons, ingredients and the special instruction. When an item's shouldEdit
 * flag is set, plus and minus controls change the item's quantity in place and report the item
 * through the item click listener. Pressing minus at quantity 1 removes the item from the list and
 * reports it through the delete listener instead. The row itself reports taps only when
 * shouldClick is set, and a "view more" link reports through the optional third listener. The list
 * passed in is held by reference and changed here, so the caller's list sees quantity changes and
 * removals.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

import java.util.ArrayList;

public class OrderReviewItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Variables */
    private ArrayList<OrderItem> products;
    /**
     * Receives quantity changes from the plus and minus controls and row taps when shouldClick is
     * set; may be null, and every call site checks for that.
     */
    private RecyclerviewItemClickListener itemClickListener;
    /**
     * Receives the item that minus removed from the list, together with the position it had before
     * removal.
     */
    private RecyclerviewItemClickListener deleteClickListener;
    /**
     * Only the four-argument constructor sets this; otherwise it stays null and tapping the
     * view-more link does nothing.
     */
    private RecyclerviewItemClickListener viewMoreClickListener;


    /**
     * This form leaves viewMoreClickListener null.
     */
    public OrderReviewItemsAdapter(ArrayList<OrderItem> orderItems, RecyclerviewItemClickListener listener, RecyclerviewItemClickListener listener2) {
        this.products = orderItems;
        this.itemClickListener = listener;
        this.deleteClickListener = listener2;
    }

    public OrderReviewItemsAdapter(ArrayList<OrderItem> orderItems, RecyclerviewItemClickListener listener, RecyclerviewItemClickListener listener2, RecyclerviewItemClickListener listener3) {
        this.products = orderItems;
        this.itemClickListener = listener;
        this.deleteClickListener = listener2;
        this.viewMoreClickListener = listener3;
    }

    /**Initialize ViewHolder */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvQty shows the read-only "Nx" quantity, while tvModifyQty shows the editable count
         * between the plus and minus controls.
         */
        TextView tvQty, tvItemName, tvPrice, tvSubAddons,tvModifyQty;
        LinearLayout llMain, llEditQty;
        RelativeLayout rlPlusModify, rlMinusModify;
        ImageView ivPlus, ivMinus;
        TextView tvViewMore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            llMain = itemView.findViewById(R.id.llMain);
            tvSubAddons = itemView.findViewById(R.id.tvSubAddons);
            llEditQty = itemView.findViewById(R.id.llEditQty);
            tvModifyQty = itemView.findViewById(R.id.tvModiefiedQuantity);
            rlPlusModify = itemView.findViewById(R.id.rlPlusModified);
            rlMinusModify = itemView.findViewById(R.id.rlMinusModified);
            ivPlus = itemView.findViewById(R.id.ivPlusModified);
            ivMinus = itemView.findViewById(R.id.ivMinusModified);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);

        }
    }

    /**Initialize EmptyViewHolder */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, so it can be passed straight to inflate;
        // getItemViewType returns only the review row layout, so this adapter's own types never
        // reach the EmptyViewHolder branch.
        if (viewType == R.layout.item_cart_review_product) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding is printed and the row is left partly bound instead of
        // crashing the list.
        try {
            if (getItemViewType(position) == R.layout.item_cart_review_product) {
                ViewHolder holder = (ViewHolder) viewHolder;
                OrderItem item = products.get(position);
                holder.tvItemName.setText(item.product_name);
                // A quantity of 2 shows as "2x".
                holder.tvQty.setText(item.quantity + "x");
                holder.tvPrice.setText(MyApp.currencySymbol + MyApp.df.format(item.price));

                // Counts each addon, ingredient and special instruction entry added to the
                // summary; the count decides whether the view-more link shows.
                int propertiesCount = 0;
                StringBuilder sb = new StringBuilder();
                if(item.order_item_addons!=null && item.order_item_addons.size() > 0){
                for (OrderItemAddon subItem : item.order_item_addons) {
                    // The newline goes before every entry but the first, so the summary has no
                    // leading or trailing blank line.
                    if (sb.length() > 0)
                        sb.append("\n");
                    sb.append(subItem.addon_name);
                    sb.append(": ");
                    sb.append(MyApp.currencySymbol);
                    sb.append(MyApp.df.format(subItem.price));
                    propertiesCount += 1;
                }}

                if(item.order_item_ingredients!=null && item.order_item_ingredients.size() > 0){
                for (OrderItemIngredient ingredient : item.order_item_ingredients) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    // If with is set, the text gets the prefix "Extra <quantity> "; if without is
                    // set, it gets "No "; if both are set, both prefixes appear. The price shown
                    // is the ingredient's total.
                    if(ingredient.with){
                        sb.append("Extra ");
                        sb.append(ingredient.quantity);
                        sb.append(" ");
                    }
                    if(ingredient.without ){
                        sb.append("No ");
                    }
                    sb.append(ingredient.ingredient_name);
                    sb.append(": ");
                    sb.append(MyApp.currencySymbol);
                    sb.append(MyApp.df.format(ingredient.total));
                    propertiesCount += 1;
                }}

                // The instruction text is followed by its own price, e.g. the instruction text,
                // then ": ", the currency symbol and the formatted instruction_price.
                if (!Validators.isNullOrEmpty(item.special_instruction)) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    sb.append(item.special_instruction);
                    sb.append(": ");
                    sb.append(MyApp.currencySymbol);
                    sb.append(MyApp.df.format(item.instruction_price));
                    propertiesCount += 1;
                }

                // Two addons plus two ingredients give 4 entries, so the link shows; 3 entries or
                // fewer keep it hidden.
                if (propertiesCount > 3) {
                    holder.tvViewMore.setVisibility(View.VISIBLE);
                } else {
                    holder.tvViewMore.setVisibility(View.GONE);
                }

                holder.tvSubAddons.setText(sb.toString());

                // Hides the summary view when no entries were added, so an empty text view takes
                // no space.
                if (sb.length() > 0) {
                    holder.tvSubAddons.setVisibility(View.VISIBLE);
                } else {
                    holder.tvSubAddons.setVisibility(View.GONE);
                }

                // Edit mode swaps the read-only "Nx" label for the plus and minus controls.
                if (item.shouldEdit) {
                    holder.llEditQty.setVisibility(View.VISIBLE);
                    holder.tvModifyQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setVisibility(View.GONE);
                } else {
                    holder.llEditQty.setVisibility(View.GONE);
                    holder.tvQty.setVisibility(View.VISIBLE);
                }

                // Set on every bind, even while hidden, so the counter matches item.quantity
                // whenever edit mode shows it.
                holder.tvModifyQty.setText(item.quantity + "");

                // Plus raises the model's quantity directly and resets the minus icon to the
                // remove glyph, because the quantity is now at least 2 and minus will no longer
                // delete.
                holder.rlPlusModify.setOnClickListener(v -> {
                    if (item.shouldEdit) {
                        item.quantity = item.quantity + 1;
                        holder.tvModifyQty.setText(item.quantity + "");
                        holder.ivMinus.setImageResource(R.drawable.ic_baseline_remove);
                        // The position passed is the one captured when this row was bound.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, item);
                        }
                    }
                });

                holder.rlMinusModify.setOnClickListener(v -> {
                    if (item.shouldEdit) {
                        // Above 1 the quantity drops by one and the listener is told; at 1 or
                        // below the item is removed from products instead.
                        if (item.quantity > 1) {
                            item.quantity = item.quantity - 1;
                            holder.tvModifyQty.setText(item.quantity + "");
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position, item);
                            }
                        } else {
                            holder.ivMinus.setImageResource(R.drawable.ic_delete_black_24dp);
                            products.remove(position);
                            // A full rebind renumbers every remaining row, so each row's click
                            // handlers capture its new position.
                            notifyDataSetChanged();
                            if (deleteClickListener != null) {
                                deleteClickListener.onItemClick(position, item);
                            }
                        }
                    }
                });

                // Minus shows a delete icon when one more press would remove the item, at quantity
                // 1, and a remove icon otherwise.
                if(item.quantity ==1){
                    holder.ivMinus.setImageResource(R.drawable.ic_delete_black_24dp);
                }else{
                    holder.ivMinus.setImageResource(R.drawable.ic_baseline_remove);
                }

                // Row taps are ignored unless the item's shouldClick flag is set.
                holder.itemView.setOnClickListener(v -> {
                    if (item.shouldClick) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, item);
                        }
                    }
                });

                // The handler is attached even while the link is hidden and does nothing when
                // viewMoreClickListener is null.
                holder.tvViewMore.setOnClickListener(v -> {
                    if (viewMoreClickListener != null) {
                        viewMoreClickListener.onItemClick(position, item);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // products is read with no null check, so it must be non-null before the RecyclerView asks
        // for the count.
        return products.size();
    }


    @Override
    public int getItemViewType(int position) {
            // There is a single row type; the layout id doubles as the view type that
            // onCreateViewHolder inflates.
            return R.layout.item_cart_review_product;
    }

}
