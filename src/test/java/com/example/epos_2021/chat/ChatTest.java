/*
 * Drives the Messages screen against a local back end whose chat_messages array is both the seed
 * data and the record of what the app sends. Setup adds a second conversation to that array before
 * login, opens Messages and waits until it is listed. A chat window opens as the nav_chat_fragment
 * in the Messages fragment's child manager; window() and dialog() poll for it and for dialogs by
 * tag, and last() reads the newest back-end message to check what a send produced. Recording tests
 * rely on the Microphone shadow and on first granting the storage and audio permissions.
 */
package com.example.epos_2021.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
@Config(shadows = Microphone.class, qualifiers = "w1280dp-h800dp")
public class ChatTest {

    private BackendServer server;
    private HomeActivity home;
    /**
     * The Messages fragment in the home nav host; chat windows and compose dialogs live in its
     * child manager.
     */
    private Fragment chats;

    @Before
    public void messages() throws Exception {
        ShadowLog.stream = System.out;
        server = new BackendServer();
        server.start();
        // a second conversation: Priya about her order 102
        server.data.getAsJsonArray("chat_messages").add(JsonParser.parseString("{\"id\": 2, \"order_id\": 102, \"user_id\": 3,"
                + " \"restaurant_id\": 1, \"admin\": 0, \"status\": 1, \"is_attach\": 0, \"message\": \"Is there a high chair?\","
                + " \"read\": false, \"created\": \"2026-12-14T12:20:00.000Z\", \"modified\": \"2026-12-14T12:20:00.000Z\"}"));
        home = Screens.loginToHome("manager", "1234");
        Screens.clickText(home.getWindow().getDecorView(), "Messages");
        chats = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The list fills after the screen shows, so setup waits for the added message's text.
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
        // The first conversation is listed with its latest message.
        assertTrue(list, list.contains("James Wilson") && list.contains("Could you ring the bell twice please?"));
        Screens.clickText(chats.requireView(), "James Wilson");
        View window = window();
        ((android.widget.EditText) window.findViewById(R.id.etMessage)).setText("Of course");
        window.findViewById(R.id.ivSend).performClick();
        Screens.waitFor(() -> Screens.texts(window).contains("Of course"));
        // The reply carries the conversation's user_id and order_id, and admin 1.
        JsonObject sent = last();
        assertEquals("Of course", sent.get("message").getAsString());
        assertEquals(2, sent.get("user_id").getAsInt());
        assertEquals(101, sent.get("order_id").getAsInt());
        assertEquals(1, sent.get("admin").getAsInt());
    }

