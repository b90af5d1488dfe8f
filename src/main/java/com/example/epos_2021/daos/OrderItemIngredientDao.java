/*
 * Declares the data-access operations for OrderItemIngredient records. Lookups and deletes take
 * int or String order ids, and inserts accept one ingredient or a list.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderItemIngredient;

import java.util.List;

public interface OrderItemIngredientDao {

    List<OrderItemIngredient> list(int order_id);

    List<OrderItemIngredient> list(String order_id);

    OrderItemIngredient view(String id);

    OrderItemIngredient find(int orderId, String originalId);

    void deleteAll(int order_id);

    /**
     * Takes an int order id and a list of String ids to keep.
     */
    void deleteOtherIdsButNotThis(int order_id, List<String> ids);

    void deleteAll(String order_id);

    long insert(OrderItemIngredient orderItemIngredient);

    void insertAll(List<OrderItemIngredient> orderItemIngredient);

    void update(OrderItemIngredient orderItemIngredient);

}
