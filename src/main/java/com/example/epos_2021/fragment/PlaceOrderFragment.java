/*
 * Empty BaseFragment subclass with no layout or behaviour of its own.
 */
package com.example.epos_2021.fragment;

import com.example.epos_2021.base.BaseFragment;

public class PlaceOrderFragment extends BaseFragment {
}
