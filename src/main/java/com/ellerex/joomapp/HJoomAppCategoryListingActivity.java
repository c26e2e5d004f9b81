/*
 * Shows one level of a category tree, using HJoomAppMainActivity.arrayList as a stack of levels.
 * Each screen fetches the children of its "CategoryID" on a background thread, pushes the result
 * onto the stack and remembers the list it pushed. It then displays whatever list is on top of the
 * stack. Pressing back pops that level, empties the popped list, and rebinds this screen's list
 * view to the new top. Both static lists here are shared by every instance, and each fetch or pop
 * reassigns them.
 */
package com.ellerex.joomapp;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellerex.joomapp.Bean.CategoryListBean;
import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.Util.LoadingDialog;
import com.ellerex.joomapp.adapter.CategoryListAdapter;

import java.util.ArrayList;

public class HJoomAppCategoryListingActivity extends BaseActivity {

	/**
	 * Holds the result of the latest fetch by any instance.
	 */
	public static ArrayList<CategoryListBean> arrayList_CategoryListData = new ArrayList<CategoryListBean>();
	/**
	 * Holds the level last read from the top of the stack; the adapter binds to this list.
	 */
	public static ArrayList<CategoryListBean> arrayList_CategoryListData_new = new ArrayList<CategoryListBean>();

	ConnectionDetector cd;

	// Common Session
	HJoomAppCommonSession mCommonSession = null;

	// Common Methods
	HJoomAppCommomMethod mCommonMethods = null;

	// Internet detection
	Boolean isInternetPresent = false;

	// List view for display
	ListView listview;
	CategoryListAdapter adapterclass;

	String category_id, category_name;

	// The level that this screen pushed, null until its fetch has pushed one
	ArrayList<CategoryListBean> arrayList_CategoryListData_pushed;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The adapter exists only once setUI or onBackPressed has built one. When it does, the
		// image cache is cleared as the screen is destroyed.
		if (adapterclass != null) {
			adapterclass.mImageLoaderClass.clearCache();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_listing);

		try {

			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {

				try {
					category_id = bundle.getString("CategoryID");
					category_name = bundle.getString("CategoryName");

					System.out.println("Id ==========>>>" + category_id);
					System.out.println("Name ============>>" + category_name);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			initialized();
			findViewByID();

			// Connectivity is checked once. Without it, no fetch runs and nothing is pushed, so
			// the pushed field stays null.
			isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent) {
				new GetCategoryListData().execute();
			} else {
				mCommonMethods.mToast(getResources().getString(R.string.no_internet_connection));
			}
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		}
	}

	public class GetCategoryListData extends AsyncTask<Void, Void, Void> {

		LoadingDialog loadingDialog;
		Dialog dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {
				loadingDialog = new LoadingDialog(HJoomAppCategoryListingActivity.this, mCommonSession.getDeviceWidth(),
						mCommonSession.getDeviceHeight());
				dialog = loadingDialog.getDialog();
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// If getCategoryList throws, the push and the pushed-field assignment below are
				// both skipped.
				arrayList_CategoryListData = mCommonMethods.getCategoryList(category_id);

				// Push happens on the background thread; a failed fetch pushes its failure bean.
				HJoomAppMainActivity.arrayList.add(arrayList_CategoryListData);
				// Keeping this exact reference lets onBackPressed clear the level this screen
				// added, not just any list.
				arrayList_CategoryListData_pushed = arrayList_CategoryListData;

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
				// Reads the top of the stack rather than the local result. After a successful
				// push, the top is this fetch's list. If nothing was pushed and the stack is
				// empty, size() - 1 is -1 and get throws, which the catch below prints.
				arrayList_CategoryListData_new = HJoomAppMainActivity.arrayList
						.get(HJoomAppMainActivity.arrayList.size() - 1);

				// Element 0 carries the response status and record count. A zero count, or an
				// unsuccessful response, reveals the empty view instead of the list.
				CategoryListBean mBean = arrayList_CategoryListData_new.get(0);

				if (mBean.isCategoryListBeanSuccess()) {
					if (mBean.getCategoryList_record_size() == 0) {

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

	@Override
	public void onBackPressed() {
		// The superclass call finishes the screen first. The stack updates below still run
		// afterwards.
		super.onBackPressed();

		// Pops this screen's level; a screen that fetched nothing, such as one opened with no
		// connection, pushed none and leaves the stack as it is.
		if (arrayList_CategoryListData_pushed == null) {
			return;
		}
		// Removes the last level, taken to be the one this screen pushed.
		HJoomAppMainActivity.arrayList.remove(HJoomAppMainActivity.arrayList.size() - 1);

		// For example, with a stack of [root, A, B], pressing back from B's screen leaves [root,
		// A], empties B's list and binds an adapter over A. If the stack becomes empty, nothing
		// more happens and the pushed list is not cleared.
		if (HJoomAppMainActivity.arrayList.size() > 0) {

			// Empties the popped level's data, not only its display.
			arrayList_CategoryListData_pushed.clear();

			arrayList_CategoryListData_new = HJoomAppMainActivity.arrayList.get(HJoomAppMainActivity.arrayList.size()- 1);

			adapterclass = new CategoryListAdapter(this, arrayList_CategoryListData_new);
			listview.setAdapter(adapterclass);
		}
	}

	private void setUI() {
		try {

			adapterclass = new CategoryListAdapter(this, arrayList_CategoryListData_new);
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

			// "CategoryList" is the screen name btnHomeClick checks, so the Home button navigates
			// from here.
			setHeader(getResources().getString(R.string.footer_text), this, true, "CategoryList");
			setFooter();

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

}
