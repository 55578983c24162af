/*
 * Adapts a list of strings into list rows by inflating listview_item for each position and putting
 * the string at that index into its list_txt view. The two integer lists are kept as fields but do
 * not affect the rows.
 */
package com.mellanix.englishspeech;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class FavCustomList1 extends ArrayAdapter<String>{
    String[] color;
    TypedArray recipeimage;
    Integer[] image;

    int s1;
    private final Activity context;
    private final ArrayList<String> web ;
    ArrayList<Integer> position1 ;
    ArrayList<Integer> position2 ;
    /**
     * Passing web to ArrayAdapter makes the row count follow that list's size.
     */
    public FavCustomList1(Activity context, ArrayList<String> web,ArrayList<Integer>position1,ArrayList<Integer>position2){

        super(context, R.layout.listview_item, web);
        this.context=context;
        this.web=web;
        this.position1=position1;
        this.position2=position2;

    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View rowView = inflater.inflate(R.layout.listview_item, null, true);
        TextView txtTitle = rowView.findViewById(R.id.list_txt);
        txtTitle.setText(web.get(position));
        return rowView;
    }
}
