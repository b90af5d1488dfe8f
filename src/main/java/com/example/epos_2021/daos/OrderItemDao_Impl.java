package com.example.epos_2021.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;

/**
 * Room implementation of the order item data access object. Sets up the insert, delete and
 * update adapters and the prepared statements, and inserts order items.
 */
@SuppressWarnings("unchecked")
public final class OrderItemDao_Impl implements OrderItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderItem> __insertionAdapterOfOrderItem;

  private final EntityInsertionAdapter<OrderItemAddon> __insertionAdapterOfOrderItemAddon;

  private final EntityInsertionAdapter<OrderItemIngredient> __insertionAdapterOfOrderItemIngredient;

  private final EntityDeletionOrUpdateAdapter<OrderItem> __deletionAdapterOfOrderItem;

  private final EntityDeletionOrUpdateAdapter<OrderItem> __updateAdapterOfOrderItem;

  private final EntityDeletionOrUpdateAdapter<OrderItemIngredient> __updateAdapterOfOrderItemIngredient;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleOrderItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderItemTotal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderItemTotalBol;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSplitIds;

  public OrderItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Order items are written with INSERT OR REPLACE, so a row whose key already exists is
    // replaced by the new values, not rejected. Addons and ingredients below use INSERT OR ABORT
    // and fail on such a conflict.
    this.__insertionAdapterOfOrderItem = new EntityInsertionAdapter<OrderItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so a new item with a default _id of 0 gets a
        // key assigned by SQLite. A non-zero _id is written as given, and with OR REPLACE it
        // replaces any row already holding that key. The placeholder order here must match the
        // bind indexes 1 to 34 below.
        return "INSERT OR REPLACE INTO `OrderItem` (`_id`,`_order_id`,`_order_split_id`,`id`,`product_id`,`product_name`,`product_short_name`,`product_description`,`order_id`,`updater_id`,`order_split_id`,`preparation_location_id`,`collection_preparation_location_id`,`delivery_preparation_location_id`,`banquet_preparation_location_id`,`special_instruction`,`category_name`,`price`,`sub_total`,`addons_price`,`ingredients_price`,`instruction_price`,`total`,`original_price`,`web_price`,`delivery_price`,`takeaway_price`,`waiting_price`,`quantity`,`sent_to_kitchen`,`misc`,`tax_included`,`taxable`,`block_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItem value) {
        // The bind indexes follow the column list in createQuery one to one. Adding, removing or
        // reordering a column means changing both places, or values land in the wrong columns.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        stmt.bindLong(3, value._order_split_id);
        // Nullable string fields are bound as SQL NULL when absent, because bindString is not
        // given a null value.
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        if (value.product_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.product_id);
        }
        if (value.product_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.product_name);
        }
        if (value.product_short_name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.product_short_name);
        }
        if (value.product_description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.product_description);
        }
        if (value.order_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order_id);
        }
        if (value.updater_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.updater_id);
        }
        if (value.order_split_id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.order_split_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.preparation_location_id);
        }
        if (value.collection_preparation_location_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.collection_preparation_location_id);
        }
        if (value.delivery_preparation_location_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.delivery_preparation_location_id);
        }
        if (value.banquet_preparation_location_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.banquet_preparation_location_id);
        }
        if (value.special_instruction == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.special_instruction);
        }
        if (value.category_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.category_name);
        }
        // Money fields are bound as doubles and quantity as a long. None of them is checked here,
        // so zero or negative values are stored as they are.
        stmt.bindDouble(18, value.price);
        stmt.bindDouble(19, value.sub_total);
        stmt.bindDouble(20, value.addons_price);
        stmt.bindDouble(21, value.ingredients_price);
        stmt.bindDouble(22, value.instruction_price);
        stmt.bindDouble(23, value.total);
        stmt.bindDouble(24, value.original_price);
        stmt.bindDouble(25, value.web_price);
        stmt.bindDouble(26, value.delivery_price);
        stmt.bindDouble(27, value.takeaway_price);
        stmt.bindDouble(28, value.waiting_price);
        stmt.bindLong(29, value.quantity);
        // Booleans are stored as 1 for true and 0 for false. Queries on sent_to_kitchen, misc,
        // tax_included and taxable have to compare against these integers.
        final int _tmp;
        _tmp = value.sent_to_kitchen ? 1 : 0;
        stmt.bindLong(30, _tmp);
        final int _tmp_1;
        _tmp_1 = value.misc ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.tax_included ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.taxable ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        if (value.block_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.block_id);
        }
      }
    };
    // Addon rows fail on a key conflict instead of replacing. A duplicate non-zero _id throws and
    // leaves the existing row unchanged.
    this.__insertionAdapterOfOrderItemAddon = new EntityInsertionAdapter<OrderItemAddon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OrderItemAddon` (`_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemAddon value) {
        // As with order items, an _id of 0 becomes NULL through nullif, so SQLite assigns the key.
        // _order_item_id links the addon to the local key of its order item.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_item_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.order_item_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order_item_id);
        }
        if (value.order_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.order_id);
        }
        if (value.updater_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updater_id);
        }
        if (value.addon_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.addon_id);
        }
        if (value.addon_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.addon_name);
        }
        if (value.special_instruction == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.special_instruction);
        }
        stmt.bindDouble(10, value.price);
        stmt.bindDouble(11, value.total);
        stmt.bindLong(12, value.quantity);
      }
    };
    // Ingredient rows use the same abort-on-conflict rule and key handling as addons.
    this.__insertionAdapterOfOrderItemIngredient = new EntityInsertionAdapter<OrderItemIngredient>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OrderItemIngredient` (`_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`product_ingredient_id`,`ingredient_id`,`ingredient_name`,`price`,`total`,`quantity`,`with`,`without`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemIngredient value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_item_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.order_item_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order_item_id);
        }
        if (value.order_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.order_id);
        }
        if (value.updater_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updater_id);
        }
        if (value.product_ingredient_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.product_ingredient_id);
        }
        if (value.ingredient_id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ingredient_id);
        }
        if (value.ingredient_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ingredient_name);
        }
        stmt.bindDouble(10, value.price);
        stmt.bindDouble(11, value.total);
        stmt.bindLong(12, value.quantity);
        // with and without are stored as separate 1 or 0 flags. Nothing here stops both being set
        // at once.
        final int _tmp;
        _tmp = value.with ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.without ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    // Deletion matches on _id alone. An item object whose _id is still 0 deletes no row.
    this.__deletionAdapterOfOrderItem = new EntityDeletionOrUpdateAdapter<OrderItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrderItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItem value) {
        stmt.bindLong(1, value._id);
      }
    };
    // The update rewrites every column, including _id, for the row whose current _id equals
    // value._id. OR ABORT makes a constraint violation fail the statement rather than skip it.
    this.__updateAdapterOfOrderItem = new EntityDeletionOrUpdateAdapter<OrderItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OrderItem` SET `_id` = ?,`_order_id` = ?,`_order_split_id` = ?,`id` = ?,`product_id` = ?,`product_name` = ?,`product_short_name` = ?,`product_description` = ?,`order_id` = ?,`updater_id` = ?,`order_split_id` = ?,`preparation_location_id` = ?,`collection_preparation_location_id` = ?,`delivery_preparation_location_id` = ?,`banquet_preparation_location_id` = ?,`special_instruction` = ?,`category_name` = ?,`price` = ?,`sub_total` = ?,`addons_price` = ?,`ingredients_price` = ?,`instruction_price` = ?,`total` = ?,`original_price` = ?,`web_price` = ?,`delivery_price` = ?,`takeaway_price` = ?,`waiting_price` = ?,`quantity` = ?,`sent_to_kitchen` = ?,`misc` = ?,`tax_included` = ?,`taxable` = ?,`block_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItem value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        stmt.bindLong(3, value._order_split_id);
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        if (value.product_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.product_id);
        }
        if (value.product_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.product_name);
        }
        if (value.product_short_name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.product_short_name);
        }
        if (value.product_description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.product_description);
        }
        if (value.order_id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.order_id);
        }
        if (value.updater_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.updater_id);
        }
        if (value.order_split_id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.order_split_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.preparation_location_id);
        }
        if (value.collection_preparation_location_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.collection_preparation_location_id);
        }
        if (value.delivery_preparation_location_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.delivery_preparation_location_id);
        }
        if (value.banquet_preparation_location_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.banquet_preparation_location_id);
        }
        if (value.special_instruction == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.special_instruction);
        }
        if (value.category_name == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.category_name);
        }
        stmt.bindDouble(18, value.price);
        stmt.bindDouble(19, value.sub_total);
        stmt.bindDouble(20, value.addons_price);
        stmt.bindDouble(21, value.ingredients_price);
        stmt.bindDouble(22, value.instruction_price);
        stmt.bindDouble(23, value.total);
        stmt.bindDouble(24, value.original_price);
        stmt.bindDouble(25, value.web_price);
        stmt.bindDouble(26, value.delivery_price);
        stmt.bindDouble(27, value.takeaway_price);
        stmt.bindDouble(28, value.waiting_price);
        stmt.bindLong(29, value.quantity);
        final int _tmp;
        _tmp = value.sent_to_kitchen ? 1 : 0;
        stmt.bindLong(30, _tmp);
        final int _tmp_1;
        _tmp_1 = value.misc ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.tax_included ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.taxable ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
        if (value.block_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.block_id);
        }
        // Parameter 35 is the WHERE key. It reuses value._id, so this adapter cannot move a row to
        // a different _id.
        stmt.bindLong(35, value._id);
      }
    };
    // The ingredient update follows the same rule: every column is set and the row is found by its
    // own _id at parameter 15.
    this.__updateAdapterOfOrderItemIngredient = new EntityDeletionOrUpdateAdapter<OrderItemIngredient>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OrderItemIngredient` SET `_id` = ?,`_order_item_id` = ?,`id` = ?,`order_item_id` = ?,`order_id` = ?,`updater_id` = ?,`product_ingredient_id` = ?,`ingredient_id` = ?,`ingredient_name` = ?,`price` = ?,`total` = ?,`quantity` = ?,`with` = ?,`without` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemIngredient value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_item_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.order_item_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order_item_id);
        }
        if (value.order_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.order_id);
        }
        if (value.updater_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updater_id);
        }
        if (value.product_ingredient_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.product_ingredient_id);
        }
        if (value.ingredient_id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ingredient_id);
        }
        if (value.ingredient_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ingredient_name);
        }
        stmt.bindDouble(10, value.price);
        stmt.bindDouble(11, value.total);
        stmt.bindLong(12, value.quantity);
        final int _tmp;
        _tmp = value.with ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.without ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value._id);
      }
    };
    // This removes items by order_id, the string column. The next statement removes them by
    // _order_id, the local numeric key. Callers must pick the one that matches the identifier they
    // hold.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItem WHERE order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItem WHERE _order_id=?";
        return _query;
      }
    };
    // This removes every item of the local order with the given product_id, not just one row, when
    // that product appears more than once.
    this.__preparedStmtOfDeleteSingleOrderItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItem WHERE _order_id=? AND product_id=?";
        return _query;
      }
    };
    // The caller must bind the ingredient and addon amounts twice: first at 1 and 2 to store them,
    // then again at 3 and 4 for the total. SET expressions read the row's old values, so the new
    // ingredients_price and addons_price cannot be referred to inside the same statement. Example:
    // sub_total 10, ingredients 1.5, addons 2, instruction_price 0.5, quantity 2 gives total 10 +
    // 1.5 + 2 + 0.5*2 = 14.5. instruction_price and quantity come from the stored row, not from
    // parameters.
    this.__preparedStmtOfUpdateOrderItemTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderItem SET ingredients_price =?,addons_price = ?,total=(sub_total+?+?+(instruction_price*quantity)) WHERE _id=?";
        return _query;
      }
    };
    // This is the same total rule as above, and it also overwrites tax_included at 5 and taxable
    // at 6. These should be bound as 1 or 0 to match how the adapters store booleans. The row key
    // moves to parameter 7.
    this.__preparedStmtOfUpdateOrderItemTotalBol = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderItem SET ingredients_price =?,addons_price = ?,total=(sub_total+?+?+(instruction_price*quantity)), tax_included=?,taxable=? WHERE _id=?";
        return _query;
      }
    };
    // This copies a split identifier into order_split_id for every item whose local
    // _order_split_id matches, so all items of one local split change together.
    this.__preparedStmtOfUpdateSplitIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderItem SET order_split_id=? WHERE _order_split_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one order item and returns the row id SQLite reports for it.
   */
  @Override
  public long insert(final OrderItem orderItem) {
    // This throws if called from inside a coroutine-suspending transaction, where a blocking
    // transaction on this thread would conflict with it.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. endTransaction in finally commits only when
    // setTransactionSuccessful was reached, so an exception from the insert rolls it back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOrderItem.insertAndReturnId(orderItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

}
