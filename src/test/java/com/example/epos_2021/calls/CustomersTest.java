/*
 * Drives the Customers screen, opened from the home menu, against a local back end, reading
 * results both from the CustomersFragment's view and from the app database's customer DAO. Setup
 * waits until the list shows a known customer, so each test starts with the list loaded. Row
 * buttons open dialogs in the fragment's child fragment manager, which dialog() polls for by tag.
 */
package com.example.epos_2021.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.fragment.CustomersFragment;
import com.example.epos_2021.models.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** Customers from the left menu: the list, search, edit with recent orders, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomersTest {

    private BackendServer server;
    private HomeActivity home;
    /**
     * Kept from setup so that shown, rowOf and dialog all read the same fragment instance.
     */
    private CustomersFragment customers;

    @Before
    public void openCustomers() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        home = Screens.loginToHome("manager", "1234");
        Screens.clickText(home.getWindow().getDecorView(), "Customers");
        customers = (CustomersFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The list fills after the screen opens, so setup waits for a known row.
        Screens.waitFor(() -> shown().contains("Priya Shah"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void searchEditAndDelete() throws Exception {
        // A partial lowercase name narrows the list; filtering is not immediate, so the wait is on
        // another customer's row leaving.
        Screens.type(home, R.id.etSearch, "pri");
        Screens.waitFor(() -> !shown().contains("James Wilson"));
        assertTrue(shown().contains("07700900302"));
        // An empty query brings back the full list.
        Screens.type(home, R.id.etSearch, "");
        Screens.waitFor(() -> shown().contains("James Wilson"));

        // edit: the dialog shows James's recent online order; the new street reaches the database
        View jamesRow = rowOf("James Wilson");
        jamesRow.findViewById(R.id.ivEdit).performClick();
        DialogFragment edit = dialog("edit");
        View dialogView = edit.requireView();
        // The recent orders load after the dialog shows; order 102 is not this customer's, so it
        // must stay absent.
        Screens.waitFor(() -> Screens.texts(dialogView).contains("Order #101"));
        assertFalse(Screens.texts(dialogView).contains("Order #102"));
        ((EditText) dialogView.findViewById(R.id.etStreet)).setText("Briggate");
        Screens.clickText(dialogView, "Save");
        AppDatabase db = MyApp.getInstance().appDatabase;
        // Both the database record with id "2" and the list's formatted address line must change
        // before the test moves on.
        Screens.waitFor(() -> "Briggate".equals(db.customerDao().view("2").street) && shown().contains("4, Briggate, Leeds, LS2 7EY"));
        // Saving a new street leaves the other fields of the record as they were.
        assertEquals("James Wilson", db.customerDao().view("2").name);

        // delete: James has no order or reservation here, so he goes
        rowOf("James Wilson").findViewById(R.id.ivDelete).performClick();
        // The delete asks in a dialog tagged confirm before anything is removed.
        Screens.clickText(dialog("confirm").requireDialog().getWindow().getDecorView(), "Confirm");
        // view returns null once the record is gone.
        Screens.waitFor(() -> db.customerDao().view("2") == null);
    }

    @Test
    public void aCustomerWithAReservationOrAnOrderStays() {
        AppDatabase db = MyApp.getInstance().appDatabase;
        // Fetched before the delete so its _id is at hand for the final check.
        Customer priya = db.customerDao().view("3");
        rowOf("Priya Shah").findViewById(R.id.ivDelete).performClick();
        Screens.clickText(dialog("confirm").requireDialog().getWindow().getDecorView(), "Confirm");
        // The refusal appears in the same confirm dialog's window rather than closing it.
        Screens.waitFor(() -> Screens.texts(dialog("confirm").requireDialog().getWindow().getDecorView()).contains("This customer have already orders/reservations"));
        // The record is still there after the refused delete.
        assertNotNull(db.customerDao().view(priya._id));
    }

    private String shown() {
        return Screens.texts(customers.requireView());
    }

    /**
     * Only rows laid out as children are searched; a missing row fails with the name sought.
     */
    private View rowOf(String name) {
        android.view.ViewGroup list = customers.requireView().findViewById(R.id.rvCustomers);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /**
     * Polls the child manager until the tagged dialog fragment exists and has a view.
     */
    private DialogFragment dialog(String tag) {
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> (found[0] = customers.getChildFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null);
        return (DialogFragment) found[0];
    }
}
