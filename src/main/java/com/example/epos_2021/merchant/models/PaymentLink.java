/*
 * Payment link record with a float amount, a status, key strings, descriptive text, name, phone
 * and action. It holds data only and has no behaviour.
 */
package com.example.epos_2021.merchant.models;

public class PaymentLink {

    public String id;
    public float amount;
    public String status;
    public String stripeSecreteKey;
    public String stripePrivateKey;
    public String created;
    public String descriptor;
    public String description;
    public String name;
    public String phone;
    public String action;

}
