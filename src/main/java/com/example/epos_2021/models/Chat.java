/*
 * Data holder for a chat entry tied to an order and customer, with message text, times, unread
 * count, user details, attachment fields and customer contact data.
 */
package com.example.epos_2021.models;

public class Chat {
    public String id;
    public String order_id;
    public String customer_id;
    public String message;
    public String modified;
    public String created;
    public int admin;
    public int unread_count;
    public OrderHelpUserDetails user;
    public int status;
    public String is_attach;
    public String attach;
    public String image_url;
    public String customer_name;
    public String phone_number;
    public String customer_logo;
    public int restaurant_id;
}
