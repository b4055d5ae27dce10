package com.velsanix.platform.graphics;

import com.velsanix.platform.translation.Translation;

/**
 * Information for a menu item.
 *
 */
public class MenuItemInfo
{

    private int m_ID;
    private String m_strImageName;
    private String m_strToolTip;
    private String m_strName;
    private boolean m_bNeedSeparator;


    public MenuItemInfo(int nMenuItemID, String strImageName, String strName, String strToolTip,boolean bNeedSeparator)
    {
        m_ID          = nMenuItemID;
        m_strImageName= strImageName;
        // Name and tooltip are translated once, here.
        m_strName     = Translation.translate(strName);
        m_strToolTip  = Translation.translate(strToolTip);

        // If the translated name is null or empty, the translated tooltip becomes the name, so an
        // item defined only by its tooltip still has a label.
        if ( m_strName == null || m_strName.length() == 0)
        {
            m_strName = m_strToolTip;
        }
        m_bNeedSeparator = bNeedSeparator;
    }

    /**
     * Function to return the ID of the item
     */
    public int getID()
    {
        return m_ID;
    }


    /**
     * Function to return the Image Name associated with the Menu Item
     */
    public String getImageName()
    {
         return m_strImageName;
    }

    /**
     * Function to return the Name of the Menu Item
     */
    public String getName()
    {
         return m_strName;
    }


    /**
     * Function to return the ToolTip
     */
    public String getToolTip()
    {
        return m_strToolTip;
    }

    /**
     * Function to return separator flag
     */
    public boolean needSeparator()
    {
        return m_bNeedSeparator;
    }

}
