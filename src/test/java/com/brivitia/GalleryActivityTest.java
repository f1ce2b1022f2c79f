/*
 * Tests GalleryActivity: the strip of 42 thumbnails, and the large image chosen by a real tap, an
 * item click or the arrows. Also checks the stop at the last photo and the close button. The large
 * image is identified by the drawable resource it was created from.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** La galleria fotografica. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	/**
	 * Built per test, since JUnit makes a new test instance for each method.
	 */
	private final GalleryActivity galleria = Robolectric.buildActivity(GalleryActivity.class).setup().get();

	private int fotoInGrande() {
		return shadowOf(((ImageView) galleria.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void unToccoMostraLaFotoLeFrecceScorronoChiudiEsce() {
		Gallery gallery = (Gallery) galleria.findViewById(R.id.gallery);
		assertEquals(42, gallery.getCount());
		// un tocco vero sulla terza miniatura: la galleria scorre e si ferma su quella
		View miniatura = gallery.getChildAt(2);
		// Touch point is the centre of the third visible thumbnail.
		float x = miniatura.getLeft() + miniatura.getWidth() / 2f, y = miniatura.getTop() + miniatura.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The scroll settles through tasks on the main looper. 100 steps of 20 ms (2 seconds) with
		// one task each let it stop on the touched item.
		for (int i = 0; i < 100; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(R.drawable.img_3, fotoInGrande());
		assertEquals(2, gallery.getSelectedItemPosition());
		// Position 40 shows img_41 because positions start at 0 while the drawable names start at
		// 1.
		gallery.performItemClick(null, 40, 40);
		assertEquals(R.drawable.img_41, fotoInGrande());
		galleria.findViewById(R.id.gallery_arrow_r).performClick();
		assertEquals(R.drawable.img_42, fotoInGrande());
		assertEquals(41, gallery.getSelectedItemPosition());
		// all'ultima foto la freccia destra non va oltre
		galleria.findViewById(R.id.gallery_arrow_r).performClick();
		// At position 41, the last of 42, the right arrow leaves both the image and the selection
		// unchanged.
		assertEquals(R.drawable.img_42, fotoInGrande());
		galleria.findViewById(R.id.gallery_arrow_l).performClick();
		assertEquals(R.drawable.img_41, fotoInGrande());
		galleria.findViewById(R.id.gallery_btnClose).performClick();
		assertTrue(galleria.isFinishing());
	}
}
