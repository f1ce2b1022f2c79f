/*
 * Tests the wine roads list with its icons and the road sheet with its map, markers and
 * description dialog. Also checks the section menu. The list is reached from the main menu so it
 * is built from the intent the menu actually starts.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Le strade del vino e la loro scheda con la mappa, e il menu della sezione. */
@RunWith(RobolectricTestRunner.class)
public class LeStradeListActivityTest {

	/**
	 * The main menu in Italian needs two clicks on the roads button: the first only shows the
	 * label, the second starts the list.
	 */
	private LeStradeListActivity apriDalMenu() {
		ItineraActivity menu = Robolectric.buildActivity(ItineraActivity.class, new Intent().putExtra("language", "it")).setup().get();
		menu.findViewById(R.id.btn_strade).performClick();
		menu.findViewById(R.id.btn_strade).performClick();
		return Robolectric.buildActivity(LeStradeListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	private String testo(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void stradeConIconaLaSchedaHaMappaEDescrizione() {
		LeStradeListActivity strade = apriDalMenu();
		ListView lista = strade.getListView();
		// Eight roads; the first row shows its name and an icon created from a drawable resource.
		assertEquals(8, lista.getAdapter().getCount());
		View riga = lista.getAdapter().getView(0, null, lista);
		assertEquals("Strada dei vini DOC Castel del Monte", ((TextView) riga.findViewById(R.id.row_titolo)).getText().toString());
		assertEquals(R.drawable.stradavini_casteldelmonte,
				shadowOf(((ImageView) riga.findViewById(R.id.row_icona)).getDrawable()).getCreatedFromResId());

		lista.performItemClick(riga, 0, 0);
		Intent scheda = shadowOf(strade).getNextStartedActivity();
		assertEquals(LeStradeDettagliActivity.class.getName(), scheda.getComponent().getClassName());
		LeStradeDettagliActivity dettagli = Robolectric.buildActivity(LeStradeDettagliActivity.class, scheda).setup().get();
		assertEquals("Strada dei vini DOC Castel del Monte", testo(dettagli, R.id.lestradedettagli_txtNome));
		assertEquals("Andria, Corato, Ruvo di Puglia, Minervino Murge", testo(dettagli, R.id.lestradedettagli_txtCitta));
		assertTrue(testo(dettagli, R.id.lestradedettagli_txtVini).startsWith("Castel del Monte DOC"));

		// mappa centrata sul primo comune, un segnaposto per comune
		MapView mapView = (MapView) dettagli.findViewById(R.id.mapview);
		// The centre is in microdegrees, 41231700 being 41.2317 latitude and 16291700 being
		// 16.2917 longitude: the first town's position.
		assertEquals(41231700, mapView.getMapCenter().getLatitudeE6());
		assertEquals(16291700, mapView.getMapCenter().getLongitudeE6());
		// The first overlay is a MyItemizedOverlay holding one marker for each of the four towns
		// listed in txtCitta.
		assertEquals(4, ((MyItemizedOverlay) mapView.getOverlays().get(0)).size());

		dettagli.findViewById(R.id.lestradedettagli_btnDescrizione).performClick();
		TextView descrizione = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text);
		assertTrue(descrizione.getText().toString().startsWith("Attraversa la Murgia"));
	}

	@Test
	public void ilMenuSiApreSiChiudeEApreUnAltraSezione() {
		LeStradeListActivity strade = apriDalMenu();
		// The roads list reuses the events menu ids mnu_eventi and btn_eventi_menu, and its home
		// button has the id cantinelist_btnHome.
		View menu = strade.findViewById(R.id.mnu_eventi);
		strade.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		strade.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		strade.findViewById(R.id.btn_menu_eventi_cantine).performClick();
		assertEquals(CantineListActivity.class.getName(), shadowOf(strade).getNextStartedActivity().getComponent().getClassName());
		strade.findViewById(R.id.cantinelist_btnHome).performClick();
		assertEquals(ItineraActivity.class.getName(), shadowOf(strade).getNextStartedActivity().getComponent().getClassName());
	}
}
