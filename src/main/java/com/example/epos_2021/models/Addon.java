/*
 * Plain data holder for an addon, which can nest child addons of the same type and carries one
 * price per sales channel plus a selected price and a selection flag.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;
import java.util.Objects;

public class Addon {

    public String id;
    public String parent_id;
    public ArrayList<Addon> children;
    public int sequence;
    public String name;
    public float price;
    public float selected_price;
    public float web_price;
    public float takeaway_price;
    public float delivery_price;
    public float waiting_price;
    public boolean disabled;
    public boolean selected;
    public String created_at;

    /**
     * Equality and hashing read only id, so addons with equal ids match in lists and hash sets
     * whatever their prices or selection; two addons with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Addon addon = (Addon) o;
        return Objects.equals(id, addon.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
