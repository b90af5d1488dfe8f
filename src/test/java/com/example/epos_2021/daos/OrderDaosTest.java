/*
 * Exercises the order DAOs on an in-memory AppDatabase built fresh for each test. The helpers
 * insert an order, items, addons and ingredients; each child takes the local key that insert
 * returned for its parent. The tests read that graph back through orderWithItems and recompute
 * item, order and split totals with the update queries. They also clear the tables and reset the
 * keys, and look up which existing item a new line could be merged into.
 */
package com.example.epos_2021.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Orders as the jobs store them: local keys from insert, children tied by those keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderDaosTest {
    /**
     * Built fresh before each test, so the first row inserted in each table gets key 1.
     */
    private AppDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Always server id S1 and order type 1; the return value is the local row key that the
     * children use.
     */
    private int saveOrder() {
        Order order = new Order();
        order.id = "S1";
        order.order_type_id = "1";
        order.created_at = "2024-03-05 12:00:00";
        return (int) db.orderDao().insert(order);
    }

    /**
     * sub_total and total start out equal. The item carries its new local key so that addons,
     * ingredients and later updates can find its row.
     */
    private OrderItem saveItem(int orderId, String productId, float subTotal) {
        OrderItem item = new OrderItem();
        item._order_id = orderId;
        item.product_id = productId;
        item.sub_total = subTotal;
        item.total = subTotal;
        item._id = (int) db.orderItemDao().insert(item);
        return item;
    }

    /**
     * Attaches one addon, A1, priced 1.5, to the item with this local key.
     */
    private void addAddon(int itemId) {
        OrderItemAddon addon = new OrderItemAddon();
        addon._order_item_id = itemId;
        addon.addon_id = "A1";
        addon.price = 1.5f;
        addon.total = 1.5f;
        db.orderItemAddonDao().insert(addon);
    }

    /**
     * Attaches ingredient PI1, marked without, to the item.
     */
    private void addIngredient(int itemId) {
        OrderItemIngredient ingredient = new OrderItemIngredient();
        ingredient._order_item_id = itemId;
        ingredient.product_ingredient_id = "PI1";
        ingredient.without = true;
        db.orderItemIngredientDao().insert(ingredient);
    }

    @Test
    public void orderWithItemsReadsBackItemsAddonsIngredientsPaymentsAndSplits() {
        int orderId = saveOrder();
        OrderItem plain = saveItem(orderId, "P1", 5f);
        OrderItem dressed = saveItem(orderId, "P2", 8f);
        // Only the dressed item gets children, so the loop below expects one addon and one
        // ingredient on it and none on the plain item.
        addAddon(dressed._id);
        addIngredient(dressed._id);
        OrderPayment payment = new OrderPayment();
        payment._order_id = orderId;
        payment.amount = 13f;
        db.orderPaymentDao().insert(payment);
        OrderSplit split = new OrderSplit();
        split._order_id = orderId;
        db.orderSplitDao().insert(split);

        OrderWithItems read = db.orderDao().orderWithItems(orderId);

        assertEquals("S1", read.order.id);
        assertEquals(2, read.orderItems.size());
        for (OrderItemWithAddonsIngredients item : read.orderItems) {
            int children = item.orderItem._id == dressed._id ? 1 : 0;
            assertEquals(children, item.orderItemAddons.size());
            assertEquals(children, item.orderItemIngredients.size());
        }
        assertEquals(1, read.orderPayments.size());
        assertEquals(1, read.orderSplits.size());
        // Callers cast these lists to ArrayList and look children up by the item's local key.
        ArrayList<OrderItemAddon> addons = (ArrayList<OrderItemAddon>) db.orderItemAddonDao().list(dressed._id);
        assertEquals(1.5f, addons.get(0).price, 0f);
        assertEquals("A1", db.orderItemAddonDao().find(dressed._id, "A1").addon_id);
        assertTrue(db.orderItemIngredientDao().find(dressed._id, "PI1").without);
        // find is keyed by the item's local key plus the addon id, so the same addon id on the
        // plain item gives null.
        assertNull(db.orderItemAddonDao().find(plain._id, "A1"));
    }

    @Test
    public void itemTotalTakesAddonsIngredientsAndInstructionsAndOrderSubTotalSumsItems() {
        int orderId = saveOrder();
        OrderItem item = saveItem(orderId, "P1", 10f);
        // An instruction price of 0.5 at quantity 2, saved before the total is recomputed because
        // the query reads these values from the row.
        item.instruction_price = 0.5f;
        item.quantity = 2;
        db.orderItemDao().update(item);
        saveItem(orderId, "P2", 4f);

        // Stores addon price 3 and ingredient price 1 on the item and recomputes total as
        // sub_total + addons + ingredients + instruction_price × quantity: 10 + 3 + 1 + 0.5 × 2 =
        // 15.
        db.orderItemDao().updateOrderItemTotal(item._id, 3f, 1f);

        OrderItem read = db.orderItemDao().view(item._id);
        assertEquals(3f, read.addons_price, 0f);
        assertEquals(1f, read.ingredients_price, 0f);
        assertEquals(10f + 3f + 1f + 0.5f * 2, read.total, 0.001f);
        // The order sub-total sums item totals, not sub_totals: 15 + 4 = 19, where the sub_totals
        // would give 14. An order with no items gives 0.
        assertEquals(15f + 4f, db.orderDao().getItemSubTotal(orderId), 0.001f);
        assertEquals(0f, db.orderDao().getItemSubTotal(orderId + 1), 0f);
    }

    @Test
    public void splitTotalsFollowTheSplitsItemsAndPayments() {
        int orderId = saveOrder();
        OrderSplit split = new OrderSplit();
        split._order_id = orderId;
        // Keeps the split's local key so the item and the payment can point at it.
        split._id = (int) db.orderSplitDao().insert(split);
        OrderItem item = saveItem(orderId, "P1", 7f);
        item._order_split_id = split._id;
        db.orderItemDao().update(item);
        // This second item stays outside the split, so it must not count towards the split total.
        saveItem(orderId, "P2", 2f);
        OrderPayment payment = new OrderPayment();
        payment._order_id = orderId;
        payment._order_split_id = split._id;
        payment.amount = 5f;
        db.orderPaymentDao().insert(payment);

        // A second split with no items or payments, used to check that paid amounts do not leak
        // between splits.
        OrderSplit other = new OrderSplit();
        other._order_id = orderId;
        other._id = (int) db.orderSplitDao().insert(other);

        // The split total becomes 7, from the only item in the split; the item worth 2 is left
        // out.
        db.orderSplitDao().updateTotalAmount(orderId, split._id);
        db.orderSplitDao().updatePaidAmount(orderId);
        // Both paid-amount updates run, the whole-order form and then the form for this split. The
        // split should end at the 5 paid against it, and the other split should stay at 0.
        db.orderSplitDao().updatePaidAmount(orderId, split._id);

        OrderSplit read = db.orderSplitDao().view(split._id);
        assertEquals(7f, read.total, 0f);
        assertEquals(5f, read.paid_amount, 0f);
        assertEquals(0f, db.orderSplitDao().view(other._id).paid_amount, 0f);
        assertEquals(5f, db.orderPaymentDao().getTotalPaidAmount(orderId), 0f);
        // A split key with no payments sums to 0 rather than null.
        assertEquals(0f, db.orderPaymentDao().getSplitTotalPaidAmount(orderId, split._id + 1), 0f);
    }

    @Test
    public void deletingOrdersAndResettingKeysStartsAgainWithNoLeftoverItems() {
        int first = saveOrder();
        addAddon(saveItem(first, "P1", 5f)._id);
        // A second order moves the key counter past 1 before the clear.
        saveOrder();
        // As the data management settings do it.
        db.emptyPulledDao().nukeOrderItemIngredient();
        db.emptyPulledDao().nukeOrderItemAddon();
        db.emptyPulledDao().nukeOrderPayment();
        db.emptyPulledDao().nukeOrderSplit();
        db.emptyPulledDao().nukeOrder();
        db.emptyPulledDao().nukeReservations();
        // Resets the order-related primary keys after the tables are emptied, so the next order
        // reuses key 1, the same key as the first.
        db.orderDao().resetOrderRelatedPrimaryKey();

        int again = saveOrder();

        assertEquals(first, again);
        // The item key also restarts at 1, and the new order should show only this item.
        assertEquals(1, saveItem(again, "P9", 1f)._id);
        assertEquals(1, db.orderDao().orderWithItems(again).orderItems.size());
    }

    @Test
    public void findToIncrementReturnsNewestPlainItemOfTheProduct() {
        int orderId = saveOrder();
        saveItem(orderId, "P1", 5f);
        // Two plain P1 items; the later insert, with the higher key, is the one expected back.
        OrderItem newest = saveItem(orderId, "P1", 5f);
        OrderItem withAddon = saveItem(orderId, "P2", 5f);
        addAddon(withAddon._id);
        OrderItem instructed = saveItem(orderId, "P3", 5f);
        instructed.special_instruction = "no salt";
        db.orderItemDao().update(instructed);

        // For P1, the newest plain item comes back. P2's only item has an addon, so the plain
        // lookup gives null.
        assertEquals(newest._id, db.orderItemDao().findOldItemToIncrement(orderId, "P1")._id);
        assertNull(db.orderItemDao().findOldItemToIncrement(orderId, "P2"));
        // The WithoutAddonsIngredient form still returns P2's item with its addon, but it rejects
        // P3's item because of its special instruction.
        assertEquals(withAddon._id, db.orderItemDao().findOldItemToIncrementWithoutAddonsIngredient(orderId, "P2")._id);
        assertNull(db.orderItemDao().findOldItemToIncrementWithoutAddonsIngredient(orderId, "P3"));
        // The plural form returns both P1 items, and another order's key finds nothing.
        assertEquals(2, db.orderItemDao().findOldItemsToIncrementWithoutAddonsIngredient(orderId, "P1").size());
        assertNull(db.orderItemDao().findOldItemToIncrement(orderId + 1, "P1"));
    }
}
