/*
 * Collects a new item's title, name, email, intro and description, an image picked from the device
 * and a target category, then posts them through the common methods on a background task. The
 * category starts from the id and name the list screens keep in the session, and the user can
 * replace it with a choice from a freshly fetched category list. The picked image is copied into
 * the cache directory so the post receives a file path. Submitting checks every field, then the
 * category, then the image, then the connection, before the post runs. A loading dialog covers
 * each network task, and a successful post closes the screen.
 */
package com.ellerex.joomapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellerex.joomapp.Bean.CategoryBean;
import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonKeyword;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.Util.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Form that posts a new item, with its image, to a category of the site.
 */
public class HJoomAppCategoryAddItem extends BaseActivity {

	/**
	 * Request code matched in onActivityResult, so only the image picker's result is handled.
	 */
	static final int PICK_IMAGE = 1;

	// Common Session
	HJoomAppCommonSession mCommonSession = null;

	// Common Methods
	HJoomAppCommomMethod mCommonMethods = null;

	// Internet detection
	Boolean isInternetPresent = false;
	ConnectionDetector cd;

	EditText edt_title, edt_name, edt_email, edt_intro, edt_desc;
	ImageView img_item;
	TextView txt_category;
	Button btn_select_category, btn_submit;

	// The category starts as the one last tapped; the image is a copy in the app's cache.
	String category_id, category_name, image_path;
	/**
	 * GetCategoryData fills this list, and the dialog's click handler reads it again; the dialog's
	 * index refers to positions in this list.
	 */
	ArrayList<CategoryBean> arrayList_Categorydata = new ArrayList<CategoryBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_add_item);
		try {
			// initialized must run first, because the session read below and the click handlers
			// use the helpers it creates.
			initialized();
			findViewByID();

			// The session returns an empty string when no category was stored, and submit treats
			// that as no category chosen.
			category_id = mCommonSession.getCategoryIDPopUp();
			category_name = mCommonSession.getCategoryNamePopUp();
			txt_category.setText(category_name);

			img_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(Intent.ACTION_GET_CONTENT);
					in.setType("image/*");
					startActivityForResult(in, PICK_IMAGE);
				}
			});

			btn_select_category.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cd.isConnectingToInternet()) {
						new GetCategoryData().execute();
					} else {
						mCommonMethods.mToast(getResources().getString(R.string.no_internet_connection));
					}
				}
			});

			btn_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submit();
				}
			});
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no content URI, leaves any earlier image in place.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			Uri uri = data.getData();
			// Any type other than PNG, including an unknown one, gets the .jpg suffix. Because the
			// file name is fixed, a new pick overwrites the earlier copy of the same type.
			String extension = "image/png".equals(getContentResolver().getType(uri)) ? ".png" : ".jpg";
			File file = new File(getCacheDir(), "item_image" + extension);
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			// Copies the content stream into the cache file in chunks of up to 4096 bytes until
			// read returns -1.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
			// image_path is only set once the copy has finished without an exception.
			image_path = file.getAbsolutePath();
			img_item.setImageBitmap(BitmapFactory.decodeFile(image_path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submit() {
		// fields and labels are parallel arrays: labels[i] names fields[i] in the toast.
		EditText[] fields = { edt_title, edt_name, edt_email, edt_intro, edt_desc };
		int[] labels = { R.string.add_item_title, R.string.add_item_name, R.string.add_item_email,
				R.string.add_item_intro, R.string.add_item_desc };
		// Checks the fields in form order and stops at the first blank one. Text is trimmed, so
		// spaces alone count as blank; for example, a filled title and a blank name give "Please
		// enter " followed by the name label.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getText().toString().trim().length() == 0) {
				mCommonMethods.mToast("Please enter " + getResources().getString(labels[i]));
				return;
			}
		}
		if (category_id == null || category_id.length() == 0) {
			mCommonMethods.mToast("Please select a category");
			return;
		}
		if (image_path == null) {
			mCommonMethods.mToast("Please pick an image");
			return;
		}
		// The connection is checked last, only once the form is complete.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			new AddCategoryItem().execute();
		} else {
			mCommonMethods.mToast(getResources().getString(R.string.no_internet_connection));
		}
	}

	/**
	 * Fetches the site's categories and lets the user choose one in a dialog.
	 */
	public class GetCategoryData extends AsyncTask<Void, Void, Void> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = showLoading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread and replaces the list field that onPostExecute and the
			// dialog read.
			arrayList_Categorydata = mCommonMethods.getCategoryData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A failed fetch comes back as a list whose first bean has its success flag off, so
			// that case and an empty list both end in the no-data toast.
			if (arrayList_Categorydata.isEmpty() || !arrayList_Categorydata.get(0).isCategoryBeanSuccess()) {
				mCommonMethods.mToast(getResources().getString(R.string.NOdataavailable));
				return;
			}
			// Names are built in list order, so the dialog's which index picks the bean at the
			// same position. With News and Sports, which 1 selects Sports' id and name.
			String[] names = new String[arrayList_Categorydata.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = arrayList_Categorydata.get(i).getCategory_name();
			}
			new AlertDialog.Builder(HJoomAppCategoryAddItem.this).setTitle(R.string.add_item_select_Category)
					.setItems(names, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							category_id = arrayList_Categorydata.get(which).getCategory_id();
							category_name = arrayList_Categorydata.get(which).getCategory_name();
							txt_category.setText(category_name);
						}
					}).show();
		}
	}

	/**
	 * Posts the form; on success the screen closes, otherwise the form stays.
	 */
	public class AddCategoryItem extends AsyncTask<Void, Void, String> {
		Dialog dialog;
		/**
		 * These fields are read when the task is constructed on the main thread, so doInBackground
		 * never touches the views.
		 */
		String title = edt_title.getText().toString().trim();
		String name = edt_name.getText().toString().trim();
		String email = edt_email.getText().toString().trim();
		String intro = edt_intro.getText().toString().trim();
		String desc = edt_desc.getText().toString().trim();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = showLoading();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Arguments are passed by position, so this order has to match addCategoryItem's
				// parameters.
				return mCommonMethods.addCategoryItem(category_id, title, desc, email, intro, image_path, name);
			} catch (Exception e) {
				e.printStackTrace();
				// Returning null here lands in the failure branch of onPostExecute.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Comparing from the constant's side keeps a null result in the failure branch.
			if (HJoomAppCommonKeyword.TRUE.equals(result)) {
				mCommonMethods.mToast("Your item has been posted");
				finish();
			} else {
				mCommonMethods.mToast("The item could not be posted, please try again");
			}
		}
	}

	private Dialog showLoading() {
		// The dialog is sized from the device width and height held in the session.
		Dialog dialog = new LoadingDialog(this, mCommonSession.getDeviceWidth(), mCommonSession.getDeviceHeight())
				.getDialog();
		dialog.show();
		return dialog;
	}

	private void findViewByID() {
		edt_title = (EditText) findViewById(R.id.category_additem_title);
		edt_name = (EditText) findViewById(R.id.category_additem_name);
		edt_email = (EditText) findViewById(R.id.category_additem_email);
		edt_intro = (EditText) findViewById(R.id.category_additem_intro);
		edt_desc = (EditText) findViewById(R.id.category_additem_desc);
		img_item = (ImageView) findViewById(R.id.category_additem_image);
		txt_category = (TextView) findViewById(R.id.category_additem_select_category);
		btn_select_category = (Button) findViewById(R.id.category_additem_select_category_btn);
		btn_submit = (Button) findViewById(R.id.category_additem_submit);
	}

	private void initialized() {
		try {
			mCommonMethods = new HJoomAppCommomMethod(this);
			mCommonSession = new HJoomAppCommonSession(this);
			cd = new ConnectionDetector(getApplicationContext());
			setHeader(getResources().getString(R.string.add_new_item), this, false, "AddItem");
			setFooter();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
