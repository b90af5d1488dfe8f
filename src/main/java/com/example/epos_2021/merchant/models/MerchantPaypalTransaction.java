/*
 * One PayPal payment record. Ids, state, country, currency and timestamps are strings, and amount,
 * fee and refunded amount are floats. Two booleans mark non-domestic and refunded payments.
 */
package com.example.epos_2021.merchant.models;

public class MerchantPaypalTransaction {

    public String id;
    public String payment_id;
    public String sale_id;
    public String state;
    public String payer_country;
    public String email;
    public float transaction_amount;
    public float transaction_fee;
    public float refunded_amount;
    public String capture_id;
    public String refund_created_at;
    public String currency;
    public String type;
    public boolean non_domestic;
    public boolean refunded;
    /**
     * Sale state and sale creation time are kept apart from state and created_at above.
     */
    public String sale_state;
    public String sale_created_at;
    public String created_at;

    /**
     * Starts false; no code here changes it.
     */
    public boolean checked;
}
