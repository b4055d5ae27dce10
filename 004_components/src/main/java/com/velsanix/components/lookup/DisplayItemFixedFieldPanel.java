package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;

import java.util.ArrayList;

/**
 * DisplayItemFixedFieldPanel renders the fixed fields of an item.
 */
public class DisplayItemFixedFieldPanel extends DisplayItemPanel
{
	/**
	 * constructor
	 */
	DisplayItemFixedFieldPanel( IDisplayItemGroup displayGroup, ArrayList vectJumpStack)
	{
		super(displayGroup,vectJumpStack);
	}

	/**
	 * render the fixed fields the same way as the base panel
	 */
	public void displayFields()
	{
		super.displayFields();
	}

	/**
	 * no group processing for fixed fields
	 */
	public void displayGroups()
	{
	}
}
