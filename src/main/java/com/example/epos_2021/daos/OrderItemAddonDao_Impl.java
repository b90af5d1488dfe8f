/*
 * Stores the addons on order items: a REPLACE insertion adapter and an update adapter share
 * bindColumns, read maps rows back by column name, and every query or write goes through DaoUtil
 * on the caller's thread. Rows carry both a local link (_order_item_id) and the server link
 * (order_item_id), so lookups and deletes come in pairs. deleteOtherIdsButNotThis prunes the
 * addons of one item whose server id is missing from a list.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.OrderItemAddon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OrderItemAddonDao on the OrderItemAddon table. The int overloads take the local order item key
 * (_order_item_id), the String ones the server's order_item_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderItemAddonDao_Impl implements OrderItemAddonDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OrderItemAddon> __insertionAdapterOfOrderItemAddon;

    // Matches rows by _id, so update only touches a row already saved under that key.
    private final EntityDeletionOrUpdateAdapter<OrderItemAddon> __updateAdapterOfOrderItemAddon;

    public OrderItemAddonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A zero _id becomes NULL, so SQLite assigns the next key; a known _id replaces its row.
        this.__insertionAdapterOfOrderItemAddon = new EntityInsertionAdapter<OrderItemAddon>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `OrderItemAddon` (`_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderItemAddon value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfOrderItemAddon = new EntityDeletionOrUpdateAdapter<OrderItemAddon>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint failure throws, and DaoUtil.handle's transaction then
                // ends without success and rolls back.
                return "UPDATE OR ABORT `OrderItemAddon` SET `_id` = ?,`_order_item_id` = ?,`id` = ?,`order_item_id` = ?,`order_id` = ?,`updater_id` = ?,`addon_id` = ?,`addon_name` = ?,`special_instruction` = ?,`price` = ?,`total` = ?,`quantity` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderItemAddon value) {
                bindColumns(stmt, value);
                // Placeholder 13 is the WHERE `_id`; bindColumns filled 1 to 12, so _id is also
                // rewritten to itself.
                stmt.bindLong(13, value._id);
            }
        };
    }

    // Shared by both adapters, so this order must match both column lists; a zero _id binds as 0,
    // which only the insert's nullif turns into NULL.
    private static void bindColumns(SupportSQLiteStatement stmt, OrderItemAddon value) {
        DaoUtil.bind(stmt, value._id, value._order_item_id, value.id, value.order_item_id, value.order_id,
                value.updater_id, value.addon_id, value.addon_name, value.special_instruction, value.price,
                value.total, value.quantity);
    }

    private static OrderItemAddon read(Cursor cursor) {
        final OrderItemAddon _item = new OrderItemAddon();
        // _id is read back as the generated key, so an addon loaded here can be passed to update.
        _item._id = DaoUtil.integer(cursor, "_id");
        _item._order_item_id = DaoUtil.integer(cursor, "_order_item_id");
        _item.id = DaoUtil.string(cursor, "id");
        _item.order_item_id = DaoUtil.string(cursor, "order_item_id");
        _item.order_id = DaoUtil.string(cursor, "order_id");
        _item.updater_id = DaoUtil.string(cursor, "updater_id");
        _item.addon_id = DaoUtil.string(cursor, "addon_id");
        _item.addon_name = DaoUtil.string(cursor, "addon_name");
        _item.special_instruction = DaoUtil.string(cursor, "special_instruction");
        _item.price = DaoUtil.real(cursor, "price");
        _item.total = DaoUtil.real(cursor, "total");
        _item.quantity = DaoUtil.integer(cursor, "quantity");
        return _item;
    }

    @Override
    public List<OrderItemAddon> list(final int order_id) {
        // order_id is compared with _order_item_id, the local item key.
        return DaoUtil.list(__db, OrderItemAddonDao_Impl::read, "SELECT * FROM OrderItemAddon WHERE _order_item_id=?", order_id);
    }

    @Override
    public List<OrderItemAddon> list(final String order_id) {
        return DaoUtil.list(__db, OrderItemAddonDao_Impl::read, "SELECT * FROM OrderItemAddon WHERE order_item_id=?", order_id);
    }

    @Override
    public OrderItemAddon view(final int id) {
        return DaoUtil.first(__db, OrderItemAddonDao_Impl::read, "SELECT * FROM OrderItemAddon WHERE _id=?", id);
    }

    @Override
    public OrderItemAddon view(final String id) {
        // Several local rows may share one server id; DESC with LIMIT 1 returns the one with the
        // highest _id.
        return DaoUtil.first(__db, OrderItemAddonDao_Impl::read, "SELECT * FROM OrderItemAddon WHERE id=? ORDER BY _id DESC LIMIT 1", id);
    }

    @Override
    public OrderItemAddon find(final int orderId, final String originalId) {
        // Matches addon_id within one local item; with no ORDER BY, which duplicate LIMIT 1
        // returns is not fixed.
        return DaoUtil.first(__db, OrderItemAddonDao_Impl::read, "SELECT * FROM OrderItemAddon WHERE _order_item_id=? AND addon_id=? LIMIT 1", orderId, originalId);
    }

    @Override
    public void deleteAll(final int order_id) {
        DaoUtil.execute(__db, "DELETE FROM OrderItemAddon WHERE _order_item_id=?", order_id);
    }

    @Override
    public void deleteAll(final String order_id) {
        DaoUtil.execute(__db, "DELETE FROM OrderItemAddon WHERE order_item_id=?", order_id);
    }

    @Override
    public void deleteOtherIdsButNotThis(final int order_id, final List<String> ids) {
        // Example: order_id 7 and ids ["a","b"] give "... _order_item_id=? AND id NOT IN (?,?)"
        // bound as 7, "a", "b"; order_id goes first to match the first placeholder. With a
        // non-empty list, rows whose id is NULL are kept, since NULL NOT IN a list is NULL.
        final List<Object> _args = new ArrayList<Object>(ids);
        _args.add(0, order_id);
        DaoUtil.execute(__db, DaoUtil.in("DELETE FROM OrderItemAddon WHERE _order_item_id=? AND id NOT IN ", ids.size()), _args.toArray());
    }

    @Override
    public long insert(final OrderItemAddon orderItemAddon) {
        // Returns the row id SQLite gives the row, which is the new _id when _id was 0.
        return DaoUtil.insert(__db, __insertionAdapterOfOrderItemAddon, orderItemAddon);
    }

    @Override
    public void insertAll(final List<OrderItemAddon> orderItemAddon) {
        DaoUtil.insertAll(__db, __insertionAdapterOfOrderItemAddon, orderItemAddon);
    }

    @Override
    public void update(final OrderItemAddon orderItemAddon) {
        // Wrapped in a one-item list because handle takes an Iterable; the changed-row count is
        // dropped, so an _id with no row goes unnoticed.
        DaoUtil.handle(__db, __updateAdapterOfOrderItemAddon, Collections.singletonList(orderItemAddon));
    }
}
