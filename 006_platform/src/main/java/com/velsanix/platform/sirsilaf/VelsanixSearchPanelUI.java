package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;

import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Description:   Panel user interface that gives
 *                the search panels the screen background color.
 *
 *
 */
public class VelsanixSearchPanelUI extends BasicPanelUI
{
	protected String getPropertyPrefix()
	{
		return "searchPanel.";
	}

	protected void installDefaults(JPanel p)
	{
		String pp = getPropertyPrefix();


		// Register the search panel background and install it with the panel's foreground and font.

		UIManager.put(pp + "background", ColorPropertyFile.get( "screen.background" ) );
		// The color must be registered under "searchPanel.background" before this call reads that
		// key.
		LookAndFeel.installColorsAndFont(p, pp + "background", "Panel.foreground", "Panel.font");

		// Use the standard panel border.

		LookAndFeel.installBorder(p, "Panel.border");
	}

}
