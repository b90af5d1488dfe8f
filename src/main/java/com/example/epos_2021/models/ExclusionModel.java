/*
 * Plain data holder with no logic; isChecked matters for rows marked isCheckable.
 */
package com.example.epos_2021.models;

/**
 * Row of a selectable menu list; isCheckable rows show a check state.
 */
public class ExclusionModel {
    public String id;
    public String name;
    public boolean isCheckable;
    public boolean isChecked;
}
