/*
 * Reservation record with party size, deposit, table, type, timing, status and customer; its date
 * and time values are kept as strings.
 */
package com.example.epos_2021.models;

public class Reservation {
    public String id;
    public int _id;
    public String reservation_confirmation_id;
    public String reservation_status_id;
    public String reservation_status;
    public String reference;
    public String telephone;
    public String customer_name;
    public boolean customer_sat;
    public String cancel_reason;
    /**
     * The party is split into three separate counts: diners, children and infants.
     */
    public int diners;
    public int children;
    public int infants;
    /**
     * The deposit is a float amount, and its type is held both as an id and as a name.
     */
    public float deposit_amount;
    public String deposit_type_id;
    public String deposit_type;
    public String table_id;
    public String table_number;
    public String customer_id;
    public int _customer_id;
    public boolean uploadable;
    public String reservation_type_id;
    public String reservation_type;
    public String special_instruction;
    public String start_time;
    public String end_time;
    public String updater_id;
    public String reservation_date_time;
    public boolean online_reservation;
    /**
     * Full Customer object, held alongside the customer_id and _customer_id fields.
     */
    public Customer customer;
    public String created_at;
}
