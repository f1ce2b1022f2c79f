/*
 * Tests VideoActivity against ServerFeed. The activity downloads video.xml, fills eventi_list,
 * fetches each thumbnail over HTTP, and starts ACTION_VIEW on the item's link when a row is
 * tapped. A second test checks that an item without a thumbnail, link or date still appears in the
 * list.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I video letti dal feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/**
	 * A single item; servi replaces PORTA, so both the thumbnail and the link point to the test
	 * server.
	 */
	private static final String RSS = "<rss><channel><item><title>La vendemmia</title>"
			+ "<thumb>http://localhost:PORTA/anteprima.png</thumb><link>http://localhost:PORTA/vendemmia</link>"
			+ "<pubDate>Fri, 02 Oct 2026</pubDate></item></channel></rss>";

	@Test
	public void videoConAnteprimaUnToccoLoApre() throws Exception {
		try (ServerFeed server = new ServerFeed().servi("/video.xml", 200, RSS).servi("/anteprima.png", 200, ServerFeed.png(30))) {
			VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
			ListView lista = (ListView) video.findViewById(R.id.eventi_list);
			// Loading runs in the background, so the test waits until the adapter holds the one
			// row.
			ServerFeed.attendi(() -> lista.getAdapter().getCount() == 1);

			View riga = lista.getAdapter().getView(0, null, lista);
			assertEquals("La vendemmia", ((TextView) riga.findViewById(R.id.row_titolo)).getText().toString());
			// The month is shown in Italian while the weekday stays as written in the feed: "Oct"
			// becomes "ottobre".
			assertEquals("Fri, 02 ottobre 2026", ((TextView) riga.findViewById(R.id.row_data)).getText().toString());
			ImageView anteprima = (ImageView) riga.findViewById(R.id.row_img);
			// A width of 30 matches png(30), so the image shown must be the one the server sent.
			ServerFeed.attendi(() -> anteprima.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) anteprima.getDrawable()).getBitmap().getWidth() == 30);

			lista.performItemClick(riga, 0, 0);
			Intent intent = shadowOf(video).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// The intent carries the link exactly as the feed gave it, after the port was filled
			// in.
			assertEquals("http://localhost:" + server.porta + "/vendemmia", intent.getDataString());
		}
	}

	@Test
	public void unVideoSenzaAnteprimaLinkODataNonFermaLElenco() throws Exception {
		// The incomplete item goes before the original one, so it is item 0 of a list of 2.
		String rss = RSS.replace("<channel>", "<channel><item><title>Senza dati</title><link/><pubDate></pubDate></item>");
		try (ServerFeed server = new ServerFeed().servi("/video.xml", 200, rss)) {
			VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
			ListView lista = (ListView) video.findViewById(R.id.eventi_list);
			ServerFeed.attendi(() -> lista.getAdapter().getCount() == 2);
			assertEquals("Senza dati", ((Video) lista.getAdapter().getItem(0)).getTitolo());
		}
	}
}
