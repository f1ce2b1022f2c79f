/*
 * Hub screen for the territory section. onCreate inflates the territorio layout, finds every
 * button and attaches click listeners. The four area buttons each open their area screen on top
 * and leave this one on the back stack. The home button starts ItineraActivity and finishes this
 * screen. The menu button slides a hidden panel in and out, and the panel's entries open other
 * sections on top of this screen.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class TerritorioActivity extends Activity{

	/**
	 * Header buttons and the sliding menu panel. All are looked up in onCreate after
	 * setContentView, so they stay null until then.
	 */
	private ImageButton btn_territorio_menu = null;
	private ImageButton btn_territorio_home = null;
	private View mnu_territorio = null;
	
	/**
	 * Entries of the sliding menu panel. The territory entry is only marked selected, because it
	 * stands for this screen. The other five each get a listener below.
	 */
	private ImageButton btn_menu_territorio = null;
	private ImageButton btn_menu_vigneti = null;
	private ImageButton btn_menu_eventi = null;
	private ImageButton btn_menu_doc = null;
	private ImageButton btn_menu_cantine = null;
	private ImageButton btn_menu_strade = null;

	/**
	 * One button per area. Each opens its matching area screen.
	 */
	private ImageButton btn_territorio_daunia = null;
	private ImageButton btn_territorio_murgia = null;
	private ImageButton btn_territorio_messapia = null;
	private ImageButton btn_territorio_salento = null;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.territorio);
	    btn_territorio_home =(ImageButton)findViewById(R.id.btn_territorio_home);
	    btn_territorio_menu =(ImageButton)findViewById(R.id.btn_territorio_menu);
	    
	    mnu_territorio = findViewById(R.id.mnu_territorio);  
	    // The panel must start INVISIBLE, because the menu listener chooses show or hide by
	    // comparing against INVISIBLE. With this start state the first tap shows the panel.
	    mnu_territorio.setVisibility(View.INVISIBLE);
	    
	    this.btn_menu_territorio = (ImageButton)findViewById(R.id.btn_menu_territorio);
	    // The selected state highlights the current section inside the menu. It is set once and
	    // not changed anywhere in this class.
	    btn_menu_territorio.setSelected(true);
	    this.btn_menu_vigneti = (ImageButton)findViewById(R.id.btn_menu_vigneti);
	    this.btn_menu_eventi = (ImageButton)findViewById(R.id.btn_menu_eventi);
	    this.btn_menu_doc = (ImageButton)findViewById(R.id.btn_menu_doc);
	    this.btn_menu_cantine = (ImageButton)findViewById(R.id.btn_menu_cantine);
	    this.btn_menu_strade = (ImageButton)findViewById(R.id.btn_menu_strade);
	    
	    this.btn_territorio_daunia = (ImageButton)findViewById(R.id.btn_territorio_daunia);
	    this.btn_territorio_murgia = (ImageButton)findViewById(R.id.btn_territorio_murgia);
	    this.btn_territorio_messapia = (ImageButton)findViewById(R.id.btn_territorio_messapia);
	    this.btn_territorio_salento = (ImageButton)findViewById(R.id.btn_territorio_salento);
	    
	    btn_territorio_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TerritorioActivity.this,ItineraActivity.class);
				TerritorioActivity.this.startActivity(intent);
				// Finishing this screen means back from ItineraActivity does not return here.
				TerritorioActivity.this.finish();
			}
		});      
	  
	    // Area screens are started without finish, so their back button, which calls finish on the
	    // area screen, lands back on this screen.
	    btn_territorio_daunia.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, TerritorioDauniaActivity.class);
				startActivity(i);
		}});
	    
	    btn_territorio_murgia.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, TerritorioMurgiaActivity.class);
				startActivity(i);
		}});
	    
	    btn_territorio_messapia.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, TerritorioMessapiaActivity.class);
				startActivity(i);
		}});
	    
	    btn_territorio_salento.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, TerritorioSalentoActivity.class);
				startActivity(i);
		}});
	    
		btn_territorio_menu.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
					    
				// The panel's state is read from its visibility, and the menu button's selected
				// state is kept in step with it. Showing sets VISIBLE before animating so the
				// slide-down can be seen.
				if (mnu_territorio.getVisibility()==View.INVISIBLE){
				btn_territorio_menu.setSelected(true);
				mnu_territorio.setVisibility(View.VISIBLE);
            	Animation slideDown = AnimationUtils.loadAnimation(TerritorioActivity.this, R.anim.slide_from_top);
            	mnu_territorio.startAnimation(slideDown);}
				else{
					btn_territorio_menu.setSelected(false);
					Animation slideUp = AnimationUtils.loadAnimation(TerritorioActivity.this, R.anim.slide_to_top);
	            	mnu_territorio.startAnimation(slideUp);
	            	// The panel becomes INVISIBLE in the same click that starts the slide-up, so
	            	// the next tap takes the show branch again.
	            	mnu_territorio.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		
		// The menu entries open their screens on top of this one. They neither hide the panel nor
		// finish this activity.
		btn_menu_eventi.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, Evento2Activity.class);
    			startActivity(i);
				}
			});
		  
		btn_menu_vigneti.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, VitigniExpListActivity.class);
    			startActivity(i);
			}
		});
		
		btn_menu_cantine.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, CantineListActivity.class);
    			startActivity(i);
			}
		});		
		btn_menu_doc.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, DocActivity.class);
    			startActivity(i);
			}
		});
		
		btn_menu_strade.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(TerritorioActivity.this, LeStradeListActivity.class);
    			startActivity(i);
			}
	 });
	}
 }
