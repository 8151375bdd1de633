/*
 * Drives the login, registration and password-reset screens under Robolectric by typing into
 * fields, clicking buttons and reading the latest toast. Checks that a screen makes by itself are
 * asserted right after the click. Answers that need the TestServer rule's backend are awaited
 * through TestServer.waitFor. setUp runs TestServer.initApp before each test, and accounts come
 * from testServer.register or from the register screen.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.RegisterActivity;
import com.zennevik.letter.activity.ResetPwdActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 7 and 8: login, register and reset password through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A JUnit rule, so each test instance gets its own; tests use its register, call and
     * server.lastSmsCode.
     */
    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.initApp();
    }


    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, so its results are in place before
        // the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void loginRefusesEmptyFieldsAndUntickedBoxThenLogsIn() throws Exception {
        // The checks come in a fixed order: empty phone, empty password, then the unticked
        // agreement box, and a request goes out only after all three pass.
        testServer.register("13700000001", "pass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_account, "13700000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("请阅读并同意注册协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.agree_privacy)).setChecked(true);
        click(login, R.id.btn_login);
        // The server judges the wrong password, so this toast is awaited rather than read at once.
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.user_password, "pass1");
        click(login, R.id.btn_login);
        TestServer.waitFor(login::isFinishing);
        assertNotNull(app.getUserObj().getUserToken());
        // A successful login saves the phone, the MD5 hash of the password rather than the
        // password itself, and a user type of "2".
        SharedPreferences auth = app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
        assertEquals("13700000001", auth.getString("user_account", ""));
        assertEquals(Md5Util.md5Encode("pass1"), auth.getString("user_password", ""));
        assertEquals("2", auth.getString("user_type", ""));
    }

    @Test
    public void registerChecksPhoneAndBoxThenTheSentCodeLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number fails the phone check before the box is looked at.
        type(register, R.id.user_account, "2370000");
        click(register, R.id.btn_send_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.user_account, "13700000002");
        click(register, R.id.btn_send_code);
        assertEquals("请阅读并同意注册协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.agree_privacy)).setChecked(true);
        click(register, R.id.btn_send_code);
        TestServer.waitFor(() -> "验证码已经发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        // The second argument picks the code kind: 1 for registration here and 2 in the reset test
        // below.
        String code = testServer.server.lastSmsCode("13700000002", 1);
        type(register, R.id.user_password, "pass2");
        // Types a code sure to differ from the real one: 000000 if the real code is 999999,
        // otherwise 999999.
        type(register, R.id.user_code, code.equals("999999") ? "000000" : "999999");
        click(register, R.id.btn_register);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.user_code, code);
        click(register, R.id.btn_register);
        TestServer.waitFor(register::isFinishing);
        // Registration finishes the screen, starts MainActivity and leaves a positive user id on
        // the app.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getUserObj().getUserId() > 0);
    }

    @Test
    public void resetPasswordNeedsMatchingPasswordsAndTheTypeTwoCode() throws Exception {
        testServer.register("13700000003", "old");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.user_account, "13700000003");
        click(reset, R.id.btn_send_code);
        TestServer.waitFor(() -> "验证码已经发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.user_code, testServer.server.lastSmsCode("13700000003", 2));
        type(reset, R.id.user_password, "new");
        type(reset, R.id.user_password_confirm, "neu");
        // The screen catches mismatched passwords itself, so the toast is checked without waiting.
        click(reset, R.id.btn_repwd);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.user_password_confirm, "new");
        click(reset, R.id.btn_repwd);
        TestServer.waitFor(reset::isFinishing);
        // Confirms the new password through a direct user/login call, which must return status 0.
        assertEquals(0, (int) testServer.call("user/login", loginData("13700000003", "new")).getInteger("status"));
    }

    /**
     * Builds the login body the way the app sends it, with the password MD5-hashed.
     */
    private static com.alibaba.fastjson.JSONObject loginData(String phone, String password) {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("userAccount", phone);
        data.put("userPassword", Md5Util.md5Encode(password));
        return data;
    }
}
