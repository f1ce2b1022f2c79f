/*
 * Shows the DOC wine list: onCreate wires a home button and a description button, loadData fills
 * vini from an XML raw resource, and an ArrayAdapter displays it. Tapping a row forwards that
 * item's fields to DocDettagliActivity. The description button opens a dialog, built once through
 * onCreateDialog, that renders an HTML raw resource. The adapter and onListItemClick share vini,
 * so row positions and list indices line up.
 */
package com.brivitia;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DocListActivity extends ListActivity {
	

	private ArrayList<Vino> vini=new ArrayList<Vino>();
	private ImageView titolo=null;
	private ListView lista=null;
	private ImageButton home=null;
	private ImageButton descrizione=null;

	private final int RESOURCE_VINI=R.raw.vini_doc;
	private final int RESOURCE_DESCRIZIONE=R.raw.doc;
	static final int DIALOG_DESCRIZIONE = 0;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//setto il content view
		this.setContentView(R.layout.doclist);

		//setto i component
		titolo=(ImageView) findViewById(R.id.doclist_imgTitolo);
		home=(ImageButton) findViewById(R.id.doclist_btnHome);
		descrizione=(ImageButton) findViewById(R.id.doclist_btnDescrizione);

		//setto i listener
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(DocListActivity.this,ItineraActivity.class));
				DocListActivity.this.finish();
			}
		});


		descrizione.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIALOG_DESCRIZIONE);
			}
		});

		// Runs before the adapter is created so the first layout already shows the items; on a
		// caught parse error the list stays empty.
		loadData();
		// Each row's row_titolo TextView shows the Vino's toString().
		ArrayAdapter<Vino> adapter = new ArrayAdapter<Vino>(this,R.layout.doclist_row, R.id.row_titolo, vini);
		this.setListAdapter(adapter);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch(id) {
		case DIALOG_DESCRIZIONE:
			dialog= getIstanceMyDialog();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}


	private Dialog getIstanceMyDialog()
	{
		final Dialog dialog = new Dialog(this);
		// Has to come before setContentView, because requestWindowFeature throws once content has
		// been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.doclist_dialog);
		dialog.setTitle("Descrizione");
		TextView txt=(TextView)dialog.findViewById(R.id.text);
		txt.setText(Html.fromHtml(getDescrizione()));
		return dialog;
	}


	/**
	 * Reads the description resource as UTF-8 and joins the lines with no separator, because
	 * readLine drops terminators, so "a" and "b" on two lines become "ab"; line breaks must come
	 * from HTML tags. On a read error the text read so far is returned.
	 */
	private String getDescrizione() {
		InputStream inputStream = getResources().openRawResource(RESOURCE_DESCRIZIONE);
		BufferedReader r=null;
		try {
			r = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			r = new BufferedReader(new InputStreamReader(inputStream));
		}
		StringBuilder total = new StringBuilder();
		String line;
		try {
			while ((line = r.readLine()) != null) {
				total.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return total.toString();
	}


	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Vino item=this.vini.get(position);
		route(item);
	}


	/**
	 * Routing activity
	 * @param item
	 */
	private void route(Vino item) {
		Intent intent=new Intent(DocListActivity.this, DocDettagliActivity.class);

		intent.putExtra("nome",item.getNome());
		intent.putExtra("link",item.getLink());
		intent.putExtra("tipo",item.getTipo());
		intent.putExtra("descr",item.getDescr());
		startActivity(intent);
	}

	/**
	 * Caricamento dei dati
	 */
	private void loadData() {
		InputStream in=null;
		try {
			in=getResources().openRawResource(RESOURCE_VINI);
			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			DocumentBuilder db=dbf.newDocumentBuilder();
			Document dom=db.parse(in);
			Element docEle = dom.getDocumentElement();
			// Reached only after a successful parse, so a malformed file adds nothing.
			vini.clear();

			NodeList nl = docEle.getElementsByTagName("item");
			if (nl != null && nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {

					Element entry = (Element) nl.item(i);
					Element id = (Element)entry.getElementsByTagName("id").item(0);
					Element nome = (Element)entry.getElementsByTagName("nome").item(0);
					Element tipo = (Element)entry.getElementsByTagName("tipo").item(0);
					Element link = (Element)entry.getElementsByTagName("link").item(0);
					Element descr = (Element)entry.getElementsByTagName("descr").item(0);

					String id_=id.getFirstChild().getNodeValue();
					String nome_=nome.getFirstChild().getNodeValue();
					String tipo_=tipo.getFirstChild().getNodeValue();
					String link_=link.getFirstChild().getNodeValue();
					String  descr_=descr.getFirstChild().getTextContent();

					Vino temp=new Vino(Integer.parseInt(id_), nome_, tipo_,link_, descr_);
					addNewVino(temp);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Aggiunta di un nuovo Vino all'array
	 * @param _vino
	 */
	private void addNewVino(Vino _vino) {
		vini.add(_vino);
	}
}
