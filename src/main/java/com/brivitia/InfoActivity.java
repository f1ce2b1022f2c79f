/*
 * Shows a static info screen whose exit button opens ItineraActivity.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class InfoActivity extends Activity{
	
	 ImageButton btn_esci = null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info);
		
		btn_esci = (ImageButton)findViewById(R.id.btn_info_esci);
		
		btn_esci.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				InfoActivity.this.startActivity(new Intent(InfoActivity.this, ItineraActivity.class));
			    // Finishing after the start keeps Back from returning to this screen.
			    InfoActivity.this.finish();
			}
		});        

		
		
	}

}
