/*
 * Data holder for a business's settings: contact and address details, the linked country,
 * payment-provider modes and keys, service flags, printers, card readers and two permission sets.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class Business {
    public String id;
    public String name;
    public String contact_numbers;
    public String supervisor_password;
    public String admin_password;
    public String country_id;
    public Country country;
    public String address;
    public String city;
    public String state;
    public String postcode;
    public String email;
    public String stripe_mode;
    public boolean merchant_service;
    public boolean epos_service;
    public String s_account_id;
    public String s_location_id;
    public String statement_description;
    public String statement_descriptor;
    public boolean tip;
    /**
     * Starts as an empty list, so callers can loop over or add printers without a null check;
     * card_readers has no such default and stays null until set.
     */
    public ArrayList<Printer> printers = new ArrayList<>();

    public boolean selected;

    /**
     * Both the admin and supervisor sets use MerchantUserPermission, so both carry its statement
     * flag.
     */
    public MerchantUserPermission admin_permissions;
    public MerchantUserPermission supervisor_permissions;
    public boolean connect_service;
    public String paypal_mode;
    public String paypal_public_key_test;
    public String paypal_private_key_test;
    public String paypal_public_key_live;
    public String paypal_private_key_live;

    public ArrayList<BusinessCardReader> card_readers;


}
