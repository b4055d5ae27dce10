package com.velsanix.platform.graphics;

import java.awt.event.ActionEvent;

/**
* The Action listener in charge of moving the tab folder to the next tab.
*
* @see javax.swing.AbstractAction AbstractAction for complete details.
*
*/

public class TabFolderForwardActionListener extends TabFolderActionListener
{
	/**
	* The Constructor.
	*
	* @param folders TabGroup the action listener will affect.
	*/
	public TabFolderForwardActionListener(TabGroup folders)
	{
		super(folders);
	}

	/**
	* Moves the tab to the next tab, wrapping to the first one.
	*
	* @param ae The triggering action event.
	*/
	public void actionPerformed(ActionEvent ae)
    {
		// Wraps the last tab to the first. For example, with 4 tabs, 3 goes to 0. There must be at
		// least one tab, or the modulo divides by zero.
		int current = (folders.getSelectedIndex() + 1) % folders.getTabCount();

		folders.setSelectedIndex(current);

		return;
    }
}
