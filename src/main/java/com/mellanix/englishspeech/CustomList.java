/*
 * List adapter that shows strings as numbered rows and filters them by a case-insensitive
 * substring. It keeps a full copy of the starting items and refills the caller's list from that
 * copy on each filter call, so the list passed to the constructor is changed in place.
 */
package com.mellanix.englishspeech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomList extends ArrayAdapter<String> {
	Context context;
	List<String> lists;
	LayoutInflater inflater;

	private ArrayList<String> arraylist;

	public CustomList(Context c, List<String> l) {
		super(c, R.layout.listrow, l);
		context = c;
		lists = l;

		this.arraylist = new ArrayList<String>();
		// The snapshot is taken once, so items added to the caller's list after construction are
		// lost at the next filter call.
		this.arraylist.addAll(l);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return lists.size();
	}

	public String getItem(int position) {
		return lists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View arg1, ViewGroup arg2) {

		// A new row is inflated on every call instead of reusing arg1.
		View vi = inflater.inflate(R.layout.listrow, null, true);



		TextView txtTitle = vi.findViewById(R.id.row);

		// Rows are numbered from one by their place in the current filtered list; for example,
		// position 0 shows "1.  " followed by the text.
		txtTitle.setText(position + 1 + ".  " + lists.get(position));

		return vi;
	}

	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		lists.clear();
		// An empty query restores every item in its starting order.
		if (charText.length() == 0) {
			lists.addAll(arraylist);
		} else {
			for (String wp : arraylist) {
				if (wp.toLowerCase(Locale.getDefault())
						.contains(charText)) {
					lists.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
