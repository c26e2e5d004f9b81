/*
 * Stand-in for the ad library's banner view, which no reachable registry serves. It is a plain
 * view for layouts; loadAd fetches nothing and only logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdStandIn", "banner loadAd " + request);
	}
}
