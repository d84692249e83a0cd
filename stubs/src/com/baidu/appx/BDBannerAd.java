// Stand-in for the appx ad SDK's banner view: an empty view, no higher than 0, that loads no ad and calls no listener.
package com.baidu.appx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BDBannerAd extends View {

	public BDBannerAd(Activity activity, String appKey, String adId) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	/**
	 * The size is ignored here, while the SDK uses it to choose the banner's dimensions.
	 */
	public void setAdSize(int size) {
	}

	public void setAdListener(BannerAdListener listener) {
	}

	public interface BannerAdListener {
		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewWillStartNewIntent();
	}
}
