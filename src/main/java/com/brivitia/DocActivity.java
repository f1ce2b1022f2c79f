/*
 * Presents the three wine categories as a hub: each category has an image button and a caption,
 * and both open the same list activity (DocListActivity, IgtListActivity or DocgListActivity). A
 * slide-down menu toggled by btn_menu leads to the other sections of the app, and the home button
 * returns to ItineraActivity.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Elenco dei vini
 * 
 */
public class DocActivity extends Activity {
	// --- attributi grafici ---
	// doc
	private ImageButton btn_doc = null;
	private ImageButton btn_igt = null;
	private ImageButton btn_docg = null;
	// tasti del menu
	private ImageButton btn_home = null;
	private ImageButton btn_menu = null;
	private View menu = null;
	private ImageButton btn_menu_territorio = null;
	private ImageButton btn_menu_vitigni = null;
	private ImageButton btn_menu_cantine = null;
	private ImageButton btn_menu_eventi = null;
	private ImageButton btn_menu_doc = null;
	private ImageButton btn_menu_strade = null;
	// testi
	private TextView txtDoc = null;
	private TextView txtIgt = null;
	private TextView txtDocg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doc);
		menu = findViewById(R.id.mnu_doc);
		// Hidden at start, so the first tap on btn_menu takes the show branch and slides the menu
		// in from the top.
		menu.setVisibility(android.view.View.INVISIBLE);
		btn_menu = (ImageButton) findViewById(R.id.btn_doc_menu);
		btn_menu_territorio = (ImageButton) findViewById(R.id.btn_menu_territorio);
		btn_menu_vitigni = (ImageButton) findViewById(R.id.btn_menu_vigneti);
		btn_menu_cantine = (ImageButton) findViewById(R.id.btn_menu_cantine);
		btn_menu_doc = (ImageButton) findViewById(R.id.btn_menu_doc);
		// Marks this section in the menu; this button gets no click listener here.
		btn_menu_doc.setSelected(true);
		btn_menu_eventi = (ImageButton) findViewById(R.id.btn_menu_eventi);
		btn_menu_strade = (ImageButton) findViewById(R.id.btn_menu_strade);
		btn_home = (ImageButton) findViewById(R.id.btn_doc_home);
		txtDoc = (TextView) findViewById(R.id.doc_txtDoc);
		txtIgt = (TextView) findViewById(R.id.doc_txtIgt);
		txtDocg = (TextView) findViewById(R.id.doc_txtDocg);
		// Captions are made clickable so each one acts as a second target beside its image button.
		txtDoc.setClickable(true);
		txtIgt.setClickable(true);
		txtDocg.setClickable(true);

		// menu
		btn_menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The menu's own visibility is the only toggle state: INVISIBLE means closed,
				// anything else is treated as open.
				if (menu.getVisibility() == android.view.View.INVISIBLE) {
					btn_menu.setSelected(true);
					menu.setVisibility(android.view.View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(DocActivity.this, R.anim.slide_from_top);
					menu.startAnimation(animation);
				}
				else {
					btn_menu.setSelected(false);
					Animation animation = AnimationUtils.loadAnimation(DocActivity.this, R.anim.slide_to_top);
					menu.startAnimation(animation);
					// Set after the slide-out animation starts, so the next tap sees the closed
					// state.
					menu.setVisibility(android.view.View.INVISIBLE);
				}
			}
		});
		btn_menu_territorio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Menu targets are started on top of this screen, which stays on the back stack.
				startActivity(new Intent(DocActivity.this, TerritorioActivity.class));
			}
		});
		btn_menu_eventi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, Evento2Activity.class));
			}
		});
		btn_menu_vitigni.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, VitigniExpListActivity.class));
			}
		});
		btn_menu_cantine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, CantineListActivity.class));
			}
		});
		btn_menu_strade.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, LeStradeListActivity.class));
			}
		});
		btn_home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, ItineraActivity.class));
				// Unlike the menu targets, home finishes this screen, so Back from ItineraActivity
				// does not return here.
				finish();
			}
		});
		// doc
		btn_doc = (ImageButton) findViewById(R.id.btn_doc_doc);
		btn_doc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, DocListActivity.class));
			}
		});
		// Caption and image button open the same list, so a change of target must be made in both
		// listeners; the same holds for the IGT and DOCG pairs below.
		txtDoc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, DocListActivity.class));
			}
		});
		// igt
		btn_igt = (ImageButton) findViewById(R.id.btn_doc_igt);
		btn_igt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, IgtListActivity.class));
			}
		});
		txtIgt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, IgtListActivity.class));
			}
		});
		// docg
		btn_docg = (ImageButton) findViewById(R.id.btn_doc_docg);
		btn_docg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, DocgListActivity.class));
			}
		});
		txtDocg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocActivity.this, DocgListActivity.class));
			}
		});
	}

}
