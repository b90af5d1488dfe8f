/*
 * Data holder for a chat message with text, ids, times, status and attachment fields; every id
 * here is an int.
 */
package com.example.epos_2021.models;

public class Message {
    public String message;
    public int user_id;
    public String image_url;
    public int admin;
    public String modified;
    public String created;
    public int order_id;
    public int status;
    public int is_attach;
    public int restaurant_id;
    public int id;

    public Message() {
    }

    /**
     * Stores the customer_id argument in user_id; admin stays at 0.
     */
    public Message(String message, int customer_id) {
        this.message = message;
        this.user_id = customer_id;
    }

    /**
     * Like the two-argument constructor but also sets admin.
     */
    public Message(String message, int customer_id, int admin) {
        this.message = message;
        this.user_id = customer_id;
        this.admin = admin;
    }
}
