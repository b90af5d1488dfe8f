/*
 * Data holder for a cash draw record: user, device, value as text, and time.
 */
package com.example.epos_2021.models;

public class Cashdraw {
    public String id;
    public String user_id;
    public String device_id;
    public String value;
    public String user_name;
    public String device_name;
    public String created_at;
}
