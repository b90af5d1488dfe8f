package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Reservation;

/**
 * The customer is matched on its server id against the reservation's customer_id.
 */
public class ReservationWithCustomer {
    @Embedded
    public Reservation reservation;
    @Relation(parentColumn = "customer_id", entityColumn = "id", entity = Customer.class)
    public Customer customer;
}
