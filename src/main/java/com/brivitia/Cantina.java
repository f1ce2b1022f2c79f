package com.brivitia;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Cantina letta dal feed delle cantine (una riga: lat#lon#nome#descrizione#id).
 * Parcelable per il passaggio fra thread e Activity, Serializable per l'extra della mappa.
 */
public class Cantina implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String nome;
	private String descr;
	private String link;
	private int latitudine;
	private int longitudine;

	// anteprima, indirizzo, telefono e email arrivano dal feed ma l'app non li mostra
	public Cantina(int _id, String _nome, String _descr, String _link, String _anteprima,
			int _latitudine, int _longitudine, String _indirizzo, String _telefono, String _email) {
		id = _id;
		nome = _nome;
		descr = _descr;
		link = _link;
		latitudine = _latitudine;
		longitudine = _longitudine;
	}

	private Cantina(Parcel in) {
		id = in.readInt();
		nome = in.readString();
		descr = in.readString();
		link = in.readString();
		latitudine = in.readInt();
		longitudine = in.readInt();
	}

	public int getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getDescr() {
		return descr;
	}

	public String getLink() {
		return link;
	}

	public int getLatitudine() {
		return latitudine;
	}

	public int getLongitudine() {
		return longitudine;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(nome);
		out.writeString(descr);
		out.writeString(link);
		out.writeInt(latitudine);
		out.writeInt(longitudine);
	}

	public static final Parcelable.Creator<Cantina> CREATOR = new Parcelable.Creator<Cantina>() {

		public Cantina createFromParcel(Parcel in) {
			return new Cantina(in);
		}

		public Cantina[] newArray(int size) {
			return new Cantina[size];
		}
	};

	public int describeContents() {
		return 0;
	}
}
