package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.DesktopManager;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;

/**
 * This class is used for the MENU view items on 
 * the menu item.
 */
public class VelsanixActivateWizardAction extends AbstractAction
{
    /**
     * Internal frame that this listener is attached to.
     */
    private JInternalFrame frame;

    /**
     * This is for creating an action listener.
     * @param fr The internal frame to activate.
     */
    public VelsanixActivateWizardAction(JInternalFrame fr)
    {
        super();
        this.frame = fr;
    }

    /**
     * This method activates the frame corresponding 
     * to the frame activate listener.
     * @param evt
     */
    public void actionPerformed(ActionEvent evt)
    {	
        JComponent eSource = (JComponent) evt.getSource();
        // we assume there is an event frame associated with the multi frame
        if (eSource.getParent() instanceof JPopupMenu)
        {
            try
            {
	            // An iconified frame is restored and activated through the desktop manager before
	            // it is selected.
	            if (frame.isIcon())
	            {	
		            DesktopManager dm = Subroutine.getApplicationDesktop().getDesktopManager();
		            frame.setIcon(false);
		            dm.deiconifyFrame(frame);
		            dm.activateFrame(frame);
		            frame.setVisible(true);
	            }
	            frame.setSelected(true);
			    frame.moveToFront();
	            //un-check the state
	            JPopupMenu menuParent = (JPopupMenu) eSource.getParent();
	            int cnt = menuParent.getComponentCount();
	            for (int k = 0; k < cnt; k++)
	            {
                    Component comp = menuParent.getComponent(k);
	                if (comp instanceof JCheckBoxMenuItem)
	                {
	                    ((JCheckBoxMenuItem) comp).setState(false);
                    }
                }	
	            //and only check the one that has been activated
	            ((JCheckBoxMenuItem) evt.getSource()).setState(true);
            }   
            catch (Exception ex)
            {}  
        }	                    
          
    }
    
    /**
     * @return Returns the frame.
     */
    public JInternalFrame getFrame()
    {
        return frame;
    }
}
