/*
 * Replays an app start by hand. It starts a TestServer itself and builds StartActivity from a
 * launcher intent. Then, screen by screen, it prints the visible texts and builds whatever
 * activity the current one started, taking the class named in that intent, until MainActivity is
 * reached. It ends by printing the bottom navigation's tab titles and stopping the server.
 */
package com.zennevik.letter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.activity.IntroductoryActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the server replacement, launches the launcher activity the
 * way Android does and lets the app go on by itself, printing what each screen shows. On the
 * introduction it taps btn_open as a user would. Not part of the test suite (run with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Not a @Rule here, so start and stop are called directly.
        TestServer testServer = new TestServer();
        testServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zennevik.letter", StartActivity.class.getName());
        Activity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        while (true) {
            print(activity);
            if (activity instanceof MainActivity) {
                break;
            }
            if (activity instanceof IntroductoryActivity) {
                ViewPager pager = activity.findViewById(R.id.introductory_viewPager);
                // Jumps without animation to page index 2, where btn_open is expected to be,
                // before tapping it.
                pager.setCurrentItem(2, false);
                pager.findViewById(R.id.btn_open).performClick();
            }
            Activity current = activity;
            // A final copy of the activity for the lambda, since activity is reassigned each
            // round.
            TestServer.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent that the wait only peeked at.
            Intent next = shadowOf(current).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        BottomNavigationView nav = activity.findViewById(R.id.letter_nav_view);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < nav.getMenu().size(); i++) {
            tabs.add(nav.getMenu().getItem(i).getTitle().toString());
        }
        System.out.println("tabs: " + tabs);
        testServer.stop();
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree, so only texts a user could see are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
