package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TextTableCellRenderer
	extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		// The one renderer component is reused for every cell, so colors are set on each call.
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(SystemColor.textText);
			// Rows are zero-based, so odd indexes are the second, fourth and later displayed rows.
			if(row % 2 == 1) {
				setBackground(Table.evenRowBackground);
			} else {
				setBackground(table.getBackground());
			}
		}
		setCellFont();
		// The lowered bevel marks editable cells, except for verify columns of a Table.
		if (table.isCellEditable(row, column) && (table instanceof Table) && 
			!((Table)table).isVerifyColumn(column))
		{
			setBorder(new BevelBorder(BevelBorder.LOWERED));
		}
		else
		{
			setBorder(noFocusBorder);
		}

		if (value != null) {
			setText(value.toString());
		} else {
			setText("");
		}

		return this;
	}

	/**
	 * Set the font to what's needed for the cell.
	 */
  	protected void setCellFont() {
		setFont(FontPropertyFile.getLabelFont());
	}

	/**
	 * Set the background color to what's needed for the cell.
	 * Null colors are ignored.
	 */
  	public void setBackground(Color bg)
	{
		if(bg != null) {
			super.setBackground(bg);
		}
	}

	/**
	 * Set the foreground color to what's needed for the cell.
	 * Null colors are ignored.
	 */
  	public void setForeground(Color fg)
	{
		if(fg != null) {
			super.setForeground(fg);
		}
	}

}
