/*
 * Declares customer storage with two keys: the local row `_id`, chosen by the database, and the
 * server id, which the implementation does not treat as unique.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Customer;

import java.util.List;

/**
 * Customers, keyed locally by _id and on the server by id.
 */
public interface CustomerDao {

    /**
     * Returns the row id; a customer that already has an _id replaces its row.
     */
    long insert(Customer customer);

    void update(Customer customer);

    /**
     * The int and String overloads use different keys: `view(5)` reads local row 5, while
     * `view("5")` looks up server id "5".
     */
    Customer view(int id);

    Customer view(String id);

    /**
     * The customer with this mobile or landline number.
     */
    Customer find(String number);

    List<Customer> list();

    /**
     * Customers whose name matches the LIKE pattern (callers pass "%text%").
     */
    List<Customer> list(String search);

    /**
     * Customers that have a name.
     */
    List<Customer> listNoNull();

    List<String> customerIds();

    void delete(int id);

    void delete(String id);
}
