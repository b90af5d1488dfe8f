/*
 * Declares local storage of reservations, addressed either by the local _id or by the server id.
 * Emptying the table is meant to be followed by resetting its key counter.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Reservation;

import java.util.List;

/**
 * Table reservations, keyed locally by _id and on the server by id.
 */
public interface ReservationDao {

    void deleteAll();

    Reservation view(String id);

    /**
     * A reservation that already has an _id replaces its row.
     */
    long insert(Reservation reservation);

    /**
     * Counts by the local customer key.
     */
    int customersTotalReservation(int customerId);

    /**
     * Reservations whose date falls between the two "yyyy-MM-dd" dates, both included.
     */
    List<Reservation> list(String fromDate, String toDate);

    void resetReservationPrimaryKey();
}
