/*
 * Turns a list of Cantina objects into list rows: each getView call inflates the row layout,
 * writes the entry's name into its title and greys that title when the entry's id is 0.
 */
package com.brivitia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter per l'elenco delle cantine
 *
 */
public class CantinaAdapter extends ArrayAdapter<Cantina> {
	private final Context context;
	private final ArrayList<Cantina> cantina;
	public ImageLoader imageLoader;

	public CantinaAdapter(Context context, ArrayList<Cantina> oggetti) {
		super(context, R.layout.cantinelist_row, oggetti);
		this.context = context;
		this.cantina = oggetti;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// render a particular row
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so every call inflates a fresh row.
		View rowView = inflater.inflate(R.layout.cantinelist_row, parent, false);
		// prendi i riferimenti
		TextView titolo = (TextView) rowView.findViewById(R.id.row_titolo);
		// popola
		titolo.setText(cantina.get(position).getNome());
		// An id of 0 marks an entry that is shown greyed; CantineListActivity also ignores taps on
		// such a row.
		if (cantina.get(position).getId()==0) {
			titolo.setTextColor(Color.GRAY);
		}
		return rowView;
	}

	
}
