/*
 * Plain data holder with no logic; the colours and sync_id are kept as the strings received.
 */
package com.example.epos_2021.models;

/**
 * Status a dining table can be in (Vacant, Taking Order, ...), with its display colours.
 */
public class TableStatus {
    public String id;
    public String status;
    public String top_color;
    public String bottom_color;
    public String sync_id;
}
