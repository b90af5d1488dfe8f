package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.daos.relations.OrderWithItems;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;

import java.util.ArrayList;

/**
 * Room DAO implementation that reads one Order together with its items, payments and splits, each
 * relation loaded into a map keyed by the order's _id.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  @Override
  public OrderWithItems orderWithItems(final String orderid) {
    final String _sql = "SELECT * FROM `Order` WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderid);
    }
    __db.assertNotSuspendingTransaction();
    // A transaction wraps the parent query and the three relation queries so they all see one
    // consistent state of the database; without it a write between queries could pair an order
    // with items, payments or splits from a different state.
    __db.beginTransaction();
    try {
      // The third argument asks for a cursor that can be rewound, which is needed because the rows
      // are walked once to collect keys and again to build the result.
      final Cursor _result = DBUtil.query(__db, _statement, true, null);
      try {
        // Both "_id" and "id" are columns of Order: "_id" is the integer key that the relations
        // are matched on, "id" is the string that the WHERE clause filters by.
        final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_result, "_id");
        final int _cursorIndexOfCustomerId_ = CursorUtil.getColumnIndexOrThrow(_result, "_customer_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "id");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_result, "comment");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_result, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_result, "updated_at");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_result, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_result, "customer_name");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_result, "delivery_date");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_result, "device_id");
        final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_result, "split_type");
        final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_result, "split_count");
        final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_result, "order_action_id");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_result, "order_status");
        final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_result, "order_status_id");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_result, "order_type");
        final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_result, "order_type_id");
        final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_result, "preparation_location_id");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_result, "table_id");
        final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_result, "table_number");
        final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_result, "sub_total");
        final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_result, "gratuity");
        final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_result, "service_charge");
        final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_result, "delivery_charge");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_result, "discount");
        final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_result, "tax");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_result, "total");
        final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_result, "total_paid");
        final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_result, "updater_id");
        final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_result, "no_guest");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_result, "is_archived");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_result, "print_id");
        final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_result, "is_uploaded_on_server");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_result, "unique_id");
        // Each map starts with an empty list per parent _id and is filled by the matching relation
        // fetch, so one batched query per relation serves every parent row.
        final LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _collectionOrderItems = new LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>>();
        final LongSparseArray<ArrayList<OrderPayment>> _collectionOrderPayments = new LongSparseArray<ArrayList<OrderPayment>>();
        final LongSparseArray<ArrayList<OrderSplit>> _collectionOrderSplits = new LongSparseArray<ArrayList<OrderSplit>>();
        while (_result.moveToNext()) {
          // A row whose _id is NULL gets no entry, so it can never receive related rows.
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey = _result.getLong(_cursorIndexOfId_);
            ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection = _collectionOrderItems.get(_tmpKey);
            if (_tmpOrderItemsCollection == null) {
              _tmpOrderItemsCollection = new ArrayList<OrderItemWithAddonsIngredients>();
              _collectionOrderItems.put(_tmpKey, _tmpOrderItemsCollection);
            }
          }
          // The same _id is used as the key for all three maps, so items, payments and splits are
          // all attached by the same parent key.
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey_1 = _result.getLong(_cursorIndexOfId_);
            ArrayList<OrderPayment> _tmpOrderPaymentsCollection = _collectionOrderPayments.get(_tmpKey_1);
            if (_tmpOrderPaymentsCollection == null) {
              _tmpOrderPaymentsCollection = new ArrayList<OrderPayment>();
              _collectionOrderPayments.put(_tmpKey_1, _tmpOrderPaymentsCollection);
            }
          }
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey_2 = _result.getLong(_cursorIndexOfId_);
            ArrayList<OrderSplit> _tmpOrderSplitsCollection = _collectionOrderSplits.get(_tmpKey_2);
            if (_tmpOrderSplitsCollection == null) {
              _tmpOrderSplitsCollection = new ArrayList<OrderSplit>();
              _collectionOrderSplits.put(_tmpKey_2, _tmpOrderSplitsCollection);
            }
          }
        }
        // Rewinds before the relation fetches and the final read, so the later moveToFirst starts
        // from a known position.
        _result.moveToPosition(-1);
        // The relation fetches must run before the result is built, because the lists read out
        // below are the ones these calls fill.
        __fetchRelationshipOrderItemAscomExampleEpos2021DaosRelationsOrderItemWithAddonsIngredients(_collectionOrderItems);
        __fetchRelationshipOrderPaymentAscomExampleEpos2021ModelsOrderPayment(_collectionOrderPayments);
        __fetchRelationshipOrderSplitAscomExampleEpos2021ModelsOrderSplit(_collectionOrderSplits);
        final OrderWithItems _result_1;
        // Only the first row is used; if several orders share the same id, the rest are ignored.
        // With no matching row the method returns null rather than an empty OrderWithItems.
        if(_result.moveToFirst()) {
          final Order _tmpOrder;
          // An Order is built unless every column is NULL; a row with at least one non-NULL column
          // yields an Order even when most fields are missing.
          if (! (_result.isNull(_cursorIndexOfId_) && _result.isNull(_cursorIndexOfCustomerId_) && _result.isNull(_cursorIndexOfId) && _result.isNull(_cursorIndexOfComment) && _result.isNull(_cursorIndexOfCreatedAt) && _result.isNull(_cursorIndexOfUpdatedAt) && _result.isNull(_cursorIndexOfCustomerId) && _result.isNull(_cursorIndexOfCustomerName) && _result.isNull(_cursorIndexOfDeliveryDate) && _result.isNull(_cursorIndexOfDeviceId) && _result.isNull(_cursorIndexOfSplitType) && _result.isNull(_cursorIndexOfSplitCount) && _result.isNull(_cursorIndexOfOrderActionId) && _result.isNull(_cursorIndexOfOrderStatus) && _result.isNull(_cursorIndexOfOrderStatusId) && _result.isNull(_cursorIndexOfOrderType) && _result.isNull(_cursorIndexOfOrderTypeId) && _result.isNull(_cursorIndexOfPreparationLocationId) && _result.isNull(_cursorIndexOfTableId) && _result.isNull(_cursorIndexOfTableNumber) && _result.isNull(_cursorIndexOfSubTotal) && _result.isNull(_cursorIndexOfGratuity) && _result.isNull(_cursorIndexOfServiceCharge) && _result.isNull(_cursorIndexOfDeliveryCharge) && _result.isNull(_cursorIndexOfDiscount) && _result.isNull(_cursorIndexOfTax) && _result.isNull(_cursorIndexOfTotal) && _result.isNull(_cursorIndexOfTotalPaid) && _result.isNull(_cursorIndexOfUpdaterId) && _result.isNull(_cursorIndexOfNoGuest) && _result.isNull(_cursorIndexOfIsArchived) && _result.isNull(_cursorIndexOfPrintId) && _result.isNull(_cursorIndexOfIsUploadedOnServer) && _result.isNull(_cursorIndexOfUniqueId))) {
            _tmpOrder = new Order();
            // Primitive fields are read without a null check, so a NULL in _id, _customer_id,
            // split_count, a money column, print_id or a flag comes back as 0, 0.0 or false.
            _tmpOrder._id = _result.getInt(_cursorIndexOfId_);
            _tmpOrder._customer_id = _result.getInt(_cursorIndexOfCustomerId_);
            if (_result.isNull(_cursorIndexOfId)) {
              _tmpOrder.id = null;
            } else {
              _tmpOrder.id = _result.getString(_cursorIndexOfId);
            }
            if (_result.isNull(_cursorIndexOfComment)) {
              _tmpOrder.comment = null;
            } else {
              _tmpOrder.comment = _result.getString(_cursorIndexOfComment);
            }
            if (_result.isNull(_cursorIndexOfCreatedAt)) {
              _tmpOrder.created_at = null;
            } else {
              _tmpOrder.created_at = _result.getString(_cursorIndexOfCreatedAt);
            }
            if (_result.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpOrder.updated_at = null;
            } else {
              _tmpOrder.updated_at = _result.getString(_cursorIndexOfUpdatedAt);
            }
            if (_result.isNull(_cursorIndexOfCustomerId)) {
              _tmpOrder.customer_id = null;
            } else {
              _tmpOrder.customer_id = _result.getString(_cursorIndexOfCustomerId);
            }
            if (_result.isNull(_cursorIndexOfCustomerName)) {
              _tmpOrder.customer_name = null;
            } else {
              _tmpOrder.customer_name = _result.getString(_cursorIndexOfCustomerName);
            }
            if (_result.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpOrder.delivery_date = null;
            } else {
              _tmpOrder.delivery_date = _result.getString(_cursorIndexOfDeliveryDate);
            }
            if (_result.isNull(_cursorIndexOfDeviceId)) {
              _tmpOrder.device_id = null;
            } else {
              _tmpOrder.device_id = _result.getString(_cursorIndexOfDeviceId);
            }
            if (_result.isNull(_cursorIndexOfSplitType)) {
              _tmpOrder.split_type = null;
            } else {
              _tmpOrder.split_type = _result.getString(_cursorIndexOfSplitType);
            }
            // split_count is read as a plain int, so NULL and 0 look the same here.
            _tmpOrder.split_count = _result.getInt(_cursorIndexOfSplitCount);
            if (_result.isNull(_cursorIndexOfOrderActionId)) {
              _tmpOrder.order_action_id = null;
            } else {
              _tmpOrder.order_action_id = _result.getString(_cursorIndexOfOrderActionId);
            }
            if (_result.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrder.order_status = null;
            } else {
              _tmpOrder.order_status = _result.getString(_cursorIndexOfOrderStatus);
            }
            if (_result.isNull(_cursorIndexOfOrderStatusId)) {
              _tmpOrder.order_status_id = null;
            } else {
              _tmpOrder.order_status_id = _result.getString(_cursorIndexOfOrderStatusId);
            }
            if (_result.isNull(_cursorIndexOfOrderType)) {
              _tmpOrder.order_type = null;
            } else {
              _tmpOrder.order_type = _result.getString(_cursorIndexOfOrderType);
            }
            if (_result.isNull(_cursorIndexOfOrderTypeId)) {
              _tmpOrder.order_type_id = null;
            } else {
              _tmpOrder.order_type_id = _result.getString(_cursorIndexOfOrderTypeId);
            }
            if (_result.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrder.preparation_location_id = null;
            } else {
              _tmpOrder.preparation_location_id = _result.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_result.isNull(_cursorIndexOfTableId)) {
              _tmpOrder.table_id = null;
            } else {
              _tmpOrder.table_id = _result.getString(_cursorIndexOfTableId);
            }
            if (_result.isNull(_cursorIndexOfTableNumber)) {
              _tmpOrder.table_number = null;
            } else {
              _tmpOrder.table_number = _result.getString(_cursorIndexOfTableNumber);
            }
            // Money columns are read as float, so amounts carry float precision; for example 0.1
            // is stored as about 0.1000000015.
            _tmpOrder.sub_total = _result.getFloat(_cursorIndexOfSubTotal);
            _tmpOrder.gratuity = _result.getFloat(_cursorIndexOfGratuity);
            _tmpOrder.service_charge = _result.getFloat(_cursorIndexOfServiceCharge);
            _tmpOrder.delivery_charge = _result.getFloat(_cursorIndexOfDeliveryCharge);
            _tmpOrder.discount = _result.getFloat(_cursorIndexOfDiscount);
            _tmpOrder.tax = _result.getFloat(_cursorIndexOfTax);
            _tmpOrder.total = _result.getFloat(_cursorIndexOfTotal);
            _tmpOrder.total_paid = _result.getFloat(_cursorIndexOfTotalPaid);
            if (_result.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrder.updater_id = null;
            } else {
              _tmpOrder.updater_id = _result.getString(_cursorIndexOfUpdaterId);
            }
            // no_guest is read as a String, not a number, so callers must parse it themselves.
            if (_result.isNull(_cursorIndexOfNoGuest)) {
              _tmpOrder.no_guest = null;
            } else {
              _tmpOrder.no_guest = _result.getString(_cursorIndexOfNoGuest);
            }
            final int _tmp;
            // SQLite has no boolean type; any non-zero integer maps to true, so both 1 and 2 read
            // as true.
            _tmp = _result.getInt(_cursorIndexOfIsArchived);
            _tmpOrder.is_archived = _tmp != 0;
            _tmpOrder.print_id = _result.getInt(_cursorIndexOfPrintId);
            final int _tmp_1;
            _tmp_1 = _result.getInt(_cursorIndexOfIsUploadedOnServer);
            _tmpOrder.is_uploaded_on_server = _tmp_1 != 0;
            if (_result.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrder.unique_id = null;
            } else {
              _tmpOrder.unique_id = _result.getString(_cursorIndexOfUniqueId);
            }
          }  else  {
            _tmpOrder = null;
          }
          // Even when _id is NULL or no related rows exist, the lists fall back to a new empty
          // list, so orderItems, orderPayments and orderSplits are never null in a returned
          // result.
          ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection_1 = null;
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey_3 = _result.getLong(_cursorIndexOfId_);
            _tmpOrderItemsCollection_1 = _collectionOrderItems.get(_tmpKey_3);
          }
          if (_tmpOrderItemsCollection_1 == null) {
            _tmpOrderItemsCollection_1 = new ArrayList<OrderItemWithAddonsIngredients>();
          }
          ArrayList<OrderPayment> _tmpOrderPaymentsCollection_1 = null;
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey_4 = _result.getLong(_cursorIndexOfId_);
            _tmpOrderPaymentsCollection_1 = _collectionOrderPayments.get(_tmpKey_4);
          }
          if (_tmpOrderPaymentsCollection_1 == null) {
            _tmpOrderPaymentsCollection_1 = new ArrayList<OrderPayment>();
          }
          ArrayList<OrderSplit> _tmpOrderSplitsCollection_1 = null;
          if (!_result.isNull(_cursorIndexOfId_)) {
            final long _tmpKey_5 = _result.getLong(_cursorIndexOfId_);
            _tmpOrderSplitsCollection_1 = _collectionOrderSplits.get(_tmpKey_5);
          }
          if (_tmpOrderSplitsCollection_1 == null) {
            _tmpOrderSplitsCollection_1 = new ArrayList<OrderSplit>();
          }
          _result_1 = new OrderWithItems();
          // order can be null here when every column of the row was NULL, while the relation lists
          // are still non-null.
          _result_1.order = _tmpOrder;
          _result_1.orderItems = _tmpOrderItemsCollection_1;
          _result_1.orderPayments = _tmpOrderPaymentsCollection_1;
          _result_1.orderSplits = _tmpOrderSplitsCollection_1;
        } else {
          _result_1 = null;
        }
        // Marked successful only after the result is fully built; an exception above skips this,
        // and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result_1;
      } finally {
        // The cursor is closed and the statement released back to Room's pool before the
        // transaction ends, on both success and failure.
        _result.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
