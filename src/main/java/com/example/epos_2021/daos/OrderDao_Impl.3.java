package com.example.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.example.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  @Override
  public List<Order> allPendingOrders(String orderTypeId, List<String> pendingStatus,
      boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    final int _inputSize = pendingStatus.size();
    // An empty pendingStatus list produces "IN ()". With zero placeholders, _argCount is 2 and the
    // loop below binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // No space precedes ORDER here, so the SQL reads ")ORDER BY"; SQLite tokenizes this correctly
    // because ")" ends the previous token.
    _stringBuilder.append("ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per status. For example, 3 statuses give 5 arguments, and those
    // statuses bind to indexes 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    // A null orderTypeId binds SQL NULL. Because "=NULL" is never true in SQL, this returns no
    // rows instead of matching orders with no type.
    if (orderTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderTypeId);
    }
    _argIndex = 2;
    // Booleans are stored as 0 or 1, so the flag is bound as a long to match the is_archived
    // column.
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    for (String _item : pendingStatus) {
      // A null status binds NULL, and NULL never matches inside IN. That entry is effectively
      // ignored, but it still takes up one bind index.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocking queries are refused inside a suspending transaction. Without this check the call
    // could deadlock the database thread.
    __db.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal is used, and null means no
    // CancellationSignal is passed. The cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name because "SELECT *" gives no fixed column order. A
      // missing column throws here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // "_id" and "id" are separate columns: "_id" is read as an int and "id" as a string. The
      // same applies to "_customer_id" and "customer_id".
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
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
      // The list is presized to the row count. An empty result returns an empty list, never null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        // getInt gives 0 for a NULL value, so the primitive fields here cannot tell a NULL from a
        // real 0.
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // Each string field is null-checked first so that a NULL column becomes a Java null rather
        // than relying on getString's behaviour.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Money columns are read as float, so a NULL becomes 0.0 and amounts carry float rounding.
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any nonzero value counts as true, not only 1.
        _item_1.is_archived = _tmp_1 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Order> allPendingOrders(String orderTypeId, String startDate,
      List<String> pendingStatus, List<String> completedStatus, boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // date(created_at) keeps only the day part, so startDate is compared as a day. A time of day
    // in startDate would make the string comparison exclude same-day rows.
    _stringBuilder.append(" AND ((date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append("  AND order_status_id IN (");
    final int _inputSize = completedStatus.size();
    // The completed-status placeholders are appended first, so their values must be bound first
    // too. Binding order must follow placeholder order in the SQL, not the order of the method
    // parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    // Pending-status rows match whatever their creation date, while completed-status rows must
    // also be on or after startDate. Both branches still sit inside the order type and archive
    // filters.
    _stringBuilder.append(" OR order_status_id IN (");
    final int _inputSize_1 = pendingStatus.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // The three fixed arguments are order type, archive flag and start date, followed by one
    // argument per entry in each status list. This count must match the number of "?" markers, or
    // binding goes out of range.
    final int _argCount = 3 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (orderTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderTypeId);
    }
    _argIndex = 2;
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A null startDate binds NULL, which makes the date comparison false. Only pending-status rows
    // can then match.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    // This loop starts at index 4, right after startDate.
    for (String _item : completedStatus) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Pending-status values start right after the completed ones. For example, with 2 completed
    // and 3 pending statuses, completed binds to 4..5 and pending to 6..8, giving 3+2+3 = 8
    // arguments.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : pendingStatus) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column mapping is the same as in the three-argument overload. Changes to the Order columns
      // must be applied to both.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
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
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The name _item_2 avoids clashing with the loop variables _item and _item_1 used in the
        // binding loops above.
        final Order _item_2;
        _item_2 = new Order();
        _item_2._id = _cursor.getInt(_cursorIndexOfId);
        _item_2._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_2.id = null;
        } else {
          _item_2.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_2.comment = null;
        } else {
          _item_2.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_2.created_at = null;
        } else {
          _item_2.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_2.updated_at = null;
        } else {
          _item_2.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_2.customer_id = null;
        } else {
          _item_2.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_2.customer_name = null;
        } else {
          _item_2.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_2.delivery_date = null;
        } else {
          _item_2.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_2.device_id = null;
        } else {
          _item_2.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_2.split_type = null;
        } else {
          _item_2.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_2.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_2.order_action_id = null;
        } else {
          _item_2.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_2.order_status = null;
        } else {
          _item_2.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_2.order_status_id = null;
        } else {
          _item_2.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_2.order_type = null;
        } else {
          _item_2.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_2.order_type_id = null;
        } else {
          _item_2.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_2.preparation_location_id = null;
        } else {
          _item_2.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_2.table_id = null;
        } else {
          _item_2.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_2.table_number = null;
        } else {
          _item_2.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_2.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_2.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_2.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_2.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_2.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_2.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_2.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_2.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_2.updater_id = null;
        } else {
          _item_2.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_2.no_guest = null;
        } else {
          _item_2.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_2.is_archived = _tmp_1 != 0;
        _item_2.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_2.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_2.unique_id = null;
        } else {
          _item_2.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
