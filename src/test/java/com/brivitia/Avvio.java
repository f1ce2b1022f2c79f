package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Avvio dell'app in Robolectric: fa solo quello che Android fa al tocco dell'icona (crea l'Activity
 * MAIN/LAUNCHER del manifest) e stampa le viste della schermata. Non è un test: si lancia con
 * mvn test -Dtest=Avvio
 */
@RunWith(RobolectricTestRunner.class)
public class Avvio {

	@Test
	public void avvia() throws Exception {
		// getLaunchIntentForPackage returns null when the manifest has no MAIN/LAUNCHER activity
		// for this package, and the next line would then throw NullPointerException.
		Intent icona = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brivitia");
		Class<? extends Activity> classe = Class.forName(icona.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the layout is inflated before the views are
		// printed.
		Activity schermata = Robolectric.buildActivity(classe, icona).setup().get();
		System.out.println("Schermata: " + classe.getSimpleName());
		stampa(schermata.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private void stampa(View vista, String rientro) {
		StringBuilder riga = new StringBuilder(rientro + vista.getClass().getSimpleName());
		// Only ids in the app's own package (top byte 0x7f) get a name. Views without an id,
		// framework ids and generated ids are printed bare, since generated ids have no resource
		// entry to look up.
		if (vista.getId() > 0 && (vista.getId() >>> 24) == 0x7f) {
			riga.append(" #").append(vista.getResources().getResourceEntryName(vista.getId()));
		}
		if (vista instanceof TextView) riga.append(" \"").append(((TextView) vista).getText()).append('"');
		if (vista.getContentDescription() != null) riga.append(" [").append(vista.getContentDescription()).append(']');
		System.out.println(riga);
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				stampa(((ViewGroup) vista).getChildAt(i), rientro + "  ");
			}
		}
	}
}
