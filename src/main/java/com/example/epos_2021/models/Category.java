/*
 * Data holder for a category that can nest child categories, with sequence, display colours, a
 * print block id and a disabled flag.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class Category {
    public String id;
    public String parent_id;
    public String print_block_id;
    public ArrayList<Category> children;
    public int sequence;
    public String name;
    public String description;
    public String top_color;
    public String bottom_color;
    public String font_color;
    public boolean disabled;
}
