/*
 * Holds one order with all its customer, delivery, payment and pricing fields, plus its item
 * lines. It has public fields only and no logic, so every value is whatever the code that fills it
 * puts there. Unset fields keep Java defaults: strings and the list stay null, and floats read
 * 0.0.
 */
package com.example.epos_2021.online.models;

import java.util.ArrayList;

public class OrderDetail {
    public String id;
    public String split_payment;
    public String order_type;
    public String type;
    public String order_number;
    public String customer_name;
    public String payment_method;
    public String customer_phone;
    public String customer_email;
    public String payment_wallet;
    public String status;
    public String failed_reason;
    public String address;
    public String distance;
    public String delivery_instruction;
    public String delivery_date;
    public String delivery_time;
    public String order_description;
    /**
     * Money amounts and percentages are floats, so a missing amount reads 0.0 rather than null and
     * cannot be told apart from a real zero.
     */
    public float  order_grand_total;
    public  float order_sub_total;
    public  float tax;
    public float tax_percentage;
    public float delivery_charge;
    public String preparation;
    public String assoonas;

    public float driver_tip;

    public String is_favourite;
    public String table_no;
    public String no_of_guest;
    public String email_verify;
    public String phone_verify;
    public String payment_status;
    public float charity_amount;
    public String charity_message;
    public float wallet_amount;
    public String flat_no;
    public String dont_cutlery;
    public String dont_bell;
    public String created;
    public float voucher_amount;
    public float gratuity;
    public String card_brand;
    public String card_number;
    public float offer_amount;
    /**
     * The order's item lines. It may be null when nothing filled it, so check it before iterating.
     */
    public ArrayList<OrderProductDetail> cart_view;
    /**
     * These charge flags are strings, not booleans, so callers must compare their text.
     */
    public String dinein_service_charge_status;
    public String service_charge_status;
    public float service_charge;
    public float voucher_percentage;
    public float offer_percentage;
    public float reward_offer;
    public String reward_offer_percentage;
 }
