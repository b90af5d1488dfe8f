/*
 * Declares a bulk insert and a full listing of OrderStatuses rows.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderStatuses;

import java.util.List;

public interface OrderStatuesDao {
    void insertMultiple(List<OrderStatuses> items);

    List<OrderStatuses> list();
}
