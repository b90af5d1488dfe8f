/*
 * Single-method callback receiving one action string when it is called.
 */
package com.example.epos_2021.interfaces;

public interface FragmentChangeListener {
    void onFragmentChange(String action);
}
