/*
 * Data holder for an ingredient choice on an order item, with quantity, price, ids, the linked
 * ProductIngredient and separate with and without flags; quantity starts at 0, unlike on addons.
 */
package com.example.epos_2021.models;

public class OrderItemIngredient {

    public int _id;
    public int _order_item_id;
    public int quantity;
    public float price;
    public float total;
    public String id;
    public String order_id;
    public String order_item_id;
    public String ingredient_id;
    public String ingredient_name;
    public String product_ingredient_id;
    public String updater_id;

    public ProductIngredient product_ingredient;

    public boolean with;
    public boolean without;
}
