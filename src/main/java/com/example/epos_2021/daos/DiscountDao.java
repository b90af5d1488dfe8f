/*
 * Declares the Discount store: a full wipe, a batch insert and the eligibility query that picks
 * discounts for a basket.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Discount;

import java.util.List;

/**
 * Automatic discounts, replaced on every pull.
 */
public interface DiscountDao {

    /**
     * Run before insertMultiple so discounts the server no longer sends do not remain.
     */
    void deleteAll();

    void insertMultiple(List<Discount> discounts);

    /**
     * Discounts for the day and order type (LIKE patterns such as "%Monday%"), whose minimum value
     * the sub total reaches and whose date range holds the given yyyy-MM-dd dates.
     */
    List<Discount> eligibleDiscounts(String day, String orderType, float subTotal, String startDate, String endDate);
}
