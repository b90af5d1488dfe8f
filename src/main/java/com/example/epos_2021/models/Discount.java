/*
 * Data holder for a discount rule: minimum value, amount and type, date range, weekday, order type
 * and a customer.
 */
package com.example.epos_2021.models;

public class Discount {
    public String id;
    public float minimum_value;
    public float discount;
    public String discount_type;
    public String start_date;
    public String end_date;
    public String week_day;
    public String order_type_id;
    public Customer customer;
}
