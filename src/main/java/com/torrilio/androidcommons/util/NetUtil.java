/*
 * Fetches data over HTTP GET, either reading the whole response body into a string or handing the
 * open response stream to the caller. Failures are printed and turned into a partial or empty
 * string, or a null stream, rather than thrown.
 */
package com.torrilio.androidcommons.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public abstract class NetUtil {

	private static final String TAG = NetUtil.class.getName();
	
	public static String getContent( String url )
	{
		StringBuffer buffer = new StringBuffer();
				
		HttpURLConnection connection = null;
		
		try
		{
			URL _url 					= new URL(url);					
			connection 					= (HttpURLConnection) _url.openConnection();
			connection.setRequestMethod("GET");								
			connection.connect();

			BufferedReader reader 		= new BufferedReader(new InputStreamReader(connection.getInputStream()));
			
		
			String line;
			while ((line = reader.readLine()) != null) {					
				// readLine strips each original line ending, so every line, the last included, is
				// re-terminated with "\r\n".
				buffer.append(line + "\r\n");
			}		
				
		}
		catch (MalformedURLException e) 
		{
			e.printStackTrace();			
		}
		catch (ProtocolException e) 
		{
			e.printStackTrace();			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();				
		}
		finally
		{
			// The catch-all is needed because connection is still null when the URL is malformed,
			// and disconnect would then throw.
			try
			{
				connection.disconnect();
			}
			catch( Throwable ignore )
			{				
			}
		}
		// After a read failure the text read so far is returned, so an empty string can mean
		// either failure or an empty body.
		return buffer.toString();
				
	}

	public static InputStream getInputStream( String mapUrl )
	{
		// mapUrl must not be null, since it is used here before the try block.
		Log.d(TAG, "Beginning downloadUrl(" + mapUrl.toString() + ")");
		InputStream is = null;

		HttpURLConnection conn = null;

		try {
			URL url = new URL(mapUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			conn.connect();

			is = conn.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The connection is not disconnected, so the stream stays readable; the caller must close
		// it and must handle null after an IOException.
		return is;

	}

}
