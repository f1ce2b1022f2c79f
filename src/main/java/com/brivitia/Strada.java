/*
 * Holds one wine route as read from the XML: its name, link, HTML description, towns, wines, icon
 * resource id and map value. It implements Parcelable so a route can travel inside an Intent to
 * the detail screen.
 */
package com.brivitia;

import android.os.Parcel;
import android.os.Parcelable;

public class Strada implements Parcelable{

	private String nome;
	private String link = null;
	private String descr = null;
	private String comuni = null;
	private String vini = null;
	private int imageResId = 0;
	private String mappa = null;
	private int id;

	public Strada(int _id, String _nome, String _link, String _descr, String _comuni, String _vini, int _resId, String _mappa) {
		setId(_id);
		setNome(_nome);
		setComuni(_comuni);
		setLink(_link);
		setDescr(_descr);
		setVini(_vini);
		setImageResId(_resId);
		setMappa(_mappa);
	}
	
	/**
	 * This must read the fields in the exact order writeToParcel writes them (five strings, two
	 * ints, then mappa); swapping any two would shift every later value.
	 */
	private Strada(Parcel in) {
		nome = in.readString();
		link = in.readString();
		descr = in.readString();
		comuni = in.readString();
		vini = in.readString();
		id = in.readInt();
		imageResId = in.readInt();
		mappa = in.readString();
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Faccio override del metodo di Parcelable.
	 */
	
	
	public void writeToParcel(Parcel out, int flags) {
		
		// The write order differs from the public constructor's argument order; only this order
		// and the Parcel constructor's order have to match.
		out.writeString(nome);
		out.writeString(link);
		out.writeString(descr);
		out.writeString(comuni);
		out.writeString(vini);
		out.writeInt(id);
		out.writeInt(imageResId);
		out.writeString(mappa);
	}
	
	/**
	 * Android looks up this public static field by the name CREATOR when it rebuilds a Strada from
	 * an Intent extra.
	 */
	public static final Parcelable.Creator<Strada> CREATOR = new Parcelable.Creator<Strada>()	{

		
		public Strada createFromParcel(Parcel in) {
			return new Strada(in);
		}

		
		public Strada[] newArray(int size) {
			return new Strada[size];
		}
	};

	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}
	/** Con questo metodo mi semplifico la visualizzazione della Strada su UI
	 */
	
	public String toString() {
		// Returning the name lets any default list rendering show the route by name.
		return (getNome());
	}

	public String getComuni() {
		return comuni;
	}

	public void setComuni(String comuni) {
		this.comuni = comuni;
	}

	public String getVini() {
		return vini;
	}

	public void setVini(String vini) {
		this.vini = vini;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public String getMappa() {
		return mappa;
	}

	public void setMappa(String mappa) {
		this.mappa = mappa;
	}
	
}
