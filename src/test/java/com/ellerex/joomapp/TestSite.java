package com.ellerex.joomapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sitestub.SiteServer;

/** Starts the site stand-in once, points the app at it, and waits for the app's background work. */
public final class TestSite {
	static SiteServer site;

	static synchronized SiteServer start() throws Exception {
		if (site == null) {
			site = new SiteServer(0);
			site.start();
			System.setProperty("joomapp.server", "http://localhost:" + site.getPort() + "/");
		}
		return site;
	}

	/** Runs the main looper until the condition holds, while AsyncTask and image threads work. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the last loading dialog that a screen showed is dismissed. */
	static void waitForLoading() throws Exception {
		waitUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && !dialog.isShowing();
		});
	}

	/** Runs the check while the site's port answers every address with the given JSON. */
	static void whileSiteAnswers(String json, Callable<?> check) throws Exception {
		site.stop();
		HttpServer other = HttpServer.create(new InetSocketAddress("localhost", site.getPort()), 0);
		other.createContext("/", exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		other.start();
		try {
			check.call();
		} finally {
			other.stop(0);
			site.start();
		}
	}

	static void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static String latestToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}
}
