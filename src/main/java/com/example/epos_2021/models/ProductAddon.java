/*
 * Links a product to an addon with minimum and maximum quantities, and records the quantity and
 * order-item addons selected for it.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class ProductAddon {
    public String id;
    public String product_id;
    public String addon_id;
    public int sequence;
    public int min_quantity;
    public int max_quantity;
    public boolean disabled;
    public String created_at;
    public Addon addon;
    public int selectedQuantity;
    /**
     * Starts as an empty list.
     */
    public ArrayList<OrderItemAddon> selectedOrderItemAddon = new ArrayList<>();

}
