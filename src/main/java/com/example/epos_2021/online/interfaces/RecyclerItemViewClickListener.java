/*
 * Item click callback that also passes the clicked view, position and item.
 */
package com.example.epos_2021.online.interfaces;

import android.view.View;

public interface RecyclerItemViewClickListener {
    void onItemClick(View view, int itemPosition, Object o);
}
