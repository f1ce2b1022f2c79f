/*
 * Shows details for one grape variety from strings passed as Intent extras. The name becomes the
 * upper-cased title, descr is rendered as HTML, and the secondary name view is hidden. The list
 * button opens WebFrameActivity with the stored link and the grape-variety arrow and background
 * drawable ids. Home starts ItineraActivity and finishes this screen.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class VitigniDettagliActivity extends Activity{

	private TextView titolo=null;
	private TextView titoletto=null;
	private ImageButton home=null;
	private TextView descrizione=null;
	private Button elenco=null;
	private String nome=null;
	private String link=null;
	private String tipo=null;
	private String descr=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.vitignilist_dettagli);
		Intent intent=getIntent();
		// The caller must supply nome and descr, because getStringExtra returns null for a missing
		// key and both are dereferenced below.
		nome=intent.getStringExtra("nome");
		link=intent.getStringExtra("link");
		tipo=intent.getStringExtra("tipo");
		descr=intent.getStringExtra("descr");

		titolo=(TextView)this.findViewById(R.id.vitignidettagli_txtTitolo);
		titoletto=(TextView)this.findViewById(R.id.vitignidettagli_txtNome);
		elenco=(Button)this.findViewById(R.id.vitignidettagli_btnElenco);
		home=(ImageButton)this.findViewById(R.id.vitignidettagli_btnHome);
		descrizione=(TextView) this.findViewById(R.id.vitignidettagli_txtDescrizione);
		
		// Names of 15 or more characters get text size 10 so they fit the title: "Cabernet
		// Sauvignon" (18) shrinks, while "Primitivo" (9) keeps the layout size.
		if (nome.length()>=15) titolo.setTextSize(10);

		titolo.setText(nome.toUpperCase());
		titoletto.setVisibility(View.GONE);
		
		descrizione.setText(Html.fromHtml(descr));

		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent= new Intent(VitigniDettagliActivity.this, ItineraActivity.class);
				startActivity(intent);
				VitigniDettagliActivity.this.finish();
			}
		});		
		
		elenco.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(VitigniDettagliActivity.this, WebFrameActivity.class);
				// link is passed on exactly as received, so it is null if the starting Intent
				// lacked it.
				intent.putExtra("link", link);
				intent.putExtra("resIdPulsanti", R.drawable.freccia_vitigni_);
				intent.putExtra("resIdSfondo", R.drawable.sfondo_schede);
				startActivity(intent);
			}
		});
	}
}
