package com.example.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.epos_2021.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderItemDao_Impl implements OrderItemDao {
    private final RoomDatabase __db;

    @Override
    public List<OrderItem> orderItemsForPrepLocationsDelivery(final int order_id, final String prep_id) {
        // The filter misc=1 is fixed in the query, so only rows whose misc column holds 1 are
        // returned. Rows with misc stored as another non-zero value would read back as true but
        // are not matched here.
        final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND delivery_preparation_location_id=?";
        // The argument count of 2 must equal the number of ? placeholders in _sql. Adding a
        // condition means raising this count and binding one more index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bind indices are 1-based and follow the order of the ? marks: 1 is _order_id and 2 is
        // the delivery location.
        int _argIndex = 1;
        // order_id is an int widened to long for binding, so every int value is matched exactly.
        _statement.bindLong(_argIndex, order_id);
        _argIndex = 2;
        // A null prep_id binds SQL NULL, and "delivery_preparation_location_id = NULL" is never
        // true in SQLite. So a null prep_id always yields an empty list, even for rows whose
        // location is NULL.
        if (prep_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, prep_id);
        }
        // This throws if called from inside a suspending (coroutine) transaction, where a blocking
        // query on this thread could deadlock.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first, and the null means the
        // query cannot be cancelled. The cursor must stay open until every row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by name because the query is SELECT *. A renamed or dropped
            // column throws IllegalArgumentException here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
            final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
            // "id" is a separate text column from the integer "_id" above. Likewise "order_id" and
            // "order_split_id" are text columns distinct from "_order_id" and "_order_split_id".
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfProductShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
            final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
            final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
            final int _cursorIndexOfCollectionPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
            final int _cursorIndexOfDeliveryPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
            final int _cursorIndexOfBanquetPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
            final int _cursorIndexOfSpecialInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "special_instruction");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfAddonsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "addons_price");
            final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
            final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
            final int _cursorIndexOfWebPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
            final int _cursorIndexOfDeliveryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
            final int _cursorIndexOfTakeawayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
            final int _cursorIndexOfWaitingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
            final int _cursorIndexOfIsMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
            final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
            final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            // The list is pre-sized to the row count. No match gives an empty list, never null.
            final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrderItem _item;
                _item = new OrderItem();
                final int _tmp;
                // getInt on a NULL column returns 0, so NULL integer columns become 0 with no null
                // check.
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOf_order_id);
                _item._order_id = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOf_order_split_id);
                _item._order_split_id = _tmp_2;
                final String _tmp_3;
                // Text columns are checked for NULL first so a NULL stays null in the model
                // instead of depending on how getString treats it.
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.id = _tmp_3;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfProductId);
                }
                _item.product_id = _tmp_4;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.product_name = _tmp_5;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfProductShortName)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfProductShortName);
                }
                _item.product_short_name = _tmp_6;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfProductDescription)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfProductDescription);
                }
                _item.product_description = _tmp_7;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfOrderId);
                }
                _item.order_id = _tmp_8;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfUpdaterId);
                }
                _item.updater_id = _tmp_9;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfOrderSplitId);
                }
                _item.order_split_id = _tmp_10;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPreparationLocationId);
                }
                _item.preparation_location_id = _tmp_11;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
                }
                _item.collection_preparation_location_id = _tmp_12;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
                }
                _item.delivery_preparation_location_id = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
                }
                _item.banquet_preparation_location_id = _tmp_14;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfSpecialInstruction);
                }
                _item.special_instruction = _tmp_15;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.category_name = _tmp_16;
                final float _tmp_17;
                // Prices are read as float. A stored REAL is narrowed to float precision, and NULL
                // becomes 0.0. For example, 2.675 may read back as 2.6749999.
                _tmp_17 = _cursor.getFloat(_cursorIndexOfPrice);
                _item.price = _tmp_17;
                final float _tmp_18;
                _tmp_18 = _cursor.getFloat(_cursorIndexOfSubTotal);
                _item.sub_total = _tmp_18;
                final float _tmp_19;
                _tmp_19 = _cursor.getFloat(_cursorIndexOfAddonsPrice);
                _item.addons_price = _tmp_19;
                final float _tmp_20;
                _tmp_20 = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
                _item.ingredients_price = _tmp_20;
                final float _tmp_21;
                _tmp_21 = _cursor.getFloat(_cursorIndexOfInstructionPrice);
                _item.instruction_price = _tmp_21;
                final float _tmp_22;
                _tmp_22 = _cursor.getFloat(_cursorIndexOfTotal);
                _item.total = _tmp_22;
                final float _tmp_23;
                _tmp_23 = _cursor.getFloat(_cursorIndexOfOriginalPrice);
                _item.original_price = _tmp_23;
                final float _tmp_24;
                _tmp_24 = _cursor.getFloat(_cursorIndexOfWebPrice);
                _item.web_price = _tmp_24;
                final float _tmp_25;
                _tmp_25 = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
                _item.delivery_price = _tmp_25;
                final float _tmp_26;
                _tmp_26 = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
                _item.takeaway_price = _tmp_26;
                final float _tmp_27;
                _tmp_27 = _cursor.getFloat(_cursorIndexOfWaitingPrice);
                _item.waiting_price = _tmp_27;
                final int _tmp_28;
                // quantity is read as int. A NULL quantity becomes 0.
                _tmp_28 = _cursor.getInt(_cursorIndexOfQuantity);
                _item.quantity = _tmp_28;
                final boolean _tmp_29;
                final int _tmp_30;
                _tmp_30 = _cursor.getInt(_cursorIndexOfSentToKitchen);
                // Any non-zero stored value counts as true. For example, 1 and 2 both give true,
                // and 0 or NULL gives false.
                _tmp_29 = _tmp_30 != 0;
                _item.sent_to_kitchen = _tmp_29;
                final boolean _tmp_31;
                final int _tmp_32;
                _tmp_32 = _cursor.getInt(_cursorIndexOfIsMisc);
                _tmp_31 = _tmp_32 != 0;
                _item.misc = _tmp_31;
                final boolean _tmp_33;
                final int _tmp_34;
                _tmp_34 = _cursor.getInt(_cursorIndexOfTaxIncluded);
                _tmp_33 = _tmp_34 != 0;
                _item.tax_included = _tmp_33;
                final boolean _tmp_35;
                final int _tmp_36;
                _tmp_36 = _cursor.getInt(_cursorIndexOfTaxable);
                _tmp_35 = _tmp_36 != 0;
                _item.taxable = _tmp_35;
                final String _tmp_37;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _cursor.getString(_cursorIndexOfBlockId);
                }
                _item.block_id = _tmp_37;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping throws. Release
            // returns the statement to a shared pool, so it must not be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OrderItem> orderItemsForPrepLocationsDelivery(final int order_id, final String prep_id,
            final boolean sentToKichen) {
        // This is the same query as the two-argument overload, with an extra sent_to_kitchen
        // filter. The mapping below must be kept in step with that overload when columns change.
        final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND delivery_preparation_location_id=? AND sent_to_kitchen=?";
        // There are three placeholders, so three arguments must be bound: order id, delivery
        // location and the kitchen flag.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, order_id);
        _argIndex = 2;
        // As in the other overload, a null prep_id matches no rows, because comparing with NULL is
        // never true.
        if (prep_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, prep_id);
        }
        _argIndex = 3;
        final int _tmp;
        // The flag is stored as an integer, so true binds 1 and false binds 0. Rows holding other
        // non-zero values are not matched when true is passed, though they would read back as
        // true.
        _tmp = sentToKichen ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // This throws if called within a suspending transaction. Call it from a blocking context.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here, which aborts the query before the result list is
            // built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
            final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfProductShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
            final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
            final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
            final int _cursorIndexOfCollectionPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
            final int _cursorIndexOfDeliveryPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
            final int _cursorIndexOfBanquetPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
            final int _cursorIndexOfSpecialInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "special_instruction");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfAddonsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "addons_price");
            final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
            final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
            final int _cursorIndexOfWebPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
            final int _cursorIndexOfDeliveryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
            final int _cursorIndexOfTakeawayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
            final int _cursorIndexOfWaitingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
            final int _cursorIndexOfIsMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
            final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
            final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            // The list is sized from the row count. No matching rows gives an empty list rather
            // than null.
            final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrderItem _item;
                _item = new OrderItem();
                final int _tmp_1;
                // Integer columns read as 0 when NULL, since getInt is used without a null check.
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOf_order_id);
                _item._order_id = _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOf_order_split_id);
                _item._order_split_id = _tmp_3;
                final String _tmp_4;
                // NULL text is kept as null in the model rather than read through getString.
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfId_1);
                }
                _item.id = _tmp_4;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfProductId);
                }
                _item.product_id = _tmp_5;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.product_name = _tmp_6;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfProductShortName)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfProductShortName);
                }
                _item.product_short_name = _tmp_7;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfProductDescription)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfProductDescription);
                }
                _item.product_description = _tmp_8;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfOrderId);
                }
                _item.order_id = _tmp_9;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfUpdaterId);
                }
                _item.updater_id = _tmp_10;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfOrderSplitId);
                }
                _item.order_split_id = _tmp_11;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfPreparationLocationId);
                }
                _item.preparation_location_id = _tmp_12;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
                }
                _item.collection_preparation_location_id = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
                }
                _item.delivery_preparation_location_id = _tmp_14;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
                }
                _item.banquet_preparation_location_id = _tmp_15;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfSpecialInstruction);
                }
                _item.special_instruction = _tmp_16;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.category_name = _tmp_17;
                final float _tmp_18;
                // Float reads narrow stored values and turn NULL into 0.0.
                _tmp_18 = _cursor.getFloat(_cursorIndexOfPrice);
                _item.price = _tmp_18;
                final float _tmp_19;
                _tmp_19 = _cursor.getFloat(_cursorIndexOfSubTotal);
                _item.sub_total = _tmp_19;
                final float _tmp_20;
                _tmp_20 = _cursor.getFloat(_cursorIndexOfAddonsPrice);
                _item.addons_price = _tmp_20;
                final float _tmp_21;
                _tmp_21 = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
                _item.ingredients_price = _tmp_21;
                final float _tmp_22;
                _tmp_22 = _cursor.getFloat(_cursorIndexOfInstructionPrice);
                _item.instruction_price = _tmp_22;
                final float _tmp_23;
                _tmp_23 = _cursor.getFloat(_cursorIndexOfTotal);
                _item.total = _tmp_23;
                final float _tmp_24;
                _tmp_24 = _cursor.getFloat(_cursorIndexOfOriginalPrice);
                _item.original_price = _tmp_24;
                final float _tmp_25;
                _tmp_25 = _cursor.getFloat(_cursorIndexOfWebPrice);
                _item.web_price = _tmp_25;
                final float _tmp_26;
                _tmp_26 = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
                _item.delivery_price = _tmp_26;
                final float _tmp_27;
                _tmp_27 = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
                _item.takeaway_price = _tmp_27;
                final float _tmp_28;
                _tmp_28 = _cursor.getFloat(_cursorIndexOfWaitingPrice);
                _item.waiting_price = _tmp_28;
                final int _tmp_29;
                _tmp_29 = _cursor.getInt(_cursorIndexOfQuantity);
                _item.quantity = _tmp_29;
                final boolean _tmp_30;
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfSentToKitchen);
                // Any non-zero value becomes true. Because the query already filtered on
                // sent_to_kitchen, this field equals the passed flag for 0 and 1 rows.
                _tmp_30 = _tmp_31 != 0;
                _item.sent_to_kitchen = _tmp_30;
                final boolean _tmp_32;
                final int _tmp_33;
                _tmp_33 = _cursor.getInt(_cursorIndexOfIsMisc);
                _tmp_32 = _tmp_33 != 0;
                _item.misc = _tmp_32;
                final boolean _tmp_34;
                final int _tmp_35;
                _tmp_35 = _cursor.getInt(_cursorIndexOfTaxIncluded);
                _tmp_34 = _tmp_35 != 0;
                _item.tax_included = _tmp_34;
                final boolean _tmp_36;
                final int _tmp_37;
                _tmp_37 = _cursor.getInt(_cursorIndexOfTaxable);
                _tmp_36 = _tmp_37 != 0;
                _item.taxable = _tmp_36;
                final String _tmp_38;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _cursor.getString(_cursorIndexOfBlockId);
                }
                _item.block_id = _tmp_38;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool on every path, including
            // exceptions thrown while mapping.
            _cursor.close();
            _statement.release();
        }
    }
}
