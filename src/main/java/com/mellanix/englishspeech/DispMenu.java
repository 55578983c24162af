package com.mellanix.englishspeech;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Main menu. Lists the categories, opens every other screen, and sets up bp, whose purchase check
 * decides on the other screens whether ads are requested.
 */
public class DispMenu extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public static BillingProcessor bp;
    ListView categoryList;
    String[] categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispmenu);

        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);

        // A category's index is its place in this array, and RecipeList_Activity reads its
        // entries as category index + 1.
        categories = getResources().getStringArray(R.array.categories);
        categoryList = findViewById(R.id.categorylist);
        categoryList.setAdapter(new ArrayAdapter<String>(this, R.layout.listrow, R.id.row, categories));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FortDetail keys the pages it saves by the category picked here.
                PreferenceManager.getDefaultSharedPreferences(DispMenu.this).edit().putInt("index", position).apply();
                Intent intent = new Intent(DispMenu.this, RecipeList_Activity.class);
                intent.putExtra("itempos", position);
                intent.putExtra("itemvalue", categories[position]);
                startActivity(intent);
            }
        });
    }

    public void openSearch(View view) {
        startActivity(new Intent(this, ParalaxToobarActivity.class));
    }

    public void openFavourites(View view) {
        startActivity(new Intent(this, FavouriteList.class));
    }

    public void openSaved(View view) {
        startActivity(new Intent(this, FavouriteRecipe.class));
    }

    public void openContact(View view) {
        startActivity(new Intent(this, ContactUs.class));
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
