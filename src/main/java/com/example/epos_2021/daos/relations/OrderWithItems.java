/*
 * Room relation that assembles a full order: the order row, its items (each nested with addons and
 * ingredients), payments and splits, all matched on orderId; entity names the items table because
 * the list holds wrappers.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;

import java.util.List;

public class OrderWithItems {
    @Embedded
    public Order order;
    @Relation(entity = OrderItem.class, parentColumn = "id", entityColumn = "orderId")
    public List<OrderItemWithAddonsIngredients> orderItems;
    @Relation(parentColumn = "id", entityColumn = "orderId")
    public List<OrderPayment> orderPayments;
    @Relation(parentColumn = "id", entityColumn = "orderId")
    public List<OrderSplit> orderSplits;
}
