package com.ellerex.joomapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the site stand-in: the splash screen, its 3 s delay,
 * then the main screen it starts. Left out of the normal test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSite.start();
		try {
			SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			// Advances the main looper clock 3 s, so the splash's delayed start fires.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(splash).getNextStartedActivity();
			HJoomAppMainActivity main = Robolectric.buildActivity(HJoomAppMainActivity.class, next).setup().get();
			TestSite.waitForLoading();
			System.out.println("Header: " + main.txt_header.getText());
			ViewGroup row = (ViewGroup) main.linear_display.getChildAt(0);
			for (int i = 0; row != null && i < main.arrayList_Categorydata.size(); i++) {
				// Tiles fill three columns in turn: index i sits in column i % 3 at position i /
				// 3, so index 4 is the second tile of column 1.
				View tile = ((ViewGroup) row.getChildAt(i % 3)).getChildAt(i / 3);
				System.out.println("Category: " + ((TextView) tile.findViewById(R.id.category_name)).getText());
			}
		} finally {
			// Stopped in finally, so the server does not outlive a failed run.
			TestSite.site.stop();
		}
	}
}
