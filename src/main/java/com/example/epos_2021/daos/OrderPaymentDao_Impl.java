/*
 * Stores, edits, finds and totals OrderPayment rows in a SQLite table through a RoomDatabase. Each
 * row carries two sets of keys: integer columns (_id, _order_id, _order_split_id) and text columns
 * (id, order_id, order_split_id), and many methods come in overloaded pairs that filter by one set
 * or the other. Every write runs inside a beginTransaction / setTransactionSuccessful /
 * endTransaction bracket, so a thrown exception rolls it back. Every row read maps its cursor into
 * a fresh OrderPayment by column name. The fixed write statements are built once in the
 * constructor and shared between calls, so each acquire of one of them must be matched by a
 * release.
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

import com.example.epos_2021.models.OrderPayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OrderPaymentDao over a single RoomDatabase. All fields are final and set once in the
 * constructor, and each method acquires whatever statement or query object it needs per call.
 */
public final class OrderPaymentDao_Impl implements OrderPaymentDao {
  /**
   * Database that every statement is compiled against and every transaction is opened on; the read
   * methods also hand it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds all fifteen columns of an OrderPayment; both
   * insert and insertMultiple go through it.
   */
  private final EntityInsertionAdapter<OrderPayment> __insertionAdapterOfOrderPayment;

  /**
   * Deletes by the _id column only, so every other field of the object passed to delete is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<OrderPayment> __deletionAdapterOfOrderPayment;

  /**
   * Rewrites all fifteen columns of the one row whose _id equals the object's _id.
   */
  private final EntityDeletionOrUpdateAdapter<OrderPayment> __updateAdapterOfOrderPayment;

