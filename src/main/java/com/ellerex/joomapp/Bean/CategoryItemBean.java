/*
 * Holds one item from the list getCategoryItemList builds, including its description, or serves as
 * the lone failure marker when that request or its parsing fails. Parsed items always have the
 * success flag true; the marker is the only bean returned with it false, so the first element
 * tells a caller which case it got.
 */
package com.ellerex.joomapp.Bean;

import java.io.Serializable;

public class CategoryItemBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean isCategoryItemListBeanSuccess;
	private String CategoryItemList_id = null;
	private String CategoryItemList_name = null;
	private String CategoryItemList_desc = null;
	private String CategoryItemList_image = null;
	/**
	 * Set to the array length on every parsed item, for example 4 on each of four items, so a
	 * caller can size a view from any element; stays 0 on the failure marker.
	 */
	private int CategoryItemList_record_size = 0;

	public String getCategoryItemList_desc() {
		return CategoryItemList_desc;
	}

	public void setCategoryItemList_desc(String categoryItemList_desc) {
		CategoryItemList_desc = categoryItemList_desc;
	}

	public boolean isCategoryItemListBeanSuccess() {
		return isCategoryItemListBeanSuccess;
	}

	public void setCategoryItemListBeanSuccess(
			boolean isCategoryItemListBeanSuccess) {
		this.isCategoryItemListBeanSuccess = isCategoryItemListBeanSuccess;
	}

	public String getCategoryItemList_id() {
		return CategoryItemList_id;
	}

	public void setCategoryItemList_id(String categoryItemList_id) {
		CategoryItemList_id = categoryItemList_id;
	}

	public String getCategoryItemList_name() {
		return CategoryItemList_name;
	}

	public void setCategoryItemList_name(String categoryItemList_name) {
		CategoryItemList_name = categoryItemList_name;
	}

	public String getCategoryItemList_image() {
		return CategoryItemList_image;
	}

	public void setCategoryItemList_image(String categoryItemList_image) {
		CategoryItemList_image = categoryItemList_image;
	}

	public int getCategoryItemList_record_size() {
		return CategoryItemList_record_size;
	}

	public void setCategoryItemList_record_size(int categoryItemList_record_size) {
		CategoryItemList_record_size = categoryItemList_record_size;
	}
}
