/*
 * Summary of payments: a success string, this month's change as a float percentage, and grand
 * totals and schedule dates as strings.
 */
package com.example.epos_2021.merchant.models;

public class PaymentModel {
    public String success;
    public float thismonthpercentage;
    public String thismonthgrandtotal;
    public String lastmonthgrandtotal;
    public String thisyeargrandtotal;
    public String latest_schedule_date;
    public String next_schedule_date;

    /**
     * Start and end strings for the latest week and for the next week.
     */
    public String for_week_latest_start;
    public String for_week_latest_end;
    public String for_week_next_start;
    public String for_week_next_end;

}
