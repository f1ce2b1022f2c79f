/*
 * Checks that each language button on Start opens ItineraActivity and finishes Start. The menu
 * built from that intent must show its labels in the chosen language. ItineraActivity.lang is
 * static, so it keeps whatever value the last created menu gave it.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** La scelta della lingua porta al menu principale in quella lingua. */
@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

	/**
	 * Clicks the given button on a fresh Start, builds the menu from the intent that was started,
	 * and returns the wineries label text. The intent's language extra must equal the static lang
	 * once the menu exists.
	 */
	private String menuNellaLingua(int bottone) {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		start.findViewById(bottone).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(ItineraActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(start.isFinishing());
		ItineraActivity menu = Robolectric.buildActivity(ItineraActivity.class, intent).setup().get();
		assertEquals(intent.getStringExtra("language"), ItineraActivity.lang);
		return ((TextView) menu.findViewById(R.id.tv_cantine)).getText().toString();
	}

	@Test
	public void italiano() {
		assertEquals("Cantine", menuNellaLingua(R.id.btnIta));
		assertEquals("it", ItineraActivity.lang);
	}

	@Test
	public void inglese() {
		assertEquals("Wineries", menuNellaLingua(R.id.btnEng));
		assertEquals("en", ItineraActivity.lang);
		// il tasto home di una sezione riporta al menu, sempre in inglese
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		// InfoActivity is built with no language extra, yet the menu its exit button opens must
		// still show English. So the language chosen by the earlier menu carries over.
		info.findViewById(R.id.btn_info_esci).performClick();
		ItineraActivity menu = Robolectric.buildActivity(ItineraActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("Wineries", ((TextView) menu.findViewById(R.id.tv_cantine)).getText().toString());
	}
}
