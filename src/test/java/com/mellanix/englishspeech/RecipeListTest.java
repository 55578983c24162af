/*
 * Drives the category list screen reached through the menu's category list. It checks the cards
 * against the database and the extras that each tap hands the detail screen. It also checks the
 * tap counter p after five taps, and a category whose texts come from getNameById2 and carry no
 * row id.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.vega.library.VegaLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {

    /**
     * Clicks the menu row at index and builds the list screen from the intent the menu started.
     * Screens.follow fails unless that intent targets RecipeList_Activity.
     */
    private RecipeList_Activity openCategory(int index) {
        DispMenu menu = Screens.menu();
        shadowOf((ListView) menu.findViewById(R.id.categorylist)).performItemClick(index);
        return Screens.follow(menu, RecipeList_Activity.class);
    }

    private void tap(RecipeList_Activity list, int position) {
        RecyclerView cards = list.findViewById(R.id.my);
        // findViewHolderForAdapterPosition returns null for a card not yet laid out, so only
        // laid-out positions can be tapped.
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTheCategoryInCardsAndOpensTheTappedEntry() {
        // Menu index 1 is checked against database category 2, whose names getNameById(2) gives.
        RecipeList_Activity list = openCategory(1);
        DatabaseHelper db = new DatabaseHelper(list);
        RecyclerView cards = list.findViewById(R.id.my);
        assertTrue(cards.getLayoutManager() instanceof VegaLayoutManager);
        assertEquals(db.getNameById(2).size(), cards.getAdapter().getItemCount());
        TextView card = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv);
        assertEquals(db.getNameById(2).get(1), card.getText().toString());
        assertEquals("Republic Day", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());

        tap(list, 1);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FortDetail.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("lstpos", -1));
        assertEquals(1, started.getIntExtra("position", -1));
        // row_id is the id found by the tapped card's name, here the second name of category 2.
        assertEquals(db.getmyid(db.getNameById(2).get(1)), started.getIntExtra("row_id", -1));
    }

    @Test
    public void theFifthTapTakesTheInterstitialBranchAndOpensDirectlyWithNoAd() {
        RecipeList_Activity list = openCategory(0);
        // Taps alternate between positions 1 and 0. All five must open the detail screen at once,
        // since the stub interstitial never reports a loaded ad.
        for (int tap = 1; tap <= 5; tap++) {
            tap(list, tap % 2);
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(FortDetail.class.getName(), started.getComponent().getClassName());
            assertEquals(tap % 2, started.getIntExtra("lstpos", -1));
        }
        // The count starts again when no ad was shown.
        assertEquals(0, list.p);
    }

    @Test
    public void singleTextsCategoryListsItsTextsWithoutRowId() {
        // For index 22 the position extra carries the menu index 22 itself, and the cards come
        // from getNameById2.
        RecipeList_Activity list = openCategory(22);
        RecyclerView cards = list.findViewById(R.id.my);
        assertEquals(new DatabaseHelper(list).getNameById2().size(), cards.getAdapter().getItemCount());
        tap(list, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(22, started.getIntExtra("position", -1));
        assertFalse(started.hasExtra("row_id"));
    }
}
