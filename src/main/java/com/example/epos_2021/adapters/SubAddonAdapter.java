/*
 * Passes the child addon list and listener straight to AddonAdapter and adds nothing of its own.
 */
package com.example.epos_2021.adapters;

import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;
import com.example.epos_2021.models.Addon;

import java.util.ArrayList;

/**
 * The grid of child addons inside one addon group of ProductAddonAdapter.
 */
public class SubAddonAdapter extends AddonAdapter {

    public SubAddonAdapter(ArrayList<Addon> subAddons, RecyclerviewItemClickListener recyclerviewItemClickListener) {
        super(subAddons, recyclerviewItemClickListener);
    }
}
