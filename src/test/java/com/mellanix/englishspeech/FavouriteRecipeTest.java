/*
 * Covers the saved-pages screen, which lists the pages saved with FortDetail's favourite box.
 * Saving writes one entry to each of four preference files: Favourite, Sahitya, Kruti and Images.
 * Removing a page, from the box or from the list's long-press delete, empties all four. A listed
 * title opens Recipe with the saved title, text and kruti text, and both Recipe and the list offer
 * sharing.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.ActivityChooserModel;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuBuilder;
import com.mellanix.adapters.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class FavouriteRecipeTest {

    private FavouriteRecipe openSaved() {
        return Screens.fromMenu(R.id.btnsaved, FavouriteRecipe.class);
    }

    @Test
    public void emptyListSaysSo() {
        // With nothing saved, the screen shows this toast instead of rows.
        openSaved();
        assertEquals("No Favorite Items", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageSavedFromDetailIsListedOpensInRecipeAndIsDeleted() {
        // Category index 3, page 1; the page's title, text and kruti text are kept to compare with
        // what Recipe shows.
        FortDetail detail = FortDetailTest.openEntry(3, 1);
        String title = detail.forttitle.get(1);
        String text = detail.fortdesc.get(1);
        String kruti = detail.kruti.get(1);
        // A page that has never been saved starts unchecked.
        assertFalse(detail.favouriteCheck.isChecked());
        detail.favouriteCheck.performClick();
        assertEquals("Added To Favourites", ShadowToast.getTextOfLatestToast());
        // The box now shows the page as saved, and a second click removes it.
        assertTrue(detail.favouriteCheck.isChecked());
        Context app = RuntimeEnvironment.getApplication();
        // One saved page puts exactly one entry in each of the four files.
        for (String file : new String[] {"Favourite", "Sahitya", "Kruti", "Images"}) {
            assertEquals(1, app.getSharedPreferences(file, 0).getAll().size());
        }

        FavouriteRecipe saved = openSaved();
        ListView list = saved.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(title, list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // Tapping the only row opens Recipe on that saved page.
        Recipe recipe = Screens.follow(saved, Recipe.class);
        assertEquals(title, recipe.getActionBar().getTitle().toString());
        assertEquals(text, ((TextView) recipe.findViewById(R.id.txtsahity)).getText().toString());
        assertEquals(kruti, ((TextView) recipe.findViewById(R.id.txtkruti)).getText().toString());
        // The options menu is inflated into a MenuBuilder without being shown, and the share
        // provider's intent is read through its default history file.
        Menu menu = new MenuBuilder(recipe);
        assertTrue(recipe.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.action_share).getActionProvider() instanceof ShareActionProvider);
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech&hl=en",
                ActivityChooserModel.get(recipe, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME)
                        .getIntent().getStringExtra(Intent.EXTRA_TEXT));

        // Long-pressing row 0 selects it. The share entry then sends the store link alone, without
        // the page title.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ContextMenuBuilder longPress = new ContextMenuBuilder(saved);
        saved.onCreateContextMenu(longPress, list, null);
        saved.onContextItemSelected(longPress.findItem(R.id.action_share));
        assertEquals("https://play.google.com/store/apps/details?id=com.mellanix.englishspeech",
                shadowOf(saved).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        saved.onContextItemSelected(longPress.findItem(R.id.delete_action));
        // Delete removes the row from the same list's adapter and clears all four files.
        assertEquals(0, list.getAdapter().getCount());
        for (String file : new String[] {"Favourite", "Sahitya", "Kruti", "Images"}) {
            assertTrue(app.getSharedPreferences(file, 0).getAll().isEmpty());
        }
    }

    @Test
    public void favouriteBoxFollowsThePageAndCategoryAndRemovesASavedOneFromEveryFile() {
        // Category index 1, page 0 is saved first.
        FortDetail detail = FortDetailTest.openEntry(1, 0);
        detail.favouriteCheck.performClick();
        // The box follows the page shown: page 1 is not saved, page 0 is.
        detail.btnright.performClick();
        // Page 1 of the same category shows the box unchecked.
        assertFalse(detail.favouriteCheck.isChecked());
        detail.btnleft.performClick();
        assertTrue(detail.favouriteCheck.isChecked());
        // Page 0 of another category is not that page.
        assertFalse(FortDetailTest.openEntry(0, 0).favouriteCheck.isChecked());
        // Another category was opened in between, yet this screen's box still removes its own
        // page, as the empty files below show.
        detail.favouriteCheck.performClick();
        assertEquals("Removed From Favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.favouriteCheck.isChecked());
        for (String file : new String[] {"Favourite", "Sahitya", "Kruti", "Images"}) {
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getAll().isEmpty());
        }
    }
}
