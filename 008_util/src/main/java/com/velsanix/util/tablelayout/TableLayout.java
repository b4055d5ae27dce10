package com.velsanix.util.tablelayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lays components out in a grid of rows and columns. Each column width and row height is one of:
 * <ul>
 * <li>an absolute size in pixels (0 or at least 1.0),</li>
 * <li>PREFERRED or MINIMUM: the largest preferred or minimum size of the components lying in
 * that column or row alone,</li>
 * <li>a relative size (between 0 and 1): that fraction of the space left after the absolute,
 * preferred and minimum sizes,</li>
 * <li>FILL: an equal share of what the relative sizes leave.</li>
 * </ul>
 * Components are added with a TableLayoutConstraints string such as "1,3" or "1,3,5,3,L,T"
 * and may span several cells; see TableLayoutConstraints.
 */
public class TableLayout implements LayoutManager2, TableLayoutConstants
{
	/** Column (index 0) and row (index 1) sizes as specified. */
	private double[][] m_size = new double[2][];
	/** Entries of Object[] { Component, TableLayoutConstraints }, in the order added. */
	private ArrayList m_entries = new ArrayList();

	private static final int COLUMN = 0;
	private static final int ROW = 1;

	/**
	 * @param size size[0] holds the column widths and size[1] the row heights
	 */
	public TableLayout(double[][] size)
	{
		m_size[COLUMN] = size[COLUMN].clone();
		m_size[ROW] = size[ROW].clone();
	}

	/**
	 * Returns the constraints the component was added with, or null when it was not added to a
	 * container with this layout. The object is the layout's own: changing it moves the component
	 * at the next layout.
	 */
	public TableLayoutConstraints getConstraints(Component component)
	{
		Object[] entry = findEntry(component);
		return entry == null ? null : (TableLayoutConstraints)entry[1];
	}

	public void setColumn(int i, double size)
	{
		m_size[COLUMN][i] = size;
	}

	public void setRow(int i, double size)
	{
		m_size[ROW][i] = size;
	}

	public double getColumn(int i)
	{
		return m_size[COLUMN][i];
	}

	public double getRow(int i)
	{
		return m_size[ROW][i];
	}

	public int getNumColumn()
	{
		return m_size[COLUMN].length;
	}

	public int getNumRow()
	{
		return m_size[ROW].length;
	}

	/**
	 * Inserts a column at index i (0 to getNumColumn()). Components in or right of the old
	 * column i move one column right; a component spanning across i widens by one.
	 */
	public void insertColumn(int i, double size)
	{
		insert(COLUMN, i, size);
	}

	public void insertRow(int i, double size)
	{
		insert(ROW, i, size);
	}

	/**
	 * Deletes column i. Components right of it move one column left and a span ending in it
	 * shrinks; a component lying in column i alone stays at index i, the column that followed.
	 */
	public void deleteColumn(int i)
	{
		delete(COLUMN, i);
	}

	public void deleteRow(int i)
	{
		delete(ROW, i);
	}

	private void insert(int dim, int i, double size)
	{
		double[] old = m_size[dim];
		double[] size2 = new double[old.length + 1];
		System.arraycopy(old, 0, size2, 0, i);
		size2[i] = size;
		System.arraycopy(old, i, size2, i + 1, old.length - i);
		m_size[dim] = size2;

		for (Iterator it = m_entries.iterator(); it.hasNext();)
		{
			TableLayoutConstraints c = (TableLayoutConstraints)((Object[])it.next())[1];
			if (dim == COLUMN)
			{
				if (c.col1 >= i) c.col1++;
				if (c.col2 >= i) c.col2++;
			}
			else
			{
				if (c.row1 >= i) c.row1++;
				if (c.row2 >= i) c.row2++;
			}
		}
	}

