package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: la galleria fotografica. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	private final GalleryActivity galleria = Robolectric.buildActivity(GalleryActivity.class).setup().get();

	private int fotoInGrande() {
		return shadowOf(((ImageView) galleria.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void unToccoMostraLaFotoLeFrecceScorronoChiudiEsce() {
		Gallery gallery = (Gallery) galleria.findViewById(R.id.gallery);
		assertEquals(42, gallery.getCount());
		gallery.performItemClick(null, 40, 40);
		assertEquals(R.drawable.img_41, fotoInGrande());
		galleria.findViewById(R.id.gallery_arrow_r).performClick();
		assertEquals(R.drawable.img_42, fotoInGrande());
		assertEquals(41, gallery.getSelectedItemPosition());
		// all'ultima foto la freccia destra non va oltre
		galleria.findViewById(R.id.gallery_arrow_r).performClick();
		assertEquals(R.drawable.img_42, fotoInGrande());
		galleria.findViewById(R.id.gallery_arrow_l).performClick();
		assertEquals(R.drawable.img_41, fotoInGrande());
		galleria.findViewById(R.id.gallery_btnClose).performClick();
		assertTrue(galleria.isFinishing());
	}
}
