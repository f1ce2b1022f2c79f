/*
 * Lists entries from a video feed and opens a tapped entry's link in an external viewer. onCreate
 * wires the views and a VideoAdapter over the shared video_ list. If a network is connected or
 * connecting, it starts MyThread, which calls refreshNewVideo to fetch and parse the XML feed. The
 * thread sends the result as a parcelable list in a Message to MyHandler, which was created on the
 * UI thread, so addNewVideoList appends it to video_ and refreshes the adapter there. With no
 * network, a toast is shown and the progress bar is hidden at once.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VideoActivity extends Activity{
	private ListView video_list=null;
	private ArrayList<Video> video_= new ArrayList<Video>();
	private ArrayAdapter<Video> aa;
	private ImageButton btn_home=null;
	private ProgressBar barra=null;
	private ConnectivityManager cm;
	/**
	 * Caps how many feed items are read; a feed with 80 items yields only the first 50.
	 */
	private static final int LIMIT_VIDEO=50;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		barra=(ProgressBar)findViewById(R.id.eventi_progress);
		barra.setVisibility(View.VISIBLE);
		video_list=(ListView)findViewById(R.id.eventi_list);
		btn_home=(ImageButton)findViewById(R.id.btn_eventi_home);
		btn_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(VideoActivity.this, ItineraActivity.class);
				startActivity(intent);
				VideoActivity.this.finish();
			}
		});
		
		//<--------------- ASCOLTATORE SUI SINGOLI VIDEO --------------->>
		video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> _av, View _v, int _index, long id) {
				// _index maps straight into video_ because the adapter was built over this same
				// list.
				Video selected=video_.get(_index);
				// An entry whose date is empty, for example one whose pubDate element was missing,
				// is not opened.
				if (!selected.getData().equals("") ){	
					Uri uri = Uri.parse(selected.getLink());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
		//<--------------- ASCOLTATORE SUI SINGOLI VIDEO --------------->>
		
		aa= new VideoAdapter(this, video_);
		video_list.setAdapter(aa);
		
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		//aggiorno lista dei video
		try{
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()){
				// MyHandler is constructed here on the main thread, so its messages are handled on
				// the main looper, where views may be touched.
				Handler handler = new MyHandler();
				MyThread thr = new MyThread(handler);
				thr.start();
			}
			else {
				Toast toast=Toast.makeText(getBaseContext(), getString(R.string.errore_connessione), Toast.LENGTH_LONG);
				toast.show();	
				barra.setVisibility(View.INVISIBLE);
			}
		}
		catch(Exception e){Log.v("Excepiton data",e.toString());}
		
	}
	private Handler handler = new Handler();
	/**
	 * funzione che scarica le immagini delle thumb dei video
	 */
	private void refreshThumbVideo(){
		new Thread(
			new Runnable() {
				public void run() {
					// Posting to handler moves the whole download loop onto the thread that owns
					// handler, so the adapter can be invalidated after each download.
					handler.post(new Runnable(){
						public void run() {
							Log.v("THREAD thumb","TRY");
							Iterator<Video> item =video_.iterator();
							while (item.hasNext()){
							   Video element=item.next();
							   element.downloadImage();
							   aa.notifyDataSetInvalidated();
							}
						}
					});
				}
			}
		).start();
	}
	/**
	 * Hides the progress bar as soon as one entry is shown.
	 */
	private void addNewVideo(Video _video) {
		video_.add(_video);
		aa.notifyDataSetChanged();
		barra.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Called on the main thread through MyHandler. An empty list still hides the progress bar, and
	 * a single notify would cover all the additions.
	 */
	private void addNewVideoList(ArrayList <Video> _video) {
		Iterator<Video> item =_video.iterator();
		while (item.hasNext()){
			Video element=item.next();
			video_.add(element);
			aa.notifyDataSetChanged();
		}
		aa.notifyDataSetChanged();
		barra.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Reads the feed URL from the video_feed string resource, parses the response with DOM and
	 * builds up to LIMIT_VIDEO entries from item elements. It returns an empty list on a non-200
	 * status or any caught failure. letto becomes true only once parsing succeeds, so a non-200
	 * response or a connection, configuration or parse failure all post the server-error toast.
	 */
	private ArrayList<Video> refreshNewVideo(){
		ArrayList<Video> video= new ArrayList<Video>();
		boolean letto = false; // vero quando il feed è stato letto
		HttpURLConnection httpConnection = null;
		
		try{
			//apro un url Connection
			String videoFeed = getString(R.string.video_feed);
			URL url = new URL(videoFeed);
			URLConnection connection;
			connection = url.openConnection();
			httpConnection = (HttpURLConnection)connection;
		    // getResponseCode opens the connection itself, so no explicit connect call is needed.
		    int responseCode = httpConnection.getResponseCode();
		    if (responseCode == HttpURLConnection.HTTP_OK){
		        InputStream in = httpConnection.getInputStream();
		        //ottengo un document dal parser
		        DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		        //db ora mi permette di estrarre i dati dal file xml
				DocumentBuilder db = dbf.newDocumentBuilder();
				//doc elabora il file xml specificato per ottenere il documento(tree) 
				Document doc = db.parse(in);
				letto = true;
				//ottengo un riferimento al tag principale
				Element docEle = doc.getDocumentElement();
				//svuoto la lista dei video
				video_.clear();
				//recupero i vari nodi dell'xml
				NodeList nl = docEle.getElementsByTagName("item");
				
				if (nl != null && nl.getLength()>0) {
						// getElementsByTagName searches all descendants in document order, so any
						// nested item elements are counted too.
						for(int i = 0 ; i < LIMIT_VIDEO && i < nl.getLength() ; i++) {
							
							Element entry = (Element)nl.item(i);
							Element title=(Element)entry.getElementsByTagName("title").item(0);
							Element thumb=(Element)entry.getElementsByTagName("thumb").item(0);
							Element link=(Element)entry.getElementsByTagName("link").item(0);
							Element when=(Element)entry.getElementsByTagName("pubDate").item(0);

							// un elemento che manca o è vuoto dà il testo vuoto
							String titolo_=title==null ? "" : title.getTextContent();
							String dt=when==null ? "" : when.getTextContent();
							String link_=link==null ? "" : link.getTextContent();
							String thumb_=thumb==null ? "" : thumb.getTextContent();

							// The thumbnail text goes in as url and the link last; the null checks
							// above guarantee neither is null, and the date is translated to
							// Italian months inside the constructor.
							video.add(new Video(titolo_,dt,thumb_,link_));
							}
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
			if (httpConnection != null) httpConnection.disconnect();
		}
		if (!letto) {
			// chiamato dal thread di aggiornamento: il Toast va mostrato sul thread della UI
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getBaseContext(), getString(R.string.errore_server), Toast.LENGTH_LONG).show();
				}
			});
		}
		return video;
	}
	//Handler che mi permette di aggiornare la lista dei video
	private class MyHandler extends Handler {
	    @Override
	    public void handleMessage(Message msg) {
	    	ArrayList<Video> temp=msg.getData().getParcelableArrayList("video");
	    	addNewVideoList(temp);
	    }
	}

	//Thread che contatta il server per scaricare la lista dei video
	class MyThread extends Thread {
		private Handler handler;
		public MyThread(Handler handler) {
		    this.handler = handler;
		}
		@Override
		public void run() {
		    // All network work happens on this thread, which only hands the finished list over and
		    // never touches views.
		    ArrayList<Video> new_video = refreshNewVideo();
		    	notifyMessage(new_video);
		}
		public void finish(){
	}
	private void notifyMessage(ArrayList<Video> video) {
		// The list goes into a Bundle, which requires Video to be Parcelable; downloaded bitmaps
		// are not carried across.
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putParcelableArrayList("video", video);
		msg.setData(b);
		handler.sendMessage(msg);
		}
	}
}
