/*
 * Tests VitigniExpListActivity. The expandable list holds white-berry grapes, then black-berry
 * grapes. Tapping a black grape opens VitigniDettagliActivity with "nome" and "link" extras, and
 * that page's button passes the link on to WebFrameActivity. A second test checks the side menu.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I vitigni a bacca bianca e nera, la scheda e il suo link. */
@RunWith(RobolectricTestRunner.class)
public class VitigniExpListActivityTest {

	private final VitigniExpListActivity vitigni = Robolectric.buildActivity(VitigniExpListActivity.class).setup().get();

	@Test
	public void vitigniDivisiPerBaccaEScheda() {
		ExpandableListAdapter adapter = vitigni.getExpandableListAdapter();
		// Exactly two groups, with titles taken from string resources: group 0 is white, group 1
		// is black.
		assertEquals(2, adapter.getGroupCount());
		assertEquals(vitigni.getString(R.string.vitigni_baccabianca), adapter.getGroup(0));
		assertEquals(vitigni.getString(R.string.vitigni_baccanera), adapter.getGroup(1));
		for (int i = 0; i < adapter.getChildrenCount(0); i++) {
			// Every child in group 0 must be BIANCA, and every child in group 1 NERA.
			assertEquals("BIANCA", ((Vino) adapter.getChild(0, i)).getTipo());
		}
		for (int i = 0; i < adapter.getChildrenCount(1); i++) {
			assertEquals("NERA", ((Vino) adapter.getChild(1, i)).getTipo());
		}

		// il primo vitigno a bacca nera: gruppo bianco chiuso, gruppo nero aperto
		ExpandableListView lista = vitigni.getExpandableListView();
		lista.expandGroup(1);
		// With group 0 collapsed, flat position 0 is the white header, 1 is the black header and 2
		// is the first black grape, expected to be Negroamaro.
		lista.performItemClick(null, 2, 0);
		Intent scheda = shadowOf(vitigni).getNextStartedActivity();
		assertEquals(VitigniDettagliActivity.class.getName(), scheda.getComponent().getClassName());
		assertEquals("Negroamaro", scheda.getStringExtra("nome"));

		VitigniDettagliActivity dettagli = Robolectric.buildActivity(VitigniDettagliActivity.class, scheda).setup().get();
		// The detail title shows the "nome" extra in upper case.
		assertEquals("NEGROAMARO", ((TextView) dettagli.findViewById(R.id.vitignidettagli_txtTitolo)).getText().toString());
		dettagli.findViewById(R.id.vitignidettagli_btnElenco).performClick();
		Intent web = shadowOf(dettagli).getNextStartedActivity();
		assertEquals(WebFrameActivity.class.getName(), web.getComponent().getClassName());
		// The web page receives the same link extra, unchanged.
		assertEquals(scheda.getStringExtra("link"), web.getStringExtra("link"));
	}

	@Test
	public void ilMenuSiApreSiChiudeEApreUnAltraSezione() {
		// This activity uses the ids of the eventi menu.
		View menu = vitigni.findViewById(R.id.mnu_eventi);
		vitigni.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		vitigni.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		vitigni.findViewById(R.id.btn_menu_eventi_doc).performClick();
		assertEquals(DocActivity.class.getName(), shadowOf(vitigni).getNextStartedActivity().getComponent().getClassName());
	}
}
