/*
 * Holds one title string, set only through the constructor.
 */
package com.example.epos_2021.online.models;

public class OrderStatusIndicatorHeader {
    public String title;

    public OrderStatusIndicatorHeader(String title) {
        this.title = title;
    }


}
