package com.example.epos_2021.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import android.view.View;
import android.widget.TextView;

import com.example.epos_2021.R;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;


import backend.BackendServer;

/** Taking an order as a user does: home, order type, customer, categories, products, the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTakingTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void collectionOrderFromMenuFillsTheCart() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.tapText(screen, "Garlic Bread");
        OrderUi.tapText(screen, "Bruschetta");
        OrderUi.tapText(screen, "Bruschetta");
        int id = OrderUi.order(screen)._id;
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).size() == 2
                && OrderUi.db().orderItemDao().list(id).get(1).quantity == 2);
        Screens.waitFor(() -> Screens.texts(screen).contains("16.40"));
        String texts = Screens.save(screen, "order_cart");
        Order order = OrderUi.db().orderDao().view(OrderUi.order(screen)._id);
        assertEquals(4.5f + 2 * 5.95f, order.total, 0.001f);
        assertTrue(texts, texts.contains("16.40"));
    }

    @Test
    public void splitByItemGivesEachGroupItsOwnTotal() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        OrderUi.splitByItem(screen, "Garlic Bread", "Bruschetta");
        int id = OrderUi.order(screen)._id;
        String texts = Screens.save(screen, "order_split");
        assertTrue(texts, texts.contains("Split 1 (£0.00/£4.50)") && texts.contains("Split 2 (£0.00/£5.95)"));
        assertEquals(0, OrderUi.db().orderItemDao().listNonSplitItemsCount(id));
        assertEquals("order_item", OrderUi.db().orderDao().view(id).split_type);
    }

    @Test
    public void deliveryOrderFromHomeButtonLooksUpThePostcode() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Screens.click(home, R.id.btnNewOrder);
        OrderUi.tapText(OrderUi.dialog(home, "order_type"), "Delivery");
        View dialog = OrderUi.dialog(home, "new_order");
        ((TextView) dialog.findViewById(R.id.etName)).setText("Ben Ford");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Please enter mobile number", ((TextView) dialog.findViewById(R.id.etPhone)).getError().toString());
        ((TextView) dialog.findViewById(R.id.etPhone)).setText("07700 900999");
        ((TextView) dialog.findViewById(R.id.etPostcode)).setText("LS27EY");
        dialog.findViewById(R.id.btnSearch).performClick();
        Screens.waitFor(() -> "Park Lane".contentEquals(((TextView) dialog.findViewById(R.id.etStreet)).getText()));
        dialog.findViewById(R.id.btnConfirm).performClick();
        NewOrderActivity screen = Screens.next(NewOrderActivity.class);
        Order order = OrderUi.order(screen);
        assertEquals("3", order.order_type_id);
        Customer customer = OrderUi.db().customerDao().view(order._customer_id);
        assertEquals("Park Lane", customer.street);
        assertEquals("LS27EY", customer.postcode);
    }
}
