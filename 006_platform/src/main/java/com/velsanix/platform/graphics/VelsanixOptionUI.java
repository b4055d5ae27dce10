package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;

import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The option pane UI of the platform dialogs, laid out in the station's reading direction.
 * Subclasses build their own message and button areas.
 */
public class VelsanixOptionUI extends BasicOptionPaneUI {

	protected void installComponents() {
		super.installComponents();
		if (StationPreference.getLeftToRight()) {
			optionPane.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		} else {
			optionPane.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
	}
}
