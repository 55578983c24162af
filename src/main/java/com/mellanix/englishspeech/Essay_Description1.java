/*
 * Pages through every essay that DatabaseHelper lists, keeping titles and bodies in two parallel
 * lists, and opens at the position given by the intent's "lstpos" extra. A banner ad is loaded
 * only while the purchase check fails. When the speak checkbox is ticked, TextToSpeech reads the
 * current page, and each page change reads the new page or stops speech. A phone-state listener,
 * created on the first tick, stops speech and clears the box when a call rings or is off-hook.
 * Favourites are keyed by page position. The pause, resume and destroy methods stop or release the
 * speech engine, and destroy also unregisters the call listener.
 */
package com.mellanix.englishspeech;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class Essay_Description1 extends AppCompatActivity{
    ViewPager viewpager;
    PagerAdapter padapter;
    TextView count;
    Button  share;
    ImageView check;
    Database database;
    int status;
    CheckBox speakCheck;
    ViewPager.OnPageChangeListener pageChangeListener;
    PhoneStateListener phoneStateListener;
    private int index;
    private int length;
    private int no;
    Button btnleft,btnright;
    SharedPreferences pref_story;
    SharedPreferences.Editor edit_story;
    int cnt = 1,var;
    int cnt1;
    ArrayList<String>sahityaList;
    SharedPreferences shared;
    SharedPreferences.Editor editor;
    ArrayList<String>titlelist;
    ArrayList<String>values;
    ArrayList<String>values1;
    ArrayList<String>myid;
    String namekey;
    ArrayList<String>keylist;

    public static BillingProcessor bp;
    TextToSpeech ttSpeech;
    /**
     * Holds the result code of setLanguage from the speech engine's init callback.
     */
    int res;
    private AdView adView;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essay__description);

        // DispMenu.bp has to be set up before this activity starts, because it is dereferenced
        // here without a null check.
        if(!DispMenu.bp.isPurchased("com.purchase.englishspeech")) {
            //------for banner

            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            adContainer = findViewById(R.id.adViewContainer);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Add the ad listener
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    adView.setBackgroundResource(R.drawable.banner_border);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad
            adView.loadAd();
        }

        // Missing extras read as 0, which opens the pager at the first essay.
        Bundle b = getIntent().getExtras();
        var = b.getInt("lstpos");
        cnt1 = b.getInt("index");

        viewpager = findViewById(R.id.essaypager);
        btnleft=findViewById(R.id.btnpre);
        btnright=findViewById(R.id.btnnext);
        count= findViewById(R.id.txtcitem);
        share=findViewById(R.id.share);
        check=findViewById(R.id.checkBox);
        speakCheck = findViewById(R.id.button3);

        shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = shared.edit();
        pref_story = getSharedPreferences("Sahitya", MODE_PRIVATE);
        edit_story = pref_story.edit();
        values1 = new ArrayList<String>();

        DatabaseHelper d1 = new DatabaseHelper(getApplication());

        // values and titlelist have to stay index-aligned: share, speech and favourites all use
        // the current item as an index into both.
        values = d1.getdesc1();
        titlelist = d1.getlist1();
        length = d1.getlist1().size();

        padapter = new ViewPagerAdapter(this,titlelist,values);
        viewpager.setAdapter(padapter);
        // This jump happens before the page listener is registered, so the counter and star below
        // are set directly and no speech starts.
        viewpager.setCurrentItem(var);

        viewpager.setPageTransformer(true, new CubeOutTransformer());
        // For example, var 3 with 20 titles shows "4/20", because cnt + getCurrentItem() is added
        // as ints before the concatenation.
        count.setText(cnt + viewpager.getCurrentItem() + "/" + String.valueOf(length));

        database = new Database(this);
        //check the favourite status of this item
        status = database.cheak(var,var);
        if(status==1) {
            check.setImageResource(R.drawable.star);
        } else if(status==0) {
            check.setImageResource(R.drawable.stars);
        }

        btnleft.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int index = viewpager.getCurrentItem();
                index--;
                if (index < 0)
                    index++;

                viewpager.setCurrentItem(index);
            }

        });
        btnright.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int index = viewpager.getCurrentItem();
                index++;
                if(index >= viewpager.getAdapter().getCount())
                    index--;

                viewpager.setCurrentItem(index);
            }
        });


        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Both lists are read at the same current index, giving the title, a blank line,
                // and then the body; this is appended after the fixed promotion line.
                String str=titlelist.get(viewpager.getCurrentItem())+ "\n\n"+values.get(viewpager.getCurrentItem());

                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                String str1="Hey check out English Speech App at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech";
                i.putExtra(Intent.EXTRA_TEXT, str1 +"\n\n"+ str);
                i.setType("text/plain");
                startActivity(i);

            }
        });

        // Re-reads the stored status for the current page, kept under its list position. Status 1
        // adds the favourite with the page title and 0 removes it.
        check.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The current page index serves as both keys, so each page has its own favourite
                // row.
                status= database.cheak(viewpager.getCurrentItem(), viewpager.getCurrentItem());
                if(status==1) {
                    check.setImageResource(R.drawable.stars);
                    //if so then add it to the database
                    database.addToCart(1,viewpager.getCurrentItem(),viewpager.getCurrentItem(),titlelist.get(viewpager.getCurrentItem()));
                    //make a toast
                    Toast.makeText(Essay_Description1.this, "added to favourite", Toast.LENGTH_SHORT).show();
                } else if(status==0) {
                    check.setImageResource(R.drawable.star);
                    //otherwise we remove it from the database
                    database.remove1(viewpager.getCurrentItem(),viewpager.getCurrentItem());
                    //and give a toast
                    Toast.makeText(Essay_Description1.this, "removed from favourite", Toast.LENGTH_SHORT).show();
                }

            }
        });



        // The engine initializes asynchronously; the English locale is set only when onInit
        // reports SUCCESS, and any other status shows a toast.
        ttSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    res = ttSpeech.setLanguage(Locale.ENGLISH);
                } else {
                    Toast.makeText(Essay_Description1.this, "language not supported", Toast.LENGTH_SHORT).show();
                }
            }
        });


        speakCheck.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (speakCheck.isChecked()) {
                    // QUEUE_FLUSH drops any speech that is playing or queued, so only the current
                    // page is heard.
                    ttSpeech.speak(values.get(viewpager.getCurrentItem()), TextToSpeech.QUEUE_FLUSH, null);

                    //stop speaking when a call comes in or is active; one listener serves every
                    //check, and onDestroy removes it
                    if (phoneStateListener == null) phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            // Unchecking the box here matters because page changes read the
                            // checkbox, so a new page will not start speaking again during the
                            // call.
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                //Incoming call
                                if (ttSpeech.isSpeaking()) {
                                    ttSpeech.stop();

                                    speakCheck.setChecked(false);
                                }
                            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                // A call is dialing, active or on hold

                                if (ttSpeech.isSpeaking()) {
                                    ttSpeech.stop();
                                    speakCheck.setChecked(false);

                                }
                            }
                            // The superclass call comes after the speech handling for both call
                            // states.
                            super.onCallStateChanged(state, incomingNumber);
                        }
                    };
                    // getSystemService can return null here, in which case the call listener is
                    // simply not registered.
                    TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    if (mgr != null) {
                        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                } else if (!speakCheck.isChecked()) {
                    // Unticking the box stops speech immediately instead of letting the current
                    // page finish.
                    ttSpeech.stop();
                }
            }
        });

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (speakCheck.isChecked()) {
                    ttSpeech.speak(values.get(viewpager.getCurrentItem()), TextToSpeech.QUEUE_FLUSH, null);
                } else if (!speakCheck.isChecked()) {
                    ttSpeech.stop();
                }

                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(titlelist.size()));
                no = position + 1;
                //we will check it for each page as we go through them
                status = database.cheak(var, position);

                if (status == 1) {
                    check.setImageResource(R.drawable.star);
                } else if (status == 0) {
                    check.setImageResource(R.drawable.stars);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state1) {
                pageChangeListener.onPageSelected(viewpager.getCurrentItem());

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        };

        // This is the listener the pager calls on each page selection: it speaks or silences the
        // new page, rewrites the counter and reloads the favourite icon.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (speakCheck.isChecked()) {
                    // Inside onPageSelected, getCurrentItem() already equals position, so the body
                    // spoken is the newly selected page.
                    ttSpeech.speak(values.get(viewpager.getCurrentItem()), TextToSpeech.QUEUE_FLUSH, null);
                } else if (!speakCheck.isChecked()) {
                    ttSpeech.stop();

                }
                // For example, selecting position 4 of 20 titles shows "5 / 20".
                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(titlelist.size()));
                no = position + 1;
                //we will check it for each page as we go through them
                status= database.cheak(position, position);
                if(status==1) {
                    check.setImageResource(R.drawable.star);
                } else if(status==0) {
                    check.setImageResource(R.drawable.stars);
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }
    @Override
    public void onPause() {
        // Speech is stopped when the activity leaves the foreground, but the engine itself is kept
        // until onDestroy.
        if(ttSpeech.isSpeaking()) {
            ttSpeech.stop();
        }
        super.onPause();
        // System.gc only asks the runtime for a collection; it does not force one.
        System.gc();
    }
    @Override
    public void onResume() {
        // The engine is stopped and shut down here only if it is still speaking when the activity
        // returns.
        if(ttSpeech.isSpeaking()) {
            ttSpeech.stop();
            ttSpeech.shutdown();
        }
        super.onResume();
    }
    @Override
    public void onDestroy() {
        if(ttSpeech.isSpeaking()) {
            ttSpeech.stop();
        }
        // shutdown releases the speech engine whether or not it was speaking, and the call
        // listener is unregistered with LISTEN_NONE only if a tick ever created it.
        ttSpeech.shutdown();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null && phoneStateListener != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
