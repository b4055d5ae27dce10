package com.velsanix.platform.graphics;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

/**
* The Action listener in charge of moving the tab folder to the tab
* below the selected one.
*
* @see javax.swing.AbstractAction AbstractAction for complete details.
*
*/

public class TabFolderDownwardActionListener extends TabFolderActionListener
{
	/**
	* The Constructor.
	*
	* @param folders TabGroup the action listener will affect.
	*/
	public TabFolderDownwardActionListener(TabGroup folders)
	{
		super(folders);
	}

	/**
	* Selects the tab found below the middle of the selected tab,
	* or the first tab if there is none.
	*
	* @param ae The triggering action event.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		int ind = folders.getSelectedIndex();

		Rectangle bounds = folders.getBoundsAt(ind);
		// Probe point is a third of a tab height below the selected tab, at its horizontal middle. For
		// example, bounds (40, 0, 80, 24) give (80, 32). A tab must be selected for getBoundsAt.
		bounds.y += bounds.height + bounds.height / 3;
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
