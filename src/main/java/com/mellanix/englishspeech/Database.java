/*
 * Wraps a SQLite file shipped as an asset and opened through SQLiteAssetHelper, holding a fav
 * table of saved entries. Each row ties an id and a name to a pair of ints, position1 and
 * position2. Callers add rows, delete them by id or by position pair, read all names or either
 * position column, check whether a pair is already saved, and map a zero-based list index to a
 * pair through the ids.
 */
package com.mellanix.englishspeech;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

class Database extends SQLiteAssetHelper {
    private static final String DB_NAME = "favourite.sqlite";
    private static final int DB_VAR = 1;
    public Database(Context context) {
        super(context, DB_NAME, null, DB_VAR);
    }
    /**
     * position becomes the row id; all four values are bound as arguments, so a name containing
     * quotes is stored as it is.
     */
    public void addToCart(int position, int i, int j, String name)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "INSERT INTO fav(id" +
                        ",position1" +
                        ",position2" +
                        ",name)" +
                        " VALUES (?,?,?,?)";
        sqLiteDatabase.execSQL(query, new Object[]{position, i, j, name});
    }
    public void remove(String position)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String query = "DELETE FROM fav WHERE id=?";
        sqLiteDatabase.execSQL(query, new Object[]{position});
    }
    public void remove1(int position, int i)
    {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Both ints are written straight into the SQL text, and every row holding that pair is
        // removed.
        String query = "DELETE FROM fav WHERE position1=" + position + " and position2=" + i;
        sqLiteDatabase.execSQL(query);
    }
    /**
     * Returns an empty list when fav has no rows, and one name per row otherwise.
     */
    public ArrayList<String> getname()
    {
        ArrayList<String> result = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT name FROM fav";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }
    /**
     * Returns 0 when at least one row holds this pair and 1 when none does; for example, with (2,
     * 5) saved, cheak(2, 5) returns 0.
     */
    public int cheak(int i, int j)
    {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM fav where position1=" + i + " and position2=" + j;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return 0;
        }
        cursor.close();
        return 1;
    }
    public ArrayList<Integer> getposition1()
    {
        ArrayList<Integer> result = new ArrayList<Integer>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT position1 FROM fav";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }
    public ArrayList<Integer> getposition2()
    {
        ArrayList<Integer> result = new ArrayList<Integer>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT position2 FROM fav";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }
    /**
     * i is zero-based while the ids looked up start at one, so getid(0) reads the row with id 1;
     * when several rows match, the last one read wins, and when none match the result is 0.
     */
    public int getid(int i)
    {
        int temp = 0;
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT position1 FROM fav where id=" + (i + 1);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                temp = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }
    public int getid1(int i)
    {
        int temp = 0;
        SQLiteDatabase db = getWritableDatabase();
        // Same lookup as getid, but it returns position2.
        String query = "SELECT position2 FROM fav where id=" + (i + 1);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                temp = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }
}
