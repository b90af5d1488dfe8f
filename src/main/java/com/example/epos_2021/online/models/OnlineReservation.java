/*
 * Holds one online table booking as public fields: an integer id plus customer, guest count,
 * contact, date, time, status and cancel reason, all kept as strings.
 */
package com.example.epos_2021.online.models;

public class OnlineReservation {
    public int id;
    public String customer_id;
    public String restaurant_id;
    public String type;
    public String guest_count;
    public String customer_name;
    public String booking_email;
    public String booking_phone;
    public String booking_date;
    public String booking_time;
    public String booking_instruction;
    public String booking_id;
    public String status;
    public String cancel_reason;
    public String created;
    public String updated;

}
