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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.category_listing_display, parent, false);
		}
		final CategoryListBean bean = arrayList.get(position);
		((TextView) convertView.findViewById(R.id.categoryList_list_name)).setText(bean.getCategoryList_name());
		ImageView image = (ImageView) convertView.findViewById(R.id.categoryList_list_image);
		image.setImageResource(R.drawable.ic_launcher);
		if (bean.getCategoryList_image() != null && !bean.getCategoryList_image().equalsIgnoreCase("")) {
			mImageLoaderClass.DisplayImage(bean.getCategoryList_image(), image,
					(ProgressBar) convertView.findViewById(R.id.pgb));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mCommonSession.storeCategoryIDPopUp(bean.getCategoryList_id());
					mCommonSession.storeCategoryNamePopUp(bean.getCategoryList_name());
					Intent in;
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
