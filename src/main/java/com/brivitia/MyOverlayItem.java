package com.brivitia;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

/**
 * Segnaposto della mappa con il link alla pagina della cantina.
 */
public class MyOverlayItem extends OverlayItem {

	private String link;

	public MyOverlayItem(GeoPoint point, String title, String snippet, String _link) {
		super(point, title, snippet);
		link = _link;
	}

	public String getLink() {
		return link;
	}
}
