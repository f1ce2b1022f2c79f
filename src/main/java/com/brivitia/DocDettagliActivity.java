/*
 * Shows one wine designation passed in by its caller: the extras tipo, nome and descr fill the
 * title, the name and an HTML-rendered description, and the list button opens the extra link in
 * WebFrameActivity.
 */
package com.brivitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class DocDettagliActivity extends Activity {
	private TextView titolo = null; // titolo row-title
	private TextView titoletto = null; // nome
	private ImageButton home = null;
	private TextView descrizione = null; // description
	private Button elenco = null;
	private String nome = null;
	private String link = null;
	private String tipo = null;
	private String descr= null;
	final private int RESOURCE_VINI = R.raw.vini_doc;
	final private int RESOURCE_DESCRIZIONE = R.raw.doc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doclist_dettagli);
		Intent intent = getIntent();
		nome = intent.getStringExtra("nome");
		link = intent.getStringExtra("link");
		tipo = intent.getStringExtra("tipo");
		descr= intent.getStringExtra("descr");
		titolo = (TextView) findViewById(R.id.docdettagli_txtTitolo);
		titoletto = (TextView) findViewById(R.id.docdettagli_txtNome);
		home = (ImageButton) findViewById(R.id.docdettagli_btnHome);
		descrizione = (TextView) findViewById(R.id.docdettagli_txtDescrizione);
		elenco = (Button) findViewById(R.id.docdettagli_btnElenco);
		// tipo must be present in the intent; a missing extra yields null and toUpperCase would
		// throw.
		titolo.setText(tipo.toUpperCase());
		titoletto.setText(nome);
		// descr is parsed as HTML, so tags in the text are rendered as formatting rather than
		// shown literally.
		descrizione.setText(Html.fromHtml(descr));
		home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DocDettagliActivity.this, ItineraActivity.class));
				// Finishing removes this screen, so Back from ItineraActivity does not return to
				// it.
				finish();
			}
		});
		elenco.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intro = new Intent(DocDettagliActivity.this, WebFrameActivity.class);
				intro.putExtra("link", link);
				// WebFrameActivity reads these drawable ids for its buttons and background; only
				// the arrow drawable differs from the one CantineListActivity sends.
				intro.putExtra("resIdPulsanti", R.drawable.freccia_glicine_);
				intro.putExtra("resIdSfondo", R.drawable.calice);
				startActivity(intro);
			}
		});
	}

}
