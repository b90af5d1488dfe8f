/*
 * Data holder for an order: status, type, table, customer and time fields, money totals, split
 * settings, and lists of splits, payments, items and products. It carries both a String id and an
 * int _id, and only _id decides equality.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;
import java.util.Objects;

public class Order {

    public String id;

    /**
     * Int key read by equals and hashCode; orders whose _id is still 0 all compare equal.
     */
    public int _id;
    public String order_status_id;
    public String order_action_id;
    public int print_id;
    public String order_status;
    public String order_type_id;
    public String order_type;
    public String table_id;
    public String table_number;
    public String device_id;
    public String no_guest;
    public String preparation_location_id;
    public String customer_id;
    public int _customer_id;
    public String customer_name;
    public String delivery_date;
    public String updater_id;
    public String created_at;
    public String updated_at;
    public String comment;
    public boolean is_archived;
    public float total;
    public float sub_total;
    public float discount;
    public float tax;
    public float delivery_charge;
    public float service_charge;
    public float gratuity;
    public float total_paid;
    public String split_type;
    public int split_count;

    public ArrayList<OrderSplit> order_splits;
    public ArrayList<OrderPayment> order_payments;
    public ArrayList<OrderItem> order_items;
    public ArrayList<Product> product_items;

    public boolean is_uploaded_on_server = false;
    public Customer customer;
    public boolean selected;
    public boolean expanded;

    /**
     * Starts as an empty string rather than null, so string calls on it need no null check.
     */
    public String unique_id="";

    /**
     * Two orders with the same _id are equal even if every other field differs, so list lookups
     * and hash sets treat them as one order; the String id plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Order order = (Order) o;
        return _id == order._id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }
}
