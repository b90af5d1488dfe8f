package com.example.epos_2021.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.epos_2021.MyApp;
import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import com.example.epos_2021.models.OrderPayment;
import com.stripe.stripeterminal.Terminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPaymentsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Terminal.isInitialized() && Terminal.getInstance().getConnectedReader() != null)
            Terminal.getInstance().disconnectReader(new com.stripe.stripeterminal.external.callable.Callback() {
                public void onSuccess() { }
                public void onFailure(com.stripe.stripeterminal.external.models.TerminalException e) { }
            });
        server = new BackendServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cardReaderAtCheckout() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        OrderReviewActivity review = checkout(home, "Starters", "Garlic Bread", "Bruschetta");
        Screens.save(review, "cards_review");
    }

    /** Takes a waiting order of the products through the order screen to the review screen's card payment. */
    static OrderReviewActivity checkout(HomeActivity home, String category, String... products) throws Exception {
        clickText(home.getWindow().getDecorView(), "New Order");
        clickText(dialog(home, "order_type"), "Waiting");
        Screens.waitFor(() -> dialog(home, "new_order") != null);
        dialog(home, "new_order").findViewById(R.id.btnConfirm).performClick();
        NewOrderActivity newOrder = Screens.next(NewOrderActivity.class);
        clickText(newOrder.getWindow().getDecorView(), category);
        for (String product : products) {
            Screens.waitFor(() -> findText(newOrder.getWindow().getDecorView(), product) != null);
            clickText(newOrder.getWindow().getDecorView(), product);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Screens.waitFor(() -> ((TextView) newOrder.findViewById(R.id.tvTotal)).getText().toString().contains("10.45"));
        Screens.save(newOrder, "cards_neworder");
        Screens.click(newOrder, R.id.btnPay);
        OrderReviewActivity review = Screens.next(OrderReviewActivity.class);
        System.out.println("TEXTS3 " + Screens.save(review, "cards_r1"));
        clickText(review.getWindow().getDecorView(), "Card");
        Screens.click(review, R.id.btnPay);
        System.out.println("TEXTS4 " + Screens.save(review, "cards_r2"));
        Screens.click(review, R.id.btnFull);
        System.out.println("TEXTS5 " + Screens.save(review, "cards_r3"));
        return review;
    }

    static View dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /** Lays the window out at tablet size (as Screens.save does), so lists have their rows. */
    static View findText(View root, String text) {
        if (root != null && root.getParent() == null || root != null && root.getRootView() == root) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
        }
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the view showing text, or the nearest ancestor that handles clicks. */
    static void clickText(View root, String text) {
        Screens.waitFor(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
