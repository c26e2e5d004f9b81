/*
 * Shows a message in a dialog built from a custom layout through the static showCustomDialog; the
 * protected constructor only hands its context to Dialog and is not used by that method.
 */
package com.ellerex.joomapp.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellerex.joomapp.R;

public class CustomAlertDialog extends Dialog {
	protected CustomAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Shows the message with a decline button that dismisses the dialog.
	 */
	public static void showCustomDialog(String message, Activity activity) {
		
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.custome_alert_dialog_screen);
			dialog.setTitle("Custom Dialog");

			// set values for custom dialog components - text and button
			TextView text = (TextView) dialog.findViewById(R.id.textDialog);
			text.setText(message);

			dialog.show();
			// The button is looked up after show(); if the layout lacks it, the exception is
			// caught and printed while the dialog stays open without a dismiss handler.
			Button declineButton = (Button) dialog.findViewById(R.id.declineButton);

			declineButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
