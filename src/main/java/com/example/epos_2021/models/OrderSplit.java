/*
 * Data holder for one split of an order with its total, paid amount, group name and selected flag.
 */
package com.example.epos_2021.models;

import java.util.Objects;

public class OrderSplit {

    public int _id;
    public int _order_id;
    public String id;

    public float total;

    public float paid_amount;

    public String order_id;

    public String group_name;

    public boolean selected;

    /**
     * Equality and hashing use only the int _id, so splits still at 0 all count as equal, whatever
     * their totals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderSplit that = (OrderSplit) o;
        return _id == that._id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }
}
