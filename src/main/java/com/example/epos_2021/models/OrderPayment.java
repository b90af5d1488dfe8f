/*
 * Data holder for one payment against an order or split: amount, method id and name, voucher,
 * transaction, card or cheque reference and mode, linked by both int keys and String ids.
 */
package com.example.epos_2021.models;

public class OrderPayment {

    public int _id;
    public int _order_id;
    public int _order_split_id;

    public float amount;
    public String id;
    public String order_id;
    public String order_split_id;
    public String updater_id;
    public String payment_method_id;
    public String payment_method_name;
    public String voucher_id;
    public String txn_id;
    public String cc_number;
    public String cheque_number;
    public String mode;
}
