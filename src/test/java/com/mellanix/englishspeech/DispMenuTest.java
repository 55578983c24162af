/*
 * Drives the main menu and checks where each tap leads. A category row starts RecipeList_Activity
 * with its zero-based index and its label. Each of the four buttons opens its own screen. The
 * billing processor reports no purchase, so the other screens keep requesting ads.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispMenuTest {

    @Test
    public void categoryTapOpensItsListWithIndexAndName() {
        DispMenu menu = Screens.menu();
        ListView categories = menu.findViewById(R.id.categorylist);
        // There is one row for each database category from 1 to 23.
        assertEquals(23, categories.getAdapter().getCount());

        // Index 22 is the last row, the single-text category 23.
        shadowOf(categories).performItemClick(22);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(RecipeList_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(22, started.getIntExtra("itempos", -1));
        // itemvalue is the row's label as the adapter holds it, not a database name.
        assertEquals(categories.getAdapter().getItem(22), started.getStringExtra("itemvalue"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        DispMenu menu = Screens.menu();
        // Each click is followed to the screen it must start, in the order search, favourites,
        // saved, contact.
        menu.findViewById(R.id.btnsearch).performClick();
        Screens.follow(menu, ParalaxToobarActivity.class);
        menu.findViewById(R.id.btnfavourite).performClick();
        Screens.follow(menu, FavouriteList.class);
        menu.findViewById(R.id.btnsaved).performClick();
        Screens.follow(menu, FavouriteRecipe.class);
        menu.findViewById(R.id.btncontact).performClick();
        ContactUs contact = Screens.follow(menu, ContactUs.class);
        ViewGroup content = contact.findViewById(android.R.id.content);
        // The contact screen's first content child must be a TextView whose text begins with its
        // heading.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Contact Us"));
    }

    @Test
    public void nothingIsPurchasedSoAdsStayOn() {
        Screens.menu();
        // bp is static and each menu onCreate replaces it, so this reads the instance created by
        // the call above.
        assertFalse(DispMenu.bp.isPurchased("com.purchase.englishspeech"));
    }
}
