// Sostituto del componente aggiuntivo Google Maps v1 (com.google.android.maps), che nessun
// registro distribuisce: solo i membri usati dall'app.
package com.google.android.maps;

/** Sposta il centro e lo zoom della MapView. */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	/** Senza animazione: il centro passa subito al punto. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.invalidate();
		return mapView.zoom;
	}
}
