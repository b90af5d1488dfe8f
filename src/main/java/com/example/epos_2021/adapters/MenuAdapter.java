/*
 * Binds ExclusionModel names into item_menu rows and forwards taps to the listener. Two flags,
 * fixed at construction, control selection. checkedId is public so the owner can preselect a row
 * before the first bind.
 */
package com.example.epos_2021.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.ExclusionModel;

import java.util.ArrayList;

/**
 * Side menu of ExclusionModel rows. With highlightChecked the row whose id equals checkedId is
 * drawn selected; with checkOnClick a tap on an isCheckable row moves checkedId to it.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private ArrayList<ExclusionModel> menuList;
    private RecyclerviewItemClickListener recyclerviewItemClickListener;
    private boolean highlightChecked, checkOnClick;
    /**
     * Matched case-insensitively against ExclusionModel.id; null highlights nothing.
     */
    public String checkedId;

    public MenuAdapter(ArrayList<ExclusionModel> menuList, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        // Passes false for both highlightChecked and checkOnClick, giving a plain list where
        // checkedId is never drawn or changed.
        this(menuList, false, false, recyclerviewItemClickListener);
    }

    public MenuAdapter(ArrayList<ExclusionModel> menuList, boolean highlightChecked, boolean checkOnClick, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        this.menuList = menuList;
        this.highlightChecked = highlightChecked;
        this.checkOnClick = checkOnClick;
        this.recyclerviewItemClickListener = recyclerviewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final ExclusionModel menu = menuList.get(position);
            holder.tvMenu.setText(menu.name);
            // With highlightChecked off this is always false, so every row gets the grey
            // unselected style.
            SelectionStyle.apply(holder.tvMenu, highlightChecked && checkedId != null && checkedId.equalsIgnoreCase(menu.id), holder.tvMenu);
            holder.tvMenu.setOnClickListener(view -> {
                // The selection moves before the listener runs, so the listener already sees the
                // new checkedId. notifyDataSetChanged rebinds every row so the old highlight
                // clears. Rows whose isCheckable is false still reach the listener but leave
                // checkedId as it was.
                if (checkOnClick && menu.isCheckable) {
                    checkedId = menu.id;
                    notifyDataSetChanged();
                }
                if (recyclerviewItemClickListener != null)
                    recyclerviewItemClickListener.onItemClick(position, menu);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMenu = itemView.findViewById(R.id.tvMenu);
        }
    }
}
