/*
 * Binds subcategory beans to list rows through a static row helper that CategoryListItemAdapter
 * also uses. Tapping a row stores the subcategory's id and name in the session, where the add-item
 * screen picks them up. It then opens either another listing or the item list, depending on the
 * subcategory count, and passes the same id and name as extras.
 */
package com.ellerex.joomapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellerex.joomapp.Bean.CategoryListBean;
import com.ellerex.joomapp.HJoomAppCategoryItemListActivity;
import com.ellerex.joomapp.HJoomAppCategoryListingActivity;
import com.ellerex.joomapp.R;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of subcategories; a row opens its own subcategories, or its items when it has none.
 */
public class CategoryListAdapter extends BaseAdapter {
	Activity mActivity;
	ArrayList<CategoryListBean> arrayList;
	HJoomAppCommonSession mCommonSession;
	public ImageLoader mImageLoaderClass;

	public CategoryListAdapter(Activity activity, ArrayList<CategoryListBean> arrayList) {
		this.mActivity = activity;
		this.arrayList = arrayList;
		mCommonSession = new HJoomAppCommonSession(activity);
		mImageLoaderClass = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills a category_listing_display row with a name and an image; the launcher icon shows
	 * until the image loads.
	 */
	static View row(Activity activity, View convertView, ViewGroup parent, ImageLoader imageLoader, String name,
			String image) {
		// A recycled row is reused as it is; only a null convertView is inflated.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.category_listing_display, parent, false);
		}
		((TextView) convertView.findViewById(R.id.categoryList_list_name)).setText(name);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.categoryList_list_image);
		// Resetting to the launcher icon on every bind keeps a recycled row from showing the
		// previous row's image while the new one loads.
		imageView.setImageResource(R.drawable.ic_launcher);
		// A null or empty image URL skips the loader and keeps the icon.
		if (image != null && !image.equalsIgnoreCase("")) {
			imageLoader.DisplayImage(image, imageView, (ProgressBar) convertView.findViewById(R.id.pgb));
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CategoryListBean bean = arrayList.get(position);
		convertView = row(mActivity, convertView, parent, mImageLoaderClass, bean.getCategoryList_name(),
				bean.getCategoryList_image());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The session is written before the count is parsed, so it holds this row even
					// if parsing fails.
					mCommonSession.storeCategoryIDPopUp(bean.getCategoryList_id());
					mCommonSession.storeCategoryNamePopUp(bean.getCategoryList_name());
					Intent in;
					// A count of "0" opens the item list, and any other number, such as "2", opens
					// another listing level. A count that is not a number throws and is caught
					// below, so nothing opens.
					if (Integer.parseInt(bean.getCategoryList_subcategory_count()) == 0) {
						in = new Intent(mActivity, HJoomAppCategoryItemListActivity.class);
					} else {
						in = new Intent(mActivity, HJoomAppCategoryListingActivity.class);
					}
					in.putExtra("CategoryID", bean.getCategoryList_id());
					in.putExtra("CategoryName", bean.getCategoryList_name());
					mActivity.startActivity(in);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}
}
