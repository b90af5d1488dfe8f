/*
 * Stores and queries Product rows and assembles products with their add-on trees. The constructor
 * builds an upsert adapter that binds all 38 columns and a delete adapter that binds only id, and
 * read turns a row back into a Product by column name. The listing methods differ only in their
 * filter: a numeric category matches category_id exactly, while a String is a LIKE pattern tried
 * against the product name and against category names and ids. withAddons walks the ProductAddon
 * and Addon tables through their own DAOs on the same database, and the relation methods wrap that
 * walk in a transaction.
 */
package com.example.epos_2021.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.epos_2021.models.Product;

import com.example.epos_2021.daos.relations.AddonWithChildren;
import com.example.epos_2021.daos.relations.ProductAddonsWithAddon;
import com.example.epos_2021.daos.relations.ProductWithProductAddons;
import com.example.epos_2021.models.Addon;
import com.example.epos_2021.models.ProductAddon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ProductDao on the Product table, keyed by id; the add-on, ingredient and category objects are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
    private final RoomDatabase __db;

    // Upserts: a product whose id is already stored is overwritten in full, so every column is
    // replaced rather than merged.
    private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

    // Deletes by primary key only; the rest of each Product passed in is ignored.
    private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE: a row whose id is stored already is overwritten.
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // The 38 column names and the 38 placeholders must stay aligned position by
                // position with the argument order in bind.
                return "INSERT OR REPLACE INTO `Product` (`id`,`image`,`top_color`,`bottom_color`,`name`,`short_name`,`description`,`price`,`web_price`,`waiting_price`,`delivery_price`,`takeaway_price`,`taxable`,`tax_included`,`sequence`,`image_url`,`thumb_url`,`addons_price`,`total_addons`,`preparation_location_id`,`category_id`,`is_dinein`,`is_delivery`,`is_collection`,`stockable`,`auto_modify`,`is_banquet`,`barcode`,`favourite`,`bar_favourite`,`disabled`,`banquet_preparation_location_id`,`collection_preparation_location_id`,`delivery_preparation_location_id`,`total_price`,`selected_price`,`misc`,`auto_addon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Values are bound by position, so the nth argument fills the nth column named in
                // createQuery.
                DaoUtil.bind(stmt, value.id, value.image, value.top_color, value.bottom_color, value.name, value.short_name,
                        value.description, value.price, value.web_price, value.waiting_price, value.delivery_price,
                        value.takeaway_price, value.taxable, value.tax_included, value.sequence, value.image_url,
                        value.thumb_url, value.addons_price, value.total_addons, value.preparation_location_id,
                        value.category_id, value.is_dinein, value.is_delivery, value.is_collection,
                        value.stockable, value.auto_modify, value.is_banquet, value.barcode, value.favourite,
                        value.bar_favourite, value.disabled, value.banquet_preparation_location_id,
                        value.collection_preparation_location_id, value.delivery_preparation_location_id,
                        value.total_price, value.selected_price, value.misc, value.auto_addon);
            }
        };
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Product` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Only id is bound, matching the single placeholder in the WHERE clause.
                DaoUtil.bind(stmt, value.id);
            }
        };
    }

    // Each field is fetched by column name, so this works for any SELECT * on Product whatever the
    // column order. Prices come back as reals, flags as booleans, and sequence and total_addons as
    // integers.
    private static Product read(Cursor cursor) {
        final Product _item = new Product();
        _item.id = DaoUtil.string(cursor, "id");
        _item.image = DaoUtil.string(cursor, "image");
        _item.top_color = DaoUtil.string(cursor, "top_color");
        _item.bottom_color = DaoUtil.string(cursor, "bottom_color");
        _item.name = DaoUtil.string(cursor, "name");
        _item.short_name = DaoUtil.string(cursor, "short_name");
        _item.description = DaoUtil.string(cursor, "description");
        _item.price = DaoUtil.real(cursor, "price");
        _item.web_price = DaoUtil.real(cursor, "web_price");
        _item.waiting_price = DaoUtil.real(cursor, "waiting_price");
        _item.delivery_price = DaoUtil.real(cursor, "delivery_price");
        _item.takeaway_price = DaoUtil.real(cursor, "takeaway_price");
        _item.taxable = DaoUtil.bool(cursor, "taxable");
        _item.tax_included = DaoUtil.bool(cursor, "tax_included");
        _item.sequence = DaoUtil.integer(cursor, "sequence");
        _item.image_url = DaoUtil.string(cursor, "image_url");
        _item.thumb_url = DaoUtil.string(cursor, "thumb_url");
        _item.addons_price = DaoUtil.real(cursor, "addons_price");
        _item.total_addons = DaoUtil.integer(cursor, "total_addons");
        _item.preparation_location_id = DaoUtil.string(cursor, "preparation_location_id");
        _item.category_id = DaoUtil.string(cursor, "category_id");
        _item.is_dinein = DaoUtil.bool(cursor, "is_dinein");
        _item.is_delivery = DaoUtil.bool(cursor, "is_delivery");
        _item.is_collection = DaoUtil.bool(cursor, "is_collection");
        _item.stockable = DaoUtil.bool(cursor, "stockable");
        _item.auto_modify = DaoUtil.bool(cursor, "auto_modify");
        _item.is_banquet = DaoUtil.bool(cursor, "is_banquet");
        _item.barcode = DaoUtil.string(cursor, "barcode");
        _item.favourite = DaoUtil.bool(cursor, "favourite");
        _item.bar_favourite = DaoUtil.bool(cursor, "bar_favourite");
        _item.disabled = DaoUtil.bool(cursor, "disabled");
        _item.banquet_preparation_location_id = DaoUtil.string(cursor, "banquet_preparation_location_id");
        _item.collection_preparation_location_id = DaoUtil.string(cursor, "collection_preparation_location_id");
        _item.delivery_preparation_location_id = DaoUtil.string(cursor, "delivery_preparation_location_id");
        _item.total_price = DaoUtil.real(cursor, "total_price");
        _item.selected_price = DaoUtil.real(cursor, "selected_price");
        _item.misc = DaoUtil.bool(cursor, "misc");
        _item.auto_addon = DaoUtil.bool(cursor, "auto_addon");
        return _item;
    }

    @Override
    public void insert(final Product product) {
        // Reuses the bulk path with a one-element list, so single and bulk inserts share the same
        // REPLACE behaviour.
        DaoUtil.insertAll(__db, __insertionAdapterOfProduct, Collections.singletonList(product));
    }

    @Override
    public void insertMultiple(final List<Product> products) {
        DaoUtil.insertAll(__db, __insertionAdapterOfProduct, products);
    }

    @Override
    public void deleteMultiple(final List<Product> products) {
        // Rows are removed by id; a product whose id is not stored simply matches no row and is
        // skipped.
        DaoUtil.handle(__db, __deletionAdapterOfProduct, products);
    }

    @Override
    public List<Product> list() {
        // Sorted by sequence only, so products with an equal sequence have no fixed order relative
        // to each other.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product ORDER BY sequence ASC");
    }

    @Override
    public Product view(final String id) {
        // viewWithChild treats a null result from this lookup as "not found".
        return DaoUtil.first(__db, ProductDao_Impl::read, "SELECT * FROM Product where `id`=? LIMIT 1", id);
    }

    @Override
    public ProductWithProductAddons viewWithChild(final String id) {
        // Runs in one transaction so the product and its add-on links are read as one consistent
        // state. An unknown id yields null rather than an empty wrapper.
        return __db.runInTransaction(() -> {
            final Product _product = view(id);
            return _product == null ? null : withAddons(_product);
        });
    }

    @Override
    public List<Product> listByCategory(final int category) {
        // This int overload matches category_id exactly, unlike the String overloads below, which
        // do pattern matching.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE category_id=? ORDER BY sequence ASC", category);
    }

    @Override
    public List<Product> listDineinProductByCategory() {
        // Takes no category: it returns every product with is_dinein set to 1, ordered by
        // sequence.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE  is_dinein=1 ORDER BY sequence ASC");
    }

    @Override
    public List<Product> listDineinProductByCategory(final int category) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE category_id=? AND is_dinein=1 ORDER BY sequence ASC", category);
    }

    @Override
    public List<Product> listBanquetProductByCategory(final int category) {
        // Both conditions must hold: category_id equals category and is_banquet is 1.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE category_id=? AND is_banquet=1 ORDER BY sequence ASC", category);
    }

    @Override
    public List<Product> listDeliveryProductByCategory() {
        // Like the dine-in form, this no-argument form filters on the flag alone and returns every
        // delivery product.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE  is_delivery=1 ORDER BY sequence ASC");
    }

    @Override
    public List<Product> listDeliveryProductByCategory(final int category) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE category_id=? AND is_delivery=1 ORDER BY sequence ASC", category);
    }

    @Override
    public List<Product> listCollectionProductByCategory() {
        // Filters on is_collection alone, with no category condition.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE  is_collection=1 ORDER BY sequence ASC");
    }

    @Override
    public List<Product> listCollectionProductByCategory(final int category) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE category_id=? AND is_collection=1 ORDER BY sequence ASC", category);
    }

    @Override
    public List<ProductWithProductAddons> listByCategoryRelation(final String category) {
        // Loops over the String search, so category here is a LIKE pattern, not just an id. Each
        // product costs further queries in withAddons, all made inside this one transaction.
        return __db.runInTransaction(() -> {
            final List<ProductWithProductAddons> _result = new ArrayList<ProductWithProductAddons>();
            for (Product _product : listByCategory(category)) {
                _result.add(withAddons(_product));
            }
            return _result;
        });
    }

    @Override
    public List<Product> listByCategory(final String category) {
        // The same pattern is bound three times, so a product matches if its own name, or its
        // category's name or id, matches. Without wildcards LIKE is an equality test that ignores
        // ASCII case: "Pizza" finds a product named "pizza", and "%piz%" also finds "Spicy Pizza".
        // Ties in sequence are broken by id.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?) ORDER BY sequence, id", category, category, category);
    }

    @Override
    public List<Product> listDineinProductByCategory(final String category) {
        // The parentheses make is_dinein=1 apply to both name and category matches; without them a
        // name match would bypass the flag.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_dinein=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence, id", category, category, category);
    }

    @Override
    public List<Product> listDeliveryProductByCategory(final String category) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_delivery=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence, id", category, category, category);
    }

    @Override
    public List<Product> listCollectionProductByCategory(final String category) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_collection=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence, id", category, category, category);
    }

    @Override
    public List<Product> listByCategory(final String category, final int limit) {
        // LIMIT caps the result at limit rows, and SQLite treats a negative limit as no limit.
        // Ordering is by sequence only here, so which tied rows make the cut can vary.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?) ORDER BY sequence LIMIT ?", category, category, category, limit);
    }

    @Override
    public List<Product> listDineinProductByCategory(final String category, final int limit) {
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_dinein=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence LIMIT ?", category, category, category, limit);
    }

    @Override
    public List<Product> listDeliveryProductByCategory(final String category, final int limit) {
        // Same search as the unlimited delivery form, cut to limit rows after sorting by sequence.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_delivery=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence LIMIT ?", category, category, category, limit);
    }

    @Override
    public List<Product> listCollectionProductByCategory(final String category, final int limit) {
        // Same search as the unlimited collection form, cut to limit rows after sorting by
        // sequence.
        return DaoUtil.list(__db, ProductDao_Impl::read, "SELECT * FROM Product WHERE is_collection=1 AND (name LIKE ? OR category_id IN (SELECT id FROM Category WHERE name LIKE ? OR id LIKE ?)) ORDER BY sequence LIMIT ?", category, category, category, limit);
    }

    /**
     * The product's add-on links (ProductAddon.product_id), each with its Addon (addon_id) and that
     * add-on's children (Addon.parent_id).
     */
    private ProductWithProductAddons withAddons(Product product) {
        final ProductWithProductAddons _result = new ProductWithProductAddons();
        _result.product = product;
        _result.productAddons = new ArrayList<ProductAddonsWithAddon>();
        // A fresh DAO pair is created on each call. Both read through the same __db, so inside a
        // caller's transaction they see the same state.
        final AddonDao_Impl _addonDao = new AddonDao_Impl(__db);
        // listByProduct leaves disabled links out, so only enabled links appear here, in the order
        // that query returns them.
        for (ProductAddon _productAddon : new ProductAddonDao_Impl(__db).listByProduct(product.id)) {
            final ProductAddonsWithAddon _link = new ProductAddonsWithAddon();
            _link.productAddon = _productAddon;
            // The link points at its add-on by addon_id; if that add-on is not stored, view yields
            // null.
            final Addon _addon = _addonDao.view(_productAddon.addon_id);
            // A link whose add-on is missing is still added, with addonWithChildren left null, so
            // callers must check it. Example: two links, one to a missing add-on, give two
            // entries, and the second has no add-on.
            if (_addon != null) {
                _link.addonWithChildren = new AddonWithChildren();
                _link.addonWithChildren.addon = _addon;
                // Only one level is loaded: the children themselves are not expanded further.
                _link.addonWithChildren.childrenList = _addonDao.list(_addon.id);
            }
            _result.productAddons.add(_link);
        }
        return _result;
    }
}
