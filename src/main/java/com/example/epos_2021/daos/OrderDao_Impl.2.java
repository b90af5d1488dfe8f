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
import com.example.epos_2021.models.Order;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder_1;

  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaidAmount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerId;

  private final SharedSQLiteStatement __preparedStmtOfNukeOrders;

  private final SharedSQLiteStatement __preparedStmtOfResetPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfResetOrderRelatedPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfResetOrderItemsRelatedPrimaryKey;

  @Override
  public long insertWOReplace(final Order order) {
    // Calls must not run inside a suspending transaction; the check fails fast instead of blocking
    // the database thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the first insertion adapter, which differs from the one insert uses only in how a
      // conflicting row is handled; the return value is the new row id.
      long _result = __insertionAdapterOfOrder.insertAndReturnId(order);
      // Marking the transaction successful before returning lets endTransaction commit; if the
      // insert throws, this line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the second insertion adapter, so a conflict on an existing row is handled differently
      // from insertWOReplace; the return value is the row id.
      long _result = __insertionAdapterOfOrder_1.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletion matches the order by its primary key; an order with no matching row changes
      // nothing and raises no error.
      __deletionAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Order order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total counts rows changed by the update; an order matching no row returns 0 and raises
      // no error.
      _total +=__updateAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateReplace(final Order order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Goes through the second update adapter, whose conflict handling differs from update;
      // returns the number of rows changed.
      _total +=__updateAdapterOfOrder_1.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaidAmount(final int order_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaidAmount.acquire();
    int _argIndex = 1;
    // The same order_id fills both placeholders, so the statement refers to the order twice and
    // both bindings must stay in this order.
    _stmt.bindLong(_argIndex, order_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, order_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so a failed update still
      // returns it to the shared pool; skipping release would leave the next caller unable to
      // reuse it.
      __preparedStmtOfUpdatePaidAmount.release(_stmt);
    }
  }

  @Override
  public void updateCustomerId(final String id, final int order_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomerId.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of being passed to bindString, so clearing the
    // customer is allowed.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, order_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCustomerId.release(_stmt);
    }
  }

  @Override
  public void nukeOrders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeOrders.acquire();
    __db.beginTransaction();
    try {
      // Deletes through a shared prepared statement run in its own transaction, so either all
      // targeted rows go or none do.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeOrders.release(_stmt);
    }
  }

  @Override
  public void resetPrimaryKey() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetPrimaryKey.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared reset statement in a transaction so it is applied whole or not at all;
      // callers decide when it is safe to run.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void resetOrderRelatedPrimaryKey() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrderRelatedPrimaryKey.acquire();
    __db.beginTransaction();
    try {
      // Same pattern as resetPrimaryKey, using its own pooled statement so concurrent resets do
      // not share a binding.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetOrderRelatedPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void resetOrderItemsRelatedPrimaryKey() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrderItemsRelatedPrimaryKey.acquire();
    __db.beginTransaction();
    try {
      // Same pattern as resetPrimaryKey, using its own pooled statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetOrderItemsRelatedPrimaryKey.release(_stmt);
    }
  }

  @Override
  public Order viewByUniqueId(final String UniqueId) {
    // Several rows can share a unique_id; ordering by _id descending with LIMIT 1 returns the most
    // recently inserted one, for example _id 42 over _id 17.
    final String _sql = "SELECT * FROM 'Order' WHERE unique_id=? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (UniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, UniqueId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved up front by name and throws if the column is absent, so a
      // schema that drops or renames any of these columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_customerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final Order _result;
      // An empty result leaves the cursor with no first row, so the method returns null rather
      // than throwing; callers must handle a missing order.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        // Primitive int columns are read without a null check; a NULL _id, _customer_id,
        // split_count or print_id reads as 0.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOf_customerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _result.delivery_date = null;
        } else {
          _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _result.split_type = null;
        } else {
          _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _result.order_action_id = null;
        } else {
          _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _result.order_status = null;
        } else {
          _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _result.order_status_id = null;
        } else {
          _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _result.order_type = null;
        } else {
          _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.table_id = null;
        } else {
          _result.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _result.table_number = null;
        } else {
          _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // getFloat on a NULL column yields 0, so a missing amount reads back as 0.0 rather than
        // null.
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.tax = _cursor.getFloat(_cursorIndexOfTax);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _result.no_guest = null;
        } else {
          _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Booleans are stored as integers; any nonzero value reads as true, so 1 and 2 both give
        // true and only 0 gives false.
        _result.is_archived = _tmp != 0;
        _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _result.is_uploaded_on_server = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.unique_id = null;
        } else {
          _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception while reading a
      // column still frees both.
      _cursor.close();
      _statement.release();
    }
  }

}
