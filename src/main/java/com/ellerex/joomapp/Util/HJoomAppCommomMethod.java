/*
 * Fetches category, subcategory, item and app-icon data from the server as JSON, turns each
 * response into beans, uploads a new item as a multipart form, and shows a custom toast. Each
 * fetch builds its form parameters, calls the shared parser, requires the success field to equal
 * the string "1", then reads one named array and copies each entry's fields into a bean. The four
 * fetch methods catch every exception: the list methods then return a single bean whose success
 * flag is false, and getAppIcon returns its bean with the flag false. addCategoryItem instead
 * returns a HJoomAppCommonKeyword flag string, or null when it catches an error.
 */
package com.ellerex.joomapp.Util;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellerex.joomapp.Bean.CategoryBean;
import com.ellerex.joomapp.Bean.CategoryItemBean;
import com.ellerex.joomapp.Bean.CategoryListBean;
import com.ellerex.joomapp.Bean.HJoomAppIconBean;
import com.ellerex.joomapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network and parsing helpers. The parser is static, so each new instance replaces it for every
 * instance; the activity is each instance's own.
 */
public class HJoomAppCommomMethod {
	static HJoomAppJSONParser mJsonParser = null;
	Activity mActivity = null;
	/**
	 * Taken from the activity once here and used by mToast to inflate the toast layout.
	 */
	LayoutInflater gLayoutInflater = null;
	HJoomAppCommonSession mCommonSession = null;

