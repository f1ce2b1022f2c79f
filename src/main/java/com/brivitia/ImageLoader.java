package com.brivitia;

import android.content.Context;

/**
 * Caricatore di immagini degli adapter: le immagini delle righe le carica DrawableManager,
 * gli adapter ne creano soltanto l'istanza.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
