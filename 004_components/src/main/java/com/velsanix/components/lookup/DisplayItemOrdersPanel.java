package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

/**
 * Panel representing an Orders group of an item aggregate in a 
 * Lookup Query Result.
 */
public class DisplayItemOrdersPanel extends DisplayItemPanel
{
	/**
	 * Constructor
	 * 
	 * @param         displayItemGroup    the display item group for this panel  
	 */
	public     DisplayItemOrdersPanel(     IDisplayItemGroup   displayItemGroup,
	                                      ArrayList           fireElementActivateListeners )
	{
	    super( displayItemGroup, fireElementActivateListeners );
	}
    

    /**
     * An Orders group displays no fields of its own; its contents
     * are shown through its Order subgroups.
     */
    protected void displayFields() {}


	public void printComponent(Component aComponent, ArrayList groupCompInfoList,
			GridBagConstraints c)
	{
		if(aComponent instanceof Container)
		{
			Container cont = (Container)aComponent;
			
			for(int i = 0; i < cont.getComponentCount(); i++)
			{	
				Component comp = cont.getComponent(i);
				
				if(comp instanceof DisplayItemOrderPanel)
				{
					c.gridx = 0;
					c.gridy++;
					((DisplayItemOrderPanel)comp).printComponent(comp, groupCompInfoList, c);
				}
				else
				{
					printComponent(comp, groupCompInfoList, c);
				}
			}
		}
	}
}
