/*
 * Binds item beans to the same row layout as the subcategory list, through
 * CategoryListAdapter.row. Tapping a row opens the item display and passes the item's id, name,
 * description and image URL as extras under the Category* keys. Unlike the subcategory rows, it
 * stores nothing in the session.
 */
package com.ellerex.joomapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellerex.joomapp.Bean.CategoryItemBean;
import com.ellerex.joomapp.HJoomAppCategoryItemDisplayActivity;
import com.ellerex.joomapp.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of a category's items; a row opens the item display.
 */
public class CategoryListItemAdapter extends BaseAdapter {
	Activity mActivity;
	ArrayList<CategoryItemBean> arrayList;
	public ImageLoader mImageLoaderClass;

	public CategoryListItemAdapter(Activity activity, ArrayList<CategoryItemBean> arrayList) {
		this.mActivity = activity;
		this.arrayList = arrayList;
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
		final CategoryItemBean bean = arrayList.get(position);
		convertView = CategoryListAdapter.row(mActivity, convertView, parent, mImageLoaderClass,
				bean.getCategoryItemList_name(), bean.getCategoryItemList_image());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mActivity, HJoomAppCategoryItemDisplayActivity.class);
				in.putExtra("CategoryID", bean.getCategoryItemList_id());
				in.putExtra("CategoryName", bean.getCategoryItemList_name());
				// The description is passed unchanged, markup included, and the display screen
				// renders it.
				in.putExtra("CategoryDesc", bean.getCategoryItemList_desc());
				in.putExtra("CategoryImage", bean.getCategoryItemList_image());
				mActivity.startActivity(in);
			}
		});
		return convertView;
	}
}
