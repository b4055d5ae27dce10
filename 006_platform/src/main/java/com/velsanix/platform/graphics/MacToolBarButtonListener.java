package com.velsanix.platform.graphics;

import com.velsanix.platform.property.ToolInfo;

import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;

public class MacToolBarButtonListener extends ToolBarButtonListener {

	public MacToolBarButtonListener(JDesktopPane desktop, boolean fill,
			ToolInfo toolInfo) {
		super(desktop, fill, toolInfo);
	}

	// The toolbar button is checked only if the event isn't a pop-up trigger
	// (on Mac, a Ctrl-Click is recognized by the system as a pop-up trigger)
	public void mousePressed(MouseEvent e)
	// A toolbar button has been pressed:
	{
		ToolBarButton button = (ToolBarButton) e.getSource();
		// Disabled buttons ignore both the pop-up and the check.
		if (button.isEnabled()) {
			if (e.isPopupTrigger()) {
				// Show the pop-up menu
				showPopup(button, e.getX(), e.getY());
				// The press is consumed so it is not also treated as a button check.
				e.consume();
			} else {
				checkToolbarButton(button);
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	// A toolbar button has been released...
	{
		// Do nothing, the action is handled when the button is pressed
	}
}
