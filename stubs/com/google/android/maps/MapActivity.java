// Sostituto del componente aggiuntivo Google Maps v1 (com.google.android.maps), che nessun
// registro distribuisce: solo i membri usati dall'app.
package com.google.android.maps;

import android.app.Activity;

/** Activity che ospita una MapView. */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
