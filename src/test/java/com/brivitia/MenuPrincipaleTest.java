/*
 * Tests ItineraActivity in Italian. Each section button needs two taps: the first only reveals its
 * label, the second opens the section. The label itself reacts to touch the same way. Also covers
 * info with its transition, credits and the Facebook link, and the exits of InfoActivity and
 * CreditsActivity.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Il menu principale, la schermata info e i credits. */
@RunWith(RobolectricTestRunner.class)
public class MenuPrincipaleTest {

	/**
	 * A new menu per test, opened with language "it".
	 */
	private final ItineraActivity menu = Robolectric.buildActivity(ItineraActivity.class,
			new Intent().putExtra("language", "it")).setup().get();

	private String aperta(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void ilPrimoToccoMostraLEtichettaIlSecondoApreLaSezione() {
		// Each pair is a button id and its label id, in the same order as attese.
		int[][] sezioni = { { R.id.btn_eventi, R.id.eventi_textview }, { R.id.btn_cantine, R.id.tv_cantine },
				{ R.id.btn_doc, R.id.tv_doc }, { R.id.btn_territorio, R.id.tv_territorio },
				{ R.id.btn_vitigni, R.id.tv_vitigni }, { R.id.btn_video, R.id.tv_video },
				{ R.id.btn_foto, R.id.tv_foto }, { R.id.btn_strade, R.id.tv_strade } };
		Class<?>[] attese = { Evento2Activity.class, CantineListActivity.class, DocActivity.class, TerritorioActivity.class,
				VitigniExpListActivity.class, VideoActivity.class, GalleryActivity.class, LeStradeListActivity.class };
		for (int i = 0; i < sezioni.length; i++) {
			View etichetta = menu.findViewById(sezioni[i][1]);
			assertEquals(View.INVISIBLE, etichetta.getVisibility());
			menu.findViewById(sezioni[i][0]).performClick();
			assertEquals(View.VISIBLE, etichetta.getVisibility());
			// The first tap only reveals the label; no activity has been started yet.
			assertNull(aperta(menu));
			menu.findViewById(sezioni[i][0]).performClick();
			assertEquals(attese[i].getName(), aperta(menu));
		}
	}

	@Test
	public void ancheLEtichettaToccataApreLaSezione() {
		View etichetta = menu.findViewById(R.id.tv_doc);
		long ora = SystemClock.uptimeMillis();
		// Only ACTION_DOWN events are sent, with no UP. A second down still opens DocActivity, so
		// the label acts on the down event, not on a full click.
		etichetta.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, etichetta.getVisibility());
		assertNull(aperta(menu));
		etichetta.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(DocActivity.class.getName(), aperta(menu));
	}

	@Test
	public void infoCreditsEFacebook() {
		menu.findViewById(R.id.btn_info).performClick();
		assertEquals(InfoActivity.class.getName(), aperta(menu));
		// Info opens with zoom_enter as the pending enter transition.
		assertEquals(R.anim.zoom_enter, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		menu.findViewById(R.id.btn_credits).performClick();
		assertEquals(CreditsActivity.class.getName(), aperta(menu));
		menu.findViewById(R.id.btn_fb).performClick();
		// Facebook opens as an ACTION_VIEW intent whose data host ends with facebook.com.
		Intent fb = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		assertTrue(fb.getData().getHost().endsWith("facebook.com"));
	}

	@Test
	public void lEsciDiInfoTornaAlMenu() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		info.findViewById(R.id.btn_info_esci).performClick();
		// The exit button starts the menu and finishes InfoActivity.
		assertEquals(ItineraActivity.class.getName(), aperta(info));
		assertTrue(info.isFinishing());
	}

	@Test
	public void unToccoChiudeICredits() {
		CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		// A click on the layout_credits view is enough to finish the credits screen.
		credits.findViewById(R.id.layout_credits).performClick();
		assertTrue(credits.isFinishing());
	}
}
