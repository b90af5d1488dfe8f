/*
 * Stores and reads ProductIngredient rows through a RoomDatabase by binding object fields to
 * SQLite statements and mapping cursor columns back onto new objects. The constructor builds three
 * reusable statements over the one database: an INSERT OR REPLACE adapter, a delete-by-id adapter
 * and a shared DELETE-all statement. Each write method runs its statement inside a transaction
 * begun and ended on __db, so a batch either commits as a whole or is rolled back. Each read
 * method acquires a pooled query, reads the cursor field by field, and closes the cursor and
 * releases the query in a finally block. Booleans are stored as 0/1 integers, and the two prices
 * are bound as doubles but read back as floats.
 */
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

import com.example.epos_2021.models.ProductIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductIngredientDao_Impl implements ProductIngredientDao {
  // Database that every adapter and query runs against; it also supplies the begin,
  // mark-successful and end transaction calls used by the write methods.
  private final RoomDatabase __db;

  // Writes all eleven columns; because the SQL is INSERT OR REPLACE, a row that conflicts with an
  // existing key replaces that row instead of making the insert fail.
  private final EntityInsertionAdapter<ProductIngredient> __insertionAdapterOfProductIngredient;

  // Matches rows by id alone, so every other field of the object passed in is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<ProductIngredient> __deletionAdapterOfProductIngredient;

  // One statement object shared across deleteAll calls; deleteAll acquires it before use and must
  // release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductIngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductIngredient = new EntityInsertionAdapter<ProductIngredient>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 11 follow this column list, and bind below uses the same
        // positions, so a column added or reordered here must be changed in bind too.
        return "INSERT OR REPLACE INTO `ProductIngredient` (`id`,`product_id`,`ingredient_id`,`with`,`without`,`sequence`,`disabled`,`created_at`,`ingredient_name`,`price`,`price_without`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductIngredient value) {
        // Each nullable string field is checked so that a null becomes SQL NULL rather than being
        // passed to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.product_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.product_id);
        }
        if (value.ingredient_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ingredient_id);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the query methods read any
        // non-zero value back as true.
        final int _tmp;
        _tmp = value.with ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.without ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.sequence == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sequence);
        }
        final int _tmp_2;
        _tmp_2 = value.disabled ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.created_at == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.created_at);
        }
        if (value.ingredient_name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ingredient_name);
        }
        // Both prices are bound with bindDouble but read back with getFloat, so a value comes back
        // at float precision.
        stmt.bindDouble(10, value.price);
        stmt.bindDouble(11, value.price_without);
      }
    };
    this.__deletionAdapterOfProductIngredient = new EntityDeletionOrUpdateAdapter<ProductIngredient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductIngredient` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductIngredient value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an object deletes
        // nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, including disabled rows that the list methods
        // never return.
        final String _query = "DELETE FROM ProductIngredient";
        return _query;
      }
    };
  }

  // Runs the single insert in its own transaction; if the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final ProductIngredient productIngredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductIngredient.insert(productIngredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items share one transaction, so if any insert throws, none of the list is kept; an empty
  // list commits with nothing written.
  @Override
  public void insertMultiple(final List<ProductIngredient> productIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductIngredient.insert(productIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each item by id inside one transaction; items with no matching row are simply not
  // counted, and the total that handleMultiple returns is dropped.
  @Override
  public void deleteMultiple(final List<ProductIngredient> productIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductIngredient.handleMultiple(productIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction in
    // the finally block, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns rows from every product that have disabled=0, ordered by the sequence column
  // ascending; disabled rows stay in the table but are never returned here.
  @Override
  public List<ProductIngredient> list() {
    final String _sql = "SELECT * FROM ProductIngredient WHERE disabled=0 ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without copying its rows first and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails here instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfWith = CursorUtil.getColumnIndexOrThrow(_cursor, "with");
      final int _cursorIndexOfWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "without");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIngredientName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "price_without");
      // getCount only presizes the list; with no matching rows the method returns an empty list,
      // never null.
      final List<ProductIngredient> _result = new ArrayList<ProductIngredient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductIngredient _item;
        _item = new ProductIngredient();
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
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _item.ingredient_id = null;
        } else {
          _item.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final int _tmp;
        // The stored 0/1 is read as an int and any non-zero value becomes true, matching how bind
        // wrote it.
        _tmp = _cursor.getInt(_cursorIndexOfWith);
        _item.with = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWithout);
        _item.without = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfIngredientName)) {
          _item.ingredient_name = null;
        } else {
          _item.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
        }
        // Price columns are read with getFloat, which narrows the double that bind stored.
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.price_without = _cursor.getFloat(_cursorIndexOfPriceWithout);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as list, but only for one product. A null productId binds NULL, and
  // product_id=NULL is never true in SQL, so the result is an empty list rather than the rows
  // whose product_id is null.
  @Override
  public List<ProductIngredient> listByProduct(final String productId) {
    final String _sql = "SELECT * FROM ProductIngredient WHERE product_id=? AND disabled =0 ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfWith = CursorUtil.getColumnIndexOrThrow(_cursor, "with");
      final int _cursorIndexOfWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "without");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIngredientName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "price_without");
      final List<ProductIngredient> _result = new ArrayList<ProductIngredient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductIngredient _item;
        _item = new ProductIngredient();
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
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _item.ingredient_id = null;
        } else {
          _item.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWith);
        _item.with = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWithout);
        _item.without = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfIngredientName)) {
          _item.ingredient_name = null;
        } else {
          _item.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
        }
        _item.price = _cursor.getFloat(_cursorIndexOfPrice);
        _item.price_without = _cursor.getFloat(_cursorIndexOfPriceWithout);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id without checking disabled, unlike the list methods, so a disabled row
  // is still returned here.
  @Override
  public ProductIngredient view(final String id) {
    final String _sql = "SELECT * FROM ProductIngredient where `id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfWith = CursorUtil.getColumnIndexOrThrow(_cursor, "with");
      final int _cursorIndexOfWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "without");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIngredientName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceWithout = CursorUtil.getColumnIndexOrThrow(_cursor, "price_without");
      final ProductIngredient _result;
      // moveToFirst is false when no row matches, which makes the method return null; only the
      // first row is ever mapped.
      if (_cursor.moveToFirst()) {
        _result = new ProductIngredient();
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
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _result.ingredient_id = null;
        } else {
          _result.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWith);
        _result.with = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWithout);
        _result.without = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _result.sequence = null;
        } else {
          _result.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfIngredientName)) {
          _result.ingredient_name = null;
        } else {
          _result.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
        }
        _result.price = _cursor.getFloat(_cursorIndexOfPrice);
        _result.price_without = _cursor.getFloat(_cursorIndexOfPriceWithout);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every mapped field is bound and read with built-in string, integer
  // or real calls, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
