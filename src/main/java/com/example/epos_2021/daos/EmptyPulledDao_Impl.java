/*
 * Implements EmptyPulledDao with unconditional DELETE statements sent through DaoUtil.execute,
 * each one in its own transaction on the caller's thread.
 */
package com.example.epos_2021.daos;

import androidx.room.RoomDatabase;

/**
 * EmptyPulledDao: each method deletes every row of one table and leaves its AUTOINCREMENT counter
 * alone (OrderDao.resetOrderRelatedPrimaryKey and ReservationDao.resetReservationPrimaryKey
 * restart those).
 */
public final class EmptyPulledDao_Impl implements EmptyPulledDao {
    private final RoomDatabase __db;

    /**
     * Holds only the database; nothing is prepared up front, since execute compiles each statement
     * per call.
     */
    public EmptyPulledDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * The orders' items go too: the key reset that follows restarts OrderItem's counter with the
     * Order one, and items left behind would attach to new orders that reuse the old _ids.
     */
    @Override
    public void nukeOrder() {
        // Two separate transactions: if the second DELETE fails, the order items are already gone
        // while the orders remain.
        DaoUtil.execute(__db, "DELETE FROM OrderItem");
        DaoUtil.execute(__db, "DELETE FROM `Order`");
    }

    @Override
    public void nukeOrderItemAddon() {
        DaoUtil.execute(__db, "DELETE FROM OrderItemAddon");
    }

    @Override
    public void nukeOrderItemIngredient() {
        DaoUtil.execute(__db, "DELETE FROM OrderItemIngredient");
    }

    @Override
    public void nukeOrderPayment() {
        DaoUtil.execute(__db, "DELETE FROM OrderPayment");
    }

    @Override
    public void nukeOrderSplit() {
        DaoUtil.execute(__db, "DELETE FROM OrderSplit");
    }

    @Override
    public void nukeReservations() {
        DaoUtil.execute(__db, "DELETE FROM Reservation");
    }
}
