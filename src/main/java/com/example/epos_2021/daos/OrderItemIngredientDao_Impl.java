/*
 * Stores the ingredient changes on order items, each with the item's local key (_order_item_id)
 * and its server id (order_item_id). A REPLACE insertion adapter and an update adapter share
 * bindColumns, and read maps rows back by column name, turning with and without into booleans.
 * Every call goes through DaoUtil on the caller's thread. deleteOtherIdsButNotThis removes an
 * item's ingredients whose server id is not in a given list.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.OrderItemIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OrderItemIngredientDao on the OrderItemIngredient table. The int overloads take the local order
 * item key (_order_item_id), the String ones the server's order_item_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderItemIngredientDao_Impl implements OrderItemIngredientDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OrderItemIngredient> __insertionAdapterOfOrderItemIngredient;

    // Matches rows by _id, so only a row already saved under that key is changed.
    private final EntityDeletionOrUpdateAdapter<OrderItemIngredient> __updateAdapterOfOrderItemIngredient;

    public OrderItemIngredientDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A zero _id becomes NULL, so SQLite assigns the next key; a known _id replaces its row.
        this.__insertionAdapterOfOrderItemIngredient = new EntityInsertionAdapter<OrderItemIngredient>(__db) {
            @Override
            public String createQuery() {
                // `with` and `without` are quoted because both are SQLite keywords; the same holds
                // in the UPDATE below.
                return "INSERT OR REPLACE INTO `OrderItemIngredient` (`_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`product_ingredient_id`,`ingredient_id`,`ingredient_name`,`price`,`total`,`quantity`,`with`,`without`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderItemIngredient value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfOrderItemIngredient = new EntityDeletionOrUpdateAdapter<OrderItemIngredient>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint failure throws, and DaoUtil.handle's transaction then
                // rolls back.
                return "UPDATE OR ABORT `OrderItemIngredient` SET `_id` = ?,`_order_item_id` = ?,`id` = ?,`order_item_id` = ?,`order_id` = ?,`updater_id` = ?,`product_ingredient_id` = ?,`ingredient_id` = ?,`ingredient_name` = ?,`price` = ?,`total` = ?,`quantity` = ?,`with` = ?,`without` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderItemIngredient value) {
                bindColumns(stmt, value);
                // Placeholder 15 is the WHERE `_id`, after the 14 columns bindColumns filled; _id
                // is set to itself.
                stmt.bindLong(15, value._id);
            }
        };
    }

    // The 14 values must follow both column lists in order; with and without go through bind's
    // Boolean branch as 1/0, and a zero _id becomes NULL only in the insert.
    private static void bindColumns(SupportSQLiteStatement stmt, OrderItemIngredient value) {
        DaoUtil.bind(stmt, value._id, value._order_item_id, value.id, value.order_item_id, value.order_id,
                value.updater_id, value.product_ingredient_id, value.ingredient_id, value.ingredient_name,
                value.price, value.total, value.quantity, value.with, value.without);
    }

    private static OrderItemIngredient read(Cursor cursor) {
        final OrderItemIngredient _item = new OrderItemIngredient();
        // The key SQLite assigned, so a row read here can be handed to update.
        _item._id = DaoUtil.integer(cursor, "_id");
        _item._order_item_id = DaoUtil.integer(cursor, "_order_item_id");
        _item.id = DaoUtil.string(cursor, "id");
        _item.order_item_id = DaoUtil.string(cursor, "order_item_id");
        _item.order_id = DaoUtil.string(cursor, "order_id");
        _item.updater_id = DaoUtil.string(cursor, "updater_id");
        _item.product_ingredient_id = DaoUtil.string(cursor, "product_ingredient_id");
        _item.ingredient_id = DaoUtil.string(cursor, "ingredient_id");
        _item.ingredient_name = DaoUtil.string(cursor, "ingredient_name");
        _item.price = DaoUtil.real(cursor, "price");
        _item.total = DaoUtil.real(cursor, "total");
        _item.quantity = DaoUtil.integer(cursor, "quantity");
        // Undoes the 1/0 encoding; any non-zero stored value reads as true.
        _item.with = DaoUtil.bool(cursor, "with");
        _item.without = DaoUtil.bool(cursor, "without");
        return _item;
    }

    @Override
    public List<OrderItemIngredient> list(final int order_id) {
        // order_id is compared with _order_item_id, the local item key.
        return DaoUtil.list(__db, OrderItemIngredientDao_Impl::read, "SELECT * FROM OrderItemIngredient WHERE _order_item_id=?", order_id);
    }

    @Override
    public List<OrderItemIngredient> list(final String order_id) {
        return DaoUtil.list(__db, OrderItemIngredientDao_Impl::read, "SELECT * FROM OrderItemIngredient WHERE order_item_id=?", order_id);
    }

    @Override
    public OrderItemIngredient view(final String id) {
        // Several local rows may carry the same server id; DESC with LIMIT 1 picks the one with
        // the highest _id.
        return DaoUtil.first(__db, OrderItemIngredientDao_Impl::read, "SELECT * FROM OrderItemIngredient WHERE id=? ORDER BY _id DESC LIMIT 1", id);
    }

    /**
     * originalId is the ProductIngredient id, stored in product_ingredient_id.
     */
    @Override
    public OrderItemIngredient find(final int orderId, final String originalId) {
        // With no ORDER BY, which duplicate LIMIT 1 returns is not fixed.
        return DaoUtil.first(__db, OrderItemIngredientDao_Impl::read, "SELECT * FROM OrderItemIngredient WHERE _order_item_id=? AND product_ingredient_id=? LIMIT 1", orderId, originalId);
    }

    @Override
    public void deleteAll(final int order_id) {
        DaoUtil.execute(__db, "DELETE FROM OrderItemIngredient WHERE _order_item_id=?", order_id);
    }

    @Override
    public void deleteOtherIdsButNotThis(final int order_id, final List<String> ids) {
        // Example: order_id 3 and ids ["x"] give "... _order_item_id=? AND id NOT IN (?)" bound as
        // 3, "x"; order_id is put first to match the first placeholder. With a non-empty list,
        // rows whose id is NULL stay, since NULL NOT IN a list is NULL.
        final List<Object> _args = new ArrayList<Object>(ids);
        _args.add(0, order_id);
        DaoUtil.execute(__db, DaoUtil.in("DELETE FROM OrderItemIngredient WHERE _order_item_id=? AND id NOT IN ", ids.size()), _args.toArray());
    }

    @Override
    public void deleteAll(final String order_id) {
        // Matches the server's order_item_id rather than the local key.
        DaoUtil.execute(__db, "DELETE FROM OrderItemIngredient WHERE order_item_id=?", order_id);
    }

    @Override
    public long insert(final OrderItemIngredient orderItemIngredient) {
        // Returns the row id SQLite reports, which is the new _id when _id was 0.
        return DaoUtil.insert(__db, __insertionAdapterOfOrderItemIngredient, orderItemIngredient);
    }

    @Override
    public void insertAll(final List<OrderItemIngredient> orderItemIngredient) {
        DaoUtil.insertAll(__db, __insertionAdapterOfOrderItemIngredient, orderItemIngredient);
    }

    @Override
    public void update(final OrderItemIngredient orderItemIngredient) {
        // One-item list because handle takes an Iterable; the changed-row count is dropped, so an
        // unknown _id changes nothing without error.
        DaoUtil.handle(__db, __updateAdapterOfOrderItemIngredient, Collections.singletonList(orderItemIngredient));
    }
}
