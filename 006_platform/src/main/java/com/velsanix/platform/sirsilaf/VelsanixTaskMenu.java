package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Description:   User interface to controlling the menus.
 *
 */
public class VelsanixTaskMenu extends JButton
{
	private boolean closed = false;

	// User interface
	private BasicButtonUI ui;

	/**
	 *  Constructs the task menu with a tool name.
	 *
	 *  @param toolName tool name for this menu.
	 *  @param closed flag indicating whether this button is the closed or open state.
	 */
	public VelsanixTaskMenu(String toolName, boolean closed)
	{
		super( Translation.translate(toolName) );
		// The name keeps the untranslated tool name; the text and accessible name are translated.
		setName(toolName);

		this.closed = closed;
		setOpaque(false);
		// The UI is kept in a field so paint can reinstate it if a UI update replaces it.
		setUI(ui = new VelsanixTaskMenuUI());
		setFont(  FontPropertyFile.getButtonFont().deriveFont(Font.BOLD, 10f));
		getAccessibleContext().setAccessibleName( Translation.translate(toolName) );

		if (closed)
		{
			// Icon names join the theme: closed uses "downbutton"+theme+".gif" and open uses
			// "upbutton". The rollover adds "2", so theme "1" gives downbutton1.gif and
			// downbutton12.gif.
			String image_name = "downbutton" + StationPreference.getCurrentTheme() + ".gif";
			String rollover_image_name = "downbutton" + StationPreference.getCurrentTheme() + "2.gif";

			setIcon( Subroutine.loadImage(this, "Images", image_name ) );
			setRolloverIcon( Subroutine.loadImage(this, "Images", rollover_image_name ) );
		}
		else
		{
			String image_name = "upbutton" + StationPreference.getCurrentTheme() + ".gif";
			String rollover_image_name = "upbutton" + StationPreference.getCurrentTheme() + "2.gif";

			setIcon( Subroutine.loadImage(this, "Images", image_name ) );
			setRolloverIcon( Subroutine.loadImage(this, "Images", rollover_image_name ) );
		}

		// Horizontal text position
		if ( StationPreference.getLeftToRight() )
		{
			// Set the components orientation to left to right.
			setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Left-to-right puts the text before the icon; right-to-left puts it after, with
			// alignment flipped to the right.
			setHorizontalTextPosition(SwingConstants.LEADING);
			setHorizontalAlignment(SwingConstants.LEFT);
		}
		else
		{
			// Set the components orientation to right to left.
			setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			setHorizontalTextPosition(SwingConstants.TRAILING);
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return;
	}

	public void paint(Graphics g)
	{
		// Reinstalls the task menu UI if an update swapped it out, then paints.
		if (getUI() != ui) setUI(ui);
			super.paint(g);
	}

	/**
	 * Returns whether the menu is open or closed.
	 *
	 * @return flag indicating closed is true and open is false.
	 */
	public boolean isClosed() { return closed; }

	/**
	 * Sets the state of the menu.
	 *
	 * @param closed the new state of the menu.
	 */
	public void setClosed(boolean closed) { this.closed = closed; }
}
