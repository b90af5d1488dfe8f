/*
 * Lists order items on the split screen: each row shows the product name, the quantity with an "x"
 * suffix, the sub-total with the currency symbol, and one info block. The info block joins add-on
 * names, ingredient changes and the special instruction, one per line, and is hidden when there
 * are none. Tapping a row hands its position and item to the listener.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

import java.util.ArrayList;

public class SplitOrderItemsAdapter extends RecyclerView.Adapter<SplitOrderItemsAdapter.ViewHolder> {

    private ArrayList<OrderItem> products;
    private RecyclerviewItemClickListener itemClickListener;

    public SplitOrderItemsAdapter(ArrayList<OrderItem> orderItems, RecyclerviewItemClickListener itemClickListener) {
        this.products = orderItems;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final OrderItem item = products.get(position);
            holder.tvItemName.setText(item.product_name);
            // A quantity of 2 shows as "2x".
            holder.tvQuantity.setText(item.quantity + "x");
            holder.tvPrice.setText(MyApp.currencySymbol+MyApp.df.format(item.sub_total));

            // A newline goes only before entries after the first, so the text never starts with a
            // blank line. Example: add-on "Cheese", an ingredient marked without with quantity 1
            // named "Onion", and instruction "Well done" build "Cheese\nRemove 1 Onion\nWell
            // done".
            StringBuilder builder = new StringBuilder();
            if (item.order_item_addons != null && item.order_item_addons.size() > 0) {
                for (OrderItemAddon addon : item.order_item_addons) {
                    if (builder.length() > 0)
                        builder.append("\n");
                    builder.append(addon.addon_name);
                }
            }
            if (item.order_item_ingredients != null && item.order_item_ingredients.size() > 0) {
                for (OrderItemIngredient ingredient : item.order_item_ingredients) {
                    if (builder.length() > 0)
                        builder.append("\n");
                    // The two flags are checked separately, so an ingredient with both set reads
                    // "Add Remove 1 Onion" and one with neither reads just "1 Onion".
                    if (ingredient.with) {
                        builder.append("Add ");
                    }
                    if (ingredient.without) {
                        builder.append("Remove ");
                    }
                    builder.append(ingredient.quantity);
                    builder.append(" ");
                    builder.append(ingredient.ingredient_name);
                }
            }
            if (!Validators.isNullOrEmpty(item.special_instruction)) {
                if (builder.length() > 0)
                    builder.append("\n");

                builder.append(item.special_instruction);
            }

            holder.tvCategory.setText(builder.toString());
            // Visibility is set both ways because holders are reused; GONE removes the space of an
            // empty info line.
            if (builder.length() > 0)
                holder.tvCategory.setVisibility(View.VISIBLE);
            else
                holder.tvCategory.setVisibility(View.GONE);

            // The listener is called without a null check, so the adapter needs a non-null one.
            holder.itemView.setOnClickListener((v) -> {
                itemClickListener.onItemClick(position, item);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuantity, tvItemName, tvCategory, tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvItemName = itemView.findViewById(R.id.tvProduct);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCategory = itemView.findViewById(R.id.tvInfo);
        }

    }
}
