/*
 * Checks that the splash screen shows its content at once and starts nothing at first. It then
 * opens the menu screen no sooner than two seconds after the test began, and finishes itself.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensTheMenuAfterTwoSecondsAndFinishes() throws Exception {
        // Taken before setup, so the two-second floor below also counts the time setup takes.
        long start = System.currentTimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent started = null;
        // Polls every 50 ms and runs what the main looper has queued. After ten seconds with no
        // intent, started stays null and the class check fails.
        while (started == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(DispMenu.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
