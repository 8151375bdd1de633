/*
 * Checks server rules through ApiUtil against the in-process LetterServer that the TestServer rule
 * starts for each test. The rules covered are SMS codes that are checked and spent once, token and
 * signature checks, and a draft letter that becomes an order only its owner can read. Each request
 * goes through TestServer.call, which aims the app's apiUrl at the server and decodes the reply
 * into a JSONObject whose "status" and "message" the tests assert on. Login state lives on the
 * application's user object, so login() changes the token that every later call sends.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.Request;

/** The server replacement's rules that the jobs rest on, reached through ApiUtil. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    /**
     * The rule starts a fresh server before each test and stops it after, so accounts and letters
     * never carry over between tests.
     */
    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
    }


    /**
     * Builds a JSON object from alternating keys and values, e.g. data("letterId", 0,
     * "letterType", 1) gives {"letterId":0,"letterType":1}. An odd count throws at pairs[i + 1],
     * and a non-String key throws a ClassCastException.
     */
    private JSONObject data(Object... pairs) {
        JSONObject data = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return data;
    }

    /**
     * Only sets the token on the shared user object without asking the server, so even a made-up
     * token is sent as given.
     */
    private void login(String token) {
        app.getUserObj().setUserToken(token);
    }

    @Test
    public void smsCodesAreCheckedAndUsedOnce() throws Exception {
        // Type 1 asks for a registration code and type 2 for a password-reset code. A malformed
        // number is refused, and so is a reset for a number with no account.
        assertEquals("手机号格式不正确", testServer.call("user/sendCode", data("userAccount", "12345", "type", 1)).getString("message"));
        assertEquals("该手机号未注册", testServer.call("user/sendCode", data("userAccount", "13900000000", "type", 2)).getString("message"));

        testServer.call("user/sendCode", data("userAccount", "13900000000", "type", 1));
        String code = testServer.server.lastSmsCode("13900000000", 1);
        // Picks a code that surely differs from the real one: if the server sent "000000",
        // "111111" is sent instead, otherwise "000000".
        JSONObject wrong = testServer.call("user/register", data("userAccount", "13900000000", "userPassword", "x", "code", "000000".equals(code) ? "111111" : "000000"));
        assertEquals("验证码错误", wrong.getString("message"));
        // Status 0 marks success. After this the number counts as registered, so a new type 1 code
        // is refused.
        assertEquals(0, (int) testServer.call("user/register", data("userAccount", "13900000000", "userPassword", "x", "code", code)).getInteger("status"));
        assertEquals("该手机号已注册", testServer.call("user/sendCode", data("userAccount", "13900000000", "type", 1)).getString("message"));

        testServer.call("user/sendCode", data("userAccount", "13900000000", "type", 2));
        code = testServer.server.lastSmsCode("13900000000", 2);
        assertEquals(0, (int) testServer.call("user/resetPwd", data("userAccount", "13900000000", "userPassword", "y", "code", code)).getInteger("status"));
        // The same reset code sent a second time is answered as wrong, because a code works only
        // once.
        assertEquals("验证码错误", testServer.call("user/resetPwd", data("userAccount", "13900000000", "userPassword", "z", "code", code)).getString("message"));
        // The reset replaced password x with y, so x is refused and y logs in.
        assertEquals("密码错误", testServer.call("user/login", data("userAccount", "13900000000", "userPassword", "x")).getString("message"));
        assertEquals(0, (int) testServer.call("user/login", data("userAccount", "13900000000", "userPassword", "y")).getInteger("status"));
        assertEquals("账号不存在", testServer.call("user/login", data("userAccount", "13900000009", "userPassword", "y")).getString("message"));
    }

    @Test
    public void tokensAndSignaturesAreChecked() throws Exception {
        // With no token the reply carries status 401. With a token the server doesn't know, it
        // carries the expired-login message instead.
        assertEquals(401, (int) testServer.call("letter/temp", new JSONObject()).getInteger("status"));
        login("not-a-token");
        assertEquals("登录已失效，请重新登录", testServer.call("letter/temp", new JSONObject()).getString("message"));

        // A request whose data was changed after signing is refused.
        FormBody body = new FormBody.Builder().add("data", ApiUtil.getInstance().encodeData("{}"))
                .add("timestamp", "1").add("token", "").add("deviceId", "d").add("sign", Md5Util.md5Encode("other")).build();
        // The form is posted straight through the app's OkHttp client, bypassing requestApiData,
        // so the hand-built sign reaches the server unchanged.
        String answer = app.getOkHttpClient().newCall(new Request.Builder()
                .url(testServer.server.getBaseUrl() + "api/user/version").post(body).build()).execute().body().string();
        // The refusal comes back encoded like any other reply, so it is decoded before the message
        // is read.
        assertEquals("签名错误", JSONObject.parseObject(ApiUtil.getInstance().decodeData(answer)).getString("message"));
    }

    @Test
    public void draftBecomesAnOrderAndOnlyItsOwnerReachesIt() throws Exception {
        login(testServer.register("13900000001", "pw"));
        // A new account has no draft, shown as letterId 0.
        assertEquals(0, testServer.call("letter/temp", new JSONObject()).getJSONObject("data").getIntValue("letterId"));
        // Writing with letterId 0 creates a draft, and the server answers with its new id, which
        // letter/temp then returns with the content.
        int letterId = testServer.call("letter/write", data("letterId", 0, "letterType", 1, "letterContent", "你好"))
                .getJSONObject("data").getIntValue("letterId");
        JSONObject temp = testServer.call("letter/temp", new JSONObject()).getJSONObject("data");
        assertEquals(letterId, temp.getIntValue("letterId"));
        assertEquals("你好", temp.getString("letterContent"));

        // Ordering is refused until the draft has a recipient address.
        assertEquals("请填写收件地址", testServer.call("letter/order", data("letterId", letterId, "letterAmount", 7, "postType", 1)).getString("message"));
        testServer.call("letter/updateAddress", data("letterId", letterId, "recipientAddress", "北京", "recipientName", "李", "recipientPhone", "1",
                "senderAddress", "上海", "senderName", "王", "senderPhone", "2", "remark", ""));
        JSONObject order = testServer.call("letter/order", data("letterId", letterId, "letterAmount", 7, "postType", 1));
        assertNotNull(order.getJSONObject("data").getString("orderString"));
        // Once ordered, the letter is no longer a draft: temp is back to 0, further writes are
        // refused, and its orderStatus stays 0 until payment is notified.
        assertEquals(0, testServer.call("letter/temp", new JSONObject()).getJSONObject("data").getIntValue("letterId"));
        assertEquals("信件不存在", testServer.call("letter/write", data("letterId", letterId, "letterType", 1, "letterContent", "改")).getString("message"));
        assertEquals(0, testServer.call("user/letterDetail", data("letterId", letterId)).getJSONObject("data").getIntValue("orderStatus"));

        // paymentNotify marks the order paid on the server side, so paying again from the app is
        // refused.
        testServer.server.paymentNotify(letterId);
        assertEquals("订单已支付", testServer.call("letter/pay", data("letterId", letterId, "payType", 0)).getString("message"));
        // Shipping attaches the express number. Its tracking info mentions the recipient address
        // "北京" given above.
        testServer.server.ship(letterId, "EMS123");
        assertNotEquals(-1, testServer.call("user/expQuery", data("expNo", "EMS123")).getJSONObject("data").getString("info").indexOf("北京"));

        // A second account can read neither the letter nor its tracking, because both are bound to
        // the owner's token.
        login(testServer.register("13900000002", "pw"));
        assertEquals("信件不存在", testServer.call("user/letterDetail", data("letterId", letterId)).getString("message"));
        assertEquals("未查询到物流信息", testServer.call("user/expQuery", data("expNo", "EMS123")).getString("message"));
    }
}
