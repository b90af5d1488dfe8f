/*
 * Data holder for one history row: order and customer identifiers, phone, payment method, card
 * number and grand total.
 */
package com.example.epos_2021.models;

public class OrderHistory {
    public String id;
    public String order_id;
    public String order_number;
    public String customer_id;
    public String customer_name;
    public String phone_number;
    public String payment_method;
    public String card_number;
    public float order_grand_total;
}
