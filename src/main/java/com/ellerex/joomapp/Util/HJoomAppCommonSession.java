/*
 * Wraps one private shared-preferences file holding the device width, height and inch value, plus
 * the id and name of the category last tapped. Each store goes through a single editor and commits
 * at once, so any other instance can read the value right after the call. Getters fall back to 0
 * for the sizes and an empty string for the category. The reset methods remove the key, so the
 * getter returns that empty string again.
 */
package com.ellerex.joomapp.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Values kept between screens: the device size and the category last tapped.
 */
public class HJoomAppCommonSession {
	private static final String PREF_NAME = "HJoomAppSession";
	private static final String DEVICE_INCH = "device_inch";
	private static final String DEVICE_WIDTH = "device_width";
	private static final String DEVICE_HEIGHT = "device_height";
	private static final String CATEGORY_ID_POPUP = "category_id_popup";
	private static final String CATEGORY_NAME_POPUP = "category_name_popup";

	/**
	 * pref and editor are created together in the constructor, and the same editor is reused for
	 * every store.
	 */
	SharedPreferences pref;
	Editor editor;

	public HJoomAppCommonSession(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	public void storeDeviceInch(String inch) {
		editor.putString(DEVICE_INCH, inch).commit();
	}

	public void storeDeviceWidth(int width) {
		editor.putInt(DEVICE_WIDTH, width).commit();
	}

	public void storeDeviceHeight(int height) {
		editor.putInt(DEVICE_HEIGHT, height).commit();
	}

	public int getDeviceWidth() {
		return pref.getInt(DEVICE_WIDTH, 0);
	}

	public int getDeviceHeight() {
		return pref.getInt(DEVICE_HEIGHT, 0);
	}

	public void storeCategoryIDPopUp(String categoryId) {
		editor.putString(CATEGORY_ID_POPUP, categoryId).commit();
	}

	public void storeCategoryNamePopUp(String categoryName) {
		editor.putString(CATEGORY_NAME_POPUP, categoryName).commit();
	}

	public String getCategoryIDPopUp() {
		return pref.getString(CATEGORY_ID_POPUP, "");
	}

	public String getCategoryNamePopUp() {
		return pref.getString(CATEGORY_NAME_POPUP, "");
	}

	public void resetCategoryIDPopUp() {
		editor.remove(CATEGORY_ID_POPUP).commit();
	}

	public void resetCategoryNamePopUp() {
		editor.remove(CATEGORY_NAME_POPUP).commit();
	}
}
