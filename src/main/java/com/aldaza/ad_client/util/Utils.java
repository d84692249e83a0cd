/*
 * Runs ad calls on the UI thread: executing a task with an activity passes it through
 * doInBackground unchanged, and onPostExecute hands it to the banner or full-screen ad call with
 * Ad's fields.
 */
package com.aldaza.ad_client.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.aldaza.ad_client.ad.Ad;
import com.aldaza.ad_client.ad.Banner;
import com.aldaza.ad_client.ad.CP;

/**
 * Ad calls, executed with the activity and run on its UI thread.
 */
public class Utils {

	/**
	 * Puts a banner into the activity's ad slot.
	 */
	public static class getBanner extends AsyncTask<Activity, Void, Activity> {

		@Override
		protected Activity doInBackground(Activity... params) {
			return params[0];
		}

		@Override
		protected void onPostExecute(Activity activity) {
			Banner.banner_AD(activity, Ad.ycad, Ad.jfad);
		}
	}

	/**
	 * Starts the full-screen ad.
	 */
	public static class getCP extends getBanner {

		/**
		 * Inherits the pass-through doInBackground; only the ad call differs.
		 */
		@Override
		protected void onPostExecute(Activity activity) {
			CP.cp_AD(activity, Ad.dydad, Ad.jzad, 1);
		}
	}
}
