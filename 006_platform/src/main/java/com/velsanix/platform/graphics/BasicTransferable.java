package com.velsanix.platform.graphics;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.io.StringReader;

/**
 * Text to transfer as HTML and as plain text. Subclasses may offer richer flavors first, through
 * getRicherFlavors and getRicherData. Each text is offered as a String, a Reader and an
 * InputStream; plain text is offered as a plain String too.
 */
public class BasicTransferable implements Transferable {
	protected String plainData;
	protected String htmlData;

	private static DataFlavor[] htmlFlavors;
	private static DataFlavor[] plainFlavors;

	static {
		try {
			htmlFlavors = new DataFlavor[] {
				new DataFlavor("text/html;class=java.lang.String"),
				new DataFlavor("text/html;class=java.io.Reader"),
				new DataFlavor("text/html;charset=unicode;class=java.io.InputStream") };
			plainFlavors = new DataFlavor[] {
				new DataFlavor("text/plain;class=java.lang.String"),
				new DataFlavor("text/plain;class=java.io.Reader"),
				new DataFlavor("text/plain;charset=unicode;class=java.io.InputStream"),
				DataFlavor.stringFlavor };
		} catch (ClassNotFoundException e) {
			throw new InternalError(e.getMessage());
		}
	}

	public BasicTransferable(String plainData, String htmlData) {
		this.plainData = plainData;
		this.htmlData = htmlData;
	}

	/**
	 * Richer flavors first, then HTML when there is HTML data, then plain text when there is plain
	 * data.
	 */
	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] richer = getRicherFlavors();
		int richerCount = (richer != null) ? richer.length : 0;
		int htmlCount = (htmlData != null) ? htmlFlavors.length : 0;
		int plainCount = (plainData != null) ? plainFlavors.length : 0;
		DataFlavor[] flavors = new DataFlavor[richerCount + htmlCount + plainCount];

		if (richerCount > 0) {
			System.arraycopy(richer, 0, flavors, 0, richerCount);
		}
		if (htmlCount > 0) {
			System.arraycopy(htmlFlavors, 0, flavors, richerCount, htmlCount);
		}
		if (plainCount > 0) {
			System.arraycopy(plainFlavors, 0, flavors, richerCount + htmlCount, plainCount);
		}
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		DataFlavor[] flavors = getTransferDataFlavors();

		for (int i = 0; i < flavors.length; i++) {
			if (flavors[i].equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		DataFlavor[] richer = getRicherFlavors();

		if (richer != null) {
			for (int i = 0; i < richer.length; i++) {
				if (richer[i].equals(flavor)) {
					return getRicherData(flavor);
				}
			}
		}
		if (htmlData != null && isFlavorIn(htmlFlavors, flavor)) {
			return asRepresentation(htmlData, flavor);
		}
		if (plainData != null && isFlavorIn(plainFlavors, flavor)) {
			return asRepresentation(plainData, flavor);
		}
		throw new UnsupportedFlavorException(flavor);
	}

	private static boolean isFlavorIn(DataFlavor[] flavors, DataFlavor flavor) {
		for (int i = 0; i < flavors.length; i++) {
			if (flavors[i].equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	private static Object asRepresentation(String data, DataFlavor flavor) {
		Class representation = flavor.getRepresentationClass();

		if (Reader.class.equals(representation)) {
			return new StringReader(data);
		} else if (InputStream.class.equals(representation)) {
			return new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_16));
		}
		return data;
	}

	/**
	 * Flavors offered before HTML and plain text; none here.
	 */
	protected DataFlavor[] getRicherFlavors() {
		return null;
	}

	/**
	 * The data for one of the richer flavors; none here.
	 */
	protected Object getRicherData(DataFlavor flavor) throws UnsupportedFlavorException {
		return null;
	}
}
