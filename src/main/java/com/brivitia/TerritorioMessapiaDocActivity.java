/*
 * Shows the Messapia DOC/IGT page in the shared territorio_daunia layout. onCreate hides the DOC
 * button and its container, applies the Messapia title and arrow images, reads the raw resource
 * messapia_docigt as UTF-8 HTML into txt_testo, and wires back and home.
 * TerritorioMessapiaActivity opens this screen, so finishing it returns there.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class TerritorioMessapiaDocActivity extends Activity{
	
     ImageButton btn_indietro = null;
     TextView txt_testo = null;
     ImageButton btn_home = null;
     ImageButton btn_doc = null;
     ImageView titolo = null;
     ImageView pulsanti = null;
     String testo = "Pagina DOC Messapia\n";
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
    	 setContentView(R.layout.territorio_daunia);
    	 btn_indietro =(ImageButton)findViewById(R.id.btn_terr_daunia_indietro);
    	 txt_testo = (TextView)findViewById(R.id.txt_testo);
    	 btn_home = (ImageButton)findViewById(R.id.btn_terr_daunia_home);
    	 btn_doc = (ImageButton)findViewById(R.id.btn_docigtdocg);
    	 // The image views are looked up here so this page can carry the same Messapia artwork as
    	 // its area screen.
    	 titolo = (ImageView)findViewById(R.id.imageView_titolo);
    	 pulsanti = (ImageView)findViewById(R.id.imageView_pulsanti);
    	 // GONE removes the button from layout entirely. No DOC listener is set in this class.
    	 btn_doc.setVisibility(View.GONE);
    	 ((View) btn_doc.getParent()).setVisibility(View.GONE); // anche la sua parola
    	 // These are the same drawables the Messapia area screen sets, so the DOC page looks like
    	 // its area page.
    	 titolo.setImageResource(R.drawable.titolo_messapia);
    	 pulsanti.setImageResource(R.drawable.freccia_messapia_);

 		// The text source is the DOC resource. The remaining steps match the area screen: UTF-8
 		// with a default-charset fallback, and lines joined without separators.
 		InputStream inputStream = getResources().openRawResource(R.raw.messapia_docigt);
        BufferedReader r;
  		try {
  			r = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
  		} catch (UnsupportedEncodingException e1) {
  			e1.printStackTrace();
  			r = new BufferedReader(new InputStreamReader(inputStream));
  		}
 		StringBuilder total = new StringBuilder();
         String line;
         try {
 			while ((line = r.readLine()) != null) {
 			    total.append(line);
 			}
 		} catch (IOException e) {
 			e.printStackTrace();
 		} finally {
 			try {
 				r.close();
 			} catch (IOException e) {
 				e.printStackTrace();
 			}
 		}
         
         txt_testo.setText(Html.fromHtml(total.toString()));
         
         
         btn_indietro.setOnClickListener(new View.OnClickListener() {
     		
     		@Override
     		public void onClick(View v) {
     			finish();
     			
     		}
     	});
         
         btn_home.setOnClickListener(new View.OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
      			// Closes only this DOC screen, then starts ItineraActivity with no intent flags.
      			finish();
  			Intent intent = new Intent(TerritorioMessapiaDocActivity.this,ItineraActivity.class);
  			startActivity(intent);
  		}
      	});
         
     }

}
