/*
 * Voucher record with its code, amount, validity dates, weekday and order-type limits, minimum
 * order value and customer details.
 */
package com.example.epos_2021.models;

public class Voucher {
    public String id;
    public int _id;
    public String voucher_code;
    public float voucher_amount;
    public String start_date;
    public String end_date;
    public boolean disabled;
    public String customer_id;
    public int _customer_id;
    public boolean uploadable;
    public String week_day;
    public String order_type_id;
    public float minimum_order_value;
    public String customer_name;
    public String customer_email;
    public String customer_mobile;
    public String updated_at;
    public String created_at;
    public Customer customer;
    /**
     * Unlike the other fields, applied is package-private, so only code in this package can read
     * or set it.
     */
    boolean applied;
}
