/*
 * Button UI that installs its own goButton defaults, copying the standard Button spacing, margin
 * and foreground values, and swaps in a listener that gives a hand cursor and rollover.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

public class VelsanixGoButtonUI extends BasicButtonUI {

	@Override
	protected String getPropertyPrefix() {
		return "goButton.";
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		String pp = getPropertyPrefix();
		Color color = ColorPropertyFile.get("addressbar.background");
		UIManager.put(pp + "background", color);
		UIManager.put(pp + "border", new EmptyBorder(0, 0, 0, 0));
		UIManager.put(pp + "textIconGap", UIManager.get(super.getPropertyPrefix() + "textIconGap"));
		UIManager.put(pp + "textShiftOffset",
				UIManager.get(super.getPropertyPrefix() + "textShiftOffset"));
		UIManager.put(pp + "margin", UIManager.get(super.getPropertyPrefix()
				+ "margin"));
		UIManager.put(pp + "foreground", UIManager.get(super
				.getPropertyPrefix()
				+ "foreground"));
		// Must run after the puts: the base installDefaults reads each key under
		// getPropertyPrefix(), so the goButton entries have to exist by then.
		super.installDefaults(b);
	}

	@Override
	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new VelsanixGOButtonListener(b);
	}
}
