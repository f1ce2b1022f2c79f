/*
 * Opening screen where the user picks Italian or English. The choice is passed as a "language"
 * extra to ItineraActivity, and then this screen finishes.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Start extends Activity {
  /**
   * Flags recording whether the activity is paused and whether a key has been pressed; onPause,
   * onResume and onKeyDown set them.
   */
  public final int valore = 5;
  long m_dwSplashTime = 2000;
  boolean m_bPaused = false;
  boolean m_bSplashActive = true;
  
  ImageButton btnIta = null;
  ImageButton btnEng = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.start);
    
    // Setting dei bottoni
    // I bottoni starno per lo switch di modifica della lingua dell'applicazione.
    btnIta = (ImageButton) findViewById(R.id.btnIta);
    btnEng = (ImageButton) findViewById(R.id.btnEng);
    
    btnIta.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			route("it");
		}

	});  
    
    btnEng.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			route("en");
		}
	});
  }

  private void route(String _language) {
	  Intent data = new Intent(this, ItineraActivity.class);
	  // Passes "it" when the argument is null; finish removes this screen, so back does not return
	  // to the language choice.
	  data.putExtra("language", _language==null?"it":_language);
	  startActivity(data);
	  finish();
  }
  
  @Override
  protected void onPause() {
	  super.onPause();
	  m_bPaused = true;
  }
  
  @Override
  protected void onResume() {
	  super.onResume();
	  m_bPaused = false;
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  super.onKeyDown(keyCode, event);
	   
	  m_bSplashActive = false;
	   
	  // Returning true marks every key event as handled after m_bSplashActive is cleared.
	  return true;
  }
  
}
