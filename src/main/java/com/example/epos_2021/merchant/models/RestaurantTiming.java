/*
 * Pickup opening hours for one restaurant. Each weekday has a status string and two open/close
 * time pairs, so a day can have two separate opening periods. All times and statuses are strings,
 * while the two ids are ints.
 */
package com.example.epos_2021.merchant.models;

public class RestaurantTiming {

    public int id;

    /**
     * restaurant_id is an int here, while RestaurantUser and RestaurantPaymentMethod keep their
     * restaurant_id values as strings.
     */
    public int restaurant_id;

    /**
     * The day groups are declared in the order Monday, Saturday, Wednesday, Tuesday, Thursday,
     * Friday, Sunday. Each group has five fields: status, first open and close, and second open
     * and close.
     */
    public String pick_monday_status;

    public String pick_monday_first_opentime;
    public String pick_monday_first_closetime;
    public String pick_monday_second_opentime;
    public String pick_monday_second_closetime;

    /**
     * Saturday is declared second, not in calendar order, so code that walks the days must name
     * each field rather than rely on declaration order.
     */
    public String pick_saturday_status;
    public String pick_saturday_first_opentime;
    public String pick_saturday_first_closetime;
    public String pick_saturday_second_opentime;
    public String pick_saturday_second_closetime;

    public String pick_wednesday_status;

    public String pick_wednesday_first_opentime;
    public String pick_wednesday_first_closetime;

    public String pick_wednesday_second_opentime;
    public String pick_wednesday_second_closetime;

    public String pick_tuesday_status;
    public String pick_tuesday_first_opentime;
    public String pick_tuesday_first_closetime;

    public String pick_tuesday_second_opentime;
    public String pick_tuesday_second_closetime;

    public String pick_thursday_status;
    public String pick_thursday_first_opentime;
    public String pick_thursday_first_closetime;

    public String pick_thursday_second_opentime;
    public String pick_thursday_second_closetime;

    public String pick_friday_status;
    public String pick_friday_first_opentime;
    public String pick_friday_first_closetime;

    public String pick_friday_second_opentime;
    public String pick_friday_second_closetime;

    public String pick_sunday_status;
    public String pick_sunday_first_opentime;
    public String pick_sunday_first_closetime;

    public String pick_sunday_second_opentime;
    public String pick_sunday_second_closetime;

    /**
     * A single working-time string held beside the per-day fields; nothing here derives it from
     * them.
     */
    public String pick_working_time;

    /**
     * Creation time, kept as a string.
     */
    public String created_date;

}
