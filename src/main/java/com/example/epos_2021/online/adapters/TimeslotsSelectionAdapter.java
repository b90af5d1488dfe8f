/*
 * Adapter that shows each time-slot string as a chip and tracks a single selection by its text in
 * the public selectedTimeslot. The caller can read that field, or preset it before binding. Taps
 * update the field and then forward the position and text to the listener.
 */
package com.example.epos_2021.online.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.SelectionStyle;
import com.example.epos_2021.online.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;

/**
 * Grid of time slots; the caller keeps "Custom" as the last entry. A tap makes the slot the
 * selectedTimeslot before the listener hears of it.
 */
public class TimeslotsSelectionAdapter extends RecyclerView.Adapter<TimeslotsSelectionAdapter.ViewHolder> {
    private ArrayList<String> timeslots;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Null means no chip is highlighted; setting it before binding preselects the slot with that
     * exact text.
     */
    public String selectedTimeslot;

    public TimeslotsSelectionAdapter(ArrayList<String> timeslots, RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.timeslots = timeslots;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final String timeslot = timeslots.get(position);
            holder.tvChip.setText(timeslot);
            // The selected flag comes from comparing text, so the highlight follows the value and
            // not the position if the list is reordered.
            SelectionStyle.apply(holder.tvChip, timeslot.equals(selectedTimeslot), holder.tvChip);
            // No refresh is triggered here, so redrawing the highlight is left to whoever handles
            // the click; the position passed on is the one from the last bind.
            holder.tvChip.setOnClickListener(view -> {
                selectedTimeslot = timeslot;
                if (recyclerViewItemClickListener != null)
                    recyclerViewItemClickListener.onItemClick(position, timeslot);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return timeslots.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChip = itemView.findViewById(R.id.tvChip);
        }
    }
}
