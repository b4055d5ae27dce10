/*
 * Extends menu data with an optional check-box macro. A non-null value marks a check-box item, and
 * evaluateValue evaluates that macro to get its checked state; plain items always get false.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Subroutine;

/**
 * The <code>MenuItemData</code> class represents a menu item's data.
 */

public class MenuItemData extends MenuData
{
    /**
     * Null for a plain menu item.
     */
    private String          checkboxInitial;

    public MenuItemData(String label, char mnemonic, boolean newSeparator, String value)
    {
        super(label, mnemonic, newSeparator);
        this.checkboxInitial = value;
    }

    public boolean isCheckBoxMenuItem()
    {
        return(checkboxInitial != null);
    }

    public boolean evaluateValue()
    {
        if (isCheckBoxMenuItem())
        {
            return(Subroutine.evaluateMacro(checkboxInitial));
        }
        else
        {
            return(false);
        }
    }
}
