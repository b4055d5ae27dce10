/*
 * Builds a Swing form for how item records are displayed: a record view combo, a specific-entries
 * field, a MARC holdings check box, call-number order radios, and, depending on configuration,
 * title accountability and order-of-libraries controls. Which optional controls exist is decided
 * once in jbInit from ConfigLib checks; later methods repeat the config check or test the field
 * for null. setOptions copies a DisplayItemOptions into the controls and keeps it, and
 * updateOptions writes the control values back into that same object, so setOptions must run
 * first. mapControls registers the controls with a DefaultPropertiesPanel under the property keys
 * below.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.policies.item.ItemViewType;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.util.Utils;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/** A panel containing options which affect how
  * records are displayed.
  */
public class DisplayOptionsPanel extends JPanel
{
    /**
     * Property keys used only by mapControls; LIBRARY_SORT is mapped in multi mode only, and
     * TITLE_ACCNT only when the accountability check box was created.
     */
    public static final String LIBRARY_SORT = "PROP_SR_ITEM_LOOKUP_LIBRSORT_D";
    public static final String RECORD_VIEW = "PROP_SR_ITEM_LOOKUP_VIEWREC_D";
    public static final String ENTRIES = "PROP_SR_ITEM_LOOKUP_ENTRIES_D";
    public static final String MARC_HOLDINGS = "PROP_SR_ITEM_LOOKUP_HOLDINGS_RBD";
    public static final String ASCENDING = "PROP_SR_ITEM_LOOKUP_VOLORDER_RBD";
    public static final String TITLE_ACCNT = "PROP_SR_ITEM_LOOKUP_TITLE_ACCNT_D";
    

