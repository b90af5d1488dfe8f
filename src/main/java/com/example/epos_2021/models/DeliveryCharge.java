/*
 * Data holder for a charge tied to a distance, with a disabled flag.
 */
package com.example.epos_2021.models;

public class DeliveryCharge {
    public String id;
    public float distance;
    public float charge;
    public boolean disabled;
    public String created_at;
}
