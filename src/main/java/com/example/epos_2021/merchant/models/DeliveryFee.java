/*
 * Holds a delivery charge and a mileage as strings.
 */
package com.example.epos_2021.merchant.models;

public class DeliveryFee {

    public String delivery_charge;

    public String delivery_miles;


    /**
     * Parses on each call, so a null or non-numeric charge throws instead of giving zero.
     */
    public float getDelivery_charge() {
        return Float.parseFloat(delivery_charge);
    }
}
