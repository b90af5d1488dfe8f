package com.example.epos_2021.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.epos_2021.models.Order;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder_1;

  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaidAmount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerId;

  private final SharedSQLiteStatement __preparedStmtOfNukeOrders;

  private final SharedSQLiteStatement __preparedStmtOfResetPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfResetOrderRelatedPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfResetOrderItemsRelatedPrimaryKey;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound _id of 0 into NULL, so a new Order with an unset id gets the
        // next autoincrement key instead of being stored with key 0; any nonzero _id is inserted
        // as given and aborts on a clash.
        return "INSERT OR ABORT INTO `Order` (`_id`,`_customer_id`,`id`,`comment`,`created_at`,`updated_at`,`customer_id`,`customer_name`,`delivery_date`,`device_id`,`split_type`,`split_count`,`order_action_id`,`order_status`,`order_status_id`,`order_type`,`order_type_id`,`preparation_location_id`,`table_id`,`table_number`,`sub_total`,`gratuity`,`service_charge`,`delivery_charge`,`discount`,`tax`,`total`,`total_paid`,`updater_id`,`no_guest`,`is_archived`,`print_id`,`is_uploaded_on_server`,`unique_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Position 1 feeds nullif(?, 0), so a _id of 0 here means "assign a new key".
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        // Nullable string columns bind SQL NULL when the field is null, because bindString does
        // not accept a null value.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        // split_count is a primitive and is bound as a number, never NULL.
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        // The money fields are primitive doubles, so they can never be NULL here; an unset amount
        // is stored as 0.0.
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        // Booleans go into SQLite as integers, 1 for true and 0 for false; readers must map them
        // back the same way.
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        stmt.bindLong(32, value.print_id);
        final int _tmp_1;
        // Stored as 1 or 0, matching is_archived.
        _tmp_1 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.unique_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unique_id);
        }
      }
    };
    this.__insertionAdapterOfOrder_1 = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif(?, 0) as the ABORT insert, but a row that clashes on a key
        // or unique constraint is deleted and replaced rather than failing, which drops the old
        // row's values wholesale.
        return "INSERT OR REPLACE INTO `Order` (`_id`,`_customer_id`,`id`,`comment`,`created_at`,`updated_at`,`customer_id`,`customer_name`,`delivery_date`,`device_id`,`split_type`,`split_count`,`order_action_id`,`order_status`,`order_status_id`,`order_type`,`order_type_id`,`preparation_location_id`,`table_id`,`table_number`,`sub_total`,`gratuity`,`service_charge`,`delivery_charge`,`discount`,`tax`,`total`,`total_paid`,`updater_id`,`no_guest`,`is_archived`,`print_id`,`is_uploaded_on_server`,`unique_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        stmt.bindLong(32, value.print_id);
        final int _tmp_1;
        _tmp_1 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.unique_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unique_id);
        }
      }
    };
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on _id alone; an Order whose _id is 0 or unsaved deletes nothing.
        return "DELETE FROM `Order` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Abort variant of the full-row update: the row is matched by its current _id and every
        // column is overwritten, including _id itself; a constraint clash fails the statement
        // instead of deleting the other row.
        return "UPDATE OR ABORT `Order` SET `_id` = ?,`_customer_id` = ?,`id` = ?,`comment` = ?,`created_at` = ?,`updated_at` = ?,`customer_id` = ?,`customer_name` = ?,`delivery_date` = ?,`device_id` = ?,`split_type` = ?,`split_count` = ?,`order_action_id` = ?,`order_status` = ?,`order_status_id` = ?,`order_type` = ?,`order_type_id` = ?,`preparation_location_id` = ?,`table_id` = ?,`table_number` = ?,`sub_total` = ?,`gratuity` = ?,`service_charge` = ?,`delivery_charge` = ?,`discount` = ?,`tax` = ?,`total` = ?,`total_paid` = ?,`updater_id` = ?,`no_guest` = ?,`is_archived` = ?,`print_id` = ?,`is_uploaded_on_server` = ?,`unique_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        stmt.bindLong(32, value.print_id);
        final int _tmp_1;
        _tmp_1 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.unique_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unique_id);
        }
        // Binding 35 is the WHERE key; it repeats _id from binding 1, so this adapter never moves
        // a row to a new key.
        stmt.bindLong(35, value._id);
      }
    };
    this.__updateAdapterOfOrder_1 = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Replace variant: if the new values clash with another row's unique key, SQLite deletes
        // that other row and the update goes through.
        return "UPDATE OR REPLACE `Order` SET `_id` = ?,`_customer_id` = ?,`id` = ?,`comment` = ?,`created_at` = ?,`updated_at` = ?,`customer_id` = ?,`customer_name` = ?,`delivery_date` = ?,`device_id` = ?,`split_type` = ?,`split_count` = ?,`order_action_id` = ?,`order_status` = ?,`order_status_id` = ?,`order_type` = ?,`order_type_id` = ?,`preparation_location_id` = ?,`table_id` = ?,`table_number` = ?,`sub_total` = ?,`gratuity` = ?,`service_charge` = ?,`delivery_charge` = ?,`discount` = ?,`tax` = ?,`total` = ?,`total_paid` = ?,`updater_id` = ?,`no_guest` = ?,`is_archived` = ?,`print_id` = ?,`is_uploaded_on_server` = ?,`unique_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        stmt.bindLong(32, value.print_id);
        final int _tmp_1;
        _tmp_1 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.unique_id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unique_id);
        }
        // Binding 35 is the WHERE key and repeats binding 1, so the row keeps its _id.
        stmt.bindLong(35, value._id);
      }
    };
    this.__preparedStmtOfUpdatePaidAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When no OrderPayment row matches, SUM returns NULL, so total_paid becomes NULL rather
        // than 0; the first argument is the order key to sum payments for and the second picks the
        // Order row to update, normally the same value.
        final String _query = "UPDATE `Order` SET total_paid=(SELECT SUM(amount) FROM OrderPayment WHERE _order_id=?) WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Copies a customer_id string onto every order linked by the local _customer_id, so one
        // call can touch many rows; none match when no order carries that local key.
        final String _query = "UPDATE `Order` set customer_id=? WHERE _customer_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Order row but leaves its AUTOINCREMENT counter alone; the sqlite_sequence
        // statements below are what restart it.
        final String _query = "DELETE FROM `Order`";
        return _query;
      }
    };
    this.__preparedStmtOfResetPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting a table's row from sqlite_sequence restarts its AUTOINCREMENT counter, so the
        // next insert reuses low keys; run this only after the listed tables are emptied, or new
        // keys can collide with rows still present.
        final String _query = "DELETE FROM `sqlite_sequence` WHERE `name` = 'Customer' OR `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit' OR name='User' OR name='Reservation' OR name='SiteSetting' OR name='Voucher'";
        return _query;
      }
    };
    this.__preparedStmtOfResetOrderRelatedPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets only the Order family of counters, leaving Customer, User, Reservation,
        // SiteSetting and Voucher keys running on; clear those six tables first so restarted keys
        // don't meet surviving rows.
        final String _query = "DELETE FROM `sqlite_sequence` WHERE `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit'";
        return _query;
      }
    };
    this.__preparedStmtOfResetOrderItemsRelatedPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same reset minus Order itself: item, addon, ingredient, payment and split keys restart
        // while Order keys keep counting, so existing orders keep their ids.
        final String _query = "DELETE FROM `sqlite_sequence` WHERE `name` ='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit'";
        return _query;
      }
    };
  }

}
