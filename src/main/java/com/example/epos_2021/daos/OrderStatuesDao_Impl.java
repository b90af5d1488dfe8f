/*
 * Caches order statuses with their display colours: one REPLACE insertion adapter writes batches
 * through DaoUtil.insertAll, and list reads every row back through read. Both calls run
 * synchronously on the caller's thread.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.OrderStatuses;

import java.util.List;

/**
 * OrderStatuesDao on the OrderStatuses table, keyed by the server id so each pull overwrites the
 * statuses it sends again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderStatuesDao_Impl implements OrderStatuesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OrderStatuses> __insertionAdapterOfOrderStatuses;

    public OrderStatuesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrderStatuses = new EntityInsertionAdapter<OrderStatuses>(__db) {
            @Override
            public String createQuery() {
                // _id is bound as given, without the nullif the order item tables use, so a zero
                // _id is stored as 0.
                return "INSERT OR REPLACE INTO `OrderStatuses` (`id`,`_id`,`status`,`top_color`,`bottom_color`,`created_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderStatuses value) {
                // The six values must follow the column list above in order.
                DaoUtil.bind(stmt, value.id, value._id, value.status, value.top_color, value.bottom_color, value.created_at);
            }
        };
    }

    private static OrderStatuses read(Cursor cursor) {
        final OrderStatuses _item = new OrderStatuses();
        _item.id = DaoUtil.string(cursor, "id");
        // Read back as stored; a NULL _id comes out as whatever the cursor returns for it.
        _item._id = DaoUtil.integer(cursor, "_id");
        _item.status = DaoUtil.string(cursor, "status");
        _item.top_color = DaoUtil.string(cursor, "top_color");
        _item.bottom_color = DaoUtil.string(cursor, "bottom_color");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        return _item;
    }

    @Override
    public void insertMultiple(final List<OrderStatuses> items) {
        // The whole batch shares one transaction, so one failing row rolls all of them back.
        DaoUtil.insertAll(__db, __insertionAdapterOfOrderStatuses, items);
    }

    @Override
    public List<OrderStatuses> list() {
        // No ORDER BY, so rows come back in whatever order SQLite scans them.
        return DaoUtil.list(__db, OrderStatuesDao_Impl::read, "SELECT * FROM OrderStatuses");
    }
}
