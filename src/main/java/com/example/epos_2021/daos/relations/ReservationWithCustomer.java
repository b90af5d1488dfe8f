package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Reservation;

/**
 * The customer is matched on id against the reservation's own id column, not on a separate
 * customer key.
 */
public class ReservationWithCustomer {
    @Embedded
    public Reservation reservation;
    @Relation(parentColumn = "id", entityColumn = "id", entity = Customer.class)
    public Customer customer;
}
