/*
 * Holds one video feed entry: title, publication date, link and thumbnail URL, plus an optional
 * downloaded thumbnail bitmap. Constructors store values through setters that normalise them:
 * setData turns English month abbreviations into Italian names, and whitespace in the thumbnail
 * URL becomes %20. Only the four strings travel through a Parcel, in the order title, date, link,
 * urlImg, and writeToParcel and the Parcel constructor must keep that order in step. The bitmap
 * and the image id are lost when an entry crosses a Bundle.
 */
package com.brivitia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Video implements Parcelable {
	 
	private ImageView imageView;
	private String titolo;
	private String data;
	private String urlImg;
	private int img;
	private String link;
	private Bitmap image;
	
	
	public Bitmap getImage() {
		return image;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public String getTitolo() {
		return titolo;
	}
	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}
	public String getData() {
		return data;
	}
	
	/**
	 * Each replacement is case-sensitive and applies anywhere in the string, so "Tue, 12 Mar 2013"
	 * becomes "Tue, 12 marzo 2013"; day names stay in English.
	 */
	private String traduciData(String data){
		String s=data.replaceAll("Jan", "gennaio");
		 s=s.replaceAll("Feb", "febbraio");
		 s=s.replaceAll("Mar", "marzo");
		 s=s.replaceAll("Apr", "aprile");
		 s=s.replaceAll("May", "maggio");
		 s=s.replaceAll("Jun", "giugno");
		 s=s.replaceAll("Jul", "luglio");
		 s=s.replaceAll("Aug", "agosto");
		 s=s.replaceAll("Sep", "settembre");
		 s=s.replaceAll("Oct", "ottobre");
		 s=s.replaceAll("Nov", "novembre");
		 s=s.replaceAll("Dec", "dicembre");
		 return s;
	}
	
	public void setData(String data) {
		// Both public constructors store the date through here, so a stored date is always already
		// translated; the Parcel constructor assigns it directly, keeping the translated form.
		this.data = traduciData(data);
	}
    
    /**
     * Opens the URL, decodes the response into a bitmap and disconnects; an IOException is printed
     * and yields null, and decodeStream returns null for data it cannot decode.
     */
    Bitmap downloadFile(String fileUrl){
    	   
   	   
   	   
       Bitmap bmImg=null;
       try {
    	    BitmapFactory.Options bfOptions=new BitmapFactory.Options();
  	   	    bfOptions.inDither=false;                     //Disable Dithering mode
  	   	    bfOptions.inPurgeable=true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
  	   	    bfOptions.inInputShareable=true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
  	   	    bfOptions.inTempStorage=new byte[32 * 1024];
  	   	    // Subsamples both sides to keep memory small; the decoder may round the factor down to
  	   	    // a power of two, so 640x480 can come out as 80x60 rather than 64x48.
  	   	    bfOptions.inSampleSize = 10;
      	   URL url_ = new URL(fileUrl);
           HttpURLConnection conn= (HttpURLConnection)url_.openConnection();
           conn.setDoInput(true);
           conn.connect();
           bmImg = BitmapFactory.decodeStream(conn.getInputStream(),null,bfOptions);
           // chiude lo stream e la connessione
           conn.disconnect();
           } catch (IOException e) {
               e.printStackTrace();
       }
       return bmImg;
}

	
	/**
	 * Builds an entry from a local drawable id; link and urlImg stay null.
	 */
	public Video(String titolo, String data, int img) {
		setTitolo(titolo);
		setData(data);
		setImg(img);
	}
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	@Override
	public String toString() {
		return titolo + " \n " +data  ;
	}
	public String getUrlImg() {
		return urlImg;
	}
	public void setUrlImg(String urlImg) {
		this.urlImg = urlImg;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	
	/**
	 * COSTRUTTORE DA PARCELABLE
	 * 
	 * @param in Parcel
	 */
	private Video(Parcel in) {
		titolo=in.readString();
		data=in.readString();
    	link= in.readString();
	    urlImg= in.readString();

	}
	public Video(String titolo, String data, String url, String link) {
		setTitolo(titolo);
		setData(data);
		setLink(link);
		// Each run of whitespace collapses into a single %20, so "a  b.jpg" becomes "a%20b.jpg";
		// no other characters are encoded, and url must not be null.
		String urlCodificato=url.replaceAll("\\s+", "%20");
		setUrlImg(urlCodificato);
	}
	public void downloadImage() {
		
		// The network fetch blocks the calling thread, and on failure image becomes null.
		setImage(downloadFile(getUrlImg()));
		
	}
 	
 	public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
	    public Video createFromParcel(Parcel in) {
	        return new Video(in);
	    }
	
	    public Video[] newArray(int size) {
	        return new Video[size];
	    }
	 };
	 
	 @Override
	 public void writeToParcel(Parcel out, int flags) {
	     // This write order must match the reads in the Parcel constructor exactly, or the fields
	     // come back swapped.
	     out.writeString(titolo);
	     out.writeString(data);
	     out.writeString(link);
	     out.writeString(urlImg);
	 }

	@Override
	public int describeContents() {
		return 0;
	}
	
	
}
