/*
 * Data holder for a nested node whose ids are boxed Integers and whose prices are Strings;
 * children is typed Object, so its shape is unchecked.
 */
package com.example.epos_2021.models;

public class Child {
    public Integer id;
    public Integer sequence;
    public Object children;
    public String name;
    public String title;
    public String price;
    public String web_price;
    public String takeaway_price;
    public String delivery_price;
    public String waiting_price;
    public String image;
    public Integer key;
    public Integer parent_id;
}
