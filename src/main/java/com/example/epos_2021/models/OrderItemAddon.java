/*
 * Data holder for an addon chosen on an order item, with quantity defaulting to 1, price, total,
 * ids and the linked Addon.
 */
package com.example.epos_2021.models;

import java.util.Objects;

public class OrderItemAddon {

    public int _id;
    public int _order_item_id;
    public int quantity = 1;
    public float price;
    public float total;
    public String id;
    public String order_id;
    public String order_item_id;
    public String addon_id;
    public String addon_name;
    public String updater_id;
    public String special_instruction;

    public Addon addon;

    /**
     * Equality and hashing read only addon_id, so two entries for the same addon match whatever
     * their quantity or item, and entries with null addon_id all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderItemAddon addon = (OrderItemAddon) o;
        return Objects.equals(addon_id, addon.addon_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addon_id);
    }
}
