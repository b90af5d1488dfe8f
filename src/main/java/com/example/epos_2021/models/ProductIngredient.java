/*
 * Ties an ingredient to a product, with prices for including and leaving it out, with/without
 * flags and selection state; sequence is a string.
 */
package com.example.epos_2021.models;

public class ProductIngredient {
    public String id;
    public String product_id;
    public String ingredient_id;
    public String ingredient_name;
    public String sequence;
    public float price;
    public float price_without;
    public boolean with;
    public boolean without;
    public boolean disabled;
    public int quantity;
    public String created_at;
    public boolean isAlreadyRemoved;
    public boolean selected;
}
