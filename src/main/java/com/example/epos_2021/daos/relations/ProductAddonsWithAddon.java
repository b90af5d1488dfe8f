/*
 * Room relation pairing a product-addon link row with the addon its addonId points to, loaded
 * together with that addon's child addons.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.ProductAddon;

public class ProductAddonsWithAddon {
    @Embedded
    public ProductAddon productAddon;
    @Relation(
            parentColumn = "addonId",
            entityColumn = "id",
            entity = Addon.class
    )
    public AddonWithChildren addonWithChildren;
}
