/*
 * Item click callback passing only the position and the item.
 */
package com.example.epos_2021.online.interfaces;

public interface RecyclerViewItemClickListener {
    void onItemClick(int itemPosition, Object o);
}
