/*
 * Storage contract for dining tables. Tables are read whole, per floor, per floor and status, or
 * by id, and written in bulk, with one call that frees every table.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.Table;

import java.util.List;

/**
 * Dining tables; the list queries leave disabled tables out.
 */
public interface TableDao {

    void insert(Table floor);

    void insertMultiple(List<Table> floors);

    void deleteMultiple(List<Table> floors);

    void freeAllTables();

    void deleteAll();

    List<Table> list(String floor_id);

    List<Table> list(String floor_id, String statusId);

    List<Table> list();

    Table view(String id);
}
