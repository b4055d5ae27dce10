package com.velsanix.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header UI for GroupedTableHeader: above each column it paints the ColumnGroups holding it,
 * outermost first, each group cell spanning all of the group's columns.
 */
public class GroupedTableHeaderUI extends BasicTableHeaderUI
{
	/**
	 * Default renderer of a ColumnGroup: the group text centred, drawn like a column header.
	 */
	public static class GroupedTableCellRenderer extends DefaultTableCellRenderer
	{
		public GroupedTableCellRenderer()
		{
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
		{
			JTableHeader header = (table == null) ? null : table.getTableHeader();
			if (header != null)
			{
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}

	public void paint(Graphics g, JComponent c)
	{
		GroupedTableHeader gHeader = (GroupedTableHeader)header;
		TableColumnModel cm = header.getColumnModel();
		JTable table = header.getTable();
		Rectangle clip = g.getClipBounds();
		// A group is painted once, with the first column it holds.
		Map painted = new HashMap();

		for (int i = 0; i < cm.getColumnCount(); i++)
		{
			TableColumn column = cm.getColumn(i);
			Rectangle cellRect = header.getHeaderRect(i);
			Iterator groups = gHeader.getColumnGroups(column);
			if (groups != null)
			{
				while (groups.hasNext())
				{
					ColumnGroup group = (ColumnGroup)groups.next();
					Rectangle groupRect = (Rectangle)painted.get(group);
					if (groupRect == null)
					{
						Dimension d = group.getSize(table);
						groupRect = new Rectangle(cellRect.x, cellRect.y, d.width, d.height);
						painted.put(group, groupRect);
						if (groupRect.intersects(clip))
							paintCell(g, groupRect, group.getHeaderRenderer(),
								group.getHeaderValue(), table);
					}
					cellRect.y += groupRect.height;
					cellRect.height -= groupRect.height;
				}
			}
			if (cellRect.intersects(clip))
				paintCell(g, cellRect, columnRenderer(column), column.getHeaderValue(),
					table);
		}
	}

	private TableCellRenderer columnRenderer(TableColumn column)
	{
		TableCellRenderer renderer = column.getHeaderRenderer();
		return (renderer != null) ? renderer : header.getDefaultRenderer();
	}

	private void paintCell(Graphics g, Rectangle rect, TableCellRenderer renderer,
		Object value, JTable table)
	{
		Component comp = renderer.getTableCellRendererComponent(
			table, value, false, false, -1, -1);
		rendererPane.paintComponent(g, comp, header, rect.x, rect.y, rect.width,
			rect.height, true);
	}

	/**
	 * The height is the tallest column's header plus the heights of the groups above it.
	 */
	public Dimension getPreferredSize(JComponent c)
	{
		GroupedTableHeader gHeader = (GroupedTableHeader)header;
		TableColumnModel cm = header.getColumnModel();
		JTable table = header.getTable();
		int width = 0;
		int height = 0;
		for (int i = 0; i < cm.getColumnCount(); i++)
		{
			TableColumn column = cm.getColumn(i);
			width += column.getPreferredWidth();
			int columnHeight = columnRenderer(column).getTableCellRendererComponent(
				table, column.getHeaderValue(), false, false, -1, i).getPreferredSize().height;
			Iterator groups = gHeader.getColumnGroups(column);
			if (groups != null)
			{
				while (groups.hasNext())
					columnHeight += ((ColumnGroup)groups.next()).getSize(table).height;
			}
			height = Math.max(height, columnHeight);
		}
		return new Dimension(width, height);
	}
}
