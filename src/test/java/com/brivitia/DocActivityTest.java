/*
 * Exercises the DOC section: DocActivity's buttons and labels, the three denomination lists filled
 * from raw resources, and a wine sheet in DocDettagliActivity. It also checks the slide-out
 * section menu. Navigation is checked by reading the next started intent. The target activity is
 * built from that intent only when its content must be checked too.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** DOC, IGT, DOCG e la scheda di un vino, e il menu della sezione. */
@RunWith(RobolectricTestRunner.class)
public class DocActivityTest {

	/**
	 * Returns the class name of the next started activity, or null when none was started. Each
	 * call consumes that intent, so clicks are checked one at a time.
	 */
	private String aperta(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void docApreLeTreDenominazioni() {
		DocActivity doc = Robolectric.buildActivity(DocActivity.class).setup().get();
		// Each denomination has both a button and a text label that open the same list; they are
		// paired index by index with attese.
		int[] bottoni = { R.id.btn_doc_doc, R.id.doc_txtDoc, R.id.btn_doc_igt, R.id.doc_txtIgt, R.id.btn_doc_docg, R.id.doc_txtDocg };
		Class<?>[] attese = { DocListActivity.class, DocListActivity.class, IgtListActivity.class, IgtListActivity.class,
				DocgListActivity.class, DocgListActivity.class };
		for (int i = 0; i < bottoni.length; i++) {
			doc.findViewById(bottoni[i]).performClick();
			assertEquals(attese[i].getName(), aperta(doc));
		}
	}

	@Test
	public void ogniElencoMostraIViniELaSuaDescrizione() {
		Class<?>[] elenchi = { DocListActivity.class, IgtListActivity.class, DocgListActivity.class };
		String[] titoli = { "DOC", "IGT", "DOCG" };
		String[] primi = { "Castel del Monte", "Puglia", "Castel del Monte Bombino Nero" };
		// Counts and first names come from the raw resource data, so editing those files means
		// updating these arrays.
		int[] quanti = { 8, 6, 4 };
		for (int i = 0; i < elenchi.length; i++) {
			ListActivity elenco = (ListActivity) Robolectric.buildActivity(elenchi[i].asSubclass(Activity.class)).setup().get();
			assertEquals(titoli[i], ((TextView) elenco.findViewById(R.id.doclist_txtTitolo)).getText().toString());
			assertEquals(quanti[i], elenco.getListAdapter().getCount());
			// Relies on the list items' toString giving the name shown in the row.
			assertEquals(primi[i], elenco.getListAdapter().getItem(0).toString());
			elenco.findViewById(R.id.doclist_btnDescrizione).performClick();
			// The description button opens a dialog whose R.id.text must start with the section
			// title, for example "DOCG".
			TextView testo = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text);
			assertTrue(testo.getText().toString().startsWith(titoli[i]));
			// Home must open ItineraActivity; aperta consumes that intent before the next loop
			// turn checks another list.
			elenco.findViewById(R.id.doclist_btnHome).performClick();
			assertEquals(ItineraActivity.class.getName(), aperta(elenco));
		}
	}

	@Test
	public void unVinoApreLaSchedaELElencoDelleCantine() {
		DocgListActivity elenco = Robolectric.buildActivity(DocgListActivity.class).setup().get();
		ListView lista = elenco.getListView();
		// Position 3 is the last of the four DOCG wines, whose sheet must show Primitivo di
		// Manduria Dolce Naturale.
		lista.performItemClick(null, 3, 3);
		Intent scheda = shadowOf(elenco).getNextStartedActivity();
		assertEquals(DocDettagliActivity.class.getName(), scheda.getComponent().getClassName());

		DocDettagliActivity dettagli = Robolectric.buildActivity(DocDettagliActivity.class, scheda).setup().get();
		assertEquals("DOCG", ((TextView) dettagli.findViewById(R.id.docdettagli_txtTitolo)).getText().toString());
		assertEquals("Primitivo di Manduria Dolce Naturale",
				((TextView) dettagli.findViewById(R.id.docdettagli_txtNome)).getText().toString());
		assertTrue(((TextView) dettagli.findViewById(R.id.docdettagli_txtDescrizione)).getText().toString().startsWith("Vino dolce"));
		dettagli.findViewById(R.id.docdettagli_btnElenco).performClick();
		Intent web = shadowOf(dettagli).getNextStartedActivity();
		assertEquals(WebFrameActivity.class.getName(), web.getComponent().getClassName());
		// The sheet's list button forwards the link it received unchanged to WebFrameActivity.
		assertEquals(scheda.getStringExtra("link"), web.getStringExtra("link"));
		assertTrue(web.getStringExtra("link").endsWith("primitivo-di-manduria-dolce-naturale"));
	}

	@Test
	public void ilMenuSiApreSiChiudeEApreUnAltraSezione() {
		DocActivity doc = Robolectric.buildActivity(DocActivity.class).setup().get();
		View menu = doc.findViewById(R.id.mnu_doc);
		// The menu starts INVISIBLE, not GONE, and the menu button toggles it between those two
		// states.
		assertEquals(View.INVISIBLE, menu.getVisibility());
		doc.findViewById(R.id.btn_doc_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		doc.findViewById(R.id.btn_doc_menu).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		// Each menu entry opens its own section, paired by index with attese. Finishing is
		// asserted only after the home button.
		int[] bottoni = { R.id.btn_menu_territorio, R.id.btn_menu_vigneti, R.id.btn_menu_cantine, R.id.btn_menu_eventi,
				R.id.btn_menu_strade };
		Class<?>[] attese = { TerritorioActivity.class, VitigniExpListActivity.class, CantineListActivity.class,
				Evento2Activity.class, LeStradeListActivity.class };
		for (int i = 0; i < bottoni.length; i++) {
			doc.findViewById(bottoni[i]).performClick();
			assertEquals(attese[i].getName(), aperta(doc));
		}
		doc.findViewById(R.id.btn_doc_home).performClick();
		assertEquals(ItineraActivity.class.getName(), aperta(doc));
		assertTrue(doc.isFinishing());
	}
}
