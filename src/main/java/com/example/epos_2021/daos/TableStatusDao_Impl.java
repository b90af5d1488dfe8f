/*
 * Room access to table status rows. Each status is written with INSERT OR REPLACE keyed by id and
 * deleted by id, through two statement adapters built once in the constructor. Every query maps
 * its rows with the same read method. All work goes through DaoUtil helpers on the one
 * RoomDatabase the instance holds.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.TableStatus;

import java.util.Collections;
import java.util.List;

/**
 * TableStatusDao on the TableStatus table, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TableStatusDao_Impl implements TableStatusDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TableStatus> __insertionAdapterOfTableStatus;

    private final EntityDeletionOrUpdateAdapter<TableStatus> __deletionAdapterOfTableStatus;

    public TableStatusDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites any stored row with the same id, so inserting a fresh copy
        // of a status updates it in place.
        this.__insertionAdapterOfTableStatus = new EntityInsertionAdapter<TableStatus>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TableStatus` (`id`,`status`,`top_color`,`bottom_color`,`sync_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TableStatus value) {
                // Values are bound in the same order as the column list above, so adding a column
                // means changing both together.
                DaoUtil.bind(stmt, value.id, value.status, value.top_color, value.bottom_color, value.sync_id);
            }
        };
        // Only the id is bound, so a delete removes the row with that id whatever its other fields
        // hold.
        this.__deletionAdapterOfTableStatus = new EntityDeletionOrUpdateAdapter<TableStatus>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TableStatus` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TableStatus value) {
                DaoUtil.bind(stmt, value.id);
            }
        };
    }

    // Builds one TableStatus from the cursor's current row, naming each column, so the same mapper
    // serves every SELECT * query here.
    private static TableStatus read(Cursor cursor) {
        final TableStatus _item = new TableStatus();
        _item.id = DaoUtil.string(cursor, "id");
        _item.status = DaoUtil.string(cursor, "status");
        _item.top_color = DaoUtil.string(cursor, "top_color");
        _item.bottom_color = DaoUtil.string(cursor, "bottom_color");
        _item.sync_id = DaoUtil.string(cursor, "sync_id");
        return _item;
    }

    @Override
    public void insert(final TableStatus status) {
        // Wraps the single status in a one-element list so it goes through the same bulk insert
        // path.
        DaoUtil.insertAll(__db, __insertionAdapterOfTableStatus, Collections.singletonList(status));
    }

    @Override
    public void insertMultiple(final List<TableStatus> statuses) {
        DaoUtil.insertAll(__db, __insertionAdapterOfTableStatus, statuses);
    }

    @Override
    public TableStatus view(final String id) {
        return DaoUtil.first(__db, TableStatusDao_Impl::read, "SELECT * FROM `TableStatus` where `id`=?", id);
    }

    @Override
    public void deleteMultiple(final List<TableStatus> statuses) {
        DaoUtil.handle(__db, __deletionAdapterOfTableStatus, statuses);
    }

    @Override
    public List<TableStatus> list() {
        return DaoUtil.list(__db, TableStatusDao_Impl::read, "SELECT * FROM `TableStatus`");
    }

    @Override
    public TableStatus find(final String sync_id) {
        // Looks a status up by sync_id rather than id; like view, it takes the first matching row
        // from DaoUtil.first.
        return DaoUtil.first(__db, TableStatusDao_Impl::read, "SELECT * FROM `TableStatus` where `sync_id`=?", sync_id);
    }
}
