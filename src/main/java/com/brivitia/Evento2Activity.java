/*
 * Shows a list of events read from a remote XML feed, plus a slide-down menu whose buttons open
 * other sections. onCreate builds the screen and binds evento_ to an Evento2Adapter. If a network
 * is connected or connecting, it starts a MyThread, which calls refreshNewEvento to download and
 * parse the feed off the UI thread. The thread then passes the resulting list in a Bundle to a
 * MyHandler. That handler runs on the main thread and calls addNewEventoList, which appends the
 * events to evento_ and hides the progress bar. The adapter and the item click listener share
 * evento_, so a list position is also an index into it.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Evento2Activity extends Activity {
	private static final int LIMIT_VIDEO=50;
		
	private ArrayAdapter<Evento2> aa;
	private ListView evento_list =null;
	private ArrayList<Evento2> evento_ = new ArrayList<Evento2>();
	private ImageButton btn_menu=null;
	private ImageButton btn_home=null;
	
	private View view_menu =null;
	
	private ProgressBar barra=null;
	
	//sotbutton menu
	private ImageButton btn_menu_territorio = null;
	private ImageButton btn_menu_vigneti = null;
	private ImageButton btn_menu_eventi = null;
	private ImageButton btn_menu_cantine = null;
	private ImageButton btn_menu_doc = null;
	private ImageButton btn_menu_strade = null;
	private ConnectivityManager cm =null;
		
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);    
        setContentView(R.layout.eventi_mod_view);  

        Toast.makeText(getApplicationContext(), "Load eventi_2", Toast.LENGTH_LONG).show();     
        
        barra =(ProgressBar)findViewById(R.id.eventi_progress);
        // The bar stays visible until addNewEventoList hides it after the worker delivers its
        // list, or until the no-network branch below hides it.
        barra.setVisibility(View.VISIBLE); 
    
        //-------------------------------- action bar --------------------------------
        
        btn_menu = (ImageButton) findViewById(R.id.btn_eventi_menu);      
        view_menu =findViewById(R.id.mnu_eventi);
        // The menu starts hidden, and its visibility is the toggle state that btn_menu's listener
        // reads.
        view_menu.setVisibility(View.INVISIBLE);
                
        btn_menu_territorio=(ImageButton)findViewById(R.id.btn_menu_eventi_territorio);
        btn_menu_vigneti=(ImageButton)findViewById(R.id.btn_menu_eventi_vigneti);
        btn_menu_eventi=(ImageButton)findViewById(R.id.btn_menu_eventi_eventi);
        // Marks this screen's own entry in the menu as the current one.
        btn_menu_eventi.setSelected(true);
        btn_menu_doc=(ImageButton)findViewById(R.id.btn_menu_eventi_doc);
        btn_menu_cantine=(ImageButton)findViewById(R.id.btn_menu_eventi_cantine);
        btn_menu_strade = (ImageButton)findViewById(R.id.btn_menu_eventi_strade);
        
        
        btn_menu.setOnClickListener(new View.OnClickListener() {  	
         	@Override
         	public void onClick(View v) {          		
         		// The selected state of btn_menu follows the menu: selected while the menu is
         		// shown, cleared when it is hidden.
         		if(view_menu.getVisibility()==View.INVISIBLE){   
			        btn_menu.setSelected(true);
         			view_menu.setVisibility(View.VISIBLE);
         			
         			Animation aSlide =
         					AnimationUtils.loadAnimation(Evento2Activity.this, R.anim.slide_from_top);           
         			view_menu.startAnimation(aSlide);   
         		}else{
         			btn_menu.setSelected(false);
         			
         			Animation aSlide =
         					AnimationUtils.loadAnimation(Evento2Activity.this, R.anim.slide_to_top);           
         			view_menu.startAnimation(aSlide);                   
			        view_menu.setVisibility(View.INVISIBLE);         			
         		}
         	}           	
        });  
        btn_menu_doc.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Evento2Activity.this, DocActivity.class));
			}
		});
        
        btn_menu_vigneti.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Evento2Activity.this, VitigniExpListActivity.class));
			}
		});
        btn_menu_cantine.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Evento2Activity.this, CantineListActivity.class));				
			}
		});
        btn_menu_territorio.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Evento2Activity.this, TerritorioActivity.class));	
				
			}
		});
        btn_menu_strade.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Evento2Activity.this, LeStradeListActivity.class));				
			}
		});
        
        evento_list = (ListView)findViewById(R.id.eventi_list);
        btn_home = (ImageButton)findViewById(R.id.btn_eventi_home);        
        
        btn_home.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Finishing after the start means Back from ItineraActivity does not return to
				// this list.
				Evento2Activity.this.startActivity(new Intent(Evento2Activity.this, ItineraActivity.class));
			    Evento2Activity.this.finish();
			}
		});
        
        
        evento_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
        	@Override
			public void onItemClick(AdapterView<?> parent, View view, int _index, long id) {      			
        	
				// _index is used directly on evento_ because the adapter wraps that same list.
				Evento2 selected=evento_.get(_index);				
				// Rows with an empty date text do nothing when tapped; all others open
				// WebFrameActivity with the event link and this section's title, button and
				// background drawables.
				if(!selected.getData().equals("")) {
					Intent intent;
					String nome_ = getString(R.string.eventi);					
					intent = new Intent(view.getContext(), WebFrameActivity.class);
					intent.putExtra("nome", nome_);
					intent.putExtra("link", selected.getLink());			
					intent.putExtra("resIdTitolo", R.drawable.titolo_eventi_);
					intent.putExtra("resIdPulsanti", R.drawable.freccia_marrone_);
					intent.putExtra("resIdSfondo", R.drawable.sfondo_eventi);
					
					startActivity(intent);
				}
			}
        	
        });
        
        
        //prendere i dati dal server
        //controllo se ho network
        aa = new Evento2Adapter(this, evento_);
        
        // The adapter holds evento_, which is empty at this point and fills when the handler
        // delivers the parsed feed.
        evento_list.setAdapter(aa);
              
        cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        try{       	 
        	NetworkInfo netInfo = cm.getActiveNetworkInfo();
        	        	        	
        	// getActiveNetworkInfo returns null when there is no active network, so both the null
        	// check and the connection state are needed before starting the fetch.
        	if (netInfo != null && netInfo.isConnectedOrConnecting()){
            	
            	// Created here on the main thread, so the handler uses the main looper and
            	// handleMessage, and with it addNewEventoList, runs on the UI thread.
            	Handler handler = new MyHandler();             	
            	
            	MyThread thr = new MyThread(handler);
                // The blocking HTTP read and XML parse run on this thread instead of the UI
                // thread.
                thr.start();              	
            }
        	else{            		
        		Toast.makeText(getBaseContext(), getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
        		barra.setVisibility(View.INVISIBLE);
        	}
        }catch (Exception e) {
		}        
    }
       
    
    private Handler handler = new Handler();  
    
    private void refreshThumbVideo(){      	
		new Thread(new Runnable(){  			
			@Override  
			public void run(){   
				handler.post(new Runnable(){   
					@Override  
					public void run(){   					
						Iterator<Evento2> item =  evento_.iterator();
						while (item.hasNext()) {
							Evento2 element = item.next();							
							element.downloadImage();
							aa.notifyDataSetInvalidated();
						}
					}  
				});  
			}  
		}).start();  	
    } 
    
    
    
    /**
     * Receives the one message that MyThread sends and reads the list back under the same "evento"
     * key that notifyMessage uses.
     */
    private class MyHandler extends Handler {        
        
        @Override
        public void handleMessage(Message msg) {
        	ArrayList<Evento2> temp = msg.getData().getParcelableArrayList("evento");
        	addNewEventoList(temp);        	
        }

    }
    /**
     * A one-shot worker: it fetches and parses the feed once, then posts the result to the handler
     * given to its constructor.
     */
    class MyThread extends Thread {
        private Handler handler;
               
        public MyThread(Handler handler) {
            this.handler = handler;               
        }
        
        public void run() { 
        	ArrayList<Evento2> new_evento = refreshNewEvento(); 
        	notifyMessage(new_evento);
        }

        public void finish() {
        }
        
        //--------------------messaggi--------------------
        private void notifyMessage(ArrayList<Evento2> evento) {
            // obtainMessage sets the handler as the message target, so sendMessage delivers it to
            // MyHandler.handleMessage.
            Message msg = handler.obtainMessage();  
            Bundle b = new Bundle();        
            b.putParcelableArrayList("evento", evento);            
            msg.setData(b);
            
            handler.sendMessage(msg);              
        }

    }
    
    /**
     * Runs on the main thread from MyHandler. The list always comes from refreshNewEvento, which
     * never returns null. The notify after the loop also covers an empty list, and the bar is
     * hidden whether or not any events arrived.
     */
    private void addNewEventoList(ArrayList<Evento2> _evento) {        
    	Iterator<Evento2> item =  _evento.iterator();
    	while (item.hasNext()) {
			Evento2 element = item.next();			
			evento_.add(element);
			aa.notifyDataSetChanged();
		}
    	aa.notifyDataSetChanged();
    	barra.setVisibility(View.INVISIBLE);
    }
    
	private void addNewEvento(Evento2 _evento) {
		evento_.add(_evento);
		aa.notifyDataSetChanged();
		barra.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * metodo che legge il feed degli eventi dalla rete e ritorna la lista di Evento2
	 * @return
	 */
	private ArrayList<Evento2> refreshNewEvento(){ 
		
		// Captures the src value of an img tag, quoted with ' or ". For example, for a description
		// of <p><img class="x" src='a.jpg'/></p>, group 1 is a.jpg.
		String imgRegex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";		
		Pattern pattern = Pattern.compile(imgRegex);
				
		ArrayList<Evento2> evento =new ArrayList<Evento2>();
		
		URL url = null;
		// Stays false if the response is not 200 or if opening or parsing fails. This drives the
		// error Toast at the end.
		boolean letto = false; // vero quando il feed è stato letto
		HttpURLConnection httpURLConnection = null;
		try{
			String evento_rss = getString(R.string.eventi_feed);    		  
			url = new URL(evento_rss);
			URLConnection connection;
			connection = url.openConnection();

			httpURLConnection = (HttpURLConnection)connection;
			// getResponseCode opens the connection and sends the request. Any status other than
			// 200 skips parsing and leaves letto false.
			int responseCode = httpURLConnection.getResponseCode();

			if(responseCode == HttpURLConnection.HTTP_OK){
				InputStream in = httpURLConnection.getInputStream();
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document dom = db.parse(in);
				// Set only after db.parse returns, so a SAXException or IOException during parsing
				// still counts as unread.
				letto = true;
				Element docEle = dom.getDocumentElement(); 
				
				evento_.clear();				
				// Searches all descendants in document order, so every item element in the feed
				// becomes one event, in feed order.
				NodeList nl = docEle.getElementsByTagName("item");
				if (nl != null && nl.getLength() > 0) { 
					for (int i = 0; i < nl.getLength(); i++) {						
						Element entry = (Element) nl.item(i);
						// item(0) is the first matching descendant and is null when the tag is
						// absent, which the null checks below rely on.
						Element title = (Element) entry.getElementsByTagName("title").item(0);
						Element link = (Element) entry.getElementsByTagName("link").item(0);
						Element descr = (Element) entry.getElementsByTagName("description").item(0);
						Element when = (Element) entry.getElementsByTagName("date").item(0);
						
						// un elemento che manca o è vuoto dà il testo vuoto
						String titolo_ = title == null ? "" : title.getTextContent();
						String link_ = link == null ? "" : link.getTextContent();
						String anteprima = descr == null ? "" : descr.getTextContent();
						String data_ = when == null ? "" : when.getTextContent();
						String src= "";
						
						// prima immagine presente nella descrizione
						Matcher matcher = pattern.matcher(anteprima);
						// Only the first image in the description is used. With no match, src
						// stays empty.
						if(matcher.find()) {
							src=matcher.group(1);						
						}					
						// The constructor arguments are in the order title, date, image URL, link.
						evento.add(new Evento2(titolo_, data_, src, link_)); 					
					} 
					// Returns as soon as the items are read. A parsed feed with no items falls
					// through and returns the empty list without a Toast.
					return evento;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {	
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			// chiude lo stream e la connessione
			if (httpURLConnection != null) httpURLConnection.disconnect();
		}
		// This runs on MyThread, so the Toast is posted to the UI thread.
		if (!letto) {
			// chiamato dal thread di aggiornamento: il Toast va mostrato sul thread della UI
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getBaseContext(), getString(R.string.errore_server), Toast.LENGTH_LONG).show();
				}
			});
		}
	// The list returned here is empty but never null, so addNewEventoList can iterate it.
	return evento;
	}	
    
}