	private void delete(int dim, int i)
	{
		double[] old = m_size[dim];
		double[] size2 = new double[old.length - 1];
		System.arraycopy(old, 0, size2, 0, i);
		System.arraycopy(old, i + 1, size2, i, old.length - i - 1);
		m_size[dim] = size2;

		for (Iterator it = m_entries.iterator(); it.hasNext();)
		{
			TableLayoutConstraints c = (TableLayoutConstraints)((Object[])it.next())[1];
			if (dim == COLUMN)
			{
				if (c.col2 > i || (c.col2 == i && c.col1 < i)) c.col2--;
				if (c.col1 > i) c.col1--;
			}
			else
			{
				if (c.row2 > i || (c.row2 == i && c.row1 < i)) c.row2--;
				if (c.row1 > i) c.row1--;
			}
		}
	}

	private Object[] findEntry(Component component)
	{
		for (Iterator it = m_entries.iterator(); it.hasNext();)
		{
			Object[] entry = (Object[])it.next();
			if (entry[0] == component)
				return entry;
		}
		return null;
	}

	/**
	 * @param constraints a constraints String or a TableLayoutConstraints
	 */
	public void addLayoutComponent(Component component, Object constraints)
	{
		TableLayoutConstraints c;
		if (constraints instanceof TableLayoutConstraints)
			c = (TableLayoutConstraints)constraints;
		else if (constraints instanceof String)
			c = new TableLayoutConstraints((String)constraints);
		else
			throw new IllegalArgumentException(
				"TableLayout needs constraints, got " + constraints);

		removeLayoutComponent(component);
		m_entries.add(new Object[] { component, c });
	}

	public void addLayoutComponent(String name, Component component)
	{
		addLayoutComponent(component, name);
	}

	public void removeLayoutComponent(Component component)
	{
		Object[] entry = findEntry(component);
		if (entry != null)
			m_entries.remove(entry);
	}

	/**
	 * The size of one column (dim COLUMN) or row (dim ROW) as the components need it:
	 * absolute sizes as given, every other size the largest preferred (or minimum) size of the
	 * visible components lying in that column or row alone.
	 */
	private int[] naturalSizes(int dim, boolean preferred)
	{
		double[] spec = m_size[dim];
		int[] sizes = new int[spec.length];
		for (int i = 0; i < spec.length; i++)
		{
			if (spec[i] >= 0.0 && !(spec[i] > 0.0 && spec[i] < 1.0))
			{
				sizes[i] = (int)Math.round(spec[i]);
				continue;
			}
			boolean usePreferred = spec[i] == MINIMUM ? false : preferred;
			for (Iterator it = m_entries.iterator(); it.hasNext();)
			{
				Object[] entry = (Object[])it.next();
				Component comp = (Component)entry[0];
				TableLayoutConstraints c = (TableLayoutConstraints)entry[1];
				int first = dim == COLUMN ? c.col1 : c.row1;
				int last = dim == COLUMN ? c.col2 : c.row2;
				if (!comp.isVisible() || first != i || last != i)
					continue;
				Dimension d = usePreferred ? comp.getPreferredSize() : comp.getMinimumSize();
				sizes[i] = Math.max(sizes[i], dim == COLUMN ? d.width : d.height);
			}
		}
		return sizes;
	}

	private static boolean isRelative(double spec)
	{
		return spec > 0.0 && spec < 1.0;
	}

	/**
	 * Sizes the columns or rows to share the given total length, by the rules in the class
	 * comment. Rounding leftovers go to the last FILL column or row.
	 */
	private int[] sizes(int dim, int total)
	{
		double[] spec = m_size[dim];
		int[] sizes = naturalSizes(dim, true);
		int available = total;
		int numFill = 0;
		for (int i = 0; i < spec.length; i++)
		{
			if (spec[i] == FILL)
				numFill++;
			else if (!isRelative(spec[i]))
				available -= sizes[i];
		}
		available = Math.max(available, 0);

		int fillSpace = available;
		for (int i = 0; i < spec.length; i++)
		{
			if (isRelative(spec[i]))
			{
				sizes[i] = (int)Math.round(spec[i] * available);
				fillSpace -= sizes[i];
			}
		}
		fillSpace = Math.max(fillSpace, 0);

		int lastFill = -1;
		for (int i = 0; i < spec.length; i++)
		{
			if (spec[i] == FILL)
			{
				sizes[i] = fillSpace / numFill;
				lastFill = i;
			}
		}
		if (lastFill >= 0)
			sizes[lastFill] += fillSpace - (fillSpace / numFill) * numFill;
		return sizes;
	}

