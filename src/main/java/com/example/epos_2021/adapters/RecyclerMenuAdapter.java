/*
 * Binds RecyclerMenuItem rows into item_recycler_menu cards and forwards card taps to the listener
 * with the position and item. Two public fields steer drawing: checkedId picks the highlighted
 * item and collapsed hides the titles. Both are read only at bind time, so the owner refreshes the
 * adapter after changing collapsed or presetting checkedId. Binding also writes each item's
 * checked flag, so the models record the highlight as last drawn.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.RecyclerMenuItem;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Left drawer menu: icon, title and count badge per item. The item whose id is checkedId is
 * highlighted; when the adapter is checkable a tap on a checkable item moves the highlight. A
 * collapsed drawer shows the icons only.
 */
public class RecyclerMenuAdapter extends RecyclerView.Adapter<RecyclerMenuAdapter.Holder> {

    private ArrayList<RecyclerMenuItem> items;
    private boolean checkable;
    private RecyclerviewItemClickListener itemClickListener;
    /**
     * Compared case-insensitively with item ids; null matches nothing, because
     * equalsIgnoreCase(null) returns false.
     */
    public String checkedId;
    public boolean collapsed;

    public RecyclerMenuAdapter(ArrayList<RecyclerMenuItem> items, boolean checkable, RecyclerviewItemClickListener itemClickListener) {
        this.items = items;
        this.checkable = checkable;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_menu, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        try {
            final RecyclerMenuItem item = items.get(position);
            holder.tvTitle.setText(item.title);
            // Only the title hides; the icon and count badge follow their own rules when
            // collapsed.
            holder.tvTitle.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            // A drawable of 0 is treated as unset, and setImageResource is not called.
            if (item.drawable != 0) {
                holder.ivMenu.setImageResource(item.drawable);
            }
            // Zero or negative counts hide the badge; for example, count 3 shows "3" and count 0
            // shows nothing.
            if (item.count > 0) {
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(item.count));
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
            // An item with a null id is never checked, even when checkedId is also null.
            item.checked = item.id != null && item.id.equalsIgnoreCase(checkedId);
            // Checked cards take colorPrimary as background and others are transparent, a style
            // separate from SelectionStyle.
            holder.cvMenu.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                    item.checked ? R.color.colorPrimary : android.R.color.transparent));
            holder.cvMenu.setOnClickListener(view -> {
                // The highlight moves only when both the adapter and the item are checkable. It
                // moves before the listener is called, and the listener is called either way.
                if (checkable && item.isCheckable) {
                    checkedId = item.id;
                    notifyDataSetChanged();
                }
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, item);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvCount;
        ImageView ivMenu;
        MaterialCardView cvMenu;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            ivMenu = itemView.findViewById(R.id.ivMenu);
            cvMenu = itemView.findViewById(R.id.cvMenu);
        }
    }
}
