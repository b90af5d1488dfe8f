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

/**
 * This is the Room implementation of OrderDao. Each query builds its SQL at call time because the
 * size of the IN list varies from call to call.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * This returns orders of one type with the given archived flag whose status id is in status_ids,
   * newest first by _id. status_ids must not be null, because its size is read before anything
   * else.
   */
  @Override
  public List<Order> inprogress(String orderTypeId, List<String> status_ids, boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // The IN list gets one placeholder per element of status_ids, so the SQL text depends on the
    // list size. An empty list yields "IN ()", which SQLite accepts and which matches no row, so
    // the result is then an empty list.
    _stringBuilder.append(" AND order_status_id IN (");
    final int _inputSize = status_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // The two fixed parameters come before the IN list. With three status ids this gives 2 + 3 = 5
    // bind slots, numbered 1 to 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null orderTypeId is bound as SQL NULL, and "order_type_id = NULL" is never true in SQLite,
    // so a null type returns no rows rather than rows with a null type.
    if (orderTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderTypeId);
    }
    _argIndex = 2;
    // Booleans are stored as 0 or 1, so the flag is bound as a long to match the stored integer.
    _statement.bindLong(_argIndex, isArchived ? 1 : 0);
    _argIndex = 3;
    // Ids are bound from index 3 upward in list order, so they must follow the two fixed
    // parameters exactly as the placeholders appear in the SQL. Reordering the appends above
    // without updating these indices would bind values to the wrong columns.
    for (String _item : status_ids) {
      // A null entry in status_ids binds NULL inside the IN list, and that entry matches nothing.
      // The other entries still match normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room rejects this blocking call when it is made inside a suspending transaction, because the
    // connection there is held by a coroutine and a synchronous query could deadlock or use the
    // wrong connection.
    __db.assertNotSuspendingTransaction();
    // The query runs without cancellation support (null signal) and without copying the cursor
    // (false), so the cursor has to be read fully and closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Column indices are resolved once by name before the loop, so they do not depend on column
    // order in the table. A renamed or missing column throws IllegalArgumentException here, before
    // any row is read.
    try {
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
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
      final int _cursorIndexOfUniqueID = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      // The list is presized to the row count to avoid growth while the rows are copied.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        // The primitive int and float columns are read without a null check. A NULL stored in any
        // of them comes back as 0 or 0.0.
        _item_1._id = _cursor.getInt(_cursorIndexOfId1);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // The String fields keep NULL as Java null instead of converting it to an empty string, so
        // callers must handle null for each of them.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfCustomerId1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId1);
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
        // The money fields are read as float, so stored amounts may lose precision beyond about
        // seven significant digits. For example, a total of 12345.678 may not round-trip exactly.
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
        // is_archived is stored as an integer, and any nonzero value reads as true. A stored NULL
        // reads as 0 and therefore as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueID)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueID);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This works like inprogress and also keeps only orders created on or after startDate. Orders
   * are newest first by _id. status_ids must not be null.
   */
  @Override
  public List<Order> completed(String orderTypeId, String startDate, List<String> status_ids,
      boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // date() reduces created_at to YYYY-MM-DD and the result is compared as text, so startDate
    // must be in that same format. For example, "2024-03-05" works, while "5/3/2024" compares
    // wrongly. A created_at value that date() cannot parse gives NULL, and that row is excluded.
    _stringBuilder.append(" AND date(created_at)>=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    final int _inputSize = status_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // Three fixed parameters come before the list here. With two status ids this gives 3 + 2 = 5
    // slots, and the ids start at index 4.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (orderTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderTypeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, isArchived ? 1 : 0);
    _argIndex = 3;
    // A null startDate binds NULL, so the date comparison is never true and the query returns no
    // rows at all.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    for (String _item : status_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // This query is also synchronous and not cancellable. The cursor is closed and the statement
    // released in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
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
      final int _cursorIndexOfUniqueID = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        _item_1._id = _cursor.getInt(_cursorIndexOfId1);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfCustomerId1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId1);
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
        // Any nonzero stored value reads as true for both integer-backed boolean columns.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueID)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueID);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
