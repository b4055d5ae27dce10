package com.velsanix.components.lbdesign;

import java.util.EventListener;

/**
    An interface for receiving data from the Label Designer Browse.
*/
public interface LabelDesignerListener extends EventListener {
	/**
	 * Receives each event together with its flag.
	 */
	public void dataChanged(LabelDesignerEvent e);
}
