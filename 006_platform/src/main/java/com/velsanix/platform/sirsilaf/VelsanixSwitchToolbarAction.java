package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Description:   Class to reset the selection of a checkbox menu.
 *
 */
public class VelsanixSwitchToolbarAction extends AbstractAction
{
	private String toolbar;


	public VelsanixSwitchToolbarAction(String theToolbar)
	{
		super();
		toolbar = theToolbar;
		return;
	}

	/**
	 * Function key mappings are removed while the current toolbar is still the old one, before the
	 * preference changes and the main panel is rebuilt.
	 */
	public void actionPerformed (ActionEvent e)
	{
		// Sibling check boxes are cleared only when the item sits in a popup menu. The source is
		// always cast to JCheckBoxMenuItem below, so this action suits only check box menu items.
		if ( ( (JComponent) e.getSource() ).getParent() instanceof JPopupMenu )
		{
			JPopupMenu theMenu = (JPopupMenu) ( (JComponent) e.getSource() ).getParent();

			// Uncheck all the other checkbox.
			for ( int i = 0; i < theMenu.getComponentCount(); i++)
			{
				Component m = theMenu.getComponent(i);

				if ( m instanceof JCheckBoxMenuItem )
					( (JCheckBoxMenuItem) m).setState(false);
			}
		}

		// In any case, check our self as selected.
		( (JCheckBoxMenuItem) e.getSource() ).setState(true);

		// Remove the mapping for function keys that were set.
		Subroutine.getCurrentToolbar().removeFunctionKeyMapping( Subroutine.getApplicationDesktop() );

		// Save the toolbar file in users preferences.
		StationPreference.setToolbarFile(toolbar);

		// Rebuild the main panel.
		Subroutine.getApplicationFrame().addMainPanel();
		return;
	}

}
