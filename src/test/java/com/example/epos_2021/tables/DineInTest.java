package com.example.epos_2021.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;
import com.example.epos_2021.models.Table;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** Dine-in: floors and tables, a table's order started, reopened, acted on and moved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DineInTest {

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

    private AppDatabase db() {
        return MyApp.getInstance().appDatabase;
    }

    /** The table as the back end holds it. */
    private JsonObject serverTable(String id) {
        for (JsonElement floor : server.data.getAsJsonArray("floors")) {
            for (JsonElement t : floor.getAsJsonObject().getAsJsonArray("tables")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static Order orderOf(NewOrderActivity screen) {
        return new Gson().fromJson(screen.getIntent().getStringExtra("order"), Order.class);
    }

    @Test
    public void freeTableStartsAnOrderBusyTableReopensItCancelFreesIt() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.click(home, "Tables");
        Ui.click(home, "Terrace");
        Ui.click(home, "12");
        Order started = orderOf(Screens.next(NewOrderActivity.class));
        assertEquals("8", started.table_id);
        assertEquals("1", started.order_type_id);
        Table table = db().tableDao().view("8");
        assertEquals("Taking Order", table.status);
        Screens.waitFor(() -> "Taking Order".equals(serverTable("8").get("status").getAsString()));

        Ui.click(home, "Tables");
        Ui.click(home, "Terrace");
        Screens.waitFor(() -> Ui.find(home, "Cancel Order") != null);
        Ui.click(home, "12");
        assertEquals(started._id, orderOf(Screens.next(NewOrderActivity.class))._id);

        Ui.click(home, "Cancel Order");
        Screens.waitFor(() -> "10".equals(db().orderDao().view(started._id).order_status_id));
        assertEquals("Vacant", db().tableDao().view("8").status);
        Screens.waitFor(() -> "Vacant".equals(serverTable("8").get("status").getAsString()));
        Screens.waitFor(() -> server.data.getAsJsonArray("orders") != null && server.data.getAsJsonArray("orders").size() == 1
                && "10".equals(server.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsString()));
        assertNotNull(Ui.find(home, "Vacant"));
        assertTrue(Ui.find(home, "Cancel Order") == null);
    }
}
