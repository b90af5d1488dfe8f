/*
 * Plain holder for a restaurant's bank account details, with every field kept as a public string.
 */
package com.example.epos_2021.merchant.models;

public class BankDetail {
    public String id;
    public String restaurant_id;
    public String account_name;
    public String account_number;
    public String account_type;
    public String bank_name;
    public String created;
    public String sort_code;
}
