/*
 * Starts a local HTTP server on the port taken from the eventi_feed string, so activities that
 * download their feeds reach it during tests. Each test registers its paths with chained servi
 * calls and closes the server through try-with-resources. attendi waits for asynchronous work
 * while running the UI thread, and png builds image bytes the server can send.
 */
package com.brivitia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Server HTTP dei test sulla porta dei feed (le stringhe *_feed): ogni test serve i suoi dati. */
class ServerFeed implements AutoCloseable {

	/**
	 * Field initializers run before the constructor body, so porta is already set when the server
	 * binds. If the URL has no explicit port, getPort returns -1 and InetSocketAddress rejects it.
	 */
	final int porta = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.eventi_feed)).getPort();
	private final HttpServer server;

	ServerFeed() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
		server.start();
	}

	ServerFeed servi(String percorso, int codice, String testo) {
		// Each "PORTA" in the text becomes the real port, so URLs inside a feed point back to this
		// same server.
		return servi(percorso, codice, testo.replace("PORTA", String.valueOf(porta)).getBytes(StandardCharsets.UTF_8));
	}

	ServerFeed servi(String percorso, int codice, byte[] dati) {
		server.createContext(percorso, scambio -> {
			// With an empty body the length is -1, which HttpServer treats as no body; 0 would
			// mean chunked encoding.
			scambio.sendResponseHeaders(codice, dati.length == 0 ? -1 : dati.length);
			try (OutputStream out = scambio.getResponseBody()) {
				out.write(dati);
			}
		});
		return this;
	}

	/** Un'immagine PNG di lato in pixel */
	static byte[] png(int lato) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(lato, lato, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Fa girare il thread della UI finché la condizione vale (al più 10 secondi) */
	static void attendi(BooleanSupplier condizione) throws InterruptedException {
		long fine = System.currentTimeMillis() + 10000;
		// Each pass runs the tasks queued on the main looper, then sleeps 20 ms so download
		// threads can progress.
		while (!condizione.getAsBoolean() && System.currentTimeMillis() < fine) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The condition is checked once more, so reaching the 10-second limit fails the test.
		assertTrue(condizione.getAsBoolean());
	}

	public void close() {
		// Stops without waiting, freeing the port for the next test.
		server.stop(0);
	}
}
