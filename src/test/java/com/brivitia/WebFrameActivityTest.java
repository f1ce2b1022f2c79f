/*
 * Tests WebFrameActivity. It loads the "link" extra into its WebView and shows "nome" as an
 * upper-case title. Without a link it loads a default address and hides the title. With no active
 * network it loads nothing and shows an error toast instead.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** La pagina web interna. */
@RunWith(RobolectricTestRunner.class)
public class WebFrameActivityTest {

	private WebFrameActivity apri(Intent intent) {
		return Robolectric.buildActivity(WebFrameActivity.class, intent).setup().get();
	}

	private String caricata(WebFrameActivity web) {
		// Robolectric's WebView records the last loaded URL; this is null if nothing was loaded.
		return shadowOf((WebView) web.findViewById(R.id.webframe_webview)).getLastLoadedUrl();
	}

	@Test
	public void caricaIlLinkColTitolo() {
		WebFrameActivity web = apri(new Intent().putExtra("link", "http://localhost/pagina.html").putExtra("nome", "Eventi"));
		assertEquals("http://localhost/pagina.html", caricata(web));
		assertEquals("EVENTI", ((TextView) web.findViewById(R.id.webframe_txtTitolo)).getText().toString());
		web.findViewById(R.id.webframe_btnHome).performClick();
		// The home button starts ItineraActivity.
		assertEquals(ItineraActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void senzaLinkLaPaginaPredefinitaSenzaTitolo() {
		WebFrameActivity web = apri(new Intent());
		// Without a "link" extra the default page loads, and because there is no "nome" the title
		// stays INVISIBLE.
		assertEquals("http://www.guida-regionale.example", caricata(web));
		assertEquals(View.INVISIBLE, web.findViewById(R.id.webframe_txtTitolo).getVisibility());
	}

	@Test
	public void senzaReteIlMessaggioDErrore() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null network info makes the activity see no connection, so it skips loading and shows
		// errore_connessione as a toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		WebFrameActivity web = apri(new Intent().putExtra("link", "http://localhost/pagina.html"));
		assertNull(caricata(web));
		assertEquals(web.getString(R.string.errore_connessione), ShadowToast.getTextOfLatestToast());
	}
}
