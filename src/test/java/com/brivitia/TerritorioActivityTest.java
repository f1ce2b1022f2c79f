/*
 * Robolectric tests for TerritorioActivity. The first test clicks each area button, builds the
 * started area from its own intent, opens that area's DOC page, then uses the back and home
 * buttons. The second test shows and hides the section menu and follows its links. aperta takes
 * the next started intent and checks which class it targets.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Le quattro aree e le loro pagine DOC, e il menu della sezione. */
@RunWith(RobolectricTestRunner.class)
public class TerritorioActivityTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts from a fresh activity.
	 */
	private final TerritorioActivity territorio = Robolectric.buildActivity(TerritorioActivity.class).setup().get();

	private Intent aperta(Activity activity, Class<?> attesa) {
		// getNextStartedActivity consumes the intent, so calls check started activities in order;
		// if none was started it returns null and the next line throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(attesa.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private String testo(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txt_testo)).getText().toString();
	}

	@Test
	public void ogniAreaMostraIlSuoTestoELaSuaPaginaDoc() {
		// The four arrays run in parallel: index i pairs a button, its area activity, its DOC page
		// and the name that begins the texts, e.g. 0 is Daunia.
		int[] bottoni = { R.id.btn_territorio_daunia, R.id.btn_territorio_murgia, R.id.btn_territorio_messapia,
				R.id.btn_territorio_salento };
		Class<?>[] aree = { TerritorioDauniaActivity.class, TerritorioMurgiaActivity.class, TerritorioMessapiaActivity.class,
				TerritorioSalentoActivity.class };
		Class<?>[] pagineDoc = { TerritorioDauniaDocActivity.class, TerritorioMurgiaDocActivity.class,
				TerritorioMessapiaDocActivity.class, TerritorioSalentoDocActivity.class };
		String[] nomi = { "Daunia", "Murgia", "Messapia", "Salento" };
		for (int i = 0; i < aree.length; i++) {
			territorio.findViewById(bottoni[i]).performClick();
			// Building the activity from the captured intent gives it the same extras that the
			// click produced.
			Activity area = Robolectric.buildActivity(aree[i].asSubclass(Activity.class), aperta(territorio, aree[i])).setup().get();
			assertTrue(testo(area).startsWith(nomi[i]));
			area.findViewById(R.id.btn_docigtdocg).performClick();
			Activity doc = Robolectric.buildActivity(pagineDoc[i].asSubclass(Activity.class), aperta(area, pagineDoc[i])).setup().get();
			assertTrue(testo(doc).startsWith("DOC e IGT") && testo(doc).contains(nomi[i]));
			// The DOC page hides its own link to itself.
			assertEquals(View.GONE, doc.findViewById(R.id.btn_docigtdocg).getVisibility());
			// con il pulsante sparisce anche la sua parola
			assertEquals(View.GONE, ((View) doc.findViewById(R.id.btn_docigtdocg).getParent()).getVisibility());
			// Every area and DOC page uses the same back and home button ids, so the loop applies
			// them to all four.
			doc.findViewById(R.id.btn_terr_daunia_indietro).performClick();
			assertTrue(doc.isFinishing());
			area.findViewById(R.id.btn_terr_daunia_home).performClick();
			aperta(area, ItineraActivity.class);
			// Going home starts ItineraActivity and finishes the area page.
			assertTrue(area.isFinishing());
		}
	}

	@Test
	public void ilMenuSiApreSiChiudeEApreUnAltraSezione() {
		View menu = territorio.findViewById(R.id.mnu_territorio);
		territorio.findViewById(R.id.btn_territorio_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		territorio.findViewById(R.id.btn_territorio_menu).performClick();
		// A second click hides the menu as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, menu.getVisibility());
		territorio.findViewById(R.id.btn_menu_vigneti).performClick();
		aperta(territorio, VitigniExpListActivity.class);
		territorio.findViewById(R.id.btn_territorio_home).performClick();
		aperta(territorio, ItineraActivity.class);
	}
}
