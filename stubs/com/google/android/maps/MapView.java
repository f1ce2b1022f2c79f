// Sostituto del componente aggiuntivo Google Maps v1 (com.google.android.maps), che nessun
// registro distribuisce: solo i membri usati dall'app. Non scarica né disegna le mappe: tiene
// centro, zoom, modalità satellite e livelli, e passa i tocchi ai livelli.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private boolean satellite = false;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setSatellite(boolean on) {
		satellite = on;
	}

	public boolean isSatellite() {
		return satellite;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/** Pixel per grado: 256 pixel per il mondo intero allo zoom 1, il doppio a ogni livello. */
	private double pixelPerGrado() {
		return 256.0 * (1 << (zoom - 1)) / 360.0;
	}

	Point toPixels(GeoPoint p) {
		double scala = pixelPerGrado() / 1E6;
		return new Point((int) Math.round(getWidth() / 2.0 + (p.getLongitudeE6() - center.getLongitudeE6()) * scala),
				(int) Math.round(getHeight() / 2.0 - (p.getLatitudeE6() - center.getLatitudeE6()) * scala));
	}

	GeoPoint fromPixels(int x, int y) {
		double scala = 1E6 / pixelPerGrado();
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) * scala),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) * scala));
	}

	/** Un tocco va ai livelli, dall'ultimo aggiunto, finché uno lo consuma. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) return true;
			}
		}
		return isClickable();
	}
}
