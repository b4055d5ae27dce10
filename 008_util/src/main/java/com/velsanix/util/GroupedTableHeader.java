package com.velsanix.util;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class GroupedTableHeader.
 */
public class GroupedTableHeader extends JTableHeader
{
	protected ArrayList columnGroups = null;


	/**
	 * Create an instance
	 *
	 * @param model 		a TableColumnModel instance
	 */
	public GroupedTableHeader(TableColumnModel model) 
	{
		super(model);
		setUI(new GroupedTableHeaderUI());
		setReorderingAllowed(false);
	}

	/**
	 * Add an columngroup
	 *
	 * @param grp 		a ColumnGroup instance
	 */
	public void addColumnGroup(ColumnGroup grp) 
	{
		if (columnGroups == null) 
		{
			columnGroups = new ArrayList();
		}
		columnGroups.add(grp);
	}
	
	/**
	 * Get the columngroups for the specified TableColumn
	 *
	 * @param col 		a TableColumn instance
	 * @return 		the Iterator 
	 */
	public Iterator getColumnGroups(TableColumn col) 
	{
		Iterator ret = null;
		if (columnGroups != null)
		{
			for (Iterator iter = columnGroups.iterator(); iter.hasNext();) 
			{
				ColumnGroup cGroup = (ColumnGroup) iter.next();
				ArrayList groups = cGroup.getColumnGroups(col, new ArrayList());
				if (groups != null) 
				{
					// The loop does not stop on a match, so a column under several top-level
					// groups gets the path from the last one. Null means there are no groups or no
					// match.
					ret = groups.iterator();
				}
			}
		}
		return ret;
	}

	/**
	 * Set the column margin
	 */
	public void setColumnMargin() 
	{
		if (columnGroups != null) 
		{
			// The margin is read from the column model at call time, so this must be called again
			// after that margin changes.
			int columnMargin = getColumnModel().getColumnMargin();
			Iterator iter = columnGroups.iterator();
			while (iter.hasNext()) 
			{
            	ColumnGroup cGroup = (ColumnGroup) iter.next();
				cGroup.setColumnMargin(columnMargin);
			}
		}
	}
}
