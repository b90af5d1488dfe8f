/*
 * Data holder for one card reader of a business, with its keys, connectivity, terminal and
 * location ids, and network address.
 */
package com.example.epos_2021.models;

public class BusinessCardReader {
    public String id;
    public String merchant_key;
    public String merchant_secret;
    public String card_reader_id;
    public String connectivity;
    public String s_terminal_id;
    public String s_location_id;
    public String ip;
    public String port;
    public String name;
}
