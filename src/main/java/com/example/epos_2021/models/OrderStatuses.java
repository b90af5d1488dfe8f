/*
 * Data holder for an order status with its name, two colours and creation time.
 */
package com.example.epos_2021.models;

public class OrderStatuses {
    public int _id;
    public String id;
    public String status;
    public String top_color;
    public String bottom_color;
    public String created_at;
}
