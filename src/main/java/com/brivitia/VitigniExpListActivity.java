/*
 * Shows grape varieties from a raw XML resource as an expandable list with two groups: white-berry
 * and black-berry. onCreate wires a slide-down section menu and a home button. It then calls
 * loadData, which parses each item element into a Vino and sorts it into one of two lists by its
 * tipo; those lists become the children of MyExpandableListAdapter. Tapping a child runs
 * onChildClick, which hands the Vino to route to open the detail screen. Separately,
 * onCreateDialog with DIALOG_DESCRIZIONE builds a window showing the HTML text read by
 * getDescrizione.
 */
package com.brivitia;

import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class VitigniExpListActivity extends ExpandableListActivity {
	
	/**
	 * Id handled by onCreateDialog; it is the only id that produces a dialog, and any other id
	 * yields null.
	 */
	static final int                DIALOG_DESCRIZIONE = 0;
	private ImageView               titolo             = null;
	private ImageButton  			home               = null;
	/**
	 * Raw XML resource parsed by loadData; each item element in it is expected to hold id, nome,
	 * tipo, link and descr children.
	 */
	private final int               RESOURCE_VITIGNI   = R.raw.vitigni;     //definisco
	/**
	 * Raw resource read as plain text by getDescrizione and rendered as HTML in the description
	 * dialog.
	 */
	private final int               RESOURCE_DESCRIZIONE=R.raw.doc;     //definisco

	private ImageButton           btn_menu                = null;
	private View                    view_menu               = null;
	private ImageButton             btn_menu_territorio     = null;
	private ImageButton             btn_menu_vigneti        = null;
	private ImageButton             btn_menu_eventi         = null;
	private ImageButton             btn_menu_cantine    =    null;
	private ImageButton             btn_menu_doc        =    null;
	private ImageButton             btn_menu_strade     =    null;

	/**
	 * Cleared at the start of loadData and appended to only by addNewVino; the rows on screen come
	 * from the bianco and nero lists built in onCreate instead.
	 */
	private ArrayList<Vino> vitigni = new ArrayList<Vino>();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.vitigniexplist);
		home = (ImageButton) findViewById(R.id.vitignilist_btnHome);
		// Home starts ItineraActivity and then finishes this activity, so pressing back does not
		// return to the list.
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(VitigniExpListActivity.this,
						ItineraActivity.class));
				finish();
			}
		});	
		
		btn_menu = (ImageButton)findViewById(R.id.btn_eventi_menu);
		view_menu = findViewById(R.id.mnu_eventi);
		// The toggle below decides only from this visibility, so the menu must start INVISIBLE for
		// the first tap to open it.
		view_menu.setVisibility(View.INVISIBLE);
		btn_menu_territorio = (ImageButton)findViewById(R.id.btn_menu_eventi_territorio);
		btn_menu_vigneti = (ImageButton)findViewById(R.id.btn_menu_eventi_vigneti);
		btn_menu_eventi = (ImageButton)findViewById(R.id.btn_menu_eventi_eventi);
		btn_menu_cantine = (ImageButton)findViewById(R.id.btn_menu_eventi_cantine);
		btn_menu_doc = (ImageButton)findViewById(R.id.btn_menu_eventi_doc);
		btn_menu_strade = (ImageButton)findViewById(R.id.btn_menu_eventi_strade);
		// Marks this section's entry as the current one; it gets no click listener, unlike the
		// other five menu entries.
		btn_menu_vigneti.setSelected(true);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opening makes the menu visible before sliding it in from the top. Closing starts
				// the slide-out and sets INVISIBLE at once, so the next tap sees the state chosen
				// here even while the animation is still running.
				if(view_menu.getVisibility() == View.INVISIBLE) {
					btn_menu.setSelected(true);
					view_menu.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(VitigniExpListActivity.this, R.anim.slide_from_top);
					view_menu.startAnimation(animation);
				}
				else {
					btn_menu.setSelected(false);
					Animation animation = AnimationUtils.loadAnimation(VitigniExpListActivity.this, R.anim.slide_to_top);
					view_menu.startAnimation(animation);
					view_menu.setVisibility(View.INVISIBLE);
				}				
			}
		});
		
		// Each remaining menu entry starts its section activity without finishing this one, so
		// back returns to the list.
		btn_menu_doc.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(VitigniExpListActivity.this, DocActivity.class));
			}
		});
		
		btn_menu_eventi.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(VitigniExpListActivity.this, Evento2Activity.class));
			}
		});
		
		btn_menu_cantine.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(VitigniExpListActivity.this, CantineListActivity.class));
			}
		});
		
		btn_menu_territorio.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(VitigniExpListActivity.this, TerritorioActivity.class));
			}
		});
		
		btn_menu_strade.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startActivity(new Intent(VitigniExpListActivity.this, LeStradeListActivity.class));
			}
		});

		// Filled by loadData: items whose tipo equals BIANCA ignoring case go into the first list,
		// and every other item goes into the second.
		ArrayList<Vino> bianco = new ArrayList<Vino>();
		ArrayList<Vino> nero = new ArrayList<Vino>();
		loadData("BIANCA",bianco,nero);

		// Index 0 pairs with bianco and index 1 with nero, and the adapter relies on that index
		// match; for example, group 1 shows the entries of children[1].
		String gruppi[]=new String[2];
		gruppi[0] = getString(R.string.vitigni_baccabianca);
		gruppi[1] = getString(R.string.vitigni_baccanera);
		ArrayList[] children=new ArrayList[2];
		children[0]=bianco;children[1]=nero;


		MyExpandableListAdapter listAdapter = new MyExpandableListAdapter(gruppi,children)    ; //creo un adapter che ha come elementi la lista di root e children

		setListAdapter(listAdapter);   

	}
	@Override 
	protected Dialog onCreateDialog(int id) { 
		Dialog dialog = null; 
		switch(id) { 
		case DIALOG_DESCRIZIONE: 
			dialog = getIstanceMyDialog(); 
			break; 
		default: 
			dialog = null; 
		} 
		return dialog; 
	} 

	/**
	 * Builds the description dialog from doclist_dialog. Its R.id.text view receives
	 * getDescrizione's markup converted by Html.fromHtml, so supported tags appear as styled text.
	 */
	private Dialog getIstanceMyDialog() { 

		Dialog dialog = new Dialog(this);
		//setta il layout della finestrella!!!
		dialog.setContentView(R.layout.doclist_dialog); 
		dialog.setTitle("Descrizione");                  

		TextView text = (TextView) dialog.findViewById(R.id.text); 
		text.setText(Html.fromHtml(getDescrizione()));  
		return dialog; 
	} 


	/**
	 * Reads the whole RESOURCE_DESCRIZIONE resource into one string. Lines are joined with no
	 * separator, so line breaks in the file are lost and the layout comes only from the markup. On
	 * a read error, the text gathered so far is returned.
	 */
	private String getDescrizione(){

		InputStream in_s = getResources().openRawResource(RESOURCE_DESCRIZIONE);    


		BufferedReader r;
		try { 
			// UTF-8 decoding is requested; if that charset were unsupported, the reader falls back
			// to the platform default charset.
			r = new BufferedReader(new InputStreamReader(in_s, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			r = new BufferedReader(new InputStreamReader(in_s));
		}


		StringBuilder total = new StringBuilder();
		String line ;
		try {
			while ((line = r.readLine()) != null) {
				total.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the reader also closes the raw resource stream it wraps.
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return total.toString();
	}
	/** Routing to a detail view. */ 
	private void route(Vino item) {                                                     
		//selezionato un vino, l'intent lo porta alla pagina dei dettagli
		Intent i = new Intent(this, VitigniDettagliActivity.class);                 //definisco l'intent

		// Only nome, link, tipo and descr travel to the detail screen as extras; the numeric id is
		// not passed.
		i.putExtra("nome", item.getNome() );                                        //passa il nome del vino
		i.putExtra("link", item.getLink() );                                        //link del vino
		i.putExtra("tipo", item.getTipo() );                                        //tipo del vino
		i.putExtra("descr", item.getDescr() );                                      //descrizione del vino
		startActivity(i);   
	}   


	/**
	 * Parses RESOURCE_VITIGNI with a DOM parser and sorts each item into bianco or nero by
	 * comparing its tipo with comparatore. On IOException, parser configuration or SAX errors, the
	 * trace is printed and the lists keep whatever was added before the failure. The stream is
	 * closed in every case by the finally block.
	 */
	private void loadData(String comparatore, ArrayList<Vino> bianco, ArrayList<Vino> nero) {

		//creo una vista del file raw vitigni
		InputStream in_s = getResources().openRawResource(RESOURCE_VITIGNI); 

		try{   

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();      //dbf crea dei document builders

			DocumentBuilder db = dbf.newDocumentBuilder();                          //il docbuilder crea un tipo di documento

			Document dom = db.parse(in_s);                                        //prende il file raw e lo converte

			Element docEle = dom.getDocumentElement();

			//svuoto l'arrayList
			vitigni.clear();

			//cicliamo nella lista
			NodeList nl = docEle.getElementsByTagName("item");      //tutti gli elementi di tipo item sono copiati nella lista def sopra
			// getElementsByTagName searches all descendants, so item elements at any depth are
			// included, in document order.
			if(nl != null && nl.getLength() > 0) {                  //controlli di sicurezza
				for (int i=0; i < nl.getLength(); i++) {
					Element entry = (Element) nl.item(i);           //prendo all i-esimo elemento della lista

					// Only the first matching child of each name is used. A missing child, or one
					// without a child node, makes the following lines throw a
					// NullPointerException, which is not caught here.
					Element id = (Element)entry.getElementsByTagName("id").item(0);         //all'interno del nodo item c'e' id
					Element nome = (Element)entry.getElementsByTagName("nome").item(0);      //all'interno del nodo item c'e' nome
					Element tipo = (Element)entry.getElementsByTagName("tipo").item(0);      //all'interno del nodo item c'e' tipo
					Element link = (Element)entry.getElementsByTagName("link").item(0);      //all'interno del nodo item c'e' link
					Element descr = (Element)entry.getElementsByTagName("descr").item(0);    //all'interno del nodo item c'e' descr

					String id_ = id.getFirstChild().getNodeValue();         //prendo il valore del primo figlio di id
					String nome_ = nome.getFirstChild().getNodeValue();         
					String tipo_ = tipo.getFirstChild().getNodeValue();         
					String link_ = link.getFirstChild().getNodeValue();         
					// descr takes getTextContent of its first child, while the other fields take
					// getNodeValue, which returns the text only when that child is a text node.
					String descr_ = descr.getFirstChild().getTextContent();         
					// The id text must parse as a decimal int: "12" gives 12, while "12a" throws
					// NumberFormatException, which is not among the caught exceptions and so
					// leaves loadData.
					Vino temp = new Vino( Integer.parseInt( id_ ) ,
							nome_ ,
							tipo_ , 
							link_ ,
							descr_
							);                                          //creo un nuovo oggetto di tipo vino
					// Anything that does not match comparatore, including an empty or different
					// tipo, lands in nero. With comparatore BIANCA, tipo "bianca" goes to bianco
					// and "NERA" goes to nero.
					if (temp.getTipo().equalsIgnoreCase(comparatore))            //se il tipo (che è anche filtro)
						bianco.add(temp);
					else
						nero.add(temp);


				}
			}

		}catch (IOException e) {
			e.printStackTrace(); 
		}catch(ParserConfigurationException pce) {
			pce.printStackTrace();
		}catch(SAXException se) {
			se.printStackTrace();
		} finally {
			try {
				in_s.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/** adds a new Vino to the vitigni list */
	private void addNewVino(Vino vino) {
		vitigni.add( vino );    
	}   




	/**
	 * Adapter over parallel arrays: groups[i] is the label of group i and children[i] holds its
	 * Vino entries, so both arrays need the same length. The constructor keeps the caller's arrays
	 * themselves, replacing the initial groups value.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		// children[i] contains the children (ArrayList of Vino) for groups[i].

		private String[] groups = { "People Names", "Dog Names", "Cat Names", "Fish Names" };

		private ArrayList[] children;

		public MyExpandableListAdapter(String[] groups, ArrayList[] children) 
		{
			this.groups = groups;
			this.children=children;
		}

		/**
		 * Returns the Vino at childPosition; onChildClick casts the result back to Vino.
		 */
		public Object getChild(int groupPosition, int childPosition) 
		{
			return children[groupPosition].get(childPosition);
		}

		/**
		 * Child ids are just the position within the group, so the first child of either group has
		 * id 0.
		 */
		public long getChildId(int groupPosition, int childPosition) 
		{
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) 
		{
			return children[groupPosition].size();
		}

		public TextView getGenericView() 
		{
			// Layout parameters for the ExpandableListView
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 64);       

			TextView textView = new TextView(VitigniExpListActivity.this);
			textView.setLayoutParams(lp);
			// Center the text vertically
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			// Set the text starting position
			textView.setPadding(36, 0, 0, 0);
			return textView;
		}   

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) 
		{
			// A recycled row is reused as it is; only a null convertView is inflated from
			// vitignilist_row, and then the title is reset to the current child's toString.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) VitigniExpListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.vitignilist_row, null);
			}

			TextView textView = (TextView) convertView.findViewById(R.id.row_titolo);
			textView.setText(getChild(groupPosition, childPosition).toString());

			return convertView;
		}


		public Object getGroup(int groupPosition) 
		{
			return groups[groupPosition];
		}

		public int getGroupCount() 
		{
			return groups.length;
		}

		public long getGroupId(int groupPosition) 
		{
			return groupPosition;
		}


		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) 
		{

			// Uses the same recycling as getChildView but with the vitignilist_grouprow layout;
			// both layouts must contain a row_titolo TextView.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) VitigniExpListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);                
				convertView = inflater.inflate(R.layout.vitignilist_grouprow, null);               
			}

			TextView textView = (TextView) convertView.findViewById(R.id.row_titolo);
			textView.setText(getGroup(groupPosition).toString());

			return convertView;
		}


		public boolean hasStableIds() 
		{
			return true;
		}



		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			return true;
		}

	}
	@Override
	public boolean onChildClick(ExpandableListView parent,View v,int groupPosition,
			int childPosition,long id){

		// The child is fetched through the list's own adapter and cast to Vino; this works because
		// the child lists built in onCreate contain only Vino objects.
		Vino temp =(Vino) parent.getExpandableListAdapter().getChild(groupPosition, childPosition) ;
		route(temp);


		// Returning false reports the click as not consumed, even though the detail screen has
		// already been started.
		return false;

	}
}
