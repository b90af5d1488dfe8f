package com.example.epos_2021.daos;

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
                DaoUtil.bind(stmt, value.id, value.username, value.name, value.thumb_url, value.image_url, value.mobile,
                        value.email, value.password, value.user_type_id, value.user_group_id, value.disabled,
                        value.string_permission);
            }
        };
    }

    @Override
    public void deleteAllUser() {
        DaoUtil.execute(__db, "DELETE FROM User");
    }

    @Override
    public void insertMultiple(final List<User> users) {
        DaoUtil.insertAll(__db, __insertionAdapterOfUser, users);
    }
}
