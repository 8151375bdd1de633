package com.zennevik.letter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import letterserver.LetterServer;

/** Starts the server replacement in-process and points the app's setting at it. */
public final class TestServer {

    public final LetterServer server;

    public TestServer() throws Exception {
        server = new LetterServer(0);
        server.start();
        System.setProperty(ApiUtil.SERVER_SETTING, server.getBaseUrl());
    }

    public void stop() {
        server.stop();
        System.clearProperty(ApiUtil.SERVER_SETTING);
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

    /** Fills InitObj's apiUrl the way InitActivity does, so that API calls reach the server. */
    public JSONObject call(String path, JSONObject data) throws Exception {
        LetterApplication app = (LetterApplication) RuntimeEnvironment.getApplication();
        app.getInitObj().setApiUrl(server.getBaseUrl() + "api/");
        String text = ApiUtil.getInstance().decodeData(
                ApiUtil.getInstance().requestApiData(app, path, data).body().string());
        return JSONObject.parseObject(text);
    }

    /** Registers a phone account through the server's SMS code rule; returns the token. */
    public String register(String phone, String password) throws Exception {
        JSONObject send = new JSONObject();
        send.put("userAccount", phone);
        send.put("type", 1);
        call("user/sendCode", send);
        JSONObject register = new JSONObject();
        register.put("userAccount", phone);
        register.put("userPassword", Md5Util.md5Encode(password));
        register.put("code", server.lastSmsCode(phone, 1));
        return call("user/register", register).getJSONObject("data").getString("userToken");
    }
}
