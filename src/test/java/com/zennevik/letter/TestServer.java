package com.zennevik.letter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import letterserver.LetterServer;

/** A rule that starts the server replacement in-process and points the app's setting at it. */
public final class TestServer extends ExternalResource {

    public LetterServer server;

    public void start() throws Exception {
        server = new LetterServer(0);
        server.start();
        System.setProperty(ApiUtil.SERVER_SETTING, server.getBaseUrl());
    }

    public void stop() {
        server.stop();
        System.clearProperty(ApiUtil.SERVER_SETTING);
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Stores the privacy consent, so that the letter tab opens without its dialog. */
    public static void agreePrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("letter_privacy", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("first_privacy", false).commit();
    }

    /** Runs the main looper until the condition holds (worker threads answer through Handlers). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * Runs start, and the main looper after it, while holding the server, so that the request it
     * sends waits; then waits without running the main looper until a worker posts to it: a test
     * sees what the worker left before the handler runs.
     */
    public <T> T holding(Supplier<T> start) {
        T result;
        synchronized (server) {
            result = start.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("nothing posted");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    /** Runs InitActivity until it hands on, so that InitObj is filled from the server. */
    public static void initApp() {
        com.zennevik.letter.activity.InitActivity init =
                org.robolectric.Robolectric.buildActivity(com.zennevik.letter.activity.InitActivity.class).setup().get();
        waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
        shadowOf(init).getNextStartedActivity();
    }

    /** Fills InitObj's apiUrl the way InitActivity does, so that API calls reach the server. */
    public JSONObject call(String path, JSONObject data) throws Exception {
        LetterApplication app = (LetterApplication) RuntimeEnvironment.getApplication();
        app.getInitObj().setApiUrl(server.getBaseUrl() + "api/");
        String text = ApiUtil.getInstance().decodeData(
                ApiUtil.getInstance().requestApiData(app, path, data).body().string());
        return JSONObject.parseObject(text);
    }

    /** Logs the app in as a new phone account, as the login screen leaves it. */
    public void loginNewUser(String phone) throws Exception {
        LetterApplication app = (LetterApplication) RuntimeEnvironment.getApplication();
        JSONObject user = registerData(phone, "pw");
        app.getUserObj().setUserToken(user.getString("userToken"));
        app.getUserObj().setUserId(user.getIntValue("userId"));
    }

    /** Orders a new letter of the logged-in user through the draft calls; returns its id. */
    public int placeOrder(String recipient) throws Exception {
        JSONObject write = new JSONObject();
        write.put("letterId", 0);
        write.put("letterType", 1);
        write.put("letterContent", "信的内容");
        int letterId = call("letter/write", write).getJSONObject("data").getIntValue("letterId");
        JSONObject address = new JSONObject();
        address.put("letterId", letterId);
        for (String key : new String[]{"senderName", "senderPhone", "senderAddress", "recipientPhone", "recipientAddress"}) {
            address.put(key, key);
        }
        address.put("recipientName", recipient);
        call("letter/updateAddress", address);
        JSONObject order = new JSONObject();
        order.put("letterId", letterId);
        order.put("letterAmount", 16.5);
        order.put("postType", 2);
        call("letter/order", order);
        return letterId;
    }

    /** Registers a phone account through the server's SMS code rule; returns the token. */
    public String register(String phone, String password) throws Exception {
        return registerData(phone, password).getString("userToken");
    }

    private JSONObject registerData(String phone, String password) throws Exception {
        JSONObject send = new JSONObject();
        send.put("userAccount", phone);
        send.put("type", 1);
        call("user/sendCode", send);
        JSONObject register = new JSONObject();
        register.put("userAccount", phone);
        register.put("userPassword", Md5Util.md5Encode(password));
        register.put("code", server.lastSmsCode(phone, 1));
        return call("user/register", register).getJSONObject("data");
    }
}
