package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header whose orientation follows the station's left-to-right preference and whose
 * preferred height fits the tallest column label.
 */
public class VelsanixTableHeader extends JTableHeader
{
	private int maxLines = 0;

	/**
	 * Configures the visual representation of a column header.
	 */
	public VelsanixTableHeader()
	{
		this(null);
	}

	/**
	 * Configures the visual representation of a column header based on the information in the provided TableColumnModel object.
	 * 
	 * @param inModel
	 *            A TableColumnModel object that contains text and spacing information for the column header.
	 */
	public VelsanixTableHeader(TableColumnModel inModel)
	{
		super(inModel);
		// The cast relies on JTableHeader's own default renderer being a DefaultTableCellRenderer;
		// any other renderer type throws ClassCastException here.
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) this.getDefaultRenderer();

		if (StationPreference.getLeftToRight())
		{
			renderer.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			renderer.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}

		// A non-null tooltip registers the header with the ToolTipManager, so
		// getToolTipText(MouseEvent) below is asked for each column.
		this.setToolTipText("");

		// The height is fixed here from the columns present at construction; columns added later
		// do not change it.
		Dimension d = getPreferredSize();
		d.height = getMaxHeight();
		setPreferredSize(d);

	}

	/**
	 * Shows the header value of the column under the mouse, or an empty string when the point is
	 * past the last column.
	 */
	public String getToolTipText(MouseEvent event)
	{
		Point p = new Point(event.getX(), event.getY());

		TableColumnModel columnModel = getColumnModel();
		String methodReturn = "";

		if (columnModel != null)
		{
			int ID = this.getTable().columnAtPoint(p);
			// columnAtPoint returns -1 when the point lies outside every column
			if (ID >= 0)
			{
				TableColumn obj = columnModel.getColumn(ID);
				if (obj != null)
				{
					methodReturn = obj.getHeaderValue().toString();
				}
			}
		}

		return methodReturn;
	}

	/**
	 * Measures each header value as the label of a JButton and returns the tallest preferred
	 * height.
	 */
	public int getMaxHeight()
	{
		TableColumnModel model = getColumnModel();

		int methodReturn = 0;

		if (model != null)
		{
			JButton btn;
			Dimension d;
			int no_of_items = model.getColumnCount();

			for (int i = 0; i < no_of_items; i++)
			{
				btn = new JButton(model.getColumn(i).getHeaderValue().toString());
				d = btn.getPreferredSize();
				if (methodReturn < d.height)
				{
					methodReturn = d.height;
				}
			}
		}
		// Zero columns leave 0, so the height getHeaderRect reports for column 0 is used instead.
		if (methodReturn == 0)
		{
			methodReturn = getHeaderRect(0).height;
		}
		return methodReturn;
	}
}
