/*
 * Shows MiscVatItems as tappable name chips in a RecyclerView, highlighting each one whose id
 * matches selectedSubCategoryId. Tapping a chip stores its id, redraws every row so the old
 * highlight clears, then passes the position and item to the click listener.
 */
package com.example.epos_2021.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.MiscVatItems;

import java.util.ArrayList;

public class MiscVatAdapters extends RecyclerView.Adapter<MiscVatAdapters.ViewHolder> {
    private Activity activity;
    private ArrayList<MiscVatItems> subcategories;
    private RadioButton checkedRadio;
    /**
     * Id of the highlighted item, compared ignoring case; null highlights nothing. It is public so
     * a caller can preselect an item before binding or read the last tapped id afterwards.
     */
    public String selectedSubCategoryId;
    public int itemWidth = 0;


    private RecyclerviewItemClickListener recyclerviewItemClickListener;

    public MiscVatAdapters(ArrayList<MiscVatItems> subcategories, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.subcategories = subcategories;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_category, parentView, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            MiscVatItems object = subcategories.get(position);
            Context mContext = holder.itemView.getContext();
            // Every bind sets both the colour and the background in each branch, so a recycled row
            // never keeps the look of the item it showed before.
            if (selectedSubCategoryId != null && selectedSubCategoryId.equalsIgnoreCase(object.id)) {

                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.green_shadow_12));
            } else {
                holder.tvName.setBackgroundResource(R.drawable.shadow_grey);
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }

            holder.tvName.setText(object.name);

            // The id is stored first and then notifyDataSetChanged rebinds all rows, which is what
            // turns the previously chosen chip back to grey; the listener is told last and may be
            // null.
            holder.tvName.setOnClickListener(view -> {
                selectedSubCategoryId = object.id;
                notifyDataSetChanged();
                if (recyclerviewItemClickListener != null) {
                    recyclerviewItemClickListener.onItemClick(position, object);
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever it last
            // displayed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two and does not follow the size of the list.
        return 2;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
