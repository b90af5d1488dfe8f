/*
 * Adapter that draws order lines from a list it shares with its caller. It keeps the caller's list
 * object and never copies it, so the caller changes that list in place and then calls
 * notifyDataSetChanged, as OnlineOrderViewFragment does after each load. Rows reuse the
 * split-order item layout.
 */
package com.example.epos_2021.online.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.online.models.OrderProductDetail;

import java.util.ArrayList;

/**
 * Lines of an online order in the cart-line layout: quantity, name, total price and, with
 * showAddons, the sub-addon names under the name.
 */
public class OrderedProductItemsAdapter extends RecyclerView.Adapter<OrderedProductItemsAdapter.ViewHolder> {
    /**
     * This is the caller's own list, so clearing or refilling it on the caller's side changes what
     * is shown after the next notify.
     */
    private ArrayList<OrderProductDetail> productDetails;
    private boolean showAddons;

    public OrderedProductItemsAdapter(ArrayList<OrderProductDetail> productDetails, boolean showAddons) {
        this.productDetails = productDetails;
        this.showAddons = showAddons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            OrderProductDetail item = productDetails.get(position);
            // Quantity gets a trailing x; for example, 2 shows as "2x".
            holder.tvQuantity.setText(item.quantity + "x");
            holder.tvProduct.setText(item.menu_name);
            // The price text is the app-wide currency symbol followed by total_price formatted by
            // MyApp.df.
            holder.tvPrice.setText(MyApp.currencySymbol + MyApp.df.format(item.total_price));
            // The info row is set to visible or gone on every bind because rows are recycled;
            // without the else branch, a reused row would keep the previous line's addon text.
            if (showAddons && !Validators.isNullOrEmpty(item.subaddons_name)) {
                holder.tvInfo.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(item.subaddons_name);
            } else {
                holder.tvInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuantity, tvProduct, tvPrice, tvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvProduct = itemView.findViewById(R.id.tvProduct);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvInfo = itemView.findViewById(R.id.tvInfo);
        }
    }
}
