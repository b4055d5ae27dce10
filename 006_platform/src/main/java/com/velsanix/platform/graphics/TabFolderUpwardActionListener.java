package com.velsanix.platform.graphics;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

/**
* The Action listener in charge of moving the tab folder to the tab
* above the selected one.
*
* @see javax.swing.AbstractAction AbstractAction for complete details.
*
*/

public class TabFolderUpwardActionListener extends TabFolderActionListener
{
	/**
	* The Constructor.
	*
	* @param folders TabGroup the action listener will affect.
	*/
	public TabFolderUpwardActionListener(TabGroup folders)
	{
		super(folders);
	}

	/**
	* Selects the tab found just above the middle of the selected tab,
	* or the first tab if there is none.
	*
	* @param ae The triggering action event.
	*/
    public void actionPerformed(ActionEvent ae)
    {
		int ind = folders.getSelectedIndex();

		Rectangle bounds = folders.getBoundsAt(ind);
		// Probe point is one pixel above the selected tab's top edge, at its horizontal middle.
		// For example, bounds (40, 24, 80, 24) give (80, 23). A tab must be selected.
		bounds.y--;
		bounds.x += bounds.width / 2;

		ind = folders.indexAtLocation(bounds.x, bounds.y);

		// No tab at the probe point selects the first tab.
		if (ind < 0)
		{
			ind = 0;
		}

		folders.setSelectedIndex(ind);

		return;
    }
}
