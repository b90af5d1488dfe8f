/*
 * Plain order-type record whose equality ignores case, so instances can be matched or deduplicated
 * in hash-based collections by their type name.
 */
package com.example.epos_2021.models;

import java.util.Objects;

public class OrderType {
    public String id;
    public String type;
    public String top_color;
    public String bottom_color;
    public boolean isChecked;
    public int count;

    public OrderType() {
    }

    public OrderType(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public OrderType(String id, String type, int count) {
        this.id = id;
        this.type = type;
        this.count = count;
    }

    /**
     * Type wins when set: the other type must match ignoring case, e.g. "Delivery" equals
     * "delivery"; only when this type is null are ids compared ignoring case, and with both null
     * only the same instance is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderType orderTypes = (OrderType) o;
        if (type != null)
            return orderTypes.type != null && type.toLowerCase().equals(orderTypes.type.toLowerCase());
        else
            if (id != null)
                return Objects.equals(id.toLowerCase(), orderTypes.id.toLowerCase());
        return false;
    }

    /**
     * Hashes the lowercased type so case variants share a bucket, agreeing with equals; records
     * with a null type all share one hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type == null ? null : type.toLowerCase());
    }
}
