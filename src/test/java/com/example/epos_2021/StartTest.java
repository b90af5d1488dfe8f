package com.example.epos_2021;

import static org.junit.Assert.assertTrue;

import com.example.epos_2021.activities.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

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
        String texts = Screens.save(home, "home");
        assertTrue(texts, texts.contains("The Olive Tree"));
        assertTrue(texts, texts.contains("manager"));
        assertTrue(MyApp.getInstance().appDatabase.tableDao().list().size() > 0);
    }
}
