package com.velsanix.platform.screen;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;

import javax.swing.JPanel;

/**
 * All custom panels should extend this class 
 */
public class VelsanixPanel extends JPanel {
	/**
	 * Colour and orientation are read from StationPreference once, at construction. Panels made
	 * earlier keep the old settings. Classic look and feel keeps the default background.
	 */
	public VelsanixPanel() {
		// Set the background color for panels that are not in the classic look
		// and feel
		if ( !StationPreference.isVelsanixClassicLookAndFeel() )
		{
			this.setBackground(ColorPropertyFile.get("wizardscreen.background"));			
		}
		
		// Set the component orientation for the panel
		if (StationPreference.getLeftToRight()) {
			setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		else {
			setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}

		// Not to use the panel focus
		setRequestFocusEnabled(false);
	}
}
