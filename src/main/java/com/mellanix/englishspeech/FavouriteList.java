/*
 * Shows the user's saved favourites from the app's Database as a list, with a banner ad unless the
 * purchase recorded in DispMenu's billing processor is owned. Three parallel lists (names and two
 * position values) are read from the database; index i in each describes the same row. A tap opens
 * Essay_Description1 with that row's values and closes this screen. A long press records the row
 * and opens a context menu whose Delete entry removes the row through the database and relaunches
 * this activity, and whose Share entry sends a text message.
 */
package com.mellanix.englishspeech;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class FavouriteList extends AppCompatActivity {
    private AdView adView;
    ImageView imageview1;
    public static BillingProcessor bp;
    LinearLayout adContainer;
    /**
     * selpos is the row index saved by the long-click listener and read later by
     * onContextItemSelected; gridpos and listpos hold the two database position values of the row
     * being deleted.
     */
    int listpos, gridpos, recipeimage1[], s1[],selpos;
    ListView listView;
    Database database;
    /**
     * name, position1 and position2 are parallel: the same index in each describes one favourite,
     * and onCreate replaces all three with the database's lists.
     */
    ArrayList<String> name = new ArrayList<String>();
    ArrayList<Integer> position1 = new ArrayList<Integer>();
    ArrayList<Integer> position2 = new ArrayList<Integer>();
    String[] color = new String[]{"#FF870F1D", "#FFEF2C3C", "#FFE64B7F", "#FF8C26A9", "#FF4B0C83", "#FF1E2BA3", "#FF2C6BD9" /*blue*/, "#FF3AACED" /*light blue*/, "#FF35EDE1", "#FF20B981", "#FF22A439", "#FF58CE3A", "#FFA4EC30", "#FFF5E531", "#FFEFB22E", "#FFFC6321", "#FF8E443C", "#FF870F1D", "#FFEF2C3C", "#FFE64B7F", "#FF8C26A9", "#FF4B0C83", "#FF1E2BA3", "#FF2C6BD9" /*blue*/, "#FF3AACED" /*light blue*/, "#FF35EDE1", "#FF20B981", "#FF22A439", "#FF58CE3A", "#FFA4EC30", "#FFF5E531", "#FFEFB22E", "#FFFC6321", "#FF8E443C", "#FF870F1D", "#FFEF2C3C", "#FFE64B7F", "#FF8C26A9", "#FF4B0C83", "#FF1E2BA3", "#FF2C6BD9" /*blue*/, "#FF3AACED" /*light blue*/, "#FF35EDE1", "#FF20B981", "#FF22A439", "#FF58CE3A", "#FFA4EC30", "#FFF5E531", "#FFEFB22E", "#FFFC6321", "#FF8E443C", "#FF870F1D", "#FFEF2C3C", "#FFE64B7F", "#FF8C26A9", "#FF4B0C83", "#FF1E2BA3", "#FF2C6BD9" /*blue*/, "#FF3AACED" /*light blue*/, "#FF35EDE1", "#FF20B981", "#FF22A439", "#FF58CE3A", "#FFA4EC30", "#FFF5E531", "#FFEFB22E", "#FFFC6321", "#FF8E443C"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.myfav);


        // Ads
        if (!DispMenu.bp.isPurchased("com.purchase.englishspeech")) {
        // Reads DispMenu's static billing processor, not this class's bp field, so DispMenu must
        // have set it up before this screen opens or this call fails.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        adContainer = findViewById(R.id.adViewContainer);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Listen for ad events
        adView.setAdListener(new AdListener() {
            // The border is drawn only once an ad has actually loaded, so an empty container shows
            // no frame.
            public void onAdLoaded(Ad placementAd) {
                // Set a Border drawable in background of the AdView
                adView.setBackgroundResource(R.drawable.banner_border);
            }

            public void onError(Ad placementAd, AdError error) {
            }

            public void onAdClicked(Ad placementAd) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        adView.loadAd();}

        // initialize the db
        database = new Database(this);

        // The three lists come from separate queries; the adapter and both listeners assume they
        // have the same length and order.
        name = database.getname();
        position1 = database.getposition1();
        position2 = database.getposition2();
        listView = findViewById(R.id.listview);
        FavCustomList1 adapter = new FavCustomList1(FavouriteList.this, name, position1, position2);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent();

                // position1 goes out as "position" and position2 as "lstpos", and "favorite" set
                // to 1 marks the launch as coming from this list.
                intent.putExtra("position", position1.get(position));
                intent.setClass(FavouriteList.this, Essay_Description1.class);
                intent.putExtra("lstpos", position2.get(position));
                intent.putExtra("lstval", name.get(position));
                intent.putExtra("favorite", 1);
                startActivity(intent);
                // Closing here keeps this list from staying underneath the description screen.
                finish();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored because the menu is opened directly on the list view, and
                // onContextItemSelected is handed no row index.
                selpos=i;
                registerForContextMenu(listView);
                openContextMenu(listView);

                // Returning true consumes the long press, so the tap listener does not also fire
                // for it.
                return true;
            }
        });


    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_menu,menu);
        menu.setHeaderTitle("Select Action");
        menu.setHeaderIcon(R.mipmap.ic_launcher);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Items are matched by title text, so the titles in R.menu.context_menu must be exactly
        // "Delete" and "Share".
        if (item.getTitle().equals("Delete")) {
            gridpos = position1.get(selpos);
            listpos = position2.get(selpos);
            // The row is removed by its pair of position values, e.g. position1 3 and position2 7
            // gives remove1(3, 7); the activity then restarts with its own intent, so the lists
            // are read again from the database instead of being edited in place.
            database.remove1(gridpos, listpos);
            finish();
            startActivity(getIntent());

        }  else if (item.getTitle().equals("Share")) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,"English Speech :https://play.google.com/store/apps/details?id=com.mellanix.englishspeech");
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

        } else {
            // Any other item returns false so normal menu handling continues.
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
