/*
 * Data holder for one call log entry: number, status, customer by id, name and object, device,
 * time and an upload flag.
 */
package com.example.epos_2021.models;

public class CallLogs {
    public String id;
    public int _id;
    public String number;
    public String status;
    public String customer_name;
    public String customer_id;
    public Customer customer;
    public String device_id;
    public String created_at;
    public boolean uploadable;
}
