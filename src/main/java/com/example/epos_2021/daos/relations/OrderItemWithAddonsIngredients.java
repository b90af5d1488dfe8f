/*
 * Room relation that loads one order item with its addons and its ingredients; both lists are
 * matched on orderItemId against the item's id, so Room fetches each list separately.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

import java.util.List;

public class OrderItemWithAddonsIngredients {
    @Embedded
    public OrderItem orderItem;
    @Relation(parentColumn = "id", entityColumn = "orderItemId")
    public List<OrderItemAddon> orderItemAddons;
    @Relation(parentColumn = "id", entityColumn = "orderItemId")
    public List<OrderItemIngredient> orderItemIngredients;
}
