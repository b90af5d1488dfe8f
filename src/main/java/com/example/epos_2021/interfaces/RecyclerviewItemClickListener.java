/*
 * Item-click callback receiving the adapter position and the item object.
 */
package com.example.epos_2021.interfaces;

public interface RecyclerviewItemClickListener {
    void onItemClick(int position, Object object);
}
