package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
* StatusBar creates a single status bar.
*
*/

public class StatusBar extends JPanel
{
	private JLabel status;

	/**
	* Overrides setBackground to set the JLabel color.
	*
	* @param color Background of the status bar.
	*/
	public void setBackground(Color color)
	{
		// A null color is ignored. The JPanel constructor can call this before status exists,
		// hence the status check.
		if ((color != null) && (color != null))
		{
			super.setBackground(color);
			if ((status != null))
				status.setBackground(color);
		}
		return;
	}

	/**
	* Overrides setForeground to set the JLabel color.
	*
	* @param color Foreground of the status bar.
	*/
	public void setForeground(Color color)
	{
		if (color != null)
		{
			super.setForeground(color);
			if (status != null)
				status.setForeground(color);
		}

		return;
	}

	private void init()
	{
		// Alignment follows the station's text direction.
		if (StationPreference.getLeftToRight())
		{
			setLayout(new FlowLayout(FlowLayout.LEFT));
		} else
		{
			setLayout(new FlowLayout(FlowLayout.RIGHT));
		}

		setBorder(new BevelBorder(BevelBorder.LOWERED));

		return;
	}

    /**
    * Default constructor to build status bar.
    */
	public StatusBar()
	{
		super();

		init();

		// Runs before status exists, so only the panel font is set here.
		changeDesktop();

		// A single space keeps the label's height when there is no message.
		status = new JLabel(" ");
		add(status);

		// Fixes the preferred size at its current value.
		setPreferredSize(getPreferredSize());

		return;
	}


	/**
	* Sets the text to the status bar.
	*
	* @param text Message to set to the status bar.
	*/

	public void setText(String text)
	{
		status.setText(Translation.translate(text));
	}

	/**
	* Resets the font of the status bar and its label.
	*/
	public void changeDesktop()
	{
		setFont(FontPropertyFile.getStatusFont());

		if (status != null)
		{
			status.setFont(FontPropertyFile.getStatusFont());
		}

		return;
	}

}
