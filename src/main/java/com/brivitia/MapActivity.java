package com.brivitia;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Map of the cantine passed in by the caller, one pin each. It has a road/satellite switch and a
 * my-location overlay added on demand.
 */
public class MapActivity extends com.google.android.maps.MapActivity {

	private MapView mapView;
	private MapController mapController;
	private ImageButton indietro = null;
	private Button mappa = null;
	private Button satellite = null;
	private ImageButton findMe = null;
	private LocationManager lm = null;
	private LocationListener locationListener = null;
	private MyLocationOverlay myLocationOverlay = null;
	
	private LinearLayout linearLayout;
	
	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map.
		return false;
	}

	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        
        // Recupero i riferimenti per la UI
	    indietro = (ImageButton) findViewById(R.id.map_btnHome);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false); // Inizialmente visualizzo la mappa stradale
		mapView.setClickable(true); // Rendo cliccabile
		
		// recupero l'ArrayList<Cantina> dall'Activity chiamante.
		Intent data = getIntent();
		// The starting intent must carry extras with a "cantine" list. With no extras, getExtras()
		// returns null and onCreate throws.
		ArrayList<Cantina> cantine = data.getExtras().getParcelableArrayList("cantine");
		
		// Aggiunta del controller
		mapController = mapView.getController(); // consente di controllare la zoomata...
		// GeoPoint takes microdegrees: 41326000, 16285000 is 41.326° N, 16.285° E.
		GeoPoint punto = new GeoPoint(41326000,16285000);
		mapController.setCenter(punto); // center and activate the mapView on the GeoPoint point.
		mapController.setZoom(10);
		
		// Aggiungo il marker
		List<Overlay> mapOverlays = mapView.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.pin_mappa);
		MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(drawable, this);
		// Carico i punti sulla mappa
		int NumCantine = cantine.size();
	    for(int i=0; i < NumCantine; i++){
					
			// getLatitudine and getLongitudine go straight into GeoPoint, so they must already be
			// in microdegrees.
			GeoPoint point = new GeoPoint(cantine.get(i).getLatitudine(), cantine.get(i).getLongitudine());
			MyOverlayItem overlayitem = new MyOverlayItem(point, cantine.get(i).getNome(), cantine.get(i).getDescr()  ,cantine.get(i).getLink()) ;
			// And I add the MyOverlayItem to my MyItemizedOverlay.
			itemizedoverlay.addOverlay(overlayitem);
	    }
	    // Add the MyItemizedOverlay into the MapView.
		mapOverlays.add(itemizedoverlay);
		// Per rinfrescare la mappa
		mapView.invalidate();
			
		// Selezione del servizio da utilizzare per la gestione del gps ...
		lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

		// Listener utilizzato per determinare la posizione dell'utente
		locationListener = new LocationListener(){

			public void onLocationChanged(Location location) {
				posiziona(location);
			}

			public void onProviderDisabled(String provider) {

			}

			public void onProviderEnabled(String provider) {

			}

			public void onStatusChanged(String provider, int status,	Bundle extras) {

			}

		};
		
		// Gestione del click sul pulsante HOME
		indietro.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				startActivity(new Intent(MapActivity.this, ItineraActivity.class));
				finish();
			}
		});
		
		// Gestione del pulsante MAPPA
		mappa = (Button) findViewById(R.id.map_btnIbrida);
		mappa.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mapView.setSatellite(false);
				mapView.invalidate();
			}
		});
		
		// Gestione del pulsante SATELLITE
		satellite = (Button) findViewById(R.id.map_btnSatellite);
		satellite.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mapView.setSatellite(true);
				mapView.invalidate();
			}
		});
		
		// Gestione del pulsante FINDME
		findMe = (ImageButton) findViewById(R.id.map_btnFindMe);
		findMe.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Inizializzo la posizione corrente, pulsante FindMe pressed.
				initPosition();
			}
		});
		

	}
    
    private void posiziona(Location location) {
		lm.removeUpdates(locationListener);
		
	}

    /** 
     * Identifico e mostro la posizione corrente dell'utente.
     */
	private void initPosition() {
		// un solo livello della posizione, anche se il pulsante si preme più volte
		if (myLocationOverlay == null) {
			myLocationOverlay = new MyLocationOverlay(this,mapView); 
			mapView.getOverlays().add(myLocationOverlay);  
		}
    	// Compass and location are re-enabled on every press, and each press queues another
    	// first-fix action.
    	myLocationOverlay.enableCompass();
    	myLocationOverlay.enableMyLocation();
    	myLocationOverlay.runOnFirstFix(new Runnable() {  
	    	public void run() {  
	            // Zoom In to my current location  
	    		mapController.animateTo(myLocationOverlay.getMyLocation()); 
	        };  
        });   
	}

	/** Gps e bussola si fermano quando la mappa non si vede più, e ripartono al ritorno. */
	@Override
	protected void onPause() {
		super.onPause();
		// The overlay exists only after the first FindMe press. Before that there is nothing to
		// stop or restart.
		if (myLocationOverlay != null) {
			myLocationOverlay.disableMyLocation();
			myLocationOverlay.disableCompass();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myLocationOverlay != null) {
			myLocationOverlay.enableMyLocation();
			myLocationOverlay.enableCompass();
		}
	}
}
