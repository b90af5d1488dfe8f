/*
 * Reuses CategoryAdapter's tiles but stores the selected id in its own public field through the
 * selectedId and select overrides. When itemWidth is positive, each new tile gets that fixed
 * width.
 */
package com.example.epos_2021.adapters;

import android.view.ViewGroup;

import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Category;

import java.util.ArrayList;

/**
 * Sub-category chips: category tiles with their own selection field and, when itemWidth is set,
 * a fixed tile width in pixels.
 */
public class SubCategoryAdapter extends CategoryAdapter {
    public String selectedSubCategoryId;
    public int itemWidth = 0;

    public SubCategoryAdapter(ArrayList<Category> subCategories, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        super(subCategories, recyclerviewItemClickListener);
    }

    @Override
    protected String selectedId() {
        return selectedSubCategoryId;
    }

    @Override
    protected void select(String id) {
        selectedSubCategoryId = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parentView, viewType);
        // itemWidth is read only when a holder is created, so it must be set before the first
        // holders are made. Zero or negative keeps the layout's own width.
        if (itemWidth > 0) {
            holder.itemView.getLayoutParams().width = itemWidth;
        }
        return holder;
    }
}