  //a check box indicating that display should include MARC holdings
    private JCheckBox m_chkHoldings = new JCheckBox( Translation.translate( "$<cat_usmarc_927v1:u>"));
  //a combo box of all possible ways to view an item
    private JComboBoxEx m_cboRecordView = new JComboBoxEx();
  //a radio button indicating that items should be displayed in ascending call number order
    private JRadioButton m_rdAscending = new JRadioButton(Translation.translate("$<ascending:u>"));
    /**
     * Shares a ButtonGroup with m_rdAscending in jbInit, so selecting one clears the other.
     */
    private JRadioButton m_rdDescending = new JRadioButton(Translation.translate("$<descending:u>"));
    /**
     * Created only when _CFG_MULTI is configured to one and null otherwise; their action commands
     * "n", "d" and "x" are the codes stored as the order of libraries.
     */
    private JRadioButton m_rdName;
    private JRadioButton m_rdDescription;
    private JRadioButton m_rdNone;
    //holds the buttongroup for the order of library radio buttons
    private ButtonGroup m_bgrpOrderOfLibraries;
  //a textfield specifying the entries to show for 'Specific Entries' view
    private JTextFieldEx m_tfEntries = new JTextFieldEx(20);
    /**
     * Null until setOptions is called; updateOptions dereferences it without a check.
     */
    private DisplayItemOptions m_displayOptions = null;
    /**
     * Created only when _CFG_ACCOUNTABILITY is configured to one; setOptions, updateOptions and
     * mapControls skip it while it is null.
     */
    private JCheckBox m_chkTitleAccnt;
  //the constructor
    public DisplayOptionsPanel()
    {
        // Any exception from jbInit is caught below and only printed, so the panel keeps whatever
        // controls were added before the failure.
        try
        {
            jbInit();
            
            // Orientation is applied after jbInit so that it reaches the components jbInit added.
            if (StationPreference.getLeftToRight())
            {
                StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
            }
            else
            {
                StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
  //the method which initializes the properties and layout
    private void jbInit() throws Exception
    {
        JLabel lblRecordView = new JLabel(Translation.translate("$<record_view:c3>"));
        JLabel lblEntries = new JLabel(Translation.translate("$<cattb_tmprop_entries>"));
        this.setLayout(new GridBagLayout());
        // Grid row counter; each full-width add post-increments it so optional rows push later
        // rows down without gaps. Example: with multi and accountability on, libraries take row 0,
        // record view 1, entries 2, holdings 3, accountability 4, call number order 5.
        int curRow = 0;
        JPanel pnlOrderOfLibraries = null;
        // The library order radios and their titled panel exist only in multi mode; otherwise the
        // group and the three buttons stay null.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            m_bgrpOrderOfLibraries = new ButtonGroup();
            m_rdName = new JRadioButton(Translation.translate("$<name:u>"));
            m_rdName.setActionCommand("n");
            m_rdDescription = new JRadioButton(Translation.translate("$<description:u>"));
            m_rdDescription.setActionCommand("d");
            m_rdNone = new JRadioButton(Translation.translate("$<none:u>"));
            // "x" is also the fallback used by setOrderOfLibraries, getOrderOfLibraries and
            // updateOptions.
            m_rdNone.setActionCommand("x");  //x=none
            m_bgrpOrderOfLibraries.add(m_rdName);
            m_bgrpOrderOfLibraries.add(m_rdDescription);
            m_bgrpOrderOfLibraries.add(m_rdNone);
            pnlOrderOfLibraries = new JPanel();
            pnlOrderOfLibraries.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
                Translation.translate("$<order_of_libs_cs>")));
            pnlOrderOfLibraries.setLayout(new GridBagLayout());
            pnlOrderOfLibraries.add(m_rdName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            pnlOrderOfLibraries.add(m_rdDescription, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            pnlOrderOfLibraries.add(m_rdNone, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
      // group for ascending/descending
        ButtonGroup bgrpItemOrder = new ButtonGroup();
        bgrpItemOrder.add(m_rdAscending);
        bgrpItemOrder.add(m_rdDescending);
        JPanel pnlItemOrder = new JPanel();
        pnlItemOrder.setBorder(new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                        Translation.translate("$<call_number_order>")));
        
        // Each mnemonic is the first character of a translated string, so an empty translation
        // throws here, which the constructor's catch prints.
        lblRecordView.setDisplayedMnemonic( Translation.translate( "$<cat_lkp_mnm_record_view>" ).charAt(0) );
        lblEntries.setDisplayedMnemonic( Translation.translate( "$<cat_lkp_mnm_entries>"  ).charAt(0) );
        m_rdAscending.setMnemonic( Translation.translate( "$<cat_lkp_mnm_ascending>"  ).charAt(0) );
        m_rdDescending.setMnemonic( Translation.translate( "$<cat_lkp_mnm_descending>"  ).charAt(0) );
        m_chkHoldings.setMnemonic( Translation.translate( "$<cat_lkp_mnm_marc_holdings>"  ).charAt(0) );
        
        // Linking the labels lets their mnemonics move focus to the combo box and the text field.
        lblRecordView.setLabelFor(m_cboRecordView);
        lblEntries.setLabelFor(m_tfEntries);
      //add the radio buttons
        pnlItemOrder.setLayout(new GridBagLayout());
        pnlItemOrder.add(m_rdAscending, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        pnlItemOrder.add(m_rdDescending, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      //set up the gridbag constraints for our panel
        if (pnlOrderOfLibraries != null)
        {
            // The library panel spans both columns and takes the top row.
            this.add(pnlOrderOfLibraries, new GridBagConstraints(0, curRow++, 2, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }        
        
        // Labels anchor west for left-to-right stations and east otherwise, with zero x-weight so
        // the field in column 1 receives the extra width.
        if (StationPreference.getLeftToRight())
        {
            this.add(lblRecordView, new GridBagConstraints(0, curRow, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        }
        else
        {
            this.add(lblRecordView, new GridBagConstraints(0, curRow,1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        }
        // Post-increment moves the next pair to a new row only after the field shares the label's
        // row.
        this.add(m_cboRecordView, new GridBagConstraints(1, curRow++, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 5), 0, 0));
        if (StationPreference.getLeftToRight())
        {
            this.add(lblEntries, new GridBagConstraints(0, curRow, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        }
        else
        {
            this.add(lblEntries, new GridBagConstraints(0, curRow, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        }
        this.add(m_tfEntries, new GridBagConstraints(1, curRow++, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 5), 0, 0));
        // The holdings check box spans both columns with the same left-to-right based anchor as
        // the labels.
        this.add(m_chkHoldings, new GridBagConstraints(0, curRow++, 2, 1, 0.0, 0.0
            ,(StationPreference.getLeftToRight()? GridBagConstraints.WEST:GridBagConstraints.EAST), GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        if(ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")){
            m_chkTitleAccnt = new JCheckBox(Translation.translate( "$<title_accountability_cs>" ));
            this.add(m_chkTitleAccnt, new GridBagConstraints(0, curRow++, 2, 1, 0.0, 0.0
                    ,(StationPreference.getLeftToRight()? GridBagConstraints.WEST : GridBagConstraints.EAST), GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        }

        // The call number order panel always follows the optional rows and stretches horizontally.
        this.add(pnlItemOrder, new GridBagConstraints(0, curRow++, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Without the library panel, a filler panel with weighty 1.0 and BOTH fill takes the
        // leftover height, keeping the rows packed at the top.
        if (pnlOrderOfLibraries == null)
        {
            this.add(new JPanel(), new GridBagConstraints(0, curRow++, 1, 2, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0));
        }
      //set up the listener for the item view of records combo box
        m_cboRecordView.addActionListener(new ActionListener()
        {
          //ActionListener Implementation
            public void actionPerformed(ActionEvent e)
            {
                // The entries field is enabled only while Utils.equals matches the selected view
                // to ItemViewType.SPECIFIED_ENTRIES, and disabled for any other view.
                ICodeValuePair viewOfRecords = (ICodeValuePair)m_cboRecordView.getSelectedItem();
                m_tfEntries.setEnabled( Utils.equals(viewOfRecords,ItemViewType.SPECIFIED_ENTRIES) );
            }
        });
    }
    /** Sets radio buttons for how records in lists are displayed */
    public void setCallNumberItemOrderAscending(boolean ascending)
    {
        // Both buttons are set explicitly so the pair always matches the argument.
        m_rdAscending.setSelected(ascending);
        m_rdDescending.setSelected(!ascending);
    }
    /** Set the order of library radio options. Does nothing in non-multi mode. */
    public void setOrderOfLibraries(String sOrderOfLibraries)
    {
        // In non-multi mode the group is null, so this check keeps the method from touching it.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            boolean bDone = false;
            // A null or unrecognised code becomes "x"; for example "z" ends up selecting the none
            // button.
            if (sOrderOfLibraries == null || !isValidOrderOfLibraries(sOrderOfLibraries))
            {
                sOrderOfLibraries = "x";  //default is none
            }
            // Stops at the first button whose action command equals the code; each code belongs to
            // exactly one button.
            for (Enumeration i = m_bgrpOrderOfLibraries.getElements(); i.hasMoreElements() && !bDone;)
            {
                JRadioButton r = (JRadioButton)i.nextElement();
                if (sOrderOfLibraries.equals(r.getActionCommand()))
                {
                    r.setSelected(true);
                    bDone = true;
                }
            }
        }
    }
    /** Get the order of library radio options. */
    public String getOrderOfLibraries()
    {
        boolean bDone = false;
        // Returns "x" in non-multi mode and also when no button in the group is selected.
        String sOrderOfLibraries = "x"; //default is none
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            for (Enumeration i = m_bgrpOrderOfLibraries.getElements(); i.hasMoreElements() && !bDone;)
            {
                JRadioButton r = (JRadioButton)i.nextElement();
                if (r.isSelected())
                {
                    sOrderOfLibraries = r.getActionCommand();
                    bDone = true;
                }
            }
        }
        return sOrderOfLibraries;
    }
    /** Test the string is one of the valid settings. */
    private boolean isValidOrderOfLibraries(String s)
    {
        boolean isValid = false;
        // Only the three action-command codes set in jbInit are accepted.
        if (Utils.equals(s, "n") || Utils.equals(s, "d") || Utils.equals(s, "x"))
        {
            isValid = true;
        }
        return isValid;
    }

    
  //set options
    public void setOptions( DisplayItemOptions _new_options )
    {
        // The reference is kept so updateOptions can later write the edited values into this same
        // object.
        m_displayOptions = _new_options;
      //set the options for marc bib holdings display
        m_chkHoldings.setSelected( m_displayOptions.getDisplayBibHoldings() == Flag.YES );
        if( m_chkTitleAccnt != null ){
            m_chkTitleAccnt.setSelected( m_displayOptions.isDisplayTitleAccountability() );
        }
      //set the record view options
        List views = ItemViewType.getAvailableValues();
        // Fills the combo with every available view type and passes the view looked up from the
        // saved code as the one to select.
        m_cboRecordView.addItems( views,
            ItemViewType.get( m_displayOptions.getViewOfRecords() ),
            true
        );
      //set the call number order
        if( m_displayOptions.isAscendingCallNumberOrder() )
            m_rdAscending.setSelected(true);
        else
            m_rdDescending.setSelected(true);
      //set entries
        m_tfEntries.setText( m_displayOptions.getSpecificEntries() );
        // Library order is applied last; an invalid or null saved value selects none.
        setOrderOfLibraries(m_displayOptions.getOrderOfLibraries());
    }
    
  //this method is used to sync the display options with the UI component values
    void updateOptions()
    {
        // Stays "x" unless multi mode has the name or description button selected. The writes that
        // follow require a prior setOptions and a selected record view, and holdings is stored as
        // YES only when its box is both enabled and selected.
        String sOrderOfLibraries = "x"; //default is none
        //update the record view
          m_displayOptions.setViewOfRecords( ((ICodeValuePair)m_cboRecordView.getSelectedObject()).getCode() );
        //update the MARC holdings display
          m_displayOptions.setDisplayBibHoldings( m_chkHoldings.isEnabled()&& m_chkHoldings.isSelected() ? Flag.YES : Flag.NO );
        //update the call number order
          m_displayOptions.setAscendingCallNumberOrder( m_rdAscending.isSelected()  );
        //update the entries
          m_displayOptions.setSpecificEntries( m_tfEntries.getText()  );
        //order of libraries
          if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
          {
              // Null checks guard the buttons even though multi mode should have created them in
              // jbInit.
              if (m_rdName != null && m_rdName.isSelected())
              {
                  sOrderOfLibraries = "n";
              }
              else if (m_rdDescription != null && m_rdDescription.isSelected())
              {
                  sOrderOfLibraries = "d";
              }
          }        
          // Always written, so a non-multi station stores "x".
          m_displayOptions.setOrderOfLibraries(sOrderOfLibraries);
          if( m_chkTitleAccnt != null ){
              // Written as a Flag although setOptions reads it back as a boolean.
              m_displayOptions.setDisplayTitleAccountability( m_chkTitleAccnt.isSelected() ? Flag.YES : Flag.NO );
          }
    }
    
    
    
    /** Maps the UI components on this UI extension to properties 
     *    managed by the properties panel parent passed as a parameter.
     * 
     * @param dpp the DefaultPropertiesPanel which manages the mappings
     *    created by this method.
     */
    public void mapControls( DefaultPropertiesPanel dpp )
    {
        // Each control is registered under its key for the properties panel to manage.
        dpp.mapControl( RECORD_VIEW, m_cboRecordView );
        dpp.mapControl( ENTRIES, m_tfEntries );
        dpp.mapControl( MARC_HOLDINGS, m_chkHoldings );
        dpp.mapControl( ASCENDING, m_rdAscending );
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
            // Only the name button is mapped to LIBRARY_SORT; the other two library buttons are
            // not mapped.
            dpp.mapControl( LIBRARY_SORT, m_rdName );
        }
        if( m_chkTitleAccnt != null ){
            // Mapped only when the accountability check box exists.
            dpp.mapControl(TITLE_ACCNT, m_chkTitleAccnt);
        }
    }
  //end of mapControls method
}
