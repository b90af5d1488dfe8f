/*
 * Describes a printer: model name, connectivity, IP and port (both kept as strings), and whether
 * it is the default.
 */
package com.example.epos_2021.models;

public class Printer {
    public String id;
    public String name;
    public String business_id;
    public String printer_model_name;
    public String connectivity;
    public String ip;
    public String port;
    public String printer_id;
    public boolean is_default;
    public String disabled;
    public String created_at;
}
