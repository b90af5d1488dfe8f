/*
 * Robolectric tests of freeing locked tables from the Table status screen. Each test marks tables
 * in the back end's data as locked by a running order before logging in as a manager, then drives
 * the screen by its visible text through Ui. Every test gets a fresh server in @Before and stops
 * it in @After, so changes to the data never carry over. The assertions check both the app's local
 * table rows and the server's tables, because freeing a table must reach both places.
 */
package com.example.epos_2021.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.models.Table;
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

/** Table status: a table locked by an order is freed, on this device and at the back end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableStatusTest {

    /**
     * A new server is built and started before each test and stopped after it.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Sends Robolectric's log output to the console so app logs show up in the test output.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Walks every floor's tables in server.data and gives back the stored JsonObject itself, not a
     * copy, so changes made through it change what the server serves. Gives null when no table has
     * the id.
     */
    private JsonObject serverTable(String id) {
        for (JsonElement floor : server.data.getAsJsonArray("floors")) {
            for (JsonElement t : floor.getAsJsonObject().getAsJsonArray("tables")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** Locks the table at the back end with a running order, as another till would leave it. */
    private void lock(String id) {
        // An unknown id makes serverTable return null, so the next line throws.
        JsonObject table = serverTable(id);
        table.addProperty("locked", true);
        table.addProperty("status", "Order Taken");
        table.addProperty("table_status_id", "3");
        // The third entry of table_statuses is stored as the table_status object, alongside the id
        // "3" set above.
        table.add("table_status", server.data.getAsJsonArray("table_statuses").get(2));
    }

    @Test
    public void lockedTableIsFreedLocallyAndAtTheBackEnd() throws Exception {
        // Two tables are locked so the test can show that freeing one leaves the other locked.
        lock("2");
        lock("8");
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.click(home, "Table status");
        // The row labelled "12" is the one whose freeing must show up on table id "8", so the
        // shown label and the stored id differ.
        Ui.clickIn(home, "12", R.id.cvFreeTable);
        Ui.click(home, "Confirm");
        // Polls until the server's table 8 reads unlocked before anything is asserted.
        Screens.waitFor(() -> !serverTable("8").get("locked").getAsBoolean());
        assertEquals("Vacant", serverTable("8").get("status").getAsString());
        Table freed = MyApp.getInstance().appDatabase.tableDao().view("8");
        assertFalse(freed.locked);
        assertEquals("Vacant", freed.status);
        // Table 2 was never touched, so it must still be locked both in the local database and on
        // the server.
        assertTrue(MyApp.getInstance().appDatabase.tableDao().view("2").locked);
        assertTrue(serverTable("2").get("locked").getAsBoolean());
    }

    @Test
    public void onlyLockedBusyTablesCanBeFreedAndCancelKeepsTheLock() throws Exception {
        lock("3");
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Ui.click(home, "Table status");
        // "Unlock Table" appearing is the sign that the list has been laid out with its rows.
        Screens.waitFor(() -> Ui.find(home, "Unlock Table") != null);
        // Table 1 was not locked, so its free control must be disabled. Locked table 3's control
        // must be enabled.
        assertFalse(row(home, "1").isEnabled());
        assertTrue(row(home, "3").isEnabled());
        Ui.clickIn(home, "3", R.id.cvFreeTable);
        // Cancelling the confirmation must leave the lock in place on both sides.
        Ui.click(home, "Cancel");
        assertTrue(MyApp.getInstance().appDatabase.tableDao().view("3").locked);
        assertTrue(serverTable("3").get("locked").getAsBoolean());
    }

    /** The free control in the row of the table with this number. */
    private static android.view.View row(HomeActivity home, String number) {
        // Ui.find returns the first depth-first view whose whole text is the number. The loop then
        // climbs parents until one contains cvFreeTable. If the text is missing, view is null and
        // the loop throws.
        android.view.View view = Ui.find(home, number);
        while (view.findViewById(R.id.cvFreeTable) == null) view = (android.view.View) view.getParent();
        return view.findViewById(R.id.cvFreeTable);
    }
}
