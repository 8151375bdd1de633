/*
 * Checks LetterDetailActivity for orders placed through TestServer, with a new user logged in by
 * setUp after the privacy agreement and app init. The server moves orders between states through
 * paymentNotify and ship. The test then opens the detail and reads the status text, colours,
 * buttons, prices, clipboard and tracking. A second test deletes from the detail and passes its
 * needRefresh result back to MainActivity, whose personal list then reloads.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.activity.LetterDetailActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.QueryActivity;
import com.zennevik.letter.view.BasicListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: a letter's detail from the personal list, its states, copy, delete and tracking. */
@RunWith(RobolectricTestRunner.class)
public class LetterDetailTest {

    @Rule
    public final TestServer testServer = new TestServer();

    @Before
    public void setUp() throws Exception {
        TestServer.agreePrivacy();
        TestServer.initApp();
        testServer.loginNewUser("13200000001");
    }


    /**
     * The status text stays empty until the detail has loaded, so a non-empty status marks the
     * screen as ready.
     */
    private static LetterDetailActivity open(int letterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterDetailActivity.class).putExtra("letterId", letterId);
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.letter_order_status);
        TestServer.waitFor(() -> status.getText().length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statesShowTheirTextColourAndPayButton() throws Exception {
        // Three orders: the first stays unpaid, the second is paid, and the third is paid and then
        // shipped with a tracking number.
        int unpaid = testServer.placeOrder("甲");
        int paid = testServer.placeOrder("乙");
        int sent = testServer.placeOrder("丙");
        testServer.server.paymentNotify(paid);
        testServer.server.paymentNotify(sent);
        testServer.server.ship(sent, "SF1001");

        LetterDetailActivity detail = open(unpaid);
        assertEquals("待付款", text(detail, R.id.letter_order_status));
        assertEquals(ContextCompat.getColor(detail, R.color.orange), ((TextView) detail.findViewById(R.id.letter_order_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("甲（收）", text(detail, R.id.recipient_name));
        assertEquals("特快信EMS", text(detail, R.id.letter_post_type));
        // The price line shows whole yuan; the total and the pay screen keep the half.
        assertEquals("16元", text(detail, R.id.letter_price));
        assertEquals("费用合计：16.5元", text(detail, R.id.t_text_heji));
        detail.findViewById(R.id.btn_pay).performClick();
        // The pay button starts the pay screen with the amount including the half yuan; a delta of
        // 0 demands an exact match.
        assertEquals(16.5, shadowOf(detail).getNextStartedActivity().getDoubleExtra("letterAmount", 0), 0);

        detail = open(paid);
        assertEquals("已付款,待寄出", text(detail, R.id.letter_order_status));
        // The address block's background is read as a ColorDrawable and compared with the paid
        // colour.
        assertEquals(ContextCompat.getColor(detail, R.color.bg_green),
                ((ColorDrawable) detail.findViewById(R.id.letter_layout_address).getBackground()).getColor());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());

        detail = open(sent);
        assertEquals("已寄出", text(detail, R.id.letter_order_status));
        assertEquals("SF1001", text(detail, R.id.letter_post_no));
        // Copy is expected to put the letter text on the clipboard as the first clip item.
        detail.findViewById(R.id.letter_btn_paste).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("信的内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.letter_no_query).performClick();
        Intent query = shadowOf(detail).getNextStartedActivity();
        assertEquals(QueryActivity.class.getName(), query.getComponent().getClassName());
        // The tracking screen is built from the intent the detail started, and the test waits
        // until its text names the tracking number.
        QueryActivity queryActivity = Robolectric.buildActivity(QueryActivity.class, query).setup().get();
        TextView tracking = queryActivity.findViewById(R.id.exp_content_text);
        TestServer.waitFor(() -> tracking.getText().toString().contains("SF1001"));
    }

    @Test
    public void deletingFromTheDetailReloadsThePersonalList() throws Exception {
        testServer.placeOrder("甲");
        testServer.placeOrder("乙");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.letter_nav_view)).setSelectedItemId(R.id.navigation_personal);
        // Idling after selecting the personal tab lets navigation create it before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The open tab is the navigation host's primary navigation fragment.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        BasicListView list = tab.getView().findViewById(R.id.letter_list_view);
        // The adapter counts BasicListView's header and footer as rows, so two orders give 2 + 2.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);

        // Position 1 is the first order row after the header and is expected to hold the later
        // order.
        list.getAdapter().getView(1, null, list).findViewById(R.id.letter_detail).performClick();
        // Read as a started-for-result intent, since MainActivity waits for the detail's result.
        Intent detailIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.letter_order_status);
        TestServer.waitFor(() -> status.getText().length() > 0);
        assertEquals("乙（收）", text(detail, R.id.recipient_name));

        detail.findViewById(R.id.letter_delete_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the dialog's positive button runs the work the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.waitFor(detail::isFinishing);
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("needRefresh", false));
        // The activities were built separately, so the detail's result is handed to MainActivity
        // by hand.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // One order is left, plus header and footer: 1 + 2.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 + 2);
    }
}
