/*
 * Builds one list row per route, showing its name and its icon resource; titles are made smaller
 * when ItineraActivity.lang is English.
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

public class StradaAdapter extends ArrayAdapter<Strada> {
	private final Context context;
	private final ArrayList<Strada> strade;
	public ImageLoader imageLoader;
	
	public StradaAdapter(Context _context, ArrayList<Strada> oggetti) {
		super(_context, R.layout.lestradelist_row, oggetti);
		this.context = _context;
		// Keeps a reference to the list it is given, so getView reads the caller's strade list by
		// position.
		this.strade = oggetti;
		imageLoader=new ImageLoader(_context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, with attachToRoot false because the ListView
		// attaches it.
		View rowView = inflater.inflate(R.layout.lestradelist_row, parent, false);
		TextView titolo = (TextView) rowView.findViewById(R.id.row_titolo);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.row_icona);
		
		titolo.setText(strade.get(position).getNome());
		imageView.setImageResource(strade.get(position).getImageResId()) ;
		
		// Se l'applicazione è in lingua Inglese faccio un semplice resize del textView
		if(ItineraActivity.lang.equalsIgnoreCase("en"))
			titolo.setTextSize(12);
		
		return rowView;
	}

}
