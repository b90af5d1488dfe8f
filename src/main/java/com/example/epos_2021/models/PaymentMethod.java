/*
 * Plain data holder; the two-argument constructor leaves disabled at false, so methods built with
 * it start enabled.
 */
package com.example.epos_2021.models;

/**
 * Payment method offered at checkout (cash, card, cheque, ...).
 */
public class PaymentMethod {
    public String id;
    public String name;
    public boolean disabled;

    public PaymentMethod() {
    }

    public PaymentMethod(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
