/*
 * Reads a line-based text resource from a URL and hands each meaningful line to a subclass through
 * processLine. The constructor runs init, which fetches only when getHostInfo is non-null. It
 * opens the URL given by getFilenameInfo and feeds the stream to the overridden load. Subclasses
 * therefore supply the host check, the URL and the per-line handling, and these abstract methods
 * are called during construction. trustHttpsCertificates is a separate static setup that replaces
 * the default HTTPS socket factory for the whole JVM.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.property.StationPreference;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/*******************************************************************************
 * This is the URLFileManipulation class.
 * It enable the user to extract the file content from internet address.
 *******************************************************************************/
public abstract class URLFileManipulation extends Properties {
	protected abstract String getHostInfo();
	protected abstract String getFilenameInfo();
	protected abstract void processLine (String propertyString);
	
	/********************************************************
	* Constructor.
	********************************************************/
	public URLFileManipulation()
	{
		init();
	}
	
	/********************************************************
	* To initialize the attributes.
	********************************************************/
	protected void init()
	{
		InputStream is = null;
		String urlPath = null;

		if (getHostInfo() != null) {
			// The filename value is used as the full URL; the host value only decides whether any
			// fetch happens.
			urlPath = getFilenameInfo();
			try {
				URL url = new URL (urlPath);
				is = url.openStream ();

				if (is != null) {
					load(is);
					is.close();
				}
			}
			catch (Exception e)
			{
				// Any exception, from a malformed URL to an error inside processLine, is reported
				// through printException and not rethrown, so construction still completes.
				if (is != null) {
					try {
						is.close();
					}
					catch (IOException io) {
						;
					}
				}

				Subroutine.printException(e);
			}
		}
	}


	   /**************************************************************************************
	    * This method makes it possible to use urls for file access that are https.
	    *************************************************************************************/
    public static void trustHttpsCertificates() throws Exception {
        //
        // Install the platform's default trust manager
        //
        Security.addProvider(new Provider());

        // Passing a null KeyStore makes the factory use the platform's default trust store.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, tmf.getTrustManagers(), new SecureRandom());
        // Applies to every HttpsURLConnection created afterwards that has no socket factory of its
        // own.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

	   /**************************************************************************************
	    * Reads the stream line by line and passes each non-empty line that is not
	    * a '#' comment to processLine.
	    *************************************************************************************/
	    @Override
	    public synchronized void load(InputStream inStream) throws IOException {
			boolean isEnd = false;
			BufferedReader reader = null;
			String encoding = StationPreference.getEncodingRule();
			
			if (encoding != null) {
				reader = new BufferedReader(new InputStreamReader(inStream, encoding));
			}
			else {
				// ISO-8859-1 is used when no encoding rule is configured.
				reader = new BufferedReader(new InputStreamReader(inStream, "8859_1"));
			}

			while (!isEnd) {
	    		String token = reader.readLine();

	    		if (token != null) {
    				// Blank lines and lines whose first character is '#' are skipped. Leading
    				// spaces are not trimmed, so an indented '#' line is still passed on.
    				if (token.length() > 0 && token.charAt(0) != '#') {
    					processLine (token);
    				}
	    		}
	    		else {
	    			isEnd = true;
	    		}
			}
	    }
}
