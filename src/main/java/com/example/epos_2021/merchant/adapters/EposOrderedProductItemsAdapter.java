/*
 * Shows a placed order as a flat list in which OrderSplit objects act as headers and OrderItem
 * objects as rows beneath them. The layout resource id doubles as the view type.
 * onCreateViewHolder inflates directly from it and picks the holder class from the same value.
 * Split selection is stored on the OrderSplit objects themselves, so it survives rebinding and the
 * caller can read it back from its own list.
 */
package com.example.epos_2021.merchant.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.SelectionStyle;
import com.example.epos_2021.adapters.SplitOrderItemsAdapter;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListenerWithTag;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderSplit;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lines of a placed order, grouped under OrderSplit header rows. Item rows are drawn as in
 * SplitOrderItemsAdapter. With splitSelectable a tap on a header flips its selected flag and
 * reports the split with the tag "split".
 */
public class EposOrderedProductItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller by reference. Anything that is not an OrderSplit is cast to OrderItem
     * when bound, so only those two types belong here.
     */
    private ArrayList<Object> objects;
    private boolean splitSelectable;
    private RecyclerviewItemClickListenerWithTag listener;

    public EposOrderedProductItemsAdapter(ArrayList<Object> objects, boolean splitSelectable, RecyclerviewItemClickListenerWithTag listener) {
        this.objects = objects;
        this.splitSelectable = splitSelectable;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) instanceof OrderSplit)
            return R.layout.item_ordered_split_header;
        return R.layout.item_split_order_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_ordered_split_header)
            return new SplitViewHolder(view);
        return new SplitOrderItemsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            Object object = objects.get(position);
            if (object instanceof OrderSplit) {
                OrderSplit split = (OrderSplit) object;
                SplitViewHolder splitHolder = (SplitViewHolder) holder;
                splitHolder.tvSplitName.setText(split.group_name);
                // Shown as paid over total. For example, paid_amount 5 and total 12 give the
                // currency symbol with 5, a slash, then the symbol with 12, each formatted by
                // MyApp.df.
                splitHolder.tvSplitTotal.setText(MyApp.currencySymbol + MyApp.df.format(split.paid_amount)
                        + "/" + MyApp.currencySymbol + MyApp.df.format(split.total));
                SelectionStyle.apply(holder.itemView, split.selected, splitHolder.tvSplitName, splitHolder.tvSplitTotal);
                // The listener is attached even when splitSelectable is false, and then returns at
                // once, so in that mode headers never toggle or report.
                holder.itemView.setOnClickListener(v -> {
                    if (!splitSelectable)
                        return;
                    split.selected = !split.selected;
                    // Requesting a rebind of this row makes SelectionStyle reflect the flipped
                    // flag.
                    notifyItemChanged(position);
                    if (listener != null)
                        listener.onItemClick(position, "split", split);
                });
            } else {
                // An item row is bound by a one-line SplitOrderItemsAdapter; a tap on it does
                // nothing here.
                new SplitOrderItemsAdapter(new ArrayList<>(Collections.singletonList((OrderItem) object)), (p, o) -> {
                }).onBindViewHolder((SplitOrderItemsAdapter.ViewHolder) holder, 0);
            }
        } catch (Exception e) {
            // Any bind failure, such as a wrong cast, is only printed, and the row may be left
            // partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public static class SplitViewHolder extends RecyclerView.ViewHolder {
        TextView tvSplitName, tvSplitTotal;

        public SplitViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSplitName = itemView.findViewById(R.id.tvSplitName);
            tvSplitTotal = itemView.findViewById(R.id.tvSplitTotal);
        }
    }
}
