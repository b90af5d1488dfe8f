/*
 * Groups card, PayPal and order transactions into three separate lists. Each list starts empty
 * rather than null, so callers can iterate or add at once.
 */
package com.example.epos_2021.merchant.models;

import java.util.ArrayList;

public class MerchantBusinessesAllTransaction {

    public ArrayList<MerchantTransaction> card_transactions = new ArrayList<>();

    public ArrayList<MerchantPaypalTransaction> paypal_transactions = new ArrayList<>();

    public ArrayList<MerchantOrderTransaction> order_transactions = new ArrayList<>();
}
