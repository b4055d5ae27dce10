package com.velsanix.uiextensions.controls;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI used on Windows Vista, whose native combo draws a non-editable combo as a push
 * button. This one paints the current value on a plain field background, as the other Windows
 * versions do.
 */
public class WindowsVistaComboBoxUI extends BasicComboBoxUI {
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
		g.setColor(comboBox.isEnabled() ? comboBox.getBackground()
				: UIManager.getColor("ComboBox.disabledBackground"));
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
	}
}
