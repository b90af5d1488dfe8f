/*
 * Shows category names and keeps one selected id, which the user changes by tapping. The selected
 * id is only read and written through selectedId() and select(), so a subclass can keep it
 * elsewhere. Each tap stores the new id, redraws every row so only one is highlighted, and then
 * tells the listener.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Category;

import java.util.ArrayList;

/**
 * Category tiles; the tile whose id matches selectedCategoryId is drawn green. A tap selects the
 * tile before the listener hears of it.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private ArrayList<Category> categories;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    /**
     * Public so the owner can set or clear the highlight directly; null means no tile is
     * highlighted.
     */
    public String selectedCategoryId;

    public CategoryAdapter(ArrayList<Category> categories, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.categories = categories;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    /**
     * The id of the selected tile; subclasses keep it in their own field.
     */
    protected String selectedId() {
        return selectedCategoryId;
    }

    /**
     * A subclass overriding selectedId() should override this too, because binding reads through
     * one and taps write through the other.
     */
    protected void select(String id) {
        selectedCategoryId = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_category, parentView, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            Category category = categories.get(position);
            // The id match ignores case; a null selection highlights nothing.
            SelectionStyle.apply(holder.tvName, selectedId() != null && selectedId().equalsIgnoreCase(category.id), holder.tvName);
            holder.tvName.setText(category.name);
            // The listener is on the text view, not the whole item, so only taps on the name
            // select.
            holder.tvName.setOnClickListener(view -> {
                select(category.id);
                // A full refresh is needed because the previously highlighted row also has to be
                // redrawn.
                notifyDataSetChanged();
                if (recyclerviewItemClickListener != null) {
                    recyclerviewItemClickListener.onItemClick(position, category);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
