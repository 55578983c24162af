/*
 * Shows a scrolling list of names read from DatabaseHelper for the category whose index and title
 * arrive in the launching intent, and opens FortDetail for the tapped row. onCreate reads the
 * extras, sets a custom action bar title, and loads a native banner ad and an interstitial ad
 * unless the purchase check on DispMenu.bp reports the item as bought. The banner is drawn by
 * inflateAd once its listener reports it loaded. Taps from every row share one counter: on the
 * fifth tap a loaded interstitial is shown and navigation waits for it to be dismissed, while any
 * other tap navigates at once. Category 22 uses getNameById2 and sends no row id, and every other
 * category queries getNameById(ipos + 1) and passes a row id looked up by name.
 */
package com.mellanix.englishspeech;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.stone.vega.library.VegaLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecipeList_Activity extends AppCompatActivity {

    List<String> list;
    DatabaseHelper dbHeleper;
    /**
     * Category index from the "itempos" extra; 22 picks the separate query and the detail intent
     * without "row_id", and any other value is offset by one for the query.
     */
    int ipos;
    String ivalue;
    RecyclerView rv;
    TypedArray imgarr;
    PopupWindow popup;
    InterstitialAd interstitialAd;
    /**
     * Tap counter shared by all row holders, because it lives on the activity rather than on a
     * holder; it is set back to 0 whenever it reaches 5.
     */
    int p;
    SharedPreferences listLetter;
    SharedPreferences.Editor listLetterEditor;
    // Ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeBannerAdContainer;
    private LinearLayout adView;
    // In App Purchase
    public static BillingProcessor bp;
    // Animation - for item click
    Animation animFadeIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // for full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.list_activity);

        // Ad
        // facebook
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Ad
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one currently held in
                // nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        try{
            // If the purchase check throws, for example because DispMenu.bp is not set yet, the
            // catch below swallows it and neither ad is requested.
            if (!DispMenu.bp.isPurchased("com.purchase.englishspeech")) {
                // Load the native banner ad
                nativeBannerAd.loadAd();
                // Load an intertitial Ad
                interstitialAd.loadAd();
            }
        }catch (Exception e){}

        // shared preference
        listLetter = getSharedPreferences("ImageLetter", Context.MODE_PRIVATE);
        listLetterEditor = listLetter.edit();

        // For list image
        imgarr = getResources().obtainTypedArray(R.array.menu_image);


        // getting extra Bundle
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when "itempos" is absent; extras itself is dereferenced without
        // a check, so the intent must carry extras.
        ipos = extras.getInt("itempos");
        ivalue = extras.getString("itemvalue");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF2B0F4B"))); // direct color
        // DISPLAY_SHOW_CUSTOM alone hides the normal title, so tvTitle from abs_layout becomes the
        // only title shown, and it can only be found after setCustomView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        TextView title = findViewById(R.id.tvTitle);
        title.setText(ivalue);
        Log.d("Index Value:", String.valueOf(ipos));

        // DataBase Helper instance for this activity
        dbHeleper = new DatabaseHelper(this);
        rv =  findViewById(R.id.my);

        // Position 22 uses a separate query
        if (ipos == 22) {
            dbHeleper = new DatabaseHelper(this);
            // Category 22 loads its names with the argument-free query, so the list does not
            // depend on ipos here.
            list = dbHeleper.getNameById2();
            rv.setLayoutManager(new VegaLayoutManager());
            rv.setAdapter(new VerticalAdapter(this, list));
        }else{
            dbHeleper = new DatabaseHelper(this);
            // The query takes the position plus one, so tapping category 0 asks for getNameById(1)
            // and category 5 asks for getNameById(6).
            list = dbHeleper.getNameById(ipos+1);
            rv.setLayoutManager(new VegaLayoutManager());
            // The adapter keeps the same list object, so the position of a tapped row also indexes
            // list for the row id lookup.
            rv.setAdapter(new VerticalAdapter(this,list));
        }
    }

    // facebook Ad Inflate
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // Inflating with attachToRoot false and then calling addView lets the root take the
        // container's layout params without being attached twice.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(adView);

        // Use relative layout to add the ad choice icon to the top of the ad
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeBannerAd, true);
        // Index 0 puts the AdChoices icon first among the container's children.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action, while
        // GONE would collapse it.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable, and the icon view is passed
        // on its own as the ad's icon.
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view with the CTA button as clickable view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Binds each name string to a listview1 row; only the text is set here, and the row's tap
     * handling lives in MyViewHolder.
     */
    private class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        List<String> names;
        Context context;
        int[] images;
        String[] color;

        public VerticalAdapter(Context context, List<String> names) {
            this.names = names;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview1, viewGroup, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            holder.txtview.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            // The count follows the live size of the list passed in, with no copy taken.
            return names.size();
        }

        /**
         * Each holder registers itself as the click listener for its whole row, so a tap anywhere
         * on the card reaches onClick.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {

            TextView txtview;
            ImageView imageView;
            CardView cv;


            public MyViewHolder(View view) {
                super(view);
                txtview =  view.findViewById(R.id.tv);
                cv =  view.findViewById(R.id.card_view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view)
            {

                // Every fifth click tries to show the interstitial ad
                p++;
                // The counter goes up before this check, so with p starting at 0 the taps that
                // count as fifth are tap 5, tap 10, and so on.
                if(p == 5){
                    // If the interstitial has not finished loading, the tap falls through to the
                    // direct navigation below instead.
                    if (interstitialAd.isAdLoaded()) {
                        // Show the ad
                        interstitialAd.show();
                        p = 0;

                    }else{
                        // The count starts again, so the fifth tap from here tries once more.
                        p = 0;
                        if (ipos == 22) {
                            // For category 22 only the list position and the category index are
                            // sent, with no database row id.
                            int pos = getAdapterPosition();
                            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                            intent.putExtra("lstpos", pos);
                            intent.putExtra("position",ipos);
                            startActivity(intent);
                        }else{
                            int pos = getAdapterPosition();
                            animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fade_in);
                            view.startAnimation(animFadeIn);
                            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                            // The row id is looked up by the name string at the tapped position,
                            // so two rows with the same name resolve to the same id.
                            int rowval = dbHeleper.getmyid(list.get(pos));
                            intent.putExtra("lstpos", pos);
                            intent.putExtra("position",ipos);
                            intent.putExtra("row_id",rowval);
                            startActivity(intent);
                        }
                    }

                   // Ad code
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Now start your activity
                            if (ipos == 22) {
                            // The position is read at dismissal time, so it reflects the holder's
                            // current place in the adapter.
                            int pos = getAdapterPosition();
                            Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                            intent.putExtra("lstpos", pos);
                            intent.putExtra("position",ipos);
                            startActivity(intent);
                            }else{
                                int pos = getAdapterPosition();
                                animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                                        R.anim.fade_in);
                                // view is the row captured from onClick, so the fade plays on the
                                // row that was tapped.
                                view.startAnimation(animFadeIn);
                                Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                                int rowval = dbHeleper.getmyid(list.get(pos));
                                intent.putExtra("lstpos", pos);
                                intent.putExtra("position",ipos);
                                intent.putExtra("row_id",rowval);
                                startActivity(intent);
                            }
                            // Ad Load Again for Next item Click
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });

                }else{

                    // Ordinary taps do the same navigation as the fallback path, with the same
                    // fork on category 22.
                    if (ipos == 22) {
                        int pos = getAdapterPosition();
                        Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                        intent.putExtra("lstpos", pos);
                        intent.putExtra("position",ipos);
                        startActivity(intent);
                    }else{
                        int pos = getAdapterPosition();
                        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.fade_in);
                        view.startAnimation(animFadeIn);
                        Intent intent = new Intent(RecipeList_Activity.this, FortDetail.class);
                        int rowval = dbHeleper.getmyid(list.get(pos));
                        intent.putExtra("lstpos", pos);
                        intent.putExtra("position",ipos);
                        intent.putExtra("row_id",rowval);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