	public HJoomAppCommomMethod(Activity myActivity) {
		// Exceptions are printed and swallowed, so any field assigned after the failing step stays
		// null; mToast then fails inside its own catch and shows nothing.
		try {
			this.mActivity = myActivity;
			gLayoutInflater = myActivity.getLayoutInflater();
			this.mJsonParser = new HJoomAppJSONParser();
			mCommonSession = new HJoomAppCommonSession(myActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the custom toast layout instead of the default toast view, centred vertically with
	 * zero offsets and the short duration; any error is printed and no toast appears.
	 */
	public void mToast(String message) {
		try {
			View layout = gLayoutInflater.inflate(
					R.layout.custome_toast_dialog_screen, null);

			TextView text = (TextView) layout.findViewById(R.id.text);
			text.setText(message);

			Toast toast = new Toast(mActivity);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// ======================== get Category ==========================
	public ArrayList<CategoryBean> getCategoryData() {
		// No parameters are sent. Three result shapes: one bean per entry in server order when the
		// status is "1"; an empty list when that array is present but has no entries; one
		// false-flagged bean when the parser returns null, the status differs or parsing throws.
		// For example, a two-entry array yields two beans, each with record size 2.
		ArrayList<CategoryBean> arrayListService = new ArrayList<CategoryBean>();
		// Set true before the loop, yet it is only ever added to the list on a failure path, where
		// it is first set false.
		CategoryBean my_CategoryBean_global = new CategoryBean();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject jsonObject_parent = mJsonParser.getJSONFromUrl(
					HJoomAppJsonURL.CATEGORY_DATA, params);
			// A null result from the parser is treated the same as a bad status.
			if (jsonObject_parent == null) {
				my_CategoryBean_global.setCategoryBeanSuccess(false);
				arrayListService.add(my_CategoryBean_global);
			} else {
				// getString throws when the success key is absent, which lands in the catch; any
				// value other than the string "1" produces the failure bean.
				if (jsonObject_parent.getString(
						HJoomAppJsonKeyword.COMMON_JSON_SUCCESS_FIELD_KEYWORD)
						.equals("1")) {
					JSONArray jsonArray = jsonObject_parent
							.getJSONArray(HJoomAppJsonKeyword.CATEGORY_JSON_MAIN_ARRAY);
					if (jsonArray == null) {
						my_CategoryBean_global.setCategoryBeanSuccess(false);
						arrayListService.add(my_CategoryBean_global);
					} else {
						my_CategoryBean_global.setCategoryBeanSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							// getJSONObject throws for an entry that is not an object, so one
							// malformed entry fails the whole list.
							JSONObject jsonObject_single = jsonArray
									.getJSONObject(i);
							CategoryBean my_CategoryBean = new CategoryBean();
							my_CategoryBean.setCategoryBeanSuccess(true);
							my_CategoryBean.setCategory_record_size(jsonArray
									.length());

							my_CategoryBean
									.setCategory_id(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_id));

							my_CategoryBean
									.setCategory_Image(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_IMAGE));
							my_CategoryBean
									.setCategory_name(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_NAME));
							my_CategoryBean
									.setCategory_item_count(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_ITEM_COUNT));
							my_CategoryBean
									.setCategory_subcategory_count(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_SUB_CAT));
							arrayListService.add(my_CategoryBean);
						}// end for loop
					}// end if is server records are availe or not
				} else {// for json status other than 1
					my_CategoryBean_global.setCategoryBeanSuccess(false);
					arrayListService.add(my_CategoryBean_global);
				}// end if for json response
			}// end if for json responce
		} catch (Exception e) {
			// A missing array or key drops the beans parsed so far for the failure bean.
			arrayListService.clear();
			my_CategoryBean_global.setCategoryBeanSuccess(false);
			arrayListService.add(my_CategoryBean_global);
		}
		return arrayListService;
	}

	// ======================== get Category List data ==========================
	public ArrayList<CategoryListBean> getCategoryList(String category_id) {
		// Sends the category id as the "id" form parameter and parses the subcategory array,
		// giving the same three shapes as getCategoryData: one bean per entry, an empty list, or
		// one false-flagged bean.
		ArrayList<CategoryListBean> arrayListService = new ArrayList<CategoryListBean>();
		CategoryListBean my_CategoryListBean_global = new CategoryListBean();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", category_id));
			JSONObject jsonObject_parent = mJsonParser.getJSONFromUrl(
					HJoomAppJsonURL.CATEGORYLIST_DATA, params);
			if (jsonObject_parent == null) {
				my_CategoryListBean_global.setCategoryListBeanSuccess(false);
				arrayListService.add(my_CategoryListBean_global);
			} else {
				if (jsonObject_parent.getString(
						HJoomAppJsonKeyword.COMMON_JSON_SUCCESS_FIELD_KEYWORD)
						.equals("1")) {
					JSONArray jsonArray = jsonObject_parent
							.getJSONArray(HJoomAppJsonKeyword.SUBCATEGORY_JSON_MAIN_ARRAY);
					if (jsonArray == null) {
						my_CategoryListBean_global
								.setCategoryListBeanSuccess(false);
						arrayListService.add(my_CategoryListBean_global);
					} else {
						my_CategoryListBean_global
								.setCategoryListBeanSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject_single = jsonArray
									.getJSONObject(i);
							CategoryListBean my_CategoryListBean = new CategoryListBean();
							my_CategoryListBean
									.setCategoryListBeanSuccess(true);
							// Every bean gets the whole array length, not its index, so a caller
							// can read the count from element 0.
							my_CategoryListBean
									.setCategoryList_record_size(jsonArray
											.length());
							my_CategoryListBean
									.setCategoryList_id(jsonObject_single
											.getString(HJoomAppJsonKeyword.SUBCATEGORY_JSON_id));
							my_CategoryListBean
									.setCategoryList_image(jsonObject_single
											.getString(HJoomAppJsonKeyword.SUBCATEGORY_JSON_IMAGE));
							my_CategoryListBean
									.setCategoryList_name(jsonObject_single
											.getString(HJoomAppJsonKeyword.SUBCATEGORY_JSON_NAME));
							my_CategoryListBean
									.setCategoryList_item_count(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORY_JSON_ITEM_COUNT));
							my_CategoryListBean
									.setCategoryList_subcategory_count(jsonObject_single
											.getString(HJoomAppJsonKeyword.SUBCATEGORY_JSON_SUB_CAT));
							arrayListService.add(my_CategoryListBean);
						}// end for loop
					}// end if is server records are availe or not
				} else {// for json status other than 1
					my_CategoryListBean_global
							.setCategoryListBeanSuccess(false);
					arrayListService.add(my_CategoryListBean_global);
				}// end if for json response
			}// end if for json responce
		} catch (Exception e) {
			// Clearing first keeps beans parsed before the failure from being returned alongside
			// the marker.
			arrayListService.clear();
			my_CategoryListBean_global.setCategoryListBeanSuccess(false);
			arrayListService.add(my_CategoryListBean_global);
		}
		return arrayListService;
	}

	// ======================== get Category List item ==========================
	public ArrayList<CategoryItemBean> getCategoryItemList(String category_id) {
		// One false-flagged bean on failure, a missing array or key included, otherwise one bean
		// per entry.
		ArrayList<CategoryItemBean> arrayListService = new ArrayList<CategoryItemBean>();
		CategoryItemBean my_CategoryItemBean_global = new CategoryItemBean();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The id goes out under the same "id" parameter name that getCategoryList uses, but to
			// the item-list endpoint.
			params.add(new BasicNameValuePair("id", category_id));
			JSONObject jsonObject_parent = mJsonParser.getJSONFromUrl(
					HJoomAppJsonURL.CATEGORY_ITEM_LIST_DATA, params);
			if (jsonObject_parent == null) {
				my_CategoryItemBean_global.setCategoryItemListBeanSuccess(false);
				arrayListService.add(my_CategoryItemBean_global);
			} else {
				if (jsonObject_parent.getString(
						HJoomAppJsonKeyword.COMMON_JSON_SUCCESS_FIELD_KEYWORD)
						.equals("1")) {
					JSONArray jsonArray = jsonObject_parent
							.getJSONArray(HJoomAppJsonKeyword.CATEGORYITEM_JSON_MAIN_ARRAY);
					if (jsonArray == null) {
						my_CategoryItemBean_global.setCategoryItemListBeanSuccess(false);
						arrayListService.add(my_CategoryItemBean_global);
					} else {
						my_CategoryItemBean_global.setCategoryItemListBeanSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject_single = jsonArray.getJSONObject(i);
							CategoryItemBean my_CategoryItemBean = new CategoryItemBean();
							my_CategoryItemBean.setCategoryItemListBeanSuccess(true);
							my_CategoryItemBean.setCategoryItemList_record_size(jsonArray
											.length());
							my_CategoryItemBean
									.setCategoryItemList_id(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORYITEM_JSON_id));
							my_CategoryItemBean
									.setCategoryItemList_image(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORYITEM_JSON_IMAGE));
							my_CategoryItemBean
									.setCategoryItemList_name(jsonObject_single
											.getString(HJoomAppJsonKeyword.CATEGORYITEM_JSON_NAME));

							// The description is read only for items; a missing one fails the
							// whole list just like any other key.
							my_CategoryItemBean.setCategoryItemList_desc(jsonObject_single.getString(HJoomAppJsonKeyword.CATEGORYITEM_JSON_DESC));
							arrayListService.add(my_CategoryItemBean);
						}// end for loop
					}// end if is server records are availe or not
				} else {// for json status other than 1
					my_CategoryItemBean_global.setCategoryItemListBeanSuccess(false);
					arrayListService.add(my_CategoryItemBean_global);
				}// end if for json response
			}// end if for json responce
		} catch (Exception e) {
			arrayListService.clear();
			my_CategoryItemBean_global.setCategoryItemListBeanSuccess(false);
			arrayListService.add(my_CategoryItemBean_global);
		}
		return arrayListService;
	}

	// ======================== For add new Category item ===========================
	public String addCategoryItem(String category_id, String title, String desc, String email,
			String intro,String image,String name) throws UnsupportedEncodingException {
		// Stays null when a JSONException or IOException is caught; other runtime exceptions are
		// not caught and reach the caller.
		String success_value = null;
		try {
			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			 	reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_ID,new StringBody(category_id));
			 	System.out.println("category id for create new item : ===========>>>>"+category_id);
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_TITLE,new StringBody(title));
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_NAME,new StringBody(name));
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_DESC,new StringBody(desc));
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_EMAIL,new StringBody(email));
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_INTRO,new StringBody(intro));
				// image is a local file path; guessContentTypeFromName maps its extension to a
				// MIME type and returns null for an extension it does not know.
				final File file = new File(image);
				FileBody bin1 = new FileBody(file,URLConnection.guessContentTypeFromName(file.getAbsolutePath()));
				reqEntity.addPart(HJoomAppJsonKeyword.SAVE_CATEGORY_IMAGE, bin1);
				// Writes the whole entity, file bytes included, into a memory buffer sized by
				// getContentLength, and logs it as text before the upload.
				ByteArrayOutputStream out = new ByteArrayOutputStream(	(int) reqEntity.getContentLength());
				reqEntity.writeTo(out);
				String entityContentAsString = new String(out.toByteArray());
				Log.e("multipartEntitty:", entityContentAsString);

			JSONObject jsonObject_parent = mJsonParser.getJSONFromUrlForDirectImageUploading(HJoomAppJsonURL.CATEGORY_ADD_ITEM,reqEntity);
			if (jsonObject_parent == null) {
				success_value = HJoomAppCommonKeyword.FALSE;
			} else {
				// Status "1" becomes TRUE ("Y"); any other status becomes FALSE ("N"). The message
				// key is read first, so a status of "0" with a message returns "N", while "0"
				// without one throws and returns null.
				success_value = jsonObject_parent.getString(HJoomAppJsonKeyword.COMMON_JSON_SUCCESS_FIELD_KEYWORD);
				if (success_value.equals("1")) {
					success_value = HJoomAppCommonKeyword.TRUE;
				} else {
					success_value = jsonObject_parent.getString(HJoomAppJsonKeyword.COMMON_JSON_MESSAGE_FIELD_KEYWORD);
					success_value = HJoomAppCommonKeyword.FALSE;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success_value;
	}

	// ======================== For app Icon url ===========================
	public HJoomAppIconBean getAppIcon() {
		// Unlike the list methods, this fills one bean: each array entry overwrites the name and
		// image, so with entries A then B the bean ends up holding B. An empty array gives success
		// true with name and image still null.
		HJoomAppIconBean my_HJoomAppIconBean = new HJoomAppIconBean();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject jsonObject_parent = mJsonParser.getJSONFromUrl(
					HJoomAppJsonURL.GET_APP_ICON, params);
			if (jsonObject_parent == null) {
				my_HJoomAppIconBean.setSuccess(false);
			} else {
				if (jsonObject_parent.getString(
						HJoomAppJsonKeyword.COMMON_JSON_SUCCESS_FIELD_KEYWORD)
						.equals("1")) {
					JSONArray jsonArray = jsonObject_parent
							.getJSONArray(HJoomAppJsonKeyword.APPICON_JSON_MAIN_ARRAY);
					if (jsonArray == null) {
						my_HJoomAppIconBean.setSuccess(false);
					} else {
						my_HJoomAppIconBean.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject_single = jsonArray
									.getJSONObject(i);
							my_HJoomAppIconBean.setSuccess(true);
							my_HJoomAppIconBean
									.setApp_Image(jsonObject_single
											.getString(HJoomAppJsonKeyword.APPICON_JSON_IMAGE));
							my_HJoomAppIconBean
									.setApp_name(jsonObject_single
											.getString(HJoomAppJsonKeyword.APPICON_JSON_NAME));
						}// end for loop
					}// end if is server records are availe or not
				} else {// for json status other than 1
					my_HJoomAppIconBean.setSuccess(false);
				}// end if for json response
			}// end if for json responce
		} catch (Exception e) {
			// Values copied from earlier entries remain on the bean even though the flag becomes
			// false.
			my_HJoomAppIconBean.setSuccess(false);
		}
		return my_HJoomAppIconBean;
	}
}
