/*
 * Data holder for a statement: transaction type, date range and net total.
 */
package com.example.epos_2021.models;

public class MerchantStatement {
    public String id;
    public String transaction_type;
    public String from_date;
    public String to_date;
    public float net_total;
}
