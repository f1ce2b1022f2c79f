/*
 * Shows one wine route passed in as a Parcelable Strada: its name, towns and wines as HTML text, a
 * description in a dialog, and its places as pins on a Google map. The map data is one
 * '#'-separated string of repeating name, latitude, longitude triples. The map is centred on the
 * first triple, and every triple becomes a pin in a single MyItemizedOverlay. loadData and the map
 * setup both read strada, so the "strada" extra must be present.
 */
package com.brivitia;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class LeStradeDettagliActivity extends MapActivity {
    
	private MapView mapView;
	private MapController mapController;
	
	private TextView titolo=null;
	private ImageButton home=null;
	private String nome=null;
	private String link=null;
	
	private Button btnDescrizione;
	private TextView txtCitta,txtVini;
	static final int DIALOG_DESCRIZIONE = 0;
	private Strada strada=null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lestradelist_dettagli);
        
        //PRENDO IL LINK ED IL TITOLO PASSATI DALL'ACTIVITY
        Intent intent=getIntent();
        this.link=intent.getStringExtra("link");
        this.nome=intent.getStringExtra("nome");
        // Strada arrives as a Parcelable extra and is required; the "link" and "nome" extras are
        // read into fields but not used later in this class.
        this.strada=intent.getExtras().getParcelable("strada");
        
        //INIZIALIZZO LA MAPPA
        mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false);
		mapView.setClickable(true);
		
		mapController = mapView.getController();
		// Zoom level 9 stays fixed; only the centre depends on the route data.
		mapController.setZoom(9);
		
		//ASSEGNO I TEXTVIEW, I PULSANTI, I CAMPI DI TESTO E I LISTENER
		titolo=((TextView)findViewById(R.id.lestradedettagli_txtNome));
		home=((ImageButton)findViewById(R.id.lestradedettagli_btnHome));
		btnDescrizione=((Button)findViewById(R.id.lestradedettagli_btnDescrizione));
		txtCitta=((TextView)findViewById(R.id.lestradedettagli_txtCitta));
		txtVini=((TextView)findViewById(R.id.lestradedettagli_txtVini));
		
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Home starts ItineraActivity with no "language" extra, so it reuses the static
				// language, and finish drops this screen from the back stack.
				startActivity(new Intent(LeStradeDettagliActivity.this,ItineraActivity.class));
                finish();
			}
		});
		
		btnDescrizione.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// showDialog goes through onCreateDialog, which the platform calls only the first
				// time for a given id and caches, so the description dialog is built once per
				// activity instance.
				showDialog(DIALOG_DESCRIZIONE);
			}
		});
		
		loadData(strada);

		/**------------- PREPARO I DATI PER LA MAPPA --------------**/
		//una stringa del tipo 'Barletta#41.326#16.285'
		String[] poi=strada.getMappa().split("#");
		
		//ora geopoint sarà = città[0]
		//la spezzo nei punti sacrificali secondo la formula 3n+0, 3n+1, 3n+2
		Float lat,lon;
		// Indexes 1 and 2 are the first place's latitude and longitude, so the map opens centred
		// on the first place of the route.
		lat=Float.parseFloat(poi[1]);
		lon=Float.parseFloat(poi[2]);
		
		// GeoPoint takes integer microdegrees, so degrees are multiplied by one million; 41.326
		// becomes 41326000.
		GeoPoint mypoint=new GeoPoint((int)(lat*1E6f),(int)(lon*1E6f));
		mapController.setCenter(mypoint);

		/**----------- GESTISCO L'OVERLAY DELLA MAPPA --------------**/
		List<Overlay> mapOverlays = mapView.getOverlays();
        Drawable drawable = getResources().getDrawable(R.drawable.pin_mappa);
        MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(drawable,this);
        
        int lunghezza=poi.length;
        // Steps three fields at a time: poi[i] is the pin name and poi[i+1], poi[i+2] its
        // coordinates. The array length must be a multiple of 3, otherwise the last step reads
        // past the end and throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<lunghezza;i=i+3){	//all'avanzamento lo moltiplico per i 3 punti sacrificali
        	lat=Float.parseFloat(poi[i+1]);
        	lon=Float.parseFloat(poi[i+2]);
        	mypoint=new GeoPoint((int)(lat*1E6f),(int)(lon*1E6f));
        	
        	// The pin title is the place name; the two empty strings leave the remaining item
        	// fields blank.
        	MyOverlayItem overlayitem = new MyOverlayItem(mypoint,poi[i],"","");
        	itemizedoverlay.addOverlay(overlayitem);
        }
        mapOverlays.add(itemizedoverlay);
		// Redraws the map so the newly added overlay appears.
		mapView.invalidate();
    }

    /**
     * Towns and wines are stored as HTML, so they go through Html.fromHtml before being shown; the
     * name is plain text.
     */
    private void loadData(Strada item) {

        titolo.setText(item.getNome());
        txtCitta.setText(Html.fromHtml(item.getComuni()));
        txtVini.setText(Html.fromHtml(item.getVini()));
    }

    @Override
    protected boolean isRouteDisplayed() {
            // MapActivity requires this; false states that no route is drawn on the map.
            return false;
    }
    
    /**
     * Only DIALOG_DESCRIZIONE is handled; any other id returns null, and showDialog then fails for
     * that id.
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
  
    /**
     * Builds a Dialog from doclist_dialog and puts the route description, rendered from HTML, into
     * its text view. The window has no title bar, so the title set here does not appear.
     */
    private Dialog getIstanceMyDialog() {
 
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        dialog.setContentView(R.layout.doclist_dialog);
        dialog.setTitle("Descrizione");
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText(Html.fromHtml(strada.getDescr()));
        return dialog;
    }

}// fine LeStradeDettagliActivity
