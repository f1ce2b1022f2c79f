/*
 * Shows a searchable list of cantine fetched from a remote text feed. onCreate wires the menu and
 * buttons and binds a CantinaAdapter to the initially empty cantine list. When a network is
 * available it starts MyThread, which downloads and parses the feed off the UI thread and hands
 * the result to MyHandler in a Message bundle. MyHandler runs on the UI thread: it appends the
 * entries to cantine and, while a search is active, to cantine_search, then redraws whichever
 * adapter is shown. Typing in the search field rebuilds cantine_search from cantine and swaps in a
 * new adapter, and tapping a row opens its page in WebFrameActivity.
 */
package com.brivitia;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public class CantineListActivity extends ListActivity {
	private ConnectivityManager cm;
	// --- tasti del menu ---
	private ImageButton home = null;
	// eventi
	private ImageButton btn_menu = null;
	private View view_menu = null;
	private ImageButton btn_menu_territorio = null;
	private ImageButton btn_menu_vigneti = null;
	private ImageButton btn_menu_eventi = null;
	private ImageButton btn_menu_cantine = null;
	private ImageButton btn_menu_doc = null;
	private ImageButton btn_menu_strade = null;
	//tasto mappa
	private ImageButton btn_mappa=null;
	/**
	 * Backing list of the adapter installed by the last search. It is replaced, not cleared, on
	 * every keystroke and is the same object that adapter holds, so entries appended to it show
	 * after notifyDataSetChanged.
	 */
	private ArrayList<Cantina> cantine_search = new ArrayList<Cantina>(); // cantine ottenute da ricerca
	/**
	 * The unfiltered adapter; comparing getListAdapter() against it tells whether a search adapter
	 * is in place.
	 */
	private CantinaAdapter adapter = null;
	/**
	 * Every entry received so far; it backs adapter, feeds the search filter and is the list the
	 * map button sends.
	 */
	private ArrayList<Cantina> cantine = new ArrayList<Cantina>();

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cantinelist);
		home = (ImageButton) findViewById(R.id.cantinelist_btnHome);
		btn_mappa=(ImageButton) findViewById(R.id.cantinelist_btnMappa);
		home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(CantineListActivity.this, ItineraActivity.class));
				// finish() takes this screen off the back stack, unlike the menu buttons below,
				// which only start the next screen on top of it.
				finish();
			}
		});
		// tasti del menu degli eventi
		btn_menu = (ImageButton) findViewById(R.id.btn_eventi_menu);
		view_menu = findViewById(R.id.mnu_eventi);
		// The menu starts hidden, so the first tap on btn_menu takes the show branch.
		view_menu.setVisibility(android.view.View.INVISIBLE);
		btn_menu_territorio = (ImageButton) findViewById(R.id.btn_menu_eventi_territorio);
		btn_menu_vigneti = (ImageButton) findViewById(R.id.btn_menu_eventi_vigneti);
		btn_menu_eventi = (ImageButton) findViewById(R.id.btn_menu_eventi_eventi);
		btn_menu_cantine = (ImageButton) findViewById(R.id.btn_menu_eventi_cantine);
		btn_menu_doc = (ImageButton) findViewById(R.id.btn_menu_eventi_doc);
		btn_menu_strade = (ImageButton) findViewById(R.id.btn_menu_eventi_strade);
		// Marks cantine as the current section in the menu; this button gets no click listener
		// here.
		btn_menu_cantine.setSelected(true);
		// menu eventi
		btn_menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (view_menu.getVisibility() == android.view.View.INVISIBLE) {
					btn_menu.setSelected(true);
					view_menu.setVisibility(android.view.View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(CantineListActivity.this, R.anim.slide_from_top);
					view_menu.startAnimation(animation);
				}
				else {
					btn_menu.setSelected(false);
					Animation animation = AnimationUtils.loadAnimation(CantineListActivity.this, R.anim.slide_to_top);
					view_menu.startAnimation(animation);
					// Visibility is set after the slide-out animation starts, and INVISIBLE is
					// what the next tap reads as closed.
					view_menu.setVisibility(android.view.View.INVISIBLE);
				}
			}
		});
		btn_menu_doc.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(CantineListActivity.this, DocActivity.class));
			}
		});
		btn_menu_eventi.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(CantineListActivity.this, Evento2Activity.class));
			}
		});
		btn_menu_vigneti.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(CantineListActivity.this, VitigniExpListActivity.class));
			}
		});
		btn_menu_territorio.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(CantineListActivity.this, TerritorioActivity.class));
			}
		});
		btn_menu_strade.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(CantineListActivity.this, LeStradeListActivity.class));
			}
		});
		
		btn_mappa.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(CantineListActivity.this, MapActivity.class);
				// Sends the full unfiltered list as it stands at the moment of the tap, so entries
				// that arrive later are not included.
				intent.putExtra("cantine", cantine);
				startActivity(intent);
			}
		});
		// ottieni riferimento al sistema di connessione internet del device
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// aggiornamento dati
		adapter = new CantinaAdapter(this, cantine);
		// The adapter wraps cantine itself, so rows appear only after MyHandler appends entries
		// and calls notifyDataSetChanged.
		setListAdapter(adapter);
		try {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// With no active network (null info) or one that is neither connected nor connecting,
			// no thread is started and an error Toast is shown instead.
			if ((!(netInfo == null)) && (netInfo.isConnectedOrConnecting())) {
				// Handler() with no arguments binds to the looper of the creating thread, here the
				// UI thread, so handleMessage runs where views may be touched.
				Handler handler = new MyHandler();
		
				MyThread thr = new MyThread(handler);
				thr.start();
			}
			else {
				Toast.makeText(getBaseContext(), getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e) {
		}
		// ricerca
		TextView cerca = (TextView) findViewById(R.id.editCerca);
		cerca.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// nothing
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Rebuilds the filter from cantine on every change with a case-insensitive substring
			// match, so typing "vi" keeps a name like "Vinicola" because both sides are
			// lower-cased. An empty text matches every entry, so clearing the field still installs
			// a search adapter, over a list holding all entries.
			public void afterTextChanged(Editable theWatchedText) {
				ArrayList<Cantina> filtro = new ArrayList<Cantina>();
				// ottieni il testo cercato
				String text = theWatchedText.toString();
				// per ogni elemento verifica se contiene la stringa passata
				for (int i = 0; i < cantine.size(); i++) {
					// verifica
					if (cantine.get(i).getNome().toLowerCase().contains(text.toLowerCase())) {
						filtro.add(cantine.get(i));
					}
				}
				// cantine_search must point at the list handed to the new adapter, because
				// addNewCantinaList later appends to it for the running search.
				cantine_search = filtro;
				// redraw list
				listUpdate(cantine_search);
			}
		});
	}

	/**
	 * Each call installs a new CantinaAdapter, and with it a new ImageLoader, over the given list.
	 */
	private void listUpdate(ArrayList<Cantina> temp) {
		CantinaAdapter adapter_search = new CantinaAdapter(CantineListActivity.this, temp);
		setListAdapter(adapter_search);
	}

	
	
	
	/**
	 * Fetches and parses the feed like refreshNewCantina, but appends each entry straight to
	 * cantine and shows its error Toast on the calling thread, so it needs a thread with a Looper.
	 */
	@SuppressWarnings("deprecation")
	private void loadDati() {
		final HttpURLConnection httpConnection;
		URL url = null;
		URLConnection connection = null;
		int responseCode = 0;
		InputStream inputStream;
		String cantineFeed = getString(R.string.cantine_feed);
		// open connection
		try {
			url = new URL(cantineFeed);
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			connection = url.openConnection();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		httpConnection = (HttpURLConnection) connection;
		// also it may throw an IOException when the device is not connected to the internet
		// o tunnel espositivo non attivo
		try {
			// If getResponseCode throws, responseCode stays 0 and the error branch runs.
			responseCode = httpConnection.getResponseCode();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		if (responseCode == HttpURLConnection.HTTP_OK) {
			inputStream = null;
			try {
				inputStream = httpConnection.getInputStream();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			BufferedReader r = null;
			try {
				r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			}
			catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				// Falls back to the platform default charset when UTF-8 is rejected.
				r = new BufferedReader(new InputStreamReader(inputStream));
			}
			String line;
			try {
				try {
					while ((line = r.readLine()) != null) {
						String[] c = line.split("#");
						try {
							String nomeCantina = c[2].replace("+", "");
							Cantina temp = new Cantina(Integer.parseInt(c[4]), nomeCantina, c[3],
									"http://www.itinerapuglia.com/aziendapp_v2_iphone.php?az=" + c[4], c[3],
								(int) (Float.parseFloat(c[0]) * 1E6f), (int) (Float.parseFloat(c[1]) * 1E6f), "", "", "");
							addNewCantina(temp);
						}
						catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			finally {
				try {
					inputStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			Toast.makeText(getBaseContext(), getString(R.string.errore_server), Toast.LENGTH_LONG).show();
		}
	}

	
	
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// preleva la cantina selezionata dall'elenco mostrato (anche filtrato)
		Cantina item = (Cantina) getListAdapter().getItem(position);
		// Entries with id 0 are displayed but not opened.
		if (item.getId() != 0) {
			route(item);
		}
	}

	/**
	 * Opens the entry's link in WebFrameActivity, passing the drawable ids for its buttons and
	 * background as extras.
	 */
	private void route(Cantina item) {
		Intent intro = new Intent(this, WebFrameActivity.class);
		intro.putExtra("link", item.getLink());
		intro.putExtra("resIdPulsanti", R.drawable.freccia_turchese_);
		intro.putExtra("resIdSfondo", R.drawable.calice);
		startActivity(intro);
	}

	// aggiungi nuova cantina all'elenco
	private void addNewCantina(Cantina _cantina) {
		cantine.add(_cantina);
	}

	
	
	/**
	 * Runs on MyThread: downloads the feed named by the cantine_feed string and returns the parsed
	 * entries, or an empty list when the response code is not 200.
	 */
	private ArrayList<Cantina> refreshNewCantina() {
		ArrayList<Cantina> lista = new ArrayList<Cantina>();
		final HttpURLConnection httpConnection;
		URL url = null;
		URLConnection connection = null;
		int responseCode = 0;
		InputStream inputStream;
		String cantineFeed = getString(R.string.cantine_feed);
		// open connection
		try {
			url = new URL(cantineFeed);
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			connection = url.openConnection();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		httpConnection = (HttpURLConnection) connection;
		// also it may throw an IOException when the device is not connected to the internet
		// o tunnel espositivo non attivo
		try {
			responseCode = httpConnection.getResponseCode();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		if (responseCode == HttpURLConnection.HTTP_OK) {
			inputStream = null;
			try {
				inputStream = httpConnection.getInputStream();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			BufferedReader r = null;
			try {
				r = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			}
			catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				r = new BufferedReader(new InputStreamReader(inputStream));
			}
			String line;
			try {
				try {
					while ((line = r.readLine()) != null) {
						// Each line holds '#'-separated fields: 0 and 1 are floats multiplied by
						// 1E6 and truncated to int, 2 is the name with every '+' removed, 3 is
						// passed twice to the constructor, and 4 is the integer id, also appended
						// to the page URL. For example "41.5#16.25#Casa+Vino#x#7" gives 41500000,
						// 16250000, the name "CasaVino" and id 7.
						String[] c = line.split("#");
						try {
							String nomeCantina = c[2].replace("+", "");
							Cantina temp = new Cantina(Integer.parseInt(c[4]), nomeCantina, c[3],
									"http://www.itinerapuglia.com/aziendapp_v2_iphone.php?az=" + c[4], c[3],
								(int) (Float.parseFloat(c[0]) * 1E6f), (int) (Float.parseFloat(c[1]) * 1E6f), "", "", "");
							lista.add(temp);
						}
						catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			finally {
				try {
					// Closed in finally so the stream is released even when reading stops on an
					// IOException.
					inputStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// chiamato dal thread di aggiornamento: il Toast va mostrato sul thread della UI
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getBaseContext(), getString(R.string.errore_server), Toast.LENGTH_LONG).show();
				}
			});
		}
		return lista;
	}

	/**
	 * Runs on the UI thread through MyHandler. Every new entry goes into cantine, and into
	 * cantine_search only when a search adapter is shown and the name contains the typed text, so
	 * the filtered view matches what a fresh search would give; then the shown adapter is told to
	 * redraw.
	 */
	private void addNewCantinaList(ArrayList<Cantina> _temp) {
		// testo già scritto nella ricerca
		String testo = ((TextView) findViewById(R.id.editCerca)).getText().toString().toLowerCase();
		Iterator<Cantina> item = _temp.iterator();
		while (item.hasNext()) {
			Cantina element = item.next();
			// add the new cantina to the list
			cantine.add(element);
			// e all'elenco della ricerca, se è quello mostrato
			if (getListAdapter() != adapter && element.getNome().toLowerCase().contains(testo)) {
				cantine_search.add(element);
			}
		}
		// redraw dell'elenco mostrato
		((CantinaAdapter) getListAdapter()).notifyDataSetChanged();
	}

	
	/**
	 * Created on the UI thread in onCreate, so the list update runs there; it reads the list under
	 * the key "cantina" that notifyMessage writes.
	 */
	private class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			ArrayList<Cantina> temp = msg.getData().getParcelableArrayList("cantina");
			addNewCantinaList(temp);
		}
	}

	/**
	 * Background worker that runs the blocking download in refreshNewCantina and posts the result
	 * through the given handler.
	 */
	class MyThread extends Thread {
		private Handler handler;

		public MyThread(Handler handler) {
			this.handler = handler;
		}

		public void run() {
			// cerchiamo nuove cantine
			ArrayList<Cantina> new_cantina = refreshNewCantina();
			notifyMessage(new_cantina);
		}

		public void finish() {
		}
		
		/**
		 * The list travels as a parcelable ArrayList in a Bundle, so Cantina must be Parcelable;
		 * an empty result is still sent and only triggers a redraw.
		 */
		private void notifyMessage(ArrayList<Cantina> temp) {
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putParcelableArrayList("cantina", temp);
			msg.setData(b);
			handler.sendMessage(msg);
		}
		
	}


}
