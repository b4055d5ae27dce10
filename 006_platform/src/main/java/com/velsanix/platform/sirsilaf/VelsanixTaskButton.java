package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Description:   A custom button representing a task tool in the task menu.
 *
 *
 */
public class VelsanixTaskButton extends JButton
{
	private ToolInfo tool;
	private boolean last = false; // Indicates if this popup menu item is the last for this task.
	private BasicButtonUI ui;

	/**
	 *  Constructs the task button with a tool info.
	 *
	 *  @param tool tool info to be used
	 *  @param last flag indicating whether this button is the last for this task.
	 */
	public VelsanixTaskButton(ToolInfo tool, boolean last)
	{
		super(tool.getDisplayName());
		setActionCommand(tool.getWizardName());
		setOpaque(false);
		// The UI is kept in a field so paint can reinstate it if a UI update replaces it.
		setUI(ui = new VelsanixTaskMenuItemUI());

		this.last = last;

		if (last)
		{
			// The last button for a task is 3 pixels taller. Because the preferred size is fixed
			// here, icons and font set later do not change it.
			Dimension size = getPreferredSize();
			size.height+=3;
			setPreferredSize(size);
		}

		setIcon( Subroutine.loadImage(this, tool.getMenuImageFile() ) );
		setRolloverIcon( Subroutine.loadImage(this, tool.getMenuRolloverImageFile() ) );

		if ( StationPreference.getLeftToRight() )
		{
			setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			setHorizontalTextPosition(SwingConstants.TRAILING);
			setHorizontalAlignment(SwingConstants.LEFT);
		}
		else
		{
			setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			setHorizontalTextPosition(SwingConstants.TRAILING);
			setHorizontalAlignment(SwingConstants.RIGHT);
		}

		setIconTextGap(5);

		this.tool = tool;
		// A non-null empty tip registers the button with the tooltip manager, so
		// getToolTipText(MouseEvent) supplies the translated fly-by help.
		setToolTipText("");
		setFont( FontPropertyFile.getMenubarFont().deriveFont(Font.PLAIN, 11f));
		getAccessibleContext().setAccessibleName( Translation.translate(tool.getBalloonHelp() ) );
		setName(tool.getWizardName());
		return;
	}

	/**
	 * Paint the button using super class painter.
	 *
	 * @param g the Graphics
	 */
	public void paint(Graphics g)
	{
		// Reinstalls the task menu item UI if an update swapped it out, then paints.
		if (getUI() != ui) setUI(ui);
			super.paint(g);
	}

	/**
	 * Access method to retrieve the tool this button represents.
	 *
	 * @return the tool
	 */
	public ToolInfo getToolInfo() { return tool; }

	/**
	 * Accessor method to see if this is the last popupmenu item in the popupmenu.
	 *
	 * @return flag indicating if this item is the last item.
	 */
	public boolean isLastElement() { return last; }

	/**
	 * This method returns the hint help for this custom button.
	 *
	 * @param e the MouseEvent.
	 * @return the hint help.
	 */
	public String getToolTipText(MouseEvent e) { return Translation.translate( tool.getFlybyHelp() ); }
}
