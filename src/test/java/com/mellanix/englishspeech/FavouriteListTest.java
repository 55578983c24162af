/*
 * Covers the favourites list and the reading pager it opens. Favourites are added from three
 * screens: FortDetail's star, the search essay's star and the pager's own star. The list must show
 * them in the order they were added, and each one reopens on its own page. A long press offers
 * delete and share, and delete restarts the list. Essay_Description1 pages over every entry from
 * getlist1, with clamped arrows, a share text, speech and a star.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouriteListTest {

    static FavouriteList openFavourites() {
        return Screens.fromMenu(R.id.btnfavourite, FavouriteList.class);
    }

    /** Opens the reading pager on the favourite at position of the list, as a tap does. */
    static Essay_Description1 openFavourite(int position) {
        // The tapped row decides which page the pager starts on, as the loop in the first test
        // checks for every row.
        FavouriteList favourites = openFavourites();
        shadowOf(favourites.listView).performItemClick(position);
        return Screens.follow(favourites, Essay_Description1.class);
    }

    private static String pageTitle(Essay_Description1 reader) {
        // The title of the page now shown, read from the pager's own title list.
        return reader.titlelist.get(reader.viewpager.getCurrentItem());
    }

    @Test
    public void favouritesFromEveryScreenOpenOnTheirOwnEntry() {
        // Category index 22 is the single-text category; the right arrow moves to page 1 before
        // starring, so the saved name is forttitle.get(1).
        FortDetail detail = FortDetailTest.openEntry(22, 0);
        detail.btnright.performClick();
        String fromDetail = detail.forttitle.get(1);
        detail.favouriteIcon.performClick();
        Essay_Description essay = EssaySearchTest.openEssay(20);
        String fromEssay = essay.value;
        essay.check.performClick();
        // Row 1 is now the essay just starred. The reader moves one page right and stars that
        // entry, so three different names end up saved.
        Essay_Description1 reader = openFavourite(1);
        reader.btnright.performClick();
        String fromReader = pageTitle(reader);
        reader.check.performClick();

        FavouriteList favourites = openFavourites();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < favourites.listView.getAdapter().getCount(); i++) {
            names.add((String) favourites.listView.getAdapter().getItem(i));
        }
        // Rows keep the order of adding, whichever screen the favourite came from.
        assertEquals(Arrays.asList(fromDetail, fromEssay, fromReader), names);
        for (int i = 0; i < names.size(); i++) {
            reader = openFavourite(i);
            assertEquals(names.get(i), pageTitle(reader));
            assertEquals(R.drawable.stars, shadowOf(reader.check.getDrawable()).getCreatedFromResId());
        }
        // The essay starred in search (category index 10, page 0) shows filled in FortDetail too.
        assertEquals(R.drawable.stars,
                shadowOf(FortDetailTest.openEntry(10, 0).favouriteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void longPressDeletesTheRowAndReloadsOrShares() {
        EssaySearchTest.openEssay(3).check.performClick();
        EssaySearchTest.openEssay(4).check.performClick();
        FavouriteList favourites = openFavourites();
        ListView list = favourites.listView;
        // The list must be laid out with a nonzero height, and the ad container next to it must
        // hold an AdView.
        assertTrue(list.getHeight() > 0);
        assertTrue(((LinearLayout) favourites.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);

        // Long-pressing row 1 selects it for the context menu built next; the listener is called
        // directly, with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ContextMenuBuilder menu = new ContextMenuBuilder(favourites);
        favourites.onCreateContextMenu(menu, list, null);
        // Item 1 of the context menu shares and item 0 deletes.
        favourites.onContextItemSelected(menu.getItem(1));
        assertEquals("English Speech :https://play.google.com/store/apps/details?id=com.mellanix.englishspeech",
                shadowOf(favourites).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        favourites.onContextItemSelected(menu.getItem(0));
        // Delete finishes this screen and starts a new FavouriteList, so the rows are read again.
        assertTrue(favourites.isFinishing());
        assertEquals(FavouriteList.class.getName(),
                shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        // Only the first essay starred, id 4 at row 0, remains after row 1 is deleted.
        assertEquals(Arrays.asList(new DatabaseHelper(favourites).getlist1().get(3)),
                new Database(favourites).getname());
        // Every row is stored under id 1, which remove takes.
        new Database(favourites).remove("1");
        assertTrue(new Database(favourites).getname().isEmpty());
    }

    @Test
    public void readingPagerCountsClampsSharesSpeaksAndStars() {
        EssaySearchTest.openEssay(0).check.performClick();
        Essay_Description1 reader = openFavourite(0);
        DatabaseHelper db = new DatabaseHelper(reader);
        // The reader holds the whole table, not just the favourites, as parallel title and text
        // lists.
        assertEquals(db.getlist1(), reader.titlelist);
        assertEquals(db.getdesc1(), reader.values);
        // The counter first reads "1/N" with no spaces; after paging it reads "N / N", as checked
        // below.
        assertEquals("1/" + db.getlist1().size(), reader.count.getText().toString());
        assertEquals(R.drawable.stars, shadowOf(reader.check.getDrawable()).getCreatedFromResId());
        assertTrue(reader.viewpager.getHeight() > 0);
        assertTrue(((LinearLayout) reader.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);

        reader.btnleft.performClick();
        assertEquals(0, reader.viewpager.getCurrentItem());
        // The test jumps straight to the last page so that the right arrow can be shown to stay
        // there.
        reader.viewpager.setCurrentItem(reader.titlelist.size() - 1);
        reader.btnright.performClick();
        assertEquals(reader.titlelist.size() - 1, reader.viewpager.getCurrentItem());
        assertEquals(reader.titlelist.size() + " / " + reader.titlelist.size(), reader.count.getText().toString());

        // The share text joins a line about the app, the page title and the page text, with a
        // blank line between each.
        reader.share.performClick();
        assertEquals("Hey check out English Speech App at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech"
                        + "\n\n" + pageTitle(reader) + "\n\n" + reader.values.get(reader.viewpager.getCurrentItem()),
                shadowOf(reader).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        ShadowTextToSpeech tts = shadowOf(reader.ttSpeech);
        // Speech works only after the engine reports success, so the test delivers that by hand.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The first click speaks the current page's text and the second click stops the engine.
        reader.speakCheck.performClick();
        assertEquals(reader.values.get(reader.viewpager.getCurrentItem()), tts.getLastSpokenText());
        reader.speakCheck.performClick();
        assertTrue(tts.isStopped());

        // Starring the last page adds it after the entry with id 1 that was starred at the start.
        reader.check.performClick();
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(db.getlist1().get(0), pageTitle(reader)), new Database(reader).getname());
        // Moving away and back redraws the star from the stored favourites.
        reader.btnleft.performClick();
        reader.btnright.performClick();
        assertEquals(R.drawable.stars, shadowOf(reader.check.getDrawable()).getCreatedFromResId());
        reader.check.performClick();
        assertEquals("removed from favourite", ShadowToast.getTextOfLatestToast());
        // Removing leaves only the first favourite in place.
        assertEquals(1, new Database(reader).getname().size());
    }
}
