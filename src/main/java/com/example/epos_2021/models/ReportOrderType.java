/*
 * Report row giving the float total and int count for one order type.
 */
package com.example.epos_2021.models;

public class ReportOrderType {
    public String type;
    public String order_type;
    public float total;
    public int count;
}
