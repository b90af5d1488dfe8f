/*
 * Item-click callback receiving the adapter position, a string tag and the item.
 */
package com.example.epos_2021.interfaces;

public interface
RecyclerviewItemClickListenerWithTag {
    void onItemClick(int adapterPosition, String tag, Object object);
}
