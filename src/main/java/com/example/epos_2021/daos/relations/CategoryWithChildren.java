/*
 * Room relation pairing a category with child categories, resolved through a junction on the
 * Category table itself rather than a separate link table.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Junction;
import androidx.room.Relation;

import com.example.epos_2021.models.Category;

import java.util.List;

public class CategoryWithChildren {
    @Embedded
    public Category category;
    @Relation(parentColumn = "id",
            entityColumn = "parentId",
            associateBy = @Junction(value = Category.class, entityColumn = "id")

    )
    public List<Category> children;
}
