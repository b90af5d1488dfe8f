/*
 * Room relation that loads a floor together with every table whose floorId equals the floor's id.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Floor;
import com.example.epos_2021.models.Table;

import java.util.List;

public class FloorWithTables {
    @Embedded
    public Floor floor;
    @Relation(parentColumn = "id", entityColumn = "floorId")
    public List<Table> tableList;
}
