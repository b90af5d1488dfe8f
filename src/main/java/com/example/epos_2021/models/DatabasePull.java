/*
 * Container for one bulk pull of data: lists of categories, products, addons, statuses, payment
 * methods, prep locations, deposit types, print blocks, customers, reservations, users, settings,
 * table statuses, discounts, vouchers and floors, plus one business. No list has a default, so any
 * that is not set stays null.
 */
package com.example.epos_2021.models;

import java.util.ArrayList;

public class DatabasePull {
    public ArrayList<Category> categories;
    public ArrayList<Product> products;
    public ArrayList<Addon> addons;
    public ArrayList<OrderStatuses> order_statuses;
    public ArrayList<PaymentMethod> payment_methods;
    public ArrayList<PrepLocation> prep_locations;
    public ArrayList<DepositType> deposit_types;
    public ArrayList<PrintBlock> print_blocks;
    public ArrayList<Customer> customers;
    public ArrayList<Reservation> reservations;
    public ArrayList<User> users;
    public Business business;
    public ArrayList<SiteSetting> site_settings;
    public ArrayList<TableStatus> table_statuses;
    public ArrayList<Discount> discounts;
    public ArrayList<Voucher> vouchers;
    public ArrayList<Floor> floors;
}
