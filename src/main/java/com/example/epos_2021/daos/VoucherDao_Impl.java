/*
 * Stores, reads and deletes Voucher rows in a SQLite table through Room on behalf of VoucherDao.
 * The constructor builds four statement holders that share the one RoomDatabase: an
 * insert-or-replace, a delete keyed on `_id`, a prepared delete by `_id` and a delete of every
 * row. Each write method wraps its work in a transaction on that database. Each read method binds
 * its arguments, runs a query through DBUtil and copies cursor rows column by column into new
 * Voucher objects. Text columns map to nullable Strings, the two amounts to floats and the two
 * flags to 0/1 integers, and every read closes its cursor and releases its query in a finally
 * block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one statement holder per fixed write shape, so repeated calls reuse the same SQL text
 * instead of rebuilding it; only deleteButNotThisIds builds its SQL per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoucherDao_Impl implements VoucherDao {
  // Database that every method runs against; its begin/setSuccessful/end trio gives each write
  // all-or-nothing behaviour, and DBUtil.query uses it for every read.
  private final RoomDatabase __db;

  // Binds all eighteen Voucher fields into the insert-or-replace statement; used by both insert
  // and insertMultiple.
  private final EntityInsertionAdapter<Voucher> __insertionAdapterOfVoucher;

  // Deletes by the `_id` of each Voucher passed in, so only that one field has to match the stored
  // row.
  private final EntityDeletionOrUpdateAdapter<Voucher> __deletionAdapterOfVoucher;

  // Pooled delete-by-`_id` statement; each acquire must be paired with a release, or the holder
  // cannot hand the same compiled statement out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Pooled statement with no WHERE clause, used by deleteAll to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the statement holders; no SQL runs until one of the
  // methods below is called.
  public VoucherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound `_id` of 0 into NULL, so a Voucher that has no key yet is
        // written with a NULL first value instead of 0. OR REPLACE means a row that clashes on a
        // unique or primary key column is removed and replaced by the new one rather than causing
        // an error.
        return "INSERT OR REPLACE INTO `Voucher` (`_id`,`_customer_id`,`id`,`customer_id`,`order_type_id`,`week_day`,`voucher_code`,`start_date`,`end_date`,`customer_name`,`customer_mobile`,`customer_email`,`created_at`,`updated_at`,`voucher_amount`,`minimum_order_value`,`uploadable`,`disabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voucher value) {
        // Parameter positions must follow the column list in createQuery exactly; shifting one
        // column would write every later field into the wrong column. For example, `_id` 0 becomes
        // NULL through nullif, while `_id` 7 is stored as 7 and replaces any row already keyed 7.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        // bindString cannot take a Java null, so each String field is checked and sent through
        // bindNull instead. The same pattern repeats for every text column through position 14,
        // and reads mirror it with isNull.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.customer_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.customer_id);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.order_type_id);
        }
        if (value.week_day == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.week_day);
        }
        if (value.voucher_code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.voucher_code);
        }
        if (value.start_date == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.start_date);
        }
        if (value.end_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.end_date);
        }
        if (value.customer_name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.customer_name);
        }
        if (value.customer_mobile == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.customer_mobile);
        }
        if (value.customer_email == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.customer_email);
        }
        if (value.created_at == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.updated_at);
        }
        // Both amounts are widened from float to double for binding; reads narrow them back with
        // getFloat.
        stmt.bindDouble(15, value.voucher_amount);
        stmt.bindDouble(16, value.minimum_order_value);
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reads below treat any
        // nonzero value as true.
        _tmp = value.uploadable ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.disabled ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
      }
    };
    this.__deletionAdapterOfVoucher = new EntityDeletionOrUpdateAdapter<Voucher>(__db) {
      @Override
      public String createQuery() {
        // Matches on `_id` alone, the same key the insert statement writes through nullif.
        return "DELETE FROM `Voucher` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voucher value) {
        // Only position 1 is bound, so a Voucher whose other fields differ from the stored row
        // still deletes it, and one whose `_id` has no row deletes nothing.
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but it takes a bare int, so callers need no Voucher
        // object to delete a row.
        final String _query = "DELETE  FROM `Voucher` where `_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Voucher row is removed in one statement.
        final String _query = "DELETE FROM `Voucher`";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Voucher discount) {
    // Room check that throws if this blocking call is made inside a suspending transaction. Every
    // method here makes it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the Voucher through the adapter, executes the insert-or-replace and returns the new
      // row id. This can be the id of a row that just replaced an older one.
      final long _result = __insertionAdapterOfVoucher.insertAndReturnId(discount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits if the transaction was marked successful and rolls back otherwise.
      // For example, if binding throws, the insert is undone and the exception still reaches the
      // caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Voucher> discounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in list order through the same statement. Because of OR
      // REPLACE, two entries with the same nonzero `_id` leave only the later one in the table.
      __insertionAdapterOfVoucher.insert(discounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMultiple(final List<Voucher> discounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the rows affected; that count is
      // discarded here. Entries whose `_id` is not stored simply add 0.
      __deletionAdapterOfVoucher.handleMultiple(discounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released only
    // in the finally block, so it goes back to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The int argument is widened to long for binding; parameter index 1 is the single `?` in the
    // prepared delete.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<Voucher> list() {
    // Sorts on the text column `id`, not on the `_id` key, so rows come back in the order SQLite
    // compares those stored values.
    final String _sql = "SELECT * FROM `Voucher` ORDER BY id ASC";
    // The 0 is the number of bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the cursor is owned by this method and is closed in
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, so the column order of SELECT *
      // does not matter. A renamed or missing column makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // `id` and `_id` are separate columns, as are `customer_id` and `_customer_id`. The
      // underscored ones are read as ints and the plain ones as nullable strings.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "week_day");
      final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfVoucherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_amount");
      final int _cursorIndexOfMinimumOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_value");
      final int _cursorIndexOfUploadable = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadable");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      // Presizes the list to the row count so adding every row needs no regrowth.
      final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Voucher _item;
        _item = new Voucher();
        // Integer columns are read without an isNull check; on an Android cursor a NULL value
        // there comes back as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // The isNull check keeps a stored NULL as a Java null instead of whatever getString would
        // return, which matches how the insert wrote null fields.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item.customer_id = null;
        } else {
          _item.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item.order_type_id = null;
        } else {
          _item.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _item.week_day = null;
        } else {
          _item.week_day = _cursor.getString(_cursorIndexOfWeekDay);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
          _item.voucher_code = null;
        } else {
          _item.voucher_code = _cursor.getString(_cursorIndexOfVoucherCode);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _item.start_date = null;
        } else {
          _item.start_date = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.end_date = null;
        } else {
          _item.end_date = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item.customer_name = null;
        } else {
          _item.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
          _item.customer_mobile = null;
        } else {
          _item.customer_mobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _item.customer_email = null;
        } else {
          _item.customer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item.updated_at = null;
        } else {
          _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // Values written with bindDouble are read back as float, so they are rounded to the
        // nearest float; for example, 12.3 comes back as the float closest to 12.3.
        _item.voucher_amount = _cursor.getFloat(_cursorIndexOfVoucherAmount);
        _item.minimum_order_value = _cursor.getFloat(_cursorIndexOfMinimumOrderValue);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadable);
        // Any nonzero stored value counts as true, so 1 and 2 both give true and only 0 gives
        // false.
        _item.uploadable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping a row throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Voucher> list(final String startDate, final String endDate) {
    // date() reduces each stored value to YYYY-MM-DD text and gives NULL for text it cannot parse.
    // The comparison is therefore textual and only ranks correctly when the arguments use the same
    // YYYY-MM-DD form. A stored start like "YYYY-MM-DD HH:MM:SS" compares on its date part alone.
    // A row whose start_date is NULL or unparsable never matches.
    final String _sql = "SELECT * FROM `Voucher` WHERE date(start_date) >=? AND ((end_date IS NOT NULL AND date(end_date)<=?) OR end_date IS NULL) ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null startDate is bound as NULL, and date(start_date) >= NULL is never true, so the call
    // returns an empty list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    // With a null endDate, `date(end_date) <= NULL` is never true, so only rows whose end_date IS
    // NULL can pass the second condition.
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    // Same execution and mapping path as list(); only the bound WHERE clause differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "week_day");
      final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfVoucherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_amount");
      final int _cursorIndexOfMinimumOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_value");
      final int _cursorIndexOfUploadable = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadable");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      // Rows are mapped exactly as in list(), with the same null handling, float narrowing and
      // nonzero-is-true flags.
      final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Voucher _item;
        _item = new Voucher();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item.customer_id = null;
        } else {
          _item.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item.order_type_id = null;
        } else {
          _item.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _item.week_day = null;
        } else {
          _item.week_day = _cursor.getString(_cursorIndexOfWeekDay);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
          _item.voucher_code = null;
        } else {
          _item.voucher_code = _cursor.getString(_cursorIndexOfVoucherCode);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _item.start_date = null;
        } else {
          _item.start_date = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.end_date = null;
        } else {
          _item.end_date = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item.customer_name = null;
        } else {
          _item.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
          _item.customer_mobile = null;
        } else {
          _item.customer_mobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _item.customer_email = null;
        } else {
          _item.customer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item.updated_at = null;
        } else {
          _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.voucher_amount = _cursor.getFloat(_cursorIndexOfVoucherAmount);
        _item.minimum_order_value = _cursor.getFloat(_cursorIndexOfMinimumOrderValue);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadable);
        _item.uploadable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp_1 != 0;
        _result.add(_item);
      }
      // No matching rows gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Voucher view(final int id) {
    final String _sql = "SELECT * FROM `Voucher` where `_id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "week_day");
      final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfVoucherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_amount");
      final int _cursorIndexOfMinimumOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_value");
      final int _cursorIndexOfUploadable = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadable");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final Voucher _result;
      // moveToFirst is false on an empty result, which leads to the null return; otherwise only
      // the first row is mapped and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Voucher();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _result.week_day = null;
        } else {
          _result.week_day = _cursor.getString(_cursorIndexOfWeekDay);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
          _result.voucher_code = null;
        } else {
          _result.voucher_code = _cursor.getString(_cursorIndexOfVoucherCode);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _result.start_date = null;
        } else {
          _result.start_date = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _result.end_date = null;
        } else {
          _result.end_date = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
          _result.customer_mobile = null;
        } else {
          _result.customer_mobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _result.customer_email = null;
        } else {
          _result.customer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.voucher_amount = _cursor.getFloat(_cursorIndexOfVoucherAmount);
        _result.minimum_order_value = _cursor.getFloat(_cursorIndexOfMinimumOrderValue);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadable);
        _result.uploadable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp_1 != 0;
      } else {
        // Null signals that no row matched rather than an empty Voucher.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Voucher view(final String id) {
    // With no ORDER BY, if several rows share the same `id`, the one returned is whichever SQLite
    // yields first.
    final String _sql = "SELECT * FROM `Voucher` where `id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and `id`=NULL is never true in SQL, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "week_day");
      final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfVoucherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_amount");
      final int _cursorIndexOfMinimumOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_value");
      final int _cursorIndexOfUploadable = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadable");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final Voucher _result;
      // Only the first row is copied; a missing row gives null as in view(int).
      if(_cursor.moveToFirst()) {
        _result = new Voucher();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _result.week_day = null;
        } else {
          _result.week_day = _cursor.getString(_cursorIndexOfWeekDay);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
          _result.voucher_code = null;
        } else {
          _result.voucher_code = _cursor.getString(_cursorIndexOfVoucherCode);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _result.start_date = null;
        } else {
          _result.start_date = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _result.end_date = null;
        } else {
          _result.end_date = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
          _result.customer_mobile = null;
        } else {
          _result.customer_mobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _result.customer_email = null;
        } else {
          _result.customer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.voucher_amount = _cursor.getFloat(_cursorIndexOfVoucherAmount);
        _result.minimum_order_value = _cursor.getFloat(_cursorIndexOfMinimumOrderValue);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadable);
        _result.uploadable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Voucher find(final String voucherNo) {
    // LIKE with no wildcard in the argument matches the whole code, and SQLite's LIKE ignores case
    // for ASCII letters by default, so "abc" finds "ABC". A % or _ inside voucherNo acts as a
    // wildcard. disabled=0 drops rows whose flag was stored as 1.
    final String _sql = "SELECT * FROM Voucher WHERE voucher_code LIKE ? AND disabled=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null voucherNo binds NULL, and LIKE NULL never matches, so the result is null.
    if (voucherNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, voucherNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "week_day");
      final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfVoucherAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_amount");
      final int _cursorIndexOfMinimumOrderValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_value");
      final int _cursorIndexOfUploadable = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadable");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final Voucher _result;
      // When a wildcard or a case-insensitive match hits several rows, only the first one SQLite
      // returns is mapped; there is no ORDER BY to fix which one.
      if(_cursor.moveToFirst()) {
        _result = new Voucher();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _result.week_day = null;
        } else {
          _result.week_day = _cursor.getString(_cursorIndexOfWeekDay);
        }
        if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
          _result.voucher_code = null;
        } else {
          _result.voucher_code = _cursor.getString(_cursorIndexOfVoucherCode);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _result.start_date = null;
        } else {
          _result.start_date = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _result.end_date = null;
        } else {
          _result.end_date = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerMobile)) {
          _result.customer_mobile = null;
        } else {
          _result.customer_mobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _result.customer_email = null;
        } else {
          _result.customer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.voucher_amount = _cursor.getFloat(_cursorIndexOfVoucherAmount);
        _result.minimum_order_value = _cursor.getFloat(_cursorIndexOfMinimumOrderValue);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadable);
        _result.uploadable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteButNotThisIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list size. For
    // three ids it becomes "DELETE FROM Voucher WHERE id NOT IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Voucher WHERE id NOT IN (");
    // A null list throws here, before anything is compiled or deleted.
    final int _inputSize = ids.size();
    // An empty list appends no placeholders, giving NOT IN (), which SQLite treats as true for
    // every row, so the whole table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh for each call rather than taken from a pooled holder, since
    // its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at 1 and follows the list order, one value per placeholder. The count matches
    // because the placeholders were generated from the same size.
    for (String _item : ids) {
      // A null element binds NULL into the list. Under SQL NOT IN rules that makes the test NULL
      // for every row not equal to another listed id, so such rows are kept. Rows whose own `id`
      // is NULL are also kept whenever the list is non-empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Runs the built DELETE inside the transaction; endTransaction rolls it back if this throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every Voucher field is a primitive or a String that maps directly to a column,
  // so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
