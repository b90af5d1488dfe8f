/*
 * Describes one scheduled payment with a title, a week start and end, and a schedule date, all as
 * strings.
 */
package com.example.epos_2021.merchant.models;

public class SchedulePayments {

    public String title;

    public String weekFrom;

    public String weekTo;

    public String scheduleDate;

}
