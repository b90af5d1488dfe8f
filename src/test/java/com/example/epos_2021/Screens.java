/*
 * Drives the app under Robolectric through the main looper and the shadow application's queues of
 * started activities and services. waitFor is the core: it repeatedly runs posted main-looper work
 * and any started services until a condition holds, because the back end replies from other
 * threads. next drains the activity queue for the wanted class. tap lays out the window at the
 * static width and height, checks the view's bounds and sends a down and an up event at its
 * visible middle. clickText and tapText find a view by its exact text, scrolling RecyclerViews row
 * by row. save draws the window at the same static size and writes its image and texts.
 */
package com.example.epos_2021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.epos_2021.activities.AdminLoginActivity;
import com.example.epos_2021.activities.HomeActivity;
import com.example.epos_2021.activities.PullActivity;
import com.example.epos_2021.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would under Robolectric: runs the main looper while the back end
 * answers, follows the activities the app starts, and writes what a screen shows.
 */
public final class Screens {

    /** The screen's size in px that layout and save use; a phone's test sets its own. */
    public static int width = 1280, height = 800;

    private Screens() {
    }

    /** Runs the main looper until the condition holds (the back end answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s. The condition is checked after each pass, so one that already
        // holds returns after a single pass without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the tasks now due on the main looper, including replies the back end's threads
            // have posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // Services started by those tasks run here as well, because their work may be what the
            // condition waits for.
            runStartedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the pause is turned into a test failure rather than ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the services the app started, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        // Each read removes the intent from the queue, so one start never runs a service twice.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue; // another package's service (the printer's), run by its stand-in when bound
            }
            try {
                // forName returns Class<?>, hence the unchecked cast to a Service type; a name
                // that does not load fails the test.
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Runs onCreate and then onStartCommand with flags 0 and start id 1 on this
                // thread, with the intent that started it.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given class and brings it up. */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-slot array carries the matched intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Intents queued before the match are consumed and dropped. Those after it stay queued
            // for the next call.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Builds the activity with the app's own intent, so its extras reach it, and runs setup
        // through resume.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * The start from a fresh install, as a user makes it: admin login, staff login, the pull, and
     * the home screen it ends on. The back end must be running.
     */
    public static HomeActivity loginToHome(String username, String password) {
        // Same path as a user's first start, but buttons are pressed with performClick, so they
        // are not checked for size or position.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdminLoginActivity adminLogin = next(AdminLoginActivity.class);
        type(adminLogin, R.id.etEmail, "admin@olivetree.example");
        type(adminLogin, R.id.etPassword, "admin123");
        click(adminLogin, R.id.btnLogin);
        SplashActivity splash = next(SplashActivity.class);
        type(splash, R.id.etUsername, username);
        type(splash, R.id.etPassword, password);
        click(splash, R.id.btnLogin);
        next(PullActivity.class);
        return next(HomeActivity.class);
    }

