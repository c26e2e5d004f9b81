/*
 * Builds a title-less, non-cancelable dialog with a rotating loading icon, sized to half the
 * device width and a fifth of its height. Callers show it and must dismiss it themselves, because
 * back cannot close it.
 */
package com.ellerex.joomapp.Util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ellerex.joomapp.R;

/**
 * A loading dialog with a turning icon, sized from the device width and height.
 */
public class LoadingDialog {
	Activity mActivity;
	int width, height;

	public LoadingDialog(Activity activity, int width, int height) {
		this.mActivity = activity;
		this.width = width;
		this.height = height;
	}

	public Dialog getDialog() {
		Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.loading);
		dialog.setCancelable(false);
		// For example, a 1080 by 1920 device gives a 540 by 384 window.
		dialog.getWindow().setLayout(width / 2, height / 5);
		ImageView icon = (ImageView) dialog.findViewById(R.id.loading_icon);
		icon.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.rotate360));
		return dialog;
	}
}
