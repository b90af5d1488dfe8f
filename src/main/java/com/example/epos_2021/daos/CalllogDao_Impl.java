/*
 * Stores and reads call logs through Room. The constructor builds one insertion adapter whose SQL
 * and binding must stay in step, `insert` hands a log to that adapter, and `list` reads the
 * matching rows back through `read`. Each row read also fetches its customer with a second query,
 * so the customer DAO of the same database is used on every read.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.CallLogs;

import java.util.List;


/**
 * CalllogDao on the CallLogs table; the customer object is not stored but read back by customer_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalllogDao_Impl implements CalllogDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CallLogs> __insertionAdapterOfCallLogs;

    public CalllogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A zero _id becomes NULL, so SQLite assigns the next key; a known _id replaces its row.
        this.__insertionAdapterOfCallLogs = new EntityInsertionAdapter<CallLogs>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CallLogs` (`_id`,`id`,`number`,`status`,`customer_name`,`customer_id`,`device_id`,`created_at`,`uploadable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallLogs value) {
                // Arguments follow the column list of `createQuery` in order. A new column needs a
                // column name, a placeholder and an argument at the same position, and all nine
                // must stay aligned.
                DaoUtil.bind(stmt, value._id, value.id, value.number, value.status, value.customer_name, value.customer_id,
                        value.device_id, value.created_at, value.uploadable);
            }
        };
    }

    private CallLogs read(Cursor cursor) {
        final CallLogs _item = new CallLogs();
        _item._id = DaoUtil.integer(cursor, "_id");
        _item.id = DaoUtil.string(cursor, "id");
        _item.number = DaoUtil.string(cursor, "number");
        _item.status = DaoUtil.string(cursor, "status");
        _item.customer_name = DaoUtil.string(cursor, "customer_name");
        _item.customer_id = DaoUtil.string(cursor, "customer_id");
        // Works only when `__db` is an `AppDatabase`, otherwise the cast throws. The lookup
        // matches the server id, and where several customers share it, the one with the highest
        // `_id` is taken; it runs one extra query for every log read.
        _item.customer = ((AppDatabase) __db).customerDao().view(_item.customer_id);
        _item.device_id = DaoUtil.string(cursor, "device_id");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        _item.uploadable = DaoUtil.bool(cursor, "uploadable");
        return _item;
    }

    @Override
    public long insert(final CallLogs callLogs) {
        return DaoUtil.insert(__db, __insertionAdapterOfCallLogs, callLogs);
    }

    @Override
    public List<CallLogs> list(final String status) {
        return DaoUtil.list(__db, this::read, "SELECT * FROM CallLogs WHERE status=?", status);
    }
}
