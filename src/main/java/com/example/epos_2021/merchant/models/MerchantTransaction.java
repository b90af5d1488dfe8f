/*
 * One card transaction record. Status, card, reporting and timestamp details are strings, and
 * booleans mark refunded and non-domestic payments.
 */
package com.example.epos_2021.merchant.models;

public class MerchantTransaction {

    public String id;
    public String object;
    /**
     * amount is a float, but fee and net below are ints, so any arithmetic that mixes them is
     * widened to float.
     */
    public float amount;
    public String available_on;
    public String created;
    public String currency;
    public String description;
    public int fee;
    public String descriptor;
    public int net;
    public String source;
    public String status;
    public String type;
    public String card_brand;
    public String card_country;
    public String payment_intent_id;
    public String reporting_category;

    /**
     * Card, contact and service fields follow the base transaction fields, and nothing ties the
     * two groups together.
     */
    public String card_number;
    public String card_type;
    public boolean refunded;

    public String email;
    public String txn_id;
    public String charges_refundable;
    public String mode;
    public String service;
    public String transaction_date_time;
    public String created_at;

    public boolean non_domestic;

    /**
     * Starts false; nothing in this class reads or sets it.
     */
    public boolean checked;
}
