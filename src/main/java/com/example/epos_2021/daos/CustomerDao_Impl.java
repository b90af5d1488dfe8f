/*
 * Persists customers through Room with an insertion adapter and an update adapter that share one
 * binding routine. It answers lookups by local `_id`, server id, phone number or name. Lookups
 * that may match several rows take the highest `_id`, so the row inserted last wins.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Customer;

import java.util.Collections;
import java.util.List;

/**
 * CustomerDao on the Customer table. The selection state fields (selectedTable, no_guest,
 * selectedOrderType) are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

    private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

    public CustomerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A zero _id becomes NULL, so SQLite assigns the next key; a known _id replaces its row.
        this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Customer` (`_id`,`id`,`name`,`email`,`membership_no`,`membership_points`,`house_no`,`street`,`postcode`,`city`,`state`,`country`,`mobile`,`landline`,`available_credit`,`distance`,`anniversary_date`,`birth_date`,`news_letter`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Customer value) {
                bindColumns(stmt, value);
            }
        };
        // Updates the row whose `_id` is the customer's own. `insert` never stores 0, because
        // `nullif` turns it into NULL, so a customer still holding `_id` 0 matches no row and
        // nothing changes. OR ABORT undoes this statement on a constraint conflict.
        this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Customer` SET `_id` = ?,`id` = ?,`name` = ?,`email` = ?,`membership_no` = ?,`membership_points` = ?,`house_no` = ?,`street` = ?,`postcode` = ?,`city` = ?,`state` = ?,`country` = ?,`mobile` = ?,`landline` = ?,`available_credit` = ?,`distance` = ?,`anniversary_date` = ?,`birth_date` = ?,`news_letter` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Customer value) {
                bindColumns(stmt, value);
                // `bindColumns` fills placeholders 1 to 19, the SET list including `_id`, and the
                // twentieth is the WHERE key. For `_id` 12, the row matched is 12 and its `_id` is
                // rewritten to 12, so the row keeps its key.
                stmt.bindLong(20, value._id);
            }
        };
    }

    private static void bindColumns(SupportSQLiteStatement stmt, Customer value) {
        // The argument order is the column order of both the INSERT list and the UPDATE SET list.
        // The two lists must stay identical for this shared routine to fit both.
        DaoUtil.bind(stmt, value._id, value.id, value.name, value.email, value.membership_no, value.membership_points,
                value.house_no, value.street, value.postcode, value.city, value.state, value.country, value.mobile,
                value.landline, value.available_credit, value.distance, value.anniversary_date, value.birth_date,
                value.news_letter);
    }

    private static Customer read(Cursor cursor) {
        final Customer _item = new Customer();
        _item._id = DaoUtil.integer(cursor, "_id");
        _item.id = DaoUtil.string(cursor, "id");
        _item.name = DaoUtil.string(cursor, "name");
        _item.email = DaoUtil.string(cursor, "email");
        _item.membership_no = DaoUtil.string(cursor, "membership_no");
        _item.membership_points = DaoUtil.string(cursor, "membership_points");
        _item.house_no = DaoUtil.string(cursor, "house_no");
        _item.street = DaoUtil.string(cursor, "street");
        _item.postcode = DaoUtil.string(cursor, "postcode");
        _item.city = DaoUtil.string(cursor, "city");
        _item.state = DaoUtil.string(cursor, "state");
        _item.country = DaoUtil.string(cursor, "country");
        _item.mobile = DaoUtil.string(cursor, "mobile");
        _item.landline = DaoUtil.string(cursor, "landline");
        _item.available_credit = DaoUtil.string(cursor, "available_credit");
        _item.distance = DaoUtil.string(cursor, "distance");
        _item.anniversary_date = DaoUtil.string(cursor, "anniversary_date");
        _item.birth_date = DaoUtil.string(cursor, "birth_date");
        _item.news_letter = DaoUtil.bool(cursor, "news_letter");
        return _item;
    }

    @Override
    public long insert(final Customer customer) {
        return DaoUtil.insert(__db, __insertionAdapterOfCustomer, customer);
    }

    @Override
    public void update(final Customer customer) {
        DaoUtil.handle(__db, __updateAdapterOfCustomer, Collections.singletonList(customer));
    }

    @Override
    public Customer view(final int id) {
        // `_id` is the local key, so at most one row matches.
        return DaoUtil.first(__db, CustomerDao_Impl::read, "SELECT * FROM Customer WHERE _id=?", id);
    }

    @Override
    public Customer view(final String id) {
        return DaoUtil.first(__db, CustomerDao_Impl::read, "SELECT * FROM Customer WHERE id=? ORDER BY _id DESC LIMIT 1", id);
    }

    @Override
    public Customer find(final String number) {
        // The number is passed twice because each placeholder is bound separately. A match on
        // either mobile or landline counts, so if a number is one customer's mobile and another's
        // landline, whichever has the higher `_id` is returned.
        return DaoUtil.first(__db, CustomerDao_Impl::read, "SELECT * FROM Customer WHERE mobile=? OR landline=? ORDER BY _id DESC LIMIT 1", number, number);
    }

    @Override
    public List<Customer> list() {
        return DaoUtil.list(__db, CustomerDao_Impl::read, "SELECT * FROM Customer ORDER BY name ASC");
    }

    @Override
    public List<Customer> list(final String search) {
        // The pattern is passed as given: without % it matches only the whole name, apart from
        // SQLite ignoring the case of ASCII letters in LIKE.
        return DaoUtil.list(__db, CustomerDao_Impl::read, "SELECT * FROM Customer WHERE name LIKE ? ORDER BY name ASC", search);
    }

    @Override
    public List<Customer> listNoNull() {
        return DaoUtil.list(__db, CustomerDao_Impl::read, "SELECT * FROM Customer WHERE name IS NOT NULL AND name!='' ORDER BY name ASC");
    }

    @Override
    public List<String> customerIds() {
        // Only the id column is selected and mapped to its string. Customers without a server id
        // are skipped, and a server id stored on several rows appears once per row.
        return DaoUtil.list(__db, _cursor -> DaoUtil.string(_cursor, "id"), "SELECT id FROM Customer WHERE id IS NOT NULL");
    }

    @Override
    public void delete(final int id) {
        DaoUtil.execute(__db, "DELETE FROM Customer WHERE _id=?", id);
    }

    @Override
    public void delete(final String id) {
        // Removes every row carrying this server id, whereas `delete(int)` removes the single row
        // with that local `_id`.
        DaoUtil.execute(__db, "DELETE FROM Customer WHERE id=?", id);
    }
}
