/*
 * Describes a preparation location, its cash drawer flag, and the id, name and IP of its printer.
 */
package com.example.epos_2021.models;

public class PrepLocation {
    public String id;
    public String name;
    public String disabled;
    public boolean cash_draw;
    public String created_at;
    public String printer_id;
    public String printer_name, printer_ip;
}
