package com.velsanix.platform.graphics;

import javax.swing.AbstractAction;

/**
* The Action listener in charge of moving the tab folder to another tab.
*
* @see javax.swing.AbstractAction AbstractAction for complete details.
*
*/


public abstract class TabFolderActionListener extends AbstractAction
{
	/**
	 * Tab group that each subclass moves through; it is set once, in the constructor.
	 */
	protected TabGroup folders;

	/**
	* The Constructor.
	*
	* @param folders TabGroup the action listener will affect.
	*/
	public TabFolderActionListener(TabGroup folders)
	{
		super();

		this.folders = folders;
	}
}
