/*
 * Holds a menu's untranslated label, mnemonic, separator flag and icon file names. MenuBar builds
 * its menus from these objects, matching duplicates on the raw label and showing the translated
 * one.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.translation.Translation;

/**
 * The <code>MenuData</code> represents a menu item's data.
 */

public class MenuData
{
    /**
     * Stored untranslated: getName returns it as is, while getDisplayName translates it again on
     * every call.
     */
    private String			label;
    private char                        mnemonic;
    /**
     * Only reported back through addSeparator(); this class adds no separator itself.
     */
    private boolean                     addSeparator;
    private String                      iconImage;
    private String                      rolloverIconImage;

    /**
     * Sets up the MenuData object with data that can be returned with
     * the getName method.
     *
     * @param menuLabel label for the menu from the resource file.
     */

    public MenuData(String menuLabel, char menuMnemonic, boolean newSeparator)
    {
        label        = menuLabel;
        mnemonic     = menuMnemonic;
        addSeparator = newSeparator;
        iconImage    = null;
        rolloverIconImage = null;
    }

    public String getDisplayName()
    {
        return(Translation.translate(label));
    }

    public char getMnemonic()
    {
        return(mnemonic);
    }

    public String getName()
    {
        return(label);
    }

    public void setName(String newMenuName)
    {
        label = newMenuName;
    }

    public boolean addSeparator()
    {
        return(addSeparator);
    }

    public String getImageFile()
    {
        return(iconImage);
    }

    public String getRolloverImageFile()
    {
        return(rolloverIconImage);
    }

    /**
     * Also sets the rollover image, so a later setRolloverImageFile call overrides it.
     * MenuBar.setMenuImage calls the two in exactly that order.
     */
    public void setImageFile(String menuIconImage)
    {
        iconImage = menuIconImage;
        rolloverIconImage = menuIconImage;
    }            
    public void setRolloverImageFile(String menuRolloverIconImage)
    {
        rolloverIconImage = menuRolloverIconImage;
    }    

    /**
     * Pipe-separated fields, with the icon appended only when one is set. For example, label File,
     * mnemonic F and no separator give File|F|false.
     */
    public String toString()
    {
        if (iconImage != null)
        {
            return(label + "|" + mnemonic + "|" + addSeparator + "|" + iconImage);
        }
        else
        {
            return(label + "|" + mnemonic + "|" + addSeparator);
        }
    }
}
