package com.example.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.epos_2021.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

// Implementation of the OrderItem data access object.
public final class OrderItemDao_Impl implements OrderItemDao {
  private final RoomDatabase __db;

  // Joins order items with products, categories and print blocks, filtered by collection
  // preparation location and order, and maps each row onto an OrderItem.
  @Override
  public List<OrderItem> orderItemProductForPrepLocationsCollection(final int order_id,
      final String prep_id) {
    // Placeholder 1 is the collection preparation location and placeholder 2 is the order id, so
    // the binds below must stay in that order. Because the filter is on a Product column, rows
    // whose product finds no match are dropped even though the join is LEFT. Only rows with misc
    // equal to 0 are returned. Rows are ordered by print block sequence, and SQLite sorts NULL
    // first in ascending order, so items without a print block come before sequenced ones. The
    // CASE gives 0 for a NULL or empty block_id and NULL for any other value, and is only a
    // secondary sort key.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.collection_preparation_location_id=? AND OrderItem._order_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The statement comes from Room's shared pool and is sized for exactly two arguments. It must
    // be released in the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null prep_id is bound as SQL NULL. Since "= NULL" is never true in SQL, this returns an
    // empty list rather than all locations.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    // The int order id is widened to a long for binding. It is compared against
    // OrderItem._order_id, not the string order_id column.
    _statement.bindLong(_argIndex, order_id);
    // Room rejects this blocking call when it is made from inside a suspending transaction, so
    // callers must use a plain thread.
    __db.assertNotSuspendingTransaction();
    // Passing false returns the cursor unwrapped instead of copying it into memory, and null means
    // no cancellation signal. The cursor therefore stays tied to the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is absent, so renaming a column in the SQL or the
      // schema fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // The joined tables share names such as "id", "price" and "preparation_location_id", so
      // these lookups all resolve to one index per name. Which table that index belongs to is
      // decided by the cursor, not by this code.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfOrderSplitId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      // block_id appears both as the Category.print_block_id alias and as a raw OrderItem column.
      // The lookup is by name only.
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfWebPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
      final int _cursorIndexOfDeliveryPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
      final int _cursorIndexOfTakeawayPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfTaxIncluded_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfMisc_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlockId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The capacity comes from the row count, so an empty result allocates an empty list, and
      // null is never returned.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmp;
        // Primitive fields read a NULL column as 0. This includes the int ids, the prices and the
        // quantity.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_id = _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOrderSplitId);
        _item._order_split_id = _tmp_2;
        final String _tmp_3;
        // String fields are null-checked first so that a NULL column stays null and does not
        // become text.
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
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfOrderId_1);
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
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfOrderSplitId_1);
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
        // Prices are read as float, so fractional amounts keep float precision. For example, 2.10
        // is stored as about 2.0999999.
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
        _tmp_28 = _cursor.getInt(_cursorIndexOfQuantity);
        _item.quantity = _tmp_28;
        final boolean _tmp_29;
        final int _tmp_30;
        // Booleans are stored as integers, and any non-zero value means true. A NULL column reads
        // as 0 and therefore as false.
        _tmp_30 = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmp_29 = _tmp_30 != 0;
        _item.sent_to_kitchen = _tmp_29;
        final boolean _tmp_31;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfMisc);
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
        // block_id is assigned again at 346. The last assignment to a field is the value the
        // caller sees.
        _item.block_id = _tmp_37;
        final String _tmp_38;
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getString(_cursorIndexOfId_2);
        }
        // id, the preparation location fields, the prices, misc and the tax flags are written
        // again from the second set of indices. These later writes replace the values set above.
        _item.id = _tmp_38;
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        _item.preparation_location_id = _tmp_39;
        final String _tmp_40;
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        _item.collection_preparation_location_id = _tmp_40;
        final String _tmp_41;
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        _item.delivery_preparation_location_id = _tmp_41;
        final String _tmp_42;
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        _item.banquet_preparation_location_id = _tmp_42;
        final float _tmp_43;
        _tmp_43 = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.price = _tmp_43;
        final float _tmp_44;
        _tmp_44 = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.web_price = _tmp_44;
        final float _tmp_45;
        _tmp_45 = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.delivery_price = _tmp_45;
        final float _tmp_46;
        _tmp_46 = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.takeaway_price = _tmp_46;
        final float _tmp_47;
        _tmp_47 = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        _item.waiting_price = _tmp_47;
        final boolean _tmp_48;
        final int _tmp_49;
        _tmp_49 = _cursor.getInt(_cursorIndexOfTaxIncluded_1);
        _tmp_48 = _tmp_49 != 0;
        _item.tax_included = _tmp_48;
        final boolean _tmp_50;
        final int _tmp_51;
        _tmp_51 = _cursor.getInt(_cursorIndexOfTaxable_1);
        _tmp_50 = _tmp_51 != 0;
        _item.taxable = _tmp_50;
        final boolean _tmp_52;
        final int _tmp_53;
        _tmp_53 = _cursor.getInt(_cursorIndexOfMisc_1);
        _tmp_52 = _tmp_53 != 0;
        _item.misc = _tmp_52;
        final String _tmp_54;
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _tmp_54 = null;
        } else {
          _tmp_54 = _cursor.getString(_cursorIndexOfId_3);
        }
        // id is written twice more at 332 and 339. Only the write at 339 is kept.
        _item.id = _tmp_54;
        final String _tmp_55;
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _tmp_55 = null;
        } else {
          _tmp_55 = _cursor.getString(_cursorIndexOfId_4);
        }
        _item.id = _tmp_55;
        final String _tmp_56;
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _tmp_56 = null;
        } else {
          _tmp_56 = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _item.block_id = _tmp_56;
        // One OrderItem is added per cursor row in query order, so the list keeps the print block
        // ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
