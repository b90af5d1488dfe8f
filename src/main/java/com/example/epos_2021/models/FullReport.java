/*
 * Data holder for a full report: counts, totals and breakdowns by order type, payment and status,
 * plus a block of online-order figures. Values come in mixed types, some Strings and others floats
 * or ints, so the String ones must be parsed before any arithmetic.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class FullReport {
    public String order_count;
    public ArrayList<ReportOrderType> order_type_wise;
    public ArrayList<ReportOrderPaymentMethod> order_payment_wise;
    public float orders_amount_product;
    public float total_discount;
    public ArrayList<ReportOrderStatus> order_status_wise;
    public String total_gratuity;
    public String orders_total_product;
    public String total_no_guest;

    public String total_no_table;
    public int allocated_voucher;
    public float allocated_voucher_value;
    public String total_service_charge;

    //Online order reports
    public String online_order_count;
    public String online_reservation_count;
    public String online_order_total_business;
    public ArrayList<ReportOrderType> online_order_type;
    public ArrayList<ReportOrderPaymentMethod> online_order_payment;
    public String online_order_calculated_commission;

}
