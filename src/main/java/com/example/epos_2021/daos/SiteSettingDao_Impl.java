/*
 * Maps SiteSetting objects to the SiteSetting table. The constructor prepares an upsert adapter
 * for twelve columns, and read restores an object from a row by column name. Both public methods
 * pass these to DaoUtil with the shared database, so a setting pulled again under the same id
 * replaces the stored one.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.SiteSetting;

import java.util.List;

/**
 * SiteSettingDao on the SiteSetting table, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteSettingDao_Impl implements SiteSettingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SiteSetting> __insertionAdapterOfSiteSetting;

    public SiteSettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfSiteSetting = new EntityInsertionAdapter<SiteSetting>(__db) {
            @Override
            public String createQuery() {
                // Every column is quoted with backticks; key is an SQLite keyword, so the quoting
                // keeps the statement valid.
                return "INSERT OR REPLACE INTO `SiteSetting` (`id`,`name`,`key`,`value`,`setting_group`,`sequence`,`is_editable`,`data_type`,`hint`,`comment`,`expected_values`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SiteSetting value) {
                // Positional binding: the twelve arguments must follow the column list order
                // exactly.
                DaoUtil.bind(stmt, value.id, value.name, value.key, value.value, value.setting_group, value.sequence,
                        value.is_editable, value.data_type, value.hint, value.comment, value.expected_values,
                        value.created_at);
            }
        };
    }

    private static SiteSetting read(Cursor cursor) {
        final SiteSetting _item = new SiteSetting();
        _item.id = DaoUtil.string(cursor, "id");
        _item.name = DaoUtil.string(cursor, "name");
        _item.key = DaoUtil.string(cursor, "key");
        _item.value = DaoUtil.string(cursor, "value");
        _item.setting_group = DaoUtil.string(cursor, "setting_group");
        // sequence is kept as text; compared as strings, 10 would sort before 9. is_editable, by
        // contrast, is read as a boolean.
        _item.sequence = DaoUtil.string(cursor, "sequence");
        _item.is_editable = DaoUtil.bool(cursor, "is_editable");
        _item.data_type = DaoUtil.string(cursor, "data_type");
        _item.hint = DaoUtil.string(cursor, "hint");
        _item.comment = DaoUtil.string(cursor, "comment");
        _item.expected_values = DaoUtil.string(cursor, "expected_values");
        _item.created_at = DaoUtil.string(cursor, "created_at");
        return _item;
    }

    @Override
    public void insertMultiple(final List<SiteSetting> siteSettings) {
        DaoUtil.insertAll(__db, __insertionAdapterOfSiteSetting, siteSettings);
    }

    @Override
    public List<SiteSetting> list() {
        // There is no ORDER BY, so callers must not rely on the order of settings, and finding one
        // key means scanning the list.
        return DaoUtil.list(__db, SiteSettingDao_Impl::read, "SELECT * FROM SiteSetting");
    }
}
