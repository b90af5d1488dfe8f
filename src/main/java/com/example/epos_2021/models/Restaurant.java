/*
 * Flat restaurant profile record covering identity, contact details, charges and commissions,
 * per-day opening times, booking, payment, delivery and login settings. Many status and setting
 * fields are plain strings rather than booleans, while others are real booleans, so check each
 * field's type before comparing or parsing it.
 */
package com.example.epos_2021.models;

import com.example.epos_2021.merchant.models.DeliveryFee;
import com.example.epos_2021.merchant.models.RestaurantPaymentMethod;
import com.example.epos_2021.merchant.models.RestaurantTiming;

import java.util.ArrayList;

public class Restaurant {
    public boolean verify_email;
    public String checkout_message;
    public String working_time;
    /**
     * Grouped string fields; the PayPal, card and cash charges here are strings, unlike the float
     * commissions below.
     */
    public String id, restaurant_name, restaurant_logo, restaurant_cuisine,
            restaurant_phone, restaurant_status, user_id,
            service_charge_status,is_logged, restaurant_dispatch, restaurant_pickup,
            restaurant_delivery, image_type, logo_name,paypal_charge,card_charge,cash_charge;
    /**
     * The rating is a float, and the total_reviews count below it is an int.
     */
    public float average_rating;
    public RestaurantTiming restaurant_timing;
    public ArrayList<RestaurantPaymentMethod> payment_methods;
    public int total_reviews;
    public String device_id, device_name, seo_url;
    /**
     * Commissions and the service charge are floats, while service_charge_type beside them is an
     * int.
     */
    public float restaurant_commission, service_charge,paypal_commission,cash_commission,card_commission;
    public int service_charge_type;
    /**
     * Order minimums are floats, with a separate one for PayPal; free_delivery is an int.
     */
    public float minimum_order,paypal_minimum_order;
    public int free_delivery;
    /**
     * delivery_charge and both estimate times are strings, not numbers.
     */
    public String currency, currency_code, type, currentStatus, delivery_charge, estimate_time, pickup_estimate_time;
    public String contact_name, contact_phone, contact_email, contact_address, order_email;
    public String dinein_service_charge_status;
    /**
     * Dine-in service charge is a float, while its status is a string and its type a boolean.
     */
    public float dinein_service_charge;
    public String restaurant_booktable,booking_status,booking_start,booking_end,modified,created;
    public float dinein_restaurant_commission;
    public boolean dinein_service_charge_type;
    public String restaurant_about,dinein_wallet_payment, restaurant_visibility, reward_option;
    /**
     * Each weekday repeats the same six string fields: a status, first and second open times,
     * first and second close times, and an estimate time.
     */
    public String monday_status, monday_first_opentime, monday_second_opentime, monday_first_closetime, monday_second_closetime, monday_estimate_time;
    public String tuesday_status, tuesday_first_opentime, tuesday_second_opentime, tuesday_first_closetime, tuesday_second_closetime, tuesday_estimate_time;
    public String wednesday_status, wednesday_first_opentime, wednesday_second_opentime, wednesday_first_closetime, wednesday_second_closetime, wednesday_estimate_time;
    public String thursday_status, thursday_first_opentime, thursday_second_opentime, thursday_first_closetime, thursday_second_closetime, thursday_estimate_time;
    public String friday_status, friday_first_opentime, friday_second_opentime, friday_first_closetime, friday_second_closetime, friday_estimate_time;
    public String saturday_status, saturday_first_opentime, saturday_second_opentime, saturday_first_closetime, saturday_second_closetime, saturday_estimate_time;
    public String sunday_status, sunday_first_opentime, sunday_second_opentime, sunday_first_closetime, sunday_second_closetime, sunday_estimate_time;
    public String street_address,delete_status,zipcode,email_order,country_id,city_id,invoice_period;
    /**
     * state_id is an int, while country_id and city_id above are strings.
     */
    public int state_id;
    public String RTC;
    public boolean cash_charge_type;
    public boolean is_featured;
    public String app_setting,online_order;
    public boolean notification_status;
    /**
     * Holds DeliveryFee entries, just as payment_methods above holds RestaurantPaymentMethod
     * entries.
     */
    public ArrayList<DeliveryFee> delivery_setting;
    public String fb_page_id;
    public String username;
    public String google_login,facebook_login,twitter_login,apple_login;
    public String dinein_stripe_description,dinein_stripe_descriptor;
    public boolean paypal_charge_type;
    /**
     * Boolean flags, unlike the string-valued settings elsewhere in this class.
     */
    public boolean soft_drink,bring_your_alcahol,per_order_charge,order_charge_type,driver_tip,gratuity;
    public String qr_code,sourcelatitude,sourcelongitude;
    public boolean card_charge_type;
    public String stripe_descriptor,stripe_description;
    public String close, delivered_message, food_rating, location_id, timezone, wallet_payment;
    /**
     * This boolean status is separate from the string restaurant_status declared above.
     */
    public boolean dine_in, response_status, servicecharge_delivery, servicecharge_picked, status;

}
