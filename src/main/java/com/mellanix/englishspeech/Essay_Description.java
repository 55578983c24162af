/*
 * Shows one essay in a ViewPager whose adapter is built from the essay's key string and the
 * description the DatabaseHelper returns for that key. The launching intent's extras choose the
 * record and the title list used for the page counter. The left and right buttons step the pager
 * without leaving its range, and a star icon shows the favourite status that Database reports for
 * the list position. Tapping the icon adds or removes that favourite, and the share button sends a
 * fixed text message.
 */
package com.mellanix.englishspeech;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

import java.util.ArrayList;

public class Essay_Description extends AppCompatActivity{
    ViewPager viewpager;
    PagerAdapter padapter;
    TextView count;
    Button  share;
    ImageView check;
    Database database;
    /**
     * Last value returned by database.cheak; only 1 and 0 change the icon, so any other value
     * leaves it as it was.
     */
    int status;
    ViewPager.OnPageChangeListener pageChangeListener;
    private int index;
    private int length;
    private int no;
    Button btnleft,btnright;
    SharedPreferences pref_story;
    SharedPreferences.Editor edit_story;
    /**
     * cnt is 1 so that adding it to the zero-based page index gives a one-based counter.
     */
    int cnt = 1,var;
    int cnt1,slo;
    String value;
    ArrayList<String>sahityaList;
    SharedPreferences shared;
    SharedPreferences.Editor editor;
    ArrayList<String>titlelist;
    ArrayList<String>values;
    ArrayList<String>values1;
    ArrayList<String>myid;
    String namekey;
    ArrayList<String>keylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essay__description);

        // Bundle.getInt returns 0 for a missing key, so an absent "lstpos" or "new" reads as 0
        // rather than failing.
        Bundle b = getIntent().getExtras();
        // var selects the title list through d1.getname and is passed as both arguments to cheak,
        // addToCart and remove1, so one favourite row stands for this essay.
        var = b.getInt("lstpos");
        cnt1 = b.getInt("index");
        // value is both the lookup key for d1.getdesc and the string the adapter receives.
        value = b.getString("value");
        slo = b.getInt("new");

        viewpager = findViewById(R.id.essaypager);
        btnleft=findViewById(R.id.btnpre);
        btnright=findViewById(R.id.btnnext);
        count= findViewById(R.id.txtcitem);
        share=findViewById(R.id.share);
        check=findViewById(R.id.checkBox);

        shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = shared.edit();
        pref_story = getSharedPreferences("Sahitya", MODE_PRIVATE);
        edit_story = pref_story.edit();
        values = new ArrayList<String>();
        values1 = new ArrayList<String>();

        DatabaseHelper d1 = new DatabaseHelper(getApplication());

        // String.valueOf turns whatever getdesc returns into text; a null result would become the
        // text "null".
        String contents= String.valueOf(d1.getdesc(value));
        titlelist = d1.getname(var);
        // length, the size of the title list for var, is the denominator of the first counter
        // text.
        length = d1.getname(var).size();

        padapter = new ViewPagerAdapter1(this,value,contents);
        viewpager.setAdapter(padapter);
        // Right after setAdapter the current item is 0, so this call keeps the pager on the first
        // page.
        viewpager.setCurrentItem(viewpager.getCurrentItem());

        // The true argument makes the pager draw its pages in reverse order, as the cube
        // transition needs.
        viewpager.setPageTransformer(true, new CubeOutTransformer());
        // Java evaluates cnt + getCurrentItem() as int addition before the string concatenation,
        // so page 0 of 12 titles shows "1/12".
        count.setText(cnt + viewpager.getCurrentItem() + "/" + String.valueOf(length));

        database = new Database(this);
        //check the favourite status of this item
        status = database.cheak(var,var);
        // The initial status is read here because the registered page listener only runs on later
        // page changes.
        if(status==1) {
            check.setImageResource(R.drawable.star);
        } else if(status==0) {
            check.setImageResource(R.drawable.stars);
        }

        btnleft.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clamps at the first page: from page 0 the index drops to -1, is raised back to
                // 0, and setCurrentItem(0) leaves the pager in place.
                int index = viewpager.getCurrentItem();
                index--;
                if (index < 0)
                    index++;

                viewpager.setCurrentItem(index);
            }

        });
        btnright.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clamps at the last page: with 5 pages, page 4 gives 5, which equals getCount(),
                // so the index returns to 4.
                int index = viewpager.getCurrentItem();
                index++;
                if(index >= viewpager.getAdapter().getCount())
                    index--;

                viewpager.setCurrentItem(index);
            }
        });


        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An implicit ACTION_SEND intent lets the user choose the app that receives the
                // plain-text message.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                String str="Hey check out English Essay App at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech";
                i.putExtra(Intent.EXTRA_TEXT, str);
                i.setType("text/plain");
                startActivity(i);

            }
        });

        // Re-reads the stored status for this essay before acting. Status 1 adds the essay, under
        // its index and name, to favourites and 0 removes it. The icons set here are the opposite
        // of the ones the page listener shows for the same status.
        check.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                status= database.cheak(var, var);
                if(status==1) {
                    check.setImageResource(R.drawable.stars);
                    //if so then add it to the database
                    database.addToCart(1,var,var,value);
                    //make a toast
                    Toast.makeText(Essay_Description.this, "added to favourite", Toast.LENGTH_SHORT).show();
                } else if(status==0) {
                    check.setImageResource(R.drawable.star);
                    //otherwise we remove it from the database
                    database.remove1(var,var);
                    //and give a toast
                    Toast.makeText(Essay_Description.this, "removed from favourite", Toast.LENGTH_SHORT).show();
                }

            }
        });


        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(Integer.parseInt(value)));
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

        // This is the listener the pager actually calls: it rewrites the counter with spaces
        // around the slash, stores the one-based page in no, and reloads the icon.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // The denominator here is titlelist.size(), the same list that set length; for
                // example, position 2 of 12 gives "3 / 12".
                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(titlelist.size()));
                no = position + 1;
                //every page shows the same essay, so its status is checked again
                status= database.cheak(var, var);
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

}
