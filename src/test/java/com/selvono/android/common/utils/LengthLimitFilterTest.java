/*
 * Checks LengthLimitFilter at a limit of 16, where a wide character weighs 2 and an ASCII letter
 * 1: setText is trimmed silently, while a refused append fires the overflow listener once.
 */
package com.selvono.android.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The nickname field's length rule: a wide (Chinese) character counts twice against the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LengthLimitFilterTest {

    @Test
    public void wideCharactersCountTwiceAndOverflowIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, so the anonymous listener can bump a local count.
        final int[] overflows = {0};
        EditText edit = new EditText(app);
        edit.setFilters(new InputFilter[] {new LengthLimitFilter(16, new LengthLimitFilter.OverflowListener() {
            @Override
            public void onOverflow() {
                overflows[0]++;
            }
        })});

        // Ten wide characters weigh 20; eight weigh exactly 16, so the last two are cut.
        edit.setText("同事同事同事同事同事");
        assertEquals("同事同事同事同事", edit.getText().toString());
        assertEquals(0, overflows[0]);

        edit.append("a");
        assertEquals("同事同事同事同事", edit.getText().toString());
        assertEquals(1, overflows[0]);

        // Seventeen letters weigh 17, so only the q is dropped.
        edit.setText("abcdefghijklmnopq");
        assertEquals("abcdefghijklmnop", edit.getText().toString());
    }
}
