/*
 * Data holder for one line of an order: product ids and names, quantity, price per channel, tax
 * flags, price parts for addons, ingredients and instructions, kitchen and edit flags, and the
 * chosen addons and ingredients. Int keys with a leading underscore sit beside the String ids.
 * Quantity starts at 1 and both child lists start empty, so a new item is one unit with no extras.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class OrderItem {

    /**
     * Int keys kept beside the String ids below; nothing in this class ties the two together.
     */
    public int _id;
    public int _order_id;
    public int _order_split_id;
    /**
     * Defaults to 1, not 0, so a new item counts as one unit.
     */
    public int quantity = 1;
    public float price;
    public float total;
    public String id;
    public String product_id;
    public String product_name;
    public String product_short_name;
    public String product_description;
    public String order_id;
    public String updater_id;
    public String order_split_id;
    /**
     * Four preparation location ids are held side by side, and nothing in this class picks which
     * one applies.
     */
    public String preparation_location_id;
    public String banquet_preparation_location_id;
    public String collection_preparation_location_id;
    public String delivery_preparation_location_id;
    public String special_instruction;
    public String category_name;
    public boolean misc;

    public boolean tax_included;
    public boolean taxable;
    public String block_id;
    public float sub_total;
    public float addons_price;
    public float ingredients_price;
    public float instruction_price;
    public float original_price;
    public float totalTax;
    public boolean shouldClick;
    public boolean sent_to_kitchen;
    public float web_price;
    public float delivery_price;
    public float takeaway_price;
    public float waiting_price;
    public boolean shouldEdit;

    /**
     * Both lists start empty, so callers can add or loop without a null check.
     */
    public ArrayList<OrderItemAddon> order_item_addons = new ArrayList<>();
    public ArrayList<OrderItemIngredient> order_item_ingredients = new ArrayList<>();


    /**
     * Builds a debug string from most fields, with null Strings printed as null; it leaves out
     * tax_included, taxable, original_price, totalTax, shouldClick, shouldEdit and the banquet,
     * collection and delivery location ids. The two lists print through ArrayList.toString, and
     * since OrderItemAddon and OrderItemIngredient define no toString, each entry shows as class
     * name and hash.
     */
    @Override
    public String toString() {
        return "OrderItem{" +
                "_id=" + _id +
                ", _order_id=" + _order_id +
                ", _order_split_id=" + _order_split_id +
                ", id='" + id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_short_name='" + product_short_name + '\'' +
                ", product_description='" + product_description + '\'' +
                ", order_id='" + order_id + '\'' +
                ", updater_id='" + updater_id + '\'' +
                ", order_split_id='" + order_split_id + '\'' +
                ", preparation_location_id='" + preparation_location_id + '\'' +
                ", special_instruction='" + special_instruction + '\'' +
                ", category_name='" + category_name + '\'' +
                ", price=" + price +
                ", sub_total=" + sub_total +
                ", addons_price=" + addons_price +
                ", ingredients_price=" + ingredients_price +
                ", instruction_price=" + instruction_price +
                ", total=" + total +
                ", web_price=" + web_price +
                ", delivery_price=" + delivery_price +
                ", takeaway_price=" + takeaway_price +
                ", waiting_price=" + waiting_price +
                ", quantity=" + quantity +
                ", sent_to_kitchen=" + sent_to_kitchen +
                ", misc=" + misc +
                ", block_id='" + block_id + '\'' +
                ", order_item_addons=" + order_item_addons +
                ", order_item_ingredients=" + order_item_ingredients +
                '}';
    }
}
