/*
 * Menu product record holding per-channel prices, addons, ingredients and selection state.
 * Equality and hashing use the id alone, so two Product objects with the same id count as one in
 * sets and maps even when their prices or selections differ.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;
import java.util.Objects;

public class Product {
    public String id;
    public String image, top_color, bottom_color;
    public String name;
    public String short_name;
    public String description;
    /**
     * Prices are floats, one per channel: base, web, waiting, delivery and takeaway, plus the
     * addon, total and selected prices further down.
     */
    public float price;
    public float web_price;
    public float waiting_price;
    public float delivery_price;
    public float takeaway_price;
    public boolean taxable;
    public boolean tax_included;
    /**
     * This list starts empty, as do the other list fields, so a newly built product can be added
     * to without a null check.
     */
    public  ArrayList<ProductAddon> product_addons = new ArrayList<>();
    public Category category;
    public int sequence;

    public String image_url, thumb_url;
    public float addons_price;
    public int total_addons;
    public String preparation_location_id;

    public String category_id;
    public boolean is_dinein;
    public boolean is_delivery;
    public boolean is_collection;
    public boolean stockable;
    public boolean auto_modify;
    public boolean is_banquet;
    public String barcode;
    public boolean favourite;
    public boolean bar_favourite;
    public boolean disabled;
    public String banquet_preparation_location_id;
    public String collection_preparation_location_id;
    public String delivery_preparation_location_id;
    /**
     * A second ProductAddon list held beside product_addons; the two are separate fields and are
     * not kept in step by this class.
     */
    public ArrayList<ProductAddon> productAddons = new ArrayList<>();
    public ArrayList<OrderItemAddon> order_item_addons = new ArrayList<>();
    public float total_price;
    public float selected_price;
    public ArrayList<ProductIngredient> product_ingredients = new ArrayList<>();
    public boolean misc;
    public boolean auto_addon;
    public ArrayList<OrderItemIngredient> order_item_ingredients = new ArrayList<>();

    /**
     * Compares only the id through Objects.equals, so two products whose ids are both null are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return Objects.equals(id, product.id);
    }

    /**
     * Hashes the id alone, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
