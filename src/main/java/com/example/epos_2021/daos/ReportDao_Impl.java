/*
 * Shapes the results of report queries supplied by callers. Every totalX method goes through
 * scalar, and the counts cast its float to int. The three report lists go through rows, which maps
 * each row with read. No SQL is fixed here, so what each method measures rests wholly on the query
 * it is given.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.example.epos_2021.models.DaoReportNameTotalValue;

import java.util.List;

/**
 * ReportDao: runs the caller's query as given. Scalars come from the first column of the first
 * row (0 when there is none); list rows fill the DaoReportNameTotalValue fields whose names the
 * query selects.
 */
public final class ReportDao_Impl implements ReportDao {
    private final RoomDatabase __db;

    public ReportDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    private float scalar(SupportSQLiteQuery query) {
        // Room's guard against running this blocking query inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Only the first row and column count, and further rows are ignored. Example: a query
            // returning 7.0 and then 3.0 yields 7.0.
            return _cursor.moveToFirst() ? _cursor.getFloat(0) : 0f;
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            _cursor.close();
        }
    }

    private List<DaoReportNameTotalValue> rows(SupportSQLiteQuery query) {
        return DaoUtil.list(__db, ReportDao_Impl::read, query);
    }

    /**
     * getColumnIndex gives -1 for a column the query does not select, and that field is then left
     * unset. All three are read as text, so a numeric total of 12.5 arrives as "12.5".
     */
    private static DaoReportNameTotalValue read(Cursor cursor) {
        final DaoReportNameTotalValue _item = new DaoReportNameTotalValue();
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(cursor, "total");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(cursor, "value");
        if (_cursorIndexOfName != -1) {
            _item.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
        }
        if (_cursorIndexOfTotal != -1) {
            _item.total = cursor.isNull(_cursorIndexOfTotal) ? null : cursor.getString(_cursorIndexOfTotal);
        }
        if (_cursorIndexOfValue != -1) {
            _item.value = cursor.isNull(_cursorIndexOfValue) ? null : cursor.getString(_cursorIndexOfValue);
        }
        return _item;
    }

    @Override
    public int totalOrders(final SupportSQLiteQuery query) {
        // The cast truncates toward zero, so 12.9 becomes 12; counting queries return whole
        // numbers anyway.
        return (int) scalar(query);
    }

    @Override
    public int totalTables(final SupportSQLiteQuery query) {
        return (int) scalar(query);
    }

    @Override
    public int totalDiners(final SupportSQLiteQuery query) {
        return (int) scalar(query);
    }

    @Override
    public float totalProductsAmount(final SupportSQLiteQuery query) {
        // Money totals are returned as the float read, with no rounding.
        return scalar(query);
    }

    @Override
    public int totalProducts(final SupportSQLiteQuery query) {
        return (int) scalar(query);
    }

    @Override
    public float totalServiceCharge(final SupportSQLiteQuery query) {
        return scalar(query);
    }

    @Override
    public float totalGratuity(final SupportSQLiteQuery query) {
        return scalar(query);
    }

    @Override
    public float totalDiscount(final SupportSQLiteQuery query) {
        return scalar(query);
    }

    @Override
    public int totalAllottedVouchers(final SupportSQLiteQuery query) {
        return (int) scalar(query);
    }

    @Override
    public float totalAllottedVouchersAmount(final SupportSQLiteQuery query) {
        return scalar(query);
    }

    @Override
    public List<DaoReportNameTotalValue> getOrderStatusReport(final SupportSQLiteQuery query) {
        return rows(query);
    }

    @Override
    public List<DaoReportNameTotalValue> getOrderTypeReport(final SupportSQLiteQuery query) {
        return rows(query);
    }

    @Override
    public List<DaoReportNameTotalValue> getOrderPaymentTypeReport(final SupportSQLiteQuery query) {
        return rows(query);
    }
}
