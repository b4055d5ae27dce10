package com.velsanix.platform.graphics;

import java.awt.event.ActionEvent;

/**
* The Action listener in charge of moving the tab folder to the previous tab.
*
* @see javax.swing.AbstractAction AbstractAction for complete details.
*
*/

public class TabFolderBackwardActionListener extends TabFolderActionListener
{
	/**
	* The Constructor.
	*
	* @param folders TabGroup the action listener will affect.
	*/
	public TabFolderBackwardActionListener(TabGroup folders)
	{
		super(folders);
	}

	/**
	* Moves the tab to the previous tab, wrapping to the last one.
	*
	* @param ae The triggering action event.
	*/
	public void actionPerformed(ActionEvent ae)
    {
		int current = folders.getSelectedIndex() - 1;
		// Selecting back from tab 0, or from -1 when nothing is selected, wraps to the last tab.
		// For example, with 4 tabs, 0 goes to 3.
		if (current < 0)
		{
			current = folders.getTabCount() - 1;
		}

		folders.setSelectedIndex(current);

		return;
    }
}
