package com.brivitia;

/**
 * Vino (o vitigno) letto dalle risorse raw: id, nome, tipo, link, descr.
 */
public class Vino {

	private int id;
	private String nome;
	private String tipo;
	private String link;
	private String descr;

	public Vino(int _id, String _nome, String _tipo, String _link, String _descr) {
		id = _id;
		nome = _nome;
		tipo = _tipo;
		link = _link;
		descr = _descr;
	}

	public String getNome() {
		return nome;
	}

	public String getTipo() {
		return tipo;
	}

	public String getLink() {
		return link;
	}

	public String getDescr() {
		return descr;
	}

	/** Le righe degli elenchi mostrano il nome */
	public String toString() {
		return nome;
	}
}
