/*
 * Implements FloorDao on a Room database. Floor rows are written and deleted through statements
 * built once in the constructor, and read back by copying cursor columns onto Floor fields. Each
 * write runs in its own transaction, so a failure rolls back the whole call. viewWithTable reads
 * one floor and then, inside one transaction, fills a map from floor id to Table lists. The tables
 * come from a helper that queries the Table rows in batches of at most 999 ids, so the floor and
 * its tables are read consistently.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.daos.relations.FloorWithTables;
import com.example.epos_2021.models.Floor;
import com.example.epos_2021.models.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FloorDao_Impl implements FloorDao {
    // Every adapter, shared statement and query below is compiled against and run on this one
    // database.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Floor> __insertionAdapterOfFloor;

    private final EntityDeletionOrUpdateAdapter<Floor> __deletionAdapterOfFloor;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FloorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes a Floor whose id already exists overwrite the old row instead of
        // failing. Values bind to positions 1 to 3 in the column order id, name, sequence.
        this.__insertionAdapterOfFloor = new EntityInsertionAdapter<Floor>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Floor` (`id`,`name`,`sequence`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Floor value) {
                // A null id is bound as SQL NULL, because bindString cannot take null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                // sequence is a primitive, so it is always bound and needs no null branch.
                stmt.bindLong(3, value.sequence);
            }
        };
        // The delete matches on id alone, and the other fields are ignored. A Floor with a null id
        // binds NULL, and `id` = NULL matches no row in SQL, so such a Floor deletes nothing.
        this.__deletionAdapterOfFloor = new EntityDeletionOrUpdateAdapter<Floor>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Floor` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Floor value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement across calls, so each user must
        // acquire it and later release it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Floor";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Floor floor) {
        // Room throws here if the call is made inside a suspending transaction, because this
        // blocking code cannot join one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
            // endTransaction in the finally block rolls back.
            __insertionAdapterOfFloor.insert(floor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMultiple(final List<Floor> floor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure part-way leaves none of
            // this call's rows behind.
            __insertionAdapterOfFloor.insert(floor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMultiple(final List<Floor> floor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once for each element. An empty list
            // deletes nothing and still commits.
            __deletionAdapterOfFloor.handleMultiple(floor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released after it ends,
        // inside finally, so it returns to the shared slot even when the delete fails.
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
    public List<Floor> list() {
        // Rows are ordered by sequence and then by id, so floors with equal sequence still come
        // back in a stable order. For example, (1,"b"), (1,"a"), (0,"c") return as c, a, b.
        final String _sql = "SELECT * FROM Floor ORDER BY sequence ASC, id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            final List<Floor> _result = new ArrayList<Floor>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Floor _item;
                _item = new Floor();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Floor view(final String id) {
        final String _sql = "SELECT * FROM Floor where `id`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // With a null id the query compares `id`=NULL, which is never true, so the method returns
        // null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final Floor _result;
            // Only the first matching row is mapped. When no row matches, the result is null.
            if (_cursor.moveToFirst()) {
                _result = new Floor();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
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
    public FloorWithTables viewWithTable(final String id) {
        final String _sql = "SELECT * FROM Floor where `id`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        // The floor query and the Table query run in one transaction, so the tables match the
        // floor that was read.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                // Maps each floor id to the list that the helper fills with that floor's tables.
                final ArrayMap<String, ArrayList<Table>> _collectionTableList = new ArrayMap<String, ArrayList<Table>>();
                while (_cursor.moveToNext()) {
                    // A row with a null id adds no key, so it can never receive tables.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<Table> _tmpTableListItem = _collectionTableList.get(_tmpKey);
                        if (_tmpTableListItem == null) {
                            _tmpTableListItem = new ArrayList<Table>();
                            _collectionTableList.put(_tmpKey, _tmpTableListItem);
                        }
                    }
                }
                // Rewinds the cursor, which the key-collecting loop left at its end, before the
                // floor row is mapped.
                _cursor.moveToPosition(-1);
                // The helper adds Table objects to the lists already held in the map, so later
                // lookups by id see them.
                __fetchRelationshipTableAscomExampleEpos2021ModelsTable(_collectionTableList);
                final FloorWithTables _result;
                if (_cursor.moveToFirst()) {
                    final Floor _tmpFloor;
                    // The floor is left null only when all three of its columns are null.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSequence)) {
                        _tmpFloor = null;
                    } else {
                        _tmpFloor = new Floor();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpFloor.id = null;
                        } else {
                            _tmpFloor.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFloor.name = null;
                        } else {
                            _tmpFloor.name = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpFloor.sequence = _cursor.getInt(_cursorIndexOfSequence);
                    }
                    ArrayList<Table> _tmpTableList = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        _tmpTableList = _collectionTableList.get(_tmpKey_1);
                    }
                    // tableList is never null: a floor with no tables, or with a null id, gets an
                    // empty list.
                    if (_tmpTableList == null) {
                        _tmpTableList = new ArrayList<Table>();
                    }
                    _result = new FloorWithTables();
                    _result.floor = _tmpFloor;
                    _result.tableList = _tmpTableList;
                } else {
                    _result = null;
                }
                // The commit happens only after the result is fully built. An exception skips it,
                // and the transaction rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Floor needs no type converters, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Fills the value lists of _map in place with Table rows whose floor_id is one of the map's
    // keys.
    private void __fetchRelationshipTableAscomExampleEpos2021ModelsTable(
            final ArrayMap<String, ArrayList<Table>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite's default limit on bound parameters is 999, so larger maps are split into chunks
        // and each chunk is handled by a recursive call. For example, 2100 keys give calls of 999,
        // 999 and 102.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<Table>> _tmpInnerMap = new ArrayMap<String, ArrayList<Table>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipTableAscomExampleEpos2021ModelsTable(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Table>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk, which is smaller than 999.
            if (_tmpIndex > 0) {
                __fetchRelationshipTableAscomExampleEpos2021ModelsTable(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`floor_id`,`number`,`table_status_id`,`last_order_id`,`floor_name`,`status`,`sequence`,`disabled`,`locked`,`last_order_total`,`last_order_created_at` FROM `Table` WHERE `floor_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Each key takes one placeholder, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no floor_id column, the method returns early and every list stays
            // empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "floor_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indices follow the column order of the SELECT above. Reordering that
            // column list means changing these indices too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfFloorId = 1;
            final int _cursorIndexOfNumber = 2;
            final int _cursorIndexOfTableStatusId = 3;
            final int _cursorIndexOfLastOrderId = 4;
            final int _cursorIndexOfFloorName = 5;
            final int _cursorIndexOfStatus = 6;
            final int _cursorIndexOfSequence = 7;
            final int _cursorIndexOfDisabled = 8;
            final int _cursorIndexOfLocked = 9;
            final int _cursorIndexOfLastOrderTotal = 10;
            final int _cursorIndexOfLastOrderCreatedAt = 11;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<Table> _tmpTableListItem = _map.get(_tmpKey);
                    // A row whose floor_id is not a requested key is skipped.
                    if (_tmpTableListItem != null) {
                        final Table _item_1;
                        _item_1 = new Table();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorId)) {
                            _item_1.floor_id = null;
                        } else {
                            _item_1.floor_id = _cursor.getString(_cursorIndexOfFloorId);
                        }
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _item_1.number = null;
                        } else {
                            _item_1.number = _cursor.getString(_cursorIndexOfNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfTableStatusId)) {
                            _item_1.table_status_id = null;
                        } else {
                            _item_1.table_status_id = _cursor.getString(_cursorIndexOfTableStatusId);
                        }
                        if (_cursor.isNull(_cursorIndexOfLastOrderId)) {
                            _item_1.last_order_id = null;
                        } else {
                            _item_1.last_order_id = _cursor.getString(_cursorIndexOfLastOrderId);
                        }
                        if (_cursor.isNull(_cursorIndexOfFloorName)) {
                            _item_1.floor_name = null;
                        } else {
                            _item_1.floor_name = _cursor.getString(_cursorIndexOfFloorName);
                        }
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _item_1.status = null;
                        } else {
                            _item_1.status = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item_1.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
                        // disabled and locked are stored as integers; any nonzero value reads as
                        // true.
                        _item_1.disabled = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                        _item_1.locked = _tmp_1 != 0;
                        // last_order_total is a primitive float with no null check.
                        _item_1.last_order_total = _cursor.getFloat(_cursorIndexOfLastOrderTotal);
                        if (_cursor.isNull(_cursorIndexOfLastOrderCreatedAt)) {
                            _item_1.last_order_created_at = null;
                        } else {
                            _item_1.last_order_created_at = _cursor.getString(_cursorIndexOfLastOrderCreatedAt);
                        }
                        _tmpTableListItem.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
