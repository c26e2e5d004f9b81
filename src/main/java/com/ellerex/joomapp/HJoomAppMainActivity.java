/*
 * Loads the app's top-level categories and shows them as a three-column grid of coloured tiles,
 * each of which opens a screen for its category. onCreate runs initialized and findViewByID, then
 * checks connectivity and starts GetCategoryListData, which shows a loading dialog, fetches the
 * list off the UI thread and calls SetUI when the result reports success. SetUI spreads the tiles
 * over the columns, and InitializeView inflates one tile per list index. The category list field
 * is shared state: the background task replaces it, and both SetUI and the tile click handlers
 * index into it.
 */
package com.ellerex.joomapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellerex.joomapp.Bean.CategoryBean;
import com.ellerex.joomapp.Bean.CategoryListBean;
import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.Util.LoadingDialog;
import com.ellerex.joomapp.loader.ImageLoader;

import java.util.ArrayList;

public class HJoomAppMainActivity extends BaseActivity {
	LinearLayout linear_display;
	HJoomAppCommonSession mCommonSession = null;
	HJoomAppCommomMethod mCommonMethods = null;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * The background task replaces this whole list. Its first element carries the success flag and
	 * record count checked in onPostExecute, and each tile's tag is an index into it.
	 */
	ArrayList<CategoryBean> arrayList_Categorydata = new ArrayList<CategoryBean>();
	public static ArrayList<ArrayList<CategoryListBean>> arrayList = new ArrayList<ArrayList<CategoryListBean>>();
	int hight = 0;
	float device_density = 0;
	double deviceScreenSizeInInch = 0;
	int width;
	public ImageLoader mImageLoaderClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_main);
		try {
			initialized();
			findViewByID();
			// The category fetch only starts when a connection is present. Otherwise a toast is
			// shown and the grid is never built.
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
				new GetCategoryListData().execute();
			} else {
				mCommonMethods.mToast(getResources().getString(R.string.no_internet_connection));
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	private View InitializeView(final int position) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.category_menu_display, null, false);

		// Define All UI
		RelativeLayout linear_main_category = (RelativeLayout) mView.findViewById(R.id.category_item_ll);
		TextView txtViewTitle = (TextView) mView.findViewById(R.id.category_name);
		ProgressBar pgb = (ProgressBar) mView.findViewById(R.id.pgb);
		ImageView img_logo = (ImageView) mView.findViewById(R.id.category_img);

		int linear_height = 0;
		try {
			// Tile height is a third of the stored device width, so tiles come out roughly square
			// in a three-column row. If reading the width fails, the height stays 0.
			linear_height = mCommonSession.getDeviceWidth() / 3;
		} catch (Exception e) {
			e.printStackTrace();
		}
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, linear_height);

		linear_main_category.setLayoutParams(mParams);

		// The position must be a valid index into the current list.
		CategoryBean bean = arrayList_Categorydata.get(position);

		// The tag holds the list index so the click handler can find the bean again.
		mView.setTag(String.valueOf(position));
		if (bean.getCategory_name() != null) {
			txtViewTitle.setText(bean.getCategory_name());
		}

		if (bean.getCategory_id() != null) {
			// The view id becomes the numeric category id, and the click handler reads it back. A
			// non-numeric id throws here, and SetUI's per-item catch then skips the tile.
			mView.setId(Integer.parseInt(bean.getCategory_id()));
		}

		// An image is requested only for a non-empty URL, and the tile's progress bar is passed
		// along with it.
		if (bean.getCategory_Image() != null && !bean.getCategory_Image().equalsIgnoreCase("")) {
			mImageLoaderClass.DisplayImage(bean.getCategory_Image(), img_logo, pgb);
		}

		// Main Listetner of View
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The tag holds the tile's index in the list.
					String tag = v.getTag().toString();
						// Reads the bean back through the index stored in the tag, so the list
						// must not have changed since the tiles were built.
						CategoryBean categoryBean = arrayList_Categorydata.get(Integer.parseInt(tag));
						int ID = v.getId();
						// With zero subcategories the item list screen opens whatever the item
						// count is; otherwise the category listing screen opens.
						if(Integer.parseInt(categoryBean.getCategory_subcategory_count())==0){
							Intent in = null;
							if(Integer.parseInt(categoryBean.getCategory_item_count())==0){
								// The id and name are stored in the session as well as sent as
								// intent extras.
								mCommonSession.storeCategoryIDPopUp(ID+"");
								mCommonSession.storeCategoryNamePopUp(categoryBean.getCategory_name());
								in = new Intent(HJoomAppMainActivity.this,HJoomAppCategoryItemListActivity.class);
								in.putExtra("CategoryID", ""+ID);
								in.putExtra("CategoryName", categoryBean.getCategory_name());
								startActivity(in);
							}else{
								mCommonSession.storeCategoryIDPopUp(ID+"");
								mCommonSession.storeCategoryNamePopUp(categoryBean.getCategory_name());
								in = new Intent(HJoomAppMainActivity.this,HJoomAppCategoryItemListActivity.class);
								in.putExtra("CategoryID", ""+ID);
								in.putExtra("CategoryName", categoryBean.getCategory_name());
								startActivity(in);
							}
						}else{
							mCommonSession.storeCategoryIDPopUp(ID+"");
							mCommonSession.storeCategoryNamePopUp(categoryBean.getCategory_name());
							Intent in = new Intent(HJoomAppMainActivity.this,HJoomAppCategoryListingActivity.class);
							in.putExtra("CategoryID", ""+ID);
							in.putExtra("CategoryName", categoryBean.getCategory_name());
							startActivity(in);
						}
					
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});

		// Colours cycle every five tiles by index; for example, position 7 gives 7 % 5 = 2, which
		// is Brown.
		if (position % 5 == 0) {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.purple));
		} else if (position % 5 == 1) {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.Orange));
		} else if (position % 5 == 2) {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.Brown));
		} else if (position % 5 == 3) {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.green));
		} else if (position % 5 == 4) {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.SlateGray));
		} else {
			linear_main_category.setBackgroundColor(getResources().getColor(R.color.Orange));
		}

		return mView;
	}

	private void SetUI() {
		try {
			LinearLayout row = new LinearLayout(HJoomAppMainActivity.this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			// Each column gets weight 1, so the three columns share the row width equally.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

			LinearLayout column1 = new LinearLayout(HJoomAppMainActivity.this);
			column1.setOrientation(LinearLayout.VERTICAL);

			column1.setLayoutParams(layoutParams);

			LinearLayout column2 = new LinearLayout(HJoomAppMainActivity.this);
			column2.setOrientation(LinearLayout.VERTICAL);
			column2.setLayoutParams(layoutParams);

			LinearLayout column3 = new LinearLayout(HJoomAppMainActivity.this);
			column3.setOrientation(LinearLayout.VERTICAL);
			column3.setLayoutParams(layoutParams);

			// With a single category the tile is inflated three times and two copies are made
			// INVISIBLE. Invisible views keep their space, so the one visible tile keeps a third
			// of the width instead of stretching.
			if (arrayList_Categorydata.size() == 1) {
				for (int i = 0; i < arrayList_Categorydata.size(); i++) {
					try {
						View view = InitializeView(i);
						column1.addView(view);
						view = InitializeView(i);
						column2.addView(view);
						column2.setVisibility(View.INVISIBLE);
						view = InitializeView(i);
						column3.addView(view);
						column3.setVisibility(View.INVISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (arrayList_Categorydata.size() == 2) {

				// With two categories, index 0 goes to column 1 and index 1 to column 2. An
				// invisible copy of index 1 fills column 3 to keep the widths at thirds.
				for (int i = 0; i < arrayList_Categorydata.size(); i++) {
					try {
						View view = InitializeView(i);
						if (i % 3 == 0) {
							column1.addView(view);
						} else if (i % 3 == 1) {
							column2.addView(view);
							View mView = InitializeView(i);
							column3.addView(mView);
							column3.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				// Tiles are dealt round-robin by i % 3; with seven categories, column 1 gets 0, 3
				// and 6, column 2 gets 1 and 4, and column 3 gets 2 and 5.
				for (int i = 0; i < arrayList_Categorydata.size(); i++) {
					try {
						View view = InitializeView(i);
						if (i % 3 == 0) {
							column1.addView(view);
						} else if (i % 3 == 1) {
							column2.addView(view);
						} else {
							column3.addView(view);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			if (column1 != null) {
				row.addView(column1);
			}
			if (column2 != null) {
				row.addView(column2);
			}
			if (column3 != null) {
				row.addView(column3);
			}

			// Now, to actually place these columns in the correct row:

			linear_display.addView(row);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void findViewByID() {
		try {
			linear_display = (LinearLayout) findViewById(R.id.main_menu_display_ll);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread.
	 */
	public class GetCategoryListData extends AsyncTask<Void, Void, Void> {
		Dialog dialog;
		LoadingDialog loadingDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// The dialog is sized from the width and height stored in the session.
				loadingDialog = new LoadingDialog(HJoomAppMainActivity.this, mCommonSession.getDeviceWidth(), mCommonSession.getDeviceHeight());
				dialog = loadingDialog.getDialog();
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If the fetch throws, the earlier list stays in place. When that list is empty,
				// get(0) in onPostExecute throws, the exception is caught, and no grid is built.
				arrayList_Categorydata = mCommonMethods.getCategoryData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the result is checked, so it closes even when the
			// fetch failed.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			try {
				CategoryBean mBean = arrayList_Categorydata.get(0);
				// The grid is built only when the first bean reports success and a non-zero record
				// count.
				if (mBean.isCategoryBeanSuccess() && mBean.getCategory_record_size() != 0) {
					SetUI();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void initialized() {
		try {
			mCommonMethods = new HJoomAppCommomMethod(HJoomAppMainActivity.this);
			mCommonSession = new HJoomAppCommonSession(this);
			cd = new ConnectionDetector(getApplicationContext());
			// Clearing the stored category id and name keeps a previous selection from carrying
			// over into this screen.
			mCommonSession.resetCategoryNamePopUp();
			mCommonSession.resetCategoryIDPopUp();
			setHeader(getResources().getString(R.string.footer_text), HJoomAppMainActivity.this, true, "MainActivity");
			setFooter();
			// InitializeView needs this image loader, so initialized must run before any tile is
			// built.
			mImageLoaderClass = new ImageLoader(HJoomAppMainActivity.this);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the screen width, height and diagonal size in the session; InitializeView and the
	 * loading dialog read the width and height from there.
	 */
	private void getDeviceWidthHeight() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			width = display.getWidth();
			hight = display.getHeight();

			device_density = dm.densityDpi;
			double x = 0, y = 0;
			// The diagonal in inches comes from pixels divided by dpi on each axis. For example,
			// 1080 px at 480 xdpi is 2.25 in and 1920 px at 480 ydpi is 4 in, so sqrt(5.0625 + 16)
			// is about 4.59 in.
			x = Math.pow(dm.widthPixels / dm.xdpi, 2);
			y = Math.pow(dm.heightPixels / dm.ydpi, 2);
			deviceScreenSizeInInch = Math.sqrt(x + y);
			mCommonSession.storeDeviceInch(String.valueOf(deviceScreenSizeInInch));
			mCommonSession.storeDeviceWidth(width);
			mCommonSession.storeDeviceHeight(hight);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", e.getMessage().toString());
		}

	}
}
