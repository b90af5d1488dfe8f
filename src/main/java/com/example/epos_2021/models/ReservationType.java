package com.example.epos_2021.models;

/**
 * Reservation category with its display colours.
 */
public class ReservationType {
    public String id;
    public String type;
    public String top_color;
    public String bottom_color;
    public String created_at;
}
