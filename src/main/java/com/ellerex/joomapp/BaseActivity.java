/*
 * Supplies the shared header, footer, ads and navigation buttons for the screens built on this
 * activity. A subclass sets its content view, then calls setHeader, which records the calling
 * activity and a screen name, and then setFooter, which builds the interstitial from that recorded
 * activity. The order matters: calling setFooter first would create the interstitial from a null
 * activity. Both button handlers rely on the activity and name that setHeader recorded.
 */
package com.ellerex.joomapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends Activity {

	TextView txt_header, txt_footer;
	LinearLayout liner_add_item;
	Activity myActivity;
	InterstitialAd interstitial;
	String activityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates the header stub. Any failure, such as the stub not being found, is printed and
	 * swallowed, and the fields assigned before it stay set.
	 */
	public void setHeader(String title, Activity mActivity, boolean isAddItemDisplay, String mactivityName) {
		try {
			ViewStub stub = (ViewStub) findViewById(R.id.vsheader);
			View inflated = stub.inflate();
			myActivity = mActivity;
			activityName = mactivityName;
			txt_header = (TextView) inflated.findViewById(R.id.txtHeading);
			txt_header.setText(title);
			liner_add_item = (LinearLayout) inflated.findViewById(R.id.panelIconright);
			// When true, the right-hand icon panel is shown. GONE, unlike INVISIBLE, also removes
			// the panel from the layout so it takes no space.
			if (isAddItemDisplay) {
				liner_add_item.setVisibility(View.VISIBLE);
			} else {
				liner_add_item.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setFooter() {

		try {

			ViewStub footer_stub = (ViewStub) findViewById(R.id.vsfooter);
			View inflated_footer = footer_stub.inflate();
			txt_footer = (TextView) inflated_footer.findViewById(R.id.txtfooter);

			// Interstitial ad
			interstitial = new InterstitialAd(myActivity);
			interstitial.setAdUnitId(getResources().getString(R.string.add_mob_id));
			// ----------------------For footer add---------------------------//
			AdView adView = (AdView) inflated_footer.findViewById(R.id.adView);
			// One request serves both the footer banner and the interstitial. The emulator and the
			// named test device receive test ads.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("test-device-01").build();
			adView.loadAd(adRequest);

			interstitial.loadAd(adRequest);
			// Shows the interstitial as soon as it finishes loading, with no user action.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					displayInterstitial();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayInterstitial() {
		// Shows only a loaded ad. The interstitial is null until setFooter has created it.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void btnHomeClick(View v) {

		// Skips navigation when the screen name is "MainActivity", in any letter case. CLEAR_TOP
		// finishes any activities above an existing main activity in the task instead of stacking
		// a new copy on top.
		if (!activityName.equalsIgnoreCase("MainActivity")) {
			Intent in = new Intent(myActivity, HJoomAppMainActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
		}
	}

	public void btnPostIdeaClick(View v) {

		try {
			Intent in = new Intent(myActivity, HJoomAppCategoryAddItem.class);
			startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
