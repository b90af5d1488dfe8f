/*
 * Renders a cart as a RecyclerView over a mixed list: OrderItem entries become editable product
 * rows, OrderSplit entries become selectable split cards, and any other object gets an empty
 * placeholder row. The layout resource id doubles as the view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on the same three ids. Product rows build a
 * text summary of addons, ingredients and special instructions, and their plus, minus,
 * swipe-delete, view-more and tap actions change the OrderItem or the list in place before
 * reporting through the tagged, delete or view-more listener.
 */
package com.example.epos_2021.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListenerWithTag;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderSplit;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<OrderItem> products;
    private RecyclerviewItemClickListenerWithTag itemClickListenerWithTag;
    private RecyclerviewItemClickListener deleteClickListener;
    private RecyclerviewItemClickListener viewMoreClickListener;
    /**
     * Backing list read by getItemCount, getItemViewType and binding; it may mix OrderItem,
     * OrderSplit and other objects. The delete handlers remove entries from this same list object,
     * so the caller holding it sees the removals.
     */
    private ArrayList<Object> objects;

    /**
     * This constructor fills products and activity but leaves objects null, which getItemCount
     * reports as zero rows.
     */
    public OrderItemsAdapter(Activity activity, ArrayList<OrderItem> products, RecyclerviewItemClickListenerWithTag itemClickListenerWithTag,
                             RecyclerviewItemClickListener deleteClickListener, RecyclerviewItemClickListener viewMoreClickListener) {
        this.products = products;
        this.activity = activity;
        this.itemClickListenerWithTag = itemClickListenerWithTag;
        this.deleteClickListener = deleteClickListener;
        this.viewMoreClickListener = viewMoreClickListener;
    }

    /**
     * Constructor for the mixed list; a null list gives zero rows.
     */
    public OrderItemsAdapter(ArrayList<Object> objects, RecyclerviewItemClickListenerWithTag itemClickListener,
                             RecyclerviewItemClickListener deleteClickListener, RecyclerviewItemClickListener viewMoreClickListener) {
        this.objects = objects;
        this.itemClickListenerWithTag = itemClickListener;
        this.deleteClickListener = deleteClickListener;
        this.viewMoreClickListener = viewMoreClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly; any
        // id other than the product or split layout gets an EmptyViewHolder.
        if (viewType == R.layout.item_cart_product) {
            View v = LayoutInflater.from(parentView.getContext()).inflate(viewType, parentView, false);
            return new ViewHolder(v);
        } else if (viewType == R.layout.item_cart_split) {
            View v = LayoutInflater.from(parentView.getContext()).inflate(viewType, parentView, false);
            return new SplitViewHolder(v);
        } else {
            View v = LayoutInflater.from(parentView.getContext()).inflate(viewType, parentView, false);
            return new EmptyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The holder cast matches this branch because onCreateViewHolder chose the holder
            // class from the same getItemViewType result.
            if (getItemViewType(position) == R.layout.item_cart_product) {
                ViewHolder viewHolder = (ViewHolder) holder;
                OrderItem object = (OrderItem) objects.get(position);
                viewHolder.tvItemName.setText(object.product_name);
                viewHolder.tvPrice.setText("" + MyApp.currencySymbol + MyApp.df.format(object.price));
                // totalOptions counts summary lines, one per addon, per ingredient and for a
                // non-empty instruction; it only decides whether View more is shown.
                int totalOptions = 0;
                StringBuilder stringBuilder = new StringBuilder();

                if (object.order_item_addons != null && object.order_item_addons.size() > 0) {
                    for (OrderItemAddon orderItemAddon : object.order_item_addons) {

                        // A newline goes before every entry except the first, so the summary has
                        // no leading or trailing blank line.
                        if (stringBuilder.length() > 0)
                            stringBuilder.append("\n");
                        stringBuilder.append(orderItemAddon.addon_name).append(": ").append(MyApp.currencySymbol).append(MyApp.df.format(orderItemAddon.price));
                        totalOptions++;
                    }
                }

                if (object.order_item_ingredients != null && object.order_item_ingredients.size() > 0) {
                    for (OrderItemIngredient orderItemIngredient : object.order_item_ingredients) {

                        if (stringBuilder.length() > 0)
                            stringBuilder.append("\n");

                        // An ingredient flagged with reads like "Extra 2 Cheese: " followed by the
                        // symbol and the formatted total, one flagged without reads "No Cheese:
                        // ..."; with both flags set both prefixes appear. The ingredient's total,
                        // not a unit price, is shown.
                        if (orderItemIngredient.with)
                            stringBuilder.append("Extra ").append(orderItemIngredient.quantity).append(" ");
                        if (orderItemIngredient.without)
                            stringBuilder.append("No ");

                        stringBuilder.append(orderItemIngredient.ingredient_name).append(": ").append(MyApp.currencySymbol).append(MyApp.df.format(orderItemIngredient.total));
                        totalOptions++;
                    }
                }



                if (!Validators.isNullOrEmpty(object.special_instruction)) {

                    if (stringBuilder.length() > 0)
                        stringBuilder.append("\n");
                    // The instruction price is appended only when above zero; zero or a negative
                    // price shows the instruction text alone.
                    if (object.instruction_price > 0) {
                        stringBuilder.append(object.special_instruction).append(": ").append(MyApp.currencySymbol).append(MyApp.df.format(object.instruction_price));
                    } else {
                        stringBuilder.append(object.special_instruction);

                    }
                    totalOptions++;
                }

                viewHolder.tvSubAddons.setText(stringBuilder.toString());
                // An empty summary is hidden with GONE so the row takes no space for it.
                if (stringBuilder.length() > 0) {
                    viewHolder.tvSubAddons.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.tvSubAddons.setVisibility(View.GONE);
                }

                // Swiping to reveal delete works only for editable items; the delete strip is
                // registered as the right-edge drag view on every bind.
                if (object.shouldEdit) {
                    viewHolder.swipeRevealLayout.setSwipeEnabled(true);

                } else {
                    viewHolder.swipeRevealLayout.setSwipeEnabled(false);
                }

                viewHolder.swipeRevealLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.llDelete);

                viewHolder.tvModifyQty.setText("" + object.quantity);

                // Example: two addons, one ingredient and an instruction make 4 options, so View
                // more shows; three options or fewer hide it.
                if (totalOptions > 3) {
                    viewHolder.tvViewMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvViewMore.setVisibility(View.GONE);
                }

                // Plus acts only on editable items; it raises the quantity, reports
                // quantity_modified and resets the minus icon to the remove sign.
                viewHolder.rlPlusModify.setOnClickListener(view -> {
                    if (object.shouldEdit) {

                        object.quantity++;
                        viewHolder.tvModifyQty.setText("" + object.quantity);
                        viewHolder.ivMinus.setImageResource(R.drawable.ic_baseline_remove);
                        if (itemClickListenerWithTag != null)
                            itemClickListenerWithTag.onItemClick(position, "quantity_modified", object);
                    }
                });

                viewHolder.rlMinusModify.setOnClickListener(view -> {
                    try {
                        if (object.shouldEdit) {
                            // A quantity above one is decremented and reported as
                            // quantity_modified; at one or below, the tap deletes the item
                            // instead.
                            if (object.quantity > 1) {
                                object.quantity--;
                                viewHolder.tvModifyQty.setText("" + object.quantity);
                                if (itemClickListenerWithTag != null)
                                    itemClickListenerWithTag.onItemClick(position, "quantity_modified", object);

                            } else {

                                viewHolder.ivMinus.setImageResource(R.drawable.ic_delete_black_24dp);
                                // The entry leaves objects before the delete listener runs, so the
                                // listener receives the removed item together with the position it
                                // was bound at.
                                if (!objects.isEmpty()) {
                                    objects.remove(position);
                                }
                                if (deleteClickListener != null)
                                    deleteClickListener.onItemClick(position, object);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                viewHolder.tvViewMore.setOnClickListener(view -> {
                    if (viewMoreClickListener != null)
                        viewMoreClickListener.onItemClick(position, object);
                });
                // At quantity one the minus button shows a delete icon, because the next minus tap
                // removes the item rather than decrementing it.
                if (object.quantity == 1) {
                    viewHolder.ivMinus.setImageResource(R.drawable.ic_delete_black_24dp);
                } else {
                    viewHolder.ivMinus.setImageResource(R.drawable.ic_baseline_remove);
                }

                // Unlike the minus path, this handler closes the swipe layout and tells the
                // listener before the entry is removed from objects.
                viewHolder.llDelete.setOnClickListener(v -> {
                    try {

                        if (object.shouldEdit) {
                            viewHolder.swipeRevealLayout.close(true);
                            if (deleteClickListener != null)
                                deleteClickListener.onItemClick(position, object);

                            objects.remove(position);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Tapping the product body reports the "view" tag, and only for editable items.
                viewHolder.llProduct.setOnClickListener(v -> {
                    try {
                        if (object.shouldEdit) {
                            if (itemClickListenerWithTag != null)
                                itemClickListenerWithTag.onItemClick(position,"view", object);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } else if (getItemViewType(position) == R.layout.item_cart_split) {
                SplitViewHolder viewHolder = (SplitViewHolder) holder;
                OrderSplit object = (OrderSplit) objects.get(position);
                // The label reads the group name followed by paid over total in brackets, each
                // amount prefixed with the currency symbol and formatted by MyApp.df.
                viewHolder.tvName.setText(object.group_name + " (" + MyApp.currencySymbol + MyApp.df.format(object.paid_amount) + "/" + MyApp.currencySymbol + MyApp.df.format(object.total) + ")");
                viewHolder.cvSplit.setEnabled(true);
                Context context = viewHolder.itemView.getContext();


                // Selected splits are filled persian green with white text; unselected ones swap
                // those two colours.
                if (object.selected) {
                    viewHolder.cvSplit.setCardBackgroundColor(ContextCompat.getColor(context, R.color.persian_green));
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.white));

                } else {
                    viewHolder.cvSplit.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.persian_green));

                }

                // The tap flips selected on the OrderSplit itself and reports split_click; the
                // card's colours change only when the row is bound again.
                viewHolder.cvSplit.setOnClickListener(v -> {
                    object.selected = !object.selected;
                    if (itemClickListenerWithTag != null)
                        itemClickListenerWithTag.onItemClick(position,"split_click", object);
                });
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, which can leave the row only
            // partly filled.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks decides the view type: OrderItem first, then OrderSplit, with every
        // other object mapped to the empty layout.
        Object object = objects.get(position);
        if (object instanceof OrderItem) {
            return R.layout.item_cart_product;
        } else if (object instanceof OrderSplit) {
            return R.layout.item_cart_split;
        } else {
            return R.layout.item_cart_product_empty;
        }
    }


    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }


    /**
     * Holds the product row's views, each looked up once when the row is inflated and reused on
     * every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvViewMore;
        TextView tvItemName;
        TextView tvPrice;
        LinearLayout llMain;
        TextView tvSubAddons;
        SwipeLayout swipeRevealLayout;
        LinearLayout llEditQty;
        TextView tvModifyQty;
        RelativeLayout rlPlusModify;
        RelativeLayout rlMinusModify;
        ImageView ivPlus;
        ImageView ivMinus;
        LinearLayout llDelete;
        LinearLayout llProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            tvViewMore = (TextView) itemView.findViewById(R.id.tvViewMore);
            tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            tvSubAddons = itemView.findViewById(R.id.tvSubAddons);
            swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout);
            llEditQty = itemView.findViewById(R.id.llEditQty);
            tvModifyQty = itemView.findViewById(R.id.tvModifiedQuantity);
            rlPlusModify = itemView.findViewById(R.id.rlPlusModified);
            rlMinusModify = itemView.findViewById(R.id.rlMinusModified);
            ivPlus = itemView.findViewById(R.id.ivPlusModified);
            ivMinus = itemView.findViewById(R.id.ivMinusModified);
            llDelete = itemView.findViewById(R.id.llDelete);
            llProduct = itemView.findViewById(R.id.llProduct);
        }
    }

    /**
     * Holds the split card and its label, toggled in colour by the selected flag during binding.
     */
    private static class SplitViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private MaterialCardView cvSplit;

        public SplitViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            cvSplit = (MaterialCardView) itemView.findViewById(R.id.cvSplit);
        }
    }

    /**
     * Placeholder holder with no views of its own; onBindViewHolder binds nothing for these rows.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
