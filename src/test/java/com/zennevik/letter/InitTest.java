/*
 * Starts InitActivity against the TestServer rule and checks what follows. The init object is
 * filled from the server and MainActivity opens. A stored account logs in on the way there, and a
 * stored password that the server refuses is wiped. A failed connection shows a reconnect button
 * that retries. Stored credentials are written to the letter_auth preferences before the screen is
 * built.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zennevik.letter.activity.InitActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: init data from the server, then auto-login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
    }


    private String nextActivity(InitActivity activity) {
        // Peeks rather than takes, so waitFor can call this again and again and the later
        // assertion still sees the same intent.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void initFillsInitObjAndOpensMain() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        TestServer.waitFor(() -> nextActivity(activity) != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        // The URLs are expected to be built on the server's base URL, e.g. base + "api/".
        assertEquals(testServer.server.getBaseUrl() + "api/", app.getInitObj().getApiUrl());
        assertEquals(testServer.server.getBaseUrl() + "page/privacy", app.getInitObj().getPrivacyUrl());
        assertEquals(1, app.getInitObj().getPhotoPrice());
    }

    @Test
    public void serverDownShowsReconnectWhichRetries() {
        // Keeps the working address so it can be put back before the retry.
        String up = System.getProperty(ApiUtil.SERVER_SETTING);
        // Points the app at loopback port 1, where the test expects the connection to fail.
        System.setProperty(ApiUtil.SERVER_SETTING, "http://127.0.0.1:1/");
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        View reconnect = activity.findViewById(R.id.btn_reconnect);
        TestServer.waitFor(() -> reconnect.getVisibility() == View.VISIBLE);
        assertEquals("连接服务器失败！", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(activity));

        // Restoring the address before the click lets the retry reach the server; otherwise it
        // would fail again.
        System.setProperty(ApiUtil.SERVER_SETTING, up);
        reconnect.performClick();
        TestServer.waitFor(() -> nextActivity(activity) != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void storedAccountLogsInAtStart() throws Exception {
        testServer.register("13800000001", "secret1");
        SharedPreferences auth = app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
        // The password is stored as its MD5 hash, the same form a login writes.
        auth.edit().putString("user_account", "13800000001")
                .putString("user_password", Md5Util.md5Encode("secret1")).commit();

        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Waits for both the token and the next screen so that neither assertion runs early.
        TestServer.waitFor(() -> app.getUserObj().getUserToken() != null && nextActivity(activity) != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertEquals("2", auth.getString("user_type", ""));
    }

    @Test
    public void refusedStoredPasswordIsCleared() throws Exception {
        testServer.register("13800000002", "secret2");
        SharedPreferences auth = app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
        auth.edit().putString("user_account", "13800000002")
                .putString("user_password", Md5Util.md5Encode("wrong")).commit();

        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        TestServer.waitFor(() -> nextActivity(activity) != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        // A refused password still leads to MainActivity, but with no token, the stored password
        // set to empty and the server's message shown.
        assertNull(app.getUserObj().getUserToken());
        assertEquals("", auth.getString("user_password", ""));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
