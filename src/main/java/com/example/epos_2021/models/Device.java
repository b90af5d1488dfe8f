/*
 * Data holder for a device with names, service and device types, device id and token, owning
 * business id, status and disabled flag.
 */
package com.example.epos_2021.models;

public class Device {
    public String id;
    public String name;
    public String service_type;
    public String type;
    public String device_type;
    public String device_id;
    public String device_token;
    public String business_id;
    public String created_at;
    public boolean disabled;
    public String status;
}
