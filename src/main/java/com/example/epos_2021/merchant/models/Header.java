/*
 * Holds a title with an optional total; the one-argument constructor leaves total null.
 */
package com.example.epos_2021.merchant.models;

public class Header {
    public String title;
    public String total;

    public Header(String title) {
        this.title = title;
    }

    public Header(String title, String total) {
        this.title = title;
        this.total = total;
    }
}
