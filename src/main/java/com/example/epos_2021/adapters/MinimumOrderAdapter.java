/*
 * Shows minimum order options as checkboxes that behave like a single-choice group.
 * lastCheckedPosition records the one checked row. A tap moves the check, rebinds the old and new
 * rows, and reports the choice to the listener.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.ExclusionModel;

import java.util.ArrayList;

public class MinimumOrderAdapter extends RecyclerView.Adapter<MinimumOrderAdapter.ViewHolder> {

    private ArrayList<ExclusionModel> minimumOrderList;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    /**
     * -1 means nothing is checked. The field is public, so callers can preset or read the choice.
     */
    public int lastCheckedPosition = -1;

    public MinimumOrderAdapter(ArrayList<ExclusionModel> minimumOrderList, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.minimumOrderList = minimumOrderList;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exclusive_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final ExclusionModel minimumOrder = minimumOrderList.get(position);
            // "None" and "Custom" are shown as they are. Any other name is an amount, prefixed
            // with the currency symbol, so "10" shows as the symbol followed by 10.
            if (minimumOrder.name.equalsIgnoreCase("None") || minimumOrder.name.equalsIgnoreCase("Custom"))
                holder.chkExclusive.setText(minimumOrder.name);
            else
                holder.chkExclusive.setText(MyApp.currencySymbol+ minimumOrder.name);
            // The checked state comes from lastCheckedPosition on every bind, so recycled
            // checkboxes do not keep a stale tick.
            holder.chkExclusive.setChecked(position == lastCheckedPosition);
            holder.chkExclusive.setOnClickListener(view -> {
                // Example: with row 2 checked, tapping row 4 sets the field to 4 and rebinds rows
                // 2 and 4, which unchecks 2 and checks 4. Tapping the checked row rebinds it twice
                // and it stays checked.
                int currentPosition = lastCheckedPosition;
                lastCheckedPosition = position;
                notifyItemChanged(currentPosition);
                notifyItemChanged(lastCheckedPosition);
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, minimumOrder);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return minimumOrderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox chkExclusive;

        public ViewHolder(View itemView) {
            super(itemView);
            chkExclusive = itemView.findViewById(R.id.chkExclusive);
        }
    }
}
