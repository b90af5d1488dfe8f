/*
 * Shows each Floor's name on a selection chip and reports taps to the shared click listener,
 * passing the position and the Floor. The highlight is read from the public selectedFloorId only
 * at bind time. After changing it, the caller must refresh the adapter so the chips restyle.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Floor;

import java.util.ArrayList;

/**
 * Horizontal floor tabs; the tab whose id matches selectedFloorId is highlighted. The caller sets
 * selectedFloorId from the tap.
 */
public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.ViewHolder> {
    private ArrayList<Floor> floors;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    /**
     * Compared case-insensitively against Floor.id; while it is null no chip is highlighted.
     */
    public String selectedFloorId;

    public FloorAdapter(ArrayList<Floor> floors, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.floors = floors;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final Floor floor = floors.get(position);
            holder.tvChip.setText(floor.name);
            // The chip is both the background and the only recoloured text, so SelectionStyle sets
            // its drawable and text colour together. Every bind restyles it because the holder may
            // be recycled from a selected floor.
            SelectionStyle.apply(holder.tvChip, selectedFloorId != null && selectedFloorId.equalsIgnoreCase(floor.id), holder.tvChip);
            // The listener is only notified; nothing here changes selectedFloorId or redraws the
            // list.
            holder.tvChip.setOnClickListener(view -> {
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, floor);
            });
        } catch (Exception e) {
            // A failure while binding is only printed; the row keeps whatever the failed steps did
            // not overwrite.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChip = itemView.findViewById(R.id.tvChip);
        }
    }
}
