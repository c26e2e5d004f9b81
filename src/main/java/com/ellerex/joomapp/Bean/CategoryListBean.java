/*
 * Holds one subcategory that getCategoryList reads from the server's subcategory array for a given
 * category id, or acts as the single failure marker. Every field except the record size and the
 * flag is a string copied directly from JSON. Parsed entries always set the success flag true; a
 * list whose only bean has it false means the request, the status check or the parsing failed.
 */
package com.ellerex.joomapp.Bean;

import java.io.Serializable;

public class CategoryListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean isCategoryListBeanSuccess;
	private String CategoryList_id = null;
	private String CategoryList_name = null;
	private String CategoryList_image = null;
	private int CategoryList_record_size = 0;
	/**
	 * Filled from the same item-count key that the top-level category parse uses, while the id,
	 * name, image and subcategory count come from subcategory keys.
	 */
	private String CategoryList_item_count = null;
	private String CategoryList_subcategory_count = null;

	public String getCategoryList_item_count() {
		return CategoryList_item_count;
	}

	public void setCategoryList_item_count(String categoryList_item_count) {
		CategoryList_item_count = categoryList_item_count;
	}

	public String getCategoryList_subcategory_count() {
		return CategoryList_subcategory_count;
	}

	public void setCategoryList_subcategory_count(
			String categoryList_subcategory_count) {
		CategoryList_subcategory_count = categoryList_subcategory_count;
	}

	public String getCategoryList_image() {
		return CategoryList_image;
	}

	public void setCategoryList_image(String categoryList_image) {
		CategoryList_image = categoryList_image;
	}

	public boolean isCategoryListBeanSuccess() {
		return isCategoryListBeanSuccess;
	}

	public void setCategoryListBeanSuccess(boolean isCategoryListBeanSuccess) {
		this.isCategoryListBeanSuccess = isCategoryListBeanSuccess;
	}

	public String getCategoryList_id() {
		return CategoryList_id;
	}

	public void setCategoryList_id(String categoryList_id) {
		CategoryList_id = categoryList_id;
	}

	public String getCategoryList_name() {
		return CategoryList_name;
	}

	public void setCategoryList_name(String categoryList_name) {
		CategoryList_name = categoryList_name;
	}

	public int getCategoryList_record_size() {
		return CategoryList_record_size;
	}

	public void setCategoryList_record_size(int categoryList_record_size) {
		CategoryList_record_size = categoryList_record_size;
	}
}
