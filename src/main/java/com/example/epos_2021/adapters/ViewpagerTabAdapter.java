/*
 * Keeps fragments and titles in two parallel lists, filled together by addFragment, so the same
 * index gives a page and its title. behavior is passed straight to FragmentPagerAdapter.
 */
package com.example.epos_2021.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of fragments added one by one with their tab titles; call notifyDataSetChanged after
 * adding.
 */
public class ViewpagerTabAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public ViewpagerTabAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * There is no removal; pages only grow, and they are numbered in the order they were added.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on titles staying the same length as fragments, which holds while addFragment is
        // the only writer.
        return titles.get(position);
    }
}
