/*
 * Maps Table objects to and from rows of the `Table` SQLite table through the Room database passed
 * to the constructor. The constructor builds the write paths once and every method reuses them:
 * two entity adapters, for insert-or-replace and for delete by id, and two fixed statements that
 * change every row. Each write runs in its own transaction, which commits only if the statement
 * returns without throwing. Each read binds its arguments to a pooled query and copies every
 * cursor row field by field into a new Table. The cursor and the query are released in a finally
 * block. The column order in the insert SQL must match the bind indexes 1 to 12, and the column
 * names read back must match the entity's columns.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TableDao over one RoomDatabase and keeps no per-call state besides the database and
 * the reusable statement wrappers, so calls do not depend on each other's order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TableDao_Impl implements TableDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes all twelve columns with INSERT OR REPLACE: when a row collides with an existing one on
  // a unique key, SQLite deletes the old row and inserts the new one instead of failing.
  private final EntityInsertionAdapter<Table> __insertionAdapterOfTable;

  // Deletes rows matched on `id` alone; every other field of the passed Table is ignored.
  private final EntityDeletionOrUpdateAdapter<Table> __deletionAdapterOfTable;

  // Reusable statement that rewrites table_status_id on every row at once.
  private final SharedSQLiteStatement __preparedStmtOfFreeAllTables;

  // Reusable statement that empties the whole `Table` table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds only the adapters and statements; no SQL runs until a method uses them, and each
  // createQuery supplies the SQL text when its statement is prepared.
  public TableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTable = new EntityInsertionAdapter<Table>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders are numbered left to right, so `id` is 1 and
        // `last_order_created_at` is 12; bind below must use exactly this numbering, or values
        // land in the wrong columns.
        return "INSERT OR REPLACE INTO `Table` (`id`,`floor_id`,`number`,`table_status_id`,`last_order_id`,`floor_name`,`status`,`sequence`,`disabled`,`locked`,`last_order_total`,`last_order_created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Table value) {
        // Each nullable String field binds an explicit SQL NULL when it is null instead of passing
        // null to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.floor_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.floor_id);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        if (value.table_status_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.table_status_id);
        }
        if (value.last_order_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.last_order_id);
        }
        if (value.floor_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.floor_name);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        // sequence is a primitive, so it is always bound directly; the list queries sort on this
        // value.
        stmt.bindLong(8, value.sequence);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the disabled=0 filter in the
        // list queries depends on this encoding.
        _tmp = value.disabled ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.locked ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindDouble(11, value.last_order_total);
        if (value.last_order_created_at == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.last_order_created_at);
        }
      }
    };
    // Used only by deleteMultiple.
    this.__deletionAdapterOfTable = new EntityDeletionOrUpdateAdapter<Table>(__db) {
      @Override
      public String createQuery() {
        // Matches on `id` only, so a Table whose other fields are stale still deletes the stored
        // row.
        return "DELETE FROM `Table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Table value) {
        // A Table with a null id binds NULL, and `id` = NULL is never true in SQL, so that entry
        // deletes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfFreeAllTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it sets table_status_id to 1 on every row on every floor,
        // including disabled rows.
        final String _query = "UPDATE `Table` SET table_status_id=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row without looking at ids, unlike deleteMultiple.
        final String _query = "DELETE FROM `Table`";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction; if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void insert(final Table floor) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTable.insert(floor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows share one transaction, so either every row in the list is written or, if any insert
  // throws, none are; an empty list commits with no change.
  @Override
  public void insertMultiple(final List<Table> floors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTable.insert(floors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed Table by id inside one transaction. Ids that match no stored row are
  // passed over without error, and the affected-row count from handleMultiple is discarded.
  @Override
  public void deleteMultiple(final List<Table> floors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTable.handleMultiple(floors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void freeAllTables() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfFreeAllTables.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfFreeAllTables.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as freeAllTables.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the tables on one floor that are not disabled, in ascending sequence order; if no row
  // matches, the result is an empty list, never null.
  @Override
  public List<Table> list(final String floor_id) {
    final String _sql = "SELECT `Table`.* FROM `Table` where floor_id=? AND disabled=0 ORDER BY sequence ASC";
    // Pooled query sized for one argument; it must be released in the finally block below so the
    // pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null floor_id binds NULL, and floor_id=NULL is never true in SQL, so the result is then
    // empty.
    if (floor_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floor_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // result throws IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTableStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_status_id");
      final int _cursorIndexOfLastOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_id");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLastOrderTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_total");
      final int _cursorIndexOfLastOrderCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_created_at");
      // Sized to the row count so the list never grows while it is filled; for example, 8 matching
      // rows give capacity 8 and 8 entries.
      final List<Table> _result = new ArrayList<Table>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Table _item;
        _item = new Table();
        // Each nullable column is checked with isNull first, so a SQL NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.floor_id = null;
        } else {
          _item.floor_id = _cursor.getString(_cursorIndexOfFloorId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfTableStatusId)) {
          _item.table_status_id = null;
        } else {
          _item.table_status_id = _cursor.getString(_cursorIndexOfTableStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfLastOrderId)) {
          _item.last_order_id = null;
        } else {
          _item.last_order_id = _cursor.getString(_cursorIndexOfLastOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.floor_name = null;
        } else {
          _item.floor_name = _cursor.getString(_cursorIndexOfFloorName);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        // Any nonzero stored value in disabled or locked reads as true, which matches the 1 and 0
        // the insert adapter writes.
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _item.locked = _tmp_1 != 0;
        _item.last_order_total = _cursor.getFloat(_cursorIndexOfLastOrderTotal);
        if (_cursor.isNull(_cursorIndexOfLastOrderCreatedAt)) {
          _item.last_order_created_at = null;
        } else {
          _item.last_order_created_at = _cursor.getString(_cursorIndexOfLastOrderCreatedAt);
        }
        // Rows are appended in cursor order, which keeps the ORDER BY sequence ordering in the
        // returned list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Like the one-argument list, but each row must also have table_status_id equal to statusId. A
  // null in either argument binds NULL, which matches nothing and gives an empty list.
  @Override
  public List<Table> list(final String floor_id, final String statusId) {
    final String _sql = "SELECT `Table`.* FROM `Table` where floor_id=? AND table_status_id=? AND disabled=0 ORDER BY sequence ASC";
    // Sized for two placeholders, filled in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (floor_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floor_id);
    }
    // The second placeholder takes statusId; swapping the two binds would filter floors by status
    // and statuses by floor.
    _argIndex = 2;
    if (statusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTableStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_status_id");
      final int _cursorIndexOfLastOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_id");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLastOrderTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_total");
      final int _cursorIndexOfLastOrderCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_created_at");
      // Row mapping below is identical to the one-argument list.
      final List<Table> _result = new ArrayList<Table>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Table _item;
        _item = new Table();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.floor_id = null;
        } else {
          _item.floor_id = _cursor.getString(_cursorIndexOfFloorId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfTableStatusId)) {
          _item.table_status_id = null;
        } else {
          _item.table_status_id = _cursor.getString(_cursorIndexOfTableStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfLastOrderId)) {
          _item.last_order_id = null;
        } else {
          _item.last_order_id = _cursor.getString(_cursorIndexOfLastOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.floor_name = null;
        } else {
          _item.floor_name = _cursor.getString(_cursorIndexOfFloorName);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _item.locked = _tmp_1 != 0;
        _item.last_order_total = _cursor.getFloat(_cursorIndexOfLastOrderTotal);
        if (_cursor.isNull(_cursorIndexOfLastOrderCreatedAt)) {
          _item.last_order_created_at = null;
        } else {
          _item.last_order_created_at = _cursor.getString(_cursorIndexOfLastOrderCreatedAt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every table that is not disabled across all floors, in sequence order; with no rows it
  // returns an empty list.
  @Override
  public List<Table> list() {
    final String _sql = "SELECT `Table`.* FROM `Table` where  disabled=0 ORDER BY sequence ASC";
    // No placeholders, so the pooled query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTableStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_status_id");
      final int _cursorIndexOfLastOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_id");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLastOrderTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_total");
      final int _cursorIndexOfLastOrderCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_created_at");
      // Same field-by-field mapping as the floor-filtered queries.
      final List<Table> _result = new ArrayList<Table>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Table _item;
        _item = new Table();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _item.floor_id = null;
        } else {
          _item.floor_id = _cursor.getString(_cursorIndexOfFloorId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfTableStatusId)) {
          _item.table_status_id = null;
        } else {
          _item.table_status_id = _cursor.getString(_cursorIndexOfTableStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfLastOrderId)) {
          _item.last_order_id = null;
        } else {
          _item.last_order_id = _cursor.getString(_cursorIndexOfLastOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _item.floor_name = null;
        } else {
          _item.floor_name = _cursor.getString(_cursorIndexOfFloorName);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _item.locked = _tmp_1 != 0;
        _item.last_order_total = _cursor.getFloat(_cursorIndexOfLastOrderTotal);
        if (_cursor.isNull(_cursorIndexOfLastOrderCreatedAt)) {
          _item.last_order_created_at = null;
        } else {
          _item.last_order_created_at = _cursor.getString(_cursorIndexOfLastOrderCreatedAt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id without the disabled filter, so a disabled table is still returned here
  // although every list method omits it.
  @Override
  public Table view(final String id) {
    final String _sql = "SELECT * FROM `Table` where `id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, matches no row, and the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTableStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_status_id");
      final int _cursorIndexOfLastOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_id");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLastOrderTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_total");
      final int _cursorIndexOfLastOrderCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_created_at");
      final Table _result;
      // Only the first row is read; when no row matches, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new Table();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorId)) {
          _result.floor_id = null;
        } else {
          _result.floor_id = _cursor.getString(_cursorIndexOfFloorId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfTableStatusId)) {
          _result.table_status_id = null;
        } else {
          _result.table_status_id = _cursor.getString(_cursorIndexOfTableStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfLastOrderId)) {
          _result.last_order_id = null;
        } else {
          _result.last_order_id = _cursor.getString(_cursorIndexOfLastOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfFloorName)) {
          _result.floor_name = null;
        } else {
          _result.floor_name = _cursor.getString(_cursorIndexOfFloorName);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _result.locked = _tmp_1 != 0;
        _result.last_order_total = _cursor.getFloat(_cursorIndexOfLastOrderTotal);
        if (_cursor.isNull(_cursorIndexOfLastOrderCreatedAt)) {
          _result.last_order_created_at = null;
        } else {
          _result.last_order_created_at = _cursor.getString(_cursorIndexOfLastOrderCreatedAt);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO needs; the list is empty because every field is
  // bound and read with the cursor's own String, integer and floating-point accessors.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
