package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import javax.swing.plaf.basic.BasicMenuUI;

/**
 * A menu of the menu bar: drawn in the menu bar font and not opaque, so the background the
 * menu bar paints shows behind it.
 */
public class VelsanixMenuUI extends BasicMenuUI {

	protected void installDefaults() {
		super.installDefaults();
		menuItem.setFont(FontPropertyFile.getMenubarFont());
		menuItem.setOpaque(false);
	}
}
