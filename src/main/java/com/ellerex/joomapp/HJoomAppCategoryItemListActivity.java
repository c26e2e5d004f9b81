/*
 * Lists the items of one category, chosen by the "CategoryID" extra. onCreate builds the header,
 * footer and helpers, binds the list view, and checks connectivity once. If connected, it starts
 * GetCategoryItemListData; otherwise it shows a toast and nothing is loaded. The task shows a
 * loading dialog, fetches the items on a background thread into the static list, and back on the
 * UI thread dismisses the dialog. It then either attaches an adapter over that list or reveals the
 * empty view.
 */
package com.ellerex.joomapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellerex.joomapp.Bean.CategoryItemBean;
import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.Util.LoadingDialog;
import com.ellerex.joomapp.adapter.CategoryListItemAdapter;

import java.util.ArrayList;

public class HJoomAppCategoryItemListActivity extends BaseActivity {

	public Activity mActivity = null;
	/**
	 * Static, so the list outlives any one screen and is shared by every instance. Each fetch
	 * replaces the reference, and setUI binds whatever list it holds at that moment.
	 */
	public static ArrayList<CategoryItemBean> arrayList_CategoryItemListData = new ArrayList<CategoryItemBean>();
	ConnectionDetector cd;

	// Common Session
	HJoomAppCommonSession mCommonSession = null;

	// Common Methods
	HJoomAppCommomMethod mCommonMethods = null;

	// Internet detection
	Boolean isInternetPresent = false;

	// List view for display
	ListView listview;
	CategoryListItemAdapter adapterclass;

	String categoryItem_id, categoryItem_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_listing);

		try {

			mActivity = this;
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {

				try {
					categoryItem_id = bundle.getString("CategoryID");
					categoryItem_name = bundle.getString("CategoryName");

					System.out.println("Id ==========>>>" + categoryItem_id);
					System.out.println("Name ============>>" + categoryItem_name);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			initialized();
			findViewByID();

			// Connectivity is checked only at creation. Without a connection there is no retry,
			// and the list stays empty.
			isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent) {
				new GetCategoryItemListData().execute();
			} else {
				mCommonMethods.mToast(getResources().getString(R.string.no_internet_connection));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public class GetCategoryItemListData extends AsyncTask<Void, Void, Void> {

		LoadingDialog loadingDialog;
		Dialog dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {
				// Sizes the loading dialog from the device width and height held by the session
				// helper.
				loadingDialog = new LoadingDialog(HJoomAppCategoryItemListActivity.this,
						mCommonSession.getDeviceWidth(), mCommonSession.getDeviceHeight());
				dialog = loadingDialog.getDialog();
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// If the fetch throws, the assignment is skipped and the static list keeps
				// whatever it held before.
				arrayList_CategoryItemListData = mCommonMethods.getCategoryItemList(categoryItem_id);

			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				if (dialog != null && dialog.isShowing()) {

					dialog.dismiss();
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {

				// Element 0 carries the response status and record count for the whole list. An
				// empty list makes get(0) throw, which the catch below prints, leaving both the
				// list view and the empty view unchanged.
				CategoryItemBean mBean = arrayList_CategoryItemListData.get(0);

				// A failed response and a successful one with zero records both reveal the empty
				// view. Only a success with at least one record builds the adapter.
				if (mBean.isCategoryItemListBeanSuccess()) {
					if (mBean.getCategoryItemList_record_size() == 0) {

						findViewById(R.id.empty).setVisibility(View.VISIBLE);
					} else {

						setUI();
					}

				} else {
					findViewById(R.id.empty).setVisibility(View.VISIBLE);
				}
			}

			catch (Exception e) {
				e.printStackTrace();

			}

		}

	}

	private void setUI() {
		try {
			// The adapter is given the static list as it stands after the fetch.
			adapterclass = new CategoryListItemAdapter(this, arrayList_CategoryItemListData);
			listview.setAdapter(adapterclass);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void findViewByID() {
		try {

			listview = (ListView) findViewById(R.id.category_listview);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialized() {

		try {
			mCommonMethods = new HJoomAppCommomMethod(this);

			mCommonSession = new HJoomAppCommonSession(this);

			cd = new ConnectionDetector(getApplicationContext());

			// "ItemList" is the screen name btnHomeClick checks, so the Home button navigates from
			// here.
			setHeader(getResources().getString(R.string.footer_text), this, true, "ItemList");
			setFooter();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
