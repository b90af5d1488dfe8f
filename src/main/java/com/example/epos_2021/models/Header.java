/*
 * Holds a title and an int id; the one-argument constructor leaves id at 0.
 */
package com.example.epos_2021.models;

public class Header {
    public String title;
    public int id;

    public Header(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public Header(String title) {
        this.title = title;
    }
}
