/*
 * Publishes itself in a static field during onCreate, so getInstance returns null before the
 * application is created. isonline asks ConnectivityManager for the active network; having no
 * network and having a disconnected one both count as offline.
 */
package com.dorrolia.imusic;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application object. The adapters ask it whether the phone is online.
 */
public class AldazaApplication extends Application {

	private static AldazaApplication instance;

	public static AldazaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * True when the phone has a connected network.
	 */
	public boolean isonline() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
