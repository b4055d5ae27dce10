package com.velsanix.platform.graphics;

import com.velsanix.platform.screen.VelsanixDialog;

import java.awt.Frame;

public class StationLockDialog extends VelsanixDialog
{
	/**
	* Constructor to generate modal dialog box.
	*
	* @param	frame Owner frame of the dialog.
	* @param	iconFile Icon to displayed on top of JPanel display
	* 			of locked screen.
	*/
	public StationLockDialog(Frame frame, String iconFile)
	{
		// true makes the dialog modal; each dialog runs its own new StationLock wizard.
		super(frame, true, null, new StationLock(iconFile));

		return;
	}
}
