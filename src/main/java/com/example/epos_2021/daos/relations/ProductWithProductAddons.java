/*
 * Room relation that loads a product with its product-addon links by productId, each link resolved
 * to its addon and that addon's children.
 */
package com.example.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.ProductAddon;

import java.util.List;

public class ProductWithProductAddons {
    @Embedded
    public Product product;
    @Relation(parentColumn = "id", entityColumn = "productId", entity = ProductAddon.class)
    public List<ProductAddonsWithAddon> productAddons;
}
