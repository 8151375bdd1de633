/*
 * Checks MainActivity's bottom navigation and its first-launch privacy dialog under Robolectric,
 * using the test server rule. Each test builds a fresh MainActivity. The first test selects each
 * menu item in turn and waits for that tab's fragment and, where the tab has one, its loaded list.
 * The second test agrees to the dialog, checks the stored preference, then builds a second
 * activity to show that the dialog does not come back.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.fragment.InfoFragment;
import com.zennevik.letter.fragment.LetterFragment;
import com.zennevik.letter.fragment.PersonalFragment;
import com.zennevik.letter.fragment.ShopFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the main screen's four tabs and the privacy dialog of the letter tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestServer testServer = new TestServer();

    @Before
    public void setUp() {
        // Privacy is not agreed here, unlike in the other tests, so the first launch in each test
        // still shows the dialog that the second test checks.
        TestServer.initApp();
    }


    /**
     * Finds the visible tab by taking the nav host fragment in the activity's container, then its
     * child manager's primary navigation fragment, which changes each time a tab is selected.
     */
    private Fragment currentTab(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void fourTabsOpenTheirFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.letter_nav_view);
        Menu menu = nav.getMenu();
        assertEquals(4, menu.size());
        assertEquals("写信", menu.getItem(0).getTitle().toString());
        assertEquals("商城", menu.getItem(1).getTitle().toString());
        assertEquals("资讯", menu.getItem(2).getTitle().toString());
        assertEquals("我的", menu.getItem(3).getTitle().toString());
        // Before any selection the start tab is the letter fragment.
        assertTrue(currentTab(activity) instanceof LetterFragment);

        nav.setSelectedItemId(R.id.navigation_shop);
        // Waits for both the fragment switch and the shop list reaching four goods rows, because
        // the list fills in after the tab appears.
        TestServer.waitFor(() -> currentTab(activity) instanceof ShopFragment
                && ((ListView) currentTab(activity).getView().findViewById(R.id.goods_list_view)).getAdapter().getCount() == 4);

        nav.setSelectedItemId(R.id.navigation_info);
        // The info list only has to hold more than two rows, so the exact number the server
        // returns does not matter.
        TestServer.waitFor(() -> currentTab(activity) instanceof InfoFragment
                && ((ListView) currentTab(activity).getView().findViewById(R.id.info_list_view)).getAdapter().getCount() > 2);

        nav.setSelectedItemId(R.id.navigation_personal);
        TestServer.waitFor(() -> currentTab(activity) instanceof PersonalFragment);
        // With nobody logged in, the personal tab's name field shows the logged-out text.
        TextView name = currentTab(activity).getView().findViewById(R.id.info_text_view_name);
        assertEquals("未登录", name.getText().toString());
    }

    @Test
    public void privacyDialogShowsOnceAndAgreeingStoresIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog may close after the click returns, so the test waits before it reads the
        // preference.
        TestServer.waitFor(() -> !dialog.isShowing());
        // The default of true in this read means the assertion only passes if agreeing actually
        // wrote false to first_privacy in letter_privacy.
        assertFalse(activity.getSharedPreferences("letter_privacy", Context.MODE_PRIVATE).getBoolean("first_privacy", true));

        // Clears the recorded dialogs, so that a null latest dialog afterwards proves the second
        // launch showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
