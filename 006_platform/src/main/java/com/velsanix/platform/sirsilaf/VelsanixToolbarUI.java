/*
 * Gives toolbars the toolbar-button background and an empty border. Once the base defaults are
 * set, it stores both under sirsitoolbar keys in UIManager and installs them on the toolbar,
 * overriding the base values.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;

import java.awt.Color;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicToolBarUI;

public class VelsanixToolbarUI extends BasicToolBarUI {

	protected void installDefaults() {
		Color backc = ColorPropertyFile.get("toolbarbutton.background");
		ColorPropertyFile.get("toolbarborder.background");
		super.installDefaults();
		
		UIManager.put("sirsitoolbar.background", backc);
		UIManager.put("sirsitoolbar.border", new EmptyBorder(0, 0, 0, 0));
		
		LookAndFeel.installBorder(toolBar, "sirsitoolbar.border");
		LookAndFeel.installColorsAndFont(toolBar, "sirsitoolbar.background", 
			"ToolBar.foreground",
			"ToolBar.font");
	}
}
