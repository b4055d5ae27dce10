package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A table entry dragged between rows of a Table. Only the data list flavor is offered.
 */
public class DataListTransferable implements Transferable {
	public static final DataFlavor dataListFlavor = new DataFlavor(DataList.class, "DataList");

	private DataList data;

	public DataListTransferable(DataList data) {
		this.data = data;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { dataListFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return dataListFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return data;
	}
}
