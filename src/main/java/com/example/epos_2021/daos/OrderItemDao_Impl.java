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
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.OrderItemAddon;
import com.example.epos_2021.models.OrderItemIngredient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of the order item data access object. Sets up the insert, delete and
 * update adapters and the prepared statements, and inserts order items.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderItemDao_Impl implements OrderItemDao {
  // The database every query runs against. Both methods require it to be set before they are
  // called.
  // The database that every query here runs against. The cursor reads below rely on its OrderItem
  // table having all the columns named in them.
  // The Room database every query runs against. Both methods read from it without opening their
  // own transaction.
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

  @Override
  public void insertMultiple(final List<OrderItem> orderItems) {
    // Blocking DAO calls may not run inside a suspending transaction; this throws instead of
    // risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Each write runs in its own transaction, so a failed batch insert leaves none of its rows
    // behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderItem.insert(orderItems);
      // Without this call, endTransaction rolls back, which happens whenever the insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert_addons(final OrderItemAddon... orderItemAddons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderItemAddon.insert(orderItemAddons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert_ingredients(final OrderItemIngredient... orderItemIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderItemIngredient.insert(orderItemIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderItem orderItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrderItem.handle(orderItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final OrderItem orderItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfOrderItem.handle(orderItem);
      __db.setTransactionSuccessful();
      // Returning inside try still runs endTransaction in finally, and the update is committed
      // only because setTransactionSuccessful ran before it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update_ingredients(final OrderItemIngredient orderItemIngredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderItemIngredient.handle(orderItemIngredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls; it must be released in finally on every path,
    // or the next acquire cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null orderId is bound as SQL NULL, and a comparison with NULL matches no row, so passing
    // null deletes nothing.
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
      // The statement is released only after endTransaction, so it is not handed out again while
      // its transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Overload keyed by an int order id; it has its own prepared statement, separate from the String
   * version.
   */
  @Override
  public void deleteAll(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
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

  @Override
  public void deleteSingleOrderItem(final int orderId, final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleOrderItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null productId binds NULL, and with an equality match no row is deleted.
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingleOrderItem.release(_stmt);
    }
  }

  @Override
  public void updateOrderItemTotal(final int orderItemId, final float addonTotal, final float ingredientTotal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderItemTotal.acquire();
    int _argIndex = 1;
    // The SQL text is not in this method, so the four total arguments are bound in the order
    // ingredientTotal, addonTotal, addonTotal, ingredientTotal; the placeholders must follow that
    // order, and swapping the parameters would silently mix up the ingredient and addon totals.
    _stmt.bindDouble(_argIndex, ingredientTotal);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, addonTotal);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, addonTotal);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, ingredientTotal);
    _argIndex = 5;
    // The item id goes into the last slot, after the four totals.
    _stmt.bindLong(_argIndex, orderItemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderItemTotal.release(_stmt);
    }
  }

  @Override
  public void updateOrderItemTotalBol(final int orderItemId, final float addonTotal, final float ingredientTotal,
      final boolean taxa, final boolean tax_incl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderItemTotalBol.acquire();
    int _argIndex = 1;
    // Same binding order as updateOrderItemTotal for the first four slots; slot 5 takes tax_incl
    // and slot 6 takes taxa, the reverse of the parameter list, so the two flags are easy to swap
    // by mistake.
    _stmt.bindDouble(_argIndex, ingredientTotal);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, addonTotal);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, addonTotal);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, ingredientTotal);
    _argIndex = 5;
    // Booleans are stored as 1 or 0; list() reads any non-zero value back as true.
    final int _tmp = tax_incl ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1 = taxa ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    // The row key is bound last, at slot 7, so it must match the final placeholder of the prepared
    // statement.
    _stmt.bindLong(_argIndex, orderItemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderItemTotalBol.release(_stmt);
    }
  }

  @Override
  public void updateSplitIds(final int intSplitId, final String splitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplitIds.acquire();
    int _argIndex = 1;
    // A null splitId writes NULL into the matched rows instead of being skipped.
    if (splitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, splitId);
    }
    _argIndex = 2;
    // intSplitId is the second placeholder, so it selects the rows, while splitId is the value
    // written.
    _stmt.bindLong(_argIndex, intSplitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSplitIds.release(_stmt);
    }
  }

  @Override
  public List<OrderItem> list(final int order_id) {
    // Filters on the local integer column _order_id, not on the string column order_id.
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    // The assertion comes after binding but before the query runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Passing false means no cursor window copy is made and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name and throws if it is missing, so renaming a column
      // without updating this mapping fails at runtime rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // "id" and "_id", and likewise "order_id" and "_order_id", are different columns: the
      // underscored ones are read as ints and the plain ones as nullable strings.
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // getCount only sizes the list; an order with no items returns an empty list, never null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // Integer and float columns use getInt and getFloat with no null check, so a NULL in them
        // is read as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Nullable text columns are checked first so that NULL stays null instead of becoming a
        // string.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        // Boolean columns are stored as integers; any non-zero value is true and NULL reads as
        // false.
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so a mapping exception does not
      // leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps OrderItem rows to objects for two lookups: by the text order_id column and by the integer
   * _id column. Each call opens its own cursor and statement and closes both before returning.
   */

  // Returns every OrderItem row whose text order_id equals the argument, or an empty list when
  // none match. Row order is whatever SQLite yields, because the query has no ORDER BY.
  @Override
  public List<OrderItem> list(final String order_id) {
    final String _sql = "SELECT * FROM OrderItem WHERE order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. "order_id = NULL" is never true in SQL, so list(null)
    // always returns an empty list rather than the rows whose order_id is null.
    if (order_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order_id);
    }
    // Room checks that this blocking query is not issued inside a suspending transaction and
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything from here on is inside try so that the cursor is closed and the statement
    // released even if a column lookup or read throws.
    try {
      // Each lookup throws IllegalArgumentException if the table lacks that column. A renamed or
      // dropped column therefore fails here, before any row is read. Note that _id, _order_id and
      // _order_split_id are integer columns separate from the text columns id, order_id and
      // order_split_id.
      final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfSplitId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is pre-sized to the row count so that adding rows never grows it.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // These integer fields have no null check. A NULL in _id, _order_id or _order_split_id
        // reads as 0, so 0 cannot be told apart from a missing value.
        _item._id = _cursor.getInt(_cursorIndexOfId_);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId_);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfSplitId_);
        // Text columns are checked with isNull first, so a NULL stays null on the item instead of
        // becoming a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Money columns are read as float with no null check, so a NULL price reads as 0.0. Float
        // precision also applies: a stored 0.1 comes back as roughly 0.1f, not an exact decimal.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        // A NULL quantity reads as 0.
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Booleans are stored as integers. Any nonzero value gives true; 0 or NULL gives false.
        // For example, a stored 2 reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // The list is returned before finally runs, so the caller gets fully built objects that do
      // not depend on the closed cursor.
      return _result;
    } finally {
      // The cursor is closed first and the statement released second. After release, the pooled
      // statement may be reused by another query, so it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the OrderItem whose integer _id matches, or null when no row does. If several rows
  // matched, only the first would be used.
  @Override
  public OrderItem view(final int _id) {
    final String _sql = "SELECT * FROM OrderItem WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding, so every int value, including negatives, is passed
    // unchanged.
    _statement.bindLong(_argIndex, _id);
    // Same check as in list: this must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Missing columns throw here, even when no row would have matched.
      final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfSplitId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final OrderItem _result;
      // Only the first row is read. An empty result leaves _result null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new OrderItem();
        // A NULL in any of these three integer columns reads as 0.
        _result._id = _cursor.getInt(_cursorIndexOfId_);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId_);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfSplitId_);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.product_name = null;
        } else {
          _result.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _result.product_short_name = null;
        } else {
          _result.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _result.product_description = null;
        } else {
          _result.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _result.collection_preparation_location_id = null;
        } else {
          _result.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _result.delivery_preparation_location_id = null;
        } else {
          _result.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _result.banquet_preparation_location_id = null;
        } else {
          _result.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _result.special_instruction = null;
        } else {
          _result.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.category_name = null;
        } else {
          _result.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // NULL money columns read as 0.0 here too.
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _result.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _result.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _result.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _result.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _result.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Nonzero means true; 0 or NULL means false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _result.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _result.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _result.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _result.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _result.block_id = null;
        } else {
          _result.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
      } else {
        // Callers must handle null, which is what an unknown _id produces.
        _result = null;
      }
      return _result;
    } finally {
      // This runs on both the found and not-found paths, so neither path leaks the cursor or the
      // pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO reading OrderItem rows into OrderItem objects; every query runs on the calling thread
   * and returns null when no row matches.
   */

  @Override
  public OrderItem view(final String id) {
    // Matches on the text column "id", not the integer "_id" key, so the caller must pass the
    // string form stored in that column.
    final String _sql = "SELECT * FROM OrderItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and "id=NULL" is never true in SQLite, so a null argument always
    // yields a null result rather than an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Throws if called from inside a suspending transaction on this thread, because the blocking
    // cursor read below could deadlock it.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied, so it must be closed in the finally block;
    // the null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the row is read; a missing column
      // throws here instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_orderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_orderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // The table has both "_id" and "id" columns, so this second index carries the _1 suffix;
      // keep the two apart when editing.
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final OrderItem _result;
      // Only the first row is read; if several rows share the same id, the rest are ignored, and
      // the row picked among them is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new OrderItem();
        // These three integer columns are read without a null check, so a SQL NULL in any of them
        // arrives as 0.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOf_orderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOf_orderSplitId);
        // Text columns get an explicit null check so that a SQL NULL stays null on the object
        // instead of being read by getString.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.product_name = null;
        } else {
          _result.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _result.product_short_name = null;
        } else {
          _result.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _result.product_description = null;
        } else {
          _result.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        // The text "order_id" here is a separate column from the integer "_order_id" read above,
        // and the same holds for "order_split_id" versus "_order_split_id".
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _result.collection_preparation_location_id = null;
        } else {
          _result.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _result.delivery_preparation_location_id = null;
        } else {
          _result.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _result.banquet_preparation_location_id = null;
        } else {
          _result.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _result.special_instruction = null;
        } else {
          _result.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.category_name = null;
        } else {
          _result.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Prices are read as float with no null check, so NULL becomes 0.0f, and any value stored
        // with more precision than a float holds is rounded on read.
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _result.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _result.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _result.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _result.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _result.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        // Quantity is read as int, so a NULL quantity turns into 0.
        _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        // Booleans are stored as integers: any nonzero value reads as true and 0 or NULL reads as
        // false, so 2 or -1 both become true.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _result.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _result.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _result.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _result.taxable = _tmp_3 != 0;
        // block_id is the last column mapped; a column added to the entity has to be mapped in
        // both methods here or it will stay at its default.
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _result.block_id = null;
        } else {
          _result.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
      } else {
        // No match gives null, not an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool, and both happen
      // even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderItem viewOrderProduct(final int orderId, final String prdId) {
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=? AND product_id=?";
    // The 2 is the number of placeholders in the query; it must be kept equal to the count of "?"
    // marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int orderId is widened to long for binding; it is never null, so no null branch is
    // needed here, unlike prdId.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null prdId binds NULL, and "product_id=NULL" never matches, so the method then always
    // returns null.
    if (prdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_orderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_orderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final OrderItem _result;
      // When the same product appears on several rows of one order, only one of them is returned
      // and which one is not fixed by the query, so duplicate lines of a product are not seen
      // here.
      if(_cursor.moveToFirst()) {
        _result = new OrderItem();
        // Row mapping is identical to view(), with the same defaults: 0 for NULL numbers, false
        // for NULL flags, null for NULL text.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOf_orderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOf_orderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.product_name = null;
        } else {
          _result.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _result.product_short_name = null;
        } else {
          _result.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _result.product_description = null;
        } else {
          _result.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _result.collection_preparation_location_id = null;
        } else {
          _result.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _result.delivery_preparation_location_id = null;
        } else {
          _result.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _result.banquet_preparation_location_id = null;
        } else {
          _result.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _result.special_instruction = null;
        } else {
          _result.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.category_name = null;
        } else {
          _result.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _result.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _result.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _result.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _result.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _result.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _result.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _result.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _result.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _result.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _result.block_id = null;
        } else {
          _result.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
      } else {
        // A missing order and product pair gives null, matching the behavior of view().
        _result = null;
      }
      return _result;
    } finally {
      // The same cleanup order as view(): the cursor closes first, then the statement is released,
      // on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO implementation for OrderItem. Each query binds its arguments by 1-based index, runs on
   * the calling thread, maps at most the first row to an OrderItem, and releases the cursor and
   * statement in finally whether mapping succeeds or throws.
   */

  /**
   * Returns the newest unsplit, uninstructed OrderItem for this order and product that has no
   * addons and no ingredients, or null if none qualifies.
   */
  @Override
  public OrderItem findOldItemToIncrement(final int orderId, final String prdId) {
    // The row may be reused only if it has no special instruction, no split by either split
    // column, and no rows in OrderItemAddon or OrderItemIngredient. Both the NULL and the
    // empty-string cases count as absent for the instruction and the string split id, so an item
    // whose instruction was cleared to '' still matches. ORDER BY _id DESC makes the newest
    // qualifying row win when several exist.
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=? AND product_id=? AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 AND _id NOT IN (SELECT _order_item_id FROM OrderItemAddon) AND _id NOT IN (SELECT _order_item_id FROM OrderItemIngredient) ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null product id is bound as SQL NULL, and "product_id=NULL" is never true in SQLite, so a
    // null prdId always yields no row and the method returns null rather than matching items with
    // no product.
    if (prdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdId);
    }
    // Throws if called from inside a suspending transaction, where a blocking query on this thread
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups throw if the OrderItem table lacks any of these names, so renaming an
      // entity field without migrating the table fails here on the first query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // The table has both "_id" (local integer key) and "id" (string), and likewise
      // "_order_id"/"order_id" and "_order_split_id"/"order_split_id"; the _1 suffix keeps the two
      // index variables apart and must not be swapped.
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final OrderItem _result;
      // Only the first row is read; with ORDER BY _id DESC that is the highest _id. An empty
      // result leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new OrderItem();
        // The integer columns are read with getInt, so a NULL stored there reads as 0 instead of
        // null.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.product_name = null;
        } else {
          _result.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _result.product_short_name = null;
        } else {
          _result.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _result.product_description = null;
        } else {
          _result.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _result.collection_preparation_location_id = null;
        } else {
          _result.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _result.delivery_preparation_location_id = null;
        } else {
          _result.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _result.banquet_preparation_location_id = null;
        } else {
          _result.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _result.special_instruction = null;
        } else {
          _result.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.category_name = null;
        } else {
          _result.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Prices are read as float; a NULL price becomes 0.0.
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _result.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _result.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _result.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _result.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _result.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        // Booleans are stored as integers: any non-zero value maps to true, and 0 or NULL maps to
        // false.
        _result.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _result.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _result.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _result.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _result.block_id = null;
        } else {
          _result.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's shared pool; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest unsplit, uninstructed OrderItem for this order and product, ignoring
   * whether it has addons or ingredients, or null if none qualifies.
   */
  @Override
  public OrderItem findOldItemToIncrementWithoutAddonsIngredient(final int orderId,
      final String prdId) {
    // Same filter as findOldItemToIncrement except that rows with addons or ingredients are not
    // excluded, so a row found by this query may carry OrderItemAddon or OrderItemIngredient
    // children. Any change to the shared conditions should be made in both queries to keep them
    // consistent.
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=? AND product_id=? AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null prdId binds SQL NULL, which never equals anything, so the result is then always null.
    if (prdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final OrderItem _result;
      // Only the newest matching row is mapped; an empty cursor returns null.
      if(_cursor.moveToFirst()) {
        _result = new OrderItem();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _result._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.product_name = null;
        } else {
          _result.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _result.product_short_name = null;
        } else {
          _result.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _result.product_description = null;
        } else {
          _result.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _result.order_id = null;
        } else {
          _result.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _result.order_split_id = null;
        } else {
          _result.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _result.collection_preparation_location_id = null;
        } else {
          _result.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _result.delivery_preparation_location_id = null;
        } else {
          _result.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _result.banquet_preparation_location_id = null;
        } else {
          _result.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _result.special_instruction = null;
        } else {
          _result.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.category_name = null;
        } else {
          _result.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _result.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _result.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _result.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _result.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _result.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _result.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _result.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _result.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _result.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _result.block_id = null;
        } else {
          _result.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here also runs when a column lookup throws, so no cursor or pooled
      // statement is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Implementation of OrderItemDao. The query methods here look up order items by order and
   * split status and map each result row onto an OrderItem.
   */

  /**
   * Room database this DAO reads through; both queries check it is not inside a suspending
   * transaction before running.
   */

  /**
   * Returns order items in the given order for the given product that carry no instruction and
   * belong to no split, highest _id first. Returns an empty list, never null, when nothing
   * matches.
   */
  @Override
  public List<OrderItem> findOldItemsToIncrementWithoutAddonsIngredient(final int orderId, final String prdId) {
    // Matches only rows with no special instruction, no string split id (NULL or empty string both
    // count as unset) and an integer split id of 0, newest first by _id. An item with any
    // instruction or any split assignment is never returned here.
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=? AND product_id=? AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 ORDER BY _id DESC";
    // The argument count of 2 must equal the number of ? placeholders in the SQL; the statement is
    // taken from Room's shared pool and must be released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder indexes are 1-based, so the first ? is index 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // A null product id is bound as SQL NULL, and "product_id=NULL" is never true in SQLite, so a
    // null prdId always yields an empty list.
    if (prdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdId);
    }
    // Throws if called from within a suspending (coroutine) transaction, where a blocking query on
    // this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, so rows are read live
    // and the cursor must stay open until mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so column order in the table
      // does not matter; a missing column throws IllegalArgumentException instead of reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // getCount is used only as the initial capacity, so the list grows no further for the rows
      // read; zero rows yields an empty list.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmpId;
        // The integer keys are read without a null check: getInt returns 0 for a NULL value, so a
        // NULL _order_id or _order_split_id reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmpId;
        final int _tmp_order_id;
        _tmp_order_id = _cursor.getInt(_cursorIndexOf_order_id);
        _item._order_id = _tmp_order_id;
        final int _tmp_order_split_id;
        _tmp_order_split_id = _cursor.getInt(_cursorIndexOf_order_split_id);
        _item._order_split_id = _tmp_order_split_id;
        // Each nullable text column is checked first so a SQL NULL maps to a Java null rather than
        // relying on getString's behaviour for NULL.
        if (_cursor.isNull(_cursorIndexOfStringId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfStringId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Prices are read without null checks, so a NULL amount becomes 0.0f. Values pass through
        // float, so a stored 9.99 comes back as the nearest float, about 9.9899997.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        final int _tmpQuantity;
        // A NULL quantity reads as 0 here.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.quantity = _tmpQuantity;
        final boolean _tmpSent_to_kitchen;
        final int _sentToKitchenRaw;
        // Booleans are stored as integers; any nonzero value maps to true, so 1 and 2 are both
        // true, and 0 or NULL maps to false.
        _sentToKitchenRaw = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSent_to_kitchen = _sentToKitchenRaw != 0;
        _item.sent_to_kitchen = _tmpSent_to_kitchen;
        final boolean _tmpMisc;
        final int _miscRaw;
        _miscRaw = _cursor.getInt(_cursorIndexOfMisc);
        _tmpMisc = _miscRaw != 0;
        _item.misc = _tmpMisc;
        final boolean _tmpTax_included;
        final int _taxIncludedRaw;
        _taxIncludedRaw = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _tmpTax_included = _taxIncludedRaw != 0;
        _item.tax_included = _tmpTax_included;
        final boolean _tmpTaxable;
        final int _taxableRaw;
        _taxableRaw = _cursor.getInt(_cursorIndexOfTaxable);
        _tmpTaxable = _taxableRaw != 0;
        _item.taxable = _tmpTaxable;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // The cursor and statement are released in finally so they are freed even if a column lookup
      // or read throws.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since the cursor was produced from
      // that statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every item of the given order whose integer split id is 0, highest _id first,
   * regardless of the string split id or instructions. Returns an empty list, never null, when
   * nothing matches.
   */
  @Override
  public List<OrderItem> listNonSplitItems(final int orderId) {
    // Unlike the product lookup above, this filter ignores the order_split_id text column, so an
    // item with a text split id but an integer split id of 0 is still included.
    final String _sql = "SELECT * FROM OrderItem WHERE _order_id=? AND _order_split_id=0 ORDER BY _id DESC";
    // The argument count of 1 must equal the number of ? placeholders; the statement is released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    // Throws if called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row mapping below matches the product lookup field for field; a column added to
      // OrderItem has to be mapped in both methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfStringId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmpId;
        // Integer columns read a NULL value as 0, so a NULL split id would still look like an
        // unsplit item.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmpId;
        final int _tmp_order_id;
        _tmp_order_id = _cursor.getInt(_cursorIndexOf_order_id);
        _item._order_id = _tmp_order_id;
        final int _tmp_order_split_id;
        _tmp_order_split_id = _cursor.getInt(_cursorIndexOf_order_split_id);
        _item._order_split_id = _tmp_order_split_id;
        if (_cursor.isNull(_cursorIndexOfStringId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfStringId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // NULL prices read as 0.0f and are held as float values.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.quantity = _tmpQuantity;
        final boolean _tmpSent_to_kitchen;
        final int _sentToKitchenRaw;
        // Any nonzero stored value maps to true; 0 or NULL maps to false.
        _sentToKitchenRaw = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSent_to_kitchen = _sentToKitchenRaw != 0;
        _item.sent_to_kitchen = _tmpSent_to_kitchen;
        final boolean _tmpMisc;
        final int _miscRaw;
        _miscRaw = _cursor.getInt(_cursorIndexOfMisc);
        _tmpMisc = _miscRaw != 0;
        _item.misc = _tmpMisc;
        final boolean _tmpTax_included;
        final int _taxIncludedRaw;
        _taxIncludedRaw = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _tmpTax_included = _taxIncludedRaw != 0;
        _item.tax_included = _tmpTax_included;
        final boolean _tmpTaxable;
        final int _taxableRaw;
        _taxableRaw = _cursor.getInt(_cursorIndexOfTaxable);
        _tmpTaxable = _taxableRaw != 0;
        _item.taxable = _tmpTaxable;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // The caller owns the returned list; the cursor is already closed once it has been filled.
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is returned, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each query borrows a pooled statement and always closes its cursor and returns the statement in
   * a finally block, even when reading the rows throws.
   */

  @Override
  public int listNonSplitItemsCount(int order_id) {
    final String _sql = "SELECT COUNT(*) FROM OrderItem WHERE _order_id=? AND _order_split_id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    // Fails fast if called inside a suspending transaction, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the zero branch only covers a cursor that
      // unexpectedly has no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the non-misc items of one order whose product is prepared at the given location, with
   * the Product and Category columns merged into each OrderItem.
   */
  @Override
  public List<OrderItem> orderItemProductForPrepLocations(int order_id, String prep_loc_id) {
    // The placeholders bind in text order: the first is the preparation location and the second is
    // the order. Because the WHERE clause tests Product.preparation_location_id, rows with no
    // matching product are dropped, so the LEFT JOIN to Product keeps nothing extra. The CASE
    // gives 0 when block_id is null or empty and NULL otherwise. SQLite sorts NULL first in
    // ascending order, so within one PrintBlock.sequence, items with a non-empty block_id come
    // before the others.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.preparation_location_id=? AND OrderItem._order_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If prep_loc_id is null, a NULL is bound. Since "= NULL" is never true in SQL, that call
    // returns an empty list.
    if (prep_loc_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_loc_id);
    }
    // Index 2 matches the second placeholder, OrderItem._order_id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * over four joined tables yields several columns with the same name, such as id,
      // price, misc and block_id. Every lookup below is by name, so duplicate names can resolve to
      // the same index. Any column missing from the result makes these calls throw before a row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      // The list is sized from the row count up front, and the result is never null. It is empty
      // when no row matches.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // id is assigned here and again from later lookups. Only the last assignment survives on
        // the returned item.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Numeric fields are read without a null check, so a NULL price column arrives as 0 rather
        // than null.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Flags are stored as integers, and any non-zero value reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        // block_id is filled first from the Category.print_block_id alias and then overwritten by
        // the later block_id lookup.
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // From here, the fields named like Product columns are read a second time and replace the
        // values set above. These are id, the preparation location ids, the prices, tax_included,
        // taxable and misc. Reordering these blocks changes which value the item keeps whenever
        // the lookups resolve to different columns.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        // Unlike the earlier flags, these are converted inline, with the same rule: non-zero means
        // true.
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMisc_1);
        _item.misc = _tmp_4 != 0;
        // These are the third and fourth assignments of id. The final value comes from the last
        // lookup of "id".
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        // This last block_id read decides the value returned to callers.
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room implementation of the order-item DAO.
  

  /**
   * Returns the order's items whose product belongs to the given preparation location and whose
   * sent-to-kitchen flag matches, skipping misc items. An empty list, never null, comes back when
   * nothing matches.
   */
  @Override
  public List<OrderItem> orderItemProductForPrepLocations(final int order_id,
      final String prep_id, final boolean sentToKichen) {
    // The three placeholders are, in order: preparation location, order id, sent-to-kitchen flag.
    // The binding below must keep that order. The ORDER BY sorts by print block sequence first;
    // the CASE then puts items with a null or empty block_id before the others.
    final String query =
        "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.preparation_location_id=? AND OrderItem._order_id=? AND sent_to_kitchen=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 3);
    int _argIndex = 1;
    // A null prep_id binds SQL NULL, and "= NULL" never matches, so a null location always yields
    // an empty list.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 3;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to match how sent_to_kitchen is
    // stored.
    _statement.bindLong(_argIndex, sentToKichen ? 1 : 0);
    // Throws if called inside a suspending transaction, since this query runs synchronously on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // The cursor is read eagerly into a list; it is not kept open past this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // Several columns named "id" come from the joined tables, so this name lookup resolves to
      // one of them, not necessarily OrderItem's own column. _Id_2, _Id_3 and _Id_4 below look up
      // the same name and resolve the same way.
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
      // block_id is both the alias Category.print_block_id and an OrderItem column, so this lookup
      // and _BlockId_1 face the same name clash.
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
      // Sized to the row count up front so the list does not grow while filling.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderItem _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Nullable text columns are checked first so a SQL NULL becomes a Java null rather than
        // going through getString.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // getFloat returns 0 for a NULL column, so a missing price, for example from an unmatched
        // LEFT JOIN, reads as 0.0 rather than null.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Stored integers become booleans by nonzero test, so any value other than 0 reads as
        // true.
        _item.sent_to_kitchen = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.misc = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // Columns repeated by the joined tables are read again into the same fields.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        // These later reads overwrite the values set above. Each field ends with whichever read
        // comes last, so reordering these blocks changes which value the item keeps.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        _item.misc = _cursor.getInt(_cursorIndexOfMisc_1) != 0;
        // id is assigned four times in total; only the last assignment, from _cursorIndexOfId_4,
        // survives.
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        // As with id, this second read of block_id decides the final value.
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room data access for OrderItem rows. Each query reads every column into a new OrderItem, and the
   * list is built in cursor order.
   */

  /**
   * Returns the items of one order for one preparation location, keeping only rows whose misc flag
   * is 1. If nothing matches, the result is an empty list, never null.
   */
  @Override
  public List<OrderItem> orderItemsForPrepLocations(int order_id, String prep_id) {
    // The misc=1 condition is fixed in the SQL, so every item returned here has misc set to true.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND preparation_location_id=?";
    // The second argument must equal the number of ? placeholders in _sql (2 here). Bind indexes
    // start at 1, in the same order as the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // In SQL, "preparation_location_id = NULL" is never true. So a null prep_id returns an empty
    // list, not the rows whose location is NULL.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    // This check runs before the cursor is opened, so a wrong-context call fails before any
    // database work is done.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned, with no copy step.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the loop. A renamed or dropped column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // "id" is a separate column from "_id". Here it is read as a nullable string, while "_id" is
      // read as an int.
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is pre-sized to the row count. With zero rows it stays empty.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // The int columns _id, _order_id and _order_split_id have no null check and are read
        // straight into int fields.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Each text column is null-checked so that a SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // The price and total columns are read as floats with no null check.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmp;
        // Booleans are stored as integers, and any nonzero value reads as true. For example, 1
        // gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.sent_to_kitchen = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.misc = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.tax_included = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        _item.taxable = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as the two-argument overload, plus a match on sent_to_kitchen. Only misc=1 rows of
   * the given order and location are returned.
   */
  @Override
  public List<OrderItem> orderItemsForPrepLocations(int order_id, String prep_id,
      boolean sentToKichen) {
    // Three placeholders, bound in order: order_id, then prep_id, then the sent flag.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND preparation_location_id=? AND sent_to_kitchen=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // As in the other overload, a null prep_id matches no row because "= NULL" is never true in
    // SQL.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 3;
    // The flag is bound as 1 or 0 because the column holds integers. A stored value other than 0
    // or 1 would never match, although the reader would treat it as true.
    final int _tmp;
    _tmp = sentToKichen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // As above, this check comes before the query is run.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned, with no copy step.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups are by name, so a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is pre-sized from the cursor count. An empty match gives an empty list.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // String columns keep SQL NULL as Java null. The leading int ids are read without a null
        // check.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // The float price fields are read with no null check.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmp_1;
        // Any nonzero integer reads as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.sent_to_kitchen = _tmp_1;
        // This is always true here because misc=1 is part of the filter.
        _item.misc = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room data-access implementation for OrderItem queries; every query runs against __db and maps
   * cursor columns onto OrderItem fields by name.
   */

  @Override
  public List<OrderItem> orderItemProductForPrepLocationsDelivery(final int order_id,
      final String prep_id) {
    // Only non-misc items of one order whose product's delivery preparation location matches
    // prep_id are returned, ordered by PrintBlock.sequence first. LEFT JOINs keep an item even
    // with no matching Category or PrintBlock, though the WHERE on Product drops items whose
    // product is missing. The CASE term gives 0 for a null or empty block_id and NULL otherwise,
    // and SQLite sorts NULL before 0, so as a tie-breaker it places items with a real block_id
    // ahead of those without one.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.delivery_preparation_location_id=? AND OrderItem._order_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The 2 must equal the number of ? placeholders in _sql; the statement is taken from a shared
    // pool and is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null prep_id binds SQL NULL, and "= NULL" is never true, so the call then yields an empty
    // list.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    // Placeholder order follows the SQL text: prep_id is bound first, order_id second.
    _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    // Blocking queries here cannot run while a coroutine-suspending transaction is open on this
    // database; Room throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup throws if a name is absent, so renaming a selected column or a model field
      // breaks this mapping at run time rather than returning partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_orderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_orderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // With SELECT * over joined tables several columns share the name "id" (and price, misc and
      // others); every lookup of the same name resolves to the same single cursor index, whichever
      // table it came from.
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      // block_id exists both as OrderItem.block_id and as the Category.print_block_id alias; which
      // one this index reads is decided by the cursor's name resolution, not by the alias.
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
      // Pre-sized to the row count; an empty result gives an empty list, never null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // Integer columns read as 0 when the value is NULL, because getInt does not distinguish
        // NULL.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOf_orderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOf_orderSplitId);
        // String fields keep null for NULL columns, so callers must handle null for every text
        // field, including when a LEFT JOIN found no row.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Float columns read as 0 for NULL, so a missing price is indistinguishable from a zero
        // price.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmp;
        // Booleans are stored as integers; any non-zero value is true and NULL reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.sent_to_kitchen = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.misc = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.tax_included = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        _item.taxable = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // Repeated column names cause these fields to be assigned again; the last assignment wins,
        // and since each repeat reads the same index the value does not change.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        // These second reads overwrite price, web price and the tax and misc flags set above with
        // the value from the same resolved column.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.tax_included = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        _item.taxable = _tmp_5;
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMisc_1) != 0;
        _item.misc = _tmp_6;
        // id is written four times in all; the final value is whatever the shared "id" index holds
        // for the row.
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        // block_id is assigned twice from the same resolved column, so the alias and the OrderItem
        // column cannot both be kept on the item.
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderItem> orderItemProductForPrepLocationsDelivery(final int order_id, final String prep_id, final boolean sentToKichen) {
    // Every row must match a product whose delivery location equals prep_id, so order items with
    // no matching Product row are never returned despite the LEFT JOIN. Within one
    // PrintBlock.sequence, the CASE gives 0 for a NULL or empty OrderItem.block_id and NULL
    // otherwise; SQLite sorts NULL first in ascending order, so items with a non-empty block id
    // come before those without one.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.delivery_preparation_location_id=? AND OrderItem._order_id=? AND sent_to_kitchen=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The count of 3 must match the number of ? placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholder 1 is the delivery preparation location, bound before the order id because of
    // where each ? appears in the WHERE clause.
    int _argIndex = 1;
    if (prep_id == null) {
      // A null prep_id binds SQL NULL, and "= NULL" never matches, so the call returns an empty
      // list rather than failing.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 3;
    // sent_to_kitchen is stored as an integer, so the flag is bound as 1 for true and 0 for false.
    _statement.bindLong(_argIndex, sentToKichen ? 1 : 0);
    // Throws if called while a suspending transaction is active on this thread.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is absent from the joined result, so renaming a column in
      // any joined table breaks this method at runtime.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfId_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct_id = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProduct_name = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProduct_short_name = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
      final int _cursorIndexOfProduct_description = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      final int _cursorIndexOfOrder_id = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfUpdater_id = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfOrder_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfPreparation_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollection_preparation_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDelivery_preparation_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquet_preparation_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfSpecial_instruction = CursorUtil.getColumnIndexOrThrow(_cursor, "special_instruction");
      final int _cursorIndexOfCategory_name = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Lookups for the same column name always return the same index, so this and the later "id"
      // indexes all read the same cursor column.
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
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
      // The list is sized to the row count up front; with no matching rows it is returned empty,
      // never null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // These three int fields read 0 when the column is NULL, since getInt does not report
        // nulls.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfId_order_id);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfId_order_split_id);
        // Text columns are checked with isNull first so a database NULL stays a Java null instead
        // of becoming an empty or converted value.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProduct_id)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProduct_id);
        }
        if (_cursor.isNull(_cursorIndexOfProduct_name)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProduct_name);
        }
        if (_cursor.isNull(_cursorIndexOfProduct_short_name)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProduct_short_name);
        }
        if (_cursor.isNull(_cursorIndexOfProduct_description)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProduct_description);
        }
        if (_cursor.isNull(_cursorIndexOfOrder_id)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrder_id);
        }
        if (_cursor.isNull(_cursorIndexOfUpdater_id)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdater_id);
        }
        if (_cursor.isNull(_cursorIndexOfOrder_split_id)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrder_split_id);
        }
        if (_cursor.isNull(_cursorIndexOfPreparation_location_id)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparation_location_id);
        }
        if (_cursor.isNull(_cursorIndexOfCollection_preparation_location_id)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollection_preparation_location_id);
        }
        if (_cursor.isNull(_cursorIndexOfDelivery_preparation_location_id)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDelivery_preparation_location_id);
        }
        if (_cursor.isNull(_cursorIndexOfBanquet_preparation_location_id)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquet_preparation_location_id);
        }
        if (_cursor.isNull(_cursorIndexOfSpecial_instruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecial_instruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategory_name)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategory_name);
        }
        // Float columns read 0 when NULL, so a missing price is indistinguishable from a zero
        // price.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        // Any non-zero stored value counts as true; a NULL reads as 0 and so as false.
        _item.sent_to_kitchen = _tmp != 0;
        _item.misc = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        // block_id is the alias Category.print_block_id from the SELECT list, so it can be null
        // when the product has no category.
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // Fields already set above are assigned again from a second set of indexes; the last
        // assignment to each field is the value the item keeps.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        // These overwrite the values read at the first set of price and flag indexes for this same
        // row.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        _item.misc = _cursor.getInt(_cursorIndexOfMisc_1) != 0;
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        // This is the final assignment to id, so its value is what callers see.
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        // block_id is reassigned last from the same-named column, which decides its final value.
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        // One OrderItem is added per cursor row, in the order set by the ORDER BY clause.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup throws.
      _cursor.close();
      // Releasing returns the statement to Room's pool, so it must not be used after this point.
      _statement.release();
    }
  }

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

  // Implementation of the OrderItem data access object.
  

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

  @Override
  public List<OrderItem> orderItemProductForPrepLocationsCollection(final int order_id,
      final String prep_id, final boolean sentToKichen) {
    // The joins are LEFT JOINs, but the WHERE test on Product.collection_preparation_location_id
    // drops every order item whose product row is missing. Only items with a matching product
    // remain, and misc items are excluded. Rows sort by PrintBlock.sequence first. The CASE gives
    // 0 for a NULL or empty OrderItem.block_id and NULL for any other value, and SQLite sorts NULL
    // before 0 in ascending order.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.collection_preparation_location_id=? AND OrderItem._order_id=? AND sent_to_kitchen=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The placeholder count of 3 must equal the number of '?' marks in the SQL. Parameters bind in
    // text order: prep location, then order id, then the sent flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null prep_id is bound as SQL NULL. The "=?" comparison is then never true, so the call
    // returns an empty list rather than items with no location.
    if (prep_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, prep_id);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 3;
    // The flag is stored as an integer, so true binds as 1 and false as 0 to match
    // sent_to_kitchen.
    _statement.bindLong(_argIndex, sentToKichen ? 1 : 0);
    // A blocking query inside a suspending transaction on this thread would fail this check
    // instead of running.
    __db.assertNotSuspendingTransaction();
    // The final false means the cursor is not wrapped for cancellation, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every named column must exist in the joined result, or this throws before any row is read.
      // The SELECT * across four tables repeats names such as id, price and misc. The repeated
      // lookups below therefore resolve to the same index, not to each table's own copy.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      // block_id here is the alias for Category.print_block_id added in the SELECT, which may
      // differ from OrderItem.block_id.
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
      // The list is sized from the row count up front. No matching rows give an empty list, never
      // null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // Integer and float reads of a NULL column return 0, so these fields carry no null marker,
        // unlike the string fields.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Product and OrderItem share several price column names. Later reads of the same names
        // overwrite these, so both writes end with the value from one resolved column.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        // Any non-zero stored value counts as true.
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // The id, location, price, tax and misc fields are written a second time from lookups that
        // resolve to the same columns as the earlier ones. The result for each field is whatever
        // that single index holds.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxIncluded_1);
        _item.tax_included = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTaxable_1);
        _item.taxable = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMisc_1);
        _item.misc = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        // id is written four times in each row. Only the last write survives, and all four come
        // from the same resolved "id" column.
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the statement returns to Room's pool even when a column lookup or
      // read throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO implementation that runs raw SQL and maps each row onto a new OrderItem by column name.
   * Both queries read the same columns in the same way.
   */

  // Returns miscellaneous items (misc stored as 1) of one order for one collection preparation
  // location. If nothing matches, the list is empty, never null.
  @Override
  public List<OrderItem> orderItemsForPrepLocationsCollection(final int order_id,
      final String prep_id) {
    // A NULL bound to collection_preparation_location_id=? never matches in SQL, because NULL =
    // NULL is not true. A null prep_id therefore always gives an empty list. It does not select
    // the rows whose location is NULL.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND collection_preparation_location_id=?";
    // The second argument must equal the number of ? placeholders in _sql. Adding a condition
    // means changing this count and the bindings together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow the order of the placeholders in _sql.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // A plain bindString is not used for null here, so a null prep_id is bound as SQL NULL.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    // Room rejects this blocking call while a coroutine transaction is suspended on this database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is returned without being copied. null means there is no cancellation
    // signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent. SELECT * therefore has to keep returning every
      // column named below, or the query fails before any row is read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is sized from the row count, so it does not grow while rows are added.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // These three int columns are read without a null check. A NULL stored in them is not
        // turned into a Java null.
        _item._id = _cursor.getInt(_cursorIndexOf_id);
        _item._order_id = _cursor.getInt(_cursorIndexOf_order_id);
        _item._order_split_id = _cursor.getInt(_cursorIndexOf_order_split_id);
        // Text columns are checked for NULL first, so a missing value becomes null rather than
        // being passed through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // The price columns are read as floats without an isNull check, unlike the text fields
        // above.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Booleans are stored as integers. Any nonzero value reads as true, so a stored 2 gives
        // true here, and so does 1.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        // This is always true for the rows returned by the query, because the query filters on
        // misc=1.
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        // block_id is read last among the fields but is null-checked like the other text columns.
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // Returned before the finally block runs. Rows have already been copied into new objects, so
      // closing the cursor does not affect the list.
      return _result;
    } finally {
      // The cursor is closed first, then the statement is handed back to Room's pool. Both happen
      // even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same selection as the two-argument query, further narrowed to rows whose sent_to_kitchen value
  // equals the given flag.
  @Override
  public List<OrderItem> orderItemsForPrepLocationsCollection(final int order_id,
      final String prep_id, final boolean sentToKichen) {
    // sent_to_kitchen=? compares stored integers. A flag of true binds 1, so a row that stores 2
    // reads back as sent but is not matched here.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND collection_preparation_location_id=? AND sent_to_kitchen=?";
    // Three placeholders here, so the argument count is 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // As in the two-argument query, a null prep_id matches no row, and the result is always empty.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 3;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how it is decoded from the cursor below.
    _tmp = sentToKichen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given, the same as in the other
    // query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column set as the other query is required. A missing column makes the lookup
      // throw before any row is read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Pre-sized from the row count. A query with no matches returns an empty list.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOf_id);
        _item._order_id = _cursor.getInt(_cursorIndexOf_order_id);
        _item._order_split_id = _cursor.getInt(_cursorIndexOf_order_split_id);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // The numbering starts at _tmp_1 because _tmp already holds the bound flag in this method.
        final int _tmp_1;
        // Nonzero means true, the same as in the other query, even though only 0 and 1 can match
        // the filter above.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // The rows have been copied into new objects before the cursor is closed in finally.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and this runs even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the order items for a banquet preparation location, reads each row's
   * columns into an OrderItem, and releases the cursor and query afterwards.
   */
  @Override
  public List<OrderItem> orderItemProductForPrepLocationsBanquet(final int order_id, final String prep_id) {
    // The joins are LEFT JOINs, but the WHERE clause tests a Product column. An item with no
    // matching Product row therefore fails that test and is dropped.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.banquet_preparation_location_id=? AND OrderItem._order_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The argument count must match the two placeholders in the SQL. Change both together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The first placeholder is the preparation location, not the order id. The binding order is
    // the reverse of the method's parameter order.
    int _argIndex = 1;
    // A null prep_id is bound as SQL NULL. "= NULL" never matches, so the result is then an empty
    // list.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    // order_id is bound as an integer to match the second placeholder, OrderItem._order_id.
    _statement.bindLong(_argIndex, order_id);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result set has no column by that name.
      // Renaming a model field or an entity column can therefore break this query at run time.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_order_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOf_order_split_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // SELECT * over four joined tables yields several columns named "id", "price", "misc" and so
      // on. A lookup by name resolves to a single index, so repeated names all read the same
      // column.
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      // "block_id" here is the alias for Category.print_block_id given in the SELECT list.
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreparationLocationId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfWebPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
      final int _cursorIndexOfDeliveryPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
      final int _cursorIndexOfTakeawayPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfTaxIncluded1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfMisc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId4 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlockId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is presized to the row count. With no matching rows it is returned empty, never
      // null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOf_id);
        _item._order_id = _cursor.getInt(_cursorIndexOf_order_id);
        _item._order_split_id = _cursor.getInt(_cursorIndexOf_order_split_id);
        // Text columns are null-checked so that SQL NULL stays null in the model instead of being
        // read as a string.
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Numeric columns are read without a null check. On an Android SQLite cursor, a NULL value
        // reads as 0, so missing prices become 0.0.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        // quantity is read the same way, so a NULL quantity becomes 0.
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Booleans are stored as integers. Any non-zero value maps to true, and NULL maps to
        // false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // This second pass assigns fields that were already set above. Whatever is read last is
        // the value the item keeps.
        if (_cursor.isNull(_cursorIndexOfId2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId1);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice1);
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded1) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable1) != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMisc1);
        _item.misc = _tmp_4 != 0;
        // id is assigned four times per row in total. All four assignments use the index found for
        // "id".
        if (_cursor.isNull(_cursorIndexOfId3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId3);
        }
        if (_cursor.isNull(_cursorIndexOfId4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId4);
        }
        // block_id is set last, from the same aliased column as the earlier assignment.
        if (_cursor.isNull(_cursorIndexOfBlockId1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO implementation that runs raw SQL and maps each cursor row onto an OrderItem by column
   * name.
   */

  /**
   * Returns items of one order whose product is routed to the given banquet preparation location,
   * filtered on whether they were already sent to the kitchen. Items flagged misc are excluded.
   * The list is empty, never null, when nothing matches.
   */
  @Override
  public List<OrderItem> orderItemProductForPrepLocationsBanquet(final int order_id,
      final String prep_id, final boolean sentToKichen) {
    // The explicit Category.print_block_id alias adds a block_id column alongside whatever
    // block_id SELECT * already yields, so rows carry the category's print block even when the
    // item row has none.
    final String _sql = "SELECT *,Category.print_block_id as block_id "
        + " FROM OrderItem "
        + "LEFT JOIN Product on OrderItem.product_id = Product.id "
        + "LEFT JOIN Category on Category.id = Product.category_id "
        + "LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id "
        + "WHERE OrderItem.misc=0 AND Product.banquet_preparation_location_id=? AND OrderItem._order_id=? AND sent_to_kitchen=? "
        + "ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The argument count 3 must match the number of '?' placeholders in _sql; adding a filter
    // means raising it and binding the new slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null prep_id binds SQL NULL, and "column = NULL" is never true, so a null location returns
    // no rows rather than all locations.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    // order_id is an int and widens to long without loss.
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 3;
    // Booleans are stored as integers, so true binds 1 and false binds 0 to match sent_to_kitchen.
    final int _sentToKitchenArg = sentToKichen ? 1 : 0;
    _statement.bindLong(_argIndex, _sentToKitchenArg);
    // Throws if called while a suspending transaction is active on this thread, since a blocking
    // query there could deadlock.
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the query runs without a cancellation signal and the cursor is
    // not copied into a window up front.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up once before the loop; a missing name throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // With SELECT * over four joined tables, "id" can appear in Product, Category and
      // PrintBlock, and getColumnIndexOrThrow picks one of them by name, so which table this "id"
      // comes from depends on the cursor's column resolution, not on the join order alone.
      final int _cursorIndexOfId_0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Several names below repeat ones resolved above ("id", "price", "taxable" and others), so
      // both lookups return the same column index; the later assignments in the loop reread the
      // same value rather than a joined table's column.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlockId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Presized to the row count so the list never grows while filling.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Text columns keep SQL NULL as Java null instead of an empty string.
        if (_cursor.isNull(_cursorIndexOfId_0)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_0);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // getFloat returns 0 for a NULL column, so a missing price reads as 0 rather than failing.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        // Any nonzero stored integer counts as true; NULL reads as 0 and so as false.
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        // The first block_id read is overwritten by the second one at the end of the row, so only
        // the last assignment counts.
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // This assignment and the two id reads after it overwrite _item.id set earlier in the row;
        // the value kept is the last one read.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxIncluded_1);
        _item.tax_included = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTaxable_1);
        _item.taxable = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMisc_1);
        _item.misc = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO implementation that maps OrderItem rows to objects column by column; each query must
   * list its placeholders in the same order the binds below use, starting at index 1.
   */

  /**
   * Returns the misc items of one order that are routed to the given banquet preparation location,
   * in whatever order SQLite yields them, since the query has no ORDER BY. An order with no
   * matching rows gives an empty list, never null.
   */
  @Override
  public List<OrderItem> orderItemsForPrepLocationsBanquet(final int order_id,
      final String prep_id) {
    // Only rows with misc=1 are returned, so every OrderItem built here has misc set to true; the
    // other location columns (preparation, collection, delivery) play no part in the filter.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND banquet_preparation_location_id=?";
    // The second argument is the number of "?" placeholders in the SQL; if a condition is added or
    // removed, this count and the bind indexes must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    // A null prep_id is bound as SQL NULL, and "banquet_preparation_location_id=NULL" is never
    // true in SQLite, so a null prep_id always yields an empty list rather than the rows whose
    // location is unset.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    // Room throws here if called inside a suspending transaction, so this blocking query must run
    // from plain (non-coroutine) transaction code or outside one.
    __db.assertNotSuspendingTransaction();
    // The cursor is not cancellable (null signal) and is read eagerly; the try/finally below owns
    // both the cursor and the pooled statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups are by name because the query uses SELECT *, so a missing column throws
      // IllegalArgumentException at once instead of reading the wrong field. Both "_id"/"id",
      // "_order_id"/"order_id" and "_order_split_id"/"order_split_id" exist as separate columns
      // and are read into separate fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Presizing with getCount() forces SQLite to walk the whole result once before the loop; an
      // empty result gives a zero-capacity list.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // The underscore-prefixed keys are read as ints with no null check, so a NULL in those
        // columns becomes 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Text columns keep SQL NULL as Java null instead of the empty string, so callers must
        // null-check these fields.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Money values are read as float with no null check; a NULL price reads as 0.0, and float
        // precision means totals such as 0.1 + 0.2 may not sum exactly.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Booleans are stored as integers; any nonzero value reads as true, and NULL reads as 0
        // and so as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      // The list is returned only after every row is copied, so callers never see the cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; this runs even when a
      // column lookup throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the two-argument overload but also filters on sent_to_kitchen, so callers can fetch
   * only items already sent (true) or still pending (false). A null prep_id still matches nothing.
   */
  @Override
  public List<OrderItem> orderItemsForPrepLocationsBanquet(final int order_id,
      final String prep_id, final boolean sentToKichen) {
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND banquet_preparation_location_id=? AND sent_to_kitchen=?";
    // Three placeholders now: order id, prep location, and the sent flag, bound in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 3;
    // The flag is bound as 1 or 0 to match how sent_to_kitchen is stored; rows holding other
    // nonzero values would read as true below yet fail this equality filter.
    final int _tmp = sentToKichen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Row mapping from here on matches the two-argument overload field for field; a column added
      // to OrderItem must be handled in both methods.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp_1 != 0;
        final boolean _tmp_2;
        // Same nonzero-is-true rule as the sent flag; misc is always true here because the query
        // requires misc=1.
        _tmp_2 = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.misc = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.tax_included = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        _item.taxable = _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same release order as above: close the cursor, then return the statement to Room's pool so
      // it can be reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the order lines of one order for printing, joined with the product, category and print
   * block data that decide where and in what order each line is printed.
   */

  @Override
  public List<OrderItem> orderItemProductForPrint(final int order_id) {
    // LEFT JOINs keep an order line even when its product, category or print block row is missing;
    // the joined columns then read as NULL. The CASE gives 0 for a NULL or empty block_id and NULL
    // for any other value. SQLite sorts NULL first in ascending order, so within one print block
    // sequence, lines with a real block_id come before lines without one. Lines whose category has
    // no print block have a NULL sequence and sort ahead of all others. For example, sequences 2,
    // NULL and 1 print in the order NULL, 1, 2.
    final String _sql = "SELECT *,Category.print_block_id as block_id FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem._order_id=? AND OrderItem.misc=0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The 1 is the number of ? placeholders in the query; it must change if a parameter is added.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    // Room raises an error here if the call runs inside a suspending transaction on this thread,
    // instead of reading outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The null cancellation signal means this query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so renaming a selected column
      // fails on the first call rather than leaving a field silently unset.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfSplInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "special_instruction");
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
      final int _cursorIndexOfTakeAwayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Several names such as id, price, misc and block_id appear more than once in the joined
      // result because SELECT * pulls them from several tables. Lookups by the same name resolve
      // the same way, so these indexes may point at the same column as the earlier ones.
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfWebPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
      final int _cursorIndexOfDeliveryPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
      final int _cursorIndexOfTakeAwayPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfTaxIncluded_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
      final int _cursorIndexOfTaxable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxable");
      final int _cursorIndexOfMisc_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlockId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Presizing to the row count avoids growing the list while rows are added.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Text columns are checked for NULL first, so a missing value stays null in the model
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSplInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSplInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Numeric columns are read without a NULL check. A NULL from an unmatched LEFT JOIN
        // therefore arrives as 0 rather than null.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeAwayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmp;
        // Booleans are stored as integers. Any non-zero value means true, and NULL reads as 0, so
        // it becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.sent_to_kitchen = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.misc = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.tax_included = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        _item.taxable = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // From here on the same fields are assigned again from the repeated column names. The last
        // assignment wins, so id, the preparation location ids, the prices, tax_included, taxable,
        // misc and block_id hold whatever these later reads return.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        // These overwrite the prices read earlier, so a changed column mapping here changes which
        // price value is printed.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeAwayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.tax_included = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        _item.taxable = _tmp_5;
        final boolean _tmp_6;
        // misc is reread here, but rows with a non-zero OrderItem.misc were already excluded by
        // the WHERE clause.
        _tmp_6 = _cursor.getInt(_cursorIndexOfMisc_1) != 0;
        _item.misc = _tmp_6;
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderItem> orderItemProductForPrint(int order_id, int split_id) {
    // Rows come back ordered by PrintBlock.sequence first. In SQLite an ascending sort puts NULL
    // first, so items with no print block come before any sequenced block. Within one sequence,
    // the CASE gives 0 for a NULL or empty block_id and NULL otherwise, so items that do have a
    // block_id sort ahead of those that don't. The misc=0 filter leaves miscellaneous lines out of
    // the result.
    final String _sql = "SELECT *,Category.print_block_id as block_id FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem._order_id=? AND OrderItem.misc=0 AND OrderItem._order_split_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The pooled statement is sized for exactly the two placeholders. It must be released in the
    // finally block, or the pool entry is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind positions start at 1, in the order the placeholders appear: order id, then split
    // id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, split_id);
    // Room refuses to run this blocking query inside a suspending transaction, because the calling
    // thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // This is a plain query with no cancellation signal. An order or split with no matching rows
    // gives an empty list, not null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // Several joined tables share names such as id, price and block_id. A lookup by an identical
      // name always yields the identical index, so each repeated lookup below reads the same
      // column as its first one.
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
      // block_id is both the alias for Category.print_block_id and an OrderItem column. Whichever
      // one the cursor resolves the name to is the one the item receives.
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
      // The cursor count is only a capacity hint. The list still grows if more rows appear while
      // iterating.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Each nullable text column is checked before it is read, so a SQL NULL stays a Java null.
        // This matters for product and category fields, which the LEFT JOINs leave NULL when no
        // match exists.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Numeric columns are read without a NULL check. The Android SQLite cursor returns 0 for a
        // NULL here, so a missing product or price reads as 0.0.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmp;
        // Booleans are stored as integers, and any non-zero value counts as true.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen) != 0;
        _item.sent_to_kitchen = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc) != 0;
        _item.misc = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded) != 0;
        _item.tax_included = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable) != 0;
        _item.taxable = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // This second pass assigns fields already set above. Since the names resolve to the same
        // indexes, each field gets the value it already holds. Removing one pass changes nothing,
        // but renaming a column in only one pass would make the later pass win.
        if (_cursor.isNull(_cursorIndexOfId_2)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_2);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId_1)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId_1)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId_1)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId_1);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId_1)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId_1);
        }
        // The prices read earlier are overwritten here. The last assignment to a field decides
        // what the item keeps.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice_1);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice_1);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice_1);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice_1);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice_1);
        _item.tax_included = _cursor.getInt(_cursorIndexOfTaxIncluded_1) != 0;
        _item.taxable = _cursor.getInt(_cursorIndexOfTaxable_1) != 0;
        final boolean _tmp_4;
        // Every returned row was filtered on misc=0, so this is false for every item produced by
        // this query.
        _tmp_4 = _cursor.getInt(_cursorIndexOfMisc_1) != 0;
        _item.misc = _tmp_4;
        if (_cursor.isNull(_cursorIndexOfId_3)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_3);
        }
        // The item ends with whichever id the last read produced. With four reads of the same
        // index, that is the single resolved id column.
        if (_cursor.isNull(_cursorIndexOfId_4)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_4);
        }
        if (_cursor.isNull(_cursorIndexOfBlockId_1)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both normal return and exception
      // paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Query methods that load miscellaneous order items for printing, mapping each database row onto an OrderItem.
  @SuppressWarnings({"unchecked", "deprecation"})
  

  // Returns every row of OrderItem with misc=1 for the given _order_id, across all splits. No
  // match gives an empty list, never null. The filter runs in SQL, so the misc flag on each
  // returned item is always true.
  @Override
  public List<OrderItem> orderItemsMiscForPrint(int order_id) {
    // The placeholder is bound below rather than concatenated into the string, so order_id cannot
    // change the shape of the query.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=?";
    // The 1 is the number of ? placeholders in _sql. It must change whenever a placeholder is
    // added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Room bind indexes start at 1, not 0. This parameter fills the first ?.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    // Throws if called on a thread that is inside a suspending transaction, where a blocking query
    // could deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The false means the query is not cancellable. The cursor must be closed in the finally block
    // below, whether or not mapping succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not per row. A renamed or dropped column
      // throws here before any row is read, instead of silently yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      // "id" is a different column from "_id" above. The _1 suffix only separates the two index
      // variables: _id is read as an int, id as a nullable String.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      // "order_id" is a separate text column from the integer "_order_id" used in the WHERE
      // clause. Only _order_id is filtered on.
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The list is presized to the row count, so adding rows does not force the list to grow.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // _id, _order_id and _order_split_id are read with getInt and no null check. A NULL in
        // these columns becomes 0 rather than null.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Text columns are checked with isNull first, so a NULL in the database maps to a Java
        // null instead of relying on getString's behaviour for NULL.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Monetary columns are read as float with no null check. A NULL price reads as 0.0, and
        // values are subject to float rounding, for example 0.1 is stored only approximately.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        // quantity is read as an int with no null check, so NULL becomes 0.
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // SQLite has no boolean type. Any non-zero integer maps to true and 0 to false, for
        // example 1 to true and 0 to false. A NULL reads as 0 and so becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        // misc is mapped back even though the WHERE clause already requires misc=1, so for this
        // query it is always true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        // Rows are appended in cursor order. The SQL has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement runs even if a column lookup throws.
      // Releasing returns the RoomSQLiteQuery to Room's shared pool, so _statement must not be
      // used after this.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the single-argument overload, but also limited to one split through _order_split_id.
  // Rows from other splits of the same order are excluded.
  @Override
  public List<OrderItem> orderItemsMiscForPrint(int order_id, int split_id) {
    // Both conditions must match. An order with no split rows matching split_id gives an empty
    // list.
    final String _sql = "SELECT * FROM OrderItem WHERE misc=1 AND _order_id=? AND _order_split_id=?";
    // The 2 matches the two ? placeholders: order_id first, then split_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    // Bind order must follow placeholder order in _sql. Swapping the indexes would filter by the
    // wrong columns without raising any error.
    _argIndex = 2;
    _statement.bindLong(_argIndex, split_id);
    __db.assertNotSuspendingTransaction();
    // The cursor is not cancellable and is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column mapping from here to the end of the loop matches the single-argument overload
      // exactly. A schema change to OrderItem has to stay consistent in both methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // The integer key columns have no null check, so NULL reads as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Float prices, with NULL reading as 0.0.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Integer flags are converted with != 0, so NULL and 0 become false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled statement is released, even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room DAO implementation for OrderItem rows: reads map columns by name onto public OrderItem
   * fields, and each query releases its cursor and pooled statement in finally.
   */

    @Override
  public void deleteButNotTheseIds(final int orderId, final List<Integer> orderItemIds) {
    // Checked first so a call from inside a suspending transaction fails before any SQL is built.
    __db.assertNotSuspendingTransaction();
    StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("DELETE FROM OrderItem WHERE _order_id=");
    _sb.append("?");
    _sb.append(" AND _id NOT IN (");
    // The IN list gets one placeholder per id, so its length sets the statement shape; an empty
    // list gives "NOT IN ()", which SQLite accepts and which matches every row, deleting all items
    // of the order.
    final int _inputSize = orderItemIds.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // Ids bind from index 2 in list order because index 1 holds the order id; duplicates just
    // repeat a placeholder.
    for (Integer _item : orderItemIds) {
      // A null id binds SQL NULL, and "x NOT IN (..., NULL)" is never true in SQL, so one null in
      // the list makes the delete remove no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction opens; only the execution runs
    // inside it, so a failure rolls back through endTransaction without setTransactionSuccessful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

    @Override
  public int count(final int split_id) {
    final String _sql = "SELECT COUNT(*) FROM OrderItem WHERE _order_split_id=?";
    // Pooled query object with one bind slot; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, split_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
  public List<OrderItem> listSplitItems(final int split_id) {
    final String _sql = "SELECT * FROM OrderItem WHERE _order_split_id=? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, split_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws here rather
      // than per row. "_id" and "id", "_order_id" and "order_id", "_order_split_id" and
      // "order_split_id" are separate columns, hence the _1 suffixes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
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
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // Sized to the row count to avoid growing while filling.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        // Integer keys are read with getInt without a null check, so a NULL there reads as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._order_id = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
        // Text columns keep NULL as null instead of turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.product_name = null;
        } else {
          _item.product_name = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _item.product_short_name = null;
        } else {
          _item.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.product_description = null;
        } else {
          _item.product_description = _cursor.getString(_cursorIndexOfProductDescription);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _item.order_id = null;
        } else {
          _item.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _item.order_split_id = null;
        } else {
          _item.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _item.collection_preparation_location_id = null;
        } else {
          _item.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _item.delivery_preparation_location_id = null;
        } else {
          _item.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _item.banquet_preparation_location_id = null;
        } else {
          _item.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _item.special_instruction = null;
        } else {
          _item.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.category_name = null;
        } else {
          _item.category_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Money columns read as float without a null check, so NULL becomes 0.0; values are not
        // rounded.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.addons_price = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.ingredients_price = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.instruction_price = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.original_price = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.web_price = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.delivery_price = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.takeaway_price = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.waiting_price = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        // Booleans are stored as integers: any non-zero value reads as true, so 2 also counts as
        // true, and NULL reads as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _item.sent_to_kitchen = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMisc);
        _item.misc = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _item.tax_included = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxable);
        _item.taxable = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _item.block_id = null;
        } else {
          _item.block_id = _cursor.getString(_cursorIndexOfBlockId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every field maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
