/*
 * Screen base for gadgets that reads the gadget's input through the current state, cast to
 * GadgetStateObject, and lets subclasses report the value to return.
 */
package com.velsanix.platform.builtin.gadgets;

import com.velsanix.platform.screen.BasicScreen;

public abstract class BasicGadgetScreen extends BasicScreen
{
	public BasicGadgetScreen()
	{
		super();
	}
	
	public BasicGadgetScreen(boolean needsMapButton, boolean needsTabs)
	{
		super(needsMapButton, needsTabs);
	}

	protected void drawScreen()
	{}
	
	protected String getGadgetData()
	{
		// The cast means these screens only work under a GadgetStateObject state.
		return(((GadgetStateObject) state).getGadgetData());
	}

	protected boolean isGadgetDataPresent()
	{
		return(((GadgetStateObject) state).isGadgetDataPresent());
	}

	protected abstract Object getGadgetReturnData();
}
