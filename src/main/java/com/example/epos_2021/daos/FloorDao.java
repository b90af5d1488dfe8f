/*
 * Declares floor storage: single and batch inserts, deletion of given floors, a full wipe,
 * listing, lookup by id and a lookup returning FloorWithTables.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.daos.relations.FloorWithTables;
import com.example.epos_2021.models.Floor;

import java.util.List;

/**
 * Floors of the restaurant, replaced on every pull.
 */
public interface FloorDao {

    void insert(Floor floor);

    void insertMultiple(List<Floor> floor);

    void deleteMultiple(List<Floor> floor);

    void deleteAll();

    List<Floor> list();

    Floor view(String id);

    FloorWithTables viewWithTable(String id);
}
