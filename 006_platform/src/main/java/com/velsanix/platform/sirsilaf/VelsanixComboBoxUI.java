/*
 * Gives a combo box its own colors, font, border, arrow button and value painting. installDefaults
 * derives a family of button colors from one configured color, writes them into the shared
 * UIManager table under velsanixCombobox keys along with a white background, a font and a rounded
 * line border, and installs them on the box. createArrowButton and both paint methods later read
 * those same keys back, so they depend on installDefaults having run first. Because the table is
 * global, every combo box using this UI shares the values written last.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box look that stores its colors, font and border under "velsanixCombobox." keys in UIManager.
 * The arrow button and the paint methods read those keys back.
 */
public class VelsanixComboBoxUI extends BasicComboBoxUI {
	/**
	 * Replaces the base defaults without calling super. For a configured color C, the shadow is
	 * C.darker(), the dark shadow is C darkened twice and the highlight is C.brighter().
	 */
	@Override
	protected void installDefaults() {
		Font verifyfieldFont = FontPropertyFile.getVerifyfieldFont();
		Color color = ColorPropertyFile.get("addressbarbutton.background");

		UIManager.put("velsanixCombobox.buttonBackground", color);
		UIManager.put("velsanixCombobox.buttonShadow", color.darker());
		UIManager.put("velsanixCombobox.buttonDarkShadow", color.darker().darker());
		UIManager.put("velsanixCombobox.buttonHighlight", color.brighter());

		UIManager.put("velsanixCombobox.background", Color.white);
		UIManager.put("velsanixCombobox.font", verifyfieldFont);
		UIManager.put("velsanixCombobox.border", new LineBorder(color, 1, true));

		// installColorsAndFont only replaces a background, foreground or font that is null or a
		// UIResource, so values the application set directly on the box are kept.
		LookAndFeel.installColorsAndFont(comboBox, "velsanixCombobox.background",
				"velsanixCombobox.foreground", "velsanixCombobox.font");
		LookAndFeel.installBorder(comboBox, "velsanixCombobox.border");
	}

	
	//== arrow button ===========================================================

	@Override
	protected JButton createArrowButton() {
		// Reads the four colors stored by installDefaults; if they are missing or not colors,
		// UIManager.getColor returns null for each.
		return new VelsanixArrowButton(SwingConstants.SOUTH, UIManager
				.getColor("velsanixCombobox.buttonBackground"),UIManager
				.getColor("velsanixCombobox.buttonShadow"),UIManager
				.getColor("velsanixCombobox.buttonDarkShadow"),UIManager
				.getColor("velsanixCombobox.buttonHighlight"));
	}

	
	//== popup list =============================================================

	class VelsanixComboPopup extends BasicComboPopup {
		VelsanixComboPopup(JComboBox box){
			super(box);
		}
		@Override
		protected JScrollPane createScroller() {
			// Vertical scrolling only: long items are cut off on the right instead of being
			// scrolled sideways.
			return new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
	}

	@Override
	protected ComboPopup createPopup() {
		// Sets the combo box as the popup's accessible parent, so assistive tools see the list as
		// belonging to the box.
		BasicComboPopup popup = new BasicComboPopup(comboBox);
		popup.getAccessibleContext().setAccessibleParent(comboBox);
	    return popup;
	}
	
	
	//== value ==================================================================

	@Override
	public void paintCurrentValue(Graphics graphics, Rectangle rectangle, boolean hasFocus) {
		ListCellRenderer renderer = comboBox.getRenderer();
		Component component;
		// Index -1 tells the renderer it is drawing the closed box's value rather than a list row;
		// the cell-focus flag is always false.
		if (hasFocus && !isPopupVisible(comboBox)) {
			component = renderer.getListCellRendererComponent(listBox,comboBox.getSelectedItem(), -1, true, false);
		} else {
			component = renderer.getListCellRendererComponent(listBox,comboBox.getSelectedItem(), -1, false, false);
			component.setBackground(UIManager.getColor("velsanixCombobox.background"));
		}
		component.setFont(comboBox.getFont());
		// These colors override whatever the renderer set. When focused with the popup closed, the
		// value uses the list selection colors; otherwise it uses the box's own colors, or the
		// ComboBox.disabled defaults when the box is disabled.
		if (hasFocus && !isPopupVisible(comboBox)) {
			component.setForeground(listBox.getSelectionForeground());
			component.setBackground(listBox.getSelectionBackground());
		} else {
			if (comboBox.isEnabled()) {
				component.setForeground(comboBox.getForeground());
				component.setBackground(comboBox.getBackground());
			} else {
				component.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
				component.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
			}
		}
		// A JPanel renderer is validated before painting so its children get laid out; other
		// renderers are painted as they are.
		boolean isPanel = false;
		if(component instanceof JPanel){
			isPanel = true;
		}
		currentValuePane.paintComponent(graphics, component, comboBox, 
				rectangle.x, rectangle.y, rectangle.width, rectangle.height, isPanel);
	}

	@Override
	public void paintCurrentValueBackground(Graphics graphics, Rectangle rectangle, boolean hasFocus) {
		// Saves the caller's color and restores it after the fill, so later painting on the same
		// Graphics is unaffected.
		Color c = graphics.getColor();
		if (comboBox.isEnabled()) {
			// The enabled fill uses the installed background key, not the box's current
			// getBackground().
			graphics.setColor(UIManager.getColor("velsanixCombobox.background"));
		} else {
			graphics.setColor(UIManager.getColor("ComboBox.disabledBackground"));
		}
		graphics.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
		graphics.setColor(c);
	}

	
	// == uninstall defaults ====================================================

