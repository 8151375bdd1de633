/*
 * Exercises MainActivity's shop and info tabs against the server replacement. setUp stores privacy
 * consent and runs init so InitObj is filled. openTab selects a bottom-navigation item, runs the
 * looper so navigation commits, and returns the shown fragment's view. Network results are awaited
 * with TestServer.waitFor, and TestServer.holding lets a test look at a screen before a worker's
 * result is handled.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.activity.CommonWebActivity;
import com.zennevik.letter.activity.InfoDetailActivity;
import com.zennevik.letter.activity.LetterActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.view.BasicListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: the shop tab's checkout and the info tab's paged list. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.agreePrivacy();
        TestServer.initApp();
    }


    private View openTab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.letter_nav_view)).setSelectedItemId(item);
        // The fragment switch is posted, so the looper must run before the new fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return tab.getView();
    }

    @Test
    public void shopCheckoutRefusesEmptyAsksLoginThenPutsGoodsOnANewLetter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Holding the server keeps the goods request waiting, so the list is checked empty before
        // the four goods arrive.
        View shop = testServer.holding(() -> openTab(main, R.id.navigation_shop));
        ListView goods = shop.findViewById(R.id.goods_list_view);
        // The worker hands its list to the handler and leaves the adapter's alone.
        assertEquals(0, goods.getAdapter().getCount());
        TestServer.waitFor(() -> goods.getAdapter().getCount() == 4);

        // Checkout with nothing chosen only shows a toast.
        shop.findViewById(R.id.btn_xuangou).performClick();
        assertEquals("您还没有选购商品！", ShadowToast.getTextOfLatestToast());
        // Plus, plus, minus, plus leave the fourth item's quantity at 2, the number the draft
        // check below expects.
        View row = goods.getAdapter().getView(3, null, goods);
        row.findViewById(R.id.goods_jia).performClick();
        row.findViewById(R.id.goods_jia).performClick();
        row.findViewById(R.id.goods_jian).performClick();
        row.findViewById(R.id.goods_jia).performClick();
        assertEquals("合计：24.0元", ((TextView) shop.findViewById(R.id.amount_text)).getText().toString());

        // Without a token, checkout sends the user to LoginActivity.
        shop.findViewById(R.id.btn_xuangou).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        testServer.loginNewUser("13300000001");
        // Once logged in, checkout creates a draft holding the goods and opens LetterActivity. The
        // app's current letter and the server's draft share its id and quantity.
        shop.findViewById(R.id.btn_xuangou).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LetterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        JSONObject draft = testServer.call("letter/temp", new JSONObject()).getJSONObject("data");
        assertEquals(draft.getIntValue("letterId"), app.getCurrentLetterObj().getLetterId());
        assertEquals(2, draft.getJSONArray("goodsList").getJSONObject(0).getIntValue("goodsNumber"));
        assertEquals(2, app.getCurrentLetterObj().getGoodsList().get(0).getGoodsNumber());
    }

    /**
     * A down, move and up gesture 10 ms apart at x 10 stands for a drag from fromY to toY, used
     * below as pull-to-refresh.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void infoListPagesRefreshesAndOpensRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View info = openTab(main, R.id.navigation_info);
        BasicListView list = info.findViewById(R.id.info_list_view);
        // One header row and one footer row around the page.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10 + 2);

        // A failed load-more asks for the same page next time.
        String apiUrl = app.getInitObj().getApiUrl();
        // Pointing apiUrl at a path the server doesn't serve makes the next page load fail with
        // "接口不存在".
        app.getInitObj().setApiUrl(testServer.server.getBaseUrl() + "down/");
        list.footerView.performClick();
        TestServer.waitFor(() -> "接口不存在".equals(ShadowToast.getTextOfLatestToast()));
        app.getInitObj().setApiUrl(apiUrl);
        // While the server is held, the count still shows only the first page.
        testServer.holding(() -> list.footerView.performClick());
        assertEquals(10 + 2, list.getAdapter().getCount());
        // The retried load brings two more rows, 12 plus header and footer. A further load finds
        // nothing, shows the all-loaded toast and hides the footer.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        list.footerView.performClick();
        TestServer.waitFor(() -> "数据已经全部加载！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, list.footerView.getVisibility());

        // Dragging down from the top reloads the first page, so the count drops back to 10 plus 2.
        drag(list, 5, 400);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10 + 2);

        // Position 0 is the header, so position 1 is the first data row, which opens
        // InfoDetailActivity with its title and update date.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        InfoDetailActivity detailActivity = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        assertEquals("信件多久能寄到？", ((TextView) detailActivity.findViewById(R.id.info_title)).getText().toString());
        assertTrue(((TextView) detailActivity.findViewById(R.id.info_date)).getText().toString().startsWith("最近更新于："));

        // The second row opens CommonWebActivity on the server's sample page instead of the detail
        // screen.
        list.performItemClick(null, 2, 2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(testServer.server.getBaseUrl() + "page/sample", web.getStringExtra("webUrl"));
    }
}
