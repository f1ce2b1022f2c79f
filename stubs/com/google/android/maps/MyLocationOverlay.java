// Sostituto del componente aggiuntivo Google Maps v1 (com.google.android.maps), che nessun
// registro distribuisce: solo i membri usati dall'app. La posizione arriva dal LocationManager
// di Android.
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;

/** Livello della posizione dell'utente. */
public class MyLocationOverlay extends Overlay implements LocationListener {

	private final LocationManager locationManager;
	private final ArrayList<Runnable> primoFix = new ArrayList<Runnable>();
	private GeoPoint myLocation = null;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** La bussola non c'è. */
	public boolean enableCompass() {
		// Always false in this stub; the Maps library turns the compass on.
		return false;
	}

	public void disableCompass() {
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public boolean enableMyLocation() {
		boolean attivo = false;
		for (String provider : locationManager.getProviders(true)) {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
			attivo = true;
		}
		return attivo;
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	/** Esegue il compito alla prima posizione, o subito se c'è già. */
	public boolean runOnFirstFix(Runnable runnable) {
		if (myLocation != null) {
			runnable.run();
			return true;
		}
		primoFix.add(runnable);
		return false;
	}

	public void onLocationChanged(Location location) {
		myLocation = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
		ArrayList<Runnable> daEseguire = new ArrayList<Runnable>(primoFix);
		primoFix.clear();
		for (Runnable r : daEseguire) {
			r.run();
		}
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
