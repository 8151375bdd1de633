/*
 * Runs the WeChat login flow in Robolectric. The WeChat button on the login screen is pressed
 * twice, first without and then with the privacy box ticked. The intent sent to the fake WeChat is
 * read back as a SendAuth.Req, and an answer built by WeChat.answer starts a WXEntryActivity.
 * After the entry screen finishes, the test checks the letter_auth preferences and the
 * MainActivity it started. It then replaces the user object and starts InitActivity to see the
 * same user id come back.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennevik.letter.activity.InitActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.UserObj;
import com.zennevik.letter.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6 and the WeChat half of job 3: login through WeChat, then auto-login with the union id. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        // The cast throws ClassCastException unless the test application is a LetterApplication.
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.initApp();
        // Registers com.tencent.mm with the shadow package manager, with SDK version and pay entry
        // meta-data. It runs before each test because Robolectric gives each test a fresh
        // environment.
        WeChat.install();
    }


    /**
     * Builds the answer WeChat sends after authorisation: errCode picks the outcome, and code is
     * the authorisation code, null in the refusal cases.
     */
    private static SendAuth.Resp authResp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void weChatLoginStoresTheUnionIdAndALaterStartLogsInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        // The first click comes before the box is ticked, so its only effect checked is the toast;
        // the text must match the app's string exactly.
        assertEquals("请阅读并同意注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.agree_privacy)).setChecked(true);
        login.findViewById(R.id.login_wx).performClick();
        // lastRequest consumes started activities until it finds one aimed at com.tencent.mm, so
        // earlier started screens are used up here.
        Intent request = WeChat.lastRequest();
        assertNotNull(request);
        // Rebuilds the request from the intent extras to check that the app asked for the
        // user-info scope.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        Intent answer = WeChat.answer(WXEntryActivity.class.getName(), authResp(BaseResp.ErrCode.ERR_OK, "auth-code-1"));
        // The intent returned by WeChat.answer is the one MMessageActV2.send started, aimed at
        // WXEntryActivity in this app's package.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The login answer does not arrive at once, so the test waits until the entry activity
        // finishes instead of asserting right after setup.
        TestServer.waitFor(entry::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences auth = app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
        assertEquals("1", auth.getString("user_type", ""));
        String unionId = auth.getString("user_union_id", "");
        assertTrue(unionId.startsWith("wx"));
        // Kept to compare with the id that the later auto-login gives back.
        int userId = app.getUserObj().getUserId();

        // A later start: the stored union id logs in through user/thirdAuto.
        app.setUserObj(new UserObj());
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The wait needs both a token and a started next screen; peekNextStartedActivity leaves
        // that screen in place.
        TestServer.waitFor(() -> app.getUserObj().getUserToken() != null && shadowOf(init).peekNextStartedActivity() != null);
        assertEquals(userId, app.getUserObj().getUserId());
    }

    @Test
    public void deniedOrCancelledAuthorisationClosesTheScreen() {
        // Runs both refusal codes in one test, each with a fresh entry activity and a null code.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            Intent answer = WeChat.answer(WXEntryActivity.class.getName(), authResp(errCode, null));
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
            // isFinishing is already true right after setup, so on these codes the entry closes at
            // once and starts nothing.
            assertTrue(entry.isFinishing());
            assertNull(shadowOf(entry).getNextStartedActivity());
        }
        // A null token afterwards shows that neither refusal led to a login.
        assertNull(app.getUserObj().getUserToken());
    }
}
