/*
 * Shows any list as rows of up to four texts in the item_row layout, using a RowBinder to turn
 * each item into strings. The views are, in order, title, detail, sub detail and amount. The items
 * list is held by reference, so the owner changes it and then calls a notify method to refresh the
 * rows.
 */
package com.example.epos_2021.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;

import java.util.List;

/**
 * Plain list rows for the history and list screens that have no adapter of their own: each item
 * is shown as a title, two detail lines and an amount, and a tap reports it.
 */
class RowsAdapter<T> extends RecyclerView.Adapter<RowsAdapter.ViewHolder> {

    /**
     * Returns the row's texts in view order. A shorter array or a null entry hides the matching
     * views.
     */
    interface RowBinder<T> {
        /** title, detail, second detail, amount */
        String[] texts(T item);
    }

    /**
     * This is the caller's list, not a copy, so changes made by the owner show up after a notify.
     */
    private final List<T> items;
    private final RowBinder<T> binder;
    private final RecyclerviewItemClickListener itemClickListener;

    RowsAdapter(List<T> items, RowBinder<T> binder, RecyclerviewItemClickListener itemClickListener) {
        this.items = items;
        this.binder = binder;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.example.epos_2021.R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        String[] texts = binder.texts(item);
        TextView[] views = {holder.tvTitle, holder.tvDetail, holder.tvSubDetail, holder.tvAmount};
        // Every view's text and visibility is set on each bind because rows are recycled. For
        // example, {"Table 4", null} shows the title and hides the detail, and it also hides the
        // sub detail and amount because the array ends there. Entries past the fourth are ignored.
        for (int i = 0; i < views.length; i++) {
            String text = i < texts.length ? texts[i] : null;
            views[i].setText(text);
            views[i].setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        // The click reports the position and item of this bind. With no listener, a tap does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvDetail, tvSubDetail, tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(com.example.epos_2021.R.id.tvTitle);
            tvDetail = itemView.findViewById(com.example.epos_2021.R.id.tvDetail);
            tvSubDetail = itemView.findViewById(com.example.epos_2021.R.id.tvSubDetail);
            tvAmount = itemView.findViewById(com.example.epos_2021.R.id.tvAmount);
        }
    }
}
