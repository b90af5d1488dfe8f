/*
 * Restaurant account profile read from JSON with Gson. Most fields are strings, including numeric
 * charges, flags and times, so callers must parse them before doing arithmetic. Two Gson
 * annotations rename JSON keys, and every other field uses its own name as the key. Nested objects
 * carry payment methods, pickup timings, delivery fee bands and bank details.
 */
package com.example.epos_2021.merchant.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestaurantUser {

    public String user_id;

    public String id;

    public String restaurant_name;

    public String restaurant_phone;

    public String storename;

    public String email;

    public String name;

    public String location_id;

    public String country_id;

    public String city_id;

    public String state_id;

    /**
     * The currency and its code are both kept as strings.
     */
    public String currency;
    public String currency_code;

    public String restaurant_about;

    public String restaurant_pickup;

    public String restaurant_commission;

    public String wallet_payment;

    public String paypal_charge;

    public String phone;

    public String email_order;

    public String sms_option;

    public String device_id;

    public String reward_option;

    public String address;

    public String zipcode;

    public String status;

    public String message;

    public String modified;

    public String username;

    public String otp;

    public String working_time;

    public String close;

    /**
     * Day schedule fields here have no pick_ prefix. They are separate from the pick_ fields in
     * the nested restaurant_timings, and nothing here keeps the two in step.
     */
    public String monday_status;

    public String monday_first_opentime;
    public String monday_first_closetime;
    public String monday_second_opentime;
    public String monday_second_closetime;

    /**
     * As in RestaurantTiming, Saturday comes right after Monday in declaration order.
     */
    public String saturday_status;
    public String saturday_first_opentime;
    public String saturday_first_closetime;
    public String saturday_second_opentime;
    public String saturday_second_closetime;

    public String wednesday_status;

    public String wednesday_first_opentime;
    public String wednesday_first_closetime;

    public String wednesday_second_opentime;
    public String wednesday_second_closetime;

    public String tuesday_status;
    public String tuesday_first_opentime;
    public String tuesday_first_closetime;

    public String tuesday_second_opentime;
    public String tuesday_second_closetime;

    public String thursday_status;
    public String thursday_first_opentime;
    public String thursday_first_closetime;

    public String thursday_second_opentime;
    public String thursday_second_closetime;

    public String friday_status;
    public String friday_first_opentime;
    public String friday_first_closetime;

    public String friday_second_opentime;
    public String friday_second_closetime;

    public String sunday_status;
    public String sunday_first_opentime;
    public String sunday_first_closetime;

    public String sunday_second_opentime;
    public String sunday_second_closetime;

    /**
     * is_logged is a string, not a boolean, so its values are compared as text.
     */
    public String is_logged;

    public String restaurant_delivery;

    /**
     * delivery_charge here is a single string, separate from the per-band charges in
     * delivery_settings.
     */
    public String delivery_charge;

    public String minimum_order;

    public String estimate_time;

    /**
     * Per-day estimate times sit beside the overall estimate_time and pickup_estimate_time.
     */
    public String monday_estimate_time;

    public String tuesday_estimate_time;

    public String wednesday_estimate_time;

    public String thursday_estimate_time;

    public String friday_estimate_time;

    public String saturday_estimate_time;

    public String sunday_estimate_time;

    public String pickup_estimate_time;

    /**
     * Coordinates are strings and must be parsed before any distance maths.
     */
    public String sourcelatitude;

    public String sourcelongitude;

    public String timezone;

    public String qr_code;

    public String servicecharge_delivery;

    public String servicecharge_picked;

    /**
     * Each charge has a matching type string: cash_charge with cash_charge_type and card_charge
     * with card_charge_type.
     */
    public String cash_charge;

    public String card_charge;

    public String cash_charge_type;

    public String card_charge_type;

    public String image_type;

    public String checkout_message;

    /**
     * service_charge pairs with service_charge_status and service_charge_type further down.
     */
    public String service_charge;

    public String paypal_minimum_order;

    public String alcahol_available;

    public String alcahol_not_available;

    public String restaurant_tax;

    public String restaurant_dispatch;

    public String restaurant_booktable;

    public String booking_status;

    public String is_featured;

    public String notification_status;

    public String service_charge_status;

    public String paypal_charge_type;

    public String service_charge_type;

    public String fb_page_id;

    public String apple_login;

    public String booking_start;

    public String booking_end;

    public String driver_tip;

    public String gratuity;

    /**
     * Dine-in service charge and its type are kept apart from the pickup and delivery service
     * charges above.
     */
    public String dinein_service_charge;

    public String dinein_service_charge_type;

    public String dinein_wallet_payment;

    public String device_name;

    public String contact_name;

    public String contact_phone;

    public String contact_email;

    public String contact_address;

    public String facebook_login;

    public String google_login;

    public String twitter_login;

    public String RTC;

    public String free_delivery;

    public String payment_plan;

    public String plan_name;

    public String order_email;

    public String meta_description;

    public String meta_keyword;

    public String meta_title;

    public String bring_your_alcahol;

    public String food_rating;

    public String restaurant_cuisine;

    public String stripe_descriptor;

    public String stripe_description;

    public String type;

    public String per_order_charge;

    public String customer_id;

    public String order_charge_type;

    public String online_order;

    public String dinein_stripe_descriptor;

    public String dinein_stripe_description;

    public String verify_email;

    public String seo_url;

    public String sms_phonenumber;

    public String dine_in;

    /**
     * Gson fills this field from the JSON key "restaurant_logo" instead of from the field name.
     */
    @SerializedName("restaurant_logo")
    public String logo_name;

    public String created;

    public String delete_status;

    public String country_name;

    public String street_address;

    public String response_status;

    public String map_mode;

    public String invoice_period;

    public String restaurant_visibility;

    /**
     * "new" is a reserved word in Java, so the JSON key "new" is mapped onto a field with a legal
     * name.
     */
    @SerializedName("new")
    public String newRestaurant;

    public String soft_drink;

    public String dinein_restaurant_commission;

    /**
     * Null when the JSON lacks the key, because none of these nested fields is initialised here.
     */
    public ArrayList<RestaurantPaymentMethod> restaurant_payments;

    /**
     * Holds the pick_ schedule, which is separate from the unprefixed day fields in this class.
     */
    public RestaurantTiming restaurant_timings;

    /**
     * Each entry's getDelivery_charge parses its string charge and throws on a null or non-numeric
     * value.
     */
    public ArrayList<DeliveryFee> delivery_settings;

    public String app_setting;

    public String smart_mps_id;

    /**
     * Nested bank account details, or null when none are present.
     */
    public BankDetail bank_details;

    public String success;

}
