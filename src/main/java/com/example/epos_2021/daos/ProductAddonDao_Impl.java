/*
 * Stores and reads ProductAddon rows in the Room database. The constructor builds three reusable
 * statement holders once: an insert-or-replace adapter, a delete-by-id adapter and a clear-all
 * statement. Each write method wraps its holder in its own begin, mark-successful and end
 * transaction, so a failure midway leaves no partial change. Each read binds its arguments into a
 * pooled query and walks the cursor, mapping columns by name onto a fresh ProductAddon. It then
 * closes the cursor and returns the query to the pool in a finally block.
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

import com.example.epos_2021.models.ProductAddon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProductAddonDao against the single RoomDatabase passed in. Every method blocks and
 * runs on the calling thread.
 */
public final class ProductAddonDao_Impl implements ProductAddonDao {
  /**
   * Database that owns the connection and the transactions; all statements below are compiled
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement, bound and executed once per entity written.
   */
  private final EntityInsertionAdapter<ProductAddon> __insertionAdapterOfProductAddon;

  /**
   * Reusable delete-by-id statement used for batch deletes.
   */
  private final EntityDeletionOrUpdateAdapter<ProductAddon> __deletionAdapterOfProductAddon;

  /**
   * Shared statement that empties the table; it is acquired before each use and released after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductAddonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductAddon = new EntityInsertionAdapter<ProductAddon>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one written, so saving an addon with an existing key overwrites it instead of failing.
        // The placeholder order here fixes the bind indexes 1 to 8 used below.
        return "INSERT OR REPLACE INTO `ProductAddon` (`id`,`addon_id`,`product_id`,`sequence`,`min_quantity`,`max_quantity`,`disabled`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductAddon value) {
        // Text columns bind NULL explicitly for a null field, because binding a null string
        // through bindString is rejected.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.addon_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.addon_id);
        }
        if (value.product_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.product_id);
        }
        // The int fields widen to long with no loss, since the statement binds every integer as a
        // long.
        stmt.bindLong(4, (long) (value.sequence));
        stmt.bindLong(5, (long) (value.min_quantity));
        stmt.bindLong(6, (long) (value.max_quantity));
        final int _tmp;
        // The boolean is stored as 1 or 0, which is what the disabled=0 filters in the reads rely
        // on.
        _tmp = value.disabled ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.created_at == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.created_at);
        }
      }
    };
    this.__deletionAdapterOfProductAddon = new EntityDeletionOrUpdateAdapter<ProductAddon>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; with a null id the test id = NULL is never true in SQL, so nothing
        // is deleted for that item.
        return "DELETE FROM `ProductAddon` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductAddon value) {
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
        // No WHERE clause, so every row is removed, disabled ones included.
        final String _query = "DELETE FROM ProductAddon";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProductAddon productAddon) {
    // Room's guard, which throws if this blocking call is made from within a suspending
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductAddon.insert(productAddon);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in the finally rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<ProductAddon> productAddons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so either every row is written or, on an exception, none
      // are. An empty list runs an empty transaction and changes nothing.
      __insertionAdapterOfProductAddon.insert(productAddons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMultiple(final List<ProductAddon> productAddons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by id in turn; the count of removed rows that handleMultiple returns
      // is discarded.
      __deletionAdapterOfProductAddon.handleMultiple(productAddons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it goes back to the holder even when the delete fails.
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

  @Override
  public List<ProductAddon> list() {
    // Disabled addons are left out. Rows with equal sequence values come back in no defined order.
    final String _sql = "SELECT * FROM ProductAddon WHERE disabled=0 ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of producing mis-mapped items.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddonId = CursorUtil.getColumnIndexOrThrow(_cursor, "addon_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_quantity");
      final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_quantity");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized from the row count so it need not grow. An empty table gives an empty
      // list, never null.
      final List<ProductAddon> _result = new ArrayList<ProductAddon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductAddon _item;
        _item = new ProductAddon();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAddonId)) {
          _item.addon_id = null;
        } else {
          _item.addon_id = _cursor.getString(_cursorIndexOfAddonId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.min_quantity = _cursor.getInt(_cursorIndexOfMinQuantity);
        _item.max_quantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        // Any non-zero stored value, such as 2, reads back as true. Because of the disabled=0
        // filter, every item this method returns ends up false.
        _item.disabled = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query back to Room's pool happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductAddon> listByProduct(final String productId) {
    // A null productId binds NULL, and product_id=NULL is never true, so the result is empty
    // rather than addons that lack a product.
    final String _sql = "SELECT * FROM ProductAddon WHERE product_id=? AND disabled=0 ORDER BY sequence ASC";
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
      final int _cursorIndexOfAddonId = CursorUtil.getColumnIndexOrThrow(_cursor, "addon_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_quantity");
      final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_quantity");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<ProductAddon> _result = new ArrayList<ProductAddon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductAddon _item;
        _item = new ProductAddon();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAddonId)) {
          _item.addon_id = null;
        } else {
          _item.addon_id = _cursor.getString(_cursorIndexOfAddonId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.min_quantity = _cursor.getInt(_cursorIndexOfMinQuantity);
        _item.max_quantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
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
  public ProductAddon view(final String id) {
    // There is no LIMIT. If several rows shared an id, only the first one the cursor returns is
    // mapped.
    final String _sql = "SELECT * FROM ProductAddon where `id`=?";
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
      final int _cursorIndexOfAddonId = CursorUtil.getColumnIndexOrThrow(_cursor, "addon_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "min_quantity");
      final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "max_quantity");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final ProductAddon _result;
      // No matching row, including the null-id case, gives null rather than an exception, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new ProductAddon();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAddonId)) {
          _result.addon_id = null;
        } else {
          _result.addon_id = _cursor.getString(_cursorIndexOfAddonId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.product_id = null;
        } else {
          _result.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.min_quantity = _cursor.getInt(_cursorIndexOfMinQuantity);
        _result.max_quantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list, since every column maps directly to a string, an int or a boolean.
    return Collections.emptyList();
  }
}
