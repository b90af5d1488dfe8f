/*
 * Every write helper opens its own transaction, marks it successful only after the statement
 * returns and ends it in finally, so a throw rolls the write back. Reads all go through list,
 * which always closes its cursor; first builds on list. Row implementations read columns back
 * through string, integer, real and bool by name, undoing bind's encoding. All calls block the
 * calling thread.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the hand-kept *_Impl classes written after the generated ones: binding values in
 * order (null as NULL, booleans as 1/0), reading a column by name, and running a write or a query
 * on the calling thread the way the generated methods do.
 */
final class DaoUtil {
    /** Builds one result object from the cursor's current row. */
    interface Row<T> {
        /**
         * Called once per row after list's moveToNext has placed the cursor; it must read only the
         * current row and leave the cursor where it is, since list drives the iteration.
         */
        T read(Cursor cursor);
    }

    private DaoUtil() {
    }

    /**
     * Binds positionally: args[0] goes to placeholder 1, so the caller's order must match the
     * order of ? in the SQL; e.g. bind(p, "a", null, true) binds 'a', NULL, 1.
     */
    static void bind(SupportSQLiteProgram program, Object... args) {
        for (int i = 0; i < args.length; i++) {
            final Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof String) {
                program.bindString(i + 1, (String) arg);
            } else if (arg instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Float || arg instanceof Double) {
                // Float and Double both go in through bindDouble; a float such as 2.5f widens
                // exactly, so 2.5 is bound.
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else {
                // Every other value is cast to Number and bound as a long, so Integer 7 binds 7; a
                // value that is no Number throws ClassCastException here.
                program.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
    }

    /** The SQL with "(?,?,...)" for count values appended, for an IN list. */
    static String in(String sql, int count) {
        // Example: in("... id IN ", 3) yields "... id IN (?,?,?)"; a count of 0 leaves "()" with
        // no placeholders, and the count must equal the number of values bound for the list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(sql).append("(");
        StringUtil.appendPlaceholders(_stringBuilder, count);
        return _stringBuilder.append(")").toString();
    }

    static String string(Cursor cursor, String column) {
        // Looks the column up by name on every call, so readers do not depend on the column order
        // of SELECT *; a name the cursor lacks throws.
        final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // The isNull check turns SQL NULL into Java null instead of leaving it to getString.
        return cursor.isNull(_index) ? null : cursor.getString(_index);
    }

    static int integer(Cursor cursor, String column) {
        // No isNull check here, unlike string(); what a NULL column yields is left to the cursor.
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static float real(Cursor cursor, String column) {
        return cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static boolean bool(Cursor cursor, String column) {
        // Undoes bind's 1/0 encoding; any non-zero value, not only 1, reads as true.
        return integer(cursor, column) != 0;
    }

    static <T> long insert(RoomDatabase db, EntityInsertionAdapter<T> adapter, T value) {
        // Fails fast when the thread is inside a suspending transaction, the same check the
        // generated methods make before blocking work.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted row.
            final long _result = adapter.insertAndReturnId(value);
            // Marked successful only after the insert returns; if the adapter throws,
            // endTransaction in finally rolls the write back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    static <T> void insertAll(RoomDatabase db, EntityInsertionAdapter<T> adapter, Iterable<? extends T> values) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All values share one transaction, so a failure on any of them rolls back the whole
            // batch.
            adapter.insert(values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static <T> int handle(RoomDatabase db, EntityDeletionOrUpdateAdapter<T> adapter, Iterable<? extends T> values) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handleMultiple sums the rows changed over all values.
            final int _total = adapter.handleMultiple(values);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs an UPDATE or DELETE in its own transaction and returns the rows it changed. */
    static int execute(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction opens, so an argument of an
        // unsupported type throws without starting one.
        final SupportSQLiteStatement _stmt = db.compileStatement(sql);
        bind(_stmt, args);
        db.beginTransaction();
        try {
            // The number of rows the UPDATE or DELETE changed; 0 when nothing matched.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /** Every row of the query, as an ArrayList (callers cast some results to it). */
    static <T> List<T> list(RoomDatabase db, Row<T> row, String sql, Object... args) {
        // The pooled query is acquired with exactly args.length slots, so the SQL must hold that
        // many placeholders; release in finally returns it to the pool even when reading throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        bind(_statement, args);
        try {
            return list(db, row, _statement);
        } finally {
            _statement.release();
        }
    }

    static <T> List<T> list(RoomDatabase db, Row<T> row, SupportSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        // false asks for no sorting of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, query, false, null);
        try {
            // Presized to the row count; the cursor is closed in finally whatever read throws.
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(row.read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /** The first row of the query, or null when nothing matches. */
    static <T> T first(RoomDatabase db, Row<T> row, String sql, Object... args) {
        final List<T> _rows = list(db, row, sql, args);
        // Every row is read before the first is taken, so a query that can match many rows should
        // carry its own LIMIT 1.
        return _rows.isEmpty() ? null : _rows.get(0);
    }
}
