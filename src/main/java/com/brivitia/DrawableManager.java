/*
 * Downloads an image from a URL on a new background thread, decoded at a chosen sample size, and
 * sets it on the given ImageView through a Handler on the main looper. A failed download leaves
 * the view as it was.
 */
package com.brivitia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Scarica l'immagine di una riga fuori dal thread della UI e la imposta sull'ImageView.
 */
public class DrawableManager {

	/**
	 * Bound to the main looper, so posted Runnables run on the UI thread, where the view may be
	 * changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void fetchDrawableOnThread(String urlString, ImageView imageView) {
		fetchDrawableOnThread(urlString, imageView, 1);
	}

	public void fetchDrawableOnThread(final String urlString, final ImageView imageView, final int sampleSize) {
		new Thread() {
			public void run() {
				final Bitmap bitmap = fetchBitmap(urlString, sampleSize);
				// A null bitmap, from an IOException or from undecodable data, posts nothing.
				if (bitmap == null) return;
				handler.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}

	private Bitmap fetchBitmap(String urlString, int sampleSize) {
		// With a sample size of 2, a 400x300 image decodes as 200x150. A size of 1 keeps the full
		// size.
		BitmapFactory.Options opzioni = new BitmapFactory.Options();
		opzioni.inSampleSize = sampleSize; // usa un sottoinsieme dei pixel
		try {
			InputStream in = new URL(urlString).openStream();
			try {
				return BitmapFactory.decodeStream(in, null, opzioni);
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
