/*
 * Notification record for an order that holds every value, amounts and counts included, as a
 * string. Its fields have package-private access and no accessors, so only code in this package,
 * or reflection, can read them.
 */
package com.example.epos_2021.models;

public class UserNotification {
    String id;
    String is_archived;
    String created_at;
    String order_type_id;
    String total;
    String delivery_charge;
    String total_paid;
    String service_charge;
    String gratuity;
    String table_id;
    String customer_id;
    String device_id;
    String no_guest;
    String preparation_location_id;
    String distance;
    String discount;
    String comment;
    String updated_at;
    String updater_id;
    String delivery_date;
    String sub_total;
    String split_count;
    String split_type;
    String tax;
    String order_status_id;
    String order_action_id;
}
