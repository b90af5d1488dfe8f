/*
 * Item-click callback receiving the position, a string tag and the item object.
 */
package com.example.epos_2021.interfaces;

public interface RecyclerviewVoucherClickListener {
    void onItemClick(int adapterPosition, String tag, Object object);
}