	/**
	 * The length the container needs along one dimension: the fixed sizes plus a remaining space
	 * large enough that every relative and FILL column or row gets its components' size.
	 */
	private int layoutLength(int dim, boolean preferred)
	{
		double[] spec = m_size[dim];
		int[] sizes = naturalSizes(dim, preferred);
		int fixed = 0;
		double relativeTotal = 0.0;
		int numFill = 0;
		int maxFill = 0;
		double remaining = 0.0;
		for (int i = 0; i < spec.length; i++)
		{
			if (spec[i] == FILL)
			{
				numFill++;
				maxFill = Math.max(maxFill, sizes[i]);
			}
			else if (isRelative(spec[i]))
			{
				relativeTotal += spec[i];
				remaining = Math.max(remaining, sizes[i] / spec[i]);
			}
			else
				fixed += sizes[i];
		}
		if (numFill > 0 && relativeTotal < 1.0)
			remaining = Math.max(remaining, maxFill * numFill / (1.0 - relativeTotal));
		return fixed + (int)Math.ceil(remaining);
	}

	private Dimension layoutSize(Container parent, boolean preferred)
	{
		Insets in = parent.getInsets();
		return new Dimension(
			layoutLength(COLUMN, preferred) + in.left + in.right,
			layoutLength(ROW, preferred) + in.top + in.bottom);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return layoutSize(parent, false);
	}

	public Dimension maximumLayoutSize(Container parent)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container parent)
	{
	}

	/**
	 * Places every visible component in its cells. With FULL alignment it covers them; otherwise
	 * it keeps its preferred size, at most the cells' size, at the left (top), center or right
	 * (bottom) of the cells.
	 */
	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		int[] colOffset = offsets(sizes(COLUMN,
			parent.getWidth() - in.left - in.right), in.left);
		int[] rowOffset = offsets(sizes(ROW,
			parent.getHeight() - in.top - in.bottom), in.top);

		for (Iterator it = m_entries.iterator(); it.hasNext();)
		{
			Object[] entry = (Object[])it.next();
			Component comp = (Component)entry[0];
			TableLayoutConstraints c = (TableLayoutConstraints)entry[1];
			if (!comp.isVisible())
				continue;
			int x = colOffset[clamp(c.col1, colOffset)];
			int cellWidth = colOffset[clamp(c.col2 + 1, colOffset)] - x;
			int y = rowOffset[clamp(c.row1, rowOffset)];
			int cellHeight = rowOffset[clamp(c.row2 + 1, rowOffset)] - y;
			Dimension pref = comp.getPreferredSize();
			int w = c.hAlign == FULL ? cellWidth : Math.min(pref.width, cellWidth);
			int h = c.vAlign == FULL ? cellHeight : Math.min(pref.height, cellHeight);
			comp.setBounds(
				x + align(c.hAlign, cellWidth - w),
				y + align(c.vAlign, cellHeight - h),
				Math.max(w, 0),
				Math.max(h, 0));
		}
	}

	/** The offset within the cells for the given alignment and free space. */
	private static int align(int alignment, int free)
	{
		if (alignment == CENTER)
			return free / 2;
		if (alignment == RIGHT)
			return free;
		return 0;
	}

	private static int clamp(int index, int[] offsets)
	{
		return Math.max(0, Math.min(index, offsets.length - 1));
	}

	/** offsets[i] is where column or row i starts; the last entry is where the last one ends. */
	private static int[] offsets(int[] sizes, int start)
	{
		int[] offsets = new int[sizes.length + 1];
		offsets[0] = start;
		for (int i = 0; i < sizes.length; i++)
			offsets[i + 1] = offsets[i] + sizes[i];
		return offsets;
	}

	/** Lists the column and row sizes, for debugging. */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("TableLayout columns {");
		for (int i = 0; i < m_size[COLUMN].length; i++)
			buf.append(i == 0 ? "" : ", ").append(m_size[COLUMN][i]);
		buf.append("} rows {");
		for (int i = 0; i < m_size[ROW].length; i++)
			buf.append(i == 0 ? "" : ", ").append(m_size[ROW][i]);
		return buf.append("}").toString();
	}
}
