/*
 * Takes orders through the order screen as a user would, then checks the cart, the local order and
 * line tables, the review screen and, for paid orders, the back end's copy. Each test logs in
 * through Screens.loginToHome against a back end started before it. It opens an order with
 * OrderUi.newOrder or with the home screen's New Order button, and adds products by tapping their
 * names, categories and subcategories. The cart updates after the taps, so shown totals are polled
 * with Screens.waitFor before the stored totals are compared exactly.
 */
package com.example.epos_2021.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.NewOrderActivity;
import com.example.epos_2021.activities.OrderReviewActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.epos_2021.R;
import com.example.epos_2021.adapters.CustomerAutoSuggestAdapter;
import com.example.epos_2021.models.Customer;
import com.example.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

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
        // Routes Robolectric's log output to standard output.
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
        // One Garlic Bread and two Bruschetta taps: the second tap raises the Bruschetta line to
        // quantity 2 instead of adding a third line.
        OrderUi.tapText(screen, "Garlic Bread");
        OrderUi.tapText(screen, "Bruschetta");
        OrderUi.tapText(screen, "Bruschetta");
        int id = OrderUi.order(screen)._id;
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).size() == 2
                && OrderUi.db().orderItemDao().list(id).get(1).quantity == 2);
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £16.40"));
        String texts = Screens.save(screen, "order_cart");
        Order order = OrderUi.db().orderDao().view(OrderUi.order(screen)._id);
        // 4.50 + 2 × 5.95 = 16.40, the total shown in the cart.
        assertEquals(4.5f + 2 * 5.95f, order.total, 0.001f);
        assertTrue(texts, texts.contains("16.40"));
    }

    @Test
    public void subCategoryProductsReachTheCart() throws Exception {
        NewOrderActivity screen = OrderUi.newOrder(Screens.loginToHome("manager", "1234"), "New Order", "Collection", "Ann Lee");
        // Each row names a category, a subcategory and a product; i + 1 runs 1, 2, 3, one more for
        // each product added.
        String[][] taps = {{"Mains", "Pasta", "Penne Arrabbiata"}, {"Mains", "Grill", "Chicken Skewers"}, {"Drinks", "Wine", "House Red (175ml)"}};
        for (int i = 0; i < taps.length; i++) {
            OrderUi.tapText(screen, taps[i][0]);
            OrderUi.tapText(screen, taps[i][1]);
            OrderUi.addProducts(screen, i + 1, taps[i][2]);
        }
        String texts = Screens.save(screen, "order_sub_categories");
        // Penne £10 + skewers £13.95 + house red £6 = £29.95.
        assertEquals(10f + 13.95f + 6f, OrderUi.db().orderDao().view(OrderUi.order(screen)._id).total, 0.001f);
        assertTrue(texts, texts.contains("29.95"));
    }

    @Test
    public void splitByItemGivesEachGroupItsOwnTotal() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        // One split for each item, so each holds one line at its own price.
        OrderUi.splitByItem(screen, "Garlic Bread", "Bruschetta");
        int id = OrderUi.order(screen)._id;
        String texts = Screens.save(screen, "order_split");
        assertTrue(texts, texts.contains("Split 1 (£0.00/£4.50)") && texts.contains("Split 2 (£0.00/£5.95)"));
        // No line is left outside a split, and the order is marked as split by order item.
        assertEquals(0, OrderUi.db().orderItemDao().listNonSplitItemsCount(id));
        assertEquals("order_item", OrderUi.db().orderDao().view(id).split_type);
    }

    /** Quick taps and + on a cart line price the line as a tap does; the review shows the VAT inside. */
    @Test
    public void plusOnACartLineKeepsTheTappedPrice() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        // Searching shows the Cola at £2.50; the screen is laid out again on each poll until the
        // price appears.
        Screens.type(screen, R.id.etSearch, "Cola");
        View decor = screen.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(Screens.layout(decor)).contains("£2.50"));
        // Three quick taps on the result make one line of three at £2.50, £7.50.
        for (int tap = 0; tap < 3; tap++) Screens.clickText(decor, "Cola");
        // Lets the pending work from the taps finish before the order is read.
        OrderUi.settle();
        int id = OrderUi.order(screen)._id;
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(id).stream().anyMatch(line -> line.quantity == 3));
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £7.50"));
        assertEquals(7.5f, OrderUi.db().orderDao().view(id).total, 0.001f);
        // + on the cart row makes four, £10.00, with each unit priced as the taps priced it.
        OrderUi.cartLine(screen, 0).findViewById(R.id.rlPlusModified).performClick();
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £10.00"));
        assertEquals(10f, OrderUi.db().orderItemDao().list(OrderUi.order(screen)._id).get(0).total, 0.001f);
        String review = Screens.save(OrderUi.review(screen), "review_4_cola");
        // £1.67 is one sixth of £10.00, the VAT already inside the price.
        assertTrue(review, review.contains("Balance Remaining: £10.00") && review.contains("VAT\n£1.67"));
    }

    /** The cart line's edit dialog (ingredients and addons) changes an ingredient and the cart shows the line's new price. */
    @Test
    public void editDialogChangesAnIngredient() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        NewOrderActivity screen = OrderUi.newOrder(home, "New Order", "Collection", "Ann Lee");
        OrderUi.tapText(screen, "Mains");
        OrderUi.tapText(screen, "Pasta");
        // Two Spaghetti Carbonara taps at £11.50 make one line of two, £23.00.
        OrderUi.addProducts(screen, 1, "Spaghetti Carbonara", "Spaghetti Carbonara");
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £23.00"));
        OrderUi.cartLine(screen, 0).findViewById(R.id.llProduct).performClick();
        View dialog = OrderUi.dialog(screen, "product_view");
        // The dialog edits one unit of the two-unit line.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tvModifiedQuantity)).getText().toString());
        // + adds an extra Pancetta; the remove on ingredient row 1 then drops the Egg Yolk.
        OrderUi.tapText(dialog, "+");
        ((androidx.recyclerview.widget.RecyclerView) Screens.layout(dialog).findViewById(R.id.rvProductIngredients)).getLayoutManager().findViewByPosition(1).findViewById(R.id.tvRemove).performClick();
        Screens.waitFor(() -> Screens.texts(Screens.layout(dialog)).contains("Removed"));
        Screens.tap(dialog.findViewById(R.id.btnConfirm));
        // One unit is edited (an extra Pancetta, £1.50); the unit left behind keeps the tapped price.
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £24.50"));
        java.util.List<com.example.epos_2021.models.OrderItem> lines = OrderUi.db().orderItemDao().list(OrderUi.order(screen)._id);
        assertEquals(11.50f, lines.get(0).total, 0.001f);
        assertEquals(13.00f, lines.get(1).total, 0.001f);
        assertTrue(OrderUi.db().orderItemIngredientDao().list(lines.get(1)._id).stream().anyMatch(i -> i.without && "Egg Yolk".equals(i.ingredient_name)));
        assertEquals(24.50f, OrderUi.db().orderDao().view(OrderUi.order(screen)._id).total, 0.001f);
        // The edited line's row lists its options, as the review does.
        assertEquals("Extra 1 Pancetta: £1.50\nNo Egg Yolk: £0.00", ((TextView) OrderUi.cartLine(screen, 1).findViewById(R.id.tvSubAddons)).getText().toString());
        // Cancel on a second opening closes the dialog and leaves the line as it was.
        OrderUi.cartLine(screen, 1).findViewById(R.id.llProduct).performClick();
        View again = OrderUi.dialog(screen, "product_view");
        OrderUi.tapText(again, "+");
        Screens.tap(again.findViewById(R.id.btnCancel));
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("product_view") == null);
        assertEquals(13.00f, OrderUi.db().orderItemDao().list(OrderUi.order(screen)._id).get(1).total, 0.001f);
    }

    /** Misc VAT and non-VAT amounts reach the cart; the review's VAT counts only the VAT one. */
    @Test
    public void miscItemsReachTheCartAndTheReviewVat() throws Exception {
        NewOrderActivity screen = OrderUi.newOrder(Screens.loginToHome("manager", "1234"), "New Order", "Collection", "Ann Lee");
        OrderUi.tapText(screen, "Misc Item VAT");
        OrderUi.tapText(screen, "Add Item");
        // Add Item with no amount typed is refused with this toast.
        assertEquals("Amount should be greater than zero", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Closing the keypad brings the VAT items list back into view.
        Screens.click(screen, R.id.ivVatClose);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rvVatItems).getVisibility());
        OrderUi.tapText(screen, "Misc Item VAT");
        // Typed by touch: the keys, Add item and the amount typed lie inside the window.
        for (int id : new int[]{R.id.btn4, R.id.btnDot, R.id.btn2, R.id.btn0}) Screens.tap(screen, id);
        Screens.save(screen, "misc_keypad");
        android.widget.EditText typed = screen.findViewById(R.id.etAmount);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The amount field must be shown at its full height and read 4.20.
        assertTrue(typed.getGlobalVisibleRect(shown) && shown.height() == typed.getHeight() && "4.20".contentEquals(typed.getText()));
        Screens.tap(screen, R.id.btnAddItem);
        OrderUi.tapText(screen, "Misc Item Non-VAT");
        // These keys are clicked rather than touched; together they add the non-VAT misc line at
        // £1.50, so the cart shows 4.20 + 1.50 = £5.70.
        for (int id : new int[]{R.id.btn1, R.id.btn5, R.id.btn0, R.id.btnAddItem}) Screens.click(screen, id);
        Screens.waitFor(() -> Screens.texts(screen).contains("Total £5.70"));
        assertTrue(Screens.save(screen, "order_misc").contains("Misc Item Non-VAT\n£1.50"));
        java.util.List<com.example.epos_2021.models.OrderItem> items = OrderUi.db().orderItemDao().list(OrderUi.order(screen)._id);
        assertTrue(items.get(0).misc && items.get(0).taxable && items.get(1).misc && !items.get(1).taxable);
        OrderReviewActivity review = OrderUi.review(screen);
        // The VAT misc line is priced without VAT, so its VAT is added on top.
        String reviewTexts = Screens.save(review, "review_misc");
        // £0.84 is 20% of £4.20, and £4.20 + £0.84 + £1.50 = £6.54.
        assertTrue(reviewTexts, reviewTexts.contains("VAT\n£0.84") && reviewTexts.contains("Balance Remaining: £6.54"));
        OrderUi.pay(review, "Cash", "Full");
        OrderUi.tapText(OrderUi.dialog(review, "paybill_confirmation"), "Okay");
        OrderUi.backTo(screen, review);
        // Waits until every line has a back-end id, the sign that the upload came back.
        Screens.waitFor(() -> OrderUi.db().orderItemDao().list(items.get(0)._order_id).stream().allMatch(i -> i.id != null));
        com.google.gson.JsonObject uploaded = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        String lines = uploaded.getAsJsonArray("order_items").toString();
        assertTrue(lines, uploaded.getAsJsonArray("order_items").size() == 2 && lines.contains("Misc Item VAT") && lines.contains("Misc Item Non-VAT"));
        // The back end gets only the VAT line's £0.84 as tax.
        assertEquals(0.84f, uploaded.get("tax").getAsFloat(), 0.005f);
    }

    @Test
    public void deliveryOrderFromHomeButtonLooksUpThePostcode() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        Screens.click(home, R.id.btnNewOrder);
        // Delivery in the order type dialog leads on to the new order dialog.
        OrderUi.tapText(OrderUi.dialog(home, "order_type"), "Delivery");
        View dialog = OrderUi.dialog(home, "new_order");
        // A name typed while the back end's customers are in and not yet saved: a suggestion shows the customer that picking it takes.
        OrderUi.settle();
        // The name field's adapter is given two customers directly; filtering on a first name
        // keeps only the matching one, shown as name and mobile in brackets.
        CustomerAutoSuggestAdapter suggestions = (CustomerAutoSuggestAdapter) ((AutoCompleteTextView) dialog.findViewById(R.id.etName)).getAdapter();
        Customer ben = new Customer(), ann = new Customer();
        ben.name = "Ben Ford";
        ben.mobile = "07700 900999";
        ann.name = "Ann Lee";
        ann.mobile = "07700 900111";
        suggestions.updateData(new ArrayList<>(List.of(ben, ann)));
        suggestions.getFilter().filter("Ann");
        Screens.waitFor(() -> suggestions.getCount() == 1 && suggestions.getItem(0) == ann);
        assertEquals("Ann Lee (07700 900111)", ((TextView) suggestions.getView(0, null, (ViewGroup) dialog).findViewById(R.id.tvCustomer)).getText().toString());
        ((TextView) dialog.findViewById(R.id.etName)).setText("Ben Ford");
        // A name without a mobile number is stopped with an error on the phone field.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Please enter mobile number", ((TextView) dialog.findViewById(R.id.etPhone)).getError().toString());
        ((TextView) dialog.findViewById(R.id.etPhone)).setText("07700 900999");
        ((TextView) dialog.findViewById(R.id.etPostcode)).setText("LS27EY");
        // Search looks the postcode up at the back end and fills in the street.
        dialog.findViewById(R.id.btnSearch).performClick();
        Screens.waitFor(() -> "Park Lane".contentEquals(((TextView) dialog.findViewById(R.id.etStreet)).getText()));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Confirm opens the order screen; a delivery order gets type id 3, and its customer is
        // saved with the looked-up street and the postcode.
        NewOrderActivity screen = Screens.next(NewOrderActivity.class);
        Order order = OrderUi.order(screen);
        assertEquals("3", order.order_type_id);
        Customer customer = OrderUi.db().customerDao().view(order._customer_id);
        assertEquals("Park Lane", customer.street);
        assertEquals("LS27EY", customer.postcode);
        OrderUi.addProducts(screen, 2, "Garlic Bread", "Bruschetta");
        // The £1.50 delivery charge shows in the cart.
        Screens.waitFor(() -> Screens.texts(screen).contains("Delivery £1.50"));
        OrderReviewActivity review = OrderUi.review(screen);
        assertTrue(Screens.save(review, "review_delivery").contains("£1.50"));

        // Removing a line in the review keeps the order's delivery charge.
        Screens.click(review, R.id.tvEditQty);
        RecyclerView lines = review.findViewById(R.id.rvSelectedProducts);
        Screens.layout(lines);
        lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMinusModified).performClick();
        // The sub total falls to £4.50, while the total stays that plus the £1.50 delivery charge,
        // £6.00.
        Screens.waitFor(() -> OrderUi.db().orderDao().view(order._id).sub_total == 4.5f);
        Order saved = OrderUi.db().orderDao().view(order._id);
        assertEquals(1.5f, saved.delivery_charge, 0.001f);
        assertEquals(6f, saved.total, 0.001f);
    }
}
