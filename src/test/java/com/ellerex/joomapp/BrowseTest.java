/*
 * Robolectric tests of the subcategory listings, item lists and item display, run against the test
 * site started before each test. They check the rows each screen shows, the screen and extras a
 * row tap starts, and the session value a tap stores. They also check how
 * HJoomAppMainActivity.arrayList grows with each listing level and shrinks on back. Screens are
 * opened directly with CategoryID and CategoryName extras, and each test waits for loading to
 * finish before reading rows.
 */
package com.ellerex.joomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void startSite() throws Exception {
		TestSite.start();
		// The listing stack is static, so it is emptied to keep levels pushed by one test out of
		// the next.
		HJoomAppMainActivity.arrayList.clear();
	}

	private <T extends Activity> T open(Class<T> screen, String id, String name) throws Exception {
		// These are the two extras every listing and item list reads. waitForLoading lets the
		// fetch and its dialog finish before rows are read.
		Intent in = new Intent().putExtra("CategoryID", id).putExtra("CategoryName", name);
		T activity = Robolectric.buildActivity(screen, in).setup().get();
		TestSite.waitForLoading();
		return activity;
	}

	/** Lays out the list so that its rows exist, and returns row i. */
	private View row(Activity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.category_listview);
		// A ListView only creates children for rows that fit, so the 2000-pixel height leaves room
		// for every row these tests read.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(i);
	}

	private String name(View row) {
		return ((TextView) row.findViewById(R.id.categoryList_list_name)).getText().toString();
	}

	@Test
	public void listingShowsSubcategoriesOpensTheNextLevelAndBackPopsIt() throws Exception {
		HJoomAppCategoryListingActivity sports = open(HJoomAppCategoryListingActivity.class, "2", "Sports");
		// Opening one listing pushes one level onto the stack.
		assertEquals(1, HJoomAppMainActivity.arrayList.size());
		assertEquals("Football", name(row(sports, 0)));
		assertEquals("Racing", name(row(sports, 1)));
		ImageView image = (ImageView) row(sports, 0).findViewById(R.id.categoryList_list_image);
		// The row's image becomes a bitmap only once the image loader's download has reached the
		// view.
		TestSite.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

		row(sports, 1).performClick();
		Intent racing = shadowOf(sports).getNextStartedActivity();
		assertEquals(HJoomAppCategoryListingActivity.class.getName(), racing.getComponent().getClassName());
		assertEquals("8", racing.getStringExtra("CategoryID"));
		// The tap stored Racing's id in the session before starting the next screen.
		assertEquals("8", new com.ellerex.joomapp.Util.HJoomAppCommonSession(sports).getCategoryIDPopUp());
		row(sports, 0).performClick();
		Intent football = shadowOf(sports).getNextStartedActivity();
		// Football has no subcategories, so its tap opens the item list instead.
		assertEquals(HJoomAppCategoryItemListActivity.class.getName(), football.getComponent().getClassName());
		assertEquals("Football", football.getStringExtra("CategoryName"));

		HJoomAppCategoryListingActivity level2 = open(HJoomAppCategoryListingActivity.class, "8", "Racing");
		assertEquals(2, HJoomAppMainActivity.arrayList.size());
		assertEquals("Motor racing", name(row(level2, 0)));
		// Back removes the top level, leaving Sports' rows, whose second entry is Racing.
		level2.onBackPressed();
		assertEquals(1, HJoomAppMainActivity.arrayList.size());
		assertEquals("Racing", HJoomAppMainActivity.arrayList.get(0).get(1).getCategoryList_name());
	}

	@Test
	public void backFromAListingThatFetchedNothingKeepsTheStack() throws Exception {
		// With no connection the listing fetches nothing and pushes no level, so back has to
		// finish the screen without popping anything.
		TestSite.disconnect();
		Intent in = new Intent().putExtra("CategoryID", "2").putExtra("CategoryName", "Sports");
		HJoomAppCategoryListingActivity sports = Robolectric.buildActivity(HJoomAppCategoryListingActivity.class, in)
				.setup().get();
		sports.onBackPressed();
		assertTrue(sports.isFinishing());
		assertEquals(0, HJoomAppMainActivity.arrayList.size());
	}

	@Test
	public void aCategoryWithNoRecordsShowsTheEmptyView() throws Exception {
		HJoomAppCategoryListingActivity archive = open(HJoomAppCategoryListingActivity.class, "4", "Archive");
		// Archive, id 4, has neither subcategories nor items, so both screens show the empty view.
		assertEquals(View.VISIBLE, archive.findViewById(R.id.empty).getVisibility());
		HJoomAppCategoryItemListActivity noItems = open(HJoomAppCategoryItemListActivity.class, "4", "Archive");
		assertEquals(View.VISIBLE, noItems.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void itemListShowsTheItemsAndOpensOne() throws Exception {
		HJoomAppCategoryItemListActivity events = open(HJoomAppCategoryItemListActivity.class, "3", "Events");
		assertEquals(View.GONE, events.findViewById(R.id.empty).getVisibility());
		assertEquals("Summer fair", name(row(events, 0)));
		assertEquals("Book night", name(row(events, 1)));

		row(events, 1).performClick();
		Intent display = shadowOf(events).getNextStartedActivity();
		assertEquals(HJoomAppCategoryItemDisplayActivity.class.getName(), display.getComponent().getClassName());
		assertEquals("2", display.getStringExtra("CategoryID"));
		assertEquals("Book night", display.getStringExtra("CategoryName"));
		assertEquals("<p>Local authors read from <i>new</i> books.</p>", display.getStringExtra("CategoryDesc"));
		// The image extra is the full URL the site returned for the item.
		assertTrue(display.getStringExtra("CategoryImage").endsWith("/images/placeholder.png"));
	}

	@Test
	public void itemDisplayShowsTitleTextAndImage() throws Exception {
		String image = "http://localhost:" + TestSite.site.getPort() + "/images/placeholder.png";
		Intent in = new Intent().putExtra("CategoryName", "Cup final")
				.putExtra("CategoryDesc", "<p>The <b>cup final</b> kicks off.</p>").putExtra("CategoryImage", image);
		HJoomAppCategoryItemDisplayActivity item = Robolectric.buildActivity(HJoomAppCategoryItemDisplayActivity.class, in)
				.setup().get();
		// The item display puts the title on a button and renders the description's markup, so
		// only its text remains.
		assertEquals("Cup final", ((Button) item.findViewById(R.id.categoryList_list_name)).getText().toString());
		assertEquals("The cup final kicks off.",
				((TextView) item.findViewById(R.id.category_item_desc)).getText().toString().trim());
		TestSite.waitUntil(() -> item.imgViewLogo.getDrawable() instanceof BitmapDrawable);

		// An empty image URL skips the download, so the launcher icon stays and the progress bar
		// ends hidden.
		in.putExtra("CategoryImage", "");
		HJoomAppCategoryItemDisplayActivity noImage = Robolectric
				.buildActivity(HJoomAppCategoryItemDisplayActivity.class, in).setup().get();
		TestSite.waitUntil(() -> noImage.pgb.getVisibility() == View.GONE);
		assertEquals(R.drawable.ic_launcher, shadowOf(noImage.imgViewLogo.getDrawable()).getCreatedFromResId());
	}
}
