/*
 * Upserts PrintBlock rows through one adapter built in the constructor and handed to DaoUtil with
 * the shared database. The class only writes and never queries.
 */
package com.example.epos_2021.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.PrintBlock;

import java.util.List;

/**
 * PrintBlockDao on the PrintBlock table, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintBlockDao_Impl implements PrintBlockDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PrintBlock> __insertionAdapterOfPrintBlock;

    public PrintBlockDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfPrintBlock = new EntityInsertionAdapter<PrintBlock>(__db) {
            @Override
            public String createQuery() {
                // bind fills the three placeholders in this same order: id, name, sequence.
                return "INSERT OR REPLACE INTO `PrintBlock` (`id`,`name`,`sequence`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrintBlock value) {
                // Binding is by position, so swapping two arguments stores each value in the
                // other's column.
                DaoUtil.bind(stmt, value.id, value.name, value.sequence);
            }
        };
    }

    @Override
    public void insertMultiple(final List<PrintBlock> printBlocks) {
        DaoUtil.insertAll(__db, __insertionAdapterOfPrintBlock, printBlocks);
    }
}
