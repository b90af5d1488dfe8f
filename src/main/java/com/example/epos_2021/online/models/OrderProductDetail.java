/*
 * One ordered product line: its names, description, float total price, integer quantity and
 * subaddons_name text.
 */
package com.example.epos_2021.online.models;

public class OrderProductDetail {
    public int id;
    public String menu_name;
    public String short_name;
    public String menu_description;
    public float total_price;
    public int quantity;
    public String subaddons_name;
}
