/*
 * One order's payment record. Ids, method, status, type and date are strings, while each money
 * amount is a float. The computed fees sit in a nested CalculatedFee.
 */
package com.example.epos_2021.merchant.models;

public class MerchantOrderTransaction {

    public String id;
    public String business_id;
    public String restaurant_id;
    public String order_id;
    public String payment_method;
    public String txn_id;
    public String order_status;
    public String order_type;
    public float sub_total;
    public float grand_total;
    public float delivery_charge;
    public float voucher_amount;
    public float driver_tip;
    public float gratuity_tip;
    public float charity_amount;
    public float user_service_charge;
    public String order_date;

    /**
     * Starts false; nothing in this class reads or sets it.
     */
    public boolean checked;

    /**
     * Stays null unless it is assigned, because nothing here creates it.
     */
    public CalculatedFee calculated_fees;

}
