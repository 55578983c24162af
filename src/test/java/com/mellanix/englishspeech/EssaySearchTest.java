/*
 * Covers the search screen and the essay page it opens. The search list starts with every name
 * from getlist1, numbered from 1, and it narrows as text or a voice query comes in. A tapped row
 * opens Essay_Description with the entry's zero-based id and its name. The essay tests then check
 * its single page, the clamped arrows, the share text and the favourite star, which writes to
 * Database. FavouriteListTest reuses openEssay to set up favourites.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EssaySearchTest {

    static ParalaxToobarActivity openSearch() {
        return Screens.fromMenu(R.id.btnsearch, ParalaxToobarActivity.class);
    }

    /** Opens Essay_Description for the name at position of the full search list. */
    static Essay_Description openEssay(int position) {
        // The position counts rows before any filter, so it equals the entry's zero-based id;
        // callers turn it back into a name with getlist1().get(position).
        ParalaxToobarActivity search = openSearch();
        shadowOf(search.essaylist).performItemClick(position);
        return Screens.follow(search, Essay_Description.class);
    }

    private static String row(ListView list, int position) {
        // The row is rendered through the adapter itself, so the text is exactly what the list
        // shows, numbering included.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void listsEveryNameNumberedAndFiltersAsTextIsTyped() {
        ParalaxToobarActivity search = openSearch();
        ArrayList<String> names = new DatabaseHelper(search).getlist1();
        ListView list = search.essaylist;
        assertEquals(names.size(), list.getAdapter().getCount());
        // A row reads as its one-based number, a dot, two spaces, then the name.
        assertEquals("1.  " + names.get(0), row(list, 0));

        // Matching ignores case, so this upper-case query finds every name containing "speech on".
        // Numbering restarts at 1 over the matches: the third match reads "3.  " whatever its
        // place in the full list.
        search.simpleSearchView.setQuery("SPEECH ON", false);
        int matches = 0;
        for (String name : names) {
            if (name.toLowerCase(Locale.getDefault()).contains("speech on")) {
                assertEquals((matches + 1) + ".  " + name, row(list, matches++));
            }
        }
        assertEquals(matches, list.getAdapter().getCount());
        // The query has to match more than one name but not all of them, or the filter check would
        // prove nothing.
        assertTrue(matches > 1 && matches < names.size());

        search.simpleSearchView.setQuery("", false);
        assertEquals(names.size(), list.getAdapter().getCount());
    }

    @Test
    public void voiceSearchFillsTheSearchAndFilters() {
        ParalaxToobarActivity search = openSearch();
        // A voice search arrives as this action, with the spoken words in SearchManager.QUERY.
        Intent voice = new Intent("com.google.android.gms.actions.SEARCH_ACTION");
        voice.putExtra(SearchManager.QUERY, "yoga");
        ActivityInfo target = search.getPackageManager().resolveActivity(voice, 0).activityInfo;
        assertEquals(ParalaxToobarActivity.class.getName(), target.name);
        // The manifest must route the action to the search screen as single-top, so a voice search
        // on an open screen comes through onNewIntent; a fresh launch is checked below.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode);
        search.onNewIntent(voice);
        assertEquals("yoga", search.simpleSearchView.getQuery().toString());
        // "yoga" matches exactly one name.
        assertEquals(1, search.essaylist.getAdapter().getCount());
        assertEquals("1.  Essay on Yoga", row(search.essaylist, 0));

        // A screen launched fresh with the same intent must apply the query too.
        ParalaxToobarActivity launched = Robolectric.buildActivity(ParalaxToobarActivity.class, voice).setup().get();
        assertEquals("yoga", launched.simpleSearchView.getQuery().toString());
        assertEquals(1, launched.essaylist.getAdapter().getCount());
    }

    @Test
    public void tappedNameOpensItsEssay() {
        ParalaxToobarActivity search = openSearch();
        search.simpleSearchView.setQuery("yoga", false);
        shadowOf(search.essaylist).performItemClick(0);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(Essay_Description.class.getName(), started.getComponent().getClassName());
        DatabaseHelper db = new DatabaseHelper(search);
        // lstpos is the zero-based id even though the tapped row sat at filtered position 0, while
        // index carries that row position.
        assertEquals(db.getmyid("Essay on Yoga") - 1, started.getIntExtra("lstpos", -1));
        assertEquals(0, started.getIntExtra("index", -1));
        assertEquals("Essay on Yoga", started.getStringExtra("lstval"));
        assertEquals("Essay on Yoga", started.getStringExtra("value"));
    }

    @Test
    public void essayShowsItsTitleTextCounterAndPagesClamped() {
        // Row 2 of the unfiltered list is the entry with id 3. Its page holds only that entry, so
        // the counter reads 1/1 and both arrows leave the pager on page 0.
        Essay_Description essay = openEssay(2);
        DatabaseHelper db = new DatabaseHelper(essay);
        String name = db.getlist1().get(2);
        ViewPager pager = essay.viewpager;
        assertEquals(name, ((TextView) pager.getChildAt(0).findViewById(R.id.titleitem)).getText().toString());
        assertEquals(db.getdesc(name), ((TextView) pager.getChildAt(0).findViewById(R.id.pageritem)).getText().toString());
        assertEquals("1/1", essay.count.getText().toString());

        essay.btnleft.performClick();
        assertEquals(0, pager.getCurrentItem());
        essay.btnright.performClick();
        assertEquals(0, pager.getCurrentItem());

        // The shared text is a fixed line about the app and carries none of the essay.
        essay.share.performClick();
        assertEquals("Hey check out English Essay App at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech",
                shadowOf(essay).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void essayStarAddsItUnderItsIndexAndNameAndRemovesIt() {
        Essay_Description essay = openEssay(5);
        Database favourites = new Database(essay);
        String name = new DatabaseHelper(essay).getlist1().get(5);

        // The pager has one page, so the right arrow does not move and the star acts on the opened
        // entry.
        essay.btnright.performClick();
        essay.check.performClick();
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(name), favourites.getname());
        // The favourite is stored with the zero-based position 5 next to its name.
        assertEquals(Arrays.asList(5), favourites.getposition2());
        assertEquals(R.drawable.stars, shadowOf(essay.check.getDrawable()).getCreatedFromResId());

        // The left arrow does not change the page either, so the star stays filled.
        essay.btnleft.performClick();
        assertEquals(R.drawable.stars, shadowOf(essay.check.getDrawable()).getCreatedFromResId());
        essay.check.performClick();
        assertEquals("removed from favourite", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites.getname().isEmpty());
    }
}
