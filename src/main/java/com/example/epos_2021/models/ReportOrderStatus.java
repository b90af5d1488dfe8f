/*
 * Report row giving the float total and int count for one order status.
 */
package com.example.epos_2021.models;

public class ReportOrderStatus {
    public String status;
    public float total;
    public int count;
}
