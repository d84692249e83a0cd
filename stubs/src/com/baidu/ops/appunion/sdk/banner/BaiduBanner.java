// Stand-in for the app union ad SDK's banner view: an empty view, no higher than 0, that loads no ad.
package com.baidu.ops.appunion.sdk.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BaiduBanner extends View {

	public BaiduBanner(Activity activity) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}
}
