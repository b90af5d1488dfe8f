/*
 * One row of a list menu, with a count, checkable and checked state, and an int drawable value.
 */
package com.example.epos_2021.models;

public class RecyclerMenuItem {
    public String id;
    public String title;
    public String subTitle;
    public int count;
    public boolean isCheckable;
    public boolean checked;
    public int drawable;
}
