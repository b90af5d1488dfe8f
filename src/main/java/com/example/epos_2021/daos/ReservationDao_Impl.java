/*
 * Maps Reservation objects to the Reservation table, where _id is the local key and id the
 * server's. The insertion adapter upserts all thirty columns, and read rebuilds a Reservation by
 * column name. Each query or statement goes through DaoUtil on the shared database. Clearing the
 * table takes deleteAll followed by resetReservationPrimaryKey, so that new rows start numbering
 * afresh.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Reservation;

import java.util.List;


/**
 * ReservationDao on the Reservation table; the customer object is not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDao_Impl implements ReservationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Reservation> __insertionAdapterOfReservation;

    public ReservationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A zero _id becomes NULL, so SQLite assigns the next key; a known _id replaces its row.
        this.__insertionAdapterOfReservation = new EntityInsertionAdapter<Reservation>(__db) {
            @Override
            public String createQuery() {
                // With _id 5 already stored, row 5 is rewritten wholly from the object, not merged
                // with what was there.
                return "INSERT OR REPLACE INTO `Reservation` (`_id`,`id`,`reservation_confirmation_id`,`reservation_status_id`,`reservation_status`,`reference`,`telephone`,`customer_name`,`customer_sat`,`cancel_reason`,`diners`,`children`,`infants`,`deposit_amount`,`deposit_type_id`,`deposit_type`,`table_id`,`table_number`,`customer_id`,`_customer_id`,`uploadable`,`reservation_type_id`,`reservation_type`,`special_instruction`,`start_time`,`end_time`,`updater_id`,`reservation_date_time`,`online_reservation`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reservation value) {
                // Bound by position, so this argument order must mirror the column list above,
                // starting with _id.
                DaoUtil.bind(stmt, value._id, value.id, value.reservation_confirmation_id, value.reservation_status_id,
                        value.reservation_status, value.reference, value.telephone, value.customer_name,
                        value.customer_sat, value.cancel_reason, value.diners, value.children, value.infants,
                        value.deposit_amount, value.deposit_type_id, value.deposit_type, value.table_id,
                        value.table_number, value.customer_id, value._customer_id, value.uploadable,
                        value.reservation_type_id, value.reservation_type, value.special_instruction,
                        value.start_time, value.end_time, value.updater_id, value.reservation_date_time,
                        value.online_reservation, value.created_at);
            }
        };
    }

    private static Reservation read(Cursor cursor) {
        final Reservation _item = new Reservation();
        // _id, diners, children, infants and _customer_id are integers and deposit_amount is a
        // real. The flags are booleans, and the rest is text, including the date and time columns.
        _item._id = DaoUtil.integer(cursor, "_id");
        _item.id = DaoUtil.string(cursor, "id");
        _item.reservation_confirmation_id = DaoUtil.string(cursor, "reservation_confirmation_id");
        _item.reservation_status_id = DaoUtil.string(cursor, "reservation_status_id");
        _item.reservation_status = DaoUtil.string(cursor, "reservation_status");
        _item.reference = DaoUtil.string(cursor, "reference");
        _item.telephone = DaoUtil.string(cursor, "telephone");
        _item.customer_name = DaoUtil.string(cursor, "customer_name");
        _item.customer_sat = DaoUtil.bool(cursor, "customer_sat");
        _item.cancel_reason = DaoUtil.string(cursor, "cancel_reason");
        _item.diners = DaoUtil.integer(cursor, "diners");
        _item.children = DaoUtil.integer(cursor, "children");
        _item.infants = DaoUtil.integer(cursor, "infants");
        _item.deposit_amount = DaoUtil.real(cursor, "deposit_amount");
        _item.deposit_type_id = DaoUtil.string(cursor, "deposit_type_id");
        _item.deposit_type = DaoUtil.string(cursor, "deposit_type");
        _item.table_id = DaoUtil.string(cursor, "table_id");
        _item.table_number = DaoUtil.string(cursor, "table_number");
        _item.customer_id = DaoUtil.string(cursor, "customer_id");
        _item._customer_id = DaoUtil.integer(cursor, "_customer_id");
        _item.uploadable = DaoUtil.bool(cursor, "uploadable");
        _item.reservation_type_id = DaoUtil.string(cursor, "reservation_type_id");
        _item.reservation_type = DaoUtil.string(cursor, "reservation_type");
        _item.special_instruction = DaoUtil.string(cursor, "special_instruction");
        _item.start_time = DaoUtil.string(cursor, "start_time");
        _item.end_time = DaoUtil.string(cursor, "end_time");
        _item.updater_id = DaoUtil.string(cursor, "updater_id");
        _item.reservation_date_time = DaoUtil.string(cursor, "reservation_date_time");
        _item.online_reservation = DaoUtil.bool(cursor, "online_reservation");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        return _item;
    }

    @Override
    public void deleteAll() {
        // Leaves the AUTOINCREMENT counter in place, so new rows keep numbering after the old
        // highest key until resetReservationPrimaryKey runs.
        DaoUtil.execute(__db, "DELETE FROM Reservation");
    }

    @Override
    public Reservation view(final String id) {
        // Several local rows can carry the same server id; sorting by _id descending returns the
        // most recently inserted one.
        return DaoUtil.first(__db, ReservationDao_Impl::read, "SELECT * FROM Reservation WHERE id=? ORDER BY _id DESC LIMIT 1", id);
    }

    @Override
    public long insert(final Reservation reservation) {
        return DaoUtil.insert(__db, __insertionAdapterOfReservation, reservation);
    }

    @Override
    public int customersTotalReservation(final int customerId) {
        // COUNT(*) always yields exactly one row, with 0 when the customer has none, so the first
        // row is always there. It matches the local _customer_id, not the server customer_id.
        return DaoUtil.first(__db, _cursor -> _cursor.getInt(0), "SELECT COUNT(*) FROM Reservation WHERE _customer_id=?", customerId);
    }

    @Override
    public List<Reservation> list(final String fromDate, final String toDate) {
        // date() drops the time part, so a reservation late on toDate still counts, and BETWEEN
        // includes both ends. When fromDate is after toDate nothing matches. Sorting the text is
        // chronological as long as the values share one sortable format.
        return DaoUtil.list(__db, ReservationDao_Impl::read, "SELECT * FROM Reservation WHERE date(reservation_date_time) BETWEEN ? AND ? ORDER BY reservation_date_time", fromDate, toDate);
    }

    /**
     * Restarts Reservation's AUTOINCREMENT counter; run it after the table is emptied.
     */
    @Override
    public void resetReservationPrimaryKey() {
        // With this table's sqlite_sequence entry gone, SQLite takes the next key from the largest
        // _id still present: 1 on an empty table, or simply the next number after the rows left.
        DaoUtil.execute(__db, "DELETE FROM `sqlite_sequence` WHERE `name`='Reservation'");
    }
}
