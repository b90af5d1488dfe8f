/*
 * Implements AddonDao with DaoUtil helpers: one shared insert statement for writes, and one read
 * function that rebuilds an Addon from a cursor row for both queries.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Addon;

import java.util.List;

/**
 * AddonDao on the Addon table, keyed by id; the children list is not stored but read with list(parentId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddonDao_Impl implements AddonDao {
    private final RoomDatabase __db;

    // Built once per DAO, and AppDatabase_Impl creates a single AddonDao_Impl, so all add-on
    // inserts share it.
    private final EntityInsertionAdapter<Addon> __insertionAdapterOfAddon;

    public AddonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfAddon = new EntityInsertionAdapter<Addon>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Addon` (`id`,`parent_id`,`sequence`,`name`,`price`,`selected_price`,`web_price`,`takeaway_price`,`delivery_price`,`waiting_price`,`disabled`,`selected`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Addon value) {
                // Arguments must follow the column order of the INSERT above, from id first to
                // created_at last; swapping two would store values in the wrong columns.
                DaoUtil.bind(stmt, value.id, value.parent_id, value.sequence, value.name, value.price, value.selected_price,
                        value.web_price, value.takeaway_price, value.delivery_price, value.waiting_price,
                        value.disabled, value.selected, value.created_at);
            }
        };
    }

    private static Addon read(Cursor cursor) {
        final Addon _item = new Addon();
        // Each column is named explicitly, so the column order of SELECT * does not matter here.
        _item.id = DaoUtil.string(cursor, "id");
        _item.parent_id = DaoUtil.string(cursor, "parent_id");
        _item.sequence = DaoUtil.integer(cursor, "sequence");
        _item.name = DaoUtil.string(cursor, "name");
        _item.price = DaoUtil.real(cursor, "price");
        _item.selected_price = DaoUtil.real(cursor, "selected_price");
        _item.web_price = DaoUtil.real(cursor, "web_price");
        _item.takeaway_price = DaoUtil.real(cursor, "takeaway_price");
        _item.delivery_price = DaoUtil.real(cursor, "delivery_price");
        _item.waiting_price = DaoUtil.real(cursor, "waiting_price");
        // Both flags live in INTEGER NOT NULL columns, and list() compares disabled with 0.
        _item.disabled = DaoUtil.bool(cursor, "disabled");
        _item.selected = DaoUtil.bool(cursor, "selected");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        return _item;
    }

    @Override
    public void insertMultiple(final List<Addon> addons) {
        DaoUtil.insertAll(__db, __insertionAdapterOfAddon, addons);
    }

    @Override
    public Addon view(final String id) {
        // Looks up by the primary key, so at most one row can match.
        return DaoUtil.first(__db, AddonDao_Impl::read, "SELECT * FROM Addon WHERE id=?", id);
    }

    @Override
    public List<Addon> list(final String parentId) {
        // Children with disabled set are left out, and children with equal sequence values come
        // back in no fixed order.
        return DaoUtil.list(__db, AddonDao_Impl::read, "SELECT * FROM Addon WHERE parent_id=? AND disabled=0 ORDER BY sequence ASC", parentId);
    }
}
