/*
 * Report row giving the float total and int count for one payment method.
 */
package com.example.epos_2021.models;

public class ReportOrderPaymentMethod {
    public String name;
    public String payment_method;
    public float total;
    public int count;
}
