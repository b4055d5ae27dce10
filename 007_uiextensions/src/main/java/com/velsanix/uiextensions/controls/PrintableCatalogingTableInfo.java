/*
 * Decides which table columns get printed. A column is left out when its maximum or preferred
 * width is zero, or its header value is null or Clib.strLength gives no length for its text; all
 * other columns print.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.platform.multimedia.print.PrintableTableInfo;
import com.velsanix.platform.subroutine.Clib;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class PrintableCatalogingTableInfo extends PrintableTableInfo {

	public PrintableCatalogingTableInfo(int x, int y, int width, int height, int fontSize, JTable component) {
		super(x, y, width, height, fontSize, component);
	}

	/* (non-Javadoc)
	 * @see com.velsanix.platform.multimedia.print.PrintableTableInfo#isPrintableColumn(int)
	 */
	protected boolean isPrintableColumn(int columnIndex) {
		boolean result = true;
		JTable table = (JTable) component;
		// columnIndex is a model index, but the column model is ordered by view position, so it is
		// converted before lookup.
		int x = table.convertColumnIndexToView(columnIndex);
		TableColumn column = table.getColumnModel().getColumn(x);
		Object header = column.getHeaderValue();
		if ((column.getMaxWidth() == 0) || (column.getPreferredWidth() == 0) || 
				(header == null) || (Clib.strLength(header.toString()) <= 0)) {
			result = false;
		}
		return result;
	}
}
