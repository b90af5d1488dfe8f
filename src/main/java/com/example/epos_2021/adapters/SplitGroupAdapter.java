/*
 * Shows one item_selection_chip per OrderSplit. Unlike FloorAdapter, it keeps its own selection: a
 * tap stores the split's _id, redraws every chip, then notifies the listener.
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
import com.example.epos_2021.models.OrderSplit;

import java.util.ArrayList;

/**
 * Horizontal chips, one per split group, reading "name  paid/total". The chip whose local _id
 * equals selectedSplitId is highlighted.
 */
public class SplitGroupAdapter extends RecyclerView.Adapter<SplitGroupAdapter.ViewHolder> {
    private ArrayList<OrderSplit> orderSplits;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    /**
     * Defaults to 0, so before any tap the split whose _id is 0, if there is one, is highlighted.
     */
    public int selectedSplitId;

    public SplitGroupAdapter(ArrayList<OrderSplit> orderSplits, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.orderSplits = orderSplits;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final OrderSplit orderSplit = orderSplits.get(position);
            // Example: group "Guest 1" with paid_amount 5 and total 12.5 reads "Guest 1
            // £5.00/£12.50" when the symbol is "£" and df gives two decimals. Two spaces separate
            // the name from the amounts, and the symbol is repeated after the slash.
            holder.tvChip.setText(orderSplit.group_name + "  " + MyApp.currencySymbol + MyApp.df.format(orderSplit.paid_amount)
                    + "/" + MyApp.currencySymbol + MyApp.df.format(orderSplit.total));
            SelectionStyle.apply(holder.tvChip, orderSplit._id == selectedSplitId, holder.tvChip);
            holder.tvChip.setOnClickListener(view -> {
                // Setting the id before notifyDataSetChanged makes the rebind highlight the tapped
                // chip and clear the previous one; the listener then sees the new selection.
                selectedSplitId = orderSplit._id;
                notifyDataSetChanged();
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, orderSplit);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return orderSplits.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChip = itemView.findViewById(R.id.tvChip);
        }
    }
}
