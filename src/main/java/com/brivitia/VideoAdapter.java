/*
 * Adapts the shared list of Video entries to rows. Each row shows the title and the translated
 * date with a default drawable, then asks DrawableManager to fetch the thumbnail URL into the
 * row's ImageView. The list passed in is the same object the activity mutates, so
 * notifyDataSetChanged there shows the changes here.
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

public class VideoAdapter extends ArrayAdapter<Video> {
	 private final Context context;
	 private final ArrayList<Video> video;
	 DrawableManager dm=new DrawableManager();
	 public ImageLoader imageLoader; 
	 public VideoAdapter(Context context, ArrayList<Video> oggetti) {
		 super(context, R.layout.list_row, oggetti);
		 this.context = context;
		 this.video= oggetti;

		 imageLoader=new ImageLoader(context);
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 LayoutInflater inflater = (LayoutInflater) context
				 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // convertView is ignored, so each call inflates list_row_2 anew rather than the list_row
		 // given to the superclass, and starts a new thumbnail fetch.
		 View rowView = inflater.inflate(R.layout.list_row_2, parent, false);
		 TextView titolo = (TextView) rowView.findViewById(R.id.row_titolo);
		 TextView data = (TextView) rowView.findViewById(R.id.row_data);
		 ImageView imageView = (ImageView) rowView.findViewById(R.id.row_img);
		 
		 // The placeholder is set first so the row shows an image until the fetch completes.
		 imageView.setImageResource(R.drawable.lestradedelvino);
		 titolo.setText(video.get(position).getTitolo());
		 data.setText(video.get(position).getData());
		 dm.fetchDrawableOnThread(video.get(position).getUrlImg(), imageView);

		 return rowView;
	 	}
	}
