/*
 * Downloads bitmaps on a pool of three threads, caches each successful one in memory by URL, and
 * sets it on the view from the main thread. A URL already in the cache is set at once without a
 * download. A view's progress bar shows while its download runs and hides when it ends, whether or
 * not a bitmap arrived.
 */
package com.ellerex.joomapp.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL off the main thread and keeps the downloaded bitmaps in memory.
 */
public class ImageLoader {
	/**
	 * Synchronized because pool threads write it while the main thread reads it. It grows until
	 * clearCache is called.
	 */
	Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The last URL asked for each view, so a recycled row does not show an older download.
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at the same time; further requests wait in the executor's queue.
	 */
	ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Posts results to the main looper, since views may only be changed there.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView, final ProgressBar progressBar) {
		// Recorded before the cache check, so a download for an older URL that finishes later can
		// be recognised and ignored.
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			progressBar.setVisibility(View.GONE);
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap != null) {
					// Failed downloads are not cached, so the next request for that URL tries
					// again.
					memoryCache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If a row was rebound from URL A to URL B before A finished, the map
						// holds B. A's bitmap is then cached but not shown.
						if (bitmap != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
						progressBar.setVisibility(View.GONE);
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void clearCache() {
		memoryCache.clear();
	}
}
