/*
 * Implements DiscountDao through DaoUtil: rows go in through one REPLACE insertion adapter and
 * come back through read, and every method runs synchronously on the caller's thread, with writes
 * in their own transaction.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Discount;

import java.util.List;

/**
 * DiscountDao on the Discount table, keyed by id; the customer is not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountDao_Impl implements DiscountDao {
    private final RoomDatabase __db;

    // Built once and shared by every insertMultiple call; it compiles and reuses the INSERT below.
    private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscount;

    public DiscountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfDiscount = new EntityInsertionAdapter<Discount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Discount` (`id`,`minimum_value`,`discount`,`discount_type`,`start_date`,`end_date`,`week_day`,`order_type_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Discount value) {
                // Values must follow the eight columns of createQuery in order; the two amounts go
                // through bindDouble and the rest as text or NULL.
                DaoUtil.bind(stmt, value.id, value.minimum_value, value.discount, value.discount_type, value.start_date,
                        value.end_date, value.week_day, value.order_type_id);
            }
        };
    }

    // Maps one row by column name; minimum_value and discount come back as float.
    private static Discount read(Cursor cursor) {
        final Discount _item = new Discount();
        _item.id = DaoUtil.string(cursor, "id");
        _item.minimum_value = DaoUtil.real(cursor, "minimum_value");
        _item.discount = DaoUtil.real(cursor, "discount");
        _item.discount_type = DaoUtil.string(cursor, "discount_type");
        _item.start_date = DaoUtil.string(cursor, "start_date");
        _item.end_date = DaoUtil.string(cursor, "end_date");
        _item.week_day = DaoUtil.string(cursor, "week_day");
        _item.order_type_id = DaoUtil.string(cursor, "order_type_id");
        return _item;
    }

    @Override
    public void deleteAll() {
        // A transaction of its own; insertMultiple afterwards is a separate one, so a reader
        // between the two sees an empty table.
        DaoUtil.execute(__db, "DELETE FROM Discount");
    }

    @Override
    public void insertMultiple(final List<Discount> discounts) {
        DaoUtil.insertAll(__db, __insertionAdapterOfDiscount, discounts);
    }

    // Example: subTotal 20 keeps a row with minimum_value 15 but not one with 25. The yyyy-MM-dd
    // text compares in calendar order, and date() of a NULL start_date is NULL, so such rows never
    // match.
    @Override
    public List<Discount> eligibleDiscounts(final String day, final String orderType, final float subTotal,
            final String startDate, final String endDate) {
        // A discount with no end date stays valid; callers apply only the first row.
        return DaoUtil.list(__db, DiscountDao_Impl::read, "SELECT * FROM Discount WHERE week_day LIKE ? AND order_type_id LIKE ? AND minimum_value<=? AND date(start_date)<=? AND (end_date IS NULL OR date(end_date)>=?) ORDER BY id ASC",
                day, orderType, subTotal, startDate, endDate);
    }
}
