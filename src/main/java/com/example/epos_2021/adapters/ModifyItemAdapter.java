/*
 * Shows Starters items as tiles built from the item_addon layout, filling in name and price, and
 * sends the position and item to the listener when a tile is tapped. Views are inflated with the
 * Activity given at construction rather than the parent's context.
 */
package com.example.epos_2021.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Starters;

import java.util.ArrayList;

/**
 * Grid of items to modify, each tile showing the name and price text as given.
 */
public class ModifyItemAdapter extends RecyclerView.Adapter<ModifyItemAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<Starters> items;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;

    public ModifyItemAdapter(Activity activity, ArrayList<Starters> items, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the tile the parent's layout
        // params without adding it; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final Starters item = items.get(position);
            holder.tvName.setText(item.name);
            // Unlike OrderPaymentsAdapter and ProductsAdapter, no currency symbol or MyApp.df
            // formatting is applied to the price here.
            holder.tvPrice.setText(item.price);
            // The click is set on itemView, so a tap anywhere on the tile counts.
            holder.itemView.setOnClickListener(v -> {
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, item);
            });
        } catch (Exception e) {
            // A failed bind is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvAddonName);
            tvPrice = itemView.findViewById(R.id.tvAddonPrice);
        }
    }
}
