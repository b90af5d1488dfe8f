/*
 * Lets a caller that holds payment methods as a list of Object reuse PaymentMethodAdapter
 * unchanged.
 */
package com.example.epos_2021.adapters;

import com.example.epos_2021.interfaces.RecyclerviewItemClickListener;

import java.util.ArrayList;

/**
 * The checkout's payment method list. Its items are models.PaymentMethod held in a list of
 * Object, and it draws them as PaymentMethodAdapter does, with selectedMethod as the chosen id.
 */
public class PaymentMethodSelectionAdapter extends PaymentMethodAdapter {

    @SuppressWarnings("unchecked")
    public PaymentMethodSelectionAdapter(ArrayList<Object> paymentMethods, RecyclerviewItemClickListener listener) {
        // The raw cast hands the same list object to the parent without checking its elements, so
        // every entry must be something the parent can bind.
        super((ArrayList) paymentMethods, listener);
    }
}
