/*
 * Declares the data-access operations for OrderItem records. These cover listing, counting,
 * finding and inserting order items, and updating or deleting them. Addons and ingredients are
 * inserted through varargs methods. Many queries select an order's items for printing or for a
 * preparation location. Most take an int order id, and several come in pairs, with and without a
 * trailing show_voided flag.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

import java.util.List;

public interface OrderItemDao {

    List<OrderItem> list(int order_id);

    List<OrderItem> list(String order_id);

    /**
     * listNonSplitItems and listSplitItems divide one order's items in two. listNonSplitItemsCount
     * returns the size of the first group as an int.
     */
    List<OrderItem> listNonSplitItems(int order_id);

    int listNonSplitItemsCount(int order_id);

    List<OrderItem> listSplitItems(int order_id);

    int count(int order_id);

    OrderItem view(String order_id);

    OrderItem view(int id);

    OrderItem viewOrderProduct(int order_id, String product_id);

    void deleteAll(int order_id);

    void deleteAll(String order_id);

    long insert(OrderItem orderItem);

    void insertMultiple(List<OrderItem> orderItems);

    /**
     * Varargs lets a caller pass any number of addons, including none, in one call.
     */
    void insert_addons(OrderItemAddon... orderItemAddon);

    int update(OrderItem orderItem);

    void insert_ingredients(OrderItemIngredient... orderItemIngredient);

    void update_ingredients(OrderItemIngredient orderItemIngredient);

    void delete(OrderItem orderItem);

    /**
     * Both find methods take an order id and a product id. The second differs only by name.
     */
    OrderItem findOldItemToIncrement(int order_id, String productId);

    OrderItem findOldItemToIncrementWithoutAddonsIngredient(int order_id, String productId);

    List<OrderItem> findOldItemsToIncrementWithoutAddonsIngredient(int order_id, String productId);

    /**
     * Takes an int order id and a list of int ids to keep.
     */
    void deleteButNotTheseIds(int order_id, List<Integer> ids);

    void deleteSingleOrderItem(int order_id, String uniqueId);

    void updateSplitIds(int orderId, String splitIds);

    /**
     * updateOrderItemTotal and updateOrderItemTotalBol take the same order id and float totals.
     * The Bol form adds voided and taxable flags.
     */
    void updateOrderItemTotal(int orderId, float subTotal, float total);

    void updateOrderItemTotalBol(int orderId, float subTotal, float total, boolean voided, boolean taxable);

    /**
     * Each prep-location query in this group takes an int order id and a String prepLocationId,
     * plus an optional boolean show_voided. The group comes in plain, Collection, Delivery and
     * Banquet forms, each with an Items and a Product variant.
     */
    List<OrderItem> orderItemsForPrepLocations(int orderId, String prepLocationId);

    List<OrderItem> orderItemsForPrepLocations(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemProductForPrepLocations(int orderId, String prepLocationId);

    List<OrderItem> orderItemProductForPrepLocations(int orderId, String prepLocationId, boolean show_voided);

    /**
     * Each print query has two overloads: one takes an order id and an int printerId, the other
     * only the order id.
     */
    List<OrderItem> orderItemProductForPrint(int orderId, int printerId);

    List<OrderItem> orderItemProductForPrint(int orderId);

    List<OrderItem> orderItemsMiscForPrint(int order_id, int printerId);

    List<OrderItem> orderItemsMiscForPrint(int order_id);

    List<OrderItem> orderItemsForPrepLocationsCollection(int orderId, String prepLocationId);

    List<OrderItem> orderItemsForPrepLocationsCollection(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemProductForPrepLocationsCollection(int orderId, String prepLocationId);

    List<OrderItem> orderItemProductForPrepLocationsCollection(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemsForPrepLocationsDelivery(int orderId, String prepLocationId);

    List<OrderItem> orderItemsForPrepLocationsDelivery(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemProductForPrepLocationsDelivery(int orderId, String prepLocationId);

    List<OrderItem> orderItemProductForPrepLocationsDelivery(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemsForPrepLocationsBanquet(int orderId, String prepLocationId);

    List<OrderItem> orderItemsForPrepLocationsBanquet(int orderId, String prepLocationId, boolean show_voided);

    List<OrderItem> orderItemProductForPrepLocationsBanquet(int orderId, String prepLocationId);

    List<OrderItem> orderItemProductForPrepLocationsBanquet(int orderId, String prepLocationId, boolean show_voided);

}