    /**
     * Sets the text directly, with no key events; the field's text listeners still see the change.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick skips touch dispatch, so a covered or off-window button still fires. The looper
     * then runs what the click posted.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of the view of the given id: the view on top there gets it. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * A finger's tap at the middle of the view, in its window (an activity's or a dialog's), which must hold it whole
     * and at no less than its minimum height (a layout squeezes a last child that falls off the window's edge).
     */
    public static void tap(View view) {
        // Lays out first so the view has a size before it asks its parents to scroll it into view.
        View root = layout(view.getRootView());
        // A user's swipe brings the view into view where a parent scrolls.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Laid out again so positions reflect any scroll before the bounds check.
        layout(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: in a 740 px tall window, a 48 px button at y 700 ends at 748 and fails. A view
        // squeezed below its minimum height fails too.
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()
                || view.getHeight() < view.getMinimumHeight())
            throw new AssertionError("not inside the window: " + view);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The touch goes to the middle of the visible part, so a row half-scrolled into view is
        // hit where it shows.
        view.getGlobalVisibleRect(shown);
        // Both events share one time, making a tap with no hold.
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view's window out on the screen (1280x800 unless set) that save draws, as the next frame would, so lists bind their rows. */
    public static View layout(View root) {
        // Measure and layout act on the window's top view, whatever view was passed, and the
        // passed view is returned unchanged.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, width, height);
        return root;
    }

    /** Writes the screen as name.png and its visible texts as name.txt under target/screens. */
    public static String save(Activity activity, String name) throws IOException {
        return save(activity.getWindow().getDecorView(), name);
    }

    /** Writes the window under root (a dialog's decor view, say) as save does an activity's. */
    public static String save(View window, String name) throws IOException {
        View root = layout(window);
        // The bitmap has the same size as the layout, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are collected depth-first in child order, one line each, so the file follows
            // the tree's order rather than the screen's.
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the view that shows exactly this text (or its nearest clickable parent) under root,
     * scrolling the lists there item by item until it shows. Root: an activity's or a dialog's
     * window decor view.
     */
    public static void clickText(View root, String text) {
        // performClick, as in click: no size, position or cover check.
        clickableShowing(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap, once it shows, on the view that shows exactly this text under root, or on its nearest clickable parent. */
    public static void tapText(View root, String text) {
        // Polls over freshly laid-out texts so the tap waits for data that arrives late.
        waitFor(() -> texts(layout(root)).contains(text));
        tap(clickableShowing(root, text));
    }

    private static View clickableShowing(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the nearest clickable ancestor. If there is none, the top of the tree is
        // returned.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals requires an exact match, so "Pay" does not match "Pay now".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Rows not yet bound are not children, so the list is scrolled to each position in turn
        // and laid out, then that row is searched.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && list.getLayoutManager() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // At least 600 by 200 px, so a list not yet laid out still binds rows. For
                // example, a 0 by 0 list is measured at 600 by 200.
                list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 600), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 200), View.MeasureSpec.EXACTLY));
                // Laid out at its current left and top, so its place in the parent stays the same.
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
                View item = list.getLayoutManager().findViewByPosition(i);
                // findViewByPosition returns null when that row was not laid out, and the search
                // then moves on.
                View found = item == null ? null : findText(item, text);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            // The first match in child order wins, so an earlier copy of the same text is found
            // first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the activity shows now, as save writes them. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view (a dialog's window decor view, say). */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        return texts.toString();
    }

    /**
     * Makes the back end's default printer (the built-in Sunmi in the sample) the device's printer,
     * which no screen of the app saves, and binds the printer service's stand-in as the device
     * would. Call before the screens that read it start.
     */
    public static void useBuiltInPrinter(com.google.gson.JsonObject business) {
        // Every printer marked is_default is saved in turn, so the last one stays. Each entry must
        // carry that field.
        for (com.google.gson.JsonElement p : business.getAsJsonArray("printers"))
            if (p.getAsJsonObject().get("is_default").getAsBoolean())
                com.example.epos_2021.MyApp.getInstance().myPreferences.saveDefaultPrinter(
                        new com.google.gson.Gson().fromJson(p, com.example.epos_2021.models.Printer.class));
        // Binding comes after saving, so screens that start later find both the printer and its
        // connection.
        bindBuiltInPrinter();
    }

    /** Hands the built-in printer's stand-in to the app's bind to it, as the till would. */
    public static void bindBuiltInPrinter() {
        Intent bind = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        // Registers a component name and the binder that a freshly created printer service returns
        // from onBind. A later bindService call with an equal intent is then connected to them.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName("woyou.aidlservice.jiuiv5", woyou.aidlservice.jiuiv5.WoyouPrinterService.class.getName()),
                Robolectric.buildService(woyou.aidlservice.jiuiv5.WoyouPrinterService.class).create().get().onBind(bind));
    }
}
