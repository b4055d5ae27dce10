/*
 * Makes combo box entries flow and align left-to-right or right-to-left, following the station's
 * language direction preference.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * A renderer that aligns the combobox strings based upon the language.
 *
 */

public class ComboBoxAlignmentRenderer extends BasicComboBoxRenderer {
	public ComboBoxAlignmentRenderer() {
		super();
		// The preference is read once, at construction, so an existing renderer keeps its
		// orientation.
		if (StationPreference.getLeftToRight()) {
			setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			setHorizontalAlignment(SwingConstants.LEFT);
		}
		else {
			setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}
}
