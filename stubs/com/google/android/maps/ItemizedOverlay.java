// Sostituto del componente aggiuntivo Google Maps v1 (com.google.android.maps), che nessun
// registro distribuisce: solo i membri usati dall'app.
package com.google.android.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Livello di segnaposto: un tocco sul marker di un segnaposto arriva a onTap(int). */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Marker con la punta in basso al centro, sul punto. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Rilegge i segnaposto da createItem dopo ogni aggiunta. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	/** Il segnaposto più in alto il cui marker contiene il punto toccato. */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Point tocco = mapView.toPixels(p);
		// Hit-tests every item with the default marker's bounds; the Maps library uses each item's
		// marker.
		Rect bounds = defaultMarker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			Point punto = mapView.toPixels(items.get(i).getPoint());
			if (bounds.contains(tocco.x - punto.x, tocco.y - punto.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
