/*
 * Room relation that loads an addon row together with the addons whose parentParent column equals
 * its id.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Addon;

import java.util.List;

public class AddonWithChildren {
    @Embedded
    public Addon addon;
    @Relation(
            parentColumn = "id",
            entityColumn = "parentParent"
    )
    public List<Addon> childrenList;
}
