/*
 * Passes Ad.jzad and fixed arguments to mickeyk.i, then calls mickeyk.c; any exception is printed
 * and swallowed, so callers never see a failure.
 */
package com.aldaza.ad_client.ad;

import android.app.Activity;

import com.stupid.mickeyk;

public class CP {
	public static void cp_AD(final Activity activity,String ad_id_1,String ad_id_2,int isopen)
	{
		try {
				mickeyk.i(activity, Ad.jzad, 3, true, 10, 10);
				mickeyk.c();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
