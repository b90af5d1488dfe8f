/*
 * Declares the data-access operations for OrderItemAddon records. Lookups and deletes are
 * overloaded to take an order or addon id as either int or String, and inserts accept a single
 * addon or a list.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderItemAddon;

import java.util.List;

public interface OrderItemAddonDao {

    List<OrderItemAddon> list(int order_id);

    List<OrderItemAddon> list(String order_id);

    OrderItemAddon view(int id);

    OrderItemAddon view(String id);

    /**
     * Looks an addon up by an int order id together with a String originalId.
     */
    OrderItemAddon find(int orderId, String originalId);

    void deleteAll(int order_id);

    void deleteAll(String order_id);

    void deleteOtherIdsButNotThis(int order_id, List<String> ids);

    long insert(OrderItemAddon orderItemAddon);

    void insertAll(List<OrderItemAddon> orderItemAddon);

    void update(OrderItemAddon orderItemAddon);
}
