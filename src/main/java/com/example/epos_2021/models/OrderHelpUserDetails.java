/*
 * Data holder for a user profile: names, phone, address, image links, role id, permission strings,
 * device id, times and status, all stored as Strings.
 */
package com.example.epos_2021.models;

public class OrderHelpUserDetails {
    public String id;
    public String username;
    public String first_name;
    public String last_name;
    public String phone_number;
    public String address;
    public String image;
    public String image_url;
    public String thumb_url;
    public String role_id;
    public String permissions;
    public String sms_permissions;
    public String device_id;
    public String created;
    public String modified;
    public String status;
}
