/*
 * String keys for reading the site's JSON replies and naming the add-item post's parts, grouped by
 * reply. Several groups repeat the same key, such as id, name and image, so each reply's key can
 * change without affecting the others.
 */
package com.ellerex.joomapp.Util;

/**
 * Field names of the site's JSON replies, and part names of the add-item post.
 */
public class HJoomAppJsonKeyword {
	/**
	 * Keys shared by every reply type.
	 */
	public static final String COMMON_JSON_SUCCESS_FIELD_KEYWORD = "status";
	public static final String COMMON_JSON_MESSAGE_FIELD_KEYWORD = "message";

	public static final String CATEGORY_JSON_MAIN_ARRAY = "category";
	public static final String CATEGORY_JSON_id = "id";
	public static final String CATEGORY_JSON_NAME = "name";
	public static final String CATEGORY_JSON_IMAGE = "image";
	public static final String CATEGORY_JSON_ITEM_COUNT = "item_count";
	public static final String CATEGORY_JSON_SUB_CAT = "subcategory_count";

	public static final String SUBCATEGORY_JSON_MAIN_ARRAY = "subcategory";
	public static final String SUBCATEGORY_JSON_id = "id";
	public static final String SUBCATEGORY_JSON_NAME = "name";
	public static final String SUBCATEGORY_JSON_IMAGE = "image";
	public static final String SUBCATEGORY_JSON_SUB_CAT = "subcategory_count";

	/**
	 * An item's display name is read from its title field, not from name.
	 */
	public static final String CATEGORYITEM_JSON_MAIN_ARRAY = "items";
	public static final String CATEGORYITEM_JSON_id = "id";
	public static final String CATEGORYITEM_JSON_NAME = "title";
	public static final String CATEGORYITEM_JSON_DESC = "description";
	public static final String CATEGORYITEM_JSON_IMAGE = "image";

	public static final String APPICON_JSON_MAIN_ARRAY = "appicon";
	public static final String APPICON_JSON_NAME = "app_name";
	public static final String APPICON_JSON_IMAGE = "app_image";

	/**
	 * Title and description here match the keys an item reply uses.
	 */
	public static final String SAVE_CATEGORY_ID = "category_id";
	public static final String SAVE_CATEGORY_TITLE = "title";
	public static final String SAVE_CATEGORY_NAME = "name";
	public static final String SAVE_CATEGORY_EMAIL = "email";
	public static final String SAVE_CATEGORY_INTRO = "intro";
	public static final String SAVE_CATEGORY_DESC = "description";
	public static final String SAVE_CATEGORY_IMAGE = "image";
}
