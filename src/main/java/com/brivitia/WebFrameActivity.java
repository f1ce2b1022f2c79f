/*
 * Shows one web page inside a WebView, configured from the launching Intent: link picks the page,
 * nome fills the title, and three optional resource ids set the title image, the button image and
 * the background. The WebViewClient keeps navigation inside the view and reports load errors. The
 * WebChromeClient feeds loading progress to the progress bar, which the client hides when a page
 * finishes. The page loads only when an active network is connected or connecting, and the home
 * button leaves for ItineraActivity.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/** Activity usata per visualizzare una pagina web all'interno di un WebView */
public class WebFrameActivity extends Activity {
	/*CONNECTIVITY MANAGER*/
	private ConnectivityManager  		cm    = null;							//connectivity manager object
		
	private View 						layout 			            = null;       
	private TextView                   	titolo                      = null;       
	private WebView						webView						= null;
	private ImageView 					imgTitolo					= null;
	private ImageView 					imgPulsanti					= null;
	private ImageButton  		 		home                        = null; 
	private ProgressBar							progressbar					= null;
	private String					   	nome	 					= null;
	private String                    	link	 					= null;
	/**
	 * These ids come from the Intent; 0 is the default for a missing extra and means the matching
	 * image or background stays as the layout defines it.
	 */
	private int 						resIdTitolo 				= 0;
	private int							resIdPulsanti 				= 0;
	private int							resIdSfondo 				= 0;

	/** Called when the activity is created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//set main layout 
		setContentView(R.layout.webframe);

		//retrieve values from the intent object
		Intent intent = getIntent();
		link = intent.getStringExtra("link");
		nome = intent.getStringExtra("nome");
		resIdTitolo = intent.getIntExtra("resIdTitolo", 0);
		resIdPulsanti = intent.getIntExtra("resIdPulsanti", 0);
		resIdSfondo = intent.getIntExtra("resIdSfondo", 0);

		//create objects
		layout			= findViewById(R.id.webframe_view);
		titolo          = (TextView)   	findViewById(R.id.webframe_txtTitolo);
		imgTitolo		= (ImageView)  (findViewById(R.id.webframe_imgTitolo));
		home		 	= (ImageButton)  findViewById(R.id.webframe_btnHome); 
		imgPulsanti		= (ImageView)  (findViewById(R.id.webframe_imgPulsanti));
		webView			= (WebView)    (findViewById(R.id.webframe_webview));
		progressbar		= (ProgressBar)(this.findViewById(R.id.webframe_progress));
		
		//set background
		if(resIdSfondo != 0){
			layout.setBackgroundResource(resIdSfondo);
		}
		
		//set titolo
		if(nome == null) {
			// Without a nome, both the title text and its image are hidden, and resIdTitolo is
			// ignored.
			titolo.setVisibility(View.INVISIBLE);
			imgTitolo.setVisibility(View.INVISIBLE);
		}
		else {				
			// Longer names get smaller text: 15 to 24 characters use size 10, more than 24 use
			// size 8, and shorter names keep the layout's size. For example, a 20-character name
			// is shown at size 10, in upper case.
			int stringLength = nome.length();
			if(stringLength>=15 && stringLength<=24) titolo.setTextSize(10);
			else if(stringLength>24) titolo.setTextSize(8);

			titolo.setText(nome.toUpperCase());
			
			if(resIdTitolo != 0){
				imgTitolo.setImageResource(resIdTitolo);			
			}			          
		}
		
		if(resIdPulsanti != 0){
			imgPulsanti.setImageResource(resIdPulsanti);
		}		
				
		/*CONFIGURAZIONE WEBVIEW*/
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  
		webView.setClickable(true);
		webView.getSettings().setJavaScriptEnabled(true);                         //la pagina html usa javascript
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webView.getSettings().setDefaultFontSize(16);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(Color.TRANSPARENT);                                //seta il contenuto del webview super trasparente
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);	
        
        webView.setWebViewClient(new WebViewClient(){
        	@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        // Loading the URL here and returning true keeps every followed link inside this
		        // WebView instead of passing it to another app.
		        view.loadUrl(url);
		        return true;
            }	

    		@Override
    		public void onLoadResource(WebView view, String url) {
    		}
    		public void onPageFinished(WebView view, String url) {
        		// The bar is set to GONE when a page finishes, and nothing here makes it visible
        		// again for later pages.
        		progressbar.setVisibility(View.GONE);
    		}
    		@Override
    		public void onReceivedError(WebView view, int errorCode,
    				String description, String failingUrl) {
        		// The toast joins the connection error string and the WebView's error description
        		// with " o ".
        		Toast.makeText(WebFrameActivity.this, getString(R.string.errore_connessione) + " o " + description, Toast.LENGTH_LONG).show();
    		}

        	
        	
        });
        webView.setWebChromeClient(new WebChromeClient() {
               public void onProgressChanged(WebView view, int newProgress) {
            	   progressbar.setProgress(newProgress);
               }
             });
        
        /*VISUALIZZO LA PAGINA WEB*/
        //se non ho un link, uso la pagina predefinita                                           
        if(link == null) link="http://www.guida-regionale.example";
    	// A missing link extra has already been replaced by a fixed default page.
    	// getActiveNetworkInfo returns null when no network is active, and that case is treated
    	// like having no connection.
    	cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
    	// Any exception thrown in this block is caught and ignored without any message or log.
    	try{
			NetworkInfo infoNet = cm.getActiveNetworkInfo();
			if(infoNet!=null && infoNet.isConnectedOrConnecting()){
				  webView.loadUrl(link);  
			}else{
	    		Toast.makeText(getBaseContext(), getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
			}
    		
    	} catch(Exception e){ }
        
		/*EXITING*/      
		home.setOnClickListener(new View.OnClickListener() {
			// Leaves by starting ItineraActivity and finishing this activity, so pressing back
			// does not return to the page.
			public void onClick(View v) { 
				startActivity(new Intent (WebFrameActivity.this, ItineraActivity.class));
				finish();
			}
		});		

	}		

}
