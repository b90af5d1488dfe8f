/*
 * Click callback for expandable lists giving group position, child position and item.
 */
package com.example.epos_2021.online.interfaces;

public interface ExpandableItemClickListener {

    void onItemClick(int itemPosition, int childPosition, Object object);
}
