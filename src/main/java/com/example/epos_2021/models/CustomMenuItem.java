/*
 * Data holder for a menu entry with a title, a key and an int icon.
 */
package com.example.epos_2021.models;

public class CustomMenuItem {
    public String title;
    public String key;
    public int icon;

    public CustomMenuItem(String title, String key, int icon) {
        this.title = title;
        this.key = key;
        this.icon = icon;
    }

    /**
     * Leaves icon at its default of 0 when none is given.
     */
    public CustomMenuItem(String title, String key) {
        this.title = title;
        this.key = key;
    }
}
