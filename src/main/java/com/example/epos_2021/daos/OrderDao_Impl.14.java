package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.example.epos_2021.models.OrderPayment;
import com.example.epos_2021.models.OrderSplit;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;



  /**
   * Fills each list in the map with the OrderPayment rows whose `_order_id` equals that list's
   * key. The caller supplies one empty list per parent key; this method only appends and never
   * creates or removes entries.
   */
  private void __fetchRelationshipOrderPaymentAscomExampleEpos2021ModelsOrderPayment(
      final LongSparseArray<ArrayList<OrderPayment> > _map) {
    // An empty map would produce "IN ()", so nothing is queried.
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches that fit SQLite's bind-parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderPayment> > _tmpInnerMap = new LongSparseArray<ArrayList<OrderPayment> >(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's list objects, so rows added during the recursive call
        // land in the lists the caller holds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch is flushed as soon as it holds MAX_BIND_PARAMETER_CNT keys; for example
        // 2,000 keys with a limit of 999 give batches of 999, 999 and 2.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderPaymentAscomExampleEpos2021ModelsOrderPayment(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OrderPayment> >(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last, partial batch is flushed here; without this check a final batch of fewer than
      // MAX_BIND_PARAMETER_CNT keys would never be loaded.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrderPaymentAscomExampleEpos2021ModelsOrderPayment(_tmpInnerMap);
      }
      // The batches have already filled every list, so the single-query path below must not run
      // for the full map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`_order_split_id`,`id`,`payment_method_id`,`payment_method_name`,`updater_id`,`cheque_number`,`cc_number`,`order_id`,`txn_id`,`mode`,`order_split_id`,`voucher_id`,`amount` FROM `OrderPayment` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, so the placeholder count and bind count always agree.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      // The SELECT always names `_order_id`, so a missing key column means no rows can be matched
      // to a parent; the lists are left untouched rather than failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT string above; reordering or
      // adding a column there must shift every index here to match.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOrderSplitId = 2;
      final int _cursorIndexOfId_1 = 3;
      final int _cursorIndexOfPaymentMethodId = 4;
      final int _cursorIndexOfPaymentMethodName = 5;
      final int _cursorIndexOfUpdaterId = 6;
      final int _cursorIndexOfChequeNumber = 7;
      final int _cursorIndexOfCcNumber = 8;
      final int _cursorIndexOfOrderId_1 = 9;
      final int _cursorIndexOfTxnId = 10;
      final int _cursorIndexOfMode = 11;
      final int _cursorIndexOfOrderSplitId_1 = 12;
      final int _cursorIndexOfVoucherId = 13;
      final int _cursorIndexOfAmount = 14;
      while(_cursor.moveToNext()) {
        // A row with a null `_order_id` cannot belong to any parent and is ignored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only keys present in the map get children; a row whose `_order_id` was not requested
          // is skipped, and a duplicate key across batches cannot occur because each key sits in
          // exactly one batch.
          ArrayList<OrderPayment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OrderPayment _item_1;
            _item_1 = new OrderPayment();
            // Integer and float columns are read directly, so a stored NULL comes back as 0; only
            // the string fields keep null.
            _item_1._id = _cursor.getInt(_cursorIndexOfId);
            _item_1._order_id = _cursor.getInt(_cursorIndexOfOrderId);
            _item_1._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
              _item_1.payment_method_id = null;
            } else {
              _item_1.payment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
            }
            if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
              _item_1.payment_method_name = null;
            } else {
              _item_1.payment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
            }
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _item_1.updater_id = null;
            } else {
              _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfChequeNumber)) {
              _item_1.cheque_number = null;
            } else {
              _item_1.cheque_number = _cursor.getString(_cursorIndexOfChequeNumber);
            }
            if (_cursor.isNull(_cursorIndexOfCcNumber)) {
              _item_1.cc_number = null;
            } else {
              _item_1.cc_number = _cursor.getString(_cursorIndexOfCcNumber);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
              _item_1.order_id = null;
            } else {
              _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
            }
            if (_cursor.isNull(_cursorIndexOfTxnId)) {
              _item_1.txn_id = null;
            } else {
              _item_1.txn_id = _cursor.getString(_cursorIndexOfTxnId);
            }
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _item_1.mode = null;
            } else {
              _item_1.mode = _cursor.getString(_cursorIndexOfMode);
            }
            if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
              _item_1.order_split_id = null;
            } else {
              _item_1.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
            }
            if (_cursor.isNull(_cursorIndexOfVoucherId)) {
              _item_1.voucher_id = null;
            } else {
              _item_1.voucher_id = _cursor.getString(_cursorIndexOfVoucherId);
            }
            _item_1.amount = _cursor.getFloat(_cursorIndexOfAmount);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor even when reading a row throws.
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map with the OrderSplit rows whose `_order_id` equals that list's key,
   * using the same batching, binding and matching rules as the OrderPayment loader.
   */
  private void __fetchRelationshipOrderSplitAscomExampleEpos2021ModelsOrderSplit(final LongSparseArray<ArrayList<OrderSplit> > _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches that fit SQLite's bind-parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderSplit> > _tmpInnerMap = new LongSparseArray<ArrayList<OrderSplit> >(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderSplitAscomExampleEpos2021ModelsOrderSplit(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OrderSplit> >(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipOrderSplitAscomExampleEpos2021ModelsOrderSplit(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`id`,`order_id`,`group_name`,`total`,`paid_amount` FROM `OrderSplit` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched to a parent, so the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes mirror the column order of the SELECT string above and must change with it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderId_1 = 3;
      final int _cursorIndexOfGroupName = 4;
      final int _cursorIndexOfTotal = 5;
      final int _cursorIndexOfPaidAmount = 6;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<OrderSplit> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OrderSplit _item_1;
            _item_1 = new OrderSplit();
            _item_1._id = _cursor.getInt(_cursorIndexOfId);
            _item_1._order_id = _cursor.getInt(_cursorIndexOfOrderId);
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
              _item_1.order_id = null;
            } else {
              _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
            }
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _item_1.group_name = null;
            } else {
              _item_1.group_name = _cursor.getString(_cursorIndexOfGroupName);
            }
            // A NULL total or paid_amount is read as 0 rather than null.
            _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
            _item_1.paid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Rethrows any throwable without declaring it as checked
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception escape a method that does not declare it; the
    // RuntimeException return type only lets callers write "throw rethrow$(e)", and this method
    // never returns normally.
    throw (T) thrown;
  }

}
