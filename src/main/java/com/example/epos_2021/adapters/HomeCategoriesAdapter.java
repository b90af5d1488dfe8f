/*
 * Shows home menu tiles from RecyclerMenuItem entries. Each tile shows its title and, for a
 * non-zero count, a label built from the item id. A tile with a drawable shows its icon in place
 * of that label. Tapping a tile reports its position and item to the listener.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.RecyclerMenuItem;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class HomeCategoriesAdapter extends RecyclerView.Adapter<HomeCategoriesAdapter.Holder> {

    private ArrayList<RecyclerMenuItem> items;
    private RecyclerviewItemClickListener itemClickListener;

    public HomeCategoriesAdapter(ArrayList<RecyclerMenuItem> items, RecyclerviewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_categories, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        try {
            final RecyclerMenuItem item = items.get(position);

            holder.tvCategory.setText(item.title);

            // INVISIBLE keeps the label's space, so tiles without a count line up with the others.
            if (item.count == 0) {
                holder.tvCount.setVisibility(View.INVISIBLE);
            } else {
                holder.tvCount.setVisibility(View.VISIBLE);

                String title;
                // With count 3: id "6" gives "3 New Order", id "2" gives "3 Active Orders", and
                // any other id with title "Tables" gives "3 Active Tables". A null id throws here,
                // which is caught and logged below.
                if (item.id.equalsIgnoreCase("6")) {
                    title = " New Order";
                } else {
                    if (item.id.equalsIgnoreCase("2") && !item.id.equalsIgnoreCase("3") && !item.id.equalsIgnoreCase("5"))
                        title = " Active Orders";
                    else
                        title = " Active " + item.title;
                }

                holder.tvCount.setText(item.count + title);
            }
            // A non-zero drawable overrides the label branch above, since GONE hides the count
            // even when it was just set.
            if (item.drawable != 0) {
                holder.tvCount.setVisibility(View.GONE);
                holder.ivMenu.setVisibility(View.VISIBLE);
                holder.ivMenu.setImageResource(item.drawable);
            } else {
                holder.ivMenu.setVisibility(View.GONE);
            }
            // The click reports the position captured at bind time; it is refreshed each time the
            // tile is rebound.
            holder.cvCategroy.setOnClickListener(view -> {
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
        TextView tvCategory, tvCount;
        ImageView ivMenu;
        MaterialCardView cvCategroy;

        public Holder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvItem);
            ivMenu = itemView.findViewById(R.id.ivMenu);
            tvCount = itemView.findViewById(R.id.tvCount);
            cvCategroy = itemView.findViewById(R.id.cvCategory);
        }
    }
}
