/*
 * Room access to staff user rows, all written with one INSERT OR REPLACE statement and read back
 * through a single cursor mapper. A full refresh is deleteAllUser followed by insertMultiple, in
 * that order. The delete has no condition, so it would also remove any rows inserted before it.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.User;

import java.util.List;

/**
 * UserDao on the User table, keyed by id; permissions are stored as JSON in string_permission.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `User` (`id`,`username`,`name`,`thumb_url`,`image_url`,`mobile`,`email`,`password`,`user_type_id`,`user_group_id`,`disabled`,`string_permission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Twelve values are bound in the column order of the statement above, one per
                // placeholder, so the two lists must change together.
                DaoUtil.bind(stmt, value.id, value.username, value.name, value.thumb_url, value.image_url, value.mobile,
                        value.email, value.password, value.user_type_id, value.user_group_id, value.disabled,
                        value.string_permission);
            }
        };
    }

    private static User read(Cursor cursor) {
        final User _item = new User();
        _item.id = DaoUtil.string(cursor, "id");
        _item.username = DaoUtil.string(cursor, "username");
        _item.name = DaoUtil.string(cursor, "name");
        _item.thumb_url = DaoUtil.string(cursor, "thumb_url");
        _item.image_url = DaoUtil.string(cursor, "image_url");
        _item.mobile = DaoUtil.string(cursor, "mobile");
        _item.email = DaoUtil.string(cursor, "email");
        _item.password = DaoUtil.string(cursor, "password");
        _item.user_type_id = DaoUtil.string(cursor, "user_type_id");
        _item.user_group_id = DaoUtil.string(cursor, "user_group_id");
        // disabled is the only column read through DaoUtil.bool; every other field is read as a
        // string.
        _item.disabled = DaoUtil.bool(cursor, "disabled");
        _item.string_permission = DaoUtil.string(cursor, "string_permission");
        return _item;
    }

    @Override
    public void deleteAllUser() {
        // Unconditional delete that empties the User table; it is the only call here that removes
        // rows.
        DaoUtil.execute(__db, "DELETE FROM User");
    }

    @Override
    public void insertMultiple(final List<User> users) {
        DaoUtil.insertAll(__db, __insertionAdapterOfUser, users);
    }

    @Override
    public List<User> list() {
        // Returns every stored user, disabled ones included, since the query has no WHERE clause.
        return DaoUtil.list(__db, UserDao_Impl::read, "SELECT * FROM User");
    }
}