	@Override
	protected void uninstallDefaults() {
		LookAndFeel.installColorsAndFont(comboBox, "velsanixCombobox.background",
				"velsanixCombobox.foreground", "velsanixCombobox.font");
		LookAndFeel.uninstallBorder(comboBox);
	}
	
	
	/**
	 * Arrow button that keeps its own copies of the shadow, dark shadow and highlight colors so
	 * the overriding paint methods can use them.
	 */
	class VelsanixArrowButton extends BasicArrowButton {
		private Color shadow;
		private Color darkShadow;
		private Color highlight;
		
		VelsanixArrowButton(int direction, Color background, Color shadow, Color darkShadow, Color highlight) {
			super(direction, background, shadow, darkShadow, highlight);
			this.shadow = shadow;
			this.darkShadow = darkShadow;
			this.highlight = highlight;
		}

		@Override
		public void paint(Graphics graphics) {
			int width = getSize().width;
			int height = getSize().height;
			Color origColor = graphics.getColor();
			boolean isPressed = getModel().isPressed();
			boolean isEnabled = isEnabled();

			// The color is not changed after this fill, so the rounded outline, and in the raised
			// case the two top-left edge lines, are also drawn in the background color.
			graphics.setColor(getBackground());
			graphics.fillRect(0, 0, width, height);
			graphics.drawRoundRect(1, 1, width - 2, height - 2, 3, 3);
			
			// A border set by the application (not a UIResource) is painted instead of the
			// built-in edges. Otherwise a pressed button gets a one-pixel shadow outline, and an
			// unpressed one gets a raised frame: highlight inside the top-left edge, shadow and
			// dark shadow along the bottom-right.
			if(getBorder() != null && !(getBorder() instanceof UIResource)) {
				paintBorder(graphics);
			} else if(isPressed) {
				graphics.setColor(shadow);
				graphics.drawRoundRect(0, 0, width - 1, height - 1, 3, 3);
			} else{    /* raised 3D */
				graphics.drawLine(0, 0, 0, height - 1);
				graphics.drawLine(1, 0, width - 2, 0);

				graphics.setColor(highlight);
				graphics.drawLine(1, 1, 1, height - 3);
				graphics.drawLine(2, 1, width - 3, 1);

				graphics.setColor(shadow);
				graphics.drawLine(1, height - 2, width - 2, height - 2);
				graphics.drawLine(width - 2, 1, width - 2, height - 3);

				graphics.setColor(darkShadow);
				graphics.drawLine(0, height - 1, width - 1, height - 1);
				graphics.drawLine(width - 1, height - 1, width - 1, 0);
			}

			// If either side is under 5 pixels, no arrow is drawn and the original color is
			// restored before returning.
			if (height < 5 || width < 5) {
				graphics.setColor(origColor);
				return;
			}

			/* Draw the arrow */
			if(isPressed) graphics.translate(1, 1);

			// The size is a third of the smaller inner dimension, at least 2. For a 17x20 button,
			// min(16/3, 13/3) = min(5, 4) = 4, placed at ((17-4)/2, (20-4)/2) = (6, 8). A pressed
			// button shifts the arrow one pixel down and right, and the shift is undone
			// afterwards.
			int size = Math.max(Math.min((height - 4) / 3, (width - 4) / 3), 2);
			paintTriangle(graphics, (width - size) / 2, (height - size) / 2, size, direction, isEnabled);

			if(isPressed) graphics.translate(-1, -1);

			graphics.setColor(origColor);
		}
		
		/**
		 * Paints a triangle.
		 *
		 * @param graphics The graphics used to paint with.
		 * @param x The x coordinate of the area to paint in.
		 * @param y The y coordinate of the area to paint in.
		 * @param size The size of the area to paint in.
		 * @param direction The direction the triangle should point.
		 * @param isEnabled Whether or not the triangle should be drawn
		 *          in enabled colors.
		 */
		@Override
		public void paintTriangle(Graphics graphics, int x, int y, int size,int direction, boolean isEnabled) {
			Color color = graphics.getColor();

			size = Math.max(size, 2);

			// Enabled arrows use the dark shadow color, disabled ones the lighter shadow color.
			if(isEnabled) {
				graphics.setColor(darkShadow);
			} else {
				graphics.setColor(shadow);
			}
			System.out.println(getSize());
			
			// The arrow is drawn at fixed coordinates, ignoring the given area.
			int[] xPoints = new int[6];
			int[] yPoints = new int[6];
			// The six points outline a downward chevron spanning x 4 to 12 and y 5 to 11, whatever
			// the direction argument.
			xPoints[0] = 5;
			yPoints[0] = 5;
			xPoints[1] = 4;
			yPoints[1] = 7;
			xPoints[2] = 7;
			yPoints[2] = 11;
			xPoints[3] = 12;
			yPoints[3] = 7;
			xPoints[4] = 11;
			yPoints[4] = 5;
			xPoints[5] = 7;
			yPoints[5] = 9;
			((Graphics2D)graphics).fillPolygon(xPoints,yPoints,6);
			graphics.setColor(color);
		}
	}

	
}
