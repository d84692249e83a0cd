package com.aldaza.content;

import android.os.Environment;

/**
 * Where the app keeps things and what it asks.
 */
public class content {

	/**
	 * The folder on the phone's storage where ringtones are kept, ending in a separator.
	 */
	public static String SAVEDIR = Environment.getExternalStorageDirectory().getPath() + "/imusic/";

	/**
	 * The ringtone server's address, ending in a slash.
	 */
	public static String SERVER = "http://localhost:8080/";
}
