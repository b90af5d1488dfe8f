/*
 * Stores and reads OrderSplit rows through Room's SQLite layer. Each split is tied to an order by
 * an integer key (_order_id) and a string key (order_id), and carries a total and a paid amount.
 * The constructor prepares every fixed SQL statement once. Write methods bind their arguments, run
 * inside a transaction that they begin and end themselves, and release shared statements
 * afterwards. Read methods map each cursor row into a new OrderSplit. Totals and paid amounts are
 * recomputed in SQL from OrderItem and OrderPayment rows, so those rows must already be written
 * before the matching update method is called, and each query or write method first asserts it is
 * not inside a suspending transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.OrderSplit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderSplitDao_Impl implements OrderSplitDao {
  // Database that every adapter and statement below is bound to; its
  // beginTransaction/setTransactionSuccessful/endTransaction trio wraps each write, so a write
  // that throws before setTransactionSuccessful is rolled back.
  private final RoomDatabase __db;

  // Insert adapter using OR REPLACE, so inserting an OrderSplit whose _id already exists replaces
  // that row instead of failing.
  private final EntityInsertionAdapter<OrderSplit> __insertionAdapterOfOrderSplit;

  // Deletes by primary key _id only.
  private final EntityDeletionOrUpdateAdapter<OrderSplit> __deletionAdapterOfOrderSplit;

  // Full-row update keyed on _id, used by update().
  private final EntityDeletionOrUpdateAdapter<OrderSplit> __updateAdapterOfOrderSplit;

  // Shared statement keyed on the string order_id; the _1 variant below keys on the integer
  // _order_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderId;

  // Recomputes one split's total from its OrderItem rows.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalAmount;

  // The unsuffixed statement recomputes paid_amount for every split of an order; the _1 variant
  // does it for one split.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaidAmount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaidAmount_1;

  public OrderSplitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderSplit = new EntityInsertionAdapter<OrderSplit>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL so SQLite assigns a fresh rowid: a new
        // OrderSplit with _id 0 gets the next id, while one with _id 7 replaces existing row 7.
        return "INSERT OR REPLACE INTO `OrderSplit` (`_id`,`_order_id`,`id`,`order_id`,`group_name`,`total`,`paid_amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSplit value) {
        // Bind positions follow the column list in createQuery; _id and _order_id are primitives,
        // so they are always bound as numbers.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        // Nullable string fields are bound as SQL NULL explicitly, because the cursor readers
        // later map NULL back to a Java null.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.order_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order_id);
        }
        if (value.group_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.group_name);
        }
        stmt.bindDouble(6, value.total);
        stmt.bindDouble(7, value.paid_amount);
      }
    };
    this.__deletionAdapterOfOrderSplit = new EntityDeletionOrUpdateAdapter<OrderSplit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrderSplit` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSplit value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfOrderSplit = new EntityDeletionOrUpdateAdapter<OrderSplit>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, which then rolls
        // back the surrounding transaction in update().
        return "UPDATE OR ABORT `OrderSplit` SET `_id` = ?,`_order_id` = ?,`id` = ?,`order_id` = ?,`group_name` = ?,`total` = ?,`paid_amount` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSplit value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.order_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order_id);
        }
        if (value.group_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.group_name);
        }
        stmt.bindDouble(6, value.total);
        stmt.bindDouble(7, value.paid_amount);
        // The eighth argument reuses _id for the WHERE clause, so the row is matched by its
        // current key and _id is written back unchanged; a split with no stored row updates
        // nothing.
        stmt.bindLong(8, value._id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null orderId binds NULL, and order_id=NULL is never true in SQL, so that call deletes
        // nothing.
        final String _query = "DELETE FROM OrderSplit WHERE order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderSplit WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderSplit SET order_id=? WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sums OrderItem.total for this order and split, with IFNULL turning an empty set into 0:
        // items of 2.5 and 4.0 give 6.5, and no items give 0.
        final String _query = "UPDATE OrderSplit SET total=(SELECT IFNULL(SUM(total),0) FROM OrderItem WHERE _order_id=? AND _order_split_id=?) WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaidAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Correlated subquery: each split of the order gets the sum of payments whose
        // _order_split_id equals that split's own _id, so one statement refreshes all of the
        // order's splits, and a split with no payments gets 0.
        final String _query = "UPDATE OrderSplit SET paid_amount=(SELECT IFNULL(SUM(amount),0) FROM OrderPayment WHERE _order_id=? AND _order_split_id= OrderSplit._id) WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaidAmount_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the order-wide variant there is no IFNULL here, so when the split has no matching
        // payments SUM yields NULL and NULL is stored in paid_amount.
        final String _query = "UPDATE OrderSplit SET paid_amount=(SELECT SUM(amount) FROM OrderPayment WHERE _order_id=? AND _order_split_id= ?) WHERE _id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OrderSplit orderSplit) {
    // Returns the rowid of the written row; for a new split with _id 0 this is the key SQLite just
    // assigned, which the caller needs for later lookups and updates.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrderSplit.insertAndReturnId(orderSplit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<OrderSplit> orderSplits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfOrderSplit.insert(orderSplits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderSplit orderSplit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only _id is used to match; the count of deleted rows is discarded, so deleting a split
      // that is not stored is a silent no-op.
      __deletionAdapterOfOrderSplit.handle(orderSplit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderSplit orderSplit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderSplit.handle(orderSplit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if it is already in use; it
    // must be released in the finally block, which here happens after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public void updateOrderId(final int intOderId, final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderId.acquire();
    int _argIndex = 1;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    // Argument 1 is the SET value and argument 2 the WHERE key, matching the order of the
    // placeholders in the SQL.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, intOderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderId.release(_stmt);
    }
  }

  @Override
  public void updateTotalAmount(final int orderId, final int orderSplitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalAmount.acquire();
    int _argIndex = 1;
    // orderId feeds the subquery filter; orderSplitId is bound twice, once as
    // OrderItem._order_split_id and once as the outer WHERE _id, so the split's own _id is the key
    // OrderItem rows refer to.
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderSplitId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orderSplitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotalAmount.release(_stmt);
    }
  }

  @Override
  public void updatePaidAmount(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaidAmount.acquire();
    int _argIndex = 1;
    // The same orderId is bound to both placeholders: the subquery filters payments by order, and
    // the outer WHERE picks every split of that order.
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaidAmount.release(_stmt);
    }
  }

  @Override
  public void updatePaidAmount(final int orderId, final int splitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaidAmount_1.acquire();
    int _argIndex = 1;
    // As in updateTotalAmount, splitId fills both the payment filter and the outer WHERE _id.
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, splitId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, splitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaidAmount_1.release(_stmt);
    }
  }

  @Override
  public List<OrderSplit> list(final int orderId) {
    final String _sql = "SELECT * FROM OrderSplit WHERE _order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks any expected column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      // The list is presized from the row count so adding each row does not force regrowth.
      final List<OrderSplit> _result = new ArrayList<OrderSplit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderSplit _item;
        _item = new OrderSplit();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.group_name = null;
        } else {
          _item.group_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released even when mapping throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderSplit> list(final String orderId) {
    final String _sql = "SELECT * FROM OrderSplit WHERE order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final List<OrderSplit> _result = new ArrayList<OrderSplit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderSplit _item;
        _item = new OrderSplit();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.group_name = null;
        } else {
          _item.group_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderSplit find(final String orderId, final String name) {
    final String _sql = "SELECT * FROM OrderSplit WHERE order_id=? AND group_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final OrderSplit _result;
      // Only the first row is mapped, so if several splits share the same name within one order,
      // SQLite's row order decides which one is returned.
      if(_cursor.moveToFirst()) {
        _result = new OrderSplit();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.group_name = null;
        } else {
          _result.group_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderSplit view(final int split_id) {
    final String _sql = "SELECT * FROM OrderSplit WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, split_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final OrderSplit _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderSplit();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.group_name = null;
        } else {
          _result.group_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderSplit view(final String split_id) {
    final String _sql = "SELECT * FROM OrderSplit WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (split_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, split_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final OrderSplit _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderSplit();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.group_name = null;
        } else {
          _result.group_name = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOtherIdsButNotThis(final int orderId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OrderSplit WHERE _order_id =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN(");
    // ids must not be null, since its size is read directly.
    final int _inputSize = ids.size();
    // One placeholder per element: for ids ["a","b"] the SQL becomes "... WHERE _order_id =? AND
    // id NOT IN(?,?)", with arguments orderId, "a", "b". An empty list gives NOT IN(), which
    // SQLite treats as true, so every split of the order is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // List elements start at argument 2 because argument 1 holds orderId. A null element makes NOT
    // IN evaluate to NULL for non-matching rows, so nothing is deleted; rows whose own id is NULL
    // are never deleted either.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every mapped column is a primitive or a String, so no type converters are
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
