/*
 * Inflates every R.layout entry through its generated view-binding class under Theme_Letter. The
 * class name comes from the field name, e.g. basic_list_header becomes BasicListHeaderBinding. A
 * missing class or an inflation error fails the test, and the final count pins how many layouts
 * were checked.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every layout of R.layout inflates under the app's theme and binds through its Binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutBindsItsViews() throws Exception {
        // The themed context lets theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Letter));
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            if (field.getName().equals("activity_main")) {
                // Its <fragment> needs the hosting activity: MainScreenTest opens it.
                continue;
            }
            StringBuilder name = new StringBuilder("com.zennevik.letter.databinding.");
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding = Class.forName(name.append("Binding").toString());
            binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            bound++;
        }
        // 47 leaves out activity_main; adding or removing a layout changes this count.
        assertEquals(47, bound);
    }
}
