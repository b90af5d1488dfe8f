/*
 * Saves and reads a category tree in one flat table. `insertMultiple` writes one level of
 * categories and then recurses into each one's children. `list` starts from the rows with no
 * parent and queries each row's children in turn, so the tree is rebuilt level by level with one
 * query per category.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * CategoryDao on the Category table, keyed by id; each category's children are stored as rows of
 * their own and read back through parent_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Category` (`id`,`parent_id`,`print_block_id`,`sequence`,`name`,`description`,`top_color`,`bottom_color`,`font_color`,`disabled`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                // Binds in the column order of `createQuery`. `parent_id` is stored from the
                // object as given, not taken from the category it was nested under.
                DaoUtil.bind(stmt, value.id, value.parent_id, value.print_block_id, value.sequence, value.name,
                        value.description, value.top_color, value.bottom_color, value.font_color, value.disabled);
            }
        };
    }

    private static Category read(Cursor cursor) {
        final Category _item = new Category();
        _item.id = DaoUtil.string(cursor, "id");
        _item.parent_id = DaoUtil.string(cursor, "parent_id");
        _item.print_block_id = DaoUtil.string(cursor, "print_block_id");
        _item.sequence = DaoUtil.integer(cursor, "sequence");
        _item.name = DaoUtil.string(cursor, "name");
        _item.description = DaoUtil.string(cursor, "description");
        _item.top_color = DaoUtil.string(cursor, "top_color");
        _item.bottom_color = DaoUtil.string(cursor, "bottom_color");
        _item.font_color = DaoUtil.string(cursor, "font_color");
        _item.disabled = DaoUtil.bool(cursor, "disabled");
        return _item;
    }

    @Override
    public void deleteAll() {
        DaoUtil.execute(__db, "DELETE FROM Category");
    }

    @Override
    public void insertMultiple(final List<Category> categories) {
        DaoUtil.insertAll(__db, __insertionAdapterOfCategory, categories);
        for (Category _category : categories) {
            if (_category.children != null) {
                // Children come back under a parent only when their `parent_id` equals that
                // parent's id. A nested child with another `parent_id` is stored but read back in
                // a different place, and one with no `parent_id` is read back at the top level.
                insertMultiple(_category.children);
            }
        }
    }

    @Override
    public List<Category> list() {
        return list(null);
    }

    /** The categories under parentId (null: the top level), each with its children filled in. */
    private List<Category> list(String parentId) {
        // `IS` instead of `=` lets a null `parentId` match a NULL `parent_id`; with `=`,
        // `list(null)` would return nothing. For `parentId` "A" it returns only A's direct
        // children.
        final List<Category> _result = DaoUtil.list(__db, CategoryDao_Impl::read, "SELECT * FROM Category WHERE parent_id IS ?", parentId);
        for (Category _category : _result) {
            // The cast holds only while `DaoUtil.list` returns an `ArrayList`. Each call goes one
            // level deeper, so the recursion is as deep as the tree.
            _category.children = (ArrayList<Category>) list(_category.id);
        }
        return _result;
    }
}
