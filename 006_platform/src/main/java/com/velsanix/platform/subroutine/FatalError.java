package com.velsanix.platform.subroutine;

import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import javax.swing.JOptionPane;

/**
 * An error the application cannot go on from: the message is shown in an error dialog over the
 * parent, and when the dialog is closed the application ends with exit status 1.
 */
public class FatalError
{
	public FatalError(Component parent, String message)
	{
		Subroutine.printDebug("Fatal error: " + message);
		JOptionPane.showMessageDialog(parent, message,
					      Translation.translate("$<error:u>"),
					      JOptionPane.ERROR_MESSAGE);
		System.exit(1);
	}

	public FatalError(String message)
	{
		this(null, message);
	}
}
