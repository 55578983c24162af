/*
 * Covers FortDetail, the pager over one category's entries, reached from the menu and then
 * RecipeList_Activity. It checks that the pager holds the category's names and texts, starts on
 * the tapped entry and stops at both ends. Sharing and speech use the kruti text, and the star
 * stores the entry's zero-based id in Database. Other tests reuse openEntry and launchEntry.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FortDetailTest {

    /** Opens the entry at position of the category at index, from the menu as a user does. */
    static FortDetail openEntry(int index, int position) {
        // Goes through the same taps as a user; the position is also the page the pager opens on.
        return launchEntry(index, position).get();
    }

    /**
     * Returns the controller so that a test can drive pause, stop and destroy itself.
     */
    static ActivityController<FortDetail> launchEntry(int index, int position) {
        DispMenu menu = Screens.menu();
        shadowOf((ListView) menu.findViewById(R.id.categorylist)).performItemClick(index);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so only
        // positions near the top can be tapped this way.
        RecipeList_Activity list = Screens.follow(menu, RecipeList_Activity.class);
        ((RecyclerView) list.findViewById(R.id.my)).findViewHolderForAdapterPosition(position)
                .itemView.performClick();
        return Screens.launch(list, FortDetail.class);
    }

    @Test
    public void pagesThroughTheCategoryFromTheTappedEntryAndClampsAtTheEnds() {
        FortDetail detail = openEntry(4, 1);
        DatabaseHelper db = new DatabaseHelper(detail);
        // Menu index 4 reads category 5.
        assertEquals(db.getNameById(5), detail.forttitle);
        assertEquals(db.getfortdesc(5), detail.fortdesc);
        assertEquals(1, detail.viewpager.getCurrentItem());
        assertTrue(detail.viewpager.getHeight() > 0);
        int last = detail.viewpager.getAdapter().getCount() - 1;
        // Category 5 has exactly two entries, so page 1 is already the last page.
        assertEquals(last, 1);

        detail.btnright.performClick();
        assertEquals(last, detail.viewpager.getCurrentItem());
        detail.btnleft.performClick();
        // Three left clicks from the last page show that extra clicks at page 0 do nothing.
        detail.btnleft.performClick();
        detail.btnleft.performClick();
        assertEquals(0, detail.viewpager.getCurrentItem());
    }

    @Test
    public void sharesTheStoreLinkTitleAndKrutiText() {
        FortDetail detail = openEntry(0, 1);
        detail.share.performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share text is the store link, the title and the kruti text, not the description,
        // with a blank line between each.
        assertEquals("https://play.google.com/store/apps/details?id=com.mellanix.englishspeech\n\n"
                        + detail.forttitle.get(1) + "\n\n" + detail.kruti.get(1),
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speakBoxReadsThePageKrutiTextAndStops() {
        ActivityController<FortDetail> screen = launchEntry(0, 0);
        FortDetail detail = screen.get();
        ShadowTextToSpeech tts = shadowOf(detail.ttSpeech);
        // The engine's success is delivered by hand, as speaking waits for it.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        detail.speakCheck.performClick();
        assertEquals(detail.kruti.get(0), tts.getLastSpokenText());
        // While speech is on, moving to another page speaks that page's kruti text.
        detail.btnright.performClick();
        assertEquals(detail.kruti.get(1), tts.getLastSpokenText());
        assertFalse(tts.isStopped());
        detail.speakCheck.performClick();
        assertTrue(tts.isStopped());

        // Checking again keeps the one call listener; leaving resumes nothing, and destroying
        // removes the listener and shuts the engine down.
        ShadowTelephonyManager calls = shadowOf(detail.getSystemService(TelephonyManager.class));
        // Checking the box registers a phone state listener; it is kept here so the next check can
        // be compared with it.
        PhoneStateListener listener = calls.getListener();
        detail.speakCheck.performClick();
        assertSame(listener, calls.getListener());
        // A proxy counts onActivityResumed calls and returns null for every other callback.
        int[] resumed = {0};
        detail.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> method.getName().equals("onActivityResumed") ? resumed[0]++ : null));
        screen.pause().stop();
        // Pausing and stopping must not lead to any activity being resumed.
        assertEquals(0, resumed[0]);
        screen.destroy();
        assertTrue(tts.isShutdown());
        // On destroy the listener is unregistered by listening for no events.
        assertEquals(PhoneStateListener.LISTEN_NONE, calls.getEventFlags());
    }

    @Test
    public void starAddsTheEntryToFavouritesAndRemovesIt() {
        FortDetail detail = openEntry(2, 1);
        Database favourites = new Database(detail);
        // Database keys a favourite by the entry's zero-based id, getmyid minus 1.
        int listPosition = new DatabaseHelper(detail).getmyid(detail.forttitle.get(1)) - 1;

        detail.favouriteIcon.performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.stars, shadowOf(detail.favouriteIcon.getDrawable()).getCreatedFromResId());
        // Once the entry is added, cheak with that id as both arguments gives 0.
        assertEquals(0, favourites.cheak(listPosition, listPosition));
        assertEquals(Arrays.asList(detail.forttitle.get(1)), favourites.getname());
        // The star follows the page shown, there and back.
        detail.btnleft.performClick();
        assertEquals(R.drawable.star, shadowOf(detail.favouriteIcon.getDrawable()).getCreatedFromResId());
        detail.btnright.performClick();
        assertEquals(R.drawable.stars, shadowOf(detail.favouriteIcon.getDrawable()).getCreatedFromResId());

        // A second tap on the filled star removes the entry and empties the list of names.
        detail.favouriteIcon.performClick();
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, shadowOf(detail.favouriteIcon.getDrawable()).getCreatedFromResId());
        assertTrue(favourites.getname().isEmpty());
    }
}
