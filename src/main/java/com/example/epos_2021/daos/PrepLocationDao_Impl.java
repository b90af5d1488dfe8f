/*
 * Maps PrepLocation objects to and from the PrepLocation table. The constructor prepares an upsert
 * adapter that binds eight fields in column order, and read rebuilds an object from a row by
 * column name. Both public methods hand this work to DaoUtil together with the shared database.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.PrepLocation;

import java.util.List;

/**
 * PrepLocationDao on the PrepLocation table, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrepLocationDao_Impl implements PrepLocationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PrepLocation> __insertionAdapterOfPrepLocation;

    public PrepLocationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfPrepLocation = new EntityInsertionAdapter<PrepLocation>(__db) {
            @Override
            public String createQuery() {
                // The column list and the bind order must match one to one, so adding a field
                // means changing both, and read as well.
                return "INSERT OR REPLACE INTO `PrepLocation` (`id`,`name`,`disabled`,`cash_draw`,`created_at`,`printer_id`,`printer_name`,`printer_ip`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrepLocation value) {
                DaoUtil.bind(stmt, value.id, value.name, value.disabled, value.cash_draw, value.created_at, value.printer_id,
                        value.printer_name, value.printer_ip);
            }
        };
    }

    // Columns are looked up by name, so the order in which SELECT * returns them does not matter.
    // disabled is kept as text, while cash_draw becomes a boolean.
    private static PrepLocation read(Cursor cursor) {
        final PrepLocation _item = new PrepLocation();
        _item.id = DaoUtil.string(cursor, "id");
        _item.name = DaoUtil.string(cursor, "name");
        _item.disabled = DaoUtil.string(cursor, "disabled");
        _item.cash_draw = DaoUtil.bool(cursor, "cash_draw");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        _item.printer_id = DaoUtil.string(cursor, "printer_id");
        _item.printer_name = DaoUtil.string(cursor, "printer_name");
        _item.printer_ip = DaoUtil.string(cursor, "printer_ip");
        return _item;
    }

    @Override
    public void insertMultiple(final List<PrepLocation> prepLocations) {
        DaoUtil.insertAll(__db, __insertionAdapterOfPrepLocation, prepLocations);
    }

    @Override
    public List<PrepLocation> list() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields them.
        return DaoUtil.list(__db, PrepLocationDao_Impl::read, "SELECT * FROM PrepLocation");
    }
}
