/*
 * Builds each row of the event list from the list passed to the constructor. Each row shows the
 * event title and date text and an icon. The icon's ImageView is also handed to DrawableManager
 * together with the event's image URL. Because the adapter keeps the same list object that the
 * activity appends to, notifyDataSetChanged there is enough to show new rows.
 */
package com.brivitia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Evento2Adapter extends ArrayAdapter<Evento2> {
    private final Context context;
    private final ArrayList<Evento2> evento;
            
    DrawableManager dm =new DrawableManager();
    public ImageLoader imageLoader;
    
    public Evento2Adapter(Context context, ArrayList<Evento2> _oggetti) {
        super(context, R.layout.list_row, _oggetti);
        this.context = context;
        // Points at the caller's list, so rows always reflect that list's current contents.
        this.evento = _oggetti;
        
        imageLoader=new ImageLoader(context);
    }    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.list_row_2, parent, false);
        
        TextView titolo =  (TextView) rowView.findViewById(R.id.row_titolo);
        TextView data =  (TextView) rowView.findViewById(R.id.row_data);
        
        ImageView imageView = (ImageView) rowView.findViewById(R.id.row_img);
        
		// The events icon is set first. The same ImageView is then passed to fetchDrawableOnThread
		// along with the image URL.
		imageView.setImageResource(R.drawable.ico_eventi_active);
        
		titolo.setText(evento.get(position).getTitolo());
		data.setText(evento.get(position).getData());
		
		dm.fetchDrawableOnThread(evento.get(position).getUrlImg() , imageView,6 );
				
        return rowView;
    }  
}
