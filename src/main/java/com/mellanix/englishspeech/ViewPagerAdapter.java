/*
 * Feeds a ViewPager one page per entry in the title list, and each page shows the title and the
 * description found at the same index. instantiateItem inflates the pageritem layout, fills it,
 * adds it to the pager and returns the root view as the page key. isViewFromObject matches that
 * key against the view, and destroyItem removes it. The four-argument constructor also stores a
 * picture list.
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

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    // Declare Variables
    Context context;
    ArrayList<String> img;
    ArrayList<String> forttitle;
    ArrayList<String> fortdesc;
    ArrayList<String> kruti;
    ImageView map;
    LayoutInflater inflater;
    public ViewPagerAdapter(Context context, ArrayList<String> title, ArrayList<String> desc) {
        this.context = context;
        this.fortdesc = desc;
        this.forttitle = title;
    }

    public ViewPagerAdapter(Context context, ArrayList<String> title, ArrayList<String> desc, ArrayList<String> pics) {
        this.context = context;
        this.fortdesc = desc;
        this.img = pics;
        this.forttitle = title;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so the description list needs at least as
        // many entries, or get in instantiateItem throws IndexOutOfBoundsException.
        return forttitle.size();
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
        // With attachToRoot false the view is only added once, by the explicit addView below.
        View itemView = inflater.inflate(R.layout.pageritem, (ViewGroup) container, false);

        // Locate the TextViews in pageritem.xml

        TextView pagetxt = itemView.findViewById(R.id.pageritem);
        TextView alphatxt = itemView.findViewById(R.id.titleitem);
        TextView krtext = itemView.findViewById(R.id.txtkruti);
        // Capture position and set to the TextViews
        pagetxt.setText(fortdesc.get(position));
        alphatxt.setText(forttitle.get(position));

        // Add pageritem.xml to ViewPager
        ((ViewPager) container).addView(itemView);
        // The returned view itself is the key object that the pager passes back to
        // isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove pageritem.xml from ViewPager
        container.removeView((RelativeLayout) object);

    }

}
