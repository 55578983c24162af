/*
 * Lists favourites stored in four SharedPreferences files named Favourite, Sahitya, Kruti and
 * Images, with a fullscreen window. onCreate copies each file's keys and values into separate
 * lists and shows the Favourite values through the inner adapter. Index i in every list is treated
 * as one favourite, so that pairing depends on the four getAll maps yielding entries in matching
 * order; nothing in this code sorts or matches the keys. A tap sends the values at that index to
 * Recipe, and a long press opens a menu to share or delete, where deleting removes the key at that
 * index from all four files and all lists.
 */
package com.mellanix.englishspeech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.mellanix.adapters.Recipe;

import java.util.ArrayList;
import java.util.Map;

public class FavouriteRecipe extends Activity{

    /**
     * list holds the displayed values from Favourite; each key list stands beside its value list
     * at the same index.
     */
    ArrayList<String> list;
    ArrayList<String> favKeys, krutiKeys,favkruti;
    ArrayList<String> sahityaKeys, imageKeys,favsahitya;
    ArrayList<String> favImage;
    Bitmap bm;
    ArrayAdapter adapter;
    ListView lv;
    /**
     * One preferences object per file: pref is Favourite, prefsahity is Sahitya, prefkruti is
     * Kruti, imgpref is Images.
     */
    SharedPreferences pref,prefsahity,prefkruti,imgpref;
    SharedPreferences.Editor editor,imgedit,edit_kruti,edit_sahitya;
    private int pos;
    Intent shareintent;

