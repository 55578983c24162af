/*
 * Feeds a ViewPager exactly one page, which shows a single title string and a single description
 * string in the pageritem layout. instantiateItem inflates and fills that page, adds it to the
 * pager and returns the root view as its key. isViewFromObject compares by reference, and
 * destroyItem removes the same view. The four-argument constructor also stores an image array.
 */
package com.mellanix.englishspeech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerAdapter1 extends PagerAdapter {

    // Declare Variables
    Context context;
    int[] img;
    String forttitle;
    String fortdesc;
    String kruti;
    ImageView map;
    LayoutInflater inflater;
    public ViewPagerAdapter1(Context context, String title, String desc) {
        this.context = context;
        this.fortdesc = desc;
        this.forttitle = title;
    }

    public ViewPagerAdapter1(Context context, String title, String desc, int[] pics) {
        this.context = context;
        this.fortdesc = desc;
        this.img = pics;
        this.forttitle = title;
    }

    @Override
    public int getCount() {
        // One title and one text make one page.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The cast requires the root of pageritem to be a RelativeLayout, or it throws
        // ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without attaching means the only attach is the addView below.
        View itemView = inflater.inflate(R.layout.pageritem, (ViewGroup) container, false);

        // Locate the TextViews in pageritem.xml

        TextView pagetxt = itemView.findViewById(R.id.pageritem);
        TextView alphatxt = itemView.findViewById(R.id.titleitem);
        TextView krtext = itemView.findViewById(R.id.txtkruti);
        // Set the text on the TextViews
        pagetxt.setText(fortdesc);
        alphatxt.setText(forttitle);

        // Add pageritem.xml to ViewPager
        ((ViewPager) container).addView(itemView);
        // The pager uses this view as the page key when it calls isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove pageritem.xml from ViewPager
        container.removeView((RelativeLayout) object);

    }

}
