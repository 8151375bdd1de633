/*
 * Covers MainActivity's personal tab in three situations: logging in from the tab and out again,
 * paging and filtering the user's letters, and the customer service screen. openPersonalTab
 * selects the tab and idles the main looper, so the fragment switch is complete before the tab's
 * view is read. The login test hands LoginActivity's result back to MainActivity by hand and then
 * checks that the header redraws. The list test places twelve orders on the server, pays for and
 * ships the first one, and then checks the page size, the header and footer rows, the filters and
 * a list that arrives after logout.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.activity.KefuActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.fragment.PersonalFragment;
import com.zennevik.letter.view.BasicListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17: the personal tab, logged out and in, its letter list, logout and customer service. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.agreePrivacy();
        TestServer.initApp();
    }


    private Fragment openPersonalTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.letter_nav_view)).setSelectedItemId(R.id.navigation_personal);
        // The tab change runs on the main looper; without idling, the primary navigation fragment
        // could still be the letter tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads the text of the view with this id under root; the cast fails if that id belongs to a
     * view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loginThroughTheTabRedrawsTheHeaderAndLogoutClearsIt() throws Exception {
        // Only creates the account on the server; nothing in the app is logged in yet, which is
        // why the tab starts in its logged-out state.
        testServer.register("13600000001", "pw1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openPersonalTab(main).getView();
        assertEquals("未登录", text(tab, R.id.info_text_view_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.text_to_login).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data_tip).getVisibility());
        assertEquals("登录后查看您的信件", text(tab, R.id.no_data_tip));

        tab.findViewById(R.id.btn_to_login).performClick();
        // The tab starts LoginActivity for a result, so the intent is taken from the for-result
        // queue and is reused later to deliver the result.
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.user_account)).setText("13600000001");
        ((EditText) login.findViewById(R.id.user_password)).setText("pw1");
        ((android.widget.CheckBox) login.findViewById(R.id.agree_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes LoginActivity, so isFinishing tells the test that the server
        // call is done.
        TestServer.waitFor(login::isFinishing);
        // Robolectric does not pass the result back on its own, so it is delivered here;
        // RESULT_CANCELED shows that the tab redraws from the application's user even without an
        // OK result.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The logged-in name is the phone-user prefix followed by the user id held by the
        // application.
        assertEquals("手机用户" + app.getUserObj().getUserId(), text(tab, R.id.info_text_view_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_logout).getVisibility());
        // The letter list loads after the header; a new user has no letters, so the second empty
        // tip appears.
        TestServer.waitFor(() -> tab.findViewById(R.id.no_data_tip_2).getVisibility() == View.VISIBLE);
        assertEquals("暂无信件", text(tab, R.id.no_data_tip_2));

        tab.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(tab, R.id.info_text_view_name));
        // Logout clears both the token in memory and the account saved in letter_auth; an empty
        // string here means the stored value was removed or set to empty.
        assertNull(app.getUserObj().getUserToken());
        assertEquals("", app.getSharedPreferences("letter_auth", Context.MODE_PRIVATE).getString("user_account", ""));
    }

    @Test
    public void letterListPagesAndFiltersByTab() throws Exception {
        testServer.loginNewUser("13600000002");
        // Twelve orders in total: the first is kept so it can be paid for and shipped, which
        // leaves eleven unpaid.
        int first = testServer.placeOrder("收信人0");
        for (int i = 1; i < 12; i++) {
            testServer.placeOrder("收信人" + i);
        }
        testServer.server.paymentNotify(first);
        // The first order is marked paid and then shipped with post number SF1001, which the
        // shipped filter later shows.
        testServer.server.ship(first, "SF1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonalFragment personal = (PersonalFragment) openPersonalTab(main);
        View tab = personal.getView();
        BasicListView list = tab.findViewById(R.id.letter_list_view);
        // The header and footer rows count in the adapter.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10 + 2);

        // The footer loads the next page: twelve letters fill a page of ten and then a page of
        // two, giving 12 plus the two extra rows.
        list.footerView.performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        // A third page has nothing left, so the toast reports that everything is loaded and the
        // footer is set INVISIBLE.
        list.footerView.performClick();
        TestServer.waitFor(() -> "数据已经全部加载！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, list.footerView.getVisibility());

        testServer.holding(() -> tab.findViewById(R.id.info_text_yifu).performClick());
        // The worker hands its page to the handler and leaves the adapter's list alone.
        assertEquals(12 + 2, list.getAdapter().getCount());
        // Only the shipped letter matches the info_text_yifu filter, which gives one row plus the
        // header and footer.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 + 2);
        // Unwrapping the header view adapter makes position 0 the first letter rather than the
        // header row.
        ListAdapter letters = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View row = letters.getView(0, null, list);
        assertEquals("SF1001", text(row, R.id.letter_post_no));
        tab.findViewById(R.id.info_text_daifu).performClick();
        // Eleven unpaid letters: the first page holds ten.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10 + 2);
        // The row that showed the shipped letter, reused for an unpaid one, shows no number.
        assertEquals("", text(letters.getView(0, row, list), R.id.letter_post_no));

        // A list that arrives after logging out is not shown.
        testServer.holding(() -> tab.findViewById(R.id.info_text_yifu).performClick());
        // The yifu list held back above arrives only after this logout, and it must leave the list
        // hidden rather than show a logged-out user's letters.
        personal.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void customerServiceShowsAndCopiesTheWeChatAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPersonalTab(main).getView().findViewById(R.id.btn_kefu).performClick();
        // The kefu button starts KefuActivity as a plain activity, not for a result, so the intent
        // comes from the ordinary queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        kefu.findViewById(R.id.kefu_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button places the account text letter_kefu on the clipboard as the first item
        // of the primary clip.
        assertEquals("letter_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
