/*
 * Puts a banner ad into the given activity. It builds a BDBannerAd with a fixed app key and ad id,
 * gives it a listener that only logs each event under TAG, and adds it to the R.id.appx container.
 * If any of that throws, a BaiduBanner is added to R.id.adcontainer instead.
 */
package com.aldaza.ad_client.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.dorrolia.imusic.R;

public class Banner {

	/**
	 * Holds the banner from the latest call; each call replaces it.
	 */
	private static BDBannerAd bannerAdView;
	private static String TAG = "AppX_BannerAd";

	public static void banner_AD(Activity activity,String ad_id_1,String ad_id_2) {
			 
		try {
			bannerAdView = new BDBannerAd(activity, "BAIDU_APP_KEY_PLACEHOLDER", 
        			"BAIDU_AD_ID_PLACEHOLDER");
			bannerAdView.setAdSize(0);
			bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {
		
				@Override
				public void onAdvertisementDataDidLoadSuccess() {
					Log.e(TAG, "load success");
				}
		
				@Override
				public void onAdvertisementDataDidLoadFailure() {
					Log.e(TAG, "load failure");
				}
		
				@Override
				public void onAdvertisementViewDidShow() {
					Log.e(TAG, "on show");
				}
		
				@Override
				public void onAdvertisementViewDidClick() {
					Log.e(TAG, "on click");
				}
		
				@Override
				public void onAdvertisementViewWillStartNewIntent() {
					Log.e(TAG, "leave app");
				}

			});
			// If the layout has no R.id.appx view, this is null and addView throws, which sends
			// control to the fallback below.
			RelativeLayout appxBannerContainer = ((RelativeLayout) activity.findViewById(R.id.appx));
			appxBannerContainer.addView(bannerAdView);
		} catch (Exception e) {
			// fall back to the app union banner
			RelativeLayout mAdContainer = (RelativeLayout)activity.findViewById(R.id.adcontainer);
	        BaiduBanner banner = new BaiduBanner(activity);
	        mAdContainer.addView(banner);
		}
		
			}
}
