/*
 * Shows a pager of entries read from DatabaseHelper, one page per entry, with previous and next
 * buttons, a share action, spoken text and two separate favourite mechanisms. The starting list
 * and page come from the launching intent's extras. The star icon stores favourites through
 * Database under the entry's list position. The favourite check box instead copies the page's
 * title, description, text and an image value into four preference files under a key built from
 * savedIndex1, rd_pos and the page index. Speech stops on page changes when the speak box is
 * clear, on ringing or answered calls, and in the lifecycle callbacks.
 */
package com.mellanix.englishspeech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FortDetail extends Activity {

	PagerAdapter padapter;
	ViewPager viewpager;
	ArrayList<String> forttitle;
	Button btnleft, btnright;
	TextToSpeech ttSpeech;
	CheckBox speakCheck, favouriteCheck;
	ArrayList<String> fortdesc;
	SharedPreferences defaultPrefs, defaultPrefs1, defaultPrefs2;
	int position, fortPosition, status;
	String ipos;
	String item, rd_value;
	/**
	 * savedIndex1 is read once from the default preferences key index, 0 when unset. rd_pos is
	 * never assigned in this class, so it stays 0 and adds a single 0 digit to every favourite
	 * key.
	 */
	int savedIndex, savedIndex1, rowId, lstPos, rd_pos;
	int res; // for checking tts language
	/**
	 * storyPref and sahityaPref open the same Sahitya file, so both editors write one file. The
	 * favourite check box keeps parallel entries in Sahitya, Kruti, Favourite and Images under one
	 * shared key.
	 */
	SharedPreferences storyPref, sahityaPref, krutiPref, favouritePref,
			imagePref, listLetter, listLetter1;
	SharedPreferences.Editor storyEditor, sahityaEditor, krutiEditor,
			favouriteEditor, imageEditor;
	/**
	 * Holds the text that is spoken and shared for each page, indexed the same way as forttitle
	 * and fortdesc.
	 */
	ArrayList<String> kruti;
	List<String> imglist;
	List<String> keylist;
	List<String> sahityaList;
	List<String> krutilist;
	ImageView favouriteIcon;
	ViewPager.OnPageChangeListener pageChangeListener;
	PhoneStateListener phoneStateListener;
	Button share;
	Database database;
	DatabaseHelper db;
	private AdView adView;
	Bundle savedInstanceState;
	LinearLayout adContainer;
	SharedPreferences.Editor defaultEditor;
	public static BillingProcessor bp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fortdetail);

		// The banner is added to the container before any load is requested, so the container
		// holds an empty view until an ad arrives.
		adView = new AdView(this, "YOUR_PLACEMENT_ID",
				AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		adContainer = findViewById(R.id.adViewContainer);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad arg0, AdError arg1) {}

			@Override
			public void onAdLoaded(Ad arg0) {
				// The border drawable is applied only after a successful load, so a failed load
				// leaves no frame.
				adView.setBackgroundResource(R.drawable.banner_border);
			}

			@Override
			public void onAdClicked(Ad arg0) {}

			@Override
			public void onLoggingImpression(Ad arg0) {}
		});

		// Initiate a request to load an ad.
		try {
			// Requests an ad only when the purchase check reports the item as not bought. Any
			// exception from the check, for example when DispMenu.bp is not set up, is swallowed
			// and no ad is requested.
			if (!DispMenu.bp.isPurchased("com.purchase.englishspeech"))
				adView.loadAd();
		} catch (Exception e) {}
		listLetter = getSharedPreferences("ImageLetter", MODE_PRIVATE);
		Bundle extras = getIntent().getExtras();
		// getExtras is dereferenced directly, so a launch without any extras throws here. lstpos
		// picks the first page shown, and position selects which lists are loaded below.
		lstPos = extras.getInt("lstpos");
		fortPosition = extras.getInt("position");
		rowId = extras.getInt("row_id");
		rd_value = extras.getString("lstval");
		defaultPrefs2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		defaultEditor = defaultPrefs2.edit();
		storyPref = getSharedPreferences("Sahitya", MODE_PRIVATE);
		storyEditor = storyPref.edit();
		sahityaPref = getSharedPreferences("Sahitya", MODE_PRIVATE);
		sahityaEditor = sahityaPref.edit();
		krutiPref = getSharedPreferences("Kruti", MODE_PRIVATE);
		krutiEditor = krutiPref.edit();
		favouritePref = getSharedPreferences("Favourite", MODE_PRIVATE);
		favouriteEditor = favouritePref.edit();
		defaultPrefs1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		savedIndex1 = defaultPrefs1.getInt("index", 0);

		imagePref = getSharedPreferences("Images", MODE_PRIVATE);
		imageEditor = imagePref.edit();
		listLetter1 = getSharedPreferences("ImageLetter", MODE_PRIVATE);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		savedIndex = defaultPrefs.getInt("index", 0);
		// rd_pos still holds its default 0 here, so ipos is the stored letter followed by 1.
		// addFavorites recomputes it for each page.
		ipos = listLetter.getString("Letter", null) + (rd_pos + 1);

		viewpager = findViewById(R.id.view_pager);
		db = new DatabaseHelper(this.getApplication());
		btnleft = findViewById(R.id.btnpre);
		btnright = findViewById(R.id.btnnext);
		share = findViewById(R.id.share);
		speakCheck = findViewById(R.id.button3);
		favouriteIcon = findViewById(R.id.item3);
		favouriteCheck = findViewById(R.id.favouriteCheck);
		// Initialisation finishes asynchronously in onInit, which sets English and keeps the
		// result in res. On failure only a toast is shown.
		ttSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					res = ttSpeech.setLanguage(Locale.ENGLISH);

				} else
					Toast.makeText(FortDetail.this, "language not supported", Toast.LENGTH_SHORT).show();
			}
		});
		speakCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Checking the box speaks the current page's text at once, and QUEUE_FLUSH drops
				// anything already queued.
				if (speakCheck.isChecked()) {

					ttSpeech.speak(
							kruti.get(viewpager.getCurrentItem()),
							TextToSpeech.QUEUE_FLUSH, null);

					// stop speaking when a call comes in or is answered; one listener serves every
					// check, and onDestroy removes it
					if (phoneStateListener == null) phoneStateListener = new PhoneStateListener() {

						@Override

						public void onCallStateChanged(int state,
													   String incomingNumber) {

							// IDLE and unknown states do nothing. OFFHOOK falls through to
							// RINGING, so both a ringing call and an answered call stop speech and
							// clear the box.
							switch (state) {

								case TelephonyManager.CALL_STATE_IDLE:
								default:

									break;

								case TelephonyManager.CALL_STATE_OFFHOOK:

								case TelephonyManager.CALL_STATE_RINGING:

									if (ttSpeech.isSpeaking()) {

										ttSpeech.stop();
										speakCheck.setChecked(false);
									}
									break;
							}

							super.onCallStateChanged(state, incomingNumber);

						}

					};
					TelephonyManager tm = (TelephonyManager) FortDetail.this
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (tm != null) {

						// A later check registers the same listener object again.
						tm.listen(phoneStateListener,
								PhoneStateListener.LISTEN_CALL_STATE);
					}
				} else if (!speakCheck.isChecked()) {
					ttSpeech.stop();
				}
			}
		});

		database = new Database(FortDetail.this);//checking for favourites
		btnleft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps back one page, clamped at 0. On page 0, tab becomes -1 and is raised back
				// to 0, so the pager stays put.
				int tab = viewpager.getCurrentItem();
				tab = tab - 1;
				if (tab < 0) {
					++tab;
				}
				viewpager.setCurrentItem(tab);

			}
		});
		btnright.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int tab = viewpager.getCurrentItem();
				tab = tab + 1;
				// Clamps at the last page. With 10 pages and page 9 shown, tab becomes 10, which
				// equals the count, so it is lowered back to 9.
				int dbcount = viewpager.getAdapter().getCount();
				if (tab >= dbcount) {
					--tab;
				}
				viewpager.setCurrentItem(tab);

			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The shared text is the title, a blank line and the page text. It is preceded by
				// the app's store page address and another blank line.
				final String text = forttitle.get(viewpager.getCurrentItem()) + "\n\n"
						+ kruti.get(viewpager.getCurrentItem());

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.mellanix.englishspeech" + "\n\n" + text);
				intent.setType("text/plain");
				startActivity(intent);
			}
		});
		// Position 22 loads all three lists from the same getNameById2 query, so title,
		// description and text come from one list. Any other position queries by fortPosition + 1,
		// so position 4 loads set 5. Both branches open on page lstPos.
		if (fortPosition == 22) {
			fortdesc = db.getNameById2();
			forttitle = db.getNameById2();
			kruti = db.getNameById2();

			padapter = new ViewPagerAdapter(FortDetail.this, forttitle, fortdesc, kruti);

			viewpager.setAdapter(padapter);
			viewpager.setCurrentItem(lstPos);
			viewpager.setPageMarginDrawable(R.color.orange);
			viewpager.setPageTransformer(true, new CubeOutTransformer());
		} else {
			fortdesc = db.getfortdesc(fortPosition + 1);
			forttitle = db.getFortName(fortPosition + 1);
			kruti = db.krutidesc(fortPosition + 1);

			padapter = new ViewPagerAdapter(FortDetail.this, forttitle, fortdesc, kruti);

			viewpager.setAdapter(padapter);
			viewpager.setCurrentItem(lstPos);
			viewpager.setPageMarginDrawable(R.color.orange);
			viewpager.setPageTransformer(true, new CubeOutTransformer());
		}
		// The status is looked up by the entry's list position rather than the page index. Status
		// 1 shows star and 0 shows stars, the reverse of the pictures the click handler sets after
		// it acts on those same statuses.
		int shown = listPosition(viewpager.getCurrentItem());
		status = database.cheak(shown, shown);
		if (status == 1) {
			favouriteIcon.setImageResource(R.drawable.star);
		} else if (status == 0) {
			favouriteIcon.setImageResource(R.drawable.stars);
		}
		// Syncs the check box for the first page shown and installs its add or remove handler.
		checkFavourites(viewpager.getCurrentItem());
		//checking for favourites on clicking image view
		favouriteIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Status is re-read on every click. A status of 1 adds the current title under its
				// list position, 0 removes that row, and any other value does nothing.
				int entry = listPosition(viewpager.getCurrentItem());
				status = database.cheak(entry, entry);
				if (status == 1) {
					favouriteIcon.setImageResource(R.drawable.stars);
					database.addToCart(1, entry, entry, forttitle
							.get(viewpager.getCurrentItem()));
					Toast.makeText(FortDetail.this, "Added to Favorite",
							Toast.LENGTH_SHORT).show();
				} else if (status == 0) {
					favouriteIcon.setImageResource(R.drawable.star);
					database.remove1(entry, entry);
					Toast.makeText(FortDetail.this, "Removed from Favorite",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		//listening on page scroll for checking favourites
		pageChangeListener = new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				if (speakCheck.isChecked()) {
					ttSpeech.speak(kruti.get(viewpager.getCurrentItem()),
							TextToSpeech.QUEUE_FLUSH, null);
				} else if (!speakCheck.isChecked()) {
					ttSpeech.stop();
				}
				status = database.cheak(lstPos, position);
				if (status == 1) {
					favouriteIcon.setImageResource(R.drawable.star);
				} else if (status == 0) {
					favouriteIcon.setImageResource(R.drawable.stars);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};
		// On every page change, speech restarts for the new page or stops. The favourite icon is
		// then looked up with the list position of the new page's entry.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				if (speakCheck.isChecked()) {
					ttSpeech.speak(kruti.get(viewpager.getCurrentItem()),
							TextToSpeech.QUEUE_FLUSH, null);
				} else if (!speakCheck.isChecked()) {
					ttSpeech.stop();
				}
				int entry = listPosition(position);
				status = database.cheak(entry, entry);
				if (status == 1) {
					favouriteIcon.setImageResource(R.drawable.star);
				} else if (status == 0) {
					favouriteIcon.setImageResource(R.drawable.stars);
				}
				// Re-evaluates the check box so that its click handler targets the page now shown.
				checkFavourites(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}


	/**
	 * The list position of the entry on page (its DatabaseHelper id less 1), the key its favourite
	 * is kept under on every screen.
	 */
	int listPosition(int page) {
		// Looks up the id by title, so a title whose id is 7 gives 6.
		return db.getmyid(forttitle.get(page)) - 1;
	}

	/**
	 * Shows on favouriteCheck whether the page at position is saved, and installs the handler
	 * that removes it when it is and the one that saves it when it is not.
	 */
	void checkFavourites(int position) {
		// The box holds only one click listener, so each call replaces the handler installed for
		// the previous page.
		favouriteCheck.setChecked(onCheckFavourites(position));
		if (favouriteCheck.isChecked()) {
			removeFave(position);
		} else {
			addFavorites(position);
		}
	}

	/**
	 * Returns true when a key in the favourite preferences is the key that addFavorites writes
	 * for position. The Sahitya and Kruti key lists are filled too but do not affect the result.
	 */
	public boolean onCheckFavourites(int position) {
		// All four lists are rebuilt on every call, and only keylist decides the result.
		keylist = new ArrayList<String>();
		sahityaList = new ArrayList<String>();
		krutilist = new ArrayList<String>();
		imglist = new ArrayList<String>();
		Map<String, ?> keys = sahityaPref.getAll();
		for (Map.Entry<String, ?> entry : keys.entrySet()) {
			sahityaList.add(entry.getKey());
		}
		Map<String, ?> keys1 = krutiPref.getAll();
		for (Map.Entry<String, ?> entry : keys1.entrySet()) {
			krutilist.add(entry.getKey());
		}
		Map<String, ?> keys2 = favouritePref.getAll();
		for (Map.Entry<String, ?> entry : keys2.entrySet()) {
			keylist.add(entry.getKey());
		}
		// Scans every saved key in turn. With no favourites saved, the loop is skipped and the
		// result is false. For example, savedIndex1 2, rd_pos 0 and position 5 give the key 205.
		for (String data : keylist) {
			if (data.equals(String.valueOf(savedIndex1) + String.valueOf(rd_pos) + String.valueOf(position))) {
				return true;
			} else {
				Log.d("Equal Check", data + "\n" + String.valueOf(position));
			}
		}
		return false;
	}

	/*
	 * Clicking the favourite check box stores the page at the given position
	 * in the favourite preferences.
	 * */
	public void addFavorites(int position) {
		favouriteCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the same key as onCheckFavourites, so a page saved here is found there.
				// Each commit writes synchronously before the next file is touched.
				String keyString = String.valueOf(savedIndex1)
						+ String.valueOf(rd_pos) + String.valueOf(position);
				FortDetail.this.favouriteCheck.setChecked(false);
				favouriteEditor.putString(keyString, forttitle.get(position));
				favouriteEditor.commit();
				sahityaEditor.putString(keyString, fortdesc.get(position));
				sahityaEditor.commit();
				krutiEditor.putString(keyString, kruti.get(position));
				krutiEditor.commit();
				// The image value is the stored letter followed by the one-based page number, so
				// page 5 gives the letter and 6.
				ipos = listLetter.getString("Letter", null) + (position + 1);
				imageEditor.putString(keyString, ipos);
				imageEditor.commit();
				Log.d("Added Item: ", keyString);
				onCreate(savedInstanceState);
				viewpager.addStatesFromChildren();
				Toast.makeText(getApplication(), "Added To Favourites", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void removeFave(int position) {
		// Uses the same key format as addFavorites and removes the key from the favourite,
		// Sahitya, Kruti and Images preferences alike, as FavouriteRecipe's delete does.
		favouriteCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyString = String.valueOf(savedIndex1)
						+ String.valueOf(rd_pos) + String.valueOf(position);
				FortDetail.this.favouriteCheck.setChecked(true);
				favouriteEditor.remove(keyString);
				favouriteEditor.commit();
				sahityaEditor.remove(keyString).commit();
				krutiEditor.remove(keyString).commit();
				imageEditor.remove(keyString).commit();
				onCreate(savedInstanceState);
				Toast.makeText(getApplication(), "Removed From Favourites", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * From API 23, returns true only if write storage access is already granted. Otherwise it asks
	 * with request code 1 and returns false at once, and the answer arrives in
	 * onRequestPermissionsResult. Below 23 it is always true.
	 */
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is inspected, which matches the single permission requested.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			//resume tasks needing this permission
		}

	}


	@Override
	public void onPause() {
		// Leaving the screen stops speech and clears the box, so the shown state matches the
		// engine. The engine itself is kept alive here.
		if (ttSpeech.isSpeaking()) {
			ttSpeech.stop();
			speakCheck.setChecked(false);

		}
		super.onPause();
		System.gc();
	}

	@Override
	public void onResume() {
		// Speech still running on resume is stopped and the engine shut down, and the box is
		// cleared.
		if (ttSpeech.isSpeaking()) {
			ttSpeech.stop();
			ttSpeech.shutdown();
			speakCheck.setChecked(false);
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (ttSpeech.isSpeaking()) {
			ttSpeech.stop();
			ttSpeech.shutdown();
			speakCheck.setChecked(false);
		}
		super.onStop();

	}

	@Override
	public void onDestroy() {
		// Stops speech if it is running, then always shuts the engine down. The call listener is
		// unregistered with LISTEN_NONE, and it exists only if the speak box was ever checked.
		if (ttSpeech.isSpeaking()) {
			ttSpeech.stop();
			speakCheck.setChecked(false);
		}
		ttSpeech.shutdown();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null && phoneStateListener != null) {
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();

	}



	@Override
	public void onBackPressed()
	{
		// Back also stops speech and shuts the engine down if it is speaking, before the default
		// finish.
		if (ttSpeech.isSpeaking()) {
			ttSpeech.stop();
			ttSpeech.shutdown();
			speakCheck.setChecked(false);
		}
		super.onBackPressed();

	}
}
