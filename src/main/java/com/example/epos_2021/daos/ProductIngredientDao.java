/*
 * Declares Room operations for ProductIngredient rows: replace-on-conflict inserts, key-based
 * deletes, clearing the table, and list reads that skip disabled rows and sort by id. The
 * single-row lookup by id does not skip disabled rows.
 */
package com.example.epos_2021.daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.epos_2021.models.ProductIngredient;

import java.util.List;

@Dao
public interface ProductIngredientDao {

    @Insert(onConflict = REPLACE)
    void insert(ProductIngredient productIngredient);

    @Insert(onConflict = REPLACE)
    void insertMultiple(List<ProductIngredient> productIngredients);

    @Delete
    void deleteMultiple(List<ProductIngredient> productIngredients);

    /**
     * Empties the table, disabled rows included.
     */
    @Query("DELETE FROM ProductIngredient")
    void deleteAll();

    @Query("SELECT * FROM ProductIngredient WHERE disabled=0 ORDER BY id ASC")
    List<ProductIngredient> list();

    @Query("SELECT * FROM ProductIngredient where `id`=:id LIMIT 1")
    ProductIngredient view(String id);

    @Query("SELECT * FROM ProductIngredient WHERE product_id=:productId AND disabled=0 ORDER BY id ASC")
    List<ProductIngredient> listByProduct(String productId);
}
