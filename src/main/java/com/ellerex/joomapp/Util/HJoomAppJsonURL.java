package com.ellerex.joomapp.Util;

/**
 * The site's service addresses, all on one server. The server is the system property
 * joomapp.server, or this machine's port 8080 when it is not set.
 */
public class HJoomAppJsonURL {
	public static final String SERVER_URL = System.getProperty("joomapp.server", "http://localhost:8080/");

	public static final String CATEGORY_DATA = SERVER_URL + "category";
	public static final String CATEGORYLIST_DATA = SERVER_URL + "subcategory";
	public static final String CATEGORY_ITEM_LIST_DATA = SERVER_URL + "items";
	public static final String CATEGORY_ADD_ITEM = SERVER_URL + "additem";
	public static final String GET_APP_ICON = SERVER_URL + "appicon";
}
