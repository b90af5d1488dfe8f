/*
 * Declares the data-access operations for Order records. These cover inserting and updating
 * orders, looking them up by table, by unique id or by an int or String id, and listing active,
 * pending, completed and history orders. The list queries are filtered by date range, status and
 * type lists, and a show_voided flag. Other methods delete or archive orders in bulk, load orders
 * with their items, sum item subtotals, and reset primary keys.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

public interface OrderDao {

    /**
     * insert and insertWOReplace take the same argument and both return a long.
     */
    long insert(Order order);

    long insertWOReplace(Order order);

    /**
     * update and updateReplace take an Order and return an int.
     */
    int update(Order order);

    int updateReplace(Order order);

    Order findLastOrderOfTable(String table_id);

    Order lastUpdatedOrder();

    Order lastUpdatedOrder(String table_id);

    int activeOrdersCount();

    int activeOrdersCount(String tableId);

    List<Order> activeOrders();

    Order viewByUniqueId(String uniqueId);

    Order view(int id);

    Order view(String id);

    /**
     * inprogress and the first allPendingOrders overload share one parameter list: a table id, a
     * list of statuses and a show_voided flag.
     */
    List<Order> inprogress(String table_id, List<String> statuses, boolean show_voided);

    List<Order> allPendingOrders(String table_id, List<String> statuses, boolean show_voided);

    List<Order> allPendingOrders(String startDate, String endDate, List<String> statuses, List<String> types, boolean show_voided);

    List<Order> completed(String startDate, String endDate, List<String> types, boolean show_voided);

    List<Order> historyList(String startDate, String endDate, List<String> types, boolean show_voided);

    /**
     * Adds a single status filter to the plain historyList overload.
     */
    List<Order> historyList(String startDate, String endDate, List<String> types, String status, boolean show_voided);

    List<Order> listWithOnlineIds(ArrayList<String> ids);

    void deleteOtherIdsButNotThis(String table_id, List<String> ids, boolean show_voided);

    void deleteMultiple(List<String> ids);

    /**
     * archiveStatus sets one boolean on every order id in the list, and updateOrderStatusInBulk
     * sets one status string on them.
     */
    void archiveStatus(ArrayList<Integer> ids, boolean status);

    void updateOrderStatusInBulk(ArrayList<Integer> ids, String status);

    void delete(Order order);

    OrderWithItems orderWithItems(String id);

    OrderWithItems orderWithItems(int id);

    List<OrderWithItems> ordersWithItems();

    float getItemSubTotal(String id);

    float getItemSubTotal(int id);

    void updatePaidAmount(int id);

    void updateCustomerId(String orderId, int onlineId);

    int customersTotalOrder(int id);

    void resetPrimaryKey();

    void resetOrderItemsRelatedPrimaryKey();

    void resetOrderRelatedPrimaryKey();

    List<String> onlineIds(ArrayList<Integer> ids);

    void nukeOrders();
}
