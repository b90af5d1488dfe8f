/*
 * Data holder for an admin account with personal and login details, reseller and disabled flags,
 * the businesses it can reach and the one currently chosen.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class Admin {

    public String id;
    public String parent_id;
    public String first_name;
    public String last_name;
    public String residential_address;
    public String contact_emails;
    public String login_email;
    public String contact_numbers;
    public String password;
    public String image;
    public String image_url;
    public String thumb_url;
    public String dob;
    public boolean disabled;
    public boolean reseller;
    /**
     * Kept apart from businesses; nothing in this class keeps it a member of that list.
     */
    public Business selected_business;
    public ArrayList<Business> businesses;

}
