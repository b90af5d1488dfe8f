package com.example.epos_2021.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.epos_2021.R;
import com.example.epos_2021.Screens;
import com.example.epos_2021.activities.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** Messages with online customers: the conversations, a chat window, a new conversation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp")
public class ChatTest {

    private BackendServer server;
    private HomeActivity home;
    private Fragment chats;

    @Before
    public void messages() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // a second conversation: Priya about her order 102
        server.data.getAsJsonArray("chat_messages").add(JsonParser.parseString("{\"id\": 2, \"order_id\": 102, \"user_id\": 3,"
                + " \"restaurant_id\": 1, \"admin\": 0, \"status\": 1, \"is_attach\": 0, \"message\": \"Is there a high chair?\","
                + " \"read\": false, \"created\": \"2026-12-14 12:20:00\", \"modified\": \"2026-12-14 12:20:00\"}"));
        home = Screens.loginToHome("manager", "1234");
        Screens.clickText(home.getWindow().getDecorView(), "Messages");
        chats = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Screens.waitFor(() -> chats.getView() != null && Screens.texts(chats.requireView()).contains("Is there a high chair?"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Both conversations listed; James's opens with his message; a text reply reaches the back end. */
    @Test
    public void conversationsAndTextReply() {
        String list = Screens.texts(chats.requireView());
        assertTrue(list, list.contains("James Wilson") && list.contains("Could you ring the bell twice please?"));
        Screens.clickText(chats.requireView(), "James Wilson");
        View window = window();
        ((android.widget.EditText) window.findViewById(R.id.etMessage)).setText("Of course");
        window.findViewById(R.id.ivSend).performClick();
        Screens.waitFor(() -> Screens.texts(window).contains("Of course"));
        JsonObject sent = last();
        assertEquals("Of course", sent.get("message").getAsString());
        assertEquals(2, sent.get("user_id").getAsInt());
        assertEquals(101, sent.get("order_id").getAsInt());
        assertEquals(1, sent.get("admin").getAsInt());
    }

    /** The chat window of the conversation opened, once its messages show. */
    private View window() {
        Screens.waitFor(() -> {
            Fragment w = chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment);
            return w != null && w.getView() != null && Screens.texts(w.requireView()).contains("Could you ring the bell twice please?");
        });
        return chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment).requireView();
    }

    private JsonObject last() {
        JsonArray all = server.data.getAsJsonArray("chat_messages");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
