/*
 * Describes a restaurant offer with a date range, a day and on/off flags for pickup, delivery and
 * dine-in. A few fields get defaults: first_user "N", free percentage and price 0, and mode
 * "percentage".
 */
package com.example.epos_2021.merchant.models;

public class Offer {
    public String id;
    public String offer_from;
    public String offer_to;
    public String first_user="N";
    public float free_percentage=0;
    public float free_price=0;
    /**
     * Unlike the free amounts, the normal percentage and price have no explicit default, so they
     * start at float zero.
     */
    public float normal_percentage;
    public float normal_price;
    public String normal;
    public String resid;
    public String offer_mode="percentage";
    public String day;
    public boolean status;
    public boolean pickup_type;
    public boolean delivery_type;
    public boolean dinein_type;
}
