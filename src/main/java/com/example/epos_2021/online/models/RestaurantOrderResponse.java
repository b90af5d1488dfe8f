/*
 * Groups order lists by stage, namely pending, accepted and completed, each with a separate
 * dine-in list. It also carries two RestaurantOrder lists and the query and date strings.
 */
package com.example.epos_2021.online.models;

import java.util.ArrayList;

public class RestaurantOrderResponse  {
    public ArrayList<OrderDetail> pending_orders;
    public ArrayList<OrderDetail> dinein_pending_orders;
    public ArrayList<OrderDetail> accepted_orders;
    public ArrayList<OrderDetail> dinein_accepted_orders;
    public ArrayList<OrderDetail> completed_orders;
    public ArrayList<OrderDetail> dinein_completed_orders;

    public ArrayList<RestaurantOrder> orderDetail;
    public ArrayList<RestaurantOrder> DineorderDetail;
    public String start_date;
    public String end_date;
    public String query;
    public String sql;
    public String bindings;
}
