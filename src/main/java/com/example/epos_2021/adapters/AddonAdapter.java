/*
 * Shows addon tiles bound to a list the caller owns and mutates. onBindViewHolder reads each
 * addon's selected, price and selected_price fields. Taps report the position and addon to the
 * listener, which must change the data and refresh the adapter itself.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Addon;

import java.util.ArrayList;

/**
 * Addon tiles: name and price, green while the addon is selected. The tap only reports the addon;
 * the listener decides whether its selected flag flips.
 */
public class AddonAdapter extends RecyclerView.Adapter<AddonAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show after the caller notifies the
     * adapter.
     */
    private ArrayList<Addon> addons;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;

    public AddonAdapter(ArrayList<Addon> addons, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.addons = addons;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final Addon addon = addons.get(position);
            holder.tvAddonName.setText(addon.name);
            // The price for the order type is only worked out on selection, so an unselected tile
            // shows the base price.
            holder.tvAddonPrice.setText(MyApp.currencySymbol + MyApp.df.format(addon.selected ? addon.selected_price : addon.price));
            // The whole tile and both text views take the selected or unselected style, so a
            // recycled tile cannot keep an old highlight.
            SelectionStyle.apply(holder.itemView, addon.selected, holder.tvAddonName, holder.tvAddonPrice);
            holder.itemView.setOnClickListener(view -> {
                // With a null listener, taps do nothing.
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, addon);
            });
        } catch (Exception e) {
            // A failure while binding is only logged; the row keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddonName, tvAddonPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddonName = itemView.findViewById(R.id.tvAddonName);
            tvAddonPrice = itemView.findViewById(R.id.tvAddonPrice);
        }
    }
}
