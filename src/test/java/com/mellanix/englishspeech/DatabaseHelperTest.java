/*
 * Checks DatabaseHelper against the bundled database under Robolectric. The first test covers the
 * copy made on first open and the lookups over the whole table. The second covers the lookups by
 * category. Together they pin down that list index i, id i + 1 and the category order all line up,
 * which the screens rely on when they pass positions to each other.
 */
package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstOpenExtractsTheEncryptedArchiveAndListsEveryEntryInOrder() throws Exception {
        // The file must be absent here, so that the constructor on the next line is what puts it
        // in place.
        assertFalse(context.getDatabasePath("englishspeech.sqlite").exists());
        DatabaseHelper db = new DatabaseHelper(context);
        assertTrue(context.getDatabasePath("englishspeech.sqlite").exists());
        // The archive is looked for in the databases directory beside the extracted file, and it
        // must report itself as encrypted.
        ZipFile archive = new ZipFile(context.getDatabasePath("englishspeech.zip"));
        assertTrue(archive.isEncrypted());
        assertEquals(32, Constant.getData(context).length());

        ArrayList<String> names = db.getlist1();
        ArrayList<String> texts = db.getdesc1();
        // Both lists are ordered by id, so equal sizes make them parallel: text i belongs to name
        // i.
        assertEquals(names.size(), texts.size());
        // Index i of both lists is the entry with the one-based id i + 1.
        for (int i = 0; i < names.size(); i++) {
            assertEquals(i + 1, db.getmyid(names.get(i)));
            assertEquals(Arrays.asList(names.get(i)), db.getname(i));
            assertEquals(texts.get(i), db.getdesc(names.get(i)));
        }
        // An unknown name gives 0, which no entry can have because the loop above shows the first
        // id is 1.
        assertEquals(0, db.getmyid("no such entry"));
    }

    @Test
    public void everyCategoryHasParallelNamesTextsAndKrutiTexts() {
        DatabaseHelper db = new DatabaseHelper(context);
        ArrayList<String> all = db.getlist1();
        int listed = 0;
        // Categories run from 1 to 23, one for each of the 23 menu rows that DispMenuTest counts.
        for (int category = 1; category <= 23; category++) {
            ArrayList<String> names = db.getNameById(category);
            // Each category has at least two entries; the other tests rely on this when they open
            // position 1 or page right.
            assertTrue(names.size() >= 2);
            assertEquals(names, db.getFortName(category));
            assertEquals(names.size(), db.getfortdesc(category).size());
            assertEquals(names.size(), db.krutidesc(category).size());
            // A category's entries come in id order.
            assertEquals(all.subList(listed, listed + names.size()), names);
            listed += names.size();
        }
        // Together with the in-order check in the loop, this proves the categories split the table
        // in id order, with no entry outside categories 1 to 23.
        assertEquals(all.size(), listed);
        // getNameById2 reads category 23, the last menu row.
        assertEquals(db.getNameById(23), db.getNameById2());
        // A text read by category matches the same entry's text read by name; here the second
        // entry of category 2 is checked.
        assertEquals(db.getfortdesc(2).get(1), db.getdesc(db.getNameById(2).get(1)));
    }
}
