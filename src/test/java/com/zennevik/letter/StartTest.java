/*
 * Checks StartActivity's branch on the "first_loading" flag in the "letter_pre" preferences: while
 * it is unset the flow goes through IntroductoryActivity, and once it is false StartActivity goes
 * straight to InitActivity.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.zennevik.letter.activity.InitActivity;
import com.zennevik.letter.activity.IntroductoryActivity;
import com.zennevik.letter.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Job 1: first start goes through the introduction, later starts straight to init. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsThreeIntroPagesThenInit() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(IntroductoryActivity.class.getName(), next.getComponent().getClassName());
        // StartActivity finishes itself after handing on, so back never returns to it.
        assertTrue(start.isFinishing());

        IntroductoryActivity intro = Robolectric.buildActivity(IntroductoryActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.introductory_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last page without animation makes its open button exist in the pager's
        // views.
        pager.setCurrentItem(2, false);
        Button open = pager.findViewById(R.id.btn_open);
        open.performClick();

        // Pressing open stores false, which sends later starts straight to init.
        assertFalse(intro.getSharedPreferences("letter_pre", Context.MODE_PRIVATE).getBoolean("first_loading", true));
        assertEquals(InitActivity.class.getName(),
                Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToInit() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        // get() only creates the activity object, so the flag is written before setup() runs
        // onCreate and reads it.
        controller.get();
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("letter_pre", Context.MODE_PRIVATE)
                .edit().putBoolean("first_loading", false).commit();
        StartActivity start = controller.setup().get();
        assertEquals(InitActivity.class.getName(),
                Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
