/*
 * Tests MapActivity fed two Cantina objects through the "cantine" extra. Covers the markers and
 * their tap dialog, the satellite switch and the find-me location layer. Also checks that location
 * listeners are removed on pause and added again on resume. The controller is kept so tests can
 * drive pause and resume.
 */
package com.brivitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** La mappa delle cantine. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	/**
	 * Built in the constructor, so each test method gets a fresh activity on a new test instance.
	 */
	private final ActivityController<MapActivity> controllo;
	private final MapActivity mappa;
	private final MapView mapView;

	public MapActivityTest() {
		// come CantineListActivity: una cantina al centro della mappa, una senza scheda poco a est
		ArrayList<Cantina> cantine = new ArrayList<Cantina>();
		// Coordinates are ints in microdegrees. The second winery has the same latitude and lies
		// 200000 units, 0.2 degrees, east of the first.
		cantine.add(new Cantina(101, "Rivera", "Castel del Monte", "http://localhost/rivera", "", 41326000, 16285000, "", "", ""));
		cantine.add(new Cantina(0, "Senza scheda", "", "http://www.itinerapuglia.com/aziendapp_v2_iphone.php?az=0", "",
				41326000, 16485000, "", "", ""));
		controllo = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("cantine", cantine)).setup();
		mappa = controllo.get();
		mapView = (MapView) mappa.findViewById(R.id.mapview);
	}

	/** Tocca la mappa a dx pixel a destra e dy pixel sotto il centro */
	private Dialog tocca(int dx, int dy) {
		// Offsets are taken from the map's centre, where the tests expect the first winery to be.
		// x is 73 px east for the second winery.
		float x = mapView.getWidth() / 2 + dx, y = mapView.getHeight() / 2 + dy;
		long ora = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_UP, x, y, 0));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void unSegnapostoPerCantinaIlToccoApreLaSchedaDellaCantina() {
		assertEquals(2, ((MyItemizedOverlay) mapView.getOverlays().get(0)).size());
		// 40 pixels below the centre misses the marker, which is drawn above its point, so no
		// dialog has been shown at all.
		assertEquals(null, tocca(0, 40));

		// il marker sta sopra il punto: un tocco poco sopra il centro prende la prima cantina
		Dialog dialog = tocca(0, -10);
		assertEquals("Castel del Monte", ((TextView) dialog.findViewById(R.id.mapdialog_text)).getText().toString());
		dialog.findViewById(R.id.mapdialog_btnDettagli).performClick();
		Intent web = shadowOf(mappa).getNextStartedActivity();
		assertEquals(WebFrameActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://localhost/rivera", web.getStringExtra("link"));

		// la cantina con id 0 non ha scheda né descrizione; allo zoom 10 0,2 gradi sono 73 pixel
		dialog = tocca(73, -10);
		assertEquals(View.GONE, dialog.findViewById(R.id.mapdialog_btnDettagli).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.mapdialog_text).getVisibility());
	}

	@Test
	public void mappaSatelliteETrovamiAllaPrimaPosizione() {
		// The satellite button turns satellite view on and the Ibrida button turns it off again.
		mappa.findViewById(R.id.map_btnSatellite).performClick();
		assertTrue(mapView.isSatellite());
		mappa.findViewById(R.id.map_btnIbrida).performClick();
		assertFalse(mapView.isSatellite());

		// Find-me is pressed before the fix is simulated. Idling the main looper then delivers it,
		// and the centre must move to 40.35, 18.17, that is 40350000 and 18170000 in microdegrees.
		mappa.findViewById(R.id.map_btnFindMe).performClick();
		Location qui = new Location(LocationManager.GPS_PROVIDER);
		qui.setLatitude(40.35);
		qui.setLongitude(18.17);
		qui.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) mappa.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(qui);
		shadowOf(Looper.getMainLooper()).idle();
		GeoPoint centro = mapView.getMapCenter();
		assertEquals(40350000, centro.getLatitudeE6());
		assertEquals(18170000, centro.getLongitudeE6());

		mappa.findViewById(R.id.map_btnHome).performClick();
		assertEquals(ItineraActivity.class.getName(), shadowOf(mappa).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void trovamiDueVolteUnSoloLivelloEIlGpsSiFermaInPausa() {
		mappa.findViewById(R.id.map_btnFindMe).performClick();
		mappa.findViewById(R.id.map_btnFindMe).performClick();
		// Two presses leave two overlays: the winery markers plus one location layer, not one
		// layer per press.
		assertEquals(2, mapView.getOverlays().size());
		ShadowLocationManager gps = shadowOf((LocationManager) mappa.getSystemService(Context.LOCATION_SERVICE));
		controllo.pause();
		// Pause must leave no location listener registered, and resume must register one again.
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		controllo.resume();
		assertFalse(gps.getLocationUpdateListeners().isEmpty());
	}
}
