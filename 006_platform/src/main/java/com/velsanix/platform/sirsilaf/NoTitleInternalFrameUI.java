package com.velsanix.platform.sirsilaf;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * This is like the BasicInternalFrameUI except it puts
 * the <code>VelsanixInternalFrameTitlePane</code> in the North area.
 * @see BasicInternalFrameUI
 *
 */
public class NoTitleInternalFrameUI extends BasicInternalFrameUI
{

  	/**
  	 * Constructs a <code>NoTitleInternalFrameUI</code> for the specified
  	 * <code>JInternalFrame</code>.
  	 *
  	 * @param b The <code>JInternalFrame</code> to be represented by the UI.
  	 */
  	public NoTitleInternalFrameUI(JInternalFrame b)
	{
  		super(b);
  	}

  	/**
  	 * Method used to setup the north pane.
  	 * @param frame The <code>JInternalFrame</code> object which 
  	 *              is to be pane'd to the north.
  	 * @return The <code>JComponent</code> object which represents 
  	 *          the north pane.
  	 */
    protected JComponent createNorthPane(JInternalFrame frame)
	{
    	// BasicInternalFrameUI calls this during installation, so this title pane takes the place
    	// of the default north pane.
    	return new VelsanixInternalFrameTitlePane(frame);
    }

  	/**
  	 * Called by installUI to install this UI delegate's defaults.
  	 * Gives the frame a raised bevel border if it has none.
  	 *
  	 * @see javax.swing.JComponent#updateUI
  	 */
  	protected void installDefaults ()
	{
  		super.installDefaults();
       	// super.installDefaults may already have installed the look and feel's border. The raised
       	// bevel is used only when the frame still has none.
       	if(frame.getBorder() == null)
       	{
		   	frame.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
       	}
	}
    
}
