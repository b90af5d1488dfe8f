/*
 * Declares the data-access operations for OrderSplit records. Splits are listed and deleted by an
 * int or String order id, and can be inserted singly or as a list. Other methods update their paid
 * and total amounts by order id and, optionally, split id.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderSplit;

import java.util.List;

public interface OrderSplitDao {

    List<OrderSplit> list(int order_id);

    List<OrderSplit> list(String order_id);

    OrderSplit view(String id);

    OrderSplit view(int id);

    OrderSplit find(String orderId, String splitId);

    void deleteAll(int order_id);

    void deleteAll(String order_id);

    long insert(OrderSplit orderSplit);

    void insertMultiple(List<OrderSplit> orderSplits);

    void update(OrderSplit orderSplit);

    void delete(OrderSplit orderSplit);

    void updateOrderId(int orderId, String newOrderId);

    void updatePaidAmount(int orderId);

    /**
     * Narrows the one-argument updatePaidAmount to a single split id.
     */
    void updatePaidAmount(int orderId, int splitId);

    void updateTotalAmount(int orderId, int splitId);

    void deleteOtherIdsButNotThis(int order_id, List<String> ids);
}
