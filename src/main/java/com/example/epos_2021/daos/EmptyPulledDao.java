/*
 * Declares one wipe per table; each call is independent, so callers choose which tables to clear.
 */
package com.example.epos_2021.daos;

/**
 * Empties the tables of orders and reservations (data management in the settings).
 */
public interface EmptyPulledDao {

    void nukeOrder();

    void nukeOrderItemAddon();

    void nukeOrderItemIngredient();

    void nukeOrderPayment();

    void nukeOrderSplit();

    void nukeReservations();
}
