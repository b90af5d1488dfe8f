/*
 * Walks the app in a 360 by 740 dp phone configuration from a fresh start to the order review,
 * stopping at each screen reached on the way. Setup starts the back end and sets the shared width
 * and height in Screens to the phone's size. Teardown stops the back end and puts back the 1280 by
 * 800 defaults, so later tests that read those statics are not affected. The test moves between
 * screens only through taps that go through the view tree. At each stop, check saves a picture and
 * then walks the views with faults, which asks taker which view a tap at a control's middle would
 * reach. Any collected finding fails the test under that screen's name.
 */
package com.example.epos_2021;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.activities.AdminLoginActivity;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.activities.PullActivity;
import com.example.epos_2021.activities.SplashActivity;
import com.example.epos_2021.orders.OrderUi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start: each control that a
 * screen shows must have a size, lie inside the window and take a finger's tap at its middle.
 * Run it alone to see them: mvn test -Dtest=PhoneTest (PNG in target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
public class PhoneTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        // The back end must answer before any activity starts, because the login steps below poll
        // until its replies arrive.
        server = new BackendServer();
        server.start();
        // Screens.layout measures and Screens.save draws at these sizes, so every layout and saved
        // image in this test uses the phone's size.
        Screens.width = 360;
        Screens.height = 740;
    }

    @After
    public void stop() {
        server.stop();
        // The sizes are static and would outlive this class, so they go back to the defaults
        // declared in Screens.
        Screens.width = 1280;
        Screens.height = 800;
    }

    @Test
    public void everyScreenFromTheStartIsReachedByTouch() throws Exception {
        // The splash screen is built directly; on a fresh install it starts admin login, which
        // Screens.next waits for.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdminLoginActivity adminLogin = Screens.next(AdminLoginActivity.class);
        check(adminLogin, "phone-admin-login");
        Screens.type(adminLogin, R.id.etEmail, "admin@olivetree.example");
        Screens.type(adminLogin, R.id.etPassword, "admin123");
        Screens.tap(adminLogin, R.id.btnLogin);
        SplashActivity splash = Screens.next(SplashActivity.class);
        check(splash, "phone-staff-login");
        Screens.type(splash, R.id.etUsername, "manager");
        Screens.type(splash, R.id.etPassword, "1234");
        Screens.tap(splash, R.id.btnLogin);
        // The pull screen is only waited for, not checked; it starts home by itself, and the next
        // call waits for that.
        Screens.next(PullActivity.class);
        HomeActivity home = Screens.next(HomeActivity.class);

        // Each screen of the drawer that stays in home.
        RecyclerView menu = home.findViewById(R.id.rvLeftMenu);
        // The loop goes by adapter position rather than by child, because only rows scrolled into
        // place are bound. Each pass scrolls and lays out so that findViewByPosition returns the
        // row.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            Screens.layout(menu);
            String item = ((TextView) menu.getLayoutManager().findViewByPosition(i).findViewById(R.id.tvTitle)).getText().toString();
            // These entries would take the user away from home instead of changing what it shows.
            // New Order is reached further down through home's button.
            if (item.equals("New Order") || item.startsWith("Pull") || item.startsWith("Push")) continue;
            Screens.tap(menu.getLayoutManager().findViewByPosition(i));
            // Lets the delayed work started by the tap run, so the saved screen shows the loaded
            // content.
            OrderUi.settle();
            check(home, "phone-" + item);
        }
        // Opens a conversation by the name shown in the messages list, then checks it as the chat
        // screen.
        touch(home, "Messages");
        touch(home, "James Wilson");
        check(home, "phone-chat");

        // An order: home's New Order, its type and name dialogs, a product, the review.
        menu.scrollToPosition(0);
        // The drawer was left scrolled to its last entry. Scrolling back to position 0 puts the
        // Home row inside the window, which tap's bounds check requires.
        touch(home, "Home");
        Screens.tap(home, R.id.btnNewOrder);
        // The fragment's root view is the dialog's window, so the text search and the touch go to
        // the dialog and not to home.
        touch(OrderUi.dialog(home, "order_type").getRootView(), "Collection");
        View details = OrderUi.dialog(home, "new_order");
        // Only the shown dialogs are saved and checked here; the activity underneath is checked on
        // its own screens.
        checkDialogs("phone-new-order-dialog");
        ((TextView) details.findViewById(R.id.etName)).setText("Ann");
        // The name is set straight on the field, but confirm goes through a real touch, so the
        // button must lie inside the dialog's window.
        Screens.tap(details.findViewById(R.id.btnConfirm));
        NewOrderActivity order = Screens.next(NewOrderActivity.class);
        touch(order, "Garlic Bread");
        RecyclerView cart = order.findViewById(R.id.rvCart);
        // Adding a product happens after a delay, so the cart count is polled rather than read
        // once.
        Screens.waitFor(() -> cart.getAdapter().getItemCount() == 1);
        check(order, "phone-order");
        Screens.tap(order, R.id.btnPay);
        check(Screens.next(OrderReviewActivity.class), "phone-review");
    }

    /** A finger's tap on the view that shows exactly this text, then the app's delayed steps. */
    private static void touch(Activity activity, String text) {
        touch(activity.getWindow().getDecorView(), text);
    }

    /**
     * Screens.tapText followed by settle, so the app's delayed steps after the tap have run before
     * the next check.
     */
    private static void touch(View root, String text) {
        Screens.tapText(root, text);
        OrderUi.settle();
    }

    /**
     * Saves the screen and its texts, checks any showing dialogs, then collects findings over the
     * whole activity window.
     */
    private static void check(Activity activity, String name) throws Exception {
        Screens.save(activity, name);
        checkDialogs(name);
        List<String> faults = new ArrayList<>();
        faults(activity.getWindow().getDecorView(), false, faults);
        // Comparing the list's text with "[]" makes a failure print every finding at once, with
        // the screen's name as the message.
        assertEquals(name, "[]", faults.toString());
    }

    private static void checkDialogs(String name) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list can still hold dialogs that were dismissed since, so only
            // those still showing are saved and checked.
            if (!dialog.isShowing()) continue;
            Screens.save(dialog.getWindow().getDecorView(), name + "-dialog");
            List<String> faults = new ArrayList<>();
            faults(dialog.getWindow().getDecorView(), false, faults);
            assertEquals(name + " dialog", "[]", faults.toString());
        }
    }

    /**
     * The shown controls (clickable views, texts and icons) that are 0 px, smaller than their set size,
     * off the window (in a list or scrolling view, only cut at the side) or covered where a finger would
     * tap them.
     */
    private static void faults(View view, boolean scrolls, List<String> faults) {
        // A pull-to-refresh list keeps its spinner above its top till a pull brings it down.
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout && view instanceof android.widget.ImageView) return;
        // Builds a label such as "Button#btnLogin 'Login'". The id part is added only for positive
        // ids, because View.NO_ID is -1 and looking up its entry name would throw.
        String name = view.getClass().getSimpleName() + (view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
        // A control is anything clickable, any TextView with text, or any ImageView with a
        // drawable. Views that are none of these are only walked into.
        boolean control = view.isClickable() || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null);
        Rect shown = new Rect();
        // This is false when the view is entirely clipped; shown then holds nothing useful, which
        // is why the cover test below requires it.
        boolean visible = view.getGlobalVisibleRect(shown);
        ViewGroup.LayoutParams size = view.getLayoutParams();
        // The tests run in order, and only the first one that fails is reported for a given view.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) faults.add("0 px " + name);
        else if (control && size != null && (view.getWidth() < size.width || view.getHeight() < size.height)) faults.add("squeezed " + name);
        else if (control && (scrolls ? shown.height() == view.getHeight() && shown.width() < view.getWidth()
                : shown.width() < view.getWidth() || shown.height() < view.getHeight())) faults.add("off the window " + name);
        else if (view.isClickable() && view.isEnabled() && visible) {
            // taker returns the deepest clickable view that a touch at the middle of the visible
            // part would reach. Climbing its parents accepts the view itself or anything inside
            // it. Running out of parents means some other view on top takes the touch.
            View taker = taker(view.getRootView(), shown.centerX(), shown.centerY());
            while (taker != null && taker != view) taker = taker.getParent() instanceof View ? (View) taker.getParent() : null;
            if (taker == null) faults.add("covered " + name);
        }
        // Once set, the flag stays true for the whole subtree below a list, scroll view, adapter
        // view or pager.
        scrolls |= view instanceof RecyclerView || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof android.widget.HorizontalScrollView || view instanceof android.widget.AdapterView || view instanceof androidx.viewpager.widget.ViewPager;
        // For a view that is not a ViewGroup, the loop condition fails at once and nothing is
        // walked into.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            faults(((ViewGroup) view).getChildAt(i), scrolls, faults);
    }

    /** The view that a touch at (x, y) reaches as the window hands it down: the last drawn child there that takes it. */
    private static View taker(View view, int x, int y) {
        // Children are tried from the last one down, because later children draw on top and get a
        // touch first. For a plain view, i starts at -1 and the loop is skipped.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            Rect shown = new Rect();
            View taker;
            // A child that contains the point but has no clickable view under it returns null, so
            // the search falls through to earlier siblings and then to the view itself.
            if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(shown) && shown.contains(x, y) && (taker = taker(child, x, y)) != null)
                return taker;
        }
        // When no child takes the touch, the view keeps it only if it is clickable and enabled.
        // Otherwise null sends the caller on to its next sibling.
        return view.isClickable() && view.isEnabled() ? view : null;
    }
}
