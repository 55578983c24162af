package com.mellanix.englishspeech;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads englishspeech.sqlite, which DatabaseManager extracts from the encrypted archive in assets.
 * Table essay holds id (one-based), category (one-based), name, description and kruti; every list
 * comes in id order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "englishspeech.sqlite";
    /** Category index 22 in the menu holds single texts, shown as title, text and speech alike. */
    private static final int SINGLE_TEXTS = 23;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // Whichever screen reads the database first puts it in place.
        File database = context.getDatabasePath(DB_NAME);
        if (!database.exists()) {
            database.getParentFile().mkdirs();
            try {
                new DatabaseManager(context).copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> getlist1() {
        return query("SELECT name FROM essay ORDER BY id");
    }

    public ArrayList<String> getdesc1() {
        return query("SELECT description FROM essay ORDER BY id");
    }

    /** Returns the entry's one-based id, or 0 when no entry has that name. */
    public int getmyid(String name) {
        ArrayList<String> ids = query("SELECT id FROM essay WHERE name=?", name);
        return ids.isEmpty() ? 0 : Integer.parseInt(ids.get(0));
    }

    public String getdesc(String name) {
        ArrayList<String> texts = query("SELECT description FROM essay WHERE name=?", name);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The name of the entry with id i + 1, as Database.getid reads a zero-based index. */
    public ArrayList<String> getname(int i) {
        return query("SELECT name FROM essay WHERE id=?", String.valueOf(i + 1));
    }

    public ArrayList<String> getNameById(int category) {
        return query("SELECT name FROM essay WHERE category=? ORDER BY id", String.valueOf(category));
    }

    public ArrayList<String> getFortName(int category) {
        return getNameById(category);
    }

    public ArrayList<String> getfortdesc(int category) {
        return query("SELECT description FROM essay WHERE category=? ORDER BY id", String.valueOf(category));
    }

    public ArrayList<String> krutidesc(int category) {
        return query("SELECT kruti FROM essay WHERE category=? ORDER BY id", String.valueOf(category));
    }

    public ArrayList<String> getNameById2() {
        return getNameById(SINGLE_TEXTS);
    }

    private ArrayList<String> query(String sql, String... args) {
        ArrayList<String> result = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
        }
        cursor.close();
        return result;
    }
}
