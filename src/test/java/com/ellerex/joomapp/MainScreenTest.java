/*
 * Robolectric tests of the splash screen, the main category grid, and the shared header, footer
 * and alert dialog, run against the test site started before each test. They cover the session
 * values the splash stores, its three-second delay before the main screen, and the grid's names,
 * colours and images. They also check which screen each tile opens. The rest cover how the common
 * fetch methods fail: with no connection, with the site stopped, for an unknown id, and for a
 * reply missing fields.
 */
package com.ellerex.joomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerex.joomapp.Bean.CategoryBean;
import com.ellerex.joomapp.Util.CustomAlertDialog;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void startSite() throws Exception {
		TestSite.start();
	}

	/**
	 * setup runs the lifecycle through resume, and the wait lets the category fetch finish.
	 */
	private HJoomAppMainActivity mainScreen() throws Exception {
		HJoomAppMainActivity main = Robolectric.buildActivity(HJoomAppMainActivity.class).setup().get();
		TestSite.waitForLoading();
		return main;
	}

	/** The tiles of the grid's single row: its three columns' children, in index order. */
	private View tile(HJoomAppMainActivity main, int index) {
		// The grid has one row of three column layouts, and tile i sits in column i % 3 at
		// position i / 3. Index 3, Archive, is therefore the second child of column 0.
		ViewGroup row = (ViewGroup) main.linear_display.getChildAt(0);
		return ((ViewGroup) row.getChildAt(index % 3)).getChildAt(index / 3);
	}

	@Test
	public void splashStoresTheSizeFetchesTheIconAndStartsTheMainScreen() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		HJoomAppCommonSession session = new HJoomAppCommonSession(splash);
		assertEquals(splash.getWindowManager().getDefaultDisplay().getWidth(), session.getDeviceWidth());
		assertTrue(session.getDeviceHeight() > 0);
		// The icon fetch shows a loading dialog while it runs.
		assertNotNull("GetAppIconName shows its loading dialog", ShadowDialog.getLatestDialog());
		TestSite.waitForLoading();
		// Even after loading has finished, the main screen is not started before the delay passes.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Advancing the main looper by three seconds runs the delayed start, after which the
		// splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HJoomAppMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void appIconComesFromTheSite() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
		com.ellerex.joomapp.Bean.HJoomAppIconBean icon = new HJoomAppCommomMethod(splash).getAppIcon();
		assertTrue(icon.isSuccess());
		assertEquals("Category Browser", icon.getApp_name());
		assertTrue(icon.getApp_Image().endsWith("/images/placeholder.png"));
	}

	@Test
	public void mainScreenShowsTheCategoriesAndOpensTheRightScreen() throws Exception {
		HJoomAppMainActivity main = mainScreen();
		// On the main screen the header shows the footer text string.
		assertEquals(main.getString(R.string.footer_text), main.txt_header.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnPostIdea).getVisibility());

		String[] names = { "News", "Sports", "Events", "Archive" };
		// Colours follow the tile index: purple, orange, brown and green for the four categories.
		int[] colours = { R.color.purple, R.color.Orange, R.color.Brown, R.color.green };
		for (int i = 0; i < names.length; i++) {
			View tile = tile(main, i);
			assertEquals(names[i], ((TextView) tile.findViewById(R.id.category_name)).getText().toString());
			assertEquals(main.getResources().getColor(colours[i]),
					((ColorDrawable) tile.findViewById(R.id.category_item_ll).getBackground()).getColor());
		}
		ImageView image = (ImageView) tile(main, 0).findViewById(R.id.category_img);
		TestSite.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

		HJoomAppCommonSession session = new HJoomAppCommonSession(main);
		// News has subcategories, so its tile opens a listing, while Events, index 2, has none and
		// opens the item list. Both taps also store the category in the session.
		tile(main, 0).performClick();
		Intent listing = shadowOf(main).getNextStartedActivity();
		assertEquals(HJoomAppCategoryListingActivity.class.getName(), listing.getComponent().getClassName());
		assertEquals("1", listing.getStringExtra("CategoryID"));
		assertEquals("News", listing.getStringExtra("CategoryName"));
		assertEquals("1", session.getCategoryIDPopUp());

		tile(main, 2).performClick();
		Intent items = shadowOf(main).getNextStartedActivity();
		assertEquals(HJoomAppCategoryItemListActivity.class.getName(), items.getComponent().getClassName());
		assertEquals("3", items.getStringExtra("CategoryID"));
		assertEquals("Events", session.getCategoryNamePopUp());
	}

	@Test
	public void withoutAConnectionOnlyTheToastShows() throws Exception {
		TestSite.disconnect();
		HJoomAppMainActivity main = Robolectric.buildActivity(HJoomAppMainActivity.class).setup().get();
		// Without a connection the screen only shows a toast: no loading dialog, no tiles, and the
		// splash starts no fetch either.
		assertEquals(main.getString(R.string.no_internet_connection), TestSite.latestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, main.linear_display.getChildCount());

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertNull("the splash fetches nothing", ShadowDialog.getLatestDialog());
	}

	@Test
	public void siteDownOrRefusedLeavesTheGridEmpty() throws Exception {
		// With the site stopped, the fetch fails and comes back as a single bean with its success
		// flag off, leaving the grid empty. The site is restarted in finally so later requests
		// reach it.
		TestSite.site.stop();
		try {
			HJoomAppMainActivity main = mainScreen();
			ArrayList<CategoryBean> categories = main.mCommonMethods.getCategoryData();
			assertEquals(1, categories.size());
			assertFalse(categories.get(0).isCategoryBeanSuccess());
			assertEquals(0, main.linear_display.getChildCount());
		} finally {
			TestSite.site.start();
		}
		HJoomAppMainActivity main = mainScreen();
		// An id the site does not know also gives a single failed bean.
		ArrayList<com.ellerex.joomapp.Bean.CategoryListBean> none = main.mCommonMethods.getCategoryList("999");
		assertEquals(1, none.size());
		assertFalse(none.get(0).isCategoryListBeanSuccess());
	}

	@Test
	public void aReplyMissingItsArrayOrAFieldIsAFailure() throws Exception {
		// Each array holds one full entry and one with only an id. The entry string ends with the
		// array's closing bracket, so the whole reply is valid JSON.
		String entry = "{\"id\":\"1\",\"name\":\"News\",\"title\":\"Fair\",\"description\":\"Text\",\"image\":\"\","
				+ "\"item_count\":\"0\",\"subcategory_count\":\"1\"},{\"id\":\"2\"}]";
		TestSite.whileSiteAnswers("{\"status\":\"1\",\"category\":[" + entry + ",\"subcategory\":[" + entry
				+ ",\"items\":[" + entry + "}", () -> {
			HJoomAppMainActivity main = mainScreen();
			// One incomplete entry fails the whole list: each fetch returns a single failed bean,
			// and the grid stays empty.
			assertEquals(0, main.linear_display.getChildCount());
			ArrayList<CategoryBean> categories = main.mCommonMethods.getCategoryData();
			assertEquals(1, categories.size());
			assertFalse(categories.get(0).isCategoryBeanSuccess());
			ArrayList<com.ellerex.joomapp.Bean.CategoryListBean> subcategories = main.mCommonMethods.getCategoryList("1");
			assertEquals(1, subcategories.size());
			assertFalse(subcategories.get(0).isCategoryListBeanSuccess());
			ArrayList<com.ellerex.joomapp.Bean.CategoryItemBean> items = main.mCommonMethods.getCategoryItemList("1");
			assertEquals(1, items.size());
			assertFalse(items.get(0).isCategoryItemListBeanSuccess());
			return null;
		});
	}

	@Test
	public void homeButtonClearsToTheMainScreenExceptOnIt() throws Exception {
		HJoomAppMainActivity main = mainScreen();
		main.findViewById(R.id.btnHome).performClick();
		// On the main screen the home button starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		Intent open = new Intent().putExtra("CategoryID", "3").putExtra("CategoryName", "Events");
		HJoomAppCategoryItemListActivity items = Robolectric
				.buildActivity(HJoomAppCategoryItemListActivity.class, open).setup().get();
		items.findViewById(R.id.btnHome).performClick();
		Intent home = shadowOf(items).getNextStartedActivity();
		assertEquals(HJoomAppMainActivity.class.getName(), home.getComponent().getClassName());
		// On any other screen it starts the main screen with FLAG_ACTIVITY_CLEAR_TOP as its only
		// flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void alertDialogShowsTheMessageAndDeclineDismissesIt() throws Exception {
		HJoomAppMainActivity main = Robolectric.buildActivity(HJoomAppMainActivity.class).get();
		CustomAlertDialog.showCustomDialog("Saved", main);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Saved", ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString());
		// The decline button closes the dialog.
		dialog.findViewById(R.id.declineButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void footerLoadsTheBannerAndShowsTheInterstitial() throws Exception {
		HJoomAppMainActivity main = mainScreen();
		// The footer set up on the main screen loads the interstitial, and the ad log records the
		// banner's loadAd call and the interstitial's show call.
		assertTrue(main.interstitial.isLoaded());
		assertTrue(ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(l -> l.msg.startsWith("banner loadAd")));
		assertTrue(ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(l -> l.msg.equals("interstitial show")));
		assertEquals(main.getString(R.string.footer_text), main.txt_footer.getText().toString());
	}
}
