/*
 * Holds one transaction id with its computed total fee and net total as floats.
 */
package com.example.epos_2021.merchant.models;

public class CalculatedFee {

    public String txn_id;

    public float total_fee;

    public float net_total;
}
