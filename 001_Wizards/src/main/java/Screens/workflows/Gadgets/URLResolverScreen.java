package Screens.workflows.Gadgets;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A URL ("w1") and the button (screen button 1) that checks it answers.
 */
public class URLResolverScreen extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addWriteRow("$<URL:3u>", "w1", 60);
		addButtonRow(1, "$<test:u>");
	}

	/**
	 * Whether the URL answers: an HTTP URL with a status below 400, another URL by connecting.
	 */
	public boolean URLExists() {
		URLConnection connection = null;
		try {
			connection = new URL(getSimpleData("w1")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection instanceof HttpURLConnection)
				return ((HttpURLConnection) connection).getResponseCode() < 400;
			connection.connect();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection instanceof HttpURLConnection)
				((HttpURLConnection) connection).disconnect();
		}
	}

	protected Object getGadgetReturnData() {
		return getSimpleData("w1");
	}
}
