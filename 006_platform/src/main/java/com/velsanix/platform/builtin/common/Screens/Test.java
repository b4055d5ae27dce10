/*
 * An empty screen whose drawScreen adds no components.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.screen.BasicScreen;

public class Test extends BasicScreen
{
	public Test()
	{
		super();
		
	}
	/**
	 * @see BasicScreen#drawScreen()
	 */
	protected void drawScreen()
	{
	}
	
}
