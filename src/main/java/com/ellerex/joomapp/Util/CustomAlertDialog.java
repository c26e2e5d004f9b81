package com.ellerex.joomapp.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellerex.joomapp.R;

/**
 * Static helper that shows a one-button dialog.
 */
public class CustomAlertDialog extends Dialog {
	protected CustomAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Shows the message with a decline button that dismisses the dialog.
	 */
	public static void shwoCustomedialog(String message, Activity fragmentActivity) {
		
		try {
			final Dialog mDialog_custome = new Dialog(fragmentActivity);
			mDialog_custome.setContentView(R.layout.custome_alert_dialog_screen);
			mDialog_custome.setTitle("Custom Dialog");

			// set values for custom dialog components - text and button
			TextView text = (TextView) mDialog_custome.findViewById(R.id.textDialog);
			text.setText(message);

			mDialog_custome.show();
			Button declineButton = (Button) mDialog_custome.findViewById(R.id.declineButton);

			declineButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog_custome.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
