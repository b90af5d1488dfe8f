/*
 * Holds a button title and its key, both set by the constructor.
 */
package com.example.epos_2021.models;

public class OrderButton{
    public String title;
    public String key;


    public OrderButton(String title, String key) {
        this.title = title;
        this.key = key;
    }
}
