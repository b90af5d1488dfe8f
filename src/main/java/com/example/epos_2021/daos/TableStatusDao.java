/*
 * Declares Room queries for TableStatus rows: inserts that replace on conflict, lookups by id or
 * by sync_id, a full listing, and deletion of a list of entities.
 */
package com.example.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.epos_2021.models.TableStatus;

import java.util.List;

@Dao
public interface TableStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(TableStatus status);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertMultiple(List<TableStatus> statuses);

    @Query("SELECT * FROM `TableStatus` where `id`=:id")
    public TableStatus view(String id);
    @Delete
    void deleteMultiple(List<TableStatus> statuses);

    @Query("SELECT * FROM `TableStatus`")
    public List<TableStatus> list();

    /**
     * Matches on sync_id rather than id; when several rows match, only the first is returned.
     */
    @Query("SELECT * FROM `TableStatus` where `sync_id`=:sync_id")
    public TableStatus find(String sync_id);


}
