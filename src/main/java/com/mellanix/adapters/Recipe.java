/*
 * Shows one saved entry full screen. onCreate reads four string extras from the launching intent:
 * two fill the text views, one becomes the white title on a black action bar, and the fourth,
 * ipos, is kept as a raw resource name. The options menu connects a share action to a fixed
 * plain-text message. getImageUri turns the raw resource named by ipos into a JPEG in a
 * Shared_Images folder on external storage, and pressing back deletes that folder along with
 * everything in it. Two private preference files are also opened, each with its own editor.
 */
package com.mellanix.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.mellanix.englishspeech.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Recipe extends Activity {

	TextView sahitya, kruti;
	SharedPreferences sahityaPrefs, krutiPrefs;

	SharedPreferences.Editor sahityaEditor, krutiEditor;

	String favsahitya, favkruti, value, ipos;

	ImageView imgvw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#000000")));

		sahityaPrefs = getSharedPreferences("Sahitya", MODE_PRIVATE);
		sahityaEditor = sahityaPrefs.edit();

		krutiPrefs = getSharedPreferences("Kruti", MODE_PRIVATE);
		krutiEditor = krutiPrefs.edit();

		setContentView(R.layout.favsahitykruti);

		sahitya = findViewById(R.id.txtsahity);
		kruti = findViewById(R.id.txtkruti);


		// getExtras returns null when the intent carries no extras, so this screen has to be
		// started with a bundle; a key that is missing from the bundle just gives a null string.
		Bundle bundle = getIntent().getExtras();

		favsahitya = bundle.getString("sahitya");
		favkruti = bundle.getString("kruti");
		value = bundle.getString("value");
		ipos = bundle.getString("ipos");

		// value is placed inside the font tag as it is, so any markup it contains is parsed along
		// with the tag.
		getActionBar().setTitle(
				Html.fromHtml("<font color='#FFFFFF'>" + value + "</font>"));

		sahitya.setText(favsahitya);
		kruti.setText(favkruti);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate menu resource file.
		getMenuInflater().inflate(R.menu.main, menu);

		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.action_share);

		// Fetch ShareActionProvider and set the share intent
		ShareActionProvider provider=(ShareActionProvider)item.getActionProvider();
		// The share text is the same for every entry and does not depend on what is shown.
		provider.setShareIntent(createShareIntent());

		return true;
	}

	private Intent createShareIntent() {
		Intent shareIntent =
				new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.mellanix.englishspeech&hl=en");
		shareIntent.setType("text/plain");

		return shareIntent;
	}
	private Uri getImageUri()
	{
		
		
		// ipos is looked up by name among this package's raw resources; getIdentifier returns 0
		// when no such resource exists.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(ipos, "raw", getPackageName()));
		
		String extr = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(extr + "/Shared_Images");
		// mkdir creates only the last folder level, and its result is ignored, so an existing
		// folder is simply reused.
		myDir.mkdir();
		String fname = ipos + ".jpeg";
		File file = new File (myDir, fname);
		// Any earlier JPEG for the same ipos is removed before the new one is written.
		if (file.exists ()) file.delete ();
		try {
			Log.e("File created","created "+ipos);
			FileOutputStream out = new FileOutputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 is the top of the 0 to 100 JPEG scale; the whole image is encoded in
			// memory first and then written in one call.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			out.write(baos.toByteArray());
			out.flush();
			out.close();
			Log.e("Image path",Environment.getExternalStorageDirectory() + File.separator + "Shared_Images" + File.separator + ipos + ".jpeg");
			// The returned URI is rebuilt from the storage root, the folder name, ipos and the
			// .jpeg suffix, so it names the same file that was just written; any exception gives
			// null instead.
			return Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "Shared_Images" + File.separator + ipos + ".jpeg")) ;
		}catch(Exception  E){
			E.printStackTrace();
			return null;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		
		
		String extr = Environment.getExternalStorageDirectory().toString();
		// The cleanup still runs after super.onBackPressed finishes the activity, so each JPEG
		// made here lasts only until the user leaves this screen.
		deleteRecursive(new File(extr + "/Shared_Images"));
		
	}
	/**
	 * Children are deleted before their folder because File.delete fails on a folder that is not
	 * empty; a failed delete is silently ignored.
	 */
	private void deleteRecursive(File fileOrDirectory) {
		// Null for a plain file, or for a folder that can't be listed.
		File[] children = fileOrDirectory.listFiles();
		if (children != null)
		for (File child : children)
		deleteRecursive(child);

		fileOrDirectory.delete();
		}
	
	
}
