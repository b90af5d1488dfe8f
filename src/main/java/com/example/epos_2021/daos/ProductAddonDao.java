/*
 * Declares how links between products and add-ons are written, removed and looked up.
 * ProductDao_Impl calls listByProduct when it builds a product's add-on tree.
 */
package com.example.epos_2021.daos;

import com.example.epos_2021.models.ProductAddon;

import java.util.List;

/**
 * Links between products and their add-ons; the list queries leave disabled links out.
 */
public interface ProductAddonDao {

    void insert(ProductAddon productAddon);

    void insertMultiple(List<ProductAddon> productAddons);

    void deleteMultiple(List<ProductAddon> productAddons);

    void deleteAll();

    List<ProductAddon> list();

    List<ProductAddon> listByProduct(String productId);

    ProductAddon view(String id);
}