    /** A photo through the picker and a held voice note go up as attachments; a long press deletes the chat. */
    @Test
    public void attachmentsAndDelete() throws Exception {
        Screens.clickText(chats.requireView(), "James Wilson");
        View window = window();
        RecyclerView messages = window.findViewById(R.id.rvMessages);
        // Counted before the sends, so each check is relative to what the window already shows.
        int shown = messages.getAdapter().getItemCount();
        window.findViewById(R.id.ivCamera).performClick();
        // The camera icon opens a content picker for a result; the intent is kept so the result
        // can be sent back to it.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(home.getCacheDir(), "bell.jpg");
        // A small file in the cache dir serves as the picked photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // today's header and the photo
        Screens.waitFor(() -> messages.getAdapter().getItemCount() == shown + 2);
        // A photo is sent with is_attach 1 and its file name in attach.
        assertEquals(1, last().get("is_attach").getAsInt());
        assertTrue(last().get("attach").getAsString().endsWith("bell.jpg"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        View record = window.findViewById(R.id.record_button);
        // Press and release are built with explicit times, 0 and 2000 ms, matching the two-second
        // clock advance between them.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // While recording, the text input row is hidden.
        assertEquals(View.INVISIBLE, window.findViewById(R.id.llInputMain).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // Today's header already shows, so the note adds one item: shown + 2 becomes shown + 3.
        Screens.waitFor(() -> messages.getAdapter().getItemCount() == shown + 3);
        assertTrue(last().get("attach").getAsString().endsWith("Recording.mp3"));
        // A voice note is sent with is_attach 2, unlike the photo's 1.
        assertEquals(2, last().get("is_attach").getAsInt());

        // a long press on the conversation deletes it at the back end and from the list
        RecyclerView list = chats.requireView().findViewById(R.id.rvChats);
        // A long press on the first listed conversation deletes it.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Screens.waitFor(() -> !Screens.texts(list).contains("James Wilson"));
        // The first conversation and both attachments sent in it are gone, leaving only the
        // message added in setup.
        assertEquals(1, server.data.getAsJsonArray("chat_messages").size());
    }

    /** Compose picks Priya's order (searched); the header's card calls her or starts a chat on James's order. */
    @Test
    public void newConversationAndUserCard() {
        chats.requireView().findViewById(R.id.ivCompose).performClick();
        // Compose opens the order picker in the Messages fragment's child manager; the wait is for
        // order 101 to show.
        View pick = dialog(chats.getChildFragmentManager(), "customers", "Order #101");
        assertTrue(Screens.texts(pick).contains("Priya Shah"));
        ((android.widget.EditText) pick.findViewById(R.id.etSearch)).setText("priya");
        pick.findViewById(R.id.btnSearch).performClick();
        // Searching narrows the picker to the matching customer's orders.
        Screens.waitFor(() -> !Screens.texts(pick).contains("James Wilson"));
        // Picking order 102 opens its existing conversation with the message added in setup.
        Screens.clickText(pick, "Order #102");
        Fragment[] w = new Fragment[1];
        // The array lets the lambda keep the window fragment it found for the steps below.
        Screens.waitFor(() -> (w[0] = chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment)) != null
                && w[0].getView() != null && Screens.texts(w[0].requireView()).contains("Is there a high chair?"));
        assertTrue(Screens.texts(w[0].requireView()).contains("Priya Shah"));

        w[0].requireView().findViewById(R.id.ivInfo).performClick();
        // The info icon opens the details card in the activity's manager, not the Messages
        // fragment's.
        View card = dialog(home.getSupportFragmentManager(), "details", "07700900302");
        Screens.clickText(card, "Call");
        // Call starts a dial intent with the customer's number in its data.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().contains("07700900302"));

        w[0].requireView().findViewById(R.id.ivInfo).performClick();
        // New chat opens the order picker again, this time in the chat window's own child manager.
        Screens.clickText(dialog(home.getSupportFragmentManager(), "details", "New chat"), "New chat");
        Screens.clickText(dialog(w[0].getChildFragmentManager(), "customers", "Order #101"), "Order #101");
        window();
        // Picking order 101 switches the window to the first conversation.
        assertTrue(Screens.texts(chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment).requireView()).contains("James Wilson"));
    }

    /** Search by name; spaces never send; a press under a second sends no voice note; messages grouped by day. */
    @Test
    public void searchBlankTextShortNoteAndDays() {
        chats.requireView().findViewById(R.id.ivSearch).performClick();
        ((android.widget.EditText) chats.requireView().findViewById(R.id.etSearch)).setText("PRI");
        RecyclerView list = chats.requireView().findViewById(R.id.rvChats);
        Screens.waitFor(() -> !Screens.texts(list).contains("James Wilson"));
        assertTrue(Screens.texts(list).contains("Priya Shah"));
        ((android.widget.EditText) chats.requireView().findViewById(R.id.etSearch)).setText("");
        Screens.clickText(chats.requireView(), "James Wilson");
        View window = window();
        ((android.widget.EditText) window.findViewById(R.id.etMessage)).setText("   ");
        // A message of spaces only leaves the send icon disabled.
        assertTrue(!window.findViewById(R.id.ivSend).isEnabled());

        // Counted before the short press, so the check below shows it sent nothing.
        int sent = server.data.getAsJsonArray("chat_messages").size();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        View record = window.findViewById(R.id.record_button);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        // Released after 400 ms, under a second: no note is sent and the input row shows again.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, window.findViewById(R.id.llInputMain).getVisibility());

        ((android.widget.EditText) window.findViewById(R.id.etMessage)).setText("On my way");
        window.findViewById(R.id.ivSend).performClick();
        Screens.waitFor(() -> Screens.texts(window).contains("On my way"));
        // Only the text message was added, one more than before.
        assertEquals(sent + 1, server.data.getAsJsonArray("chat_messages").size());
        String shown = Screens.texts(window);
        // Today's header is formatted with the same pattern in English, so it can be found in the
        // window text.
        String today = new java.text.SimpleDateFormat("EEE dd MMM, yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        // The older day's header comes before its message, and today's header comes after it.
        assertTrue(shown, shown.indexOf("Sun 13 Dec, 2026") < shown.indexOf("Could you ring") && shown.indexOf("Could you ring") < shown.indexOf(today));
    }

    /** The window of the dialog shown under this tag, once it shows the text. */
    private View dialog(FragmentManager fragments, String tag, String text) {
        View[] root = new View[1];
        // Null-safe while the fragment or its dialog is not yet created; it waits until the window
        // also shows the given text.
        Screens.waitFor(() -> {
            DialogFragment d = (DialogFragment) fragments.findFragmentByTag(tag);
            root[0] = d == null || d.getDialog() == null ? null : d.getDialog().getWindow().getDecorView();
            return root[0] != null && Screens.texts(root[0]).contains(text);
        });
        return root[0];
    }

    /** The chat window of the conversation opened, once its messages show. */
    private View window() {
        // Waits for the first conversation's message, so it suits only windows showing that
        // conversation.
        Screens.waitFor(() -> {
            Fragment w = chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment);
            return w != null && w.getView() != null && Screens.texts(w.requireView()).contains("Could you ring the bell twice please?");
        });
        return chats.getChildFragmentManager().findFragmentById(R.id.nav_chat_fragment).requireView();
    }

    private JsonObject last() {
        // The newest entry the back end holds, which is the app's latest send in these tests.
        JsonArray all = server.data.getAsJsonArray("chat_messages");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
