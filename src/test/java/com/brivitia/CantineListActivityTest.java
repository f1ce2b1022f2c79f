/*
 * Drives CantineListActivity against a local ServerFeed that answers "/cantine.txt". Each check
 * first waits with ServerFeed.attendi, because the adapter fills only after the feed has been
 * read. Covers the grey row without a page, the map extra, search filtering, the detail link,
 * skipped rows and a server error.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Le cantine lette dal feed, la ricerca, la scheda e la mappa. */
@RunWith(RobolectricTestRunner.class)
public class CantineListActivityTest {

	/**
	 * Each line is lat#lon#name#description#id. The third winery has id 0, the case shown in grey
	 * that opens nothing.
	 */
	private static final String CANTINE = "41.2317#16.2917#Rivera#Sulle colline di Castel del Monte#101\n"
			+ "40.4000#17.6333#Felline#Primitivo di Manduria#105\n"
			+ "40.7556#17.3264#Cantina del Locorotondo#Senza scheda#0\n";

	@Test
	public void cantineRicercaSchedaEMappa() throws Exception {
		try (ServerFeed server = new ServerFeed().servi("/cantine.txt", 200, CANTINE)) {
			CantineListActivity cantine = Robolectric.buildActivity(CantineListActivity.class).setup().get();
			ListView lista = cantine.getListView();
			// A count of 3 means all three feed lines were parsed. Asserting earlier would see an
			// empty or partial list.
			ServerFeed.attendi(() -> cantine.getListAdapter().getCount() == 3);

			// la cantina con id 0 è grigia e non apre nulla
			ListAdapter adapter = cantine.getListAdapter();
			TextView senzaScheda = (TextView) adapter.getView(2, null, lista).findViewById(R.id.row_titolo);
			assertEquals("Cantina del Locorotondo", senzaScheda.getText().toString());
			assertEquals(Color.GRAY, senzaScheda.getCurrentTextColor());
			// For id 0 the click must start no activity, so the next started intent is null.
			lista.performItemClick(null, 2, 2);
			assertNull(shadowOf(cantine).getNextStartedActivity());

			// la mappa riceve tutto l'elenco
			cantine.findViewById(R.id.cantinelist_btnMappa).performClick();
			Intent mappa = shadowOf(cantine).getNextStartedActivity();
			assertEquals(MapActivity.class.getName(), mappa.getComponent().getClassName());
			// The map gets the whole list as a parcelable ArrayList under "cantine", which relies
			// on Cantina being Parcelable.
			assertEquals(3, mappa.getExtras().getParcelableArrayList("cantine").size());

			// la ricerca filtra per nome mentre si scrive
			((TextView) cantine.findViewById(R.id.editCerca)).setText("FEL");
			// Upper-case "FEL" still matches "Felline", so the filter ignores case. The count
			// drops from 3 to 1 at once, with no wait.
			assertEquals(1, cantine.getListAdapter().getCount());
			// After filtering, position 0 is Felline. Its page link is the fixed page with the
			// feed id 105 as the az parameter.
			lista.performItemClick(null, 0, 0);
			Intent scheda = shadowOf(cantine).getNextStartedActivity();
			assertEquals(WebFrameActivity.class.getName(), scheda.getComponent().getClassName());
			assertEquals("http://www.itinerapuglia.com/aziendapp_v2_iphone.php?az=105", scheda.getStringExtra("link"));
		}
	}

	@Test
	public void righeVuoteONonNumericheDelFeedSonoSaltate() throws Exception {
		// A leading empty line and a row whose id "abc" is not a number are dropped, so the count
		// settles at 3 rather than 4 or 5.
		try (ServerFeed server = new ServerFeed().servi("/cantine.txt", 200, "\n41.1#16.4#Senza id#Id non numerico#abc\n" + CANTINE)) {
			CantineListActivity cantine = Robolectric.buildActivity(CantineListActivity.class).setup().get();
			ServerFeed.attendi(() -> cantine.getListAdapter().getCount() == 3);
		}
	}

	@Test
	public void unErroreDelServerDaIlMessaggio() throws Exception {
		// A 500 status with an empty body must raise the errore_server toast and leave the list
		// empty.
		try (ServerFeed server = new ServerFeed().servi("/cantine.txt", 500, "")) {
			CantineListActivity cantine = Robolectric.buildActivity(CantineListActivity.class).setup().get();
			ServerFeed.attendi(() -> cantine.getString(R.string.errore_server).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(0, cantine.getListAdapter().getCount());
		}
	}
}
