package com.velsanix.platform.sirsilaf;

import javax.swing.JPanel;

/**
 * A panel painted with a gradient background by {@link VelsanixGradientPanelUI}.
 */
public class VelsanixGradientPanel extends JPanel {
	/**
	 * Replaces the UI installed by the JPanel constructor. A later updateUI call would install the
	 * standard one again.
	 */
	public VelsanixGradientPanel() {
		setUI(new VelsanixGradientPanelUI());
	}
}
