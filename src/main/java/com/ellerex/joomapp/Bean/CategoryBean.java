/*
 * Holds one category entry that getCategoryData copies from a server JSON array, or stands alone
 * as the failure marker when the fetch or parse fails. Ids, image and counts stay as the strings
 * read from JSON. Parsed entries always carry the success flag true and the marker carries false,
 * so a caller can tell a real list from a failed one by checking the first element.
 */
package com.ellerex.joomapp.Bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean isCategoryBeanSuccess;
	private String Category_id = null;
	private String Category_name = null;
	private String Category_Image = null;
	private String Category_subcategory_count = null;
	private String Category_item_count = null;
	/**
	 * Every parsed bean holds the full array length here, so a three-entry response gives 3 on
	 * each bean; the failure marker keeps 0.
	 */
	private int Category_record_size = 0;

	public String getCategory_item_count() {
		return Category_item_count;
	}

	public void setCategory_item_count(String category_item_count) {
		Category_item_count = category_item_count;
	}

	public String getCategory_subcategory_count() {
		return Category_subcategory_count;
	}

	public void setCategory_subcategory_count(String category_subcategory_count) {
		Category_subcategory_count = category_subcategory_count;
	}

	public String getCategory_Image() {
		return Category_Image;
	}

	public void setCategory_Image(String category_Image) {
		Category_Image = category_Image;
	}

	public boolean isCategoryBeanSuccess() {
		return isCategoryBeanSuccess;
	}

	public void setCategoryBeanSuccess(boolean isCategoryBeanSuccess) {
		this.isCategoryBeanSuccess = isCategoryBeanSuccess;
	}

	public String getCategory_id() {
		return Category_id;
	}

	public void setCategory_id(String category_id) {
		Category_id = category_id;
	}

	public String getCategory_name() {
		return Category_name;
	}

	public void setCategory_name(String category_name) {
		Category_name = category_name;
	}

	public int getCategory_record_size() {
		return Category_record_size;
	}

	public void setCategory_record_size(int category_record_size) {
		Category_record_size = category_record_size;
	}
}
