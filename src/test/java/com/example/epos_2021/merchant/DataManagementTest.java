/*
 * Runs the erase-all-orders flow from Settings on a 1280 by 1400 dp screen, with one local active
 * order and one placeholder order at the back end. A wrong password is refused with a toast and
 * leaves the back end's order in place. The right one empties both the back end's orders and the
 * local active orders, then replaces the home screen with a new one. With the back end stopped,
 * the same steps show an error in the window.
 */
package com.example.epos_2021.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.models.Order;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Settings → Data Management: a reset asks for confirmation and the password, runs at the back end, empties the tables, goes home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h1400dp")
public class DataManagementTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Routes Robolectric's log output to standard output.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eraseAllOrdersAfterConfirmationAndPassword() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        // A local order with just a type and a total, so there is exactly one active order for the
        // erase to remove.
        Order order = new Order();
        order.order_type = "Takeaway";
        order.total = 12;
        MyApp.getInstance().appDatabase.orderDao().insert(order);
        assertEquals(1, MyApp.getInstance().appDatabase.orderDao().activeOrders().size());
        // One empty placeholder order at the back end, so the erase shows up as the array going
        // from one item to none.
        server.data.add("orders", new JsonArray());
        server.data.getAsJsonArray("orders").add(new JsonObject());

        Ui.tap(home, "Settings");
        Ui.tap(home, "Erase all orders");
        Ui.tap(home, "Confirm");
        // 9999 is not the password of the manager logged in above, so the erase is refused with a
        // toast and the back end's order stays.
        Ui.typeInDialog(home, R.id.etPassword, "9999");
        Ui.tap(home, "Done");
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.getAsJsonArray("orders").size());

        Ui.tap(home, "Erase all orders");
        Ui.tap(home, "Confirm");
        // 1234 is the manager's login password, which the erase accepts.
        Ui.typeInDialog(home, R.id.etPassword, "1234");
        Ui.tap(home, "Done");
        Screens.waitFor(() -> Ui.find(home, "Orders deleted successfully") != null);
        assertEquals(0, server.data.getAsJsonArray("orders").size());
        // The local orders are polled until they are gone, since they empty after the request
        // returns.
        Screens.waitFor(() -> MyApp.getInstance().appDatabase.orderDao().activeOrders().isEmpty());
        // Okay starts a new home screen and finishes the old one.
        Ui.tap(home, "Okay");
        HomeActivity restarted = Screens.next(HomeActivity.class);
        assertTrue(home.isFinishing());

        // An erase the back end can't take says so.
        server.stop();
        // This time the failure is found as text in the window, not as a toast.
        Ui.tap(restarted, "Settings");
        Ui.tap(restarted, "Erase all orders");
        Ui.tap(restarted, "Confirm");
        Ui.typeInDialog(restarted, R.id.etPassword, "1234");
        Ui.tap(restarted, "Done");
        Screens.waitFor(() -> Ui.find(restarted, "Something went wrong!") != null);
    }
}
