package com.velsanix.util;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Class ColumnGroup.
 */
public class ColumnGroup 
{
	protected TableCellRenderer renderer;
	protected ArrayList list;
    protected String text;
    protected int margin = 0;

	/**
	 * Create an instance
	 *
	 * @param text		the text to display
	 */
	public ColumnGroup(String text) 
	{
		this(null, text);
	}

	/**
	 * Create an instance
	 *
	 * @param renderer	the TableCellRenderer to use 
	 * @param text		the text to display
	 */
	public ColumnGroup(TableCellRenderer renderer, String text) 
	{
		if (renderer == null)
			this.renderer = new GroupedTableHeaderUI.GroupedTableCellRenderer();
		else
			this.renderer = renderer;

		this.text = text;
		// Children keep insertion order; only TableColumn and ColumnGroup entries are expected,
		// since getSize casts every non-column entry to ColumnGroup.
		list = new ArrayList();
	}

	/**
	 * Add an object to this ColumnGroup, either a TableColumn or a 
	 * ColumnGroup subgroup. This builds a tree of ColumnGroup 
	 * rooted at the column header object.
	 *
	 * @param obj		a TableColumn or ColumnGroup to add
	 */
	public void add(Object obj) 
	{
		if (obj == null)
			return;
		list.add(obj);
	}
	
	/**
	 * Return the list of ColumnGroup whose
	 * end nodes contains the column.
	 *
	 * @param column		a TableColumn to find
	 * @param list		a list containing the list of ColumnGroups 
	 * @return 	a list containing the path of ColumnGroups leading
	 *			to the TableColumn, otherwise null 
	 */
	public ArrayList getColumnGroups(TableColumn column, ArrayList list) 
	{
		ArrayList result = null;
		// The caller's list is changed: this group is appended before searching, so a found path
		// runs from the outermost group down to the one holding the column.
		list.add(this);
		if (this.list.contains(column))
		{
			result = list;
		}
		else 
		{
			Iterator iter = this.list.iterator();
			while (iter.hasNext() && (result == null)) 
			{
				Object obj = iter.next();
				if (obj instanceof ColumnGroup) 
				{
					ColumnGroup g = (ColumnGroup)obj;
					// Each subgroup gets a copy, so a branch that fails leaves no entries in a
					// sibling's path. With root R holding groups A and B, a column under B yields
					// [R, B], not [R, A, B].
					ArrayList nlist = g.getColumnGroups(column, (ArrayList)list.clone());
					if (nlist != null)
					{
						result = nlist;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Fetch the TableCellRenderer we were created with.
	 *
	 * @return a TableCellRenderer instance
	 */
	public TableCellRenderer getHeaderRenderer()
	{
		return renderer;
	}

	/**
	 * Set the header renderer.
	 *
	 * @param renderer a TableCellRenderer instance
	 */
	public void setHeaderRenderer(TableCellRenderer renderer)
	{
		if (renderer != null)
			this.renderer = renderer;
	}
	
	/**
	 * Fetch the header value.
	 *
	 * @return the header text
	 */
	public Object getHeaderValue() 
	{
		return text;
	}

	/**
	 * Fetch the ColumnGroup size.
	 * Since ColumnGroup don't really exist in the
	 * table, determine our size from the TableColumn
	 * objects we contain.
	 *
	 * @param table a JTable instance containing the TableColumn objects 
	 * @return a Dimension instance containing the ColumnGroup dimensions. 
	 */
	public Dimension getSize(JTable table) 
	{
		// A group is not a table cell, so row and column are passed as -1.
		Component comp = renderer.getTableCellRendererComponent(table, getHeaderValue(), false, false, -1, -1);
		int height = comp.getPreferredSize().height;
		// A renderer preferring 5 pixels or less counts as no height.
		if (height <= 5) height = 0;
		int width = 0;

		Iterator iter = list.iterator();
		while (iter.hasNext()) 
		{
			Object obj = iter.next();
			if (obj instanceof TableColumn) 
			{
				TableColumn aColumn = (TableColumn)obj;
				// Each column adds the margin, so columns of 50 and 70 with margin 1 give 122;
				// subgroups add their own total.
				width += aColumn.getWidth() + this.margin;
			}
			else 
			{
				width += ((ColumnGroup)obj).getSize(table).width;
			}
		}
		return new Dimension(width, height);
	}

	/**
	 * Set the column margin
	 * 
	 * @param margin the column margin
	 */
	public void setColumnMargin(int margin)
	{
		this.margin = margin;
		Iterator iter = list.iterator();
		while (iter.hasNext()) 
		{
			Object obj = iter.next();
			if (obj instanceof ColumnGroup) 
			{
				((ColumnGroup)obj).setColumnMargin(margin);
			}
		}
	}
}
