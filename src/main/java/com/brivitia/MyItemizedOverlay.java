package com.brivitia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;

import java.util.ArrayList;

/**
 * Holds the map pins. Tapping one shows a full-width dialog with the cantina's description and a
 * details button.
 */
public class MyItemizedOverlay extends ItemizedOverlay<MyOverlayItem> {

    private ArrayList<MyOverlayItem> mOverlays = new ArrayList<MyOverlayItem>();
    private Context mContext;

    public MyItemizedOverlay(Drawable defaultMarker, Context context) {
         // The marker is anchored at its bottom centre, so the pin tip sits on the point.
         super(boundCenterBottom(defaultMarker));
         mContext = context; //The context is set in order to use it for our Dialog.
    }


    public void addOverlay(MyOverlayItem overlay) {
        mOverlays.add(overlay);
        // populate() must follow each add so the overlay rebuilds its items through size() and
        // createItem().
        populate();
    }

    @Override
    protected MyOverlayItem createItem(int i) {
      return mOverlays.get(i);
    }

    @Override
    public int size() {
      return mOverlays.size();
    }

    @Override
    protected boolean onTap(int index) {
      MyOverlayItem item = mOverlays.get(index);
      
      Dialog dialog = new Dialog(mContext);
      dialog.setContentView(R.layout.map_dialog);
      dialog.setTitle(item.getTitle());
      
      // imposto la larghezza del dialog a tutto schermo
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = ViewGroup.LayoutParams.FILL_PARENT;
      
      TextView messaggio = (TextView) dialog.findViewById(R.id.mapdialog_text); 
      messaggio.setText(Html.fromHtml(item.getSnippet())); 
      Button dettagli = (Button) dialog.findViewById(R.id.mapdialog_btnDettagli);
      
      // Se la cantina non ha la rotta presente la rendo invisibile
      if(item.getLink().equalsIgnoreCase("http://www.itinerapuglia.com/aziendapp_v2_iphone.php?az=0"))
          dettagli.setVisibility(View.GONE);
      // Se la cantina non ha la rotta presente la rendo invisibile
      if("".equals(item.getLink())) 
  		dettagli.setVisibility(View.GONE);
      // An empty snippet hides the message text.
      if ("".equals(item.getSnippet())) 
    	  messaggio.setVisibility(View.GONE);
      // Settaggio Azioni
      dettagli.setOnClickListener(new android.view.View.OnClickListener() {
		
		public void onClick(View v) {
			// Routing verso il file html relativo alla cantina
			Intent i = new Intent(mContext, WebFrameActivity.class);
			i.putExtra("nome", item.getTitle());
			i.putExtra("link", item.getLink());
			i.putExtra("resIdTitolo", R.drawable.titolo_cantine_vuota);
			i.putExtra("resIdPulsanti",R.drawable.freccia_turchese_);
			i.putExtra("resIdSfondo",R.drawable.calice);
			mContext.startActivity(i);
		}
	});
      
      dialog.show();
      // The full-width params are applied after show(), once the dialog window is on screen.
      dialog.getWindow().setAttributes(params);
        
      // Returning true marks the tap as handled.
      return true;
    }

}
