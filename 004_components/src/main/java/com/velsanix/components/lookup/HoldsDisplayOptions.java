package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.DisplayHolds;
import com.velsanix.hatwrapper.policies.item.HoldsLibraryType;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.panels.TablePanel;

import java.awt.event.ActionEvent;
import java.util.List;

/** Class HoldsDisplayOptions contains the holds display options
  * and associated methods.
  */
public final class HoldsDisplayOptions extends BasicDisplayOptions
{
    /**
     * Indicates the property setting
     * for the holds display option.
     */
    public final String TYPE = "PROP_ITEMDISPLAY_HOLDS_D";
    /**
     * Indicates the property setting
     * for the holds library type display option
     */
    public final String LIBRARY_TYPE = "PROP_ITEMDISPLAY_DSPHLDTYPE";
    /**
     * Indicates the property setting
     * for the holds library display option
     */
    public final String LIBRARY = "PROP_ITEMDISPLAY_DSPHLD_LIBRVAL";
    /** The drop down of hold types */
    private JComboBoxEx m_cboHoldsType;
    /** The currently selected holds type */
    private DisplayHolds m_DispHolds;
    /** The drop down of holds library types */
    private JComboBoxEx m_cboHoldsLibraryType;
    /** The currently selected holds library type */
    private HoldsLibraryType m_HoldsLibraryType;
  //overriden methods
  /**
    * Required by parent object BasicDisplayOptions
    * @throws java.lang.Exception
    */
    @Override
    protected void initialize() throws Exception
    {
      //adds the holds library drop down
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            // A null policy leaves an empty library combo, and the first-entry check below is then
            // skipped.
            Policy avail = HatWrapper.getPolicies(null).getAvailableLibraries("uD", true);
            if (avail != null)
            {
                m_cboLocation = new JComboBoxEx(avail.toArray());
            }
            else
            {
                m_cboLocation = new JComboBoxEx();
            }
            if (m_cboLocation.getItemCount() > 0)
            {
                // When the first library entry is a group, it is replaced by a translated
                // all-libraries entry with an empty code.
                LibraryInfo temp = (LibraryInfo)m_cboLocation.getItemAt(0);
                if (temp.isLibGroup())
                {
                    m_cboLocation.removeItemAt(0);
                    LibraryInfo libInfo = new LibraryInfo(Translation.translate("$<all_libs:u>"), "", true);
                    m_cboLocation.insertItemAt(libInfo, 0);
                }
            }
            
            // The listener is attached after the list is built, so building and editing it send no
            // events here.
            m_cboLocation.addActionListener(this);
            m_Library = (ICodeValuePair)m_cboLocation.getSelectedItem();
            List lLibraryTypes = HoldsLibraryType.getAvailableValues();
            m_cboHoldsLibraryType = new JComboBoxEx();
            m_cboHoldsLibraryType.addItems( lLibraryTypes, true );
            m_cboHoldsLibraryType.addActionListener(this);
            // Initial selections are cached so that actionPerformed can tell a real change from
            // re-selecting the same value.
            m_HoldsLibraryType = (HoldsLibraryType)m_cboHoldsLibraryType.getSelectedItem();
        }
      //adds the holds type drop down
        List lItems = DisplayHolds.getAvailableValues();
        // The holds type choice never offers NO_HOLDS.
        lItems.remove( DisplayHolds.NO_HOLDS );
        m_cboHoldsType = new JComboBoxEx();
        m_cboHoldsType.addItems( lItems, true );
        m_cboHoldsType.addActionListener(this);
        m_DispHolds = (DisplayHolds)m_cboHoldsType.getSelectedItem();
    }
    
  //overriden method to add specific controls
    @Override
    public void addControls(List controls,int startY,int startX,int length,boolean layoutHorizontally)
    {
        // Each control moves the position one column to the right or one row down. In multi mode
        // the order is library type, library, then holds type.
        int x = startX;
        int y = startY;
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            controls.add(
                new TablePanel.Control(
                    m_cboHoldsLibraryType,
                    "$<cat_isd_holds_lib_type>",
                    "$<cat_isd_mnm_holds_lib_type>",
                    "$<cat_isd_tt_holds_lib_type>",
                    true,
                    x,y,
                    length, 1
                )
            );
            if( layoutHorizontally )
            { x++; }
            else
            { y++; }
            controls.add(
                new TablePanel.Control(
                    m_cboLocation,
                    "$<cat_isd_holds_lib>",
                    "$<cat_isd_mnm_holds_lib>",
                    "$<cat_isd_tt_holds_lib>",
                    true,
                    x,y,
                    length, 1
                )
            );
            if( layoutHorizontally )
            { x++; }
            else
            { y++; }
        }
        controls.add(
            new TablePanel.Control(
                m_cboHoldsType,
                "$<cat_isd_holds_type>",
                "$<cat_isd_mnm_holds_type>",
                "$<cat_isd_tt_holds_type>",
                true,
                x,y,
                length, 1
            )
        );
        if( layoutHorizontally )
        { x++; }
        else
        { y++; }
    }
  //gives focus to the first control
    @Override
    public void requestFocus()
    {
        // Focus goes to the first control that addControls lays out, which is library type in
        // multi mode.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            if( m_cboHoldsLibraryType != null )
            {
                m_cboHoldsLibraryType.requestFocus();
            }
        }
        else
        {
            if( m_cboHoldsType != null )
                m_cboHoldsType.requestFocus();
        }
    }
  //adds the display options values to an item lookup request
    @Override
    public void addToRequest( Display2Item _req )
    {
        // Outside multi mode, the library type is always PLACED_AT_LIB and no holds library is
        // sent.
        _req.setDisplayHolds( (DisplayHolds)m_cboHoldsType.getSelectedItem() );
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
          //set the holds library type
            _req.setHoldsLibraryType( (HoldsLibraryType)m_cboHoldsLibraryType.getSelectedItem() );
          //set the library
            LibraryInfo selectedLib = (LibraryInfo)m_cboLocation.getSelectedItem();
            // A holds library code is sent only for a single library. A null selection or a
            // library group leaves it unset.
            if ( selectedLib != null && !selectedLib.isLibGroup())
            {
                _req.setHoldsLibrary(selectedLib.getCode() );
            }
        }
        else
        {
            _req.setHoldsLibraryType(HoldsLibraryType.PLACED_AT_LIB );
        }
    }
    
  //ActionListener implementation
    @Override
    public void actionPerformed( ActionEvent ev )
    {
        Object c = ev.getSource();
        if( c == m_cboHoldsType )
        {
            DisplayHolds disp = (DisplayHolds)m_cboHoldsType.getSelectedItem();
            // Compared by identity. The event is passed on only when the value actually changes,
            // and the cached value is updated first.
            if( disp != m_DispHolds )
            {
                m_DispHolds = disp;
                fireActionEvent(ev);
            }
        }
        else if( c == m_cboHoldsLibraryType )
        {
            HoldsLibraryType type = (HoldsLibraryType)m_cboHoldsLibraryType.getSelectedItem();
            if( type != m_HoldsLibraryType )
            {
                m_HoldsLibraryType = type;
                fireActionEvent(ev);
            }
        }
        else
        {
            // Events from other sources, such as the library combo, are left to the base class.
            super.actionPerformed(ev);
        }
    }
  //end actionPerformed
  /**
    * Enables or disables the holds drop downs.
    * @param isEnabled true to enable the drop downs
    */
    @Override
    public void setEnabled( boolean isEnabled )
    {
        super.setEnabled(isEnabled);
        m_cboHoldsType.setEnabled(isEnabled);
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            m_cboHoldsLibraryType.setEnabled(isEnabled);
        }
    }
    /** 
     * Maps the UI components on this UI extension to properties 
     *    managed by the properties panel parent passed as a parameter.
     * 
     * @param dpp the DefaultPropertiesPanel which manages the mappings
     */
    @Override
    public void mapControls( DefaultPropertiesPanel dpp )
    {
        dpp.mapControl( TYPE, m_cboHoldsType );
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            dpp.mapControl( LIBRARY_TYPE, m_cboHoldsLibraryType );
            dpp.mapControl( LIBRARY, m_cboLocation );
            // Called after the library combo is bound, and only in multi mode, where that combo
            // exists.
            updateLibrary();
        }
    }
    /**
     * Overridden method to ensure that property values are properly
     * set for displays.
     * 
     * @param dp the properties to select the values from
     */
    @Override
    public void selectValues( DefaultProperties dp )
    {
        // Each combo is set from the property value stored under its own key.
        selectValue( m_cboHoldsType, dp, TYPE );
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            selectValue( m_cboHoldsLibraryType, dp, LIBRARY_TYPE );
            selectValue( m_cboLocation, dp, LIBRARY );
            // Runs after the library combo has taken its stored value.
            updateLibrary();
        }
    }
}
