package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.Icon;

/**
 * A ButtonBox object that is implements DisableIf.
 * @see com.velsanix.platform.graphics.ButtonBox
 * @see com.velsanix.platform.graphics.DisableIf
 */

public class ScreenButton extends ButtonBox implements DisableIf, PrintableObject {
  
    /**
     * The DisableComparator that determines if the button should be enabled
     * @see com.velsanix.platform.graphics.DisableComparator
     */
    private DisableComparator disableComparator = null;
    
    /**
     * The button id
     */
    private int id;
  
    /**
     * Creates a screen button with a text label
     * @param buttonNumber, int, the id of the button
     * @param buttonName String, name of the button
     */
    public ScreenButton(int buttonNumber, String buttonName) {
    	// Screen buttons never take focus, so clicking one leaves the focus where it was.
    	super(buttonName);
    	id = buttonNumber;
    	setRequestFocusEnabled(false);		//don't put focus on screen buttons
    }
    
    /**
     * This works like the text constructor, but the button shows an icon instead of a label.
     */
    public ScreenButton(int buttonNumber, Icon buttonIcon) {
    	super(buttonIcon);
    	id = buttonNumber;
    	setRequestFocusEnabled(false);		//don't put focus on screen buttons
    }
    
    /**
     * Return the button id
	 * @return int, buttonId
     */
    public int getButtonId() {
        return id;
    }
    
    /**
	 * Executes the DisableComparator set for the field if there is 
	 * one and sets the displayed color accordingly.
	 * @see com.velsanix.platform.graphics.DisableComparator
	 */
    @Override
    public void disableIf() {
		// With no comparator the display type is left unchanged. A true result greys the button
		// (type 2), and a false result restores it (type 1).
		if (disableComparator != null) {
			if (disableComparator.disable()) {
				setDisplayType(2);
			} else {
				setDisplayType(1);
			}
		}
	}
	
	/**
	 * Sets the comparator that determines whether or not the field is
	 * enabled/disabled
	 * @see com.velsanix.platform.graphics.DisableComparator
	 * @param disableComparatorInput DisableCompator object
	 */
	@Override
	public void disableIf(DisableComparator disableComparatorInput) {
		disableComparator = disableComparatorInput;
	}
	/**
	 * Gets a fully populated printableObjectInfo object from the 
	 * layoutmanager and the internal object info.
	 * @param layoutManager java.awt.LayoutManager, the layout manager 
	 * @return PrintableObjectInfo
	 */
	public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layoutManager) {
		// Only a GridBagLayout gives grid positions; any other layout returns null.
		PrintableObjectInfo poi = null;
		if (layoutManager instanceof GridBagLayout) {
			GridBagLayout gbl = (GridBagLayout) layoutManager;
			GridBagConstraints gbc = gbl.getConstraints(this);
			poi = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getText());
		}
		return poi;
	}
}
