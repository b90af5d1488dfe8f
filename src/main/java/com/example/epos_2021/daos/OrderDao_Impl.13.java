package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the bulk order update statements and the helpers that load order
 * items with their addons and ingredients in batches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  // Sets order_status_id on every Order row whose `_id` is in orderIds, with one statement inside
  // a transaction. A null status is stored as SQL NULL.
  @Override
  public void updateOrderStatusInBulk(final ArrayList<Integer> orderIds, final String order_status_id){
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET order_status_id=");
    _stringBuilder.append("?");
    _stringBuilder.append("  WHERE _id IN (");
    // One placeholder is made per id. An empty list gives "IN ()", and more ids than the
    // database's bound-parameter limit are not split here.
    final int _inputSize = orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (order_status_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, order_status_id);
    }
    // Ids bind from index 2, because index 1 holds the new status value.
    _argIndex = 2;
    for (Integer _item : orderIds) {
      // A null id binds NULL, and `_id IN (NULL)` matches no row, so that entry updates nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction is opened only after binding, so a failure while building or binding the
    // statement never leaves a transaction open. endTransaction in finally rolls back unless
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
// Same as the status update, but sets is_archived on the listed orders.
@Override
  public void archiveStatus(final ArrayList<Integer> orderIds, final boolean isAcrchived) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id IN (");
    final int _inputSize = orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The boolean is stored as 1 or 0.
    _stmt.bindLong(_argIndex, isAcrchived ? 1 : 0);
    _argIndex = 2;
    for (Integer _item : orderIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This DAO uses no type converters, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the OrderItemAddon rows whose `_order_item_id` equals that
  // list's key. Lists with no matching rows stay as they are, normally empty.
  private void __fetchRelationshipOrderItemAddonAscomExampleEpos2021ModelsOrderItemAddon(
      final androidx.collection.LongSparseArray<ArrayList<OrderItemAddon>> _map) {
    // An empty map would build an empty IN list, so this returns before querying and leaves every
    // list unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // A single IN list may hold at most MAX_BIND_PARAMETER_CNT bound keys. Larger maps are split
    // into consecutive chunks of that size, each fetched by a recursive call. For example, with a
    // limit of 999 and 2100 keys the calls get 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Bulk fetch in chunks of MAX_BIND_PARAMETER_CNT
      androidx.collection.LongSparseArray<ArrayList<OrderItemAddon>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the caller's list objects, so rows added through the chunk land in the
        // lists the caller holds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAddonAscomExampleEpos2021ModelsOrderItemAddon(_tmpInnerMap);
          // A new map is made for each chunk rather than cleared, so the key set a call queried
          // with stays intact.
          _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the size is an exact multiple of the limit this is
      // skipped, because the loop already sent every key.
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAddonAscomExampleEpos2021ModelsOrderItemAddon(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity` FROM `OrderItemAddon` WHERE `_order_item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only bound arguments are the keys; bindings follow the key order of the map, starting at
    // index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      // If the key column is absent from the result, nothing is added and the lists stay
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the column order of the SELECT text above; changing that column
      // list means renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfAddonId = 6;
      final int _cursorIndexOfAddonName = 7;
      final int _cursorIndexOfSpecialInstruction = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      while (_cursor.moveToNext()) {
        // Rows with a null key cannot belong to any list and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemAddon> _tmpRelation = _map.get(_tmpKey);
        // A row whose key is not in this map is ignored.
        if (_tmpRelation != null) {
          final OrderItemAddon _item_1;
          _item_1 = new OrderItemAddon();
          _item_1._id = _cursor.getInt(_cursorIndexOfId);
          _item_1._order_item_id = _cursor.getInt(_cursorIndexOfOrderItemId);
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonId)) {
            _item_1.addon_id = null;
          } else {
            _item_1.addon_id = _cursor.getString(_cursorIndexOfAddonId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonName)) {
            _item_1.addon_name = null;
          } else {
            _item_1.addon_name = _cursor.getString(_cursorIndexOfAddonName);
          }
          if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
            _item_1.special_instruction = null;
          } else {
            _item_1.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
          }
          // Numeric columns are read without a null check, so a null stored there reads as 0.
          _item_1.price = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and filling rules as the addon fetch, for OrderItemIngredient rows keyed by
  // `_order_item_id`.
  private void __fetchRelationshipOrderItemIngredientAscomExampleEpos2021ModelsOrderItemIngredient(
      final androidx.collection.LongSparseArray<ArrayList<OrderItemIngredient>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Bulk fetch in chunks of MAX_BIND_PARAMETER_CNT
      androidx.collection.LongSparseArray<ArrayList<OrderItemIngredient>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemIngredientAscomExampleEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemIngredientAscomExampleEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`product_ingredient_id`,`ingredient_id`,`ingredient_name`,`price`,`total`,`quantity`,`with`,`without` FROM `OrderItemIngredient` WHERE `_order_item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions match the order of the SELECT column list above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfProductIngredientId = 6;
      final int _cursorIndexOfIngredientId = 7;
      final int _cursorIndexOfIngredientName = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      final int _cursorIndexOfWith = 12;
      final int _cursorIndexOfWithout = 13;
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemIngredient> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemIngredient _item_1;
          _item_1 = new OrderItemIngredient();
          _item_1._id = _cursor.getInt(_cursorIndexOfId);
          _item_1._order_item_id = _cursor.getInt(_cursorIndexOfOrderItemId);
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfProductIngredientId)) {
            _item_1.product_ingredient_id = null;
          } else {
            _item_1.product_ingredient_id = _cursor.getString(_cursorIndexOfProductIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientId)) {
            _item_1.ingredient_id = null;
          } else {
            _item_1.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientName)) {
            _item_1.ingredient_name = null;
          } else {
            _item_1.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
          }
          _item_1.price = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
          // `with` and `without` are stored as integers; any nonzero value reads as true and a
          // null reads as false.
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfWith);
          _item_1.with = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfWithout);
          _item_1.without = _tmp_1 != 0;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map, keyed by the order's `_id`, with its order items; each item also
  // carries its addons and ingredients, loaded in one batched query per relation rather than one
  // per item.
  private void __fetchRelationshipOrderItemAscomExampleEpos2021DaosRelationsOrderItemWithAddonsIngredients(
      final androidx.collection.LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Bulk fetch in chunks of MAX_BIND_PARAMETER_CNT
      androidx.collection.LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAscomExampleEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAscomExampleEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`_order_split_id`,`id`,`product_id`,`product_name`,`product_short_name`,`product_description`,`order_id`,`updater_id`,`order_split_id`,`preparation_location_id`,`collection_preparation_location_id`,`delivery_preparation_location_id`,`banquet_preparation_location_id`,`special_instruction`,`category_name`,`price`,`sub_total`,`addons_price`,`ingredients_price`,`instruction_price`,`total`,`original_price`,`web_price`,`delivery_price`,`takeaway_price`,`waiting_price`,`quantity`,`sent_to_kitchen`,`misc`,`tax_included`,`taxable`,`block_id` FROM `OrderItem` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs with the cursor-copy flag set to true, since this cursor is walked twice and
    // the nested fetches issue their own queries in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final androidx.collection.LongSparseArray<ArrayList<OrderItemAddon>> _collectionOrderItemAddons = new androidx.collection.LongSparseArray<ArrayList<OrderItemAddon>>();
      final androidx.collection.LongSparseArray<ArrayList<OrderItemIngredient>> _collectionOrderItemIngredients = new androidx.collection.LongSparseArray<ArrayList<OrderItemIngredient>>();
      // First pass over the item rows only collects the item keys from column 0 (`_id`) and gives
      // each an empty addon list and an empty ingredient list; no OrderItem objects are made here.
      while (_cursor.moveToNext()) {
        // A null `_id` yields no key, so that row later gets fresh empty lists instead of fetched
        // ones.
        if (!_cursor.isNull(0)) {
          final long _tmpKey_1 = _cursor.getLong(0);
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection = _collectionOrderItemAddons.get(_tmpKey_1);
          if (_tmpOrderItemAddonsCollection == null) {
            _tmpOrderItemAddonsCollection = new ArrayList<OrderItemAddon>();
            _collectionOrderItemAddons.put(_tmpKey_1, _tmpOrderItemAddonsCollection);
          }
        }
        if (!_cursor.isNull(0)) {
          final long _tmpKey_2 = _cursor.getLong(0);
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection = _collectionOrderItemIngredients.get(_tmpKey_2);
          if (_tmpOrderItemIngredientsCollection == null) {
            _tmpOrderItemIngredientsCollection = new ArrayList<OrderItemIngredient>();
            _collectionOrderItemIngredients.put(_tmpKey_2, _tmpOrderItemIngredientsCollection);
          }
        }
      }
      // Rewinds to before the first row so the second pass sees every row again; without it the
      // next moveToNext returns false and no items are built.
      _cursor.moveToPosition(-1);
      // The nested addon and ingredient lists must be filled before the second pass, because each
      // OrderItemWithAddonsIngredients takes its list by reference from these maps as it is built.
      __fetchRelationshipOrderItemAddonAscomExampleEpos2021ModelsOrderItemAddon(_collectionOrderItemAddons);
      __fetchRelationshipOrderItemIngredientAscomExampleEpos2021ModelsOrderItemIngredient(_collectionOrderItemIngredients);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOrderSplitId = 2;
      final int _cursorIndexOfId_1 = 3;
      final int _cursorIndexOfProductId = 4;
      final int _cursorIndexOfProductName = 5;
      final int _cursorIndexOfProductShortName = 6;
      final int _cursorIndexOfProductDescription = 7;
      final int _cursorIndexOfOrderId_1 = 8;
      final int _cursorIndexOfUpdaterId = 9;
      final int _cursorIndexOfOrderSplitId_1 = 10;
      final int _cursorIndexOfPreparationLocationId = 11;
      final int _cursorIndexOfCollectionPreparationLocationId = 12;
      final int _cursorIndexOfDeliveryPreparationLocationId = 13;
      final int _cursorIndexOfBanquetPreparationLocationId = 14;
      final int _cursorIndexOfSpecialInstruction = 15;
      final int _cursorIndexOfCategoryName = 16;
      final int _cursorIndexOfPrice = 17;
      final int _cursorIndexOfSubTotal = 18;
      final int _cursorIndexOfAddonsPrice = 19;
      final int _cursorIndexOfIngredientsPrice = 20;
      final int _cursorIndexOfInstructionPrice = 21;
      final int _cursorIndexOfTotal = 22;
      final int _cursorIndexOfOriginalPrice = 23;
      final int _cursorIndexOfWebPrice = 24;
      final int _cursorIndexOfDeliveryPrice = 25;
      final int _cursorIndexOfTakeawayPrice = 26;
      final int _cursorIndexOfWaitingPrice = 27;
      final int _cursorIndexOfQuantity = 28;
      final int _cursorIndexOfSentToKitchen = 29;
      final int _cursorIndexOfMisc = 30;
      final int _cursorIndexOfTaxIncluded = 31;
      final int _cursorIndexOfTaxable = 32;
      final int _cursorIndexOfBlockId = 33;
      // Second pass builds the result objects; rows with a null `_order_id` or a key not in the
      // map are skipped.
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemWithAddonsIngredients> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemWithAddonsIngredients _item_1;
          final OrderItem _tmpOrderItem;
          // An OrderItem is built only when at least one selected column is non-null. A row with
          // every column null gives a wrapper whose orderItem is null, though it is still added
          // with empty lists.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfOrderSplitId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfProductShortName) && _cursor.isNull(_cursorIndexOfProductDescription) && _cursor.isNull(_cursorIndexOfOrderId_1) && _cursor.isNull(_cursorIndexOfUpdaterId) && _cursor.isNull(_cursorIndexOfOrderSplitId_1) && _cursor.isNull(_cursorIndexOfPreparationLocationId) && _cursor.isNull(_cursorIndexOfCollectionPreparationLocationId) && _cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId) && _cursor.isNull(_cursorIndexOfBanquetPreparationLocationId) && _cursor.isNull(_cursorIndexOfSpecialInstruction) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfAddonsPrice) && _cursor.isNull(_cursorIndexOfIngredientsPrice) && _cursor.isNull(_cursorIndexOfInstructionPrice) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfOriginalPrice) && _cursor.isNull(_cursorIndexOfWebPrice) && _cursor.isNull(_cursorIndexOfDeliveryPrice) && _cursor.isNull(_cursorIndexOfTakeawayPrice) && _cursor.isNull(_cursorIndexOfWaitingPrice) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfSentToKitchen) && _cursor.isNull(_cursorIndexOfMisc) && _cursor.isNull(_cursorIndexOfTaxIncluded) && _cursor.isNull(_cursorIndexOfTaxable) && _cursor.isNull(_cursorIndexOfBlockId))) {
            _tmpOrderItem = new OrderItem();
            // Integer and float columns read null as 0, and booleans read null as false.
            _tmpOrderItem._id = _cursor.getInt(_cursorIndexOfId);
            _tmpOrderItem._order_id = _cursor.getInt(_cursorIndexOfOrderId);
            _tmpOrderItem._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpOrderItem.id = null;
            } else {
              _tmpOrderItem.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpOrderItem.product_id = null;
            } else {
              _tmpOrderItem.product_id = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpOrderItem.product_name = null;
            } else {
              _tmpOrderItem.product_name = _cursor.getString(_cursorIndexOfProductName);
            }
            if (_cursor.isNull(_cursorIndexOfProductShortName)) {
              _tmpOrderItem.product_short_name = null;
            } else {
              _tmpOrderItem.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpOrderItem.product_description = null;
            } else {
              _tmpOrderItem.product_description = _cursor.getString(_cursorIndexOfProductDescription);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
              _tmpOrderItem.order_id = null;
            } else {
              _tmpOrderItem.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
            }
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrderItem.updater_id = null;
            } else {
              _tmpOrderItem.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
              _tmpOrderItem.order_split_id = null;
            } else {
              _tmpOrderItem.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrderItem.preparation_location_id = null;
            } else {
              _tmpOrderItem.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
              _tmpOrderItem.collection_preparation_location_id = null;
            } else {
              _tmpOrderItem.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
              _tmpOrderItem.delivery_preparation_location_id = null;
            } else {
              _tmpOrderItem.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
              _tmpOrderItem.banquet_preparation_location_id = null;
            } else {
              _tmpOrderItem.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
              _tmpOrderItem.special_instruction = null;
            } else {
              _tmpOrderItem.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpOrderItem.category_name = null;
            } else {
              _tmpOrderItem.category_name = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _tmpOrderItem.price = _cursor.getFloat(_cursorIndexOfPrice);
            _tmpOrderItem.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrderItem.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
            _tmpOrderItem.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
            _tmpOrderItem.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
            _tmpOrderItem.total = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrderItem.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
            _tmpOrderItem.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
            _tmpOrderItem.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
            _tmpOrderItem.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
            _tmpOrderItem.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
            _tmpOrderItem.quantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
            _tmpOrderItem.sent_to_kitchen = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
            _tmpOrderItem.misc = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
            _tmpOrderItem.tax_included = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
            _tmpOrderItem.taxable = _tmp_3 != 0;
            if (_cursor.isNull(_cursorIndexOfBlockId)) {
              _tmpOrderItem.block_id = null;
            } else {
              _tmpOrderItem.block_id = _cursor.getString(_cursorIndexOfBlockId);
            }
          } else {
            _tmpOrderItem = null;
          }
          // Looks up the lists filled by the nested fetch by `_id`; if none is found, a fresh
          // empty list is used so orderItemAddons is never null.
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection_1 = null;
          if (!_cursor.isNull(0)) {
            _tmpOrderItemAddonsCollection_1 = _collectionOrderItemAddons.get(_cursor.getLong(0));
          }
          if (_tmpOrderItemAddonsCollection_1 == null) {
            _tmpOrderItemAddonsCollection_1 = new ArrayList<OrderItemAddon>();
          }
          // Same rule for ingredients: orderItemIngredients is never null.
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection_1 = null;
          if (!_cursor.isNull(0)) {
            _tmpOrderItemIngredientsCollection_1 = _collectionOrderItemIngredients.get(_cursor.getLong(0));
          }
          if (_tmpOrderItemIngredientsCollection_1 == null) {
            _tmpOrderItemIngredientsCollection_1 = new ArrayList<OrderItemIngredient>();
          }
          _item_1 = new OrderItemWithAddonsIngredients();
          _item_1.orderItem = _tmpOrderItem;
          _item_1.orderItemAddons = _tmpOrderItemAddonsCollection_1;
          _item_1.orderItemIngredients = _tmpOrderItemIngredientsCollection_1;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
