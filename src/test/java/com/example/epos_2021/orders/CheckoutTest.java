package com.example.epos_2021.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.models.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import standin.PrintRecord;

/** Checking an order out as a user does: review, pay, send to the kitchen, print the bill. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        OrderUi.bindBuiltInPrinter();
        PrintRecord.entries.clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void cashPaymentWithChangeClosesThePaidOrder() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        OrderReviewActivity review = OrderUi.review(screen);
        String texts = Screens.save(review, "review");
        int id = OrderUi.order(screen)._id;
        OrderUi.payCash(review, "50");
        Screens.save(review, "paid");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        Order order = OrderUi.db().orderDao().view(id);
        assertEquals(texts, order.total, OrderUi.db().orderPaymentDao().getTotalPaidAmount(id), 0.005f);
        assertTrue(screen.isFinishing());
        Screens.waitFor(() -> server.data.has("orders"));
        System.out.println("DATA " + server.data + "\nPRINT " + PrintRecord.entries);
    }
}
