package com.example.epos_2021.daos;

import com.example.epos_2021.models.Reservation;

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

    int customersTotalReservation(int customerId);

    void resetReservationPrimaryKey();
}