  /**
   * Shared compiled DELETE keyed by the integer _order_id together with the text
   * payment_method_id; used only by deletePaymentMethodPayment.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethodPayment;

  /**
   * Shared compiled DELETE keyed by the text order_id column; used by the deleteAll(String)
   * overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The _1 suffix keeps this apart from the statement above; this one is keyed by the integer
   * _order_id and serves deleteAll(int).
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Shared compiled UPDATE that writes a text split id onto rows picked by two integer keys; used
   * by updateSplitIds.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSplitIds;

  /**
   * Shared compiled UPDATE that writes a text order id onto rows picked by the integer order key;
   * used by updateOrderId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderId;

  /**
   * Wires each adapter and shared statement to the given database. createQuery only returns SQL
   * text and the statement is compiled on first acquire, so building this object runs no SQL
   * against the database.
   */
  public OrderPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderPayment = new EntityInsertionAdapter<OrderPayment>(__db) {
      @Override
      public String createQuery() {
        // The column list and the order of the ? marks must match bind below position for
        // position. nullif(?, 0) turns a bound _id of 0 into NULL, so an object whose _id is still
        // 0 is written with a NULL key rather than 0. REPLACE means a row that clashes on a unique
        // key is deleted and the new row is written in its place.
        return "INSERT OR REPLACE INTO `OrderPayment` (`_id`,`_order_id`,`_order_split_id`,`id`,`payment_method_id`,`payment_method_name`,`updater_id`,`cheque_number`,`cc_number`,`order_id`,`txn_id`,`mode`,`order_split_id`,`voucher_id`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPayment value) {
        // Positions 1 to 3 are primitive ints, so they are bound directly with no null check. A 0
        // in position 1 is then turned into NULL by nullif in the SQL.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        stmt.bindLong(3, value._order_split_id);
        // Each String field goes through the same null check because bindString does not accept a
        // Java null; SQL NULL is bound in its place.
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        if (value.payment_method_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.payment_method_id);
        }
        if (value.payment_method_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.payment_method_name);
        }
        if (value.updater_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updater_id);
        }
        if (value.cheque_number == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cheque_number);
        }
        if (value.cc_number == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cc_number);
        }
        if (value.order_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.order_id);
        }
        if (value.txn_id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.txn_id);
        }
        if (value.mode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mode);
        }
        if (value.order_split_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_split_id);
        }
        if (value.voucher_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.voucher_id);
        }
        // amount is bound as a double. Every reader below takes it back with getFloat, so after a
        // round trip the object holds single precision; for example, 10.1 returns as the float
        // nearest to 10.1.
        stmt.bindDouble(15, value.amount);
      }
    };
    this.__deletionAdapterOfOrderPayment = new EntityDeletionOrUpdateAdapter<OrderPayment>(__db) {
      @Override
      public String createQuery() {
        // Keyed on _id alone. An object whose _id matches no row deletes nothing and does not
        // throw.
        return "DELETE FROM `OrderPayment` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPayment value) {
        // The statement has a single placeholder, so only _id is bound.
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfOrderPayment = new EntityDeletionOrUpdateAdapter<OrderPayment>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint clash stops this statement, undoes its change and throws,
        // rather than replacing rows as the insert does. The sixteenth ? is the WHERE key.
        return "UPDATE OR ABORT `OrderPayment` SET `_id` = ?,`_order_id` = ?,`_order_split_id` = ?,`id` = ?,`payment_method_id` = ?,`payment_method_name` = ?,`updater_id` = ?,`cheque_number` = ?,`cc_number` = ?,`order_id` = ?,`txn_id` = ?,`mode` = ?,`order_split_id` = ?,`voucher_id` = ?,`amount` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPayment value) {
        // Positions 1 to 15 mirror the insert binding exactly. When a column is added, the two
        // blocks and the two SQL strings must all change together or values will land in the wrong
        // columns.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        stmt.bindLong(3, value._order_split_id);
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        if (value.payment_method_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.payment_method_id);
        }
        if (value.payment_method_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.payment_method_name);
        }
        if (value.updater_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updater_id);
        }
        if (value.cheque_number == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cheque_number);
        }
        if (value.cc_number == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cc_number);
        }
        if (value.order_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.order_id);
        }
        if (value.txn_id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.txn_id);
        }
        if (value.mode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mode);
        }
        if (value.order_split_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_split_id);
        }
        if (value.voucher_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.voucher_id);
        }
        stmt.bindDouble(15, value.amount);
        // The WHERE key is taken from the same _id that was bound in position 1, so this update
        // cannot move a row to a different _id. Unlike the insert there is no nullif here, so an
        // object with _id 0 only matches a row stored with key 0.
        stmt.bindLong(16, value._id);
      }
    };
    this.__preparedStmtOfDeletePaymentMethodPayment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the integer _order_id and placeholder 2 is the text payment_method_id;
        // deletePaymentMethodPayment binds them in that order.
        final String _query = "DELETE FROM OrderPayment WHERE _order_id=? AND payment_method_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on the text order_id column, not on the integer _order_id that the statement
        // below uses.
        final String _query = "DELETE FROM OrderPayment WHERE order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same delete as above, but keyed on the integer _order_id.
        final String _query = "DELETE FROM OrderPayment WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSplitIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value is placeholder 1 and the two WHERE keys follow it, so updateSplitIds binds
        // its arguments in a different order from its parameter list.
        final String _query = "UPDATE OrderPayment SET order_split_id=? WHERE _order_split_id=? AND _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Copies a text order_id onto every payment of one integer _order_id; placeholder 1 is the
        // new value and placeholder 2 is the key.
        final String _query = "UPDATE OrderPayment SET order_id=? WHERE _order_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OrderPayment orderPayment) {
    // Room's check that this blocking call is not made from inside a suspending transaction; if it
    // is, the call throws before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. setTransactionSuccessful must come after
    // the insert and before endTransaction; otherwise endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the row just written.
      long _result = __insertionAdapterOfOrderPayment.insertAndReturnId(orderPayment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs even when the insert throws. Without a prior setTransactionSuccessful
      // it rolls back, and the exception then reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<OrderPayment> orderPayments) {
    __db.assertNotSuspendingTransaction();
    // A single transaction covers the whole list, so if any element fails, none of the list stays
    // written. An empty list writes nothing and simply commits.
    __db.beginTransaction();
    try {
      // Binds and runs the shared insert statement once per element, in list order. Because of
      // REPLACE, if two elements clash on a unique key such as _id, the later element is the one
      // that remains.
      __insertionAdapterOfOrderPayment.insert(orderPayments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose _id equals orderPayment._id inside its own transaction.
   */
  @Override
  public void delete(final OrderPayment orderPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method discards it, so a missing row
      // is not reported as an error.
      __deletionAdapterOfOrderPayment.handle(orderPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row with the object's current field values inside its own transaction.
   */
  @Override
  public void update(final OrderPayment orderPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is discarded here as well. An _id that matches no row leaves the
      // table unchanged and raises nothing, unless a constraint is violated, in which case OR
      // ABORT throws and the transaction rolls back.
      __updateAdapterOfOrderPayment.handle(orderPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the payments of one order, by integer _order_id, that used one payment method.
   */
  @Override
  public void deletePaymentMethodPayment(final int orderId, final String paymentMethodId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if the shared one is already
    // in use, so every argument is bound again below rather than relying on an earlier call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethodPayment.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens; only the execution needs to sit inside the
    // transaction.
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null paymentMethodId is bound as SQL NULL. Because payment_method_id = NULL is never true,
    // that call deletes nothing.
    if (paymentMethodId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paymentMethodId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the value is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally so the statement is handed back even when execution throws;
      // otherwise later calls would keep compiling new statements instead of reusing this one.
      __preparedStmtOfDeletePaymentMethodPayment.release(_stmt);
    }
  }

  /**
   * Removes every payment whose text order_id equals the argument. With null it removes nothing,
   * because NULL never compares equal to anything.
   */
  @Override
  public void deleteAll(final String orderId) {
    __db.assertNotSuspendingTransaction();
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
      // The statement is returned after the transaction has ended, on both the success path and
      // the exception path.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    // The integer key is a primitive, so no null branch is needed before binding.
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

  /**
   * Writes splitId into the text order_split_id of rows that match both integer keys. For example,
   * (orderId 4, intSplitId 2, "S9") sets order_split_id to S9 on rows with _order_id 4 and
   * _order_split_id 2, and leaves the other splits of order 4 unchanged.
   */
  @Override
  public void updateSplitIds(final int orderId, final int intSplitId,
      final String splitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplitIds.acquire();
    int _argIndex = 1;
    // splitId fills placeholder 1 because it feeds the SET clause; a null clears order_split_id to
    // NULL on the matched rows.
    if (splitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, splitId);
    }
    _argIndex = 2;
    // intSplitId and orderId fill WHERE placeholders 2 and 3, the reverse of their order in the
    // parameter list. Swapping these two binds would update a different split or order.
    _stmt.bindLong(_argIndex, intSplitId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // On failure the update is rolled back before the shared statement is released.
      __db.endTransaction();
      __preparedStmtOfUpdateSplitIds.release(_stmt);
    }
  }

  /**
   * Copies orderId into the text order_id of every payment whose integer _order_id is intOderId.
   * Passing null clears that column on those rows.
   */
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
    _argIndex = 2;
    // The integer key goes last because it belongs to the WHERE clause, after the SET value.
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

  /**
   * Returns every payment with the given integer _order_id, in whatever order SQLite yields, since
   * the query has no ORDER BY. No match gives an empty list, never null.
   */
  @Override
  public List<OrderPayment> list(final int orderId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE _order_id=?";
    // acquire takes a pooled query object sized for one argument. It must be released in finally
    // so it goes back to the pool, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // The check comes after binding but before the query runs, so a misuse throws before the
    // database is touched.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null means there is no
    // cancellation signal. The cursor is therefore open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing, the
      // lookup throws IllegalArgumentException straight away rather than misreading every row.
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // getCount sizes the list up front, so adding one item per row never has to grow it.
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop body runs once per row and not at
      // all for an empty result.
      while(_cursor.moveToNext()) {
        final OrderPayment _item;
        _item = new OrderPayment();
        // The three integer fields are primitives and are read straight with getInt; unlike the
        // text fields below, they have no null branch.
        _item._id = _cursor.getInt(_cursorIndexOfIntId);
        _item._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        // Each text column is checked with isNull first, so a stored NULL becomes a Java null
        // rather than passing through getString.
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _item.payment_method_id = null;
        } else {
          _item.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _item.payment_method_name = null;
        } else {
          _item.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _item.cheque_number = null;
        } else {
          _item.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _item.cc_number = null;
        } else {
          _item.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _item.txn_id = null;
        } else {
          _item.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _item.voucher_id = null;
        } else {
          _item.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        // amount is read through getFloat, so the object gets float precision whatever the column
        // holds.
        _item.amount = _cursor.getFloat(_cursorIndexOfAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like list(int) but filters on the text order_id. A null orderId is bound as NULL and,
   * since NULL never equals anything, the result is an empty list.
   */
  @Override
  public List<OrderPayment> list(final String orderId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs with the same live-cursor settings as list(int); the cursor stays open until the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // A result with no rows yields an empty list of capacity zero, which is returned as it is.
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderPayment _item;
        _item = new OrderPayment();
        _item._id = _cursor.getInt(_cursorIndexOfIntId);
        _item._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _item.payment_method_id = null;
        } else {
          _item.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _item.payment_method_name = null;
        } else {
          _item.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _item.cheque_number = null;
        } else {
          _item.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _item.cc_number = null;
        } else {
          _item.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _item.txn_id = null;
        } else {
          _item.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _item.voucher_id = null;
        } else {
          _item.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _item.amount = _cursor.getFloat(_cursorIndexOfAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every payment that carries this integer split key, across all orders, because
   * _order_id is not part of the filter.
   */
  @Override
  public List<OrderPayment> listBySplit(final int splitId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE _order_split_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, splitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // As in the other list readers, every matched row becomes its own new OrderPayment; no
      // object is reused between rows.
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderPayment _item;
        _item = new OrderPayment();
        _item._id = _cursor.getInt(_cursorIndexOfIntId);
        _item._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _item.payment_method_id = null;
        } else {
          _item.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _item.payment_method_name = null;
        } else {
          _item.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _item.cheque_number = null;
        } else {
          _item.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _item.cc_number = null;
        } else {
          _item.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _item.txn_id = null;
        } else {
          _item.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _item.voucher_id = null;
        } else {
          _item.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _item.amount = _cursor.getFloat(_cursorIndexOfAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the payments whose text order_split_id equals splitId, again with no order filter and
   * no ORDER BY. A null splitId matches nothing and yields an empty list.
   */
  @Override
  public List<OrderPayment> listBySplit(final String splitId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE order_split_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (splitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, splitId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // The same fifteen-column mapping is repeated here; a schema change has to be made in every
      // reader of this class.
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderPayment _item;
        _item = new OrderPayment();
        _item._id = _cursor.getInt(_cursorIndexOfIntId);
        _item._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _item.payment_method_id = null;
        } else {
          _item.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _item.payment_method_name = null;
        } else {
          _item.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _item.cheque_number = null;
        } else {
          _item.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _item.cc_number = null;
        } else {
          _item.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _item.txn_id = null;
        } else {
          _item.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.mode = null;
        } else {
          _item.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _item.voucher_id = null;
        } else {
          _item.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _item.amount = _cursor.getFloat(_cursorIndexOfAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a payment up by its integer _id and returns it, or returns null when no row has that
   * key.
   */
  @Override
  public OrderPayment view(final int paymentId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paymentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final OrderPayment _result;
      // moveToFirst is false on an empty result, which leads to the null return below. Only the
      // first row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new OrderPayment();
        _result._id = _cursor.getInt(_cursorIndexOfIntId);
        _result._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _result.payment_method_id = null;
        } else {
          _result.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _result.payment_method_name = null;
        } else {
          _result.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _result.cheque_number = null;
        } else {
          _result.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _result.cc_number = null;
        } else {
          _result.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _result.txn_id = null;
        } else {
          _result.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _result.voucher_id = null;
        } else {
          _result.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _result.amount = _cursor.getFloat(_cursorIndexOfAmount);
      } else {
        // Callers must handle null here; no exception signals a missing row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a payment up by the text id column. The query has no ORDER BY, so if several rows share
   * that id, SQLite decides which one is returned. A null paymentId returns null.
   */
  @Override
  public OrderPayment view(final String paymentId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // Only the first row is read, even when more than one row matches.
      final OrderPayment _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderPayment();
        _result._id = _cursor.getInt(_cursorIndexOfIntId);
        _result._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _result.payment_method_id = null;
        } else {
          _result.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _result.payment_method_name = null;
        } else {
          _result.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _result.cheque_number = null;
        } else {
          _result.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _result.cc_number = null;
        } else {
          _result.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _result.txn_id = null;
        } else {
          _result.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _result.voucher_id = null;
        } else {
          _result.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _result.amount = _cursor.getFloat(_cursorIndexOfAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the most recent payment for one method on one order. Rows are sorted by _id descending
   * and only the first is mapped, so if matching rows have _id 3, 7 and 5, the one with _id 7 is
   * returned.
   */
  @Override
  public OrderPayment findByMethod(final int orderId, final String methodId) {
    final String _sql = "SELECT * FROM OrderPayment WHERE payment_method_id=? AND _order_id=? ORDER BY _id DESC";
    // Two argument slots, one for each placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // methodId binds to placeholder 1 because payment_method_id comes first in the WHERE clause,
    // even though it is the second parameter.
    if (methodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, methodId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final OrderPayment _result;
      // Because of the descending sort, the first row is the highest matching _id; no match
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new OrderPayment();
        _result._id = _cursor.getInt(_cursorIndexOfIntId);
        _result._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _result.payment_method_id = null;
        } else {
          _result.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _result.payment_method_name = null;
        } else {
          _result.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _result.cheque_number = null;
        } else {
          _result.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _result.cc_number = null;
        } else {
          _result.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _result.txn_id = null;
        } else {
          _result.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _result.voucher_id = null;
        } else {
          _result.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _result.amount = _cursor.getFloat(_cursorIndexOfAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest-_id payment that matches both a payment method and a voucher. There is no
   * order filter, so the match can come from any order.
   */
  @Override
  public OrderPayment findVoucher(final String voucherId, final String methodId) {
    // Placeholder 1 is the method and placeholder 2 is the voucher, the reverse of the parameter
    // order.
    final String _sql = "SELECT * FROM OrderPayment WHERE payment_method_id=? AND voucher_id=? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (methodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, methodId);
    }
    _argIndex = 2;
    // A null voucherId or a null methodId makes its comparison never true, so the method returns
    // null.
    if (voucherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, voucherId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // The result is null when no row matches both values.
      final OrderPayment _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderPayment();
        _result._id = _cursor.getInt(_cursorIndexOfIntId);
        _result._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _result.payment_method_id = null;
        } else {
          _result.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _result.payment_method_name = null;
        } else {
          _result.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _result.cheque_number = null;
        } else {
          _result.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _result.cc_number = null;
        } else {
          _result.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _result.txn_id = null;
        } else {
          _result.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _result.voucher_id = null;
        } else {
          _result.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _result.amount = _cursor.getFloat(_cursorIndexOfAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds up amount over one integer _order_id and returns the total as a float; for example,
   * payments of 12.50 and 7.25 give 19.75.
   */
  @Override
  public float getTotalPaidAmount(final int orderId) {
    final String _sql = "SELECT SUM(amount) FROM OrderPayment WHERE _order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SUM over no rows still returns one row holding NULL, so moveToFirst succeeds for an order
      // with no payments and the 0.0f branch does not handle that case. The value returned then
      // depends on how getFloat reads NULL.
      final float _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the SELECT returns, so no lookup by name is needed.
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the same sum but narrows it to one split of one order, with both keys as integers. For
   * example, if order 4 has a payment of 10 in split 1 and 5 in split 2, split 2 gives 5.
   */
  @Override
  public float getSplitTotalPaidAmount(final int orderId, final int splitId) {
    final String _sql = "SELECT SUM(amount) FROM OrderPayment WHERE _order_id=? AND _order_split_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The order key fills placeholder 1 and the split key placeholder 2, matching the order of the
    // WHERE clause.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, splitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a payment by its text txn_id. With no ORDER BY, if several rows share the value,
   * SQLite decides which one comes back. A null txn_id returns null.
   */
  @Override
  public OrderPayment viewByTransactionId(final String txn_id) {
    final String _sql = "SELECT * FROM OrderPayment WHERE txn_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (txn_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, txn_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIntId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIntOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfIntSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_id");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfChecqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cheque_number");
      final int _cursorIndexOfCcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_number");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // As in the other single-row readers, an empty result gives null rather than an exception.
      final OrderPayment _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderPayment();
        _result._id = _cursor.getInt(_cursorIndexOfIntId);
        _result._order_id = _cursor.getInt(_cursorIndexOfIntOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfIntSplitId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
          _result.payment_method_id = null;
        } else {
          _result.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _result.payment_method_name = null;
        } else {
          _result.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfChecqueNumber)) {
          _result.cheque_number = null;
        } else {
          _result.cheque_number = _cursor.getString(_cursorIndexOfChecqueNumber);
        }
        if (_cursor.isNull(_cursorIndexOfCcNumber)) {
          _result.cc_number = null;
        } else {
          _result.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfTxnId)) {
          _result.txn_id = null;
        } else {
          _result.txn_id = _cursor.getString(_cursorIndexOfTxnId);
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.mode = null;
        } else {
          _result.mode = _cursor.getString(_cursorIndexOfMode);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherId)) {
          _result.voucher_id = null;
        } else {
          _result.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
        }
        _result.amount = _cursor.getFloat(_cursorIndexOfAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the payments of one order, by integer _order_id, whose text id is not in ids, and
   * keeps the listed ones. For example, ids [a, b] against rows with ids a, b and c removes only
   * c.
   */
  @Override
  public void deleteOtherIdsButNotThis(final int orderId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on every call because the number of IN placeholders depends on the list
    // size, so this statement cannot be one of the shared prepared ones.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OrderPayment WHERE _order_id =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN(");
    // ids.size() is read here, so a null list throws before any SQL is built or run.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per element, separated by commas, so three ids give NOT
    // IN(?,?,?). With an empty list the clause reads NOT IN(), which SQLite accepts and treats as
    // true for every row, so all of that order's payments are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database for this call only; it is not acquired from or returned to
    // any shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholder 1 is the order key and the list items take placeholders 2 onward, so the item at
    // list position k binds to placeholder k + 2.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    for (String _item : ids) {
      // A null element is bound as NULL. Under SQL rules, NOT IN with a NULL member is never true,
      // so such a list deletes no rows. A row whose own id is NULL is likewise never deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As with the other writes, the delete runs in its own transaction and is rolled back if it
    // throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no Room type converters, since every OrderPayment field is an int,
   * a String or a floating value that binds directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
