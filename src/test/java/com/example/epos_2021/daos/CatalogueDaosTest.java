/*
 * Checks the Room DAOs against an in-memory AppDatabase. open builds it fresh before each test and
 * seeds two categories and three products. Each test then adds the rows it needs, calls the DAO
 * queries the way the screens and jobs call them, and asserts the rows, their order and the totals
 * that come back. close drops the database, so nothing carries over between tests.
 */
package com.example.epos_2021.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.example.epos_2021.models.CallLogs;
import com.example.epos_2021.models.Category;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.DaoReportNameTotalValue;
import com.example.epos_2021.models.Discount;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.OrderItem;
import com.example.epos_2021.models.Product;
import com.example.epos_2021.models.Reservation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pulled catalogue data as the product grid, the reports, the customer and discount jobs read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CatalogueDaosTest {
    /**
     * Rebuilt before and closed after every test, so keys and contents start from scratch each
     * time.
     */
    private AppDatabase db;

    @Before
    public void open() {
        // Main-thread queries are allowed so the tests can call the DAOs directly without
        // background executors.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        db.categoryDao().insertMultiple(Arrays.asList(category("1", "Starters"), category("2", "Mains")));
        // Seed for the product checks: Starters holds Soup (sequence 2, dine-in only) and Wings
        // (sequence 1, dine-in and delivery); Mains holds Steak (sequence 0, delivery only).
        db.productDao().insertMultiple(Arrays.asList(
                product("10", "Soup", "1", 2, true, false),
                product("11", "Wings", "1", 1, true, true),
                product("20", "Steak", "2", 0, false, true)));
    }

    @After
    public void close() {
        db.close();
    }

    private static Category category(String id, String name) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        return category;
    }

    /**
     * Every product gets the same price, 4.5, which the view check relies on.
     */
    private static Product product(String id, String name, String categoryId, int sequence, boolean dineIn, boolean delivery) {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.category_id = categoryId;
        product.sequence = sequence;
        product.is_dinein = dineIn;
        product.is_delivery = delivery;
        product.price = 4.5f;
        return product;
    }

    /**
     * Reduces a result to its ids in returned order, so the assertions also check the sort.
     */
    private static List<String> ids(List<Product> products) {
        List<String> ids = new ArrayList<>();
        for (Product product : products) ids.add(product.id);
        return ids;
    }

    @Test
    public void productGridQueriesFilterByCategoryIdAndOrderType() {
        // ProductsFragment passes the category id as a String.
        assertEquals(Arrays.asList("11", "10"), ids(db.productDao().listByCategory("1")));
        // Wings before Soup means the expected order is sequence ascending (1 then 2); the
        // delivery query drops Soup because it is dine-in only.
        assertEquals(Arrays.asList("11", "10"), ids(db.productDao().listDineinProductByCategory("1")));
        assertEquals(Arrays.asList("11"), ids(db.productDao().listDeliveryProductByCategory("1")));
        // With no category, every delivery product counts: Steak (sequence 0), then Wings (1).
        assertEquals(Arrays.asList("20", "11"), ids(db.productDao().listDeliveryProductByCategory()));
        // The expectation is that the category name matches as well as its id.
        assertEquals(Arrays.asList("11", "10"), ids(db.productDao().listByCategory("Starters")));
        assertEquals(Arrays.asList("11", "10"), ids(db.productDao().listDineinProductByCategory(1)));
        // The unfiltered list runs 20, 11, 10, which is sequence 0, 1, 2.
        assertEquals(Arrays.asList("20", "11", "10"), ids(db.productDao().list()));
        assertEquals(4.5f, db.productDao().view("20").price, 0f);
        assertNull(db.productDao().view("99"));
    }

    @Test
    public void categorySalesReportGroupsItemsOfTheDatesByCategory() {
        Order order = new Order();
        order.created_at = "2024-03-05 12:30:00";
        // insert returns the new row id, which is used as the local key _order_id that the items
        // point at.
        int orderId = (int) db.orderDao().insert(order);
        for (String productId : new String[]{"10", "11", "20"}) {
            OrderItem item = new OrderItem();
            item._order_id = orderId;
            item.product_id = productId;
            // Soup and Wings are 3 each and Steak is 12, so Starters should come out as 2 lines
            // worth 6 and Mains as 1 line.
            item.total = productId.equals("20") ? 12f : 3f;
            db.orderItemDao().insert(item);
        }
        // The query as CategorySalesReportFragment builds it.
        String sql = "SELECT COUNT(*) as total, SUM(OrderItem.total) as value, Category.name as name FROM OrderItem LEFT JOIN Product ON Product.id= OrderItem.product_id LEFT JOIN Category ON Category.id= Product.category_id  LEFT JOIN 'Order' ON 'Order'._id= OrderItem._order_id WHERE date(created_at) >= ?  AND date(created_at) <= ? "
                + " GROUP BY Product.category_id";

        // Both bounds are the same day, and date(created_at) drops the 12:30 time, so the order
        // falls inside the range.
        List<DaoReportNameTotalValue> rows = db.reportDao().getOrderStatusReport(new SimpleSQLiteQuery(sql, new Object[]{"2024-03-05", "2024-03-05"}));

        assertEquals(2, rows.size());
        assertEquals("Starters", rows.get(0).name);
        // total is compared as text and value is parsed from text, as the report rows hold them.
        assertEquals("2", rows.get(0).total);
        assertEquals(6f, Float.parseFloat(rows.get(0).value), 0f);
        assertEquals("Mains", rows.get(1).name);
        // A range starting after the order's day returns no groups at all.
        assertEquals(0, db.reportDao().getOrderStatusReport(new SimpleSQLiteQuery(sql, new Object[]{"2024-03-06", "2024-03-07"})).size());
    }

    @Test
    public void customerInsertWithKnownLocalKeyReplacesTheRowAndPhoneLookupFindsIt() {
        Customer customer = new Customer();
        customer.id = "C1";
        customer.name = "Joanna";
        customer.mobile = "0700";
        // The returned local key is kept on the object, so the second insert carries the same _id
        // and, as the checks show, replaces the row instead of adding one.
        customer._id = (int) db.customerDao().insert(customer);
        customer.name = "Joanna B";
        db.customerDao().insert(customer);

        // The cast only succeeds if the DAO hands back an ArrayList; find looks the customer up by
        // mobile, and list takes a LIKE pattern.
        ArrayList<String> ids = (ArrayList<String>) db.customerDao().customerIds();
        assertEquals(Arrays.asList("C1"), ids);
        assertEquals("Joanna B", db.customerDao().find("0700").name);
        assertEquals(customer._id, db.customerDao().view("C1")._id);
        assertEquals(1, db.customerDao().list("%ann%").size());
        assertNull(db.customerDao().find("0800"));
    }

    @Test
    public void eligibleDiscountsMatchDayOrderTypeMinimumAndDates() {
        Discount discount = new Discount();
        discount.id = "D1";
        // Days and order types are stored as comma-joined text, so callers pass LIKE patterns such
        // as %Monday% and %3%.
        discount.week_day = "Monday,Tuesday";
        discount.order_type_id = "1,3";
        discount.minimum_value = 20f;
        discount.start_date = "2024-03-01";
        db.discountDao().insertMultiple(Arrays.asList(discount));

        // With day, type and date all matching, 25 clears the 20 minimum. A value of 15 falls
        // below it, a Friday pattern misses the days, and a date before the 1 March start excludes
        // the discount.
        assertEquals(1, db.discountDao().eligibleDiscounts("%Monday%", "%3%", 25f, "2024-03-04", "2024-03-04").size());
        assertEquals(0, db.discountDao().eligibleDiscounts("%Monday%", "%3%", 15f, "2024-03-04", "2024-03-04").size());
        assertEquals(0, db.discountDao().eligibleDiscounts("%Friday%", "%3%", 25f, "2024-03-04", "2024-03-04").size());
        assertEquals(0, db.discountDao().eligibleDiscounts("%Monday%", "%3%", 25f, "2024-02-26", "2024-02-26").size());
    }

    @Test
    public void reservationListTakesTheDatesOfTheRangeBothIncluded() {
        // Three bookings: late on the 4th, the evening of the 5th and midday on the 6th.
        for (String at : new String[]{"2024-03-04 23:30:00", "2024-03-05 19:00:00", "2024-03-06 12:00:00"}) {
            Reservation reservation = new Reservation();
            reservation.reservation_date_time = at;
            db.reservationDao().insert(reservation);
        }
        // A one-day range catches only the 19:00 booking on the 5th, so both bounds are whole days
        // compared by date.
        assertEquals(1, db.reservationDao().list("2024-03-05", "2024-03-05").size());
        // Across the 4th and the 5th, the earlier booking comes first.
        assertEquals("2024-03-04 23:30:00", db.reservationDao().list("2024-03-04", "2024-03-05").get(0).reservation_date_time);
        assertEquals(2, db.reservationDao().list("2024-03-04", "2024-03-05").size());
    }

    @Test
    public void callLogListKeepsOnlyTheStatusAsked() {
        for (String status : new String[]{"parked", "accepted", "parked"}) {
            CallLogs log = new CallLogs();
            log.status = status;
            db.calllogDao().insert(log);
        }
        // Two of the three logs are parked, so filtering by status keeps both of them and nothing
        // else.
        assertEquals(2, db.calllogDao().list("parked").size());
        assertEquals("accepted", db.calllogDao().list("accepted").get(0).status);
    }
}
