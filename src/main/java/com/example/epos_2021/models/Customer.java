/*
 * Data holder for a customer's contact, address, membership and date details, plus per-session
 * choices of table, guest count and order type.
 */
package com.example.epos_2021.models;

import java.util.Objects;

public class Customer {

    public String id;

    /**
     * Int key held beside the String id; equality ignores it.
     */
    public int _id;
    public String name;
    public String email;
    public String membership_no;
    public String membership_points;
    public String house_no;
    public String street;
    public String postcode;
    public String city;
    public String state;
    public String country;
    public String mobile;
    public String landline;
    public String available_credit;
    public String distance;
    public String anniversary_date;
    public String birth_date;
    public boolean news_letter;

    public Table selectedTable;
    public int no_guest;
    public OrderType selectedOrderType;

    /**
     * Equality and hashing read only the String id, so records differing only in _id or details
     * match, and two customers with null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Customer customer = (Customer) o;
        return Objects.equals(id, customer.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
