/*
 * Declares the Room operations for Product rows: replace-on-conflict inserts, key-based batch
 * deletes and many filtered reads that sort by sequence. Reads come in families: by exact numeric
 * category_id, or by a LIKE pattern tested against the product name or a category's name or id.
 * Either kind can be narrowed by one of the is_dinein, is_delivery, is_collection or is_banquet
 * flags, and some pattern reads are also capped by a LIMIT.
 */
package com.example.epos_2021.daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.example.epos_2021.daos.relations.ProductWithProductAddons;
import com.example.epos_2021.models.Product;

import java.util.List;

@Dao
public interface ProductDao {

    /**
     * Replaces an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(Product product);

    @Insert(onConflict = REPLACE)
    void insertMultiple(List<Product> products);

    /**
     * Rows are matched by the entity's primary key; the values of the other fields play no part.
     */
    @Delete
    void deleteMultiple(List<Product> products);

    /**
     * Applies no filter, so every product row is returned in sequence order.
     */
    @Query("SELECT * FROM Product ORDER BY sequence ASC")
    List<Product> list();

    @Query("SELECT * FROM Product where `id`=:id LIMIT 1")
    Product view(String id);

    @Transaction
    @Query("SELECT * FROM Product where `id`=:id LIMIT 1")
    ProductWithProductAddons viewWithChild(String id);

    /**
     * Exact integer match on category_id, unlike the String overload further down, which matches
     * by pattern.
     */
    @Query("SELECT * FROM Product WHERE category_id=:category ORDER BY sequence ASC")
    List<Product> listByCategory(int category);

    /**
     * Despite its name this takes no category: it returns every product whose is_dinein is exactly
     * 1.
     */
    @Query("SELECT * FROM Product WHERE  is_dinein=1 ORDER BY sequence ASC")
    List<Product> listDineinProductByCategory();

    @Query("SELECT * FROM Product WHERE category_id=:category AND is_dinein=1 ORDER BY sequence ASC")
    List<Product> listDineinProductByCategory(int category);

    @Query("SELECT * FROM Product WHERE category_id=:category AND is_banquet=1 ORDER BY sequence ASC")
    List<Product> listBanquetProductByCategory(int category);

    /**
     * Like the no-argument dine-in query, this ignores category and returns every delivery
     * product.
     */
    @Query("SELECT * FROM Product WHERE  is_delivery=1 ORDER BY sequence ASC")
    List<Product> listDeliveryProductByCategory();

    @Query("SELECT * FROM Product WHERE category_id=:category AND is_delivery=1 ORDER BY sequence ASC")
    List<Product> listDeliveryProductByCategory(int category);

    /**
     * Ignores category and returns every product whose is_collection is 1.
     */
    @Query("SELECT * FROM Product WHERE  is_collection=1 ORDER BY sequence ASC")
    List<Product> listCollectionProductByCategory();

    @Query("SELECT * FROM Product WHERE category_id=:category AND is_collection=1 ORDER BY sequence ASC")
    List<Product> listCollectionProductByCategory(int category);

    /**
     * LIKE uses the argument exactly as given, so callers add % themselves for a partial match,
     * such as "%pi%". A product matches by its own name or by any category whose name or
     * id matches. Results are ordered by sequence, with id breaking ties.
     */
    @Transaction
    @Query("SELECT * FROM Product WHERE name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category) ORDER BY sequence, id")
    List<ProductWithProductAddons> listByCategoryRelation(String category);

    /**
     * Uses the same matching and order as listByCategoryRelation but returns plain products with
     * no related rows.
     */
    @Query("SELECT * FROM Product WHERE name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category) ORDER BY sequence, id")
    List<Product> listByCategory(String category);

    /**
     * The parentheses keep the is_dinein test applied to both sides of the OR. Without them, a
     * product in a matching category would be returned even when it is not dine-in.
     */
    @Query("SELECT * FROM Product WHERE is_dinein=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence, id")
    List<Product> listDineinProductByCategory(String category);

    @Query("SELECT * FROM Product WHERE is_delivery=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence, id")
    List<Product> listDeliveryProductByCategory(String category);

    @Query("SELECT * FROM Product WHERE is_collection=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence, id")
    List<Product> listCollectionProductByCategory(String category);

    /**
     * Results are ordered by sequence only, so among equal sequence values the LIMIT may
     * pick different rows from one call to the next. A negative limit means no limit in SQLite.
     */
    @Query("SELECT * FROM Product WHERE name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category) ORDER BY sequence LIMIT :limit")
    List<Product> listByCategory(String category, int limit);

    /**
     * Same filter as the uncapped dine-in search, but the order has no id tie-break.
     */
    @Query("SELECT * FROM Product WHERE is_dinein=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence LIMIT :limit")
    List<Product> listDineinProductByCategory(String category, int limit);

    @Query("SELECT * FROM Product WHERE is_delivery=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence LIMIT :limit")
    List<Product> listDeliveryProductByCategory(String category, int limit);

    @Query("SELECT * FROM Product WHERE is_collection=1 AND (name LIKE :category OR category_id IN (SELECT id FROM Category WHERE name LIKE :category OR id LIKE :category)) ORDER BY sequence LIMIT :limit")
    List<Product> listCollectionProductByCategory(String category, int limit);
}
