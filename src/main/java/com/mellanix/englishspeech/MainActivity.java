/*
 * Splash screen that waits two seconds on a background thread, then opens DispMenu and finishes
 * itself, so back does not return here. The wait is the same with or without a network. With an
 * active network the launch is posted to the UI thread; without one it runs on the background
 * thread.
 */
package com.mellanix.englishspeech;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

public class MainActivity extends Activity {


	private Thread splashthread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);



		if (isNetworkConnected()) {
			splashthread = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {
							// Waits on the thread's own monitor. An interrupt ends the wait early,
							// and the launch still happens.
							wait(2000);
						}
					} catch (InterruptedException ex) {
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(MainActivity.this, DispMenu.class);
							startActivity(intent);
							MainActivity.this.finish();
						}
					});
				}
			};

			splashthread.start();
		} else {
			splashthread = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {
							wait(2000);
						}
					} catch (InterruptedException ex) {
					}

					Intent intent = new Intent(MainActivity.this, DispMenu.class);
					startActivity(intent);
					MainActivity.this.finish();
				}
			};

			splashthread.start();
		}
	}

	private void startMainActivity() {
		// launch the main activity
		finish();
		startActivity(new Intent(this, DispMenu.class));
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// True whenever an active network is reported, without checking that it is connected.
		return cm.getActiveNetworkInfo() != null;
	}
}
