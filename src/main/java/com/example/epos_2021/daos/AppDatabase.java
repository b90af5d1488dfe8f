/*
 * Declares one abstract accessor per DAO on top of RoomDatabase, and all table access goes through
 * these methods. Each accessor returns a single DAO instance per database, created on its first
 * call and reused afterwards, so a DAO can be held or fetched again freely.
 */
package com.example.epos_2021.daos;

import androidx.room.RoomDatabase;

/**
 * The app's Room database: one accessor per DAO. Its implementation is kept by hand in
 * AppDatabase_Impl, like the DAOs' *_Impl classes.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * A DAO added here also needs a field and an accessor in AppDatabase_Impl, and its tables need
     * entries in that class's TABLES and CREATE_TABLES.
     */
    public abstract CustomerDao customerDao();

    public abstract OrderDao orderDao();

    public abstract OrderItemDao orderItemDao();

    public abstract OrderSplitDao orderSplitDao();

    public abstract OrderPaymentDao orderPaymentDao();

    public abstract OrderItemIngredientDao orderItemIngredientDao();

    public abstract OrderItemAddonDao orderItemAddonDao();

    public abstract ProductDao productDao();

    public abstract AddonDao addonDao();

    public abstract TableDao tableDao();

    public abstract PaymentMethodDao paymentMethodDao();

    public abstract DiscountDao discountDao();

    public abstract EmptyPulledDao emptyPulledDao();

    public abstract ReservationDao reservationDao();

    public abstract VoucherDao voucherDao();

    public abstract ProductAddonDao productAddonDao();

    public abstract FloorDao floorDao();

    public abstract ProductIngredientDao productIngredientDao();

    public abstract PrepLocationDao prepLocationDao();

    public abstract CalllogDao calllogDao();

    public abstract UserDao userDao();

    public abstract CategoryDao categoryDao();

    public abstract OrderStatuesDao orderStatuesDao();

    public abstract ReportDao reportDao();

    public abstract SiteSettingDao siteSettingDao();

    public abstract TableStatusDao tableStatusDao();

    public abstract PrintBlockDao printBlockDao();
}
