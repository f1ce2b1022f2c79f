/*
 * Holds one event's title, date, image URL and link, and translates English month abbreviations in
 * the date to Italian when the date is set. downloadImage can fetch a subsampled bitmap from the
 * image URL and keep it. The class implements Parcelable so events can be passed between
 * components. Only the four strings travel in the parcel, in a fixed order shared by writeToParcel
 * and the Parcel constructor.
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

public class Evento2 implements Parcelable{
	
    private String titolo;
    private String data;
    private String urlImg;
    private String link;
    private int img; 
    private Bitmap image;
    private ImageView imageView;


   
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
     * Case-sensitive substring replacement, e.g. "Mar" becomes "marzo". Every result is lowercase,
     * so no later capitalized pattern can match text an earlier replacement produced.
     */
    private String traduciData(String data){
    	return data.replaceAll("Jan", "gennaio")
    		.replaceAll("Feb", "febbraio")
    		.replaceAll("Mar", "marzo")
    		.replaceAll("Apr", "aprile")
    		.replaceAll("May", "maggio")
    		.replaceAll("Jun", "giugno")
    		.replaceAll("Jul", "luglio")
    		.replaceAll("Aug", "agosto")
    		.replaceAll("Sep", "settembre")
    		.replaceAll("Oct", "ottobre")
    		.replaceAll("Nov", "novembre")
    		.replaceAll("Dec", "dicembre");
    }
    public void setData(String data) {
        this.data = traduciData(data);
    }
    
    /**
     * Fetches the URL over HTTP and decodes it with inSampleSize 6, which subsamples pixels to cut
     * memory use. Returns null when the connection fails, memory runs out or the stream is not a
     * decodable image. Blocks the calling thread until done.
     */
    Bitmap downloadFile(String fileUrl) 
	{
		Bitmap bmImg = null;
	    
		try 
		{	    
			BitmapFactory.Options bfOptions=new BitmapFactory.Options();
		    bfOptions.inDither=false;
		    bfOptions.inPurgeable=true;
		    bfOptions.inInputShareable=true;
		    bfOptions.inTempStorage=new byte[32 * 1024]; 
		    bfOptions.inSampleSize=6;//usa un sottoinsieme dei pixel
		    
		    URL url = new URL(fileUrl);
			HttpURLConnection conn= (HttpURLConnection)url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			try {
		        bmImg = BitmapFactory.decodeStream(conn.getInputStream(),null,bfOptions);
		    }catch(java.lang.OutOfMemoryError e) {
		        e.printStackTrace();
		    }
		    // chiude lo stream e la connessione
		    conn.disconnect();
		} 
		catch (IOException e1) {
			e1.printStackTrace();
		}
		return bmImg;
	}

    
    public Evento2(String titolo,String data,int img){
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
        return titolo+" \n "+data;
    }

	public String getUrlImg() {
		return urlImg;
	}

	public void setUrlImg(String urlImg) {
		this.urlImg = urlImg;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}
	public static final Parcelable.Creator<Evento2> CREATOR
	    = new Parcelable.Creator<Evento2>() {
		@Override
		public Evento2 createFromParcel(Parcel in) {
		    return new Evento2(in);
		}
	
		@Override
		public Evento2[] newArray(int size) {
		    return new Evento2[size];
		}
    };
	
    /**
     * Reads the strings in the order writeToParcel wrote them and assigns the fields directly, so
     * the date is not translated again; img stays 0 and image null after unparceling.
     */
    private Evento2(Parcel in) {
		super();
		this.titolo = in.readString();
        this.data = in.readString();
        this.link=in.readString();
        this.urlImg=in.readString();
	}

	public Evento2(String titolo,String data,String url,String link){
        
        setTitolo(titolo);
        setData(data);
        setLink(link);
        // Every whitespace run becomes one %20, e.g. "foto 1.jpg" gives "foto%201.jpg"; url must
        // not be null.
        setUrlImg((url).replaceAll("\\s+", "%20"));
    }
	
	public void downloadImage(){
		this.setImage(downloadFile(this.getUrlImg()));
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(titolo);
		out.writeString(data);
		out.writeString(link);
		out.writeString(urlImg);
	}
	
}
