/*
 * Voucher settings with a code, a validity range, on/off flags for pickup, delivery and dine-in,
 * and numeric values for the offer, the minimum and multiple use.
 */
package com.example.epos_2021.merchant.models;

public class Voucher {
    public String id;
    public String voucher_code;
    /**
     * Defaults to "all"; the other string fields start as null.
     */
    public String day="all";
    public boolean status;
    public boolean pickup_type;
    public boolean delivery_type;
    public boolean dinein_type;
    /**
     * multiple_value is an int, while offer_value and minimum_value are floats.
     */
    public int multiple_value;
    public float offer_value;
    public float minimum_value;
    public String voucher_from;
    public String voucher_to;
    public String type_offer;
    public String offer_mode;
    public String created;
    public String modified;
    public String device_type;
    public String restaurant_id;
}
