/*
 * Holds a success flag, a message and integer counts of pending items.
 */
package com.example.epos_2021.online.models;

public class Counts {

    public String success;
    public String message;
    public int pending_orders;
    public int delay_orders;
    public int unread_chat;
    public int new_reviews;
    public int pending_bookings;
}
