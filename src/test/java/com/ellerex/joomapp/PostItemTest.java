package com.ellerex.joomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerex.joomapp.Bean.CategoryItemBean;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PostItemTest {

	@Before
	public void startSite() throws Exception {
		TestSite.start();
	}

	private HJoomAppCategoryAddItem form(String... values) {
		HJoomAppCategoryAddItem form = Robolectric.buildActivity(HJoomAppCategoryAddItem.class).setup().get();
		int[] fields = { R.id.category_additem_title, R.id.category_additem_name, R.id.category_additem_email,
				R.id.category_additem_intro, R.id.category_additem_desc };
		for (int i = 0; i < values.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		return form;
	}

	private void pickImage(HJoomAppCategoryAddItem form) throws Exception {
		form.findViewById(R.id.category_additem_image).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri uri = Uri.parse("content://gallery.test/picked/1");
		byte[] png = sitestub.SiteServer.class.getResourceAsStream("placeholder.png").readAllBytes();
		shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	private int itemCount(Activity screen, String categoryId) {
		ArrayList<CategoryItemBean> items = new com.ellerex.joomapp.Util.HJoomAppCommomMethod(screen)
				.getCategoryItemList(categoryId);
		return items.get(0).isCategoryItemListBeanSuccess() ? items.size() : 0;
	}

	@Test
	public void postFromTheHeaderReachesTheCategorysItemList() throws Exception {
		HJoomAppMainActivity main = Robolectric.buildActivity(HJoomAppMainActivity.class).setup().get();
		TestSite.waitForLoading();
		main.findViewById(R.id.btnPostIdea).performClick();
		assertEquals(HJoomAppCategoryAddItem.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		HJoomAppCategoryAddItem form = form("Film club", "Lia Moss", "lia@example.com", "Films on Fridays",
				"<p>Old <b>films</b> every Friday.</p>");
		pickImage(form);
		assertTrue(((ImageView) form.findViewById(R.id.category_additem_image)).getDrawable() instanceof BitmapDrawable);
		form.findViewById(R.id.category_additem_select_category_btn).performClick();
		TestSite.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("Events", ((TextView) form.findViewById(R.id.category_additem_select_category)).getText().toString());

		form.findViewById(R.id.category_additem_submit).performClick();
		TestSite.waitForLoading();
		assertEquals("Your item has been posted", TestSite.latestToast());
		assertTrue(form.isFinishing());

		Intent in = new Intent().putExtra("CategoryID", "3").putExtra("CategoryName", "Events");
		HJoomAppCategoryItemListActivity events = Robolectric.buildActivity(HJoomAppCategoryItemListActivity.class, in)
				.setup().get();
		TestSite.waitForLoading();
		ListView list = (ListView) events.findViewById(R.id.category_listview);
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertEquals("Film club", ((TextView) list.getChildAt(2).findViewById(R.id.categoryList_list_name)).getText().toString());
		ImageView image = (ImageView) list.getChildAt(2).findViewById(R.id.categoryList_list_image);
		TestSite.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		assertTrue(HJoomAppCategoryItemListActivity.arrayList_CategoryItemListData.get(2).getCategoryItemList_image()
				.matches("http://localhost:\\d+/images/upload\\d+\\.jpg"));
	}

	@Test
	public void anEmptyFieldOrMissingChoiceIsNamedAndNothingIsPosted() throws Exception {
		HJoomAppCategoryAddItem form = form("Title only");
		int before = itemCount(form, "3");
		form.findViewById(R.id.category_additem_submit).performClick();
		assertEquals("Please enter Name", TestSite.latestToast());

		form = form("Fair", "Ann", "ann@example.com", "Intro", "Text");
		form.findViewById(R.id.category_additem_submit).performClick();
		assertEquals("Please select a category", TestSite.latestToast());

		new HJoomAppCommonSession(form).storeCategoryIDPopUp("3");
		form = form("Fair", "Ann", "ann@example.com", "Intro", "Text");
		form.findViewById(R.id.category_additem_submit).performClick();
		assertEquals("Please pick an image", TestSite.latestToast());
		assertNull("no loading dialog, no post", org.robolectric.shadows.ShadowDialog.getLatestDialog());
		assertEquals(before, itemCount(form, "3"));
	}

	@Test
	public void aRefusedPostShowsTheFailureAndKeepsTheForm() throws Exception {
		HJoomAppCommonSession session = new HJoomAppCommonSession(Robolectric.buildActivity(Activity.class).get());
		session.storeCategoryIDPopUp("999");
		session.storeCategoryNamePopUp("Gone");
		HJoomAppCategoryAddItem form = form("Fair", "Ann", "ann@example.com", "Intro", "Text");
		assertEquals("Gone", ((TextView) form.findViewById(R.id.category_additem_select_category)).getText().toString());
		pickImage(form);
		form.findViewById(R.id.category_additem_submit).performClick();
		TestSite.waitForLoading();
		assertEquals("The item could not be posted, please try again", TestSite.latestToast());
		assertFalse(form.isFinishing());
		assertEquals("Fair", ((EditText) form.findViewById(R.id.category_additem_title)).getText().toString());
	}
}
