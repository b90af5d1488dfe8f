/*
 * Name, image reference and integer status of one payment method.
 */
package com.example.epos_2021.merchant.models;

public class PaymentMethod {

    public String payment_method_image;

    public int status;

    public String payment_method_name;
}
