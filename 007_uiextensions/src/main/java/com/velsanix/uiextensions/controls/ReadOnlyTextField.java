/*
 * Shows text that cannot be edited, with no border and with its own text as the tooltip. The
 * tooltip is drawn by MultiLineToolTip, and a background is taken from the color file unless the
 * classic look and feel is on.
 */
package com.velsanix.uiextensions.controls;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.JToolTip;

public class ReadOnlyTextField extends JTextField {

	/**
	 * @param text
	 */
	public ReadOnlyTextField(String text) {
		super(text);
		setEditable(false);
		setBorder(null);	
		// Set once from the constructor text, so a later setText does not change the tooltip.
		setToolTipText(text);

		if (!StationPreference.isVelsanixClassicLookAndFeel()) {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// Only the width grows, so a computed 120 becomes 122 and the height stays as computed.
		Dimension size = super.getPreferredSize();
		
		//Add some extra width.
		size.width += 2;

		return size;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#createToolTip()
	 */
	public JToolTip createToolTip() {
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	}
}
