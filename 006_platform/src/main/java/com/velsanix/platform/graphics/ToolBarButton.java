/*
 * Defines a toolbar button that loads its icon and rollover icon, sizes itself from station
 * preferences on every paint, and then draws optional text lines and a small triangle that marks a
 * group button. Painting runs in a fixed order: size, then the standard Swing painting, then the
 * text, then the arrow, so the extras sit on top of the button face. The tool it represents, given
 * to a constructor or to setTool, drives the group check, the text lookup and the balloon help.
 * Enabling goes through display types, which disableIf derives from an attached comparator.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.BigToolImageTextFile;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class ToolBarButton extends JButton implements DisableIf {

	private String statusText = null;
	
	private DisableComparator comparator = null;
	/**
	 * Display type 1 enables the button and types 2 and 3 disable it (see setColor); any other
	 * value leaves the enabled state as it is.
	 */
	private int displayType = 1;


	/**
	 * Tool shown by this button; a button without one never counts as a group and draws no text.
	 */
	private ToolInfo tool;

	/**
	 * Use for storing the name of the menu item image. This name is also the
	 * name of the corresponding ToolBarMenuItem.
	 */
	protected String image = null;
	protected String rolloverImage = null;
	/**
	 * Untranslated balloon help, kept so that it can be translated again when the desktop changes.
	 */
	private String toolTipText = null;

	/**
	 * Shared by all buttons, and rebuilt by every init call as a 10 point plain variant of the
	 * label font.
	 */
	private static Font font = null;

	private void init(String name) {
		font = FontPropertyFile.getLabelFont().deriveFont(Font.PLAIN, 10);
		Insets margin = new Insets(0, 0, 0, 0);
		
		setMargin(margin);
		if (name != null) {
			setActionCommand(name);
			setName(name);
		}

		addMouseListener(new HighLightListener());
	}
	
	/**
	 * Create a tool bar button that uses the same icon for rollover.
	 * @param icon		icon to display
	 */
	public ToolBarButton(String icon, String button) {
		this(icon, icon, button);
	}
	
	/**
	 * Create a tool bar button for a tool, using the same icon for rollover. Without a tool the
	 * button has no name.
	 */
	public ToolBarButton(String icon, ToolInfo tool) {
		// The tool's wizard name becomes the action command and the component name; showPopup in
		// the listener later creates a class from that action command.
		this(icon, icon, (tool != null) ? tool.getWizardName() : null);
		// Assigned after the delegating constructor, so init runs before the tool is known.
		this.tool = tool;
	}

	public ToolBarButton(String icon, String rollIcon, String button) {
		// With a null icon no images are loaded and image stays null.
		if (icon != null) {
			image = icon;
			rolloverImage = rollIcon;
			setIcon(Subroutine.loadImage(this, icon));
			if (rollIcon != null)
				setRolloverIcon(Subroutine.loadImage(this, rollIcon));
		}

		init(button);
	}

	/**
	 * Overides the method.
	 * 
	 * @return true.
	 */
	public boolean isRolloverEnabled() {
		return true;
	}

	/**
	 * Set the ballon help message and its accessible description for blind
	 * users.
	 * 
	 * @param ballon
	 *            the balloon help.
	 */
	public void setBalloonHelp(String ballon) {
		/*
		 * Translate the tool tip text.
		 */
		getAccessibleContext().setAccessibleDescription(Translation.translate(ballon));

		// Stores the raw text, so getBalloonHelp and changeDesktop work with the untranslated
		// string.
		toolTipText = ballon;
		// The accessible description above is always set, but the visible tooltip appears only
		// when the station preference asks for balloon help.
		if (StationPreference.getDisplayBalloonHelp())
			setToolTipText(Translation.translate(ballon));
		else
			setToolTipText(null);
	}

	public String getBalloonHelp() {
		return toolTipText;
	}

	public boolean isGroup() {		
		return tool != null && tool.isGroup();
	}

	public ToolInfo getTool() {
		return tool;
	}

	/**
	 * Preferred sizes: the accent configuration gives 67x45 with big icons or 47x45 without;
	 * otherwise 65x45 with big icons or 37x37 without.
	 */
	protected void setButtonSize() {
		/*
		 * The button size depends on the configuration and on the use of big
		 * icons.
		 */
		int width;

		if (ConfigLib.isConfigAccent()) {
			if (StationPreference.getUseBigIcon()) {
				width = 67;
			} else {
				width = 47;
			}
			setPreferredSize(new Dimension(width, 45));
		} else {
			if (StationPreference.getUseBigIcon()) {
				setPreferredSize(new Dimension(65, 45));
			} else {
				setPreferredSize(new Dimension(37, 37));
			}
		}

	}

	/**
	 * Draws the text lines found for the tool image, one per non-null entry, each lower by the
	 * font ascent; with a top inset of 2 and an ascent of 9 the baselines are 11, 20 and 29. Null
	 * entries leave no gap.
	 */
	protected void drawButtonText(Graphics g) {
		if (StationPreference.getUseBigIcon() && tool != null) {
			/* Put the button text */
			String text[] = BigToolImageTextFile.getText(tool.getImage());
			if (text != null) {
				Insets margin = getInsets();

				g.setFont(font);
				FontMetrics fm = g.getFontMetrics(font);
				g.setColor(Color.black);
				
				// The right inset is used as the horizontal offset from the button's left edge.
				int x = margin.right;
				int y = margin.top + fm.getAscent();

				for (int i = 0; i < text.length; i++) {
					if (text[i] != null) {
						g.drawString(text[i], x, y);
						y += fm.getAscent();
					}
				}
			}
		}
	}

	/**
	 * Draws a filled dark gray triangle on group buttons, 10 by 5 pixels or 6 by 3 on macOS,
	 * placed by the main toolbar's orientation and the station's reading direction.
	 */
	protected void drawGroupButton(Graphics g) {

		if (isGroup()) {
			JToolBar toolBar = Subroutine.getApplicationFrame().getToolBar();

			if (toolBar != null) {
				Insets margin = getInsets();
				Dimension dim = getPreferredSize();

				int xArray[] = new int[3];
				int yArray[] = new int[3];

				boolean os_mac = VelsanixProperties.isMacOS();

				int width = 10;
				int height = 5;
				if (os_mac) {
					width = 6;
					height = 3;
				}


				/* Arrow placement for vertical orientation */
				if (toolBar.getOrientation() == JToolBar.VERTICAL) {
					// Right-to-left vertical: a left-pointing triangle near the top-left corner;
					// with width 10 and height 5 its points are (2,6), (7,11) and (7,1).
					if (!StationPreference.getLeftToRight()) {
						xArray[0] = 2;
						xArray[1] = 2 + height;
						xArray[2] = 2 + height;
						yArray[0] = 1 + width / 2;
						yArray[1] = 1 + width;
						yArray[2] = 1;
					} else {
						// Left-to-right vertical: a right-pointing triangle at the right edge
						// whose lower end sits on the bottom inset, or 8 pixels above the bottom
						// on macOS.
						xArray[0] = dim.width - height - 1;
						xArray[1] = dim.width - height - 1 + height;
						xArray[2] = dim.width - height - 1;
						if (os_mac) {
							yArray[0] = dim.height - width - 8;
						} else {
							yArray[0] = dim.height - width - margin.bottom;
						}
						yArray[1] = yArray[0] + width / 2;
						yArray[2] = yArray[0] + width;
						
					}

				} else { /* Bottom-center arrow for horizontal orientation */
					// Horizontal: a centered down-pointing triangle; on a 37 pixel wide button
					// with width 10 the x values are 13, 23 and 18.
					xArray[0] = (dim.width - width) / 2;
					xArray[1] = (dim.width - width) / 2 + width;
					xArray[2] = (dim.width - width) / 2 + width / 2;
					if (os_mac) {
						yArray[0] = dim.height - height - 8;
					} else {
						yArray[0] = dim.height - height - margin.bottom;
					}
					yArray[1] = yArray[0];
					yArray[2] = yArray[0] + height;
				}

				g.setColor(Color.darkGray);
				g.fillPolygon(xArray, yArray, xArray.length);
				
			}
		}
	}

	public void paint(Graphics g) {
		// Size is recomputed before every paint, so a changed big icon preference takes effect on
		// the next repaint.
		setButtonSize();
		super.paint(g);
		drawButtonText(g);
		drawGroupButton(g);
	}


	/**
	 * Maps the display type onto the enabled state; there is no separate color change.
	 */
	private void setColor() {
		switch (displayType) {
			case 1:
				setEnabled(true);
				break;
	
			case 2:
			case 3:
				setEnabled(false);
				break;
		}
	}
	
	public void setDisplayType(int newDisplay) {
		displayType = newDisplay;

		setColor();
	}
	
	/**
	 * Does nothing until a comparator is attached; then it chooses type 2 when the comparator
	 * reports disable, otherwise type 1.
	 */
	public void disableIf() {
		if (comparator != null) {
			if (comparator.disable()) {
				setDisplayType(2);
			} else {
				setDisplayType(1);
			}
		}
	}

	public void disableIf(DisableComparator comparator) {
		this.comparator = comparator;
	}

	/**
	 * The item must not be null, since its balloon help is read at once; each call registers the
	 * listener again for both keys and mouse.
	 */
	public void setTool(ToolInfo item, ToolBarButtonListener listener) {
		tool = item;
		setBalloonHelp(item.getBalloonHelp());
		
		addKeyListener(listener);
		addMouseListener(listener);
	}

	/**
	 * Re-applies the stored balloon help so that the translation and the display preference are
	 * evaluated again.
	 */
	public void changeDesktop() {
		setBalloonHelp(toolTipText);
	}

}
