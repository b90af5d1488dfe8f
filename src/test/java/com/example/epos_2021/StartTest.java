/*
 * Drives the app's start through its real screens under Robolectric, against a local back end that
 * is started before each test and stopped after it. Each test begins at the splash screen or
 * through Screens.loginToHome, and follows each screen hand-off with Screens.next. It checks the
 * outcome on screen, in toasts, in the stored preferences and in the local database. The back
 * end's data object is edited before a start to shape what the pull receives, and stopping the
 * server mid-test makes later requests fail.
 */
package com.example.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.example.epos_2021.activities.AdminLoginActivity;
import com.example.epos_2021.activities.PullActivity;
import com.example.epos_2021.activities.SplashActivity;
import com.example.epos_2021.activities.UploadOrdersActivity;
import com.example.epos_2021.online.services_receivers.TiffintomPartnerService;

import com.example.epos_2021.activities.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The start as a user makes it: fresh install, admin login, staff login, the pull, the home screen.
 * Run it alone to see the screens: mvn test -Dtest=StartTest (PNG and texts in target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Sends Robolectric's log output to standard output, so the app's logs show in the test
        // run.
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void freshInstallReachesHome() throws Exception {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        // The login must have started the partner service: an intent for that class is matched
        // against every started service with filterEquals, which compares action, data, type,
        // class and categories but not extras.
        assertTrue(shadowOf(home.getApplication()).getAllStartedServices().stream().anyMatch(new Intent(home, TiffintomPartnerService.class)::filterEquals));
        // Screens.save stores the screen and returns its texts, so the asserts below search what
        // the user sees for the business name and the logged-in user.
        String texts = Screens.save(home, "home");
        assertTrue(texts, texts.contains("The Olive Tree"));
        assertTrue(texts, texts.contains("manager"));
        // The pull must have stored at least one table in the local database.
        assertTrue(MyApp.getInstance().appDatabase.tableDao().list().size() > 0);
    }

    @Test
    public void loginErrorsLeaveTheAppWhereItWas() {
        // On a fresh install, with no admin stored, the splash screen hands over to the admin
        // login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdminLoginActivity adminLogin = Screens.next(AdminLoginActivity.class);
        // Login with both fields empty stops at the email check, which sets an error on that
        // field.
        Screens.click(adminLogin, R.id.btnLogin);
        assertEquals("Please enter email", ((EditText) adminLogin.findViewById(R.id.etEmail)).getError().toString());

        Screens.type(adminLogin, R.id.etEmail, "admin@olivetree.example");
        Screens.type(adminLogin, R.id.etPassword, "wrong");
        Screens.click(adminLogin, R.id.btnLogin);
        // The wrong password reaches the back end, which refuses it; the toast comes later, so it
        // is polled rather than read once.
        Screens.waitFor(() -> "Invalid email or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // With the back end gone the request fails: the app shows its generic error, stays on the
        // admin login and stores no admin.
        server.stop();
        Screens.type(adminLogin, R.id.etPassword, "admin123");
        Screens.click(adminLogin, R.id.btnLogin);
        Screens.waitFor(() -> "Something went wrong!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(adminLogin.isFinishing());
        assertNull(MyApp.getInstance().myPreferences.getLoggedInAdmin());
    }

    @Test
    public void secondStartAndLogouts() {
        HomeActivity home = Screens.loginToHome("manager", "1234");
        // A second start with a staff user still stored skips both logins and opens the home
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.next(HomeActivity.class);

        // Staff logout returns to the splash screen with its user login panel shown, since the
        // admin stays stored.
        Screens.tap(home, R.id.tvLogout);
        confirm(home);
        SplashActivity splash = Screens.next(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llUserLogin).getVisibility());
        Screens.type(splash, R.id.etUsername, "waiter");
        Screens.type(splash, R.id.etPassword, "1234");
        Screens.click(splash, R.id.btnLogin);
        // The staff user exists but 1234 is not its password, so the failed login stores no user;
        // 1111 below is accepted.
        Screens.waitFor(() -> "Invalid username or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(MyApp.getInstance().myPreferences.getLoggedInUser());

        Screens.type(splash, R.id.etPassword, "1111");
        Screens.click(splash, R.id.btnLogin);
        home = Screens.next(HomeActivity.class);
        // Restaurant logout passes through the order upload screen and the splash screen to the
        // admin login, and clears the stored admin.
        Screens.tap(home, R.id.tvRestaurantLogout);
        confirm(home);
        Screens.next(UploadOrdersActivity.class);
        Screens.next(SplashActivity.class);
        Screens.next(AdminLoginActivity.class);
        assertNull(MyApp.getInstance().myPreferences.getLoggedInAdmin());
    }

    /** A pull that can't save all it got (here a voucher sent without its customer) isn't marked done: the next start pulls again. */
    @Test
    public void pullThatFailsToSaveIsTakenAgainAtTheNextStart() {
        // Stripping the first voucher's customer makes saving the pulled data fail partway.
        server.data.getAsJsonArray("vouchers").get(0).getAsJsonObject().remove("customer");
        Screens.loginToHome("manager", "1234");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The next start opens the pull screen again instead of going home.
        Screens.next(PullActivity.class);
    }

    /**
     * Waits for the dialog fragment tagged logout to be added, then presses its positive button;
     * both logout taps above are followed by this call.
     */
    private static void confirm(HomeActivity home) {
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("logout") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("logout");
        dialog.getDialog().findViewById(R.id.btnPositive).performClick();
    }
}
