package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Description:   Custom implementation of a UI for split panes.  The purpose
 *                of overriding this class is to paint a white divider with
 *                shaded lines along one of its edges.
 *
 */
public class VelsanixSplitPaneUI extends BasicSplitPaneUI
{

	/**
	 * Overridden to set a new border on the split pane when loaded.
	 *
	 */
	protected void installDefaults()
	{
		super.installDefaults();
		// Set after super.installDefaults so it replaces the border the basic UI installed.
		splitPane.setBorder(new VelsanixSplitPaneBorder());
	}

	/**
	 * Creates a split pane divider class.
	 *
	 * @return the new VelsanixSplitPaneDivider.
	 */
	public BasicSplitPaneDivider createDefaultDivider()
	{
		return new VelsanixSplitPaneDivider(this);
	}

	/**
	 * This inner class paints the divider.
	 *
	 */
	class VelsanixSplitPaneDivider extends BasicSplitPaneDivider
	{
	   /**
	    * Creates the split pane divider.
	    *
	    * @param ui the user interface.
	    */
	    VelsanixSplitPaneDivider(BasicSplitPaneUI ui)
	    {
	    	super(ui);
	    	// White background to match the fill drawn in paint().
	    	setBackground(Color.white);
	    	return;
	    }

		/**
		 * Overridden to return an empty border.
		 *
		 */
		public Border getBorder() { return new EmptyBorder(0,0,0,0); }

	   /**
		 * This method paints the white divider and its shaded edge lines.
		 *
		 * @param g the Graphics
		 */
	    public void paint(Graphics g)
	    {
			int width = this.getSize().width;
			int height = this.getSize().height;

			this.getInsets();
			Graphics2D g2D = (Graphics2D) g;

			Color color = Color.lightGray;

			// Draw a fill color first in the background.
			g2D.setColor(Color.white);
			// The whole divider is filled white, then four lines run from darkest at the outer
			// edge to plain light gray. They start at y 10 to 12, so the top stays plain and the
			// shading begins with a slight slant. Left-to-right puts the darkest line at x 0,
			// right-to-left at x 4.
			g2D.fillRect(0,0,width,height);

			if ( StationPreference.getLeftToRight() )
			{
				g2D.setColor(color.darker().darker().darker());
				g2D.drawLine(0,10,0,height);
				g2D.setColor(color.darker().darker());
				g2D.drawLine(1,10,1,height);
				g2D.setColor(color.darker());
				g2D.drawLine(2,11,2,height);
				g2D.setColor(color);
				g2D.drawLine(3,12,3,height);
			}
			else
			{
				g2D.setColor(color.darker().darker().darker());
				g2D.drawLine(4,10,4,height);
				g2D.setColor(color.darker().darker());
				g2D.drawLine(3,10,3,height);
				g2D.setColor(color.darker());
				g2D.drawLine(2,11,2,height);
				g2D.setColor(color);
				g2D.drawLine(1,12,1,height);
			}
		}
	} // End of inner class VelsanixSplitPaneDivider
		
	/**
	 * Stores the new location of the divider after it has been dragged.
	 *
	 * @param newLastLocation the new location of the divider.
	 */
	protected void finishDraggingTo(int newLastLocation)
	{
		// Remember the divider location in the look and feel.
		super.finishDraggingTo(newLastLocation);
	    // Recorded after the superclass finishes the drag, so the stored value is the final drop
	    // location.
	    VelsanixLookAndFeel.setTaskMenuDividerLocation(newLastLocation);
	}
}
