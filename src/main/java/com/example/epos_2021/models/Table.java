/*
 * Dining table with its floor, latest order summary, status, lock and disabled flags, and
 * sequence.
 */
package com.example.epos_2021.models;

public class Table {
    public String id;
    public String number;
    public String floor_id;
    public String floor_name;
    /**
     * The last order id appears twice: _last_order_id as an int and last_order_id as a string.
     */
    public int _last_order_id;
    public String last_order_id;
    public float last_order_total;
    public String last_order_created_at;
    public String table_status_id;
    public TableStatus table_status;
    public String status;
    public boolean locked;
    public boolean disabled;
    public int sequence;
}
