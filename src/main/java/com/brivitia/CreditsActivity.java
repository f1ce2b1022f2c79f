/*
 * Shows the credits layout and closes the screen with finish() on any tap on that layout.
 */
package com.brivitia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);

		// un tocco sui credits chiude la schermata
		findViewById(R.id.layout_credits).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
