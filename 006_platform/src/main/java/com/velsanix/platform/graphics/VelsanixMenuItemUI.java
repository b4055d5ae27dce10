package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Font;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * An item of a menu, drawn in the plain menu bar font.
 */
public class VelsanixMenuItemUI extends BasicMenuItemUI {

	protected void installDefaults() {
		super.installDefaults();
		menuItem.setFont(FontPropertyFile.getMenubarFont().deriveFont(Font.PLAIN));
	}
}
