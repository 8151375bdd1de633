/*
 * Drives the settings screen, the screens its rows open, account cancellation and the web pages
 * against the server replacement. setUp runs InitActivity so InitObj holds the server's URLs, then
 * logs in a fresh account with password "pw". openRow clicks a row, checks which activity its
 * intent names and builds that activity from the same intent. Results produced on worker threads
 * are awaited with TestServer.waitFor, which runs the main looper between checks.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.activity.AboutActivity;
import com.zennevik.letter.activity.AddressActivity;
import com.zennevik.letter.activity.CommonWebActivity;
import com.zennevik.letter.activity.FeedbackActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.PrivacyActivity;
import com.zennevik.letter.activity.SampleActivity;
import com.zennevik.letter.activity.SettingActivity;
import com.zennevik.letter.activity.ZhuceActivity;
import com.zennevik.letter.application.LetterApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 and 20: the settings screen, its rows, account cancellation and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        // InitObj must be filled first, since the privacy and sample pages are compared with its
        // URLs.
        TestServer.initApp();
        testServer.loginNewUser("13500000001");
    }


    private <T extends Activity> T openRow(SettingActivity setting, int row, Class<T> target) {
        setting.findViewById(row).performClick();
        // getNextStartedActivity consumes the intent, so each openRow call sees only the row it
        // just clicked.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // Building the target from the captured intent hands it every extra the settings screen
        // set.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    @Test
    public void rowsOpenAboutAddressFeedbackAndPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        AboutActivity about = openRow(setting, R.id.text_about, AboutActivity.class);
        TextView version = about.findViewById(R.id.version_text);
        // The version text arrives asynchronously, so the test waits until it shows "1.6.0（160）".
        TestServer.waitFor(() -> version.getText().toString().contains("1.6.0（160）"));

        AddressActivity address = openRow(setting, R.id.text_address, AddressActivity.class);
        ((EditText) address.findViewById(R.id.text_sender_name)).setText("王五");
        ((EditText) address.findViewById(R.id.text_recipient_address)).setText("北京市");
        address.findViewById(R.id.btn_save).performClick();
        // Saving finishes the screen only after the save completes, so finishing marks success.
        TestServer.waitFor(address::isFinishing);
        AddressActivity again = openRow(setting, R.id.text_address, AddressActivity.class);
        EditText senderName = again.findViewById(R.id.text_sender_name);
        // The reopened screen fills its fields asynchronously. The test waits for the sender name
        // before checking the address that was saved with it.
        TestServer.waitFor(() -> senderName.getText().toString().equals("王五"));
        assertEquals("北京市", ((EditText) again.findViewById(R.id.text_recipient_address)).getText().toString());

        FeedbackActivity feedback = openRow(setting, R.id.text_feedback, FeedbackActivity.class);
        // An empty submission only shows a toast. The screen stays open and nothing is sent.
        feedback.findViewById(R.id.btn_tijiao).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("很好用");
        feedback.findViewById(R.id.btn_tijiao).performClick();
        TestServer.waitFor(feedback::isFinishing);
        // The server keeps the feedback it received, so the first entry shows the text actually
        // arrived.
        assertEquals("很好用", testServer.server.getFeedback().get(0).getString("content"));

        PrivacyActivity privacy = openRow(setting, R.id.text_privacy, PrivacyActivity.class);
        assertEquals(app.getInitObj().getPrivacyUrl(), shadowOf((WebView) privacy.findViewById(R.id.privacy_web)).getLastLoadedUrl());
        SampleActivity sample = openRow(setting, R.id.text_sample, SampleActivity.class);
        assertEquals(app.getInitObj().getSampleUrl(), shadowOf((WebView) sample.findViewById(R.id.sample_web)).getLastLoadedUrl());

        // The back button finishes the settings screen itself rather than starting another.
        setting.findViewById(R.id.setting_btn_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void termsAndCommonPagesLoadTheirUrls() {
        ZhuceActivity terms = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        // The terms page is the server's "page/register", built from the same base URL the rule
        // sets.
        assertEquals(testServer.server.getBaseUrl() + "page/register",
                shadowOf((WebView) terms.findViewById(R.id.fuwu_web)).getLastLoadedUrl());
        // CommonWebActivity loads whatever URL its "webUrl" extra names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("webUrl", "http://127.0.0.1/x");
        CommonWebActivity common = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/x", shadowOf((WebView) common.findViewById(R.id.common_web)).getLastLoadedUrl());
    }

    @Test
    public void cancellingTheAccountRemovesItAndClearsTheSession() throws Exception {
        // The stored account is seeded so the test can prove cancellation clears it.
        app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE).edit().putString("user_account", "13500000001").commit();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.text_zhuxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work first. The test then waits until MainActivity is started.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP takes the user back to a single home screen instead of stacking it on
        // settings.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(app.getUserObj().getUserToken());
        assertEquals("", app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE).getString("user_account", ""));
        JSONObject login = new JSONObject();
        login.put("userAccount", "13500000001");
        // The password is hashed the same way registration hashed "pw", so the refusal comes from
        // the removed account, not a wrong password.
        login.put("userPassword", com.zennevik.letter.util.Md5Util.md5Encode("pw"));
        assertEquals("账号不存在", testServer.call("user/login", login).getString("message"));
    }
}
