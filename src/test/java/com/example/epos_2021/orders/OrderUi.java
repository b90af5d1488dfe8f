/*
 * Steps shared by the order and checkout tests, built on Screens. Each step acts, then calls
 * settle so the app's delayed steps finish before the next one. tapText here clicks with
 * performClick after waiting for the text to show. dialog and findFragment reach dialog fragments
 * by tag, even when they are nested in child fragment managers. pay and backTo carry an order
 * through the review screen and hand its result back to the screen that opened it.
 */
package com.example.epos_2021.orders;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.daos.AppDatabase;
import com.example.epos_2021.models.Order;

import org.robolectric.util.ReflectionHelpers;

/** Steps of the order screens shared by the order and checkout tests. */
public final class OrderUi {

    private OrderUi() {
    }

    static AppDatabase db() {
        return MyApp.getInstance().appDatabase;
    }

    static Order order(NewOrderActivity screen) {
        // Reads the private field "order" by reflection, so a rename of that field breaks every
        // test that uses this.
        return ReflectionHelpers.getField(screen, "order");
    }

    /** Taps the products and waits until the cart holds the given number of lines. */
    public static void addProducts(NewOrderActivity screen, int lines, String... products) {
        // lines is compared with the cart adapter's item count, not with the number of products
        // tapped.
        for (String product : products) tapText(screen, product);
        androidx.recyclerview.widget.RecyclerView cart = screen.findViewById(R.id.rvCart);
        Screens.waitFor(() -> cart.getAdapter().getItemCount() == lines);
        settle();
    }

    /** The cart's row at the position, once laid out. */
    static View cartLine(NewOrderActivity screen, int position) {
        androidx.recyclerview.widget.RecyclerView cart = screen.findViewById(R.id.rvCart);
        // Laid out first so the row at position has a view holder; position must be a row that
        // this layout binds.
        Screens.layout(cart);
        return cart.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Split: one group per product, each taking that product's line from the split list. */
    static void splitByItem(NewOrderActivity screen, String... products) {
        for (String product : products) {
            // A one-slot array carries the dialog out of the polling lambda.
            android.app.Dialog[] shown = new android.app.Dialog[1];
            // Split is pressed again for each product, so each product's line is moved from a
            // fresh split dialog.
            Screens.click(screen, R.id.btnSplit);
            // Checks for the latest dialog, that it is showing and that it lists the product, so
            // an older or still-empty dialog is not used.
            Screens.waitFor(() -> (shown[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                    && shown[0].isShowing() && Screens.texts(Screens.layout(shown[0].getWindow().getDecorView())).contains(product));
            View dialog = shown[0].getWindow().getDecorView();
            tapText(dialog, product);
            tapText(dialog, "Done");
        }
        settle();
    }

    /** The order screen's Pay: the review screen it opens. */
    static OrderReviewActivity review(NewOrderActivity screen) {
        // Pay is pressed with performClick, and the review screen it starts is then built.
        Screens.click(screen, R.id.btnPay);
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        settle();
        return review;
    }

    /** The review screen has finished: its result goes back to the screen that opened it. */
    public static void backTo(Activity screen, OrderReviewActivity review) {
        // Waits until the review finishes, then passes its result code and data by hand.
        // receiveResult looks up the request by the intent's target, so screen must have started
        // the review for a result.
        Screens.waitFor(review::isFinishing);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new android.content.Intent(screen, OrderReviewActivity.class),
                org.robolectric.Shadows.shadowOf(review).getResultCode(), org.robolectric.Shadows.shadowOf(review).getResultIntent());
        settle();
    }

    /** Pays by the method with the amount button (5..25, Full) the cashier touches, then Pay (Full pays by itself). */
    public static void pay(OrderReviewActivity review, String method, String amountButton) {
        // Choose the method, press Pay to show the amount buttons, then touch an amount. Any
        // amount other than Full needs Pay pressed again.
        tapText(review, method);
        Screens.click(review, R.id.btnPay);
        settle();
        Screens.tapText(review.getWindow().getDecorView(), amountButton);
        settle();
        if (!"Full".equals(amountButton)) Screens.tap(review, R.id.btnPay);
        settle();
    }

    /** From home: the menu entry (or button), the type, a customer name, confirm. */
    static NewOrderActivity newOrder(FragmentActivity home, String entry, String type, String name) {
        // Both the entry and the order type are pressed by their text; confirm uses performClick
        // on the new-order dialog's button.
        tapText(home, entry);
        tapText(dialog(home, "order_type"), type);
        View newOrder = dialog(home, "new_order");
        ((TextView) newOrder.findViewById(R.id.etName)).setText(name);
        newOrder.findViewById(R.id.btnConfirm).performClick();
        NewOrderActivity screen = Screens.next(NewOrderActivity.class);
        try {
            // Waits until a known product shows, so the menu has loaded. The screen is saved even
            // on timeout, and a failed save is ignored so the timeout remains the reported error.
            Screens.waitFor(() -> Screens.texts(Screens.layout(screen.getWindow().getDecorView())).contains("Garlic Bread"));
        } finally {
            try { Screens.save(screen, "new_order"); } catch (Exception e) { }
        }
        return screen;
    }

    /** The view of the dialog fragment shown under the tag, once it is up. */
    public static View dialog(FragmentActivity activity, String tag) {
        // A one-slot array carries the fragment out of the lambda. The wait lasts until the
        // fragment is found and its view exists.
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            found[0] = findFragment(activity.getSupportFragmentManager(), tag);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    private static Fragment findFragment(androidx.fragment.app.FragmentManager manager, String tag) {
        // Looks up the tag in this manager first, then in the child managers of fragments that are
        // added, depth-first.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) return fragment;
        for (Fragment child : manager.getFragments()) {
            if (child.isAdded() && (fragment = findFragment(child.getChildFragmentManager(), tag)) != null)
                return fragment;
        }
        return null;
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text to show under root, clicks it and lets the app act on it. */
    public static void tapText(View root, String text) {
        // Polls over freshly laid-out texts, then clicks with Screens.clickText, which does no
        // touch or bounds check.
        Screens.waitFor(() -> Screens.texts(Screens.layout(root)).contains(text));
        Screens.clickText(root, text);
        settle();
    }

    /** Lets the app's delayed steps (a product tap waits half a second) run. */
    public static void settle() {
        // Moves the looper's clock forward one second, running tasks posted with delays up to
        // that, such as the product tap's half-second step. waitFor with a true condition then
        // runs one more pass, including started services.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.waitFor(() -> true);
    }
}
