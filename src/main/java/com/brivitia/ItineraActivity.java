/*
 * Builds the localized home screen of an Android app: a grid of icon buttons and matching text
 * labels, each leading to another screen or to an external web page. The language comes from the
 * launching intent, the static lang field or the default "it", and is applied to the app resources
 * before the layout is inflated. Icon clicks and label touches are both turned into a LINK_ code
 * and passed to click_controller. For the eight sections with a label, the first icon tap only
 * reveals the hidden label and a second tap opens the section; info, credits and the Facebook icon
 * open at once.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

public class ItineraActivity extends Activity
{
	/**
	 * Static, so the last language chosen survives across instances of this activity; screens that
	 * start it with no "language" extra fall back to this value.
	 */
	public static String lang=null;

	private ImageButton eventi_btn=null;
	private TextView    eventi_txt=null;
	
	private ImageButton btn_cantine=null;
	private TextView tv_cantine=null;
	
	private ImageButton btn_doc=null;
	private TextView tv_doc=null;
	
	private ImageButton btn_territorio=null;
	private TextView tv_territorio=null;
	
	private ImageButton btn_vitigni=null;
	private TextView tv_vitigni=null;
	
	private ImageButton btn_video=null;
	private TextView tv_video=null;
	
	private ImageButton btn_foto=null;
	private TextView tv_foto=null;
	
	private ImageButton btn_strade=null;
	private TextView tv_strade=null;
	
	private ImageButton btn_credits=null;
	private ImageButton btn_info=null;
	private ImageButton btn_fb=null;
	
	
	/* CODICI PER LA GESTIONE DI TUTTI I LINK */
	private final int LINK_EVENTI=0;
	private final int LINK_CANTINE=1;
	private final int LINK_DOC=2;
	private final int LINK_TERRITORIO=3;
	private final int LINK_VITIGNI=4;
	private final int LINK_VIDEO=5;
	private final int LINK_FOTO=6;
	private final int LINK_STRADE=7;
	private final int LINK_INFO=8;
	private final int LINK_CREDITS=9;
	private final int LINK_FB=10;
	
	/**
	 * Sets the locale first, then inflates main_old, binds each icon and label pair, and wires the
	 * shared touch and click listeners.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		
		//Prendo la lingua dagli extra e setto la variabile;
		String lang=getIntent().getStringExtra("language");
		// Fallback order is intent extra, then the static lang from an earlier launch, then "it";
		// for example a first launch with no extra gives "it", and a later launch with no extra
		// reuses whatever was chosen before.
		if (lang==null) lang=(ItineraActivity.lang!=null) ? ItineraActivity.lang : "it";
		ItineraActivity.lang=lang;

		//setto la lingua passata 
		Locale locale = new Locale(lang);
        // The configuration must be updated before setContentView, so that the inflated layout
        // picks up strings and resources for the new locale; inflating first would show the
        // previous language until the activity is recreated.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.main_old);
		
		eventi_btn=(ImageButton) findViewById(R.id.btn_eventi);
		eventi_txt=(TextView) findViewById(R.id.eventi_textview);
		
		btn_cantine=(ImageButton) findViewById(R.id.btn_cantine);
		tv_cantine=(TextView) findViewById(R.id.tv_cantine);
		
		btn_doc=(ImageButton) findViewById(R.id.btn_doc);
		tv_doc=(TextView) findViewById(R.id.tv_doc);
		
		btn_territorio=(ImageButton) findViewById(R.id.btn_territorio);
		tv_territorio=(TextView) findViewById(R.id.tv_territorio);
		
		btn_vitigni=(ImageButton) findViewById(R.id.btn_vitigni);
		tv_vitigni=(TextView) findViewById(R.id.tv_vitigni);
		
		btn_video=(ImageButton) findViewById(R.id.btn_video);
		tv_video=(TextView) findViewById(R.id.tv_video);
		
		btn_foto=(ImageButton) findViewById(R.id.btn_foto);
		tv_foto=(TextView) findViewById(R.id.tv_foto);
		
		btn_strade=(ImageButton) findViewById(R.id.btn_strade);
		tv_strade=(TextView) findViewById(R.id.tv_strade);
		
		btn_credits=(ImageButton) findViewById(R.id.btn_credits);
		btn_info=(ImageButton) findViewById(R.id.btn_info);
		btn_fb=(ImageButton) findViewById(R.id.btn_fb);
		
		// Labels get touch listeners instead of click listeners, so they react on finger down and
		// also change colour while pressed.
		eventi_txt.setClickable(true);
		eventi_txt.setOnTouchListener(touch_listener);
		
		tv_cantine.setClickable(true);
		tv_cantine.setOnTouchListener(touch_listener);
		
		tv_doc.setClickable(true);
		tv_doc.setOnTouchListener(touch_listener);
		
		tv_territorio.setClickable(true);
		tv_territorio.setOnTouchListener(touch_listener);
		
		tv_vitigni.setClickable(true);
		tv_vitigni.setOnTouchListener(touch_listener);
		
		tv_video.setClickable(true);
		tv_video.setOnTouchListener(touch_listener);
		
		tv_foto.setClickable(true);
		tv_foto.setOnTouchListener(touch_listener);
		
		tv_strade.setClickable(true);
		tv_strade.setOnTouchListener(touch_listener);
		
		// All eleven icons share one click listener, which tells them apart by view id.
		eventi_btn.setOnClickListener(click_listener);
		btn_cantine.setOnClickListener(click_listener);
		btn_doc.setOnClickListener(click_listener);
		btn_territorio.setOnClickListener(click_listener);
		btn_vitigni.setOnClickListener(click_listener);
		btn_video.setOnClickListener(click_listener);
		btn_foto.setOnClickListener(click_listener);
		btn_strade.setOnClickListener(click_listener);
		btn_credits.setOnClickListener(click_listener);
		btn_info.setOnClickListener(click_listener);
		btn_fb.setOnClickListener(click_listener);
		
		
	}
	

	//GESTISCO IL TOCCO DELLO SCHERMO DA PARTE DELL' UTENTE
	private View.OnTouchListener touch_listener = new View.OnTouchListener() 
	{
		// On ACTION_DOWN the touched label turns gray and its section is opened; any other action
		// on that label, such as ACTION_MOVE or ACTION_UP, turns it white again. Because only a
		// visible label can be touched, click_controller always takes the open-section branch
		// here.
		public boolean onTouch(View view, MotionEvent event) 
		{

			switch (view.getId()) 
			{
			
			
			case R.id.eventi_textview:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					eventi_txt.setTextColor(Color.GRAY);
					click_controller(LINK_EVENTI);
				}
				else eventi_txt.setTextColor(Color.WHITE);
				break;	
				
				
			case R.id.tv_cantine:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_cantine.setTextColor(Color.GRAY);
					click_controller(LINK_CANTINE);
				}
				else tv_cantine.setTextColor(Color.WHITE);
				break;	
				
			case R.id.tv_doc:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_doc.setTextColor(Color.GRAY);
					click_controller(LINK_DOC);
				}
				else tv_doc.setTextColor(Color.WHITE);
				break;
			
			case R.id.tv_territorio:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_territorio.setTextColor(Color.GRAY);
					click_controller(LINK_TERRITORIO);
				}
				else tv_territorio.setTextColor(Color.WHITE);
				break;
		
			case R.id.tv_vitigni:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_vitigni.setTextColor(Color.GRAY);
					click_controller(LINK_VITIGNI);
				}
				else tv_vitigni.setTextColor(Color.WHITE);
				break;
				
			case R.id.tv_video:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_video.setTextColor(Color.GRAY);
					click_controller(LINK_VIDEO);
				}
				else tv_video.setTextColor(Color.WHITE);
				break;
				
			case R.id.tv_foto:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_foto.setTextColor(Color.GRAY);
					click_controller(LINK_FOTO);
				}
				else tv_foto.setTextColor(Color.WHITE);
				break;
				
			case R.id.tv_strade:
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					tv_strade.setTextColor(Color.GRAY);
					click_controller(LINK_STRADE);
				}
				else tv_strade.setTextColor(Color.WHITE);
				break;
			
			}
			
			// Returning false leaves the event unconsumed, so the label's normal touch and click
			// handling still runs after this listener.
			return false;
		}
	};
	
	
	//GESTIONE DEL CLICK DELL' UTENTE SULLE ICONE
	private View.OnClickListener click_listener = new View.OnClickListener() 
	{
		// Maps each icon id to its LINK_ code; ids not listed fall through the switch and do
		// nothing.
		public void onClick(View view) 
		{

			switch (view.getId()) 
			{
			
			case R.id.btn_eventi:
				click_controller(LINK_EVENTI);
				break;
			case R.id.btn_cantine:
				click_controller(LINK_CANTINE);
				break;
			case R.id.btn_doc:
				click_controller(LINK_DOC);
				break;
			
			case R.id.btn_territorio:
				click_controller(LINK_TERRITORIO);
				break;
				
			case R.id.btn_vitigni:
				click_controller(LINK_VITIGNI);
				break;
		
			case R.id.btn_video:
				click_controller(LINK_VIDEO);
				break;
				
			case R.id.btn_foto:
				click_controller(LINK_FOTO);
				break;
			
			case R.id.btn_strade:
				click_controller(LINK_STRADE);
				break;
				
			case R.id.btn_info:
				click_controller(LINK_INFO);
				break;
			
			case R.id.btn_credits:
				click_controller(LINK_CREDITS);
				break;
				
			case R.id.btn_fb:
				click_controller(LINK_FB);
				break;
				
			}
		}
	};
	
	
	//QUESTO METODO GESTISCE I TAGS CHE IDENTIFICANO LE VARIE PAGINE DELL' APP
	private void click_controller(int btn)
	{
		// Shared dispatcher for icons and labels. For the eight labelled sections it is a two-step
		// toggle: if the label is not VISIBLE it is made visible and nothing opens; if it is
		// already visible the section activity starts. Tapping the vitigni icon twice therefore
		// shows "vitigni" and then opens VitigniExpListActivity.
		switch (btn) 
		{
		
		case LINK_EVENTI:
			// The eventi section opens through goEventi instead of an inline intent, but it
			// follows the same reveal-then-open rule.
			if (eventi_txt.getVisibility()==View.VISIBLE) goEventi();
			else eventi_txt.setVisibility(View.VISIBLE);
			break;
			
		case LINK_CANTINE:
			if (tv_cantine.getVisibility()==View.VISIBLE)
			{
				Intent cantine=new Intent(this,CantineListActivity.class);
		         startActivity(cantine);
			}
			else tv_cantine.setVisibility(View.VISIBLE);

			break;
		
		case LINK_DOC:
			if (tv_doc.getVisibility()==View.VISIBLE)
			{
				Intent doc=new Intent(this,DocActivity.class);
				startActivity(doc);	
			}
			else tv_doc.setVisibility(View.VISIBLE);
			
			break;
			
		case LINK_TERRITORIO:
			if (tv_territorio.getVisibility()==View.VISIBLE)
			{
				Intent territorio=new Intent(this,TerritorioActivity.class);
				startActivity(territorio);
			}
			else tv_territorio.setVisibility(View.VISIBLE);
			
			break;
		
		case LINK_VITIGNI:
			if (tv_vitigni.getVisibility()==View.VISIBLE)
			{
				 Intent vitigni=new Intent(this,VitigniExpListActivity.class);
		         startActivity(vitigni);
			}
			else tv_vitigni.setVisibility(View.VISIBLE);
			
			break;
		case LINK_VIDEO:
			if (tv_video.getVisibility()==View.VISIBLE)
			{
				Intent video=new Intent(this,VideoActivity.class);
				startActivity(video);
			}
			else tv_video.setVisibility(View.VISIBLE);

			break;
			
		case LINK_FOTO:
			if (tv_foto.getVisibility()==View.VISIBLE)
			{
				Intent foto=new Intent(this, GalleryActivity.class);
		         startActivity(foto);
			}
			else tv_foto.setVisibility(View.VISIBLE);

			break;
			
		case LINK_STRADE:
			if (tv_strade.getVisibility()==View.VISIBLE)
			{
				Intent strade=new Intent(this, LeStradeListActivity.class);
		        startActivity(strade);
			}
			else tv_strade.setVisibility(View.VISIBLE);
			
			break;
		// Info and credits skip the label step and open on the first tap; only info sets a custom
		// zoom enter and exit animation, which must be called right after startActivity to take
		// effect.
		case LINK_INFO:
			Intent info=new Intent(this,InfoActivity.class);
	         startActivity(info);
	         overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_out);
			break;
			
		case LINK_CREDITS:
			Intent credits=new Intent(this,CreditsActivity.class);
	         startActivity(credits);
			break;
			
		case LINK_FB:
			String url = "http://www.facebook.com/pages/Example-Page/100000000000001";
			// ACTION_VIEW with an http URI hands the page to whichever app on the device handles
			// web links, such as a browser.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
			break;
			
		}
	}
	/**
	 * Starts Evento2Activity without extras.
	 */
	private void goEventi()
	{
		Intent eventi=new Intent(this, Evento2Activity.class);
        startActivity(eventi);
	}
	private void goHelp()
	{
		
	}

}
