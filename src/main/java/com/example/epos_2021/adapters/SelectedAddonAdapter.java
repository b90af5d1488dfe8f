/*
 * Lists the add-ons chosen for an order item, each as its name with its price in brackets, with a
 * delete icon per row. A tap on the icon passes the position and the add-on to the listener; the
 * adapter does not change the list itself, so the row stays until the list is changed elsewhere
 * and the adapter notified.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.OrderItemAddon;

import java.util.ArrayList;

public class SelectedAddonAdapter extends RecyclerView.Adapter<SelectedAddonAdapter.ViewHolder> {
    private ArrayList<OrderItemAddon> productAddons;
    private RecyclerviewItemClickListener deleteClickListener;

    public SelectedAddonAdapter(ArrayList<OrderItemAddon> productAddons, RecyclerviewItemClickListener deleteClickListener) {
        this.productAddons = productAddons;
        this.deleteClickListener = deleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectedaddon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final OrderItemAddon addon = productAddons.get(position);
            // Uses the app-wide currency symbol and MyApp.df, so an add-on named Cheese shows as
            // "Cheese ( ", then the symbol and formatted price, then " ) ".
            holder.tvSelectedAddons.setText(addon.addon_name + " ( " + MyApp.currencySymbol + MyApp.df.format(addon.price) + " ) ");
            holder.ivDelete.setOnClickListener((v) -> {
                // The listener may be null, in which case the icon does nothing.
                if (deleteClickListener != null)
                    deleteClickListener.onItemClick(position, addon);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productAddons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectedAddons;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvSelectedAddons = itemView.findViewById(R.id.tvSelectedAddons);
        }
    }
}