    LinearLayout adContainer;
    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is placed without a
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.list_activity);

        lv = findViewById(R.id.listview);

        list = new ArrayList<>();
        krutiKeys = new ArrayList<>();
        favKeys = new ArrayList<>();
        sahityaKeys = new ArrayList<>();
        imageKeys = new ArrayList<>();
        favsahitya = new ArrayList<>();
        favkruti= new ArrayList<>();
        favImage= new ArrayList<>();

        // The Images, Sahitya and Kruti editors are made once and reused by every delete; the
        // Favourite editor is made fresh in deleteItem.
        imgpref = getSharedPreferences("Images", MODE_PRIVATE);
        imgedit = imgpref.edit();


        pref = getSharedPreferences("Favourite", MODE_PRIVATE);
        prefsahity = getSharedPreferences("Sahitya", MODE_PRIVATE);
        edit_sahitya = prefsahity.edit();

        prefkruti = getSharedPreferences("Kruti", MODE_PRIVATE);
        edit_kruti = prefkruti.edit();

        Map<String, ?> imageEntries = imgpref.getAll();

        // Values are stored as strings via toString, whatever type each preference was saved with.
        for(Map.Entry<String, ?> entry : imageEntries.entrySet()){
            imageKeys.add(entry.getKey());
            favImage.add(entry.getValue().toString());
            Log.e("image values:",entry.getValue().toString());
        }

        Map<String, ?> sahityaEntries = prefsahity.getAll();

        for(Map.Entry<String, ?> entry : sahityaEntries.entrySet()){
            sahityaKeys.add(entry.getKey());
            favsahitya.add(entry.getValue().toString());
        }


        Map<String, ?> krutiEntries = prefkruti.getAll();

        for(Map.Entry<String, ?> entry : krutiEntries.entrySet()){
            krutiKeys.add(entry.getKey());
            favkruti.add(entry.getValue().toString());

        }

        Map<String, ?> favEntries = pref.getAll();

        for(Map.Entry<String, ?> entry : favEntries.entrySet()){
            favKeys.add(entry.getKey());
            list.add(entry.getValue().toString());
        }


       // The adapter is given the same list instances, so later removals from list are seen on its
       // next getCount.
       adapter = new ArrayAdapter(this,list,favImage);
        lv.setAdapter(adapter);


        // The toast appears only when Favourite, Sahitya and Kruti are all empty; Images is not
        // checked.
        if(favEntries.isEmpty()&& sahityaEntries.isEmpty()&&krutiEntries.isEmpty()){
            Toast toast = Toast.makeText(this, "No Favorite Items", Toast.LENGTH_SHORT);
            toast.show();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d("Fav List",list.get(position));
                Log.d("FavList Postion", String.valueOf(position));

                Intent intent = new Intent(FavouriteRecipe.this, Recipe.class);
                // Each extra is read at the same index from its own list, so every value list must
                // hold at least position + 1 entries or get throws IndexOutOfBoundsException.
                intent.putExtra("sahitya",favsahitya.get(position));
                intent.putExtra("kruti",favkruti.get(position));
                intent.putExtra("value",list.get(position));
                intent.putExtra("ipos",favImage.get(position));
                startActivity(intent);

            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is saved for deleteItem, since the menu is opened directly on the list
                // view and carries no row.
                pos=i;
                registerForContextMenu(lv);
                openContextMenu(lv);
                return true;
            }
        });


    }


    @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            super.onCreateContextMenu(menu, v, menuInfo);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.contextmenu, menu);
            menu.setHeaderTitle("Select Actions");
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // This menu is chosen by item id, so titles in R.menu.contextmenu may change freely.
        switch (item.getItemId()) {
            case R.id.action_share:
                shareItem();
                return true;
            case R.id.delete_action:
                deleteItem();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void shareItem() {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.mellanix.englishspeech");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);

    }

    /**
     * Removes the favourite at pos from the four files and then from every in-memory list, so
     * indices keep pointing at the same favourite across lists.
     */
    private void deleteItem() {

        editor = pref.edit();

        editor.remove(favKeys.get(pos));
        imgedit.remove(imageKeys.get(pos));
        edit_sahitya.remove(sahityaKeys.get(pos));
        edit_kruti.remove(krutiKeys.get(pos));
        // commit writes each file synchronously; its boolean result is not checked.
        editor.commit();
        edit_kruti.commit();
        edit_sahitya.commit();
        imgedit.commit();
        list.remove(pos);
        // keep the key and value lists aligned with the displayed list
        favKeys.remove(pos);
        krutiKeys.remove(pos);
        sahityaKeys.remove(pos);
        imageKeys.remove(pos);
        // Value lists are shortened only if they reach pos, so a shorter list is left as it is
        // instead of throwing.
        if (pos < favImage.size()) favImage.remove(pos);
        if (pos < favsahitya.size()) favsahitya.remove(pos);
        if (pos < favkruti.size()) favkruti.remove(pos);
        // getView reads list directly, so notifying and invalidating redraws the rows without the
        // removed item.
        adapter.notifyDataSetChanged();
        lv.invalidateViews();


    }


/**
 * Turns the shared string list into rows, one listview_item per entry with its text in list_txt.
 */
public class ArrayAdapter extends BaseAdapter {


    Context context;
    ArrayList<String> recipe;
    ArrayList<String> images;
    Bitmap bm;
    TypedArray arrimg;
    Integer ipos=null;
    Integer curpos = 0;
    private LayoutInflater inflater = null;
    Resources resources;

    public ArrayAdapter(Context C, ArrayList<String> recipe, ArrayList<String> arrimg) {
        this.context = C;
        this.recipe = recipe;
        this.images = arrimg;

        resources = context.getResources();
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public int getCount() {
        // The count follows the shared list's current size, so it drops straight away when the
        // activity removes an entry.
        return recipe.size();

    }

    @Override
    public Object getItem(int position) {
        return recipe.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, which changes for later rows after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder= new ViewHolder();
        View vi = inflater.inflate(R.layout.listview_item, null);

        holder.tv = vi.findViewById(R.id.list_txt);
        holder.tv.setText(recipe.get(position));


        return vi;


    }


    /**
     * Decodes twice: the bounds-only pass fills outWidth and outHeight without allocating pixels,
     * then the real decode uses the sample size computed from them.
     */
    public Bitmap decodeBitmapResourse(Resources res, int resource,
                                       int reqWidth, int reqHeight) {
        // Set the inJustdecodeBounds = true
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resource, options);
        options.inSampleSize = calSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resource, options);
    }

    /**
     * Doubles the sample size while half of each dimension, divided by it, still exceeds the
     * request; e.g. 2000x1000 asked as 300x200 gives halves 1000x500, then 1→2→4 and stops since
     * 1000/4 = 250 is not over 300, so 4 yields 500x250, at least the requested size in both
     * dimensions.
     */
    public int calSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;

        int inSamplesize = 1;
        // An image already within the requested size in both dimensions keeps a sample size of 1.
        if (width > reqWidth || height > reqHeight) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            while ((halfWidth / inSamplesize) > reqWidth && (halfHeight / inSamplesize) > reqHeight) {
                inSamplesize *= 2;
            }
        }

        return inSamplesize;
    }

    /**
     * Holds references to a row's views.
     */
    public class ViewHolder {
        TextView tv;
        ImageView imgvw;

    }

}




}
