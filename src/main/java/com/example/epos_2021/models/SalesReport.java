/*
 * Sales report row with product and category names, and count and total stored as strings.
 */
package com.example.epos_2021.models;

public class SalesReport {
    public String product_name;
    public String count;
    public String total;
    public String category_name;
}
