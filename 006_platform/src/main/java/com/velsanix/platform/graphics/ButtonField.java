package com.velsanix.platform.graphics;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A class that renders the button cell on this table.
 */
public class ButtonField extends DefaultTableCellRenderer {
	/* ---------------------------------------------------------------- */
	/* Overridden JAVA methods                                          */
	/* ---------------------------------------------------------------- */
	/**
	 * Get the button (or whatever) that we are rendering.
	 *
	 * @return the button (or whatever) that we are rendering.
	 */
	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		// Renderer state persists between cells, so every branch sets both colours.
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		}
		else {
			setForeground(table.getForeground());
			// Rows are zero-based, so odd indexes are the second, fourth and later visible rows,
			// striped with Table.evenRowBackground.
			if ((row % 2) == 1) {
				setBackground(Table.evenRowBackground);
			}
			else {
				setBackground(table.getBackground());
			}
		}
		// Only cells with text are drawn as buttons; empty cells stay plain.
		if (value != null && value.toString() != null && value.toString().length() > 0) {
			// We have button text.
			setHorizontalAlignment(SwingConstants.CENTER);
			// A focused cell looks pressed (lowered bevel), others raised; the 1-pixel outer
			// margin keeps the bevel off the grid lines.
			if (hasFocus) {
			setBorder(new CompoundBorder(
						new EmptyBorder(1, 1, 1, 1),
						new BevelBorder(BevelBorder.LOWERED,
								Color.lightGray, Color.gray)));
			}
			else {
				setBorder(new CompoundBorder(
						new EmptyBorder(1, 1, 1, 1),
						new BevelBorder(BevelBorder.RAISED,
								Color.lightGray, Color.gray)));
			}
			setText(value.toString());
		}
		else {
			// Resets the border and text left by the previous cell, because this one renderer
			// draws every cell.
			setBorder(new EmptyBorder(0, 0, 0, 0));
			setText("");
		}
		return this;
	}
}
