/*
 * Tests Evento2Activity, which reads an RSS feed from a local ServerFeed. Each row shows the
 * title, the date in Italian and a photo taken from the image in the item description. The photo
 * arrives after the rows, so the test waits twice: for the rows, then for the bitmap. Also checks
 * the no-network message and the section menu's toggle and link to the wine roads.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gli eventi letti dal feed, e il menu della sezione. */
@RunWith(RobolectricTestRunner.class)
public class Evento2ActivityTest {

	/**
	 * Two items: the first has an HTML description holding an image and a link on the local
	 * server, the second has plain text and no image. Dates use the "31 May 2026" form.
	 */
	private static final String RSS = "<rss><channel><item><title>Cantine Aperte</title>"
			+ "<link>http://localhost:PORTA/evento.html</link>"
			+ "<description><![CDATA[<p><img alt='x' src='http://localhost:PORTA/foto.png' /> Visite in cantina</p>]]></description>"
			+ "<date>31 May 2026</date></item>"
			+ "<item><title>Calici di Stelle</title><link>http://localhost:PORTA/stelle.html</link>"
			+ "<description><![CDATA[Senza foto]]></description><date>10 Aug 2026</date></item></channel></rss>";

	@Test
	public void eventiConTitoloDataEFotoUnToccoApreLaPagina() throws Exception {
		try (ServerFeed server = new ServerFeed().servi("/eventi.xml", 200, RSS).servi("/foto.png", 200, ServerFeed.png(60))) {
			Evento2Activity eventi = Robolectric.buildActivity(Evento2Activity.class).setup().get();
			ListView lista = (ListView) eventi.findViewById(R.id.eventi_list);
			ServerFeed.attendi(() -> lista.getAdapter().getCount() == 2);
			// Once both rows are present the progress view must already be INVISIBLE.
			assertEquals(View.INVISIBLE, eventi.findViewById(R.id.eventi_progress).getVisibility());

			View riga = lista.getAdapter().getView(0, null, lista);
			assertEquals("Cantine Aperte", ((TextView) riga.findViewById(R.id.row_titolo)).getText().toString());
			// The feed's English date "31 May 2026" must appear as "31 maggio 2026", so dates are
			// rewritten with Italian month names.
			assertEquals("31 maggio 2026", ((TextView) riga.findViewById(R.id.row_data)).getText().toString());
			// la foto arriva dal feed, ridotta di 6 volte
			ImageView foto = (ImageView) riga.findViewById(R.id.row_img);
			// Polls until the row image holds a BitmapDrawable exactly 10 pixels wide. Any other
			// drawable, or a bitmap of another width, keeps the wait running.
			ServerFeed.attendi(() -> foto.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth() == 10);

			// Tapping a row passes that item's link unchanged to WebFrameActivity.
			lista.performItemClick(riga, 0, 0);
			Intent web = shadowOf(eventi).getNextStartedActivity();
			assertEquals(WebFrameActivity.class.getName(), web.getComponent().getClassName());
			assertEquals("http://localhost:" + server.porta + "/evento.html", web.getStringExtra("link"));
		}
	}

	@Test
	public void unEventoSenzaDataNonFermaLElenco() throws Exception {
		// Puts first an item with no date element and an empty description. All three items must
		// still be listed, with getData returning an empty string.
		String rss = RSS.replace("<channel>", "<channel><item><title>Senza data</title><link>http://localhost/x</link><description/></item>");
		try (ServerFeed server = new ServerFeed().servi("/eventi.xml", 200, rss)) {
			Evento2Activity eventi = Robolectric.buildActivity(Evento2Activity.class).setup().get();
			ListView lista = (ListView) eventi.findViewById(R.id.eventi_list);
			ServerFeed.attendi(() -> lista.getAdapter().getCount() == 3);
			assertEquals("", ((Evento2) lista.getAdapter().getItem(0)).getData());
		}
	}

	@Test
	public void senzaReteIlMessaggioDErrore() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity must show errore_connessione at creation, with no
		// server running, and still hide the progress view.
		shadowOf(cm).setActiveNetworkInfo(null);
		Evento2Activity eventi = Robolectric.buildActivity(Evento2Activity.class).setup().get();
		assertEquals(eventi.getString(R.string.errore_connessione), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, eventi.findViewById(R.id.eventi_progress).getVisibility());
	}

	@Test
	public void ilMenuSiApreSiChiudeEApreUnAltraSezione() {
		Evento2Activity eventi = Robolectric.buildActivity(Evento2Activity.class).setup().get();
		View menu = eventi.findViewById(R.id.mnu_eventi);
		eventi.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		eventi.findViewById(R.id.btn_eventi_menu).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		eventi.findViewById(R.id.btn_menu_eventi_strade).performClick();
		assertEquals(LeStradeListActivity.class.getName(), shadowOf(eventi).getNextStartedActivity().getComponent().getClassName());
	}
}
