/*
 * Links a restaurant to one payment method. It holds the nested PaymentMethod plus separate status
 * strings for Android, iOS and dine-in on each platform.
 */
package com.example.epos_2021.merchant.models;

public class RestaurantPaymentMethod {

    public int id;

    public String restaurant_id;

    public String payment_id;

    public PaymentMethod payment_method;

    public String android_status;

    public String ios_status;

    public String created;

    public String modified;

    public String payment_method_name;

    public String payment_status;

    /**
     * The dine-in statuses are kept apart from android_status and ios_status above.
     */
    public String dinein_android_status;

    public String dinein_ios_status;

}
