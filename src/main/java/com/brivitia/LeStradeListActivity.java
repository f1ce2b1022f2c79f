/*
 * Shows the list of wine routes and opens the detail screen for whichever route is tapped. In
 * onCreate it wires the home button and a slide-down menu of screen shortcuts, then calls
 * loadData. loadData fills the shared strade list from a raw XML resource, and StradaAdapter
 * renders that same list. onListItemClick uses the clicked position to pick a route from the list
 * and passes it to the detail screen as a Parcelable extra. A separate dialog path reads a raw
 * HTML resource and shows it as formatted text.
 */
package com.brivitia;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LeStradeListActivity extends ListActivity {
	
	private ImageView titolo = null;
	private ImageButton home = null;
	/**
	 * The raw XML resource that loadData parses into routes; RESOURCE_DESCRIZIONE below is the
	 * HTML text shown in the description dialog.
	 */
	private final int RESOURCE_STRADE = R.raw.strade;
	private final int RESOURCE_DESCRIZIONE = R.raw.doc;
	private ImageButton btn_menu = null;
	private View view_menu = null;
	private ImageButton btn_menu_territorio = null;
	private ImageButton btn_menu_vigneti = null;
	private ImageButton btn_menu_eventi = null;
	private ImageButton btn_menu_cantine = null;
	private ImageButton btn_menu_doc = null;
	private ImageButton btn_menu_strade = null;
	private ImageButton btn_mappa = null;
	/**
	 * The one list that loadData fills, the adapter displays and onListItemClick indexes, so a row
	 * position always matches an index here.
	 */
	private ArrayList<Strada> strade = new ArrayList<Strada>();
	
	/**
	 * The dialog id that onCreateDialog recognises; any other id gets null.
	 */
	static final int DIALOG_DESCRIZIONE  = 0;
	
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.lestradelist);
        
        // Identifico gli elementi della grafica
        home = (ImageButton) findViewById(R.id.cantinelist_btnHome);
        btn_mappa = (ImageButton) findViewById(R.id.cantinelist_btnMappa);
        
        //Gestione del click sul pulsante HOME
		home.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				startActivity(new Intent(LeStradeListActivity.this, ItineraActivity.class));
				// finish removes this list from the back stack, so going back from the home screen
				// does not return here.
				finish();
			}
		});
		
	    // Gestione delle impostazioni del menu
        btn_menu = (ImageButton) findViewById(R.id.btn_eventi_menu);
        view_menu = findViewById(R.id.mnu_eventi);
        // The menu starts hidden, and the toggle below uses this INVISIBLE state as its open or
        // closed flag.
        view_menu.setVisibility(View.INVISIBLE);
        btn_menu_territorio = (ImageButton) findViewById (R.id.btn_menu_eventi_territorio);
        btn_menu_vigneti = (ImageButton) findViewById (R.id.btn_menu_eventi_vigneti);
        btn_menu_eventi = (ImageButton) findViewById (R.id.btn_menu_eventi_eventi);
        btn_menu_cantine = (ImageButton) findViewById (R.id.btn_menu_eventi_cantine);
        btn_menu_doc = (ImageButton) findViewById (R.id.btn_menu_eventi_doc);
        btn_menu_strade = (ImageButton) findViewById (R.id.btn_menu_eventi_strade);
        
        // Animazione al click sul pulsante del menu
        btn_menu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opening makes the view visible before the slide-in starts, so the animation has
				// something to draw.
				if (view_menu.getVisibility() == View.INVISIBLE) {
					btn_menu.setSelected(true);
					view_menu.setVisibility(View.VISIBLE);
					Animation a = AnimationUtils.loadAnimation(LeStradeListActivity.this, R.anim.slide_from_top);
					view_menu.startAnimation(a);
				} else {
					btn_menu.setSelected(false);
					Animation a = AnimationUtils.loadAnimation(LeStradeListActivity.this, R.anim.slide_to_top);
					view_menu.startAnimation(a);
					// Hiding right after the slide-out starts still lets it play, because a
					// ViewGroup keeps drawing a child while that child has an animation.
					view_menu.setVisibility(View.INVISIBLE);
				}
			}
		});
        
        // Rotte dai singoli pulsanti del menu alle rispettive attività
        btn_menu_doc.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// None of these shortcuts call finish, so this list stays beneath the screen that
				// is opened.
				startActivity(new Intent(LeStradeListActivity.this, DocActivity.class));
			}
		});
        btn_menu_cantine.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(LeStradeListActivity.this, CantineListActivity.class));
			}
		});
        btn_menu_eventi.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				
				startActivity(new Intent(LeStradeListActivity.this, Evento2Activity.class));
			}
		});
        btn_menu_vigneti.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(LeStradeListActivity.this, VitigniExpListActivity.class));
			}
		});
        btn_menu_territorio.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(LeStradeListActivity.this, TerritorioActivity.class));
			}
		});
        
        // Evidenzio il pulsante RELATIVO al menu LE STRADE
        btn_menu_strade.setSelected(true);

        // Carico i dati sulle strade
		loadData();       
        // loadData must run first, because the adapter displays the strade list directly and
        // nothing here notifies it of later changes.
        StradaAdapter strada_adapter = new StradaAdapter(this, strade);
        setListAdapter(strada_adapter);
	 }
	
    /**
     * For a managed dialog the framework calls this once per id and reuses the Dialog it returns,
     * so the description resource is read only once.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case DIALOG_DESCRIZIONE:
            dialog = getIstanceMyDialog();
            break;
        default:
            dialog = null;
        }
        return dialog;
    }
 
    private Dialog getIstanceMyDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.doclist_dialog);
        dialog.setTitle("Descrizione");
        //Testo
        TextView text = (TextView) dialog.findViewById(R.id.text);
        // The resource holds HTML markup, and Html.fromHtml turns it into styled text for the
        // TextView.
        text.setText(Html.fromHtml(getDescrizione()));
        return dialog;
    }
    
    /**
     * Recupero la descrizione da risorsa raw.
     * @return Stringa contenente la descrizione
     */
    private String getDescrizione() {
    	// Carico il file raw come stringa UTF-8
    	// Così recupero i caratteri accentati.
        InputStream ins = getResources().openRawResource(RESOURCE_DESCRIZIONE);
        BufferedReader rd;
        try {
			// UTF-8 keeps the accented characters intact; if that charset is refused, the reader
			// falls back to the platform default.
			rd = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			rd = new BufferedReader(new InputStreamReader(ins));
		}
        StringBuilder total = new StringBuilder();
        String line;
        try {
			while ((line = rd.readLine()) != null) {
			    	// Lines are joined with no separator, so "a" and "b" on two lines become "ab";
			    	// any spacing has to come from the HTML itself.
			    	total.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the reader also closes the raw stream it wraps.
				rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        return total.toString();
    }

    /**
     * Gestisco il click su uno degli elementi della lista.
     * Lancio l'Activity relativa al dettaglio.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {  
		 // The position can index strade directly because the adapter was built over this same
		 // list.
		 Strada selectStrada = strade.get(position);
		 route(selectStrada);
	}
	
	/**
	 * Mi occupo di routing:LeStradeList --> LeStradeDettagli 
	 */
	private void route(Strada _strada) {
		Intent intent = new Intent(this,LeStradeDettagliActivity.class);
		// Strada is Parcelable, so the detail activity receives a copy rebuilt through
		// Strada.CREATOR.
		intent.putExtra("strada", _strada);
		startActivity(intent);
	}
	
	/** Caricamento xml <item> di informazione 
     * con il parsing nella struttura dati (ArrayList<Strada>)
     * Utilizzo io resource raw strade.xml
     */
    private void loadData(){
        InputStream in = this.getResources().openRawResource(RESOURCE_STRADE);
    	try {
	        // A parse or IO failure jumps to the catch blocks before clear runs, so the list keeps
	        // its earlier contents, which is empty on first creation.
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        Document dom = db.parse(in); 
	        Element docEle = dom.getDocumentElement();
	     
	        //clear the old data before reloading the list
	        strade.clear();
	      
            // getElementsByTagName matches item elements at any depth below the root, in document
            // order, which becomes the list order.
            NodeList nl = docEle.getElementsByTagName("item");
            if (nl != null && nl.getLength() > 0) {  
	            for (int i = 0; i < nl.getLength(); i++) {						     
	            	//item is an xml element
	            	Element entry = (Element)nl.item(i);
	            	//get children from entry
	            	Element _id = (Element)entry.getElementsByTagName("id").item(0);
	            	// Each item needs all eight child tags, and only the first of each is used; a
	            	// missing tag or one with no text makes the chained calls below throw.
	            	Element _nome = (Element)entry.getElementsByTagName("nome").item(0);
	        		Element _comuni= (Element)entry.getElementsByTagName("comuni").item(0);
	            	Element _link = (Element)entry.getElementsByTagName("link").item(0);
	            	Element _descr = (Element)entry.getElementsByTagName("descr").item(0);
	            	Element _vini = (Element)entry.getElementsByTagName("vini").item(0);
	            	Element _mappa = (Element)entry.getElementsByTagName("mappa").item(0);
	            	Element _icona = (Element)entry.getElementsByTagName("icona").item(0);
	            	//item properties
                    String id = _id.getFirstChild().getNodeValue();
	            	String nome = _nome.getFirstChild().getNodeValue();
	            	String comuni = _comuni.getFirstChild().getNodeValue();
	            	String link = _link.getFirstChild().getNodeValue();
	            	// descr is read with getTextContent rather than getNodeValue, so it also gets
	            	// the text when its first child is an element rather than a text node.
	            	String descr = _descr.getFirstChild().getTextContent();
	            	String vini = _vini.getFirstChild().getNodeValue();
	            	String mappa = _mappa.getFirstChild().getNodeValue();
	            	// icona is a drawable name that is looked up by name to get a resource id;
	            	// getIdentifier returns 0 when no drawable has that name.
	            	String icona = _icona.getFirstChild().getNodeValue();

	            	//icona
                    int resID = this.getResources().getIdentifier(icona , "drawable",this.getPackageName());
                    //strada  
	            	Strada temp = new Strada(Integer.parseInt(id),nome,link,descr,comuni,vini,resID,mappa);
	            	//add into array list
	            	addNewStrada(temp);
            	}
	        }
        } catch (IOException e) {
			// The NumberFormatException that Integer.parseInt throws on a non-numeric id is
			// unchecked, and none of these catches handles it.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
	
    /** 
     * Aggiungo la strada alla lista
     */
    private void addNewStrada(Strada _strada) {
    	// Routes are appended in parse order, so list positions match the order of the items in
    	// the XML.
    	strade.add(_strada);
    }
}
