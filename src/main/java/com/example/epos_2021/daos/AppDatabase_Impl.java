/*
 * Supplies the Room open helper for the app's database, the change tracker and a wipe of all data,
 * and creates each DAO on first use. On a fresh file, Room calls createAllTables to run
 * CREATE_TABLES and store the identity hash; later opens compare that hash, and every open stores
 * the connection and starts the invalidation tracker. TABLES drives dropping, clearing, validation
 * and change tracking, so it and CREATE_TABLES must name the same tables, with columns matching
 * what the DAO SQL reads and writes. The DAO accessors share one lazy, lock-guarded pattern, so
 * each DAO is built once and shared across threads.
 */
package com.example.epos_2021.daos;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * AppDatabase in the form Room 2.4 generates. The schema has a table per entity the DAOs store,
 * with the columns their *_Impl SQL names; list and object fields of the models are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Both arrays list the same 25 tables in the same order. "Order" and "Table" are SQL keywords,
    // which is why every statement built from these names wraps them in backquotes. No table
    // declares a foreign key, so dropping or deleting in this order cannot fail on references.
    // Only names listed here can be observed through the invalidation tracker.
    private static final String[] TABLES = {"Order", "OrderItem", "OrderItemAddon", "OrderItemIngredient", "OrderPayment", "OrderSplit", "Voucher", "Floor", "Table", "ProductAddon", "ProductIngredient", "Reservation", "CallLogs", "Addon", "Discount", "PaymentMethod", "PrepLocation", "PrintBlock", "Category", "SiteSetting", "User", "Product", "Customer", "OrderStatuses", "TableStatus"};

    // Two key styles are used. Tables with `_id INTEGER PRIMARY KEY AUTOINCREMENT` get a local row
    // number from SQLite on insert, the `_order_id`, `_order_item_id` and similar INTEGER columns
    // hold those numbers, and their TEXT `id` stays nullable. The other tables use a non-null TEXT
    // `id` as primary key, which INSERT OR REPLACE in the DAOs relies on to overwrite rather than
    // duplicate. OrderStatuses has both, with `_id` as a plain NOT NULL integer. Flags and counts
    // are INTEGER NOT NULL and amounts are REAL NOT NULL, so binding null to one of them makes the
    // write fail. `with`, `without` and `key` are keywords and stay backquoted.
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `Order` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_customer_id` INTEGER NOT NULL, `id` TEXT, `comment` TEXT, `created_at` TEXT, `updated_at` TEXT, `customer_id` TEXT, `customer_name` TEXT, `delivery_date` TEXT, `device_id` TEXT, `split_type` TEXT, `split_count` INTEGER NOT NULL, `order_action_id` TEXT, `order_status` TEXT, `order_status_id` TEXT, `order_type` TEXT, `order_type_id` TEXT, `preparation_location_id` TEXT, `table_id` TEXT, `table_number` TEXT, `sub_total` REAL NOT NULL, `gratuity` REAL NOT NULL, `service_charge` REAL NOT NULL, `delivery_charge` REAL NOT NULL, `discount` REAL NOT NULL, `tax` REAL NOT NULL, `total` REAL NOT NULL, `total_paid` REAL NOT NULL, `updater_id` TEXT, `no_guest` TEXT, `is_archived` INTEGER NOT NULL, `print_id` INTEGER NOT NULL, `is_uploaded_on_server` INTEGER NOT NULL, `unique_id` TEXT)",
            "CREATE TABLE IF NOT EXISTS `OrderItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `_order_split_id` INTEGER NOT NULL, `id` TEXT, `product_id` TEXT, `product_name` TEXT, `product_short_name` TEXT, `product_description` TEXT, `order_id` TEXT, `updater_id` TEXT, `order_split_id` TEXT, `preparation_location_id` TEXT, `collection_preparation_location_id` TEXT, `delivery_preparation_location_id` TEXT, `banquet_preparation_location_id` TEXT, `special_instruction` TEXT, `category_name` TEXT, `price` REAL NOT NULL, `sub_total` REAL NOT NULL, `addons_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `instruction_price` REAL NOT NULL, `total` REAL NOT NULL, `original_price` REAL NOT NULL, `web_price` REAL NOT NULL, `delivery_price` REAL NOT NULL, `takeaway_price` REAL NOT NULL, `waiting_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `sent_to_kitchen` INTEGER NOT NULL, `misc` INTEGER NOT NULL, `tax_included` INTEGER NOT NULL, `taxable` INTEGER NOT NULL, `block_id` TEXT)",
            "CREATE TABLE IF NOT EXISTS `OrderItemAddon` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_item_id` INTEGER NOT NULL, `id` TEXT, `order_item_id` TEXT, `order_id` TEXT, `updater_id` TEXT, `addon_id` TEXT, `addon_name` TEXT, `special_instruction` TEXT, `price` REAL NOT NULL, `total` REAL NOT NULL, `quantity` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `OrderItemIngredient` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_item_id` INTEGER NOT NULL, `id` TEXT, `order_item_id` TEXT, `order_id` TEXT, `updater_id` TEXT, `product_ingredient_id` TEXT, `ingredient_id` TEXT, `ingredient_name` TEXT, `price` REAL NOT NULL, `total` REAL NOT NULL, `quantity` INTEGER NOT NULL, `with` INTEGER NOT NULL, `without` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `OrderPayment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `_order_split_id` INTEGER NOT NULL, `id` TEXT, `payment_method_id` TEXT, `payment_method_name` TEXT, `updater_id` TEXT, `cheque_number` TEXT, `cc_number` TEXT, `order_id` TEXT, `txn_id` TEXT, `mode` TEXT, `order_split_id` TEXT, `voucher_id` TEXT, `amount` REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `OrderSplit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `id` TEXT, `order_id` TEXT, `group_name` TEXT, `total` REAL NOT NULL, `paid_amount` REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Voucher` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_customer_id` INTEGER NOT NULL, `id` TEXT, `customer_id` TEXT, `order_type_id` TEXT, `week_day` TEXT, `voucher_code` TEXT, `start_date` TEXT, `end_date` TEXT, `customer_name` TEXT, `customer_mobile` TEXT, `customer_email` TEXT, `created_at` TEXT, `updated_at` TEXT, `voucher_amount` REAL NOT NULL, `minimum_order_value` REAL NOT NULL, `uploadable` INTEGER NOT NULL, `disabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Floor` (`id` TEXT NOT NULL, `name` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Table` (`id` TEXT NOT NULL, `floor_id` TEXT, `number` TEXT, `table_status_id` TEXT, `last_order_id` TEXT, `floor_name` TEXT, `status` TEXT, `sequence` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `last_order_total` REAL NOT NULL, `last_order_created_at` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ProductAddon` (`id` TEXT NOT NULL, `addon_id` TEXT, `product_id` TEXT, `sequence` INTEGER NOT NULL, `min_quantity` INTEGER NOT NULL, `max_quantity` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ProductIngredient` (`id` TEXT NOT NULL, `product_id` TEXT, `ingredient_id` TEXT, `with` INTEGER NOT NULL, `without` INTEGER NOT NULL, `sequence` TEXT, `disabled` INTEGER NOT NULL, `created_at` TEXT, `ingredient_name` TEXT, `price` REAL NOT NULL, `price_without` REAL NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Reservation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `reservation_confirmation_id` TEXT, `reservation_status_id` TEXT, `reservation_status` TEXT, `reference` TEXT, `telephone` TEXT, `customer_name` TEXT, `customer_sat` INTEGER NOT NULL, `cancel_reason` TEXT, `diners` INTEGER NOT NULL, `children` INTEGER NOT NULL, `infants` INTEGER NOT NULL, `deposit_amount` REAL NOT NULL, `deposit_type_id` TEXT, `deposit_type` TEXT, `table_id` TEXT, `table_number` TEXT, `customer_id` TEXT, `_customer_id` INTEGER NOT NULL, `uploadable` INTEGER NOT NULL, `reservation_type_id` TEXT, `reservation_type` TEXT, `special_instruction` TEXT, `start_time` TEXT, `end_time` TEXT, `updater_id` TEXT, `reservation_date_time` TEXT, `online_reservation` INTEGER NOT NULL, `created_at` TEXT)",
            "CREATE TABLE IF NOT EXISTS `CallLogs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `number` TEXT, `status` TEXT, `customer_name` TEXT, `customer_id` TEXT, `device_id` TEXT, `created_at` TEXT, `uploadable` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Addon` (`id` TEXT NOT NULL, `parent_id` TEXT, `sequence` INTEGER NOT NULL, `name` TEXT, `price` REAL NOT NULL, `selected_price` REAL NOT NULL, `web_price` REAL NOT NULL, `takeaway_price` REAL NOT NULL, `delivery_price` REAL NOT NULL, `waiting_price` REAL NOT NULL, `disabled` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Discount` (`id` TEXT NOT NULL, `minimum_value` REAL NOT NULL, `discount` REAL NOT NULL, `discount_type` TEXT, `start_date` TEXT, `end_date` TEXT, `week_day` TEXT, `order_type_id` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PaymentMethod` (`id` TEXT NOT NULL, `name` TEXT, `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PrepLocation` (`id` TEXT NOT NULL, `name` TEXT, `disabled` TEXT, `cash_draw` INTEGER NOT NULL, `created_at` TEXT, `printer_id` TEXT, `printer_name` TEXT, `printer_ip` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PrintBlock` (`id` TEXT NOT NULL, `name` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `parent_id` TEXT, `print_block_id` TEXT, `sequence` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `top_color` TEXT, `bottom_color` TEXT, `font_color` TEXT, `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `SiteSetting` (`id` TEXT NOT NULL, `name` TEXT, `key` TEXT, `value` TEXT, `setting_group` TEXT, `sequence` TEXT, `is_editable` INTEGER NOT NULL, `data_type` TEXT, `hint` TEXT, `comment` TEXT, `expected_values` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `username` TEXT, `name` TEXT, `thumb_url` TEXT, `image_url` TEXT, `mobile` TEXT, `email` TEXT, `password` TEXT, `user_type_id` TEXT, `user_group_id` TEXT, `disabled` INTEGER NOT NULL, `string_permission` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Product` (`id` TEXT NOT NULL, `image` TEXT, `top_color` TEXT, `bottom_color` TEXT, `name` TEXT, `short_name` TEXT, `description` TEXT, `price` REAL NOT NULL, `web_price` REAL NOT NULL, `waiting_price` REAL NOT NULL, `delivery_price` REAL NOT NULL, `takeaway_price` REAL NOT NULL, `taxable` INTEGER NOT NULL, `tax_included` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `image_url` TEXT, `thumb_url` TEXT, `addons_price` REAL NOT NULL, `total_addons` INTEGER NOT NULL, `preparation_location_id` TEXT, `category_id` TEXT, `is_dinein` INTEGER NOT NULL, `is_delivery` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `stockable` INTEGER NOT NULL, `auto_modify` INTEGER NOT NULL, `is_banquet` INTEGER NOT NULL, `barcode` TEXT, `favourite` INTEGER NOT NULL, `bar_favourite` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `banquet_preparation_location_id` TEXT, `collection_preparation_location_id` TEXT, `delivery_preparation_location_id` TEXT, `total_price` REAL NOT NULL, `selected_price` REAL NOT NULL, `misc` INTEGER NOT NULL, `auto_addon` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Customer` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `email` TEXT, `membership_no` TEXT, `membership_points` TEXT, `house_no` TEXT, `street` TEXT, `postcode` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `mobile` TEXT, `landline` TEXT, `available_credit` TEXT, `distance` TEXT, `anniversary_date` TEXT, `birth_date` TEXT, `news_letter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `OrderStatuses` (`id` TEXT NOT NULL, `_id` INTEGER NOT NULL, `status` TEXT, `top_color` TEXT, `bottom_color` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `TableStatus` (`id` TEXT NOT NULL, `status` TEXT, `top_color` TEXT, `bottom_color` TEXT, `sync_id` TEXT, PRIMARY KEY(`id`))",
    };

    // RoomOpenHelper records this hash in room_master_table and checks it when an existing
    // database is opened. The same string serves as both identity and legacy hash, and a stored
    // hash matching neither makes the open throw IllegalStateException.
    private static final String IDENTITY_HASH = "epos-2021-schema-1";

    // Volatile makes the unlocked first read in each accessor see either null or a fully built
    // DAO, never a half-constructed one published by another thread. Every DAO field below follows
    // the same rule and is written only inside synchronized (this).
    private volatile CustomerDao _customerDao;

    private volatile OrderDao _orderDao;

    private volatile OrderItemDao _orderItemDao;

    private volatile OrderSplitDao _orderSplitDao;

    private volatile OrderPaymentDao _orderPaymentDao;

    private volatile OrderItemIngredientDao _orderItemIngredientDao;

    private volatile OrderItemAddonDao _orderItemAddonDao;

    private volatile ProductDao _productDao;

    private volatile AddonDao _addonDao;

    private volatile TableDao _tableDao;

    private volatile PaymentMethodDao _paymentMethodDao;

    private volatile DiscountDao _discountDao;

    private volatile EmptyPulledDao _emptyPulledDao;

    private volatile ReservationDao _reservationDao;

    private volatile VoucherDao _voucherDao;

    private volatile ProductAddonDao _productAddonDao;

    private volatile FloorDao _floorDao;

    private volatile ProductIngredientDao _productIngredientDao;

    private volatile PrepLocationDao _prepLocationDao;

    private volatile CalllogDao _calllogDao;

    private volatile UserDao _userDao;

    private volatile CategoryDao _categoryDao;

    private volatile OrderStatuesDao _orderStatuesDao;

    private volatile ReportDao _reportDao;

    private volatile SiteSettingDao _siteSettingDao;

    private volatile TableStatusDao _tableStatusDao;

    private volatile PrintBlockDao _printBlockDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 becomes the SQLite version of the file, so a stored file with
        // any other version goes through RoomOpenHelper's upgrade or downgrade handling before it
        // is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run over a file that already has some of the tables
                // without failing, and those tables keep their existing columns.
                for (String _sql : CREATE_TABLES) {
                    _db.execSQL(_sql);
                }
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any earlier row, so after a rebuild the table holds
                // only the current hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity tables, leaving room_master_table, whose row
                // createAllTables then replaces. IF EXISTS tolerates tables that were never
                // created. RoomOpenHelper uses this pair of calls when it falls back to
                // destructive migration.
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is the RoomDatabase field that its isOpen check reads, so it is set
                // first; the tracker is then started on this same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks that every table is there; the columns are those of CREATE_TABLES.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    if (TableInfo.read(_db, _table).columns.isEmpty()) {
                        return new RoomOpenHelper.ValidationResult(false, "Missing table " + _table);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Uses the file name from the builder; a null name, as an in-memory builder sets, gives a
        // database that lasts only as long as the helper. The builder's factory decides which
        // SQLite implementation opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker knows
        // exactly the names in TABLES.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the builder allowed main-thread
        // queries, since the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction covers every DELETE, so a failure part-way rolls them all back;
            // setTransactionSuccessful is reached only after the last table.
            super.beginTransaction();
            for (String _table : TABLES) {
                // DELETE keeps SQLite's AUTOINCREMENT counters, so after a wipe new `_id` values
                // continue from the highest ever used instead of restarting at 1.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies the write-ahead log into the main file, so the deleted
            // rows leave the log as well before the file is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already holds one,
            // endTransaction above only closed the nested level, inTransaction stays true, and the
            // file is not compacted. When it does run, VACUUM rebuilds the whole file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CustomerDao customerDao() {
        // Fast path: once the field is set, every call returns it without taking the lock.
        if (_customerDao != null) {
            return _customerDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the unlocked read and entering this block; without this check, two CustomerDao_Impl
            // instances could exist.
            if (_customerDao == null) {
                _customerDao = new CustomerDao_Impl(this);
            }
            return _customerDao;
        }
    }

    @Override
    public OrderDao orderDao() {
        if (_orderDao != null) {
            return _orderDao;
        }
        // All accessors lock on this database object, so the first creation of one DAO briefly
        // holds up the first creation of any other, though not calls that take the fast path.
        synchronized (this) {
            if (_orderDao == null) {
                _orderDao = new OrderDao_Impl(this);
            }
            return _orderDao;
        }
    }

    @Override
    public OrderItemDao orderItemDao() {
        if (_orderItemDao != null) {
            return _orderItemDao;
        }
        synchronized (this) {
            if (_orderItemDao == null) {
                _orderItemDao = new OrderItemDao_Impl(this);
            }
            return _orderItemDao;
        }
    }

    @Override
    public OrderSplitDao orderSplitDao() {
        if (_orderSplitDao != null) {
            return _orderSplitDao;
        }
        synchronized (this) {
            if (_orderSplitDao == null) {
                _orderSplitDao = new OrderSplitDao_Impl(this);
            }
            return _orderSplitDao;
        }
    }

    @Override
    public OrderPaymentDao orderPaymentDao() {
        if (_orderPaymentDao != null) {
            return _orderPaymentDao;
        }
        synchronized (this) {
            if (_orderPaymentDao == null) {
                _orderPaymentDao = new OrderPaymentDao_Impl(this);
            }
            return _orderPaymentDao;
        }
    }

    @Override
    public OrderItemIngredientDao orderItemIngredientDao() {
        if (_orderItemIngredientDao != null) {
            return _orderItemIngredientDao;
        }
        synchronized (this) {
            if (_orderItemIngredientDao == null) {
                _orderItemIngredientDao = new OrderItemIngredientDao_Impl(this);
            }
            return _orderItemIngredientDao;
        }
    }

    @Override
    public OrderItemAddonDao orderItemAddonDao() {
        if (_orderItemAddonDao != null) {
            return _orderItemAddonDao;
        }
        synchronized (this) {
            if (_orderItemAddonDao == null) {
                _orderItemAddonDao = new OrderItemAddonDao_Impl(this);
            }
            return _orderItemAddonDao;
        }
    }

    @Override
    public ProductDao productDao() {
        if (_productDao != null) {
            return _productDao;
        }
        synchronized (this) {
            if (_productDao == null) {
                _productDao = new ProductDao_Impl(this);
            }
            return _productDao;
        }
    }

    @Override
    public AddonDao addonDao() {
        if (_addonDao != null) {
            return _addonDao;
        }
        synchronized (this) {
            if (_addonDao == null) {
                // AddonDao_Impl builds its INSERT OR REPLACE adapter in its constructor, so this
                // single instance provides the one adapter that all add-on inserts go through.
                _addonDao = new AddonDao_Impl(this);
            }
            return _addonDao;
        }
    }

    @Override
    public TableDao tableDao() {
        if (_tableDao != null) {
            return _tableDao;
        }
        synchronized (this) {
            if (_tableDao == null) {
                _tableDao = new TableDao_Impl(this);
            }
            return _tableDao;
        }
    }

    @Override
    public PaymentMethodDao paymentMethodDao() {
        if (_paymentMethodDao != null) {
            return _paymentMethodDao;
        }
        synchronized (this) {
            if (_paymentMethodDao == null) {
                _paymentMethodDao = new PaymentMethodDao_Impl(this);
            }
            return _paymentMethodDao;
        }
    }

    @Override
    public DiscountDao discountDao() {
        if (_discountDao != null) {
            return _discountDao;
        }
        synchronized (this) {
            if (_discountDao == null) {
                _discountDao = new DiscountDao_Impl(this);
            }
            return _discountDao;
        }
    }

    @Override
    public EmptyPulledDao emptyPulledDao() {
        if (_emptyPulledDao != null) {
            return _emptyPulledDao;
        }
        synchronized (this) {
            if (_emptyPulledDao == null) {
                _emptyPulledDao = new EmptyPulledDao_Impl(this);
            }
            return _emptyPulledDao;
        }
    }

    @Override
    public ReservationDao reservationDao() {
        if (_reservationDao != null) {
            return _reservationDao;
        }
        synchronized (this) {
            if (_reservationDao == null) {
                // The DAO receives this database and nothing else, so its queries run on the
                // helper built in createOpenHelper.
                _reservationDao = new ReservationDao_Impl(this);
            }
            return _reservationDao;
        }
    }

    @Override
    public VoucherDao voucherDao() {
        if (_voucherDao != null) {
            return _voucherDao;
        }
        synchronized (this) {
            if (_voucherDao == null) {
                _voucherDao = new VoucherDao_Impl(this);
            }
            return _voucherDao;
        }
    }

    @Override
    public ProductAddonDao productAddonDao() {
        if (_productAddonDao != null) {
            return _productAddonDao;
        }
        synchronized (this) {
            if (_productAddonDao == null) {
                _productAddonDao = new ProductAddonDao_Impl(this);
            }
            return _productAddonDao;
        }
    }

    @Override
    public FloorDao floorDao() {
        if (_floorDao != null) {
            return _floorDao;
        }
        synchronized (this) {
            if (_floorDao == null) {
                _floorDao = new FloorDao_Impl(this);
            }
            return _floorDao;
        }
    }

    @Override
    public ProductIngredientDao productIngredientDao() {
        if (_productIngredientDao != null) {
            return _productIngredientDao;
        }
        synchronized (this) {
            if (_productIngredientDao == null) {
                _productIngredientDao = new ProductIngredientDao_Impl(this);
            }
            return _productIngredientDao;
        }
    }

    @Override
    public PrepLocationDao prepLocationDao() {
        if (_prepLocationDao != null) {
            return _prepLocationDao;
        }
        synchronized (this) {
            if (_prepLocationDao == null) {
                _prepLocationDao = new PrepLocationDao_Impl(this);
            }
            return _prepLocationDao;
        }
    }

    @Override
    public CalllogDao calllogDao() {
        if (_calllogDao != null) {
            return _calllogDao;
        }
        synchronized (this) {
            if (_calllogDao == null) {
                _calllogDao = new CalllogDao_Impl(this);
            }
            return _calllogDao;
        }
    }

    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        }
        synchronized (this) {
            if (_categoryDao == null) {
                _categoryDao = new CategoryDao_Impl(this);
            }
            return _categoryDao;
        }
    }

    @Override
    public OrderStatuesDao orderStatuesDao() {
        if (_orderStatuesDao != null) {
            return _orderStatuesDao;
        }
        synchronized (this) {
            if (_orderStatuesDao == null) {
                _orderStatuesDao = new OrderStatuesDao_Impl(this);
            }
            return _orderStatuesDao;
        }
    }

    @Override
    public ReportDao reportDao() {
        if (_reportDao != null) {
            return _reportDao;
        }
        synchronized (this) {
            if (_reportDao == null) {
                _reportDao = new ReportDao_Impl(this);
            }
            return _reportDao;
        }
    }

    @Override
    public SiteSettingDao siteSettingDao() {
        if (_siteSettingDao != null) {
            return _siteSettingDao;
        }
        synchronized (this) {
            if (_siteSettingDao == null) {
                _siteSettingDao = new SiteSettingDao_Impl(this);
            }
            return _siteSettingDao;
        }
    }

    @Override
    public TableStatusDao tableStatusDao() {
        if (_tableStatusDao != null) {
            return _tableStatusDao;
        }
        synchronized (this) {
            if (_tableStatusDao == null) {
                _tableStatusDao = new TableStatusDao_Impl(this);
            }
            return _tableStatusDao;
        }
    }

    @Override
    public PrintBlockDao printBlockDao() {
        if (_printBlockDao != null) {
            return _printBlockDao;
        }
        synchronized (this) {
            if (_printBlockDao == null) {
                // Returning inside the block means the value this thread just wrote, or found, is
                // read while it still holds the lock.
                _printBlockDao = new PrintBlockDao_Impl(this);
            }
            return _printBlockDao;
        }
    }
}
