/*
 * Shows 42 drawable photos in a Gallery strip, with the chosen one enlarged in an ImageView. The
 * field posizione holds the enlarged index. A thumbnail tap, the arrows and the first call to
 * mostra(0) all set it, and the arrow bounds keep it within 0..41. The close button finishes the
 * Activity.
 */
package com.brivitia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Galleria fotografica: le foto img_1 ... img_42, quella scelta mostrata in grande.
 */
public class GalleryActivity extends Activity {

	private Gallery gallery = null;
	private ImageView imageView = null;
	private int[] foto = null;
	private int posizione = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		// le foto img_1 ... img_42 in ordine
		foto = new int[42];
		for (int i = 0; i < foto.length; i++) {
			// Index 0 maps to img_1 and index 41 to img_42. getIdentifier returns 0 when no
			// drawable has that name.
			foto[i] = getResources().getIdentifier("img_" + (i + 1), "drawable", getPackageName());
		}

		gallery = (Gallery) findViewById(R.id.gallery);
		imageView = (ImageView) findViewById(R.id.imageView);
		gallery.setAdapter(new FotoAdapter());
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// al tocco la galleria centra da sé la foto toccata: qui solo la foto in grande
				posizione = position;
				imageView.setImageResource(foto[position]);
			}
		});

		((ImageButton) findViewById(R.id.gallery_arrow_l)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At index 0 the left arrow does nothing, so the gallery does not wrap around.
				if (posizione > 0) mostra(posizione - 1);
			}
		});
		((ImageButton) findViewById(R.id.gallery_arrow_r)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At index 41 (foto.length - 1) the right arrow does nothing.
				if (posizione < foto.length - 1) mostra(posizione + 1);
			}
		});
		((ImageButton) findViewById(R.id.gallery_btnClose)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Starts on the first photo, so the large view and the strip selection agree before any
		// tap.
		mostra(0);
	}

	/** Mostra in grande la foto scelta e la seleziona nella galleria */
	private void mostra(int position) {
		posizione = position;
		imageView.setImageResource(foto[position]);
		gallery.setSelection(position);
	}

	private class FotoAdapter extends BaseAdapter {

		public int getCount() {
			return foto.length;
		}

		public Object getItem(int position) {
			return foto[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new ImageView on every call and ignores convertView. Each thumbnail is
			// 120x90 pixels, cropped to fill that area.
			ImageView img = new ImageView(GalleryActivity.this);
			img.setImageResource(foto[position]);
			img.setLayoutParams(new Gallery.LayoutParams(120, 90));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return img;
		}
	}
}
