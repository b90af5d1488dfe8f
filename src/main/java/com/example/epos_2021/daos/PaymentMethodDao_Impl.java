/*
 * Implements PaymentMethodDao with one REPLACE insertion adapter and a row mapper, running every
 * call through DaoUtil on the caller's thread.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.PaymentMethod;

import java.util.List;

/**
 * PaymentMethodDao on the PaymentMethod table, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PaymentMethod> __insertionAdapterOfPaymentMethod;

    public PaymentMethodDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PaymentMethod` (`id`,`name`,`disabled`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
                // disabled goes through bind's Boolean branch and is stored as 1 or 0.
                DaoUtil.bind(stmt, value.id, value.name, value.disabled);
            }
        };
    }

    private static PaymentMethod read(Cursor cursor) {
        final PaymentMethod _item = new PaymentMethod();
        _item.id = DaoUtil.string(cursor, "id");
        _item.name = DaoUtil.string(cursor, "name");
        // Any non-zero stored value reads back as disabled.
        _item.disabled = DaoUtil.bool(cursor, "disabled");
        return _item;
    }

    @Override
    public void insertMultiple(final List<PaymentMethod> paymentMethods) {
        DaoUtil.insertAll(__db, __insertionAdapterOfPaymentMethod, paymentMethods);
    }

    @Override
    public PaymentMethod view(final String id) {
        // Returns null when no row has that id.
        return DaoUtil.first(__db, PaymentMethodDao_Impl::read, "SELECT * FROM PaymentMethod WHERE id=?", id);
    }

    @Override
    public List<PaymentMethod> list(final List<String> ids) {
        // Example: ids ["1","2"] give "... id IN (?,?)" bound as "1", "2". Ids with no row are
        // simply missing, a repeated id yields its row once, and with no ORDER BY the result order
        // need not follow ids.
        return DaoUtil.list(__db, PaymentMethodDao_Impl::read, DaoUtil.in("SELECT * FROM PaymentMethod WHERE id IN ", ids.size()), ids.toArray());
    }
}
